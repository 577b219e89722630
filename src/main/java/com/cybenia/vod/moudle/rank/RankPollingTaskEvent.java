/*
 * Carries the outcome of a rank polling request. On success it keeps the status and raw body and
 * parses the body with Gson as an OttAPIResponse wrapping RankData. On failure it keeps the status
 * and error body.
 */
package com.cybenia.vod.moudle.rank;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cybenia.vod.http.OttAPIResponse;
import com.cybenia.vod.moudle.rank.entity.RankData;
import com.cybenia.vod.polling.BasePollingTaskEvent;

public class RankPollingTaskEvent extends BasePollingTaskEvent {

    public int httpCode;
    public String sucMsg;
    public String errMsg;
    public RankData rankData;
    
    Gson gson = new Gson();

    @Override
    public void onSuccess(int statusCode, String responseBody) {
        this.httpCode = statusCode;
        this.sucMsg = responseBody;
        try {
            // The anonymous TypeToken subclass keeps the generic type, so Gson builds RankData
            // inside the response. A null or empty body makes fromJson return null, and the
            // resulting exception is caught below.
            OttAPIResponse<RankData> apiResponse = gson.fromJson(sucMsg, new TypeToken<OttAPIResponse<RankData>>() {}.getType());
            rankData = apiResponse.getData();
        } catch (Exception e) {
        	// Any parse failure leaves rankData null, so readers must check for null.
        	rankData = null;
        }
    }

    @Override
    public void onFailure(int statusCode, String responseBody) {
        this.httpCode = statusCode;
        this.errMsg = responseBody;
    }

    public RankData getRankData() {
        return rankData;
    }
    public void setRankData(RankData rankData) {
        this.rankData = rankData;
    }

}
