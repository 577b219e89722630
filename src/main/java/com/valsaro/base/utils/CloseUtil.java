package com.valsaro.base.utils;

import java.io.Closeable;
import java.io.IOException;

/** Closes a stream in a finally block; a null stream or a failing close is ignored. */
public final class CloseUtil {

    private CloseUtil() {
    }

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
