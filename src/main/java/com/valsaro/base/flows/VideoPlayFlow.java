/*
 * Tracks one video playback session at a time in a process-wide singleton and turns its lifecycle
 * events into log items. onLogVV opens a session keyed by the video's unique tag and sends the
 * play-count item. onLoad, onStart, onPause, onBackGround and onStop then move an int state
 * between idle, load, play, inactive and end, while one shared tagged timer measures elapsed time.
 * onStop sends the end item and clears the session. While loading or playing, a Handler ticks
 * every second and may send a heartbeat item every 120 seconds past the loading time. A reporter
 * object collects stall reports and writes play-quality items that are summarised at stop.
 */
package com.valsaro.base.flows;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.valsaro.base.log.LogManager;
import com.valsaro.base.logsystem.Logger;
import com.valsaro.base.logsystem.bean.PlayQualityLogItem;
import com.valsaro.base.logsystem.bean.VideoPlayLogItem;
import com.valsaro.base.manager.MediaResource;
import com.valsaro.base.manager.datasource.PlayItem;
import com.valsaro.base.utils.StringUtil;
import com.valsaro.base.utils.TimerUtil;

import java.net.URLEncoder;

public class VideoPlayFlow {
	/**
	 * Error types passed as the cause to onStop; network and player errors make logCatonOnEnd
	 * write code "8" with an error field, anything else code "7".
	 */
	public static final int PLAY_ERROR_NETWORK = 0;
	public static final int PLAY_ERROR_PLAYER = 1;
	public static final int PLAY_ERROR_OTHER = 2;

	/**
	 * INACTIVE is entered by onPause and onBackGround, which save the state they left in
	 * mStateBeforePause so onLoad can restore it.
	 */
	private static final int STATE_IDLE = 0;
	private static final int STATE_LOAD = 1;
	private static final int STATE_PLAY = 2;
	private static final int STATE_INACTIVE = 3;
	private static final int STATE_END = 4;
	private static final String TAG = "VideoPlayFlow";
	private static final String SOHU_VIDEO_PREPARE_ERROR = "10087";
	private static final String SOHU_VIDEO_NETWORK_ERROR = "10088";

	/**
	 * needLog reads these: ALL allows every session item, NO_HEARTBEAT (and any unknown value)
	 * blocks only heartbeat items, and NONE blocks all of them; play-quality items are written
	 * only in ALL.
	 */
	public static class LogMode {
		public final static int ALL = 0;
		public final static int NO_HEARTBEAT = 1;
		public final static int NONE = 2;
	}

	private static VideoPlayFlow _instance;

	@Deprecated
	private int mVid = -1;

	/**
	 * Holds the unique tag of the current video; an empty tag means no session, and the lifecycle
	 * handlers other than onLogVV then ignore their calls.
	 */
	private Signature mSignature = new Signature();

	private String mPlayId = "";

	/**
	 * Seconds spent loading, rounded down to a multiple of the heartbeat interval; -1 until the
	 * first onStart records it.
	 */
	private long mLoadingTime = -1;
	private long mPlayTime = 0;

	private boolean mBackGroundWhenPlay = false;

	private VideoPlayLogItem mLogItem;

	private PlayItem mPlayItem;

	private int mState = STATE_IDLE;

	private int mStateBeforePause = STATE_IDLE;

	/**
	 * Set once per session at the first onStart from load or inactive; the end, breakoff and
	 * realVV items depend on it.
	 */
	private boolean mHasStart = false;

	private int mLogMode = LogMode.ALL;

	private HeartBeatHandler mHandler = new HeartBeatHandler();

	private long mBufferBeginTime = 0;

	private boolean isInProcessOfBuffering;

	private OnNotifyListener mOnNotifyListener;

	private LogPointCallback mLogPointCallback;

	private CatonReporter mCatonReporter;

	private VideoPlayFlow() {
	}

	/**
	 * Double-checked lazy creation, so the class lock is taken only while no instance exists.
	 */
	public static VideoPlayFlow getInstance() {
		if (_instance == null) {
			synchronized (VideoPlayFlow.class) {
				if (_instance == null) {
					_instance = new VideoPlayFlow();
				}
			}
		}
		return _instance;
	}

