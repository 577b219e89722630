/*
 * Holds a search recommendation response: message, status and a paged SearchRecommendData whose
 * result list holds SearchRecommendItem entries with an id, name, channel, category code,
 * pictures, like count and total count. The data and item types are inner classes, so each
 * instance belongs to an enclosing outer instance. Fields are private and read through getters,
 * except result, which is also public.
 */
package com.cybenia.tv.vod.model;

import java.io.Serializable;
import java.util.List;

public class SearchRecommend extends BaseSearch implements Serializable {
    private SearchRecommendData data;
    private String message;
    private int status;

    public SearchRecommendData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public class SearchRecommendData implements Serializable {
        private int count;
        private int page;
        private int pageSize;
        public List<SearchRecommendItem> result;

        public int getCount() {
            return count;
        }

        public int getPage() {
            return page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public List<SearchRecommendItem> getResult() {
            return result;
        }

        /**
         * likeCount is a String while totalCount and id are longs, so a like count needs parsing
         * before any arithmetic.
         */
        public class SearchRecommendItem implements Serializable {
            private String bigPicUrl;
            private long cateCode;
            private String channelName;
            private long id;
            private String likeCount;
            private String name;
            private String smallPicUrl;
            private long totalCount;

            public String getBigPicUrl() {
                return bigPicUrl;
            }

            public long getCateCode() {
                return cateCode;
            }

            public String getChannelName() {
                return channelName;
            }

            public long getId() {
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

            public long getTotalCount() {
                return totalCount;
            }

            /**
             * Formats all eight fields as name = value pairs separated by a comma and a tab,
             * ending with a newline so that joined items print one per line.
             */
            @Override
            public String toString() {
                return "bigPicUrl = " + bigPicUrl + ", \tcateCode = " + cateCode + ", \tchannelName = " + channelName + ", \tid = " + id
                        + ", \tlikeCount = " + likeCount + ", \tname = " + name + ", \tsmallPicUrl = " + smallPicUrl + ", \ttotalCount = " + totalCount + '\n';
            }
        }
    }
}
