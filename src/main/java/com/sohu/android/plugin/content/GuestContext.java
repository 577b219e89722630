package com.sohu.android.plugin.content;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * What a plugin gets from createPackageContext for another plugin: that plugin's base context, as
 * a plain wrapper so the caller cannot reach the plugin's own PluginContext.
 */
public class GuestContext extends ContextWrapper {

    public GuestContext(Context pluginBaseContext) {
        super(pluginBaseContext);
    }
}
