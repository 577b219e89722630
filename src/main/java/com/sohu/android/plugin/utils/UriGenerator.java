package com.sohu.android.plugin.utils;

import android.net.Uri;

public class UriGenerator {

    /**
     * Values are encoded before joining, so '&' or '=' in origin or pluginName stay within their own
     * query parameter.
     */
    public static Uri generateUri(String pluginName, Uri origin) {
        return Uri.parse("content://com.sohu.steamer.contentprovider/search?pluginName="
                + Uri.encode(pluginName) + "&pluginUri=" + Uri.encode(origin.toString()));
    }

}
