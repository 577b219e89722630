/*
 * Plugin Application that defines feature flag bits and enables all but the owner-resource one by
 * default. It sends component callback registration to the host's application context instead of
 * keeping it on itself.
 */
package com.sohu.android.plugin.app;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;

import com.sohu.android.plugin.content.PluginContext;

/**
 * 插件的Application
 * <p>
 * 组件回调注册到宿主的ApplicationContext上, 通过pluginFeatureFlags选择需要的修复项
 */
public class PluginApplication extends Application {

    /**
     * 使用宿主applicationInfo的包名替换掉插件所持有的对应ApplicationInfo的包名
     */
    public static final int OVERWRITE_PACKAGENAME = 1 << 0;

    /**
     * 使用插件自己的ApplicationInfo替换掉Application类中的ApplicationInfo
     */
    public static final int OVERWRITE_APPLICATIONINFO = 1 << 1;

    /**
     * 使用插件自己的Context替换掉Android框架中的ApplicationContext
     */
    public static final int OVERWRITE_APPLICATIONCONTEXT = 1 << 1;

    /**
     * 使用宿主的Resources.mClassLoader的替换掉插件所持有的Resources.mClassLoader.
     */
    public static final int OVERWRITE_OWNER_RESOURCE = 1 << 2;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
    }

    /**
     * ~OVERWRITE_OWNER_RESOURCE is ~4, which sets every bit except bit 2. Every other flag
     * therefore tests as set, including bits not defined here.
     */
    public int pluginFeatureFlags() {
        // 除OVERWRITE_OWNER_RESOURCE以外的标志位全部开启
        return ~OVERWRITE_OWNER_RESOURCE;
    }

    @Override
    public void registerComponentCallbacks(ComponentCallbacks callback) {
        // The base context must be a PluginContext, or the cast throws ClassCastException. That
        // context's own base is used as the host context, and its application context receives the
        // callback.
        Context baseContext = ((PluginContext) getBaseContext()).getBaseContext(); // 宿主的应用级Context
        baseContext.getApplicationContext().registerComponentCallbacks(callback);
    }

    @Override
    public void unregisterComponentCallbacks(ComponentCallbacks callback) {
        Context baseContext = ((PluginContext) getBaseContext()).getBaseContext();
        baseContext.getApplicationContext().unregisterComponentCallbacks(callback);
    }

    /**
     * Callbacks are registered on the host, so these empty overrides leave nothing undelivered on
     * this object.
     */
    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
