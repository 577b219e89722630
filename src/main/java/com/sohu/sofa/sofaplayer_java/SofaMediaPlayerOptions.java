/*
 * Holds the configuration a media player reads: switches for audio, video, seeking, buffering,
 * rendering, hardware decoding and networking, plus a few numeric limits. Every field gets its
 * starting value from defaultInitOptions, which the constructor runs, so a fresh instance is
 * already fully configured. Callers then change single fields through setters. Most setters return
 * the same instance so calls can be chained, while seven return void and end a chain. Only the
 * auto-rotate setter adjusts its input; the rest store what they are given unchecked, so range and
 * consistency rules are left to whatever reads the getters.
 */
package com.sohu.sofa.sofaplayer_java;

import android.os.Build;

public class SofaMediaPlayerOptions {
    /**
     * setRenderType does not check its argument against these three constants, so any int can be
     * stored; RENDER_TYPE_NORMAL is the value set by defaultInitOptions.
     */
    public static final int RENDER_TYPE_NORMAL = 1;
    public static final int RENDER_TYPE_MONO = 100;
    public static final int RENDER_TYPE_ALPHA = 200;
    /**
     * Numerically equal to the matching android.media.AudioManager STREAM_* constants (voice call
     * 0 through notification 5); STREAM_TYPE_MUSIC (3) is the default, and setAudioTrackStreamType
     * stores any int without checking it.
     */
    public static final int STREAM_TYPE_VOICE_CALL = 0;
    public static final int STREAM_TYPE_SYSTEM = 1;
    public static final int STREAM_TYPE_RING = 2;
    public static final int STREAM_TYPE_MUSIC = 3;
    public static final int STREAM_TYPE_ALARM = 4;
    public static final int STREAM_TYPE_NOTIFICATION = 5;

    /**
     * defaultInitOptions also sets this to false, and the constructor runs it straight away, so
     * this initializer has no separate observable effect.
     */
    private boolean enableFastSmoothChangeResolution = false;

    private boolean videoDisable;
    private boolean audioDisable;
    private boolean mute;
    private boolean blind;

    private boolean fsr;

    private boolean startOnPrepared;

    /**
     * Defaults to 0; setLoop stores the value unchecked, so negative counts reach whatever reads
     * getLoop.
     */
    private int loop;
    /**
     * Defaults to 2 and is stored unchecked by setFrameDrop.
     */
    private int frameDrop;

    private boolean enableAccurateSeek;
    private boolean allowAccurateSeekOptimizer;
    private boolean enableSeekForceFlush;
    private boolean enableSoundTouch;
    private boolean enableSonic;
    private boolean enableCronet;
    private boolean allowStartTimeOptimizer;
    private boolean keepLastVideoGop;
    private int maxBufferSize;

    private int renderType;
    private float renderRatio;
    private float renderFov;

    private boolean autoSwitchSoftDecoder;
    private boolean autoTryRecoverPlayError;
    private boolean mediacodecOffScreen;
    private boolean mediacodecSync;
    private boolean mediacodecHandleResolutionChange;
    private boolean mediacodecAllVideos;
    private boolean mediacodecAVC;
    private boolean mediacodecHEVC;
    private boolean mediacodecMPEG2;
    private boolean mediacodecMPEG4;
    private boolean mediacodecAutoRotate;
    /**
     * Defaults to 0f; setVolumeFactor accepts any float, including negative values or NaN.
     */
    private float volumeFactor;
    private int audioTrackStreamType;
    private boolean enableAdaptiveBitrate;

    private boolean enableHttpPersistent;

    private boolean enablePreRender;

    /**
     * Defaults to 30, and minBufferSecond defaults to 15. Neither setter enforces min <= max, so a
     * caller can store an inverted pair.
     */
    private int maxBufferSecond;

    private int minBufferSecond;

    /**
     * Defaults to 1800 and is set unchecked, so zero or negative values pass through.
     */
    private int m3u8CacheTimeout;

