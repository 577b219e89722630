package com.cybenia.tv.vod.lib.model;

import java.util.List;

/** The personal cinema page: recommended albums, videos, tags, stars and categories. */
public class PersonalCinemaModel {
    public int status;
    public String message;
    public List<ContentsBean> vrsContents;
    public List<ContentsBean> pgcContents;
    public List<TagContentsBean> tagContents;
    public List<StarContentsBean> starContents;
    public StarRecommendBean starRecommend;
    public List<CateCodeContentsBean> cateCodeContents;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ContentsBean> getVrsContents() {
        return vrsContents;
    }

    public void setVrsContents(List<ContentsBean> vrsContents) {
        this.vrsContents = vrsContents;
    }

    public List<ContentsBean> getPgcContents() {
        return pgcContents;
    }

    public void setPgcContents(List<ContentsBean> pgcContents) {
        this.pgcContents = pgcContents;
    }

    public List<TagContentsBean> getTagContents() {
        return tagContents;
    }

    public void setTagContents(List<TagContentsBean> tagContents) {
        this.tagContents = tagContents;
    }

    public List<StarContentsBean> getStarContents() {
        return starContents;
    }

    public void setStarContents(List<StarContentsBean> starContents) {
        this.starContents = starContents;
    }

    public StarRecommendBean getStarRecommend() {
        return starRecommend;
    }

    public void setStarRecommend(StarRecommendBean starRecommend) {
        this.starRecommend = starRecommend;
    }

    public List<CateCodeContentsBean> getCateCodeContents() {
        return cateCodeContents;
    }

    public void setCateCodeContents(List<CateCodeContentsBean> cateCodeContents) {
        this.cateCodeContents = cateCodeContents;
    }

    public static class ContentsBean {
        public int dataType;
        public int albumId;
        public int videoId;
        public int cateCode;
        public String name;
        public String picUrl;
        public AlbumParamBean albumParam;

        public int getDataType() {
            return dataType;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        public int getAlbumId() {
            return albumId;
        }

        public void setAlbumId(int albumId) {
            this.albumId = albumId;
        }

        public int getVideoId() {
            return videoId;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        public int getCateCode() {
            return cateCode;
        }

        public void setCateCode(int cateCode) {
            this.cateCode = cateCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public AlbumParamBean getAlbumParam() {
            return albumParam;
        }

        public void setAlbumParam(AlbumParamBean albumParam) {
            this.albumParam = albumParam;
        }
    }

    public static class AlbumParamBean {
        public String cateCode;
        public String tvSets;
        public String latestVideoCount;
        public String showDate;
        public String cornerType;
        public String tvIsFee;
        public int tvIsEarly;
        public int useTicket;
        public int paySeparate;
        public String score;
        public String doubanScore;
        public String scoreSource;

        public String getCateCode() {
            return cateCode;
        }

        public void setCateCode(String cateCode) {
            this.cateCode = cateCode;
        }

        public String getTvSets() {
            return tvSets;
        }

        public void setTvSets(String tvSets) {
            this.tvSets = tvSets;
        }

        public String getLatestVideoCount() {
            return latestVideoCount;
        }

        public void setLatestVideoCount(String latestVideoCount) {
            this.latestVideoCount = latestVideoCount;
        }

        public String getShowDate() {
            return showDate;
        }

        public void setShowDate(String showDate) {
            this.showDate = showDate;
        }

        public String getCornerType() {
            return cornerType;
        }

        public void setCornerType(String cornerType) {
            this.cornerType = cornerType;
        }

        public String getTvIsFee() {
            return tvIsFee;
        }

        public void setTvIsFee(String tvIsFee) {
            this.tvIsFee = tvIsFee;
        }

        public int getTvIsEarly() {
            return tvIsEarly;
        }

        public void setTvIsEarly(int tvIsEarly) {
            this.tvIsEarly = tvIsEarly;
        }

        public int getUseTicket() {
            return useTicket;
        }

        public void setUseTicket(int useTicket) {
            this.useTicket = useTicket;
        }

        public int getPaySeparate() {
            return paySeparate;
        }

        public void setPaySeparate(int paySeparate) {
            this.paySeparate = paySeparate;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getDoubanScore() {
            return doubanScore;
        }

        public void setDoubanScore(String doubanScore) {
            this.doubanScore = doubanScore;
        }

        public String getScoreSource() {
            return scoreSource;
        }

        public void setScoreSource(String scoreSource) {
            this.scoreSource = scoreSource;
        }
    }

    public static class TagContentsBean {
        public String name;
        public List<ContentsBean> contents;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ContentsBean> getContents() {
            return contents;
        }

        public void setContents(List<ContentsBean> contents) {
            this.contents = contents;
        }
    }

    public static class StarContentsBean {
        public int id;
        public int type;
        public String name;
        public String picUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }

    public static class StarRecommendBean {
        public StarContentsBean star;
        public List<ContentsBean> contents;

        public StarContentsBean getStar() {
            return star;
        }

        public void setStar(StarContentsBean star) {
            this.star = star;
        }

        public List<ContentsBean> getContents() {
            return contents;
        }

        public void setContents(List<ContentsBean> contents) {
            this.contents = contents;
        }
    }

    public static class CateCodeContentsBean {
        public int cateCode;
        public String cateCodeName;
        public String picUrl;

        public int getCateCode() {
            return cateCode;
        }

        public void setCateCode(int cateCode) {
            this.cateCode = cateCode;
        }

        public String getCateCodeName() {
            return cateCodeName;
        }

        public void setCateCodeName(String cateCodeName) {
            this.cateCodeName = cateCodeName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
