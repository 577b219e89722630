/*
 * Wraps a native playback library in a Java object that owns one slot in a shared player table, a
 * display surface (a SurfaceView or a TextureView) and, when needed, a GL render thread. Callers
 * call init, setDataSource, prepare or prepareAsync, then play, pause, seekTo, stop and release.
 * Each call checks and moves the integer State. Native code reports back through RecvMessage,
 * which queues Messages for handleMessage; there the events update State, size and duration and go
 * on to the SohuMediaPlayerListener. Surface callbacks and player-type messages meet in
 * OnSurfaceViewReady, which hands the surface and stored HTTP headers to native code once a
 * decoder type is known. Static helpers load the native library and reach native cache, DRM and
 * traffic functions without an instance.
 */
package com.sohu.player;

import logging.LogHelper;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.Service;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.hardware.SensorEvent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import app.debug.VodLogger;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import segment.VideoSegment;

/**
 * Implements Handler.Callback because myHandler is built with this object as its callback, so
 * every native event ends up in handleMessage below.
 */
public class SohuMediaPlayer implements Handler.Callback {

	/**
	 * Shared instance made on demand by getInstance. The constructor is also public, so other
	 * instances can exist beside this one, each with its own slot.
	 */
	private static volatile SohuMediaPlayer mInstance = null;
	private static final String TAG = "SohuMediaPlayerSDK";
	private boolean gifFinish = true;

	private SurfaceView mPlayView; // 全局播放Surface View
	private Surface mTextureSurface; // TextureView对应的Surface
	private SurfaceHolder mSurfaceHolder; // 全局播放Surface Holder

	// 视频原始分辨率
	private int mVideoWidth; // 视频原始分辨率
	private int mVideoHeight; // 视频原始分辨率

	/**
	 * Set by init, which puts the smaller of its two arguments here and the larger in mInitHeight;
	 * reopen passes both back to init.
	 */
	public int mInitWidth; // 初始化时设置的分辨率
	public int mInitHeight; // 初始化时设置的分辨率
	/**
	 * Filled from native GetMovieDuration on open success, on will-play and on position updates
	 * while it is still 0. seekTo refuses targets above it, so while it is 0 only a seek to 0 is
	 * accepted.
	 */
	private int mDuration; // 视频总时长
	/**
	 * Updated by position messages and set at once by seekTo. close(true) copies a nonzero value
	 * into playerItem.startPos so that a reopen resumes there.
	 */
	private int mCurrentPos; // 当前播放时间
	private String mUrl; // 当前播放url
	private int mStartPos; // 起始播放时间

	/**
	 * Index of this player's entry in MultiPlayerConfig.player. Every native call that takes a
	 * handle is given this value, and free() clears the entry at this index.
	 */
	private int playerHandle; // 标识符， 区分不同的播放器

	/**
	 * Lifecycle code, read and written from both the caller's thread and handleMessage: 0 not
	 * created or released, 1 after init, 2 opening, 3 opened, 4 seek pending, 5 seeking or
	 * buffering, 6 paused, 7 prepared, 8 playing, 9 completed, 10 error, 11 closed. Many checks
	 * treat 2 to 10 as an open session.
	 */
	private int State;
	/**
	 * Set by setDataSource for 360 items, and for software decoding with a TextureView or on one
	 * device model. When true, frames go through mRenderThread and mRender rather than straight to
	 * the surface.
	 */
	private boolean mEnableGLRender; // 是否需要OpenGL渲染
	private SohuRenderThread mRenderThread; // 创建GL渲染线程
	private ValsaRoRender mRender; // 视频渲染器

	/**
	 * Decoder type last reported in a player-type message, one of the PlayerType values; close
	 * resets it to UNKNOWN_PLAYER. OnSurfaceViewReady only does its work while this holds one of
	 * the four known types.
	 */
	private int mCurrentPlayerType;// 当前播放时的播放器类型

	private SohuMediaPlayerListener mListener; // 播放器回调，使用者通过mListener来了解播放状态的变化
	private SohuMediaRecordListener mRecordListener;
	public SohuMediaPlayerItem playerItem; // 当前视频相关信息，由外部传入

	/**
	 * Thread that runs open() for prepareAsync. While it is non-null, prepareAsync returns false;
	 * only joinPrepareThread, called from close, clears it.
	 */
	private Thread prepareAsyncId = null;
	private boolean mPlayViewHasBeenCreated = false;
	/**
	 * Set when a surface became ready before the decoder type was known, or when close keeps the
	 * display. The next player-type message then calls OnSurfaceViewReady; a destroyed surface
	 * clears it.
	 */
	private boolean mPlayViewHasBeenDefered = false;

	/**
	 * When true, the 360 view follows the motion sensor, and touch events update the director
	 * without pushing a new matrix to the renderer.
	 */
	private boolean is_sensor_op = false;

	// 异步open线程名
	private static final String PrepareAsyncOpenThreadName = "prepare_async_open";

	// 本机当前默认的解码器类型
	// 此类型可由外层通过接口改变
	private int mUserDecodeType = -1;

	/**
	 * Set when setDisplayViewVisible hides the view. The next surfaceDestroyed is then not passed
	 * to mDisplayCallback and clears the flag in its place.
	 */
	private boolean mIgnoreSurfaceDestory;
	/**
	 * Set when the view is shown after a decoder type arrives. While it is true, a created surface
	 * goes straight to OnSurfaceViewReady and the display callback is not told. close clears it.
	 */
	private boolean mIgnoreSurfaceCreated;
	/**
	 * Set by doSeek and by a play-next request, so the following player-type message calls
	 * OnSurfaceViewReady again even if nothing was deferred.
	 */
	private boolean mShouldCallViewReady;

	/**
	 * Up to three header lines, each already formatted as "key: value", filled in order by
	 * SetHttpPrivKeyValue. m_set_key_value_num tells how many of them are valid.
	 */
	private String m_private_key1;
	private String m_private_key2;
	private String m_private_key3;
	private String m_private_user_agent;

	
	/**
	 * Static, so all instances share it. loadSo sets it from the CPU check and the load result,
	 * and a constructor that finds no free slot clears it.
	 */
	private static boolean isSupportSohuPlayer = false;
	public static final int FF_SMOOTH_DEF_VIDEO = 1; // 普通 videotype=1
	public static final int FF_HIGH_DEF_VIDEO = 2; // 高清 videotype=2
	public static final int FF_SUPER_DEF_VIDEO = 3; // 超清 videotype=3
	public static final int FF_LIVE_DEF_VIDEO = 4; // 直播 videotype=4
	public static final int FF_LOCAL_DEF_VIDEO = 5; // 离线本地缓存videotype=5
	public static final int FF_UNKOWN_DEF_VIDEO = 0; // 未知
	private IDisplayCallback mDisplayCallback = null;
	/**
	 * Notification id that startForePlayer passes to Service.startForeground.
	 */
	private static final int id = 4097;
	private int m_set_key_value_num = 0;
	/**
	 * Static holder for the last URL returned by getOfflineVideoUrl. All callers and threads share
	 * it.
	 */
	private static String m_offline_URL;
	public int isMove = 0;

	/**
	 * Count of seeks sent to native code for P2P media that no positive buffering percentage has
	 * yet answered. doSeek holds off new seeks while it is above 0.
	 */
	private int semp = 0;
	/**
	 * True when the item path contains both a loopback http prefix and ".m4u8". It drives
	 * setP2PFlag and the semp pacing of seeks.
	 */
	private boolean is_p2p_online = false;
	private boolean is_360_vr = false;
	/**
	 * True for rtmp paths and for live items. It skips the info query on open success, and it
	 * turns the live hardware-jump message into a no-op.
	 */
	private boolean is_rtmp = false;

	/**
	 * Built in the constructor without a Looper argument, so it is bound to the constructing
	 * thread's Looper, and handleMessage runs on that thread.
	 */
	private Handler myHandler;
	private static boolean useCacheServer = false;
	
	/**
	 * init sets this to BackListType.OnValue for one device model. setDataSource then forces
	 * software decoding on the item.
	 */
	private int mBackListValue = 0;

	private final int UserNotSetDecodeType = -1;

	private Sohu360Director m360Director;

	/**
	 * Volatile so that the DLNA worker thread sees a stop made on another thread. It is 1 while a
	 * DLNA session has been started.
	 */
	private volatile int isStartDlNA = 0;
	private String dlna_videoUrl;
	private String dlna_path;
	private String dlna_vid;

	/**
	 * Entry point for native events. It packs type, state and object into a Message and queues it
	 * on myHandler, so the listener is only called from the handler's thread. While State is 0,
	 * only the DLNA-URL message is passed on, because DLNA can run without init. Any other event
	 * for an unopened or released player is dropped.
	 */
	public void RecvMessage(int type, int state, Object object) {
		DLog.v(TAG, "RecvMessage myHandler:" + myHandler);
		DLog.v(TAG, "RecvMessage type:" + type);

		Message MyHandlerMsg = Message.obtain();
		MyHandlerMsg.what = type;
		MyHandlerMsg.arg1 = state;
		MyHandlerMsg.obj = object;
		if (myHandler != null) {
			if(State != 0){
				myHandler.sendMessage(MyHandlerMsg);
			}else {
				if(type == TEA_PLAYER_MSG.TEA_MSG_GET_DLNA_NEW_URL){
					myHandler.sendMessage(MyHandlerMsg);
				}
			}
			
		}
	}

	/**
	 * Values for mBackListValue. OnValue makes setDataSource force software decoding.
	 */
	public static class BackListType {
		private static final int OnValue = -1;
		private static final int DefaultValue = 0;

		private BackListType() {
		}
	}

	/**
	 * Decoder kinds that native code reports in msg.arg1 and that SelectPlayerType receives. The
	 * values are distinct bits, but this class only compares them for equality.
	 */
	public static class PlayerType {
		private static final int HARDWARE_PLAYER = 2;
		private static final int HARDWARE_MC_PLAYER = 1;
		private static final int SYSTEM_PLAYER = 4;
		private static final int SOFTWARE_PLAYER = 8;
		private static final int HEVC_PLAYER = 32;
		private static final int UNKNOWN_PLAYER = 0;

		private PlayerType() {
		}
	}

	/**
	 * 延迟执行seek， 避免快速多次SEEK， 而做的Handler
	 */
	public static class SeekHandler extends Handler {
		/**
		 * Weak so that a queued delayed seek does not keep a discarded player reachable.
		 */
		WeakReference<SohuMediaPlayer> mediaPlayerWeakReference;

		public SeekHandler(SohuMediaPlayer sohuMediaPlayer) {
			mediaPlayerWeakReference = new WeakReference<>(sohuMediaPlayer);
		}

		@Override
		public void handleMessage(android.os.Message msg) {
			VodLogger.log("seek handler");
			SohuMediaPlayer player = mediaPlayerWeakReference.get();
			if (player != null) {
				player.doSeek(mLastSec);
			}
		}
	}

	SeekHandler mSeekHandler;
	private int is_doSeeking = 0;

	/**
	 * Static, so it holds the target of the most recent seekTo on any instance.
	 */
	private static int mLastSec = 0;

