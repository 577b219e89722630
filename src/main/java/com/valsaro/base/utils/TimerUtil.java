package com.valsaro.base.utils;

import java.util.HashMap;

/**
 * The player's clock and its named stopwatches (the play time of a video, the app's run time),
 * each counting the milliseconds it ran between start and pause or stop.
 */
public final class TimerUtil {
    private static final HashMap<String, Timer> TIMERS = new HashMap<>();

    private TimerUtil() {
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /** The stopwatch of this tag, made (stopped, at zero) on first use. */
    public static synchronized Timer getTimerByTag(String tag) {
        Timer timer = TIMERS.get(tag);
        if (timer == null) {
            timer = new Timer();
            TIMERS.put(tag, timer);
        }
        return timer;
    }

    public static final class Timer {
        /** When the running stretch began, 0 while paused or stopped. */
        public long startTime;
        /** The milliseconds of the stretches before the running one. */
        public long totalTime;
        public boolean stopped = true;

        /** Runs on from the time counted so far; does nothing while running. */
        public synchronized void start() {
            if (startTime == 0) {
                startTime = getCurrentTime();
            }
            stopped = false;
        }

        /** Counts from zero again. */
        public synchronized void restart() {
            totalTime = 0;
            startTime = getCurrentTime();
            stopped = false;
        }

        public synchronized void pause() {
            if (startTime != 0) {
                totalTime += getCurrentTime() - startTime;
                startTime = 0;
            }
        }

        /** Stops and returns the time counted, which starts from zero at the next start. */
        public synchronized long stop() {
            long duration = getDuration();
            startTime = 0;
            totalTime = 0;
            stopped = true;
            return duration;
        }

        public synchronized long getDuration() {
            return totalTime + (startTime == 0 ? 0 : getCurrentTime() - startTime);
        }
    }
}
