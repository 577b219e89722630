/*
 * Mirrors the JSON response for labels. A status code and a message wrap a Data block, and that
 * block's result list holds one HomeLabelItem per label with its name, picture URLs and category.
 */
package com.cybenia.tv.vod.model;

import java.util.ArrayList;

public class HomeLabel {
    /**
     * data : {"page":0,"pageSize":0,"count":0,"result":[{"id":"","name":"","bigPicUrl":"","smallPicUrl":"","ottCategoryId":0,"likeCount":""}]}
     * message :
     * status : 0
     */

    public Data data;
    public String message;
    public int status;

    /**
     * A paging block around the result list; page, pageSize and count are plain ints copied from
     * the response.
     */
    public static class Data {
        /**
         * page : 0
         * pageSize : 0
         * count : 0
         * result : [{"id":"","name":"","bigPicUrl":"","smallPicUrl":"","ottCategoryId":0,"likeCount":""}]
         */

        public int page;
        public int pageSize;
        public int count;
        /**
         * May be null or empty if the response has no result array, so check it before iterating.
         */
        public ArrayList<HomeLabelItem> result;
    }

    /**
     * One label entry; likeCount is text, not a number, so it must be parsed before any
     * arithmetic.
     */
    public static class HomeLabelItem {
        /**
         * id :
         * name :
         * bigPicUrl :
         * smallPicUrl :
         * ottCategoryId : 0
         * likeCount :
         */

        public long id;
        public String name;
        public String bigPicUrl;
        public String smallPicUrl;
        public int ottCategoryId;
        public String likeCount;
    }
}
