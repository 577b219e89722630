/*
 * Handles tasks that a ThreadPoolExecutor refuses when it is full or shut down by logging them
 * through LogMonitor.w; the task itself is not run.
 */
package com.sh.ott.video.monitor.utils.threadpool;

import com.sh.ott.video.monitor.utils.logutils.LogMonitor;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class Wait2AddPolicy implements RejectedExecutionHandler {

    public Wait2AddPolicy() {
    }

    /**
     * 只记录被拒绝的任务, 不做其他处理
     */
    @Override
    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
        LogMonitor.w("Thread pool is full or has been shutdown, runnable[" + runnable + "] is rejected by " + executor);
    }
}
