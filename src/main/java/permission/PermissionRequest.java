package permission;

import android.app.Activity;

import java.util.ArrayList;

import app.permission.PermissionCallback;
import app.permission.PermissionInterceptor;
import app.permission.PermissionLauncher;

/**
 * One runtime-permission request of an activity: permissions already held are reported granted at
 * once; otherwise the interceptor (if any) is asked to start the system request.
 */
public final class PermissionRequest {
    private final Activity activity;
    private final ArrayList<String> permissions = new ArrayList<>();
    public PermissionInterceptor interceptor;

    public PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public PermissionRequest permission(String... names) {
        permissions.addAll(PermissionUtils.asList(names));
        return this;
    }

    public void request(PermissionCallback callback) {
        if (PermissionChecker.isGranted(activity, permissions)) {
            if (callback != null) {
                callback.onGranted(new ArrayList<>(permissions), true);
            }
            return;
        }
        if (interceptor != null) {
            interceptor.requestPermissions(activity, new ArrayList<>(permissions), callback);
        } else {
            PermissionLauncher.launch(activity, new ArrayList<>(permissions), null, callback);
        }
    }
}