	/**
	 * Stops any active heartbeat on this handler and drops the singleton reference.
	 */
	public void release() {
		stopHeartBeat();
		_instance = null;
	}

	private boolean isProcessing() {
		return mSignature.isValid();
	}

	public void onLogVV(VideoPlayParam video, int mode) {
		// A new session begins only when none is active or the tag differs; a repeated call for
		// the same video is ignored, and an old session is cleared without an end item.
		if (!isProcessing() || !mSignature.equalsTo(video)) {
			destory();
			mState = STATE_IDLE;
			mSignature.setup(video);
			mVid = video.vid;
			LogManager.d(TAG, "uri:" + video.uri);
			mPlayItem = video.getPlayItem();
			mLogMode = mode;
			mPlayId = video.playId;
			// Without a caller play id the current time in millis is used, so session and quality
			// items still share one id.
			if (TextUtils.isEmpty(mPlayId)) {
				mPlayId = String.valueOf(System.currentTimeMillis());
			}
			// The reporter lives until logCatonOnEnd sets it to null, which only onStop in ALL
			// mode reaches; until then later sessions reuse it without begin().
			if (mCatonReporter == null) {
				mCatonReporter = new CatonReporter();
				mCatonReporter.begin();
			}

			if (needLog(mLogMode, false)) {
				mLogItem = video.toVideoPlayLogItem();
				mLogItem.setPlayId(mPlayId);
				mLogItem.setPlayTime("0");
				mLogItem.setMsg("playCount");
				mLogItem.setStartTime(StringUtil.toString(System.currentTimeMillis()));
				Logger.log(mLogItem);
				if (mLogPointCallback != null) {
					mLogPointCallback.onVV(mPlayItem);
				}
				LogManager.d(TAG, "send VV, vid:" + video.vid + ", msg:" + mLogItem.getMsg());

				if (mLogMode == LogMode.ALL) {
					logPlayQualityWhenSendVV();
				}
			}
			LogManager.d(TAG, "onLogVV, vid:" + mVid + ",mode:" + mode);
		}
	}

	public void onLoad(VideoPlayParam video) {
		if (isProcessing()) {
			LogManager.d(TAG, "onLoad start, state:" + mState+", mStateBeforePause:"+mStateBeforePause);
			// A first load (nothing saved, not started) restarts the timer from zero; after a
			// pause or background the saved state comes back and the timer resumes. Example:
			// playing, onPause saves PLAY, onLoad sets PLAY and continues counting.
			if (mStateBeforePause != STATE_LOAD && mStateBeforePause != STATE_PLAY && mHasStart == false) {
				mState = STATE_LOAD;
				getTimer().restart();
			} else {
				mState = mStateBeforePause;
				getTimer().start();// load before, so start timer
			}

			// Cleared so a later onLoad does not restore the same saved state again.
			mStateBeforePause = STATE_IDLE;
			startHeartBeat();
			LogManager.d(TAG, "onLoad start, end:" + mState);
		}
	}

