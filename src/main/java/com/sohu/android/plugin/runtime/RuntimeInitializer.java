package com.sohu.android.plugin.runtime;

import com.sohu.android.plugin.internal.PluginHandlerThread;

/**
 * Sets up what the framework's background work runs on: its handler thread is started when the
 * plugin manager is created, before any plugin is loaded.
 */
public final class RuntimeInitializer {

    private RuntimeInitializer() {
    }

    public static void initialize() {
        PluginHandlerThread.handlerThread();
    }
}
