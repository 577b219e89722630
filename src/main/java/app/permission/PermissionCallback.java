package app.permission;

import java.util.ArrayList;

/** The outcome of a runtime-permission request. */
public interface PermissionCallback {
    void onGranted(ArrayList<String> granted, boolean allGranted);

    /** never: the user chose not to be asked again for at least one of them. */
    void onDenied(ArrayList<String> denied, boolean never);
}
