/*
 * Runs background tasks one at a time on a lazily created singleton that holds a single-thread
 * pool. addSingleTask rebuilds the pool when it is missing or reports not alive, then hands the
 * task over. shutdownSenderThreadPool shuts the pool down and drops the singleton, so the next
 * getInstance builds a new one. Both methods lock the same instance, so they do not interleave.
 */
package com.sh.ott.video.monitor.utils.threadpool;

import com.sh.ott.video.monitor.utils.logutils.LogMonitor;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MonitorThreadPoolManager {

    private static final String TAG = "MonitorThreadPoolManager";

    private static final int LOG_RECEIVE_CORE_SIZE = 1;
    /**
     * Keep-alive of 300, read as seconds (five minutes) by the TimeUnit.SECONDS passed below.
     */
    private static final long FIVE_MINIUTES = 300L;
    private static volatile MonitorThreadPoolManager manager;

    /**
     * With one thread, at most 1 running and 15 queued tasks are held; a 17th task arriving then
     * goes to Wait2AddPolicy.
     */
    private static final int MAX_QUEUE_SIZE = 15;

    private ThreadPool singleThreadPool = null;

    private MonitorThreadPoolManager() {
        initThreadPool();
    }

    /**
     * Double-checked locking on the class; the field is volatile.
     */
    public static MonitorThreadPoolManager getInstance() {
        if (manager == null) {
            synchronized (MonitorThreadPoolManager.class) {
                if (manager == null) {
                    manager = new MonitorThreadPoolManager();
                }
            }
        }
        return manager;
    }

    private void initThreadPool() {
        final RejectedExecutionHandler continueLog2ArrayListPolicy = new Wait2AddPolicy();
        if (singleThreadPool == null || !singleThreadPool.isAlive()) {
            ArrayBlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(MAX_QUEUE_SIZE);
            ThreadPoolExecutor pool = new ThreadPoolExecutor(LOG_RECEIVE_CORE_SIZE,
                    LOG_RECEIVE_CORE_SIZE, FIVE_MINIUTES, TimeUnit.SECONDS,
                    workQueue, new MontorThreadFactory("MonitorSingle"), continueLog2ArrayListPolicy);
            // Lets even the single core thread end after five idle minutes; the executor starts a
            // new one when the next task arrives.
            pool.allowCoreThreadTimeOut(true);
            singleThreadPool = new ThreadPool(pool, "LOG_SENDER_SINGLE");
        }
    }

    public static void shutdownSenderThreadPool() {
        // Read once into a local so the null check and the lock use the same instance.
        MonitorThreadPoolManager current = manager;
        if (current != null) {
            synchronized (current) {
                if (current.singleThreadPool != null) {
                    current.singleThreadPool.shutdown();
                    current.singleThreadPool = null;
                }
            }
            // Cleared after the lock is released, so the next getInstance call constructs a fresh
            // manager with a new pool.
            manager = null;
        }
    }

    public synchronized void addSingleTask(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // A pool that was shut down or is no longer alive is rebuilt first, so a task is never
        // handed to a dead pool.
        if (singleThreadPool == null || !singleThreadPool.isAlive()) {
            LogMonitor.d(TAG, "singleThreadPool null execute add");
            initThreadPool();
            singleThreadPool.execute(runnable);
        } else {
            LogMonitor.d(TAG, "execute add");
            singleThreadPool.execute(runnable);
        }
    }

}