	/**
	 * Claims the first free entry in MultiPlayerConfig.player and registers with TeaPlayerManager,
	 * then loads the native library. If no entry is free, it clears isSupportSohuPlayer and
	 * returns before registering and loading.
	 */
	public SohuMediaPlayer() {
		mSeekHandler = new SeekHandler(this);

		if (myHandler == null) {
			myHandler = new Handler(this);
		}

		// 查找空闲的播放器槽位
		int i = 0;
		// Takes the first 0 entry and marks it 1. For example, with four entries and the first two
		// taken, the loop stops with i at 2.
		for (; i < SohuMediaPlayerConstants.MultiPlayerConfig.player.length; i++) {
			if (SohuMediaPlayerConstants.MultiPlayerConfig.player[i] == 0) {
				SohuMediaPlayerConstants.MultiPlayerConfig.player[i] = 1;
				break;
			}
		}
		// i equals the length only when the loop ran past the end without a free entry.
		if (SohuMediaPlayerConstants.MultiPlayerConfig.player.length == i) {
			// 最大播放器数量已达到
			isSupportSohuPlayer = false;
			return;
		}

		LogHelper.log(new StringBuilder("call new(), State:").append(State)
				.append(", playerhandle = "), playerHandle, TAG);
		playerHandle = i;
		TeaPlayerManager.getInstance().addPlayer(this);

		// loadSo decides isSupportSohuPlayer. The update library path goes to native code only
		// when the library is supported and such a path is configured.
		loadSo();
		if(isSupportSohuPlayer){
			if(SDKUpdateLib.getLibPath()!=null && SDKUpdateLib.getLibPath().length()>0){
				setAppLibPath(playerHandle,  SDKUpdateLib.getLibPath());
			}
		}
	}

	/**
	 * Builds the shared player once under the class lock. Later calls return the same object even
	 * after release() has given up its slot.
	 */
	static public SohuMediaPlayer getInstance() {
		// This is double-checked lazy creation. mInstance is volatile.
		if (mInstance == null) {
			synchronized (SohuMediaPlayer.class) {
				if (mInstance == null) {
					DLog.v(TAG, "SohuMediaPlayer: new instance");
					mInstance = new SohuMediaPlayer();
				}
			}
		}

		return mInstance;
	}

	public String getVersion() {
		String version = SohuDecPlayerLib.getInstance().curVersion();
		DLog.v(TAG, "call getVersion() version: " + version);

		return version;
	}

	/**
	 * Message codes that native code passes as type to RecvMessage and that handleMessage switches
	 * on. A code with no case there, such as the audio-data or gif-complete code, falls to default
	 * and is ignored.
	 */
	public static class TEA_PLAYER_MSG {
		private static final int TEA_MSG_BUFFRING_START = 1;
		private static final int TEA_MSG_BUF_PERCENT = 3;
		private static final int TEA_MSG_OPEN_SUCCESS = 4;
		private static final int TEA_MSG_OPEN_ERR = 5;
		private static final int TEA_MSG_CURRENT_POS = 6;
		private static final int TEA_MSG_WILL_PLAY = 7;
		private static final int TEA_MSG_PLAY_END = 13;
		private static final int TEA_MSG_SURFACE_CHANGE = 14;
		private static final int TEA_MSG_CURRENT_PLAYER_TYPE = 15;
		private static final int TEA_MSG_NETWORK_NOTIFICATION = 9;
		private static final int TEA_MSG_REOPEN = 24;
		private static final int TEA_MSG_ON_MAIN_THREAD_CALL_METHOD = 31;
		private static final int TEA_MSG_GET_DLNA_NEW_URL = 100;
		private static final int TEA_MSG_QOS_ANALYSIS = 16;
		private static final int TEA_PLAYER_LIVE_MEDIA_HW_JUMP = 17;
		private static final int TEA_MSG_NEW_STREAM_COME = 32;
		private static final int TEA_MSG_OPEN_LOCAL_FAILED = 18;
		private static final int TEA_MSG_REPORT_DECODER_STATUS = 19;
		private static final int TEA_VPLAYER_MESSAGE_SURFACEVIEW_INVALID = 201;
		private static final int TEA_MSG_ENCODE_GIF_COMPLETE = 300;
		private static final int TEA_MSG_ON_AUDIO_DATA = 200;

		private TEA_PLAYER_MSG() {
		}
	}

	/**
	 * Values of msg.arg1 for the main-thread-call message. CALL_PLAY_NEXT also marks the surface
	 * to be announced again.
	 */
	public static class OnMainThreadCallType {
		private static final int CALL_PLAY_NEXT = 1;

		private OnMainThreadCallType() {
		}
	}

