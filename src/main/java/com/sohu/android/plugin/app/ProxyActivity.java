package com.sohu.android.plugin.app;

/**
 * The host activity that a plugin activity runs in when the host's manifest names no proxy for its
 * task and process (SHPluginMananger.getProxyActivityOfActivityInfo).
 */
public class ProxyActivity extends BaseProxyActivity {
}
