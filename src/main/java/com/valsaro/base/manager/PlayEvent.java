package com.valsaro.base.manager;

import com.valsaro.base.widget.VideoView;

/**
 * The playback events the player manager hands on (PlayerMessageCenter, ValsaRoPlayer).
 */
public final class PlayEvent {
    private PlayEvent() {
    }

    public interface OnEventListener {
        /** A state change or notice: what is the event code, param its value. */
        void onNotify(int what, int param);

        void onError(int what, int param);

        void onBuffering(int percent);

        void onDecodeTypeChanged(boolean isHardware, int decodeType, int reason);
    }

    /** The player built a new video view that the page must show. */
    public interface OnVideoViewBuildListener {
        void onBuild(VideoView videoView);
    }
}