	public void onStart(VideoPlayParam video, boolean fromUser) {
		if (isProcessing()) {
			int oldState = mState;
			LogManager.d(TAG, "onStart, state:" + oldState + ", mHasStart:" + mHasStart);
			mState = STATE_PLAY;
			// Only the first move from load or inactive counts as the real start; later onStart
			// calls just resume the heartbeat and timer.
			if ((oldState == STATE_LOAD || oldState == STATE_INACTIVE) && mHasStart == false) {
				mHasStart = true;
				// Truncated seconds rounded down to a multiple of 120. Example: 250,300 ms gives
				// 250 s, then 250 / 120 = 2, times 120 = 240; 50,000 ms gives 0.
				mLoadingTime = millisToSeconds(getTimer().getDuration()) / HeartBeatHandler.HEART_BEAT_INTEVAL
						* HeartBeatHandler.HEART_BEAT_INTEVAL;
				if (needLog(mLogMode, false)) {
					mLogItem = video.toVideoPlayLogItem();
					mLogItem.setPlayId(mPlayId);
					mLogItem.setMsg("videoStart");
					mLogItem.setPlayTime(StringUtil.toString(mLoadingTime));
					mLogItem.setStartTime(StringUtil.toString(System.currentTimeMillis()));
					Logger.log(mLogItem);
					if (mLogPointCallback != null) {
						mLogPointCallback.onRealVV(mPlayItem, (int) mLoadingTime);
					}
					LogManager.d(TAG, "send realVV, vid:" + video.vid + ", msg:" + mLogItem.getMsg());

					if (mLogMode == LogMode.ALL) {
						logCatonOnBegin(mLoadingTime);
					}
				}
			}

			mStateBeforePause = STATE_IDLE;
			startHeartBeat();
			getTimer().start();
		}
	}

	public void onPause(VideoPlayParam video, boolean fromUser, int cause) {
		if (isProcessing()) {
			int oldState = mState;
			LogManager.d(TAG, "onPause, state:" + oldState);
			// From idle, end or inactive the state and saved state stay as they are, but the
			// heartbeat and timer still stop.
			if (oldState == STATE_LOAD || oldState == STATE_PLAY) {
				mStateBeforePause = oldState;
				mState = STATE_INACTIVE;
			}
			stopHeartBeat();
			getTimer().pause();
		}
	}

	public void onStop(VideoPlayParam video, boolean fromUser, int cause) {
		if (isProcessing()) {
			LogManager.d(TAG, "onStop, state:" + mState);
			mState = STATE_END;
			stopHeartBeat();
			// stop() returns elapsed millis; the recorded loading time is taken off. Example: 400
			// s elapsed with 240 s loading gives 160 s of play.
			long duration = getTimer().stop();
			if (mLoadingTime != -1) {
				mPlayTime = millisToSeconds(duration) - mLoadingTime;
			} else {
				mPlayTime = millisToSeconds(duration);
			}
			String msg;
			if (fromUser) {
				msg = "vclose";
			} else {
				msg = "videoends";
			}
			// The quality summary is written before the start check, so it goes out even when
			// playback never started, while the end item needs mHasStart.
			if (mLogMode == LogMode.ALL) {
				logCatonOnEnd(mPlayTime, cause);
			}
			if (needLog(mLogMode, false) && mHasStart) {
				mLogItem = video.toVideoPlayLogItem();
				mLogItem.setPlayId(mPlayId);
				mLogItem.setMsg(msg);
				mLogItem.setPlayTime(StringUtil.toString(mPlayTime));
				mLogItem.setStartTime(StringUtil.toString(System.currentTimeMillis()));
				Logger.log(mLogItem);
				if (mLogPointCallback != null) {
					mLogPointCallback.onEnd(mPlayItem, (int) mPlayTime, fromUser);
				}
				LogManager.d(TAG, "send play end, vid:" + video.vid + ", msg:" + mLogItem.getMsg());
			}

			// Sent whatever the log mode is; notifyInfoForQA itself needs a listener and debug
			// output.
			notifyInfoForQA(msg, (int) mPlayTime);

			// Clears the session fields but leaves mState at END until the next onLogVV sets IDLE.
			destory();
		}
	}

	/**
	 * Reuses the last session item and reads the timer without stopping it; unlike the lifecycle
	 * handlers it does not check the signature.
	 */
	public void logBreakOff() {
		if (mLogItem != null && needLog(mLogMode, false) && mHasStart) {
			mLogItem.setPlayId(mPlayId);
			mLogItem.setVideoId(StringUtil.toString(mVid));
			mLogItem.setMsg("breakoff");
			long duration = 0;
			if (mLoadingTime != -1) {
				duration = millisToSeconds(getTimer().getDuration()) - mLoadingTime;
			}
			mLogItem.setPlayTime(StringUtil.toString(duration));
			mLogItem.setStartTime(StringUtil.toString(System.currentTimeMillis()));
			Logger.log(mLogItem);
			LogManager.d(TAG, "send breakoff, msg:" + mLogItem.getMsg());
		}
	}

