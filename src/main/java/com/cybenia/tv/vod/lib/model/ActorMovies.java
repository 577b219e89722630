/*
 * ActorMovies holds one page of an actor's titles: a count, a page number and size, and a list of
 * ResultBean entries that each describe one title with its names, scores, picture URLs and flags.
 * Values arrive through setters or public fields, and nothing checks them. ResultBean compares and
 * hashes by tvName alone. The static getRecommend copies a few fields of each entry into a new
 * VideoDetailRecommend, so the same list can be shown wherever that type is expected.
 */
package com.cybenia.tv.vod.lib.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActorMovies {

    /**
     * A fixed figure of 20 per page. It is separate from the pageSize field, which holds only what
     * setPageSize was given.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * The class does not check that count, page and pageSize agree with each other or with the
     * size of result.
     */
    private int count;
    private int page;
    private int pageSize;
    /**
     * May be null. getRecommend then leaves the data of its returned object untouched instead of
     * building a list.
     */
    private List<ResultBean> result;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One title in the page. Most fields are public and can be written directly as well as through
     * the accessors, which cover only some of them.
     */
    public static class ResultBean {
        public String act;
        public String scoreSource;
        public String doubanScore;

        /**
         * Fields typed Object, such as actors, commont and likeCount, carry whatever value was
         * assigned, with no fixed type. Callers must test the runtime type before casting.
         */
        public Object actors;
        /**
         * Picture URLs keyed by pixel size in width_height form. getRecommend carries over only
         * albumExtendsPic_640_360.
         */
        public String albumExtendsPic_120_160;
        public String albumExtendsPic_130_75;
        public String albumExtendsPic_144_144;
        public String albumExtendsPic_160_90;
        public String albumExtendsPic_170_110;
        public String albumExtendsPic_170_225;
        public String albumExtendsPic_240_180;
        public String albumExtendsPic_240_330;
        public String albumExtendsPic_320_180;
        public String albumExtendsPic_640_360;
        public String albumExtendsPic_80_60;
        public String albumextendspic_1920_1080;
        public String areaName;
        public int cateCode;
        public Object commont;
        public int cornerType;
        public String director;
        public Object directors;
        public String genreName;
        public int id;
        public boolean isLiked;
        public long issueTime;
        public Object kisSeriesId;
        public String latestVideoCount;
        public Object likeCount;
        public Object relationOrder;
        public String score;
        public int trailerCount;
        public int trailerId;
        public long tvApplicationUpdateTime;
        public int tvAreaId;
        public String tvBigPic;
        public String tvDesc;
        public int tvEffective;
        public String tvHorBigPic;
        public String tvHorSmallPic;
        public int tvIsDownload;
        public int tvIsFee;
        public int tvIsIntrest;
        public int tvLanguage;
        public String tvName;
        public String tvPic;
        public int tvSets;
        public String tvSmallPic;
        public long tvUpdateTime;
        public String tvVerBigPic;
        public int tvVerId;
        public String tvVerPic;
        public String tvVerSmallPic;
        public int tvYear;
        public boolean hasTrailer;
        public int ottFee;
        public int playCount; // 播放次数
        /**
         * These integer lists may be null when unset. The only accessors in ResultBean for them
         * cover secondCategoryCode.
         */
        public List<Integer> secondCategoryCode;
        public List<Integer> labelFirst;
        public List<Integer> versionIds;

        /**
         * Declaring this constructor removes Java's implicit no-argument constructor. Any code
         * that creates instances must therefore supply a name, which may be null.
         */
        public ResultBean(String tvName) {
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
         * Reads the isLiked field. The extra "is" in the getter name comes from that field name.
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
            // A non-null entry is never equal to null or to an object of another class, including
            // a subclass of ResultBean.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ResultBean that = (ResultBean) o;

            // Only tvName decides equality; id, scores and pictures are ignored. For example,
            // entries with ids 5 and 9 that are both named "A" are equal. Two entries whose names
            // are both null are also equal.
            return tvName != null ? tvName.equals(that.tvName) : that.tvName == null;

        }

        @Override
        public int hashCode() {
            // Hashes only tvName, which keeps the hash consistent with equals. Arrays.hashCode
            // starts at 1 and adds 31 times the running value plus each element's hash. A null
            // name therefore hashes to 31, and a non-null name hashes to 31 plus its String hash.
            return Arrays.hashCode(new String[]{ tvName});
        }
    }

    /**
     * Converts a page into a VideoDetailRecommend. The parameter must not be null, because
     * getResult is called on it straight away. A null result list returns a fresh
     * VideoDetailRecommend with data not assigned here. An empty result list returns one whose
     * data is an empty list.
     */
    public static VideoDetailRecommend getRecommend(ActorMovies o) {
        VideoDetailRecommend recommend = new VideoDetailRecommend();
        if (o.getResult() != null) {
            List<VideoDetailRecommend.DataEntity> data = new ArrayList<>();
            // Each source entry yields exactly one DataEntity, in the same order. Only id, tvName,
            // tvVerPic, score, albumExtendsPic_640_360, doubanScore and scoreSource are copied,
            // and every other field is dropped. A null item in the list throws
            // NullPointerException when its id is read.
            for (ActorMovies.ResultBean item : o.getResult()) {
                VideoDetailRecommend.DataEntity dataEntity = new VideoDetailRecommend.DataEntity();
                dataEntity.id = item.id;
                dataEntity.tvName = item.tvName;
                dataEntity.tvVerPic = item.tvVerPic;
                dataEntity.score = item.score;
                dataEntity.albumExtendsPic_640_360 = item.albumExtendsPic_640_360;
                dataEntity.doubanScore = item.doubanScore;
                dataEntity.scoreSource = item.scoreSource;
                // Entries that are equal by tvName are still added once each, because this loop
                // does not use equals.
                data.add(dataEntity);
            }
            // Data is assigned only after the loop finishes, so the returned object gets the whole
            // list in one step.
            recommend.data = data;
        }
        return recommend;
    }


}
