/*
 * Robolectric tests for the screen that lists one album's videos. setUp registers a media store
 * with three videos in Movies and one in Camera, and makes AsyncTask work run inline. Each test
 * reaches the screen through openMovies, which starts the main screen, runs the service it
 * launched, taps the Movies album and builds VideoListActivity11 from the intent that tap
 * produced. The tests then drive menu items, dialogs and clicks, and check row fields, the title,
 * saved preferences, started intents and the media store row count.
 */
package video.player.maxhdvideoplayer.Ui.Activityes1;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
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
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import video.player.maxhdvideoplayer.Extra1.Constant1;
import video.player.maxhdvideoplayer.Extra1.preferences1;
import video.player.maxhdvideoplayer.Model1.Video_Data1;
import video.player.maxhdvideoplayer.R;
import video.player.maxhdvideoplayer.Services1.TestMedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivity11Test {

    /**
     * Epoch milliseconds; alps is dated one day (86400000 ms) earlier and city one day later, so
     * the dates run alps, beach, city.
     */
    static final long BEACH_DATE = 1_600_000_000_000L;

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        TestMedia.registerMediaStore();
        File movies = storage.newFolder("Movies");
        TestMedia.addVideo(movies, "beach.mp4", 3000, 65000, 1920, 1080, BEACH_DATE);
        TestMedia.addVideo(movies, "alps.mkv", 5000, 30000, 1280, 720, BEACH_DATE - 86400000L);
        TestMedia.addVideo(movies, "city.mp4", 1000, 3725000, 640, 480, BEACH_DATE + 86400000L);
        // A folder outside Movies, so the media store count includes a video this screen never
        // lists: four rows to start, one left once every Movies video is gone.
        TestMedia.addVideo(storage.newFolder("Camera"), "party.mp4", 1000, 10000, 640, 480);
        // Runs each AsyncTask's background work inline on the calling thread, so loading and
        // deleting finish before the next assertion; tearDown undoes this for later tests.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
    }

    /**
     * Opens the Movies folder as the main screen does.
     */
    private VideoListActivity11 openMovies() {
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class).setup().get();
        // The service the main screen started is run before the album rows are read; row 1 is
        // Movies, matching Constant1.groups.get(1) and the "group" extra "1" in later tests.
        TestMedia.runService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        TestMedia.rows((RecyclerView) main.findViewById(R.id.album_recyclerview)).get(1).performClick();
        // Building from the intent the main screen fired gives the list screen the same extras a
        // real tap would.
        return Robolectric.buildActivity(VideoListActivity11.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private List<View> rows(VideoListActivity11 activity) {
        return TestMedia.rows((RecyclerView) activity.findViewById(R.id.Image_recyclerview2));
    }

    private static String field(View row, int id) {
        TextView view = row.findViewById(id);
        // Returns null for a hidden field, so assertNull below means that detail is not shown on
        // the row.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    private List<String> names(VideoListActivity11 activity) {
        List<String> names = new ArrayList<>();
        for (View row : rows(activity)) {
            names.add(field(row, R.id.video_name));
        }
        return names;
    }

    private String title(VideoListActivity11 activity) {
        return ((TextView) activity.findViewById(R.id.tv_tital)).getText().toString();
    }

    @Test
    public void listsEachVideoWithItsDetails() {
        VideoListActivity11 activity = openMovies();
        assertEquals("Movies", title(activity));
        // The default order puts alps, beach and city at rows 0, 1 and 2.
        View beach = rows(activity).get(1);
        assertEquals("beach", field(beach, R.id.video_name));
        // The 65000 ms given for beach is 1 min 5 s, shown as "01:05".
        assertEquals("01:05", field(beach, R.id._time));
        assertEquals("1920x1080", field(beach, R.id.resolution));
        // Formats with the same pattern, so the check does not depend on the machine's locale or
        // time zone.
        assertEquals(android.text.format.DateFormat.format("MMM dd", BEACH_DATE).toString(), field(beach, R.id.date));
        // 3000 bytes / 1024 = 2.93, shown with one decimal as "2.9 KB".
        assertEquals("2.9 KB", field(beach, R.id.size));
        assertEquals(View.GONE, activity.findViewById(R.id.location).getVisibility());
    }

    @Test
    public void fieldsDialogChangesTheRowDetails() {
        VideoListActivity11 activity = openMovies();
        shadowOf(activity).clickMenuItem(R.id.fields);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Indices 0, 1 and 5 start checked, the default field set.
        assertEquals(Arrays.asList(0, 1, 5), Arrays.asList(dialog.getSelectedIndices()));
        List<View> items = TestMedia.rows(dialog.getRecyclerView());
        // Unchecks 5 and checks 2 and 4; the choice is already saved, as indices each followed by
        // a colon, before the positive button is pressed.
        items.get(5).performClick();
        items.get(2).performClick();
        items.get(4).performClick();
        assertEquals("0:1:2:4:", preferences1.getMultiSelectedIndex(activity, "multiselected_index"));
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Runs the work posted after the positive button so the rows show the new fields.
        shadowOf(Looper.getMainLooper()).idle();
        View alps = rows(activity).get(0);
        // Now the name keeps its extension, the size, tied to index 5, is hidden and the folder
        // path is shown.
        assertEquals("alps.mkv", field(alps, R.id.video_name));
        assertNull(field(alps, R.id.size));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.location).getVisibility());
        assertEquals(storage.getRoot() + "/Movies", ((TextView) activity.findViewById(R.id.location)).getText().toString());

        // Unchecking everything saves the default fields, which show the size and hide the rest.
        shadowOf(activity).clickMenuItem(R.id.fields);
        dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        items = TestMedia.rows(dialog.getRecyclerView());
        for (int i : new int[]{0, 1, 2, 4}) {
            items.get(i).performClick();
        }
        // With nothing checked the defaults "0:1:5" are stored, written without the trailing colon
        // that picked indices get.
        assertEquals("0:1:5", preferences1.getMultiSelectedIndex(activity, "multiselected_index"));
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 4.9 KB is alps's 5000 bytes / 1024 = 4.88 with one decimal; the name is back without its
        // extension.
        assertEquals("alps", field(rows(activity).get(0), R.id.video_name));
        assertEquals("4.9 KB", field(rows(activity).get(0), R.id.size));
        assertEquals(View.GONE, activity.findViewById(R.id.location).getVisibility());
    }

    @Test
    public void tappingARowPlaysTheFolderFromThatVideo() {
        VideoListActivity11 activity = openMovies();
        // Row 2 is city; the player gets the whole three-video Movies list as "Data" and position
        // 2 to start from, not a one-item list.
        rows(activity).get(2).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity1.class.getName(), play.getComponent().getClassName());
        assertEquals("folder", play.getStringExtra("type"));
        assertEquals(2, play.getIntExtra("position", -1));
        assertEquals(3, ((ArrayList<Video_Data1>) play.getSerializableExtra("Data")).size());
    }

    @Test
    public void longPressSelectAllAndBackHandleTheSelection() {
        VideoListActivity11 activity = openMovies();
        View bottomBar = activity.findViewById(R.id.toolbar_bottom);
        // A long press starts selection mode: the bottom toolbar appears and the title shows the
        // count instead of the folder name.
        rows(activity).get(0).performLongClick();
        assertEquals(View.VISIBLE, bottomBar.getVisibility());
        assertEquals("1 selected", title(activity));
        activity.findViewById(R.id.menu_allselect).performClick();
        assertEquals("3 selected", title(activity));
        // Select-all with all three already selected clears the selection, leaves selection mode
        // and restores the title.
        activity.findViewById(R.id.menu_allselect).performClick();
        assertEquals(View.GONE, bottomBar.getVisibility());
        assertEquals("Movies", title(activity));

        rows(activity).get(1).performLongClick();
        // The first back press only ends selection mode; the second, with nothing selected,
        // finishes the screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, bottomBar.getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsTheSelectedFilesAndClears() {
        VideoListActivity11 activity = openMovies();
        rows(activity).get(0).performLongClick();
        // While selection mode is on, a plain tap adds the row to the selection.
        rows(activity).get(2).performClick();
        activity.findViewById(R.id.menu_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> files = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Files are sent as file Uris built from the paths, in row order, alps then city.
        assertEquals(Arrays.asList(Uri.fromFile(new File(storage.getRoot(), "Movies/alps.mkv")),
                Uri.fromFile(new File(storage.getRoot(), "Movies/city.mp4"))), files);
        // Read through the static adapter field; sharing must leave nothing selected.
        assertEquals(0, VideoListActivity11.imagesListAdapter.getSelectedCount());
    }

    private AlertDialog askToDelete(VideoListActivity11 activity, int... positions) {
        for (int position : positions) {
            // The first long press starts selection mode and each later one adds its row, so every
            // listed position ends up selected.
            rows(activity).get(position).performLongClick();
        }
        activity.findViewById(R.id.menu_delete).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles the main looper so the work the button posts runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int mediaStoreRows() {
        // Counts every video row in the external media store, Camera's included.
        return RuntimeEnvironment.getApplication().getContentResolver()
                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null).getCount();
    }

    @Test
    public void deleteYesRemovesTheSelectedVideosEverywhere() {
        VideoListActivity11 activity = openMovies();
        click(askToDelete(activity, 1), DialogInterface.BUTTON_POSITIVE);
        // Four rows less the deleted beach leave three; the screen stays open with alps and city,
        // and group 1's path list shrinks to two.
        assertEquals(3, mediaStoreRows());
        assertEquals(Arrays.asList("alps", "city"), names(activity));
        assertEquals(2, Constant1.groups.get(1).getPathlist().size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deleteNoChangesNothing() {
        VideoListActivity11 activity = openMovies();
        click(askToDelete(activity, 1), DialogInterface.BUTTON_NEGATIVE);
        // No removes nothing: all four media store rows and all three list rows remain.
        assertEquals(4, mediaStoreRows());
        assertEquals(3, rows(activity).size());
    }

    @Test
    public void deletingEveryVideoEmptiesTheFolderAndGoesBack() {
        VideoListActivity11 activity = openMovies();
        click(askToDelete(activity, 0, 1, 2), DialogInterface.BUTTON_POSITIVE);
        // Only Camera's party.mp4 is left; with the Movies group empty the screen finishes itself.
        assertEquals(1, mediaStoreRows());
        assertEquals(0, Constant1.groups.get(1).getPathlist().size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sortDialogReordersTheRows() {
        VideoListActivity11 activity = openMovies();
        // Expected name order after choosing each sort key 0 to 6 in turn, one entry per key; keys
        // 0, 2 and 6 all expect alps:beach:city.
        String[] expected = {"alps:beach:city", "city:beach:alps", "alps:beach:city", "city:beach:alps",
                "beach:alps:city", "beach:city:alps", "alps:beach:city"};
        for (int key = 0; key < expected.length; key++) {
            shadowOf(activity).clickMenuItem(R.id.sort_by);
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            // Each pass reopens the dialog and taps item key; the index is saved and the rows
            // reorder with no positive button pressed.
            TestMedia.rows(dialog.getRecyclerView()).get(key).performClick();
            assertEquals(key, preferences1.getSelectedIndex(activity, "selected_index"));
            assertEquals(expected[key], String.join(":", names(activity)));
        }
    }

    @Test
    public void settingsItemOpensTheSettingsScreen() {
        VideoListActivity11 activity = openMovies();
        shadowOf(activity).clickMenuItem(R.id.settings);
        assertEquals(SettingActivity11.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private void streamAddress(VideoListActivity11 activity, String address) {
        shadowOf(activity).clickMenuItem(R.id.NetworkStream);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_url)).setText(address);
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        // The dialog closes on OK whether or not the address is valid.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void networkStreamPlaysAValidAddressOnly() {
        VideoListActivity11 activity = openMovies();
        streamAddress(activity, "not an address");
        // A plain-text address gets a toast and starts no activity; an http URL starts the player
        // with type "URL" and the address in "VURL".
        assertEquals("Video url is invalid.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        streamAddress(activity, "http://example.com/clip.mp4");
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals("URL", play.getStringExtra("type"));
        assertEquals("http://example.com/clip.mp4", play.getStringExtra("VURL"));
    }

    @Test
    public void lastPlayBarPlaysThisFolderFromTheStart() {
        VideoListActivity11 activity = openMovies();
        activity.findViewById(R.id.lin_last_play).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        // The last-play bar starts the player at position 0 of group "1", this folder's index in
        // the group list.
        assertEquals("lastplay", play.getStringExtra("type"));
        assertEquals(0, play.getIntExtra("position", -1));
        assertEquals("1", play.getStringExtra("group"));
    }
}
