/*
 * Declares the contract of a media player engine and the codes it reports with. Integer constants
 * group engine states, command and notice event codes, decoder kinds, resolution tiers and
 * buffering kinds, plus negative error codes split by subsystem (playback, record, screenshot,
 * resolution change). Nested listener interfaces carry each kind of notice back, and every
 * callback takes the IMediaPlayer as its first argument so one listener can tell several players
 * apart. Control methods cover the data source, output surface, playback, seeking, resolution and
 * audio-stream switching, recording and screenshots; prepare, start, pause, stop and both seeks
 * declare IllegalStateException, so an implementation may refuse them when called in the wrong
 * state.
 */
package com.sohu.sofa.sofaplayer_java;

import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Constant groups reuse the same numbers (for example 2 is both PREPARED and EVENT_PREPARE, 500 is
 * both BUFFERING_START and HTTP_ERROR_500, -1 is UNKNOWN, EMPTY and ERROR_FAILED), so a code can
 * only be read against the group or callback argument it arrived in.
 */
public interface IMediaPlayer {

    /**
     * State codes run from 0 to 8 in play-cycle order (idle, preparing, prepared, prerendered,
     * started, paused, stopping, stopped, completed), with -1 kept outside that range for an
     * unknown state.
     */
    public static final int SOFA_ENGINE_STATE_UNKNOWN                           = -1;
    public static final int SOFA_ENGINE_STATE_IDLE                              = 0;
    public static final int SOFA_ENGINE_STATE_PREPARING                         = 1;
    public static final int SOFA_ENGINE_STATE_PREPARED                          = 2;
    public static final int SOFA_ENGINE_STATE_PRERENDERED                       = 3;
    public static final int SOFA_ENGINE_STATE_STARTED                           = 4;
    public static final int SOFA_ENGINE_STATE_PAUSED                            = 5;
    public static final int SOFA_ENGINE_STATE_STOPPING                          = 6;
    public static final int SOFA_ENGINE_STATE_STOPPED                           = 7;
    public static final int SOFA_ENGINE_STATE_COMPLETED                         = 8;

    /**
     * EMPTY uses -1 as a no-event marker, while the ERROR, INFO and LOG codes sit at 1000 and
     * above, away from the hundreds used by the notice events.
     */
    public static final int SOFA_ENGINE_EVENT_EMPTY                             = -1;
    public static final int SOFA_ENGINE_EVENT_ERROR                             = 1000;


    public static final int SOFA_ENGINE_EVENT_INFO                              = 2000;
    public static final int SOFA_ENGINE_EVENT_LOG                               = 2001;
    /**
     * STATE_CHANGED is 200, between the completion notices in the 1xx block and the video notices
     * in the 4xx block.
     */
    public static final int SOFA_ENGINE_EVENT_STATE_CHANGED                     = 200;

    /**
     * Codes 0 to 12 name commands (flush, abort, prepare, start, seek, pause, stop, option change,
     * forced render, record control, self seek); they share values with the state codes, so 4 is
     * both EVENT_SEEK and STATE_STARTED.
     */
    public static final int SOFA_ENGINE_EVENT_MSG_FLUSH                         = 0;
    public static final int SOFA_ENGINE_EVENT_MSG_ABORT                         = 1;
    public static final int SOFA_ENGINE_EVENT_PREPARE                           = 2;
    public static final int SOFA_ENGINE_EVENT_START                             = 3;
    public static final int SOFA_ENGINE_EVENT_SEEK                              = 4;
    public static final int SOFA_ENGINE_EVENT_PAUSE                             = 5;
    public static final int SOFA_ENGINE_EVENT_STOP                              = 6;
    public static final int SOFA_ENGINE_EVENT_CHANGE_OPTION                     = 7;
    public static final int SOFA_ENGINE_EVENT_FORCE_RENDER                      = 8;
    public static final int SOFA_ENGINE_EVENT_START_RECORD                      = 9;
    public static final int SOFA_ENGINE_EVENT_CANCEL_RECORD                     = 10;
    public static final int SOFA_ENGINE_EVENT_STOP_RECORD                       = 11;
    public static final int SOFA_ENGINE_EVENT_SEEK_SELF                         = 12;

