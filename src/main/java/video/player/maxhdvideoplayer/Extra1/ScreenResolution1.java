/*
 * Reads the size from the display metrics of the given context's resources and builds a new pair
 * on each call.
 */
package video.player.maxhdvideoplayer.Extra1;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Pair;

/**
 * The display's size in pixels, width first.
 */
public class ScreenResolution1 {
    public static Pair<Integer, Integer> getResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Pair<>(dm.widthPixels, dm.heightPixels);
    }
}
