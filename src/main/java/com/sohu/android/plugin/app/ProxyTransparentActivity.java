package com.sohu.android.plugin.app;

/**
 * The translucent proxy activity, for plugin activities started with TRANSPARENT (intent extra or
 * meta-data) when the host's manifest names no other.
 */
public class ProxyTransparentActivity extends BaseProxyActivity {
}
