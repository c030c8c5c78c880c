/*
 * Robolectric tests of the player screen Extra_activiry1, driving its lifecycle through an
 * ActivityController and checking its static MediaPlayer through Robolectric's media-player
 * shadow. Setup registers a 20-second file, starts the activity and fires surfaceCreated on every
 * registered callback; tests then idle the main looper so posted work runs. They cover playback
 * start, a background-and-return cycle with final release, five-second skips held to the ends, the
 * orientation toggle, the two-second hiding of the controls and seeking from the progress bar.
 */
package video.player.maxhdvideoplayer.Extra1;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import video.player.maxhdvideoplayer.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Extra_activiry1Test {

    /**
     * The same controller drives every lifecycle step, so activity stays the one instance across
     * restart.
     */
    ActivityController<Extra_activiry1> controller;
    Extra_activiry1 activity;

    @Before
    public void setUp() {
        // The device's player knows the screen's file in the device's storage: 20 s long.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Environment.getExternalStorageDirectory().getPath()
                + "/Movies/abcdefd/MyVideo1454472652.mp4"), new ShadowMediaPlayer.MediaInfo(20000, 0));
        // setup() takes the activity through create, start, resume and visible in one call.
        controller = Robolectric.buildActivity(Extra_activiry1.class).setup();
        activity = controller.get();
        createSurface();
    }

    /**
     * The device's part: a surface is made when the screen shows, and again when the user comes
     * back to it.
     */
    private void createSurface() {
        SurfaceView surface = activity.findViewById(R.id.SurfaceView);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Runs tasks posted to the main looper, such as preparation callbacks and progress
        // updates.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsItsFile() {
        // The player is a static field, so it is read from the class, not the instance.
        assertTrue(Extra_activiry1.mediaPlayer.isPlaying());
        // The seek bar's maximum equals the file's duration in milliseconds.
        assertEquals(20000, ((SeekBar) activity.findViewById(R.id.progress)).getMax());
    }

    @Test
    public void comingBackKeepsPlayingAndClosingReleasesThePlayer() {
        // The device's player refuses a call that its state does not allow.
        shadowOf(Extra_activiry1.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // A full trip to the background and back, which must neither finish the activity nor stop
        // playback.
        controller.pause().stop();
        controller.restart().start().resume();
        createSurface();
        assertFalse(activity.isFinishing());
        // Captured before destroy so the state check afterwards looks at this same player.
        MediaPlayer player = Extra_activiry1.mediaPlayer;
        assertTrue(player.isPlaying());
        controller.pause().stop().destroy();
        // Destroy must also shut down the scheduled executor, or its tasks would outlive the
        // screen.
        assertTrue(activity.myScheduledExecutorService.isShutdown());
        // END is the shadow state after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void forwardAndBackwardMoveFiveSecondsWithinTheVideo() {
        View forward = activity.findViewById(R.id.btn_forward), backward = activity.findViewById(R.id.btn_backword);
        forward.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One forward click moves from 0 to 5000 ms, within a 100 ms tolerance.
        assertEquals(5000, Extra_activiry1.mediaPlayer.getCurrentPosition(), 100);
        backward.performClick();
        // From 5000 the first click reaches 0 and the second would give -5000, so the position
        // must stop at 0.
        backward.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, Extra_activiry1.mediaPlayer.getCurrentPosition(), 100);
        // From 17000 a skip would give 22000, so the position must stop exactly at the 20000 ms
        // duration.
        Extra_activiry1.mediaPlayer.seekTo(17000);
        shadowOf(Looper.getMainLooper()).idle();
        forward.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20000, Extra_activiry1.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void fullScreenButtonFlipsTheOrientation() {
        activity.findViewById(R.id.fullscreen).performClick();
        // The first click turns portrait into landscape and the second turns it back.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        activity.findViewById(R.id.fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void aTapShowsTheControlsForTwoSeconds() {
        View controls = activity.findViewById(R.id.bottom_control);
        // A tap on the parent view shows both the bottom controls and the title bar.
        activity.findViewById(R.id.parentview).performClick();
        assertEquals(View.VISIBLE, controls.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_container).getVisibility());
        // Still visible at 1900 ms and hidden by 2100 ms, so the hide delay falls between them,
        // near two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(View.VISIBLE, controls.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // INVISIBLE rather than GONE, so the controls keep their layout space.
        assertEquals(View.INVISIBLE, controls.getVisibility());
    }

    @Test
    public void draggingTheProgressBarSeeks() {
        SeekBar progress = activity.findViewById(R.id.progress);
        // Calls the listener directly with fromUser true, as a drag would, then checks the player
        // reached 12000 ms.
        shadowOf(progress).getOnSeekBarChangeListener().onProgressChanged(progress, 12000, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12000, Extra_activiry1.mediaPlayer.getCurrentPosition(), 100);
    }
}
