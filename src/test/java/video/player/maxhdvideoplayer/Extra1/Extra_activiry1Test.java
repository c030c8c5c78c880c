package video.player.maxhdvideoplayer.Extra1;

import android.content.pm.ActivityInfo;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import video.player.maxhdvideoplayer.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Extra_activiry1Test {

    Extra_activiry1 activity;

    @Before
    public void setUp() {
        // The device's player knows the screen's fixed file: 20 s long.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/storage/emulated/0/Movies/abcdefd/MyVideo1454472652.mp4"),
                new ShadowMediaPlayer.MediaInfo(20000, 0));
        activity = Robolectric.buildActivity(Extra_activiry1.class).setup().get();
        SurfaceView surface = activity.findViewById(R.id.SurfaceView);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsItsFile() {
        assertTrue(Extra_activiry1.mediaPlayer.isPlaying());
        assertEquals(20000, ((SeekBar) activity.findViewById(R.id.progress)).getMax());
    }

    @Test
    public void forwardAndBackwardMoveFiveSecondsWithinTheVideo() {
        View forward = activity.findViewById(R.id.btn_forward), backward = activity.findViewById(R.id.btn_backword);
        forward.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5000, Extra_activiry1.mediaPlayer.getCurrentPosition(), 100);
        backward.performClick();
        backward.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, Extra_activiry1.mediaPlayer.getCurrentPosition(), 100);
        Extra_activiry1.mediaPlayer.seekTo(17000);
        shadowOf(Looper.getMainLooper()).idle();
        forward.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20000, Extra_activiry1.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void fullScreenButtonFlipsTheOrientation() {
        activity.findViewById(R.id.fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        activity.findViewById(R.id.fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void aTapShowsTheControlsForTwoSeconds() {
        View controls = activity.findViewById(R.id.bottom_control);
        activity.findViewById(R.id.parentview).performClick();
        assertEquals(View.VISIBLE, controls.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_container).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(View.VISIBLE, controls.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.INVISIBLE, controls.getVisibility());
    }

    @Test
    public void draggingTheProgressBarSeeks() {
        SeekBar progress = activity.findViewById(R.id.progress);
        shadowOf(progress).getOnSeekBarChangeListener().onProgressChanged(progress, 12000, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12000, Extra_activiry1.mediaPlayer.getCurrentPosition(), 100);
    }
}
