package app.storage;

import android.app.Activity;

import java.util.ArrayList;

import app.permission.PermissionCallback;

/**
 * The end of the storage permission screen: granted or denied, it closes with result 1, on which
 * the launcher that opened it goes on.
 */
public final class StoragePermissionCallback implements PermissionCallback {
    public final Activity activity;

    public StoragePermissionCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(ArrayList<String> granted, boolean allGranted) {
        finish();
    }

    @Override
    public void onDenied(ArrayList<String> denied, boolean never) {
        finish();
    }

    private void finish() {
        this.activity.setResult(1);
        this.activity.finish();
    }
}
