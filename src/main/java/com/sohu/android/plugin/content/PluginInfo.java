/*
 * A mutable record of a plugin's versions, build data, dependencies and file paths, kept in public
 * fields with no logic.
 */
package com.sohu.android.plugin.content;

public class PluginInfo {
    public int buildInVersion;
    /**
     * buildInSplit starts at 1, while every other numeric field starts at 0.
     */
    public int buildInSplit = 1;
    public long buildInBuildTime;

    public int patchVersion;
    public int hostVersion;
    public long buildTime;
    public boolean isLibrary;
    public boolean isPatch;
    public String pluginUUID;
    public int minSTeamerVersion;

    /**
     * plugin package name
     */
    public String pluginName;

    public String buildUid;
    public String hostUuid;

    public PluginInfo[] depends;

    public String pluginFile;
    public String deployDir;
    public String libraryDir;
    public String dataDir;


    public PluginInfo() {
    }
}