    /**
     * Notices from 100 upward pair with the commands above by name: PREPARE (2) with
     * PREPARE_COMPLETE (100), SEEK (4) with SEEK_COMPLETE (101), STOP (6) with STOP_COMPLETE
     * (102).
     */
    public static final int SOFA_ENGINE_EVENT_PREPARE_COMPLETE                  = 100;
    public static final int SOFA_ENGINE_EVENT_SEEK_COMPLETE                     = 101;
    public static final int SOFA_ENGINE_EVENT_STOP_COMPLETE                     = 102;
    public static final int SOFA_ENGINE_EVENT_PLAY_COMPLETE                     = 103;
    public static final int SOFA_ENGINE_EVENT_VIDEO_ACCURATE_SEEK_START         = 104;
    public static final int SOFA_ENGINE_EVENT_VIDEO_ACCURATE_SEEK_END           = 105;
    public static final int SOFA_ENGINE_EVENT_AUDIO_ACCURATE_SEEK_START         = 106;
    public static final int SOFA_ENGINE_EVENT_AUDIO_ACCURATE_SEEK_END           = 107;
    public static final int SOFA_ENGINE_EVENT_RECORD_START                      = 108;
    public static final int SOFA_ENGINE_EVENT_RECORD_CANCEL                     = 109;
    public static final int SOFA_ENGINE_EVENT_RECORD_COMPLETE                   = 110;
    /**
     * RECORD_ERROR is 1001, next to EVENT_ERROR rather than inside the 108 to 110 recording block,
     * so a range test over 100 to 199 does not match it.
     */
    public static final int SOFA_ENGINE_EVENT_RECORD_ERROR                      = 1001;
    public static final int SOFA_ENGINE_EVENT_SCREENSHOT_START                  = 120;
    public static final int SOFA_ENGINE_EVENT_SCREENSHOT_COMPLETE                  = 121;
    /**
     * PLAY_COMPLETE_WILL_LOOP (130) stands apart from PLAY_COMPLETE (103); the interface likewise
     * has separate OnCompletionListener and OnLoopOnceCompletionListener callbacks.
     */
    public static final int SOFA_ENGINE_EVENT_PLAY_COMPLETE_WILL_LOOP           = 130;

    /**
     * Resolution-change notices take 140 to 142, and PRERENDER_COMPLETE takes the next value, 143,
     * in the same block.
     */
    public static final int SOFA_ENGINE_EVENT_CHANGE_RESOLUTION_START            = 140;
    public static final int SOFA_ENGINE_EVENT_CHANGE_RESOLUTION_COMPLETE         = 141;
    public static final int SOFA_ENGINE_EVENT_CHANGE_RESOLUTION_VIDEO_FLUSH_FROM_KEY_FRAME   = 142;
    public static final int SOFA_ENGINE_EVENT_PRERENDER_COMPLETE = 143;


    /**
     * Video and audio rendering and decoder notices fill 400 to 411, while
     * VIDEO_RENDERING_REAL_START is 415 and is declared out of numeric order beside 403;
     * OnFirstVideoFrameRenderedListener has one callback for each of the two starts.
     */
    public static final int SOFA_ENGINE_EVENT_VIDEO_SIZE_CHANGED                = 400;
    public static final int SOFA_ENGINE_EVENT_VIDEO_SAR_CHANGED                 = 401;
    public static final int SOFA_ENGINE_EVENT_VIDEO_ROTATION_CHANGED            = 402;
    public static final int SOFA_ENGINE_EVENT_VIDEO_RENDERING_START             = 403;
    public static final int SOFA_ENGINE_EVENT_VIDEO_RENDERING_REAL_START             = 415;
    public static final int SOFA_ENGINE_EVENT_AUDIO_RENDERING_START             = 404;
    public static final int SOFA_ENGINE_EVENT_VIDEO_SEEK_RENDERING_START        = 405;
    public static final int SOFA_ENGINE_EVENT_AUDIO_SEEK_RENDERING_START        = 406;
    public static final int SOFA_ENGINE_EVENT_VIDEO_DECODED_CREATED             = 407;
    public static final int SOFA_ENGINE_EVENT_AUDIO_DECODED_CREATED             = 408;
    public static final int SOFA_ENGINE_EVENT_VIDEO_DECODED_START               = 409;
    public static final int SOFA_ENGINE_EVENT_AUDIO_DECODED_START               = 410;
    public static final int SOFA_ENGINE_EVENT_VIDEO_DROP_FRAME                  = 411;


