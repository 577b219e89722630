/*
 * Stand-in for BoostMultiDex (com.bytedance.boost_multidex, not served by any registry). The app
 * calls it only below API 21, where the runtime does not load secondary dex files itself; this
 * build runs on newer runtimes, so there is nothing to install.
 */
package com.bytedance.boost_multidex;

import android.content.Context;

public final class BoostMultiDex {
    private BoostMultiDex() {
    }

    public static void install(Context context) {
    }
}
