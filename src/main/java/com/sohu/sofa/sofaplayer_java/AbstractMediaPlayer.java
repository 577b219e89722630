/*
 * Keeps one optional listener for each kind of player event and gives subclasses final notify
 * methods that pass each event to its listener, with this player as the source. Each notify method
 * reads its field and does nothing when that field is null, so events raised before a setter runs,
 * or after resetListeners, are dropped and never queued. Setters only overwrite the field, so each
 * event kind has a single slot and a second listener replaces the first. Several slots serve more
 * than one notify method; the buffering, record, seek, recovery and resolution listeners each get
 * a family of callbacks. No locking is used, so the fields are plain reads and writes shared
 * between the code that sets listeners and the code that calls notify.
 */
package com.sohu.sofa.sofaplayer_java;

import android.os.Bundle;

/**
 * Declared abstract, so a concrete subclass supplies whatever IMediaPlayer needs beyond the
 * listener slots kept here. Making the notify methods final means a subclass can raise events but
 * cannot change how they reach listeners.
 */
public abstract class AbstractMediaPlayer implements IMediaPlayer {

    /**
     * Each field below holds at most one listener and starts as null; a null field means the
     * matching events are silently skipped.
     */
    private OnPlayerStateChangedListener mOnPlayerStateChangedListener;
    private OnPreparedListener mOnPreparedListener;
    private OnPreRenderListener mOnPreRenderListener;
    /**
     * One slot serves two callbacks: notifyOnFirstVideoFrameRendered and
     * notifyOnFirstVideoFrameRealRendered both go to this listener.
     */
    private OnFirstVideoFrameRenderedListener mOnFirstVideoFrameRenderedListener;
    private OnFirstAudioFrameRenderedListener mOnFirstAudioFrameRenderedListener;
    private OnVideoCodecCreatedListener mOnVideoCodecCreatedListener;
    private OnAudioCodecCreatedListener mOnAudioCodecCreatedListener;
    private OnStoppedListener mOnStoppedListener;
    private OnCompletionListener mOnCompletionListener;
    /**
     * Shared by notifyOnBufferingStart, notifyOnBufferingUpdate and notifyOnBufferingEnd, so the
     * listener sees the whole buffering cycle or none of it.
     */
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnPlayableDurationUpdateListener mOnPlayableDurationUpdateListener;
    /**
     * Receives both onSeekComplete and onSeekRealComplete, raised by two separate notify methods.
     */
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnMediaRecoveryListener mOnMediaRecoveryListener;
    /**
     * Receives start, complete, cancel and error events from four separate notify methods.
     */
    private OnRecordListener mOnRecordListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnDidNetworkListener mOnDidNetworkListener;
    private OnDidCronetNetworkListener mOnDidCronetNetworkListener;
    /**
     * Gets either onScreenshotComplete or onScreenshotError for each finished screenshot, chosen
     * by the sign of the result code.
     */
    private OnScreenshotListener mOnScreenshotListener;
    private OnLoopOnceCompletionListener mOnLoopOnceCompletionListener;
    private OnPlaySummayReportListener mOnPlaySummayReportListener;
    private OnUrlWillOpenListener mOnUrlWillOpenListener;
    /**
     * Shared by the start, completion and key-frame flush callbacks raised during a resolution
     * change.
     */
    private OnChangeResolutionListener mOnChangeResolutionListener;
    private OnAdaptiveBitrateCanChangeListener mOnAdaptiveBitrateCanChangeListener;
    private OnSeiInfoListener mOnSeiInfoListener;
    private OnVideoDropFrameListener mOnVideoDropFrameListener;

    /**
     * The bandwidth value is passed unchanged; no range check or unit conversion happens here.
     */
    public final void notifyOnAdaptiveBitrateCanChange(int bandwidth) {
        if (mOnAdaptiveBitrateCanChangeListener != null) {
            mOnAdaptiveBitrateCanChangeListener.onAdaptiveBitrateCanChange(this, bandwidth);
        }
    }

    public final void notifyOnAudioCodecCreated() {
        if (mOnAudioCodecCreatedListener != null) {
            mOnAudioCodecCreatedListener.onAudioCodecCreated(this);
        }
    }

    public final void notifyOnBufferingEnd() {
        if (mOnBufferingUpdateListener != null) {
            mOnBufferingUpdateListener.onBufferingEnd(this);
        }
    }

    /**
     * Count and byte total are forwarded as given, and the same listener also gets the update and
     * end calls that follow.
     */
    public final void notifyOnBufferingStart(int bufferingCount, long bufferingBytes) {
        if (mOnBufferingUpdateListener != null) {
            mOnBufferingUpdateListener.onBufferingStart(this, bufferingCount, bufferingBytes);
        }
    }

