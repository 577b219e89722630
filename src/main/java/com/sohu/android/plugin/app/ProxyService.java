/*
 * Host-side Service that stands in for a service implemented in a plugin and forwards each
 * lifecycle callback to it. attachBaseContext starts initialization: the plugin is loaded, and
 * once it is initialized its service class is instantiated, linked to this proxy and given the
 * plugin's base context. When no plugin component is named, the shared ProxyServiceDelegate
 * becomes the target instead. Callbacks that arrive before a target exists are queued and replayed
 * in arrival order, and startState ensures the target is created once and its onCreate runs once.
 */
package com.sohu.android.plugin.app;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.IBinder;
import android.widget.Toast;

import com.sohu.android.plugin.crash.CrashReporter;
import com.sohu.android.plugin.internal.ProxyServiceDelegate;
import com.sohu.android.plugin.internal.SHPluginLoader;
import com.sohu.android.plugin.internal.SHPluginMananger;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 插件版的Service是拥有一个代理在主程序里的
 * 展示了一个典型的代理对象，流程如下：
 * 1. 在宿主中定义代理Service, 比如ProxyService
 * 2. 在代理Service的生命周期方法中，对插件的Service进行操作，自身不作任何操作。即代理是对真实Service做的一层包装
 * 3. 在代理Service的某个生命周期方法里，初始化插件。插件未初始化完成前的调用先排队，完成后再执行
 **/
public class ProxyService extends Service implements SHPluginLoader.OnPluginInitCallback {

    /**
     * 被代理的插件Service
     */
    private ServiceCallbacks pluginService;

    /**
     * startState 的取值：
     * 0，尚未创建插件Service
     * 1，已构造Service实例并设置代理
     * 2，已调用Service的onCreate
     */
    private int startState = 0;

    /**
     * Set in onCreate from the host's targetSdkVersion; it decides which sticky mode
     * onStartCommand reports to the system.
     */
    private boolean compatibility = false;

    private Queue<Runnable> pendingTasks = new LinkedList<Runnable>();

    @Override
    public void onPluginInited(SHPluginLoader pl, boolean initSuccess) {
        // This callback follows initInBackground. On failure the proxy stops itself, and any
        // queued callbacks are left unrun.
        if (initSuccess) {
            initPluginService();
        } else {
            Toast.makeText(ProxyService.this, "插件加载失败", Toast.LENGTH_SHORT)
                    .show();
            stopSelf();
        }
    }

    private boolean initPluginService() {
        // Guarded so that a repeat call, for example from onBind after a background init has
        // finished, only drains the queue and reports success.
        if (startState < 1) {
            ComponentName pluginComponentName = this.getPluginComponentName();
            SHPluginLoader pl = SHPluginMananger.sharedInstance(getBaseContext()).loadPlugin(
                    pluginComponentName.getPackageName());
            PluginService ps;
            try {
                ps = (PluginService) pl.newComponent(pluginComponentName.getClassName());
            } catch (Exception e) {
                // On failure startState stays 0 and false is returned, which makes onBind return
                // null and onRebind do nothing.
                CrashReporter.saveError(e);
                this.stopSelf();
                return false;
            }

            // The proxy is set before the base context is attached. startState is raised only
            // after pluginService is assigned, so runOrQueue sees state 1 only once a target
            // exists.
            ps.setProxy(this);
            ps.attachBaseContext(pl.getPluginBaseContext());
            pluginService = ps;
            startState = 1;
        }

        // This runs even when the instance already existed, so tasks queued during a background
        // init are flushed by whichever call reaches here first.
        drainPending();
        return true;
    }

    /**
     * 插件Service调用onCreate
     */
    private void invokePluginCreate() {
        if (startState < 2) {
            pluginService.onCreate();
            startState = 2;
        }
    }

