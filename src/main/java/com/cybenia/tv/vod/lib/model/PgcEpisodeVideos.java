/*
 * Holds a paged reply of episode videos and converts it into the common EpisodeVideos type.
 * pgcConvert2Videos copies the page counters, then maps each nested Video to an
 * EpisodeVideos.Video in the same order, renaming fields and marking each one with isPgc. The
 * nested Data, Result and Video types only carry public fields read straight from the reply.
 */
package com.cybenia.tv.vod.lib.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PgcEpisodeVideos implements Serializable {

    public int status;
    public String message;
    public Data data;

    public static class Data {

        public int page;
        public int pageSize;
        public int count;
        public Result result;

        public static class Result {

            public List<Video> videos;

            public static class Video {

                public int playListId;
                public int userId;
                public long uploadDt;
                public long createDt;
                public long updateDt;
                public String userName;
                public int fanCount;
                public String tags;
                public String intraduction;
                public int cateCode;
                public int cateCodeFirst;
                public int cateCodeSecond;
                public int cateCodeThird;
                public String productids;
                public int videoId;
                public String videoTitle;
                public int publisher;
                public int playCount;
                public String ptitle;
                /**
                 * A String here, while the play list in PgcAlbumInfo is a list of entries; this
                 * conversion does not copy it.
                 */
                public String playList;
                public int playType;
                public String playUrl;
                public int likeCount;
                public boolean isLiked;
                public String bigCover;
                public String smallCover;
                public int videoLength;
                public String cover320;
                public String cover170;
                public int dayPlayCount;
                public String varietyPeriod;
                public String smallPhoto;
                public int videoOrder;
                public int isPay;
            }
        }
    }

    /**
     * Returns null only for null data; a null result or video list still yields an object with the
     * page counters copied and videos left as EpisodeVideos sets it.
     */
    public static EpisodeVideos pgcConvert2Videos(Data data) {
        if (null == data) return null;
        EpisodeVideos vs = new EpisodeVideos();
        vs.count = data.count;
        vs.page = data.page;
        vs.pageSize = data.pageSize;
        Data.Result result = data.result;
        if (null != result) {
            // Reads data.result again, the same object just checked in result.
            List<Data.Result.Video> vss = data.result.videos;
            if (vss != null) {
                vs.videos = new ArrayList<>();
                // Builds exactly one output per input video, keeping the input order.
                for (int i = 0; i < vss.size(); i++) {
                    // A null element would throw NullPointerException on the first field read
                    // below.
                    Data.Result.Video v = vss.get(i);
                    EpisodeVideos.Video video = new EpisodeVideos.Video();
                    video.id = v.playListId;
                    video.tvVideoType = v.playType;
                    // Here ptitle fills tvName and videoTitle fills tvSubName.
                    video.tvName = v.ptitle;
                    video.tvDesc = v.intraduction;
                    video.tvSubName = v.videoTitle;
                    video.categoryId = v.cateCode;
                    video.fee = v.isPay;
                    video.tvVerId = v.videoId;
                    video.cateCodeFirst = v.cateCodeFirst;
                    video.videoOrder = v.videoOrder;
                    video.varietyPeriod = v.varietyPeriod;
                    // The 170 cover fills the 160_90 picture and the 320 cover fills the 640_360
                    // picture.
                    video.videoExtendsPic_160_90 = v.cover170;
                    video.videoExtendsPic_640_360 = v.cover320;
                    video.tvLength = v.videoLength;
                    // Set on every video made by this method, marking it as converted from this
                    // reply.
                    video.isPgc = true;

                    vs.videos.add(video);
                }
            }
        }
        return vs;
    }

}
