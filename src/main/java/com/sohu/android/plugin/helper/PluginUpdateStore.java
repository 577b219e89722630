package com.sohu.android.plugin.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/**
 * What PluginUpgradeManager remembers between runs: when to check for upgrades next (globally and
 * per plugin), and for each plugin being upgraded its download, target version, md5, new file
 * name, the group of plugins installed together and the failures counted per version.
 */
public final class PluginUpdateStore {

    private static PluginUpdateStore instance;

    private final SharedPreferences preferences;

    private PluginUpdateStore(Context context) {
        preferences = PluginHostHelper.getApplicationContext(context)
                .getSharedPreferences("steamer_plugin_update", Context.MODE_PRIVATE);
    }

    public static synchronized PluginUpdateStore getInstance(Context context) {
        if (instance == null) {
            instance = new PluginUpdateStore(context);
        }
        return instance;
    }

    public long getNextCheckTime() {
        return preferences.getLong("nextCheckTime", 0L);
    }

    public long getPluginNextCheckTime(String pluginName) {
        return preferences.getLong(pluginName + ".nextCheckTime", 0L);
    }

    /** Empty when no group is stored. */
    public Collection<String> getUpdateGroup(String pluginName) {
        String group = preferences.getString(pluginName + ".updateGroup", null);
        if (TextUtils.isEmpty(group)) {
            return Collections.emptyList();
        }
        return new ArrayList<String>(Arrays.asList(group.split(",")));
    }

    public int getUpdateVersion(String pluginName) {
        return preferences.getInt(pluginName + ".updateVersion", 0);
    }

    public long getDownloadId(String pluginName) {
        return preferences.getLong(pluginName + ".downloadId", 0L);
    }

    public String getPluginId(String pluginName) {
        return preferences.getString(pluginName + ".pluginId", null);
    }

    public String getBasePlugin(String pluginName) {
        return preferences.getString(pluginName + ".basePlugin", null);
    }

    public int getFailureCount(String pluginName, int versionCode) {
        return preferences.getInt(pluginName + ".failures." + versionCode, 0);
    }

    public UpdateEditor edit() {
        return new UpdateEditor(preferences.edit());
    }

    public final class UpdateEditor {
        private final SharedPreferences.Editor editor;

        UpdateEditor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public UpdateEditor setNextCheckTime(long time) {
            editor.putLong("nextCheckTime", time);
            return this;
        }

        public UpdateEditor setPluginNextCheckTime(String pluginName, long time) {
            editor.putLong(pluginName + ".nextCheckTime", time);
            return this;
        }

        /** A null group removes the stored one. */
        public UpdateEditor setUpdateGroup(String pluginName, Collection<String> group) {
            if (group == null) {
                editor.remove(pluginName + ".updateGroup");
            } else {
                editor.putString(pluginName + ".updateGroup", TextUtils.join(",", group));
            }
            return this;
        }

        public UpdateEditor setMd5(String pluginName, String md5) {
            editor.putString(pluginName + ".md5", md5);
            return this;
        }

        public UpdateEditor setNewPluginFile(String pluginName, String fileName) {
            editor.putString(pluginName + ".newPluginFile", fileName);
            return this;
        }

        public UpdateEditor setDownloadId(String pluginName, long downloadId) {
            editor.putLong(pluginName + ".downloadId", downloadId);
            return this;
        }

        public UpdateEditor setUpdateVersion(String pluginName, int versionCode) {
            editor.putInt(pluginName + ".updateVersion", versionCode);
            return this;
        }

        public UpdateEditor recordFailure(String pluginName, int versionCode) {
            editor.putInt(pluginName + ".failures." + versionCode, getFailureCount(pluginName, versionCode) + 1);
            return this;
        }

        public void commit() {
            editor.commit();
        }
    }
}
