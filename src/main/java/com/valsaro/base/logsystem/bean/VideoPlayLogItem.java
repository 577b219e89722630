/*
 * Holds one video-play log entry as string fields and turns it into the request parameters for a
 * play report. Int setters convert through StringUtil.toString, and several string setters replace
 * an empty or null value with a default. fillParams mixes these fields with inherited device and
 * session values, fixed constants and a fresh timestamp into an ordered map. The memo parameter is
 * rebuilt on every call from the app-wide teenager flag. Every entry reports true for both
 * real-time and heartbeat sending.
 */
package com.valsaro.base.logsystem.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valsaro.base.utils.AppContext;
import com.valsaro.base.utils.StringUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <br>类描述:视频播放日志项
 */
public class VideoPlayLogItem extends LogItem {
    private static final long serialVersionUID = 7050512717518099294L;
    /**
     * Fields start as empty strings, not null, so a value that is never set is sent as an empty
     * parameter.
     */
    private String mMsg = "";
    private String mVideoType = ""; //视频源类型
    private String mVideoUrl = ""; //视频源地址
    private String mPlayTime = "";
    private String mVideoDuration = "";
    private String mVideoDefinition = "";
    private String mCategoryId = "";
    private String mProductionCompany = "";
    private String mLanguage = "";
    private String mChannelId = "";
    private String mArea = ""; //地区
    private String mWatchType = ""; //观看类型
    private String mOttFee = "";

    private String mPlayId = "";
    private String mTvVerId = "";
    private String mTd = "";//码率
    private String mType = "";//空为vrs
    private String mLb = "";  //页面类型
    private String mIsVr = "";  //是否vr

    private String mPlayerType = "";
    private String mScreenType = "";  //屏幕方向

    /**
     * Scratch map reused by getMemo. It is cleared and refilled on each call, so it holds only the
     * last mode written.
     */
    private Map<String, String> memo = new HashMap<>();

    public VideoPlayLogItem() {
        // Item type 1 marks a video-play entry. Watch type defaults to the converted 1, and player
        // and screen type to the converted 0.
        mItemType = 1;
        mWatchType = StringUtil.toString(1);
        mPlayerType = StringUtil.toString(0);
        mScreenType = StringUtil.toString(0);
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        this.mMsg = msg;
    }

    public String getVideoType() {
        return mVideoType;
    }
    public String getVideoUrl() {
        return mVideoUrl;
    }

    /**
     * 设置视频源类型
     *
     * @param videoType
     */
    public void setVideoType(int videoType) {
        mVideoType = StringUtil.toString(videoType);
    }

    public void setVideoType(String videoType) {
        this.mVideoType = videoType;
    }

    public void setVideoUrl(String videoUrl) {
        this.mVideoUrl = videoUrl;
    }

    public String getPlayTime() {
        return mPlayTime;
    }

    public void setPlayTime(int playTime) {
        mPlayTime = StringUtil.toString(playTime);
    }

    public void setPlayTime(String playTime) {
        this.mPlayTime = playTime;
    }

    public String getVideoDuration() {
        return mVideoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        mVideoDuration = StringUtil.toString(videoDuration);
    }

    public void setVideoDuration(String videoDuration) {
        this.mVideoDuration = videoDuration;
    }

    public String getVideoDefinition() {
        return mVideoDefinition;
    }

    public void setVideoDefinition(int videoDefinition) {
        mVideoDefinition = StringUtil.toString(videoDefinition);
    }

