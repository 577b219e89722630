/*
 * Creates one Scheduler backed by a Handler on the main looper and exposes it through
 * getMainThread. The nested holder builds it, and the static initializer copies it into
 * MAIN_THREAD.
 */
package scheduler;

import android.os.Handler;
import android.os.Looper;

import exceptions.ExceptionHelper;

public final class MainThreadSchedulers {
    public static final Scheduler MAIN_THREAD;

    public static final class MainThreadHolder {
        public static final Scheduler mainScheduler = new Scheduler(new Handler(Looper.getMainLooper()));
    }

    public static Scheduler getMainThread() {
        Scheduler scheduler = MAIN_THREAD;
        if (scheduler != null) {
            return scheduler;
        }
        throw new NullPointerException("scheduler == null");
    }

    static {
        // A null scheduler, or any throwable during setup, is passed to ExceptionHelper.propagate
        // and rethrown from class initialization.
        try {
            Object mainScheduler = MainThreadSchedulers.MainThreadHolder.mainScheduler;
            if (mainScheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            } else {
                MAIN_THREAD = (Scheduler) mainScheduler;
            }
        } catch (Throwable e) {
            throw ExceptionHelper.propagate(e);
        }
    }
}
