package com.sohu.android.plugin.internal;

import android.content.Context;

import com.sohu.android.plugin.utils.STeamerUtils;

/**
 * Prepares the host for plugins when the plugin manager starts: the STeamer directory under the
 * app's private data, which holds each plugin's deploy directory (PluginLoaderBase.initPaths).
 */
public final class PluginEnvironment {

    private PluginEnvironment() {
    }

    public static void init(Context appContext) {
        STeamerUtils.getSTeamerDir(appContext);
    }
}
