package com.sh.ott.video.monitor.utils.threadpool;

import java.util.concurrent.ThreadPoolExecutor;

/** A named executor that the manager replaces once it has been shut down. */
public class ThreadPool {

    private final ThreadPoolExecutor executor;

    public ThreadPool(ThreadPoolExecutor executor, String name) {
        this.executor = executor;
    }

    public boolean isAlive() {
        return !executor.isShutdown();
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public void shutdown() {
        executor.shutdown();
    }

}