    /**
     * Buffering notices take 500 to 506; 500 is also SOFA_HTTP_ERROR_500, so the two must not be
     * mixed in one switch.
     */
    public static final int SOFA_ENGINE_EVENT_BUFFERING_START                   = 500;
    public static final int SOFA_ENGINE_EVENT_BUFFERING_END                     = 501;
    public static final int SOFA_ENGINE_EVENT_BUFFERING_UPDATE                  = 502;
    public static final int SOFA_ENGINE_EVENT_BUFFERING_BYTES_UPDATE            = 503;
    public static final int SOFA_ENGINE_EVENT_BUFFERING_TIME_UPDATE             = 504;
    public static final int SOFA_ENGINE_EVENT_BUFFER_EMPTY                      = 505;
    public static final int SOFA_ENGINE_EVENT_PLAYABLE_DURATION_UPDATE          = 506;

    /**
     * Open-phase codes are declared out of numeric order: STREAM_OPEN 10001, OPEN_INPUT 10005,
     * FIND_STREAM_INFO 10006, COMPONENT_OPEN 10007.
     */
    public static final int SOFA_ENGINE_EVENT_STREAM_OPEN                       = 10001;
    public static final int SOFA_ENGINE_EVENT_FIND_STREAM_INFO                  = 10006;
    public static final int SOFA_ENGINE_EVENT_COMPONENT_OPEN                    = 10007;
    public static final int SOFA_ENGINE_EVENT_OPEN_INPUT                        = 10005;

    //adaptive bitrate
    public static final int SOFA_ENGINE_EVENT_ADAPTIVE_BITRATE_CAN_CHANGE       = 13001;

    //analytics
    public static final int SOFA_ENGINE_EVENT_NETWORK_DID                       = 600;
    /**
     * The analytics codes run 600 to 603; NETWORK_DID and CRONET_NETWORK_DID match
     * OnDidNetworkListener and OnDidCronetNetworkListener by name.
     */
    public static final int SOFA_ENGINE_EVENT_CRONET_NETWORK_DID                = 601;
    public static final int SOFA_ENGINE_EVENT_TRAFFIC_STASTIC_DID               = 602;
    public static final int SOFA_ENGINE_EVENT_SEI_INFO                          = 603;

    //media recovery
    public static final int SOFA_ENGINE_EVENT_MEDIACODEC_RECOVERY_START         = 450;
    /**
     * The recovery pair 450 and 451 falls inside the 4xx range used by the video notices.
     */
    public static final int SOFA_ENGINE_EVENT_MEDIACODEC_RECOVERY_END           = 451;

    /**
     * DRM notice at 14001, above the adaptive-bitrate code 13001.
     */
    public static final int SOFA_ENGINE_EVENT_DRM_FIND_PSSH_DATA                 = 14001;

     //DECODER TYPE
    public static final int SOFA_DECODER_UNKNOWN                                = 0;
    public static final int SOFA_DECODER_AVCODEC                                = 1;   //ffmepg avcodec decoder
    public static final int SOFA_DECODER_MEDIACODEC                             = 2;   //android mediacodec decoder
    public static final int SOFA_DECODER_VIDEOTOOLBOX                           = 3;   //ios videotoolbox decoder


