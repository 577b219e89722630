/*
 * Class loader that searches several plugins' class loaders, in the order of the plugin names
 * given, for classes and native libraries. Standard ClassLoader delegation asks the parent before
 * findClass, so plugin classes are tried only after the parent misses; the first plugin that has a
 * class or library wins.
 */
package com.sohu.android.plugin.loader;

import com.sohu.android.plugin.internal.SHPluginLoader;
import com.sohu.android.plugin.internal.SHPluginMananger;

public class MultiPluginClassLoader extends ClassLoader {

    private PluginDexClassLoader[] loaders;

    public MultiPluginClassLoader(SHPluginMananger pluginManager, ClassLoader parent, String[] needPlugins) {
        super(parent);

        loaders = new PluginDexClassLoader[needPlugins.length];
        for (int i = 0, length = loaders.length; i < length; i++) {
            SHPluginLoader loader = pluginManager.loadPlugin(needPlugins[i]);
            // The loader is fetched again by the name recorded in its plugin info.
            loaders[i] = pluginManager.loadPlugin(loader
                    .getPluginInfo().pluginName).getClassLoader();
        }
    }

    @Override
    protected Class<?> findClass(String className) throws ClassNotFoundException {
        for (PluginDexClassLoader classLoader : loaders) {
            try {
                // Loads without running static initializers; a miss in one plugin moves on to the
                // next.
                return Class.forName(className, false, classLoader);
            } catch (ClassNotFoundException e) {
                // not in this plugin, try the next one
            }
        }

        return super.findClass(className);
    }

    @Override
    protected String findLibrary(String s) {
        return findLibraryInPlugins(s);
    }

    String findLibraryInPlugins(String s) {
        for (PluginDexClassLoader classLoader : loaders) {
            String library = classLoader.resolveLibrary(s);
            if (library != null) {
                return library;
            }
        }
        // ClassLoader's default findLibrary returns null, so a library found in no plugin gives
        // null.
        return super.findLibrary(s);
    }
}
