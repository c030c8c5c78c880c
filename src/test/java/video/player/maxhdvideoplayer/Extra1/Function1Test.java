/*
 * Robolectric tests of Function1's media-store queries and helpers, run against the store
 * TestMedia registers with three videos in temporary Movies and Camera folders. The tests cover
 * folder listing and sizes, per-folder and whole-library lists, exclusion of roots marked "1",
 * each saved sort index of getAllVideoBysize, text formatting of durations and byte counts, bucket
 * ids, bitmap scaling and deleting an audio row.
 */
package video.player.maxhdvideoplayer.Extra1;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import video.player.maxhdvideoplayer.Model1.Video_Data1;
import video.player.maxhdvideoplayer.Services1.TestMedia;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class Function1Test {

    /**
     * Gives each test fresh folders, removed when it ends.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    Context context = RuntimeEnvironment.getApplication();
    Function1 function1 = new Function1(context);
    File movies, camera;

    @Before
    public void setUp() throws Exception {
        // Each test starts from this store and the three videos below.
        TestMedia.registerMediaStore();
        movies = storage.newFolder("Movies");
        camera = storage.newFolder("Camera");
        // beach has the oldest modified time, 1.5e12, party the middle one and alps the newest,
        // 1.7e12.
        TestMedia.addVideo(movies, "beach.mp4", 3000, 65000, 1920, 1080).setLastModified(1_500_000_000_000L);
        TestMedia.addVideo(movies, "alps.avi", 2000, 30000, 640, 480).setLastModified(1_700_000_000_000L);
        TestMedia.addVideo(camera, "party.mkv", 9000, 10000, 1280, 720).setLastModified(1_600_000_000_000L);
    }


    @Test
    public void videoFoldersCountAndSizeTheirVideos() {
        // Camera comes first; Movies' size "5000" is beach's 3000 plus alps' 2000, as a string.
        ArrayList<Video_Data1> folders = function1.getVideoFolder();
        assertEquals(2, folders.size());
        assertEquals("Camera", folders.get(0).bucket_name);
        assertEquals(1, folders.get(0).No_of_Video);
        assertEquals("Movies", folders.get(1).bucket_name);
        assertEquals(2, folders.get(1).No_of_Video);
        assertEquals("5000", folders.get(1).size);
    }

    @Test
    public void videoDataListsOneFolderByTitle() {
        // Movies' bucket id selects only its two videos, listed alphabetically: alps, then beach.
        ArrayList<Video_Data1> videos = function1.getVideoData(Function1.getBucketId(movies.getPath()));
        assertEquals(Arrays.asList("alps.avi", "beach.mp4"), TestMedia.titles(videos));
        assertEquals(640, videos.get(0).width);
        assertEquals(480, videos.get(0).height);
    }

    @Test
    public void allVideosComeOnlyFromEnabledRoots() throws Exception {
        // The bucket-name constant is used as a folder path, and its parent becomes one of the
        // roots.
        File cutter = new File(Function1.VideoAlbum_BUCKET_NAME);
        TestMedia.addVideo(cutter, "cut.mp4", 100, 1000, 320, 240);
        TestMedia.addVideo(storage.newFolder("elsewhere"), "stray.mp4", 100, 1000, 320, 240);
        // Roots are given as a JSON array string; stray.mp4 lies under none of them and never
        // appears.
        preferences1.setPaths(context, "[\"" + movies + "\",\"" + camera + "\",\"" + cutter.getParent() + "\"]");
        // Marking Camera with "1" drops party.mkv from getAllVideo; getSpcificAllVideo returns
        // only the video in the cutter folder.
        preferences1.save_dialog_path(context, camera.getPath(), "1");
        assertEquals(Arrays.asList("alps.avi", "beach.mp4", "cut.mp4"), TestMedia.titles(function1.getAllVideo()));
        assertEquals(Arrays.asList("cut.mp4"), TestMedia.titles(function1.getSpcificAllVideo()));
    }

    @Test
    public void foldersAndSortedVideosComeOnlyFromEnabledRoots() throws Exception {
        // clip0.mp4 sits in Camera, which is marked below, so it must not appear.
        TestMedia.addVideo(camera, "clip0.mp4", 100, 1000, 320, 240);
        File phone = storage.newFolder("Phone");
        preferences1.setPaths(context, "[\"" + camera + "\",\"" + movies + "\",\"" + phone + "\"]");
        preferences1.save_dialog_path(context, camera.getPath(), "1");
        preferences1.save_dialog_path(context, phone.getPath(), "1");
        ArrayList<Video_Data1> folders = function1.getVideoFolder();
        // Camera and Phone are both marked, which leaves Movies as the only folder.
        assertEquals(1, folders.size());
        assertEquals("Movies", folders.get(0).bucket_name);
        assertEquals(Arrays.asList("alps.avi", "beach.mp4"), TestMedia.titles(function1.getAllVideoBysize()));
    }

    @Test
    public void allVideosBySizeFollowEachSavedSort() {
        String[] expected = {"alps.avi:beach.mp4:party.mkv", "beach.mp4:alps.avi:party.mkv", "party.mkv:beach.mp4:alps.avi",
                "alps.avi:party.mkv:beach.mp4", "beach.mp4:party.mkv:alps.avi", "beach.mp4:party.mkv:alps.avi",
                "party.mkv:alps.avi:beach.mp4"};
        // Saves each index from 0 to 6 and checks the order it gives; index 2 puts party (9000)
        // before beach (3000) and alps (2000), and index 3 follows the modified times, newest
        // first.
        for (int sort = 0; sort < expected.length; sort++) {
            preferences1.saveSelectedIndex(context, "selected_index", sort);
            assertEquals("sort " + sort, expected[sort], String.join(":", TestMedia.titles(function1.getAllVideoBysize())));
        }
    }

    @Test
    public void formatsDurationsSizesAndBucketIds() {
        // 65000 ms gives "01:05"; 3725000 ms is 1 h 2 min 5 s.
        assertEquals("01:05", function1.getDuration(65000));
        assertEquals("1:02:05", function1.getDuration(3725000));
        // 1024 still prints in bytes; 1536 / 1024 gives 1.5 KB, and 3221225472 is 3 × 1024³,
        // giving 3.0 GB.
        assertEquals("1024.0 B", function1.humanReadableByteCount(1024));
        assertEquals("1.5 KB", function1.humanReadableByteCount(1536));
        assertEquals("3.0 GB", function1.humanReadableByteCount(3221225472L));
        // The id is the hash code of the lower-cased path, so paths differing only in case share
        // one id.
        assertEquals(Function1.getBucketId("/storage/Movies"), Function1.getBucketId("/STORAGE/movies"));
        assertEquals(String.valueOf("/storage/movies".hashCode()), Function1.getBucketId("/storage/Movies"));
    }

    @Test
    public void scaleDownFitsTheLongerSide() {
        // Fitting 400 × 200 into 100 keeps the 2:1 ratio, which gives 100 × 50.
        Bitmap scaled = Function1.scaleDown(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888), 100, true);
        assertEquals(100, scaled.getWidth());
        assertEquals(50, scaled.getHeight());
    }

    @Test
    public void deleteSongRemovesAnAudioRowById() {
        ContentValues song = new ContentValues();
        song.put(MediaStore.Audio.Media.DATA, new File(movies, "song.mp3").getPath());
        Uri uri = context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
        // Deleting by the inserted row's id empties the audio table.
        Function1.deleteSongFromMediaStore(context, ContentUris.parseId(uri));
        assertEquals(0, context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null).getCount());
        // An id absent from the audio table changes nothing, and the three video rows remain.
        Function1.deleteSongFromMediaStore(context, 1);
        assertEquals(3, context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null).getCount());
    }
}
