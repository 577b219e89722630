/*
 * Holds the Context that the interceptors and RetrofitApi read statically; init must run before
 * any client is built.
 */
package com.cybenia.tv.vod.lib.api;

import android.content.Context;

public class OkHttpClientInstance {
    private final static String TAG = OkHttpClientInstance.class.getSimpleName();

    public static Context context;

    private OkHttpClientInstance() {
        super();
    }

    public static synchronized void init(Context context) {
        OkHttpClientInstance.context = context;
    }
}
