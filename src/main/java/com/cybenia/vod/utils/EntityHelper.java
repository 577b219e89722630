/*
 * Copies playback metadata into a PlayInfo from either a Video or an AlbumVideo.
 * fillPlayInfoFromVideo and fillPlayInfoFromAlbumVideo return without changes if either argument
 * is null. The Video path sets identity, fee, category, timing and source fields. The album path
 * adds the title, site and play URL maps, and keeps a category id that is already set.
 */
package com.cybenia.vod.utils;

import com.sohu.logger.bean.VideoPlayLogItem;
import com.cybenia.vod.moudle.play.entity.AlbumVideo;
import com.cybenia.vod.moudle.play.entity.Video;
import com.calmelia.tv.player.entity.PlayInfo;
import com.calmelia.tv.player.entity.PlayUrl;
import com.calmelia.tv.util.file.FormatUtil;
import com.calmelia.tv.util.string.StringUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class EntityHelper {
    public static void fillPlayInfoFromVideo(PlayInfo vsInfo, Video video) {
        if (vsInfo == null || video == null)
            return;
        // The same play id serves as both the video id and the DLNA video id.
        vsInfo.setVideoID(String.valueOf(video.getPlayId()));
        vsInfo.setVideoIdForDlna(String.valueOf(video.getPlayId()));
        vsInfo.setAlbumID(video.getSubjectId());

        //收费信息
        if (video.getTvIsFee() == 1) {
            vsInfo.setFee(true);
        } else {
            vsInfo.setFee(false);
        }

        vsInfo.setCategoryID(video.getCategoryId());
        // A null or non-numeric category id counts as 0.
        vsInfo.setCateCode(Integer.toString(CategoryUtil.translateCateCodeId(FormatUtil.StringToInt(video.getCategoryId()))));
        vsInfo.setAllCount(video.getMobileVCount());
        vsInfo.setVideoTitle(video.getAlbumTitle());
        vsInfo.setVideoOrderType(video.getOrderType());
        vsInfo.setVideoOrder(video.getPlayOrder());
        vsInfo.setMajorActor(video.getMajorActor());
        vsInfo.setYear(video.getYear());
        vsInfo.setMonth(video.getMonth());
        vsInfo.setImgUrl(video.getHorBigPic());
        vsInfo.setIsEdit(video.getIsEdit());
        vsInfo.setStatCode(Integer.toString(video.getStatCode()));

        vsInfo.setDuration((int) video.getTimeLength());

        //enterID
        if ("0".equals(video.getVideoSource())) {
            // With source "0", the stat code becomes the enter id only inside [100, 100000): 250
            // is used, while 99 or 100000 leave the enter id untouched.
            if (video.getStatCode() >= 100 && video.getStatCode() < 100000) {
                vsInfo.setEnterID(Integer.toString(video.getStatCode()));
            }
        } else {
            vsInfo.setEnterID(video.getVideoSource());
        }

        //片头
        if (video.getStartTime() > 0) {
            // A positive start time is multiplied by 1000 (e.g. 15 becomes 15000) and turns head
            // skipping on; zero or a negative value clears both.
            vsInfo.setHeadStartTime(video.getStartTime() * 1000);
            vsInfo.setJumpHead(true);
        } else {
            vsInfo.setHeadStartTime(0);
            vsInfo.setJumpHead(false);
        }

        vsInfo.setVc(video.getSubCode());

        //播放信息来源
        vsInfo.setPlayInfoSource(video.isPush() ? "push" : "ott");

        //地区
        vsInfo.setArea(video.getArea());
    }

    public static void fillPlayInfoFromAlbumVideo(PlayInfo vsInfo, AlbumVideo album) {
        if (vsInfo == null || album == null)
            return;

        vsInfo.setVideoID(String.valueOf(album.getVideo_id()));
        vsInfo.setVideoIdForDlna(String.valueOf(album.getVideo_id()));
        vsInfo.setVideoTitle(album.getVideo_title());
        vsInfo.setTvID(album.getTv_id());
  
        // Only an empty category id is filled from the album cid, so an id set earlier by
        // fillPlayInfoFromVideo is kept.
        if(StringUtil.isEmptyStr(vsInfo.getCategoryID())) {
        	vsInfo.setCategoryID(Long.toString(album.getCid()));
        }
        
        vsInfo.setSiteName(album.getSite_name());

        LinkedHashMap<String, PlayUrl> urlMap = vsInfo.getUrlMap();
        HashMap<String, String> urlMapType = vsInfo.getUrlMapType();
        // Existing maps are reused and cleared rather than merged, so URLs from a previous album
        // never linger.
        if (urlMap == null) {
            urlMap = new LinkedHashMap<String, PlayUrl>();
        } else {
            urlMap.clear();
        }

        if (urlMapType == null) {
            urlMapType = new HashMap<String, String>();
        } else {
            urlMapType.clear();
        }

        List<PlayUrl> urlList = album.getPlayinfos();
        if (urlList != null) {
            int size = urlList.size();
            // Walks the list backwards, so the LinkedHashMap keys run in reverse order: names a,
            // b, c become c, b, a. For a repeated name, the key keeps the slot of its last
            // occurrence while the value from its first occurrence wins.
            for (int i = size - 1; i >= 0; i--) {
                urlMap.put(urlList.get(i).getName(), urlList.get(i));
                urlMapType.put(urlList.get(i).getName(), Integer.toString(urlList.get(i).getId()));
            }
        }

        vsInfo.setUrlMap(urlMap);
        vsInfo.setUrlMapType(urlMapType);
    }

    public static void fillVideoPlayLogItemFromPlayInfo(VideoPlayLogItem item, PlayInfo info) {
    }
}
