package com.sohu.android.plugin.sohufix;

/**
 * The host uuid of the loaded patch (set by SHPatchLoader), sent with the plugin upgrade requests.
 */
public final class PatchConfig {

    public static String hostUuid;

    private PatchConfig() {
    }
}
