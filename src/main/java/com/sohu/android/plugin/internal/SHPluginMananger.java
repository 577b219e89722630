/*
 * A singleton that ties plugin loading to the host app. On creation it scans the host manifest for
 * proxy activity, service and receiver classes, starts the core service, works out the CPU
 * architecture and registers activity lifecycle callbacks. Proxy classes are stored by task
 * affinity and process suffix, and lookups fall back to the default proxy classes when no key
 * matches. Plugin loaders are created lazily, one per name, and multi-plugin class loaders are
 * cached per unordered set of names. Plugin name lists are read once from assets and the install
 * folders, then extended by installPlugin. applyPatch rebuilds a deployed plugin through native
 * code and checks the result's MD5, falling back to a fresh download on failure.
 */
package com.sohu.android.plugin.internal;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.sohu.android.plugin.app.BaseProxyActivity;
import com.sohu.android.plugin.app.ProxyActivity;
import com.sohu.android.plugin.app.ProxyActivityRegistry;
import com.sohu.android.plugin.app.ProxyBroadcastReceiver;
import com.sohu.android.plugin.app.ProxyService;
import com.sohu.android.plugin.app.ProxyTransparentActivity;
import com.sohu.android.plugin.content.PluginDeployInfo;
import com.sohu.android.plugin.helper.PluginHostHelper;
import com.sohu.android.plugin.loader.MultiPluginClassLoader;
import com.sohu.android.plugin.runtime.RuntimeInitializer;
import com.sohu.android.plugin.sohufix.SHPatchLoader;
import com.sohu.android.plugin.utils.JniUtils;
import com.sohu.android.plugin.utils.MD5Utils;
import com.sohu.android.plugin.utils.ProcessUtils;
import com.sohu.android.plugin.utils.STeamerUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 插件管理类。管理来自远程服务器或宿主APP自身中的插件。插件管理类给宿主APP和插件框架提供支撑，如插件加载、读取插件信息、插件动态下载升级等。
 */
@SuppressLint("NewApi")
public class SHPluginMananger {

    /**
     * Holds one loader per plugin name and is filled only by loadPlugin; creation there also locks
     * on this map.
     */
    private Map<String, SHPluginLoader> pluginLoaders = Collections.synchronizedMap(new HashMap<String, SHPluginLoader>());
    /**
     * Keyed by the set of names so that order in the request does not matter, e.g. ("a","b") and
     * ("b","a") share one loader.
     */
    private Map<Set<String>, ClassLoader> classLoaders = Collections.synchronizedMap(new HashMap<Set<String>, ClassLoader>());
    /**
     * The proxy maps are filled by initProxyClassInfo. Activity keys are the affinity plus ":"
     * plus the process suffix, while service and receiver keys are the process suffix alone, which
     * may be null.
     */
    private Map<String, Class<?>> activityProxies = new HashMap<String, Class<?>>();
    private Map<String, Class<?>> transparentActivityProxies = new HashMap<String, Class<?>>();
    private Map<String, Class<?>> serviceProxies = new HashMap<String, Class<?>>();
    private Map<String, Class<?>> receiverProxies = new HashMap<String, Class<?>>();
    private Context appContext;
    private Resources resources;
    private String cpuArch;
    private List<String> buildInPlugins; // 构建的时候已绑定的插件名称
    private List<String> installedPlugins; // 已安装的插件名称
    private Set<String> allPlugins; // 所有的插件名称
    private String hostPackageName;
    /**
     * True when the constructor's startService call returned a component; while it is false,
     * loadPlugin asks the upgrade manager to check each new plugin itself.
     */
    private boolean serviceStarted;

    public static volatile SHPluginMananger mananger;

    /**
     * Double-checked lazy creation; the volatile field publishes the fully built instance to other
     * threads, and the instance always wraps the application context.
     */
    public static SHPluginMananger sharedInstance(Context ctx) {
        if (mananger == null) {
            synchronized (SHPluginMananger.class) {
                if (mananger == null) {
                    mananger = new SHPluginMananger(
                            PluginHostHelper.getApplicationContext(ctx));
                }
            }
        }
        return mananger;
    }

