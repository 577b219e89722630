package com.sohu.android.plugin.internal;

import com.sohu.android.plugin.app.ProxyActivityRegistry;

/**
 * Finds the plugin activities already running in a plugin task (by its task affinity), so a
 * reused target is started without animation.
 */
public final class ProxyActivityResolver {

    private ProxyActivityResolver() {
    }

    public static ComponentMatcher resolve(String taskAffinity) {
        return new ComponentMatcher(ProxyActivityRegistry.getInstance().getPluginActivities(taskAffinity));
    }
}
