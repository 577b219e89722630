package com.sohu.qianfan.qfhttp.util;

import android.os.Handler;
import android.os.Looper;

/** Posts the QianFan request callbacks to the main thread. */
public final class UiKit {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UiKit() {
    }

    public static void runOnMainThreadAsync(Runnable runnable) {
        MAIN.post(runnable);
    }
}
