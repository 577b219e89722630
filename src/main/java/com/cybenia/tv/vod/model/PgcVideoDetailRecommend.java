/*
 * Holds a response of recommended videos (message, status and a list of DataEntity records) and
 * converts it into the shared VideoDetailRecommend model. Each DataEntity mirrors one video record
 * with private fields and getters only. convertToVideoDetailRecommend walks the list in order and
 * copies a chosen subset of fields into VideoDetailRecommend.DataEntity objects. The data list
 * must be non-null before conversion, and fields that are not mapped stay readable only through
 * the getters.
 */
package com.cybenia.tv.vod.model;

import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PgcVideoDetailRecommend implements Serializable {
    private String message;
    private int status;
    private List<DataEntity> data;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One recommended video. playList and cateCodeThird are typed Object, so whatever value was
     * stored there must be checked or cast before use.
     */
    public static class DataEntity implements Serializable
    {
        private int userId;
        private String productids;
        private int playCount;
        private int cateCode;
        private int isPay;
        private int publisher;
        private String playUrl;
        private int dayPlayCount;
        private boolean isLiked;
        private int cateCodeSecond;
        private long updateDt;
        private int videoId;
        private int videoLength;
        private String videoTitle;
        private int likeCount;
        private String ptitle;
        private int playListId;
        private String bigCover;
        private String smallPhoto;
        private String cover320;
        private String smallCover;
        private long uploadDt;
        private long createDt;
        private int playType;
        private int cateCodeFirst;
        private String intraduction;
        private String cover170;
        private Object playList;
        private int fanCount;
        private int videoOrder;
        private Object cateCodeThird;
        private String userName;
        private String tags;

        public String getBigCover() {
            return bigCover;
        }

        public int getCateCode() {
            return cateCode;
        }

        public int getCateCodeFirst() {
            return cateCodeFirst;
        }

        public int getCateCodeSecond() {
            return cateCodeSecond;
        }

        public Object getCateCodeThird() {
            return cateCodeThird;
        }

        public String getCover170() {
            return cover170;
        }

        public String getCover320() {
            return cover320;
        }

        public long getCreateDt() {
            return createDt;
        }

        public int getDayPlayCount() {
            return dayPlayCount;
        }

        public int getFanCount() {
            return fanCount;
        }

        public String getIntraduction() {
            return intraduction;
        }

        public boolean isIsLiked() {
            return isLiked;
        }

        public int getIsPay() {
            return isPay;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public int getPlayCount() {
            return playCount;
        }

        public Object getPlayList() {
            return playList;
        }

        public int getPlayListId() {
            return playListId;
        }

        public int getPlayType() {
            return playType;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public String getProductids() {
            return productids;
        }

        public String getPtitle() {
            return ptitle;
        }

        public int getPublisher() {
            return publisher;
        }

        public String getSmallCover() {
            return smallCover;
        }

        public String getSmallPhoto() {
            return smallPhoto;
        }

        public String getTags() {
            return tags;
        }

        public long getUpdateDt() {
            return updateDt;
        }

        public long getUploadDt() {
            return uploadDt;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public int getVideoId() {
            return videoId;
        }

        public int getVideoLength() {
            return videoLength;
        }

        public int getVideoOrder() {
            return videoOrder;
        }

        public String getVideoTitle() {
            return videoTitle;
        }
    }

    /**
     * Builds a new VideoDetailRecommend whose data list has one entry per element of data, in the
     * same order. data is read without a null check, so it must be set first; an empty list yields
     * a result with an empty data list. Example: two records with videoIds 11 and 12 produce
     * entries with ids 11 and 12, each using its own bigCover for both picture fields.
     */
    public VideoDetailRecommend convertToVideoDetailRecommend(){
        VideoDetailRecommend pgcRecommend = new VideoDetailRecommend();
        List<VideoDetailRecommend.DataEntity> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++){
            VideoDetailRecommend.DataEntity dataEntity = new VideoDetailRecommend.DataEntity();
            DataEntity pgc = data.get(i);
            // cateCodeFirst feeds both the category code and, further down, the corner type, so
            // the two always carry the same value.
            dataEntity.setCateCode(pgc.getCateCodeFirst());
            dataEntity.setId(pgc.getVideoId());
            dataEntity.setTvName(pgc.getVideoTitle());
            // The one bigCover URL fills both the vertical picture and the 640_360 picture field.
            dataEntity.setTvVerPic(pgc.getBigCover());
            dataEntity.setAlbumExtendsPic_640_360(pgc.getBigCover());
            dataEntity.setCornerType(pgc.getCateCodeFirst());
            dataEntity.setPlayCount(pgc.getPlayCount());
            // Both fee flags are set to 0 for every entry, whatever isPay holds.
            dataEntity.setOttFee(0);
            dataEntity.setTvIsFee(0);
            dataEntity.setSmallPhoto(pgc.getSmallPhoto());
            // userName is passed on as the pgc producer name.
            dataEntity.setPgcProducer(pgc.getUserName());
            list.add(dataEntity);
        }
        pgcRecommend.setData(list);
        return pgcRecommend;
    }
}
