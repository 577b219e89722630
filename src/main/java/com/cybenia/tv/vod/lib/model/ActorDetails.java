package com.cybenia.tv.vod.lib.model;

/**
 * Star detail response; only id and name are marked required, so every other DataEntity field may
 * be null.
 */
public class ActorDetails {

    public int status; //	是	状态码
    public String message; //	是	提示信息
    public DataEntity data; //	是	明星信息

    public static class DataEntity {

        public int id; //	是	明星ID
        public String name; //	是	明星名
        public String nameEn; //	否	明星英文名
        public String alias; //	否	明星外号
        public String imageVerSmall; //	否	明星图_竖图 小
        public String imageVerBig; //	否	明星图_竖图 大
        public String imageSquare; //	否	明星图_方图
        public String imageVerDefault; //	否	明星图_竖图 默认图
        public String imageTvSquare; //	否	tv版明星图
        public String profession; //	否	职业
        public String introduction; //	否	介绍
        /**
         * Typed as Object because the response does not give a fixed type for it; cast only after
         * checking what it holds.
         */
        public Object birthday; //	否	生日
        public String astro; //	否	星座
        public String blood; //	否	血型
        public String height; //	否	身高
        public String weight; //	否	体重
        public String country; //	否	国籍
    }
}