    /**
     * Resolution tiers ascend from NORMAL (1) to 4K (8), with 0 for unknown, so a larger value
     * names a higher tier.
     */
    public static final int SOFA_MEDIA_RESOLUTION_UNKNOW                        = 0;
    public static final int SOFA_MEDIA_RESOLUTION_NORMAL                        = 1;
    public static final int SOFA_MEDIA_RESOLUTION_HIGH                          = 2;
    public static final int SOFA_MEDIA_RESOLUTION_SUPER                         = 3;
    public static final int SOFA_MEDIA_RESOLUTION_ORIGINAL                      = 4;
    public static final int SOFA_MEDIA_RESOLUTION_ORIGINAL_HDR                  = 5;
    public static final int SOFA_MEDIA_RESOLUTION_BLUE                          = 6;
    public static final int SOFA_MEDIA_RESOLUTION_2K                            = 7;
    public static final int SOFA_MEDIA_RESOLUTION_4K                            = 8;

    /**
     * Buffering kinds 1 to 3, with 0 for unknown.
     */
    public static final int SOFA_BUFFERING_TYPE_UNKNOW                          = 0;
    public static final int SOFA_BUFFERING_TYPE_CATON                           = 1;
    public static final int SOFA_BUFFERING_TYPE_SEEK                            = 2;
    public static final int SOFA_BUFFERING_TYPE_RECORD                          = 3;


    /**
     * Playback error codes are negative, from -1 to -13 plus DRM_FAILED at -701, so a sign check
     * tells them apart from the positive event codes.
     */
    public static final int ERROR_FAILED                                        = -1;
    public static final int ERROR_OUT_OF_MEMORY                                 = -2;
    public static final int ERROR_INVALID_DATASOURCE                            = -3;
    public static final int ERROR_OPEN_INPUT                                    = -4;
    public static final int ERROR_FIND_STREAM_INFO                              = -5;
    public static final int ERROR_STREAM_COMPONENT_OPEN                         = -6;
    public static final int ERROR_NONE_STREAM                                   = -7;
    public static final int ERROR_READ_FRAME                                    = -8;
    public static final int ERROR_UNSUPPORT_DRM                                 = -9;
    public static final int ERROR_DECODER_CREATE_FAILED                         = -10;
    public static final int ERROR_MEDIACODEC_BUFFER_FAILED                      = -11;
    public static final int ERROR_MEDIACODEC_CREATE_FAILED                      = -13;
    public static final int ERROR_DRM_FAILED                                    = -701;


    /**
     * Each subsystem takes its own hundred: resolution change -3xx, record -1xx, screenshot -2xx.
     */
    public static final int ERROR_CHANGE_RESOLUTION_OPEN_FAIL                   = -301;
    public static final int ERROR_CHANGE_RESOLUTION_CODEC_NOT_EQUAL             = -302;

    public static final int ERROR_RECORD_ALREADY_START                          = -101;
    public static final int ERROR_RECORD_INVALID_STATE                          = -102;
    public static final int ERROR_RECORD_INVALID_PARAMS                         = -103;
    public static final int ERROR_RECORD_ALLOC_AVFORMAT                         = -104;
    public static final int ERROR_RECORD_GUESS_FORMAT                           = -105;
    public static final int ERROR_RECORD_CREATE_CODEC                           = -106;
    public static final int ERROR_RECORD_OPEN_FILE                              = -107;
    public static final int ERROR_RECORD_WRITE_HEADER                           = -108;
    public static final int ERROR_RECORD_SEND_FRAME                             = -109;
    public static final int ERROR_RECORD_WRITE_TRAILER                          = -110;
    public static final int ERROR_RECORD_NO_FRAME                               = -111;

