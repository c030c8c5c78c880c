/*
 * Adds no behaviour to TextView; the two constructors cover creation in code and inflation from
 * layout XML.
 */
package video.player.maxhdvideoplayer.widgets1;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The TextView used in the app's layouts.
 */
public class CustomTextView extends TextView {
    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
