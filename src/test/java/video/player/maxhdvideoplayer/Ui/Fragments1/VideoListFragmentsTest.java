/*
 * Drives the three video-list fragment classes inside the folder screen and checks their delete,
 * share and empty-list behaviour. Setup puts three videos in one indexed folder, reads them back
 * by bucket id, and starts the host activity with that list. show() adds a fragment over a given
 * list and places one adapter in each class's static adapter field, so the test drives the same
 * adapter the fragment uses. The delete steps then check both the media index and the list object
 * itself, and the back stack shows whether the fragment left.
 */
package video.player.maxhdvideoplayer.Ui.Fragments1;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import video.player.maxhdvideoplayer.Extra1.Function1;
import video.player.maxhdvideoplayer.Extra1.preferences1;
import video.player.maxhdvideoplayer.Model1.Video_Data1;
import video.player.maxhdvideoplayer.R;
import video.player.maxhdvideoplayer.Services1.TestMedia;
import video.player.maxhdvideoplayer.Ui.Activityes1.VideoListActivity11;
import video.player.maxhdvideoplayer.Ui.Adapters1.FilesGridAdapter1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video-list fragments, each hosted in the folder screen with its own copy of a folder's
 * videos.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoListFragmentsTest {

    /**
     * Each test gets its own folder on disk, removed afterwards.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    VideoListActivity11 host;
    Function1 function1 = new Function1(RuntimeEnvironment.getApplication());
    String bucket;
    ArrayList<Video_Data1> movies;

    @Before
    public void setUp() throws Exception {
        // The media index is registered before any video is added or read back.
        TestMedia.registerMediaStore();
        File folder = storage.newFolder("Movies");
        TestMedia.addVideo(folder, "alps.mp4", 1000, 30000, 640, 480);
        TestMedia.addVideo(folder, "beach.mp4", 3000, 65000, 1920, 1080);
        TestMedia.addVideo(folder, "city.mp4", 2000, 10000, 1280, 720);
        // The bucket id lets the test read the folder from the index again after a delete.
        bucket = Function1.getBucketId(folder.getPath());
        // The videos come back as alps, beach, city; a delete at position 0 removes alps.
        movies = function1.getVideoData(bucket);
        host = Robolectric.buildActivity(VideoListActivity11.class, new Intent()
                .putExtra("FilesList", new ArrayList<>(movies)).putExtra("group_pos", "0")).setup().get();
    }

    /**
     * Shows the fragment with the given list (none when null) and a new adapter over it.
     */
    private FilesGridAdapter1 show(Fragment fragment, ArrayList<Video_Data1> videos) {
        // With no list, the adapter gets an empty one, and no FilesList argument is added. The
        // fragment keeps only the arguments it was made with.
        ArrayList<Video_Data1> list = videos == null ? new ArrayList<Video_Data1>() : videos;
        FilesGridAdapter1 adapter = new FilesGridAdapter1(host, host, list, 0);
        // Stored in all three static fields, so whichever class is shown uses this adapter.
        VideoListFragment1.imagesListAdapter = adapter;
        VideoListFragmnet21.imagesListAdapter = adapter;
        video.player.maxhdvideoplayer.Fragments1.VideoListFragmnet21.imagesListAdapter = adapter;
        // Fragments from newInstance already carry arguments, which are kept and added to.
        if (fragment.getArguments() == null) {
            fragment.setArguments(new Bundle());
        }
        if (videos != null) {
            fragment.getArguments().putSerializable("FilesList", videos);
            fragment.getArguments().putString("group_pos", "0");
        }
        // addToBackStack puts one entry on the stack, which the test counts to see whether the
        // fragment left. Executing the pending transaction builds the view before the method
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        return adapter;
    }

    /**
     * Clicks delete and confirms the newest dialog. Idling the main looper then runs whatever work
     * the deletion posted.
     */
    private void deleteSelected(Fragment fragment) {
        fragment.getView().findViewById(R.id.menu_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * With a sort saved that orders the folder differently, the chosen video is deleted and taken
     * out of the list; deleting the rest leaves the screen.
     */
    private void deletesTheChosenVideosAndLeavesWhenNoneRemain(Fragment fragment) {
        // A saved sort index of 2 orders the folder differently, yet position 0 still means the
        // first video of the given list, alps.
        preferences1.saveSelectedIndex(host, "selected_index", 2);
        ArrayList<Video_Data1> list = new ArrayList<>(movies);
        FilesGridAdapter1 adapter = show(fragment, list);
        adapter.selectView(0, true);
        deleteSelected(fragment);
        // The index no longer holds alps, and the same list object has shrunk with it.
        assertEquals(Arrays.asList("beach.mp4", "city.mp4"), TestMedia.titles(function1.getVideoData(bucket)));
        assertEquals(Arrays.asList("beach.mp4", "city.mp4"), TestMedia.titles(list));
        // One video remains, so the fragment stays on the back stack.
        assertEquals(1, host.getSupportFragmentManager().getBackStackEntryCount());
        adapter.selectView(0, true);
        adapter.selectView(1, true);
        // Deleting the last two videos empties the list and pops the fragment, leaving the stack
        // at zero.
        deleteSelected(fragment);
        assertEquals(0, list.size());
        assertEquals(0, host.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void videoListFragmentDeletesTheChosenVideos() {
        deletesTheChosenVideosAndLeavesWhenNoneRemain(new VideoListFragment1());
    }

    @Test
    public void videoListFragmnet21DeletesTheChosenVideos() {
        deletesTheChosenVideosAndLeavesWhenNoneRemain(new VideoListFragmnet21());
    }

    @Test
    public void oldVideoListFragmnet21DeletesTheChosenVideos() {
        deletesTheChosenVideosAndLeavesWhenNoneRemain(new video.player.maxhdvideoplayer.Fragments1.VideoListFragmnet21());
    }

    @Test
    public void shareOffersTheSelectedFilesAsVideos() {
        // Each fragment is added over the previous one, with a new adapter and list each time.
        Fragment[] fragments = {new VideoListFragment1(), new VideoListFragmnet21(), new video.player.maxhdvideoplayer.Fragments1.VideoListFragmnet21()};
        for (Fragment fragment : fragments) {
            show(fragment, new ArrayList<>(movies)).selectView(1, true);
            fragment.getView().findViewById(R.id.menu_share).performClick();
            Intent send = shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("video/*", send.getType());
            assertEquals(1, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        }
    }

    @Test
    public void aFragmentMadeFromAPathAloneShowsAnEmptyList() {
        // Made from a path with no list, each fragment is shown with null, so its view is built
        // over an empty list.
        Fragment[] fragments = {VideoListFragment1.newInstance("/storage/Movies", null, "album"),
                VideoListFragmnet21.newInstance("/storage/Movies", null, "album"),
                video.player.maxhdvideoplayer.Fragments1.VideoListFragmnet21.newInstance("/storage/Movies", null, "album")};
        // The first class uses a different id for its last-play bar than the other two.
        int[] lastPlayBars = {R.id.lin_last_play, R.id.lin_last_play_song_list, R.id.lin_last_play_song_list};
        for (int i = 0; i < fragments.length; i++) {
            show(fragments[i], null);
            assertTrue(fragments[i].getView().findViewById(lastPlayBars[i]).hasOnClickListeners());
            assertTrue(fragments[i].getView().findViewById(R.id.menu_delete).hasOnClickListeners());
        }
    }
}
