/*
 * Bean with item type ITEM_TYPE_SEARCH_OPEN_WEBVIEW. Its fillParams sends type 1003 with the video
 * URL as expand1, platform as expand2 and version as expand3. The URL is encoded by
 * Logable.encoderString unless it is already encoded.
 */
package com.valsaro.base.logsystem.bean;

import java.util.LinkedHashMap;
import java.util.Map;

public class SearchWebPlayingLogItem extends SearchLogItem {

    public SearchWebPlayingLogItem() {
        mItemType = Logable.ITEM_TYPE_SEARCH_OPEN_WEBVIEW;
    }

    @Override
    public Map<String, String> fillParams() {
        final Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("type", String.valueOf(1003));
        params.put("expand1", getVideoUrl());
        params.put("expand2", getPlatform());
        params.put("expand3", getVersion());
        return params;
    }
}
