package app.logging;

import android.app.Activity;

import java.util.ArrayList;

import app.debug.VodLogger;
import app.permission.PermissionCallback;
import app.permission.PermissionInterceptor;
import app.permission.PermissionLauncher;

/** A permission request that logs each of its steps and otherwise runs as it would without one. */
public final class AppLogger implements PermissionInterceptor {

    @Override
    public void requestPermissions(Activity activity, ArrayList<String> permissions, PermissionCallback callback) {
        VodLogger.info("permissions request " + permissions);
        PermissionLauncher.launch(activity, new ArrayList<>(permissions), this, callback);
    }

    @Override
    public void onPermissionsGranted(Activity activity, ArrayList<String> permissions, ArrayList<String> granted,
                                     boolean allGranted, PermissionCallback callback) {
        VodLogger.info("permissions granted " + granted + " all=" + allGranted);
        if (callback != null) {
            callback.onGranted(granted, allGranted);
        }
    }

    @Override
    public void onPermissionsDenied(Activity activity, ArrayList<String> permissions, ArrayList<String> denied,
                                    boolean never, PermissionCallback callback) {
        VodLogger.info("permissions denied " + denied + " never=" + never);
        if (callback != null) {
            callback.onDenied(denied, never);
        }
    }
}
