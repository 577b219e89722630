/*
 * Integer codes for the host kinds, numbered 1 to 7. HOME has no matching getter in IRetrofitHost.
 */
package com.cybenia.tv.vod.lib.api.host;

public class HostType {

    public static final int BASE = 1;
    public static final int USER = 2;
    public static final int PLAYER = 3;
    public static final int PASSPORT = 4;
    public static final int PASSPORT_POLLING = 5;
    public static final int PASSPORT_POLLING_TOKEN = 6;
    public static final int HOME = 7;
}
