package com.sohu.android.plugin.permission;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the host (or the calling app) holds a permission.
 */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    public static boolean hasPermission(Context context, String permission) {
        try {
            return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            return false;
        }
    }
}
