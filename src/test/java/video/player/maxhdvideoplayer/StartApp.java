package video.player.maxhdvideoplayer;

import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import dalvik.system.CloseGuard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import video.player.maxhdvideoplayer.Services1.TestMedia;
import video.player.maxhdvideoplayer.Ui.Activityes1.MainActivity1;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric on the video files of one folder (the "videos" system
 * property, or a sample folder made here): they are indexed in the media store stand-in as a
 * device would, MainActivity1 is launched, the folder scan it starts is run, and the folders its
 * screen then lists are printed. Run by the README's start command; left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws IOException {
        String videos = System.getProperty("videos");
        File root = videos == null || videos.isEmpty() ? sampleFolder() : new File(videos);
        // The app leaves its media store cursors to the garbage collector; keep the host quiet
        // about them.
        CloseGuard.setEnabled(false);
        TestMedia.registerMediaStore();
        index(root);
        MainActivity1 activity = Robolectric.buildActivity(MainActivity1.class).setup().get();
        TestMedia.runService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        System.out.println("Video folders under " + root + ":");
        for (View row : TestMedia.rows((RecyclerView) activity.findViewById(R.id.album_recyclerview))) {
            System.out.println("  " + TestMedia.text(row));
        }
    }

    private static File sampleFolder() throws IOException {
        File root = Files.createTempDirectory("videos").toFile();
        String[] samples = {"Holiday/beach.mp4", "Holiday/mountains.mkv", "Birthday/cake.3gp"};
        for (String sample : samples) {
            File file = new File(root, sample);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[2048]);
            }
        }
        return root;
    }

    /**
     * Adds a media store row for each video file under the folder, as the device's scanner does.
     */
    private static void index(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            if (file.isDirectory()) {
                index(file);
            } else if (mimeType(extension) != null) {
                RuntimeEnvironment.getApplication().getContentResolver()
                        .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, TestMedia.row(file, mimeType(extension), file.lastModified()));
            }
        }
    }

    private static String mimeType(String extension) {
        switch (extension) {
            case "mp4": return "video/mp4";
            case "m4v": return "video/x-m4v";
            case "mkv": return "video/x-matroska";
            case "3gp": return "video/3gpp";
            case "avi": return "video/x-msvideo";
            case "flv": return "video/x-flv";
            case "wmv": return "video/x-ms-wmv";
            default: return null;
        }
    }
}
