/*
 * Wraps Android's MediaPlayer behind the BasePlayer API and tracks its life cycle with numbered
 * play states. play records the request; in mode 0 it builds a SystemVideoView whose surface
 * callback calls startPlay once the surface exists, and in any other mode startPlay runs at once.
 * startPlay creates a fresh MediaPlayer, wires the inner listeners, sets the source and prepares
 * it either blocking or asynchronously. onPrepared then collects audio track indices and either
 * seeks to the requested start position or starts playback. Completion and errors reset the player
 * before forwarding to the outer listeners, and a Handler retries a refused async prepare and
 * reports a prepare timeout.
 */
package com.valsaro.base.player;

import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import com.cybenia.tv.vod.lib.log.AppLogger;
import com.valsaro.base.log.LogManager;
import com.valsaro.base.log.SdkLogger;
import com.valsaro.base.utils.AppContext;
import com.valsaro.base.widget.SystemVideoView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 系统播放器封装类
 * @see BasePlayer
 * */
public class SystemPlayer extends BasePlayer implements MediaPlayer.OnInfoListener {

    private static final String TAG = "SystemPlayer";
    /**
     * Delay in milliseconds, 10 s, between scheduling the timeout message and checking whether the
     * player is still preparing.
     */
    private static final int PREPARE_ASYNC_TIME_OUT = 10000;
    private static final int MSG_PREPARE_ASYNC_TIME_OUT = 20001;
    private static final int MSG_DELAY_PREPARE = 20002;
    /**
     * Interval in milliseconds between retries of a refused async prepare.
     */
    private static final int DELAY_TIME = 1000;

    private MediaPlayer mMediaPlayer;
    private SystemVideoView mVideoView;
    /**
     * Start position in milliseconds taken from setDataSource; onPrepared uses it once and clears
     * it to 0.
     */
    private int mStartPos = 0;

    /**
     * Holds positions in the getTrackInfo array, not audio ordinals; onPrepared fills it and
     * selectAudioTrack checks requests against it.
     */
    private List<Integer> mAudioTrackIndexList = new ArrayList<Integer>();

    /**
     * Built without a Looper argument, so it binds to the looper of the thread that constructs
     * this player, and both messages are handled on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_PREPARE_ASYNC_TIME_OUT:
                    prepareAsyncTimeOutMonitor();
                    break;
                case MSG_DELAY_PREPARE:
                    LogManager.d(TAG, "MSG_DELAY_PREPARE");
                    // Reposts itself every DELAY_TIME until a data source has been set; the loop
                    // ends only when the flag turns true or release clears all messages.
                    if (!mIsDataSeted) {
                        sendEmptyMessageDelayed(MSG_DELAY_PREPARE, DELAY_TIME);
                    } else {
                        try {
                            LogManager.d(TAG, "MSG_DELAY_PREPARE prepare");
                            mMediaPlayer.prepareAsync();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                            // A second refusal ends the retry loop: playerError resets the player
                            // and reports an error instead of queuing another attempt.
                            playerError();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Removing any pending timeout first keeps at most one queued, so the check always measures
     * from the latest call.
     */
    private void startPrepareAsyncTimeOutMonitor() {
        LogManager.d(TAG, "startPrepareAsyncTimeOutMonitor");
        removeTimeOutMessage();
        handler.sendEmptyMessageDelayed(MSG_PREPARE_ASYNC_TIME_OUT, PREPARE_ASYNC_TIME_OUT);
    }

    private void removeTimeOutMessage() {
        if (handler.hasMessages(MSG_PREPARE_ASYNC_TIME_OUT)) {
            LogManager.d(TAG, "remove MSG_PREPARE_ASYNC_TIME_OUT message");
            handler.removeMessages(MSG_PREPARE_ASYNC_TIME_OUT);
        }
    }

    /**
     * Runs when the timeout elapses; it reports an error only if the player is still preparing,
     * and otherwise does nothing.
     */
    private void prepareAsyncTimeOutMonitor() {
        LogManager.d(TAG, "prepareAsyncTimeOutMonitor :: isPreparing() : " + isPreparing());
        if (isPreparing()) {
            LogManager.e(TAG, "prepareAsyncTimeOutMonitor, playerError! ");
            playerError();
        }
    }

