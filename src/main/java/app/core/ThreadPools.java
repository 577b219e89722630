/*
 * Creates shared thread pools on the first init call, using a lock with a second null check so
 * they are built only once. execute runs init and then submits to the IO pool. Each pool uses
 * DiscardOldestPolicy: when all threads are busy and the queue is full, the oldest queued task is
 * silently dropped. The factories give threads numbered names, make them non-daemon and set a
 * fixed priority.
 */
package app.core;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadPools {
    public static final Object lock = new Object();

    /**
     * With 4 cores this is 5. The IO pool then has 10 core threads, at most 20, and a queue of
     * 100; the normal pool has 5, at most 10, and a queue of 50. Threads beyond the core count
     * start only once the queue is full.
     */
    public static final int cpuPoolSize = Runtime.getRuntime().availableProcessors() + 1;
    public static ThreadPoolExecutor ioExecutor;
    public static ThreadPoolExecutor normalExecutor;

    public static void init() {
        if (ioExecutor == null) {
            synchronized (lock) {
                if (ioExecutor == null) {
                    ioExecutor = new ThreadPoolExecutor(cpuPoolSize * 2, cpuPoolSize * 4,
                            60, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(cpuPoolSize * 20),
                            new IoThreadFactory(),
                            new ThreadPoolExecutor.DiscardOldestPolicy());

                    // the CPU pool is built but not kept
                    new ThreadPoolExecutor(cpuPoolSize, cpuPoolSize * 2,
                            60, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(cpuPoolSize * 10),
                            new CpuThreadFactory(),
                            new ThreadPoolExecutor.DiscardOldestPolicy());

                    // Null until init has run; only execute calls init, so code that uses this
                    // field directly must call init first.
                    normalExecutor = new ThreadPoolExecutor(cpuPoolSize, cpuPoolSize * 2,
                            60, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(cpuPoolSize * 10),
                            new NormalThreadFactory(),
                            new ThreadPoolExecutor.DiscardOldestPolicy());
                }

            }
        }
    }

    /**
     * Calling init every time is cheap after the first call, because the pool is then non-null.
     */
    public static void execute(Runnable runnable) {
        init();
        ioExecutor.execute(runnable);
    }


    public static abstract class NamedThreadFactory implements ThreadFactory {
        /**
         * Static, so pool numbers count across all factory types. One init call gives names such
         * as ioWorkThread1-thread-1, cpuWorkThread2-thread-1 and normalThread3-thread-1.
         */
        public static final AtomicInteger poolNumber = new AtomicInteger(1);
        public final ThreadGroup group;
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public final String namePrefix;

        public NamedThreadFactory(String name) {
            SecurityManager s = System.getSecurityManager();
            group = s != null ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            namePrefix = name + poolNumber.getAndIncrement() +
                    "-thread-";
        }

        public abstract int getPriority();

        @Override
        public final Thread newThread(Runnable r) {
            // A stack size of 0 means no stack size is requested, so the platform default is used.
            Thread t = new Thread(group, r,
                    namePrefix + threadNumber.getAndIncrement(),
                    0);
            // A new thread inherits daemon status and priority from the thread that creates it;
            // these checks make pool threads non-daemon and set the factory's priority whichever
            // thread calls.
            if (t.isDaemon())
                t.setDaemon(false);
            //设置线程优先级
            int priority = getPriority();
            if (t.getPriority() != priority)
                t.setPriority(priority);
            return t;
        }
    }

    public static final class IoThreadFactory extends NamedThreadFactory {
        public IoThreadFactory() {
            super("ioWorkThread");
        }

        @Override
        public final int getPriority() {
            // One above Thread.NORM_PRIORITY (5).
            return 6;

        }
    }

    public static final class CpuThreadFactory extends NamedThreadFactory {
        public CpuThreadFactory() {
            super("cpuWorkThread");
        }

        @Override
        public final int getPriority() {
            // The highest of the three factories.
            return 8;

        }
    }

    public static final class NormalThreadFactory extends NamedThreadFactory {
        public NormalThreadFactory() {
            super("normalThread");
        }

        @Override
        public final int getPriority() {
            // One below Thread.NORM_PRIORITY.
            return 4;

        }
    }
}
