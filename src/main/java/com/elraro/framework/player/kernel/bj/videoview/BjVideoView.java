/*
 * A SurfaceView that plays a URI through a SkyBjPlayer and reports player events to a
 * SkyAbstractPlayerListener. The three-argument constructor registers the surface callback, which
 * stores the holder and signals SkyBJPlayerListener. setVideoUrl then stores the decoder type, and
 * openVideo builds the player with that decoder and the cookie from setConfig. Player callbacks
 * update mCurrentState and forward to the listener, and buffering-start reports go through a Timer
 * delay. stop and release share the mFirst guard, so each opened player is torn down at most once,
 * and resume releases and reopens the same URI.
 */
package com.elraro.framework.player.kernel.bj.videoview;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.elraro.framework.player.kernel.bj.listener.SkyBJPlayerListener;
import com.elraro.framework.player.kernel.jni.SkyBjPlayer;
import com.elraro.framework.player.kernel.listener.SkyAbstractPlayerListener;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerError;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerInfo;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerState;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 帝晶播放内核播放类
 */
public class BjVideoView extends SurfaceView {
	/**
	 * Passed to prepare in openVideo; setVideoUrl sets it, and setVideoURI alone keeps the last
	 * value (0 initially).
	 */
	private int decoder = 0;

	private Context mContext;
	private Uri mUri;
	/**
	 * Public, so callers may read it directly; each player callback and control method overwrites
	 * it.
	 */
	public SkyPlayerState mCurrentState = SkyPlayerState.STATE_IDLE;

	private SkyBjPlayer mMediaPlayer = null;
	private int mVideoWidth;
	private int mVideoHeight;
	private SkyAbstractPlayerListener mSkyAbstractPlayerListener;
	private SkyBJPlayerListener mSkyBJPlayerListener;
	private SurfaceHolder mSurfaceHolder;
	private int mCurrentBufferPercentage;

	private boolean mCanPause;
	private boolean mCanSeekBack;
	private boolean mCanSeekForward;

	public BjVideoView(Context context) {
		super(context);
	}

	public BjVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Only this constructor calls initVideoView; the other two add no surface callback and leave
	 * both listeners and mContext null.
	 */
	public BjVideoView(Context context, SkyAbstractPlayerListener skyAbstractPlayerListener, SkyBJPlayerListener skyBJPlayerListener) {
		this(context, null, 0);

		mSkyAbstractPlayerListener = skyAbstractPlayerListener;
		mSkyBJPlayerListener = skyBJPlayerListener;
		initVideoView(context);
		
	}

	/**
	 * Example with desiredSize 1280 and specSize 720: AT_MOST gives 720, EXACTLY gives 720, and
	 * UNSPECIFIED gives 1280.
	 */
	public int resolveAdjustedSize(int desiredSize, int measureSpec) {
		int result = desiredSize;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		switch (specMode) {
		case MeasureSpec.UNSPECIFIED:
			result = desiredSize;
			break;
		case MeasureSpec.AT_MOST:
			result = Math.min(desiredSize, specSize);
			break;
		case MeasureSpec.EXACTLY:
			result = specSize;
			break;
		default:
			break;
		}
		return result;
	}

	private void initVideoView(Context context) {
		mContext = context;
		mVideoHeight = 0;
		mVideoWidth = 0;

		// The callback supplies mSurfaceHolder, which openVideo hands to the player; push-buffer
		// type is the setting older Android versions use for surfaces filled by a media player.
		getHolder().addCallback(mSHCallback);
		getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		
		mCurrentState = SkyPlayerState.STATE_IDLE;
	}

	public void setVideoUrl(String url, int decoder) {
		// Stored before opening because openVideo reads the decoder field.
		this.decoder = decoder;
		setVideoURI(Uri.parse(url));
	}

	public void setVideoURI(Uri uri) {
		setVideoURI(uri, null);
	}