    @Override
    public void onCreate() {
        this.compatibility = getApplicationInfo().targetSdkVersion
                < Build.VERSION_CODES.ECLAIR;

        // Queued like the other callbacks, so with a delayed init the plugin's onCreate is
        // replayed ahead of the start commands that Android delivers after onCreate.
        runOrQueue(new Runnable() {
            @Override
            public void run() {
                invokePluginCreate();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        initialize();
    }

    private void initialize() {
        if (startState < 1) {
            // getPluginComponentName returns null unless a subclass overrides it. Without a
            // component, the proxy serves through the shared ProxyServiceDelegate, which becomes
            // the target at once.
            if (this.getPluginComponentName() != null) {
                SHPluginLoader pl = SHPluginMananger.sharedInstance(getBaseContext()).loadPlugin(getPluginComponentName().getPackageName());
                if (pl.isInited()) {
                    initPluginService();
                } else {
                    pl.initInBackground(this);
                }
            } else {
                ProxyServiceDelegate binder = ProxyServiceDelegate.getInstance(this);
                binder.setProxyService(this);
                pluginService = binder;
                startState = 1;
            }
        }
    }

    /**
     * Queuing also calls initialize again, so a callback that arrives while startState is still 0
     * triggers initialization once more.
     */
    private void runOrQueue(Runnable r) {
        if (startState >= 1) {
            r.run();
        } else {
            pendingTasks.add(r);
            initialize();
        }
    }

    private void drainPending() {
        Runnable r;
        while ((r = pendingTasks.poll()) != null) {
            r.run();
        }
    }

    /**
     * 返回插件的ComponentName
     * @return
     */
    public ComponentName getPluginComponentName() {
        return null;
    }

    public String getDefaultPluginName(){
        return "com.sohu.newsclient.lite.channel";
    }

    public String getDefaultPluginName(Intent intent){
        return getDefaultPluginName();
    }

    @Override
    public IBinder onBind(final Intent intent) {
        // onBind does not queue because it needs a binder immediately. It creates the target
        // directly and runs the target's onCreate before binding.
        if (!initPluginService()) {
            return null;
        }
        invokePluginCreate();

        return pluginService.onBind(intent);
    }

    @Override
    public void onRebind(final Intent intent) {
        if (initPluginService()) {
            invokePluginCreate();
            pluginService.onRebind(prepareIntent(intent));
        }
    }

    @Override
    public boolean onUnbind(final Intent intent) {
        return pluginService != null && pluginService.onUnbind(prepareIntent(intent));
    }

    @Override
    public void onStart(final Intent intent, final int startId) {
        runOrQueue(new Runnable() {
            @Override
            public void run() {
                pluginService.onStart(prepareIntent(intent), startId);
            }
        });
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        runOrQueue(new Runnable() {
            @Override
            public void run() {
                pluginService.onStartCommand(prepareIntent(intent), flags, startId);
            }
        });
        // The plugin's own return value is ignored; the proxy always reports sticky, using the
        // compatibility form for old target SDKs.
        return compatibility ?
                START_STICKY_COMPATIBILITY : START_STICKY;
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        runOrQueue(new Runnable() {
            @Override
            public void run() {
                pluginService.onConfigurationChanged(newConfig);
            }
        });
    }

    @Override
    public void onDestroy() {
        runOrQueue(new Runnable() {
            @Override
            public void run() {
                if (pluginService != null) {
                    pluginService.onDestroy();
                }
            }
        });
    }

    @Override
    public void onLowMemory() {
        runOrQueue(new Runnable() {
            @Override
            public void run() {
                if (pluginService != null) {
                    pluginService.onLowMemory();
                }
            }
        });
    }

    @Override
    public void onTaskRemoved(final Intent rootIntent) {
        runOrQueue(new Runnable() {
            @Override
            public void run() {
                if (pluginService != null) {
                    pluginService.onTaskRemoved(prepareIntent(rootIntent));
                }
            }
        });
    }

    @Override
    public void onTrimMemory(final int level) {
        runOrQueue(new Runnable() {
            @Override
            public void run() {
                if (pluginService != null) {
                    pluginService.onTrimMemory(level);
                }
            }
        });
    }

    /**
     * 让Intent的extras用插件Service的ClassLoader反序列化
     */
    Intent prepareIntent(Intent i) {
        // Null intents pass through unchanged, for example when the system restarts a sticky
        // service with no pending start.
        if (i == null)
            return  null;

        // Pointing the extras at the plugin's class loader lets Parcelable extras of plugin
        // classes be unmarshalled when the plugin reads them.
        if (pluginService != null) {
            i.setExtrasClassLoader(pluginService.getClass()
                    .getClassLoader());
        }
        return i;
    }
}