	public void onBackGround() {
		LogManager.d(TAG, "onBackGround");
		if (isProcessing()) {
			// Loading is remembered as loading and play as play. Inactive keeps a loading state
			// saved by onPause() and is otherwise remembered as play, so onLoad() can restore
			// the right state when coming back.
			if (mState == STATE_PLAY || mState == STATE_LOAD || mState == STATE_INACTIVE) {
				if (mState == STATE_LOAD) {
					mStateBeforePause = STATE_LOAD;
				} else if (mState == STATE_PLAY || mStateBeforePause != STATE_LOAD) {
					mStateBeforePause = STATE_PLAY;
				}
				mState = STATE_INACTIVE;
				stopHeartBeat();
			}
			// The timer is paused in every state, including idle and end.
			getTimer().pause();

			// Read once through checkIfPausedAndReset.
			setBackGroundWhenPlay(true);
		}
	}

	/**
	 * Returns the flag and clears it, so only the first call after going to background sees true.
	 */
	public boolean checkIfPausedAndReset() {
		boolean ret = mBackGroundWhenPlay;
		if (ret) {
			setBackGroundWhenPlay(false);
		}
		return ret;
	}

	public void setBackGroundWhenPlay(boolean value) {
		mBackGroundWhenPlay = value;
	}

	/**
	 * Resets the session fields but not mState, the timer, the heartbeat or the caton reporter;
	 * callers stop the heartbeat themselves.
	 */
	public void destory() {
		LogManager.d(TAG, "destory");
		mVid = -1;
		mLoadingTime = -1;
		mPlayTime = 0;
		mLogItem = null;
		mPlayItem = null;
		mPlayId = "";
		mLogMode = LogMode.ALL;
		mHasStart = false;
		mStateBeforePause = STATE_IDLE;
		setBackGroundWhenPlay(false);
		mSignature.destroy();
	}

	private TimerUtil.Timer getTimer() {
		// Every session shares one timer looked up by a fixed tag, so restart, pause and stop here
		// act on the same count.
		return TimerUtil.getTimerByTag("com.sohu.app.tag.video_play");
	}

	private long millisToSeconds(long millis) {
		// Integer division truncates: 1,999 ms gives 1 s.
		return millis / 1000;
	}

	private void startHeartBeat() {
		mHandler.start();
	}

	private void stopHeartBeat() {
		mHandler.stop();
	}

	private boolean needLog(int mode, boolean isHeartbeat) {
		boolean ret = true;
		switch (mode) {
		case LogMode.ALL:
			ret = true;
			break;
		case LogMode.NONE:
			ret = false;
			break;
		case LogMode.NO_HEARTBEAT:
		default:
			if (isHeartbeat) {
				ret = false;
			} else {
				ret = true;
			}
			break;
		}
		return ret;
	}

	/**
	 * Only fires when a listener is set and LogManager.canShow() allows debug output.
	 */
	private void notifyInfoForQA(String method, int duration) {
		if (mOnNotifyListener != null && isDebug()) {
			mOnNotifyListener.onNotify(method, duration);
		}
	}

	public void setOnNotifyListener(OnNotifyListener l) {
		mOnNotifyListener = l;
	}

	private boolean isDebug() {
		return LogManager.canShow();
	}

	/**
	 * Runs a one-second message loop on the looper of the thread that built it; each tick checks
	 * whether play time since loading has reached a multiple of the interval.
	 */
	class HeartBeatHandler extends Handler {
		public final static int HEART_BEAT_INTEVAL = 120;
		private final static int ONE_SECOND = 1000;
		private final static int MSG_HEART_BEAT = 0;

		private boolean isActive = false;

		private synchronized void setActive(boolean isActive) {
			this.isActive = isActive;
		}

