/*
 * Plain data holder for a paged list response: a status and message, then page, pageSize and count
 * with a single ResultEntity that carries the list's name, pictures, category code and albums.
 */
package com.cybenia.tv.vod.lib.model;

import java.util.List;

public class BaseListItemModel {

    public int status;
    public String message;
    public DataEntity data;

    public static class DataEntity {
        public int page;
        public int pageSize;
        public int count;
        public ResultEntity result;

        public static class ResultEntity {
            public String name;
            public String smallPicUrl;
            public String bigPicUrl;
            public int cateCode;
            public int id;
            public String channelName;
            public int continuesly;
            public List<ListAlbumModel> albumList;
        }
    }
}
