/*
 * Holds a paged grid-list response whose result entries are ListAlbumModel items, plus an extend
 * block of category and classification ids beside the status and message.
 */
package com.cybenia.tv.vod.model;

import java.util.List;

public class VideoGridListBean {

    public int status;

    public DataEntity data;
    public String message;

    public ExtendEntity extend;

    public static class DataEntity {
        public int count;
        public int page;
        public int pageSize;

        public List<ListAlbumModel> result;
    }

    public static class ExtendEntity {
        public int ott_category_id;
        public int id;
        public int subClassifyId;
    }
}
