/*
 * DexClassLoader for one plugin, built from the plugin file, optimized-dex directory and native
 * library directory held in its PluginInfo. Native library lookup first checks the plugin's own
 * library directory and otherwise defers to the parent loader according to its type, so chained
 * plugin loaders and a MultiPluginClassLoader parent are searched through their own plugin-aware
 * lookups.
 */
package com.sohu.android.plugin.loader;

import com.sohu.android.plugin.content.PluginInfo;

import dalvik.system.DexClassLoader;

import java.io.File;

/**
 * both use plugin classloader and host classloader
 *
 */
public class PluginDexClassLoader extends DexClassLoader {

    private PluginInfo pluginInfo;

    private ClassLoader parentLoader;

    public PluginDexClassLoader(PluginInfo pluginInfo, ClassLoader parent) {
        super(pluginInfo.pluginFile,
                pluginInfo.dataDir,
                pluginInfo.libraryDir, parent);
        this.pluginInfo = pluginInfo;
        this.parentLoader = parent;
    }

    public PluginInfo getPluginInfo() {
        return pluginInfo;
    }

    @Override
    public String findLibrary(String name) {
        return resolveLibrary(name);
    }

    String resolveLibrary(String name) {
        // Example: name "foo" checks <libraryDir>/libfoo.so; if that file exists its path is
        // returned without asking any other loader.
        String libraryFileName = pluginInfo.libraryDir + "/lib" + name + ".so";
        if (!new File(libraryFileName).exists()) {
            // With no parent, DexClassLoader's own search runs; the result of any branch may be
            // null.
            if (parentLoader == null) {
                libraryFileName = super.findLibrary(name);
            } else if (parentLoader instanceof MultiPluginClassLoader) {
                libraryFileName = ((MultiPluginClassLoader) parentLoader).findLibraryInPlugins(name);
            } else if (parentLoader instanceof PluginDexClassLoader) {
                libraryFileName = ((PluginDexClassLoader) parentLoader).resolveLibrary(name);
            } else if (parentLoader instanceof dalvik.system.BaseDexClassLoader) {
                libraryFileName = ((dalvik.system.BaseDexClassLoader) parentLoader).findLibrary(name);
            } else {
                libraryFileName = super.findLibrary(name);
            }
        }
        return libraryFileName;
    }
}
