/*
 * Holds a paged episode-list response (status, message and a Data page with count, page, pageSize
 * and a list of videos) as public serializable fields, and converts its Data part into the app's
 * EpisodeVideos model. The static pgcConvert2Videos copies the three paging numbers unchanged and
 * maps each video entry, in order, to an EpisodeVideos.Video, so callers get the same shape as for
 * other episode lists.
 */
package com.cybenia.tv.vod.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * PGC作品各剧集信息
 */

public class PgcEpisodeVideos implements Serializable {
    public int status;
    public String message;
    public Data data;

    /**
     * The nested types follow the response nesting data, then result, then videos; result and
     * videos may each be null, which the converter checks before reading the list.
     */
    public static class Data implements Serializable {
        public int count;
        public int page;
        public int pageSize;
        public Result result;
        public static class Result implements Serializable {
            public List<Video> videos;
            public static class Video implements Serializable {
                public int userId;
                public String productids;
                public int playCount;
                public int cateCode;
                public int isPay;
                public int cateCodeSecond;
                public int publisher;
                public String playUrl;
                public int dayPlayCount;
                public boolean isLiked;
                public int cateCodeThird;
                public long updateDt;
                public int videoId;
                public int videoLength;
                public String videoTitle;
                public int likeCount;
                public String ptitle;
                public int playListId;
                public String bigCover;
                public String smallPhoto;
                public String cover320;
                public String smallCover;
                public long uploadDt;
                public long createDt;
                public int playType;
                public int cateCodeFirst;
                public String intraduction;
                public String cover170;
                public String playList;
                public int fanCount;
                public int videoOrder;
                public String userName;
                public String tags;
            }
        }
    }

    /**
     * Returns null for a null input. Otherwise it returns an EpisodeVideos whose videos list stays
     * null when result or result.videos is null, and is a new list with one entry per input video,
     * in the same order, when present. Example: a page with count 40, page 2, pageSize 20 and 20
     * videos gives an EpisodeVideos with those three numbers and 20 Video entries.
     */
    public static EpisodeVideos pgcConvert2Videos(Data pgcData){
        if (pgcData == null){
            return null;
        }

        EpisodeVideos videos = new EpisodeVideos();
        videos.count = pgcData.count;
        videos.page = pgcData.page;
        videos.pageSize = pgcData.pageSize;
        if (pgcData.result != null && pgcData.result.videos != null){
            List<Data.Result.Video> pgcVideoList = pgcData.result.videos;
            videos.videos = new ArrayList<>();

            for (int i = 0 ; i< pgcVideoList.size(); i++){
                Data.Result.Video pgcVideo = pgcVideoList.get(i);
                EpisodeVideos.Video video = new EpisodeVideos.Video();
                // The playlist id fills id while the episode's own videoId fills tvVerId; ptitle
                // becomes the show name and videoTitle the episode subtitle.
                video.id = pgcVideo.playListId;
                video.tvVerId = pgcVideo.videoId;
                video.tvVideoType = pgcVideo.playType;
                video.tvName = pgcVideo.ptitle;

                video.tvDesc = pgcVideo.intraduction;
                video.tvSubName = pgcVideo.videoTitle;
                video.categoryId = pgcVideo.cateCode;
                // isPay is copied as-is into fee, with no conversion of its int value.
                video.fee = pgcVideo.isPay;
                video.tvVerId = pgcVideo.videoId;
                video.cateCodeFirst = pgcVideo.cateCodeFirst;
                video.videoOrder = pgcVideo.videoOrder;

                videos.videos.add(video);
            }
        }

        return videos;
    }

}
