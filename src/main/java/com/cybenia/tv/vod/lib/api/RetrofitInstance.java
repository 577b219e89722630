/*
 * Keeps static Retrofit references and the base URLs of several API hosts in one class that cannot
 * be instantiated; only the passport and token URL constants are public, so other code can read
 * them directly.
 */
package com.cybenia.tv.vod.lib.api;

import retrofit2.Retrofit;

@Deprecated
public class RetrofitInstance {
    /**
     * volatile makes a reference written by one thread visible to other threads.
     */
    private static volatile Retrofit instance;
    private static final String RETROFIT_BASE_URL = "http://api.ott.tv.example/ott-api-v4/v4/";
    private static final String RETROFIT_USER_URL = "http://h5.ott.tv.example/";
    private static final String RETROFIT_PLAYER_URL = "http://api.my.tv.example/";

    public static final String RETROFIT_PASSPORT_URL = "https://api.passport.example/";
    public static final String RETROFIT_PASSPORT_POLLING_URL = "https://pol.passport.example/";

    private static volatile Retrofit sUserInstance;
    private static volatile Retrofit sPlayerInstance;
    public static final String RETROFIT_PASSPORT_POLLING_TOKEN = "http://pp4.token.example/";

    private static volatile Retrofit homeRetrofit;
    private static Object playSync = new Object();

    /**
     * Private, so all members are reached statically.
     */
    private RetrofitInstance() {
    }



}
