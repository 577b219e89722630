/*
 * Recommendation list that can be reshaped into a VideoDetailRecommend.
 * convertToVideoDetailRecommend walks data in order and builds one VideoDetailRecommend.DataEntity
 * per entry, copying a subset of fields and fixing both fee flags at 0.
 */
package com.cybenia.tv.vod.lib.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoDetailPgcRecommend implements Serializable {

    public String message;
    public int status;
    public List<DataEntity> data;

    /**
     * data must be non-null or size() throws; an empty list yields a result with an empty data
     * list, and output keeps input order.
     */
    public VideoDetailRecommend convertToVideoDetailRecommend() {
        VideoDetailRecommend videoDetailRecommend = new VideoDetailRecommend();
        List<VideoDetailRecommend.DataEntity> relativeVideos = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            VideoDetailRecommend.DataEntity relativeVideo = new VideoDetailRecommend.DataEntity();
            DataEntity pgcRelativeVideo = data.get(i);
            // cateCodeFirst feeds both cateCode and cornerType, so an entry with cateCodeFirst 9
            // and videoId 42 becomes cateCode 9, cornerType 9, id 42.
            int cateCode = pgcRelativeVideo.cateCodeFirst;
            relativeVideo.cateCode = cateCode;
            relativeVideo.id = pgcRelativeVideo.videoId;
            relativeVideo.tvName = pgcRelativeVideo.videoTitle;
            // bigCover fills both the vertical picture and the 640x360 picture fields.
            relativeVideo.tvVerPic = pgcRelativeVideo.bigCover;
            relativeVideo.albumExtendsPic_640_360 = pgcRelativeVideo.bigCover;
            relativeVideo.cornerType = cateCode;
            relativeVideo.playCount = pgcRelativeVideo.playCount;
            // Both fee flags are set to 0 whatever the source entry's isPay holds.
            relativeVideo.ottFee = 0;
            relativeVideo.tvIsFee = 0;
            relativeVideo.smallPhoto = pgcRelativeVideo.smallPhoto;
            relativeVideo.pgcProducer = pgcRelativeVideo.userName;
            relativeVideos.add(relativeVideo);
        }
        videoDetailRecommend.data = relativeVideos;
        return videoDetailRecommend;
    }

    public static class DataEntity {

        public int cateCodeFirst;
        public String smallCover;
        public int userId;
        public int videoLength;
        public int playCount;
        public long createDt;
        public int dayPlayCount;
        public String userName;
        public String intraduction;
        public int videoOrder;
        public String productids;
        public int fanCount;
        public boolean isLiked;
        public String tags;
        public int cateCodeSecond;
        public int playListId;
        public int likeCount;
        public int videoId;
        public long uploadDt;
        public String ptitle;
        public String videoTitle;
        public String cover320;
        public int publisher;
        public String cover170;
        public long updateDt;
        public int cateCode;
        public String smallPhoto;
        public int isPay;
        public Object cateCodeThird;
        public String playUrl;
        public int playType;
        public Object playList;
        public String bigCover;
    }
}
