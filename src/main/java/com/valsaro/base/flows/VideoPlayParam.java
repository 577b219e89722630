/*
 * Gathers playback details for one video from a play item and its play info into public fields,
 * then copies them onto a VideoPlayLogItem for playback logging. The constructor runs init once.
 * Init fills each field in one of three ways: straight from the play item, from a fixed default,
 * or through the to* helpers. Those helpers read the current Result of the play info's result list
 * to work out definition, watch type, live flag and stream format. After construction the fields
 * can be read directly or turned into a log item, and genUniTag gives a key for the video.
 */
package com.valsaro.base.flows;

import android.text.TextUtils;

import com.valsaro.base.log.LogManager;
import com.valsaro.base.logsystem.bean.VideoPlayLogItem;
import com.valsaro.base.manager.MediaResource;
import com.valsaro.base.manager.PlayInfo;
import com.valsaro.base.manager.datasource.PlayItem;
import com.valsaro.base.manager.strategy.Result;
import com.valsaro.base.utils.StringUtil;
import com.valsaro.sdk.entity.SohuPlayitemBuilder;

/**
 * @Description: 播放信息 打数据
 */
public class VideoPlayParam {
    private static final String TAG = "VideoPlayParam";
    public String albumId;
    public String area;
    public String cateId;
    public String catecode;// 全局分类
    public String channelId;
    public String company;
    public int definition;
    public String duration;
    public String extraInfo;
    public String uri; // 相对 远程url 本地文件url
    public String isFee;
    public String ottFee;
    public String isVr;
    public String language;
    public String lb;
    public int livePlayType; // 是否直播，0是点播，1是直播
    public String playId;
    public int playerType;
    public int screenType;
    public String td;
    public String tvVerId;
    public String type;
    public String videoType;
    public int vid;
    public int watchType;
    public String vType;//视频的流格式
    private PlayInfo mPlayInfo;
    private PlayItem mPlayItem;
    public int isdrm;//是否DRM

    public VideoPlayParam(PlayItem playItem, PlayInfo playInfo, int playerMode) {
        init(playItem, playInfo, playerMode);
    }

    /**
     * Requires a non-null play info and a play item that is a PlayItem.URIPlayItem; any other
     * PlayItem subtype fails with ClassCastException at the first cast below.
     */
    private void init(PlayItem playItem, PlayInfo playInfo, int playerMode) {

        // Both references are stored first because the to* helpers read mPlayItem and mPlayInfo
        // instead of taking parameters.
        mPlayItem = playItem;
        mPlayInfo = playInfo;

        vid = (int) mPlayItem.getVid();
        videoType = toVideoType();
        duration = mPlayItem.getDuration();
        // A null or empty duration becomes an empty string, so the log item never receives null
        // here; catecode and channelId follow the same pattern below.
        if (TextUtils.isEmpty(duration))
            duration = "";

        extraInfo = "";
        cateId = ((PlayItem.URIPlayItem) mPlayItem).getCateid();
        company = "";
        albumId = StringUtil.toString(mPlayItem.getSid());

        isFee = ((PlayItem.URIPlayItem) mPlayItem).isfee;
        ottFee = ((PlayItem.URIPlayItem) mPlayItem).ottfee;
        playId = ((PlayItem.URIPlayItem) mPlayItem).playid;
        tvVerId = ((PlayItem.URIPlayItem) mPlayItem).tvVerId;
        td = ((PlayItem.URIPlayItem) mPlayItem).td;
        type = ((PlayItem.URIPlayItem) mPlayItem).type;
        lb = ((PlayItem.URIPlayItem) mPlayItem).lb;
        isVr = ((PlayItem.URIPlayItem) mPlayItem).isVr; // 是否VR
        language = "";
        area = "";
        catecode = ((PlayItem.URIPlayItem) mPlayItem).getCatecode();
        if (TextUtils.isEmpty(catecode))
            catecode = "";

        // Screen type is fixed at 1 for every instance, just as extraInfo, company, language and
        // area are always empty strings.
        screenType = 1;
        definition = toDefinition();
        playerType = playerMode;
        livePlayType = toLivePlayType();
        channelId = mPlayItem.getChanneled();
        if (TextUtils.isEmpty(channelId))
            channelId = "";

        watchType = toWatchType();
        vType = videoStreamType();

        // Read from the playInfo argument, which is the same object stored in mPlayInfo.
        isdrm = playInfo.getIsdrm();
        uri = mPlayItem.getUri();
        LogManager.d(TAG, "uri:" + uri);
    }

    /**
     * Builds a fresh log item from the current field values, so changes made to the public fields
     * after construction are included. vid becomes a string through StringUtil and isdrm through
     * String.valueOf, so 1 becomes "1".
     */
    public VideoPlayLogItem toVideoPlayLogItem() {
        VideoPlayLogItem videoPlayLogItem = new VideoPlayLogItem();
        videoPlayLogItem.setVideoId(StringUtil.toString(vid));
        videoPlayLogItem.setAlbumId(albumId);
        videoPlayLogItem.setVideoType(videoType);
        videoPlayLogItem.setVideoUrl(uri);
        videoPlayLogItem.setVideoDuration(duration);
        videoPlayLogItem.setExtraInfo(extraInfo);
        videoPlayLogItem.setCategoryId(cateId);
        videoPlayLogItem.setProductionCompany(company);
        videoPlayLogItem.setAlbumId(albumId);
        videoPlayLogItem.setIsFee(isFee);
        videoPlayLogItem.setOttFee(ottFee);
        videoPlayLogItem.setPlayId(playId);
        videoPlayLogItem.setTvVerId(tvVerId);
        videoPlayLogItem.setTd(td);
        videoPlayLogItem.setType(type);
        videoPlayLogItem.setLb(lb);
        videoPlayLogItem.setIsVr(isVr);
        videoPlayLogItem.setLanguage(language);
        videoPlayLogItem.setArea(area);
        videoPlayLogItem.setGlobleCategoryCode(catecode);
        videoPlayLogItem.setScreenType(screenType);
        videoPlayLogItem.setVideoDefinition(definition);
        videoPlayLogItem.setPlayerType(playerType);
        videoPlayLogItem.setLivePlayType(livePlayType);
        videoPlayLogItem.setChannelId(channelId);
        videoPlayLogItem.setWatchType(watchType);
        videoPlayLogItem.setVtype(vType);
        videoPlayLogItem.setmIsDRM(String.valueOf(isdrm));
        return videoPlayLogItem;
    }

