/*
 * Full-screen video player activity that builds a playlist from its launch extras and plays it
 * entry by entry through one MediaPlayer drawn on a resizable SurfaceView. Touch gestures, a
 * five-band equalizer, a lock overlay, pinch zoom and four aspect modes sit on top of the video.
 * onCreate calls intentData, which picks the list and start index and then calls init to bind
 * views, create the player and equalizer, and start a one-second monitor tick. Playback begins in
 * surfaceCreated, and completion, next, previous and error dialogs move the shared position index.
 * The player, control views and the auto-hide handler and runnable are static so the static
 * helpers can reach them. Progress per list index is saved to preferences1 and read back to offer
 * a resume.
 */
package video.player.maxhdvideoplayer.Ui.Activityes1;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.IllegalFormatConversionException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import video.player.maxhdvideoplayer.Extra1.ConnectionDetector1;
import video.player.maxhdvideoplayer.Extra1.Constant1;
import video.player.maxhdvideoplayer.Extra1.ResizeSurfaceView1;
import video.player.maxhdvideoplayer.Extra1.preferences1;
import video.player.maxhdvideoplayer.Model1.Video_Data1;
import video.player.maxhdvideoplayer.R;
import video.player.maxhdvideoplayer.Utils1.Utils1;
import video.player.maxhdvideoplayer.widgets1.VerticalSeekBar1;

/**
 * The activity is the callback target for MediaPlayer events, surface lifecycle, the five
 * equalizer seek bars and the Thread tasks started after each track change, which all use this
 * activity as their Runnable.
 */
public class VideoPlayActivity1 extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, Runnable, SeekBar.OnSeekBarChangeListener {

    /**
     * Log tag used by onError and by the URL and playfunction failure paths.
     */
    public static final String LOGTAG = "CUSTOM_VIDEO_PLAYER";
    /**
     * Pixel width below which a pinch-zoom step is rejected and the zoom base is reset to the
     * surface's current size.
     */
    static final int MIN_WIDTH = 300;
    /**
     * Orientation codes held in mOrientation by the sensor listener in onResume and passed to
     * changeRotation; mOrientation starts at -1, meaning no reading yet.
     */
    private static final int ORIENTATION_PORTRAIT_NORMAL = 1;
    private static final int ORIENTATION_PORTRAIT_INVERTED = 2;
    private static final int ORIENTATION_LANDSCAPE_NORMAL = 3;
    private static final int ORIENTATION_LANDSCAPE_INVERTED = 4;
    /**
     * These views are static so the static helpers updateStartImage, onClickToggleClear and
     * dismissControlView can reach them; init assigns them again each time a new instance starts.
     */
    public static ImageView ivStart, ivunlock_view, ivlock_view;
    /**
     * The single shared player. onBackPressed and onDestroy release it and set it to null, and
     * several methods test for null before use.
     */
    public static MediaPlayer mediaPlayer1;
    public static LinearLayout llBottomControl, layout_equilizer;
    public static RelativeLayout llTitleContainer, rel_transpernt_view;
    /**
     * Main-thread handler for the auto-hide countdown. Callers restart the countdown by removing
     * mRunnable and posting it again after WaitingTime1.
     */
    public static Handler mHandler = new Handler();
    /**
     * Lock state, reset to false in onCreate. While true, single taps do not toggle the controls
     * and onResume does not start the orientation listener.
     */
    public static boolean isLockEnable1 = false;
    /**
     * Hides the controls when it fires; created by startDismissControlViewTimer during init.
     */
    public static Runnable mRunnable;
    public static ResizeSurfaceView1 surfaceView;
    public static SeekBar seekBar;
    public static ImageView bright_image;
    public static SeekBar seekbar_vol, skProgress, skProgress1;
    public static ImageView vol_image;
    public static RelativeLayout rlForward;
    public static TextView forward_text;
    public static Activity fa;
    /**
     * Layout params of the surface view, fetched in playfunction; the aspect modes, fullscreen
     * toggle and pinch zoom write their width and height.
     */
    public static FrameLayout.LayoutParams mRootParam1;
    public static FrameLayout native_ads;
    /**
     * Vertical bars for equalizer band indexes 0 to 4; onProgressChanged tells them apart by view
     * id.
     */
    static VerticalSeekBar1 seekbar11;
    static VerticalSeekBar1 seekbar22;
    static VerticalSeekBar1 seekbar33;
    static VerticalSeekBar1 seekbar44;
    static VerticalSeekBar1 seekbar55;
    /**
     * Amount added or taken per brightness move, on the 0 to 255 scale of Screen.Brightness.
     */
    final int BRIGHTNESS_STEP = 10;
    /* Equalizer preset names, in preset order */
    String[] presetNames = {"Normal", "Classic", "Dance", "Flat", "Folk", "Heavy Metal", "Hip Hop", "Jazz", "Pop", "Rock"};
    String TAG = "video_view_activity";
    /**
     * Milliseconds the controls stay visible after the last interaction before mRunnable hides
     * them.
     */
    public int WaitingTime1 = 3000;
    /**
     * Gson type token for a List of Video_Data1, built from VideoListType.
     */
    Type arry_type = new VideoListType().getType();
    ProgressBar app_video_loading;
    FrameLayout main_layout;
    ImageView backword, rotate, forward;
    LinearLayout fullscreen_layout, pre_layout, play_layout, next_layout, scale_layout, lin_equalizer;
    Equalizer equalizer;
    short band;
    /**
     * Band levels read back from the equalizer after a preset is chosen, one slot per bar.
     */
    int[] bandValue;
    /**
     * Lowest and highest band level reported by the equalizer; bar progress is the level minus
     * mineq1.
     */
    short mineq1, maxeq;
    private SeekBar[] bandSeekBars = new SeekBar[5];
    LayoutInflater infalter;
    FrameLayout rlParent;
    ImageView ivBack;
    TextView tvTitle, tvTimeCurrent, tvTimeTotal, tvTimeCurrent1, tvTimeTotal1;
    SurfaceHolder surfaceHolder;

    /**
     * Aspect mode used by the next press of the scale button, cycling 0, 1, 2, 3 and back to 0 in
     * setVideDisplay.
     */
    int count = 0;

    Spinner spinnerGo;
    TextView zoom_percentage;
    /**
     * Running zoom value shown as a percentage while pinching.
     */
    double mScaleFactor1;
    ConnectionDetector1 cd;
    /**
     * Gesture mode gates. All are true while no finger is down; the first move that picks a mode
     * clears the others, so one drag controls only brightness, volume or seeking until ACTION_UP
     * sets all three true again.
     */
    boolean volume = true, brightness = true, forward1 = true;
    public ArrayList<Video_Data1> data = new ArrayList<>();
    /**
     * Index into Constant1.groups, kept as a string; saved in onPause as the last group position.
     */
    String group_pos = "0";
    ArrayList<String> spinData = new ArrayList<>();
    /**
     * Single-thread scheduler that drives the once-a-second progress update; shut down in
     * onDestroy.
     */
    ScheduledExecutorService myScheduledExecutorService;
    /**
     * The write-settings prompt currently shown, kept so setupdialog can skip opening a second
     * one.
     */
    AlertDialog writeSettingPrompt;
    private String pos;
    private int tempIndex;
    ImageView next1, previous1;
    Gson gson = new Gson();

    InterstitialAd interstitialAd;

    float width;
    float height;
    GestureDetector gestureDetector;
    /**
     * Pixel tolerance for deciding whether a move counts as vertical, horizontal or too small.
     */
    private int threshold;
    /**
     * Finger position at the previous handled move; deltas are measured from here, so each move
     * step is incremental.
     */
    private float mLastMotionX;
    private float mLastMotionY;
    /**
     * Finger position at ACTION_DOWN, compared at ACTION_UP to decide whether the touch was a
     * click.
     */
    private int startX;
    private int startY;
    private boolean isClick = true;
    private ScaleGestureDetector mScaleGestureDetector;
    boolean isGesture = true;
    /**
     * When true, completion, next and previous finish the activity instead of moving through the
     * list, and init greys out the previous and next buttons; onCreate sets it false.
     */
    boolean isIntent1 = false, isInterNet = false, isLandscape = false;
    ImageView ivFullScreen1;
    private OrientationEventListener mOrientationEventListener;
    private int mOrientation = -1;
    /**
     * Receives a message on each scheduler tick and runs mediaPlayerMonitor on the thread that
     * created it.
     */
    Handler monitorHandler = new MonitorHandler();

    /**
     * Index into data of the current video. Completion, next, previous and the cannot-play dialogs
     * move it, and saved progress keys end with this number.
     */
    int position = 0;
    String selected_video;
    /**
     * Collects the chosen entries in the selection and file modes before it replaces data.
     */
    ArrayList<Video_Data1> temp = new ArrayList<Video_Data1>();
    /**
     * Launch mode from the "type" extra; surfaceCreated and onPrepared also test it for "URL".
     */
    String type = null;
    boolean isback = false;

    private AudioManager mAudioManager1;
    /**
     * Size of the loaded video, recorded in onPrepared.
     */
    int videoWidth = 0, videoHeight = 0;

    /**
     * Keeps the screen on during playback, notes connectivity once, clears the intent and lock
     * flags, then hands off to intentData, which reads the extras and then calls init.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        cd = new ConnectionDetector1(getApplicationContext());
        isInterNet = cd.isConnectingToInternet();
        isIntent1 = false;
        isLockEnable1 = false;
        intentData();

    }

    /**
     * Shows or hides the lock overlay. Locking shows the unlock button and a transparent cover,
     * hides the bottom bar and slides the title bar up by its own height; unlocking reverses this.
     * Both branches cancel the pending auto-hide, so after unlocking the controls stay up until a
     * later interaction restarts the countdown.
     */
    private void LockUnlocVideoView(boolean isLockEnable1) {

        if (isLockEnable1) {
            ivunlock_view.setVisibility(View.VISIBLE);
            rel_transpernt_view.setVisibility(View.VISIBLE);
            updateStartImage();
            llBottomControl.setVisibility(View.INVISIBLE);
            // setFillAfter keeps the title bar at the animation's end offset once the 500 ms slide
            // finishes.
            TranslateAnimation translateAnimation4 = new TranslateAnimation(0.0f, 0.0f, 0.0f, -llTitleContainer.getHeight());
            translateAnimation4.setDuration(500);
            translateAnimation4.setFillAfter(true);
            llTitleContainer.startAnimation(translateAnimation4);
            llTitleContainer.setVisibility(View.INVISIBLE);
            mHandler.removeCallbacks(mRunnable);
        } else {
            rel_transpernt_view.setVisibility(View.GONE);
            ivunlock_view.setVisibility(View.GONE);
            updateStartImage();
            ivStart.setVisibility(View.VISIBLE);
            llBottomControl.setVisibility(View.VISIBLE);
            TranslateAnimation translateAnimation3 = new TranslateAnimation(0.0f, 0.0f, -llTitleContainer.getHeight(), 0.0f);
            translateAnimation3.setDuration(500);
            translateAnimation3.setFillAfter(true);
            llTitleContainer.startAnimation(translateAnimation3);
            llTitleContainer.setVisibility(View.VISIBLE);
            mHandler.removeCallbacks(mRunnable);
        }

    }

