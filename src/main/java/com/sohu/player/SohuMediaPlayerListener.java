/*
 * Declares the event callbacks an implementer receives from a player: buffering, preparation,
 * completion, errors, decoder changes, playback position and duration, video size, segment lists
 * and raw audio bytes. Every method returns void, so implementers cannot hand values back through
 * it.
 */
package com.sohu.player;

import java.util.List;

import segment.VideoSegment;

public interface SohuMediaPlayerListener {
    void onBufferingStart();
    void onBufferingUpdate(int percent, int extra);
    void onCatonAnalysis(String report);
    void onComplete();
    void onDLNANewVideoUrl(String url);
    void onDecodeTypeChange(int decodeType);
    void onDecoderStatusReport(int status, String message);
    void onErrorReport(int what, int extra);
    void onPrepared();
    void onRecvAudioData(byte[] data);
    void onUpdateDuration(int duration);
    void onUpdatePlayPosition(int position);
    void onUpdateSegmentList(List<VideoSegment> segments);
    void onVideoSizeChanged(int width, int height);
}
