/*
 * Holds a status, a message and an ArrayList of TabItem rows; a tab's id is a long, while its
 * other numeric fields are int.
 */
package com.cybenia.tv.vod.model;

import java.util.ArrayList;

public class HomeTab {

    public String message;
    public ArrayList<TabItem> data;
    public int status;

    public static class TabItem {
        public int dataType;
        public long id;
        public int labelType;
        public String name;
        public int order;
        public int ottCategoryId;
        public int type;
    }

}
