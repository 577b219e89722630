/*
 * Installs, loads and runs one named plugin package for the host app. Installing means copying a
 * bundled archive out of the host in split parts, or accepting a downloaded one. Loading reads the
 * archive's deploy properties and parsed package info, then builds a dex class loader over the
 * loaders of its dependencies. The plugin application, base context and asset manager are created
 * on demand. Install, init and the getters share this lazily built state, and resetInstall drops
 * it when a new archive arrives before any class loader exists. Intents for plugin activities,
 * services and receivers are resolved against the plugin manifest and rewritten for host proxy
 * components, and update progress is relayed to listeners on the main thread.
 */
package com.sohu.android.plugin.internal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;

import com.sohu.android.plugin.loader.PluginDexClassLoader;
import com.sohu.android.plugin.app.PluginActivity;
import com.sohu.android.plugin.app.PluginApplication;
import com.sohu.android.plugin.app.ProxyActivityRegistry;
import com.sohu.android.plugin.hook.context.PluginHookHelper;
import com.sohu.android.plugin.content.PluginContext;
import com.sohu.android.plugin.content.PluginDeployInfo;
import com.sohu.android.plugin.content.PluginInfo;
import com.sohu.android.plugin.crash.CrashReporter;
import com.sohu.android.plugin.exception.STeamerException;
import com.sohu.android.plugin.helper.AssetsBuilder;
import com.sohu.android.plugin.helper.PluginHostHelper;
import com.sohu.android.plugin.helper.PluginIntentBundleManager.PluginIntentBundle;
import com.sohu.android.plugin.utils.CPResourceUtil;
import com.sohu.android.plugin.utils.FileUtils;
import com.sohu.android.plugin.utils.IOUtils;
import com.sohu.android.plugin.utils.PackageInfoUtils;
import com.sohu.android.plugin.utils.STeamerUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Lookups elsewhere in this class reach instances by plugin name through
 * SHPluginMananger.mananger.loadPlugin. The constructor is package-private.
 */
public class SHPluginLoader extends PluginLoaderBase {

    /**
     * Starts with all low 16 bits set (0xFFFF), so bit 4 is on and getHostResourceId returns
     * plugin ids unchanged. getApplication replaces the whole value with the plugin application's
     * pluginFeatureFlags().
     */
    public int featureFlags = 65535;

    /**
     * Parsed from the archive by loadPackageInfo and cached. resetInstall clears it so a newly
     * deployed file is parsed again.
     */
    private PackageInfo packageInfo;

    /**
     * Set only in getApplication from the hooked host context. A base context created before that
     * point receives null for it.
     */
    private Context applicationBaseContext;

    /**
     * Volatile so the double-checked creation in getPluginBaseContext publishes a fully built
     * context to other threads.
     */
    private volatile PluginContext pluginBaseContext;

    /**
     * Set by installBuildInPlugin once the archive and its ok marker are in place. resetInstall
     * clears it.
     */
    private boolean installed;

    private int defaultLoadingLayoutId;

    private AssetManager assetManager;

    /**
     * When non-null, loadPluginUpdateInfo answers from it without asking PluginUpgradeManager.
     * emptyUUID clears it, and so does the listener wrapper on states 5 and 7.
     */
    private PluginDeployInfo pendingUpdateInfo;

    private int installedVersion;

    /**
     * Set to true only by resetInstall, and only while no class loader exists. Nothing in this
     * class sets it back.
     */
    private boolean newDeploy;

    /**
     * Plugin names from deploy.plugin.depends split on ':'. It stays null when that property is
     * absent or empty. init uses it to start dependencies, and getClassLoader uses it to pick
     * parent loaders.
     */
    private String[] dependNames;

    private PluginPackageManager pluginPackageManager;

    private PluginApplication pluginApplication;

    private volatile PluginDexClassLoader pluginClassLoader;

    /**
     * One receiver instance per class name, created on first use and shared by dynamic
     * registration and routed broadcasts.
     */
    private Map<String, BroadcastReceiver> broadcastReceivers = new HashMap<String, BroadcastReceiver>();

    /**
     * Maps plugin resource id to host resource id. SparseIntArray returns 0 for a missing key, so
     * misses are stored as the plugin id itself rather than 0.
     */
    private SparseIntArray resourceIdMap = new SparseIntArray();

    /**
     * Keyed by the caller's own listener so unregister can find it, with the wrapper as value. A
     * concurrent map lets the wrapper remove itself while the notify loop is iterating.
     */
    private Map<PluginStateListener, PluginStateListener> stateListeners = new ConcurrentHashMap<PluginStateListener, PluginStateListener>();

    /**
     * Stores the host application context, then runs the base-class steps initPluginInfo,
     * initPaths and initState in that order. Nothing is installed or loaded yet.
     */
    SHPluginLoader(Context context, String pluginName) {
        super();
        this.hostContext = PluginHostHelper.getApplicationContext(context);
        initPluginInfo(pluginName);
        initPaths();
        initState();
    }

    /**
     * After this, the next loadPluginUpdateInfo goes to PluginUpgradeManager instead of answering
     * from cached info.
     */
    public void emptyUUID() {
        pluginInfo.pluginUUID = null;
        this.pendingUpdateInfo = null;
    }

    /**
     * Returns null for any class that was not loaded by a PluginDexClassLoader, such as a host class.
     */
    static public SHPluginLoader getPluginLoader(Class<?> callClass) {
        ClassLoader loader = callClass.getClassLoader();
        if (loader instanceof PluginDexClassLoader) {
            PluginInfo info = ((PluginDexClassLoader) loader).getPluginInfo();
            // The loader is looked up again by the plugin name stored on the class loader's
            // PluginInfo.
            return SHPluginMananger.mananger.loadPlugin(info.pluginName);
        }

        return null;
    }

    public void setInstalledVersion(int version) {
        this.installedVersion = version;
    }

    public int getInstalledVersion() {
        return this.installedVersion;
    }

    /**
     * Each typed wrapper passes its resource type name to getHostResourceId, which remaps an id
     * only when the id's real type matches that name.
     */
    public int getHostLayoutId(int resourceId) {
        return getHostResourceId("layout", resourceId);
    }

    public int getHostAnimId(int resourceId) {
        return getHostResourceId("anim", resourceId);
    }

    public int getHostStyleId(int resourceId) {
        return getHostResourceId("style", resourceId);
    }

    public int getHostId(int resourceId) {
        return getHostResourceId("id", resourceId);
    }

