/*
 * Holds a status, a message and a list of tab entries; each entry also acts as a Comparator that
 * orders entries by popularity.
 */
package com.cybenia.tv.vod.lib.model;

import java.util.ArrayList;
import java.util.Comparator;

public class HomeTab {
    public int status;
    public String message;
    public ArrayList<TabItem> data;



    public static class TabItem implements Comparator {
        public long id;
        public int type;
        public long cateCode;
        public String name;
        public int locked;
        public String picUrl;
        public String picUrl2;
        public int index;
        public int subClassifyId;
        public int ottCategoryId;
        public int dataType;
        public int order; //官方排序
        public int popularity;//人气值
        public int labelType;
        public int isFirstPage;
        public boolean isSelected; //是否选中,本地标记

        @Override
        public int compare(Object o, Object t1) {
            TabItem p1 = (TabItem) o;
            TabItem p2 = (TabItem) t1;
            // Sorts by popularity in ascending order: popularities 5 and 9 give a negative result,
            // so the entry with 5 comes first; arguments that are not TabItem throw
            // ClassCastException.
            return new Integer(p1.popularity).compareTo(new Integer(p2.popularity));
        }
    }
}