		private synchronized boolean isActive() {
			return isActive;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A message still queued after stop() empties the queue instead of scheduling the next
			// tick.
			if (!isActive()) {
				removeCallbacksAndMessages(null);
			} else {
				// The next tick is queued before the check runs, so the loop keeps going even when
				// the check is slow.
				sendEmptyMessageDelayed(MSG_HEART_BEAT, ONE_SECOND);
				checkIfHeartBeat();
			}
		}

		private void start() {
			// The guard stops a repeated start() from creating a second message chain.
			if (!isActive()) {
				setActive(true);
				LogManager.d(TAG, "startHeart");
				sendEmptyMessage(MSG_HEART_BEAT);
			}
		}

		private void stop() {
			setActive(false);
			removeCallbacksAndMessages(null);
		}

		private void checkIfHeartBeat() {
			long loadingTime = mLoadingTime;
			if (loadingTime == -1) {
				loadingTime = 0;// no load
			}
			// Example: timer at 480 s with 240 s loading gives duration 240, hb 2, rem 0, so a
			// heartbeat; at 481 s rem is 1 and nothing is sent.
			int duration = (int) (millisToSeconds(getTimer().getDuration()) - loadingTime);
			int hb = duration / HEART_BEAT_INTEVAL;
			int rem = duration % HEART_BEAT_INTEVAL;
			boolean isHeartBeat = false;
			if (hb > 0 && rem == 0) {
				LogManager.d(TAG, "It's a heartbeating, duration:" + duration);

				// Needs a session item, ALL mode and the play state; in load or inactive the tick
				// only notifies QA.
				if (mLogItem != null && needLog(mLogMode, true) && mState == STATE_PLAY) {
					mLogItem.setMsg("caltime");
					mLogItem.setPlayTime(StringUtil.toString(duration));
					mLogItem.setStartTime(StringUtil.toString(System.currentTimeMillis()));
					Logger.log(mLogItem);
					if (mLogPointCallback != null) {
						mLogPointCallback.onHeartBeat(mPlayItem, duration);
					}
					LogManager.d(TAG, "send caltime, msg:" + mLogItem.getMsg());
					isHeartBeat = true;
				}
			} else {
				LogManager.d(TAG, "It's a heartbeat, duration:" + duration);
			}

			// QA gets a loading message while loading, "caltime" when a heartbeat was sent, and
			// "videoStart" otherwise.
			String msg;
			if (mState == STATE_LOAD) {
				msg = "开始加载...";
			} else {
				msg = "videoStart";
			}

			if (isHeartBeat) {
				msg = "caltime";
			}

			notifyInfoForQA(msg, duration);
		}
	}

	public interface OnNotifyListener {
		void onNotify(String method, int duration);
	}

	private class Signature {
		private String tag;

		private void setup(VideoPlayParam video) {
			tag = video == null ? null : video.genUniTag();
		}

		private void destroy() {
			tag = null;
		}

		private boolean isValid() {
			return !TextUtils.isEmpty(tag);
		}

		private boolean equalsTo(VideoPlayParam video) {
			if (isValid() && video != null) {
				// Tags are compared case-insensitively.
				return (tag.equalsIgnoreCase(video.genUniTag()));
			}
			return false;
		}
	}

	/**
	 * Keeps the latest stall report. Identical consecutive reports raise mBufferNum, and a
	 * different report writes the previous one unless it is a buffering report, which
	 * logBufferInfo or end() writes instead. mCatonTime counts the buffering items written.
	 */
	private class CatonReporter {
		public int mBufferNum = 1;
		public int mCatonTime = 0;
		private CatonInfo mCatonInfo;
		private boolean hasStart = false;

		private void begin() {
			mCatonInfo = null;
			mBufferNum = 1;
			mCatonTime = 0;
			hasStart = true;
			setInProcessOfBuffering(false);
		}

