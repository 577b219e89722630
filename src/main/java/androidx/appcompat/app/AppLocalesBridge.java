package androidx.appcompat.app;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * Reaches the package-private locale helpers of appcompat for startup.StartupTask's locale sync,
 * which Kotlin cannot call from another package.
 */
public final class AppLocalesBridge {
    private AppLocalesBridge() {
    }

    public static String readLocales(Context context) {
        return AppLocalesStorageHelper.readLocales(context);
    }

    public static void setApplicationLocales(Object localeManager, String languageTags) {
        AppCompatDelegate.Api33Impl.localeManagerSetApplicationLocales(localeManager,
                AppCompatDelegate.Api24Impl.localeListForLanguageTags(languageTags));
    }

    /** The flag is private in AppCompatDelegate; a failure to set it only repeats the check. */
    public static void setFrameworkSyncChecked() {
        try {
            Field field = AppCompatDelegate.class.getDeclaredField("sIsFrameworkSyncChecked");
            field.setAccessible(true);
            field.setBoolean(null, true);
        } catch (ReflectiveOperationException ignored) {
        }
    }
}