    public int getHostDrawableId(int resourceId) {
        return getHostResourceId("drawable", resourceId);
    }

    /**
     * Maps a plugin resource id to the host resource with the same type and entry name. It swaps
     * the plugin package for the host package in the qualified name, so pluginName:layout/main is
     * looked up as hostPkg:layout/main. Hits and misses are both cached.
     */
    public int getHostResourceId(String resourceType, final int pluginResourceId) {
        // With bit 4 of featureFlags set, as in the initial 65535, mapping is skipped. For
        // example, flags 0 would enable mapping and flags 4 would disable it.
        if ((featureFlags & 4) != 0) {
            return pluginResourceId;
        }

        // 0 passes straight through and is never cached, because 0 also means a cache miss.
        if (pluginResourceId == 0) {
            return 0;
        }

        int hostRes = resourceIdMap.get(pluginResourceId);
        if (hostRes != 0) {
            return hostRes;
        }

        try {
            Resources res = getPluginBaseContext().getResources();
            // A type mismatch leaves hostRes at 0, so the plugin id is returned and cached. For
            // example, asking for "layout" with a drawable id does this.
            String type = res.getResourceTypeName(pluginResourceId);
            if (!TextUtils.isEmpty(type)) {
                if (resourceType.equals(type)) {
                    String name = res.getResourceName(pluginResourceId);
                    // replace changes every occurrence of the plugin name in the string, including
                    // any inside the entry name.
                    name = name.replace(pluginInfo.pluginName, this.hostContext.getPackageName());

                    // With null type and package, getIdentifier parses the full package:type/entry
                    // name. It returns 0 when the host has no such resource.
                    hostRes = hostContext.getResources().getIdentifier(name, null, null);
                }
            }
        } catch (Resources.NotFoundException e) {
        }

        // The fallback means a non-zero plugin id always yields a non-zero result. The fallback is
        // cached just like a real hit.
        if (hostRes == 0) {
            hostRes = pluginResourceId;
        }

        resourceIdMap.put(pluginResourceId, hostRes);

        return hostRes;
    }

    /**
     * Recomputed on every call. It first tries the package named pluginName + ".api" through
     * CPResourceUtil, then the host package, and returns 0 if neither has the layout.
     */
    public int getDefaultLoadingLayoutId() {
        defaultLoadingLayoutId = CPResourceUtil.getIdentifier("sohu_plugin_default_loading", "layout", pluginInfo.pluginName + ".api");
        if (defaultLoadingLayoutId == 0) {
            defaultLoadingLayoutId = hostContext.getResources().getIdentifier("sohu_plugin_default_loading", "layout", hostContext.getPackageName());
        }
        return defaultLoadingLayoutId;
    }

