/*
 * Models a paged grid response whose items are ListAlbumModel records, plus an ExtendEntity with a
 * category id and name; all fields are public, with no accessors.
 */
package com.cybenia.tv.vod.lib.model;

import java.util.List;

public class VideoGridListBean {

    public DataEntity data;
    public ExtendEntity extend;
    public String message;
    public int status;

    public static class DataEntity {

        public int page;
        public int pageSize;
        public int count;
        public List<ListAlbumModel> result;

    }

    public static class ExtendEntity {

        public int id;
        public String name;
        public int ott_category_id;
        public int subClassifyId;

    }
}
