/*
 * Stand-in for the old support library's ActivityCompat, which ARouter (arouter-api 1.5.2) calls to
 * start the activity behind a route. The app builds on AndroidX and the support library is not on
 * its class path, so both calls hand on to AndroidX's ActivityCompat and ContextCompat.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {
    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }

    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.content.ContextCompat.startActivity(context, intent, options);
    }
}
