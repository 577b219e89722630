package com.cybenia.vod;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper (100 ms of its clock a step) while the app's worker threads and the content server answer. */
public final class LooperWait {
    private LooperWait() {
    }

    /** Until done or 15 s. */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        return waitFor(done, 15000);
    }

    /** Until done or the time is up; whether it is done (done is asked once a step: it may take what it finds). */
    public static boolean waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        for (long until = System.currentTimeMillis() + millis; ; ) {
            if (done.getAsBoolean()) return true;
            if (System.currentTimeMillis() >= until) return false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** For the given time. */
    public static void run(long millis) throws InterruptedException {
        waitFor(() -> false, millis);
    }
}
