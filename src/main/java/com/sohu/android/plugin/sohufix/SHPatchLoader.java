/*
 * Loads a hot-fix patch into the host app by injecting dex files through DexInjector. A single
 * shared loader is set up for the host package name plus ".fix.patch". init must then be called
 * once with the host's build identifiers. It installs the bundled patch plugin when one is built
 * in, copies the sohu_spec jar from assets, and injects that jar without checks. It then injects
 * the installed patch file only if the patch's properties match the running host. A host version
 * mismatch uninstalls the patch and deletes its optimized-dex directory.
 */
package com.sohu.android.plugin.sohufix;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.sohu.android.plugin.crash.CrashReporter;
import com.sohu.android.plugin.exception.STeamerException;
import com.sohu.android.plugin.internal.PluginLoaderBase;
import com.sohu.android.plugin.utils.FileUtils;
import com.sohu.android.plugin.utils.IOUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class SHPatchLoader extends PluginLoaderBase {
    private static volatile SHPatchLoader instance;
    /**
     * buildUid, hostUuid and buildTime are the running host's identity, set by init and compared
     * against the patch's properties in loadPatch.
     */
    private String buildUid;
    private String hostUuid;
    private long buildTime;
    /**
     * True once both the deployed plugin file and its ok marker have been seen or created.
     */
    private boolean buildInInstalled;
    /**
     * Result of the version-checked load of the installed patch file.
     */
    private boolean patchLoaded;

    /**
     * 单例模式
     */
    public static SHPatchLoader newInstance(Context context) {
        // Only the first caller's context is kept; later calls return the same loader and ignore
        // their argument.
        if (null == instance) {
            synchronized (SHPatchLoader.class) {
                if (null == instance) {
                    instance = new SHPatchLoader(context);
                }
            }
        }
        return instance;
    }

    private SHPatchLoader(Context context) {
        super();
        hostContext = context;
        // For example, host package com.example.app gives the plugin name
        // com.example.app.fix.patch.
        initPluginInfo(hostContext.getPackageName() + ".fix.patch");
        initPaths();
        initState();
    }

    /**
     * Runs once; later calls return at once after init has finished. Any Throwable is saved by the crash
     * reporter, not thrown.
     */
    public synchronized void init(String buildUid, String hostUuid, long buildTime) {
        try {
            if (isInited()) {
                return;
            }
            // Published before any file work, so PluginHttpClient's upgrade request carries
            // hostUuid even if loading below fails.
            PatchConfig.hostUuid = hostUuid;
            this.buildUid = buildUid;
            this.hostUuid = hostUuid;
            this.buildTime = buildTime;
            FileUtils.mkdirs(pluginInfo.dataDir);
            createDirectories();
            // A STeamerException thrown here is caught by the outer Throwable handler before
            // initialized is set, so a later init call tries the whole setup again.
            installBuildInPlugin();
            String path;
            try {
                // The png asset is copied once to sohu_spec.jar in the data directory, and an
                // existing copy is reused as is.
                File sohu_spec_jar = new File(pluginInfo.dataDir, "sohu_spec.jar");
                if (!sohu_spec_jar.exists()) {
                    InputStream is = hostContext.getAssets().open("sohu_spec.png");
                    try {
                        FileUtils.copyToFile(is, sohu_spec_jar);
                    } finally {
                        IOUtils.closeQuietly(is);
                    }
                }
                path = sohu_spec_jar.getAbsolutePath();
            } catch (IOException e) {
                Log.e("SHPatchLoader", "copy error sohu_spec.png");
                e.printStackTrace();
                return;
            }

            // The bundled jar loads without version checks and must succeed before the patch file
            // is tried; a failed copy returns before init is marked finished, so a later call retries.
            if (loadPatch(false, path)) {
                Log.i("SHPatchLoader", "init ok");
                // The installed patch is injected only with version checks, and its outcome is
                // kept in patchLoaded.
                patchLoaded = loadPatch(true, pluginInfo.pluginFile);
            } else {
                Log.i("SHPatchLoader", "init failed");
            }

            // Set whether or not either load succeeded, so a patch rejected by the checks is not
            // retried by later init calls.
            initialized = true;

        } catch (Throwable e) {
            CrashReporter.saveError(e);
        }
    }

    public synchronized void installBuildInPlugin() {
        File pluginFile = new File(pluginInfo.pluginFile);
        File okFile = new File(pluginInfo.deployDir, "deploy_plugin_v2.ok");
        // A built-in plugin whose file and ok marker both exist is taken as installed, and only
        // its properties are re-read.
        if (isBuildIn()) {
            if (okFile.exists() && pluginFile.exists()) {
                loadPluginProperties();
                buildInInstalled = true;
                return;
            }
            try {
                //首先删除所有的旧文件
                pluginFile.delete();
                okFile.delete();
                // Parts are read in index order, from "deploy_plugin.jet" plus getSplitSuffix(0)
                // up to index buildInSplit - 1, and all are written into the one plugin file.
                for (int i = 0; i < pluginInfo.buildInSplit; i++) {
                    //复制插件主文件
                    InputStream is = getPluginResource("deploy_plugin.jet" + getSplitSuffix(i));
                    try {
                        FileUtils.copyToFile(is, pluginFile, true);
                    } finally {
                        IOUtils.closeQuietly(is);
                    }
                }
                //读取插件信息
                loadPluginProperties();
                //清除所有的旧文件
                clearDeployedFiles(pluginFile);
                // The marker is created last, so a failure part-way through leaves no marker and
                // the next call reinstalls from scratch.
                okFile.createNewFile();
                buildInInstalled = okFile.exists();
            } catch (Exception e) {
                throw new STeamerException("Error when install build-in plugin. plugin name: " + pluginInfo.pluginName, e);
            }
        } else if (!buildInInstalled) {
            // When the plugin is not built in, nothing is copied; an already deployed file with
            // its marker is only recorded as installed.
            if (okFile.exists() && pluginFile.exists()) {
                loadPluginProperties();
                buildInInstalled = true;
            }
        }
    }

    @Override
    protected void clearDeployedFiles(File outputFile) throws IOException {
        // Deletes the old dex and the sohufix_opt optimized output before the base cleanup, so
        // nothing from an earlier patch file is left behind next to the new one.
        String dexPath = pluginInfo.dataDir + File.separator + "deploy_plugin_v2.dex";
        new File(dexPath).delete();
        File dexOptimizeDir = new File(pluginInfo.dataDir, "sohufix_opt");
        FileUtils.deleteRecyle(dexOptimizeDir);
        super.clearDeployedFiles(outputFile);
    }

    /**
     * Returns true only after DexInjector.inject completes. With checkVer, the patch's host
     * version, buildUid and hostUuid must equal the host's values, and its buildTime must not be
     * earlier than the host's.
     */
    public boolean loadPatch(boolean checkVer, String dexPath) {
        boolean result = false;
        try {
            if (null == hostContext || null == dexPath) {
                Log.e("SHPatchLoader", "invalid param");
                return false;
            }
            File dexFile = new File(dexPath);
            if (!dexFile.exists()) {
                Log.e("SHPatchLoader", dexPath + " is not exist");
                return false;
            }
            int versionCode = 0;
            if (checkVer) {
                loadPluginProperties();
                try {
                    // If the lookup fails, versionCode stays 0 and only matches a patch whose
                    // hostVer is 0 or absent.
                    PackageInfo packageInfo = hostContext.getPackageManager().getPackageInfo(hostContext.getPackageName(), 0);
                    versionCode = packageInfo.versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // For example, with host versionCode 120, a patch with hostVer 120 goes on to the
            // identity checks, while one with hostVer 119 is uninstalled and the call returns
            // false.
            if (!checkVer || versionCode == pluginInfo.hostVersion) {
                if (checkVer) {
                    if (TextUtils.isEmpty(buildUid) || !buildUid.equals(pluginInfo.buildUid)) {
                        Log.e("SHPatchLoader", "buildUid not match");
                        return false;
                    }
                    if (TextUtils.isEmpty(hostUuid) || !hostUuid.equals(pluginInfo.hostUuid)) {
                        Log.e("SHPatchLoader", "hostUuid not match");
                        return false;
                    }
                    // For example, a host buildTime of 1000 rejects a patch built at 900, while
                    // equal times pass.
                    if (buildTime > pluginInfo.buildTime) {
                        Log.e("SHPatchLoader", "app buildTime > pluginInfo.buildTime");
                        return false;
                    }
                }

                File dexOptimizeDir = new File(pluginInfo.dataDir, "sohufix_opt");
                // The mkdir result is ignored because the directory may already exist; it receives
                // the optimized output of the injected dex.
                dexOptimizeDir.mkdir();

                Log.d("SHPatchLoader", "loadPatch " + dexPath);
                DexInjector.inject(dexPath, dexOptimizeDir.getAbsolutePath());

                return true;
            } else {
                uninstall();
            }
        } catch (Exception e) {
            Log.e("SHPatchLoader", "loadPatch " + dexPath + " failed");
            e.printStackTrace();
            return false;
        }
        // Only reached after a host version mismatch has uninstalled the patch, so the result is
        // false.
        return result;

    }

    /**
     * Reads deploy_plugin.properties from inside the plugin zip. Each non-empty key overwrites its
     * pluginInfo field, and an absent key leaves the earlier value in place.
     */
    private void loadPluginProperties() {
        Properties prop = new Properties();
        ZipFile zipFile = null;
        InputStream is = null;
        try {
            zipFile = new ZipFile(pluginInfo.pluginFile);
            ZipEntry propEntry = zipFile.getEntry("deploy_plugin.properties");
            is = zipFile.getInputStream(propEntry);
            prop.load(is);
            String value = prop.getProperty("deploy.plugin.hostVer", null);
            if (!TextUtils.isEmpty(value)) {
                // A non-numeric hostVer throws NumberFormatException here, which the outer catch
                // logs; that skips the keys after it.
                pluginInfo.hostVersion = Integer.valueOf(value);
            }
            value = prop.getProperty("deploy.plugin.buildUid", null);
            if (!TextUtils.isEmpty(value)) {
                pluginInfo.buildUid = value;
            }
            value = prop.getProperty("deploy.plugin.hostUuid", null);
            if (!TextUtils.isEmpty(value)) {
                pluginInfo.hostUuid = value;
            }
            value = prop.getProperty("deploy.plugin.buildTime", null);
            if (!TextUtils.isEmpty(value)) {
                try {
                    // Unlike hostVer, a bad buildTime number is ignored and the old value is kept.
                    pluginInfo.buildTime = Long.valueOf(value);
                } catch (Exception e) {

                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.w("SHFixManager", "Plugin: " + pluginInfo.pluginName + "do not has plugin_deploy.properties");
        } finally {
            IOUtils.closeQuietly(is);
            IOUtils.closeQuietly(zipFile);
        }
    }

    @Override
    public void uninstall() {
        super.uninstall();
        // Also deletes the optimized-dex directory, which the base uninstall does not cover, so a
        // later patch is not loaded together with stale optimized code.
        File dex_opt = new File(pluginInfo.dataDir, "sohufix_opt");
        FileUtils.deleteRecyle(dex_opt);
    }
}
