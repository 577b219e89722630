/* Stand-in for the maker's statistics logger SDK (com.sohu.logger), which the tree does not hold and no registry serves; only the members the legacy app calls. Events are kept in memory, not sent. */
package com.sohu.logger.util;

import android.content.Context;

public class TimerUtil {
    private static long sServerDateOffset;

    public static void setServerDateOffset(Context context, long offset) {
        sServerDateOffset = offset;
    }

    public static long getServerDateOffset() {
        return sServerDateOffset;
    }
}
