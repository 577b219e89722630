/*
 * Drives playback on a remote DLNA renderer through the shared DLNAPlayerController. Each command
 * is sent to the controller and the local play state is set at once. Status, progress, volume and
 * error reports arrive as messages on mListenerHandler and update the cached fields that the
 * getters return. End of an episode is found in two steps: getCurrentPosition flags the last 25
 * seconds, then the next STOPPED report fires the completion listener.
 */
package com.valsaro.base.player;

import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import com.valsaro.base.log.LogManager;
import com.valsaro.base.player.dlna.DLNAPlayerController;

import java.io.IOException;

/**
 * DLNA播放器，主要用于局域网播放控制功能
 * 
 */
public class DLNAPlayer extends BasePlayer {

	private DLNAPlayerController mControl = null;
	
	private int mSid = 0;
	private String mTitle = null;
	private int mDuration = 0;
	private int mCurrentPosition = 0;
	private int mVolume = 0;
	/**
	 * Set only by getCurrentPosition near the end. While it is true, a STOPPED report counts as
	 * completion instead of adding to mStopStatusCount.
	 */
	private boolean mWait2NextEpisode = false;
	private static int MAX_STOP_COUNT = 2;//媒体处于STOP状态的最大频率，某些设备不能用STOP状态来判断播放结束
	private int mStopStatusCount = 0;//媒体连续处于STOP状态的次数
	
