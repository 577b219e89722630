/*
 * Flat public-field record for one album or video, with scalar fields, a list of secondary
 * category codes and a list of ActorsEntity entries. It has no methods, so any field can be
 * written directly, and unset values read 0 or null.
 */
package com.cybenia.tv.vod.lib.model;

import java.util.List;

public class ListAlbumModel {

    public int id;
    public String albumExtendsPic_640_360;
    public String albumExtendsPic_240_330;
    public String act;
    public String director;
    public String ptitle;
    public String score;
    public String videoTitle;
    public String intraduction;
    public int videoId;
    public int videoLength;
    public long playCount;
    public String tvName;
    public String areaName;
    public List<ActorsEntity> actors;
    public int cateCode;
    public int cornerType;
    public int tvYear;
    public List<Integer> secondCategoryCode;
    public int cateCodeFirst;
    public long tvUpdateTime;
    public String userName;
    public String smallIcon;
    public String genreName;
    public int tvVerId;
    public int tvSets;
    public int ottFee;
    public String tvDesc;
    public String smallPhoto;
    public int tvIsFee;
    public int useTicket;
    /**
     * likeCount is a String while playCount is a long, so comparing the two needs parsing first.
     */
    public String likeCount;
    public String bigCover;
    public String doubanScore;
    public String tvVerPic;
    public String tvHorBigPic;
    public String commont;
    public String tvComment;
    public String scoreSource;
    public String smallCover;
    public String cover320;
    public String plCoverImg169;
    public String showDate;
    public String latestVideoCount;
    public int paySeparate;
    /**
     * tvIsEarly and tType are ints here but Strings in HomeRecommendBean's AlbumParam.
     */
    public int tvIsEarly;
    public int tType;

    public static class ActorsEntity {
        public int id;
        public String role;
        public String name;
    }
}
