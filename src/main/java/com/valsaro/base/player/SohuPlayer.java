/*
 * Adapts the native SohuMediaPlayer singleton to the BasePlayer contract. play() stores the
 * request, and in mode 0 it builds a ValsaRoView and calls startPlay(), which re-inits the engine,
 * clears old messages, sets the source and display, and prepares. Native callbacks mostly become
 * Handler messages, so listeners and play-state changes run on the handler's looper thread; frame
 * rendering goes out directly instead. The handler also receives the segment list, which seekTo()
 * and the fast-forward and rewind helpers use to limit seeking. Keep-screen-on is the AND of two
 * flags, applied to the stored SurfaceHolder by updateSurfaceScreenOn().
 */
package com.valsaro.base.player;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.sohu.player.SohuMediaPlayer;
import com.sohu.player.SohuMediaPlayerItem;
import com.sohu.player.SohuMediaPlayerListener;
import segment.VideoSegment;
import com.valsaro.base.log.LogManager;
import com.valsaro.base.log.SdkLogger;
import com.valsaro.base.utils.AppContext;
import com.valsaro.base.widget.ValsaRoView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SohuPlayer extends BasePlayer {
	private PowerManager.WakeLock mWakeLock = null;
	private SohuMediaPlayer mSohuMediaPlayer = null;
	private boolean mScreenOnWhilePlaying;
	private boolean mStayAwake;
	private SurfaceHolder mSurfaceHolder;
	private static final String TAG = "SohuPlayer";
	private static final int MSG_BUFFERING_UPDATE = 0xff0001;
	private static final int MSG_PREPARED = 0xff0002;
	private static final int MSG_ERROR_REPORT = 0xff0003;
	private static final int MSG_COMPLETE = 0xff0004;
	private static final int MSG_VIDEO_SIZE_CHANGED = 0xff0005;
	private static final int MSG_RENDER_VIDEO_FRAME = 0xff0006;
	private static final int MSG_CATON_ANALYSIS = 0xff0007;
	private static final int MSG_DECODE_TYPE_CHANGE = 0xff0008;
	private static final int MSG_UPFATE_SEGMENT = 0xff0009;
	private static final String LIB_SOHU_PLAYER_JNI_NAME = "libsohuplayer_jni.so";
	private ValsaRoView mVideoView;
	private String mUri;
	private int mStart;
	private int mVideoType;
	private int mDecodeType;
	private int isDRM;
	private boolean isAsync;
	/**
	 * Starts empty, so the seek helpers refuse or pass seeks through until the native side
	 * delivers a list; it is replaced wholesale by MSG_UPFATE_SEGMENT.
	 */
	private ArrayList<VideoSegment> segmentList = new ArrayList<VideoSegment>(200);

	public SohuPlayer() {
		super();
		setType(1);
		// Field initializers, including the listener and handler below, have already run by this
		// point, so init() registers a non-null listener.
		init();
	}

	private void init(){
		mSohuMediaPlayer = SohuMediaPlayer.getInstance();
		// The instance is kept even when unsupported, so later calls still reach it, but no files
		// path, listener or screen size is set.
		if (!SohuMediaPlayer.isSupportSohuPlayer()) {
			LogManager.d(TAG, "SohuMediaPlayer is not supported");
			return;
		}
		String dataDir = AppContext.getInstance().getDataDir() + File.separator;
		LogManager.d(TAG, "data dir:" + dataDir);
		mSohuMediaPlayer.setAppFilesPath(dataDir);
		mSohuMediaPlayer.setPlayListener(mSohuMediaPlayerListener);
		DisplayMetrics dm = new DisplayMetrics();
        AppContext appContext = AppContext.getInstance();
        Context context = AppContext.getContext();
        Resources resources = context.getResources();
        dm = resources.getDisplayMetrics();
		// Gives the engine the screen size in pixels from the application context's display
		// metrics.
		mSohuMediaPlayer.init(dm.widthPixels, dm.heightPixels);

	}
	/**
	 * 判定SohuPlayer是否支持
	 */
	public static boolean isSupported() {
		return SohuMediaPlayer.isSupportSohuPlayer();
	}

	public void setDebugInfo(boolean show_info) {
		if (mSohuMediaPlayer != null) {
		}
		LogManager.d(TAG, "setDebugInfo:" + show_info);
	}

	@Override
	public void setDataSource(String uri, int startPos, int videoType, int decodeType, int drm) {
		LogManager.d(TAG, "setDataSource, path:" + uri + ", startPos:"
				+ startPos + ", videoType:" + videoType);
		if (mSohuMediaPlayer != null) {
			// Copies all five arguments into one item; nothing is sent when the player has been
			// released.
			SohuMediaPlayerItem playerItem = new SohuMediaPlayerItem();
			playerItem.path = uri;
			playerItem.startPos = startPos;
			playerItem.defType = videoType;
			playerItem.decodeType = decodeType;
			playerItem.isDRM = drm;
			mSohuMediaPlayer.setDataSource(playerItem);
		}
	}

	public void setDisplay(SurfaceHolder sh) {
		LogManager.d(TAG, "setDisplay");
		mSurfaceHolder = sh;
		if (sh != null) {
			sh.getSurface();
		}
		if (mSohuMediaPlayer != null) {
			// The engine draws into the ValsaRoView built by play(), not the given holder; the
			// holder is kept only for keep-screen-on.
			mSohuMediaPlayer.setDisplay(mVideoView);
		}
		updateSurfaceScreenOn();
	}

	public void prepare(int time_sec) {
		LogManager.d(TAG, "prepare, sec:" + time_sec);
		if (mSohuMediaPlayer != null) {
			setPlayState(1);
			// Play state 1 is set before the call, so a prepare callback that arrives later moves
			// the state on from 1.
			mSohuMediaPlayer.prepare(time_sec);
		}
	}

	public void prepareAsync(int time_sec) {
		LogManager.d(TAG, "prepareAsync, sec" + time_sec);
		if (mSohuMediaPlayer != null) {
			setPlayState(1);
			mSohuMediaPlayer.prepareAsync(time_sec);
		}
	}

	public void start() {
		LogManager.d(TAG, "start()");
		// Guards against re-entering start() while already playing; state 4 is set only when the
		// engine reports success.
		if (!isPlaying()) {
			stayAwake(true);
			if (mSohuMediaPlayer != null) {
				if (mSohuMediaPlayer.play()) {
					setPlayState(4);
				}
			}
		}
	}

	public void stop() {
		LogManager.d(TAG, "stop()");
		// Keep-awake is dropped even if the engine's stop fails, while state 0 follows only a
		// successful stop.
		stayAwake(false);
		if (mSohuMediaPlayer != null) {
			if (mSohuMediaPlayer.stop()) {
				setPlayState(0);
			}
		}
	}

	public void pause() {
		LogManager.d(TAG, "pause()");
		if (isPlaying()) {
			stayAwake(false);
			if (mSohuMediaPlayer != null) {

				if (mSohuMediaPlayer.pause()) {
					LogManager.d(TAG, "mSohuMediaPlayer.pause()");
					setPlayState(3);
				}
			}
		}
	}

	public void setAudioStreamType(int streamtype) {
	}

	/**
	 * Control whether we should use the attached SurfaceHolder to keep the
	 * screen on while video playback is occurring.
	 * 
	 * @param screenOn
	 *            Supply true to keep the screen on, false to allow it to turn
	 *            off.
	 */
	public void setScreenOnWhilePlaying(boolean screenOn) {
		LogManager.d(TAG, "setScreenOnWhilePlaying, screenOn:" + screenOn);
		// Only a change is applied, so repeated calls with the same value do nothing.
		if (mScreenOnWhilePlaying != screenOn) {
			if (screenOn && mSurfaceHolder == null) {
				LogManager
						.w("setScreenOnWhilePlaying(true) is ineffective without a SurfaceHolder");
			}
			mScreenOnWhilePlaying = screenOn;
			updateSurfaceScreenOn();
		}
	}

	private void stayAwake(boolean awake) {
		LogManager.d(TAG, "stayAwake, awake:" + awake);
		// The lock branch acts only when a wake lock exists; mStayAwake is recorded either way so
		// keep-screen-on follows playback.
		if (mWakeLock != null) {
			if (awake && !mWakeLock.isHeld()) {
				mWakeLock.acquire();
			} else if (!awake && mWakeLock.isHeld()) {
				mWakeLock.release();
			}
		}
		mStayAwake = awake;
		updateSurfaceScreenOn();
	}

	private void updateSurfaceScreenOn() {
		LogManager.d(TAG, "updateSurfaceScreenOn");
		if (mSurfaceHolder != null) {
			// The screen stays on only while both the caller wants it and playback holds it awake,
			// e.g. true and false gives false.
			mSurfaceHolder.setKeepScreenOn(mScreenOnWhilePlaying && mStayAwake);
		}
	}

	/**
	 * Gets the width of the video.
	 * 
	 * @return the width of the video, or 0 if there is no player.
	 */
	public int getVideoWidth() {
		int videoWidth = 0;
		videoWidth = mSohuMediaPlayer == null ? 0 : mSohuMediaPlayer
				.getVideoWidth();
		LogManager.d(TAG, "getVideoWidth:" + videoWidth);
		return videoWidth;
	}

	/**
	 * Gets the height of the video.
	 * 
	 * @return the height of the video, or 0 if there is no player.
	 */
	public int getVideoHeight() {
		int videoHeight = 0;
		videoHeight = mSohuMediaPlayer == null ? 0 : mSohuMediaPlayer
				.getVideoHeight();
		LogManager.d(TAG, "getVideoHeight:" + videoHeight);
		return videoHeight;
	}

	public void seekTo(int msec) {
		LogManager.d(TAG, "seekTo, msec:" + msec);

		int seekTmp = msec;
		if (mSohuMediaPlayer != null) {
			// Seeks past the start of the last segment are pulled back just inside it. Example:
			// last start 600000 and msec 650000 gives 601000; if the duration is only 600500, it
			// gives 600100 instead.
			if (segmentList.size() > 0) {
				int lastSegStart = segmentList.get(segmentList.size() - 1)
						.getStart();
				if (msec > lastSegStart) {
					seekTmp = lastSegStart + 1000;
					if (seekTmp > getDuration()) {
						seekTmp = lastSegStart + 100;
					}
				}
			}

			mSohuMediaPlayer.seekTo(seekTmp);
		}
	}

	public int getCurrentPosition() {
		int curPlayPos;
		curPlayPos = mSohuMediaPlayer == null ? 0 : mSohuMediaPlayer
				.getPlayPostion();
		// Negative engine positions are reported as 0, as are all positions after release().
		return (curPlayPos < 0 ? 0 : curPlayPos);
	}

	public int getDuration() {
		int duration = 0;
		duration = mSohuMediaPlayer == null ? 0 : mSohuMediaPlayer
				.getDuration();
		return (duration < 0 ? 0 : duration);
	}

	public void release() {
		LogManager.d(TAG, "release");
		stayAwake(false);
		// The unregister and release steps run after keep-awake is cleared; the player reference
		// is nulled so later calls become no-ops until startPlay() runs init() again.
		updateSurfaceScreenOn();
		unRegisterListeners();
		if (mSohuMediaPlayer != null) {
			mSohuMediaPlayer.release();
			mSohuMediaPlayer = null;
		}
		mSurfaceHolder = null;
		mWakeLock = null;
		setPlayState(0, false);
	}

	public void reset() {
		LogManager.d(TAG, "reset()");
		// Auto-play is forced on here, which is why startPlay() saves and restores it around this
		// call.
		setAutoPlay(true);
		// A null token removes every pending callback and message, so stale prepared, error or
		// completion events from a previous item are not delivered.
		mListenerHandler.removeCallbacksAndMessages(null);
	}

	public void setVolume(Float leftVolume, Float rightVolume) {

	}

	/**
	 * Bound to the looper of the thread that constructs this player.
	 */
	private Handler mListenerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			LogManager.d(TAG, "mListenerHandler,msg:" + msg.what);
			switch (msg.what) {
			case MSG_BUFFERING_UPDATE:
				if (mOnBufferedListener != null) {
					mOnBufferedListener.onBuffered(SohuPlayer.this, msg.arg1);
				}
				break;
			case MSG_PREPARED:
				// State 2 is set before the prepared listener runs; then auto-play either calls
				// start(), which may set 4, or the state is set to 3.
				setPlayState(2);
				if (mOnPreparedListener != null) {
					mOnPreparedListener.onPrepared(SohuPlayer.this);
				}
				LogManager.d(TAG, "MSG_PREPARED, mAutoPlay:" + mAutoPlay);
				if (mAutoPlay) {
					start();
				} else {
					setPlayState(3);
				}
				break;
			case MSG_ERROR_REPORT:
				if (mSohuMediaPlayer != null) {
					// Stopping first means the error listener sees a stopped player with
					// keep-awake released.
					stop();
				}
				if (mOnErrorListener != null) {
					mOnErrorListener.onError(SohuPlayer.this, msg.arg1,
							msg.arg2);
				}
				break;
			case MSG_COMPLETE:
				if (mOnCompletionListener != null) {
					mOnCompletionListener.onCompletion(SohuPlayer.this);
				}
				stayAwake(false);
				// The completion listener runs before keep-awake is dropped and state 5 is set.
				setPlayState(5);
				break;
			case MSG_VIDEO_SIZE_CHANGED:
				SdkLogger.d("MSG_VIDEO_SIZE_CHANGED");
				if (mVideoView != null) {
					mVideoView.onVideoSizeChanged(SohuPlayer.this, msg.arg1,
							msg.arg2);
				}

				if (mOnVideoSizeChangedListener != null) {

					mOnVideoSizeChangedListener.onVideoSizeChanged(
							SohuPlayer.this, msg.arg1, msg.arg2);
				}
				break;
			case MSG_CATON_ANALYSIS:
				if (mOnCatonAnalysisListener != null) {
					mOnCatonAnalysisListener
							.onReportCatonInfo((String) msg.obj);
				}
				break;
			case MSG_UPFATE_SEGMENT:
				// The list is used by binary search, so it must be sorted by start for the seek
				// helpers to find segments.
				segmentList = (ArrayList<VideoSegment>) msg.obj;
				LogManager.i(TAG, "segmentList update："+segmentList.size());
			default:
				break;
			}
		}
	};

	private SohuMediaPlayerListener mSohuMediaPlayerListener = new SohuMediaPlayerListener() {
		@Override
		public void onErrorReport(int error_type, int error_code) {
			LogManager.d(TAG, "onErrorReport, code:" + error_type + ", extra:"
					+ error_code);
			// Error type and code travel as arg1 and arg2 and reach onError in that order.
			mListenerHandler.sendMessage(mListenerHandler.obtainMessage(
					MSG_ERROR_REPORT, error_type, error_code));
		}

		@Override
		public void onPrepared() {
			LogManager.d(TAG, "onPrepared()");
			mListenerHandler.sendEmptyMessage(MSG_PREPARED);
		}

		@Override
		public void onComplete() {
			LogManager.d(TAG, "onComplete()");
			mListenerHandler.sendEmptyMessage(MSG_COMPLETE);
		}

		@Override
		public void onVideoSizeChanged(int width, int height) {
			LogManager.d(TAG, "onVideoSizeChanged, width:" + width + ", height:"
					+ height);
			mListenerHandler.sendMessage(mListenerHandler.obtainMessage(
					MSG_VIDEO_SIZE_CHANGED, width, height));
		}

		// Frames are passed straight to the view and listener on the calling thread instead of
		// going through the handler.
		public void onRenderVideoFrame(Object obj_bitmap,
				Object obj_bitmap_rect) {
			if (mVideoView != null) {
				mVideoView.onRenderVideoFrame((Bitmap) obj_bitmap,
						(Rect) obj_bitmap_rect);
			}
			if (mOnRenderVideoFrameLisener != null) {
				mOnRenderVideoFrameLisener.onRenderVideoFrame(
						(Bitmap) obj_bitmap, (Rect) obj_bitmap_rect);
			}
		}

		@Override
		public void onCatonAnalysis(String analysis_info) {
			LogManager.d(TAG, "onCatonAnalysis, info:" + analysis_info);
			mListenerHandler.sendMessage(mListenerHandler.obtainMessage(
					MSG_CATON_ANALYSIS, analysis_info));

		}

		@Override
		public void onDecodeTypeChange(int which_type) {
			LogManager.d(TAG, "onDecodeTypeChange, type:" + which_type);
			mListenerHandler.sendMessage(mListenerHandler.obtainMessage(
					MSG_DECODE_TYPE_CHANGE, which_type, 0));
		}

		public void onOpenSucess() {
			LogManager.v(TAG, "onOpenSucess ");
		}

		@Override
		public void onBufferingStart() {
			LogManager.v(TAG, "onBufferingStart");
			LogManager.d(TAG, "onBufferingUpdate start");
			// Buffering start is reported as a buffering update of 0 percent.
			mListenerHandler.sendMessage(mListenerHandler.obtainMessage(
					MSG_BUFFERING_UPDATE, 0, 0));
		}
		
		@Override
		public void onBufferingUpdate(int percent, int KbpsDownloadRate) {
			LogManager.d(TAG, "onBufferingUpdate, percent:" + percent);
			// Only the percentage is forwarded; the download rate is dropped.
			mListenerHandler.sendMessage(mListenerHandler.obtainMessage(
					MSG_BUFFERING_UPDATE, percent, 0));
		}

		@Override
		public void onRecvAudioData(byte[] before_render_byte_array) {

		}

		public void onWillPlay() {

		}

		@Override
		public void onUpdatePlayPosition(int position) {
			LogManager.v(TAG, "onUpdatePlayPosition:" + position);
		}

		@Override
		public void onUpdateDuration(int duration) {
			LogManager.v(TAG, "onUpdateDuration:" + duration);
		}

		@Override
		public void onDecoderStatusReport(int isShowToUser, String errorMsg) {

		}

		@Override
		public void onDLNANewVideoUrl(String newVideoUrl) {

		}

		@Override
		public void onUpdateSegmentList(List<VideoSegment> segmentList) {
			// The list object itself is posted, so the handler's field ends up referring to the
			// same list the engine passed in.
			mListenerHandler.sendMessage(mListenerHandler
					.obtainMessage(MSG_UPFATE_SEGMENT, segmentList));
		}

	};

	@Override
	public int getVolume() {

		return 0;
	}

	/**
	 * 播放速度设定
	 */
	@Override
	public int setPlayRate(int rate) {
		if (mSohuMediaPlayer != null)
		{
			// The engine's return value is ignored and 0 is always returned.
			mSohuMediaPlayer.SetPlaybackRate(rate);
		}
		return 0;
	}
	
	@Override
	public int getCurrentSpeed() {
		if (mSohuMediaPlayer != null){
			return mSohuMediaPlayer.GetCurrentSpeed();
		}
		return 0;
	}
	
	/**
	 * Returns how many whole seconds to skip so the target lands at or after the next segment's
	 * start, or -1 when no list exists or the start is at or past the last segment's start, in
	 * seconds.
	 */
	public int getFastForwardIncrementInSec(int seekStartInSec) {
		int result = -1;
		
		LogManager.i(TAG, "ff seekStart:"+seekStartInSec);
		
		if (segmentList.size() == 0){
			return result;
		}
		
		int lastSegStart = segmentList.get(segmentList.size() - 1).getStart() / 1000;
			
		if (seekStartInSec < lastSegStart){
			// The key is a millisecond position, so this depends on how VideoSegment compares itself
			// against an Integer. A negative index means no segment matched, and fast-forward is
			// then refused with -1. Example: if the start is 95 s and the next segment starts at
			// 120500 ms, 120 is rounded up to 121 and the result is 26.
			int index = Collections.binarySearch(segmentList, seekStartInSec * 1000);
			if (index < 0){
				//can not find the segment -> don't allow seek forward over seek range
				return result;
			}
			else{
				LogManager.i(TAG, "ff seekStart in segment "+index);
				int nextSegmentStart = segmentList.get(index+1).getStart() / 1000;
				// A fractional start is rounded up so the jump does not land before the segment
				// begins.
				if (segmentList.get(index+1).getStart() % 1000 != 0){
					nextSegmentStart++;
				}
				
				result = (nextSegmentStart - seekStartInSec);
			}
		}
		
		return result;
	}

	/**
	 * Returns the seconds to step back to the start of an earlier segment, 0 when within the first
	 * segment, or -1 when no list exists or no segment matches.
	 */
	public int getRewindDecrementInSec(int seekStartInSec) {
		int result = -1;
		
		if (segmentList.size() == 0){
			return result;
		}
		
		LogManager.i(TAG, "rewind seekStart:"+seekStartInSec);
		
		int firstSegmentEnd = segmentList.get(0).getEnd() / 1000;
		// The first segment's end is truncated to seconds, so a start up to that whole second
		// counts as within the first segment.
		if (seekStartInSec <= firstSegmentEnd){
			//cannot rewind any more
			result = 0;	
		}
		else{
			int index = Collections.binarySearch(segmentList, seekStartInSec * 1000);
			if (index < 0){
				//can not find the segment -> don't allow rewind over seek range
				return result;
			}
			else{
				LogManager.i(TAG, "rewind seekStart find in segment:"+index);
				int preSegmentEnd = segmentList.get(index).getEnd() / 1000;
				// Unless the start sits exactly on the matched segment's end, the target is the
				// segment before the match.
				if (seekStartInSec != preSegmentEnd){
					index--;
				}
				int preSegmentStart = segmentList.get(index).getStart();
				
				result = seekStartInSec - preSegmentStart / 1000;
				// A jump of 5 seconds or less goes back one more segment. Example: if segment 1 is
				// 10000 to 14000 and a start of 14 matches it, the result is 4, so segment 0 at 0
				// is used and the result becomes 14.
				if (result <= 5 && index > 0){
					index--;
					preSegmentStart = segmentList.get(index).getStart();
					result = seekStartInSec - preSegmentStart / 1000;
				}
				// The truncated start made the distance one second too large; subtracting one
				// keeps the target inside the segment, e.g. start 10500 with seekStart 20 gives 9,
				// landing at 11 s.
				if (preSegmentStart % 1000 != 0){
					result--;
				}
			}
		}
		
		return result;
	}

	private boolean needStart = false;

	@Override
	public void play(String uri, int start, int videoType, boolean isAsync, int decodeType, int drm)
			throws IllegalArgumentException, IllegalStateException, IOException {
		
		if (mSohuMediaPlayer != null) {
			mUri = uri;
			mStart = start;
			mVideoType = videoType;
			mDecodeType = decodeType;
			this.isAsync = isAsync;
			// Parameters are always stored; outside mode 0 nothing starts here, and the stored
			// values are used when startPlay() runs.
			needStart = true;
			this.isDRM = drm;
			if (mMode == 0) {
				mVideoView = new ValsaRoView(AppContext.getContext());
				if (mOnVideoViewBuildListener != null) {
					// The listener gets the new view before startPlay() attaches it, so it can be
					// placed in a layout first.
					mOnVideoViewBuildListener.onBuild(mVideoView);
				}
				startPlay();
			}
		}
	}
	
	/**
	 * The order matters here. init() runs again because release() drops the player instance and
	 * its listener. reset() then drops queued callbacks from the previous item before the new
	 * source is set, the display is attached and preparation starts. The caller's auto-play
	 * setting is kept across reset().
	 */
	void startPlay() {
		
		init();
		
		// Saved because reset() forces auto-play on.
		boolean autoPlay = mAutoPlay;
		this.reset();
		setAutoPlay(autoPlay);
		
		try {
			setDataSource(mUri, mStart, mVideoType, mDecodeType, isDRM);
			if (mMode == 0) {
				// In other modes no display is attached and mVideoView is not built by play().
				setDisplay(mVideoView.getHolder());
			}
			// USE_STREAM_TYPE : SYSTEM_DEFAULT ,STREAM_MUSIC(MediaPlayer default)
			this.setAudioStreamType(AudioManager.STREAM_MUSIC);
			this.setScreenOnWhilePlaying(true);
			LogManager.d(TAG,"************isAsync:" + isAsync);
			if(isAsync) {
				// The stored start position is passed as the prepare argument for both the async
				// and blocking paths.
				this.prepareAsync(mStart);
			} else {
				this.prepare(mStart);
			}
			LogManager.d(TAG,"************after prepare:" + isAsync);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void selectAudioTrack(int i) {
		
	}

}