	@Override
	public boolean handleMessage(Message msg) {

		LogHelper.log(new StringBuilder("myhandler:").append(msg.what).append(", State:"), State, TAG);
		switch (msg.what) {
		case TEA_PLAYER_MSG.TEA_MSG_BUFFRING_START:
			// Outside 2 to 10, buffering is ignored. Otherwise State becomes 5, which also keeps
			// position updates from reaching the listener until State moves on.
			if (State >= 11 || State <= 1) {
				LogHelper.log(new StringBuilder(
						"TEA_PLAYER_MSG.TEA_MSG_CURRENT_PLAYER_TYPE, State is "), State, TAG);
				break;
			}
			State = 5;
			if (mListener != null) {
				mListener.onBufferingStart();
			}
			break;
		case TEA_PLAYER_MSG.TEA_MSG_CURRENT_PLAYER_TYPE:
			if (State >= 11 || State <= 1) {
				LogHelper.log(new StringBuilder(
						"TEA_PLAYER_MSG.TEA_MSG_CURRENT_PLAYER_TYPE, State is "), State, TAG);
				break;
			}
			LogHelper.log(new StringBuilder("TEA_MSG_CURRENT_PLAYER_TYPE, new type is"), msg.arg1, TAG);

			// OnSetSurfaceType returns at once when there is no SurfaceHolder, as when only a
			// TextureView is set.
			OnSetSurfaceType(msg.arg1);
			// A change between two known types is reported as 0 for software and 1 for any other
			// type. The first report after close, when the stored type is 0, is not reported. For
			// example, 8 arriving after 2 reports 0.
			if (mCurrentPlayerType != 0
					&& mCurrentPlayerType != msg.arg1) {
				// 0: 软解, 1: 硬解
				int new_decoder_type = 1;
				if (msg.arg1 == PlayerType.SOFTWARE_PLAYER) {
					new_decoder_type = 0;
				}

				if (mListener != null) {
					mListener.onDecodeTypeChange(new_decoder_type);
				}
			}

			// Showing the view sets mIgnoreSurfaceCreated, so a surfaceCreated that follows goes
			// straight to OnSurfaceViewReady.
			setDisplayViewVisible(true);
			// Stored before the OnSurfaceViewReady calls below, which only proceed for a known
			// type.
			mCurrentPlayerType = msg.arg1;
			// The system player gets the SurfaceView itself through SplendidPlayer rather than a
			// Surface.
			if (mCurrentPlayerType == PlayerType.SYSTEM_PLAYER) {
				if (mPlayView != null) {
					SplendidPlayer.Uim_Set_Player_Surface(mPlayView);
				}
			}

			DLog.v(TAG, "mPlayViewHasBeenDefered:" + mPlayViewHasBeenDefered
					+ ", mShouldCallViewReady:" + mShouldCallViewReady);
			// A surface deferred earlier, a seek or play-next request, or an existing TextureView
			// surface each lead to OnSurfaceViewReady now that the type is known. Only the first
			// two cases clear mShouldCallViewReady.
			if (mPlayViewHasBeenDefered || mShouldCallViewReady) {
				DLog.v(TAG, " defered surface ready call");
				OnSurfaceViewReady();
				mShouldCallViewReady = false;
			} else {
				if(mTextureSurface!=null) {
					OnSurfaceViewReady();
				}
			}

			break;

		case TEA_PLAYER_MSG.TEA_MSG_SURFACE_CHANGE:
			if (State >= 11 || State <= 1) {
				LogHelper.log(new StringBuilder(
						"TEA_PLAYER_MSG.TEA_MSG_SURFACE_CHANGE, State is "), State, TAG);
				break;
			}
			// 开始surface的切换
			LogHelper.log(new StringBuilder("TEA_MSG_SURFACE_CHANGE, new type is"), msg.arg1, TAG);
			// Hiding the view sets mIgnoreSurfaceDestory, so the teardown it causes is kept from
			// mDisplayCallback. Queued buffering percentages are dropped before native code is
			// told the switch can finish.
			setDisplayViewVisible(false);
			myHandler.removeMessages(TEA_PLAYER_MSG.TEA_MSG_BUF_PERCENT);
			DLog.v(TAG, "before SurfaceChangeEnd");

			SurfaceChangeEnd(playerHandle);

			DLog.v(TAG, "after SurfaceChangeEnd");
			break;

		case TEA_PLAYER_MSG.TEA_MSG_ON_MAIN_THREAD_CALL_METHOD:

			LogHelper.log(new StringBuilder(
					"TEA_MSG_ON_MAIN_THREAD_CALL_METHOD. msg.arg1:"), msg.arg1, TAG);
			// CALL_PLAY_NEXT sets mShouldCallViewReady, so the player-type message for the next
			// item calls OnSurfaceViewReady. The value is then handed back to native code on this
			// thread.
			if (msg.arg1 == OnMainThreadCallType.CALL_PLAY_NEXT) {
				mShouldCallViewReady = true;
			}

			onMainThreadCallMethod(playerHandle, msg.arg1);
			break;

		case TEA_PLAYER_MSG.TEA_MSG_BUF_PERCENT:
			if (mListener != null) {
				// GetCurrentSpeed queries native code for the download speed at the moment each
				// percentage is delivered.
				mListener.onBufferingUpdate(msg.arg1, GetCurrentSpeed());
				DLog.v(TAG, "GetCurrentSpeed: " + GetCurrentSpeed());

				// For P2P media, each positive percentage answers one outstanding seek in semp,
				// which lets a waiting doSeek go ahead.
				if (is_p2p_online && msg.arg1 > 0) {
					if (semp > 0) {
						semp--;
					}
				}
			}
			break;

		case TEA_PLAYER_MSG.TEA_MSG_OPEN_SUCCESS:
			// Open success is only acted on for the two hardware types and the software type. With
			// the system player or an unknown type, the message is dropped and StartMovie is not
			// called from here.
			if (mCurrentPlayerType != PlayerType.HARDWARE_MC_PLAYER
					&& mCurrentPlayerType != PlayerType.HARDWARE_PLAYER
					&& mCurrentPlayerType != PlayerType.SOFTWARE_PLAYER) {
				break;
			}
			if (msg.obj != null) {
				// msg.obj holds per-segment durations. The segments are laid end to end with a gap
				// of 1 between them: for {1000, 2000, 500} they are 0-1000, 1001-3001 and
				// 3002-3502.
				int[] segmentDurationArray = (int[]) msg.obj;
				ArrayList<VideoSegment> videoPlayerArrayList = new ArrayList<VideoSegment>();
				int startTime = 0;
				for (int i = 0; i < segmentDurationArray.length; i++) {
					if (i == 0) {
						startTime = 0;
					} else {
						startTime = startTime + 1
								+ segmentDurationArray[i - 1];
					}
					VideoSegment videoPlayer = new VideoSegment(startTime,
							startTime + segmentDurationArray[i]);
					videoPlayerArrayList.add(videoPlayer);
				}
				if (mListener != null) {
					mListener.onUpdateSegmentList(videoPlayerArrayList);
				}

			}

			// Live and rtmp streams skip the query, so size and duration keep their earlier
			// values, and the listener below is told only if mDuration is already nonzero.
			if (!is_rtmp) {
				GetMovieInfo();

				if (mSurfaceHolder != null) {

					mSurfaceHolder.setFixedSize(mVideoWidth, mVideoHeight);
				}
			}

			State = 3;
			// Size and duration are reported together, and only when a duration is known.
			if ((mListener != null) && (mDuration != 0)) {
				mListener.onVideoSizeChanged(mVideoWidth, mVideoHeight);
				mListener.onUpdateDuration(mDuration);
			}

			// With GL rendering, hardware decoders draw into the renderer's own surface with
			// render mode 1, while software decoding uses mode 0. The type passed to
			// SetSurfaceView is 2 when the render thread reports GLES 2.0, and 1 otherwise.
			if (mEnableGLRender && (mRenderThread != null) && (mRender != null)) {
				if(mCurrentPlayerType != PlayerType.SOFTWARE_PLAYER){
					mRender.enableHardwareSurface(true);
					mRenderThread.setRenderMode(1);
				}else{
					mRender.enableHardwareSurface(false);
					mRenderThread.setRenderMode(0);
				}
				DLog.v("GLSurface", "SetSurfaceView");
				// The renderer's surface is used when it was just enabled. Otherwise the
				// SurfaceView's surface is used, or the TextureView's when there is no holder.
				SetSurfaceView(playerHandle,
						(mEnableGLRender && (mRender != null) && mRender
								.isHardwareSurface()) ? mRender.getSurface()
								: (mSurfaceHolder != null ? mSurfaceHolder
										.getSurface() : mTextureSurface),
								((mRenderThread == null)
										|| !mRenderThread.enableGLES20() ? 1 : 2));
				mRender.enableRender(true);
			}

			// Called after the surface hand-over above, for every type that got past the check at
			// the top of this case.
			StartMovie(playerHandle);
			break;

		case TEA_PLAYER_MSG.TEA_MSG_WILL_PLAY:
			// 获取视频宽高、时长等信息
			DLog.v(TAG, "TEA_PLAYER_MSG.TEA_MSG_WILL_PLAY, mListener: "
					+ mListener);

			// Size and duration are read again before onPrepared, so getVideoWidth, getVideoHeight
			// and getDuration return current values inside that callback.
			GetMovieInfo();
			if (mCurrentPlayerType == PlayerType.SYSTEM_PLAYER) {
				if (mSurfaceHolder != null) {
					mSurfaceHolder.setFixedSize(mVideoWidth, mVideoHeight);
				}
			}
			// State 7 is one of the two states, with 6, from which play() will start.
			State = 7;
			if (mListener != null) {
				// The view move and onPrepared both happen only when a listener is set.
				TeaPlayerManager.getInstance().moveView(this);
				mListener.onPrepared();
			}
			if ((mDuration != 0) && (mListener != null) && mDuration != 0) {
				if (mListener != null) {
					mListener.onUpdateDuration(mDuration);
				}
			}
			break;

		case TEA_PLAYER_MSG.TEA_MSG_CURRENT_POS:
			// Positions are ignored while a seek is pending or running (State 4 or 5), so the
			// target that seekTo stored in mCurrentPos is not overwritten by an old position.
			if (State != 5 && State != 4) {
				LogHelper.log(new StringBuilder("update pos ="), msg.arg1, TAG);

				mCurrentPos = msg.arg1;
				if (mListener != null) {
					mListener.onUpdatePlayPosition(mCurrentPos);
				}
				// A zero duration is queried again on every accepted position update until native
				// code returns a nonzero value.
				if (mDuration == 0) {
					mDuration = GetMovieDuration(playerHandle);
					if (mDuration != 0) {
						if (mListener != null) {
							mListener.onUpdateDuration(mDuration);
						}
					}
				}
			}
			break;

		case TEA_PLAYER_MSG.TEA_MSG_OPEN_ERR:
			// State 2 moves to 3. Then, if a listener exists, State becomes 10 and error 10088 is
			// reported; without a listener, State stays where it was.
			if (State == 2) {
				State = 3;
			}
			DLog.v(TAG, "TEA_MSG_OPEN_ERR");
			if (mListener != null) {
				State = 10;
				mListener.onErrorReport(10088, 0);
			}
			break;

		case TEA_PLAYER_MSG.TEA_MSG_PLAY_END:
			// Completion is not reported once an error has set State to 10.
			if (State != 10) {
				State = 9;
				if (mListener != null) {
					mListener.onComplete();
				}
			}
			break;

		case TEA_PLAYER_MSG.TEA_MSG_NETWORK_NOTIFICATION:
			LogHelper.log(new StringBuilder("TEA_MSG_NETWORK_NOTIFICATION, type is"), msg.arg1, TAG);
			// Reported once: a further notification while State is already 10 is ignored.
			if (mListener != null && State != 10) {
				State = 10;
				mListener.onErrorReport(10088, 0);
			}
			break;

		case TEA_PLAYER_MSG.TEA_MSG_OPEN_LOCAL_FAILED:
			if (State == 2) {
				State = 3;
			}
			if (mListener != null) {
				State = 10;
				LogHelper.log(new StringBuilder(
						"TEA_PLAYER_MSG.TEA_MSG_OPEN_LOCAL_FAILED, msg.arg1: "), msg.arg1, TAG);
				// arg1 264 is reported as 10089, and any other value as 10087.
				if (msg.arg1 == 264) {
					mListener.onErrorReport(10089, 0);
				} else {
					mListener.onErrorReport(10087, 0);
				}
			}
			break;

		case TEA_PLAYER_MSG.TEA_MSG_REOPEN:
			DLog.v("SohuMediaPlayerSDK", "TEA_MSG_REOPEN");
			// Closes with the display kept and opens again from the saved position; see reopen.
			reopen();
			break;

		case TEA_PLAYER_MSG.TEA_PLAYER_LIVE_MEDIA_HW_JUMP:
			// For rtmp and live items this jump message is ignored.
			if (!is_rtmp) {
				DLog.v("SohuMediaPlayerSDK",
						"TEA_PLAYER_LIVE_MEDIA_HW_JUMP");
				reopen();
			}
			break;

		case TEA_PLAYER_MSG.TEA_MSG_QOS_ANALYSIS:
			DLog.v("SohuMediaPlayerSDK",
					"TEA_MSG_QOS_ANALYSIS, msg.obj:" + (String) msg.obj);
			if (mListener != null) {
				mListener.onCatonAnalysis((String) msg.obj);
			}
			break;

		case TEA_PLAYER_MSG.TEA_MSG_GET_DLNA_NEW_URL:
			if (mListener != null) {
				// arg1 1 carries the new URL in msg.obj. Any other value reports null.
				if (msg.arg1 == 1) {
					DLog.v("SohuMediaPlayerSDK",
							"TEA_MSG_GET_DLNA_NEW_URL. msg.obj:" + msg.obj);
					mListener.onDLNANewVideoUrl((String) msg.obj);
				} else {
					mListener.onDLNANewVideoUrl(null);
				}
			}
			break;

		case TEA_PLAYER_MSG.TEA_VPLAYER_MESSAGE_SURFACEVIEW_INVALID:
			// mListener is null-checked here, as in the other cases.
			if (mListener != null) {
				mListener.onErrorReport(10090, 0);
			}
			break;

		case TEA_PLAYER_MSG.TEA_MSG_REPORT_DECODER_STATUS:
			DLog.v("SohuMediaPlayerSDK",
					"TEA_MSG_REPORT_DECODER_STATUS msg.arg1:"
							+ msg.arg1 + " msg.obj:"
							+ (String) msg.obj);
			if (mListener != null) {
				mListener.onDecoderStatusReport(msg.arg1, (String) msg.obj);
			}
			break;

		case TEA_PLAYER_MSG.TEA_MSG_NEW_STREAM_COME:
			LogHelper.log(new StringBuilder(
					"TEA_PLAYER_MSG.TEA_MSG_NEW_STREAM_COME, type(v:0 a:1):  "), msg.arg1, TAG);
			// As with open success, only the hardware and software types act. A new video stream
			// (arg1 0) resizes the holder to the new size; an audio stream only refreshes the
			// stored info.
			if (mCurrentPlayerType != PlayerType.HARDWARE_MC_PLAYER
					&& mCurrentPlayerType != PlayerType.HARDWARE_PLAYER
					&& mCurrentPlayerType != PlayerType.SOFTWARE_PLAYER) {
				break;
			}
			GetMovieInfo();
			if (msg.arg1 == 0) { // 视频流
				if (mSurfaceHolder != null) {
					mSurfaceHolder.setFixedSize(mVideoWidth, mVideoHeight);
				}
			}
			break;

		
		default:
			break;
		}
		return false;
	}

	/**
	 * Loads the native library first, so this static call works before any player exists.
	 */
	static public String getBuildVersion() {
		loadSo();
		return getSOBuildVersion();
	}

	/**
	 * Uses definition 0 and an empty site.
	 */
	static public String getOfflineVideoUrl(String vid) {
		m_offline_URL = null;
		m_offline_URL = getOfflineVideoUrl(vid, 0, "");
		return m_offline_URL;
	}

	/**
	 * Static and usable without a player, but it calls native code without calling loadSo, so the
	 * library must already be loaded.
	 */
	static public String getOfflineVideoUrl(String vid, int deftype, String site) {

		m_offline_URL = null;
		DLog.i("SohuMediaPlayerSDK",
				"call getOfflineVideoUrl before\n");

		/* Call JNI function to get url */
		m_offline_URL = getOfflineDRMUrl(vid, deftype, site);

		DLog.i("SohuMediaPlayerSDK",
				"call getOfflineVideoUrl after:" + m_offline_URL);
		return m_offline_URL;

	}

	/**
	 * Reads the native counter with 0 as the is_clear argument.
	 */
	static public long getCellularTraffic() {
		long non_p2p_bytes = 0;

		non_p2p_bytes = GetCellularTraffic(0);
		DLog.e("SohuMediaPlayerSDK", "statisic:non_p2p_bytes = "
				+ non_p2p_bytes);
		return non_p2p_bytes;
	}

	/**
	 * Static; passes 0 as the handle rather than any player's slot.
	 */
	static public void setNetworkType(int is_cellular_net) {

		DLog.e("SohuMediaPlayerSDK", "statisic:is_cellular_net = "
				+ is_cellular_net);
		SetNetworkType(0, is_cellular_net);
	}

	private void setP2PMediaFlag(boolean is_p2p) {

		DLog.v("SohuMediaPlayerSDK", "statisic:setP2PMediaFlag, is_p2p:"
				+ is_p2p);
		if (is_p2p) {
			// 0: self, 1: p2p
			setP2PFlag(playerHandle, 1);
		} else {
			// 0: self, 1: p2p
			setP2PFlag(playerHandle, 0);
		}
	}