		private void onReceive(String catonInfo, String duration) {
			if (hasStart) {
				CatonInfo info = new CatonInfo();
				info.mInfo = catonInfo;
				info.mDuration = duration;
				info.isBuffering = isInProcessOfBuffering();
				if (mCatonInfo == null) {
					mCatonInfo = info;
				} else {
					if (mCatonInfo.isSameTo(info)) {
						mBufferNum++;
						mCatonInfo.mDuration = info.mDuration;
						LogManager.d(TAG, "mBufferNum:" + mBufferNum);
					} else {
						// Buffering reports are left for logBufferInfo or end(), so only other
						// kinds are written here.
						if (!mCatonInfo.isBufferingInfo()) {
							log(mCatonInfo.mInfo, mCatonInfo.mDuration, "0", false);
						}
						mCatonInfo = info;
					}
				}
			}
		}

		private void log(String code, String duration, String catonTime, boolean isBufferingInfo) {
			PlayQualityLogItem item = buildPlayQualityLogItem(code, duration, mBufferNum, catonTime);
			int ct = 0;
			// Buffering items get a running count, with code "6" for the first and "4" after;
			// other items keep their parsed code and a caton time of 0.
			if (isBufferingInfo) {
				ct = ++mCatonTime;
				item.setCode(ct == 1 ? "6" : "4");
			}
			item.setCatonTime(StringUtil.toString(ct));
			Logger.log(item);
			// Reset after every write so the next report starts counting from one.
			mBufferNum = 1;

		}

		/**
		 * Writes any pending report and returns whether it did, so logCatonOnEnd can count it;
		 * then clears the reporter for the next begin().
		 */
		private boolean end() {
			boolean ret = false;
			if (mCatonInfo != null) {
				log(mCatonInfo.mInfo, mCatonInfo.mDuration, "0", mCatonInfo.isBufferingInfo());
				ret = true;
			}
			mBufferNum = 1;
			mCatonTime = 0;
			hasStart = false;
			mCatonInfo = null;
			setInProcessOfBuffering(false);
			return ret;
		}

	}

	/**
	 * Written with code "10" when the play-count item is sent in ALL mode.
	 */
	private void logPlayQualityWhenSendVV() {
		PlayQualityLogItem item = buildPlayQualityLogItem(null, "", 0, "0");
		item.setCode("10");
		item.setCatonTime("0");
		Logger.log(item);
	}

	/**
	 * Written with code "5" at the real start, carrying the loading seconds.
	 */
	private void logCatonOnBegin(long duration) {
		PlayQualityLogItem item = buildPlayQualityLogItem(null, StringUtil.toString(duration), 0, "0");
		item.setCode("5");
		item.setCatonTime("0");
		Logger.log(item);
	}

	private void logCatonOnEnd(long duration, int playFailedErrorType) {
		if (mCatonReporter != null) {
			String error = "";
			CatonInfo lastCi = mCatonReporter.mCatonInfo;
			if (lastCi != null) {
				error = parseError(lastCi.mInfo);
			}
			// Buffering items written so far, plus one if end() wrote a pending report. Example:
			// two earlier buffering items and one pending report give 3.
			int ct = mCatonReporter.mCatonTime;
			if (mCatonReporter.end()) {
				ct++;
			}
			PlayQualityLogItem item = buildPlayQualityLogItem(null, StringUtil.toString(duration), 0, "0");
			String code;
			switch (playFailedErrorType) {
			case PLAY_ERROR_NETWORK:
			case PLAY_ERROR_PLAYER:
				code = "8";
				item.setError(error);
				item.setOther(playFailedErrorType == PLAY_ERROR_NETWORK ? SOHU_VIDEO_NETWORK_ERROR
						: SOHU_VIDEO_PREPARE_ERROR);
				break;
			case PLAY_ERROR_OTHER:
			default:
				code = "7";
				break;
			}

			item.setCode(code);
			item.setCatonTime(StringUtil.toString(ct));
			Logger.log(item);
			// Dropped so the next onLogVV creates and begins a fresh reporter.
			mCatonReporter = null;
		}
	}

	/**
	 * Reports arriving while no reporter exists are ignored.
	 */
	public void onCatonReported(String catonInfo, String duration) {
		if (mCatonReporter != null) {
			mCatonReporter.onReceive(catonInfo, duration);
		}
	}

