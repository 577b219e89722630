/*
 * Adds a total download size: its own fileSize plus the fileSize of each entry in depends, and a
 * null depends counts as none.
 */
package com.sohu.android.plugin.content;

import com.sohu.android.plugin.network.PluginHttpClient;

public class PluginDeployInfo extends PluginHttpClient.PluginUpdateInfo {

    public long getTotalSize() {
        long size = fileSize;

        if (depends != null) {
            for (PluginHttpClient.PluginUpdateInfo di : depends) {
                size += di.fileSize;
            }
        }

        return size;
    }
}