	public boolean isSupportedByHardware() {
		DLog.v("SohuMediaPlayerSDK", "call isSupportedByHardware()");
		return true;
	}

	public SurfaceView getDisplayView() {
		DLog.v("SohuMediaPlayerSDK", "call getDisplayView()");
		return mPlayView;
	}

	public TextureView getDisplayTextureView() {
		DLog.v("SohuMediaPlayerSDK", "call getDisplayTextureView()");
		return mTextureView;
	}

	/**
	 * Swaps in a new SurfaceView. The old holder's callback is removed first, so the old surface's
	 * events stop reaching this player. The new holder gets RGBA_8888 and mSurfaceCallback, and
	 * the view is hidden until a decoder type arrives. A null view throws at getHolder.
	 */
	public boolean setDisplay(SurfaceView view) {
		if (mPlayView != null) {
			if (mSurfaceHolder != null) {
				mSurfaceHolder.removeCallback(mSurfaceCallback);
				mSurfaceHolder = null;
			}
			mPlayView = null;
		}

		mPlayView = view;
		mSurfaceHolder = mPlayView.getHolder();
		mSurfaceHolder.setFormat(PixelFormat.RGBA_8888);

		mSurfaceHolder.addCallback(mSurfaceCallback);
		setDisplayViewVisible(false);
		DLog.v("SohuMediaPlayerSDK", "surfaceView got");

		return true;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public boolean setTextureDisplay(TextureView view) {
		if (mTextureView != null) {
			mTextureView.setSurfaceTextureListener(null);

			if (mSurfaceTexture != null) {
				mSurfaceTexture.release();
				mSurfaceTexture = null;
			}
			if (mTextureSurface != null) {

				mTextureSurface.release();
				mTextureSurface = null;
			}
			mTextureView = null;
		}

		mTextureView = view;
		// TextureView可能尚未就绪
		if (mTextureView.isAvailable()) {
			mSurfaceTexture = mTextureView.getSurfaceTexture();
			mTextureSurface = new Surface(mSurfaceTexture);

			SurfaceCreated(playerHandle);
			mPlayViewHasBeenCreated = true;

			// When the view has already been shown for a known decoder type, the surface is handed
			// over here and mDisplayCallback is not told; otherwise the callback hears of the new
			// texture.
			if (mIgnoreSurfaceCreated) {
				OnSurfaceViewReady();
			} else {
				mIgnoreSurfaceCreated = false;
			}
			if (mDisplayCallback != null && !mIgnoreSurfaceCreated) {
				DLog.v(TAG, "mDisplayCallback.textureCreated");
				mDisplayCallback.textureCreated(mSurfaceTexture);
			}
			DLog.v("SohuMediaPlayerSDK", "textureView got");
		}

		this.mTextureView.setSurfaceTextureListener(mTextureCallback);

		return true;
	}

	public static boolean isSupportSohuPlayer() {
		DLog.v("SohuMediaPlayerSDK", "call isSupportSohuPlayer() :"
				+ isSupportSohuPlayer);
		return isSupportSohuPlayer;
	}

	public void setSupportSohuPlayer(boolean value) {
		DLog.v("SohuMediaPlayerSDK",
				"call setSupportSohuPlayer() value = " + value);
		isSupportSohuPlayer = value;
	}

	/**
	 * Only 0 and 1 are kept; any other value stores UserNotSetDecodeType, which is -1.
	 */
	public void setUserDecodeType(int type) {

		if ((type == 0) || (type == 1)) {
			mUserDecodeType = type;
		} else {
			mUserDecodeType = UserNotSetDecodeType;
		}
	}

	public int getDecoderType() {

		return 0;
	}

	public void setPlayListener(SohuMediaPlayerListener listener) {

		mListener = listener;
	}

	public void setRecordListener(SohuMediaRecordListener l) {
		mRecordListener = l;
	}

	public void setRecvAudioStatus(int start) {
		setRecvAudio(playerHandle, start);
	}
	
	public void onRGBData(int width, int height, int nSize, ByteBuffer imgBuffAddr) {
		onScreenRGB(width, height, nSize, imgBuffAddr);
	}

	/**
	 * Stores the listener and paths, then runs native dlnaStart on a new thread with this object
	 * as its target. DLNA-URL events can therefore arrive through RecvMessage even while State is
	 * 0.
	 */
	public void SohuMediaPlayerDLNAStart(String vid, String videoUrl,
			String path, SohuMediaPlayerListener l) {
		// isStartDlNA is set before the worker thread starts, so a second quick call returns here.
		if (isStartDlNA == 1) {
			return;
		}
		isStartDlNA = 1;
		mListener = l;
		dlna_path = path;
		dlna_vid = vid;
		dlna_videoUrl = videoUrl;

		Thread t = new Thread() {
			@Override
			public void run() {
				// A stop that came before this thread ran leaves isStartDlNA at 0.
				if (isStartDlNA != 1) {
					return;
				}
				// This instance is passed to native code as the message target.
				dlnaStart(playerHandle, dlna_path, dlna_videoUrl, dlna_vid,
						SohuMediaPlayer.this);
			}
		};
		t.start();
	}

	/**
	 * Stops native DLNA, drops the listener, and gives up this player's slot and manager entry
	 * through free().
	 */
	public void SohuMediaPlayerDLNAStop() {
		if (isStartDlNA == 0) {
			return;
		}
		isStartDlNA = 0;
		dlnaStop(playerHandle);
		mListener = null;
		free();
	}

	/**
	 * Returns without touching native code if root_path, vid or site is empty, or if any
	 * registered player is between prepare and close (State 2 to 10).
	 */
	public static void ClearInvalidCacheFile(String root_path, String vid,
			String site, int deftype) {
		if (TextUtils.isEmpty(root_path)) {
			DLog.e(TAG, "error: root_path (" + root_path + ") is empty ");
			return;
		}
		if (TextUtils.isEmpty(vid)) {
			DLog.e(TAG, "error: vid (" + vid + ") is empty ");
			return;
		}
		if (TextUtils.isEmpty(site)) {
			DLog.e(TAG, "error: site (" + site + ") is empty ");
			return;
		}

		loadSo();

		for (SohuMediaPlayer SohuPlayer : TeaPlayerManager.getInstance()
				.getPlayerList()) {
			int state = SohuPlayer.getPlayerState();
			if (state > 1 && state < 11) {
				DLog.e(TAG, "error: This method must be called before each player is prepare and after each player has stopped.");
				return;
			}
		}

		DLog.v(TAG, "ClearInvalidCacheFile root_path:" + root_path
				+ " vid:" + vid + " site:" + site + " deftype:" + deftype);
		clearInvalidFiles(root_path, vid, site, deftype);
	}

	/**
	 * Has no effect until loadSo has set isSupportSohuPlayer.
	 */
	public static void setLog(int islog) {
		if (isSupportSohuPlayer) {
			// 打开和关闭demo日志功能
			enableShowLog(islog);
		}
	}

	/*
	 * 检查本地数据是否完好
	 * 
	 * @param rootpath 缓存文件根路径
	 * 
	 * @param vid 视频的唯一id
	 */
	static public int isLocalFilePerfect(int level, String rootPath,
			String vid, String site) {

		// Returns -2, -3 or -4 for an empty path, vid or site, and -1 when some player is open
		// (State 2 to 10). Otherwise it returns the native result.
		if (TextUtils.isEmpty(rootPath)) {
			DLog.e(TAG, "error: path (" + rootPath + ") is empty ");
			return -2;
		}
		if (TextUtils.isEmpty(vid)) {
			DLog.e(TAG, "error: vid (" + vid + ") is empty ");
			return -3;
		}
		if (TextUtils.isEmpty(site)) {
			DLog.e(TAG, "error: site (" + site + ") is empty ");
			return -4;
		}
		loadSo();

		for (SohuMediaPlayer SohuPlayer : TeaPlayerManager.getInstance()
				.getPlayerList()) {
			int state = SohuPlayer.getPlayerState();
			if (state > 1 && state < 11) {
				DLog.e(TAG, "error: This method must be called before each player is prepare and after each player has stopped.");
				return -1;
			}
		}

		// rootPath:缓存文件根路径
		int ret = IsLocalFilePerfect(level, rootPath, vid, site);
		LogHelper.log(new StringBuilder("isLocalFilePerfect ( deftype:").append(level)
				.append(" path:").append(rootPath).append(" vid:").append(vid)
				.append(" site:").append(site).append(")  ret: "), ret, TAG);

		return ret;
	}

	/**
	 * Returns false for the seven listed ids and true for any other value.
	 */
	public static boolean isSupportH265(int id) {
		DLog.v("SohuMediaPlayerSDK", "isSupportH265 videoLevel " + id);
		if (id == 5) {
			return false;
		}
		if (id == 31) {
			return false;
		}
		if (id == 53) {
			return false;
		}
		if (id == 269) {
			return false;
		}
		if (id == 267) {
			return false;
		}
		if (id == 131) {
			return false;
		}
		if (id == 266) {
			return false;
		}
		return true;
	}

	/**
	 * Shows or hides the SurfaceView and arms the flag for the matching surface event: showing
	 * sets mIgnoreSurfaceCreated, and hiding sets mIgnoreSurfaceDestory. The flags are set even
	 * when no SurfaceView exists.
	 */
	private void setDisplayViewVisible(boolean isVisible) {

		DLog.v("SohuMediaPlayerSDK", "setDisplayViewVisible, isVisible:"
				+ isVisible);
		if (isVisible) {
			mIgnoreSurfaceCreated = true;
			if (mPlayView != null) {
				mPlayView.setVisibility(View.VISIBLE);
			}
		} else {
			mIgnoreSurfaceDestory = true;
			if (mPlayView != null) {
				mPlayView.setVisibility(View.INVISIBLE);
			}
		}
	}

	public String getSohuPlayerVersionCode() {
		String version = getSohuPlayerVersionInfo(playerHandle);
		DLog.v("SohuMediaPlayerSDK", "call getSohuPlayerVersionCode():"
				+ version);
		return version;
	}

	/**
	 * Creates the native player only from State 0 and moves to 1 on success; from any other state
	 * it returns false and changes nothing. The smaller dimension becomes the width, so init(1920,
	 * 1080) stores 1080 by 1920. semp is cleared whenever State was 0.
	 */
	public boolean init(int w, int h) { // 最终初始化SOHUPLAYER JNI层
		DLog.v("SohuMediaPlayerSDK", "call init(), State:" + State
				+ ", playerhandle = " + playerHandle);
		DLog.v("SohuMediaPlayerSDK", "call init(), prepareAsyncId:"
				+ prepareAsyncId);

		boolean ret = false;
		if (State == 0) {

			mBackListValue = BackListType.DefaultValue;
			// 设置backlist
			String MODEL = android.os.Build.MODEL;
			String CPU_ABI = android.os.Build.CPU_ABI;
			String BOARD = android.os.Build.BOARD;
			String BRAND = android.os.Build.BRAND;
			String DEVICE = android.os.Build.DEVICE;
			String ID = android.os.Build.ID;
			String PRODUCT = android.os.Build.PRODUCT;
			DLog.v(TAG, "device info ----> model: " + MODEL + " cpu abi: "
					+ CPU_ABI + " board: " + BOARD + " brand: " + BRAND
					+ " device: " + DEVICE + " id: " + ID + " product: "
					+ PRODUCT);
			// One device model is marked here so that setDataSource forces software decoding.
			if (BRAND.contains("Lenovo") && MODEL.contains("K910")) {
				DLog.v(TAG, "device : in back list");
				mBackListValue = BackListType.OnValue;
			}

			int version = Build.VERSION.SDK_INT;
			DLog.v(TAG, "Set SDK version :" + version);
			DLog.v(TAG, "Set device model :" + MODEL);
			DLog.v(TAG, "Set width, height is " + w + "," + h);
			if (w > h) {
				mInitWidth = h;
				mInitHeight = w;
			} else {
				mInitWidth = w;
				mInitHeight = h;
			}

			ret = MoviePlayerCreate(playerHandle, this, version, MODEL,
					mInitWidth, mInitHeight);
			DLog.v("SohuMediaPlayerSDK", "call init(), MODEL:" + MODEL);

			if (ret) {
				State = 1;
			}
			semp = 0;
		}
		return ret;
	}

	/**
	 * close(true) saves mCurrentPos into playerItem.startPos and leaves State at 11, which
	 * release_inter accepts before returning it to 0. init can then rebuild the native player from
	 * 0. The item's isStartServer is cleared before prepare opens synchronously. If no item
	 * exists, it stops after the release, at State 0.
	 */
	private void reopen() {
		DLog.v("SohuMediaPlayerSDK", "reopen.");
		close(true);
		release_inter();
		if (playerItem == null) {
			return;
		}
		init(mInitWidth, mInitHeight);
		playerItem.isStartServer = 0;
		prepare(0);
	}

	/**
	 * Requires GL rendering: mRender is only set by prepareGL and is cleared by close.
	 */
	public void SohuCutScreen() {
		mRender.setScreenShot();
	}

	public void SohuGLReadPixel(int x, int y, int width, int height,int format,int type,int offset) {
		 glReadPixelsNull(x,y,width,height,format,type,offset);
	}

	/**
	 * Stores the item and derives flags from it: P2P from the path, rtmp from the scheme or
	 * isLiveMedia, and GL rendering from is360Vr. It sends any m3u8 key, and when isStartServer is
	 * 1 it replaces that field with setCacheSpace's result. The item passed in is changed in
	 * place.
	 */
	public void setDataSource(SohuMediaPlayerItem item) {

		DLog.v("SohuMediaPlayerSDK", "call setDataSource(), State:" + State
				+ ", playerhandle = " + playerHandle);
		DLog.v("SohuMediaPlayerSDK",
				"call setDataSource(), path:" + item.path
						+ ", startPos:" + item.startPos
						+ ", videoType:" + item.defType);
		LogHelper.log(new StringBuilder("call setDataSource(), item.isStartServer ="),
				item.isStartServer, TAG);

		mUrl = item.path;
		mStartPos = item.startPos;
		// A zero duration on an isForHuYou item becomes 1.
		if (item.duration == 0 && item.isForHuYou == true) {
			item.duration = 1;
		}
		
		if(item.m3u8Key != null){
			SetxxKey(playerHandle, item.m3u8Key);
		}

		if (item.isStartServer == 1) {
			item.isStartServer = setCacheSpace(playerHandle,
					SohuMediaPlayerUtil.getCacheSize(),
					SohuMediaPlayerUtil.getCacheTime(),
					SohuMediaPlayerUtil.getRootPath());
		}
		playerItem = item;

		if (playerItem.path.contains("http://127.0.0.1:")
				&& playerItem.path.contains(".m4u8")) {
			is_p2p_online = true;
		} else {
			is_p2p_online = false;
		}
		setP2PMediaFlag(is_p2p_online);

		if (playerItem.path.contains("rtmp://")) {
			is_rtmp = true;
		} else {
			is_rtmp = false;
		}

		if (playerItem.isLiveMedia) {
			is_rtmp = true;
		}

		if (playerItem.is360Vr) {
			is_360_vr = true;
			mEnableGLRender = true;
		} else {
			is_360_vr = false;
			mEnableGLRender = false;

		}
		// The device mark from init overrides the item's own decoder choice by writing 0 into it.
		if(mBackListValue ==  BackListType.OnValue){
			playerItem.decodeType = 0;
		}
		// decodeType 0 selects the software player, 1 passes 0 to SelectPlayerType, and any other
		// value selects the system player.
		if (item.decodeType == 0) {
			String devicename = Build.MODEL.toLowerCase();
			SelectPlayerType(playerHandle, PlayerType.SOFTWARE_PLAYER);
			// Software decoding turns on GL rendering when a TextureView is set, and for one
			// device model without one.
			if(mTextureView != null){
				mEnableGLRender = true;
			}else{
				if(devicename.equals("coolpad8720q")){
					mEnableGLRender = true;
				}
			}
		} else if (item.decodeType == 1) {
			SelectPlayerType(playerHandle, 0);
		} else {
			SelectPlayerType(playerHandle, PlayerType.SYSTEM_PLAYER);
		}
	}

	/**
	 * Synchronous open: State becomes 2 whatever it was, so open's check always passes. It returns
	 * the native OpenMovie result, and later native messages move State on to 3 and 7.
	 */
	public boolean prepare(int fromSec) {
		DLog.v("SohuMediaPlayerSDK", "call prepare() fromsec = " + fromSec);
		State = 2;
		return open(playerItem);
	}

	/**
	 * Allowed only from State 1 or 11, and only while no open thread is recorded. State is set to
	 * 2 before the thread starts, so open() passes its check. The thread reference stays until
	 * close joins it, so a second prepareAsync without close returns false.
	 */
	public boolean prepareAsync(int fromSec) {

		DLog.v("SohuMediaPlayerSDK",
				"call prepareAsync() prepareAsyncId:" + prepareAsyncId);
		if (prepareAsyncId != null) {
			return false;
		}

		LogHelper.log(new StringBuilder("call prepareAsync(), useCacheServer, State = "),
				State, TAG);

		if (!(State == 1 || State == 11)) {
			DLog.v("SohuMediaPlayerSDK",
					"call prepareAsync(), useCacheServer, State failed.");
			return false;
		}

		prepareAsyncId = new Thread() {
			@Override
			public void run() {
				open(playerItem);
			}
		};
		State = 2;
		prepareAsyncId.setName(PrepareAsyncOpenThreadName);
		prepareAsyncId.start();
		return true;

	}

	/**
	 * Only from State 8. The native result is not checked.
	 */
	public boolean pause() {

		LogHelper.log(new StringBuilder("call pause(), State:").append(State)
				.append("playerhandle = "), playerHandle, TAG);
		if (State != 8) {
			return false;
		}
		PauseMovie(playerHandle);
		State = 6;
		return true;
	}

	/**
	 * Only from State 6 or 7. The native result is not checked.
	 */
	public boolean play() {
		LogHelper.log(new StringBuilder("call play(), State:").append(State)
				.append("playerhandle = "), playerHandle, TAG);
		if (!(State == 6 || State == 7)) {
			return false;
		}
		PlayMovie(playerHandle);
		State = 8;
		return true;
	}

	public boolean stop() {

		LogHelper.log(new StringBuilder("call stop(), State:").append(State)
				.append(", playerhandle = "), playerHandle, TAG);
		semp = 0;
		return close(false);
	}

	/**
	 * Shared by stop (display dropped) and reopen (display kept). It acts only on an open session,
	 * State 2 to 10, and moves to 11 first, so messages that arrive later are filtered in
	 * handleMessage. Returns false when nothing was open.
	 */
	private boolean close(boolean isKeepDisplay) {

		LogHelper.log(new StringBuilder("call close(), State:"), State, TAG);
		// These flags are cleared on every call, even when State makes it return false.
		mIgnoreSurfaceDestory = false;
		mIgnoreSurfaceCreated = false;
		mShouldCallViewReady = false;
		is_p2p_online = false;
		is_360_vr = false;
		if (State >= 2 && State < 11) {
			State = 11;
			// joinPrepareThread calls WillExitClient and waits for the open thread; only then are
			// the native movie stopped and released.
			joinPrepareThread();
			StopMovie(playerHandle);
			ReleaseMovie(playerHandle);

			if (mEnableGLRender && mRenderThread != null) {
				mRenderThread.requestExitAndWait();
				mRenderThread = null;
				m360Director = null;
			}

			if (mRender != null) {
				mRender.reset();
				mRender = null;
			}
			// 是否清空回调
			if (!isKeepDisplay) {
				if (mSurfaceHolder != null) {

					mSurfaceHolder.removeCallback(mSurfaceCallback);
				}

				setDisplayViewVisible(isKeepDisplay);
			} else {
				mPlayViewHasBeenDefered = true;
			}
			mCurrentPlayerType = PlayerType.UNKNOWN_PLAYER;

			// 是否重新prepare
			if (!isKeepDisplay) {
				mCurrentPos = 0;
			} else {
				// Position 0 leaves the item's startPos as it was.
				if (mCurrentPos != 0) {
					playerItem.startPos = mCurrentPos;
				}
			}
			if (myHandler != null) {
				// A queued open error from the session just closed is dropped.
				myHandler.removeMessages(TEA_PLAYER_MSG.TEA_MSG_OPEN_ERR);
			}

			return true;
		} else {
			return false;
		}
	}

	public boolean release() {
		LogHelper.log(new StringBuilder("call release(), State:").append(State)
				.append(", playerhandle = "), playerHandle, TAG);
		// Releasing an opening or open player is refused. stop() must come first.
		if (State >= 2 && State < 11) {
			DLog.e("SohuMediaPlayerSDK", "Need to call close() first");
			return false;
		}
		// The static encoder renderer is torn down on every accepted release, whichever player
		// calls it.
		if (SohuScreenEncode.mRender != null) {
			SohuScreenEncode.mRender.uninit();
			SohuScreenEncode.mRender = null;
		}
		// 在free()中会设置slot为未使用
		free();
		TeaPlayerManager.getInstance().restoreView(this);

		if (mTextureSurface != null) {

			mTextureSurface.release();
			mTextureSurface = null;
		}

		if (State == 0) {
			DLog.w("SohuMediaPlayerSDK", "No Need to call uninit()");
			return true;
		}
		// For an initialised player it releases native state, cancels pending seeks and handler
		// messages, and drops views, listeners and the item, ending at State 0.
		MoviePlayerRelease(playerHandle);
		mSeekHandler.removeMessages(0);
		if (myHandler != null) {
			myHandler.removeCallbacksAndMessages(null);
		}

		if (mTextureView != null) {

			if (mTextureSurface != null) {

				mTextureSurface.release();
				mTextureSurface = null;
			}
			// A SurfaceTexture still attached to the view is left to the view; only a detached one
			// is released here.
			if (mSurfaceTexture != null
					&& mTextureView.getSurfaceTexture() != mSurfaceTexture) {
				mSurfaceTexture.release();
			}
			mTextureView.setSurfaceTextureListener(null);
			mTextureView = null;
		}

		mPlayView = null;
		mSurfaceHolder = null;
		mListener = null;
		mRecordListener = null;
		playerItem = null;
		mDisplayCallback = null;

		mTextureSurface = null;
		mSurfaceTexture = null;
		State = 0;
		return true;
	}

	public int getCachePostion() {

		return getCachePos(playerHandle);
	}

	public int getVideoWidth() {
		LogHelper.log(new StringBuilder("call getVideoWidth() = "), mVideoWidth, TAG);
		return mVideoWidth;
	}

	public boolean isPlaying() {
		return (State == 8);
	}

	// 当播放正常的情况下，主动seek时调用
	public boolean seekTo(int msec) {
		// Targets outside 0 to mDuration are refused, so before the duration is known only 0 is
		// accepted.
		if (msec < 0 || msec > mDuration) {
			DLog.v("SohuMediaPlayerSDK", "call seekTo() failed");
			return false;
		} else {
			DLog.v("SohuMediaPlayerSDK", "call seekTo(), msec = " + msec);
		}

		if ((mDuration - msec) < 5000) {
			// A seek landing within 5000 of the end is pulled back to 29000 before the end. For
			// example, with mDuration 100000 a seek to 97000 becomes 71000. If mDuration is under
			// 29000 the result is 0.
			msec = Math.max(0, mDuration - 29000);
		}

		// Each call removes any pending seek and posts a new one 1000 ms later, so a burst of
		// calls sends only the last target. State 4 and mCurrentPos are set at once, so positions
		// reported meanwhile are ignored and getPlayPostion already shows the target.
		mLastSec = msec;
		State = 4;

		mSeekHandler.removeMessages(0);

		mCurrentPos = msec;
		// For P2P media with seeks outstanding, when the last doSeek left is_doSeeking at 1, no
		// new delayed seek is posted; the target is still stored in mLastSec.
		if(is_p2p_online&&semp>0){
			LogHelper.log(new StringBuilder("sam"), semp, TAG);
			if(is_doSeeking==1){
				return true;
			}
		}
		mSeekHandler.sendEmptyMessageDelayed(0, 1000);
		
		return true;
	}

	/**
	 * Passes SurfaceView events to native code, the GL thread and mDisplayCallback. The two ignore
	 * flags decide which events the display callback sees.
	 */
	private SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {
		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			DLog.v(TAG, "surfaceChanged:width=" + width + ",height="
					+ height);
			// Drops any fixed size set earlier, so the holder follows the view's layout again.
			holder.setSizeFromLayout();	
			if(is_360_vr&& mEnableGLRender && (m360Director != null)){
				m360Director.updateProjection(width, height);
			}	
			if (mEnableGLRender && mRenderThread != null) {
				mRenderThread.surfaceChanged(width, height);
			}
			if (mDisplayCallback != null) {
				mDisplayCallback.surfaceChanged(holder, format, width, height);
			}
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			DLog.v(TAG, "surfaceCreated mIgnoreLocalSurfaceCreated:"
					+ mIgnoreSurfaceCreated);

			// When mIgnoreSurfaceCreated is set, the surface goes straight to OnSurfaceViewReady
			// and the display callback is skipped.
			if (mIgnoreSurfaceCreated) {
				OnSurfaceViewReady();
			} else {
				mIgnoreSurfaceCreated = false;
			}
			if (mEnableGLRender && mRenderThread != null) {
				mRenderThread.surfaceCreated();
			}
			SurfaceCreated(playerHandle);
			mPlayViewHasBeenCreated = true;

			if (mDisplayCallback != null && !mIgnoreSurfaceCreated) {
				DLog.v(TAG, "mDisplayCallback.surfaceCreated,playerHandle="
						+ playerHandle);
				mDisplayCallback.surfaceCreated(holder);
			}
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			DLog.v(TAG, "surfaceDestroyed,playerHandle=" + playerHandle);

			if (mEnableGLRender && mRenderThread != null) {
				mRenderThread.surfaceDestroyed();
			}
			SurfaceDestoryed(playerHandle);
			// A destroyed surface also cancels any deferred ready call.
			mPlayViewHasBeenDefered = false;

			// The destroy caused by hiding is kept from the callback once: the flag is cleared in
			// its place.
			if (mDisplayCallback != null && !mIgnoreSurfaceDestory) {
				DLog.v(TAG, "mDisplayCallback.surfaceDestoryed,playerHandle="
						+ playerHandle);
				mDisplayCallback.surfaceDestoryed(holder);
			}
			else{
				mIgnoreSurfaceDestory = false;
			}
		}
	};
	
