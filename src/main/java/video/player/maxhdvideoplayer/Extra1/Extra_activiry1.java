/*
 * Plays one video file from external storage on a SurfaceView, with on-screen controls for
 * seeking, rotating and showing or hiding the control bars. onCreate wires the views and the
 * MediaPlayer, surfaceCreated prepares the player, and onPrepared starts playback plus a
 * background thread that moves both progress bars each second. A one-thread scheduler posts a
 * message every 200 ms to a Handler on the main thread, which refreshes the time labels. The
 * player and several views sit in static fields so static helpers can toggle control visibility;
 * onDestroy stops the scheduler and releases the player.
 */
package video.player.maxhdvideoplayer.Extra1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Display;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.IllegalFormatConversionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import video.player.maxhdvideoplayer.R;
import video.player.maxhdvideoplayer.Utils1.Utils1;

@SuppressLint("RtlHardcoded")
public class Extra_activiry1 extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, View.OnClickListener, Runnable {
    public static ImageView ivStart, vol_image, bright_image;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 1;
    public static final int CURRENT_STATE_PREPAREING = 0;
    public static final String LOGTAG = "CUSTOM_VIDEO_PLAYER";
    /**
     * Starts at -1, is set to CURRENT_STATE_PREPAREING in surfaceCreated and to
     * CURRENT_STATE_PLAYING in onPrepared; updateStartImage reads it to pick the pause or play
     * icon.
     */
    public static int CURRENT_STATE = -1;
    ImageView ivBack, ivThumb;
    TextView tvTitle, tvTimeTotal1, tvTimeTotal11;
    RelativeLayout rlParent;
    public static LinearLayout llBottomControl;
    public static LinearLayout llTitleContainer;
    SurfaceHolder surfaceHolder;
    Display currentDisplay1;
    boolean isLandscape = false;
    ImageView rotate;
    private int currentPosition;
    private String url;
    private String title;
    private String thumb;
    public static boolean ifShowTitle = false;
    public static Activity fa;
    ScheduledExecutorService myScheduledExecutorService;
    SeekBar skProgress12, skProgress1;
    TextView tvTimeCurrent11,tvTimeCurrent1;
    public static ResizeSurfaceView1 surfaceView;
    public static RelativeLayout.LayoutParams mRootParam;
    public static MediaPlayer mediaPlayer;
    public static String uuid;
    public static RelativeLayout rlForward;
    public static Handler mHandler = new Handler();
    public static Runnable mRunnable;
    ImageView ivFullScreen1, ivCover;
    private boolean ifMp3 = false;
    ImageButton forward,backword,next,previous;
    public static SeekBar seekBar, seekbar_vol;
    private static ImageView.ScaleType speScalType = null;

    /**
     * Created while the activity is constructed on the main thread, so its messages run there and
     * mediaPlayerMonitor may touch views.
     */
    Handler monitorHandler = new MonitorHandler();

    /**
     * Set only after prepare() succeeds, so a surface recreated later does not prepare the player
     * a second time.
     */
    boolean readyToPlay = false;

    /**
     * Both seek steps are in milliseconds, so each button moves five seconds.
     */
    private int seekBackwardTime = 5000;
    private int seekForwardTime = 5000;

