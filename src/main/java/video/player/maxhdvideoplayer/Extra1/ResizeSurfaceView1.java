/*
 * A SurfaceView that sizes the video surface for one of five layout modes, resizes it under pinch
 * gestures, and offers helpers that seek the player or step volume and screen brightness. It holds
 * little state of its own: setVideoLayout reads the player in VideoPlayActivity1.mediaPlayer1 and
 * writes sizes into the static VideoPlayActivity1.mRootParam1, while the pinch listener, seeking
 * and the volume and brightness steps all work on static members of Extra_activiry1. Those statics
 * must be set before these methods run. The scale and gesture detectors are built in the
 * constructor and need touch events passed to them.
 */
package video.player.maxhdvideoplayer.Extra1;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import video.player.maxhdvideoplayer.Ui.Activityes1.VideoPlayActivity1;

public class ResizeSurfaceView1 extends SurfaceView {
	/**
	 * Smallest width a pinch may shrink to; below it, onScale resets to the surface's current
	 * size.
	 */
	static final int MIN_WIDTH = 100;
	private int mSurfaceWidth;
	private int mSurfaceHeight;
	private int mVideoLayout;
	private float mAspectRatio;
	private float mVideoAspectRatio;
	/**
	 * The layout codes read by setVideoLayout; any other value takes its final branch, the same as
	 * VIDEO_LAYOUT_SCALE.
	 */
	public static final int VIDEO_LAYOUT_ORIGIN = 0;
	public static final int VIDEO_LAYOUT_SCALE = 1;
	public static final int VIDEO_LAYOUT_STRETCH = 2;
	public static final int VIDEO_LAYOUT_ZOOM = 3;
	public static final int VIDEO_LAYOUT_FIT_PARENT = 4;
	private FrameLayout.LayoutParams rootLayoutParams;
	private int seekForwardTime;
	private int seekBackwardTime;
	private float mLastMotionX;
	private float mLastMotionY;
	private int startX;
	private int startY;
	Context context;
	/**
	 * Screen size in pixels, taken once in the constructor; height scales vertical drags into
	 * volume steps.
	 */
	float width, height;
	int widthMeasureSpec, heightMeasureSpec;
	private AudioManager mAudioManager;
	private int orginalLight;
	GestureDetector gestureDetector;
	private double timeElapsed = 0;
	private double finalTime = 0;
	private boolean isClick = true;

	/**
	 * Starts in scale layout with no forced aspect ratio and 2000 ms seek steps in both
	 * directions.
	 */
	public ResizeSurfaceView1(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mVideoLayout = ResizeSurfaceView1.VIDEO_LAYOUT_SCALE;
		this.mAspectRatio = 0;
		this.mVideoAspectRatio = 0;
		this.seekForwardTime = 2000;
		this.seekBackwardTime = 2000;
		this.context = context;
		getHolder().setFormat(PixelFormat.TRANSPARENT);

		mAudioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		width = context.getResources().getDisplayMetrics().widthPixels;
		height = context.getResources().getDisplayMetrics().heightPixels;
		// 18 dp in pixels; at density 2.0 this is 36.
		threshold = dip2px(context, 18);

		mScaleGestureDetector = new ScaleGestureDetector(context,
				new MyScaleGestureListener());

		gestureDetector = new GestureDetector(
				context, new GestureListener());
	}
	/**
	 * Adding 0.5 before the int cast rounds positive results to the nearest pixel: 18 dp at
	 * density 2.75 gives 49.5 + 0.5, which is 50.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
	}

	boolean brightness = false;
	boolean volume = false;
	boolean forward = false;
	boolean isGesture = true;
	final int BRIGHTNESS_STEP = 10;
	private ScaleGestureDetector mScaleGestureDetector;
	private int threshold;
	



	/**
	 * Clamps to the end: at 59000 ms of a 60000 ms clip, 61000 would overshoot, so it seeks to
	 * 60000. Does nothing while Extra_activiry1.mediaPlayer is null.
	 */
	public void forward() {
		if (Extra_activiry1.mediaPlayer != null) {
			int present = Extra_activiry1.mediaPlayer.getCurrentPosition();
			if (present + seekForwardTime <= Extra_activiry1.mediaPlayer.getDuration()) {
				Extra_activiry1.mediaPlayer.seekTo(present + seekForwardTime);
			} else {
				Extra_activiry1.mediaPlayer.seekTo(Extra_activiry1.mediaPlayer.getDuration());
			}
		}
	}

	/**
	 * Clamps to the start: from 1500 ms, a 2000 ms step would go negative, so it seeks to 0.
	 */
	public void backward() {
		if (Extra_activiry1.mediaPlayer != null) {
			int present = Extra_activiry1.mediaPlayer.getCurrentPosition();
			if (present - seekBackwardTime >= 0) {
				Extra_activiry1.mediaPlayer.seekTo(present - seekBackwardTime);
			} else {
				Extra_activiry1.mediaPlayer.seekTo(0);
			}
		}
	}