    /**
     * Wires every control listener and the main gesture handler. It must run after init has found
     * the views and after startDismissControlViewTimer has created mRunnable, since several
     * listeners post it.
     */
    public void click() {
        ivlock_view.setOnClickListener(new LockClickListener());
        ivunlock_view.setOnClickListener(new UnlockClickListener());
        skProgress.setOnSeekBarChangeListener(new ProgressSeekListener());
        fullscreen_layout.setOnClickListener(new FullscreenClickListener());
        ivBack.setOnClickListener(new BackClickListener());
        next_layout.setOnClickListener(new NextClickListener());
        pre_layout.setOnClickListener(new PreviousClickListener());
        ivStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any press on play or pause restarts the auto-hide countdown first, so the
                // controls stay visible for a full WaitingTime1 after the press.
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, WaitingTime1);
                if (mediaPlayer1.isPlaying()) {
                    mediaPlayer1.pause();
                } else {
                    mediaPlayer1.start();
                }
                updateStartImage();
            }
        });
        scale_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, WaitingTime1);
                Log.d(TAG, "onClick: countdsds  " + count);
                // Each press moves to the next aspect mode in setVideDisplay.
                setVideDisplay();
            }
        });
        lin_equalizer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The equalizer panel is toggled here; a confirmed single tap on the video also
                // hides it.
                if (layout_equilizer.getVisibility() == View.VISIBLE) {
                    layout_equilizer.setVisibility(View.GONE);

                } else {
                    layout_equilizer.setVisibility(View.VISIBLE);
                }

            }
        });
        // Touches on the bottom bar only restart the auto-hide countdown; returning true marks the
        // touch as handled.
        llBottomControl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, WaitingTime1);
                return true;
            }
        });
        // Main gesture handler for the video area: a vertical drag on the left half sets
        // brightness, a vertical drag elsewhere sets volume, and a horizontal drag seeks.
        main_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // Both detectors see every event first, so taps and pinches are found whatever the
                // switch below does with the same event.
                gestureDetector.onTouchEvent(e);
                float deltaX, deltaY;
                float x = e.getX();
                float y = e.getY();

                mScaleGestureDetector.onTouchEvent(e);
                // getAction() is compared raw, so second-finger events such as ACTION_POINTER_DOWN
                // match no case and only reach the scale detector.
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mLastMotionX = x;
                        mLastMotionY = y;
                        startX = (int) x;
                        startY = (int) y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        deltaX = x - mLastMotionX;
                        deltaY = y - mLastMotionY;
                        float absDeltaX = Math.abs(deltaX);
                        float absDeltaY = Math.abs(deltaY);

                        boolean flag_move_vertical = false;
                        // Classification, taking threshold 10 as an example: dx 3, dy 25 is
                        // vertical; dx 30, dy 2 is horizontal; dx 4, dy 6 returns early. An early
                        // return skips the update of the last motion point below, so small moves
                        // add up until one axis crosses the threshold.
                        if (absDeltaX <= threshold || absDeltaY <= threshold) {
                            if (absDeltaX < threshold && absDeltaY > threshold) {
                                //Vertical
                                flag_move_vertical = true;
                            } else if (absDeltaX > threshold && absDeltaY < threshold) {
                                //Horizontal
                                flag_move_vertical = false;
                            } else {
                                return true;
                            }
                        } else {
                            // When both axes pass the threshold, the larger one wins: dx 40, dy 60
                            // counts as vertical.
                            if (absDeltaX < absDeltaY) {
                                //Vertical
                                flag_move_vertical = true;
                            } else {
                                //Horizontal
                                flag_move_vertical = false;
                            }
                        }

                        if (flag_move_vertical) {
                            // Brightness only applies on the left half of the width read at init,
                            // and only while the brightness gate is still open for this drag.
                            if (x < width / 2 && brightness) { // Left Side move Vertical for Brightness
                                // The first gesture move hides the controls, and the indicator for
                                // the chosen mode is shown in their place.
                                if (llBottomControl.getVisibility() == View.VISIBLE || llTitleContainer.getVisibility() == View.VISIBLE) {
                                    updateStartImage();
                                    llBottomControl.setVisibility(View.INVISIBLE);
                                    llTitleContainer.setVisibility(View.INVISIBLE);
                                }
                                zoom_percentage.setVisibility(View.GONE);
                                bright_image.setVisibility(View.VISIBLE);
                                seekBar.setVisibility(View.VISIBLE);
                                vol_image.setVisibility(View.GONE);
                                seekbar_vol.setVisibility(View.GONE);
                                rlForward.setVisibility(View.GONE);
                                forward_text.setVisibility(View.GONE);
                                brightness = true;
                                volume = false;
                                forward1 = false;
                                isGesture = false;
                                // From API 23 on, writing the system brightness setting needs the
                                // user's grant; without it the prompt is shown and the brightness
                                // is left as it is.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    boolean settingsCanWrite = Settings.System.canWrite(getApplicationContext());
                                    if (!settingsCanWrite) {
                                        setupdialog();
                                    } else {
                                        if (deltaY > 0) {
                                            lightDown(absDeltaY);
                                        } else if (deltaY < 0) {
                                            lightUp(absDeltaY);
                                        }
                                    }
                                } else {
                                    if (deltaY > 0) {
                                        lightDown(absDeltaY);
                                    } else if (deltaY < 0) {
                                        lightUp(absDeltaY);
                                    }
                                }

                            } else if (volume) { // Otherwise move Vertical for Volume
                                if (llBottomControl.getVisibility() == View.VISIBLE || llTitleContainer.getVisibility() == View.VISIBLE) {
                                    updateStartImage();
                                    llBottomControl.setVisibility(View.INVISIBLE);
                                    llTitleContainer.setVisibility(View.INVISIBLE);
                                }
                                zoom_percentage.setVisibility(View.GONE);
                                vol_image.setVisibility(View.VISIBLE);
                                seekbar_vol.setVisibility(View.VISIBLE);
                                bright_image.setVisibility(View.GONE);
                                seekBar.setVisibility(View.GONE);
                                rlForward.setVisibility(View.GONE);
                                forward_text.setVisibility(View.GONE);
                                brightness = false;
                                volume = true;
                                forward1 = false;
                                isGesture = false;
                                if (deltaY > 0) {
                                    volumeDown(absDeltaY);
                                } else if (deltaY < 0) {
                                    volumeUp(absDeltaY);
                                }
                            }
                        } else {
                            // Horizontal
                            if (forward1) {
                                if (llBottomControl.getVisibility() == View.VISIBLE || llTitleContainer.getVisibility() == View.VISIBLE) {
                                    updateStartImage();
                                    llBottomControl.setVisibility(View.INVISIBLE);
                                    llTitleContainer.setVisibility(View.INVISIBLE);
                                }
                                zoom_percentage.setVisibility(View.GONE);
                                bright_image.setVisibility(View.GONE);
                                seekBar.setVisibility(View.GONE);
                                vol_image.setVisibility(View.GONE);
                                seekbar_vol.setVisibility(View.GONE);
                                rlForward.setVisibility(View.VISIBLE);
                                forward_text.setVisibility(View.VISIBLE);
                                brightness = false;
                                volume = false;
                                forward1 = true;
                                isGesture = false;
                                // The player is muted while seeking by drag; ACTION_UP sets the
                                // gain back to full.
                                mediaPlayer1.setVolume(0.0f, 0.0f);
                                if (deltaX > 0) {
                                    forward(absDeltaX);
                                } else if (deltaX < 0) {
                                    backward(absDeltaX);
                                }
                            }
                        }
                        // Saving the point here makes the next delta relative to this event and
                        // not to the touch-down point.
                        mLastMotionX = x;
                        mLastMotionY = y;
                        break;
                    // Finger up resets all gesture gates, hides every indicator and restores the
                    // player gain. Any exception in this block ends the activity.
                    case MotionEvent.ACTION_UP:
                        try {
                            mediaPlayer1.setVolume(1.0f, 1.0f);
                            brightness = true;
                            volume = true;
                            forward1 = true;
                            isGesture = true;
                            zoom_percentage.setVisibility(View.GONE);
                            bright_image.setVisibility(View.GONE);
                            seekBar.setVisibility(View.GONE);
                            vol_image.setVisibility(View.GONE);
                            seekbar_vol.setVisibility(View.GONE);
                            rlForward.setVisibility(View.GONE);
                            forward_text.setVisibility(View.GONE);
                            // A touch that moved more than the threshold from where it went down
                            // is marked as not a click; both branches below then set isClick back
                            // to true for the next touch.
                            if (Math.abs(x - startX) > threshold || Math.abs(y - startY) > threshold) {
                                isClick = false;
                            }
                            mLastMotionX = mLastMotionY = 0;
                            startX = 0;

                            if (!isClick) {
                                isClick = true;
                            } else {
                                isClick = true;
                            }
                        } catch (Exception e1) {
                            finish();
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Applies the aspect mode held in count and moves count to the next one. The icon set here
     * marks the mode, and count only moves on success, so a failed mode is tried again on the next
     * press.
     */
    private void setVideDisplay() {
        switch (count) {
            case 0:
                try {
                    // Mode 0: the surface is set to the video's own pixel size.
                    int width1 = mediaPlayer1.getVideoWidth();
                    int height1 = mediaPlayer1.getVideoHeight();
                    mRootParam1.width = width1;
                    mRootParam1.height = height1;
                    surfaceView.setFixedVideoSize(width1, height1);
                    surfaceView.invalidate();
                    rotate.setImageResource(R.drawable.scale);
                    count++;
                    break;
                } catch (Exception e) {
                    break;
                }

            case 1:
                try {
                    // Mode 1 fits the video inside the screen and keeps its ratio. For example, a
                    // 1920x1080 video (ratio 1.78) on a 1080x2340 screen (ratio 0.46) takes the
                    // first branch: width 1080 and height 1080 / 1.78, about 607.
                    int mVideoWidth = mediaPlayer1.getVideoWidth();
                    int mVideoHeight = mediaPlayer1.getVideoHeight();
                    Log.e("TAG", "setVideDisplay: " + mVideoWidth + " ?? " + mVideoHeight);
                    float playerRatio = ((float) mVideoWidth) / mVideoHeight;
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    int screenWidth = dm.widthPixels;
                    int screenHeight = dm.heightPixels;

                    float screenRatio = ((float) screenWidth) / screenHeight;
                    if (playerRatio > screenRatio) {
                        mRootParam1.width = screenWidth;
                        mRootParam1.height = (int) (screenWidth / playerRatio);
                    } else {
                        mRootParam1.width = (int) (playerRatio * screenHeight);
                        mRootParam1.height = screenHeight;
                    }
                    surfaceView.setFixedVideoSize(mRootParam1.width, mRootParam1.height);
                    surfaceView.invalidate();
                    rotate.setImageResource(R.drawable.original);
                    count++;
                    break;
                } catch (Exception e) {
                    break;
                }

            case 2:
                try {
                    // Mode 2: five times the video's own size, for example 1280x720 becomes
                    // 6400x3600.
                    int width2 = mediaPlayer1.getVideoWidth() * 5;
                    int height2 = mediaPlayer1.getVideoHeight() * 5;
                    mRootParam1.width = width2;
                    mRootParam1.height = height2;
                    surfaceView.setFixedVideoSize(width2, height2);
                    surfaceView.invalidate();
                    rotate.setImageResource(R.drawable.zoom);
                    count++;
                    break;
                } catch (Exception e) {
                    break;
                }

            case 3:
                try {
                    // Mode 3 is a 4:3 box based on the shorter screen side. The division runs
                    // before the multiply, so a 1080-wide portrait screen gives 1080 / 4 * 3 =
                    // 810. On a landscape screen the width is three quarters of the height. Count
                    // then returns to 0.
                    DisplayMetrics dmm = getResources().getDisplayMetrics();
                    int w;
                    int h;

                    if (dmm.widthPixels < dmm.heightPixels) {
                        w = dmm.widthPixels;
                        h = dmm.widthPixels / 4 * 3;
                    } else {
                        h = dmm.heightPixels;
                        w = dmm.heightPixels / 4 * 3;

                    }


                    mRootParam1.width = w;
                    mRootParam1.height = h;
                    surfaceView.setFixedVideoSize(w, h);
                    surfaceView.invalidate();
                    rotate.setImageResource(R.drawable.strach);
                    count = 0;
                    break;
                } catch (Exception e) {
                    break;
                }

            default:
                break;
        }

    }

    /**
     * Asks the user to grant the write-settings permission that brightness control needs. The
     * dialog cannot be dismissed with back; OK opens the system's write-settings page for this
     * package.
     */
    private void setupdialog() {
        // One prompt at a time, though every move of the drag asks again.
        if (writeSettingPrompt != null && writeSettingPrompt.isShowing()) {
            return;
        }
        AlertDialog.Builder writesetting_dialog = new AlertDialog.Builder(VideoPlayActivity1.this);
        writesetting_dialog.setTitle("Important!");
        writesetting_dialog.setCancelable(false);
        writesetting_dialog.
                setMessage("Need write setting permission to set screen brightnes, screen rotation, sound profile in video plyer & cutter");
        writesetting_dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));

                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
        writeSettingPrompt = writesetting_dialog.show();
    }

    /**
     * Builds data and the start index from the launch extras. "position" is read for every mode;
     * "type" then chooses the source of the list. When the list is ready, init is called.
     */
    public void intentData() {
        data = new ArrayList<>();
        app_video_loading = (ProgressBar) findViewById(R.id.app_video_loading);
        position = getIntent().getExtras().getInt("position");
        type = getIntent().getExtras().getString("type");
        // Folder mode uses the serialized "Data" list as it is, and "group" gives the group index
        // that onPause saves.
        if (type.equalsIgnoreCase("folder") && type != null) {
            group_pos = getIntent().getExtras().getString("group");
            data = (ArrayList<Video_Data1>) getIntent().getExtras().getSerializable("Data");
        } else if (type.equalsIgnoreCase("file_selected") && type != null) {
            selected_video = getIntent().getExtras().getString("list");
            String[] position = selected_video.split(":");
            data = (ArrayList<Video_Data1>) getIntent().getExtras().getSerializable("Data");

            // "list" holds colon-separated indexes, for example "2:5:7", into the "Data" list.
            for (String pos : position) {
                Video_Data1 video_data = data.get(Integer.parseInt(pos));
                temp.add(video_data);
            }
            // The extras list is emptied, and data then points at the chosen entries gathered in
            // temp.
            data.clear();
            data = temp;

        } else if (type.equalsIgnoreCase("group_file_selected") && type != null) {
            selected_video = getIntent().getExtras().getString("list");
            pos = getIntent().getExtras().getString("pos");

            String[] position = selected_video.split(":");

            for (String pos : position) {
                Video_Data1 video_data = Constant1.groups.get(Integer.parseInt(this.pos)).getPathlist().get(Integer.parseInt(pos));
                temp.add(video_data);

            }

            data.clear();
            data = temp;
        } else if (type.equalsIgnoreCase("file") && type != null) {
            pos = getIntent().getExtras().getString("pos");

            ArrayList<Video_Data1> tempdata = (ArrayList<Video_Data1>) getIntent().getSerializableExtra("data");

            for (tempIndex = 0; tempIndex < tempdata.size(); tempIndex++) {
                Video_Data1 video_data = tempdata.get(tempIndex);
                temp.add(video_data);
            }

            data.clear();
            data = temp;
        } else if (type.equalsIgnoreCase("lastplay") && type != null) {
            group_pos = getIntent().getExtras().getString("group");
            data = Constant1.groups.get(Integer.parseInt(group_pos)).getPathlist();
        } else if (type.equalsIgnoreCase("URL") && type != null) {
            String url = getIntent().getStringExtra("VURL");
            Video_Data1 video_data1 = new Video_Data1();
            video_data1.path = url;
            video_data1.title = url;
            data = new ArrayList<>();
            data.add(video_data1);
            app_video_loading.setVisibility(View.VISIBLE);
        }
        init();
    }

    /**
     * Binds the views, creates the player and equalizer, sets up the preset spinner and the
     * monitor tick, then hides the controls and wires the listeners. Playback itself waits for
     * surfaceCreated.
     */
    public void init() {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // fa is the static handle that the brightness methods use to reach this activity's window.
        fa = this;
        surfaceView = (ResizeSurfaceView1) this.findViewById(R.id.SurfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);
        rlForward = (RelativeLayout) findViewById(R.id.forward);
        forward_text = (TextView) findViewById(R.id.forward_text);
        forward_text.setVisibility(View.GONE);
        rlForward.setVisibility(View.GONE);
        ivStart = (ImageView) findViewById(R.id.start);
        native_ads=(FrameLayout)findViewById(R.id.native_ads);
        ivFullScreen1 = (ImageView) findViewById(R.id.fullscreen);
        skProgress = (SeekBar) findViewById(R.id.progress);
        skProgress1 = (SeekBar) findViewById(R.id.progress1);
        tvTimeCurrent = (TextView) findViewById(R.id.current);
        tvTimeTotal = (TextView) findViewById(R.id.total);
        tvTimeCurrent1 = (TextView) findViewById(R.id.current1);
        tvTimeTotal1 = (TextView) findViewById(R.id.total1);
        llBottomControl = (LinearLayout) findViewById(R.id.bottom_control);
        tvTitle = (TextView) findViewById(R.id.title);
        ivBack = (ImageView) findViewById(R.id.back);
        rlParent = (FrameLayout) findViewById(R.id.parentview);
        llTitleContainer = (RelativeLayout) findViewById(R.id.title_container);
        ivlock_view = (ImageView) findViewById(R.id.lock_view);
        ivunlock_view = (ImageView) findViewById(R.id.ivunlock_view);
        rel_transpernt_view = (RelativeLayout) findViewById(R.id.rel_transpernt_view);

        previous1 = (ImageView) findViewById(R.id.btn_pre);
        next1 = (ImageView) findViewById(R.id.btnNext);

        mAudioManager1 = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

        mScaleGestureDetector = new ScaleGestureDetector(this.getApplicationContext(), new MyScaleGestureListener());
        gestureDetector = new GestureDetector(getApplicationContext(), new GestureListener());
        // Screen size is read once here. width splits the screen into brightness and volume
        // halves, and height scales volume drags; neither is read again on rotation.
        width = this.getResources().getDisplayMetrics().widthPixels;
        height = this.getResources().getDisplayMetrics().heightPixels;
        forward = (ImageView) findViewById(R.id.btn_forward);
        backword = (ImageView) findViewById(R.id.btn_backword);
        Log.e("TAG", "init: " + width + " >>> " + height);
        fullscreen_layout = (LinearLayout) findViewById(R.id.fullscreeen_layout);
        pre_layout = (LinearLayout) findViewById(R.id.previous_layout);
        play_layout = (LinearLayout) findViewById(R.id.play_layout);
        next_layout = (LinearLayout) findViewById(R.id.next_layout);

        scale_layout = (LinearLayout) findViewById(R.id.scale_layout);
        lin_equalizer = (LinearLayout) findViewById(R.id.lin_equalizer);
        layout_equilizer = (LinearLayout) findViewById(R.id.layout_equilizer);
        zoom_percentage = (TextView) findViewById(R.id.zoom_percentage);
        zoom_percentage.setVisibility(View.GONE);
        // With isIntent1 set, previous and next are disabled and given their disabled images.
        if (isIntent1) {
            previous1.setEnabled(false);
            next1.setEnabled(false);
            previous1.setBackgroundResource(R.drawable.pre_disable);
            next1.setBackgroundResource(R.drawable.next_disable);
        } else {
            previous1.setEnabled(true);
            next1.setEnabled(true);
            previous1.setBackgroundResource(R.drawable.pre);
            next1.setBackgroundResource(R.drawable.next);
        }
        main_layout = (FrameLayout) findViewById(R.id.main_layout);
        bright_image = (ImageView) findViewById(R.id.brightness);
        seekBar = (SeekBar) findViewById(R.id.broght_seek);
        // Removing the thumbs leaves the progress, brightness and volume bars as plain indicators.
        skProgress.setThumb(null);
        skProgress.setPadding(5, 5, 5, 5);
        seekBar.setThumb(null);
        seekBar.setPadding(5, 5, 5, 5);
        skProgress1.setThumb(null);
        skProgress1.setPadding(5, 5, 5, 5);
        vol_image = (ImageView) findViewById(R.id.volume);
        seekbar_vol = (SeekBar) findViewById(R.id.volume_seek);
        seekbar_vol.setThumb(null);
        seekbar_vol.setPadding(5, 5, 5, 5);
        seekbar11 = (VerticalSeekBar1) findViewById(R.id.equilizer_Band1);
        seekbar22 = (VerticalSeekBar1) findViewById(R.id.equilizer_Band2);
        seekbar33 = (VerticalSeekBar1) findViewById(R.id.equilizer_Band3);
        seekbar44 = (VerticalSeekBar1) findViewById(R.id.equilizer_Band4);
        seekbar55 = (VerticalSeekBar1) findViewById(R.id.equilizer_Band5);
        // The activity listens to every player event it implements; onPrepared is the place that
        // starts playback.
        mediaPlayer1 = new MediaPlayer();
        mediaPlayer1.setOnCompletionListener(this);
        mediaPlayer1.setOnErrorListener(this);
        mediaPlayer1.setOnInfoListener(this);
        mediaPlayer1.setOnPreparedListener(this);
        mediaPlayer1.setOnSeekCompleteListener(this);
        mediaPlayer1.setOnVideoSizeChangedListener(this);
        bandValue = new int[5];
        try {
            // The equalizer is bound to the new player's audio session with priority 0; onPrepared
            // replaces it with a fresh one on the same session.
            equalizer = new Equalizer(0, mediaPlayer1.getAudioSessionId());
        } catch (Exception e) {

        }
        equalizer.setEnabled(true);
        band = equalizer.getNumberOfBands();
        mineq1 = equalizer.getBandLevelRange()[0];
        maxeq = equalizer.getBandLevelRange()[1];
        seekbar11.setOnSeekBarChangeListener(this);
        seekbar22.setOnSeekBarChangeListener(this);
        seekbar33.setOnSeekBarChangeListener(this);
        seekbar44.setOnSeekBarChangeListener(this);
        seekbar55.setOnSeekBarChangeListener(this);
        // Each seek bar spans the full band range, with progress 0 meaning the minimum level, and
        // starts at its own band's level.
        seekbar11.setMax(maxeq - mineq1);
        seekbar11.setProgress(equalizer.getBandLevel((short) 0) - mineq1);
        seekbar22.setMax(maxeq - mineq1);
        seekbar22.setProgress(equalizer.getBandLevel((short) 1) - mineq1);
        seekbar33.setMax(maxeq - mineq1);
        seekbar33.setProgress(equalizer.getBandLevel((short) 2) - mineq1);
        seekbar44.setMax(maxeq - mineq1);
        seekbar44.setProgress(equalizer.getBandLevel((short) 3) - mineq1);
        seekbar55.setMax(maxeq - mineq1);
        seekbar55.setProgress(equalizer.getBandLevel((short) 4) - mineq1);
        bandSeekBars[0] = seekbar11;
        bandSeekBars[1] = seekbar22;
        bandSeekBars[2] = seekbar33;
        bandSeekBars[3] = seekbar44;
        bandSeekBars[4] = seekbar55;


        spinnerGo = (Spinner) findViewById(R.id.spinnergo);
        ArrayAdapter<String> presetAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, presetNames);
        presetAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown);
        spinnerGo.setAdapter(presetAdapter);
        spinnerGo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Spinner positions 0 to 9 are passed straight to usePreset, so presetNames must
                // stay in the equalizer's preset order.
                switch (position) {
                    case 0: // normal
                        equalizer.usePreset((short) 0);
                        break;
                    case 1: // classic
                        equalizer.usePreset((short) 1);
                        break;
                    case 2: // dance
                        equalizer.usePreset((short) 2);
                        break;
                    case 3: // flat
                        equalizer.usePreset((short) 3);
                        break;
                    case 4: // folk
                        equalizer.usePreset((short) 4);
                        break;
                    case 5: // heavy
                        equalizer.usePreset((short) 5);
                        break;
                    case 6: // hip hop
                        equalizer.usePreset((short) 6);
                        break;
                    case 7: // jazz
                        equalizer.usePreset((short) 7);
                        break;
                    case 8: // pop
                        equalizer.usePreset((short) 8);
                        break;
                    case 9: //rock
                        equalizer.usePreset((short) 9);
                        break;
                    default:
                        break;
                }
                // After a preset is applied, the five band levels are read back for the bars.
                for (short i = 0; i < 5; i++) {
                    bandValue[i] = equalizer.getBandLevel(i);
                }
                // Progress is the band level plus 1500. Because this activity is the bars' change
                // listener, each setProgress calls onProgressChanged, which writes a level back to
                // the equalizer.
                seekbar11.setProgress(bandValue[0] + 1500);
                seekbar22.setProgress(bandValue[1] + 1500);
                seekbar33.setProgress(bandValue[2] + 1500);
                seekbar44.setProgress(bandValue[3] + 1500);
                seekbar55.setProgress(bandValue[4] + 1500);
                seekbar11.updateThumb();
                seekbar22.updateThumb();
                seekbar33.updateThumb();
                seekbar44.updateThumb();
                seekbar55.updateThumb();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        rotate = (ImageView) findViewById(R.id.ratio);
        // The task runs on the pool thread, so it only posts a message; monitorHandler then does
        // the UI work. The first tick comes after 200 ms, and each later one 1000 ms after the
        // previous one ends.
        myScheduledExecutorService = Executors.newScheduledThreadPool(1);
        myScheduledExecutorService.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                monitorHandler.sendMessage(monitorHandler.obtainMessage());
            }
        }, 200, 1000, TimeUnit.MILLISECONDS);

        // From API 21 on, the status bar is given the black_de colour.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.black_de));
        }
        // Controls start hidden. The hide runnable is created before click() wires the listeners
        // that post it, and the lock view is set from isLockEnable1.
        llBottomControl.setVisibility(View.INVISIBLE);
        llTitleContainer.setVisibility(View.INVISIBLE);
        startDismissControlViewTimer();

        LockUnlocVideoView(isLockEnable1);
        click();
    }

    /**
     * Handles the five equalizer bars, whether the user moves them or code sets their progress.
     * Progress maps back to a level by adding mineq1: with a range of -1500 to 1500, progress 2000
     * sets the band to 500. Other bars reach the default case.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.equilizer_Band1:
                equalizer.setBandLevel((short) 0, (short) (mineq1 + progress));
                break;
            case R.id.equilizer_Band2:
                equalizer.setBandLevel((short) 1, (short) (mineq1 + progress));
                break;
            case R.id.equilizer_Band3:
                equalizer.setBandLevel((short) 2, (short) (mineq1 + progress));
                break;
            case R.id.equilizer_Band4:
                equalizer.setBandLevel((short) 3, (short) (mineq1 + progress));
                break;
            case R.id.equilizer_Band5:
                equalizer.setBandLevel((short) 4, (short) (mineq1 + progress));
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Shows a "can't play" dialog titled with the current entry. OK and cancel both move to the
     * next entry and load it without calling start(); onPrepared is where this class starts the
     * player. If the index has run past the list, nothing is loaded, but the progress bars are
     * still reset.
     */
    public void cannotplay() {
        try {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(VideoPlayActivity1.this);
            builder.setTitle(data.get(position).title);
            builder.setMessage("This video can't play");
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        // The index is moved before the bounds check, so position can end equal to
                        // data.size().
                        position++;
                        if (position < data.size()) {
                            mediaPlayer1.reset();
                            mediaPlayer1.setDataSource(data.get(position).path);
                            Log.d(TAG, "intentData: " + position + "     " + data.get(position).path);
                            mediaPlayer1.setDisplay(surfaceHolder);
                            mediaPlayer1.prepare();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (IndexOutOfBoundsException ex) {
                    }
                    surfaceView.requestFocus();
                    skProgress.setProgress(0);
                    skProgress1.setProgress(0);
                    // Bar maximums come from the player's duration after the load attempt.
                    skProgress.setMax(mediaPlayer1.getDuration());
                    skProgress1.setMax(mediaPlayer1.getDuration());
                    new Thread(VideoPlayActivity1.this).start();
                    updateStartImage();
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    try {
                        position++;
                        if (position < data.size()) {
                            mediaPlayer1.reset();
                            mediaPlayer1.setDataSource(data.get(position).path);
                            Log.d(TAG, "intentData: " + position + "     " + data.get(position).path);
                            mediaPlayer1.setDisplay(surfaceHolder);
                            mediaPlayer1.prepare();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    surfaceView.requestFocus();
                    skProgress.setProgress(0);
                    skProgress1.setProgress(0);
                    skProgress.setMax(mediaPlayer1.getDuration());
                    skProgress1.setMax(mediaPlayer1.getDuration());
                    new Thread(VideoPlayActivity1.this).start();
                    updateStartImage();
                }
            });
            builder.show();
        } catch (Exception ex) {
            Log.e(TAG, "cannotplay: " + ex.getMessage());
        }
    }

    /**
     * Loads the URL entry at position through the same reset-then-prepare sequence; any failure
     * goes to cannotplay.
     */
    public void playFromURL() {
        try {
            mediaPlayer1.stop();
            mediaPlayer1.reset();
            Log.d(TAG, "playfunction: " + data.get(position).path);
            mediaPlayer1.setDataSource(data.get(position).path);
            mediaPlayer1.prepare();
        } catch (Exception e) {
            Log.v(LOGTAG, e.getMessage());
            cannotplay();
        }
    }

    /**
     * Loads the entry at position. It sets the title and fetches the surface layout params that
     * the aspect and zoom code writes. When the SHOW_RESUME1 setting is "0" and saved progress
     * exists for this index, it asks whether to resume first.
     */
    void playfunction() {
        Log.e("TAG", "playfunction: ");
        try {
            tvTitle.setText(data.get(position).title);
            mRootParam1 = (FrameLayout.LayoutParams) surfaceView
                    .getLayoutParams();

            if (preferences1.getSettings(getApplicationContext(), "SHOW_RESUME1").equals("0")) {
                Log.e(TAG, "playfunction:== " + preferences1.getDuration(getApplicationContext(), "second" + position) + "     " + preferences1.getDuration(getApplicationContext(), "minute" + position));

                // If the saved hour, minute and second for this index match the saved totals, the
                // video starts from the beginning without asking; any other saved values open the
                // resume dialog.
                if (preferences1.getDuration(getApplicationContext(), "hour" + position) == preferences1.getDuration(getApplicationContext(), "total_hour" + position)
                        && preferences1.getDuration(getApplicationContext(), "second" + position) == preferences1.getDuration(getApplicationContext(), "total_second" + position)
                        && preferences1.getDuration(getApplicationContext(), "minute" + position) == preferences1.getDuration(getApplicationContext(), "total_minute" + position)
                ) {
                    try {
                        mediaPlayer1.stop();
                        mediaPlayer1.reset();
                        Log.d(TAG, "playfunction: " + data.get(position).path);
                        mediaPlayer1.setDataSource(data.get(position).path);
                        mediaPlayer1.prepare();
                    } catch (Exception e) {
                        Log.e("TAG", "playfunction:Exception " + e.getMessage());
                        Log.v(LOGTAG, e.getMessage());
                        cannotplay();
                    }
                    new Thread(this).start();
                } else {
                    showResumeDialog();
                }
            } else {
                // With the resume check off, the entry is simply loaded; onPrepared starts it.
                mediaPlayer1.reset();
                mediaPlayer1.setDataSource(data.get(position).path);
                Log.e("TAG", "playfunction:>>>> " + data.get(position).path);
                mediaPlayer1.prepare();
            }
            updateStartImage();
        } catch (Exception e) {
            cannotplay();
        }
    }

    /**
     * Non-cancelable dialog with two choices. Start over loads the entry from zero. Resume loads
     * it and seeks to the milliseconds saved under "duration" plus the list index. Both set the
     * bar maximums from the loaded duration and refresh the play icon.
     */
    private void showResumeDialog() {
        try {
            Log.d(TAG, "intentData: " + position + "  >>>size " + data.size() + "     " + data.get(position).path);
            final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(VideoPlayActivity1.this);
            builder.setCancelable(false);
            builder.setTitle(data.get(position).title);
            builder.setPositiveButton(R.string.start_over, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {


                    try {
                        mediaPlayer1.reset();
                        mediaPlayer1.setDataSource(data.get(position).path);
                        Log.d(TAG, "intentData: " + position + "     " + data.get(position).path);
                        mediaPlayer1.setDisplay(surfaceHolder);
                        mediaPlayer1.prepare();
                    } catch (IOException e) {
                        Log.e("TAG", "intentData:IOException " + e.getMessage());
                        cannotplay();
                        e.printStackTrace();
                    }
                    surfaceView.requestFocus();
                    skProgress.setProgress(0);
                    skProgress1.setProgress(0);
                    skProgress.setMax(mediaPlayer1.getDuration());
                    skProgress1.setMax(mediaPlayer1.getDuration());

                    new Thread(VideoPlayActivity1.this).start();
                    updateStartImage();
                }
            });
            builder.setNegativeButton(R.string.resume, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {

                    try {
                        if (mediaPlayer1 != null) {
                            mediaPlayer1.reset();
                            mediaPlayer1.setDataSource(data.get(position).path);
                            mediaPlayer1.setDisplay(surfaceHolder);
                            Log.d(TAG, "intentData: " + position + "     " + data.get(position).path);
                            mediaPlayer1.prepare();
                        }
                        surfaceView.requestFocus();
                        // The bars are set to the saved offset before their maximum is updated
                        // from the new duration.
                        skProgress.setProgress(preferences1.getDuration(getApplicationContext(), "duration" + position));
                        skProgress1.setProgress(preferences1.getDuration(getApplicationContext(), "duration" + position));
                        mediaPlayer1.seekTo(preferences1.getDuration(getApplicationContext(), "duration" + position));
                        skProgress.setMax(mediaPlayer1.getDuration());
                        skProgress1.setMax(mediaPlayer1.getDuration());
                        new Thread(VideoPlayActivity1.this).start();
                        updateStartImage();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

                public void onCancel(DialogInterface dialog) {

                    Log.e("dialogcancle", "dialogcancle");
                    finish();
                }
            });
            builder.show();
        } catch (Exception ignored) {

        }
    }

    /**
     * Runs on each monitor tick, and only while the player is playing. It writes the current and
     * total time labels and moves both progress bars. Setting skProgress also calls
     * ProgressSeekListener, which saves progress, so progress is stored about once a second during
     * playback.
     */
    private void mediaPlayerMonitor() {
        try {
            if (mediaPlayer1 != null && mediaPlayer1.isPlaying()) {
                int currentPosition = mediaPlayer1.getCurrentPosition();
                Log.d(TAG, "mediaPlayerMonitor: " + mediaPlayer1.getDuration());
                tvTimeCurrent.setText(Utils1.stringForTime(mediaPlayer1.getCurrentPosition()));
                tvTimeTotal.setText(Utils1.stringForTime(mediaPlayer1.getDuration()));
                tvTimeCurrent1.setText(Utils1.stringForTime(mediaPlayer1.getCurrentPosition()));
                tvTimeTotal1.setText(Utils1.stringForTime(mediaPlayer1.getDuration()));
                skProgress.setProgress(currentPosition);
                skProgress1.setProgress(currentPosition);
                updateStartImage();
            }
        } catch (IllegalFormatConversionException ignored) {
        }
    }

    /**
     * Static so the gesture and toggle code can call it without an instance. While the player is
     * playing the pause icon shows and the native_ads container is hidden; while paused the play
     * icon and the container show. It does nothing once the player is null.
     */
    public static void updateStartImage() {
        if (mediaPlayer1 != null) {
            if (mediaPlayer1.isPlaying()) {
                native_ads.setVisibility(View.GONE);
                ivStart.setImageResource(R.drawable.pause);
            } else {
                native_ads.setVisibility(View.VISIBLE);
                ivStart.setImageResource(R.drawable.play);
            }
        }
    }

    /**
     * Only creates the hide runnable; nothing is scheduled until a caller posts it to mHandler.
     */
    public static void startDismissControlViewTimer() {
        mRunnable = new Runnable() {
            @Override
            public void run() {
                dismissControlView();
            }
        };
    }

    public static void dismissControlView() {
        onClickToggleClear();
    }

    /**
     * Shows the controls unless both bars are visible, in which case it hides them. Showing
     * restarts a fixed 3000 ms auto-hide; hiding slides the title bar up by its height over 500
     * ms.
     */
    public static void onClickToggleClear() {
        if (llBottomControl.getVisibility() == View.VISIBLE && llTitleContainer.getVisibility() == View.VISIBLE) {
            updateStartImage();
            llBottomControl.setVisibility(View.GONE);
            TranslateAnimation translateAnimation4 = new TranslateAnimation(0.0f, 0.0f, 0.0f, -llTitleContainer.getHeight());
            translateAnimation4.setDuration(500);
            translateAnimation4.setFillAfter(true);
            llTitleContainer.startAnimation(translateAnimation4);
            llTitleContainer.setVisibility(View.INVISIBLE);
        } else {
            updateStartImage();
            ivStart.setVisibility(View.VISIBLE);
            llBottomControl.setVisibility(View.VISIBLE);
            TranslateAnimation translateAnimation3 = new TranslateAnimation(0.0f, 0.0f, -llTitleContainer.getHeight(), 0.0f);
            translateAnimation3.setDuration(500);
            translateAnimation3.setFillAfter(true);
            llTitleContainer.startAnimation(translateAnimation3);
            llTitleContainer.setVisibility(View.VISIBLE);
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, 3000);
        }
    }

    /**
     * Gets the surface again and, when unlocked and AUTO_ROTATED1 is "0", starts a sensor listener
     * that turns device tilt into one of the four orientation codes. The listener is created once
     * and enabled only if the sensor can report orientation.
     */
    @Override
    protected void onResume() {

        surfaceView = (ResizeSurfaceView1) findViewById(R.id.SurfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);

        if (!isLockEnable1) {
            if (preferences1.getSettings(getApplicationContext(), "AUTO_ROTATED1").equals("0")) {
                if (mOrientationEventListener == null) {
                    mOrientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
                        @Override
                        public void onOrientationChanged(int orientation) {
                            int lastOrientation = mOrientation;
                            // Degree ranges: 225 to 314 is normal landscape, 135 to 224 is
                            // inverted portrait, 45 to 134 is inverted landscape, and anything
                            // else is normal portrait. For example, 270 gives LANDSCAPE_NORMAL, 10
                            // or 330 give PORTRAIT_NORMAL, and an unknown reading of -1 also lands
                            // in the portrait branch.
                            if (orientation < 315 && orientation >= 45) {
                                if (orientation < 315 && orientation >= 225) {
                                    if (mOrientation != ORIENTATION_LANDSCAPE_NORMAL) {
                                        mOrientation = ORIENTATION_LANDSCAPE_NORMAL;
                                    }
                                } else if (orientation < 225 && orientation >= 135) {
                                    if (mOrientation != ORIENTATION_PORTRAIT_INVERTED) {
                                        mOrientation = ORIENTATION_PORTRAIT_INVERTED;
                                    }
                                } else if (mOrientation != ORIENTATION_LANDSCAPE_INVERTED) {
                                    mOrientation = ORIENTATION_LANDSCAPE_INVERTED;
                                }
                            } else {
                                if (mOrientation != ORIENTATION_PORTRAIT_NORMAL) {
                                    mOrientation = ORIENTATION_PORTRAIT_NORMAL;
                                }
                            }
                            // changeRotation is called only when the code actually changes, not on
                            // every sensor event.
                            if (lastOrientation != mOrientation) {
                                changeRotation(mOrientation, lastOrientation);
                            }
                        }
                    };
                }
                if (mOrientationEventListener.canDetectOrientation()) {
                    mOrientationEventListener.enable();
                }
            }
        }
        super.onResume();
    }


    /**
     * Stays within the current family. In landscape mode only landscape readings request sensor
     * landscape, which lets the display flip between the two landscape sides; in portrait mode
     * only portrait readings act. Readings from the other family change nothing.
     */
    private void changeRotation(int orientation, int lastOrientation) {

        if (isLandscape) {
            switch (orientation) {
                case ORIENTATION_LANDSCAPE_NORMAL:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    break;
                case ORIENTATION_LANDSCAPE_INVERTED:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    break;
                default:
                    break;
            }
        } else {
            switch (orientation) {
                case ORIENTATION_PORTRAIT_NORMAL:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    break;
                case ORIENTATION_PORTRAIT_INVERTED:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    Log.v("CameraActivity", "Orientation = 270");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Stops the orientation listener, pauses the player and saves the current entry's title,
     * bucket, index, group and path as the last-played video.
     */
    @Override
    protected void onPause() {
        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
        }
        if (mediaPlayer1 != null) {
            mediaPlayer1.pause();
        }

        if (data != null) {
            try {
                Log.e("pause", position + "   == " + data.size());
                // If position has run past the list, for example after the last video completed,
                // the previous entry is saved.
                if (data.size() > position) {
                    preferences1.saveSettings(getApplicationContext(), "last_played_video", data.get(position).title);
                    preferences1.saveSettings(getApplicationContext(), "last_bucket", data.get(position).bucket_name);
                    preferences1.saveSettings(getApplicationContext(), data.get(position).bucket_name, data.get(position).title);
                    preferences1.saveSettings(getApplicationContext(), "LAST_POSITON1", String.valueOf(position));
                    preferences1.saveSettings(getApplicationContext(), "LAST_GROUP_POSITON1", String.valueOf(group_pos));
                    preferences1.saveSettings(getApplicationContext(), "LAST_VIDEO_PATH1", data.get(position).path);

                } else if (position >= 0) {
                    preferences1.saveSettings(getApplicationContext(), "last_played_video", data.get(position - 1).title);
                    preferences1.saveSettings(getApplicationContext(), "last_bucket", data.get(position - 1).bucket_name);
                    preferences1.saveSettings(getApplicationContext(), data.get(position - 1).bucket_name, data.get(position - 1).title);
                    preferences1.saveSettings(getApplicationContext(), "LAST_POSITON1", String.valueOf(position - 1));
                    preferences1.saveSettings(getApplicationContext(), "LAST_GROUP_POSITON1", group_pos);
                    preferences1.saveSettings(getApplicationContext(), "LAST_VIDEO_PATH1", data.get(position - 1).path);

                }
                Log.e(TAG, "onPause:--------------- " + data.get(position).path);
            } catch (Exception ignore) {

            }
        }
        super.onPause();
    }

    /**
     * Saves playback progress for list index position, but only while the player is playing. For a
     * duration of 3,725,000 ms the totals are hour 1, minute 2 (125,000 / 60,000) and second 5
     * (5,000 / 1,000). The current time is split the same way, and the raw position in
     * milliseconds is stored under "duration" plus the index.
     */
    protected void setProgressText(final int position) {

        try {

            Log.v("mediaplayer1234", String.valueOf(surfaceView != null));
            if (mediaPlayer1 != null && mediaPlayer1.isPlaying()) {

                int totalDuration, currentPosition;
                int totalHour, totalMint, totalSec, currentHour, currentMint, currentSec;
                totalDuration = mediaPlayer1.getDuration();
                currentPosition = mediaPlayer1.getCurrentPosition();
                /*Total Duration*/
                totalHour = totalDuration / (1000 * 60 * 60);
                totalMint = (totalDuration % (1000 * 60 * 60)) / (1000 * 60);
                totalSec = ((totalDuration % (1000 * 60 * 60)) % (1000 * 60) / 1000);
                /*Current Duration*/
                currentHour = currentPosition / (1000 * 60 * 60);
                currentMint = (currentPosition % (1000 * 60 * 60)) / (1000 * 60);
                currentSec = ((currentPosition % (1000 * 60 * 60)) % (1000 * 60) / 1000);

                Log.e("positionofpre", String.valueOf(position));
                preferences1.saveDuration(getApplicationContext(), "hour" + position, currentHour);
                preferences1.saveDuration(getApplicationContext(), "minute" + position, currentMint);
                preferences1.saveDuration(getApplicationContext(), "second" + position, currentSec);

                preferences1.saveDuration(getApplicationContext(), "total_hour" + position, totalHour);
                preferences1.saveDuration(getApplicationContext(), "total_minute" + position, totalMint);
                preferences1.saveDuration(getApplicationContext(), "total_second" + position, totalSec);
                preferences1.saveDuration(getApplicationContext(), "duration" + position, mediaPlayer1.getCurrentPosition());


            }

        } catch (Exception ignore) {

        }
    }

    /**
     * Saves progress before the player is released, because setProgressText reads from the player.
     * After the release mediaPlayer1 is null, so the monitor stops updating and onDestroy does not
     * release it again. Portrait is requested and fullscreen cleared before leaving.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Log.d("TAG", "intentData_12: " + position);
        setProgressText(position);
        if (mediaPlayer1 != null) {
            mediaPlayer1.release();
            mediaPlayer1 = null;
        }
        super.onBackPressed();
    }

    /**
     * Shutting down the scheduler stops further monitor ticks before the player is released.
     */
    @Override
    protected void onDestroy() {
        myScheduledExecutorService.shutdown();
        if (mediaPlayer1 != null) {
            mediaPlayer1.release();
            mediaPlayer1 = null;
        }
        super.onDestroy();
    }

    /**
     * With isIntent1 set, the activity finishes at the end of the video. Otherwise the next entry
     * is loaded and started, unless the list is done or Constant1.searchable1 is set; then
     * progress for the finished index is saved and the activity finishes. A failed load opens
     * cannotplay.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {

        if (isIntent1) {
            isIntent1 = false;
            finish();
        } else {
            Log.d("TAG", "onCompletion: " + position);
            position++;
            if (data.size() > position && !Constant1.searchable1) {
                try {
                    setProgressText(position - 1);
                    mp.reset();
                    mp.setDataSource(data.get(position).path);
                    mp.prepare();
                    mp.start();
                    tvTitle.setText(data.get(position).title);
                    surfaceView.requestFocus();
                    skProgress.setProgress(0);
                    skProgress.setMax(mp.getDuration());
                    skProgress1.setProgress(0);
                    skProgress1.setMax(mp.getDuration());
                    tvTitle.setText(data.get(position).title);
                    new Thread(this).start();
                    Log.e("abcabcabc", position + "   >>   " + data.size());
                } catch (Exception e) {
                    Log.e("TAG", "onCompletion:>>> " + e.getMessage());
                    cannotplay();
                }
            } else {

                try {
                    setProgressText(position - 1);
                } catch (Exception ignored) {

                }
                finish();
            }
        }
    }

    /**
     * Logs the error kind. Returning false tells MediaPlayer the error was not handled, so the
     * framework then calls onCompletion, which moves to the next entry.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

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

    /**
     * Called once the player is ready. It records the video size, sets both bar maximums to the
     * duration, hides the URL loading spinner and starts playback.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {

        videoWidth = mp.getVideoWidth();
        videoHeight = mp.getVideoHeight();
        skProgress.setMax(mp.getDuration());
        skProgress1.setMax(mp.getDuration());
        // After preparing, a fresh Equalizer replaces the old one on the same audio session. The
        // seek bars and spinner use this instance from then on.
        mediaPlayer1 = mp;
        equalizer.release();
        equalizer = new Equalizer(0, mediaPlayer1.getAudioSessionId());
        equalizer.setEnabled(true);
        if (type.equalsIgnoreCase("URL")) {
            app_video_loading.setVisibility(View.GONE);
        }
        surfaceView.requestFocus();
        mp.start();
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    /**
     * Requests portrait when the video is taller than wide and landscape otherwise. For example,
     * 1080x1920 gives portrait and 1920x1080 gives landscape; equal sizes, including 0x0, take the
     * landscape branch. The portrait branch leaves isLandscape unchanged.
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (width < height) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            isLandscape = true;
            ivFullScreen1.setImageResource(R.drawable.full_screen);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Same rule as onVideoSizeChanged, for a width and height passed in by the caller.
     */
    public void ChangeScreenOrientation(int width, int height) {
        Log.e("TAG", "ChangeScreenOrientation: " + width + " >>> " + height);
        if (width < height) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            isLandscape = true;
            ivFullScreen1.setImageResource(R.drawable.full_screen);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * The player can only draw once a surface exists, so loading starts here. The surface is
     * created again when the activity comes back to the foreground, and this reloads the current
     * entry. If the player was already released, the activity finishes.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.e("TAG:", "surfaceCreated: ");
        if (mediaPlayer1 != null) {
            mediaPlayer1.setDisplay(holder);
            surfaceHolder = holder;
            if (type.equalsIgnoreCase("URL")) {
                playFromURL();
            } else {
                playfunction();
            }
        } else {
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    /**
     * Empty body: the threads started with this activity as their task end at once.
     */
    @Override
    public void run() {
    }

    /**
     * Activity-level version of the gesture handling. It only gets touches that no view consumed.
     * Unlike the main_layout handler it does not check the write-settings permission and does not
     * mute the player while seeking.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {

        gestureDetector.onTouchEvent(e);
        float x = e.getX();
        float y = e.getY();

        mScaleGestureDetector.onTouchEvent(e);
        switch (e.getAction()) {

            case MotionEvent.ACTION_DOWN:
                mLastMotionX = x;
                mLastMotionY = y;
                startX = (int) x;
                startY = (int) y;
                break;

            case MotionEvent.ACTION_MOVE:
                float deltaX = x - mLastMotionX;
                float deltaY = y - mLastMotionY;
                float absDeltaX = Math.abs(deltaX);
                float absDeltaY = Math.abs(deltaY);

                boolean flag_move_vertical = false;
                // Moves under the threshold on both axes leave the flag false, so they are treated
                // as horizontal: with threshold 10, dx 2 and dy 3 seek forward by 2 px worth of
                // time.
                if (absDeltaX > threshold && absDeltaY > threshold) {
                    if (absDeltaX < absDeltaY) {
                        //Vertical
                        flag_move_vertical = true;
                    } else {
                        //Horizontal
                        flag_move_vertical = false;
                    }
                } else if (absDeltaX < threshold && absDeltaY > threshold) {
                    //Vertical
                    flag_move_vertical = true;
                } else if (absDeltaX > threshold && absDeltaY < threshold) {
                    //Horizontal
                    flag_move_vertical = false;
                }

                if (flag_move_vertical) {
                    if (x < width / 2 && brightness) { // Left Side move Vertical for Brightness
                        if (llBottomControl.getVisibility() == View.VISIBLE || llTitleContainer.getVisibility() == View.VISIBLE) {
                            updateStartImage();
                            llBottomControl.setVisibility(View.INVISIBLE);
                            llTitleContainer.setVisibility(View.INVISIBLE);
                        }
                        zoom_percentage.setVisibility(View.GONE);
                        bright_image.setVisibility(View.VISIBLE);
                        seekBar.setVisibility(View.VISIBLE);
                        vol_image.setVisibility(View.GONE);
                        seekbar_vol.setVisibility(View.GONE);
                        rlForward.setVisibility(View.GONE);
                        forward_text.setVisibility(View.GONE);
                        brightness = true;
                        volume = false;
                        forward1 = false;
                        isGesture = false;
                        if (deltaY > 0) {
                            lightDown(absDeltaY);
                        } else if (deltaY < 0) {
                            lightUp(absDeltaY);
                        }
                    } else if (volume) { // Otherwise move Vertical for Volume
                        if (llBottomControl.getVisibility() == View.VISIBLE || llTitleContainer.getVisibility() == View.VISIBLE) {
                            updateStartImage();
                            llBottomControl.setVisibility(View.INVISIBLE);
                            llTitleContainer.setVisibility(View.INVISIBLE);
                        }
                        zoom_percentage.setVisibility(View.GONE);
                        vol_image.setVisibility(View.VISIBLE);
                        seekbar_vol.setVisibility(View.VISIBLE);
                        bright_image.setVisibility(View.GONE);
                        seekBar.setVisibility(View.GONE);
                        rlForward.setVisibility(View.GONE);
                        forward_text.setVisibility(View.GONE);
                        brightness = false;
                        volume = true;
                        forward1 = false;
                        isGesture = false;
                        if (deltaY > 0) {
                            volumeDown(absDeltaY);
                        } else if (deltaY < 0) {
                            volumeUp(absDeltaY);
                        }
                    }
                } else {
                    // Horizontal
                    if (forward1) {
                        if (llBottomControl.getVisibility() == View.VISIBLE || llTitleContainer.getVisibility() == View.VISIBLE) {
                            updateStartImage();
                            llBottomControl.setVisibility(View.INVISIBLE);
                            llTitleContainer.setVisibility(View.INVISIBLE);
                        }
                        zoom_percentage.setVisibility(View.GONE);
                        bright_image.setVisibility(View.GONE);
                        seekBar.setVisibility(View.GONE);
                        vol_image.setVisibility(View.GONE);
                        seekbar_vol.setVisibility(View.GONE);
                        rlForward.setVisibility(View.VISIBLE);
                        forward_text.setVisibility(View.VISIBLE);
                        brightness = false;
                        volume = false;
                        forward1 = true;
                        isGesture = false;
                        if (deltaX > 0) {
                            forward(absDeltaX);
                        } else if (deltaX < 0) {
                            backward(absDeltaX);
                        }
                    }
                }
                mLastMotionX = x;
                mLastMotionY = y;
                break;
            case MotionEvent.ACTION_UP:
                brightness = true;
                volume = true;
                forward1 = true;
                isGesture = true;
                zoom_percentage.setVisibility(View.GONE);
                bright_image.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);
                vol_image.setVisibility(View.GONE);
                seekbar_vol.setVisibility(View.GONE);
                rlForward.setVisibility(View.GONE);
                forward_text.setVisibility(View.GONE);
                if (Math.abs(x - startX) > threshold || Math.abs(y - startY) > threshold) {
                    isClick = false;
                }
                mLastMotionX = mLastMotionY = 0;
                startX = 0;

                if (!isClick) {
                    isClick = true;
                } else {
                    isClick = true;
                }
                break;
            default:
                break;
        }
        return true;
    }

    /*Brightness*/
    private void lightDown(float deltaY) {
        // Each call lowers the brightness by one BRIGHTNESS_STEP whatever the drag length, and
        // only while the result stays above LOW. For example, 15 becomes 5, but at 10 nothing
        // changes because 0 is not above LOW.
        int cBright = getCurrentBrightness();
        if ((cBright - BRIGHTNESS_STEP) > Screen.Brightness.LOW) {
            int newBright = cBright - BRIGHTNESS_STEP;
            setScreenBrightness(fa.getWindow(), newBright);
            Log.d("touch", "volumeDown: " + newBright);
        }
    }

    private void lightUp(float deltaY) {
        // Raises the brightness by one step when the result stays at or below HIGH: 245 becomes
        // 255, while 250 stays because 260 is over the limit.
        int cBright = getCurrentBrightness();
        if ((cBright + BRIGHTNESS_STEP) <= Screen.Brightness.HIGH) {
            int newBright = cBright + BRIGHTNESS_STEP;
            Log.e("activityheight1234", String.valueOf(newBright));
            setScreenBrightness(fa.getWindow(), newBright);
            Log.d("touch", "volumeUp: " + newBright);
        }
    }

    /**
     * Writes the system brightness setting, which needs the write-settings grant, and also sets
     * the window's own brightness as a fraction: 128 gives about 0.502. The indicator bar is then
     * read back from the system setting.
     */
    void setScreenBrightness(Window window, int i) {
        Settings.System.putInt(this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, i);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = ((float) i) / Screen.Brightness.HIGH;
        window.setAttributes(lp);
        seekBar.setProgress(Settings.System.getInt(this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
    }

    /**
     * Reads the system brightness, or 0 if it is unset, and moves the indicator bar to it as a
     * side effect.
     */
    int getCurrentBrightness() {
        this.seekBar.setProgress(Settings.System.getInt(this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        Log.d("getCurrentBrightness: ", String.valueOf(Settings.System.getInt(this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0)));
        return Settings.System.getInt(this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    private void volumeDown(float deltaY) {
        // The volume step grows with drag distance: three full stream ranges per screen height.
        // With height 2340, a maximum of 15 and a 78 px drag, 78 / 2340 * 15 * 3 = 1.5, which
        // truncates to 1, and the result is kept at 0 or above.
        int index = Math.max(mAudioManager1.getStreamVolume(AudioManager.STREAM_MUSIC) - (int) (deltaY / height * mAudioManager1.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 3f), 0);
        mAudioManager1.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        Log.d("TAG", "volumeUp: " + index);
        if (index == 0) {
            vol_image.setImageResource(R.drawable.volume_off);
        } else {
            vol_image.setImageResource(R.drawable.volume_on);
        }
        seekbar_vol.setProgress(index);
        // MediaPlayer.setVolume takes a 0..1 gain: silent at volume 0, full otherwise.
        mediaPlayer1.setVolume(Math.min(index, 1), Math.min(index, 1));
    }

    private void volumeUp(float deltaY) {
        // Same scaling as volumeDown, added to the current volume and capped at the stream
        // maximum; no flag is passed, so no system volume panel is shown.
        int streamMaxVolume = mAudioManager1.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int index = Math.min(mAudioManager1.getStreamVolume(AudioManager.STREAM_MUSIC) + (int) (deltaY / height * streamMaxVolume * 3f), streamMaxVolume);
        mAudioManager1.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        Log.d("TAG", "volumeUp: " + index);
        seekbar_vol.setProgress(index);
        if (index == 0) {
            vol_image.setImageResource(R.drawable.volume_off);
        } else {
            vol_image.setImageResource(R.drawable.volume_on);
        }
        mediaPlayer1.setVolume(Math.min(index, 1), Math.min(index, 1));
    }

    /**
     * Bounds of the system brightness value used by the brightness methods.
     */
    private static class Screen {
        static class Brightness {
            static final int HIGH = 255;
            static final int LOW = 0;
        }
    }

    /**
     * Pinch zoom. onScaleBegin takes the surface's current size as the base, and each onScale
     * multiplies it by the detector's factor for that step, so the steps compound. A width under
     * MIN_WIDTH resets the base to the surface size, a width under 10000 is applied to the surface
     * and layout params, and larger widths are not applied.
     */
    private class MyScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

        private int mW;
        private int mH;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            try {
                brightness = false;
                volume = false;
                forward1 = false;
                isGesture = true;
                bright_image.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);
                vol_image.setVisibility(View.GONE);
                seekbar_vol.setVisibility(View.GONE);
                rlForward.setVisibility(View.GONE);
                forward_text.setVisibility(View.GONE);
                zoom_percentage.setVisibility(View.VISIBLE);
                // getScaleFactor is relative to the previous scale event, so multiplying the
                // stored size each time gives the total zoom. For example, a width of 1080 times
                // 1.1 gives 1188.
                mW = (int) (mW * detector.getScaleFactor());
                mH = (int) (mH * detector.getScaleFactor());

                if (mW < MIN_WIDTH) {
                    mW = surfaceView.getWidth();
                    mH = surfaceView.getHeight();
                } else if (mW < 10000) {
                    surfaceView.setFixedVideoSize(mW, mH);
                    mRootParam1.height = mH;
                    mRootParam1.width = mW;
                    surfaceView.invalidate();
                    // Because mW is at least MIN_WIDTH in this branch, the max() returns mW, so
                    // the label shows the width over ten: 1188 gives 118.8, which rounds to
                    // "119%".
                    mScaleFactor1 *= detector.getScaleFactor();
                    mScaleFactor1 = Math.max(mW, Math.min(mScaleFactor1, 8.0));
                    zoom_percentage.setText(Math.round((mScaleFactor1 / 10)) + "%");
                }
            } catch (Exception ignore) {

            }

            return true;
        }

        /**
         * Opens the zoom indicator, closes the brightness, volume and seek gates so the pinch's
         * finger moves do nothing else, and takes the starting size.
         */
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            brightness = false;
            volume = false;
            forward1 = false;
            isGesture = true;
            bright_image.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
            vol_image.setVisibility(View.GONE);
            seekbar_vol.setVisibility(View.GONE);
            rlForward.setVisibility(View.GONE);
            forward_text.setVisibility(View.GONE);
            zoom_percentage.setVisibility(View.VISIBLE);
            mW = surfaceView.getWidth();
            mH = surfaceView.getHeight();
            Log.d("onScaleBegin", "scale=" + detector.getScaleFactor() + ", w=" + mW + ", h=" + mH);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            Log.d("onScaleEnd", "scale=" + detector.getScaleFactor() +
                    ", w=" + mW + ", h=" + mH);
        }
    }

    /**
     * Tap detector for the video area. onDown returns true so the detector keeps following the
     * gesture and can report confirmed single taps.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {// 按下
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A confirmed single tap toggles the controls unless locked, and always closes the
            // equalizer panel if it is open.
            if (!isLockEnable1) {
                onClickToggleClear();
            }
            if (layout_equilizer.getVisibility() == View.VISIBLE) {
                layout_equilizer.setVisibility(View.GONE);
            }
            Log.d(TAG, "onSingleTapConfirmed: ");
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) { //单击事件
            return super.onSingleTapUp(e);
        }

        /**
         * Double taps are consumed here, so they do not count as single taps.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) { //双击事件
            return true;
        }
    }

    /**
     * Seeks ahead by 50 ms per pixel of horizontal drag. The float product is truncated before the
     * integer halving, so a 12.4 px move gives (int) 1240.0 / 2 = 620 ms. The target time is shown
     * in forward_text and on skProgress1.
     */
    public void forward(float deltaX) {
        if (mediaPlayer1 != null) {
            int current = mediaPlayer1.getCurrentPosition();
            int temp = (int) (100 * deltaX) / 2;
            int current1 = current + temp;
            forward_text.setText(getDuration(current1));
            Log.d("TAG", "forward: " + current + " +  " + temp + " ==== " + current1 + " ------------- " + deltaX + " ---- " + mediaPlayer1.getDuration());
            skProgress1.setProgress(current1);
            mediaPlayer1.seekTo(current1);

        }
    }

    /**
     * Mirror of forward: 50 ms back per pixel of drag, starting from the player's current
     * position.
     */
    public void backward(float deltaX) {
        if (mediaPlayer1 != null) {
            int current = mediaPlayer1.getCurrentPosition();
            int temp = (int) (100 * deltaX) / 2;
            int current1 = current - temp;
            forward_text.setText(getDuration(current1));
            Log.d("TAG", "forward: " + current + " +  " + temp + " ==== " + current1 + " ------------- " + deltaX);
            skProgress1.setProgress(current1);
            mediaPlayer1.seekTo(current1);
        }
    }

    /**
     * Formats milliseconds as h:mm:ss when there is at least one hour, otherwise as mm:ss. For
     * example, 3,725,000 gives "1:02:05" and 65,000 gives "01:05"; the default locale is used for
     * the digits.
     */
    public static String getDuration(int time) {
        int totalSeconds = time / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        mFormatBuilder.setLength(0);
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Listener for the main progress bar. A user drag restarts the auto-hide countdown and seeks
     * the player to the progress value, which is in milliseconds because the bar's maximum is the
     * duration. Every change, including the monitor's once-a-second update, then saves progress
     * for the current index.
     */
    class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            try {
                if (mediaPlayer1 != null) {
                    if (fromUser) {
                        mHandler.removeCallbacks(mRunnable);
                        mHandler.postDelayed(mRunnable, WaitingTime1);
                        Log.e("progressdvvvddsdsdsdsv", String.valueOf(progress));
                        int musicTime = mediaPlayer1.getDuration();
                        int musicPos = mediaPlayer1.getCurrentPosition();
                        Log.e("musictimeghsufeghh", String.valueOf(musicTime + "  " + musicPos));
                        mediaPlayer1.seekTo(progress);
                        // The label shows the position read before the seek, so it lags the drag
                        // by one step.
                        tvTimeCurrent.setText(Utils1.stringForTime(musicPos));
                    }
                    setProgressText(position);
                } else if (mediaPlayer1 == null) {
                }

            } catch (Exception e) {
                Log.e("seek bar", "" + e);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, WaitingTime1);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, WaitingTime1);
        }
    }

    /**
     * Lock button: flips the lock state and updates the overlay to match.
     */
    class LockClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (isLockEnable1) {
                isLockEnable1 = false;
            } else {
                isLockEnable1 = true;
            }
            LockUnlocVideoView(isLockEnable1);
        }
    }

    /**
     * Unlock button: also flips the lock state, so pressing it while locked unlocks.
     */
    class UnlockClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (isLockEnable1) {
                isLockEnable1 = false;
            } else {
                isLockEnable1 = true;
            }
            LockUnlocVideoView(isLockEnable1);
        }
    }

    /**
     * Switches between the two fullscreen states and restarts the auto-hide countdown. Leaving
     * landscape clears fullscreen, requests sensor portrait and sizes the surface to the video's
     * own pixels.
     */
    class FullscreenClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, WaitingTime1);
            if (isLandscape) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                isLandscape = false;
                ivFullScreen1.setImageResource(R.drawable.portrait);
                try {
                    int videoWidth1 = mediaPlayer1.getVideoWidth();
                    int videoHeight1 = mediaPlayer1.getVideoHeight();
                    mRootParam1.width = videoWidth1;
                    mRootParam1.height = videoHeight1;
                    surfaceView.setFixedVideoSize(videoWidth1, videoHeight1);
                    surfaceView.invalidate();
                } catch (Exception e) {

                }
            } else {
                // Entering landscape fits the video to the current screen with the same ratio test
                // as aspect mode 1, for example 1280x720 on a 2340x1080 screen gives ratio 1.78
                // against 2.17, so the height is 1080 and the width is 1.78 * 1080, about 1920.
                // Fullscreen and sensor landscape are then requested.
                int videoWidth = mediaPlayer1.getVideoWidth();
                int videoHeight = mediaPlayer1.getVideoHeight();
                Log.e("TAG", "setVideDisplay: " + videoWidth + " ?? " + videoHeight);
                float videoProportion = (float) videoWidth / videoHeight;
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenWidth = dm.widthPixels;
                int screenHeight = dm.heightPixels;
                float screenProportion = (float) screenWidth / screenHeight;
                if (videoProportion > screenProportion) {
                    mRootParam1.width = screenWidth;
                    mRootParam1.height = (int) (screenWidth / videoProportion);
                } else {
                    mRootParam1.width = (int) (videoProportion * screenHeight);
                    mRootParam1.height = screenHeight;
                }
                surfaceView.setFixedVideoSize(mRootParam1.width, mRootParam1.height);
                surfaceView.invalidate();
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                isLandscape = true;
                ivFullScreen1.setImageResource(R.drawable.full_screen);
            }
        }
    }

    /**
     * Same path as the system back key, so progress is saved and the player released.
     */
    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    /**
     * Moves to the next entry and starts it at once, resetting both bars to the new duration. Past
     * the end of the list, or with Constant1.searchable1 set, it takes the back path instead. Any
     * exception opens cannotplay, which skips one further ahead.
     */
    class NextClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            try {
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, WaitingTime1);
                if (isIntent1) {
                    isIntent1 = false;
                    finish();
                } else {

                    updateStartImage();
                    position++;
                    if (data.size() > position && !Constant1.searchable1) {
                        mediaPlayer1.reset();
                        mediaPlayer1.setDataSource(data.get(position).path);
                        mediaPlayer1.prepare();
                        mediaPlayer1.start();
                        skProgress.setProgress(0);
                        skProgress.setMax(mediaPlayer1.getDuration());
                        skProgress1.setProgress(0);
                        skProgress1.setMax(mediaPlayer1.getDuration());
                        tvTitle.setText(data.get(position).title);
                        new Thread(VideoPlayActivity1.this).start();
                    } else {
                        onBackPressed();
                    }
                }
            } catch (Exception e) {

                cannotplay();
            }
        }
    }

    /**
     * Moves to the previous entry and starts it; below index 0 it takes the back path. A failed
     * load shows a dialog whose OK and cancel handlers step back one more entry.
     */
    class PreviousClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            try {
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, WaitingTime1);
                if (isIntent1) {
                    isIntent1 = false;
                    finish();
                } else {
                    updateStartImage();
                    position--;
                    if (position >= 0 && data.size() > 0 && !Constant1.searchable1) {
                        mediaPlayer1.reset();
                        mediaPlayer1.setDataSource(data.get(position).path);
                        mediaPlayer1.prepare();
                        mediaPlayer1.start();
                        skProgress.setProgress(0);
                        skProgress.setMax(mediaPlayer1.getDuration());
                        skProgress1.setProgress(0);
                        skProgress1.setMax(mediaPlayer1.getDuration());
                        tvTitle.setText(data.get(position).title);
                        new Thread(VideoPlayActivity1.this).start();

                    } else {
                        onBackPressed();
                    }
                }
            } catch (Exception e) {
                // The error dialog is titled with the entry that failed, at the already lowered
                // index.
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(VideoPlayActivity1.this);
                builder.setTitle(data.get(position).title);
                builder.setMessage("This video can't play");
                builder.setPositiveButton("ok", new PreviousOkListener());
                builder.setOnCancelListener(new PreviousCancelListener());
                builder.show();
            }
        }

        /**
         * Cancel on the previous-error dialog: steps back once more and loads that entry without
         * calling start(), then resets both bars.
         */
        class PreviousCancelListener implements DialogInterface.OnCancelListener {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                Log.e("dialogcancle", "dialogcancle");
                try {
                    position--;
                    if (position >= 0) {
                        mediaPlayer1.reset();
                        mediaPlayer1.setDataSource(data.get(position).path);
                        Log.d(TAG, "intentData: " + position + "     " + data.get(position).path);
                        mediaPlayer1.setDisplay(surfaceHolder);
                        mediaPlayer1.prepare();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                surfaceView.requestFocus();
                skProgress.setProgress(0);
                skProgress1.setProgress(0);
                skProgress.setMax(mediaPlayer1.getDuration());
                skProgress1.setMax(mediaPlayer1.getDuration());
                new Thread(VideoPlayActivity1.this).start();
                updateStartImage();
            }


        }

        /**
         * OK on the previous-error dialog does the same as cancel: one more step back and a load
         * of that entry.
         */
        class PreviousOkListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {

                    position--;
                    if (position >= 0) {
                        mediaPlayer1.reset();
                        mediaPlayer1.setDataSource(data.get(position).path);
                        Log.d(TAG, "intentData: " + position + "     " + data.get(position).path);
                        mediaPlayer1.setDisplay(surfaceHolder);
                        mediaPlayer1.prepare();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
                surfaceView.requestFocus();
                skProgress.setProgress(0);
                skProgress1.setProgress(0);
                skProgress.setMax(mediaPlayer1.getDuration());
                skProgress1.setMax(mediaPlayer1.getDuration());
                new Thread(VideoPlayActivity1.this).start();
                updateStartImage();
            }
        }
    }

    /**
     * Anonymous-style TypeToken subclass that keeps the generic type List<Video_Data1> so Gson can
     * use it at runtime.
     */
    class VideoListType extends TypeToken<List<Video_Data1>> {
    }

    /**
     * Created as a field of the activity, so it is bound to the main thread's looper and
     * mediaPlayerMonitor runs on the UI thread.
     */
    class MonitorHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            mediaPlayerMonitor();
        }
    }
}