    public void setVideoDefinition(String videoDefinition) {
        this.mVideoDefinition = videoDefinition;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(int categoryId) {
        mCategoryId = StringUtil.toString(categoryId);
    }

    public void setCategoryId(String categoryId) {
        this.mCategoryId = categoryId;
    }

    public String getProductionCompany() {
        return mProductionCompany;
    }

    public void setProductionCompany(String mProductionCompany) {
        this.mProductionCompany = mProductionCompany;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public void setLanguage(int language) {
        mLanguage = StringUtil.toString(language);
    }

    public void setLanguage(String language) {
        this.mLanguage = language;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public void setChannelId(String channelId) {
        this.mChannelId = channelId;
    }

    public String getArea() {
        return mArea;
    }

    public void setArea(String area) {
        this.mArea = area;
    }

    public String getWatchType() {
        return mWatchType;
    }

    public void setWatchType(int mWatchType) {
        this.mWatchType = StringUtil.toString(mWatchType);
    }

    public void setWatchType(String watchType) {
        this.mWatchType = watchType;
    }

    public String getPlayId() {
        return mPlayId;
    }

    public void setPlayId(String mPlayId) {
        this.mPlayId = mPlayId;
    }

    public String getTvVerId() {
        return mTvVerId;
    }

    public void setTvVerId(String tvVersionId) {
        this.mTvVerId = tvVersionId;
    }

    public String getOttFee() {
        return mOttFee;
    }

    public void setOttFee(String fee) {

        // An empty or null fee is stored as "0", so once this setter runs the fee is never empty.
        // A fee that is never set stays "".
        if (TextUtils.isEmpty(fee)) {
            mOttFee = String.valueOf("0");
        } else {
            mOttFee = fee;
        }

    }

    public String getTd() {
        return mTd;
    }

    public void setTd(String mTd) {
        this.mTd = mTd;
    }

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        // An empty or null value falls back to "vrs", which the field note treats as the default
        // source type.
        if (TextUtils.isEmpty(mType)) {
            this.mType = String.valueOf("vrs");
        } else {
            this.mType = mType;
        }

    }

    public String getLb() {
        return mLb;
    }

    public void setLb(String mLb) {
        // Same empty-to-"0" rule as setOttFee and setIsVr.
        if (TextUtils.isEmpty(mLb)) {
            this.mLb = String.valueOf("0");
        } else {
            this.mLb = mLb;
        }
    }

    public String getIsVr() {
        return mIsVr;
    }

    public void setIsVr(String mIsVr) {
        if (TextUtils.isEmpty(mIsVr)) {
            this.mIsVr = String.valueOf("0");
        } else {
            this.mIsVr = mIsVr;
        }
    }

    public String getPlayerType() {
        return mPlayerType;
    }

    public void setPlayerType(int playerType) {
        this.mPlayerType =  StringUtil.toString(playerType);
    }

    public void setPlayerType(String playerType) {
        this.mPlayerType = playerType;
    }

    public String getScreenType() {
        return mScreenType;
    }

    public void setScreenType(int screenType) {
        this.mScreenType = StringUtil.toString(screenType);
    }

    public void setScreenType(String screenType) {
        this.mScreenType = screenType;
    }

    public String getMemo() {
        // Clearing first drops any earlier mode. Then the single key is written and Gson
        // serializes the map, giving for example {"mode":"2"} when teenager mode is on.
        memo.clear();
        memo.put("mode", isTeenager());
        Gson gson = new Gson();
        return gson.toJson(memo);
    }

    private String isTeenager() {
        String mode;
        // Reads the flag from the AppContext singleton at the moment the memo is built. The value
        // reflects the mode when fillParams runs, not when the entry was created.
        if (AppContext.getInstance().isTeenager()) {
            mode = "2";
        } else {
            mode = "1";
        }
        return mode;
    }

    @Override
    public Map<String, String> fillParams() {
        // LinkedHashMap insertion order fixes the parameter order. Some keys differ from the
        // getter names: tvid carries getVideoId, vid carries getTvVerId, version carries the video
        // definition and channel_id carries the partner number.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("uid", getDeviceId());
        params.put("pro", getProductId());
        params.put("pro_type", "80");
        params.put("pro_form", "APK");
        params.put("channel_id", getPartnerNo());
        params.put("platform", getPlatform());
        params.put("tk", getPlatformCode());
        params.put("cv", getClientVersion());
        params.put("pn", getManufacturer());
        params.put("webtype", getNetworkType());
        params.put("md", getMac());
        // The timestamp is taken when the parameters are built, not when the entry was recorded,
        // so an entry stored and sent later carries its send time here.
        params.put("ts", String.valueOf(System.currentTimeMillis()));
        params.put("passport", getPassport());
        params.put("feetype", getFeeType());

        params.put("startid", getStartId());
        params.put("msg", getMsg());
        params.put("playtime", getPlayTime());
        params.put("cateid", getCategoryId());
        params.put("catecode", getGlobleCategoryCode());
        params.put("tvid", getVideoId());

        params.put("playlistid", getAlbumId());
        params.put("isfee", getIsFee());
        params.put("ottfee", getOttFee());
        params.put("playid", getPlayId());
        params.put("vid", getTvVerId());
        // Read straight from the field rather than through getTd, which returns the same value.
        params.put("td", mTd);

        params.put("type", getType());
        params.put("lb", getLb());
        params.put("isvr", getIsVr());
        // These are fixed values, independent of any field of this entry.
        params.put("wtype",  "1");
        params.put("isonline", "on");

        params.put("version", getVideoDefinition());
        params.put("licence_id", "SOUTH_MEDIA");
        // Calls getMemo, which recomputes the teenager mode each time fillParams runs.
        params.put("memo", getMemo());
        params.put("enterid", getEnterId());

        return params;
    }

    @Override
    public boolean needSendRealtime() {
        // Unlike user actions, every video-play entry asks for real-time sending.
        return true;
    }

    @Override
    public boolean needSendByHeartbeat() {
        // Also sent by heartbeat, so an entry qualifies on both paths.
        return true;
    }
}