    private boolean enableGzip;

    /**
     * Runs defaultInitOptions on the new instance, so the plain constructor already yields the
     * same values as defaultOptions().
     */
    public SofaMediaPlayerOptions() {
        defaultInitOptions(this);
    }

    /**
     * Writes a default into every field of the given instance, overwriting anything set before. It
     * is static and takes the instance as a parameter, so both the constructor and defaultOptions
     * call it. A null argument throws NullPointerException on the first assignment.
     */
    private static void defaultInitOptions(SofaMediaPlayerOptions options) {
        options.videoDisable = false;
        options.audioDisable = false;
        options.mute = false;
        options.blind = false;
        options.startOnPrepared = true;
        options.loop = 0;
        options.frameDrop = 2;
        options.enableAccurateSeek = true;
        options.allowAccurateSeekOptimizer = false;
        options.enableSeekForceFlush = false;
        options.enableSoundTouch = false;
        options.enableSonic = true;
        options.enableCronet = false;
        options.allowStartTimeOptimizer = true;
        options.keepLastVideoGop = true;
        // 15 * 1024 * 1024 is evaluated in int arithmetic to 15,728,640, well below
        // Integer.MAX_VALUE, so it cannot overflow.
        options.maxBufferSize = 15 * 1024 * 1024;

        options.renderType = RENDER_TYPE_NORMAL;
        options.renderRatio = 1.0f;
        options.renderFov = 1.571f;

        options.autoSwitchSoftDecoder = true;
        options.autoTryRecoverPlayError = true;
        options.mediacodecOffScreen = false;
        options.mediacodecSync = false;
        options.mediacodecHandleResolutionChange = false;
        options.mediacodecAllVideos = true;
        options.mediacodecAVC = false;
        options.mediacodecHEVC = false;
        options.mediacodecMPEG2 = false;
        options.mediacodecMPEG4 = false;
        options.mediacodecAutoRotate = false;
        options.volumeFactor = 0f;
        options.audioTrackStreamType = STREAM_TYPE_MUSIC;
        options.enableAdaptiveBitrate = false;
        options.enableFastSmoothChangeResolution = false;
        options.fsr = false;
        options.enableHttpPersistent = true;
        options.enablePreRender = false;
        // These defaults keep minBufferSecond (15) below maxBufferSecond (30); later setters do
        // not preserve that order.
        options.maxBufferSecond = 30;
        options.minBufferSecond = 15;
        options.m3u8CacheTimeout = 1800;
        options.enableGzip = false;
    }

    /**
     * The constructor has already applied the defaults, so the second defaultInitOptions call
     * writes the same values again. The result therefore equals a plain new
     * SofaMediaPlayerOptions().
     */
    public static SofaMediaPlayerOptions defaultOptions() {
        SofaMediaPlayerOptions options = new SofaMediaPlayerOptions();
        defaultInitOptions(options);
        return options;
    }

    /**
     * Getters return the stored field directly; nothing is computed or validated on read.
     */
    public int getAudioTrackStreamType() {
        return audioTrackStreamType;
    }

    public int getFrameDrop() {
        return frameDrop;
    }

    public int getLoop() {
        return loop;
    }

    public int getM3u8CacheTimeout() {
        return m3u8CacheTimeout;
    }

    public int getMaxBufferSecond() {
        return maxBufferSecond;
    }

    public int getMaxBufferSize() {
        return maxBufferSize;
    }

    public int getMinBufferSecond() {
        return minBufferSecond;
    }

    public float getRenderFov() {
        return renderFov;
    }

    public float getRenderRatio() {
        return renderRatio;
    }

    public int getRenderType() {
        return renderType;
    }

    public float getVolumeFactor() {
        return volumeFactor;
    }

    public boolean isAllowAccurateSeekOptimizer() {
        return allowAccurateSeekOptimizer;
    }

    public boolean isAllowStartTimeOptimizer() {
        return allowStartTimeOptimizer;
    }