	private TextureView mTextureView;
	private SurfaceTexture mSurfaceTexture;
	
	private TextureView.SurfaceTextureListener mTextureCallback = new TextureView.SurfaceTextureListener() {

		@Override
		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
				int height) {
			DLog.v(TAG, "onSurfaceTextureAvailable mIgnoreLocalSurfaceCreated:"
					+ mIgnoreSurfaceCreated);
			
			// A texture kept from before is put back on the view in place of the new one, and the
			// GL thread gets the view size on a later handler turn. Native code is not told again.
			if(mSurfaceTexture != null){
				DLog.v(TAG," State == 8 in onSurfaceTextureAvailable");
				mTextureView.setSurfaceTexture(mSurfaceTexture);
				myHandler.post(new Runnable() {
					@Override
					public void run() {
						
						if (mRenderThread != null) {
							mRenderThread.surfaceChanged(mTextureView.getWidth(),mTextureView.getHeight());
						}
						
					}
				});
				
				return;
			}
			
			// First texture: wrapped in a Surface and announced to native code, as
			// setTextureDisplay does for a view that is already available.
			mSurfaceTexture = surface;
			mTextureSurface = new Surface(mSurfaceTexture);

			SurfaceCreated(playerHandle);
			mPlayViewHasBeenCreated = true;

			if (mIgnoreSurfaceCreated) {
				OnSurfaceViewReady();
			} else {
				mIgnoreSurfaceCreated = false;
			}

			if (mDisplayCallback != null && !mIgnoreSurfaceCreated) {
				DLog.v(TAG, "mDisplayCallback.textureCreated");
				mDisplayCallback.textureCreated(surface);
			}
			
		}

