/*
 * Holds a CommoditiesData value from the member area. It is set once in the constructor and
 * returned unchanged by getCommoditiesData.
 */
package com.cybenia.vod.moudle.play.event;

import com.cybenia.vod.moudle.member_area.entity.CommoditiesData;

public class CommoditiesDataEvent {
    private CommoditiesData mCommoditiesData;

    public CommoditiesDataEvent(CommoditiesData commoditiesData) {
        this.mCommoditiesData = commoditiesData;
    }

    public CommoditiesData getCommoditiesData() {
        return mCommoditiesData;
    }
}
