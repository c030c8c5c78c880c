package video.player.maxhdvideoplayer.Ui.Activityes1;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import video.player.maxhdvideoplayer.Extra1.Constant1;
import video.player.maxhdvideoplayer.Extra1.preferences1;
import video.player.maxhdvideoplayer.Model1.AlbumDetail1;
import video.player.maxhdvideoplayer.Model1.Video_Data1;
import video.player.maxhdvideoplayer.R;
import video.player.maxhdvideoplayer.Services1.NewGetFilesService1;
import video.player.maxhdvideoplayer.Services1.TestMedia;
import video.player.maxhdvideoplayer.Ui.Fragments1.AlbumListFragment1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivity1Test {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // The provider must be registered before any row is inserted, or the inserts below have
        // nowhere to go.
        TestMedia.registerMediaStore();
        File movies = storage.newFolder("Movies");
        // Movies gets two videos of 3000 and 2000 bytes and Camera gets one of 1000 bytes, 6000
        // bytes over two folders in all.
        TestMedia.addVideo(movies, "beach.mp4", 3000, 60000, 1920, 1080);
        TestMedia.addVideo(movies, "alps.mp4", 2000, 30000, 1280, 720);
        TestMedia.addVideo(storage.newFolder("Camera"), "party.mkv", 1000, 10000, 640, 480);
    }

    private MainActivity1 startMain() {
        // setup() runs the activity through create, start and resume. The service it starts is
        // only queued, so the next line runs it and delivers its result before any row is read.
        MainActivity1 activity = Robolectric.buildActivity(MainActivity1.class).setup().get();
        TestMedia.runService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        return activity;
    }

    private List<View> folderRows(MainActivity1 activity) {
        // Lays the list out afresh each call, so rows reflect the adapter's latest data.
        return TestMedia.rows((RecyclerView) activity.findViewById(R.id.album_recyclerview));
    }

    @Test
    public void listsEachFolderWithItsVideoCount() {
        List<View> rows = folderRows(startMain());
        assertEquals(2, rows.size());
        // Rows read "<folder> | <count> Video". Camera is expected before Movies.
        assertEquals("Camera | 1 Video", TestMedia.text(rows.get(0)));
        assertEquals("Movies | 2 Video", TestMedia.text(rows.get(1)));
    }

    @Test
    public void showsFolderZeroAsInternalMemory() throws Exception {
        // A folder literally named "0" must be labelled "Internal Memory" rather than "0".
        TestMedia.addVideo(storage.newFolder("0"), "clip.mp4", 500, 5000, 320, 240);
        List<View> rows = folderRows(startMain());
        assertEquals("Internal Memory | 1 Video", TestMedia.text(rows.get(1)));
    }

    @Test
    public void ordersFoldersBySavedSizeAndDateSort() throws Exception {
        // Only beach.mp4 and party.mkv get fixed modification times, with party.mkv's the later
        // one. Movies also holds more bytes (5000 against 1000).
        new File(storage.getRoot(), "Movies/beach.mp4").setLastModified(1_000_000_000_000L);
        new File(storage.getRoot(), "Camera/party.mkv").setLastModified(1_600_000_000_000L);
        // Saved index 2 must put Movies first and saved index 3 must put Camera first. Each
        // activity is started after its preference is saved.
        preferences1.saveSelectedIndex(RuntimeEnvironment.getApplication(), "selected_index", 2);
        assertEquals("Movies | 2 Video", TestMedia.text(folderRows(startMain()).get(0)));
        preferences1.saveSelectedIndex(RuntimeEnvironment.getApplication(), "selected_index", 3);
        assertEquals("Camera | 1 Video", TestMedia.text(folderRows(startMain()).get(0)));
    }

    @Test
    public void tappingAFolderOpensItsVideoList() {
        MainActivity1 activity = startMain();
        folderRows(activity).get(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListActivity11.class.getName(), opened.getComponent().getClassName());
        // The folder's videos travel as a serialized Video_Data1 list, here alps.mp4 before
        // beach.mp4.
        ArrayList<Video_Data1> videos = (ArrayList<Video_Data1>) opened.getSerializableExtra("FilesList");
        assertEquals(Arrays.asList("alps.mp4", "beach.mp4"), Arrays.asList(videos.get(0).title, videos.get(1).title));
        // group_pos is passed as a string, and bucket_id must match the group at the tapped row's
        // position.
        assertEquals("1", opened.getStringExtra("group_pos"));
        assertEquals(Constant1.groups.get(1).bucket_id, opened.getStringExtra("bucket_id"));
    }

    @Test
    public void longPressSelectsAndSwapsTheBars() {
        MainActivity1 activity = startMain();
        View bottomMenu = activity.findViewById(R.id.lin_bottom_menu);
        View fabBar = activity.findViewById(R.id.lin_fab_button);
        // A long press starts selection mode: one folder selected, bottom menu shown and fab bar
        // hidden.
        folderRows(activity).get(0).performLongClick();
        assertEquals(1, AlbumListFragment1.albumListAdapter.getSelectedCount());
        assertEquals(View.VISIBLE, bottomMenu.getVisibility());
        assertEquals(View.GONE, fabBar.getVisibility());
        // Once in selection mode, a plain tap adds a folder instead of opening it.
        folderRows(activity).get(1).performClick();
        assertEquals(2, AlbumListFragment1.albumListAdapter.getSelectedCount());
        // A long press on a selected row and then a tap on the other row each deselect one. The
        // count reaches 0 and the bars swap back.
        folderRows(activity).get(1).performLongClick();
        folderRows(activity).get(0).performClick();
        assertEquals(0, AlbumListFragment1.albumListAdapter.getSelectedCount());
        assertEquals(View.GONE, bottomMenu.getVisibility());
        assertEquals(View.VISIBLE, fabBar.getVisibility());
        // No tap in selection mode may have started an activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void selectAllSelectsEveryFolderThenClears() {
        MainActivity1 activity = startMain();
        View selectAll = activity.findViewById(R.id.menu_allselect);
        // The same button toggles: first press selects every folder, second clears them and hides
        // the bottom menu.
        selectAll.performClick();
        assertEquals(2, AlbumListFragment1.albumListAdapter.getSelectedCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lin_bottom_menu).getVisibility());
        selectAll.performClick();
        assertEquals(0, AlbumListFragment1.albumListAdapter.getSelectedCount());
        assertEquals(View.GONE, activity.findViewById(R.id.lin_bottom_menu).getVisibility());
    }

    private AlertDialog askToDeleteMovies(MainActivity1 activity) {
        // Selects row 1 (Movies) and asks to delete it. The confirmation must read "Are you
        // sure?".
        folderRows(activity).get(1).performLongClick();
        activity.findViewById(R.id.menu_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void deleteYesRemovesTheSelectedFoldersVideos() {
        MainActivity1 activity = startMain();
        askToDeleteMovies(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so work posted by the dialog runs. Confirming starts a fresh scan,
        // which the next line runs before rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        TestMedia.runService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        List<View> rows = folderRows(activity);
        assertEquals(1, rows.size());
        assertEquals("Camera | 1 Video", TestMedia.text(rows.get(0)));
        assertEquals(View.GONE, activity.findViewById(R.id.lin_bottom_menu).getVisibility());
    }

    @Test
    public void deleteNoKeepsEverything() {
        MainActivity1 activity = startMain();
        askToDeleteMovies(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Declining must start no scan and must keep the selection and both rows.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(1, AlbumListFragment1.albumListAdapter.getSelectedCount());
        assertEquals(2, folderRows(activity).size());
    }

    @Test
    public void propertiesShowCountAndTotalSizeOfSelectedFolders() {
        MainActivity1 activity = startMain();
        activity.findViewById(R.id.menu_allselect).performClick();
        // menu_share opens the dialog with the selection's count and total size, and clears the
        // selection.
        activity.findViewById(R.id.menu_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("3 videos", ((TextView) dialog.findViewById(R.id.contain_name)).getText().toString());
        // 3000 + 2000 + 1000 = 6000 bytes, and 6000 / 1024 ≈ 5.86, shown to one decimal as "5.9
        // KB".
        assertEquals("5.9 KB", ((TextView) dialog.findViewById(R.id.totalsize_name)).getText().toString());
        assertEquals(0, AlbumListFragment1.albumListAdapter.getSelectedCount());
    }

    /**
     * Plays a video of a listed folder and leaves the player, as the folder screen opens it.
     */
    private static void playAndLeave(MainActivity1 activity, int group, int position) {
        // The same extras the folder screen uses: type "folder", the position within the group,
        // the group index as a string, and the group's path list.
        Intent play = new Intent(activity, VideoPlayActivity1.class).putExtra("type", "folder").putExtra("position", position)
                .putExtra("group", String.valueOf(group)).putExtra("Data", Constant1.groups.get(group).getPathlist());
        // Taking the player through pause, stop and destroy is what these tests rely on to record
        // the video as last played.
        Robolectric.buildActivity(VideoPlayActivity1.class, play).setup().pause().stop().destroy();
    }

    @Test
    public void lastPlayOpensTheVideoLastLeft() {
        MainActivity1 activity = startMain();
        playAndLeave(activity, 1, 1);
        // Last play must reopen the player with type "lastplay" and the same position and group
        // that were left.
        activity.findViewById(R.id.lin_last_play).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity1.class.getName(), opened.getComponent().getClassName());
        assertEquals("lastplay", opened.getStringExtra("type"));
        assertEquals(1, opened.getIntExtra("position", -1));
        assertEquals("1", opened.getStringExtra("group"));
    }

    @Test
    public void comingBackAfterAFolderWasEmptiedNoLongerListsIt() {
        ActivityController<MainActivity1> main = Robolectric.buildActivity(MainActivity1.class).setup();
        TestMedia.runService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // Opens row 0 (Camera) and stops the main screen. The folder screen is then built from the
        // intent main started.
        folderRows(main.get()).get(0).performClick();
        main.pause().stop();
        VideoListActivity11 camera = Robolectric.buildActivity(VideoListActivity11.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        // Deletes Camera's only video through long press, delete and confirm. That folder screen
        // must then finish itself.
        TestMedia.rows((RecyclerView) camera.findViewById(R.id.Image_recyclerview2)).get(0).performLongClick();
        camera.findViewById(R.id.menu_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(camera.isFinishing());
        // Returning to the main screen starts a new scan. Once it runs, the emptied Camera folder
        // is no longer listed.
        main.restart().resume();
        TestMedia.runService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        List<View> rows = folderRows(main.get());
        assertEquals(1, rows.size());
        assertEquals("Movies | 2 Video", TestMedia.text(rows.get(0)));
    }

    private static int colour(View row, int id) {
        return ((TextView) row.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void theInternalMemoryFolderIsMarkedWhenItPlayedLast() throws Exception {
        TestMedia.addVideo(storage.newFolder("0"), "clip.mp4", 500, 5000, 320, 240);
        // Stores "1" under last_played before the screen starts, as in the next test.
        preferences1.saveSettings(RuntimeEnvironment.getApplication(), "last_played", "1");
        MainActivity1 activity = startMain();
        playAndLeave(activity, 1, 0);
        // A new activity is started after the play, so its rows are built with the folder just
        // played. Row 1 here is the "0" folder.
        View row = folderRows(startMain()).get(1);
        assertEquals("Internal Memory | 1 Video", TestMedia.text(row));
        assertEquals(ContextCompat.getColor(activity, R.color.colorAccent), colour(row, R.id.folder_name));
    }

    @Test
    public void comingBackFromThePlayerMarksTheFolderJustPlayed() {
        preferences1.saveSettings(RuntimeEnvironment.getApplication(), "last_played", "1");
        ActivityController<MainActivity1> main = Robolectric.buildActivity(MainActivity1.class).setup();
        TestMedia.runService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        main.pause().stop();
        playAndLeave(main.get(), 1, 0);
        main.restart().resume();
        TestMedia.runService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        List<View> rows = folderRows(main.get());
        // After returning from the player, only the played group's row (1) takes colorAccent, on
        // both its name and its count. Row 0 stays black.
        assertEquals(ContextCompat.getColor(main.get(), R.color.black), colour(rows.get(0), R.id.folder_name));
        assertEquals(ContextCompat.getColor(main.get(), R.color.colorAccent), colour(rows.get(1), R.id.folder_name));
        assertEquals(ContextCompat.getColor(main.get(), R.color.colorAccent), colour(rows.get(1), R.id.no_video));
    }

    @Test
    public void folderComparatorsOrderByNameSizeAndPath() {
        // The folder names differ in case, and the large folder's size string, 3000000000, is
        // beyond the int range.
        AlbumDetail1 small = folder("b", "20", "/x/b"), large = folder("A", "3000000000", "/y/a");
        List<AlbumDetail1> folders = new ArrayList<>(Arrays.asList(small, large));
        // Title order puts "A" before "b", and location order puts /x/b before /y/a.
        Collections.sort(folders, NewGetFilesService1.stringFolderTitle);
        assertEquals(Arrays.asList(large, small), folders);
        Collections.sort(folders, NewGetFilesService1.stringFolderLocation);
        assertEquals(Arrays.asList(small, large), folders);
        // Size order must put the folder with the larger size first.
        Collections.sort(folders, NewGetFilesService1.stringFolderSize);
        assertEquals(Arrays.asList(large, small), folders);
    }

    private static AlbumDetail1 folder(String name, String size, String path) {
        AlbumDetail1 folder = new AlbumDetail1();
        folder.foldername1 = name;
        folder.size = size;
        folder.FolderPath1 = path;
        return folder;
    }
}
