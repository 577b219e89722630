/*
 * Keeps one lazily created singleton that owns a single-worker executor, wrapped in ThreadPool,
 * for background tasks. getInstance builds the manager, whose constructor builds the pool.
 * addSingleTask rebuilds the pool under the instance lock when it is cleared or reports not alive,
 * then hands the task over. shutdownSenderThreadPool shuts the pool down and drops the singleton,
 * so the next getInstance starts fresh.
 */
package com.sohu.monitor.utils.threadpool;

import com.sh.ott.video.monitor.utils.threadpool.ThreadPool;
import com.sh.ott.video.monitor.utils.threadpool.Wait2AddPolicy;
import com.sh.ott.video.monitor.utils.threadpool.MontorThreadFactory;

import com.sh.ott.video.monitor.utils.logutils.LogMonitor;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Describe: 线程池管理类
 */
public class MonitorThreadPoolManager {
    private static final String TAG = "MonitorThreadPoolManager";
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile MonitorThreadPoolManager manager = null;
    private static final int LOG_RECEIVE_CORE_SIZE = 1;
    private ThreadPool singleThreadPool = null;
    /**
     * Keep-alive in seconds, since the executor is given TimeUnit.SECONDS: 300 s is five minutes.
     */
    private static final long FIVE_MINIUTES = 300L;
    /**
     * At most 15 tasks wait behind the running one before the rejection handler is used.
     */
    private static final int MAX_QUEUE_SIZE = 15;


    private MonitorThreadPoolManager() {
        initThreadPool();
    }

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
        // Passed to the executor as its rejection handler, so it decides what happens when the
        // worker is busy and the queue is full.
        Wait2AddPolicy rejEx = new Wait2AddPolicy();
        // A live pool is left as it is, so a repeated call only creates the unused policy object.
        if (singleThreadPool == null || !singleThreadPool.isAlive()) {
            //等待队列
            BlockingQueue<Runnable> t = new ArrayBlockingQueue<>(MAX_QUEUE_SIZE);

            ThreadPoolExecutor e = new ThreadPoolExecutor(LOG_RECEIVE_CORE_SIZE, LOG_RECEIVE_CORE_SIZE,
                    FIVE_MINIUTES, TimeUnit.SECONDS, t, new MontorThreadFactory("MonitorSingle"), rejEx);

            // With core and max both 1, this lets the lone worker exit after 300 s idle; the
            // executor starts a new thread for the next task.
            e.allowCoreThreadTimeOut(true);
            singleThreadPool = new ThreadPool(e, "LOG_SENDER_SINGLE");

        }

    }

    public static void shutdownSenderThreadPool() {
        MonitorThreadPoolManager m = manager;
        if (m != null) {
            // Locks the same monitor as addSingleTask, so no task can be rebuilding the pool while
            // it is shut down and cleared.
            synchronized (m) {
                if (m.singleThreadPool != null) {
                    m.singleThreadPool.shutdown();
                    m.singleThreadPool = null;
                }
            }
            // An old instance still held by a caller gets a new pool from addSingleTask, because
            // its field is now null.
            manager = null;
        }
    }


    /**
     * 单线程执行任务
     *
     * @param r 待执行的任务
     */
    public void addSingleTask(Runnable r) {
        // Null tasks are silently ignored.
        if (null == r) {
            return;
        }
        ThreadPool pool;
        synchronized (this) {
            pool = singleThreadPool;
            if (pool != null && pool.isAlive()) {
                LogMonitor.d(TAG, "execute add");
            } else {
                LogMonitor.d(TAG, "singleThreadPool null execute add");
                initThreadPool();
                pool = singleThreadPool;
            }
        }
        // Runs outside the lock on the local copy, so the pool that was just checked is used even
        // if the field is cleared afterwards.
        pool.execute(r);
    }
}
