/*
 * Models one paged list of albums: count, page and pageSize describe the page, and result carries
 * a name plus the album entries as ResultBean objects. getRecommend turns such a response into a
 * VideoDetailRecommend by copying seven fields of each album, in list order, into a new
 * DataEntity. ResultBean equality and hash code depend only on tvName, so collections treat albums
 * with the same name as one entry. Fields are public, so callers can read them directly as well as
 * through the getters.
 */
package com.cybenia.tv.vod.lib.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SuperHouse {
    public static final int PAGE_SIZE = 20;//每页数据量
    private int count;
    private int page;
    private int pageSize;
    /**
     * May be null; getRecommend checks it before reading albumList and returns a recommendation
     * without data in that case.
     */
    public resultObj result;

    public int getCount(){
        return count;
    }
    public void setCount(int count){
        this.count = count;
    }
    public int getPage(){
        return page;
    }
    public void setPage(int page){
        this.page = page;
    }
    public int getPageSize(){
        return pageSize;
    }
    public void setPageSize(int pageSize){
        this.pageSize = pageSize;
    }

    public static class resultObj {
        public String name;
        /**
         * getRecommend handles null and empty differently: null leaves the recommendation's data
         * unassigned, while an empty list assigns an empty list.
         */
        public List<ResultBean> albumList;
    }

    /**
     * Holds every field of one album as a public field; only some of them have getters and
     * setters, and the rest, such as directors and everything from issueTime on, are reached
     * directly.
     */
    public static class ResultBean {
        public String act;
        /**
         * Fields typed Object here and below keep whatever value was assigned, so a reader must
         * check the runtime type before casting.
         */
        public Object actors;
        public String scoreSource;
        public String areaName;
        public int cateCode;
        public int cornerType;
        public String director;
        public Object directors;
        public String genreName;
        public int id;
        public boolean isLiked;
        public String latestVideoCount;
        public Object likeCount;
        public int ottFee;
        public int playCount;
        public String score;
        public String tvDesc;
        public int tvIsFee;
        public String tvName;
        public int tvSets;
        public long tvUpdateTime;
        public int tvVerId;
        public String tvVerPic;
        public int tvYear;
        public List<Integer> secondCategoryCode;
        public String doubanScore;
        public long issueTime;
        public boolean hasTrailer;
        public Object commont;
        public int tvEffective;
        public Object kisSeriesId;
        public int tvAreaId;
        public int trailerCount;
        public long tvApplicationUpdateTime;
        public int trailerId;
        public Object relationOrder;
        public int tvLanguage;
        public List<Integer> versionIds;
        public List<Integer> labelFirst;
        public int tvIsDownload;
        public int tvIsIntrest;

        public String albumExtendsPic_320_180;
        public String tvBigPic;
        public String albumextendspic_1920_1080;
        public String tvVerBigPic;
        public String albumExtendsPic_240_180;
        public String tvVerSmallPic;
        public String albumExtendsPic_240_330;
        public String albumExtendsPic_170_110;
        public String albumExtendsPic_170_225;
        public String albumExtendsPic_130_75;
        public String albumExtendsPic_144_144;
        public String tvSmallPic;
        public String tvPic;
        public String tvHorBigPic;
        public String albumExtendsPic_160_90;
        public String tvHorSmallPic;
        public String albumExtendsPic_120_160;
        public String albumExtendsPic_80_60;
        public String albumExtendsPic_640_360;

        /**
         * The only constructor, so every bean starts with a name and all other fields at their
         * defaults of 0, false or null. equals calls a method on tvName, so comparing from a bean
         * whose name is null throws NullPointerException.
         */
        public ResultBean(String tvName){
            this.tvName = tvName;
        }

        public String getAct() {
            return act;
        }

        public void setAct(String act) {
            this.act = act;
        }

        public Object getActors() {
            return actors;
        }

        public void setActors(Object actors) {
            this.actors = actors;
        }

        public String getScoreSource() {
            return scoreSource;
        }

        public void setScoreSource(String scoreSource) {
            this.scoreSource = scoreSource;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public int getCateCode() {
            return cateCode;
        }

        public void setCateCode(int cateCode) {
            this.cateCode = cateCode;
        }

        public int getCornerType() {
            return cornerType;
        }

        public void setCornerType(int cornerType) {
            this.cornerType = cornerType;
        }

        public String getDirector() {
            return director;
        }

        public void setDirector(String director) {
            this.director = director;
        }

        public String getGenreName() {
            return genreName;
        }

        public void setGenreName(String genreName) {
            this.genreName = genreName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * The boolean getter keeps the is prefix of the field, giving isIsLiked.
         */
        public boolean isIsLiked() {
            return isLiked;
        }

        public void setIsLiked(boolean isLiked) {
            this.isLiked = isLiked;
        }

        public String getLatestVideoCount() {
            return latestVideoCount;
        }

        public void setLatestVideoCount(String latestVideoCount) {
            this.latestVideoCount = latestVideoCount;
        }

        public Object getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(Object likeCount) {
            this.likeCount = likeCount;
        }

        public int getOttFee() {
            return ottFee;
        }

        public void setOttFee(int ottFee) {
            this.ottFee = ottFee;
        }

        public int getPlayCount() {
            return playCount;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getTvDesc() {
            return tvDesc;
        }

        public void setTvDesc(String tvDesc) {
            this.tvDesc = tvDesc;
        }

        public int getTvIsFee() {
            return tvIsFee;
        }

        public void setTvIsFee(int tvIsFee) {
            this.tvIsFee = tvIsFee;
        }

        public String getTvName() {
            return tvName;
        }

        public void setTvName(String tvName) {
            this.tvName = tvName;
        }

        public int getTvSets() {
            return tvSets;
        }

        public void setTvSets(int tvSets) {
            this.tvSets = tvSets;
        }

        public long getTvUpdateTime() {
            return tvUpdateTime;
        }

        public void setTvUpdateTime(long tvUpdateTime) {
            this.tvUpdateTime = tvUpdateTime;
        }

        public int getTvVerId() {
            return tvVerId;
        }

        public void setTvVerId(int tvVerId) {
            this.tvVerId = tvVerId;
        }

        public String getTvVerPic() {
            return tvVerPic;
        }

        public void setTvVerPic(String tvVerPic) {
            this.tvVerPic = tvVerPic;
        }

        public int getTvYear() {
            return tvYear;
        }

        public void setTvYear(int tvYear) {
            this.tvYear = tvYear;
        }

        public List<Integer> getSecondCategoryCode() {
            return secondCategoryCode;
        }

        public void setSecondCategoryCode(List<Integer> secondCategoryCode) {
            this.secondCategoryCode = secondCategoryCode;
        }

        public String getDoubanScore() {
            return doubanScore;
        }

        public void setDoubanScore(String doubanScore) {
            this.doubanScore = doubanScore;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ResultBean that = (ResultBean) o;
            // Only the name is compared: two albums with different id but the same tvName are
            // equal, so adding both to a HashSet keeps just the first.
            return tvName.equals(that.tvName);
        }

        @Override
        public int hashCode() {
            // Consistent with equals because only tvName enters the hash; for one element
            // Arrays.hashCode gives 31 plus the name's hashCode, or 31 for a null name.
            return Arrays.hashCode(new String[]{tvName});
        }
    }
    /**
     * Always returns a new VideoDetailRecommend; the argument itself must be non-null because its
     * result field is read without a check. Entries are neither filtered nor deduplicated, so
     * three albums in give three DataEntity objects in the same order.
     */
    public static VideoDetailRecommend getRecommend(SuperHouse superHouse){
        VideoDetailRecommend superRecommend=new VideoDetailRecommend();
        if(superHouse.result!=null&&superHouse.result.albumList!=null){
            List<VideoDetailRecommend.DataEntity> dataEntityList=new ArrayList<>();
            for(SuperHouse.ResultBean entity:superHouse.result.albumList){
                VideoDetailRecommend.DataEntity dataEntity=new VideoDetailRecommend.DataEntity();
                // Only id, tvName, tvVerPic, score, the 640x360 picture, doubanScore and
                // scoreSource are carried over; every other album field, such as tvDesc, is
                // dropped. String values are shared references, not copies.
                dataEntity.id=entity.id;
                dataEntity.tvName=entity.tvName;
                dataEntity.tvVerPic=entity.tvVerPic;
                dataEntity.score=entity.score;
                dataEntity.albumExtendsPic_640_360=entity.albumExtendsPic_640_360;
                dataEntity.doubanScore=entity.doubanScore;
                dataEntity.scoreSource=entity.scoreSource;
                dataEntityList.add(dataEntity);
            }
            // Set once after the loop, so data is either unassigned or the fully built list.
            superRecommend.data=dataEntityList;
        }
        return superRecommend;
    }
}
