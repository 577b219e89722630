/*
 * Host set for one partner. Its static block assigns the three shared base-class URL fields and
 * the getters read them back. It inherits the fixed passport URLs.
 */
package com.cybenia.tv.vod.lib.api.host;

public class CibnRetrofitHost extends BaseRetrofitHost {

    static {
        RETROFIT_BASE_URL = "http://api.partner-a.example/ott-api-v4/v4/";
        RETROFIT_USER_URL = "http://h5.partner-a.example/";
        RETROFIT_PLAYER_URL = "http://player.partner-a.example/";
    }

    @Override
    public String getBaseHost() {
        return RETROFIT_BASE_URL;
    }

    @Override
    public String getUserHost() {
        return RETROFIT_USER_URL;
    }

    @Override
    public String getPlayerHost() {
        return RETROFIT_PLAYER_URL;
    }
}