    public boolean isAudioDisable() {
        return audioDisable;
    }

    public boolean isAutoSwitchSoftDecoder() {
        return autoSwitchSoftDecoder;
    }

    public boolean isAutoTryRecoverPlayError() {
        return autoTryRecoverPlayError;
    }

    public boolean isBlind() {
        return blind;
    }

    public boolean isEnableAccurateSeek() {
        return enableAccurateSeek;
    }

    public boolean isEnableAdaptiveBitrate() {
        return enableAdaptiveBitrate;
    }

    public boolean isEnableCronet() {
        return enableCronet;
    }

    public boolean isEnableFastSmoothChangeResolution() {
        return enableFastSmoothChangeResolution;
    }

    public boolean isEnableGzip() {
        return enableGzip;
    }

    public boolean isEnableHttpPersistent() {
        return enableHttpPersistent;
    }

    public boolean isEnablePreRender() {
        return enablePreRender;
    }

    public boolean isEnableSeekForceFlush() {
        return enableSeekForceFlush;
    }

    public boolean isEnableSonic() {
        return enableSonic;
    }

    public boolean isEnableSoundTouch() {
        return enableSoundTouch;
    }

    public boolean isFsr() {
        return fsr;
    }

    public boolean isKeepLastVideoGop() {
        return keepLastVideoGop;
    }

    public boolean isMediacodecAVC() {
        return mediacodecAVC;
    }

    public boolean isMediacodecAllVideos() {
        return mediacodecAllVideos;
    }

    public boolean isMediacodecAutoRotate() {
        return mediacodecAutoRotate;
    }

    public boolean isMediacodecHEVC() {
        return mediacodecHEVC;
    }

    public boolean isMediacodecHandleResolutionChange() {
        return mediacodecHandleResolutionChange;
    }

    public boolean isMediacodecMPEG2() {
        return mediacodecMPEG2;
    }

    public boolean isMediacodecMPEG4() {
        return mediacodecMPEG4;
    }

    public boolean isMediacodecOffScreen() {
        return mediacodecOffScreen;
    }

    public boolean isMediacodecSync() {
        return mediacodecSync;
    }

    public boolean isMute() {
        return mute;
    }

    public boolean isStartOnPrepared() {
        return startOnPrepared;
    }

    public boolean isVideoDisable() {
        return videoDisable;
    }

    /**
     * Returns void, unlike most setters here, so it cannot appear in the middle of a chained call.
     */
    public void setAllowAccurateSeekOptimizer(boolean b) {
        this.allowAccurateSeekOptimizer = b;
    }

    /**
     * Returns this so calls chain, e.g. defaultOptions().setMute(true).setLoop(1) leaves mute true
     * and loop 1 on the same instance.
     */
    public SofaMediaPlayerOptions setAllowStartTimeOptimizer(boolean y) {
        this.allowStartTimeOptimizer = y;
        return this;
    }

    public SofaMediaPlayerOptions setAudioDisable(boolean audioDisable) {
        this.audioDisable = audioDisable;
        return this;
    }

    public SofaMediaPlayerOptions setAudioTrackStreamType(int audioTrackStreamType) {
        this.audioTrackStreamType = audioTrackStreamType;
        return this;
    }

    public SofaMediaPlayerOptions setAutoSwitchSoftDecoder(boolean y) {
        this.autoSwitchSoftDecoder = y;
        return this;
    }

    public SofaMediaPlayerOptions setAutoTryRecoverPlayError(boolean y) {
        this.autoTryRecoverPlayError = y;
        return this;
    }

    public SofaMediaPlayerOptions setBlind(boolean blind) {
        this.blind = blind;
        return this;
    }

    public SofaMediaPlayerOptions setEnableAccurateSeek(boolean y) {
        this.enableAccurateSeek = y;
        return this;
    }

    public SofaMediaPlayerOptions setEnableAdaptiveBitrate(boolean b) {
        this.enableAdaptiveBitrate = b;
        return this;
    }

