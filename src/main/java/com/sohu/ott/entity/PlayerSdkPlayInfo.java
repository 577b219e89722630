/*
 * Carries a video name and twelve stream URLs, split as six quality levels each with a plain and a
 * "265" variant, between Android components as a Parcelable. Callers fill it through setPlayUrl,
 * which routes a URL to one field by a numeric type code. expandUrl then appends a shared suffix
 * to every URL already set, and isEmptyUrl reports whether any URL was set at all. writeToParcel
 * and the private Parcel constructor must handle the thirteen strings in the same fixed order.
 */
package com.sohu.ott.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.valsaro.base.log.SdkLogger;

/**
 * Every string field starts as "" rather than null, so a fresh instance reports isEmptyUrl() as
 * true.
 */
public class PlayerSdkPlayInfo implements Parcelable {

    /**
     * 1,"fluencyUrl":"HD
     * 2,"highUrl":"SD
     * 4,"superUrl":"TD
     * 8,"originalUrl":"YC
     * 16,"bluerayUrl":"BD
     * 32,"fourkUrl":"XIANZHENTI
     */
    private String videoName = "";
    /**
     * 原画码流
     */
    private String originalUrl = "";
    /**
     * 超清码流
     */
    private String superUrl = "";
    /**
     * 流畅码流
     */
    private String fluencyUrl = "";
    /**
     * 高清码流
     */
    private String highUrl = "";

    /**
     * 蓝光
     */
    private String bluerayUrl = "";

    /**
     * 4k超高清
     */
    private String fourkUrl = "";

    /**
     * 原画码流
     */
    private String originalUrl265 = "";
    /**
     * 超清码流
     */
    private String superUrl265 = "";
    /**
     * 流畅码流
     */
    private String fluencyUrl265 = "";
    /**
     * 高清码流
     */
    private String highUrl265 = "";

    /**
     * 蓝光
     */
    private String bluerayUrl265 = "";

    /**
     * 4k超高清
     */
    private String fourkUrl265 = "";


