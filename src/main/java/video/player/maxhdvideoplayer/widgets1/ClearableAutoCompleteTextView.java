package video.player.maxhdvideoplayer.widgets1;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * The search box of the video list's toolbar.
 */
public class ClearableAutoCompleteTextView extends AutoCompleteTextView {
    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
