package com.calmelia.tv.util.model;

import java.util.Map;

/**
 * Null-safe reads of a result map: a missing map or key gives null, or the given default for a number.
 */
public class ModelUtils {

    public static Object getValue(Map<String, Object> map, String key) {
        return map == null ? null : map.get(key);
    }

    public static int getIntValue(Map<String, Object> map, String key, int defaultValue) {
        Object value = getValue(map, key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }
}
