package permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

/** Permission names and the settings screens a permission request falls back to. */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static boolean equalsPermission(String permission, String other) {
        return TextUtils.equals(permission, other);
    }

    /** package:<this app>, the data of the per-app settings intents. */
    public static Uri getPackageUri(Context context) {
        return Uri.parse("package:" + context.getPackageName());
    }

    /** The system screen with this app's details, where every permission can be changed. */
    public static Intent getAppDetailsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(getPackageUri(context));
        return intent;
    }

    /** Whether some activity on the device answers the intent. */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
