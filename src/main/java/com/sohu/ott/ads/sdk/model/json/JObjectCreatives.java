/*
 * Groups the creative assets of one ad. Each JSON key, such as "title", "picture" or "video",
 * names a nested object that Gson parses into its own JObjectAttr, and "videoList" becomes a list
 * of them. No field has an initializer, so an asset key absent from the payload makes its getter
 * return null, and callers must check for null before reading content, size or duration. Getters
 * return the stored objects themselves, so a caller that edits a returned JObjectAttr or list also
 * changes this instance. Setters replace a slot without checks.
 */
package com.sohu.ott.ads.sdk.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JObjectCreatives implements Serializable {

    @SerializedName("title")
    @Expose
    private JObjectAttr JObjectTitle;

    @SerializedName("picture")
    @Expose
    private JObjectAttr JObjectPicture;

    @SerializedName("advertiser")
    @Expose
    private JObjectAttr JObjectAdvertiser;

    @SerializedName("buttontxt")
    @Expose
    private JObjectAttr JObjectButtonTxt;

    @SerializedName("titletext")
    @Expose
    private JObjectAttr JObjectTitleText;

    @SerializedName("introtxt")
    @Expose
    private JObjectAttr introTxt;

    @SerializedName("openlogo")
    @Expose
    private JObjectAttr openLogo;

    @SerializedName("transformpicture")
    @Expose
    private JObjectAttr transformPicture;

    @SerializedName("background")
    @Expose
    private JObjectAttr background;

    @SerializedName("vertical")
    @Expose
    private JObjectAttr vertical;

    @SerializedName("horizontal")
    @Expose
    private JObjectAttr horizontal;

    @SerializedName("openvideo")
    @Expose
    private JObjectAttr JObjectOpenVideo;

    @SerializedName("video")
    @Expose
    private JObjectAttr JObjectVideo;

    @SerializedName("videoList")
    @Expose
    private List<JObjectAttr> videoList;

    @SerializedName("thumbnail")
    @Expose
    private JObjectAttr thumbnail;

    @SerializedName("zipresource")
    @Expose
    private JObjectAttr zipResource;

    @SerializedName("startpicture")
    @Expose
    private JObjectAttr startPicture;

    @SerializedName("endpicture")
    @Expose
    private JObjectAttr endPicture;

    @SerializedName("focusvideo")
    @Expose
    private JObjectAttr focusVideo;

    @SerializedName("logopicture")
    @Expose
    private JObjectAttr logoPicture;

    @SerializedName("toplogo")
    @Expose
    private JObjectAttr topLogo;


    public JObjectAttr getBackground() {
        return background;
    }

    public JObjectAttr getEndPicture() {
        return endPicture;
    }

    public JObjectAttr getFocusVideo() {
        return focusVideo;
    }

    public JObjectAttr getHorizontal() {
        return horizontal;
    }

    public JObjectAttr getJObjectAdvertiser() {
        return JObjectAdvertiser;
    }

    public JObjectAttr getJObjectButtonTxt() {
        return JObjectButtonTxt;
    }

    /**
     * The getter is spelled "Introtxt" while the field is introTxt; both refer to the "introtxt"
     * key.
     */
    public JObjectAttr getJObjectIntrotxt() {

        return introTxt;
    }

    public JObjectAttr getJObjectOpenVideo() {
        return JObjectOpenVideo;
    }

    public JObjectAttr getJObjectPicture() {
        return JObjectPicture;
    }

    public JObjectAttr getJObjectTitle() {
        return JObjectTitle;
    }

    public JObjectAttr getJObjectTitleText() {
        return JObjectTitleText;
    }

    public JObjectAttr getJObjectVideo() {
        return JObjectVideo;
    }

    public JObjectAttr getLogoPicture() {
        return logoPicture;
    }

    public JObjectAttr getOpenLogo() {
        return openLogo;
    }

    public JObjectAttr getStartPicture() {
        return startPicture;
    }

    public JObjectAttr getThumbnail() {
        return thumbnail;
    }

    public JObjectAttr getTopLogo() {
        return topLogo;
    }
    public JObjectAttr getTransformPicture() {
        return transformPicture;
    }

    public JObjectAttr getVertical() {
        return vertical;
    }

    /**
     * Returns the stored list, not a copy. It is null when "videoList" is absent and empty when
     * the array is [].
     */
    public List<JObjectAttr> getVideoList() {
        return videoList;
    }

    public JObjectAttr getZipResource() {
        return zipResource;
    }

    public void setBackground(JObjectAttr background) {
        this.background = background;
    }

    public void setEndPicture(JObjectAttr endPicture) {
        this.endPicture = endPicture;
    }

    public void setHorizontal(JObjectAttr horizontal) {
        this.horizontal = horizontal;
    }

    public void setJObjectAdvertiser(JObjectAttr JObjectAdvertiser) {
        this.JObjectAdvertiser = JObjectAdvertiser;
    }

    public void setJObjectButtonTxt(JObjectAttr JObjectButtonTxt) {
        this.JObjectButtonTxt = JObjectButtonTxt;
    }

    public void setJObjectPicture(JObjectAttr JObjectPicture) {
        this.JObjectPicture = JObjectPicture;
    }

    public void setJObjectTitle(JObjectAttr JObjectTitle) {
        this.JObjectTitle = JObjectTitle;
    }

    public void setJObjectTitleText(JObjectAttr JObjectTitleText) {
        this.JObjectTitleText = JObjectTitleText;
    }

    public void setJObjectVideo(JObjectAttr JObjectVideo) {
        this.JObjectVideo = JObjectVideo;
    }

    public void setLogoPicture(JObjectAttr logoPicture) {
        this.logoPicture = logoPicture;
    }

    public void setOpenLogo(JObjectAttr openLogo) {
        this.openLogo = openLogo;
    }

    public void setStartPicture(JObjectAttr startPicture) {
        this.startPicture = startPicture;
    }

    public void setThumbnail(JObjectAttr thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTopLogo(JObjectAttr topLogo) {
        this.topLogo = topLogo;
    }

    public void setVertical(JObjectAttr vertical) {
        this.vertical = vertical;
    }

    public void setVideoList(List<JObjectAttr> videoList) {
        this.videoList = videoList;
    }

    public void setZipResource(JObjectAttr zipResource) {
        this.zipResource = zipResource;
    }

    @Override
    public String toString() {
        // Prints only five slots (title, picture, advertiser, button text and title text), each
        // through JObjectAttr.toString; the other assets do not appear in the output.
        return "JObjectCreatives{" +
                "JObjectTitle=" + JObjectTitle +
                ", JObjectPicture=" + JObjectPicture +
                ", JObjectAdvertiser=" + JObjectAdvertiser +
                ", JObjectButtontxt=" + JObjectButtonTxt +
                ", JObjectTitletext=" + JObjectTitleText +
                '}';
    }
}
