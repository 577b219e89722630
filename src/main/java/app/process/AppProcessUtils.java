package app.process;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * How the ad records store their keys: Base64 of the key's UTF-8 bytes.
 */
public final class AppProcessUtils {
    private AppProcessUtils() {
    }

    public static String toDb(String key) {
        return key == null ? null : Base64.encodeToString(key.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String fromDb(String value) {
        return value == null ? null : new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
