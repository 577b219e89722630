/*
 * Holds the host URLs shared by the host classes. The three passport URLs are fixed here. The
 * base, user and player URLs are static fields that each subclass fills in its static initializer
 * and returns from its own getters.
 */
package com.cybenia.tv.vod.lib.api.host;

public abstract class BaseRetrofitHost implements IRetrofitHost {


    /**
     * These fields are static, so every subclass writes the same three fields. Once more than one
     * subclass has loaded, they hold the values of whichever class initialized last.
     */
    protected static String RETROFIT_BASE_URL;
    protected static String RETROFIT_USER_URL;
    protected static String RETROFIT_PLAYER_URL;
    private static String RETROFIT_PASSPORT_URL = "https://passport.vendor.example/";
    private static String RETROFIT_PASSPORT_POLLING_URL = "https://polling.vendor.example/";
    private static String RETROFIT_PASSPORT_POLLING_TOKEN = "http://token.vendor.example/";

    @Override
    public String getPassportHost() {
        return RETROFIT_PASSPORT_URL;
    }

    @Override
    public String getPassportPollingHost() {
        return RETROFIT_PASSPORT_POLLING_URL;
    }

    @Override
    public String getPassportPollingTokenHost() {
        return RETROFIT_PASSPORT_POLLING_TOKEN;
    }

}
