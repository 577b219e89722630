// Stand-in for the ad SDK's background task helper (the ad service is not rebuilt): runs I/O
// tasks on one shared worker pool.
package com.sohu.adsdk.commonutil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskUtils {
    private static final ExecutorService IO = Executors.newCachedThreadPool();

    private TaskUtils() {
    }

    public static void executeIoTask(Runnable task) {
        IO.execute(task);
    }
}