	public void setVideoURI(Uri uri, Map<String, String> headers) {
		// Opens at once; if the surface does not exist yet, the player is prepared without a
		// display.
		mUri = uri;
		openVideo();
	}

	/**
	 * 停止播放，释放硬件资源
	 */
	public void stop() {
		// mFirst is re-armed only by openVideo, so a second stop or a release after stop does
		// nothing until the video is reopened.
		if (mFirst && mMediaPlayer != null) {

			mFirst = false;
			Log.d("ZC", ">ZC< this is BJ  kernel stop start");
			// Reset so the next BUFFERING_START on a reopened player arms a new timer; the timer
			// is cancelled before release so a pending buffering report cannot fire afterwards.
			first = true;
			stopTimer();

			mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = null;

			Log.d("ZC", ">ZC< this is BJ  kernel stop end");

			mCurrentState = SkyPlayerState.STATE_IDLE;
		}
	}

	private void openVideo() {
		if (mUri == null) {
			// not ready for playback yet
			return;
		}

		// Tell the music playback service to pause
		Intent i = new Intent("com.android.music.musicservicecommand");
		// Asks the music playback service to pause so its audio does not overlap the video.
		i.putExtra("command", "pause");
		mContext.sendBroadcast(i);

		try {

			// Re-arms the guard so the next stop or release tears down this new player.
			mFirst = true;
			mMediaPlayer = new SkyBjPlayer();

			// 监听播放准备完成事件
			mMediaPlayer.setOnPreparedListener(mPreparedListener);
			// 监听播放完成事件
			mMediaPlayer.setOnCompletionListener(mCompletionListener);
			// 监听播放过程中的错误信息
			mMediaPlayer.setOnErrorListener(mErrorListener);
			// 监听播放信息
			mMediaPlayer.setOnInfoListener(mInfoListener);
			// All listeners are set before setDataSource and prepare, so early prepared or error
			// events reach them.
			mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
			mMediaPlayer.setOnSeekCompleteListener(mSeekCompleteListener);

			mCurrentBufferPercentage = 0;
			mMediaPlayer.setDataSource(mContext, mUri);
			// The holder is attached only here; surfaceCreated stores it but does not attach it to
			// a player that is already open.
			if (mSurfaceHolder != null) {
				mMediaPlayer.setDisplay(mSurfaceHolder);
			}
			// The state becomes PREPARING only if prepare returns without throwing.
			mMediaPlayer.prepare(decoder, cookie);
			mCurrentState = SkyPlayerState.STATE_PREPARING;
		} catch (IllegalArgumentException ex) {
			Log.d("ZC", ">ZC<  Unable to open content: " + mUri, ex);
			mCurrentState = SkyPlayerState.STATE_ERROR;
			mErrorListener.onError(mMediaPlayer, 1, 0);
			return;
		}
	}

	/**
	 * Enables pause and seek and notifies the listener before reading the size; setFixedSize runs
	 * only when both dimensions are nonzero, so 1920x1080 fixes the buffer while 0x0 leaves it
	 * unchanged.
	 */
	SkyBjPlayer.OnPreparedListener mPreparedListener = new SkyBjPlayer.OnPreparedListener() {
		public void onPrepared(SkyBjPlayer mp) {
			mCurrentState = SkyPlayerState.STATE_PREPARED;

			mCanPause = mCanSeekBack = mCanSeekForward = true;

			mSkyAbstractPlayerListener.onPrepared();

			mVideoWidth = mp.getVideoWidth();
			mVideoHeight = mp.getVideoHeight();
			if (mVideoWidth != 0 && mVideoHeight != 0) {
				Log.d("ZC", ">ZC<  video size: " + mVideoWidth + "/" + mVideoHeight);
				getHolder().setFixedSize(mVideoWidth, mVideoHeight);
			}
		}
	};

