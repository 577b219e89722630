package com.cybenia.tv.vod.skin.util;

import java.util.Collection;

public final class ListUtils {
    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
