/*
 * Wraps a RecommendData value from the user center. It is set by the constructor and returned
 * unchanged by getRecommendData.
 */
package com.cybenia.vod.moudle.play.event;

import com.cybenia.vod.moudle.usercenter.entity.RecommendData;

public class RecommendDataEvent {
    public RecommendDataEvent(RecommendData recommendData){
        this.recommendData = recommendData;
    }
    private RecommendData recommendData;

    public RecommendData getRecommendData() {
        return recommendData;
    }

}
