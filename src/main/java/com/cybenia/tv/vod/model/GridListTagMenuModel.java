/*
 * Holds a status, a message and a list of tag menu entries, each with an id, a name and an
 * ishave_label string.
 */
package com.cybenia.tv.vod.model;

import java.util.List;

public class GridListTagMenuModel {

    public String message;
    public List<DataEntity> data;
    public int status;

    public static class DataEntity {
        public int id;
        public String ishave_label;
        public String name;
    }
}
