/*
 * Reads and writes values in a preferences file named after the current process, so each process
 * of the app keeps separate data. Reads go straight to SharedPreferences. Writes prepare an editor
 * on the caller's thread and commit it on a single background thread, so commits run one at a time
 * in the order they were submitted.
 */
package app.analytics;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SharedPrefs {

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static String cachedPrefsName;

    /**
     * Resolves the name once and caches it in a static field for all later calls. The process name
     * comes from matching this pid in the running-process list, and stays empty if the list is
     * null or has no match. The main process, whose name equals the package name, uses the bare
     * prefix. Every other process, including the empty-name case, appends ProcessNameFormatter's
     * output.
     */
    public static String resolvePrefsName(Context context) {
        String customProcName;
        if (!TextUtils.isEmpty(cachedPrefsName)) {
            return cachedPrefsName;
        } else {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            String processName = "";
            if (activityManager.getRunningAppProcesses() != null) {
                Iterator localIterator = activityManager.getRunningAppProcesses().iterator();

                while (localIterator.hasNext()) {
                    ActivityManager.RunningAppProcessInfo proc = (ActivityManager.RunningAppProcessInfo) localIterator.next();
                    if (proc.pid == android.os.Process.myPid()) {
                        processName = proc.processName;
                        break;
                    }
                }
            }

            if (TextUtils.equals(processName, context.getPackageName())) {
                customProcName = "mistat";
                cachedPrefsName = customProcName;
            } else {
                customProcName = "mistat" + ProcessNameFormatter.format(processName);
                cachedPrefsName = customProcName;
            }
        }
        return cachedPrefsName;
    }

    /**
     * Arguments come as default then key, the reverse of getLong; putInt likewise takes the value
     * before the key.
     */
    public static int getInt(Context context, int defaultValue, String key) {
        return context.getSharedPreferences(resolvePrefsName(context), Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return context.getSharedPreferences(resolvePrefsName(context), Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string, which callers test with TextUtils.isEmpty.
        return context.getSharedPreferences(resolvePrefsName(context), Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putInt(Context context, int value, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(resolvePrefsName(context), Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        // The value is committed only when the executor runs this task, so a read made right after
        // this call may still see the old value.
        executor.execute(new EditorCommitter(editor));
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(resolvePrefsName(context), Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        executor.execute(new EditorCommitter(editor));
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(resolvePrefsName(context), Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        executor.execute(new EditorCommitter(editor));
    }
}
