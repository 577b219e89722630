package app.permission;

import android.app.Activity;

import java.util.ArrayList;

/** Steps of a runtime-permission request that the requesting screen takes over. */
public interface PermissionInterceptor {
    void requestPermissions(Activity activity, ArrayList<String> permissions, PermissionCallback callback);

    void onPermissionsGranted(Activity activity, ArrayList<String> permissions, ArrayList<String> granted,
                              boolean allGranted, PermissionCallback callback);

    void onPermissionsDenied(Activity activity, ArrayList<String> permissions, ArrayList<String> denied,
                             boolean never, PermissionCallback callback);
}
