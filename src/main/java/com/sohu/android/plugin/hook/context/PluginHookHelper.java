package com.sohu.android.plugin.hook.context;

import android.content.Context;
import android.content.ContextWrapper;

import com.sohu.android.plugin.app.PluginApplication;

/**
 * The context a plugin application runs on: the host's context, whose application is the
 * plugin's own. Plain stand-in for the hook part: the framework's reflective hooks into the
 * platform (instrumentation, package manager) are not installed; plugin components are started
 * through the host's proxy components instead.
 */
public final class PluginHookHelper {

    private PluginHookHelper() {
    }

    public static void installHook(Context hostContext, PluginApplication application) {
    }

    public static Context createHookedContext(Context hostContext, final PluginApplication application) {
        return new ContextWrapper(hostContext) {
            @Override
            public Context getApplicationContext() {
                return application;
            }
        };
    }
}