	private SkyBjPlayer.OnCompletionListener mCompletionListener = new SkyBjPlayer.OnCompletionListener() {
		public void onCompletion(SkyBjPlayer mp) {
			mCurrentState = SkyPlayerState.STATE_COMPLETED;
			mSkyAbstractPlayerListener.onCompletion();
		}
	};

	/**
	 * Every error code pair maps to OPEN_FILE_ERROR; returning true marks the error as handled.
	 */
	private SkyBjPlayer.OnErrorListener mErrorListener = new SkyBjPlayer.OnErrorListener() {
		public boolean onError(SkyBjPlayer mp, int framework_err, int impl_err) {
			Log.d("ZC", ">ZC<  Error: " + framework_err + "," + impl_err);

			mCurrentState = SkyPlayerState.STATE_ERROR;

			mSkyAbstractPlayerListener.onError(SkyPlayerError.OPEN_FILE_ERROR);
			return true;
		}
	};

	private SkyBjPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new SkyBjPlayer.OnBufferingUpdateListener() {
		public void onBufferingUpdate(SkyBjPlayer mp, int percent) {
			// Kept for getBufferPercentage.
			mCurrentBufferPercentage = percent;
			mSkyAbstractPlayerListener.onBufferingUpdate(percent);

		}
	};

	private SkyBjPlayer.OnSeekCompleteListener mSeekCompleteListener = new SkyBjPlayer.OnSeekCompleteListener() {

		@Override
		public void onSeekComplete(SkyBjPlayer mp) {
			mSkyAbstractPlayerListener.onSeekComplete();

		}
	};

	/**
	 * True while no buffering timer is armed; it is separate from mFirst, which guards teardown.
	 */
	private boolean first = true;
	private Timer timer;

	private SkyBjPlayer.OnInfoListener mInfoListener = new SkyBjPlayer.OnInfoListener() {
		public boolean onInfo(SkyBjPlayer mp, int what, int extra) {
			switch (what) {
			case MediaPlayer.MEDIA_INFO_BUFFERING_START:
				// 缓冲开始：约900毫秒后仍未结束才通知
				if (first) {
					first = false;
					// Runs at 0, 100, 200 ms and so on, so count reaches 9 on the run at about 800
					// ms; the listener is then called on the Timer's background thread.
					timer = new Timer();
					timer.schedule(new TimerTask() {
						private int count = 0;

						@Override
						public void run() {
							count++;
							if (count >= 9) {
								mSkyAbstractPlayerListener.onInfo(SkyPlayerInfo.BUFFERING_START, "");
								count = 0;
								// The notification fires once per buffering episode; first is
								// reset by BUFFERING_END, stop or release.
								stopTimer();
							}
						}

					}, 0, 100);
				}
				break;
			case MediaPlayer.MEDIA_INFO_BUFFERING_END:
				// 缓冲结束
				first = true;
				stopTimer();
				mSkyAbstractPlayerListener.onInfo(SkyPlayerInfo.BUFFERING_END, "");
				break;
			default:
				break;
			}

			// Returns false for every event.
			return false;
		}

	};

	/**
	 * Synchronized because the timer thread and caller threads can both reach it; nulling timer
	 * makes repeated calls no-ops.
	 */
	private synchronized void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	SurfaceHolder.Callback mSHCallback = new SurfaceHolder.Callback() {
		public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {

		}

		public void surfaceCreated(SurfaceHolder holder) {
			Log.d("ZC", ">ZC<  BJ  surfaceCreated ");
			// Kept for the next openVideo call.
			mSurfaceHolder = holder;
			mSkyBJPlayerListener.surfaceCreated(true);
		}

		public void surfaceDestroyed(SurfaceHolder holder) {
			Log.d("ZC", ">ZC<  BJ  surfaceDestroyed ");
			// after we return from this we can't use the surface any more
			mSurfaceHolder = null;
			// The player is stopped and released with the surface, so showing video again needs a
			// reopen such as resume.
			stop();
		}
	};