    /**
     * Set by stop and reset, cleared by setDataSource; while true, getDuration returns 0 without
     * asking the MediaPlayer.
     */
    boolean mIsReseted = false;
    final MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        public void onPrepared(MediaPlayer player) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                try {
                    // Clearing first stops indices from a previous source lingering. Example:
                    // tracks [video, audio, audio] leave the list as [1, 2].
                    mAudioTrackIndexList.clear();
                    MediaPlayer.TrackInfo[] trackInfos = mMediaPlayer.getTrackInfo();
                    if (trackInfos != null) {
                        AppLogger.e("trackInfo length = " + trackInfos.length);
                    } else {
                        AppLogger.e("trackInfo is null ");
                    }
                    for (int i = 0; i < trackInfos.length; i++) {
                        if (trackInfos[i].getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                            mAudioTrackIndexList.add(i);
                            AppLogger.e("trackInfo is index =  " + i + trackInfos[i]);
                        }
                    }
                } catch (Exception e) {
                    AppLogger.e(e.getMessage());
                    e.printStackTrace();
                }
            }

            // State 2 is set before the outer listener runs, so that listener already sees the
            // player as prepared.
            setPlayState(2);
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(SystemPlayer.this);
            }
            LogManager.d(TAG, "onPrepared, autoPlay:" + mAutoPlay);

            if (mAutoPlay) {
                // With a saved start position the seek replaces the start call on this path, and
                // seekCompleteListener later sets state 2. Clearing mStartPos stops a later
                // prepare from seeking to the same place again.
                if (mStartPos > 0) {
                    int pos = mStartPos;
                    seekTo(pos);
                    mStartPos = 0;
                    return;
                }
                start();
            } else {
                // Without auto play the player is left in state 3, the same state pause sets.
                setPlayState(3);
            }

        }
    };

    final MediaPlayer.OnCompletionListener completeListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer player) {
            LogManager.d(TAG, "onCompletion");
            if (mVideoView != null) {
                // Shrinks the surface to 1x1 before the player is reset.
                mVideoView.getHolder().setFixedSize(1, 1);
            }
            // reset sets state 0 and turns auto play back on, so the outer onCompletion runs while
            // the state is 0; state 5 is set only after it returns.
            reset();
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(SystemPlayer.this);
            }
            setPlayState(5);
        }
    };

    final MediaPlayer.OnBufferingUpdateListener bufferUpdateListener =
            new MediaPlayer.OnBufferingUpdateListener() {

        public void onBufferingUpdate(MediaPlayer player, int percent) {
            LogManager.d(TAG, "onBufferingUpdate, percent:" + percent);
        }
    };

    final MediaPlayer.OnSeekCompleteListener seekCompleteListener =
            new MediaPlayer.OnSeekCompleteListener() {

        public void onSeekComplete(MediaPlayer player) {
            LogManager.d(TAG, "onSeekComplete");
            setPlayState(2);
            if (mOnSeekCompleteListener != null) {
                mOnSeekCompleteListener.onSeekComplete(SystemPlayer.this);
            }
        }
    };

    final MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener =
            new MediaPlayer.OnVideoSizeChangedListener() {

        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            LogManager.d(TAG, "onVideoSizeChanged, width:" + width
                    + ", height:" + height);
            if (mVideoView != null) {
                mVideoView.onVideoSizeChanged(SystemPlayer.this, width, height);
            }
            if (mOnVideoSizeChangedListener != null) {
                mOnVideoSizeChangedListener.onVideoSizeChanged(SystemPlayer.this,
                        width, height);
            }
        }
    };


    final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        public boolean onError(MediaPlayer player, int what, int extra) {
            LogManager.d(TAG, "onError, what:" + what + ", extra:" + extra);
            // Defaults to true when no outer listener is set. Under the MediaPlayer contract,
            // returning true marks the error as handled, so OnCompletionListener is not called
            // afterwards. Reset runs first, so the outer listener sees state 0.
            boolean ret = true;
            reset();
            if (mOnErrorListener != null) {
                ret =  mOnErrorListener.onError(SystemPlayer.this, what, extra);
            }
            return ret;
        }
    };

    /**
     * Guards the MSG_DELAY_PREPARE loop; setDataSource sets it true only after
     * MediaPlayer.setDataSource returns.
     */
    boolean mIsDataSeted = false;

    /**
     * 系统播放器构造方法
     * */
    public SystemPlayer() {
        super();
        setType(0);
    }


    /**
     * Each call creates a new MediaPlayer and registers every inner listener on it; this class
     * itself serves as the info listener.
     */
    private void init() {
        SdkLogger.d("initSystemPlayer");
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnBufferingUpdateListener(bufferUpdateListener);
        mMediaPlayer.setOnCompletionListener(completeListener);
        mMediaPlayer.setOnErrorListener(errorListener);
        mMediaPlayer.setOnPreparedListener(preparedListener);
        mMediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
        mMediaPlayer.setOnVideoSizeChangedListener(videoSizeChangedListener);
        mMediaPlayer.setOnInfoListener(this);
    }

    /**
     * No null check, so this must follow init; the same holds for setScreenOnWhilePlaying,
     * setAudioStreamType and setVolume.
     */
    public void setDisplay(SurfaceHolder sh) {
        mMediaPlayer.setDisplay(sh);
    }

    public void prepare(int sec) throws IOException, IllegalStateException{
        LogManager.d(TAG, "prepare, sec:" + sec);
        // The sec value is only logged; the start position travels through setDataSource instead.
        // State 1 is set before the blocking prepare, and onPrepared later moves it to 2.
        setPlayState(1);
        mMediaPlayer.prepare();
    }

    public void prepareAsync(int sec) throws IllegalStateException{
        LogManager.d(TAG, "prepareAsync, sec:" + sec);
        setPlayState(1);
        try {
            mMediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            // The IllegalStateException never reaches the caller: a MSG_DELAY_PREPARE is queued at
            // once, and the Handler retries the prepare there.
            handler.sendEmptyMessage(MSG_DELAY_PREPARE);
        }
    }

    public void start() throws IllegalStateException{
        LogManager.d(TAG, "start");
        // When already playing, only the state is set, so a repeated start does not call
        // MediaPlayer.start again.
        if (isPlaying()) {
            setPlayState(4);
        } else {
            mMediaPlayer.start();
            setPlayState(4);
        }

    }

    public void stop() {
        LogManager.d(TAG, "stop");
        if (checkIsNull()) {
            return;
        }
        try {
            // MediaPlayer.stop is skipped while preparing, but the reset still runs, so the player
            // always ends in state 0 with mIsReseted true unless reset throws.
            if (!isPreparing()) {
                mMediaPlayer.stop();
            }
            setPlayState(0);
            mMediaPlayer.reset();
            mIsReseted = true;
        } catch (IllegalStateException e) {
            LogManager.e(TAG, e.toString());
        }
    }


    public void pause() throws IllegalStateException{
        LogManager.d(TAG, "pause");
        // Does nothing unless playing, so pausing an idle or prepared player leaves its state
        // unchanged.
        if (isPlaying()) {
            mMediaPlayer.pause();
            setPlayState(3);
        }
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        mMediaPlayer.setScreenOnWhilePlaying(screenOn);
    }

    public int getVideoWidth() {
        return checkIsNull() ? 0 : mMediaPlayer.getVideoWidth();
    }

    public int getVideoHeight() {
        return checkIsNull() ? 0 : mMediaPlayer.getVideoHeight();
    }

    public void seekTo(int msec) throws IllegalStateException{
        LogManager.d(TAG, "seekTo, msec:" + msec);
        if (checkIsNull()) {
            return;
        }

        try {
            // Seeks are ignored in states 0, 1 and 5.
            if (isInPlaybackState()) {
                int position = msec;
                // Targets within 5 s of the end are pulled back to 29 s before it. Example:
                // duration 600000 and msec 598000 gives 598000 >= 595000, so the seek goes to
                // 571000; duration 20000 and msec 18000 gives max(0, -9000) = 0.
                if (getDuration() > 0 && msec >= getDuration() - 5000) {
                    position = Math.max(0, getDuration() - 29 * 1000);
                }
                mMediaPlayer.seekTo(position);
            }
        } catch (Exception e) {
            SdkLogger.w(e.getMessage());
        }

    }

    /**
     * Excludes state 0 from stop and reset, state 1 from the prepare calls, and state 5 from
     * completion.
     */
    private boolean isInPlaybackState() {
        return mMediaPlayer != null
                && getPlayState() != 5
                && getPlayState() != 0
                && getPlayState() != 1;
    }

    public void selectAudioTrack(int index) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            try {
                AppLogger.e("mAudioTrackIndexList.size() = " + mAudioTrackIndexList.size() + "/index=" + index);
                // An empty list skips the check, so any index is passed to selectTrack. With the
                // list [1, 2], index 0 is rejected with a warning and index 2 is selected.
                if (mAudioTrackIndexList.size()>0 &&!mAudioTrackIndexList.contains(index)) {
                    SdkLogger.w("invalid index,audioTrackCount=" + mAudioTrackIndexList.size());
                } else  {
                    mMediaPlayer.selectTrack(index);
                }
            } catch (Exception e) {
                SdkLogger.e("select error", e);
            }
        }

    }

    public int getCurrentPosition() {
        if (isPlaying() || isPaused() || isPrepared()) {
            int position = mMediaPlayer.getCurrentPosition();
            // A reported Integer.MAX_VALUE is returned as 0.
            return position == Integer.MAX_VALUE ? 0 : position;
        }
        return 0;
    }

    public int getDuration() {
        LogManager.d(TAG, "getDuration,state=" + getPlayState());
        try {
            // Returns 0 outside the playing, paused and prepared states, after a reset, or when
            // the call throws.
            if ((isPlaying() || isPaused() || isPrepared()) && !mIsReseted ) {
                return  mMediaPlayer.getDuration();
            }
        } catch (Exception e) {
            SdkLogger.w(e.getMessage());
        }
        return 0;
    }

    public void release() {

        // The player is released and nulled before the messages are cleared; removing every
        // Handler message keeps a pending retry or timeout from running after release.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        unRegisterListeners();
        setPlayState(0, false);
        removeTimeOutMessage();
        handler.removeCallbacksAndMessages(null);// 删除所有的消息
    }

    public void reset() {
        try {
            // Catching Exception also covers a null player after release, so the state reset and
            // auto-play flag below always apply.
            mMediaPlayer.reset();
            mIsReseted = true;
        } catch (Exception e) {
            LogManager.d(TAG, e.getMessage());
        }
        setAutoPlay(true);
        setPlayState(0, false);
        removeTimeOutMessage();
    }

    private boolean checkIsNull() {
        SdkLogger.d("check mediaPlayer is null:" + (mMediaPlayer == null));
        return mMediaPlayer == null;
    }

    /**
     * Resets first, then reports the fixed pair what 1, extra 888 to the outer error listener.
     */
    private void playerError() {
        reset();
        if (mOnErrorListener != null) {
            mOnErrorListener.onError(SystemPlayer.this, 1, 888);
        }
    }

    @Override
    public int getVolume() {
        return 0;
    }

    @Override
    public void setAudioStreamType(int streamtype) {
        mMediaPlayer.setAudioStreamType(streamtype);
    }

    @Override
    public void setDataSource(String path, int startPos, int videoType,
            int decodeType, int isDRM) throws IllegalArgumentException,
            IllegalStateException, IOException {
        LogManager.d(TAG, "path:" + path + ",startPos:" + startPos
                + ",videoType:" + videoType + ",decodeType:" + decodeType);
        LogManager.d(TAG, "path:"+path);
        // Cleared before the call, so if MediaPlayer.setDataSource throws, the flag stays false
        // and mIsReseted and mStartPos keep their old values.
        mIsDataSeted = false;// 刚设置data
        mMediaPlayer.setDataSource(path);
        LogManager.d(TAG, "already setdatasource");
        mIsReseted = false;
        mIsDataSeted = true;// 字段已经被设置了
        mStartPos = startPos;
    }

    @Override
    public void setVolume(Float l, Float r) {
        mMediaPlayer.setVolume(l, r);
    }

    private int mVideoType;
    private int mDecodeType;
    private int mStart;
    private boolean isAsync;
    private String mUri;
    private int isDRM;
    @Override
    public void play(String uri, int start, int videoType, boolean isAsync,
            int decodeType,int isDRM) throws IllegalArgumentException,
            IllegalStateException, IOException {
        this.mUri = uri;
        this.mStart = start;
        this.mVideoType = videoType;
        this.mDecodeType = decodeType;
        this.isAsync = isAsync;

        // Tells surfaceCreated to begin playback; surfaceDestroyed clears it, so a re-created
        // surface starts nothing until play is called again.
        needStart = true;// 设置surface时开始

        if (mMode == 0) {
            // In mode 0 no playback starts here: the view is handed to the outer listener to be
            // added to the page, and startPlay waits for surfaceCreated.
            SystemVideoView videoView = new SystemVideoView(AppContext.getContext());
            videoView.getHolder().addCallback(mSHCallback);
            videoView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            mVideoView = videoView;
            // 回调通知业务层把视图添加到页面上
            if (mOnVideoViewBuildListener != null) {
                mOnVideoViewBuildListener.onBuild(videoView);
            }
        } else {
            // Other modes start at once without a view, and startPlay then skips setDisplay.
            startPlay();
        }
    }

    private boolean needStart = false;
    private SurfaceHolder.Callback mSHCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            LogManager.d(TAG, "surfaceDestroyed");
            // Stores the position in mStart, the value startPlay passes to setDataSource as the
            // start position.
            mStart = getCurrentPosition();// 保存当前播放的位置
            // 释放surface
            holder = mVideoView.getHolder();
            // The holder is taken from mVideoView, set to zero size and painted black before the
            // player is released.
            holder.setFixedSize(0, 0);
            try {
                Canvas canvas = holder.lockCanvas();
                if (canvas != null) {
                    canvas.drawColor(Color.BLACK);
                    holder.unlockCanvasAndPost(canvas);
                }
            } catch (SurfaceHolder.BadSurfaceTypeException e) {
                LogManager.d(TAG, e.toString());
            }
            release();
            needStart = false;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            LogManager.d(TAG, "surfaceCreated");
            if (needStart) {
                startPlay();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int w,
                int h) {
            LogManager.d(TAG, "surfaceChanged, width:" + w
                    + ", height:" + h);
            try {
                // Only a few manufacturer and model pairs re-attach the display to the changed
                // holder; on any other device surfaceChanged only logs. An IllegalStateException
                // ends the callback silently.
                if (Build.MANUFACTURER.startsWith("Hisense")) {
                    if (Build.MODEL.equals("VIDAA_TV") || Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        SdkLogger.i("To fit surfaceChanged for Hisense device ");
                    }

                    if (mMediaPlayer != null && holder != null) {
                        mMediaPlayer.setDisplay(holder);
                    }
                } else if (Build.MANUFACTURER.startsWith("Konka")&& Build.MODEL.endsWith("2992")) {// 康佳2992
                    SdkLogger.i("To fit surfaceChanged for Konka device ");
                    if (mMediaPlayer != null && holder != null) {
                        mMediaPlayer.setDisplay(holder);
                    }
                } else if (Build.MANUFACTURER.startsWith("Skyworth")
                        && Build.MODEL.endsWith("9R10_E690U")) {
                    SdkLogger.i("To fit surfaceChanged for Skyworth device ");
                    if (mMediaPlayer != null && holder != null) {
                        mMediaPlayer.setDisplay(holder);
                    }
                }
            } catch (IllegalStateException e) {
                return;
            }
        }
    };

    void startPlay() {
        boolean isSuccess = false;
        // Every call builds a new MediaPlayer through init before the source is set.
        init();
        try {
            setDataSource(mUri, mStart, mVideoType, mDecodeType,isDRM);
            if (mMode == 0) {
                setDisplay(mVideoView.getHolder());
            }
            setAudioStreamType(AudioManager.STREAM_MUSIC);
            setScreenOnWhilePlaying(true);
            if (isAsync) {
                // mStart only reaches the prepare methods for logging; the seek to it happens in
                // onPrepared through mStartPos.
                prepareAsync(mStart);
            } else {
                prepare(mStart);
            }
            isSuccess = true;
        } catch (IllegalArgumentException e) {
            SdkLogger.e(e.toString(), e);
        } catch (IllegalStateException e) {
            SdkLogger.e(e.toString(), e);
        } catch (IOException e) {
            SdkLogger.e(e.toString(), e);
        }
        // Any of the three caught exceptions leaves isSuccess false, which resets the player and
        // reports what 0, extra 0.
        if (!isSuccess) {
            reset();
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(this, 0, 0);
            }
        }
    }

    @Override
    public int setPlayRate(int rate) {
        // 系统播放器不支持快慢播放
        return 0;
    }

    @Override
    public int getCurrentSpeed() {
        // 系统播放器不支持快慢播放
        return 0;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        LogManager.i(TAG, "onInfo jni_java onInfo what:" + what + " extra:" + extra);
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                // Buffering start forwards extra as the buffered value, and buffering end reports
                // 100 only in the playing, paused or prepared states.
                if (mOnBufferedListener != null) {
                    mOnBufferedListener.onBuffered(this, extra);
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                if ((isPlaying()||isPaused()||isPrepared())&& mOnBufferedListener != null) {
                    mOnBufferedListener.onBuffered(SystemPlayer.this, 100);
                }
                break;
            case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                LogManager.d(TAG, "[onInfo]duration:" + mp.getDuration());
                break;

            default:
                break;
        }
        // Returns false for every info code, including those handled above.
        return false;
        
    }

}
