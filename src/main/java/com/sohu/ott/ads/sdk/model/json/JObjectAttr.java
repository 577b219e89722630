/*
 * Holds one creative asset parsed from ad JSON. Gson maps each key named in @SerializedName onto a
 * field, and the getters and setters read and replace those values without checks. The class has
 * an implicit no-argument constructor, so a key missing from the payload leaves the field's
 * initial value: strings start as "" and numbers as 0. It implements Serializable so it can sit
 * inside the other Serializable model objects that hold it.
 */
package com.sohu.ott.ads.sdk.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JObjectAttr implements Serializable {

    @SerializedName("content")
    @Expose
    private String content = "";

    @SerializedName("materialtype")
    @Expose
    private String materialType = "";

    @SerializedName("height")
    @Expose
    private int height = 0;

    @SerializedName("width")
    @Expose
    private int width = 0;

    @SerializedName("duration")
    @Expose
    private double duration;//视频时长

    @SerializedName("ratio")
    @Expose
    private float ratio = 0f;

    @SerializedName("isfull")
    @Expose
    private int isFull = 0;

    @SerializedName("videoclarity")
    @Expose
    private int videoClarity;//视频清晰度

    @SerializedName("mid")
    @Expose
    private String mid = "";

    public String getContent() {
        return content;
    }

    public double getDuration() {
        return duration;
    }

    public int getHeight() {
        return height;
    }

    public int getIsFull() {
        return isFull;
    }

    public String getMaterialType() {
        return materialType;
    }

    public String getMid() {
        return mid;
    }

    public float getRatio() {
        return ratio;
    }

    public int getVideoClarity() {
        return videoClarity;
    }

    public int getWidth() {
        return width;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIsFull(int isFull) {
        this.isFull = isFull;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setVideoClarity(int videoClarity) {
        this.videoClarity = videoClarity;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Strings print in single quotes and numbers bare, e.g. content='' and height=0 for an
        // empty asset.
        return "JObjectAttr{" +
                "content='" + content + '\'' +
                ", materialType='" + materialType + '\'' +
                ", height=" + height +
                ", width=" + width +
                ", duration=" + duration +
                ", ratio=" + ratio +
                ", isFull=" + isFull +
                ", videoClarity=" + videoClarity +
                ", mid='" + mid + '\'' +
                '}';
    }
}
