/*
 * Holds a menu list reply: a status, a message and the menu entries in data, each carrying codes,
 * names, an order value and flags as plain public fields.
 */
package com.cybenia.tv.vod.lib.model;

import java.util.List;

public class MenuListBean {

    public int status;
    public String message;
    public List<MenuDate> data;


    public static class MenuDate {

        public int id;
        public String cateCode;
        public String region;
        /**
         * Typed Object, so its runtime type must be checked before any cast.
         */
        public Object secondCategoryCode;
        public String type;
        public String name;
        public String categoryName;
        public int ottCategoryId;
        public int order;
        public String isFee;
        public String sort;
    }
}
