/*
 * Wraps a ResponsePlayInfo and derives a success flag from whether one was supplied.
 */
package com.cybenia.vod.moudle.play.event;

import com.cybenia.vod.moudle.play.entity.ResponsePlayInfo;

public class TrailerPlayInfoEvent {
    private boolean success = true;

    private ResponsePlayInfo mCommoditiesData;

    public TrailerPlayInfoEvent(ResponsePlayInfo commoditiesData) {
        // A null argument sets success to false and leaves mCommoditiesData null, so callers
        // should check isSuccess before using getCommoditiesData.
        if (commoditiesData == null) {
            success = false;
        } else {
            this.success = true;
            this.mCommoditiesData = commoditiesData;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public ResponsePlayInfo getCommoditiesData() {
        return mCommoditiesData;
    }
}
