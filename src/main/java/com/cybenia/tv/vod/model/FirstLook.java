/*
 * Wraps one page of first-look items: Data carries page, pageSize and the Result list, all as
 * public fields.
 */
package com.cybenia.tv.vod.model;

import java.util.ArrayList;

public class FirstLook {

    public String message;
    public Data data;
    public int status;

    public static class Result {
        public int cateCode;
        public int cornerType;
        public int id;
        public int ottFee;
        public int tvIsFee;
        public String tvName;
        public String tvVerPic;
    }

    public static class Data {
        public int page;
        public int pageSize;
        /**
         * Declared as ArrayList rather than List, so only that class or a subclass of it can be
         * assigned here.
         */
        public ArrayList<Result> result;
    }
}