	/**
	 * Writes the pending buffering report with the stall seconds measured from recBufferBegin,
	 * then clears it so end() will not write it again. Example: begin at 10,000 ms, now 13,500 ms
	 * gives 3 s; a negative gap or no recorded begin gives 0.
	 */
	public void logBufferInfo() {
		if (mCatonReporter != null && mCatonReporter.mCatonInfo != null) {
			CatonInfo ci = mCatonReporter.mCatonInfo;
			if (ci != null && ci.isBufferingInfo()) {
				long cttime = 0;
				if (mBufferBeginTime != 0) {
					long duration = TimerUtil.getCurrentTime() - mBufferBeginTime;
					if (duration >= 0) {
						cttime = millisToSeconds(duration);
					}
				}
				mCatonReporter.log(ci.mInfo, ci.mDuration, StringUtil.toString(cttime), true);
				mCatonReporter.mCatonInfo = null;
				mBufferBeginTime = 0;
			}
		}
	}

	public void recBufferBegin() {
		mBufferBeginTime = TimerUtil.getCurrentTime();
	}

	public boolean isInProcessOfBuffering() {
		return isInProcessOfBuffering;
	}

	public void setInProcessOfBuffering(boolean isInProcessOfBuffering) {
		this.isInProcessOfBuffering = isInProcessOfBuffering;
	}

	private class CatonInfo {
		String mInfo;
		String mDuration;
		boolean isBuffering;

		/**
		 * Compares only the raw report strings.
		 */
		boolean isSameTo(CatonInfo ci) {
			return mInfo.equals(ci.mInfo);
		}

		/**
		 * Looks at the single character after the first "code=": "code=4|error=1" gives true, and
		 * "code=41" also gives true because only the "4" is read.
		 */
		boolean isBufferingInfo() {
			boolean ret = false;
			if (!TextUtils.isEmpty(mInfo)) {
				String key = "code=";
				int index = mInfo.indexOf(key);
				if (index != -1) {
					index += key.length();
					String code = mInfo.substring(index, index + 1);
					if (code.equals("4") || code.equals("6")) {
						ret = true;
					}
				}
			}
			return ret;
		}
	}

	/**
	 * Splits on "|" and returns the value of the first "error" key, or "" when there is none.
	 * Example: "code=4|error=12|cdnid=3" gives "12".
	 */
	private String parseError(String content) {
		if (TextUtils.isEmpty(content)) {
			return "";
		}

		String value = "";
		String[] vs = content.split("\\|");
		if (vs != null) {
			for (String v : vs) {
				String[] ss = toKeyValuePair(v);
				String key = ss[0];
				if ("error".equals(key)) {
					value = ss[1];
					break;
				}
			}

		}
		return value;
	}

	/**
	 * Copies shared fields from the current session item when there is one, then fills fields from
	 * the "key=value" parts of content, with duFile and cdnFile URL-encoded. An empty duration
	 * becomes "0", and callers that call setCode afterwards override any parsed code.
	 */
	private PlayQualityLogItem buildPlayQualityLogItem(String content, String duration, int buffennum, String cttime) {
		PlayQualityLogItem item = new PlayQualityLogItem();
		item.setDuration(TextUtils.isEmpty(duration) ? "0" : duration);
		item.setBufferNum(buffennum);

		if (mLogItem != null) {
			item.setPlayerType(mLogItem.getPlayerType());
			item.setAlbumId(mLogItem.getAlbumId());
			item.setVideoId(mLogItem.getVideoId());
			item.setAlbumId(mLogItem.getAlbumId());
			item.setLivePlayType(mLogItem.getLivePlayType());
			item.setVideoDefinition(mLogItem.getVideoDefinition());

			item.setGlobleCategoryCode(mLogItem.getGlobleCategoryCode());
			item.setVtype(mLogItem.getVtype());
			item.setmIsDRM(mLogItem.getmIsDRM());
		}

		if (!TextUtils.isEmpty(content)) {
			String[] vs = content.split("\\|");
			if (vs != null) {
				for (String v : vs) {
					String[] ss = toKeyValuePair(v);
					String key = ss[0];
					String value = ss[1];
					if ("code".equals(key)) {
						item.setCode(value);
					} else if ("error".equals(key)) {
						item.setError(value);
					} else if ("cdnid".equals(key)) {
						item.setCdnId(value);
					} else if ("cdnip".equals(key)) {
						item.setCdnIp(value);
					} else if ("clientip".equals(key)) {
						item.setClientIp(value);
					} else if ("duFile".equals(key)) {
						item.setDuFile(URLEncoder.encode(value));
					} else if ("cdnFile".equals(key)) {
						item.setCdnFile(URLEncoder.encode(value));
					} else if ("httpcode".equals(key)) {
						item.setHttpCode(value);
					}
				}
			}
		}
		item.setPlayId(mPlayId);
		return item;
	}

