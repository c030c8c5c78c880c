/*
 * Reports whether an active network is connected, asking the system connectivity service through
 * the context given at construction.
 */
package video.player.maxhdvideoplayer.Extra1;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class ConnectionDetector1 {
    private Context _context;

    public ConnectionDetector1(Context context) {
        this._context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline.
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // No active network gives null, which also means offline; a network that is only
            // connecting does not count.
            return info != null && info.isConnected();
        }
        return false;
    }
}
