/*
 * Checks GetFilesService11's file-system scan under the external storage directory, action by
 * action. setUp lays out real files, some of which must be skipped. scan() runs the service
 * synchronously with a ResultReceiver that records each result code and keeps the last bundle. It
 * turns the returned models into sorted paths relative to that directory, so the assertions do not
 * depend on scan order. The second test reads the size text, extension and parent folder carried
 * by each model.
 */
package video.player.maxhdvideoplayer.Services1;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.ResultReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import video.player.maxhdvideoplayer.Model1.MediaFileListModel1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class GetFilesService11Test {

    File root;
    /**
     * Result codes in arrival order for the current scan only; scan() clears the list first.
     * result holds the last bundle received.
     */
    List<Integer> codes = new ArrayList<>();
    Bundle result;

    @Before
    public void setUp() throws Exception {
        root = Environment.getExternalStorageDirectory();
        // Only cam.3gp, film.mkv and trip.MP4 are expected back. The text file, the file under a
        // dot-folder, and those under Android/data and build/intermediates must all be left out.
        String[] files = {"Movies/trip.MP4", "Movies/notes.txt", "Movies/.thumbs/t.mp4", "Android/data/x.mp4",
                "build/intermediates/y.mp4", "DCIM/Camera/cam.3gp", "Download/film.mkv"};
        for (String name : files) {
            File file = new File(root, name);
            file.getParentFile().mkdirs();
            try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                // Sparse files of a set length. The .mkv gets 3 * 1024 * 1024 + 5 = 3145733 bytes
                // so its size text lands on megabytes; the rest get 2500 bytes.
                out.setLength(name.endsWith(".mkv") ? 3 * 1024 * 1024 + 5 : 2500);
            }
        }
    }

    private List<String> scan(String action, String albumDirPath) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetFilesService11.class);
        intent.putExtra("action", action);
        intent.putExtra("albumDirPath", albumDirPath);
        // A ResultReceiver built with a null handler runs onReceiveResult on the sending thread,
        // so codes and result are filled by the time runService returns.
        intent.putExtra("receiver", new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                codes.add(resultCode);
                result = resultData;
            }
        });
        codes.clear();
        TestMedia.runService(intent);
        // A null list means the action produced no "FilesList" entry, and scan() reports that as
        // null.
        ArrayList<MediaFileListModel1> found = result.getParcelableArrayList("FilesList");
        if (found == null) {
            return null;
        }
        List<String> paths = new ArrayList<>();
        for (MediaFileListModel1 file : found) {
            // Strips the root path and its separator, e.g. <root>/Movies/trip.MP4 becomes
            // Movies/trip.MP4.
            paths.add(file.filePath.substring(root.getAbsolutePath().length() + 1));
        }
        Collections.sort(paths);
        return paths;
    }

    @Test
    public void eachActionListsTheVideosOfItsFolders() {
        List<String> all = Arrays.asList("DCIM/Camera/cam.3gp", "Download/film.mkv", "Movies/trip.MP4");
        assertEquals(all, scan("AllImages", ""));
        // The receiver gets exactly two codes: a loading notice first, then success.
        assertEquals(Arrays.asList(GetFilesService11.LOADING_FILES, GetFilesService11.LOADING_FILES_SUCCESSFULLY), codes);
        // A non-empty albumDirPath limits the scan to that folder. "Camera" limits it to
        // DCIM/Camera, and "Album"/"AllAlbum" with a null path cover everything.
        assertEquals(Arrays.asList("Movies/trip.MP4"), scan("AllImages", new File(root, "Movies").getPath()));
        assertEquals(Arrays.asList("DCIM/Camera/cam.3gp"), scan("Camera", ""));
        assertEquals(all, scan("Album", null));
        assertEquals(all, scan("AllAlbum", null));
        assertNull(scan("Unknown", null));
        // codes was cleared by the "Unknown" scan, so this checks that even an action yielding no
        // list still reports loading and then success.
        assertEquals(Arrays.asList(GetFilesService11.LOADING_FILES, GetFilesService11.LOADING_FILES_SUCCESSFULLY), codes);
    }

    @Test
    public void filesCarryTheirSizeTextAndType() {
        scan("AllImages", new File(root, "Download").getPath());
        MediaFileListModel1 film = result.<MediaFileListModel1>getParcelableArrayList("FilesList").get(0);
        // 3145733 bytes is shown as "3 MB", so the fraction is dropped. The extension keeps its
        // case below ("MP4").
        assertEquals("3 MB", film.fileSize);
        assertEquals("mkv", film.fileType);
        assertEquals("Download", film.parentDirectory);
        scan("AllImages", new File(root, "Movies").getPath());
        MediaFileListModel1 trip = result.<MediaFileListModel1>getParcelableArrayList("FilesList").get(0);
        // 2500 / 1024 ≈ 2.44, shown as "2 KB".
        assertEquals("2 KB", trip.fileSize);
        assertEquals("MP4", trip.fileType);
    }
}