    public static final int ERROR_SCREENSHOT_INVALID_STATE                      = -201;
    public static final int ERROR_SCREENSHOT_DECODE_START                       = -202;
    public static final int ERROR_SCREENSHOT_ENCODE_FRAME_FORMAT                = -203;
    public static final int ERROR_SCREENSHOT_ENCODE_FAIL                        = -204;
    public static final int ERROR_SCREENSHOT_CLOCK_INVALID                      = -205;
    public static final int ERROR_SCREENSHOT_PKT_Q_NOT_ENOUGH                   = -206;

    /**
     * HTTP statuses are kept as positive numbers equal to their status codes, overlapping 400
     * (VIDEO_SIZE_CHANGED) and 500 (BUFFERING_START).
     */
    public static final int SOFA_HTTP_ERROR_400                                 = 400;
    public static final int SOFA_HTTP_ERROR_417                                 = 417;
    public static final int SOFA_HTTP_ERROR_500                                 = 500;
    public static final int SOFA_HTTP_ERROR_508                                 = 508;


    //自动切换定义
    interface OnChangeResolutionListener {
        /**
         * The start and flush callbacks carry only the target tier, while completion reports both
         * the old and the new tier.
         */
        void onChangeResolutionStart(IMediaPlayer mp, int resolutionType);
        void onChangeResolutionVideoFlushFromKeyFrame(IMediaPlayer mp, int resolutionType);
        void onChangeResolutionCompletion(IMediaPlayer mp, int oldResolutionType, int newResolutionType);
    }

    interface OnAdaptiveBitrateCanChangeListener {
        /**
         * adaptiveBitrate arrives as an int.
         */
        void onAdaptiveBitrateCanChange(IMediaPlayer mp, int adaptiveBitrate);
    }

    /**
     * Returns a text description of the current source and options, useful for logging.
     */
    public String getDataSourceAndOptionsDescription();

     /* 信息上报 */
    interface OnPlaySummayReportListener {
        /**
         * The report arrives as one String.
         */
        void onPlaySummayReport(IMediaPlayer mp, String s);
    }

    interface OnDidNetworkListener {
        /**
         * Hands over a SofaMediaPlayerMonitor object, the same type that syncMonitor returns on
         * demand.
         */
        void onDidNetwork(IMediaPlayer mp, SofaMediaPlayerMonitor monitor);
    }

    interface OnDidCronetNetworkListener {
        void onDidCronetNetwork(IMediaPlayer mp, String cronetNetworkInfo);
    }

    interface OnSeiInfoListener {
        /**
         * Carries a type, a length and a UUID string for each SEI notice.
         */
        void onSeiInfo(IMediaPlayer mp, int type, int len, String uuid_iso_iec_11578);
    }


    /* 播放引擎准备完成 */
    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnPreRenderListener {
        void onPreRender(IMediaPlayer mp);
    }

    /* 播放引擎停止完成 */
    interface OnStoppedListener {
        void onStopped(IMediaPlayer mp);
    }

    interface OnPlayerStateChangedListener {
        /**
         * Both the old and the new state are passed, so a listener can act on a transition without
         * remembering the previous state.
         */
        void onPlayerStateChanged(IMediaPlayer mp, int oldState, int newState);
    }

    /* 播放完成 */
    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnLoopOnceCompletionListener {
        void onLoopOnceCompletion(IMediaPlayer mp);
    }