		@Override
		public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
			DLog.v(TAG, "onSurfaceTextureDestroyed,playerHandle="
					+ playerHandle);
			
			if(mSurfaceTexture != null){
				DLog.v(TAG," State == 8 in onSurfaceTextureDestoryed");
				// Returning false tells TextureView not to release the texture, so
				// onSurfaceTextureAvailable can reattach it later.
				return false;
			}
			
			if (mEnableGLRender && mRenderThread != null) {
				mRenderThread.surfaceDestroyed();
			}
			SurfaceDestoryed(playerHandle);
			mPlayViewHasBeenDefered = false;

			if (mDisplayCallback != null && !mIgnoreSurfaceCreated) {
				DLog.v(TAG, "mDisplayCallback.textureDestoryed");
				mDisplayCallback.textureDestoryed(surface);
			}		
			
			if (mTextureSurface != null) {	
				mTextureSurface.release();
				mTextureSurface = null;
			}
			return false;
		}

		@Override
		public void onSurfaceTextureSizeChanged(SurfaceTexture surface,
				int width, int height) {
			DLog.v(TAG, "onSurfaceTextureSizeChanged");
			// For 360 items the director's projection follows the new size before the GL thread is
			// told.
			if(is_360_vr&& mEnableGLRender && (m360Director != null)){
				m360Director.updateProjection(width, height);
			}
			if (mEnableGLRender && mRenderThread != null) {
				mRenderThread.surfaceChanged(width, height);
			}
			if (mDisplayCallback != null && !mIgnoreSurfaceCreated) {
				DLog.v(TAG, "mDisplayCallback.textureChanged");
				mDisplayCallback.textureChanged(surface, width, height);
			}
		}

		@Override
		public void onSurfaceTextureUpdated(SurfaceTexture surface) {
		}

	};

	/**
	 * Runs from SeekHandler after the delay. From State 4 to 10 it moves to 5, counts the seek in
	 * semp, asks for the surface to be announced again on the next player-type message, and sends
	 * mLastSec to native code. Outside that range it returns false and leaves is_doSeeking at 1.
	 */
	private boolean doSeek(int msec) {
		LogHelper.log(new StringBuilder("doSeek, State:"), State, TAG);

		is_doSeeking = 1;
		if(is_p2p_online){
			// While buffering updates have not yet drained semp to 0, the seek is posted again
			// after 1000 ms, so the handler thread is not blocked.
			if (semp > 0) {
				is_doSeeking = 0;
				mSeekHandler.sendEmptyMessageDelayed(0, 1000);
				return true;
			}
		}
		if (State >= 4 && State < 11) {

			DLog.v("SohuMediaPlayerSDK", "in doSeek()");
			State = 5;
			mShouldCallViewReady = true;
			is_doSeeking = 0;
			semp++;
			SeekMovie(playerHandle, mLastSec);
			
		} else {
			return false;
		}
		return true;
	}

	public void setAppFilesPath(String path) {

		DLog.v("SohuMediaPlayerSDK", "call setAppFilesPath() = " + path);
		setAppFilePath(playerHandle, path);
	}

	/**
	 * Uses the fixed id 4097. A null service is logged and ignored.
	 */
	public static void startForePlayer(Service servcie, Notification notify) {
		if (servcie == null) {
			DLog.e("SohuMediaPlayerSDK", "Service is null!");
			return;
		}

		servcie.startForeground(id, notify);
	}

	public static void stopForePlayer(Service servcie) {
		if (servcie == null) {
			DLog.e("SohuMediaPlayerSDK", "Service is null!");
			return;
		}
		// true also removes the notification shown by startForePlayer.
		servcie.stopForeground(true);
	}

	public boolean addPreloadVideoItems(SohuMediaPlayerItem[] items) {
		return addPreloadVideoItemsNative(playerHandle, items);
	}

	private void testPreloadVideos() {
		ArrayList<SohuMediaPlayerItem> downloadList = new ArrayList<>();

		SohuMediaPlayerItem downloadItem0 = new SohuMediaPlayerItem();
		SohuMediaPlayerItem downloadItem1 = new SohuMediaPlayerItem();
		SohuMediaPlayerItem downloadItem2 = new SohuMediaPlayerItem();

		downloadItem0.path = "http://media.example/ipad1866382_4616732946561_4077603.m3u8?plat=3";
		downloadItem0.vid = "87723018";
		downloadItem0.defType = 1;
		downloadItem0.idOther = "";
		downloadItem0.site = "2";

		downloadItem1.path = "http://media.example/ipad1747510_4611701324020_4958831.m3u8?plat=6";
		downloadItem1.vid = "87723019";
		downloadItem1.defType = 2;
		downloadItem1.idOther = "";
		downloadItem1.site = "1";

		downloadItem2.path = "http://media.example/ipad1713577_4611151860094_4924898.m3u8?plat=3&uid=00000000-0000-0000-0000-000000000000&pt=3&prod=app&pg=1";
		downloadItem2.vid = "87723020";
		downloadItem2.defType = 3;
		downloadItem2.idOther = "";
		downloadItem2.site = "0";

		downloadList.add(downloadItem0);
		downloadList.add(downloadItem1);
		downloadList.add(downloadItem2);

		SohuMediaPlayerItem[] tmpList = downloadList
				.toArray(new SohuMediaPlayerItem[0]);

		addPreloadVideoItems(tmpList);
	}

	/**
	 * Returns false until prepareGL has built a director for a 360 item. Sensor data only turns
	 * the view while sensor mode is on.
	 */
	public boolean handleSensorChanged(SensorEvent event) {
		if (m360Director == null)
			return false;
		if (is_sensor_op) {
			m360Director.handleSensorChanged(event);
			mRender.setAngleXYZ(m360Director.getfinalMVPMatrix());
		}

		return true;
	}
	
	/**
	 * Touch always reaches the director, but the renderer gets the new matrix only when sensor
	 * mode is off; in sensor mode the next sensor event pushes it.
	 */
	public boolean handleTouchEvent(MotionEvent event) {
		if (m360Director == null)
			return false;
		if (is_sensor_op) {
			m360Director.handleTouchEvent(event);
		} else {
			m360Director.handleTouchEvent(event);
			mRender.setAngleXYZ(m360Director.getfinalMVPMatrix());
		}
		return true;
	}

	/**
	 * Does nothing before a director exists, so is_sensor_op is not set then either.
	 */
	public void startDeviceMotion() {
		if (m360Director == null)
			return;
		is_sensor_op = true;
		m360Director.initModelView(true);
	}

	public void endDeviceMotion() {
		if (m360Director == null)
			return;
		is_sensor_op = false;
		m360Director.initModelView(false);
	}

	public void resetViewPoint() {
		if (m360Director == null)
			return;
		m360Director.initModelView(is_sensor_op);
	}

	/**
	 * Gives up the table entry and the manager registration. It is called by release and by DLNA
	 * stop.
	 */
	public void free() {
		TeaPlayerManager.getInstance().removePlayer(this);
		SohuMediaPlayerConstants.MultiPlayerConfig.player[playerHandle] = 0;
	}

	public int getPlayerState() {
		return State;
	}

	public int getPlayPostion() {
		LogHelper.log(new StringBuilder("call getPlayPostion() = ").append(mCurrentPos)
				.append(", State = "), State, TAG);
		return mCurrentPos;
	}

	public int getVideoHeight() {
		LogHelper.log(new StringBuilder("call getVideoHeight() = "), mVideoHeight, TAG);
		return mVideoHeight;
	}

	public int getDuration() {
		LogHelper.log(new StringBuilder("call getDuration() = "), mDuration, TAG);
		return mDuration;
	}

	public int GetAudioSessionId() {
		return GetAudiotrackSessionID(playerHandle);
	}

	public int GetVideoFrameRate() {
		return GetVideoFrameRate(playerHandle);
	}

	public int GetMovieBitrate() {
		return GetMovieBitrate(playerHandle);
	}

	public int GetAudioBytesPerSecond() {
		return GetAudioBytesPerSecond(playerHandle);
	}

	public int GetVideoBytesPerSecond() {
		return GetVideoBytesPerSecond(playerHandle);
	}

	public Object GetMediacodecObj() {
		return GetMediacodecObject(playerHandle);
	}

	public void SetHttpPrivUserAgent(String user_agent) {
		m_private_user_agent = user_agent;
	}

	public int SetHttpPrivKeyValue(String key, String value) {
		// At most 3 headers are stored, as "key: value". A fourth call returns -1.
		// OnSurfaceViewReady sends the stored headers and resets the count.
		if (m_set_key_value_num >= 3) {
			return -1;
		}

		// A null key or value is refused without using up one of the three places.
		if (key == null || value == null) {
			return -1;
		}

		if (m_set_key_value_num == 0) {
			m_private_key1 = key + ": " + value;
		} else if (m_set_key_value_num == 1) {
			m_private_key2 = key + ": " + value;
		} else if (m_set_key_value_num == 2) {
			m_private_key3 = key + ": " + value;
		}

		m_set_key_value_num++;

		return 0;
	}

	public long GetBufferLength() {
		return GetBufferLength(playerHandle);
	}

	public int GetCurrentSpeed() {
		return GetDownloadSpeed(playerHandle);
	}

	/**
	 * Exact float comparison: only the six listed rates reach native code, and any other rate is
	 * dropped without notice.
	 */
	public void SetPlaybackRate(float speed) {
		DLog.v("SohuMediaPlayerSDK", "alex sync setplaybackRate " + speed
				+ " ========================================");
		if (speed == 0.65f || speed == 0.80f || speed == 1.0f || speed == 1.2f
				|| speed == 1.5f || speed == 2.0f) {
			SetPlaybackRate(playerHandle, speed);
		}
	}

	public int ScreenShot(int width, int height, ByteBuffer rgbData) {
		return SohuScreenShot(width, height, rgbData);
	}

	/**
	 * The software decoder records with flag 1. Other types pass 0 and also start recording in
	 * mRender, which exists only while GL rendering is set up. Always returns 0.
	 */
	public int ScreenRecordStart(String granularity, String outFilePath, int width,
			int height) {
		gifFinish = false;
		if(mCurrentPlayerType ==  PlayerType.SOFTWARE_PLAYER){
			SohuScreenRecordStart(granularity, outFilePath,
					playerHandle, width, height, 1);
		}else{
			SohuScreenRecordStart(granularity, outFilePath,
					playerHandle, width, height, 0);
			mRender.starScreenRecord(width, height);
			
		}

		return 0;
	}

	public int ScreenRecordStop() {
		// The renderer side is stopped first, when it was used.
		if(mCurrentPlayerType !=  PlayerType.SOFTWARE_PLAYER && mRender != null){
			mRender.stopScreenRecord();
		}
		SohuScreenRecordStop(playerHandle);
		return 0;
	}

	public int GetPlayerHander() {
		return playerHandle;
	}

	/**
	 * True only for the two hardware types; the system player counts as not hardware.
	 */
	public boolean isHardwareDecodePlay() {
		if (mCurrentPlayerType == PlayerType.HARDWARE_MC_PLAYER
				|| mCurrentPlayerType == PlayerType.HARDWARE_PLAYER) {
			return true;
		}
		return false;
	}

	public void beforeChangeOrientation() {
	}

	/**
	 * Asks TeaPlayerManager to restore, reset and then move this player's view, in that order.
	 */
	public void afterChangeOrientation() {
		TeaPlayerManager.getInstance().restoreView(this);
		TeaPlayerManager.getInstance().resetMoveState(this);
		TeaPlayerManager.getInstance().moveView(this);
	}

	public void setDisplayCallback(IDisplayCallback callback) {
		mDisplayCallback = callback;
	}

	public int getDLLVersion() {
		DLog.v("SohuMediaPlayerSDK", "call getDLLVersion()");
		return 1;
	}

	public int[] getPCMInformation() {
		return getPCMInfo(playerHandle);
	}

	static public int createDRMEnvironment(int platform, String deviceID) {

		DLog.i("SohuMediaPlayerSDK", "call createDRMEnv before\n:platform="
				+ platform + ",deviceID=" + deviceID);

		int ret = createDRMEnv(platform, deviceID);

		DLog.i("SohuMediaPlayerSDK", "call createDRMEnv after ,ret = " + ret);
		return ret;
	}

	static public int destroyDRMEnvironment() {

		DLog.i("SohuMediaPlayerSDK", "call destroyDRMEnv before\n");

		/* Call JNI function to destory DRM environment */
		int ret = destroyDRMEnv();

		DLog.i("SohuMediaPlayerSDK", "call destroyDRMEnv after,ret = " + ret);
		return ret;
	}

	/**
	 * Builds the GL path once per session when mEnableGLRender is set. It makes a render thread
	 * over the TextureView and its texture, or else over the SurfaceView, binds ValsaRoRender to
	 * this handle, and makes a director for 360 items. A TextureView already has its surface, so
	 * the thread is told of creation and size at once; a SurfaceView gets them through
	 * mSurfaceCallback.
	 */
	private void prepareGL() {
		DLog.v(TAG, "call prepareGL()");
		if (mEnableGLRender) {
			if (mRenderThread == null) {
				if(mTextureView != null){
					DLog.v(TAG, "new SohuRenderThread()" + " for TextureView");
					mRenderThread = new SohuRenderThread(mTextureView,mSurfaceTexture);
				}else{
					DLog.v(TAG, "new SohuRenderThread()" + " for SurfaceView");
					mRenderThread = new SohuRenderThread(mPlayView);
				}
				
				mRender = ValsaRoRender.getInstance();
				mRender.handle = playerHandle;
				mRender.setRenderCallback(mRenderThread);
				mRenderThread.setRenderer(mRender);
				if(is_360_vr)
					m360Director = new Sohu360Director(is_sensor_op);
				if (mTextureView != null) {
					mRenderThread.surfaceCreated();
					mRenderThread.surfaceChanged(mTextureView.getWidth(),
							mTextureView.getHeight());
				}
			}
		} else {
			// Without GL, the thread and director are dropped, so the 360 touch and sensor calls
			// return early.
			mRenderThread = null;
			m360Director = null;
		}
	}

	/**
	 * Push buffers for the hardware and system players, normal for software. HARDWARE_MC_PLAYER
	 * and unknown types leave the holder unchanged.
	 */
	private void OnSetSurfaceType(int type) {
		if (mSurfaceHolder == null) {
			return;
		}
		DLog.v(TAG, "OnSetSurfaceType is " + type);
		switch (type) {
		case PlayerType.HARDWARE_PLAYER:
			mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			break;
		case PlayerType.SYSTEM_PLAYER:
			mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			break;
		case PlayerType.SOFTWARE_PLAYER:
			mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
			break;
		default:
			break;
		}
		return;
	}

	private void GetMovieInfo() {
		mDuration = GetMovieDuration(playerHandle);
		mVideoWidth = GetMovieWidth(playerHandle);
		mVideoHeight = GetMovieHeight(playerHandle);
	}

	/**
	 * Needs both a surface and a known decoder type. With an unknown type it only marks the
	 * surface deferred, for the player-type message to retry. Otherwise it builds GL if needed,
	 * sends stored headers and the user agent, hands the surface over directly with type -1 when
	 * GL is off, and signals SurfaceViewReady.
	 */
	private void OnSurfaceViewReady() {
		LogHelper.log(new StringBuilder("OnSurfaceViewReady, current player type"),
				mCurrentPlayerType, TAG);
		prepareGL();
		if (mCurrentPlayerType == PlayerType.HARDWARE_MC_PLAYER
				|| mCurrentPlayerType == PlayerType.HARDWARE_PLAYER
				|| mCurrentPlayerType == PlayerType.SYSTEM_PLAYER
				|| mCurrentPlayerType == PlayerType.SOFTWARE_PLAYER) {

			DLog.v(TAG, "Not defered surface ready call");

			// Headers are sent once and the count is reset, so SetHttpPrivKeyValue can store three
			// more for the next open.
			if (m_set_key_value_num != 0) {
				SetHttpKeyValue(playerHandle, m_set_key_value_num,
						m_private_key1, m_private_key2, m_private_key3);
				m_set_key_value_num = 0;
			}
			// The user agent is kept, so it is sent again on every ready call.
			if (m_private_user_agent != null
					&& m_private_user_agent.length() != 0) {
				SetHttpUserAgent(playerHandle, m_private_user_agent);
			}
			if (!mEnableGLRender) {
				SetSurfaceView(playerHandle, mSurfaceHolder != null ? mSurfaceHolder.getSurface() : mTextureSurface, -1);
			}
			SurfaceViewReady(playerHandle);
			mPlayViewHasBeenDefered = false;
			
			// 360 items switch the renderer to its 360 model and apply the director's current
			// matrix.
			if(is_360_vr&& mEnableGLRender){
				mRender.set360Model(true);
				mRender.setAngleXYZ(m360Director.getfinalMVPMatrix());
			}

		} else {
			mPlayViewHasBeenDefered = true;
		}

	}

	/**
	 * prepareAsyncId is cleared only after the join returns.
	 */
	private void joinPrepareThread() {
		if (prepareAsyncId != null) {
			try {
				DLog.v(TAG, "prepareAsyncId.join() start");
				WillExitClient();
				prepareAsyncId.join();
				DLog.v(TAG, "prepareAsyncId.join() end");
				prepareAsyncId = null;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Accepts State 2 or 11 only. prepare and prepareAsync both set 2 before calling.
	 */
	private boolean open(SohuMediaPlayerItem item) {

		DLog.v(TAG, "call open(), url = " + item.path);
		LogHelper.log(new StringBuilder("call open(), State = "), State, TAG);
		if (State != 2 && State != 11) {
			return false;
		}
		DLog.v(TAG, "call OpenMovie() ");

		LogHelper.log(new StringBuilder("call OpenMovie() ，item.isStartServer:"),
				item.isStartServer, TAG);
		
		return OpenMovie(playerHandle, item);
	}

	/**
	 * Used by reopen after close. State 1, 2 and 11 go through to MoviePlayerRelease and end at 0;
	 * 3 to 10 are refused. Unlike release, it keeps the slot, views, listener and item.
	 */
	private boolean release_inter() {
		LogHelper.log(new StringBuilder("call release(), State:"), State, TAG);

		if (SohuScreenEncode.mRender != null) {
			SohuScreenEncode.mRender.uninit();
			SohuScreenEncode.mRender = null;
		}
		if (State == 0) {
			DLog.w("SohuMediaPlayerSDK", "No Need to call uninit()");
			return true;
		}
		if (State >= 3 && State < 11) {
			DLog.e("SohuMediaPlayerSDK", "Need to call close() first");
			return false;
		}

		MoviePlayerRelease(playerHandle);
		State = 0;
		return true;
	}

	private static void loadP2PSo(String libName){
		try{
			System.loadLibrary(libName);
			SohuMediaPlayerConstants.MultiPlayerConfig.isLoadP2PSo = true;
	    } catch (UnsatisfiedLinkError e){
			DLog.i("SohuMediaPlayerSDK", "UnsatisfiedLinkError e.toString():" +e.toString());
			DLog.i("SohuMediaPlayerSDK", "UnsatisfiedLinkError e.getMessage():" +e.getMessage());
			SohuMediaPlayerConstants.MultiPlayerConfig.isLoadP2PSo = false;
	    } catch (Exception e) {
			DLog.i("SohuMediaPlayerSDK", "Exception:" +e.toString());
			SohuMediaPlayerConstants.MultiPlayerConfig.isLoadP2PSo = false;
	    }
	}
	
	/**
	 * Synchronized and guarded by isLoadSo, so once a call finishes without error, later calls
	 * return at once. A thrown load error leaves isLoadSo false and marks the player unsupported,
	 * so the next call tries again. On ARM without ARMv8, or without ARMv6 plus NEON, nothing is
	 * loaded, yet isLoadSo still becomes true.
	 */
	public static synchronized void loadSo(){
		String FILENAME_TEA_CODECS;

		if (SohuMediaPlayerConstants.MultiPlayerConfig.isLoadSo) {
			// 不必再load 
			return;
		}
		SohuDecPlayerLib sdkLib = SohuDecPlayerLib.getInstance();
		sdkLib.isSuccessed();

		// File name built from the update prefix, the base name and the update suffix.
		FILENAME_TEA_CODECS = SDKUpdateLib.getLibPrefix()
				+ "tea_codecs" + SDKUpdateLib.getLibSuffix();
		SDKUpdateLib.getLibPrefix();
		SDKUpdateLib.getLibSuffix();
		
		try {
			if (SDKUpdateLib.isX86()) { 
				isSupportSohuPlayer = true;
				// A configured update path loads the file by its full name from there; otherwise
				// System.loadLibrary searches the app's library directories by base name.
				if(SDKUpdateLib.getLibPath()!=null &&SDKUpdateLib.getLibPath().length()>0){
				    System.load(SDKUpdateLib.getLibPath()+File.separator+FILENAME_TEA_CODECS+".so");
				}else{
					System.loadLibrary(FILENAME_TEA_CODECS);
				}
			} else {
				CPUInfo cpuinfo = CPUInfo.getInstance();
				if (cpuinfo.isARMv8() || (cpuinfo.isARMv6() && cpuinfo.isSupportNEON())) {
					DLog.i("SohuMediaPlayerSDK", "cpuInfo.isARMv8()"
							+ cpuinfo.isARMv8());
					DLog.i("SohuMediaPlayerSDK", "cpuInfo.isARMv6()"
							+ cpuinfo.isARMv6());
					
					isSupportSohuPlayer = true;
					DLog.i("SohuMediaPlayerSDK", "isNEON==true");
					DLog.i("SohuMediaPlayerSDK", "loading tea_codecs");
					DLog.i("SohuMediaPlayerSDK", "loading new jar");
					
					if(SDKUpdateLib.getLibPath()!=null &&SDKUpdateLib.getLibPath().length()>0){
					    System.load(SDKUpdateLib.getLibPath()+File.separator+FILENAME_TEA_CODECS+".so");
					}else{
						System.loadLibrary(FILENAME_TEA_CODECS);
					}
					
					DLog.i("SohuMediaPlayerSDK", "load so end");
				} else {
					DLog.i("SohuMediaPlayerSDK", "isNEON==false");
					isSupportSohuPlayer = false;
					DLog.i("SohuMediaPlayerSDK", "isarmv6==false");
				}
				DLog.i("SohuMediaPlayerSDK", "isSupportSohuPlayer:"+isSupportSohuPlayer);
			}
	
			SohuMediaPlayerConstants.MultiPlayerConfig.isLoadSo = true;
		} catch (UnsatisfiedLinkError e) {
				DLog.i("SohuMediaPlayerSDK", "UnsatisfiedLinkError e.toString():" +e.toString());
				DLog.i("SohuMediaPlayerSDK", "UnsatisfiedLinkError e.getMessage():" +e.getMessage());
				isSupportSohuPlayer = false;
	
	   } catch (Exception e) {
				DLog.i("SohuMediaPlayerSDK", "Exception:" +e.toString());
				isSupportSohuPlayer = false;
	   }
	}

	public void setVolume(int vol) {
		setVolume(playerHandle, vol);
	}

	/**
	 * Native entry points. Those with a handle parameter take this player's slot index, and every
	 * one of them requires loadSo to have loaded the library.
	 */
	private static native int GetAudioBytesPerSecond(int playerhandle);

	private static native int GetAudiotrackSessionID(int playerhandle);

	private static native long GetBufferLength(int playerhandle);

	private static native long GetCellularTraffic(int is_clear);

	private static native int GetDownloadSpeed(int playerhandle);

	private static native Object GetMediacodecObject(int playerhandle);

	private static native int GetMovieBitrate(int playerhandle);

	private static native int GetMovieDuration(int playerhandle);

	private static native int GetMovieHeight(int playerhandle);

	private static native int GetMovieWidth(int playerhandle);

	private static native int GetVideoBytesPerSecond(int playerhandle);

	private static native int GetVideoFrameRate(int playerhandle);

	private static native int IsLocalFilePerfect(int level, String rootPath,
			String vid, String site);

	private static native boolean MoviePlayerCreate(int player,
			Object activity, int sdkVersion, String model, int initWidth,
			int initHeight);

	private static native boolean MoviePlayerRelease(int playerhandle);

	private static native boolean OpenMovie(int playerhandle, Object item);

	private static native boolean OpenMovieCache(int playerhandle, String sessionID,
			String vid, String site, String ip, int port, int cacheTimes,
			int defType);

	private static native boolean PauseMovie(int playerhandle);

	private static native boolean PlayMovie(int playerhandle);

	private static native boolean ReleaseMovie(int playerhandle);

	private static native int SeekMovie(int playerhandle, int sec);

	private static native void SelectPlayerType(int playerhandle, int playertype);

	private static native int SetHttpKeyValue(int playerhandle, int num, String key1,
			String key2, String key3);

	private static native int SetHttpUserAgent(int playerhandle, String user_agent);

	private static native int SetNetworkType(int handle, int newtype);

	private static native int SetPlaybackRate(int handle, float speed);

	private static native void SetSurfaceView(int player, Object surface, int type);

	private static native void SetxxKey(int playerhandle, String key);

	private static native int SohuScreenRecordStart(String granularity,
			String outFilePath, int handle, int width, int height,int isRenderScreen);

	private static native void SohuScreenRecordStop(int handle);

	private static native int SohuScreenShot(int width, int height, ByteBuffer outData);

	private static native boolean StartMovie(int playerhandle);

	private static native boolean StopMovie(int playerhandle);

	private static native void SurfaceChangeEnd(int playerhandle);

	private static native void SurfaceCreated(int playerhandle);

	private static native void SurfaceDestoryed(int playerhandle);

	private static native void SurfaceViewReady(int playerhandle);

	private static native void WillExitClient();

	private static native boolean addPreloadVideoItemsNative(int playerhandle,
			Object[] items);

	private static native void clearInvalidFiles(String root_path, String vid,
			String site, int deftype);

	private static native int createDRMEnv(int local, String imei);

	private static native int destroyDRMEnv();

	private static native void dlnaStart(int playerhandle, String path,
			String path2, String path3, Object ojbect);

	private static native void dlnaStop(int playerhandle);

	private static native void enableShowLog(int enable);

	private static native int getCachePos(int playerhandle);

	private static native String getOfflineDRMUrl(String vid, int max,
			String path);

	private static native int[] getPCMInfo(int playerhandle);

	private static native String getSOBuildVersion();

	private static native String getSohuPlayerVersionInfo(int playerhandle);

	private static native void glReadPixelsNull(int x, int y, int width, int height,int format,int type,int offset);

	private static native void onMainThreadCallMethod(int handle, int val);

	private static native int onScreenRGB(int width, int height, int nSize,
			ByteBuffer imgBuffAddr);

	private static native void setAppFilePath(int handle, String media_path);

	private static native void setAppLibPath(int handle, String media_path);

	private static native int setCacheSpace(int playerhandle, int cacheSize,
			int cacheTime, String rootPath);

	private static native int setP2PFlag(int playerhandle, int isp2pmedia);

	private static native void setRecvAudio(int playerhandle, int newstatus);

	private static native void setVolume(int playerhandle, int volume);

}
