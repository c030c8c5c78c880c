/*
 * Robolectric tests for the video player screen. setUp registers three 1280x720 videos of 60, 120
 * and 180 seconds in a Movies folder and keeps matching Video_Data1 entries in folder. player
 * builds the activity from an intent, fires surfaceCreated on the fake surface and idles the main
 * looper; the static mediaPlayer1 and layout fields are then read directly. Tests click controls,
 * dispatch touch and sensor events or advance the looper clock, and check titles, player state,
 * images, system settings, saved preferences and started intents.
 */
package video.player.maxhdvideoplayer.Ui.Activityes1;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import video.player.maxhdvideoplayer.Extra1.Constant1;
import video.player.maxhdvideoplayer.Extra1.ResizeSurfaceView1;
import video.player.maxhdvideoplayer.Extra1.preferences1;
import video.player.maxhdvideoplayer.Model1.AlbumDetail1;
import video.player.maxhdvideoplayer.Model1.Video_Data1;
import video.player.maxhdvideoplayer.R;
import video.player.maxhdvideoplayer.Services1.TestMedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivity1Test {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh list; some tests
     * change its entries.
     */
    ArrayList<Video_Data1> folder = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestMedia.registerMediaStore();
        File movies = storage.newFolder("Movies");
        String[] names = {"alps.mp4", "beach.mp4", "city.mp4"};
        for (int i = 0; i < names.length; i++) {
            // Durations are 60000 × (i + 1): alps 60 s, beach 120 s and city 180 s, which the
            // completion and seek tests rely on.
            File file = TestMedia.addVideo(movies, names[i], 1000, 60000 * (i + 1), 1280, 720);
            Video_Data1 video = new Video_Data1();
            video.path = file.getAbsolutePath();
            video.title = names[i];
            video.bucket_name = "Movies";
            folder.add(video);
        }
    }

    private ActivityController<VideoPlayActivity1> player(Intent intent) {
        ActivityController<VideoPlayActivity1> controller = Robolectric.buildActivity(VideoPlayActivity1.class, intent).setup();
        SurfaceView surface = controller.get().findViewById(R.id.SurfaceView);
        // Robolectric does not create the surface itself, so each callback the activity registered
        // is told it exists; idling then runs work posted during startup.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private Intent folderIntent(int position) {
        Intent intent = new Intent();
        intent.putExtra("type", "folder");
        intent.putExtra("position", position);
        // Group "0" and "Data" carry the folder list; position picks the video within it.
        intent.putExtra("group", "0");
        intent.putExtra("Data", folder);
        return intent;
    }

    private static String title(VideoPlayActivity1 activity) {
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    private static MediaPlayer playerOf() {
        // Reads the static player field, so in tests that open several screens it is read right
        // after the screen being checked.
        return VideoPlayActivity1.mediaPlayer1;
    }

    private static int imageOf(VideoPlayActivity1 activity, int id) {
        // Gives the resource id the ImageView's drawable came from, so it can be compared with
        // R.drawable values.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void idleFor(int ms) {
        // Advances the paused main looper's clock and runs everything scheduled within it; the
        // completion and resume tests count on playback time following this clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void playsTheChosenVideoOfTheFolder() {
        VideoPlayActivity1 activity = player(folderIntent(1)).get();
        assertEquals("beach.mp4", title(activity));
        assertTrue(playerOf().isPlaying());
        // Position 1 is beach, whose registered length is 60000 × 2 = 120000 ms.
        assertEquals(120000, playerOf().getDuration());
    }

    @Test
    public void playsLastPlayUrlAndFileLists() {
        AlbumDetail1 group = new AlbumDetail1();
        group.pathlist = folder;
        Constant1.groups = new ArrayList<>(Arrays.asList(group));
        // lastplay carries no list in the intent; it reads group "0" of Constant1.groups, set just
        // above to a group holding folder.
        Intent lastPlay = new Intent().putExtra("type", "lastplay").putExtra("position", 2).putExtra("group", "0");
        assertEquals("city.mp4", title(player(lastPlay).get()));
        assertTrue(playerOf().isPlaying());

        String url = "http://example.com/clip.mp4";
        // Registers a 5000 ms length for the URL so the shadow player has media info to prepare it
        // with.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        Intent stream = new Intent().putExtra("type", "URL").putExtra("position", 0).putExtra("VURL", url);
        VideoPlayActivity1 streaming = player(stream).get();
        assertTrue(playerOf().isPlaying());
        assertEquals(5000, playerOf().getDuration());
        assertEquals(View.GONE, streaming.findViewById(R.id.app_video_loading).getVisibility());

        // The file type reads its list from the lowercase "data" extra.
        Intent file = new Intent().putExtra("type", "file").putExtra("position", 0).putExtra("data", folder);
        assertEquals("alps.mp4", title(player(file).get()));
        assertTrue(playerOf().isPlaying());

        // With "list" set to "2:0", position 0 picks the first listed index, 2, so city plays.
        Intent chosen = new Intent().putExtra("type", "file_selected").putExtra("position", 0)
                .putExtra("Data", new ArrayList<>(folder)).putExtra("list", "2:0");
        assertEquals("city.mp4", title(player(chosen).get()));
        assertTrue(playerOf().isPlaying());
    }

    @Test
    public void startButtonTogglesPlayingAndItsImage() {
        VideoPlayActivity1 activity = player(folderIntent(0)).get();
        activity.findViewById(R.id.start).performClick();
        assertFalse(playerOf().isPlaying());
        assertEquals(R.drawable.play, imageOf(activity, R.id.start));
        activity.findViewById(R.id.start).performClick();
        assertTrue(playerOf().isPlaying());
        assertEquals(R.drawable.pause, imageOf(activity, R.id.start));
    }

    @Test
    public void nextAndPreviousMoveThroughTheListAndLeaveAtTheEnds() {
        VideoPlayActivity1 activity = player(folderIntent(1)).get();
        activity.findViewById(R.id.next_layout).performClick();
        assertEquals("city.mp4", title(activity));
        assertTrue(playerOf().isPlaying());
        activity.findViewById(R.id.previous_layout).performClick();
        // Two steps back from city reach alps at index 0; one more previous there finishes the
        // screen, as next does on the last video.
        activity.findViewById(R.id.previous_layout).performClick();
        assertEquals("alps.mp4", title(activity));
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.previous_layout).performClick();
        assertTrue(activity.isFinishing());

        VideoPlayActivity1 last = player(folderIntent(2)).get();
        last.findViewById(R.id.next_layout).performClick();
        assertTrue(last.isFinishing());
    }

    @Test
    public void completionPlaysTheNextVideoAndFinishesAfterTheLast() {
        VideoPlayActivity1 activity = player(folderIntent(1)).get();
        // Beach's 120000 ms run out, so playback moves on to city; the next 180000 ms end city,
        // which has no successor, and the screen finishes.
        idleFor(120000);
        assertEquals("city.mp4", title(activity));
        assertTrue(playerOf().isPlaying());
        assertFalse(activity.isFinishing());
        idleFor(180000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void draggingTheProgressBarSeeksAndTheLabelsShowTheTimes() {
        VideoPlayActivity1 activity = player(folderIntent(1)).get();
        SeekBar progress = activity.findViewById(R.id.progress);
        // Calls the listener directly with fromUser true, as a drag would, asking for 75000 ms.
        shadowOf(progress).getOnSeekBarChangeListener().onProgressChanged(progress, 75000, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(75000, playerOf().getCurrentPosition(), 100);
        // Message 0 makes the monitor refresh the labels and bar: 75000 ms reads "01:15" and the
        // 120000 ms total "02:00".
        activity.monitorHandler.sendEmptyMessage(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01:15", ((TextView) activity.findViewById(R.id.current)).getText().toString());
        assertEquals("02:00", ((TextView) activity.findViewById(R.id.total)).getText().toString());
        assertEquals(75000, progress.getProgress(), 100);
    }

    @Test
    public void aVideoLeftPartWayAsksToResumeAndResumes() {
        ActivityController<VideoPlayActivity1> first = player(folderIntent(1));
        // Plays beach for 30 s and leaves, so the next open has a part-way position to offer.
        idleFor(30000);
        first.get().onBackPressed();
        first.pause().stop().destroy();

        VideoPlayActivity1 activity = player(folderIntent(1)).get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("beach.mp4", shadowOf(dialog).getTitle().toString());
        // The prompt is titled with the file name; positive starts over, and negative, clicked
        // here, resumes at 30000 ms.
        assertEquals("Start over", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30000, playerOf().getCurrentPosition(), 100);
        assertTrue(playerOf().isPlaying());
    }

    @Test
    public void withoutResumePromptAVideoStartsOver() {
        // A stored "1" under SHOW_RESUME1 turns the prompt off.
        preferences1.saveSettings(RuntimeEnvironment.getApplication(), "SHOW_RESUME1", "1");
        ActivityController<VideoPlayActivity1> first = player(folderIntent(1));
        idleFor(30000);
        first.get().onBackPressed();
        first.pause().stop().destroy();
        // Forgets dialogs from the first screen so the null check only sees the second one.
        ShadowAlertDialog.reset();

        player(folderIntent(1));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, playerOf().getCurrentPosition(), 100);
        assertTrue(playerOf().isPlaying());
    }

    @Test
    public void lockHidesTheControlsUntilUnlocked() {
        VideoPlayActivity1 activity = player(folderIntent(0)).get();
        activity.findViewById(R.id.lock_view).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivunlock_view).getVisibility());
        // Locking makes the controls INVISIBLE, keeping their space, while unlocking hides the
        // unlock icon with GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.bottom_control).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.title_container).getVisibility());
        activity.findViewById(R.id.ivunlock_view).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ivunlock_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_control).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_container).getVisibility());
    }

    @Test
    public void scaleButtonCyclesThroughTheFourSizes() {
        VideoPlayActivity1 activity = player(folderIntent(0)).get();
        // Clicks one and five show the same image, so the layout cycles through four states.
        int[] images = {R.drawable.scale, R.drawable.original, R.drawable.zoom, R.drawable.strach, R.drawable.scale};
        for (int image : images) {
            activity.findViewById(R.id.scale_layout).performClick();
            assertEquals(image, imageOf(activity, R.id.ratio));
        }
    }

    @Test
    public void equalizerPanelPresetsAndBands() {
        VideoPlayActivity1 activity = player(folderIntent(0)).get();
        Equalizer first = activity.equalizer;
        // Moving to the next video must release the old Equalizer, whose calls then throw
        // IllegalStateException, and leave a new enabled one in the field.
        activity.findViewById(R.id.next_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.equalizer.getEnabled());
        assertThrows(IllegalStateException.class, first::getEnabled);
        View panel = activity.findViewById(R.id.layout_equilizer);
        activity.findViewById(R.id.lin_equalizer).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        Spinner presets = activity.findViewById(R.id.spinnergo);
        // Preset 9 is chosen through the spinner's listener, as if item 9 were tapped.
        presets.getOnItemSelectedListener().onItemSelected(presets, null, 9, 9);
        assertEquals(9, activity.equalizer.getCurrentPreset());
        // Bars sit 1500 above the band level in millibels and are numbered from 1 while bands
        // start at 0: band 0 at 500 shows 2000 on Band1, Band3 at 1400 means level -100, and Band2
        // set to 2500 gives band 1 level 1000.
        assertEquals(500, activity.equalizer.getBandLevel((short) 0));
        assertEquals(2000, ((SeekBar) activity.findViewById(R.id.equilizer_Band1)).getProgress());
        assertEquals(1400, ((SeekBar) activity.findViewById(R.id.equilizer_Band3)).getProgress());
        ((SeekBar) activity.findViewById(R.id.equilizer_Band2)).setProgress(2500);
        assertEquals(1000, activity.equalizer.getBandLevel((short) 1));
        activity.findViewById(R.id.lin_equalizer).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        // Down, one move and up with rising event times, then an idle so anything the gesture
        // posted runs.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The user's answer to the write-settings permission, kept by the device as an app op.
     */
    private static void allowWriteSettings(boolean allowed) {
        Context context = RuntimeEnvironment.getApplication();
        // MODE_ERRORED marks the grant as refused.
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OP_WRITE_SETTINGS,
                android.os.Process.myUid(), context.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    private static int brightness() {
        // Reads the system brightness, or -1 when it was never set.
        return Settings.System.getInt(RuntimeEnvironment.getApplication().getContentResolver(), "screen_brightness", -1);
    }

    private static void setBrightness(int value) {
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "screen_brightness", value);
    }

    @Test
    public void leftHalfDragAsksForTheSettingsPermissionFirst() {
        allowWriteSettings(false);
        VideoPlayActivity1 activity = player(folderIntent(0)).get();
        setBrightness(100);
        int shown = ShadowDialog.getShownDialogs().size();
        View screen = activity.findViewById(R.id.main_layout);
        // A first gesture moves up the left side and drag adds a second, so a brightness change is
        // attempted twice while writing is refused.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 300, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 51, 250, 0));
        drag(screen, 51, 250, 52, 200);
        // Nothing was written, and the two attempts raise only one dialog.
        assertEquals(100, brightness());
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Its positive button opens the system screen for granting write-settings access.
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void leftHalfDragStepsTheBrightnessWithinItsBounds() {
        allowWriteSettings(true);
        View screen = player(folderIntent(0)).get().findViewById(R.id.main_layout);
        setBrightness(100);
        // Each 50 px upward drag on the left raises brightness by 10 and a downward one lowers it
        // by 10; 245 + 10 reaches 255, which then stays, and a downward drag from 10 leaves it at
        // 10.
        drag(screen, 50, 300, 51, 250);
        assertEquals(110, brightness());
        drag(screen, 50, 250, 51, 300);
        assertEquals(100, brightness());
        setBrightness(245);
        drag(screen, 50, 300, 51, 250);
        assertEquals(255, brightness());
        drag(screen, 50, 300, 51, 250);
        assertEquals(255, brightness());
        setBrightness(10);
        drag(screen, 50, 250, 51, 300);
        assertEquals(10, brightness());
    }

    @Test
    public void rightHalfDragStepsTheVolumeByTheDragLength() {
        VideoPlayActivity1 activity = player(folderIntent(0)).get();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float height = activity.getResources().getDisplayMetrics().heightPixels;
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        // The screen height split into 3 × max steps, plus one pixel so that a drag of two steps
        // crosses two whole step boundaries.
        float oneStep = height / (max * 3f) + 1;
        View screen = activity.findViewById(R.id.main_layout);
        float right = activity.getResources().getDisplayMetrics().widthPixels - 10;
        // Dragging up two steps raises volume 2 to 4; dragging down ten steps from 4 would give -6
        // and stops at 0, which swaps in the muted icon.
        drag(screen, right, 300, right + 1, 300 - 2 * oneStep);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        drag(screen, right, 100, right + 1, 100 + 10 * oneStep);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.drawable.volume_off, imageOf(activity, R.id.volume));
    }

    @Test
    public void horizontalDragSeeks() {
        VideoPlayActivity1 activity = player(folderIntent(0)).get();
        // A 20 px drag to the right seeks to 1000 ms, 50 ms per pixel; 10 px back gives 1000 - 500
        // = 500 ms. The 1 px vertical change keeps the gesture horizontal.
        drag(activity.findViewById(R.id.main_layout), 100, 200, 120, 201);
        assertEquals(1000, playerOf().getCurrentPosition(), 100);
        drag(activity.findViewById(R.id.main_layout), 120, 200, 110, 201);
        assertEquals(500, playerOf().getCurrentPosition(), 150);
    }

    @Test
    public void pinchResizesThePictureAndShowsTheZoom() {
        VideoPlayActivity1 activity = player(folderIntent(0)).get();
        View screen = activity.findViewById(R.id.main_layout);
        View surface = activity.findViewById(R.id.SurfaceView);
        int width = surface.getWidth();
        MotionEvent.PointerProperties[] pointers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        pointers[1].id = 1;
        screen.dispatchTouchEvent(pinch(0, MotionEvent.ACTION_DOWN, pointers, 1, 60));
        // Adds the second pointer, index 1 shifted into the action's pointer-index bits, at a 200
        // px span.
        screen.dispatchTouchEvent(pinch(10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), pointers, 2, 60));
        // The detector starts scaling on the first move past its slop and scales on the next.
        screen.dispatchTouchEvent(pinch(20, MotionEvent.ACTION_MOVE, pointers, 2, 40));
        screen.dispatchTouchEvent(pinch(30, MotionEvent.ACTION_MOVE, pointers, 2, 10));
        TextView zoom = activity.findViewById(R.id.zoom_percentage);
        assertEquals(View.VISIBLE, zoom.getVisibility());
        // The scaling step runs from a 240 to a 300 px span, so the surface grows by 300/240 =
        // 1.25; the label shows the new width divided by 10 and rounded, followed by a percent
        // sign.
        int zoomed = (int) (width * 300f / 240f);
        assertEquals(zoomed, VideoPlayActivity1.mRootParam1.width);
        assertEquals(Math.round(zoomed / 10.0) + "%", zoom.getText().toString());
    }

    @Test
    public void surfaceLayoutWithoutARatioFollowsTheVideo() {
        VideoPlayActivity1 activity = player(folderIntent(0)).get();
        // The device's decoder reports the picture's size.
        ReflectionHelpers.setField(shadowOf(playerOf()), "videoWidth", 1280);
        ReflectionHelpers.setField(shadowOf(playerOf()), "videoHeight", 720);
        // Ratio 0 with the scale layout: width fills the screen and height follows 1280:720, so a
        // 320 px wide screen gives 180 px.
        VideoPlayActivity1.surfaceView.setVideoLayout(ResizeSurfaceView1.VIDEO_LAYOUT_SCALE, 0);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(screenWidth, VideoPlayActivity1.mRootParam1.width);
        assertEquals((int) (screenWidth / (1280 / 720f)), VideoPlayActivity1.mRootParam1.height);
    }

    private static MotionEvent pinch(long time, int action, MotionEvent.PointerProperties[] pointers, int count, float inset) {
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = inset;
        // The second pointer sits at 320 - inset, giving a span of 320 - 2 × inset: 60 gives 200,
        // 40 gives 240, 10 gives 300; with one pointer both x values equal inset.
        coords[1].x = inset + (count == 2 ? 400 - 2 * inset - 80 : 0);
        coords[0].y = coords[1].y = 300;
        return MotionEvent.obtain(0, time, action, count, pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void fullScreenButtonSwitchesOrientation() {
        VideoPlayActivity1 activity = player(folderIntent(0)).get();
        activity.findViewById(R.id.fullscreeen_layout).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        // Each click flips between sensor landscape and sensor portrait, and changes the icon with
        // it.
        assertEquals(R.drawable.full_screen, imageOf(activity, R.id.fullscreen));
        activity.findViewById(R.id.fullscreeen_layout).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(R.drawable.portrait, imageOf(activity, R.id.fullscreen));
    }

    /**
     * Turns the device upside down in portrait, as its accelerometer reports it.
     */
    private static int requestedAfterTurningUpsideDown(String autoRotate) {
        preferences1.saveSettings(RuntimeEnvironment.getApplication(), "AUTO_ROTATED1", autoRotate);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        // An empty file list is used so the check does not depend on a video playing.
        VideoPlayActivity1 activity = Robolectric.buildActivity(VideoPlayActivity1.class, new Intent()
                .putExtra("type", "file").putExtra("position", 0).putExtra("data", new ArrayList<Video_Data1>())).setup().get();
        // Gravity of -9.8 on the y axis is what a phone held upside down in portrait reports.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0, -9.8f, 0}).build());
        return activity.getRequestedOrientation();
    }

    @Test
    public void autoRotateFollowsTheSensorOnlyWhenSet() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, requestedAfterTurningUpsideDown("0"));
        // With AUTO_ROTATED1 "0" the sensor event requests sensor portrait, while "1" leaves the
        // orientation unspecified.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, requestedAfterTurningUpsideDown("1"));
    }

    @Test
    public void leavingSavesTheLastPlayedVideo() {
        ActivityController<VideoPlayActivity1> controller = player(folderIntent(2));
        controller.pause();
        Context context = RuntimeEnvironment.getApplication();
        // Pausing stores the title, bucket, position and group as strings, and the path of the
        // current video.
        assertEquals("city.mp4", preferences1.getSettings(context, "last_played_video"));
        assertEquals("Movies", preferences1.getSettings(context, "last_bucket"));
        assertEquals("2", preferences1.getSettings(context, "LAST_POSITON1"));
        assertEquals("0", preferences1.getSettings(context, "LAST_GROUP_POSITON1"));
        assertEquals(folder.get(2).path, preferences1.getSettings(context, "LAST_VIDEO_PATH1"));
        controller.stop().destroy();
        // Destroying the screen shuts down its scheduled executor.
        assertTrue(controller.get().myScheduledExecutorService.isShutdown());
    }

    @Test
    public void leavingAfterTheLastVideoEndedSavesThatVideo() {
        ActivityController<VideoPlayActivity1> controller = player(folderIntent(2));
        idleFor(180000);
        controller.pause();
        Context context = RuntimeEnvironment.getApplication();
        // Once the last video has ended, the saved position stays at 2 with city's path, not one
        // past the end.
        assertEquals("2", preferences1.getSettings(context, "LAST_POSITON1"));
        assertEquals(folder.get(2).path, preferences1.getSettings(context, "LAST_VIDEO_PATH1"));
    }

    @Test
    public void aVideoThatCannotPlayIsReportedAndOkMovesOn() {
        // A path in the temporary folder where nothing was created, so this entry cannot play.
        folder.get(0).path = new File(storage.getRoot(), "broken.mp4").getAbsolutePath();
        player(folderIntent(0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This video can't play", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK moves on to the next entry, beach at index 1, and plays it.
        assertEquals(DataSource.toDataSource(folder.get(1).path), shadowOf(playerOf()).getDataSource());
        assertTrue(playerOf().isPlaying());
    }

    @Test
    public void durationsShowHoursOnlyWhenThereAreAny() {
        // 59999 ms truncates to 59 s; 3725000 ms is 1 h 2 min 5 s, where hours appear unpadded and
        // minutes and seconds keep two digits.
        assertEquals("00:59", VideoPlayActivity1.getDuration(59999));
        assertEquals("01:05", VideoPlayActivity1.getDuration(65000));
        assertEquals("1:02:05", VideoPlayActivity1.getDuration(3725000));
    }
}
