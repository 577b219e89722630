/*
 * Answers whether some installed activity can handle an intent or URL before launching it, and
 * scales a size by the screen density. Each method logs exceptions and returns a fallback value
 * instead of throwing.
 */
package link.action;

import app.debug.VodLogger;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.List;

import app.core.DebugLog;

public final class ResolveUtil {

    public static boolean canResolveIntent(Context context, Intent intent) {
        boolean resolvable = false;
        if (context != null) {
            try {
                // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, the same
                // set startActivity can launch for an implicit intent.
                List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (resolveInfos != null && resolveInfos.size() > 0) {
                    resolvable = true;
                }
                return resolvable;
            } catch (Exception e) {
                DebugLog.logException(e);
            }
        }

        return false;
    }

    /**
     * 是否可以打开URL。
     */
    public static boolean canOpenUrl(Context context, String url) {
        // A null context or an empty url short-circuits to false without building an intent.
        if (context != null && !TextUtils.isEmpty(url)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                return canResolveIntent(context, intent);
            } catch (Exception e) {
                DebugLog.logException(e);
            }
        }
        return false;
    }

    // 屏幕缩放
    public static int scaleByDensity(int size, Context context) {
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            float density = metrics.density; // 密度
            // Multiplying by 500 and dividing by 500 again reduces to size times density, with
            // truncation at both casts. Example: density 2.75 gives devicePx 1375, so size 10
            // becomes 10 * 1375 / 500 = 27.5, truncated to 27.
            final float ROM_SCREEN_WIDTH = 500;
            int devicePx = (int) (density * ROM_SCREEN_WIDTH); // ROM像素
            return (int) (((double) size) * devicePx / ROM_SCREEN_WIDTH);
        } catch (Exception e) {
            VodLogger.logError(e);
        }
        // Reached only after an exception, such as a null context, so the caller gets the size
        // unscaled.
        return size;
    }
}