    /* 播放引擎跳转完成 */
    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
        /**
         * Seek has two notices, onSeekComplete and onSeekRealComplete, and a listener must
         * implement both.
         */
        void onSeekRealComplete(IMediaPlayer mp);
    }

    /* 播放引擎视频尺寸变化回调 Callback to MediaPlayer when video's width or height changed
     * @param mp MediaPlayer
     * @param width 解码后视频宽
     * @param height 解码后视频高
     * @param sar_num video's Sample Aspect Ratio number
     * @param sar_den video's Sample Aspect Ratio dem
     * @param DisplayAspectRatio video's Display Aspect Ratio
     */
    interface OnVideoSizeChangedListener {
        /**
         * The rotation in degrees is passed after the aspect-ratio values.
         */
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height,
                                      int sar_num, int sar_den, float DisplayAspectRatio, int mVideoRotationDegrees);
    }

    interface OnCodecChangedListener {
        /**
         * from and to are ints, and codecName gives the new codec as text.
         */
        void onCodecChanged(IMediaPlayer mp, int from, int to, String codecName);
    }


    interface OnFirstVideoFrameRenderedListener {
        void onFirstVideoFrameRendered(IMediaPlayer mp);
        //video render real start
        void onFirstVideoFrameRealRendered(IMediaPlayer mp);
    }

    interface OnFirstAudioFrameRenderedListener {
        void onFirstAudioFrameRendered(IMediaPlayer mp);
    }

    interface OnVideoCodecCreatedListener {
        void onVideoCodecCreated(IMediaPlayer mp);
    }

    interface OnAudioCodecCreatedListener {
        void onAudioCodecCreated(IMediaPlayer mp);
    }

    /* Callback to MediaPlayer on error occurred */
    interface OnErrorListener {
        /**
         * Besides code, two more ints carry framework-level and extra detail.
         */
        void onError(IMediaPlayer mp, int code, int framework_err, int ext_err);
    }


    interface OnInfoListener {
        /**
         * what and extra are ints, and infoLog adds free text.
         */
        void onInfo(IMediaPlayer mp, int what, int extra, String infoLog);
    }

    /* 播放引擎 视频丢帧 */
    interface OnVideoDropFrameListener {
        void onVideoDropFrame(IMediaPlayer mp, String info);
    }

    /* 播放引擎 进入缓冲状态 */
    interface OnBufferingUpdateListener {
        /**
         * Start carries a buffering kind and a count, update carries a mode and a count, and end
         * carries nothing.
         */
        void onBufferingStart(IMediaPlayer mp, int bufferingType, long nums);
        void onBufferingEnd(IMediaPlayer mp);
        void onBufferingUpdate(IMediaPlayer mp, int mode, long nums);
    }

    interface OnPlayableDurationUpdateListener {
        /**
         * The playable duration is passed in milliseconds as a long.
         */
        void onPlayableDurationUpdate(IMediaPlayer mp, long ms);
    }

    interface OnUrlWillOpenListener {

        /**
         * Interface fields are implicitly public static final; the hex control code and the three
         * String key names are declared alongside the Bundle argument of onUrlWillOpen.
         */
        int CTRL_WILL_LIVE_OPEN = 0x00020005;
        public static final String ARG_URL = "url";
        public static final String ARG_ERROR = "error";
        public static final String ARG_RETRY_COUNTER = "retry_counter";

        /**
         * Invoked to tell application to close url and then open it
         */
        public void onUrlWillOpen(IMediaPlayer mp, int what, Bundle args);

    }

    interface OnRecordListener {
        public void onRecordStart(IMediaPlayer mp);
        public void onRecordCancel(IMediaPlayer mp);
        public void onRecordComplete(IMediaPlayer mp);
        /**
         * Only the error callback carries a status int.
         */
        public void onRecordError(IMediaPlayer mp, int status);
    }

    interface OnScreenshotListener {
        /**
         * Both callbacks pass the target file path, and the error callback adds a status.
         */
        public void onScreenshotError(IMediaPlayer mp, String file, int status);
        public void onScreenshotComplete(IMediaPlayer mp, String file);
    }

    /* Callback to MediaPlayer when media recovery operation for the video data starts and ends */
    interface OnMediaRecoveryListener {
        /**
         * Start carries a recovery type; end carries nothing.
         */
        public void onMediaRecoveryStart(IMediaPlayer mp, int recoverType);
        public void onMediaRecoveryEnd(IMediaPlayer mp);
    }

    /**
     * The sample aspect ratio comes back as separate numerator and denominator ints, alongside the
     * decoded width and height getters.
     */
    public int getVideoSarNum();
    public int getVideoSarDen();

    public int getVideoWidth();
    public int getVideoHeight();
    public int getVideoRotationDegrees();

    public float getDisplayAspectRatio();

    public boolean isAvailable();

    /**
     * Returns the engine status as an int.
     */
    public int getCurrentMediaPlayerStatus();

    boolean isPlaying();
    
    /**
     * Each of these playback controls may throw IllegalStateException when the engine is not in a
     * state that allows it.
     */
    void start() throws IllegalStateException;

    void pause() throws IllegalStateException;

    void stop() throws IllegalStateException;

    void prepare() throws IllegalStateException;

    /**
     * Three ways to set a source: a plain path, a SofaDataSource, or a SofaDataSource together
     * with SofaMediaPlayerOptions.
     */
    void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void setPlayId(String playId);

    void setDisplay(SurfaceHolder sh);
    void setSurface(Surface surface);
    void setBlind(boolean blind);

    /**
     * The loop setting is an int, not a boolean.
     */
    void setLoop(int loop);
    void setPlayRate(float rate);
    float getPlayRate();
    void setVolumeFactor(float volFactor);

    /**
     * seekTo and seekAccurateTo both take a target in milliseconds; isSeeking lets a caller check
     * whether a seek is still in progress.
     */
    void seekTo(long timeMSec) throws IllegalStateException;
    void seekAccurateTo(long timeMSec) throws IllegalStateException;
    boolean isSeeking();
    void setFsr(boolean useFsr);

    void setMute(boolean muted);

    /**
     * All three overloads return an int status; the last one also takes a second URL (backurl).
     */
    int changeResolution(int type, String url);
    int changeResolutionWithEnableCronet(int type, String url, boolean enableCronet);
    int changeResolutionWithEnableCronet(int type, String url, String backurl, boolean enableCronet);

    long getCurrentPosition();
    long getDuration();
    long getPlayableDuration();

    /**
     * Frees the engine.
     */
    void release();

    public void forceRender();
    /**
     * Recording is started with SofaRecordParams and ended by stopRecord or cancelRecord;
     * isRecording reports whether a recording is active.
     */
    public void startRecord(SofaRecordParams recordParams);
    public void stopRecord();
    public void cancelRecord();
    public boolean isRecording();
    /**
     * The fixed-scale variant also takes maxSize as an int.
     */
    public void startScreenshot(String filepath);
    public void startScreenshotWithFixedScale(String filepath, int maxSize);
    public boolean isPreRender();

    /**
     * 获取播放时长
     */
    public long getCurrentPlayedDuration();
    /**
     * Returns a double, while the other time getters return long.
     */
    public double getCurrentVideoFrameTimestamp();

    /**
     * 当前卡顿时长
     */
    public long getCurrentCatonDuration();

    /**
     * Switches adaptive bitrate on or off.
     */
    public void setEnableAdaptiveBitrate(boolean enable);

    public String getCurrentSpeedInfo();

    public boolean isAutoRotate();

    /**
     * Audio streams are selected by index; changeAudioStream returns an int status, and
     * getAudioStreamCount gives the number of streams.
     */
    public int changeAudioStream(int idx);
    public int getAudioStreamCount();
    public int getCurrentAudioStreamIndex();

    public boolean isBuffering();
    public boolean isFindAudio();
    public boolean isFindVideo();
    public int getCurrentResolutionType();
    /**
     * The current tier can be both read and set directly, separately from changeResolution.
     */
    public void setCurrentResolutionType(int resolutionType);

    void setDataSourceWithOptions(SofaDataSource dataSource, SofaMediaPlayerOptions options) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void setDataSource(SofaDataSource dataSource) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    /**
     * Takes a timeline of longs plus the current and target indices into it.
     */
    void setSegments(long[] timeline, int currentIdx, int targetIdx);

    /**
     * Returns a SofaMediaPlayerMonitor snapshot on request.
     */
    SofaMediaPlayerMonitor syncMonitor();
}
