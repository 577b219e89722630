/*
 * Public-field model of a paged label list: status and message sit beside data, whose result is an
 * ArrayList of labels. Each label carries its own ArrayList of album entries, and nothing here
 * checks or converts any value.
 */
package com.cybenia.tv.vod.model;

import java.util.ArrayList;

public class AllLabel {

    public int status;
    public String message;
    public Data data;

    public static class Data {
        public int count;
        public int page;
        public int pageSize;

        public ArrayList<LabelItem> result;

    }

    public static class LabelItem {
        public long id;//标签ID
        public String name;//标签名称
        public long cateCode;
        public int ottCategoryId;//频道id
        /**
         * likeCount is a String while totalCount is an int, so they are read and compared
         * differently.
         */
        public String likeCount;
        public int totalCount;
        public String bigPicUrl;
        public String smallPicUrl;
        public ArrayList<LabelItemDetail> albumList;
    }

    public static class LabelItemDetail {
        public long id;//专辑id
        public String tvName;//专辑名称
        public String tvDesc;
        public int cornerType;
        public String tvHorSmallPic;
        public String albumExtendsPic_320_180;
    }

}
