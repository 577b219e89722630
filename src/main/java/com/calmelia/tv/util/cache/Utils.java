package com.calmelia.tv.util.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * Sizes and folders for the caches.
 */
final class Utils {

    private Utils() {
    }

    /** The app's memory class in megabytes. */
    static int getMemoryClass(Context context) {
        return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
    }

    static int getBitmapSize(Bitmap bitmap) {
        return bitmap.getByteCount();
    }

    /** The named folder in the external cache folder, or in the internal one without external storage. */
    static File getExternalDiskCacheDir(Context context, String name) {
        File dir = context.getExternalCacheDir();
        return new File(dir != null ? dir : context.getCacheDir(), name);
    }
}
