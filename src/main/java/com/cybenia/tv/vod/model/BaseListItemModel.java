/*
 * Public-field model of a response whose data holds paging counts and a single result object
 * rather than a list. That result holds ids, names, picture strings, an int continuesly and the
 * albumList of ListAlbumModel entries.
 */
package com.cybenia.tv.vod.model;

import java.util.List;

public class BaseListItemModel {

    public DataEntity data;
    public String message;
    public int status;


    public static class DataEntity {
        public int count;
        public int page;
        public int pageSize;
        public ResultEntity result;

        public static class ResultEntity {

            public int id;
            public String name;
            public int cateCode;
            public String bigPicUrl;
            public String smallPicUrl;
            public String channelName;
            public int continuesly;
            public List<ListAlbumModel> albumList;

        }
    }
}
