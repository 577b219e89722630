/*
 * Base for player wrappers, keeping a play state, an auto-play flag, a mode, a type code and a set
 * of callback listeners, while subclasses supply the playback methods. The state is read and
 * written under one lock, and a change can be reported to the state listener. The is* helpers each
 * compare one snapshot of the state with one constant. Listeners are plain fields that subclasses
 * invoke; unRegisterListeners clears most of them.
 */
package com.valsaro.base.player;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.SurfaceHolder;

import com.valsaro.base.widget.VideoView;

import java.io.IOException;

public abstract class BasePlayer {

    private static final String TAG = "BasePlayer";

    public static final String SCENE_CURRENT_POSITION = "current_position";//断点位置

    /* module 模块 */
    public static final int TYPE_SYSTEM = 0;
    /**
     * Type codes stored in mType through setType; only subclasses can set it.
     */
    public static final int TYPE_SOHU = 1;
    public static final int TYPE_DLNA = 2;

    private int mType;// 对应上面module

    /**
     * Subclasses read these fields directly to deliver events; each stays null until its setter is
     * called.
     */
    protected OnStateChangedListener mOnStateChangedListener;
    protected OnPreparedListener mOnPreparedListener;
    protected OnCompletionListener mOnCompletionListener;
    protected OnBufferedListener mOnBufferedListener;
    protected OnSeekCompleteListener mOnSeekCompleteListener;
    protected OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    protected OnErrorListener mOnErrorListener;

    protected OnRenderVideoFrameLisener mOnRenderVideoFrameLisener; // gpu rendering
    protected OnCatonAnalysisListener mOnCatonAnalysisListener; // caton analysis
    protected OnDecodeTypeChangeListener mDecodeTypeChangeListener; // dynamic decode type
    protected OnVideoViewBuildListener mOnVideoViewBuildListener;
    /* Player Mode */
    public static final int MODE_VIDEO = 0; // video
    /**
     * Read by subclasses through mMode; video is the default.
     */
    public static final int MODE_AUDIO = 1; // audio
    protected int mMode = MODE_VIDEO;

    /**
     * States compared only by equality, so their order carries no meaning; stopped is the starting
     * state.
     */
    public static final int STATE_STOPPED = 0x0; // 播放停止状态，
    public static final int STATE_PREPARING = 0x1; // 等待缓冲状态
    public static final int STATE_PREPARED = 0x2; // 缓冲完成状态
    public static final int STATE_PAUSED = 0x3; // 暂停状态
    public static final int STATE_PLAYING = 0x4; // 播放状态
    public static final int STATE_COMPLETED = 0x5; // 播放完毕状态

    /**
     * Guards mPlayState so a read and the swap in setPlayState see a consistent value across
     * threads.
     */
    private final Object mPlayStateLock = new Object(); // 播放状态锁
    private int mPlayState = STATE_STOPPED;

    /**
     * Defaults to true, so playback begins after prepare unless setAutoPlay(false) is called
     * first.
     */
    protected boolean mAutoPlay = true; // prepare 时是否自动播放

    public int getType() {
        return mType;
    }

    protected void setType(int type) {
        mType = type;
    }

    public int getPlayState() {
        // Locking here pairs with the write in setPlayState, so a reader on another thread sees
        // the latest state.
        synchronized (mPlayStateLock) {
            return mPlayState;
        }
    }

    /**
     * 请不要主动维护播放状态
     *
     * @param state
     */
    public void setPlayState(int state) {
        // Always notifies, but only if the state actually changes.
        setPlayState(state, true);
    }

    public void setPlayState(int state, boolean isNotify) {
        int preState;
        synchronized (mPlayStateLock) {
            // The old state is taken in the same locked step as the write, so the comparison below
            // uses the value this call replaced.
            preState = mPlayState;
            mPlayState = state;
        }
        // The listener runs outside the lock, so other threads reading the state are not held
        // while the callback works. Example: from playing (4), setPlayState(3) reports 3; a second
        // setPlayState(3) finds preState 3 and reports nothing.
        if (isNotify) {
            if (preState != state && mOnStateChangedListener != null) {
                mOnStateChangedListener.onStateChanged(this, mPlayState);
            }
        }
    }

    public boolean isPlaying() {
        // Each helper reads the state once, so two calls in a row may see different states if
        // another thread changes it between them.
        return (getPlayState() == STATE_PLAYING);
    }

    public boolean isPreparing() {
        return (getPlayState() == STATE_PREPARING);
    }

    public boolean isPrepared() {
        return (getPlayState() == STATE_PREPARED);
    }

    public boolean isPaused() {
        return (getPlayState() == STATE_PAUSED);
    }

    public boolean isStopped() {
        return (getPlayState() == STATE_STOPPED);
    }

