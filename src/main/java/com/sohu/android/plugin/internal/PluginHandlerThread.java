/*
 * Creates one process-wide background looper thread in the static initializer, along with a
 * handler bound to that thread and a handler bound to the main looper; runInUIThread uses the main
 * handler to get work onto the UI thread.
 */
package com.sohu.android.plugin.internal;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class PluginHandlerThread extends HandlerThread {

    private static final PluginHandlerThread threadInstance;
    private static final Handler mainLooperHandler;
    private static final Handler defaultLooperHandler;

    static {
        threadInstance = new PluginHandlerThread();
        mainLooperHandler = new Handler(Looper.getMainLooper());
        // The thread is started before getLooper is called, because getLooper waits until the
        // started thread has a looper.
        threadInstance.start();
        defaultLooperHandler = new Handler(threadInstance.getLooper());
    }

    public static PluginHandlerThread handlerThread() {
        return threadInstance;
    }

    public static Handler defaultHandler() {
        return defaultLooperHandler;
    }

    public static Handler mainHandler() {
        return mainLooperHandler;
    }

    public PluginHandlerThread() {
        super("PluginHandlerThread");
    }

    public static void runInUIThread(final Runnable runnable) {
        // Runs the task at once when already on the main thread, otherwise queues it there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler().post(runnable);
        }
    }
}
