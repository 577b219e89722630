package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import threading.ExecutorProvider;

/**
 * An executor that provides only shared {@link ExecutorService
 * cached thread pool}.
 */
public final class CachedThreadExecutor implements ExecutorProvider {
    /**
     * The single executor instance.
     */
    public static volatile ExecutorService executor;

    public CachedThreadExecutor() {
        // Double-checked under a lock on ExecutorProvider.class. The first instance creates the
        // pool and every later instance shares it.
        if (executor == null) {
            synchronized (ExecutorProvider.class) {
                if (executor == null) {
                    executor = Executors.newCachedThreadPool();
                }
            }
        }
    }
}