    public SHPluginMananger(Context ctx) {
        appContext = ctx;
        resources = ctx.getResources();
        // Initialised before initProxyClassInfo, which calls ProcessUtils.getProcessSuffix to
        // build the proxy map keys.
        ProcessUtils.init(appContext);
        initProxyClassInfo();
        // Starts the core service in the host package with subAction 1; any exception is swallowed
        // and leaves serviceStarted false.
        Intent pluginService = new Intent("com.sohu.plugin.action.CORE_SERVICE");
        pluginService.putExtra("subAction", 1);
        pluginService.setPackage(ctx.getPackageName());
        try {
            serviceStarted = ctx.startService(pluginService) != null;
        } catch (Exception e) {
        }
        initCpuArch();
        RuntimeInitializer.initialize();
        registerLifecycleCallbacks();
        PluginEnvironment.init(appContext);
    }

    public void setHostPackageName(String packageName) {
        hostPackageName = packageName;
    }

    public String getHostPackageName() {
        return hostPackageName;
    }

    @SuppressLint("NewApi")
    private void registerLifecycleCallbacks() {
        // Only an Application can register activity lifecycle callbacks, so other contexts skip
        // registration.
        if (appContext != null && appContext instanceof Application) {
            ((Application) appContext)
                    .registerActivityLifecycleCallbacks(ProxyActivityRegistry
                            .getInstance());
        }
    }

