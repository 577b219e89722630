/*
 * Holds a list of tag menu entries, each with an id, a name and an ishave_label string. The data
 * field spells out the fully qualified nested type, which names the same DataEntity declared
 * below.
 */
package com.cybenia.tv.vod.lib.model;

import java.util.List;

public class GridListTagMenuModel {

    public int status;
    public String message;
    public List<com.cybenia.tv.vod.lib.model.GridListTagMenuModel.DataEntity> data;

    public static class DataEntity {

        public int id;
        public String name;
        public String ishave_label;
    }
}
