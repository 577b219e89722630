package sdkutil;

import android.content.Context;
import android.content.SharedPreferences;

/** The configuration client's stored values (config version, timeouts, the cached answer). */
public final class ConfigPreferences {
    private static final ConfigPreferences INSTANCE = new ConfigPreferences();

    public static ConfigPreferences getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return app.core.AppContext.context.getSharedPreferences("rensavo_config", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public void remove(String key) {
        preferences().edit().remove(key).apply();
    }
}
