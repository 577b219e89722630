/*
 * Top-level Gson model of an ad response, holding a format version, an impression id and the ad
 * wrappers under the "ads" key; only getImpid passes its value through TypeAdapter.strAdapter, and
 * the other accessors return fields as stored.
 */
package com.sohu.ott.ads.sdk.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JObjectAdModel implements Serializable{
    @SerializedName("version")
    @Expose
    private int version;
    @SerializedName("impid")
    @Expose
    private String impid;
    @SerializedName("ads")
    @Expose
    private List<JObjectAdWrapper> adWrapperList = new ArrayList<>();

    public List<JObjectAdWrapper> getAdWrapperList() {
        return adWrapperList;
    }

    public String getImpid() {
    	return TypeAdapter.strAdapter(impid);
    }

    public int getVersion() {
        return version;
    }

    public void setAdWrapperList(List<JObjectAdWrapper> adWrapperList) {
        this.adWrapperList = adWrapperList;
    }

    public void setImpid(String impid) {
        this.impid = impid;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Prints the stored impid, not the strAdapter result, so it may differ from getImpid.
        return "{"
                + "version:" + this.version + ","
                + "impid:" + this.impid + ","
                + "ads:" + this.adWrapperList + "}";
    }

}
