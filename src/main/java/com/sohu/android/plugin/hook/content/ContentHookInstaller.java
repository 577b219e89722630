package com.sohu.android.plugin.hook.content;

import android.content.ContentResolver;
import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Remembers which plugin context each content resolver serves, so the plugin's provider calls can
 * be told apart from the host's. Plain stand-in: the framework's reflective hook into the platform
 * ContentResolver is not rebuilt; plugins reach their providers through ProxyContentProvider's
 * URIs (PluginHelper / PluginHostHelper.createPluginProviderUri).
 */
public final class ContentHookInstaller {

    public static final ContentHookInstaller instance = new ContentHookInstaller();

    private final Map<ContentResolver, Context> pluginContexts = new WeakHashMap<ContentResolver, Context>();

    private ContentHookInstaller() {
    }

    public synchronized void install(ContentResolver resolver, Context pluginContext) {
        pluginContexts.put(resolver, pluginContext);
    }
}
