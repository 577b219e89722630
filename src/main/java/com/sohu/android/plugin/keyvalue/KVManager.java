/*
 * Keeps a string value per key in three places: LocalValueStore, the KeyValueStore preferences
 * and, when the app may write external storage, an ExternalFileStore file. Writes go to the first
 * two stores and are then copied out to the file. Reads try each store in turn and copy a found
 * value back into the stores before it, so a value missing from one store is restored from
 * another. Empty values count as absent.
 */
package com.sohu.android.plugin.keyvalue;

import android.content.Context;
import android.text.TextUtils;

import com.sohu.android.plugin.permission.PermissionChecker;

public class KVManager {


    /**
     * A null or empty key is ignored, so nothing is stored anywhere.
     */
    public static void setValueForThisApp(Context context, String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            LocalValueStore.setValue(context, key, value);
            KeyValueStore.getInstance(context).edit().putString(key, value).commit();
            syncToExternalStorage(context, key);
        }
    }

    /**
     * Returns null when no store holds a non-empty value, or when only the external file could
     * have it and the permission is missing.
     */
    public static String getValueFromThisApp(Context context, String key) {
        String value = LocalValueStore.getValue(context, key);
        if (!TextUtils.isEmpty(value)) {
            if (!value.equals(KeyValueStore.getInstance(context).getString(key))) {
                KeyValueStore.getInstance(context).edit().putString(key, value).commit();
                syncToExternalStorage(context, key);
            }
        } else {
            value = KeyValueStore.getInstance(context).getString(key);
            if (!TextUtils.isEmpty(value)) {
                LocalValueStore.setValue(context, key, value);
                syncToExternalStorage(context, key);
            } else {
                value = loadFromExternalStorage(context, key);
            }
        }
        return value;
    }

    private static void syncToExternalStorage(Context context, String key) {
        if (PermissionChecker.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            ExternalFileStore findFileStore = new ExternalFileStore();
            // The file gets the value as read back from KeyValueStore, not a value passed in by
            // the caller.
            findFileStore.put(key, KeyValueStore.getInstance(context).getString(key));
            findFileStore.save();
        }
    }

    private static String loadFromExternalStorage(Context context, String key) {
        String value = null;
        if (PermissionChecker.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            ExternalFileStore findFileStore = new ExternalFileStore();
            String stored = findFileStore.get(key);
            if (!TextUtils.isEmpty(stored)) {
                LocalValueStore.setValue(context, key, stored);
                KeyValueStore.getInstance(context).edit().putString(key, stored).commit();
                value = stored;
            }
        }
        return value;
    }
}
