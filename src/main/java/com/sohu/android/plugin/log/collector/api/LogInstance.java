/*
 * Lazily creates a single LogInstance per process and hands out its log collector from it. The
 * collector is the log plugin's LogManager component when that plugin is built in or installed,
 * else a shared LogCollectEmpty that posts logs directly.
 */
package com.sohu.android.plugin.log.collector.api;

import android.content.Context;

import com.sohu.android.plugin.internal.SHPluginLoader;
import com.sohu.android.plugin.internal.SHPluginMananger;

public class LogInstance {

    private static final ILogCollect emptyLogCollect = new LogCollectEmpty();

    private static volatile LogInstance instance;

    private ILogCollect logCollect;
    private Context appContext;


    /**
     * 加锁，防止前台子线程以及外部调用，子线程之间出现并发访问
     */
    public static LogInstance getLogInstance(Context context) {
        if (instance == null) {
            synchronized (LogInstance.class) {
                // The second check inside the lock keeps two threads from both creating an
                // instance; the volatile field makes the finished object visible to readers
                // outside the lock.
                if (instance == null) {
                    instance = new LogInstance(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private LogInstance(Context context) {
        appContext = context.getApplicationContext();
    }


    public synchronized ILogCollect getLogCollect() {
        // Only a loaded plugin collector is cached. If loading throws, or the plugin is neither
        // built in nor installed, the shared fallback is returned but not stored, so a later call
        // tries the plugin again.
        if (logCollect != null) return logCollect;
        SHPluginMananger shPluginMananger = SHPluginMananger.sharedInstance(appContext);
        SHPluginLoader sHpluginLoader = shPluginMananger.loadPlugin("com.sohu.news.log");
        try {
            if (sHpluginLoader.isBuildIn()||sHpluginLoader.isInstalled()) {
                logCollect = (ILogCollect) sHpluginLoader.newComponent("com.sohu.news.log.LogManager");
                return logCollect;
            }
        } catch (Throwable e) {
        }
        return emptyLogCollect;
    }

}
