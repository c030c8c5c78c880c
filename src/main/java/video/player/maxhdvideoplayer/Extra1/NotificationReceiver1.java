/*
 * Keeps one static loadAds callback; each notificationReceiver call replaces the stored one.
 */
package video.player.maxhdvideoplayer.Extra1;

import android.content.Context;

public class NotificationReceiver1 {

    private Context activity;
    public static loadAds ads;

    public static void notificationReceiver(loadAds t) {
        ads = t;
    }

    public interface loadAds {
        void loadAds();
    }
}