    public PlayerSdkPlayInfo() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in one method but not the other shifts every later value into the wrong
     * field without any error.
     */
    private PlayerSdkPlayInfo(Parcel source) {
        videoName = source.readString();
        originalUrl = source.readString();
        superUrl = source.readString();
        fluencyUrl = source.readString();
        highUrl = source.readString();
        bluerayUrl = source.readString();
        fourkUrl = source.readString();
        originalUrl265 = source.readString();
        superUrl265 = source.readString();
        fluencyUrl265 = source.readString();
        highUrl265 = source.readString();
        bluerayUrl265 = source.readString();
        fourkUrl265 = source.readString();
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    /**
     * Codes 1, 2, 4, 8, 16 and 32 fill the plain fields fluency, high, super, original, blueray
     * and fourk. Codes 33 through 38 fill the "265" fields in that same order, so 35 sets
     * superUrl265. Any other code, including 0, only logs a warning and leaves every field
     * unchanged. A later call with the same code overwrites the earlier URL.
     */
    public void setPlayUrl(int playEventType, String sohuUrl) {
        if (playEventType == 8) {
            setOriginalUrl(sohuUrl);
        } else if (playEventType == 36) {
            setOriginalUrl265(sohuUrl);
        } else if (playEventType == 16) {
            setBluerayUrl(sohuUrl);
        } else if (playEventType == 37) {
            setBluerayUrl265(sohuUrl);
        } else if (playEventType == 1) {
            setFluencyUrl(sohuUrl);
        } else if (playEventType == 33) {
            setFluencyUrl265(sohuUrl);
        } else if (playEventType == 32) {
            setFourkUrl(sohuUrl);
        } else if (playEventType == 38) {
            setFourkUrl265(sohuUrl);
        } else if (playEventType == 2) {
            setHighUrl(sohuUrl);
        } else if (playEventType == 34) {
            setHighUrl265(sohuUrl);
        } else if (playEventType == 4) {
            setSuperUrl(sohuUrl);
        } else if (playEventType == 35) {
            setSuperUrl265(sohuUrl);
        } else {
            // The warning is the only sign of an unmatched code, since the method returns
            // normally.
            SdkLogger.w("playEventType=" + playEventType + " is undefined");
        }
    }

    /**
     * Appends appendStr to each URL that is non-null and non-empty. For example, highUrl "u1" with
     * appendStr "&k=v" becomes "u1&k=v". Unset fields stay empty, so isEmptyUrl gives the same
     * answer before and after the call. Each call appends again, so calling twice doubles the
     * suffix. A null appendStr appends the text "null", because StringBuilder.append(String) does
     * that.
     */
    public void expandUrl(String appendStr) {

        if (!TextUtils.isEmpty(originalUrl)) {
            StringBuilder sb = new StringBuilder(originalUrl);
            sb.append(appendStr);
            originalUrl = sb.toString();
        }
        if (!TextUtils.isEmpty(originalUrl265)) {
            StringBuilder sb = new StringBuilder(originalUrl265);
            sb.append(appendStr);
            originalUrl265 = sb.toString();
        }
        if (!TextUtils.isEmpty(highUrl)) {
            StringBuilder sb = new StringBuilder(highUrl);
            sb.append(appendStr);
            highUrl = sb.toString();
        }
        if (!TextUtils.isEmpty(highUrl265)) {
            StringBuilder sb = new StringBuilder(highUrl265);
            sb.append(appendStr);
            highUrl265 = sb.toString();
        }
        if (!TextUtils.isEmpty(superUrl265)) {
            StringBuilder sb = new StringBuilder(superUrl265);
            sb.append(appendStr);
            superUrl265 = sb.toString();
        }
        if (!TextUtils.isEmpty(superUrl)) {
            StringBuilder sb = new StringBuilder(superUrl);
            sb.append(appendStr);
            superUrl = sb.toString();
        }
        if (!TextUtils.isEmpty(bluerayUrl)) {
            StringBuilder sb = new StringBuilder(bluerayUrl);
            sb.append(appendStr);
            bluerayUrl = sb.toString();
        }
        if (!TextUtils.isEmpty(bluerayUrl265)) {
            StringBuilder sb = new StringBuilder(bluerayUrl265);
            sb.append(appendStr);
            bluerayUrl265 = sb.toString();
        }
        if (!TextUtils.isEmpty(fluencyUrl)) {
            StringBuilder sb = new StringBuilder(fluencyUrl);
            sb.append(appendStr);
            fluencyUrl = sb.toString();
        }
        if (!TextUtils.isEmpty(fluencyUrl265)) {
            StringBuilder sb = new StringBuilder(fluencyUrl265);
            sb.append(appendStr);
            fluencyUrl265 = sb.toString();
        }
        if (!TextUtils.isEmpty(fourkUrl)) {
            StringBuilder sb = new StringBuilder(fourkUrl);
            sb.append(appendStr);
            fourkUrl = sb.toString();
        }
        if (!TextUtils.isEmpty(fourkUrl265)) {
            StringBuilder sb = new StringBuilder(fourkUrl265);
            sb.append(appendStr);
            fourkUrl265 = sb.toString();
        }
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    /**
     * The setters are package-private, so code outside this package can set URLs only through
     * setPlayUrl and its type codes.
     */
    void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public String getSuperUrl() {
        return superUrl;
    }

    void setSuperUrl(String superUrl) {
        this.superUrl = superUrl;
    }

    public String getFluencyUrl() {
        return fluencyUrl;
    }

    void setFluencyUrl(String fluencyUrl) {
        this.fluencyUrl = fluencyUrl;
    }

    public String getHighUrl() {
        return highUrl;
    }

    void setHighUrl(String highUrl) {
        this.highUrl = highUrl;
    }

    public String getBluerayUrl() {
        return bluerayUrl;
    }

    void setBluerayUrl(String bluerayUrl) {
        this.bluerayUrl = bluerayUrl;
    }

    public String getFourkUrl() {
        return fourkUrl;
    }

    void setFourkUrl(String fourkUrl) {
        this.fourkUrl = fourkUrl;
    }

    public String getOriginalUrl265() {
        return originalUrl265;
    }

    void setOriginalUrl265(String originalUrl265) {
        this.originalUrl265 = originalUrl265;
    }

    public String getSuperUrl265() {
        return superUrl265;
    }

    void setSuperUrl265(String superUrl265) {
        this.superUrl265 = superUrl265;
    }

    public String getFluencyUrl265() {
        return fluencyUrl265;
    }

    void setFluencyUrl265(String fluencyUrl265) {
        this.fluencyUrl265 = fluencyUrl265;
    }

    public String getHighUrl265() {
        return highUrl265;
    }

    void setHighUrl265(String highUrl265) {
        this.highUrl265 = highUrl265;
    }

    public String getBluerayUrl265() {
        return bluerayUrl265;
    }

    void setBluerayUrl265(String bluerayUrl265) {
        this.bluerayUrl265 = bluerayUrl265;
    }

    public String getFourkUrl265() {
        return fourkUrl265;
    }

    void setFourkUrl265(String fourkUrl265) {
        this.fourkUrl265 = fourkUrl265;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors are flattened.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract that the Parcel constructor reads back. videoName
        // goes first, then the six plain URLs, then the six "265" URLs in matching order. A null
        // field is written as null and read back as null, not as "".
        dest.writeString(videoName);
        dest.writeString(originalUrl);
        dest.writeString(superUrl);
        dest.writeString(fluencyUrl);
        dest.writeString(highUrl);
        dest.writeString(bluerayUrl);
        dest.writeString(fourkUrl);
        dest.writeString(originalUrl265);
        dest.writeString(superUrl265);
        dest.writeString(fluencyUrl265);
        dest.writeString(highUrl265);
        dest.writeString(bluerayUrl265);
        dest.writeString(fourkUrl265);
    }

    /**
     * Android's Parcelable mechanism looks up this public static field named CREATOR to rebuild
     * instances. newArray only allocates the array, and its slots stay null.
     */
    public static final Creator<PlayerSdkPlayInfo> CREATOR = new Creator<PlayerSdkPlayInfo>() {

        @Override
        public PlayerSdkPlayInfo createFromParcel(Parcel source) {
            return new PlayerSdkPlayInfo(source);
        }

        @Override
        public PlayerSdkPlayInfo[] newArray(int size) {
            return new PlayerSdkPlayInfo[size];
        }
    };

    /**
     * Returns true only when all twelve URL fields are null or empty. videoName is ignored, so an
     * instance with a name but no URLs still counts as empty.
     */
    public boolean isEmptyUrl() {
        return TextUtils.isEmpty(originalUrl) && TextUtils.isEmpty(superUrl) && TextUtils.isEmpty(fluencyUrl) && TextUtils.isEmpty(highUrl) && TextUtils.isEmpty(bluerayUrl) && TextUtils.isEmpty(fourkUrl)
                && TextUtils.isEmpty(originalUrl265) && TextUtils.isEmpty(superUrl265) && TextUtils.isEmpty(highUrl265) && TextUtils.isEmpty(fluencyUrl265) && TextUtils.isEmpty(bluerayUrl265) && TextUtils.isEmpty(fourkUrl265);
    }
}