	/**
	 * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
	 * constructs the player, and that thread must have a Looper.
	 */
	private Handler mListenerHandler = new Handler(){//管理传递事件
		@Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
			if(msg.what == 1) {//异常消息
				String error = (String)msg.obj;
                LogManager.e("zj", "DLNA_EXCEPTION_MESSAGE error: " + error);
			} else if(msg.what == 2) {//更新播放状态
                String status = (String)msg.obj;
                // A STOPPED report after the near-end flag completes the episode: the listener
                // fires, state 5 is set only when a listener exists, and the flag is cleared
                // either way.
                if("STOPPED".equals(status)) {//停止状态，播放结束，播下一个
                	if(mWait2NextEpisode) {
	                    if (mOnCompletionListener != null) {
	                    	LogManager.d("zj", "DLNAPlayer onCompletion , mCurrentPosition: " + mCurrentPosition);
	                        mOnCompletionListener.onCompletion(DLNAPlayer.this);
	                        setPlayState(5);
	                    }
	                    mWait2NextEpisode = false;
                	} else {
                    	mStopStatusCount ++;
                	}
                    
                } else {
                    if("TRANSITIONING".equals(status)) {
                        setPlayState(1);
                    } else if("PLAYING".equals(status)) {
                        setPlayState(4);
                    } else if("PAUSED_PLAYBACK".equals(status)) {
                        setPlayState(3);
                    }
                    mStopStatusCount = 0;
                }
                
                // Example: three STOPPED reports in a row with no near-end flag raise the count to
                // 3, which exceeds 2, so the state is forced to 0. Any other status in between
                // resets the count.
                if(mStopStatusCount > MAX_STOP_COUNT) {//处于STOP状态次数超过最大值，播放器手动置为STOP状态
                	setPlayState(0);
                }
                
			} else if(msg.what == 3) {//更新播放进度
                // The payload is "position;duration", e.g. "61000;3600000". The second field
                // replaces mDuration only while the controller reports MP4 playback; otherwise the
                // constructor's duration stays.
                String[] info = ((String)msg.obj).split(";");
                mCurrentPosition = Integer.parseInt(info[0]);
                if (mControl.isPlayingMp4()) {
                    mDuration = Integer.parseInt(info[1]);
                }
			} else if(msg.what == 4) {//更新音量
				// Reports from the device overwrite mVolume; getVolume returns the last one
				// received.
				mVolume = (Integer)msg.obj;
			}
		}
	};
	
	public DLNAPlayer(int sid, String title, int duration) {
        super();
		this.setType(2);
		// init runs before the fields are assigned. It only fetches the shared controller and
		// registers this player's handler with it.
		init();
		mSid = sid;
		mTitle = title;
		mDuration = duration;
	}

	private void init() {
		mControl = DLNAPlayerController.getInstance();
		mControl.setHandle(mListenerHandler);
	}

	@Override
	public void play(String path, int startPos, int videoType, boolean isLiving, int officialPushType) throws IllegalArgumentException, IllegalStateException, IOException {
		// mSid is sent as a string id along with the title, path and start position. The near-end
		// flag is cleared so that a flag left over from the previous episode cannot complete the
		// new one on its first STOPPED report.
		DLNAPlayerController.RemotePlayData playData = new DLNAPlayerController.RemotePlayData(String.valueOf(mSid), mTitle, path, startPos);
        mControl.sendCommand(DLNAPlayerController.DLNACommand.PLAY, playData);
        mCurrentPosition = startPos;
        mWait2NextEpisode = false;
        setPlayState(1);
	}

	@Override
	public void start() throws IllegalStateException {
		mControl.sendCommand(DLNAPlayerController.DLNACommand.RESUME, null); //恢复播放
		setPlayState(4);
	}

	@Override
	public void stop() throws IllegalStateException {
		mControl.sendCommand(DLNAPlayerController.DLNACommand.STOP, null); 
		setPlayState(0);
	}

	@Override
	public void pause() throws IllegalStateException {
		mControl.sendCommand(DLNAPlayerController.DLNACommand.PAUSE, null);
		setPlayState(3);
	}

	@Override
	public void reset() {

	}

	@Override
	public void setAudioStreamType(int streamtype) {

	}

	@Override
	public void setDataSource(String path, int startPos, int videoType, int officialPushType) throws IOException, IllegalArgumentException, IllegalStateException {
		
	}

	@Override
	public void seekTo(int msec) throws IllegalStateException {//移动播放位置
        LogManager.d("zj", "DLNAPlayer seekTo msec : " + msec);
        // The new position is stored at once and queued progress reports are dropped before and
        // after the SEEK, so an older position cannot overwrite it. Clearing the flag keeps a seek
        // back from near the end from counting as completion.
        mListenerHandler.removeMessages(3);//清空已有的进度消息
        mCurrentPosition = msec;
        mWait2NextEpisode = false;
		mControl.sendCommand(DLNAPlayerController.DLNACommand.SEEK, msec);
        mListenerHandler.removeMessages(3);
	}

	@Override
	public void prepare(int sec) throws IOException, IllegalStateException {
		// The renderer has no prepare step; play() sends PLAY directly, so both prepare calls
		// always throw.
		throw new IllegalStateException("not support prepare()");
	}

	@Override
	public void prepareAsync(int sec) throws IllegalStateException {
		throw new IllegalStateException("not support prepareAsync()");
	}

	@Override
	public int getCurrentPosition() {

        //接近结尾时标记等待播放下一集
        if (mCurrentPosition > getDuration() - 25000 && mCurrentPosition != 0) {//25秒之内即为播放结束
            mWait2NextEpisode = true;
        }

		return mCurrentPosition;
	}

	@Override
	public int getDuration() {
		return mDuration;
	}

	@Override
	public int setPlayRate(int rate) {
		return 0;
	}

	@Override
	public void setVolume(Float left, Float right) {
		mListenerHandler.removeMessages(4);
		// Only the left value is sent, cut to an int. Queued volume reports are cleared on both
		// sides of the command.
		mControl.sendCommand(DLNAPlayerController.DLNACommand.VOLUMN, left.intValue()); 
		mListenerHandler.removeMessages(4);
	}
	
	@Override
	public int getVolume() {
		return mVolume;
	}

	@Override
	public void setAutoPlay(boolean autoPlay) {
		super.setAutoPlay(autoPlay);
	}

	@Override
	public boolean isAutoPlay() {
		return super.isAutoPlay();
	}

	@Override
	public void setMode(int mode) {
		super.setMode(mode);
	}

	@Override
	public int getVideoWidth() {
		return 0;
	}

	@Override
	public int getVideoHeight() {
		return 0;
	}

	@Override
	public void setDisplay(SurfaceHolder holder) {

	}

	@Override
	public void setScreenOnWhilePlaying(boolean screenOn) {

	}

	@Override
	public void release() {
		// Releases the controller instance shared through DLNAPlayerController.getInstance.
		mControl.release();
	}

	@Override
	public int getCurrentSpeed() {
		return 0;
	}

}
