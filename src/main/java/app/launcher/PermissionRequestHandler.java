/*
 * Intercepts permission requests for the launcher. Before launching a request, it may load home
 * content and show the permission tips view. It passes itself to PermissionLauncher.launch as the
 * interceptor along with the caller's callback. Its denied and granted handlers only log, then
 * relay the second list and the boolean flag to that callback.
 */
package app.launcher;

import android.app.Activity;
import android.view.View;

import com.cybenia.tv.vod.activity.launcher.LauncherActivity;

import java.util.ArrayList;

import app.compress.MmkvUtils;
import app.debug.VodLogger;
import app.permission.PermissionCallback;
import app.permission.PermissionInterceptor;
import app.permission.PermissionLauncher;

public final class PermissionRequestHandler implements PermissionInterceptor {
    public final LauncherActivity activity;

    public PermissionRequestHandler(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionsDenied(Activity activity, ArrayList arrayList, ArrayList arrayList2, boolean never, PermissionCallback callback) {
        VodLogger.info("XXPermissions deniedPermissions");
        if (callback != null) {
            // If the callback is a PermissionResultCallback, this flag is what it stores under
            // XXPermissions_never, which requestPermissions reads on the next request.
            callback.onDenied(arrayList2, never);
        }
    }

    @Override
    public final void onPermissionsGranted(Activity activity, ArrayList arrayList, ArrayList arrayList2, boolean allGranted, PermissionCallback callback) {
        VodLogger.info("XXPermissions grantedPermissions");
        // A null callback means the grant is only logged.
        if (callback != null) {
            callback.onGranted(arrayList2, allGranted);
        }
    }

    @Override
    public final void requestPermissions(Activity activity, ArrayList arrayList, PermissionCallback callback) {
        VodLogger.info("XXPermissions requestPermissions");
        // Show the home content and the permission view unless the user chose "never ask again"
        if (!MmkvUtils.getBoolean("XXPermissions_never", false)) {
            LauncherActivity launcherActivity = this.activity;
            // Home content loads before the tips view is shown, and it still loads when
            // permissionTipsLayout is null.
            launcherActivity.loadHomeContent();
            View view = launcherActivity.permissionTipsLayout;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
        // The request is launched whatever the stored flag says. A new ArrayList copy of the
        // requested list is passed, so later changes to the caller's list do not reach it.
        PermissionLauncher.launch(activity, new ArrayList(arrayList), this, callback);
    }
}