    int videoHeight = 0;
    int videoWidth = 0;
    private ScaleGestureDetector mScaleGestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test);
        // setStatusBarColor exists from API 21, and the status bar color only shows while
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window1 = getWindow();
            window1.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window1.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));
        }
        // Order matters: setdata and seekBarProgresschanged use the views, scheduler and player
        // that init creates.
        intentData();
        init();
        setdata();
        seekBarProgresschanged();

    }

    @SuppressLint("NewApi")
    public void intentData() {

    }


    @SuppressWarnings("deprecation")
    public void init() {

        fa = this;

        surfaceView = (ResizeSurfaceView1) findViewById(R.id.SurfaceView);
        surfaceHolder = surfaceView.getHolder();
        // Registering the callback is what leads to surfaceCreated, where the player is prepared.
        surfaceHolder.addCallback(this);

        rlForward = (RelativeLayout) findViewById(R.id.forward);
        rlForward.setVisibility(View.GONE);

        mRootParam = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();

        ivStart = (ImageView) findViewById(R. id.start);
        ivFullScreen1 = (ImageView) findViewById(R.id.fullscreen);
        skProgress1 = (SeekBar)findViewById(R.id.progress );
        skProgress12 = (SeekBar)findViewById(R.id.progress1 );
        tvTimeCurrent11 = (TextView) findViewById(R.id.current);
        tvTimeTotal11 = (TextView) findViewById(R.id.total);
        tvTimeCurrent1 = (TextView) findViewById(R.id.current1);
        tvTimeTotal1 = (TextView) findViewById(R.id.total1);
        llBottomControl = (LinearLayout) findViewById(R.id.bottom_control);
        tvTitle = (TextView) findViewById(R.id.title);
        ivBack = (ImageView) findViewById(R.id. back);
        ivThumb = (ImageView) findViewById(R.id. thumb);
        rlParent = (RelativeLayout) findViewById(R. id.parentview);
        llTitleContainer = (LinearLayout)findViewById(R.id.title_container);


        previous = (ImageButton)findViewById(R.id.btn_pre);
        next = (ImageButton)findViewById(R.id.btnNext);
        forward = (ImageButton)findViewById(R.id.btn_forward);
        backword = (ImageButton)findViewById(R.id.btn_backword);
        bright_image = (ImageView) findViewById(R.id.brightness);
        seekBar = (SeekBar) findViewById(R.id.broght_seek);

        vol_image = (ImageView) findViewById(R.id.volume);
        seekbar_vol = (SeekBar) findViewById(R.id.volume_seek);

        rotate = (ImageView) findViewById(R.id.ratio);

        // A single thread is enough because it only runs MonitorTickTask.
        myScheduledExecutorService = Executors.newScheduledThreadPool(1);
        mediaPlayer = new MediaPlayer();
        try {
            // If setting the source throws, the message is logged and the activity finishes;
            // finish() does not leave init, so the listeners below are still attached.
            mediaPlayer.setDataSource(Environment.getExternalStorageDirectory().getPath() + "/Movies/abcdefd/MyVideo1454472652.mp4");
            Log.d("TAG", "init1233: "+Environment.getExternalStorageDirectory().getPath().toString()+"/screencast/2016-03-22-10-54-37.mp4");
        } catch (Exception e) {
            Log.v(LOGTAG, e.getMessage());
            this.finish();
        }
        // Listeners are attached before surfaceCreated can call prepare(), so onPrepared is in
        // place when the player becomes ready.
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        currentDisplay1 = getWindowManager().getDefaultDisplay();
    }

    /**create onclick and method one by one**/
    public void setdata() {

        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The volume bar's range is the music stream's own maximum, so a progress value maps
        // one-to-one to a volume step.
        seekbar_vol.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));

        skProgress12.setProgress(0);
        skProgress1.setProgress(0);

        // First tick after 200 ms, then 200 ms after each tick ends; the tick runs on the executor
        // thread, so it only posts a message.
        myScheduledExecutorService.scheduleWithFixedDelay(new MonitorTickTask(), 200, 200, TimeUnit.MILLISECONDS);

        ivBack.setOnClickListener(this);
        next.setOnClickListener(this);
        previous.setOnClickListener(this);
        forward.setOnClickListener(this);
        backword.setOnClickListener(this);
        ivFullScreen1.setOnClickListener(this);
        rlParent.setOnClickListener(this);
    }

    public void seekBarProgresschanged() {
        // Only skProgress1 seeks the player; skProgress12 just shows progress.
        skProgress1.setOnSeekBarChangeListener(new SeekBarProgressListener());
    }
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The new holder is handed to the player on every surface creation, including after the
        // screen is recreated.
        mediaPlayer.setDisplay(holder);
        // Coming back to the screen creates a new surface for a player that is already prepared:
        // it only gets the new display.
        if (readyToPlay) {
            return;
        }
        CURRENT_STATE = CURRENT_STATE_PREPAREING;
        try {
            // prepare() blocks until the source is ready; if it throws, the activity finishes and
            // playback never starts.
            mediaPlayer.prepare();
            readyToPlay = true;
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Both accessors read the static surfaceView, so they work only after init has run.
     */
    public static int getSurfaceViewWidth()
    {
        return  surfaceView.getWidth();
    }
    public static int getSurfaceViewHeight()
    {
        return surfaceView.getHeight();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onCompletion(MediaPlayer mp) {


    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Only two error kinds are logged; returning false tells MediaPlayer the error was not
        // handled, so it goes on to call onCompletion.
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            Log.v(LOGTAG, "Media Error, Server Died " + extra);
        } else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
            Log.v(LOGTAG, "Media Error, Error Unknown " + extra);
        }
        return false;
    }
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        videoWidth = mp.getVideoWidth();
        videoHeight = mp.getVideoHeight();
        CURRENT_STATE = CURRENT_STATE_PLAYING;
        // Both bars span the duration in ms, so any progress value is a playback position in ms
        // that can be passed to seekTo.
        skProgress1.setMax(mp.getDuration());
        skProgress12.setMax(mp.getDuration());
        mp.start();
        // Starts run() on its own thread to push the position into both progress bars once a
        // second.
        new Thread(this).start();
        ivStart.setVisibility(View.GONE);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

    }

    @Override
    public void onClick(View v) {
        // Each control is told apart by view id; the next, previous and start branches only log or
        // do nothing.
        int id = v.getId();
        if (id == R.id.back) {
            Log.e("next", "next");

            onBackPressed();
        }
        else  if (id == R.id.start) {

        }
        else if (id == R.id.btnNext) {
            Log.e("next", "next");
        }
        else if (id == R.id.btn_pre) {
            Log.e("next", "next");
        }
        else if (id == R.id.btn_forward) {
            if (mediaPlayer != null) {
                // get current song position
                currentPosition = mediaPlayer.getCurrentPosition();
                // check if seekForward time is lesser than song duration
                if (currentPosition + seekForwardTime <= mediaPlayer.getDuration()) {
                    // forward song
                    mediaPlayer.seekTo(currentPosition + seekForwardTime);
                } else {
                    // forward to end position
                    mediaPlayer.seekTo(mediaPlayer.getDuration());
                }
            }
        }else if (id == R.id.btn_backword) {
            if (mediaPlayer != null) {
                // get current song position
                currentPosition = mediaPlayer.getCurrentPosition();
                // check if seekBackward time is greater than 0 sec
                if (currentPosition - seekBackwardTime >= 0) {
                    // backward song
                    mediaPlayer.seekTo(currentPosition - seekBackwardTime);
                } else {
                    // backward to starting position
                    mediaPlayer.seekTo(0);
                }
            }

        }
        else if (id == R.id.fullscreen) {
            // isLandscape starts false, so the first tap asks for landscape; the flag flips after
            // each request.
            if (isLandscape) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            isLandscape = !isLandscape;

        }
        else if (id == R.id.parentview) {
            // The dismiss task must exist before the toggle, because the toggle posts mRunnable.
            startDismissControlViewTimer();
            onClickToggleClear();
        }
    }

    /**
     * Only creates the task; onClickToggleClear is what posts it.
     */
    public static void startDismissControlViewTimer() {
        mRunnable = new DismissControlTask();
    }

    static class DismissControlTask implements Runnable {

        @Override
        public void run() {
            dismissControlView();
        }
    }

    public static void dismissControlView() {
        llBottomControl.setVisibility(View.INVISIBLE);
        llTitleContainer.setVisibility(View.INVISIBLE);
        ivStart.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The time-label ticks and the player end with the screen.
        myScheduledExecutorService.shutdownNow();
        if (mediaPlayer != null) {
            // Nulling the static field ends the run() loop and makes the monitor skip, since both
            // check it for null.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * If the bottom bar is visible, all controls are hidden; otherwise they are shown and a hide
     * is scheduled after 2000 ms. Any pending hide is removed first, so each tap restarts the
     * two-second countdown.
     */
    public static void onClickToggleClear() {
        if(llBottomControl.getVisibility() == View.VISIBLE){
            updateStartImage();
            llBottomControl.setVisibility(View.INVISIBLE);

            llTitleContainer.setVisibility(View.INVISIBLE);
            ivStart.setVisibility(View.INVISIBLE);

        } else {
            updateStartImage();
            ivStart.setVisibility(View.VISIBLE);

            llBottomControl.setVisibility(View.VISIBLE);
            llTitleContainer.setVisibility(View.VISIBLE);
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, 2000);
        }
    }
    public static void updateStartImage() {
        if (CURRENT_STATE == CURRENT_STATE_PLAYING) {
            ivStart.setImageResource(R.drawable. click_video_pause_selector);
        } else {
            ivStart.setImageResource(R. drawable.click_video_play_selector);
        }
    }
    /**
     * Loops while the player exists and the last read position is below the duration, sleeping one
     * second per step. Any exception, such as calling a released player, ends the thread.
     */
    public void run() {
        if (mediaPlayer != null) {
            int position = mediaPlayer.getCurrentPosition();
            int duration = mediaPlayer.getDuration();
            while (mediaPlayer != null && position < duration) {
                try {
                    Thread.sleep(1000);

                    position = mediaPlayer.getCurrentPosition();
                    // setProgress here comes from code, not the user, so the seek listener does
                    // not seek back to this value.
                    skProgress1.setProgress(position);
                    skProgress12.setProgress(position);
                } catch (InterruptedException ex) {
                    return;
                } catch (Exception e) {
                    return;
                }
            }
        }
    }

    /**
     * Runs on the main thread from MonitorHandler and updates the labels only while the player is
     * playing.
     */
    private void mediaPlayerMonitor()
    {
        try
        {
            if (mediaPlayer != null && mediaPlayer.isPlaying())
            {
                int duration = mediaPlayer.getDuration();
                int mediaPosition = mediaPlayer.getCurrentPosition();
                // Example: at 125400 ms, (int)125.4 = 125 and 125 % 60 = 5 seconds; 125400 / 60000
                // = 2.09 gives 2 minutes, shown as "02 : 05 ". Minutes wrap at 60, so hours are
                // not shown.
                int seconds = (int) (mediaPosition / 1000.0f) % 60;
                int minutes = (int)((mediaPosition / (1000.0f * 60)) % 60);
                tvTimeCurrent11.setText(String.format(String.format("%02d : %02d ", minutes, seconds)));
                tvTimeTotal11.setText(Utils1.stringForTime(mediaPlayer.getDuration()));
                tvTimeCurrent1.setText(String.format(String.format("%02d : %02d ", minutes, seconds)));
                tvTimeTotal1.setText(Utils1.stringForTime(mediaPlayer.getDuration()));


            }
        }
        catch (IllegalFormatConversionException ex)
        {
        }
    }
    class MonitorHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            mediaPlayerMonitor();
        }
    }

    class MonitorTickTask implements Runnable
    {
        public void run()
        {
            // Hands each tick from the executor thread to the main-thread handler.
            monitorHandler.sendMessage(monitorHandler.obtainMessage());
        }
    }
    class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            try {

                if (mediaPlayer != null) {
                    // Only drags by the user seek; updates from run() arrive with fromUser false
                    // and are ignored.
                    if (fromUser) {
                        Log.e("progressdvvvddsdsdsdsv", String.valueOf(progress));
                        int durationMS = mediaPlayer.getDuration();
                        int currentPositionMS = mediaPlayer.getCurrentPosition();

                        Log.e("musictimeghsufeghh", String.valueOf(durationMS + "  " + currentPositionMS));
                        // progress is already in ms because the bar's max is the duration.
                        mediaPlayer.seekTo(progress);
                        // Updates the current-time label at once instead of waiting for the next
                        // 200 ms tick.
                        tvTimeCurrent11.setText(Utils1.stringForTime(progress));
                    }
                }
                else if (mediaPlayer == null) {
                }
            }catch(Exception e){
                Log.e("seek bar","" + e);
            }
        }
    }
}
