/*
 * Holds one page of like rankings: status and message wrap LikeRankingListData, whose long count,
 * page, pageSize and result list describe the page of LikeRankingListItem entries. Each item
 * carries a like count, a passport and a picture URL. Items define their own order through
 * compareTo, so sorting the result list with natural ordering puts the most-liked entries first.
 */
package com.cybenia.tv.vod.model;

import java.io.Serializable;
import java.util.List;

/**
 * LikeRankingList and its nested data classes are Serializable.
 */
public class LikeRankingList implements Serializable{

    private int status;
    private String message;
    private LikeRankingListData data;

    public LikeRankingListData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public static class LikeRankingListData implements Serializable {

        private long count;
        private int page;
        private int pageSize;
        private List<LikeRankingListItem> result;

        public long getCount() {
            return count;
        }

        public int getPage() {
            return page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public List<LikeRankingListItem> getResult() {
            return result;
        }

        public static class LikeRankingListItem implements Comparable<LikeRankingListItem>, Serializable {

            private long likecount;
            private String passport;
            private String picUrl;

            public long getLikeCount() {
                return likecount;
            }

            public String getPassport() {
                return passport;
            }

            public String getPicUrl() {
                return picUrl;
            }

            @Override
            public String toString() {
                return "likecount = " + likecount + ", \tpassport = " + passport + ", \tpicUrl = " + picUrl + "\n";
            }

            /**
             * Orders items by like count, highest first, then by passport in ascending String
             * order on ties. With counts 9 and 4, the item with 9 returns -1 against the other and
             * sorts first; two items at count 4 with passports a and b sort as a before b. On a
             * tie, a null passport on either item throws NullPointerException.
             */
            @Override
            public int compareTo(LikeRankingListItem another) {
                if (getLikeCount() < another.getLikeCount()) {
                    return 1;
                } else if (getLikeCount() > another.getLikeCount()) {
                    return -1;
                } else {
                    return getPassport().compareTo(another.getPassport());
                }
            }
        }
    }
}