	private boolean mFirst = true;

	/**
	 * Returns true only when it actually stopped and freed a player; the steps match stop.
	 */
	public boolean release() {

		if (mFirst && mMediaPlayer != null) {
			mFirst = false;
			Log.d("ZC", ">ZC< this is BJ  kernel release start");
			first = true;
			stopTimer();
			mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = null;

			Log.d("ZC", ">ZC< this is BJ  kernel release end");

			mCurrentState = SkyPlayerState.STATE_IDLE;
			return true;
		}

		return false;
	}

	public void start() {
		if (mMediaPlayer != null) {
			mMediaPlayer.start();
			mCurrentState = SkyPlayerState.STATE_PLAYING;
		}
	}

	public void pause() {
		if (mMediaPlayer != null) {
			mMediaPlayer.pause();
			mCurrentState = SkyPlayerState.STATE_PAUSED;
		}
	}

	public void resume() {
		// Reopens the same mUri with the stored decoder and cookie; no playback position is saved
		// or restored here.
		release();
		openVideo();
	}

	public int getDuration() {
		if (mMediaPlayer != null) {
			return mMediaPlayer.getDuration();
		} else {
			return 0;
		}

	}

	public int getCurrentPos() {
		if (mMediaPlayer != null) {
			return mMediaPlayer.getCurrentPosition();
		} else {
			return 0;
		}

	}

	public void seekTo(int msec) {
		if (mMediaPlayer != null) {
			mMediaPlayer.seekTo(msec);
		}

	}

	public boolean isPlaying() {
		return mMediaPlayer != null ? mMediaPlayer.isPlaying() : false;
	}

	public int getBufferPercentage() {
		// Returns the last reported percentage while a player exists, and 0 otherwise.
		return mMediaPlayer != null ? mCurrentBufferPercentage : 0;
	}

	public boolean canPause() {
		// These flags are set true on prepare and nothing here clears them.
		return mCanPause;
	}

	public boolean canSeekBackward() {
		return mCanSeekBack;
	}

	public boolean canSeekForward() {
		return mCanSeekForward;
	}

	public SkyBjPlayer getMediaPlayer() {
		return mMediaPlayer;
	}

	public void onSubtitleTrack() {

	}

	public String getSubtitleData() {
		return "";
	}

	public boolean isMediaPlayer() {
		return mMediaPlayer != null;
	}

	public int getAudioTrackCount() {
		return 0;
	}

	public int getInsetSubtilteCount() {
		return 0;
	}

	public void setVideoMute(int mute) {

	}

	public void setAudioTrackCurrent(int current) {

	}

	public void setOutSubtitle(String path) {

	}

	public void setInSubtitle(int current) {

	}

	public int getDefaultHeight() {
		// -1 means no player exists, as opposed to a 0 size reported by the player.
		return mMediaPlayer == null ? -1 : mMediaPlayer.getVideoHeight();
	}

	public int getDefaultWidth() {
		return mMediaPlayer == null ? -1 : mMediaPlayer.getVideoWidth();
	}

	public void setVideoLayout(int width, int height, int top, int left) {

	}

	/**
	 * Sent to prepare in openVideo, so a new cookie takes effect on the next open.
	 */
	private String cookie = "";

	public int getDownloadSpeed() {
		return 0;
	}

	public void setLoadingCache(int cache) {

	}

	public void setConfig(String configStr) {
		// Expects "KEY#value", so "SET_COOKIE#a=b" sets cookie to "a=b" and other keys are
		// ignored; a string with no '#' makes substring throw StringIndexOutOfBoundsException.
		String key = configStr.substring(0, configStr.indexOf("#"));
		if (key.equals("SET_COOKIE")) {
			cookie = configStr.substring(configStr.indexOf("#") + 1);
		}
	}
	
	public byte[] getConfig(String configStr) {
		// Returns null for every key.
		return null;
	}

}