    /**
     * Reads deploy_plugin.properties from inside the archive into pluginInfo and dependNames.
     * Missing or empty keys leave earlier values untouched, except the uuid, which is overwritten
     * even with null. One try covers the whole read, so an exception stops the remaining keys from
     * being read. Examples are a missing entry, a dependency that cannot be loaded, or a
     * non-numeric version.
     */
    private void loadDeployProperties() {
        InputStream inputStream = null;
        Properties props = new Properties();
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(this.pluginInfo.pluginFile);
            inputStream = zipFile.getInputStream(zipFile.getEntry("deploy_plugin.properties"));
            props.load(inputStream);

            // 获取依赖
            String depends = props.getProperty("deploy.plugin.depends");
            if (!TextUtils.isEmpty(depends)) {
                // Dependencies are colon separated: "a:b" gives two names. Each one is resolved
                // through the manager so its PluginInfo can be stored in depends, in the same
                // order.
                this.dependNames = depends.split(":");

                PluginInfo[] dependInfos = new PluginInfo[this.dependNames.length];
                int i = 0;
                for (String dependName : this.dependNames) {
                    SHPluginLoader loader = SHPluginMananger.mananger.loadPlugin(dependName);
                    dependInfos[i++] = loader.getPluginInfo();
                }
                this.pluginInfo.depends = dependInfos;
            }

            // uuid
            this.pluginInfo.pluginUUID = props.getProperty("deploy.plugin.uuid", null);
            Log.e("steamer", "uuid = " + this.pluginInfo.pluginUUID);

            // 获取Host版本号
            String hostVer = props.getProperty("deploy.plugin.hostVer", null);
            if (!TextUtils.isEmpty(hostVer)) {
                // A non-numeric value throws here and ends parsing, so the library, buildTime and
                // patch keys are not read.
                this.pluginInfo.hostVersion = Integer.valueOf(hostVer);
            }

            // 最低STeamer版本号
            hostVer = props.getProperty("deploy.plugin.minSTeamerVersion");
            if (!TextUtils.isEmpty(hostVer)) {
                this.pluginInfo.minSTeamerVersion = Integer.valueOf(hostVer);
            }

            //是否只是一个库Plugin
            String isLibrayString = props.getProperty("deploy.plugin.library");
            if (!TextUtils.isEmpty(isLibrayString)) {
                this.pluginInfo.isLibrary = Boolean.valueOf(isLibrayString);
            }

            //build time
            String buildTimeString = props.getProperty("deploy.plugin.buildTime", null);
            if (!TextUtils.isEmpty(buildTimeString)) {
                // Only this value has its own guard. A bad build time keeps the old buildTime and
                // parsing continues.
                try {
                    this.pluginInfo.buildTime = Long.valueOf(buildTimeString);
                } catch (Exception e) {
                    // ignore
                }
            }

            //plugin is patch or not
            String isPatch = props.getProperty("deploy.plugin.patch");
            if (!TextUtils.isEmpty(isPatch)) {
                // Only the integer 1 marks a patch. "0" or "2" give false, and a non-integer ends
                // parsing.
                this.pluginInfo.isPatch = Integer.valueOf(isPatch) == 1;
            }
            // Also reached when isPatch was already true from an earlier read of the properties.
            if (this.pluginInfo.isPatch) {
                String patchVersion = props.getProperty("deploy.plugin.version");
                if (!TextUtils.isEmpty(patchVersion)) {
                    this.pluginInfo.patchVersion = Integer.valueOf(patchVersion);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.w("SHPluginLoader", "Plugin: " + this.pluginInfo.pluginName + "do not has plugin_deploy.properties");
        } finally {
            // closeQuietly also covers the case where the zip or the entry stream was never
            // opened.
            IOUtils.closeQuietly(inputStream);
            IOUtils.closeQuietly(zipFile);
        }
    }

    /**
     * Always posts to the main handler, even from the main thread. Listeners therefore run after
     * the caller returns, with total and progress passed through unchanged.
     */
    public void onProgress(final long total, final long progress) {
        PluginHandlerThread.mainHandler().post(
                new Runnable() {
                    @Override
                    public void run() {
                        Iterator<PluginStateListener> iter = stateListeners.values().iterator();
                        while (iter.hasNext()) {
                            PluginStateListener l = iter.next();
                            l.onPluginProgress(SHPluginLoader.this, total, progress);
                        }
                    }
                }
        );
    }

    /**
     * Registering the same listener again replaces its wrapper instead of adding a second entry.
     * Returns this so calls can be chained.
     */
    public SHPluginLoader registerPluginStateListener(PluginStateListener listener) {
        this.stateListeners.put(listener, new DefaultPluginStateListener(listener));
        return this;
    }

    public void unregisterPluginStateListener(PluginStateListener listener) {
        this.stateListeners.remove(listener);
    }

    /**
     * Wraps each registered listener to do loader bookkeeping before forwarding the state. On
     * state 6 the listener is removed, so that state is the last one it receives. On states 5 and
     * 7 the pending update info is dropped.
     */
    public static class DefaultPluginStateListener implements PluginStateListener {

        private final PluginStateListener delegate;

        public DefaultPluginStateListener(PluginStateListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onPluginStateChanged(SHPluginLoader pluginLoader, int state) {
            switch (state) {
                case 6:
                    // Removal happens inside notifyUpdateStateChanged's loop over stateListeners,
                    // which the concurrent map tolerates. The delegate still gets this state,
                    // because forwarding follows the switch.
                    pluginLoader.unregisterPluginStateListener(this.delegate);
                    break;
                case 5:
                case 7:
                    pluginLoader.setPluginUpdateInfo(null);
                    break;
            }
            this.delegate.onPluginStateChanged(pluginLoader, state);
        }

        @Override
        public void onPluginProgress(SHPluginLoader pluginLoader, long total, long progress) {
            this.delegate.onPluginProgress(pluginLoader, total, progress);
        }

    }

    /**
     * onPluginStateChanged and onPluginProgress are invoked from runnables posted to the main
     * handler.
     */
    public static interface PluginStateListener {

        public void onPluginStateChanged(SHPluginLoader pluginLoader, int state);

        public void onPluginProgress(SHPluginLoader pluginLoader, long total, long progress);
    }

    public void setPluginUpdateInfo(PluginDeployInfo info) {
        this.pendingUpdateInfo = info;
    }

    /**
     * With cached info, answers through PluginHandlerThread.runInUIThread with a one-element
     * array. Otherwise it asks PluginUpgradeManager about this plugin's name alone and passes the
     * result on unchanged. downloadPlugin checks that result for null.
     */
    public void loadPluginUpdateInfo(final SHPluginMananger.LoadPluginInfoListener listener) {
        if (this.pendingUpdateInfo != null) {
            PluginHandlerThread.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    listener.onPluginInfoLoaded(new PluginDeployInfo[]{pendingUpdateInfo});
                }
            });

        } else {
            List<String> list = new ArrayList<String>();
            list.add(pluginInfo.pluginName);
            PluginUpgradeManager.getInstance(hostContext).loadPluginInfo(list, new SHPluginMananger.LoadPluginInfoListener() {
                @Override
                public void onPluginInfoLoaded(PluginDeployInfo[] infos) {
                    listener.onPluginInfoLoaded(infos);
                }
            });
        }
    }

    /**
     * When the plugin is neither built in nor installed, nothing happens and the callback is never
     * called.
     */
    public void initPluginInBackground(OnPluginInitCallback callback) {
        if (isBuildIn() || isInstalled()) {
            this.initInBackground(callback);
        }
    }

    public void initOrDownloadPluginFromServer(final OnPluginInitCallback callback) {
        initOrDownloadPluginFromServer(false, callback);
    }

    /**
     * A built-in or installed plugin is initialised right away. Otherwise a listener waits for
     * update state 6 before initialising, and a download starts. The callback is not called if
     * state 6 never arrives.
     */
    public void initOrDownloadPluginFromServer(final boolean downloadUsingMobile, final OnPluginInitCallback callback) {

        if (isBuildIn() || isInstalled()) {
            this.initInBackground(callback);
        } else {
            // Registration wraps this listener, so the wrapper removes it at state 6 and init is
            // triggered only once per registration.
            SHPluginLoader.PluginStateListener listener = new SHPluginLoader.PluginStateListener() {
                @Override
                public void onPluginStateChanged(SHPluginLoader pluginLoader, int state) {
                    switch (state) {
                        case 6:
                            SHPluginLoader.this.initInBackground(callback);
                            break;
                        default:
                    }
                }

                @Override
                public void onPluginProgress(SHPluginLoader pluginLoader, long total, long progress) {
                }
            };
            this.registerPluginStateListener(listener);
            this.downloadPlugin(downloadUsingMobile);
        }

    }

    /**
     * The no-argument form passes true for downloadUsingMobile. The one-argument
     * initOrDownloadPluginFromServer passes false.
     */
    public void downloadPlugin() {
        downloadPlugin(true);
    }

    /**
     * Update info comes from the cache or from PluginUpgradeManager. A non-null array goes to
     * applyUpdates, and a null result does nothing.
     */
    public void downloadPlugin(final boolean downloadUsingMobile) {
        this.loadPluginUpdateInfo(new SHPluginMananger.LoadPluginInfoListener() {
            @Override
            public void onPluginInfoLoaded(PluginDeployInfo[] pluginDeployInfos) {
                if (pluginDeployInfos != null) {
                    PluginUpgradeManager.getInstance(hostContext).applyUpdates(pluginDeployInfos, downloadUsingMobile);
                }
            }
        });
    }

    /**
     * Calls back directly when already on the main looper and posts otherwise, so the callback
     * runs on the main thread either way.
     */
    private void notifyInitialized(final OnPluginInitCallback callback, final boolean success) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onPluginInited(this, success);
        } else {
            PluginHandlerThread.mainHandler().post(
                    new Runnable() {
                        @Override
                        public void run() {
                            callback.onPluginInited(SHPluginLoader.this, success);
                        }
                    });
        }
    }

    /**
     * Runs init on PluginHandlerThread's default handler. An Exception from init is logged and
     * saved through CrashReporter, not thrown, and the callback gets false. An already initialised
     * plugin is reported without posting to the background handler.
     */
    public void initInBackground(final OnPluginInitCallback callback) {
        if (this.isInited()) {
            notifyInitialized(callback, true);

        } else {
            PluginHandlerThread.defaultHandler().post(
                    new Runnable() {
                        @Override
                        public void run() {
                            boolean success = false;
                            try {
                                SHPluginLoader.this.init();
                                success = true;
                            } catch (java.lang.Exception e) {
                                Log.e("SOHUPLUGIN", "e " + e.toString());
                                CrashReporter.saveError(
                                        new STeamerException(
                                                "this exception should not restart tha app. Using dir:" + pluginInfo.deployDir
                                                        + ", internal dir:" + STeamerUtils.getSTeamerDir(hostContext) + ", external dir:" + STeamerUtils.getExternalSTeamerDir(hostContext)
                                                , e));
                            }
                            notifyInitialized(callback, success);
                        }
                    }
            );
        }
    }

    /**
     * Synchronized and idempotent: once initialized is set, later calls return at once. The steps
     * run in order. The install step puts the archive and its properties in place, and
     * loadPackageInfo parses that archive. Dependencies are initialised before this plugin's class
     * loader is built over their loaders. Only then is the plugin listed and marked initialised.
     * If any step throws, initialized stays false and the next call starts over.
     */
    public synchronized void init() {
        if (this.isInited()) {
            return;
        }

        FileUtils.mkdirs(this.pluginInfo.dataDir);

        // 创建目录
        createDirectories();

        // 安装内置插件
        this.installBuildInPlugin(false);

        // 加载PackageInfo
        loadPackageInfo();

        // 如果有依赖先加载依赖
        if (this.dependNames != null) {
            // Each dependency runs its own full init, which recurses into its own dependencies.
            // dependNames is filled when the install step reads the deploy properties.
            for (String name : this.dependNames) {
                SHPluginLoader loader = SHPluginMananger.mananger.loadPlugin(name);
                loader.init();
            }
        }
        initDependencies();

        getPluginPackageManager();

        //初始化classloader
        getClassLoader();

        // Done after the class loader exists, so the name is recorded only for a plugin whose
        // loader was built.
        SHPluginMananger.mananger.getAllPlugins().add(this.pluginInfo.pluginName);

        this.initialized = true;
    }

    public boolean isPluginPackageManagerLoaded() {
        return this.pluginPackageManager != null;
    }

    /**
     * Created on first use with the host context and this loader. init calls it so intent routing
     * has a manager ready.
     */
    public PluginPackageManager getPluginPackageManager() {
        if (this.pluginPackageManager == null) {
            this.pluginPackageManager = new PluginPackageManager(this.hostContext, this);
        }
        return this.pluginPackageManager;
    }

    public boolean isPluginPackageInfoLoaded() {
        return this.packageInfo != null;
    }

    /**
     * On a cache miss the install step runs first, because parsing reads the archive file on disk.
     * The result is still null if loadPackageInfo yields null.
     */
    public PackageInfo getPluginPackageInfo() {
        PackageInfo result = this.packageInfo;
        if (result == null) {
            installBuildInPlugin(false);
            result = loadPackageInfo();
        }
        return result;
    }

    private PackageInfo loadPackageInfo() {
        if (this.packageInfo == null) {
            PackageManager packageManager = this.hostContext.getPackageManager();
            // A null result is not cached, so every later call tries to parse again.
            this.packageInfo = PackageInfoUtils.getPackageArchiveInfo(packageManager, new File(this.pluginInfo.pluginFile), 65535);
        }
        return this.packageInfo;
    }

    public ActivityInfo getPluginActivityInfo(String className) {
        return getPluginComponentInfo(className, 0);
    }

    public ServiceInfo getPluginServiceInfo(String className) {
        return getPluginComponentInfo(className, 1);
    }

    public ActivityInfo getPluginReceiverInfo(String className) {
        return getPluginComponentInfo(className, 2);
    }

    public ProviderInfo getPluginProviderInfo(String className) {
        return getPluginComponentInfo(className, 3);
    }

    @SuppressWarnings("unchecked")
    public <T extends ComponentInfo> T getPluginComponentInfo(String className, int componentIndex) {
        T result = null;
        loadPackageInfo();
        if (this.packageInfo != null) {
            ComponentInfo[] infos = null;
            switch (componentIndex) {
                case 0:
                    infos = this.packageInfo.activities;
                    break;
                case 1:
                    infos = this.packageInfo.services;
                    break;
                case 2:
                    infos = this.packageInfo.receivers;
                    break;
                case 3:
                    infos = this.packageInfo.providers;
                    break;
                default:
                    return result;
            }

            if (infos != null) {
                if (className.startsWith(".")) {
                    className = this.pluginInfo.pluginName + className;
                }
                for (ComponentInfo i : infos) {
                    if (i.name.equals(className)) {
                        return (T) i;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Makes sure the archive and its deploy_plugin_v2.ok marker exist, then sets installed. A
     * downloaded plugin is never written here; it is only marked installed when both files are
     * already present. A built-in plugin is recopied from its bundled parts unless the installed
     * copy parses, is not older than the bundled build, and has minSTeamerVersion at most 32.
     * forceOverWrite skips that check and always recopies.
     */
    public synchronized void installBuildInPlugin(boolean forceOverWrite) {
        File file = new File(this.pluginInfo.pluginFile);
        File okFile = new File(this.pluginInfo.deployDir, "deploy_plugin_v2.ok");

        // 本地下载插件的情况
        if (!this.isBuildIn()) {
            //插件未安装的情况下,检查一下文件是否已存在  如果已存在，也可以直接跳过安装
            if (!this.installed && okFile.exists() && file.exists()) {
                this.loadDeployProperties();
                this.installed = true;
            }

            return;
        }
        // 内置插件的情况
        else {
            // The marker is created only after a full copy, so a missing marker, or an archive
            // that does not parse, leads to a fresh copy.
            if (!forceOverWrite && okFile.exists() && file.exists() && loadPackageInfo() != null) {
                if (this.installed) {
                    return;
                }
                // Loading the installed archive's properties here makes buildTime and
                // minSTeamerVersion describe that file. For example, with buildInVersion 10 and
                // installed versionCode 10, the copy is kept only if buildInBuildTime is at most
                // buildTime. With installed versionCode 9 it is recopied.
                loadDeployProperties();
                // 已安装的版本比内置的高，或版本一样且构建时间不早于内置插件，并且兼容当前STeamer时，跳过重新安装
                if ((this.pluginInfo.buildInVersion < this.packageInfo.versionCode
                        || (this.pluginInfo.buildInVersion == this.packageInfo.versionCode && this.pluginInfo.buildInBuildTime <= this.pluginInfo.buildTime))
                        && this.pluginInfo.minSTeamerVersion <= 32) {
                    // nothing to do, plugin installed at this time
                    // 提取native代码
                    try {
                        // Passing false skips extraction when the library directory already
                        // exists. If extraction throws, execution falls through to the full recopy
                        // below.
                        extractNativeLibs(file, false);
                        this.installed = true;
                        return;
                    } catch (Exception e) {
                        // ignore
                    }
                }
            }
            try {
                // Both files are deleted before copying. If the process dies mid-copy, there is no
                // marker and the next call copies again.
                file.delete();
                okFile.delete();

                //这里先复制Buildin部署好的plugin插件到本地目录
                int splitCount = this.pluginInfo.buildInSplit;
                // The bundled archive is stored as buildInSplit parts named deploy_plugin.jet plus
                // getSplitSuffix(i). Each part is copied into the same file in index order, and a
                // split count of 0 copies nothing.
                for (int i = 0; i < splitCount; i++) {
                    String result = "deploy_plugin.jet" + (getSplitSuffix(i));
                    InputStream inputStream = this.getPluginResource(result);
                    try {
                        FileUtils.copyToFile(inputStream, file, true);
                    } finally {
                        inputStream.close();
                    }
                }
                //从内置plugin中直接读取properties
                this.loadDeployProperties();

                // resetInstall removes the old dex and native libraries and may reset cached
                // state, including installed. installed is then set again from the marker just
                // below.
                resetInstall(file);

                // 创建标识文件
                okFile.createNewFile();
                this.installed = okFile.exists();
            } catch (Exception e) {
                // Any failure in copying, parsing or marking is rethrown as STeamerException
                // naming the plugin.
                throw new STeamerException("Error when install build-in plugin. plugin name: " + this.pluginInfo.pluginName, e);
            }
        }
    }

    @Override
    protected void resetInstall(File file) throws IOException {
        File dexFile = new File(this.pluginInfo.dataDir + File.separator + "deploy_plugin_v2.dex");
        dexFile.delete();

        // 删除之前解压的库
        File libraryDir = new File(this.pluginInfo.libraryDir);
        FileUtils.deleteRecyle(libraryDir);

        // 解压新的库
        IOException extractError = null;
        try {
            extractNativeLibs(file, true);
        } catch (Exception e) {
            // reported after the state below has been reset
            extractError = e instanceof IOException ? (IOException) e : new IOException(e);
        }

        // classloader尚未创建时，重置context、PackageInfo、assets和安装状态，下次使用时重新创建
        synchronized (this) {
            if (this.pluginClassLoader == null) {
                this.pluginBaseContext = null;
                this.packageInfo = null;
                this.assetManager = null;
                this.initialized = false;
                this.newDeploy = true;
                this.installed = false;
            }
        }
        if (extractError != null) {
            throw extractError;
        }
    }

    /**
     * Copies every .so entry for the manager's CPU arch into libraryDir and keeps only the file
     * name of each entry. When alwaysOverWrite is false, an existing directory counts as done. If
     * getCpuArch returned armeabi, both lib/armeabi/libx.so and lib/armeabi-v7a/libx.so would
     * match, because the arch may be followed by '/' or '-'.
     */
    private void extractNativeLibs(File pluginFile, boolean alwaysOverWrite) throws IOException {
        File libDir = new File(this.pluginInfo.libraryDir);
        if (!alwaysOverWrite) {
            if (libDir.exists()) {
                return;
            }
        }
        FileUtils.mkdirs(libDir);

        ZipFile zipFile = new ZipFile(pluginFile);
        try {
            Pattern pattern = Pattern.compile(String.format(Locale.getDefault(), "^lib/%s[/-].*\\.so$", SHPluginMananger.mananger.getCpuArch()));
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                Matcher matcher = pattern.matcher(name);
                if (matcher.find()) {
                    // On Android File.separator is '/', the same separator zip entry names use.
                    int index = name.lastIndexOf(File.separator);
                    String fileName = name.substring(index + 1);
                    File destFile = new File(this.pluginInfo.libraryDir + File.separator + fileName);
                    // An entry is rewritten only when its zip timestamp differs from the file's
                    // modification time. A missing file reports 0, so it is always written.
                    if (entry.getTime() != destFile.lastModified()) {
                        InputStream inputStream = zipFile.getInputStream(entry);
                        FileUtils.copyToFile(inputStream, destFile);
                        inputStream.close();
                    }
                }
            }
        } finally {
            zipFile.close();
        }
    }

    public PluginInfo getPluginInfo() {
        return this.pluginInfo;
    }

    /**
     * Returns the larger of the bundled version and the installed one. The installed version is
     * the parsed versionCode, or patchVersion for a patch archive that does not parse, and 0 when
     * not installed. For example, buildInVersion 5 with versionCode 7 gives 7, and not installed
     * gives 5.
     */
    public int getCurrentVersion() {
        int version = 0;
        if (isInstalled()) {
            PackageInfo pkgInfo = loadPackageInfo();
            if (pkgInfo != null) {
                version = pkgInfo.versionCode;
            } else {
                this.loadDeployProperties();
                if (this.pluginInfo.isPatch) {
                    version = this.pluginInfo.patchVersion;
                }
            }
        }
        return Math.max(this.pluginInfo.buildInVersion, version);
    }

    public Context getHostApplicationContext() {
        return this.hostContext;
    }

    /**
     * Both getters return the host application context, not a plugin context.
     */
    public Context getApplicationContext() {
        return this.hostContext;
    }

    /**
     * Built once from the archive path. If the build returns null, each call throws and the next
     * call tries to build again.
     */
    public AssetManager getAsset() {
        if (this.assetManager == null) {
            AssetsBuilder b = new AssetsBuilder();
            b.addPath(this.pluginInfo.pluginFile);
            this.assetManager = b.build();
        }
        if (this.assetManager == null) {
            throw new RuntimeException("can not get plugin assets");
        }

        return this.assetManager;
    }

    /**
     * Double-checked creation under this loader's lock. The install step runs before the
     * PluginContext is built from this loader and applicationBaseContext.
     */
    public Context getPluginBaseContext() {
        if (this.pluginBaseContext == null) {
            synchronized (this) {
                if (this.pluginBaseContext == null) {
                    installBuildInPlugin(false);
                    this.pluginBaseContext = new PluginContext(this, this.applicationBaseContext);
                }
            }
        }

        return pluginBaseContext;
    }

    /**
     * Double-checked like the base context. The parent loaders are the manager's loaders for
     * dependNames, which init prepares before calling this. Once this exists, resetInstall no
     * longer clears cached state.
     */
    public PluginDexClassLoader getClassLoader() {
        if (this.pluginClassLoader == null) {
            synchronized (this) {
                if (this.pluginClassLoader == null) {
                    installBuildInPlugin(false);
                    this.pluginClassLoader = new PluginDexClassLoader(this.pluginInfo, SHPluginMananger.mananger.getClassLoaderOfPlugins(this.dependNames));
                }
            }
        }
        return this.pluginClassLoader;
    }

    /**
     * Because of the unchecked cast, a type mismatch appears only where the caller uses the class.
     */
    private <T> Class<T> loadClassByName(String className) throws ClassNotFoundException {
        PluginDexClassLoader classLoader = this.getClassLoader();
        return (Class<T>) classLoader.loadClass(className);
    }

    /**
     * Checked lookup failures are rethrown as RuntimeException wrapping the cause. Only the class
     * loader is created here; the plugin application is not started.
     */
    public <T> Class<T> loadPluginClass(String className) {
        try {
            return loadClassByName(className);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Needs a public no-argument constructor. Its failure is also wrapped in RuntimeException.
     */
    public <T> T newPluginInstance(String className) {
        try {
            return (T) loadClassByName(className).newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Synchronized and cached. The first call initialises the plugin and starts the application of
     * every non-library dependency. It then creates this plugin's application class named in the
     * manifest, or a plain PluginApplication when none is named. After creation the order is
     * fixed: hooks and the hooked context come first, then feature flags, then attachBaseContext,
     * receiver registration and component callbacks, and onCreate runs last.
     */
    public synchronized PluginApplication getApplication() {
        if (this.pluginApplication != null) {
            return this.pluginApplication;
        }

        this.init();
        if (this.dependNames != null) {
            for (String dependName : this.dependNames) {
                SHPluginLoader loader = SHPluginMananger.mananger.loadPlugin(dependName);
                // Library dependencies were already initialised by init above, and no application
                // is created for them.
                if (!loader.pluginInfo.isLibrary) {
                    loader.getApplication();
                }
            }
        }
        PluginApplication application = null;
        // try to load application
        if (this.packageInfo != null && this.packageInfo.applicationInfo != null && this.packageInfo.applicationInfo.className != null) {
            try {
                application = (PluginApplication) loadClassByName(this.packageInfo.applicationInfo.className).newInstance();
            } catch (Exception e) {
                try {
                    // A failed class load forces a recopy of the bundled archive before the
                    // failure is thrown. Errors from that recopy are ignored, and
                    // pluginApplication stays null so a later call tries again.
                    installBuildInPlugin(true);
                } catch (Throwable t) {
                    //ignore
                }

                throw new RuntimeException(this.packageInfo.applicationInfo.className + " class can not be loaded", e);
            }
        } else {
            application = new PluginApplication();
        }

        // Cached before attach and onCreate run. A reentrant getApplication on this thread
        // therefore returns this instance instead of building a second one.
        this.pluginApplication = application;

        // install hook
        PluginHookHelper.installHook(hostContext, pluginApplication);

        this.applicationBaseContext = PluginHookHelper.createHookedContext(hostContext, this.pluginApplication);

        // From here getHostResourceId follows the plugin's own flags. If bit 4 is clear, plugin
        // ids are remapped to host ids.
        this.featureFlags = this.pluginApplication.pluginFeatureFlags();

        this.pluginApplication.attachBaseContext(this.getPluginBaseContext());

        // registerReceivers needs pluginApplication to be non-null, which holds from this point
        // on.
        registerReceivers();

        // registerComponentCallbacks exists on Context only from API level 14.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            hostContext.registerComponentCallbacks(this.pluginApplication);
        }

        this.pluginApplication.onCreate();

        return this.pluginApplication;
    }

    /**
     * ensureReady starts the application, or runs init for a library, before the class is loaded.
     * A missing class becomes STeamerException, and the instance is made with the public
     * no-argument constructor.
     */
    public <T> T newComponent(String className) throws InstantiationException, IllegalAccessException {
        this.ensureReady();

        Class<T> clazz = null;
        try {
            clazz = loadClassByName(className);
        } catch (ClassNotFoundException e) {
            throw new STeamerException("this is cause of Dexclassloader when loading dex file, and this exception should not crash app", e);
        }
        return clazz.newInstance();
    }

    /**
     * Builds a PluginActivity that mirrors the host activity. After the plugin base context is
     * attached, every field declared on android.app.Activity is copied from hostActivity by
     * reflection, except mApplication, which gets the plugin application. Only Activity's own
     * fields are copied, so the ContextWrapper base set by attachBaseContext is kept. Fields that
     * refuse access are skipped, and the pair is then registered with ProxyActivityRegistry.
     */
    public PluginActivity createStubPluginActivity(Activity hostActivity, int pluginTheme) {
        this.ensureReady();

        PluginActivity activity = new PluginActivity(this);
        activity.attachBaseContext(this.getPluginBaseContext());

        Class<?> clazz = Activity.class;
        for (Field field : clazz.getDeclaredFields()) {
            if (field != null) {
                field.setAccessible(true);
                try {
                    if ("mApplication".equals(field.getName())) {
                        field.set(activity, this.getApplication());
                    } else {
                        field.set(activity, field.get(hostActivity));
                    }
                } catch (IllegalAccessException e) {
                }
            }
        }
        activity.setTheme(pluginTheme);
        ProxyActivityRegistry.getInstance().register(hostActivity, activity);

        return activity;
    }

    @SuppressWarnings("unchecked")
    public <T> T loadViewByClassName(String viewName, Context hostContext) throws IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException {
        this.ensureReady();

        Class<T> clazz = null;
        try {
            clazz = loadClassByName(viewName);
        } catch (ClassNotFoundException e) {
            throw new STeamerException("this is cause of Dexclassloader when loading dex file, and this exception should not crash app", e);
        }
        Constructor<T> c = clazz.getConstructor(Context.class);
        return c.newInstance(hostContext);
    }

    @SuppressWarnings("unchecked")
    public <T> T loadViewByLayoutResource(String resName, Context hostContext) {
        this.ensureReady();

        // The layout id comes from the plugin resources under the plugin package name. The view is
        // then inflated with the caller's context.
        return (T) View.inflate(hostContext, this.getPluginBaseContext().getResources().getIdentifier(resName, "layout", this.pluginInfo.pluginName), null);
    }

    /**
     * getIdentifier returns 0 when the plugin has no id with that name.
     */
    public int loadIdResource(String resName) {
        return this.getPluginBaseContext().getResources().getIdentifier(resName, "id", this.pluginInfo.pluginName);
    }

    /**
     * Library plugins only get init and never get an application instance here. Other plugins get
     * the full application startup.
     */
    private void ensureReady() {
        if (!this.pluginInfo.isLibrary) {
            this.getApplication();
        } else {
            this.init();
        }
    }

    public boolean isNewDeploy() {
        return this.newDeploy;
    }

    // Activity route
    public Intent getProxyActivityIntent(Intent originIntent) {
        Intent proxyIntent = null;

        // resolveComponentInfo also rewrites originIntent's component to the resolved package and
        // class. The proxy package and the matcher check below read it from there.
        ActivityInfo ati = resolveComponentInfo(originIntent, 0);
        SHPluginMananger mgr = SHPluginMananger.mananger;
        if (ati != null) {
            ComponentMatcher componentMatcher = ProxyActivityResolver.resolve(mgr.getTaskAffinity(ati));

            boolean transparent = false;
            if (originIntent.hasExtra("TRANSPARENT")) {
                transparent = originIntent.getBooleanExtra("TRANSPARENT", false);
            } else {
                if (ati.metaData != null) {
                    transparent = ati.metaData.getBoolean("TRANSPARENT");
                }
            }

            String proxyActivityName = null;
            if (transparent) {
                Class<?> tClazz = mgr.getProxyTransparentActivityOfActivityInfo(ati);
                proxyActivityName = tClazz.getName();
            } else {
                Class<?> clazz = mgr.getProxyActivityOfActivityInfo(ati);
                proxyActivityName = clazz.getName();
            }

            proxyIntent = PluginHostHelper.createProxyIntent(this.hostContext, proxyActivityName, originIntent.getComponent().getPackageName(), originIntent);
            // SINGLE_TOP, CLEAR_TOP and REORDER_TO_FRONT are removed from the caller's flags
            // before they are added to the proxy intent. All other caller flags carry over.
            proxyIntent.addFlags(originIntent.getFlags() & ~(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
            // 插件与宿主的 Launch Mode 不同时的处理
            switch (ati.launchMode) {
                // The plugin's manifest launch mode is emulated with flags on the original intent,
                // not the proxy. singleTop adds FLAG_ACTIVITY_SINGLE_TOP, and singleTask or
                // singleInstance add FLAG_ACTIVITY_CLEAR_TOP, which the check below then sees.
                case ActivityInfo.LAUNCH_MULTIPLE:
                    break;
                case ActivityInfo.LAUNCH_SINGLE_TOP:
                    originIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    break;
                case ActivityInfo.LAUNCH_SINGLE_TASK:
                case ActivityInfo.LAUNCH_SINGLE_INSTANCE:
                    originIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    break;
            }

            // the target is reused and already known: start the proxy without animation
            if ((originIntent.getFlags() & (Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)) != 0) {
                // NO_ANIMATION is added only when the matcher for the activity's task affinity
                // finds the target component.
                if (componentMatcher.matchComponent(originIntent.getComponent()) != null) {
                    proxyIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                }
            }

            // proxy info
            proxyIntent.putExtra("TRANSPARENT", transparent);
            // The same affinity that picked the component matcher is passed on, next to the
            // transparency choice.
            proxyIntent.putExtra("pluginTaskAffinity", mgr.getTaskAffinity(ati));

        }

        return proxyIntent;
    }

    // service route
    public Intent getProxyServiceIntent(Intent originIntent) {
        // Returns null unless the intent resolves to a plugin service. The proxy service class
        // comes from the manager for that ServiceInfo, and the plugin name and the whole original
        // intent go along as extras.
        Intent proxyIntent = null;

        ServiceInfo sti = resolveComponentInfo(originIntent, 1);
        if (sti != null) {
            proxyIntent = new Intent(this.hostContext, SHPluginMananger.mananger.getProxyService(sti));
            proxyIntent.putExtra("pluginName", originIntent.getComponent().getPackageName());
            proxyIntent.putExtra("pluginIntent", originIntent);
        }

        return proxyIntent;
    }

    // broadcast route
    public Intent getProxyBroadcastIntent(Intent originIntent) {
        // Returns null unless the intent resolves to a plugin receiver. Besides the extras, the
        // action, categories, data and type are copied onto the intent for the proxy receiver.
        Intent proxyIntent = null;

        ActivityInfo bti = resolveComponentInfo(originIntent, 2);
        if (bti != null) {
            proxyIntent = new Intent(this.hostContext, SHPluginMananger.mananger.getProxyBroadcastReceiver(bti));
            proxyIntent.setAction(originIntent.getAction());
            if (originIntent.getCategories() != null) {
                for (String category : originIntent.getCategories()) {
                    proxyIntent.addCategory(category);
                }
            }
            proxyIntent.setData(originIntent.getData());
            proxyIntent.setType(originIntent.getType());
            proxyIntent.putExtra("pluginName", originIntent.getComponent().getPackageName());
            proxyIntent.putExtra("pluginIntent", originIntent);
        }

        return proxyIntent;
    }

    // component info lookup by intent
    public ActivityInfo getPluginActivityInfo(Intent originIntent) {
        // These intent-based lookups go through resolveComponentInfo, so they can rewrite the
        // intent's component.
        return resolveComponentInfo(originIntent, 0);
    }

    public ServiceInfo getPluginServiceInfo(Intent originIntent) {
        return resolveComponentInfo(originIntent, 1);
    }

    public ActivityInfo getPluginReceiverInfo(Intent originIntent) {
        return resolveComponentInfo(originIntent, 2);
    }

    public ProviderInfo getPluginProviderInfo(Intent originIntent) {
        return resolveComponentInfo(originIntent, 3);
    }

    /**
     * Uses the first match when several components match, sets it as the intent's component, and
     * returns its filter bundle. Returns null and leaves the intent unchanged when nothing
     * matches.
     */
    private PluginIntentBundle queryPluginComponents(Intent originIntent, int componentType) {
        List<PluginPackageManager.PluginQueryResult> matches = this.getPluginPackageManager().queryPluginIntentBundle(originIntent, componentType);

        PluginIntentBundle intentBundle = null;
        // choose first component now, if there is more than one component matches this intent
        if (matches.size() > 0) {
            PluginPackageManager.PluginQueryResult resolveInfo = matches.get(0);
            originIntent.setComponent(resolveInfo.component);

            intentBundle = resolveInfo.filter;
        }

        return intentBundle;
    }

    /**
     * Explicit intents naming the plugin or the host package are checked against this plugin's
     * manifest. A hit is rewritten to the plugin package, and a miss to the host package. For
     * example, hostPkg/com.x.Foo becomes pluginName/com.x.Foo when the plugin declares Foo. Any
     * other intent is matched through the package manager, and the first match's info is read from
     * the loader of its own package, which may be another plugin. Returns null when nothing is
     * found.
     */
    @SuppressWarnings("unchecked")
    private <T extends ComponentInfo> T resolveComponentInfo(Intent originIntent, int componentIndex) {
        ComponentInfo temp = null;
        ComponentName componentName = originIntent.getComponent();
        if (componentName != null
                && (componentName.getPackageName().equals(this.pluginInfo.pluginName)
                || componentName.getPackageName().equals(this.hostContext.getPackageName()))) {
            temp = getPluginComponentInfo(componentName.getClassName(), componentIndex);
            if (temp == null) {
                // host component
                originIntent.setComponent(new ComponentName(this.hostContext.getPackageName(), componentName.getClassName()));
            } else {
                // plugin component
                originIntent.setComponent(new ComponentName(this.pluginInfo.pluginName, componentName.getClassName()));
            }
        } else {
            List<PluginPackageManager.PluginQueryResult> matches = this.getPluginPackageManager().queryPluginIntentBundle(originIntent, componentIndex);

            // choose first component now, if there is more than one component matches this intent
            if (matches.size() > 0) {
                ComponentName resolve = matches.get(0).component;
                originIntent.setComponent(resolve);
                SHPluginMananger manager = SHPluginMananger.sharedInstance(this.hostContext);
                SHPluginLoader loader = manager.loadPlugin(resolve.getPackageName());
                temp = loader.getPluginComponentInfo(resolve.getClassName(), componentIndex);
            }
        }

        return (T) temp;
    }

    /**
     * Creation goes through newComponent, which starts the plugin application first. On failure
     * the trace is printed and null is returned. Nothing is cached, so the next call tries again.
     */
    public BroadcastReceiver getBroadcastReceiver(String receiverName) {
        BroadcastReceiver receiver = this.broadcastReceivers.get(receiverName);
        if (receiver == null) {
            try {
                receiver = this.newComponent(receiverName);
                this.broadcastReceivers.put(receiverName, receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return receiver;
    }

    /**
     * For each receiver filter the package manager reports for this plugin, creates the receiver
     * and registers it with its filter on the plugin application, unless the bundle is marked
     * hostHandled.
     */
    private void registerReceivers() {
        Set<PluginIntentBundle> receivers = this
                .getPluginPackageManager().getReceiverIntentFilters(this.pluginInfo.pluginName);
        if (receivers != null) {
            Iterator<PluginIntentBundle> iter = receivers.iterator();
            while (iter.hasNext()) {
                PluginIntentBundle pib = iter.next();
                BroadcastReceiver receiver = this.getBroadcastReceiver(pib.className);
                if (receiver != null) {
                    if (this.pluginApplication != null) {
                        getPluginComponentInfo(pib.className, 2);
                        if (!pib.hostHandled) {
                            this.pluginApplication.registerReceiver(receiver, pib.filter);
                        }
                    }
                }
            }
        }
    }

    /**
     * Delivers a broadcast to a plugin receiver on the calling thread. An intent without a
     * component is matched against receiver filters, which sets the component. It is dropped when
     * the match belongs to another package, or when the application exists and the match is
     * missing or not hostHandled. For example, with no application yet, a hostHandled=false match
     * is still delivered here.
     */
    public void handleBroadcastIntent(Intent originIntent) {
        ComponentName componentName = originIntent.getComponent();
        if (componentName == null) {
            PluginIntentBundle intentBundle = this.queryPluginComponents(originIntent, 2);
            // receivers not handled by the host are registered dynamically once the application exists
            if ((intentBundle == null || !intentBundle.hostHandled) && this.pluginApplication != null) {
                return;
            }
            componentName = originIntent.getComponent();
            if (componentName == null || !componentName.getPackageName().equals(this.pluginInfo.pluginName)) {
                return;
            }
        }

        // ensure plugin is loaded
        this.getApplication();

        // Extras are unparcelled with the plugin class loader, so Parcelable classes defined in
        // the plugin can be resolved.
        originIntent.setExtrasClassLoader(this.getClassLoader());

        final BroadcastReceiver receiver = this.getBroadcastReceiver(componentName.getClassName());
        if (receiver != null) {
            receiver.onReceive(this.getApplication(), originIntent);
        } else {
            Log.e("SOHUPLUGIN", "handle Intent but pluginBroadcastRecevier is null. pluginIntent:" + originIntent);
        }

    }

    /**
     * Listeners run later on the main thread. The state 6 broadcast, carrying the plugin name, is
     * sent from the caller's thread without waiting for them.
     */
    public void notifyUpdateStateChanged(final int state) {
        PluginHandlerThread.mainHandler().post(
                new Runnable() {
                    @Override
                    public void run() {
                        Iterator<PluginStateListener> iter = stateListeners.values().iterator();
                        while (iter.hasNext()) {
                            PluginStateListener l = iter.next();
                            l.onPluginStateChanged(SHPluginLoader.this, state);
                        }
                    }
                }
        );

        if (state == 6) {
            Intent intent = new Intent("com.sohu.steamer.action.UPDATE_SUCCESS");
            intent.putExtra("pluginName", this.pluginInfo.pluginName);
            hostContext.sendBroadcast(intent);
        }
    }

    /**
     * notifyInitialized invokes this on the main thread. success is false when init threw an
     * Exception.
     */
    public interface OnPluginInitCallback {
        void onPluginInited(SHPluginLoader pluginLoader, boolean success);
    }
}
