/*
 * Converts playback, ranking, special-topic and recommendation records into player entities,
 * play-history records and long/short video records. Each converter builds a fresh object and
 * copies fields across. The three VideoPlayEntity builders share one constructor argument pattern
 * and return null for null input.
 */
package com.cybenia.vod.utils;

import com.cybenia.vod.moudle.channel.entity.LongShortVideo;
import com.cybenia.vod.moudle.member_area.entity.RecommendItemData;
import com.cybenia.vod.moudle.play.entity.VideoPlayEntity;
import com.cybenia.vod.moudle.rank.entity.RankVideos;
import com.cybenia.vod.moudle.special.SpecialRecomData;
import com.cybenia.vod.moudle.usercenter.entity.PlayHistory;
import com.calmelia.tv.util.TimerUtil;

public class VideoTools {
    public static final String TAG = VideoTools.class.getSimpleName();

    public static final int VIDEO_TYPE_SINGLE = 0;
    public static final int VIDEO_TYPE_ALBUM = 1;

    /**
     * Position and duration are divided by 1000 with integer division, so 90500 becomes 90 and the
     * remainder is dropped; the last-watch time is the current time when this runs.
     */
    public static PlayHistory fillPlayHistoryFromVideoPlayEntity(VideoPlayEntity videoPlayEntity) {
        PlayHistory playHistory = new PlayHistory();
        playHistory.setSubjectId(videoPlayEntity.sid);
        playHistory.setCategoryId(videoPlayEntity.cid);
        playHistory.setVideoId(videoPlayEntity.vid);
        playHistory.setPlayedTime(videoPlayEntity.position / 1000L);
        playHistory.setOrder(videoPlayEntity.playOrder);
        playHistory.setDuration(videoPlayEntity.duration / 1000L);
        playHistory.setLastWatchTimeFormat(TimerUtil.getCurrentDateTime());
        return playHistory;
    }

    public static VideoPlayEntity getVideo(RankVideos rankVideos) {
        if (rankVideos == null) return null;

        // The category code comes straight from the ranking record, whereas the special and
        // recommendation builders derive it from the cid through CategoryUtil.
        VideoPlayEntity video = new VideoPlayEntity(0, rankVideos.getAlbumId(), 21, rankVideos.getCid(), rankVideos.getVid(), rankVideos.getCateCode());
        video.videoName = rankVideos.getAlbumTitle();
        // Any nonzero fee marks the video as VIP; a fee of 0 leaves it unmarked.
        video.setSohuVip(rankVideos.getFee() != 0);
        video.setOttFee(rankVideos.getOttFee());

        return video;
    }

    public static VideoPlayEntity getVideoFromSpecial(SpecialRecomData.SpecialVideo specialVideo) {
        if (specialVideo == null) return null;

        VideoPlayEntity video = new VideoPlayEntity(0, specialVideo.getSid(), 21, specialVideo.getCid(), specialVideo.getVid(), 
            CategoryUtil.translateCateCodeId(specialVideo.getCid()));
        video.videoName = specialVideo.getAlbumName();
        video.setSohuVip(specialVideo.getFee() != 0);
        video.setOttFee(specialVideo.getottFee());

        return video;
    }

    public static VideoPlayEntity getVideoFromRecommend(RecommendItemData.Parameter parameter) {
        if (parameter == null) return null;

        VideoPlayEntity video = new VideoPlayEntity(0, parameter.getSid(), 21, parameter.getCid(), parameter.getVid(), 
                CategoryUtil.translateCateCodeId(parameter.getCid()));
        video.setSohuVip(parameter.getFee() != 0);
        video.setOttFee(parameter.getottFee());
        video.videoName = parameter.getTVName();

        return video;
    }

    public static LongShortVideo fillLongShortVideoFromRecommend(RecommendItemData.Parameter parameter) {
        if (parameter == null) return null;

        LongShortVideo video = new LongShortVideo();

        video.setSid(parameter.getSid());
        // Here the category code is just the cid as text, so cid 2 gives "2", with no translation
        // as in getVideoFromRecommend; no video name is copied.
        video.setCateCode(String.valueOf(parameter.getCid()));
        video.setVid(parameter.getVid());
        video.setFee(parameter.getFee());
        video.setottFee(parameter.getottFee());

        return video;
    }
}
