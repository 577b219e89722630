package com.sohu.android.plugin.internal;

import android.content.Context;
import android.text.TextUtils;

import com.sohu.android.plugin.constants.PluginConstants;
import com.sohu.android.plugin.content.PluginInfo;
import com.sohu.android.plugin.utils.FileUtils;
import com.sohu.android.plugin.utils.IOUtils;
import com.sohu.android.plugin.utils.STeamerUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * What every plugin loader shares: the plugin's info and its directories under the host's STeamer
 * directory (deploy dir with the plugin file and its ok marker, data and library dirs), whether a
 * copy of it is built into the host (assets/SHPlugins/&lt;plugin&gt;/, with its
 * deploy_plugin.properties and the plugin file in one or more pieces), and installing a plugin
 * file from a stream.
 */
public abstract class PluginLoaderBase {

    protected Context hostContext;
    protected PluginInfo pluginInfo;
    protected volatile boolean initialized;
    private boolean buildIn;

    protected void initPluginInfo(String pluginName) {
        pluginInfo = new PluginInfo();
        pluginInfo.pluginName = pluginName;
    }

    protected void initPaths() {
        File deployDir = new File(STeamerUtils.getSTeamerDir(hostContext), pluginInfo.pluginName);
        pluginInfo.deployDir = deployDir.getAbsolutePath();
        pluginInfo.pluginFile = new File(deployDir, PluginConstants.DEPLOY_JAR).getAbsolutePath();
        pluginInfo.dataDir = new File(deployDir, "data").getAbsolutePath();
        pluginInfo.libraryDir = new File(deployDir, "lib").getAbsolutePath();
    }

    /** Reads the built-in copy's version, build time and piece count, if the host has one. */
    protected void initState() {
        InputStream in = null;
        try {
            in = getPluginResource(PluginConstants.DEPLOY_CONF);
            Properties props = new Properties();
            props.load(in);
            buildIn = true;
            pluginInfo.buildInVersion = parseInt(props.getProperty(PluginConstants.DEPLOY_KEY_VERSION), 0);
            pluginInfo.buildInSplit = parseInt(props.getProperty(PluginConstants.DEPLOY_KEY_SPLIT), 1);
            String buildTime = props.getProperty(PluginConstants.DEPLOY_KEY_BUILDTIME);
            if (!TextUtils.isEmpty(buildTime)) {
                pluginInfo.buildInBuildTime = Long.parseLong(buildTime.trim());
            }
        } catch (IOException e) {
            buildIn = false;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    protected void createDirectories() {
        FileUtils.mkdirs(pluginInfo.deployDir);
        FileUtils.mkdirs(pluginInfo.dataDir);
        FileUtils.mkdirs(pluginInfo.libraryDir);
    }

    /** Called after the plugin's dependencies are initialized; loaders that need more set it up here. */
    protected void initDependencies() {
    }

    public boolean isInited() {
        return initialized;
    }

    public boolean isBuildIn() {
        return buildIn;
    }

    /** A plugin file is installed when it and its ok marker are both on disk. */
    public boolean isInstalled() {
        return new File(pluginInfo.pluginFile).exists()
                && new File(pluginInfo.deployDir, PluginConstants.DEPLOY_OK).exists();
    }

    /** A file of the plugin's built-in copy in the host's assets. */
    protected InputStream getPluginResource(String name) throws IOException {
        return hostContext.getAssets().open(PluginConstants.ASSET_PLUGIN_PATH + "/" + pluginInfo.pluginName + "/" + name);
    }

    /** The built-in plugin file's pieces are deploy_plugin.jet, deploy_plugin.jet.1, .2 and so on. */
    protected String getSplitSuffix(int index) {
        return index == 0 ? "" : "." + index;
    }

    /**
     * Replaces the installed plugin file with the stream's content: the ok marker goes first, so an
     * interrupted copy is not taken for an installed plugin.
     */
    public synchronized void installPlugin(InputStream is) throws IOException {
        createDirectories();
        File file = new File(pluginInfo.pluginFile);
        File okFile = new File(pluginInfo.deployDir, PluginConstants.DEPLOY_OK);
        okFile.delete();
        file.delete();
        FileUtils.copyToFile(is, file);
        resetInstall(file);
        okFile.createNewFile();
    }

    /** Drops what was derived from the previous plugin file. */
    protected void resetInstall(File file) throws IOException {
        clearDeployedFiles(file);
    }

    protected void clearDeployedFiles(File outputFile) throws IOException {
        FileUtils.deleteRecyle(new File(pluginInfo.libraryDir));
    }

    public void uninstall() {
        new File(pluginInfo.deployDir, PluginConstants.DEPLOY_OK).delete();
        new File(pluginInfo.pluginFile).delete();
        FileUtils.deleteRecyle(new File(pluginInfo.dataDir));
        FileUtils.deleteRecyle(new File(pluginInfo.libraryDir));
        initialized = false;
    }

    private static int parseInt(String value, int defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : Integer.parseInt(value.trim());
    }
}
