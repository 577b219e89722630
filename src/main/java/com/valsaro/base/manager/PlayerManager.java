/*
 * Central playback controller kept as a single shared instance. It takes play information from a
 * DataSource, picks the media result for the current definition, builds a BasePlayer from it and
 * starts playback, then turns the player's callbacks into numeric notify, error and statistics
 * events for the registered listeners. Commands such as next, previous, index, definition and
 * play-rate changes are posted to an internal Handler, which debounces them and runs
 * stop-then-request or stop-then-restart sequences. Those sequences call _stop first so that
 * shared fields (play info, start position in seconds, definition code, decode type) are saved or
 * reset before a new start. While an advert proxy exists, many commands and callbacks are
 * suppressed or redirected to it, and a second Handler polls the position every second during
 * playback.
 */
package com.valsaro.base.manager;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.sohu.ott.ad.AdPlayerManager;
import com.sohu.ott.ad.TrackingVideoView;
import com.sohu.player.DecSohuBinaryFile;
import com.sohu.player.SDKUpdateLib;
import com.sohu.player.SohuMediaPlayer;
import com.cybenia.tv.vod.lib.utils.Util;
import com.valsaro.base.config.PlayerSettings;
import com.valsaro.base.flows.VideoPlayFlow;
import com.valsaro.base.flows.VideoPlayParam;
import com.valsaro.base.log.LogManager;
import com.valsaro.base.log.SdkLogger;
import com.valsaro.base.manager.datasource.DataSource;
import com.valsaro.base.manager.datasource.PlayItem;
import com.valsaro.base.manager.strategy.Result;
import com.valsaro.base.player.BasePlayer;
import com.valsaro.base.player.SohuPlayer;
import com.valsaro.base.utils.AppContext;
import com.valsaro.base.utils.ConvertUtil;
import com.valsaro.base.utils.StringUtil;
import com.valsaro.base.utils.TimerUtil;
import com.valsaro.base.widget.VideoView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PlayerManager implements PlayerControl, DataSource.CallBack {

	private static final String TAG = "PlayerManager";

	/**
	 * Created lazily by getInstance and never cleared here, so every caller shares one player
	 * state.
	 */
	private static PlayerManager mInstance;

	private DataSource mDataSource = null;

	private BasePlayer mPlayer = null;

	private PlayItem mPlayItem;

	private PlayInfo mPlayInfo;

	/**
	 * Definition code in the numbering used by convertFromPEDefinition (1, 2, 4, 8, 16, 32 and 33
	 * to 38). It starts from the stored preference, and onRegularInited overwrites it with the
	 * definition of the result actually chosen.
	 */
	private int mCurrentDefinition = PlayerSettings.getPreferDefinition();

	/**
	 * Rate code of 1, 2, 4, 8 or 16, which EventHandler maps to the player's rate index 0 to 4
	 * before applying it.
	 */
	private int mCurrentPlayRate = PlayerSettings.getPreferPlayRate();

	private int mVideoType;

	private List<Integer> mSupportDefinitions;

	private List<Integer> mSupportPlayRates;

	/**
	 * Decides what the next start does. When true, onRegularInited keeps mStartPosition and
	 * mCurrentDefinition; when false, it reloads them from PlayInfo and the preferences. _stop
	 * writes it, and onStateChanged sets it whenever the player is not stopped.
	 */
	private boolean needContinue = false;

	/**
	 * Start offset in seconds; onRegularStart multiplies it by 1000 before handing it to the
	 * player.
	 */
	private int mStartPosition;

	/**
	 * Passed to the player's setMode on each start; reset to 0 by a non-resumable stop.
	 */
	private int mMode = 0;

	private String mUri;

	/**
	 * Last buffering percent forwarded to the play-event listener; also returned by
	 * getBufferPercentage.
	 */
	private int mBufferingProgress;
	
	/**
	 * Last raw state seen by onStateChanged, used to drop repeated callbacks. onError writes the
	 * same code that getAdaptedState returns for a stopped or missing player.
	 */
	private int mLastState = 0;
	
	/**
	 * Changed only through setHardware and resetDecodeType, and passed to every play call in
	 * onRegularStart.
	 */
	private int mDecodeType = 1;
	
	private PlayEvent.OnEventListener mPEListener;

	private DisplayEvent.OnEventListener mDEListener;

	private PlayEvent.OnVideoViewBuildListener mOVVBListener;
	
	private TrackingVideoView trackingView;
	
	private PlayerMode mPlayerMode = PlayerMode.NORMAL;
	
	/**
	 * Refreshed from the live player before each statistics call; logStop puts it back to 2, its
	 * starting value.
	 */
	private int mPlayerType = 2;
	
	/**
	 * When true, onRegularInited asks the result for a player with getPlayer(true) and skips the
	 * native library path check.
	 */
	private boolean selectLocalPlayer;
	
	/**
	 * Copied into PlayInfo by onPlayInfo and buildVPP, and passed to every play call.
	 */
	private int isDRM;
	
	BasePlayer.OnCatonAnalysisListener mOnCatonAnalysisListener = new BasePlayer.OnCatonAnalysisListener(){
		@Override
		public void onReportCatonInfo(String info) {
			// Stall reports are passed to statistics only while no advert proxy exists; empty
			// reports are dropped.
			if (AdPlayerManager.getInstance().getAdPlayerProxy() == null) {
			    LogManager.d(TAG, "onReportCantonInfo, info:" + info);
				if (!TextUtils.isEmpty(info))  {
				    onCatonInfoReported(info);
				}
			}
		}
	};
	
	/**
	 * 帧回调接口
	 */
	BasePlayer.OnRenderVideoFrameLisener mOnRenderVideoFrameLisener = new BasePlayer.OnRenderVideoFrameLisener(){
		@Override
		public void onRenderVideoFrame(Bitmap bitmap,Rect imageDisplayRect) {
			if (mDEListener != null) {
				mDEListener.onRenderVideoFrame(bitmap,imageDisplayRect);
			}
		}
	};
	
	
	/**
	 * 播放器缓冲进度回调接口
	 * <p>
	 * 若当前为视频广告，开始播放广告；若当前为正片，缓冲结束（进度为100%）时根据是否自动播放状态决定是否开始播放或暂停播放
	 */
	BasePlayer.OnBufferedListener mOnBufferingUpdateListener = new BasePlayer.OnBufferedListener() {
		@Override
		public void onBuffered(BasePlayer player, int percent) {
			LogManager.d(TAG, "OnBufferingUpdate, percent:" + percent + ", auto play?" + player.isAutoPlay());
			
			// While an advert proxy exists, any buffering update simply starts the player; no
			// auto-play check, statistics or listener notification happens.
			if (AdPlayerManager.getInstance().getAdPlayerProxy() != null) {
				player.start();
			} else {
				if (percent == 100) {
					// At 100 percent the auto-play flag decides between starting and pausing,
					// which is how play() and pause() issued during preparation take effect.
					if (player.isAutoPlay()) {
						player.start();
						logStart();
					} else {
						player.pause();
					}
				} else { // 缓冲中
					
					logPause();
				}
				
				setBufferingState(percent == 100);
				
				// Repeats are filtered, but 0 is always forwarded. For updates 40, 40, 100 the
				// listener gets onBuffering(40) once and then onBuffering(100).
				if (mBufferingProgress != percent || percent == 0) {
					mBufferingProgress = percent;
					if (mPEListener != null) {
						mPEListener.onBuffering(percent);
					}
				}
			}
		}
	};

	BasePlayer.OnCompletionListener mOnCompletionListener = new BasePlayer.OnCompletionListener() {
		@Override
		public void onCompletion(BasePlayer player) {
			LogManager.d(TAG, "onCompletion");
			// The flag is reset to false on every startPlay.
			if (!mIgnoreComplete) {
			    autoNextIfNeed(AutoNextWhen.COMPLETE);
			}
		}
	};

	private boolean mIgnoreComplete = false;

	private boolean mIsNewPlay = true;

	BasePlayer.OnErrorListener mOnErrorListener = new BasePlayer.OnErrorListener() {
		@Override
		public boolean onError(BasePlayer player, int what, int extra) {
			if (AdPlayerManager.getInstance().getAdPlayerProxy() == null) {
				LogManager.e(TAG, "onError, what:" + what + ", extra:" + extra);

				// Records the stopped code so the state callbacks that follow the stop below are
				// dropped as duplicates in onStateChanged.
				mLastState = 8912900;
				if (needRetry(player, what, extra)) {
					return false;
				} else {
					int type = 8454144;
					int subtype = 8454400;

					// For player type 0 the player's extra code becomes the reported subtype;
					// otherwise the subtype stays 8454400. Remote mode then overrides the type.
					if (player.getType() == 0) {
						type = 8454149;
						subtype = extra;
					}

					if(isRemoteMode()){
					    type = 8454148;
					}
					// The stop is non-resumable, so the player is released and mPlayInfo and
					// mPlayItem are cleared before the listener receives the error. Returning true
					// marks the error as handled.
					_stop(false, true, type == 8454146 ? CauseStop.ERROR_NETWORK : CauseStop.ERROR_PLAYER);
					
					sendErrorEvent(type, subtype);
				}
			}
			return true;
		}
		
		private String getNormalUrl() {
			String uri = null;
			if (mPlayInfo != null && mPlayInfo.mResultList != null &&
					mPlayInfo.mResultList.getResultByDefinition(convertFromPEDefinition(mCurrentDefinition)) != null &&
					mPlayInfo.mResultList.getResultByDefinition(convertFromPEDefinition(mCurrentDefinition)).mMediaResource != null) {
				uri = mPlayInfo.mResultList.getResultByDefinition(convertFromPEDefinition(mCurrentDefinition)).mMediaResource.mUri;
				if (TextUtils.isEmpty(uri)) {
					uri = null;
				}
			}
			return uri;
		}
	};

	/**
	 * 播放器准备完成回调接口
	 */
	BasePlayer.OnPreparedListener mOnPreparedListener = new BasePlayer.OnPreparedListener() {
		@Override
		public void onPrepared(BasePlayer player) {
			LogManager.d(TAG, "onPrepared");
			// Only the prepared notification is sent here; playback itself starts from the
			// buffering callback at 100 percent.
			sendNotifyEvent(8388866, 0);
		}
	};

	/**
	 * 视频播放器Seek完成回调接口
	 */
	BasePlayer.OnSeekCompleteListener mOnSeekCompleteListener = new BasePlayer.OnSeekCompleteListener() {
		@Override
		public void onSeekComplete(BasePlayer player) {
			if (AdPlayerManager.getInstance().getAdPlayerProxy() == null) {
				LogManager.d(TAG, "onSeekComplete");
				// Every seek completion starts the player, so seeking while paused leaves playback
				// running.
				player.start();
			}
		}
	};

	/**
	 * 视频播放尺寸改变回调接口
	 */
	BasePlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = new BasePlayer.OnVideoSizeChangedListener() {
		@Override
		public void onVideoSizeChanged(BasePlayer player, int width, int height) {
			LogManager.d(TAG, "onVideoSizeChangedListener, width:" + width + ", height:" + height);
			if (mDEListener != null) {
				mDEListener.onVideoSizeChanged(player, width, height);
			}
		}
	};


	/**
	 * 播放器状态切换回调接口
	 */
	BasePlayer.OnStateChangedListener mOnStateChangedListener = new BasePlayer.OnStateChangedListener() {
		@Override
		public void onStateChanged(BasePlayer player, int state) {
			
			if (AdPlayerManager.getInstance().getAdPlayerProxy() != null) {
				// In advert mode only a transition to raw state 2 is forwarded, and only when the
				// adapted state is the prepared code 8912897.
				int playerState = getAdaptedState(player);
				
				if (state == 2
						&& playerState == 8912897) {
					sendNotifyEvent(8388865, playerState);
				}
			} else {
				LogManager.d(TAG, "onStateChanged, state:" + state);
				
				// Identical consecutive states are ignored so listeners and statistics see each
				// transition once.
				if (mLastState == state) {
					return;
				}
				
				// A stopped report is dropped when the last state was 5 or 0, so it triggers no
				// statistics and no notification.
				if (player.isStopped() && mLastState == 5) {
					return;
				}
				if (player.isStopped() && mLastState == 0) {
					return;
				}
				
				mLastState = state;

				handleVideoPlayStatExceptStop(player);
				
				if (isRemoteMode()) {
				}
				
				// Any non-stopped state marks playback as resumable, so a later stop from outside
				// keeps the position by default.
				if (!player.isStopped()) {
				    needContinue = true;
				}
				// The one-second progress loop runs only while the player reports playing.
				if (player.isPlaying()) {
				    mUpdateProgressHandler.start();
				} else {
				    mUpdateProgressHandler.stop();
				}
				
				sendNotifyEvent(8388865, getAdaptedState(player));
				
			}
		}
	};
	
	BasePlayer.OnDecodeTypeChangeListener mOnDecodeTypeChangeListener = new BasePlayer.OnDecodeTypeChangeListener() {
		@Override
		public void onDecodeTypeChange(int decodeType) {
			// Reacts only when the player reports a decode type different from the current one and
			// setHardware says an active playback needs a restart; userAction 1 tags the change as
			// coming from the player.
			if ( mDecodeType != decodeType && setHardware(decodeType == 1, 1) ) {
				switchDecoder();
			}
		}
	};

	BasePlayer.OnVideoViewBuildListener mOnVideoViewBuildListener = new BasePlayer.OnVideoViewBuildListener() {
		@Override
		public void onBuild(VideoView vv) {
			LogManager.d(TAG, "onBuild");
			if (mOVVBListener != null) {
				mOVVBListener.onBuild(vv);
			}
		}
	};
	
	/**
	 * Both handlers use Handler's no-argument constructor, so they are bound to the Looper of the
	 * thread that first calls getInstance, and their messages run on that thread.
	 */
	private UpdateProgressHandler mUpdateProgressHandler = new UpdateProgressHandler();
	private EventHandler mEventHandler = new EventHandler();

	/**
	 * 私有构造函数
	 */
	private PlayerManager() {
		// 通过解耦类来注入
		registerPlayEventListener(PlayerMessageCenter.getInstance());
		registerDisplayEventListener(PlayerMessageCenter.getInstance());
	}

	/**
	 * 得到播放器管理模块的单例
	 * <p>
	 * 如果单例为null，首先同步创建单例，再返回
	 */
	public static PlayerManager getInstance() {
		// Double-checked locking: the unsynchronized test skips the lock once the instance exists,
		// and the inner test stops two racing threads from both constructing it.
		if (mInstance == null) {
			synchronized (PlayerManager.class) {
				if (mInstance == null) {
					LogManager.d(TAG, "PlayerManager: new instance");
					mInstance = new PlayerManager();
				}
			}
		}
		return mInstance;
	}
	
	@Override
	public PlayInfo getCurrentPlayInfo() {
		return mPlayInfo;
	}

	/**
	 * 播放/暂停切换
	 */
	@Override
	public void playOrPause() {
		LogManager.d(TAG, "func: playOrPause()");
		
		// When play info is missing or expired, ready2Play asks the data source for new info and
		// returns false; playback then resumes through onPlayInfo, which calls startPlay.
		if (!ready2Play()) {
			return;
		}
		
		if (mPlayer == null) {
			startPlay();
		}else if(!mPlayer.isPreparing()){
			if (mPlayer.isPaused()) {
				mPlayer.start();
			} else if (mPlayer.isPlaying()) {
				mPlayer.pause();
			} else {
				startPlay();
			}
		}
	}
	

	@Override
	public void play() {
		LogManager.d(TAG, "func: play()");
		
		if (!ready2Play()) {
			return;
		}
		
		if (mPlayer == null) {
			startPlay();
			// Notifies state 0 right after the first start, whether or not onRegularInited managed
			// to create a player.
			sendNotifyEvent(8388865, 0);
		} else {
			if (mPlayer.isPaused()) {
				mPlayer.start();
			} else if (mPlayer.isPreparing()) {
				// During preparation play only sets auto-play; the buffering callback then starts
				// playback at 100 percent.
				mPlayer.setAutoPlay(true);
			} else if (mPlayer.isStopped()) { // ready2Play has detected isExpired
				startPlay();
			}
		}
	}
	
	@Override
	public void pause() {
		LogManager.d(TAG, "pause");
		
		if(needIgnoreWhileAdPlaying()){
		    return;
		}
		
		if (mPlayer == null) {
			LogManager.d(TAG, "player is null");
		} else if (mPlayer.isPlaying()) {
			LogManager.d(TAG, "player isPlaying");
			mPlayer.pause();
		} else if (mPlayer.isPreparing()) {
			LogManager.d(TAG, "player isPreparing");
			// Clearing auto-play makes the buffering callback pause instead of start once
			// buffering reaches 100 percent.
			mPlayer.setAutoPlay(false);
		} else {
			LogManager.w(TAG, "player do nothing with pause");
		}
	}

	@Override
	public void next(boolean isAuto) {
		
		if(needIgnoreWhileAdPlaying()){
		    return;
		}
		
		// Posted to the handler rather than run at once, so it passes the handler's debounce; arg1
		// is 0 for an automatic advance and 1 for a user request.
		Message msg = mEventHandler.obtainMessage(8388615);
		msg.arg1 = isAuto ? 0 : 1;
		msg.sendToTarget();
	}

	@Override
	public void prev() {
		Message msg = mEventHandler.obtainMessage(8388616);
		msg.sendToTarget();
	}
	
	@Override
	public void stop(boolean needContinue, boolean autoConnect) {

		LogManager.d(TAG, "stop, resumable:" + needContinue);
		// User stops always count as fromUser. autoConnect selects DUMP, which stops a remote
		// device, while UNDISCONNECT leaves it playing.
		_stop(needContinue, true, autoConnect ? CauseStop.DUMP : CauseStop.UNDISCONNECT);
	}

	private void _stop(boolean needContinue, boolean fromUser, int causeStop) {

		LogManager.d(TAG, "_stop, resumable:" + needContinue + ", fromUser:" + fromUser + ", extra:" + causeStop);
		
		// Drops every queued command and any pending logVV runnable, so a next or definition
		// change posted before the stop never runs.
		mEventHandler.removeCallbacksAndMessages(null);
		
		// The flag must be set before onSaveState, which reads it to decide between saving the
		// position and resetting all start parameters.
		this.needContinue = needContinue; // 记录是否可续播，从而决定是否从头播放
		// The position is saved while the player still exists; after release below it could no
		// longer be read.
		onSaveState(causeStop);

		handleVideoPlayStatOfStop(needContinue, fromUser, causeStop);
		if (mPlayer != null) {
			
			if (!mPlayer.isStopped()) {
				// In remote mode with UNDISCONNECT the device keeps playing, but the local player
				// object is still released.
				if (isRemoteMode() && causeStop == CauseStop.UNDISCONNECT) {
					LogManager.d(TAG, "It's remote mode and don't need disconnect remote device");
				} else {
					mPlayer.stop();
				}
			}
			mPlayer.release();
			mPlayer = null;
		}
		
		// An advert-complete stop keeps the current play info so the main video can start from it
		// without a new request.
		if (!needContinue && causeStop != CauseStop.AD_COMPLETE) {
			mPlayInfo = null;
			mPlayItem = null;
		}
	}
	
	private void onSaveState(int extra) {
		if (needContinue) {
			if (mPlayer != null &&
					(mPlayer.isPlaying() || mPlayer.isPaused())) {
				// Saved in whole seconds: 125400 ms becomes 125. A player that is neither playing
				// nor paused leaves the previous value in place.
				mStartPosition = mPlayer.getCurrentPosition() / 1000;
				SdkLogger.d("mStartPosition=" + mStartPosition);
			}
		} else {
			SdkLogger.d("reset mStartPosition=0");
			// A non-resumable stop resets offset, address, mode and definition so the next video
			// starts from the preferences.
			mStartPosition = 0;
			mUri = null;
			mMode = 0;
			mCurrentDefinition = PlayerSettings.getPreferDefinition();
		}
	}

	/**
	 * 清晰度切换
	 * @param definition
	 */
	@Override
	public void changeDefinition(int definition) {
	    SdkLogger.d("changeDefinition definition is " + definition);
	    if (needIgnoreWhileAdPlaying()) {
                SdkLogger.d("changeDefinition return for ad playing");
                return;
            }            
            // The switch runs later on the handler, where it is debounced against other media
            // changes within one second.
            Message msg = mEventHandler.obtainMessage(8388624);
            msg.arg1 = definition;
            msg.sendToTarget();
	}

	@Override
	public void changePlayRate(int playrate) {
		
		if(needIgnoreWhileAdPlaying()){
		    return;
		}
		
		Message msg = mEventHandler.obtainMessage(8388625);
		msg.arg1 = playrate;
		msg.sendToTarget();
	}

	@Override
	public void playIndex(int listType, int index) {
		
		if(needIgnoreWhileAdPlaying()){
		    return;
		}
		
		// arg1 carries the index and arg2 the list type; the handler passes both to the data
		// source as request action 3.
		Message msg = mEventHandler.obtainMessage(8388617);
		msg.arg1 = index;
		msg.arg2 = listType;
		msg.sendToTarget();
	}
	
	@Override
	public boolean seekTo(int whereto) {
		if(needIgnoreWhileAdPlaying()){
		    return false;
		}
		
		LogManager.d(TAG, "seekTo:" + whereto);
		if (mPlayer != null) {
			// The target is passed unchanged in the player's position unit, milliseconds as used
			// by fastBackward and fastForward.
			mPlayer.seekTo(whereto);
			return true;
		}
		
		return false;
	}
	
	@Override
	public boolean fastBackward(int step) { //s
		
		boolean skipTailed = false;
		
		if (needIgnoreWhileAdPlaying()) {
            	    return skipTailed;
                }    
		
		if (mPlayer != null) {
			int position = mPlayer.getCurrentPosition();
			
			// The step is in seconds. At 30000 ms with step 10 the seek goes to 20000; at 5000 ms
			// the target -5000 is not positive, so nothing happens and false is returned.
			int seekToPos = position - step * 1000;
			if (seekToPos > 0) {
				skipTailed = seekTo(seekToPos);
			}
		}
		return skipTailed;
	}
	
	@Override
	public boolean fastForward(int step) {
		
		boolean skipTailed = false;
		if (needIgnoreWhileAdPlaying()) {
		    return skipTailed;
                }    
		
		if (mPlayer != null) {
			int position = mPlayer.getCurrentPosition();
			int duration = mPlayer.getDuration();
			
			// At 30000 ms with step 10 and a duration of 35000 ms, the target 40000 is not before
			// the end, so no seek happens and false is returned.
			int seekToPos = position + step * 1000;
			if (seekToPos > 0 
					&& seekToPos < duration) {
				skipTailed = seekTo(seekToPos);
			}
		}
		return skipTailed;
	}
	
	@Override
	public boolean canPause() {
		return true;
	}
	
	@Override
	public boolean canSeekBackward() {
		return true;
	}
	
	@Override
	public boolean canSeekForward() {
		return true;
	}
	
	@Override
	public int getCurrentPosition() {
		return mPlayer == null ? 0 : mPlayer.getCurrentPosition();
	}
	
	@Override
	public int getDuration() {
		return mPlayer == null ? 0 : mPlayer.getDuration();
	}
	
	@Override
	public int getBufferPercentage() {
		return mBufferingProgress;
	}
	
	@Override
	public synchronized int getState() {
		// With no player this reports the same code as a stopped one, 8912900.
		return getAdaptedState(mPlayer);
	}
	
	@Override
	public void setMode(int mode) {
		mMode = mode;
	}
	
	@Override
	public int getCurrentDefinition() {
		return mCurrentDefinition;
	}
	
	@Override
	public int getCurrentPlayRate() {
		return mCurrentPlayRate;
	}
	
	@Override
	public List<Integer> getSupportDefinitions() {
		return mSupportDefinitions;
	}
	
	@Override
	public List<Integer> getSupportPlayRates() {
		return mSupportPlayRates;
	}
	
	@Override
	public boolean isAdvertInPlayback(){
	    return needIgnoreWhileAdPlaying();
	}
	
	@Override
	public void setDataSource(DataSource ds) {
		mDataSource = ds;
		if (mDataSource != null) {
			LogManager.d(TAG, "setDataSource:" + ds);
			// Registers this manager as the callback target, so the data source's onStart and
			// onPlayInfo calls arrive here.
			mDataSource.setPlayerCallback(this);
		}
	}

	@Override
	public void onStart(PlayItem item, final int mode) {
		mPlayItem = item;
		if (AdPlayerManager.getInstance().getAdPlayerProxy() == null) {
			// With no advert proxy, the view-count statistic is posted to the event handler
			// instead of logged inline; a _stop before it runs cancels it.
			mEventHandler.post(new Runnable() {
				@Override
				public void run() {
					logVV(mode);
				}
			});
		}
	}

	@Override
	public void onPlayInfo(PlayInfo pi) {
		LogManager.d(TAG, "onPlayInfo");
		if (pi == null) {
			// Null play info is treated as a programming error and thrown instead of ignored.
			throw new NullPointerException("Invalid PlayInfo, null");
		}
		
		mPlayInfo = pi;
		mPlayInfo.setIsdrm(isDRM);
		if(mPlayInfo.mOadAdvertUrl != null){
		    LogManager.d(TAG, "onPlayInfo mOadAdvertUrl " + mPlayInfo.mOadAdvertUrl);
		}
		
		// Every new play info immediately rebuilds the player; needContinue decides whether the
		// saved position and definition are kept.
		startPlay();
	}

	private boolean ready2Play() {
		boolean ready = false;

		LogManager.d(TAG, "mPlayer:" + mPlayer + ", needContinue:" + needContinue);
		
		// No info at all triggers a plain refresh request with no extras.
		if (mPlayInfo == null || mPlayInfo.mResultList == null) {
			request(0, this, null);
		} else if (isExpired()) {
			Bundle extra = null;
			// An expired info with a resumable position adds refresh=false to the request.
			if (needContinue) { // 如果具备断点续播的可能性
				extra = new Bundle();
				extra.putBoolean("refresh", false);
			}
			request(0, this, extra);
		} else {
			ready = true;
		}
		return ready;
	}

	private void request(int action, DataSource.CallBack owner, Bundle extra) {
		LogManager.d(TAG, "request, type:" + action);
		
		if (mDataSource != null) {
			LogManager.d(TAG, "mDataSource:" + mDataSource + ",playmanager:" + this);
			// Without a data source nothing is requested, and the caller still gets false from
			// ready2Play.
			mDataSource.request(action, extra);
		}
	}

	private boolean isExpired() {
		// Expiry is judged at the current position in seconds, or 0 with no player; without a data
		// source the info never expires.
		return mDataSource == null ? false : mDataSource
				.isExpired(mPlayer == null ? 0 : mPlayer.getCurrentPosition() / 1000);
	}

	/**
	 * 准备开始播放视频
	 */
	private void startPlay() {
		
		mIgnoreComplete = false;
		LogManager.d(TAG, "func: startPlay");
		
		// Settles the decode type before play, so an unset value of -1 is replaced by software
		// decoding first.
		ensureDecodeType();
		
		// Posts a rate message that skips the handler's debounce, so the new player always gets
		// the stored rate.
		if (!needIgnoreWhileAdPlaying()) {
			mEventHandler.obtainMessage(-1080, mCurrentPlayRate, 0).sendToTarget();
		}
		
		if (mPlayer != null) {
			// Any previous player is stopped and released before a new one is built, so two
			// players never exist at once.
			if (!mPlayer.isStopped()) {
				mPlayer.stop();
			}
			mPlayer.release();
			mPlayer = null;
		}
		// onRegularStart dereferences mPlayer and mPlayInfo, so it runs only when a player was
		// successfully created.
		if (onRegularInited()) {
			onRegularStart();
		}
	}

	private boolean onRegularInited() {
		boolean inited = false;
		Result result = null;

		if (mPlayInfo != null && mPlayInfo.mResultList != null) {
			// A fresh start takes its offset from the play info and its definition from the
			// preferences; a resumable one keeps both.
			if (!needContinue) { // 如果不具备断点续播的条件
			    mStartPosition = mPlayInfo.mStartPlayTime;
			    SdkLogger.d("init mStartPosition=" + mStartPosition);
			    mCurrentDefinition = PlayerSettings.getPreferDefinition();
			}
			
			LogManager.d(TAG, "onRegularInited, before curDefinition:"
					+ mCurrentDefinition);
			
			if (isRemoteMode()) {
				result = createDlnaResult(convertFromPEDefinition(mCurrentDefinition));
				// In remote mode, when no result exists for the definition, the code checks
				// readiness again, which may trigger a new request; it only returns early when
				// that check fails.
				if (result == null && !ready2Play()) {
					return inited;
				}
				mSupportDefinitions = getSupportDefinitions(mPlayInfo.mResultList
						.getDlnaSupportDefinitions());
			} else {
				result = mPlayInfo.mResultList
						.getResultByDefinition(convertFromPEDefinition(mCurrentDefinition));
				mSupportDefinitions = getSupportDefinitions(mPlayInfo.mResultList
						.getSupportDefinitions());
				mSupportPlayRates = getSupportPlayRates(mPlayInfo.mResultList
						.getSupportPlayRates());
			}
			
			if (result != null) {
				// The definition becomes the one the chosen result really has: with a preference
				// of 16 and a HIGH result, mCurrentDefinition becomes 2.
				mCurrentDefinition = convertFromMediaResourceDefinition(result.mMediaResource.mDefinition);
				VideoPlayFlow.getInstance().setCurrentDefinitionTypeToLogItem(result.mMediaResource.mDefinition);
				// The address is recomputed from the result on every start, so an fkey appended
				// earlier by onRegularStart is not appended twice.
				mUri = Util.getVideoPlayPath(AppContext.getContext(), result.mMediaResource.mUri);
				
				if (selectLocalPlayer) {
					mPlayer = result.getPlayer(true);
				} else {
					// 播放器库尚未加载到当前架构目录时，等待初始化
					if(!SDKUpdateLib.getLibPath().endsWith(DecSohuBinaryFile.arch_dir + File.separator)){
					    sendErrorEvent(8454144, 8454400); 
					    SdkLogger.w("waiting player init");
					    return inited;
					}
					mPlayer = result.getPlayer();
				}
				mVideoType = parseVideoType();
			}
			inited = result == null ? false : true;
			// The listener hears extra 1 when no result exists for the definition and 0 when one
			// was found. The library-wait path above returns before this event.
			sendNotifyEvent(8388871, result == null ? 1 : 0);
			LogManager.d(TAG, "onRegularInited, after curDefinition:"
					+ mCurrentDefinition);
		} else {
			LogManager.d(TAG, "onRegularInited, PlayInfo or ResultList is null");
		}
		return inited;
	}
	
	private void defineCurrentDefinitionByPlayer() {
		SohuMediaPlayer.getInstance();
		boolean supportSohuPlayer = SohuMediaPlayer.isSupportSohuPlayer();
    	if(!supportSohuPlayer) {
    		LogManager.d(TAG, "Can not support sohuplayer, use system player , default PE_DEFINITION_ORIGINAL");
    		// 8 maps to ORIGINAL in convertFromPEDefinition.
    		mCurrentDefinition = 8; // Only
    								// support
    								// system
    								// player
    	}
	}
	
	private String appendFkeyForUrl (String fkey, String url)
	{
		LogManager.d (TAG, "appendFkeyForUrl before url : " + url);

		if (!TextUtils.isEmpty (url))
		{
			StringBuffer sb = new StringBuffer ();

			sb.append (url);

			// Adds with "&" when a query already exists: "a/b.m3u8" with key K becomes
			// "a/b.m3u8?fkey=K&plat=6", and "a/b?x=1" becomes "a/b?x=1&fkey=K&plat=6". An empty
			// url is returned unchanged.
			if (url.contains ("?"))
			{
				sb.append ("&");
			}
			else
			{
				sb.append ("?");
			}

			sb.append ("fkey=").append (fkey).append ("&plat=")
					.append ("6");

			LogManager.d (TAG, "appendFkeyForUrl after url : " + sb.toString ());

			url = sb.toString ();
		}

		return url;
	}
	private void onRegularStart() {

		try {
			int startPosition = mStartPosition;
			int videoType = mVideoType;
		
			
			// The key is appended to mUri itself, so the stored address used for later logging
			// includes it.
			String fkey = mPlayInfo.getStringFromKey ("permission_key");
			if (!TextUtils.isEmpty(fkey))
            {
                mUri = appendFkeyForUrl (fkey, mUri);
            }
			
			String uri = mUri;
			int mode = mMode;
			
			if (PlayerSettings.getNeedSkipHeader()) {
				// Skipping the opening only moves forward. With a skip time of 90 s and a saved
				// position of 30 s, playback starts at 90 s and the skip is notified; a saved 120
				// s is kept.
				if (mPlayInfo.mSkipHeaderTime > startPosition){
					startPosition = mPlayInfo.mSkipHeaderTime;
					sendNotifyEvent(8388867, 0);
				}
			}
			
			// Listeners must be attached before play so that the earliest prepared, buffering and
			// state callbacks reach this manager.
			setListeners();
			
			mPlayer.setMode(mode);
			
			LogManager.d(TAG, "path:" + uri + ", start:" + startPosition + ", videoType:" + videoType + " , mDecodeType : " + mDecodeType);

			if (mPlayInfo != null && mPlayInfo.mResultList != null && mPlayInfo.mResultList.getCurResult() != null && mPlayInfo.mResultList.getCurResult().mMediaResource != null 
			        && mPlayInfo.mResultList.getCurResult().mMediaResource.mFileType == MediaResource.FileType.LIVE){
			    startPosition = 0;
			}
			
			String model = Build.MODEL;
			if (model == null||model.equals("")) {
			    mPlayer.play(uri, startPosition * 1000, videoType,true, mDecodeType, isDRM);
            }else if (model.contains("9R10")||model.contains("9R15")) {
                mPlayer.play(uri, 0, videoType,true, mDecodeType, isDRM);
            }else{
                mPlayer.play(uri, startPosition * 1000, videoType,true, mDecodeType, isDRM);
            }
			
            if(trackingView != null){
                trackingView.setStoppedState();
            }
		} catch (IllegalArgumentException e) {
			LogManager.e(TAG, e.toString());
			sendErrorEvent(8454145, 8454400);
		} catch (IllegalStateException e) {
			LogManager.e(TAG, e.toString());
			sendErrorEvent(8454145, 8454400);
		} catch (IOException e) {
			LogManager.e(TAG, e.toString());
			sendErrorEvent(8454145, 8454400);
		} catch (Exception e) {
			e.printStackTrace();
			sendErrorEvent(8454145, 8454400);
		}
	}

	private void setListeners() {
		mPlayer.setOnBufferedListener(mOnBufferingUpdateListener);
		mPlayer.setOnCatonAnalysisListener(mOnCatonAnalysisListener);
		mPlayer.setOnCompletionListener(mOnCompletionListener);
		mPlayer.setOnErrorListener(mOnErrorListener);
		mPlayer.setOnPreparedListener(mOnPreparedListener);
		mPlayer.setOnRenderVideoFrameLisener(mOnRenderVideoFrameLisener);
		mPlayer.setOnSeekCompleteListener(mOnSeekCompleteListener);
		mPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
		mPlayer.setOnStateChangedListener(mOnStateChangedListener);
		mPlayer.setOnVideoViewBuildListener(mOnVideoViewBuildListener);
		mPlayer.setOnDecodeTypeChangeListener(mOnDecodeTypeChangeListener);
	}
	
	private void sendNotifyEvent(int what, int extra) {
		// Completion code 8388628 goes to the advert proxy instead of the listener while a proxy
		// exists; every other code goes to the listener.
		if(AdPlayerManager.getInstance().getAdPlayerProxy() != null && what == 8388628){
			AdPlayerManager.getInstance().getAdPlayerProxy().onCompletion();
		}else{
			if (mPEListener != null) {
				mPEListener.onNotify(what, extra);
			}
		}
	}

	private void sendErrorEvent(int what, int extra) {
		// Errors reach both the advert proxy, when present, and the play-event listener.
		if(AdPlayerManager.getInstance().getAdPlayerProxy() != null){
			AdPlayerManager.getInstance().getAdPlayerProxy().onError();
		}
		
		if (mPEListener != null) {
			mPEListener.onError(what, extra);
		}
	}

	private void autoNextIfNeed(int extra) {
		boolean canAutoNext = PlayerSettings.getNeedAutoNext();
		LogManager.d(TAG, "autoNextIfNeed :: canAutoNext : " + canAutoNext);
		// Advances only when the setting allows it and the data source reports a next item;
		// next(true) then posts the advance with arg1 0.
		if (canAutoNext && hasNext()) {
			LogManager.d(TAG, "autoNextIfNeed next");
			sendNotifyEvent(8388629, extra);
			next(true);
		} else {
		
			// Otherwise playback ends with a non-resumable, non-user stop before the completion
			// event is sent with the cause passed in.
			_stop(false, false, CauseStop.SWITCH);
			
			LogManager.d(TAG, "autoNextIfNeed PE_MSG_COMPLETE");
			sendNotifyEvent(8388628, extra);
		}
	}

	private boolean hasNext() {
		boolean hasNext = false;
		if (mDataSource != null) {
			hasNext = mDataSource.isNextExist();
		}
		return hasNext;
	}
	
	
	private boolean needRetry(BasePlayer player, int what, int extra) {
		return false;
	}

	private void handleVideoPlayStatExceptStop(BasePlayer player) {
		// Maps each state to one statistic: preparing to load, paused to pause, and playing or
		// prepared to start. Stopped states are logged by handleVideoPlayStatOfStop.
		if (player.isPreparing()) {
			logLoad();
		}else if (player.isPaused()) {
			logPause();
		} else if (player.isPlaying() || player.isPrepared()) {
			logStart();
		}
	}
	
	private void handleVideoPlayStatOfStop(boolean continuable, boolean fromUser, int extra) {
		// No stop statistics are recorded while an advert proxy exists.
		if(AdPlayerManager.getInstance().getAdPlayerProxy() == null){
			if (continuable) {
				// A resumable stop for a definition change counts as a pause; other resumable
				// stops count as going to the background.
				if (extra == CauseStop.CHANGE_DEFINITION) {
					logPause();
				} else {
					logBackground();
				}
			} else {
				if(extra != CauseStop.AD_COMPLETE){
					logStop(fromUser, extra);
				}
			}
		}
	}

	private void handlePauseEvent(BasePlayer player) {
		LogManager.d(TAG, "handlePauseEvent, bPaused:" + player.isPaused());
		if (player.isPaused()) {
			
		} else {
			
		}
	}
	
	private int getAdaptedState(BasePlayer player) {
		// The first matching check wins, and stopped is tested first; a null player, or one in
		// none of these states, reports 8912900.
		int state = 8912900;
		if (player != null) {
			if (player.isStopped()) {
				state = 8912900;
			} else if (player.isPreparing()) {
				state = 8912896;
			} else if (player.isPrepared()) {
				state = 8912897;
			} else if (player.isPlaying()) {
				state = 8912898;
			} else if (player.isPaused()) {
				state = 8912899;
			}
		}
		return state;
	}

	private List<Integer> getSupportDefinitions(List<MediaResource.Definition> original) {
		ArrayList<Integer> converted = new ArrayList<Integer>();
		
		// Converts and removes duplicates while keeping first-seen order, so several unmapped
		// definitions collapse into one entry 0.
		for (MediaResource.Definition d : original) {
			int def = convertFromMediaResourceDefinition(d);
			if (!converted.contains(def)) {
				converted.add(def);
			}
		}
		return converted;
	}

	private List<Integer> getSupportPlayRates(List<MediaResource.PlayRate> original) {
		ArrayList<Integer> converted = new ArrayList<Integer>();
		for (MediaResource.PlayRate pr : original) {
			int prt = ConvertUtil.getPlayRate(pr);
			if (!converted.contains(prt)) {
				converted.add(prt);
			}
		}
		return converted;
	}
	
	/**
	 * PE definition转mediaresource definition
	 * @param definition
	 * @return
	 */
	private MediaResource.Definition convertFromPEDefinition(int definition) {
		MediaResource.Definition mrd = MediaResource.Definition.UNCERTAINTY;
		// Codes outside the table become UNCERTAINTY. convertFromMediaResourceDefinition is the
		// inverse, so 16 maps to BLUERAY and back to 16.
		switch (definition) {
		case 1:
			mrd = MediaResource.Definition.FLUENCY;
			break;
		case 2:
			mrd = MediaResource.Definition.HIGH;
			break;
		case 4:
			mrd = MediaResource.Definition.SUPER;
			break;
		case 8:
			mrd = MediaResource.Definition.ORIGINAL;
			break;
		case 16:
			mrd = MediaResource.Definition.BLUERAY;
			break;
		case 32:
			mrd = MediaResource.Definition.FOURK;
			break;
        case 33:
            mrd = MediaResource.Definition.FLUENCY265;
            break;
        case 34:
            mrd = MediaResource.Definition.HIGH265;
            break;
        case 35:
            mrd = MediaResource.Definition.SUPER265;
            break;
        case 36:
            mrd = MediaResource.Definition.ORIGINAL265;
            break;
        case 37:
            mrd = MediaResource.Definition.BLUERAY265;
            break;
        case 38:
            mrd = MediaResource.Definition.FOURK265;
            break;
		default:
			break;
		}
		return mrd;
	}

	/**
	 * mediaresource definition转PE definition
	 * @param definition
	 * @return
	 */
	private int convertFromMediaResourceDefinition(MediaResource.Definition mrd) {
		// Definitions not listed, including UNCERTAINTY, become 0.
		int definition = 0;
		if (mrd == MediaResource.Definition.FLUENCY) {
			definition = 1;
		} else if (mrd == MediaResource.Definition.HIGH) {
			definition = 2;
		} else if (mrd == MediaResource.Definition.SUPER) {
			definition = 4;
		} else if (mrd == MediaResource.Definition.ORIGINAL) {
			definition = 8;
		} else if (mrd == MediaResource.Definition.BLUERAY) {
			definition = 16;
		} else if (mrd == MediaResource.Definition.FOURK) {
			definition = 32;
		} else if (mrd == MediaResource.Definition.FLUENCY265) {
            definition = 33;
        } else if (mrd == MediaResource.Definition.HIGH265) {
            definition = 34;
        } else if (mrd == MediaResource.Definition.SUPER265) {
            definition = 35;
        } else if (mrd == MediaResource.Definition.ORIGINAL265) {
            definition = 36;
        } else if (mrd == MediaResource.Definition.BLUERAY265) {
            definition = 37;
        } else if (mrd == MediaResource.Definition.FOURK265) {
            definition = 38;
        } 
		return definition;
	}

	private int parseVideoType() {
		return 0;
	}

	@Override
	public void registerPlayEventListener(PlayEvent.OnEventListener listener) {
		// Each register method replaces the single stored listener instead of adding another.
		mPEListener = listener;
	}

	@Override
	public void registerDisplayEventListener(DisplayEvent.OnEventListener listener) {
		mDEListener = listener;
	}

	@Override
	public void setOnVideoViewBuildListener(PlayEvent.OnVideoViewBuildListener listener) {
		mOVVBListener = listener;
	}

	private boolean skipTailIfNeed() {
		
		boolean skipTailed = false;
		
		if (PlayerSettings.getNeedSkipTail()) {
			if (mPlayInfo != null && mPlayInfo.mSkipTailTime > 0) {
				// The tail time is in seconds and the position in milliseconds: with a tail of
				// 1500 s this fires once the position reaches 1500000 ms, and again on every later
				// tick.
				if (mPlayer.getCurrentPosition() >= mPlayInfo.mSkipTailTime * 1000) {
					sendNotifyEvent(8388868, 0);
					skipTailed = true;
				} 
			}
		}
		
		return skipTailed;
	}
	
	/**
	 * 构建视频播放的统计信息（VideoPlayParam）
	 * @return
	 */
	private VideoPlayParam buildVPP(){
	    // A blank PlayInfo stands in when none is loaded, so statistics can still be built; the
	    // DRM flag is written into whichever info is used.
	    PlayInfo playinfo = mPlayInfo == null ? new PlayInfo() : mPlayInfo;
	    playinfo.setIsdrm(isDRM);
		return new VideoPlayParam(mPlayItem, playinfo, mPlayerType);
	}

	private void logVV(int trigger) {
		if (mPlayItem != null) {
			LogManager.d(TAG, "logVV, vid:" + mPlayItem.getVid() + ", sid:" + mPlayItem.getSid() + ", cid:" + mPlayItem.getCid()
					+ ", catecode:" + mPlayItem.getCatecode() + ", channeled:" + mPlayItem.getChanneled() + ", duration:" + mPlayItem.getDuration()
					+ ", uri:" + mPlayItem.getUri());
			VideoPlayFlow.getInstance().onLogVV(buildVPP(), trigger);
		}
	}

	private void logLoad() {
		LogManager.d(TAG, "func: logLoad");
		if (mPlayInfo != null && mPlayItem != null) {
			if (mPlayer != null) {
				// The player type is read just before logging, so the statistic carries the type
				// of the player now in use.
				mPlayerType = mPlayer.getType();
			}
			VideoPlayFlow.getInstance().onLoad(buildVPP());
		}
	}

	private void logStart() {

		if (mPlayInfo != null && mPlayItem != null) {
			if (mPlayer != null) {
				mPlayerType = mPlayer.getType();
			}
			VideoPlayFlow.getInstance().onStart(buildVPP(), false);
		}
	}

	private void logPause() {
		if (mPlayInfo != null && mPlayItem != null) {
			if (mPlayer != null) {
				mPlayerType = mPlayer.getType();
			}
			VideoPlayFlow.getInstance().onPause(buildVPP(), false, 0);
		}
	}

	private void logStop(boolean fromUser, int extra) {

		if (mPlayInfo != null && mPlayItem != null) {

			// Trigger 0 marks a network-error stop, 1 a player-error stop and 2 any other cause.
			int trigger = 2;

			if (extra == CauseStop.ERROR_NETWORK) {
				trigger = 0;
			} else if (extra == CauseStop.ERROR_PLAYER) {
				trigger = 1;
			}

			VideoPlayFlow.getInstance().onStop(buildVPP(), fromUser, trigger);
			mPlayerType = 2;
		}
	}

	private void logBackground() {
		
		LogManager.d(TAG, "func: logBackground");
		VideoPlayFlow.getInstance().onBackGround();
		
	}

	private void onCatonInfoReported(String info) {
		String position = "";
		if (mPlayer != null) {
			// Position in whole seconds as text, or an empty string when no player exists.
			position = StringUtil.toString(mPlayer.getCurrentPosition() / 1000);
		}
		VideoPlayFlow.getInstance().onCatonReported(info, position);
	}
	
	private void setBufferingState(boolean isComplete) {
		// Acts only when the flag changes. A change to false logs the buffering info, and a change
		// to true records the start of a new buffering period.
		if (VideoPlayFlow.getInstance().isInProcessOfBuffering() != isComplete) {
			VideoPlayFlow.getInstance().setInProcessOfBuffering(isComplete);
			
			if (!isComplete) {
				VideoPlayFlow.getInstance().logBufferInfo();
			} else {
				VideoPlayFlow.getInstance().recBufferBegin();
			}
		}
	}
	
	private class EventHandler extends Handler {
		
		/**
		 * Time of the last accepted media-changing command, or -1 before the first one.
		 */
		private long mLastChangedMediaTime = -1;
		
		private final static int CHANGE_MEDIA_TIME_SPAN = 1000;

		public EventHandler() {
		}

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);

			Bundle extra = null;

			switch (msg.what) {
			// -1080 is the internal rate message posted by startPlay, and 8388625 is the user's
			// rate change; only the user's change is debounced.
			case -1080:
			case 8388625:
				if (msg.what != -1080 && needIgnore()) {
                    break;
                }
				int playrate = msg.arg1;
				mCurrentPlayRate = playrate;
				int rate = 0;
				// Rate mapping is 1 to 0, 2 to 1, 4 to 2, 8 to 3 and 16 to 4; for example 8 gives
				// setPlayRate(3). Other codes give 0 but are still stored in mCurrentPlayRate.
				switch (mCurrentPlayRate) {
				case 1:
					rate = 0;
					break;
				case 2:
					rate = 1;
					break;
				case 4:
					rate = 2;
					break;
				case 8:
					rate = 3;
					break;
				case 16:
					rate = 4;
					break;
				default:
					break;
				}
				if (mPlayer != null) {
					mPlayer.setPlayRate(rate);
				}
				break;
			case 8388615: {
			    if (needIgnore()) {
                        break;
                    }
				// An automatic advance counts as not from the user for stop statistics, and the
				// same flag is passed to the data source as is_auto.
				boolean isAuto = msg.arg1 == 0;
				_stop(false, !isAuto, CauseStop.SWITCH);
				extra = new Bundle();
				extra.putBoolean("is_auto", isAuto);
				request(1, PlayerManager.this, extra);
				break;
			}
			case 8388616:
			    if (needIgnore()) {
                        break;
                    }
				_stop(false, true, CauseStop.SWITCH);
				extra = new Bundle();
				extra.putBoolean("is_auto", false);
				request(2, PlayerManager.this, extra);
				break;
			case 8388617:
				if (!needIgnore()) {
					_stop(false, true, CauseStop.SWITCH);
					extra = new Bundle();
					extra.putInt("index", msg.arg1);
					extra.putInt("listtype", msg.arg2);
					extra.putBoolean("is_auto", false);
					request(3, PlayerManager.this, extra);
				}
				break;
			case 8388624:
				SdkLogger.d("handleMessage PE_MSG_CHANGE_DEFINITION");
				if (needIgnore()) {
					SdkLogger.d("handleMessage PE_MSG_CHANGE_DEFINITION break");
					break;
				}
				int definition = msg.arg1;
				// The chosen definition is saved as the new preference, and the decode type goes
				// back to hardware for the next start.
				mCurrentDefinition = definition;
				
				resetDecodeType();
				PlayerSettings.setPreferDefinition(mCurrentDefinition);

				// When the info has expired only a refresh is requested; the current player is not
				// stopped here, and playback restarts through onPlayInfo.
				if (isExpired()) { // should get PlayInfo from server again
					SdkLogger.d("handleMessage PE_MSG_CHANGE_DEFINITION isExpired");
					extra = new Bundle();
					extra.putBoolean("refresh", false);
					request(0, PlayerManager.this, extra);
				} else {
					SdkLogger.d("handleMessage PE_MSG_CHANGE_DEFINITION _stop");
					// The resumable stop saves the position in seconds, so startPlay continues at
					// the same point with the new definition.
					_stop(true, true, CauseStop.CHANGE_DEFINITION);
					SdkLogger.d("handleMessage PE_MSG_CHANGE_DEFINITION play");
					startPlay();
				}
				break;
			case 8388627:
			case 8388630:
				// The advert-complete stop releases the player but keeps play info and item, which
				// lets startPlay begin the main video without a new request.
				_stop(false, false, CauseStop.AD_COMPLETE);
				if (!isExpired()) {
					LogManager.d(TAG, "isExpired? false");
					startPlay();
				} else {
					LogManager.d(TAG, "isExpired? true");
					extra = null;
					if (needContinue) {
						extra = new Bundle();
						extra.putBoolean("refresh", false);
					}
					request(0, PlayerManager.this,
							extra);
				}
				break;
			case 8454148: { // 掉线重连机制
				// Remote playback is dropped: the mode returns to normal, listeners are told, and
				// the video restarts locally through a resumable stop and startPlay.
				PlayerManager.this.mStartPosition = mPlayer.getCurrentPosition();
				setPlayerMode(PlayerMode.NORMAL);
				sendNotifyEvent(8454148, 0);
				_stop(true, false, CauseStop.ERROR_NETWORK);
				
				Toast.makeText(AppContext.getContext(), "DLNA设备已断开 ",Toast.LENGTH_SHORT).show();
				
				startPlay();
				break;
			}
			default:
				break;
			}
		}

		private boolean needIgnore() {
			boolean needIgnore = false;
			// Accepts a command when none was accepted before or more than CHANGE_MEDIA_TIME_SPAN
			// has passed; rejected calls leave the timestamp unchanged, so the window counts from
			// the last accepted command.
			if (mLastChangedMediaTime < 0
					|| TimerUtil.getCurrentTime() - mLastChangedMediaTime > CHANGE_MEDIA_TIME_SPAN) {
				mLastChangedMediaTime = TimerUtil.getCurrentTime();
			} else {
				needIgnore = true;
			}
			return needIgnore;
		}
	}
	
	/**
	 * Cause codes passed to autoNextIfNeed and forwarded as the extra of its notify events.
	 */
	private final static class AutoNextWhen {
		
		public final static int COMPLETE = 0;
		
		public final static int SKIP_TAIL = 1;
	}
	
	/**
	 * Stop causes that decide whether a remote device is disconnected, which statistic is logged
	 * and whether play info survives the stop.
	 */
	private final static class CauseStop {
		
		public final static int DUMP = 0;
		
		public final static int ERROR_NETWORK = 1;
		
		public final static int ERROR_PLAYER = 2;
		
		public final static int SWITCH = 3;
		
		public final static int CHANGE_DEFINITION = 4;
		
		public final static int AD_COMPLETE = 5;
		
		public final static int UNDISCONNECT = 6;
		
		@SuppressWarnings("unused")
		public final static int AD_ERROR = 7;
	}
	
	/**
	 * 设置当前使用软/硬解码
	 * @param hardware 
	 * @param userAction
	 */
	private boolean setHardware(boolean hardware, final int userAction) {
		
		boolean decodeTypeChanged = false;
		
		int reason = 0;
		
		// Reason 0 means no change was needed, 4 means the new type was recorded without active
		// playback, and 1 means a restart is needed; only reason 1 returns true.
		if (isHardware() == hardware) {
			reason = 0;
		} else if (!isPlayingbackState()) {
			reason = 4;
		} else {
			if (hardware) {
				decodeTypeChanged = true;
				reason = 1;
			} else {
				decodeTypeChanged = true;
				reason = 1;
			}
		}
		// The type is stored in every case, so a change requested during preparation takes effect
		// on the next play call.
		mDecodeType = hardware ? 1
				: 0;
		if (mPEListener != null) {
			mPEListener.onDecodeTypeChanged(isHardware(), userAction, reason);
		}
		return decodeTypeChanged;
	}
	
	/** The decoder in use: 1 hardware, 0 software, -1 not chosen yet. */
	@Override
	public int getDecodeType() {
		return mDecodeType;
	}

	/**
	 * 设置硬/软解码
	 */
	@Override
	public void setDecodeType(int decodeType) {
		// Tagged as user action 2. When playback is active the decoder switch restarts the stream
		// at the saved position.
		if (setHardware(decodeType == 1,
				2)) {
			switchDecoder();
		}
	}
	
	/**
	 * 切换解码方式
	 */
	private void switchDecoder() { // used by onDecodeTypeChange, setDecodeType
		// The resumable stop keeps the position and play info, so startPlay continues with the new
		// decoder from the same point.
		_stop(true, true, CauseStop.ERROR_PLAYER);
		startPlay();
	}
	
	private void ensureDecodeType() {
		// An unset type is resolved to software decoding; otherwise listeners are reminded of the
		// current type with action and reason 0.
		if (mDecodeType == -1) {
			setHardware(false, 1);
		} else {
			if (mPEListener != null) {
				mPEListener.onDecodeTypeChanged(isHardware(), 0, 0);
			}
		}
	}

	private void resetDecodeType() {
		mDecodeType = 1;
	}
	
	/**
	 * 是否使用硬解码
	 */
	private boolean isHardware() {
		return mDecodeType == 1;
	}

	private boolean isPlayingbackState() {
		// Active playback means a player exists and is neither preparing nor stopped.
		return mPlayer != null
				&& !mPlayer.isPreparing() && !mPlayer.isStopped();
	}
	
	private class UpdateProgressHandler extends Handler {
		
		public UpdateProgressHandler() {
		}
		
		private final static int MSG_UPDATE_PROGRESS_LOOP = 0;
		private boolean isRunning = false;
		
		@Override
		public void handleMessage(Message msg) {
			
			if(isRunning) {
				
				// A tick with no player or a stopped one does nothing and does not reschedule,
				// which ends the loop until start is called with isRunning false.
				if (mPlayer != null && !mPlayer.isStopped()) {
					
					handleRegularProgress();
				}
			}
		} 
		
		private synchronized void start() {
			// The running flag keeps repeated start calls from queuing parallel loops.
			if(!isRunning) {
				isRunning = true;
				sendEmptyMessage(MSG_UPDATE_PROGRESS_LOOP);
			}
		}
		
		private void stop() {
			isRunning = false;
			// Removing queued messages ends the loop at once instead of waiting for the next tick.
			removeCallbacksAndMessages(null);
		}
		
		private void handleRegularProgress() {
			
			sendNotifyEvent(8388869, mPlayer.getCurrentPosition());
			
			if (isRemoteMode()) {
			    sendNotifyEvent(8388880, mPlayer.getVolume());
			}
			
			// The next tick is scheduled before the tail check, which may stop playback through
			// autoNextIfNeed.
			sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS_LOOP, 1000);
			
			if (skipTailIfNeed()) {
                    autoNextIfNeed(AutoNextWhen.SKIP_TAIL);
                }
		}
	}
	
	/**
	 * 创建dlna的result
	 */
	private Result createDlnaResult(MediaResource.Definition definition) {
		Result rt = null;
		if (mPlayInfo != null && mPlayInfo.mResultList != null) {
		    // An existing type-2 result is reused; otherwise one is built from the DLNA result
		    // ranked for this definition.
		    rt = mPlayInfo.mResultList.getResultByDefinitionAndType(definition, 2);
			if (rt == null) {
				Result ranked = mPlayInfo.mResultList.getResultForDlnaByDefinition(definition);
				if (ranked == null) {
					return null;
				}
				rt = new Result(2,
						ranked.mMediaResource);
				MediaResource mrs = rt.mMediaResource;
				mrs.mTitle = mPlayItem.title;
				String duration = mPlayInfo.getStringFromKey("server_duration");
				// Fractional seconds are cut off: "2712.48" becomes 2712 and mDuration 2712000 ms.
				// A value that fails to parse leaves the duration at 0.
				int dotIndex = duration.indexOf(".");
				if (dotIndex > -1) {
				    duration = duration.substring(0, dotIndex);
				}
				int mduration = 0;
				try {
				    mduration = Integer.parseInt(duration);
                } catch (Exception e) {
                    e.printStackTrace();
                }
				mrs.mDuration = mduration * 1000;
				// The built result is added to the list, so the next lookup for this definition
				// finds it without rebuilding.
				mPlayInfo.mResultList.add(rt);
			}
		}
		return rt;
	}

    @Override
    public void setPlayerMode(PlayerMode playerMode) {
        mPlayerMode = playerMode;
    }
    
    @Override
    public boolean isRemoteMode(){
        return mPlayerMode == PlayerMode.REMOTE;
    }

    @Override
    public void setVolume(Float leftVolume, Float rightVolume) {
        if (mPlayer != null) {
            mPlayer.setVolume(leftVolume, rightVolume);
        }
    }
    
    @Override
    public void selectAudioTrack(int track){
        if(mPlayer != null){
            mPlayer.selectAudioTrack(track);
        }
    }
    
    @Override
    public int getCurrentSpeed() {
        return mPlayer != null ? mPlayer.getCurrentSpeed() : 0;
    }
    
    @Override
    public boolean needIgnoreWhileAdPlaying(){
        boolean needIgnore = false;
        
        // Commands are blocked only while an advert proxy exists and reports an advert playing.
        if (AdPlayerManager.getInstance().getAdPlayerProxy() != null) {
            needIgnore =  AdPlayerManager.getInstance().getAdPlayerProxy().isAdPlaying();
            if (needIgnore) {
                LogManager.d(TAG, "While playing advert, cannot respond to any operation for user");
            }
        }
        
        return needIgnore;
    }
    
    @Override
	public boolean isPlaying(){
	    return mPlayer != null ? mPlayer.isPlaying() : false;
	}
	
	@Override
	public boolean isPause(){
	    return mPlayer != null ? mPlayer.isPaused() : false;
	}

	@Override
	public void setTrackingView(TrackingVideoView trackingView) {
		this.trackingView = trackingView;
	}

	@Override
	public void setSelectLocalPlayer(boolean selectLocalPlayer) {
		this.selectLocalPlayer = selectLocalPlayer;
	}
	
	@Override
    public void setisDRM(int isDRM){
		this.isDRM = isDRM;
    }

	@Override
	public int getFastForwardIncrementInSec(int skipSecs) {
		// Only the SohuPlayer implementation computes increments; every other player makes this
		// return -1.
		if (mPlayer instanceof SohuPlayer) {
			SohuPlayer player = (SohuPlayer) mPlayer;
			return player.getFastForwardIncrementInSec(skipSecs);
		} else {
			SdkLogger.w("getFastForwardIncrement is only supported by SohuPlayer");
			return -1;
		}
	}

	@Override
	public int getRewindIncrementInSec(int skipSecs) {
		if (mPlayer instanceof SohuPlayer) {
			SohuPlayer player = (SohuPlayer) mPlayer;
			return player.getRewindDecrementInSec(skipSecs);
		} else {
			SdkLogger.w("getRewindIncrement is only supported by SohuPlayer");
			return -1;
		}
	}

	@Override
	public int adjustVolumn(boolean hasVideo) {
		return 0;
	}

}
