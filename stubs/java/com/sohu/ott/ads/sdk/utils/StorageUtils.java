// Stand-in for the ad SDK's storage helper (the ad service is not rebuilt): the ad cache folder
// under the app's cache dir.
package com.sohu.ott.ads.sdk.utils;

import android.content.Context;

import java.io.File;

public final class StorageUtils {
    private static Context context;
    private static File cacheDir;

    private StorageUtils() {
    }

    public static void attachContext(Context ctx) {
        if (ctx != null) context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static void initialize(Context ctx) {
        attachContext(ctx);
        if (context != null) {
            cacheDir = new File(context.getCacheDir(), "ads");
            cacheDir.mkdirs();
        }
    }

    public static File getCacheDir() {
        return cacheDir;
    }

    public static boolean isCacheAvailable() {
        return cacheDir != null && cacheDir.isDirectory();
    }

    /** The file name of a URL: its last path segment without the query. */
    public static String getFileName(String url) {
        if (url == null) return "";
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static boolean isValidUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** Deletes the oldest cached files until the folder's volume has freeMb megabytes free. */
    public static void ensureFreeSpace(File dir, int freeMb) {
        if (dir == null || !dir.isDirectory()) return;
        File[] files = dir.listFiles();
        if (files == null) return;
        java.util.Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (File f : files) {
            if (dir.getUsableSpace() >= freeMb * 1024L * 1024L) return;
            f.delete();
        }
    }
}