    public SofaMediaPlayerOptions setEnableCronet(boolean b) {
        this.enableCronet = b;
        return this;
    }

    public SofaMediaPlayerOptions setEnableFastSmoothChangeResolution(boolean isEnable) {
        this.enableFastSmoothChangeResolution = isEnable;
        return this;
    }

    /**
     * Returns void, so a chain of setters must end before this call.
     */
    public void setEnableGzip(boolean b) {
        this.enableGzip = b;
    }

    public SofaMediaPlayerOptions setEnableHttpPersistent(boolean enable) {
        this.enableHttpPersistent = enable;
        return this;
    }

    /**
     * Returns void, so it cannot be chained.
     */
    public void setEnablePreRender(boolean b) {
        this.enablePreRender = b;
    }

    /**
     * Returns void, so it cannot be chained.
     */
    public void setEnableSeekForceFlush(boolean b) {
        this.enableSeekForceFlush = b;
    }

    public SofaMediaPlayerOptions setEnableSonic(boolean b) {
        this.enableSonic = b;
        return this;
    }

    public SofaMediaPlayerOptions setEnableSoundTouch(boolean y) {
        this.enableSoundTouch = y;
        return this;
    }

    public SofaMediaPlayerOptions setFrameDrop(int frameDrop) {
        this.frameDrop = frameDrop;
        return this;
    }

    /**
     * Returns void, so it cannot be chained.
     */
    public void setFsr(boolean fsr) {
        this.fsr = fsr;
    }

    public SofaMediaPlayerOptions setKeepLastVideoGop(boolean y) {
        this.keepLastVideoGop = y;
        return this;
    }

    public SofaMediaPlayerOptions setLoop(int loop) {
        this.loop = loop;
        return this;
    }

    public SofaMediaPlayerOptions setM3u8CacheTimeout(int m3u8CacheTimeout) {
        this.m3u8CacheTimeout = m3u8CacheTimeout;
        return this;
    }

    /**
     * Returns void and stores the value even if it is below minBufferSecond.
     */
    public void setMaxBufferSecond(int maxBufferSecond) {
        this.maxBufferSecond = maxBufferSecond;
    }

    /**
     * Stores zero or negative sizes unchanged.
     */
    public SofaMediaPlayerOptions setMaxBufferSize(int maxBufferSize) {
        this.maxBufferSize = maxBufferSize;
        return this;
    }

    public SofaMediaPlayerOptions setMediacodecAVC(boolean y) {
        this.mediacodecAVC = y;
        return this;
    }

    public SofaMediaPlayerOptions setMediacodecAllVideos(boolean y) {
        this.mediacodecAllVideos = y;
        return this;
    }

