/*
 * Holds the same kind of paged search recommendation response as SearchRecommend, but its
 * DataEntity and ResultEntity are static nested classes that need no enclosing instance, and id,
 * cateCode and totalCount are ints rather than longs. Fields are private with getters only, and
 * result is not public here.
 */
package com.cybenia.tv.vod.model;

import java.io.Serializable;
import java.util.List;

public class SearchRecommend2 extends BaseSearch implements Serializable {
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

    public static class DataEntity implements Serializable {
        private int count;
        private int page;
        private int pageSize;
        private List<ResultEntity> result;

        public int getCount() {
            return count;
        }

        public int getPage() {
            return page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public List<ResultEntity> getResult() {
            return result;
        }

        /**
         * One recommended entry; the like count is kept as a String, while ids and counts are ints
         * and so cannot hold values above Integer.MAX_VALUE.
         */
        public static class ResultEntity implements Serializable {
            private int id;
            private int cateCode;
            private int totalCount;
            private String channelName;
            private String name;
            private String bigPicUrl;
            private String smallPicUrl;
            private String likeCount;

            public String getBigPicUrl() {
                return bigPicUrl;
            }

            public int getCateCode() {
                return cateCode;
            }

            public String getChannelName() {
                return channelName;
            }

            public int getId() {
                return id;
            }

            public String getLikeCount() {
                return likeCount;
            }

            public String getName() {
                return name;
            }

            public String getSmallPicUrl() {
                return smallPicUrl;
            }

            public int getTotalCount() {
                return totalCount;
            }

            /**
             * Uses the same format as SearchRecommend's items: name = value pairs joined by a
             * comma and a tab, closed by a newline.
             */
            @Override
            public String toString() {
                return "bigPicUrl = " + bigPicUrl + ", \tcateCode = " + cateCode + ", \tchannelName = " + channelName + ", \tid = " + id
                        + ", \tlikeCount = " + likeCount + ", \tname = " + name + ", \tsmallPicUrl = " + smallPicUrl + ", \ttotalCount = " + totalCount + '\n';
            }
        }
    }
}
