// Stand-in for the native player core (library "sofaplayer", a device this machine lacks) under
// Robolectric, registered in robolectric.properties: Robolectric instruments SofaMediaPlayer's
// package, so its natives answer default values, and this shadow answers the ones the app's
// players need. Prepare reports prepared, start/pause/seek move a clock that gives the position,
// every source lasts SystemPlayer.DEFAULT_DURATION_MS (the system player stand-in's length), the
// end reports completion and stop reports stopped, each through the class's own event path
// (postEventFromNative -> its EventHandler on the player's looper). It decodes and draws nothing.
package nativeplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.sh.ott.video.player.base.SystemPlayer;
import com.sohu.sofa.sofaplayer_java.SofaMediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(value = SofaMediaPlayer.class, isInAndroidSdk = false)
public class ShadowSofaMediaPlayer {
    // the core's event codes that SofaMediaPlayer.EventHandler reads
    private static final int PREPARED = 100, SEEK_COMPLETE = 101, STOPPED = 102, COMPLETED = 103;

    @RealObject private SofaMediaPlayer player;
    private Object weakThiz;
    private final Handler clock = new Handler(Looper.getMainLooper());
    private final Runnable end = this::reachEnd;
    private boolean prepared, playing;
    private long basePosition, startedAt, duration;
    private float rate = 1f;

    @Implementation
    protected void _setup(Object weakThiz) {
        this.weakThiz = weakThiz;
        ReflectionHelpers.setField(player, "mNativeMediaPlayer", 1L);
    }

    @Implementation
    protected void _prepare() {
        basePosition = 0;
        duration = SystemPlayer.DEFAULT_DURATION_MS;
        prepared = true;
        post(PREPARED);
    }

    @Implementation
    protected void _start() {
        if (!prepared || playing) return;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        scheduleEnd();
    }

    @Implementation
    protected void _pause() {
        basePosition = _getCurrentPosition();
        playing = false;
        clock.removeCallbacks(end);
    }

    @Implementation
    protected void _seekTo(long msec) {
        basePosition = Math.max(0, Math.min(msec, duration));
        startedAt = SystemClock.uptimeMillis();
        if (playing) scheduleEnd();
        post(SEEK_COMPLETE);
    }

    @Implementation
    protected void _seekAccurateTo(long msec) {
        _seekTo(msec);
    }

    @Implementation
    protected void _stop() {
        _pause();
        prepared = false;
        post(STOPPED);
    }

    @Implementation
    protected void _release() {
        _pause();
        prepared = false;
        ReflectionHelpers.setField(player, "mNativeMediaPlayer", 0L);
    }

    @Implementation
    protected long _getCurrentPosition() {
        if (!playing) return basePosition;
        return Math.min(duration, basePosition + (long) ((SystemClock.uptimeMillis() - startedAt) * rate));
    }

    @Implementation
    protected long _getDuration() {
        return duration;
    }

    @Implementation
    protected boolean _isPlaying() {
        return playing;
    }

    @Implementation
    protected void _setPlayRate(float rate) {
        basePosition = _getCurrentPosition();
        startedAt = SystemClock.uptimeMillis();
        this.rate = rate;
        if (playing) scheduleEnd();
    }

    @Implementation
    protected float _getPlayRate() {
        return rate;
    }

    /** The stop event's report: the core's summary is a JSON object. */
    @Implementation
    protected String _getPlaySummaryInfo() {
        return "{\"duration\":" + duration + "}";
    }

    private void scheduleEnd() {
        clock.removeCallbacks(end);
        clock.postDelayed(end, Math.max(0, (long) ((duration - _getCurrentPosition()) / rate)));
    }

    private void reachEnd() {
        basePosition = duration;
        playing = false;
        post(COMPLETED);
    }

    private void post(int what) {
        ReflectionHelpers.callStaticMethod(SofaMediaPlayer.class, "postEventFromNative",
                ClassParameter.from(Object.class, weakThiz), ClassParameter.from(int.class, what),
                ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0),
                ClassParameter.from(Object.class, null));
    }
}
