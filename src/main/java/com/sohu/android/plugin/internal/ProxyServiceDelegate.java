/*
 * Hosts plugin services inside a single proxy service: the proxy's lifecycle calls arrive here and
 * are forwarded to plugin service instances kept in records, keyed by component name. Each start
 * or bind first resolves a plugin name from the proxy intent, has the plugin loader initialise
 * that plugin, finds the target component, and creates the plugin service on first use in
 * obtainService. Binding takes two hops: bindPluginService binds the proxy with a
 * PluginConnection, which calls bind on the proxy's binder and gets the plugin's own IBinder back
 * through PluginServiceBinderCallback before handing it to the caller's connection. Each record's
 * bindCount and started flag decide when stopPluginComponent destroys a plugin service, and that
 * method also asks the proxy to stop itself when no records remain.
 */
package com.sohu.android.plugin.internal;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.sohu.android.plugin.STeamerConfiguration;
import com.sohu.android.plugin.app.PluginService;
import com.sohu.android.plugin.app.ProxyService;
import com.sohu.android.plugin.app.ServiceCallbacks;
import com.sohu.android.plugin.crash.CrashReporter;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class ProxyServiceDelegate implements ServiceCallbacks {

    /**
     * volatile is what makes the double-checked locking in getInstance sound: a thread that sees a
     * non-null value also sees a fully constructed object.
     */
    private static volatile ProxyServiceDelegate instance;

    private Context context;
    /**
     * One record per created plugin component. Entries are added in obtainService and removed in
     * stopPluginComponent, or all cleared in onDestroy.
     */
    private Map<ComponentName, ServiceRecord> records = new HashMap<ComponentName, ProxyServiceDelegate.ServiceRecord>();
    /**
     * Weak keys mean a caller connection that is dropped without unbinding does not keep its
     * wrapper alive. unbindPluginService uses this map to find which wrapper to unbind.
     */
    private Map<ServiceConnection, PluginConnection> connections = new WeakHashMap<ServiceConnection, ProxyServiceDelegate.PluginConnection>();
    /**
     * True when targetSdkVersion is below 5, the level that introduced START_STICKY; it selects
     * START_STICKY_COMPATIBILITY as the default start result.
     */
    boolean legacyTarget;

    private ProxyService proxyService;

    /** 获取单例 */
    public static ProxyServiceDelegate getInstance(Context context) {
        // Only the first caller's context is used; contexts passed on later calls are ignored.
        if (instance == null) {
            synchronized (ProxyServiceDelegate.class) {
                if (instance == null) {
                    instance = new ProxyServiceDelegate(context);
                }
            }
        }
        return instance;
    }

    private ProxyServiceDelegate(Context context) {
        // Holding the application context keeps the singleton from pinning the activity or service
        // that first asked for it.
        this.context = context.getApplicationContext();
        legacyTarget = this.context.getApplicationInfo().targetSdkVersion < 5;
    }

    /**
     * 设置代理服务
     *
     * @param proxyService 代理服务
     */
    public void setProxyService(ProxyService proxyService) {
        this.proxyService = proxyService;
    }

    /**
     * 停止插件组件
     *
     * @param componentName 插件组件名
     * @return 组件是否存在
     */
    public boolean stopPluginComponent(final ComponentName componentName) {
        // This lookup only decides the return value. The removal runs later on the main handler
        // and looks the record up again, since binds or unbinds may change it in between.
        final ServiceRecord service = records.get(componentName);
        if (service != null) {
            PluginHandlerThread.mainHandler().post(new Runnable() {

                @Override
                public void run() {
                    ServiceRecord record = records.get(componentName);
                    if (record != null) {
                        record.started = false;
                        // A service that is still bound only loses its started flag. It is
                        // destroyed when unbind later drops bindCount to 0 and calls this method
                        // again.
                        if (record.bindCount <= 0) {
                            records.remove(componentName);
                            record.service.onDestroy();
                        }
                    }
                }
            });
        }
        // Queued after the removal runnable and posted even when the component is unknown, so the
        // proxy stops once its last record is gone.
        PluginHandlerThread.mainHandler().post(new Runnable() {

            @Override
            public void run() {
                if (records.isEmpty() && proxyService != null) {
                    proxyService.stopSelf();
                }
            }
        });
        return service != null;
    }

    @Override
    public void onCreate() {
        // 调用所有组件的setProxy方法
        for (ServiceRecord record : records.values()) {
            // Records created while no proxy was set received whatever getProxyService returned at
            // that time; this hands them the current one.
            record.service.setProxy(getProxyService());
        }
    }

    /**
     * Returns the existing record for the intent's component. On first use it loads the plugin,
     * instantiates the class by name, and calls setProxy, attachBaseContext and onCreate in that
     * order. Exceptions go to resolvePlugin, which reports them and resolves with a null record.
     */
    private ServiceRecord obtainService(Intent intent) throws Exception {
        ComponentName componentName = intent.getComponent();
        ServiceRecord serviceRecord = records.get(componentName);
        if (serviceRecord == null) {
            serviceRecord = new ServiceRecord();
            SHPluginLoader pluginLoader = SHPluginMananger.sharedInstance(context).loadPlugin(componentName.getPackageName());
            serviceRecord.service = (PluginService) pluginLoader.newComponent(componentName.getClassName());
            records.put(componentName, serviceRecord);
            // 调用setProxy方法，设置代理服务
            serviceRecord.service.setProxy(getProxyService());
            serviceRecord.service.attachBaseContext(pluginLoader.getPluginBaseContext());
            serviceRecord.service.onCreate();

        }
        return serviceRecord;
    }

    @Override
    public void onStart(final Intent intent, final int startId) {
        // The legacy start entry is routed to onStartCommand with flags 0.
        onStartCommand(intent, 0, startId);
    }

    @Override
    public int onStartCommand(final Intent proxyIntent, final int flags, final int startId) {
        final Holder<Integer> holder = new Holder<Integer>();
        // Default result, kept when the intent is null or no plugin service handles the start.
        holder.value = legacyTarget ? Service.START_STICKY_COMPATIBILITY : Service.START_STICKY;
        if (proxyIntent == null) {
            // 系统重启服务时参数可能为null
            return holder.value;
        }
        // The callback writes into a Holder because the anonymous class can only capture final
        // locals. The method returns whatever the holder contains when resolvePlugin returns.
        resolvePlugin(proxyIntent, new ResolveCallback() {

            @Override
            public void onResolved(Intent intent, ServiceRecord service) {
                if (service != null) {
                    // add the service to started services list
                    service.started = true;
                    holder.value = service.service.onStartCommand(intent, flags, startId);
                } else {
                    if (intent != null) {
                        // No plugin service resolved, so the component is stopped. If it never
                        // existed, this only queues the check that may stop the proxy.
                        stopPluginComponent(intent.getComponent());
                    }
                }
            }
        });
        return holder.value;
    }

    /**
     * Finds the plugin name from the "pluginName" extra, then from the package of the
     * "pluginIntent" extra's component, then from the proxy's default. If all three are empty it
     * returns without calling the callback, and callers keep their default results.
     */
    private void resolvePlugin(final Intent proxyIntent, final ResolveCallback callback) {
        String pluginName = "";
        try {
            pluginName = proxyIntent.getStringExtra("pluginName");
        } catch (Exception e) {
        }
        // 需要启动的插件类
        final Intent pluginIntent = proxyIntent.getParcelableExtra("pluginIntent");
        if (TextUtils.isEmpty(pluginName)) {
            if (pluginIntent != null) {
                ComponentName pluginComponent = pluginIntent.getComponent();
                if (pluginComponent != null) {
                    pluginName = pluginComponent.getPackageName();
                }
            }
            if (TextUtils.isEmpty(pluginName)) {
                pluginName = getProxyService().getDefaultPluginName(proxyIntent);
            }
        }
        if (TextUtils.isEmpty(pluginName)) {
            return;
        }

        SHPluginLoader loader = SHPluginMananger.sharedInstance(context).loadPlugin(pluginName);
        loader.initOrDownloadPluginFromServer(false, new SHPluginLoader.OnPluginInitCallback() {

            @Override
            public void onPluginInited(SHPluginLoader loader, boolean success) {
                ServiceRecord service = null;
                Intent targetIntent = pluginIntent;
                if (success) {
                    // Without a plugin intent, a copy of the proxy intent with its component
                    // cleared is matched against the plugin's service info. A service is obtained
                    // only if a component is set afterwards.
                    if (targetIntent == null) {
                        targetIntent = new Intent(proxyIntent);
                        targetIntent.setComponent(null);
                    }
                    if (targetIntent.getComponent() == null) {
                        loader.getPluginServiceInfo(targetIntent);
                    }
                    if (targetIntent.getComponent() != null) {
                        // Using the plugin's class loader for extras lets Parcelable extras built
                        // from plugin classes be unmarshalled.
                        targetIntent.setExtrasClassLoader(loader.getClassLoader());
                        try {
                            service = obtainService(targetIntent);
                        } catch (Exception e) {
                            CrashReporter.saveError(e);
                        }
                    }
                }
                // Reached on every init outcome, with a null record when init, resolution or
                // creation fails.
                callback.onResolved(targetIntent, service);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        for (ServiceRecord service : records.values()) {
            service.service.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onDestroy() {
        // If plugin services are still alive when the proxy dies, the proxy is either restarted
        // with the records kept (auto-resume) or every plugin service is destroyed and the map
        // cleared. With no records, only the proxy reference is dropped.
        if (!records.isEmpty()) {
            if (STeamerConfiguration.getInstance().isAutoResumeProxyService()) {
                context.startService(new Intent(context, getProxyService().getClass()));
            } else {
                for (ServiceRecord service : records.values()) {
                    service.service.onDestroy();
                }
                records.clear();
            }
        } else {
            proxyService = null;
        }

    }

    @Override
    public void onLowMemory() {
        for (ServiceRecord service : records.values()) {
            service.service.onLowMemory();
        }
    }

    public boolean bindPluginService(Intent proxyIntent, ServiceConnection connection, int flags) {
        // The wrapper keeps the "pluginIntent" extra so that it can later ask the proxy's binder
        // for that exact plugin.
        PluginConnection pluginConnection = new PluginConnection(connection, (Intent) proxyIntent.getParcelableExtra("pluginIntent"));
        connections.put(connection, pluginConnection);
        // Binds the proxy service itself; the plugin's binder arrives later through
        // PluginConnection.
        return context.bindService(proxyIntent, pluginConnection, flags);// 绑定代理服务
    }

    public void unbindPluginService(ServiceConnection connection) {
        // Connections never registered through bindPluginService are unbound directly.
        PluginConnection pluginConnection = connections.remove(connection);
        if (pluginConnection != null) {
            context.unbindService(pluginConnection);
            // After the proxy binding is released, the wrapper tells the proxy binder which plugin
            // service lost a client.
            pluginConnection.disconnectPlugin();
        } else {
            context.unbindService(connection);
        }
    }

    @Override
    public IBinder onBind(final Intent proxyIntent) {
        // Each onBind returns a new Stub. Its record field remembers the last plugin service this
        // binder bound, and unbind uses it when no component matches.
        return new PluginServiceProxy.Stub() {

            private ServiceRecord record;

            @Override
            public void bind(Intent pluginIntent, final PluginServiceBinderCallback callback) throws RemoteException {
                // Copies the proxy intent and adds the client's plugin intent. When that intent
                // names a component, "pluginName" is removed so resolvePlugin takes the plugin
                // from the component's package.
                Intent target = proxyIntent;
                if (pluginIntent != null) {
                    target = new Intent(proxyIntent);
                    target.putExtra("pluginIntent", pluginIntent);
                    if (pluginIntent.getComponent() != null) {
                        target.removeExtra("pluginName");
                    }
                }
                resolvePlugin(target, new ResolveCallback() {

                    @Override
                    public void onResolved(final Intent intent, final ServiceRecord service) {
                        if (service == null) {
                            return;
                        }
                        // The first bind calls the plugin's onBind and caches the binder, and
                        // later binds reuse it. A cached binder with bindCount 0 means every
                        // client had unbound, so onRebind runs. For example: bind (count 1),
                        // unbind (0), bind again gives onRebind and count 1.
                        if (service.binder == null) {
                            service.binder = service.service.onBind(intent);
                            service.bindCount = 1;
                        } else {
                            if (service.bindCount == 0) {
                                service.service.onRebind(intent);
                            }
                            service.bindCount++;
                        }
                        record = service;
                        final IBinder binder = service.binder;
                        try {
                            // The binder may be null. The client's PluginConnection then unbinds
                            // itself.
                            callback.notifyBinderReady(intent.getComponent(), binder);
                        } catch (RemoteException e) {
                            CrashReporter.saveError(e);
                        }
                    }
                });
            }

            @Override
            public void unbind(Intent pluginIntent) throws RemoteException {
                try {
                    // One binder serves every client of the proxy, so the record is looked up by
                    // the plugin component this client bound.
                    ServiceRecord record = this.record;
                    // Falls back to the record this binder remembers when the intent is null or
                    // its component has no record.
                    if (pluginIntent != null && records.containsKey(pluginIntent.getComponent())) {
                        record = records.get(pluginIntent.getComponent());
                    }
                    if (record != null) {
                        record.bindCount--;
                        // Clamping at 0 keeps surplus unbinds from making the count negative,
                        // which would stop the bindCount == 0 test in bind from triggering
                        // onRebind.
                        if (record.bindCount <= 0) {
                            record.bindCount = 0;
                            record.service.onUnbind(pluginIntent);
                            if (!record.started) {
                                // 未被启动的服务在全部解绑后停止
                                stopPluginComponent(pluginIntent.getComponent());
                            }
                        }
                    }
                } catch (Exception e) {
                    CrashReporter.saveError(e);
                }
            }
        };
    }

    @Override
    public void onRebind(final Intent intent) {
        // Resolves only intents that name a component; others are ignored.
        if (intent != null && intent.getComponent() != null) {
            resolvePlugin(intent, new ResolveCallback() {

                @Override
                public void onResolved(Intent intent, ServiceRecord service) {
                    if (service != null) {
                        service.service.onRebind(intent);
                    }
                }
            });
        }
    }

    @Override
    public void onTaskRemoved(Intent paramIntent) {
        for (ServiceRecord service : records.values()) {
            service.service.onTaskRemoved(paramIntent);
        }
    }

    @Override
    public void onTrimMemory(int paramInt) {
        for (ServiceRecord service : records.values()) {
            service.service.onTrimMemory(paramInt);
        }
    }

    @Override
    public boolean onUnbind(final Intent intent) {
        final Holder<Boolean> holder = new Holder<Boolean>();
        holder.value = false;
        // Returns false unless a plugin service resolves and answers.
        if (intent != null && intent.getComponent() != null) {
            resolvePlugin(intent, new ResolveCallback() {

                @Override
                public void onResolved(Intent intent, ServiceRecord service) {
                    if (service != null) {
                        holder.value = service.service.onUnbind(intent);
                    }
                }
            });
        }
        return holder.value;
    }

    public ProxyService getProxyService() {
        return proxyService;
    }

    /**
     * Mutable box that lets anonymous callbacks hand a result back to the enclosing method.
     */
    private static class Holder<T> {

        T value;

    }

    private static interface ResolveCallback {

        public void onResolved(Intent intent, ServiceRecord service);

    }

    /**
     * binder is cached from the first onBind. bindCount counts live client binds. started is set
     * by onStartCommand and cleared by stopPluginComponent.
     */
    private class ServiceRecord {

        PluginService service;
        IBinder binder;
        int bindCount;
        boolean started;

    }

    /**
     * Stands between the proxy binding and the caller's connection. pluginComponent starts as the
     * plugin intent's component and is replaced by the component reported in notifyBinderReady.
     */
    private class PluginConnection implements ServiceConnection {

        private ServiceConnection connection;
        private Intent pluginIntent;
        private PluginServiceProxy binderProxy;
        private ComponentName pluginComponent;

        public PluginConnection(ServiceConnection connection, Intent pluginIntent) {
            this.connection = connection;
            this.pluginIntent = pluginIntent;
            this.pluginComponent = pluginIntent != null ? pluginIntent.getComponent() : null;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Reports the plugin's component, not the proxy's name, to the caller.
            connection.onServiceDisconnected(pluginComponent);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            try {
                binderProxy = PluginServiceProxy.Stub.asInterface(binder);
                // The plugin binder is not this binder; it comes back through the callback once
                // the proxy resolves the plugin.
                binderProxy.bind(pluginIntent, new PluginServiceBinderCallback.Stub() {

                    @Override
                    public void notifyBinderReady(ComponentName component, IBinder binder) throws RemoteException {
                        if (binder != null) {
                            pluginComponent = component;
                            connection.onServiceConnected(component, binder);
                        } else {
                            unbindPluginService(connection);// 当远程插件返回null时，需要通过本地来停止Service
                        }
                    }
                });
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        public void disconnectPlugin() {
            // Throws when onServiceConnected never ran, because there is no proxy binder to send
            // unbind to.
            if (binderProxy == null) {
                throw new IllegalArgumentException("Service not registered: " + connection);
            } else {
                try {
                    // Bound by plugin name alone, the client has no plugin intent: the component
                    // resolved at connect names the service to unbind.
                    binderProxy.unbind(pluginIntent != null ? pluginIntent : new Intent().setComponent(pluginComponent));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
