package com.sohu.android.plugin.content;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * A ContextWrapper whose base context is attached after construction, by whoever creates the
 * plugin component (ProxyService attaches the plugin's base context to its PluginService).
 */
public class PluginContextWrapper extends ContextWrapper {

    public PluginContextWrapper(Context base) {
        super(base);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
