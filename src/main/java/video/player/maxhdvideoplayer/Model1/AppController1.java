package video.player.maxhdvideoplayer.Model1;

import android.app.Application;

/**
 * Holds the running Application so that static code can reach it.
 */
public class AppController1 extends Application {

    private static AppController1 mInstance;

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