    public boolean isComplete() {
        return (getPlayState() == STATE_COMPLETED);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.mAutoPlay = autoPlay;
    }

    public boolean isAutoPlay() {
        return mAutoPlay;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setOnStateChangedListener(OnStateChangedListener onVideoViewStateChangedListener) {
        this.mOnStateChangedListener = onVideoViewStateChangedListener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.mOnCompletionListener = listener;
    }

    public void setOnBufferedListener(OnBufferedListener listener) {
        this.mOnBufferedListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        this.mOnSeekCompleteListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.mOnVideoSizeChangedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.mOnErrorListener = listener;
    }

    public void setOnRenderVideoFrameLisener(OnRenderVideoFrameLisener listener) {
        this.mOnRenderVideoFrameLisener = listener;
    }

    public void setOnCatonAnalysisListener(OnCatonAnalysisListener listener) {
        this.mOnCatonAnalysisListener = listener;
    }

    public void setOnDecodeTypeChangeListener(OnDecodeTypeChangeListener listener) {
        this.mDecodeTypeChangeListener = listener;
    }

    public void setOnVideoViewBuildListener(OnVideoViewBuildListener listener) {
        this.mOnVideoViewBuildListener = listener;
    }

    /**
     * Clears eight listeners; the state-changed, decode-type and view-build listeners stay set.
     */
    protected void unRegisterListeners() {
        mOnBufferedListener = null;
        mOnCatonAnalysisListener = null;
        mOnCompletionListener = null;
        mOnErrorListener = null;
        mOnPreparedListener = null;
        mOnRenderVideoFrameLisener = null;
        mOnSeekCompleteListener = null;
        mOnVideoSizeChangedListener = null;
    }

    /**
     * Both prepare variants take a play rate; whether playback starts afterwards follows
     * mAutoPlay.
     */
    public abstract void prepare(int playRate) throws IOException, IllegalStateException;

    public abstract void prepareAsync(int playRate) throws IllegalStateException;

    public abstract void setVolume(Float volumeLeft, Float volumeRight);

    public abstract void setAudioStreamType(int streamType);

    /**
     * The URI, start position, decode type and video size are handed over together in one call.
     */
    public abstract void setDataSource(String uri, int position, int decodeType, int width, int height) throws IOException, IllegalArgumentException, IllegalStateException;

    public abstract void setDisplay(SurfaceHolder surfaceHolder);

    public abstract void setScreenOnWhilePlaying(boolean screenOn);

    /**
     * Combines source, start position, decode type, local flag, play rate and total duration into
     * one start request.
     */
    public abstract void play(String uri, int position, int decodeType, boolean isLocal, int playRate, int totalDur) throws IllegalArgumentException, IllegalStateException, IOException;

    public abstract void start() throws IllegalStateException;

    public abstract void pause() throws IllegalStateException;

    public abstract void stop() throws IllegalStateException;

    public abstract void seekTo(int msc) throws IllegalStateException;

    public abstract int getDuration();

    public abstract int getCurrentPosition();

    public abstract int getVideoWidth();

    public abstract int getVideoHeight();

    public abstract void reset();

    public abstract void release();

    public abstract int getVolume();

    /**
     * Returns an int whose meaning is left to each subclass.
     */
    public abstract int setPlayRate(int playRate);

    public abstract int getCurrentSpeed();

    public abstract void selectAudioTrack(int trackPosition);

    public interface OnStateChangedListener {

        /**
         * Receives the state read after the change, not the previous one.
         */
        public void onStateChanged(BasePlayer mediaPlayer, int playerState);

    }

    public interface OnPreparedListener {

        public void onPrepared(BasePlayer mediaPlayer);
    }

    public interface OnCompletionListener {

        public void onCompletion(BasePlayer mediaPlayer);
    }

    public interface OnBufferedListener {

        public void onBuffered(BasePlayer mediaPlayer, int percent);
    }

    public interface OnSeekCompleteListener {

        public void onSeekComplete(BasePlayer mediaPlayer);
    }

    public interface OnVideoSizeChangedListener {

        public void onVideoSizeChanged(BasePlayer mediaPlayer, int width, int height);
    }

    public interface OnErrorListener {

        /**
         * Returns a boolean that subclasses may use to decide whether the error was handled.
         */
        public boolean onError(BasePlayer mediaPlayer, int what, int extra);
    }

    public interface OnRenderVideoFrameLisener {

        public void onRenderVideoFrame(Bitmap bitmap, Rect rect);
    }

    public interface OnCatonAnalysisListener {

        public void onReportCatonInfo(String info);
    }

    public interface OnDecodeTypeChangeListener {

        public void onDecodeTypeChange(int decodeType);
    }

    public interface OnVideoViewBuildListener {

        public void onBuild(VideoView videoView);
    }

}
