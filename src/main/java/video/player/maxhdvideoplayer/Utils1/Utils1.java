package video.player.maxhdvideoplayer.Utils1;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Formatter;
import java.util.Locale;

/**
 * Storage roots and time labels shared by the services and the players.
 */
public class Utils1 {
    private Context mContext;

    public Utils1(Context context) {
        this.mContext = context;
    }

    /**
     * "InternalStorage" gives the primary external storage root; "ExternalStorage" gives the root
     * of the removable card, or "" when there is none.
     */
    public String StoragePath(String StorageType) {
        if (StorageType.equalsIgnoreCase("InternalStorage")) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        File[] appDirs = mContext.getExternalFilesDirs(null);
        // The first entry is on the primary storage; the next one, if any, is on the card, for
        // example "/storage/1A2B-3C4D/Android/data/<package>/files".
        if (StorageType.equalsIgnoreCase("ExternalStorage") && appDirs.length > 1 && appDirs[1] != null) {
            String path = appDirs[1].getAbsolutePath();
            return path.substring(0, path.indexOf("/Android"));
        }
        return "";
    }

    /**
     * Milliseconds as "h:mm:ss", or "mm:ss" under an hour; 3725000 gives "1:02:05".
     */
    public static String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        Formatter mFormatter = new Formatter(new StringBuilder(), Locale.getDefault());
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        }
        return mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }
}
