/*
 * Holds one ad response block read by Gson: a pt string, a timerule object and the "ad" array
 * parsed into JObjectAdUnit instances. The array starts empty when the key is absent, and getPt
 * passes pt through TypeAdapter.strAdapter.
 */
package com.sohu.ott.ads.sdk.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JObjectAdWrapper implements Serializable{
    @Expose
    @SerializedName("pt")
    private String pt;
    @Expose
    @SerializedName("timerule")
    private JObjectAdRule timeRule;
    @Expose
    @SerializedName("ad")
    private List<JObjectAdUnit> adUnitList = new ArrayList<>();

    /**
     * Returns the live list, so changes made by callers affect this wrapper.
     */
    public List<JObjectAdUnit> getAdUnitList() {
        return adUnitList;
    }

    public String getPt() {
        return TypeAdapter.strAdapter(pt);
    }

    public JObjectAdRule getTimeRule() {
        return timeRule;
    }

    public void setAdUnitList(List<JObjectAdUnit> ad) {
        this.adUnitList = ad;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public void setTimeRule(JObjectAdRule timeRule) {
        this.timeRule = timeRule;
    }

    @Override
    public String toString() {
        return "JObjectAdWrapper{" +
                "pt='" + pt + '\'' +
                ", adUnitList=" + adUnitList +
                ", timeRule=" + timeRule +
                '}';
    }
}
