/*
 * Holds the extension settings of one ad, which Gson parses from the keys named in
 * @SerializedName: mostly integer fields, four timestamps and two lists of strings. Some fields
 * start at sentinel values so a missing key can be told apart from a sent one: clickType and the
 * four time fields start at -1, and the two click strings start at "0". Most getters return fields
 * as stored, but a few normalise them. getBrandOverlay turns the integer into a boolean,
 * getPosition maps null to "", and the two click getters map null or empty text to "0".
 */
package com.sohu.ott.ads.sdk.model.json;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JObjectExt implements Serializable {

    @SerializedName("excluded")
    @Expose
    private int excluded;

    @SerializedName("support_union")
    @Expose
    private int supportUnion;

    @SerializedName("position")
    @Expose
    private String position;

    @SerializedName("hardflag")
    @Expose
    private int hardFlag;

    @SerializedName("deeplinkflag")
    @Expose
    private int deeplinkFlag;

    @SerializedName("skipoffset")
    @Expose
    private int skipOffset;

    @SerializedName("record_start")
    @Expose
    private int recordStart;

    @SerializedName("record_end")
    @Expose
    private int recordEnd;

    /**
     * Both lists are null when their keys are absent, and their getters return them without
     * copying.
     */
    @SerializedName("aidlist")
    @Expose
    private List<String> aidList;

    @SerializedName("aidpackage")
    @Expose
    private List<String> aidPackageList;

    @SerializedName("display_type")
    @Expose
    private int displayType = 0;

    @SerializedName("opendelay")
    @Expose
    private int openDelay = 0;

    @SerializedName("replaceable")
    @Expose
    private int replaceable;

    @SerializedName("brandoverlay")
    @Expose
    private int brandOverlay;

    @SerializedName("dominantcolor")
    @Expose
    private int dominantColor;

    @SerializedName("clicktype")
    @Expose
    private int clickType = -1;

    @SerializedName("adxprice")
    @Expose
    private int adxPrice;

    @SerializedName("expiretime")
    @Expose
    private long expireTime = -1;

    @SerializedName("servertime")
    @Expose
    private long serverTime = -1;

    // 代表请求时间
    @SerializedName("reqtime")
    @Expose
    private long reqTime = -1;

    // 代表目标时间
    @SerializedName("targettime")
    @Expose
    private long targetTime = -1;

    /**
     * "DropInvalidClick" and "ClickInterval" start with capitals, unlike the other keys, and Gson
     * matches key names case-sensitively. Both values arrive as strings, not numbers.
     */
    @SerializedName("DropInvalidClick")
    @Expose
    private String dropInvalidClick = "0";

    @SerializedName("ClickInterval")
    @Expose
    private String clickInterval = "0";


    public int getAdxPrice() {
        return adxPrice;
    }

    public List<String> getAidList() {
        return aidList;
    }

    public List<String> getAidPackageList() {
        return aidPackageList;
    }

    /**
     * True only when the value is exactly 1; 0, an absent key and any other number such as 2 all
     * give false.
     */
    public boolean getBrandOverlay(){
        return brandOverlay==1;
    }

    public String getClickInterval() {

        // TextUtils.isEmpty counts both null and "" as empty, so either returns "0". Any other
        // text, even " ", is returned unchanged.
        return TextUtils.isEmpty(clickInterval) ? "0" : clickInterval;
    }

    public int getClickType() {
        return clickType;
    }

    public int getDeeplinkFlag() {
        return deeplinkFlag;
    }

    public int getDisplayType() {
        return displayType;
    }

    public int getDominantColor() {
        return dominantColor;
    }

    /**
     * Reads dropInvalidClick under a shorter name and applies the same null-or-empty to "0" rule
     * as getClickInterval.
     */
    public String getDropClick() {
        return TextUtils.isEmpty(dropInvalidClick) ? "0" : dropInvalidClick;
    }

    public int getExcluded() {
        return excluded;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getHardFlag() {
        return hardFlag;
    }

    public int getOpenDelay() {
        return openDelay;
    }

    /**
     * Unlike the numeric getters, turns a missing position into "" through TypeAdapter.strAdapter.
     */
    public String getPosition() {
        return TypeAdapter.strAdapter(position);
    }

    public int getRecordEnd() {
        return recordEnd;
    }

    public int getRecordStart() {
        return recordStart;
    }

    public int getReplaceable() {
        return replaceable;
    }

    public long getReqTime() {
        return reqTime;
    }

    public long getServerTime() {
        return serverTime;
    }

    public int getSkipOffset() {
        return skipOffset;
    }

    public int getSupportUnion() {
        return supportUnion;
    }

    public long getTargetTime() {
        return targetTime;
    }

    public void setAdxPrice(int adxPrice) {
        this.adxPrice = adxPrice;
    }

    public void setAidList(List<String> aidList) {
        this.aidList = aidList;
    }

    public void setAidPackageList(List<String> aidPackageList) {
        this.aidPackageList = aidPackageList;
    }

    public void setDeeplinkFlag(int deeplinkFlag) {
        this.deeplinkFlag = deeplinkFlag;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setExcluded(int excluded) {
        this.excluded = excluded;
    }

    public void setHardFlag(int hardFlag) {
        this.hardFlag = hardFlag;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRecordEnd(int recordEnd) {
        this.recordEnd = recordEnd;
    }

    public void setRecordStart(int recordStart) {
        this.recordStart = recordStart;
    }

    public void setSkipOffset(int skipOffset) {
        this.skipOffset = skipOffset;
    }

    public void setSupportUnion(int supportUnion) {
        this.supportUnion = supportUnion;
    }

    @Override
    public String toString() {
        // Prints most fields and all four times, but leaves out adxPrice, the two lists, the
        // record bounds and the two click strings.
        return "JObjectExt{" +
                "supportUnion=" + supportUnion +
                ", position='" + position + '\'' +
                ", hardflag=" + hardFlag +
                ", deeplinkflag=" + deeplinkFlag +
                ", excluded=" + excluded +
                ", skipoffset=" + skipOffset +
                ", displaytype=" + displayType +
                ", opendelay=" + openDelay +
                ", replaceable=" + replaceable +
                ", brandoverlay=" + brandOverlay +
                ", dominantcolor=" + dominantColor +
                ", clickType=" + clickType +
                ", expiretime=" + expireTime +
                ", servertime=" + serverTime +
                ", reqtime=" + reqTime +
                ", targettime=" + targetTime +
                '}';
    }
}