    /**
     * Returns an empty string when the play item or its builder is null; otherwise it returns the
     * same fixed label for every video.
     */
    private String toVideoType() {
        if (mPlayItem == null) {
            LogManager.i(TAG, "mPlayItem null can not make sure video type.");
            return "";
        }

        SohuPlayitemBuilder builder = mPlayItem.toBuilder();
        if (builder == null) {
            LogManager.i(TAG, "builder null can not make sure video type.");
            return "";
        }
        // 类型值不影响结果，一律按搜狐视频上报
        builder.getType();
        return "sohu";
    }

    /**
     * Maps the current result's definition to a numeric code, starting from 2. With no result list
     * or no current result the code stays 2. SUPER gives 21 and HIGH265 gives 261. Any definition
     * not listed also stays 2, the same code as FLUENCY.
     */
    private int toDefinition() {
        int definition = 2;
        if (null != mPlayInfo.mResultList) {
            Result _rst = mPlayInfo.mResultList.getCurResult();
            if (null != _rst) {
                // 高清
                if (_rst.mMediaResource.mDefinition == MediaResource.Definition.HIGH) {
                    definition = 1;
                }
                // 流畅
                else if (_rst.mMediaResource.mDefinition == MediaResource.Definition.FLUENCY) {
                    definition = 2;
                }
                // 超清
                else if (_rst.mMediaResource.mDefinition == MediaResource.Definition.SUPER) {
                    definition = 21;
                }
                // 原画
                else if (_rst.mMediaResource.mDefinition == MediaResource.Definition.ORIGINAL) {
                    definition = 31;
                }
                // 蓝光
                else if (_rst.mMediaResource.mDefinition == MediaResource.Definition.BLUERAY) {
                    definition = 32;
                }
                // 4K
                else if (_rst.mMediaResource.mDefinition == MediaResource.Definition.FOURK) {
                    definition = 51;
                }
                // 流畅265
                else if (_rst.mMediaResource.mDefinition == MediaResource.Definition.FLUENCY265) {
                    definition = 263;
                }
                // 高清265
                else if (_rst.mMediaResource.mDefinition == MediaResource.Definition.HIGH265) {
                    definition = 261;
                }
                // 超清265
                else if (_rst.mMediaResource.mDefinition == MediaResource.Definition.SUPER265) {
                    definition = 265;
                }
                // 原画265
                else if (_rst.mMediaResource.mDefinition == MediaResource.Definition.ORIGINAL265) {
                    definition = 267;
                }
            }
        }

        return definition;
    }

    /**
     * Returns 2 only when a current result exists, has a media resource, and its file type is
     * CACHED; every other case returns 1.
     */
    private int toWatchType() {
        int watchType = 1;
        if (null != mPlayInfo.mResultList) {
            Result _rst = mPlayInfo.mResultList.getCurResult();
            if (null != _rst && null != _rst.mMediaResource) {
                if (MediaResource.FileType.CACHED == _rst.mMediaResource.mFileType) {
                    watchType = 2;
                }
            }
        }
        return watchType;
    }

    /**
     * Returns 1 for a LIVE file type on the current result, and 0 otherwise, including when there
     * is no result list or no current result.
     */
    private int toLivePlayType() {
        int livePlayType = 0;
        if (null != mPlayInfo.mResultList) {
            Result _rst = mPlayInfo.mResultList.getCurResult();
            if (null != _rst) {
                if (_rst.mMediaResource.mFileType == MediaResource.FileType.LIVE) {
                    livePlayType = 1;
                }
            }
        }
        return livePlayType;
    }

    /**
     * Returns "m3u8" or "mp4" for those two stream types, and an empty string for any other type
     * or when no current result is available.
     */
    private String videoStreamType() {
        String vType = "";
        if (null == mPlayInfo.mResultList) {
            return vType;
        }
        Result _rst = mPlayInfo.mResultList.getCurResult();
        if (null == _rst) {
            return vType;
        }
        if (_rst.mMediaResource.mStreamType == MediaResource.StreamType.M3U8) {
            vType = "m3u8";
        } else if (_rst.mMediaResource.mStreamType == MediaResource.StreamType.MPEG4) {
            vType = "mp4";
        }
        return vType;
    }

    /**
     * Uses the vid as a string when it is positive and the uri otherwise. For example, vid 0 with
     * a uri set gives the uri itself, and vid 0 with a null uri gives null.
     */
    public String genUniTag() {
        String key = null;
        if (vid > 0) {
            key = StringUtil.toString(vid);
        } else {
            key = uri;
        }
        return key;
    }

    /**
     * Returns the same play item that was passed to the constructor.
     */
    public PlayItem getPlayItem() {
        return mPlayItem;
    }

}