	/**
	 * Splits at the first "=": "a=b=c" gives "a" and "b=c". A part without "=" gets an empty key,
	 * so it matches none of the named keys.
	 */
	private String[] toKeyValuePair(String s) {
		int index = s.indexOf("=");
		if (index == -1) {
			return new String[] { "", s };
		}
		String key = s.substring(0, index);
		String value = s.substring(index + 1);
		return new String[] { key, value == null ? "" : value };
	}

	/**
	 * Sets the numeric definition on the current session item, which buildPlayQualityLogItem later
	 * copies into quality items. Without an item, or for a null or unlisted definition, nothing
	 * changes.
	 */
	public void setCurrentDefinitionTypeToLogItem(MediaResource.Definition currentDefinetionType) {
		if (mLogItem != null) {
			if (currentDefinetionType == MediaResource.Definition.FLUENCY) {
				mLogItem.setVideoDefinition(2);
			} else if (currentDefinetionType == MediaResource.Definition.HIGH) {
				mLogItem.setVideoDefinition(1);
			} else if (currentDefinetionType == MediaResource.Definition.SUPER) {
				mLogItem.setVideoDefinition(21);
			} else if (currentDefinetionType == MediaResource.Definition.ORIGINAL) {
				mLogItem.setVideoDefinition(31);
			} else if (currentDefinetionType == MediaResource.Definition.BLUERAY) {
				mLogItem.setVideoDefinition(32);
			} else if (currentDefinetionType == MediaResource.Definition.FOURK) {
				mLogItem.setVideoDefinition(51);
			} else if (currentDefinetionType == MediaResource.Definition.FLUENCY265) {
				mLogItem.setVideoDefinition(263);
			} else if (currentDefinetionType == MediaResource.Definition.HIGH265) {
				mLogItem.setVideoDefinition(261);
			} else if (currentDefinetionType == MediaResource.Definition.SUPER265) {
				mLogItem.setVideoDefinition(265);
			} else if (currentDefinetionType == MediaResource.Definition.ORIGINAL265) {
				mLogItem.setVideoDefinition(267);
			} else if (currentDefinetionType == MediaResource.Definition.BLUERAY265) {
				// no log value for this definition
			} else if (currentDefinetionType == MediaResource.Definition.FOURK265) {
				// no log value for this definition
			}
		}
	}

	/**
	 * 0 for the small screen and 1 otherwise; nothing happens while there is no session item.
	 */
	public void setCurrentScreenType(boolean isSmallType) {
		if (mLogItem != null) {
			if (isSmallType) {
				mLogItem.setScreenType(0);
			} else {
				mLogItem.setScreenType(1);
			}
		}
	}

	public void setLogPointCallback(LogPointCallback l) {
		mLogPointCallback = l;
	}

	/**
	 * Called next to the session items: onVV with the play count, onRealVV with the loading
	 * seconds, onEnd with the play seconds and the fromUser flag, and onHeartBeat with the seconds
	 * since loading.
	 */
	public interface LogPointCallback {
		void onVV(PlayItem item);

		void onRealVV(PlayItem item, int seconds);

		void onEnd(PlayItem item, int seconds, boolean isInterrupted);

		void onHeartBeat(PlayItem item, int seconds);
	}

}
