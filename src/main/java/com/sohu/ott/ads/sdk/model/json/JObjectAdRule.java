/*
 * Gson model of an ad timing rule that carries a rule id, an ad count and an ad time, each read
 * from its lowercase JSON key and reached through plain getters and setters.
 */
package com.sohu.ott.ads.sdk.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JObjectAdRule implements Serializable {

    /**
     * All three fields are primitives, so a key missing from the JSON leaves 0, which cannot be
     * told apart from a sent 0.
     */
    @SerializedName("timeruleid")
    @Expose
    private int timeRuleId;
    @SerializedName("adcount")
    @Expose
    private int adCount;
    @SerializedName("adtime")
    @Expose
    private int adTime;

    public int getAdCount() {
        return adCount;
    }

    public int getAdTime() {
        return adTime;
    }

    public int getTimeRuleId() {
        return timeRuleId;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public void setAdTime(int adTime) {
        this.adTime = adTime;
    }

    public void setTimeRuleId(int timeRuleId) {
        this.timeRuleId = timeRuleId;
    }

    @Override
    public String toString() {
        return "JObjectAdRule{" +
                "timeRuleId=" + timeRuleId +
                ", adCount=" + adCount +
                ", adTime=" + adTime +
                '}';
    }
}
