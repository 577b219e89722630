/*
 * Search recommendation response: status, message and a paged DataEntity whose result list holds
 * ResultEntity entries. Unlike the album and VR search models, the nested classes here are static
 * and each implements Serializable, so they need no enclosing instance. Every field is private and
 * read through a getter, with no setters.
 */
package com.cybenia.tv.vod.lib.model;

import java.io.Serializable;
import java.util.List;

public class SearchRecommend extends BaseSearch implements Serializable {

    private DataEntity data;
    private String message;
    private int status;

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /**
     * page, pageSize and count arrive as separate numbers; nothing here checks them against the
     * size of result.
     */
    public static class DataEntity implements Serializable {

        private int page;
        private int pageSize;
        private int count;
        private List<ResultEntity> result;

        public int getPage() {
            return page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getCount() {
            return count;
        }

        public List<ResultEntity> getResult() {
            return result;
        }

        public static class ResultEntity implements Serializable {

            private int cateCode;
            private int totalCount;
            private String channelName;
            private String smallPicUrl;
            private String bigPicUrl;
            /**
             * likeCount is kept as a String while totalCount is an int.
             */
            private String likeCount;
            private String name;
            private int id;

            public int getCateCode() {
                return cateCode;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public String getChannelName() {
                return channelName;
            }

            public String getSmallPicUrl() {
                return smallPicUrl;
            }

            public String getBigPicUrl() {
                return bigPicUrl;
            }

            public String getLikeCount() {
                return likeCount;
            }

            public String getName() {
                return name;
            }

            public int getId() {
                return id;
            }

            /**
             * Lists fields alphabetically as "name = value, \t" pairs, ending with a newline; an
             * entry with id 7 and a null name yields "... id = 7, \tlikeCount = ..., \tname =
             * null, \t...".
             */
            @Override
            public String toString() {
                String playerData = "";
                playerData += "bigPicUrl = " + bigPicUrl + ", \t";
                playerData += "cateCode = " + cateCode + ", \t";
                playerData += "channelName = " + channelName + ", \t";
                playerData += "id = " + id + ", \t";
                playerData += "likeCount = " + likeCount + ", \t";
                playerData += "name = " + name + ", \t";
                playerData += "smallPicUrl = " + smallPicUrl + ", \t";
                playerData += "totalCount = " + totalCount + "\n";
                return playerData;
            }
        }
    }
}