    /**
     * Below API level 23 (Build.VERSION_CODES.M), the requested value is replaced with false. For
     * example, passing true on API 22 stores false. Since the default is also false and only this
     * setter writes the field, isMediacodecAutoRotate is always false on such devices. From API 23
     * on, the argument is stored as given.
     */
    public SofaMediaPlayerOptions setMediacodecAutoRotate(boolean autoC) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            autoC = false;
        }
        this.mediacodecAutoRotate = autoC;
        return this;
    }

    public SofaMediaPlayerOptions setMediacodecHEVC(boolean y) {
        this.mediacodecHEVC = y;
        return this;
    }

    public SofaMediaPlayerOptions setMediacodecHandleResolutionChange(boolean y) {
        this.mediacodecHandleResolutionChange = y;
        return this;
    }

    public SofaMediaPlayerOptions setMediacodecMPEG2(boolean y) {
        this.mediacodecMPEG2 = y;
        return this;
    }

    public SofaMediaPlayerOptions setMediacodecMPEG4(boolean y) {
        this.mediacodecMPEG4 = y;
        return this;
    }

    public SofaMediaPlayerOptions setMediacodecOffScreen(boolean y) {
        this.mediacodecOffScreen = y;
        return this;
    }

    public SofaMediaPlayerOptions setMediacodecSync(boolean mediacodecSync) {
        this.mediacodecSync = mediacodecSync;
        return this;
    }

    /**
     * Returns void and stores the value even if it exceeds maxBufferSecond.
     */
    public void setMinBufferSecond(int minBufferSecond) {
        this.minBufferSecond = minBufferSecond;
    }

    public SofaMediaPlayerOptions setMute(boolean y) {
        this.mute = y;
        return this;
    }

    public SofaMediaPlayerOptions setRenderFov(float renderFov) {
        this.renderFov = renderFov;
        return this;
    }

    public SofaMediaPlayerOptions setRenderRatio(float renderRatio) {
        this.renderRatio = renderRatio;
        return this;
    }

    public SofaMediaPlayerOptions setRenderType(int renderType) {
        this.renderType = renderType;
        return this;
    }

    public SofaMediaPlayerOptions setStartOnPrepared(boolean startOnPrepared) {
        this.startOnPrepared = startOnPrepared;
        return this;
    }

    public SofaMediaPlayerOptions setVideoDisable(boolean videoDisable) {
        this.videoDisable = videoDisable;
        return this;
    }

    public SofaMediaPlayerOptions setVolumeFactor(float volumeFactor) {
        this.volumeFactor = volumeFactor;
        return this;
    }

    @Override
    public String toString() {
        // Joins every field in name=value form inside braces; a field added to the class appears
        // here only if it is appended by hand.
        return "SofaMediaPlayerOptions{" +
                "videoDisable=" + videoDisable +
                ", audioDisable=" + audioDisable +
                ", mute=" + mute +
                ", blind=" + blind +
                ", fsr=" + fsr +
                ", startOnPrepared=" + startOnPrepared +
                ", loop=" + loop +
                ", frameDrop=" + frameDrop +
                ", enableAccurateSeek=" + enableAccurateSeek +
                ", allowAccurateSeekOptimizer=" + allowAccurateSeekOptimizer +
                ", enableSoundTouch=" + enableSoundTouch +
                ", enableSonic=" + enableSonic +
                ", enableCronet=" + enableCronet +
                ", allowStartTimeOptimizer=" + allowStartTimeOptimizer +
                ", keepLastVideoGop=" + keepLastVideoGop +
                ", maxBufferSize=" + maxBufferSize +
                ", renderType=" + renderType +
                ", renderRatio=" + renderRatio +
                ", renderFov=" + renderFov +
                ", autoSwitchSoftDecoder=" + autoSwitchSoftDecoder +
                ", autoTryRecoverPlayError=" + autoTryRecoverPlayError +
                ", mediacodecOffScreen=" + mediacodecOffScreen +
                ", mediacodecSync=" + mediacodecSync +
                ", mediacodecHandleResolutionChange=" + mediacodecHandleResolutionChange +
                ", mediacodecAllVideos=" + mediacodecAllVideos +
                ", mediacodecAVC=" + mediacodecAVC +
                ", mediacodecHEVC=" + mediacodecHEVC +
                ", mediacodecMPEG2=" + mediacodecMPEG2 +
                ", mediacodecMPEG4=" + mediacodecMPEG4 +
                ", mediacodecAutoRotate=" + mediacodecAutoRotate +
                ", volumeFactor=" + volumeFactor +
                ", audioTrackStreamType=" + audioTrackStreamType +
                ", enableAdaptiveBitrate=" + enableAdaptiveBitrate +
                ", enableFastSmoothChangeResolution=" + enableFastSmoothChangeResolution +
                ", enableHttpPersistent=" + enableHttpPersistent +
                ", enablePreRender=" + enablePreRender +
                ", maxBufferSecond=" + maxBufferSecond +
                ", minBufferSecond=" + minBufferSecond +
                ", m3u8CacheTimeout=" + m3u8CacheTimeout +
                ", enableGzip=" + enableGzip +
                ", enableSeekForceFlush=" + enableSeekForceFlush +
                '}';
    }
}
