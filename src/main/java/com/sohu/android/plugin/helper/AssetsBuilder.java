package com.sohu.android.plugin.helper;

import android.content.res.AssetManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds an AssetManager over the given APK paths (a plugin file and its splits), as the platform
 * does for an installed package.
 */
public class AssetsBuilder {

    private final List<String> paths = new ArrayList<String>();

    public AssetsBuilder addPath(String path) {
        if (path != null) {
            paths.add(path);
        }
        return this;
    }

    /** Null when the platform refuses to build one. */
    public AssetManager build() {
        try {
            AssetManager assets = AssetManager.class.newInstance();
            Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
            for (String path : paths) {
                addAssetPath.invoke(assets, path);
            }
            return assets;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
