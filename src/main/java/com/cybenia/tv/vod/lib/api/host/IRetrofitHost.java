/*
 * Supplies a root URL string for each of the six server groups.
 */
package com.cybenia.tv.vod.lib.api.host;

public interface IRetrofitHost {

    String getBaseHost();

    String getUserHost();

    String getPlayerHost();

    String getPassportHost();

    String getPassportPollingHost();

    String getPassportPollingTokenHost();


}
