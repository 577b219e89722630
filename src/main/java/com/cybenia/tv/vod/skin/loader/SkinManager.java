package com.cybenia.tv.vod.skin.loader;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.cybenia.tv.vod.skin.config.SkinConfig;
import com.cybenia.tv.vod.skin.listener.ISkinLoader;
import com.cybenia.tv.vod.skin.listener.ISkinUpdate;
import com.cybenia.tv.vod.skin.util.L;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the skin package the server hands out (SohuAppUtil.initSkin downloads it into the skin
 * folder) and tells the attached views when the skin changes. Without a package in place, or after
 * clear, the app's own resources are the skin.
 */
public final class SkinManager implements ISkinLoader {
    private static final SkinManager INSTANCE = new SkinManager();

    private final List<ISkinUpdate> observers = new ArrayList<>();
    private Context context;
    private Resources skinResources;
    private String skinPackageName;

    private SkinManager() {
    }

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** The folder of the skin package, made on first use. */
    public File getSkinDir() {
        File dir = new File(context.getFilesDir(), SkinConfig.SKIN_DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Reads the skin package in place; the app's own resources stay the skin when there is none or it is broken. */
    public void load() {
        File skinFile = new File(getSkinDir(), SkinConfig.getSkinFileName());
        skinResources = null;
        skinPackageName = null;
        if (skinFile.exists()) {
            try {
                PackageManager packageManager = context.getPackageManager();
                String path = skinFile.getAbsolutePath();
                PackageInfo info = packageManager.getPackageArchiveInfo(path, 0);
                if (info != null && info.applicationInfo != null) {
                    info.applicationInfo.sourceDir = path;
                    info.applicationInfo.publicSourceDir = path;
                    skinResources = packageManager.getResourcesForApplication(info.applicationInfo);
                    skinPackageName = info.packageName;
                }
            } catch (Exception e) {
                L.e("load skin failed: " + e.getMessage());
            }
        }
        notifySkinUpdate();
    }

    /** Drops the skin package and goes back to the app's own resources. */
    public void clear() {
        File skinFile = new File(getSkinDir(), SkinConfig.getSkinFileName());
        if (skinFile.exists()) {
            skinFile.delete();
        }
        skinResources = null;
        skinPackageName = null;
        notifySkinUpdate();
    }

    @Override
    public void attach(ISkinUpdate observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void detach(ISkinUpdate observer) {
        observers.remove(observer);
    }

    @Override
    public void notifySkinUpdate() {
        for (ISkinUpdate observer : new ArrayList<>(observers)) {
            observer.onThemeUpdate();
        }
    }
}
