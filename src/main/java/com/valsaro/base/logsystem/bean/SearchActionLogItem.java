/*
 * Search-action log bean with item type ITEM_TYPE_SEARCH_ACTION. Its fillParams sends type 1001,
 * then the search key, platform, version, page number and order way as expand1 to expand5, in that
 * order via a LinkedHashMap.
 */
package com.valsaro.base.logsystem.bean;

import java.util.LinkedHashMap;
import java.util.Map;

public class SearchActionLogItem extends SearchLogItem {

    public SearchActionLogItem() {
        mItemType = Logable.ITEM_TYPE_SEARCH_ACTION;
    }

    @Override
    public Map<String, String> fillParams() {
        final Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("type", String.valueOf(1001));
        params.put("expand1", getSearchKey());
        params.put("expand2", getPlatform());
        params.put("expand3", getVersion());
        params.put("expand4", getPageNum());
        params.put("expand5", getOrderWay());
        return params;
    }
}