	/**
	 * Re-applies the ratio stored by the last setVideoLayout call with a new layout mode.
	 */
	public void setAspectRatio(int videoLayoutIndex) {
		setVideoLayout(videoLayoutIndex, mAspectRatio);
	}

	/**
	 * A drag is converted in proportion to screen height, times three: on a 1920 px screen with a
	 * 15-step stream, a 128 px drag lowers the volume by 3 steps. The level stops at 0, and flag 0
	 * shows no system volume UI.
	 */
	private void volumeDown(float delatY) {
		int current = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		int index = current - (int) (delatY / height
				* mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)*3);
		index = Math.max(index, 0);
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
		Extra_activiry1.seekbar_vol.setProgress(index);
	}

	/**
	 * Same conversion as volumeDown, capped at the stream maximum instead of 0.
	 */
	private void volumeUp(float delatY) {
		int max = mAudioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int current = mAudioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		int index = current + (int) (delatY / height
				* max*3);
		index = Math.min(index, max);
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index,
				0);
		Extra_activiry1.seekbar_vol.setProgress(index);
	}

	/**
	 * Ignores the drag distance and lowers brightness by one fixed step of 10, only when the
	 * result stays above 0: 15 goes to 5, but 10 stays at 10.
	 */
	private void lightDown(float delatY) {

		int systemBrightness = getCurrentBrightness();
		if (systemBrightness - BRIGHTNESS_STEP > Screen.Brightness.LOW) {
			setScreenBrightness(Extra_activiry1.fa.getWindow(), systemBrightness
					- BRIGHTNESS_STEP);

			try {
				// Reads the setting back after writing it, so the bar shows the stored value.
				Extra_activiry1.seekBar.setProgress((Settings.System.getInt(
						context.getContentResolver(),
						Settings.System.SCREEN_BRIGHTNESS)));
			} catch (Settings.SettingNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Raises brightness by 10 only while the result stays within 255: 245 goes to 255, 250 is left
	 * as it is.
	 */
	private void lightUp(float delatY) {

		int systemBrightness = getCurrentBrightness();
		if (systemBrightness + BRIGHTNESS_STEP <= Screen.Brightness.HIGH) {
			systemBrightness = systemBrightness + BRIGHTNESS_STEP;
			Log.e("activityheight1234",String.valueOf(systemBrightness));
			setScreenBrightness(Extra_activiry1.fa.getWindow(), systemBrightness);

			try {
				Extra_activiry1.seekBar.setProgress((Settings.System.getInt(
						context.getContentResolver(),
						Settings.System.SCREEN_BRIGHTNESS)));
			} catch (Settings.SettingNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns 0 when the brightness setting cannot be read.
	 */
	int getCurrentBrightness() {
		int brightness = 0;
		try {
			brightness = Settings.System.getInt(context.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS);
		} catch (Settings.SettingNotFoundException e) {

		}
		return brightness;
	}

	/** Brightness Constants */
	private static class Screen {
		static class Brightness {
			static final int HIGH = 255;
			static final int LOW = 0;
		}
	}

	/**
	 * Sets the system brightness mode to manual before writing the value, so automatic brightness
	 * does not override it, and also sets this window's own brightness.
	 */
	void setScreenBrightness(Window w, int brightness) {
		Extra_activiry1.seekBar.setProgress(brightness);
		ContentResolver cResolver = context.getContentResolver();
		Settings.System.putInt(cResolver,
				Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS,
				brightness);
		WindowManager.LayoutParams lp = w.getAttributes();
		// window brightness is a fraction between 0 and 1
		lp.screenBrightness = brightness / (float) Screen.Brightness.HIGH;
		w.setAttributes(lp);
	}

	public void setFixedVideoSize(int width, int height) {
		getHolder().setFixedSize(width, height);
	}

	/**
	 * An aspectRatio of 0.01 or less falls back to mVideoAspectRatio, the video's own width over
	 * height. Sizes are written into VideoPlayActivity1.mRootParam1.
	 */
	public void setVideoLayout(int layout, float aspectRatio) {
		Pair<Integer, Integer> res = ScreenResolution1
				.getResolution(context);
		int windowWidth = res.first, windowHeight = res.second;
		float windowRatio = windowWidth / (float) windowHeight;
		mVideoAspectRatio = VideoPlayActivity1.mediaPlayer1.getVideoWidth() / (float) VideoPlayActivity1.mediaPlayer1.getVideoHeight();
		float videoRatio = aspectRatio <= 0.01f ? mVideoAspectRatio
				: aspectRatio;
		// The video's own pixel size; the origin branch compares it with the window.
		mSurfaceHeight = VideoPlayActivity1.mediaPlayer1.getVideoHeight();
		mSurfaceWidth = VideoPlayActivity1.mediaPlayer1.getVideoWidth();

		// Origin size is used only when the video is smaller than the window in both directions. A
		// larger video skips to the final branch and is scaled instead.
		if (layout == VIDEO_LAYOUT_ORIGIN
				&& mSurfaceWidth < windowWidth
				&& mSurfaceHeight < windowHeight) {
			VideoPlayActivity1.mRootParam1.width = (int) (mSurfaceHeight * videoRatio);
			VideoPlayActivity1.mRootParam1.height = mSurfaceHeight;
		} else if (layout == VIDEO_LAYOUT_ZOOM) {
			VideoPlayActivity1.mRootParam1.width = windowRatio > videoRatio ? windowWidth
					: (int) (windowHeight * videoRatio);
			rootLayoutParams = VideoPlayActivity1.mRootParam1;
			rootLayoutParams.height = windowRatio >= videoRatio ? (int) (windowWidth / videoRatio)
					: windowHeight;
		} else if (layout == VIDEO_LAYOUT_FIT_PARENT) {

			// Fit uses the parent's current size, so the parent must already be laid out. For a
			// 1080x1920 parent (0.5625) and a 1.78 video, the width is 1080 and the height is 1080
			// / 1.78, about 607.
			ViewGroup parent = ((ViewGroup) getParent());
			float parentRatio = parent.getWidth() / (float) parent.getHeight();
			VideoPlayActivity1.mRootParam1.width = parentRatio < videoRatio ? parent.getWidth()
					: Math.round(parent.getHeight() * videoRatio);
			VideoPlayActivity1.mRootParam1.height = parentRatio > videoRatio ? parent.getHeight()
					: Math.round(parent.getWidth() / videoRatio);
		} else {
			// Stretch fills the whole window. Scale fits inside it: a 1.33 video in a 1920x1080
			// window becomes 1080 × 1.33, about 1436, by 1080.
			boolean full = layout == VIDEO_LAYOUT_STRETCH;
			VideoPlayActivity1.mRootParam1.width = full || windowRatio < videoRatio ? windowWidth
					: (int) (windowHeight * videoRatio);

			rootLayoutParams = VideoPlayActivity1.mRootParam1;
			rootLayoutParams.height = full || windowRatio > videoRatio ? windowHeight
					: (int) (windowWidth / videoRatio);
		}
		setFixedVideoSize(VideoPlayActivity1.mRootParam1.width, VideoPlayActivity1.mRootParam1.height);
		invalidate();
		// This later call leaves the buffer at the video's native size; the display size stays
		// only in the layout params.
		getHolder().setFixedSize(mSurfaceWidth, mSurfaceHeight);
		// Stored so setAspectRatio can re-apply the same ratio with another layout.
		mVideoLayout = layout;
		mAspectRatio = aspectRatio;
	}

	/**
	 * mW and mH hold the size being pinched; onScaleBegin seeds them from the current surface
	 * size.
	 */
	private class MyScaleGestureListener implements
			ScaleGestureDetector.OnScaleGestureListener {

		private int mW;
		private int mH;

		@Override
		public boolean onScale(ScaleGestureDetector detector) {

			brightness = false;
			volume = false;
			forward = false;
			isGesture = true;
			Extra_activiry1.bright_image.setVisibility(View.GONE);
			Extra_activiry1.seekBar.setVisibility(View.GONE);
			Extra_activiry1.vol_image.setVisibility(View.GONE);
			Extra_activiry1.seekbar_vol.setVisibility(View.GONE);

			Extra_activiry1.rlForward.setVisibility(View.GONE);

			// changing the values
			mW *= detector.getScaleFactor();
			mH *= detector.getScaleFactor();

			if (mW < MIN_WIDTH) {

				mW = Extra_activiry1.getSurfaceViewWidth();
				mH = Extra_activiry1.getSurfaceViewHeight();
			}
			Log.d("onScale", "scale=" + detector.getScaleFactor() + ", w="
					+ mW + ", h=" + mH);

			// The same pinched size goes to the surface buffer and to Extra_activiry1.mRootParam.
			setFixedVideoSize(mW, mH);
			Extra_activiry1.mRootParam.height = mH;
			Extra_activiry1.mRootParam.width = mW;
			invalidate();
			return true;
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			brightness = false;
			volume = false;
			forward = false;
			isGesture = true;
			Extra_activiry1.bright_image.setVisibility(View.GONE);
			Extra_activiry1.seekBar.setVisibility(View.GONE);
			Extra_activiry1.vol_image.setVisibility(View.GONE);
			Extra_activiry1.seekbar_vol.setVisibility(View.GONE);
			Extra_activiry1.rlForward.setVisibility(View.GONE);

			mW = Extra_activiry1.getSurfaceViewWidth();
			mH = Extra_activiry1.getSurfaceViewHeight();
			Log.d("onScaleBegin", "scale=" + detector.getScaleFactor()
					+ ", w=" + mW + ", h=" + mH);
			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
			Log.d("onScaleEnd", "scale=" + detector.getScaleFactor() + ", w="
					+ mW + ", h=" + mH);
		}
	}

	private class GestureListener extends
			GestureDetector.SimpleOnGestureListener {

		/**
		 * Returning true from onDown lets GestureDetector keep tracking the gesture, which
		 * double-tap detection needs.
		 */
		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			Log.d("Double Tap", "Tapped at: (" + e.getX() + "," + e.getY()
					+ ")");
			return true;
		}
	}

}
