/*
 * Receives the permission outcome and reports "denied" or "granted" to the activity's
 * onPermissionResult. A denial also records the never flag, which PermissionRequestHandler checks
 * before showing its tips.
 */
package app.launcher;

import com.cybenia.tv.vod.activity.launcher.LauncherActivity;

import java.util.ArrayList;

import app.compress.MmkvUtils;
import app.debug.VodLogger;
import app.permission.PermissionCallback;

public final class PermissionResultCallback implements PermissionCallback {
    public final LauncherActivity activity;

    public PermissionResultCallback(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDenied(ArrayList arrayList, boolean never) {
        VodLogger.info("XXPermissions onDenied is never:" + never);
        // The flag is written on every denial, so a later denial with never false clears an
        // earlier true.
        MmkvUtils.putBoolean("XXPermissions_never", never);
        this.activity.onPermissionResult("denied");
    }

    @Override
    public final void onGranted(ArrayList arrayList, boolean allGranted) {
        VodLogger.info("XXPermissions onGranted is all " + allGranted);
        this.activity.onPermissionResult("granted");
    }
}
