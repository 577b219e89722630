// Stand-in for the ad SDK's play-progress value (the ad service is not rebuilt): position and
// duration of the ad that plays.
package com.sohu.ott.ads.sdk.model;

public class VideoProgressUpdate {
    public static final VideoProgressUpdate VIDEO_TIME_NOT_READY = new VideoProgressUpdate(-1, -1);

    private final float currentTime;
    private final float duration;

    public VideoProgressUpdate(float currentTime, float duration) {
        this.currentTime = currentTime;
        this.duration = duration;
    }

    public float getCurrentTime() {
        return currentTime;
    }

    public float getDuration() {
        return duration;
    }
}
