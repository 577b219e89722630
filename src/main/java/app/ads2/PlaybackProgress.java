/*
 * Immutable snapshot of playback position and total length, given in milliseconds and stored as
 * float seconds.
 */
package app.ads2;

public final class PlaybackProgress {

    /**
     * Built from -1 ms for both values, so each field holds -0.001, not -1.
     */
    public static final PlaybackProgress UNSET = new PlaybackProgress(-1, -1);

    public final float currentTime;

    public final float duration;

    public PlaybackProgress(long currentTimeMillis, long durationMillis) {

        // This is float division, so 1500 ms becomes 1.5 s.
        this.currentTime = currentTimeMillis / 1000.f;
        this.duration = durationMillis / 1000.f;
    }

    @Override
    public final String toString() {
        return "VideoProgressUpdate [currentTime=" +
                this.currentTime +
                ", duration=" +
                this.duration +
                ']';
    }

}
