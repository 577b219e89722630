package app.analytics;

import android.text.TextUtils;

/**
 * Turns a process name into the suffix of its prefs file name: "com.a:push" gives "_com_a_push",
 * an unknown (empty) name gives "".
 */
public final class ProcessNameFormatter {

    private ProcessNameFormatter() {
    }

    public static String format(String processName) {
        return TextUtils.isEmpty(processName) ? "" : "_" + processName.replaceAll("[^A-Za-z0-9]", "_");
    }
}
