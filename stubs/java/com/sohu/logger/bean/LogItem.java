/* Stand-in for the maker's statistics logger SDK (com.sohu.logger), which the tree does not hold and no registry serves; only the members the legacy app calls. Events are kept in memory, not sent. */
package com.sohu.logger.bean;

import java.util.LinkedHashMap;
import java.util.Map;

public class LogItem {
    private final Map<String, Object> paramsMap = new LinkedHashMap<>();

    public void setParamsMapItem(String key, Object value) {
        paramsMap.put(key, value);
    }

    public Map<String, Object> getParamsMap() {
        return paramsMap;
    }
}