    /**
     * Resolves the CPU family the app runs as: through native code when the library is usable,
     * otherwise from the native library folder name, otherwise from Build.CPU_ABI.
     */
    private void initCpuArch() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (isSteamerLibAvailable()) {
                cpuArch = JniUtils.getApkRunningArc();
            } else {
                String libPath = appContext.getApplicationInfo().nativeLibraryDir;
                Log.e("steamer", "系统版本为：" + Build.VERSION.SDK_INT+",没有找到libsteamer.so");
                File libDir = new File(libPath);
                cpuArch = libDir.getName();
                // A folder name starting with arm64 means a 64-bit ARM process; any other name
                // falls back to the primary ABI.
                if (cpuArch.startsWith("arm64")) {
                    cpuArch = "arm64";
                } else {
                    cpuArch = Build.CPU_ABI;
                }
            }
        } else {
            cpuArch = Build.CPU_ABI;
        }
        // Keeps only the part before the first dash, e.g. armeabi-v7a becomes armeabi while x86
        // stays x86.
        cpuArch = cpuArch.split("-")[0];
    }

    public String getCpuArch() {
        return cpuArch;
    }

    public Context getAppContext() {
        return appContext;
    }

    public Resources getResources() {
        return resources;
    }

    /**
     * Returns null instead of throwing when the manifest names a class the host class loader
     * cannot find, so callers skip that component.
     */
    private Class<?> loadComponentClass(ComponentInfo ci) {
        String className = ci.name;
        // Manifest names that start with a dot are relative to the package, e.g. .ProxyA becomes
        // the package name followed by .ProxyA.
        if (className.startsWith(".")) {
            className = appContext.getPackageName() + className;
        }
        try {
            ClassLoader cl = appContext.getClassLoader();
            return cl.loadClass(className);
        } catch (ClassNotFoundException e) {
            Log.w("STeamer",
                    "ComponentInfo class not found in host: " + ci.toString());
            return null;
        }
    }

    /**
     * Uses the component's own process name and falls back to the application's process name;
     * returns null when neither is set.
     */
    private String getProcessSuffix(ComponentInfo ci) {
        String returnValue = ci.processName;
        if (TextUtils.isEmpty(returnValue)) {
            returnValue = ci.applicationInfo.processName;
            if (TextUtils.isEmpty(returnValue)) {
                return null;
            }
        }
        return ProcessUtils.getProcessSuffix(returnValue);
    }

    /**
     * Indexes the host's proxy components from the manifest, keeping only classes that load and
     * extend the matching proxy base class. Later calls are skipped once any activity proxy is
     * recorded, but the whole scan repeats if none was found.
     */
    public void initProxyClassInfo() {
        if (activityProxies.isEmpty()) {
            try {
                PackageInfo packageInfo;
                synchronized (appContext) {
                    PackageManager pm = appContext.getPackageManager();
                    packageInfo = pm.getPackageInfo(appContext.getPackageName(),
                            PackageManager.GET_ACTIVITIES
                                    | PackageManager.GET_RECEIVERS
                                    | PackageManager.GET_SERVICES);
                    if (packageInfo.applicationInfo != null) {
                        String hostTaskAffinity = packageInfo.applicationInfo.taskAffinity;
                    }
                }
                if (packageInfo.activities != null)
                    for (ActivityInfo activityInfo : packageInfo.activities) {
                        Class<?> activityClass = loadComponentClass(activityInfo);
                        if (activityClass != null
                                && BaseProxyActivity.class
                                        .isAssignableFrom(activityClass)) {
                            String key = getActivityKey(activityInfo);
                            // Entries declared with one of the three platform translucent themes
                            // go to the transparent map, so translucent plugin activities get a
                            // translucent host proxy.
                            if (activityInfo.theme == android.R.style.Theme_Translucent
                                    || activityInfo.theme == android.R.style.Theme_Translucent_NoTitleBar
                                    || activityInfo.theme == android.R.style.Theme_Translucent_NoTitleBar_Fullscreen) {
                                transparentActivityProxies.put(key,
                                        activityClass);
                            } else {
                                activityProxies.put(key, activityClass);
                            }
                        }
                    }
                if (packageInfo.services != null)
                    for (ServiceInfo serviceInfo : packageInfo.services) {
                        Class<?> serviceClass = loadComponentClass(serviceInfo);
                        if (serviceClass != null
                                && ProxyService.class
                                        .isAssignableFrom(serviceClass)) {
                            // Services that share a process suffix overwrite each other, so the
                            // last one declared wins; receivers below behave the same way.
                            String key = getProcessSuffix(serviceInfo);
                            serviceProxies.put(key, serviceClass);
                        }
                    }
                if (packageInfo.receivers != null)
                    for (ActivityInfo receiverInfo : packageInfo.receivers) {
                        Class<?> receiverClass = loadComponentClass(receiverInfo);
                        if (receiverClass != null
                                && ProxyBroadcastReceiver.class
                                        .isAssignableFrom(receiverClass)) {
                            String key = getProcessSuffix(receiverInfo);
                            receiverProxies.put(key, receiverClass);
                        }
                    }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Falls back to the application's affinity and writes it back into info, so later calls on the
     * same object skip the fallback; returns null when the activity has no affinity and there is
     * no application info.
     */
    public String getTaskAffinity(ActivityInfo info) {
        String taskAffinity = info.taskAffinity;
        if (TextUtils.isEmpty(taskAffinity)) {
            if (info.applicationInfo == null) {
                return null;
            }
            taskAffinity = info.applicationInfo.taskAffinity;
            info.taskAffinity = taskAffinity;
        }
        return taskAffinity;
    }

    public Class<?> getProxyActivityOfActivityInfo(ActivityInfo info) {
        // The default ProxyActivity is used when no host proxy matches this activity's affinity
        // and process.
        Class<?> clazz = activityProxies.get(getActivityKey(info));
        return clazz == null ? ProxyActivity.class : clazz;
    }

    /**
     * Finds an activity proxy by process alone, e.g. "remote" matches any key ending in ":remote".
     * The first match in map iteration order wins, and null means none was found.
     */
    public Class<?> getProxyActivityOfProcess(String processStr) {
        processStr = ":" + processStr;
        for (String key : activityProxies.keySet()) {
            if (key.endsWith(processStr)) {
                return activityProxies.get(key);
            }
        }
        return null;
    }

    /**
     * Joins affinity and process suffix with a colon, and a null part becomes the text null; e.g.
     * affinity com.example with suffix remote gives com.example:remote.
     */
    private String getActivityKey(ActivityInfo info) {
        return getTaskAffinity(info) + ":" + getProcessSuffix(info);
    }

    public Class<?> getProxyTransparentActivityOfActivityInfo(ActivityInfo info) {
        Class<?> clazz = transparentActivityProxies.get(getActivityKey(info));
        return clazz == null ? ProxyTransparentActivity.class : clazz;
    }

    /**
     * A null process suffix is looked up as the null key, which matches services declared without
     * a process name.
     */
    public Class<?> getProxyService(ServiceInfo info) {
        String key = getProcessSuffix(info);
        Class<?> clazz = serviceProxies.get(key);
        return clazz == null ? ProxyService.class : clazz;
    }

    public Class<?> getProxyBroadcastReceiver(ActivityInfo info) {
        String key = getProcessSuffix(info);
        Class<?> clazz = receiverProxies.get(key);
        return clazz == null ? ProxyBroadcastReceiver.class : clazz;
    }

    /**
     * True once loadPlugin has created a loader for the name, whatever the loader's own state.
     */
    public boolean isPluginLoaded(String pluginName) {
        SHPluginLoader loader = pluginLoaders.get(pluginName);
        if (loader != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Double-checked creation under the pluginLoaders lock. The first read goes through the
     * synchronized map, because a plain HashMap gives no visibility guarantee across threads.
     */
    public SHPluginLoader loadPlugin(String pluginName) {
        SHPluginLoader loader = pluginLoaders.get(pluginName);
        if (loader == null) {
            synchronized (pluginLoaders) {
                loader = pluginLoaders.get(pluginName);
                if (loader == null) {
                    loader = new SHPluginLoader(appContext, pluginName);
                    pluginLoaders.put(pluginName, loader);
                    // Checked only when a loader is first created for a name, so each plugin
                    // triggers at most one upgrade check from here.
                    if (!serviceStarted) {
                        PluginUpgradeManager.getInstance(appContext).checkUpgradeFor(pluginName);
                    }
                }
            }
        }
        return loader;
    }

    /**
     * 插件信息预加载,应该在宿主的 Application 类的 onCreate() 方法中，或者在某些初始化方法中调用
     * 
     * @param pluginNames
     *            需要预加载信息的插件名称
     */
    public void preloadPlugins(final LoadPluginInfoListener listener,
            String... pluginNames) {
        // A null or empty name list does nothing, and the listener is never called.
        if (pluginNames != null && pluginNames.length > 0) {
            List<String> list = new ArrayList<String>();
            Collections.addAll(list, pluginNames);
            PluginUpgradeManager.getInstance(appContext).loadPluginInfo(list,
                    new LoadPluginInfoListener() {
                        @Override
                        public void onPluginInfoLoaded(PluginDeployInfo[] infos) {
                            // The caller's listener runs before updates are applied, and it also
                            // receives a null result, which skips applying updates.
                            if (listener != null) {
                                listener.onPluginInfoLoaded(infos);
                            }
                            if (infos != null) {
                                PluginUpgradeManager.getInstance(appContext).applyUpdates(infos, false);
                            }
                        }
                    });
        }
    }

    @Deprecated
    public interface InitPluginFeatureResult {
        public void onPluginLoaded(SHPluginLoader loader);
    }

    /**
     * 插件信息加载回调接口。
     */
    public interface LoadPluginInfoListener {
        public void onPluginInfoLoaded(PluginDeployInfo[] pluginInfos);
    }

    /**
     * 初始化插件，初始化成功后回调。
     * 
     * @param pluginName
     *            插件名称
     * @param callback
     *            回调接口
     */
    @Deprecated
    public void initPluginInBackground(final String pluginName,
            final InitPluginFeatureResult callback) {
        // The caller's callback fires only on success; failures produce no callback.
        initOrUpgradePluginFromServer(pluginName,
                new SHPluginLoader.OnPluginInitCallback() {
                    @Override
                    public void onPluginInited(SHPluginLoader pluginLoader,
                            boolean isSuccess) {
                        if (isSuccess) {
                            callback.onPluginLoaded(pluginLoader);
                        }
                    }
                });
    }

    /**
     * 插件已内置或已安装时，在后台初始化插件。
     * 
     * @param pluginName
     *            插件名称
     * @param callback
     *            回调接口
     */
    @Deprecated
    public void initOrUpgradePluginFromServer(final String pluginName,
            final SHPluginLoader.OnPluginInitCallback callback) {
        SHPluginLoader loader = this.loadPlugin(pluginName);
        // A plugin that is neither built in nor installed is left uninitialised, and the callback
        // is never invoked.
        if (loader.isBuildIn() || loader.isInstalled()) {
            loader.initInBackground(callback);
        }
    }

    /**
     * 加载指定插件名数组中的所有插件。
     * 
     * @param pluginNames
     *            指定的插件名称数组
     * @return 插件名称为空时返回当前类的类加载器，否则返回加载这些插件的类加载器
     */
    public ClassLoader getClassLoaderOfPlugins(String... pluginNames) {
        ClassLoader returnCL;
        // No names give this class's own loader, one name uses that plugin's loader directly, and
        // two or more go through a cached MultiPluginClassLoader.
        if (pluginNames == null || pluginNames.length == 0) {
            returnCL = getClass().getClassLoader();
        } else if (pluginNames.length == 1) {
            returnCL = loadPlugin(pluginNames[0]).getClassLoader();
        } else {
            // Repeated names collapse in the set, yet input like ("a","a") still takes this path
            // because the branch checks the array length.
            Set<String> set = new HashSet<String>(Arrays.asList(pluginNames));
            returnCL = classLoaders.get(set);
            if (returnCL == null) {
                synchronized (classLoaders) {
                    returnCL = classLoaders.get(set);
                    if (returnCL == null) {
                        // Built from the original array, while the cache key is the deduplicated
                        // set.
                        returnCL = new MultiPluginClassLoader(this,
                                getClass().getClassLoader(), pluginNames);
                        classLoaders.put(set, returnCL);
                    }
                }
            }
        }
        return returnCL;
    }

    /**
     * 获取所有的（构建时）内置插件名称。
     */
    public List<String> getAllBuildInPlugins() {
        // Caches the entry names under the SHPlugins asset folder; on failure nothing is cached,
        // null is returned and the next call tries again.
        if (buildInPlugins == null) {
            try {
                String[] list = appContext.getAssets().list("SHPlugins");
                buildInPlugins = Arrays.asList(list);
            } catch (Throwable t) {
                t.printStackTrace();
                return null;
            }
        }
        return buildInPlugins;
    }

    /**
     * 搜索并获取所有已安装的插件名称。
     * 
     * @return 所有已安装的插件名称列表
     */
    public List<String> getAllInstalledPlugins() {
        // Built once from the internal and external install folders; the set drops names found in
        // both, and the order of the resulting list is not defined. Later installs are appended by
        // installPlugin.
        if (installedPlugins == null) {
            Set<String> set = new HashSet<String>();
            String[] rawPlugins = STeamerUtils.getSTeamerDir(appContext)
                    .list();
            // File.list returns null when the folder is missing or cannot be read, so each result
            // is checked.
            if (rawPlugins != null) {
                set.addAll(Arrays.asList(rawPlugins));
            }
            rawPlugins = STeamerUtils.getExternalSTeamerDir(appContext).list();
            if (rawPlugins != null) {
                set.addAll(Arrays.asList(rawPlugins));
            }
            installedPlugins = new ArrayList<String>(set);
        }
        return installedPlugins;
    }

    public Collection<String> getAllPlugins() {
        if (allPlugins == null) {
            // A copy-on-write set lets readers iterate while installPlugin adds names, and it
            // ignores names that are already present.
            allPlugins = new CopyOnWriteArraySet<String>();
            allPlugins.addAll(getAllBuildInPlugins());
            allPlugins.addAll(getAllInstalledPlugins());
        }
        return allPlugins;
    }

    /**
     * 获取已经加载的插件名称。
     * 
     * @return 已加载的所有插件的名称集合
     */
    public Collection<String> getLoadedPlugins() {
        // A live view of the loader map's keys, so it reflects plugins loaded after the call.
        return this.pluginLoaders.keySet();
    }

    /**
     * 判断 steamer 是否可用。
     * 
     * @return steamer 是否可用
     */
    public boolean isSteamerLibAvailable() {
        // The library counts as usable only when its file is in the app's native library folder
        // and JniUtils has recorded no exceptions.
        File steamerLibFile = new File(appContext.getApplicationInfo().nativeLibraryDir, "libsteamer.so");
        boolean isAvailable = false;
        isAvailable = (steamerLibFile.exists()) && JniUtils.exceptionCount == 0;

        return isAvailable;
    }

    /**
     * 利用Jni实现 patch - 这个方法不要在UI线程里面调用
     * 
     * @param pluginName
     *            要patch的插件的名字
     * @param patchUri
     *            patch文件的path
     * @param newPluginMd5Code
     *            patch完成后，新插件的md5码
     * @param newPluginFileName
     *            打完patch后新插件的插件名
     * @return new plugin file
     * @throws RuntimeException
     */
    public File applyPatch(String pluginName, String patchUri,
            String newPluginMd5Code, String newPluginFileName) {
        // The patch is applied to the deployed deploy_plugin_v2.jar, and the result is written
        // beside it under newPluginFileName.
        File returnFile = null;
        SHPluginLoader loader = loadPlugin(pluginName);
        String oldPlugin = loader.getPluginInfo().deployDir + File.separator
                + "deploy_plugin_v2.jar";
        File oldPluginFile = new File(oldPlugin);
        File patchFile = new File(patchUri);
        // A missing old plugin, a missing patch or empty target details discard the loader's UUID,
        // start a full download and throw, so callers see the failure while a fresh copy is
        // fetched.
        if (!oldPluginFile.exists() || !patchFile.exists()
                || TextUtils.isEmpty(newPluginMd5Code)
                || TextUtils.isEmpty(newPluginFileName)) {
            loader.emptyUUID();
            loader.downloadPlugin(false);
            throw new RuntimeException("Can not apply patch : " + patchUri);
        }
        String newPlugin = loader.getPluginInfo().deployDir + File.separator
                + newPluginFileName;
        Log.e("steamer", "oldPath = " + oldPlugin);
        Log.e("steamer", "patchPath = " + patchUri);
        Log.e("steamer", "newPlugin = " + newPlugin);
        JniUtils.apply(oldPlugin, newPlugin, patchUri);
        File newPluginFile = new File(newPlugin);
        String newMD5Code = null;
        try {
            // If the result cannot be read, newMD5Code stays null, and the comparison below treats
            // that as a mismatch.
            newMD5Code = MD5Utils.md5File(newPluginFile);
        } catch (Exception e) {
        }
        // Compared case-insensitively so that upper- and lower-case hex digests both match; a
        // mismatch takes the same fallback as bad input.
        if (newPluginMd5Code.equalsIgnoreCase(newMD5Code)) {
            returnFile = newPluginFile;
        } else {
            loader.emptyUUID();
            loader.downloadPlugin(false);
            throw new RuntimeException("Can not apply patch : " + patchUri);
        }
        return returnFile;
    }

    /**
     * 保存并安装一个插件
     * 
     * @param pluginName
     *            插件名称
     * @param is
     *            插件输入流
     */
    public void installPlugin(String pluginName, InputStream is)
            throws Exception {
        // A name equal to the host package plus .fix.patch, e.g. com.example.app.fix.patch, goes
        // to the patch loader instead of a plugin loader.
        if (pluginName.equals(appContext.getPackageName() + ".fix.patch")) {
            SHPatchLoader.newInstance(appContext).installPlugin(is);
        } else {
            SHPluginLoader loader = this.loadPlugin(pluginName);
            loader.installPlugin(is);
        }
        // Both paths record the name in the cached lists; the installed list can hold a name
        // twice, while the all-plugins set ignores repeats.
        getAllInstalledPlugins().add(pluginName);
        getAllPlugins().add(pluginName);
    }
}
