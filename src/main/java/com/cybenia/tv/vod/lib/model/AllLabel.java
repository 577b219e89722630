package com.cybenia.tv.vod.lib.model;

import java.util.ArrayList;

/**
 * Paged label list; page, pageSize and count describe the page held in result.
 */
public class AllLabel {

    public int status;
    public String message;
    public Data data;

    public static class Data {

        public int page;
        public int pageSize;
        public int count;
        public ArrayList<LabelItem> result;
    }

    /**
     * cateCode and id are long here but int in other models, so narrowing them can overflow.
     */
    public static class LabelItem {

        public String name; //	否	标签名称
        public int ottCategoryId;
        public long cateCode;
        public long id; //	是	标签Id
        /**
         * A string, not a number, so it may hold formatted text.
         */
        public String likeCount; //		否	收藏 / 关注数量
        public ArrayList<LabelItemDetail> albumList; //	否	专辑列表
        public int totalCount; //		否	专辑总数
        public String smallPicUrl; //	否	小标签配图
        public String bigPicUrl; //	否	大标签配图
    }

    public static class LabelItemDetail {

        public String albumExtendsPic_320_180; //		否	专辑扩展图
        public String tvHorSmallPic; //	是	专辑水平方向缩略图
        public String tvName; //	是	专辑标题
        public int cornerType; //	否	专辑角标
        public long id; //	是	专辑id
        public String tvDesc; //	是	专辑简介
    }
}
