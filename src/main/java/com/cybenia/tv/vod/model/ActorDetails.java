/*
 * Holds a status int, a message and a nested DataEntity of person fields, all public and mutable,
 * with no methods.
 */
package com.cybenia.tv.vod.model;

public class ActorDetails {

    public int status;
    public String message;
    public DataEntity data;

    public static class DataEntity {

        public int id;
        public String name;
        public String alias;
        public String introduction;
        public String imageSquare;
        public String imageVerDefault;
        /**
         * Typed Object, so callers must check its runtime class before casting.
         */
        public Object birthday;
        public String astro;
        public String blood;
        public String weight;
        public String height;
        public String country;
        public String profession;
        public String imageTvSquare;
        public String imageVerBig;
        public String imageVerSmall;
        public String nameEn;

    }
}
