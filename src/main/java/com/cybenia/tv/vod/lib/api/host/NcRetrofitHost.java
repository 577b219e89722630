/*
 * Host set for a second partner. Its static block writes the same shared base-class URL fields
 * that its getters return.
 */
package com.cybenia.tv.vod.lib.api.host;

public class NcRetrofitHost extends BaseRetrofitHost {

    static {
        RETROFIT_BASE_URL = "http://api.partner-b.example/ott-api-v4/v4/";
        RETROFIT_USER_URL = "http://h5.partner-b.example/";
        RETROFIT_PLAYER_URL = "http://player.partner-b.example/";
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
