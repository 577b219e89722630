/*
 * Holds a status, a message and a list of MenuDate entries. cateCode, isFee, sort and type are
 * Strings and secondCategoryCode is an untyped Object, so callers must convert them before use.
 */
package com.cybenia.tv.vod.model;

import java.util.List;

public class MenuListBeam {

    public String message;
    public List<MenuDate> data;
    public int status;

    public static class MenuDate {
        public String cateCode;
        public String categoryName;
        public int id;
        public String isFee;
        public String name;
        public int order;
        public int ottCategoryId;
        public String region;
        public Object secondCategoryCode;
        public String sort;
        public String type;
    }
}
