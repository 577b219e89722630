package com.sohu.android.plugin.utils;

import android.net.Uri;

public class UriGenerator {

    /**
     * Values are joined without encoding, so '&' or '=' in origin or pluginName become extra query
     * parameters.
     */
    public static Uri generateUri(String pluginName, Uri origin) {
        return Uri.parse("content://com.sohu.steamer.contentprovider/search?pluginName="
                + pluginName + "&pluginUri=" + origin.toString());
    }

}