    public final void notifyOnBufferingUpdate(int bufferingCount, long bufferingBytes) {
        if (mOnBufferingUpdateListener != null) {
            mOnBufferingUpdateListener.onBufferingUpdate(this, bufferingCount, bufferingBytes);
        }
    }

    /**
     * Both ints go to the listener uninterpreted; this class draws no success or failure decision
     * from isok.
     */
    public final void notifyOnChangeResolutionCompletion(int completion, int isok) {
        if (mOnChangeResolutionListener != null) {
            mOnChangeResolutionListener.onChangeResolutionCompletion(this, completion, isok);
        }
    }

    public final void notifyOnChangeResolutionStart(int completion) {
        if (mOnChangeResolutionListener != null) {
            mOnChangeResolutionListener.onChangeResolutionStart(this, completion);
        }
    }

    public final void notifyOnCompletion() {
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(this);
        }
    }

    /**
     * Forwards the stats string to the onDidCronetNetwork callback of the
     * mOnDidCronetNetworkListener slot.
     */
    public final void notifyOnDidCornetNetwork(String cornetStats) {
        if (mOnDidCronetNetworkListener != null) {
            mOnDidCronetNetworkListener.onDidCronetNetwork(this, cornetStats);
        }
    }

    /**
     * The monitor object is handed over by reference; this class neither reads nor keeps it.
     */
    public final void notifyOnDidNetwork(SofaMediaPlayerMonitor playerMonitor) {
        if (mOnDidNetworkListener != null) {
            mOnDidNetworkListener.onDidNetwork(this, playerMonitor);
        }
    }

    /**
     * The three error codes are forwarded unchanged; no playback state is altered here, and that
     * is left to the caller.
     */
    public final void notifyOnError(int what, int code, int ext) {
        if (mOnErrorListener != null) {
            mOnErrorListener.onError(this, what, code, ext);
        }
    }

    public final void notifyOnFirstAudioFrameRendered() {
        if (mOnFirstAudioFrameRenderedListener != null) {
            mOnFirstAudioFrameRenderedListener.onFirstAudioFrameRendered(this);
        }
    }

    /**
     * Goes to the same listener as notifyOnFirstVideoFrameRendered but calls a different callback,
     * so a listener can tell the two apart.
     */
    public final void notifyOnFirstVideoFrameRealRendered() {
        if (mOnFirstVideoFrameRenderedListener != null) {
            mOnFirstVideoFrameRenderedListener.onFirstVideoFrameRealRendered(this);
        }
    }

    public final void notifyOnFirstVideoFrameRendered() {
        if (mOnFirstVideoFrameRenderedListener != null) {
            mOnFirstVideoFrameRenderedListener.onFirstVideoFrameRendered(this);
        }
    }

    /**
     * Unlike notifyOnError, the third value is a String, passed through as given and possibly
     * null.
     */
    public final void notifyOnInfo(int what, int code, String extra) {
        if (mOnInfoListener != null) {
            mOnInfoListener.onInfo(this, what, code, extra);
        }
    }

    public final void notifyOnLoopOnceCompletion() {
        if (mOnLoopOnceCompletionListener != null) {
            mOnLoopOnceCompletionListener.onLoopOnceCompletion(this);
        }
    }

    public final void notifyOnMediaRecoveryEnd() {
        if (mOnMediaRecoveryListener != null) {
            mOnMediaRecoveryListener.onMediaRecoveryEnd(this);
        }
    }

    public final void notifyOnMediaRecoveryStart(int what) {
        if (mOnMediaRecoveryListener != null) {
            mOnMediaRecoveryListener.onMediaRecoveryStart(this, what);
        }
    }

    /**
     * Forwards the summary text to the onPlaySummayReport callback of the summary slot.
     */
    public final void notifyOnPlaySummaryReport(String summay) {
        if (mOnPlaySummayReportListener != null) {
            mOnPlaySummayReportListener.onPlaySummayReport(this, summay);
        }
    }

    /**
     * Both states are forwarded as raw ints; this class stores no current state and does not check
     * that they differ.
     */
    public final void notifyOnPlayerStateChanged(int oldState, int newState) {
        if (mOnPlayerStateChangedListener != null) {
            mOnPlayerStateChangedListener.onPlayerStateChanged(this, oldState, newState);
        }
    }

    public final void notifyOnPreRendered() {
        if (mOnPreRenderListener != null) {
            mOnPreRenderListener.onPreRender(this);
        }
    }

    public final void notifyOnPrepared() {
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(this);
        }
    }

    public final void notifyOnRecordCancel() {
        if (mOnRecordListener != null) {
            mOnRecordListener.onRecordCancel(this);
        }
    }

    public final void notifyOnRecordComplete() {
        if (mOnRecordListener != null) {
            mOnRecordListener.onRecordComplete(this);
        }
    }

    /**
     * The error code goes only to onRecordError on the shared record listener; the complete and
     * cancel callbacks are not triggered.
     */
    public final void notifyOnRecordError(int what) {
        if (mOnRecordListener != null) {
            mOnRecordListener.onRecordError(this, what);
        }
    }

    public final void notifyOnRecordStart() {
        if (mOnRecordListener != null) {
            mOnRecordListener.onRecordStart(this);
        }
    }

    /**
     * A result of zero or more counts as success and a negative one as failure. For example, ret 0
     * calls onScreenshotComplete with the path, while ret -1 calls onScreenshotError with the path
     * and -1.
     */
    public final void notifyOnScreenshotComplete(String filepath, int ret) {
        if (mOnScreenshotListener != null) {
            if (ret >= 0) {
                mOnScreenshotListener.onScreenshotComplete(this, filepath);
            } else {
                mOnScreenshotListener.onScreenshotError(this, filepath, ret);
            }
        }
    }

    public final void notifyOnScreenshotStart() {
    }

    public final void notifyOnSeekComplete() {
        if (mOnSeekCompleteListener != null) {
            mOnSeekCompleteListener.onSeekComplete(this);
        }
    }

    /**
     * Uses the same listener as notifyOnSeekComplete but a separate callback, so one seek can give
     * rise to two notifications.
     */
    public final void notifyOnSeekRealComplete() {
        if (mOnSeekCompleteListener != null) {
            mOnSeekCompleteListener.onSeekRealComplete(this);
        }
    }

    public final void notifyOnStoped() {
        if (mOnStoppedListener != null) {
            mOnStoppedListener.onStopped(this);
        }
    }

    /**
     * The stream id and Bundle are passed along as given; this class does not read or copy the
     * Bundle.
     */
    public final void notifyOnUrlWillOpen(int streamid, Bundle bundle) {
        if (mOnUrlWillOpenListener != null) {
            mOnUrlWillOpenListener.onUrlWillOpen(this, streamid, bundle);
        }
    }

    public final void notifyOnVideoCodecCreated() {
        if (mOnVideoCodecCreatedListener != null) {
            mOnVideoCodecCreatedListener.onVideoCodecCreated(this);
        }
    }

    public final void notifyOnVideoDropFrame(String info) {
        if (mOnVideoDropFrameListener != null) {
            mOnVideoDropFrameListener.onVideoDropFrame(this, info);
        }
    }

    /**
     * All six values are forwarded unchanged; num, den and sar are not combined into a display
     * size here.
     */
    public final void notifyOnVideoSizeChanged(int width, int height, int num, int den,
                                               float sar, int stereoscopic) {
        if (mOnVideoSizeChangedListener != null) {
            mOnVideoSizeChangedListener.onVideoSizeChanged(this, width, height, num, den,
                    sar, stereoscopic);
        }
    }

    /**
     * The total is forwarded in the unit its name shows, milliseconds, with no clamping.
     */
    public final void notifyPlayableDurationUpdate(long totalMs) {
        if (mOnPlayableDurationUpdateListener != null) {
            mOnPlayableDurationUpdateListener.onPlayableDurationUpdate(this, totalMs);
        }
    }

    /**
     * pts, size and the string are forwarded unchanged to the SEI listener.
     */
    public final void notifySeiInfo(int pts, int size, String str) {
        if (mOnSeiInfoListener != null) {
            mOnSeiInfoListener.onSeiInfo(this, pts, size, str);
        }
    }

    /**
     * Third callback on the resolution-change listener, besides the start and completion ones.
     */
    public final void notifyonChangeResolutionVideoFlushFromKeyFrame(int info) {
        if (mOnChangeResolutionListener != null) {
            mOnChangeResolutionListener.onChangeResolutionVideoFlushFromKeyFrame(this, info);
        }
    }

    /*resetListeners
     * 清空Listener
     *
     */

    public void resetListeners() {
        // After this runs, every notify method finds a null field and returns without calling
        // anything until a setter installs a listener again. Any listener field added later must
        // also be cleared here, or it will outlive a reset.
        mOnPlayerStateChangedListener = null;
        mOnPreparedListener = null;
        mOnPreRenderListener = null;
        mOnFirstVideoFrameRenderedListener = null;
        mOnFirstAudioFrameRenderedListener = null;
        mOnVideoCodecCreatedListener = null;
        mOnAudioCodecCreatedListener = null;
        mOnStoppedListener = null;
        mOnCompletionListener = null;
        mOnBufferingUpdateListener = null;
        mOnPlayableDurationUpdateListener = null;
        mOnSeekCompleteListener = null;
        mOnVideoSizeChangedListener = null;
        mOnMediaRecoveryListener = null;
        mOnRecordListener = null;
        mOnErrorListener = null;
        mOnInfoListener = null;
        mOnDidNetworkListener = null;
        mOnDidCronetNetworkListener = null;
        mOnScreenshotListener = null;
        mOnLoopOnceCompletionListener = null;
        mOnPlaySummayReportListener = null;
        mOnUrlWillOpenListener = null;
        mOnChangeResolutionListener = null;
        mOnAdaptiveBitrateCanChangeListener = null;
        mOnSeiInfoListener = null;
        mOnVideoDropFrameListener = null;
    }

    /**
     * Not final, unlike several setters here, so a subclass may override it; passing null clears
     * the slot.
     */
    public void setOnAudioCodecCreatedListener(OnAudioCodecCreatedListener listener) {
        mOnAudioCodecCreatedListener = listener;
    }


    /**
     * Replaces any earlier buffering listener, and the new one receives start, update and end
     * events from then on.
     */
    public final void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    public void setOnChangeResolutionListener(OnChangeResolutionListener listener) {
        mOnChangeResolutionListener = listener;
    }


    /**
     * Final, so subclasses cannot intercept completion registration; null removes the listener.
     */
    public final void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public final void setOnDidCronetNetworkListener(OnDidCronetNetworkListener listener) {
        mOnDidCronetNetworkListener = listener;
    }

    public final void setOnDidNetworkListener(OnDidNetworkListener listener) {
        mOnDidNetworkListener = listener;
    }

    public final void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }


    public void setOnFirstAudioFrameRenderedListener(OnFirstAudioFrameRenderedListener listener) {
        mOnFirstAudioFrameRenderedListener = listener;
    }

    /**
     * The listener given here receives both the first-frame and the real-first-frame callbacks.
     */
    public void setOnFirstVideoFrameRenderedListener(OnFirstVideoFrameRenderedListener listener) {
        mOnFirstVideoFrameRenderedListener = listener;
    }


    public final void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnLoopOnceCompletionListener(OnLoopOnceCompletionListener listener) {
        mOnLoopOnceCompletionListener = listener;
    }

    /**
     * One listener covers both recovery start and recovery end.
     */
    public final void setOnMediaRecoveryListener(OnMediaRecoveryListener listener) {
        mOnMediaRecoveryListener = listener;
    }

    public final void setOnPlayableDurationUpdateListener(OnPlayableDurationUpdateListener listener) {
        mOnPlayableDurationUpdateListener = listener;
    }

    public final void setOnPlayerStateChangedListener(OnPlayerStateChangedListener listener) {
        mOnPlayerStateChangedListener = listener;
    }

    public void setOnPreRenderListener(OnPreRenderListener listener) {
        mOnPreRenderListener = listener;
    }

    public final void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    /**
     * One listener covers all four record events, so it should handle each of them.
     */
    public final void setOnRecordListener(OnRecordListener listener) {
        mOnRecordListener = listener;
    }


    /**
     * The listener must handle both the complete and the error callback, since
     * notifyOnScreenshotComplete picks one by result code.
     */
    public void setOnScreenshotListener(OnScreenshotListener listener) {
        mOnScreenshotListener = listener;
    }

    /**
     * The listener receives both onSeekComplete and onSeekRealComplete.
     */
    public final void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    public final void setOnSeiInfoListener(OnSeiInfoListener listener) {
        mOnSeiInfoListener = listener;
    }

    public final void setOnStoppedListener(OnStoppedListener listener) {
        mOnStoppedListener = listener;
    }


    public void setOnVideoCodecCreatedListener(OnVideoCodecCreatedListener listener) {
        mOnVideoCodecCreatedListener = listener;
    }


    public void setOnVideoDropFrameListener(OnVideoDropFrameListener listener) {
        mOnVideoDropFrameListener = listener;
    }


    public final void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }


    /**
     * Sets the adaptive bitrate slot read by notifyOnAdaptiveBitrateCanChange; null disables those
     * events.
     */
    public void setmOnAdaptiveBitrateCanChangeListener(OnAdaptiveBitrateCanChangeListener listener) {
        mOnAdaptiveBitrateCanChangeListener = listener;
    }

    /**
     * Sets the slot read by notifyOnPlaySummaryReport.
     */
    public void setmOnPlaySummayReportListener(OnPlaySummayReportListener listener) {
        mOnPlaySummayReportListener = listener;
    }


    /**
     * Sets the slot read by notifyOnUrlWillOpen; until it is set, URL open events are dropped.
     */
    public void setmOnUrlWillOpenListener(OnUrlWillOpenListener listener) {
        mOnUrlWillOpenListener = listener;
    }


}
