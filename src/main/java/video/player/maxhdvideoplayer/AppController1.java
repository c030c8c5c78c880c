package video.player.maxhdvideoplayer;

import android.app.Application;

/**
 * Holds the running Application so that static code can reach it.
 */
public class AppController1 extends Application {

    private static AppController1 mInstance;
    /**
     * Set by VideoListActivity11 on its first back press, so a rate prompt is offered once.
     */
    public static int rateCount = 0;
    public static boolean flagForRate = false;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized AppController1 getInstance() {
        synchronized (AppController1.class) {
            return mInstance;
        }
    }
}
