/*
 * Checks the video listing screen and its list manager against six indexed videos in three folders
 * with set ages. Setup enables the storage root and dates the files, so four are under a week old.
 * The activity test reads its counts and folders after the main looper runs. The manager test
 * registers a listener, switches the sort code, and reads each update after idling. It also checks
 * that nothing arrives once the listener is unregistered.
 */
package video.player.maxhdvideoplayer.newMethord1;

import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import video.player.maxhdvideoplayer.Extra1.preferences1;
import video.player.maxhdvideoplayer.Services1.TestMedia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoListingActivity1Test {

    /**
     * One day in milliseconds, used to backdate the files.
     */
    static final long DAY = 24L * 60 * 60 * 1000;

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        TestMedia.registerMediaStore();
        Context context = RuntimeEnvironment.getApplication();
        // The storage root is the one enabled root, as the folder settings save it.
        preferences1.setPaths(context, "[\"" + storage.getRoot().getAbsolutePath() + "\"]");
        long now = System.currentTimeMillis();
        File movies = storage.newFolder("Movies"), camera = storage.newFolder("Camera");
        // The ages are City 1 day, beach 2, dance 3, party 6, alps 8, and away 30 (set below).
        // Under a week leaves four new videos. The sizes run 100 for away up to 5000 for party.
        TestMedia.addVideo(movies, "beach.mp4", 3000, 1000, 640, 480).setLastModified(now - 2 * DAY);
        TestMedia.addVideo(movies, "alps.mp4", 1000, 1000, 640, 480).setLastModified(now - 8 * DAY);
        TestMedia.addVideo(movies, "City.mp4", 2000, 1000, 640, 480).setLastModified(now - DAY);
        TestMedia.addVideo(camera, "party.mp4", 5000, 1000, 640, 480).setLastModified(now - 6 * DAY);
        TestMedia.addVideo(camera, "dance.mp4", 4000, 1000, 640, 480).setLastModified(now - 3 * DAY);
        TestMedia.addVideo(storage.newFolder("Other"), "away.mp4", 100, 1000, 640, 480);
        preferences1.save_dialog_path(context, storage.getRoot().getAbsolutePath(), "0");
        // The age of away is set through its path once the file exists.
        new File(storage.getRoot(), "Other/away.mp4").setLastModified(now - 30 * DAY);
    }

    @Test
    public void showsTheNewVideoAndFolderCounts() {
        VideoListingActivity1 activity = Robolectric.buildActivity(VideoListingActivity1.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The toast reports 4 new videos and 3 folders.
        assertEquals(" >>>=== 4 >> 3", ShadowToast.getTextOfLatestToast());
        assertEquals(6, activity.mVideoListInfo1.getVideosList().size());
        assertEquals(Arrays.asList("Movies", "Camera", "Other"), activity.mFolderNames);
    }


    @Test
    public void eachSortCodeOrdersTheVideosAndNewOnesAreUnderAWeekOld() {
        final VideoListInfo1[] update = new VideoListInfo1[1];
        // Built with name-ascending order. Results reach the listener only once the main looper is
        // idled.
        VideoListManager11Impl1 manager = new VideoListManager11Impl1(RuntimeEnvironment.getApplication(), VideoListingActivity1.NAME_ASC);
        manager.registerListener(info -> update[0] = info);
        shadowOf(Looper.getMainLooper()).idle();
        // Name order ignores case, so City falls between beach and dance.
        assertEquals(Arrays.asList("alps.mp4", "away.mp4", "beach.mp4", "City.mp4", "dance.mp4", "party.mp4"), TestMedia.titles(update[0].getVideosList()));
        assertEquals(Arrays.asList("beach.mp4", "City.mp4", "dance.mp4", "party.mp4"), TestMedia.titles(update[0].getNewVideoListBackUp()));
        assertEquals(Arrays.asList("alps.mp4", "beach.mp4", "City.mp4"), TestMedia.titles(update[0].getFolderListHashMap().get("Movies")));

        // Each row begins with a sort code as text, parsed below, followed by the titles expected
        // for it. Date-ascending runs from away, the oldest at 30 days, to City, the newest at 1
        // day.
        String[][] expected = {
                {VideoListingActivity1.NAME_DESC + "", "party.mp4", "dance.mp4", "City.mp4", "beach.mp4", "away.mp4", "alps.mp4"},
                {VideoListingActivity1.DATE_ASC + "", "away.mp4", "alps.mp4", "party.mp4", "dance.mp4", "beach.mp4", "City.mp4"},
                {VideoListingActivity1.DATE_DESC + "", "City.mp4", "beach.mp4", "dance.mp4", "party.mp4", "alps.mp4", "away.mp4"},
                {VideoListingActivity1.SIZE_ASC + "", "away.mp4", "alps.mp4", "City.mp4", "beach.mp4", "dance.mp4", "party.mp4"},
                {VideoListingActivity1.SIZE_DESC + "", "party.mp4", "dance.mp4", "beach.mp4", "City.mp4", "alps.mp4", "away.mp4"}};
        for (String[] order : expected) {
            manager.getVideosWithNewSorting(Integer.parseInt(order[0]));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.asList(order).subList(1, order.length), TestMedia.titles(update[0].getVideosList()));
        }
        // After unregistering, a new sort must deliver nothing. The slot is cleared first so any
        // delivery would show.
        manager.unRegisterListener();
        update[0] = null;
        manager.getVideosWithNewSorting(VideoListingActivity1.NAME_ASC);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, update[0]);
    }

    @Test
    public void newSortingAlsoListsVideosIndexedSince() throws Exception {
        VideoListingActivity1 activity = Robolectric.buildActivity(VideoListingActivity1.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // zoo is indexed after the screen has loaded. Name-descending puts it first only if the
        // re-sort reads the index again.
        TestMedia.addVideo(new File(storage.getRoot(), "Movies"), "zoo.mp4", 100, 1000, 640, 480);
        activity.mVideoListManagerImpl.getVideosWithNewSorting(VideoListingActivity1.NAME_DESC);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("zoo.mp4", activity.mVideoListInfo1.getVideosList().get(0).title);
    }
}
