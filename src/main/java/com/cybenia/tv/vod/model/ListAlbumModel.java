/*
 * Flat record for one album or video entry in a list, holding names, pictures, fee flags, scores,
 * actors and counts. All fields are public, the class has no methods and is not Serializable, so
 * any code can read or replace its fields directly.
 */
package com.cybenia.tv.vod.model;

import java.util.List;

public class ListAlbumModel {

    public String act;
    public int cateCode;
    public int cateCodeFirst;
    public String commont;
    public int cornerType;
    public String director;
    public String doubanScore;
    /**
     * score and likeCount are Strings rather than numbers, so they must be parsed before any
     * arithmetic.
     */
    public String score;
    public String areaName;
    public long playCount;
    public String ptitle;
    public String genreName;
    public String plCoverImg169;
    public String smallPhoto;
    public String userName;
    public String smallCover;
    public int tType;
    public int id;
    public String smallIcon;
    public int tvVerId;
    public String tvName;
    public long tvUpdateTime;
    public String tvDesc;
    public String tvVerPic;
    public int ottFee;
    public String albumExtendsPic_240_330;
    public String scoreSource;
    public int tvIsFee;
    public int tvIsEarly;
    public int tvYear;
    public List<Integer> secondCategoryCode;
    public List<ActorsEntity> actors;
    public int videoId;
    public String videoTitle;
    public String likeCount;

    public static class ActorsEntity {

        public int id;
        public String name;
        public String role;
    }
}
