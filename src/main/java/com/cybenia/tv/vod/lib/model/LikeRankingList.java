/*
 * Holds a paged ranking: status and message plus page, pageSize, a long count and a list of items.
 * Each item holds a like count, a passport and a picture URL. Fields are private with getters
 * only. Items define their own ordering, so the result list can be sorted with Collections.sort.
 */
package com.cybenia.tv.vod.lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, together with the nested data and item classes.
 */
public class LikeRankingList implements Serializable {
    public LikeRankingListData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    private LikeRankingListData data;
    private String message;
    private int status;

    public static class LikeRankingListData implements Serializable {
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

        private int pageSize;
        private int page;
        private long count;
        private List<LikeRankingListItem> result;

        public static class LikeRankingListItem implements Comparable<LikeRankingListItem>, Serializable {
            public long getLikeCount() {
                return likecount;
            }

            public String getPassport() {
                return passport;
            }

            public String getPicUrl() {
                return picUrl;
            }

            private long likecount;
            private String passport;
            private String picUrl;

            @Override
            public String toString() {
                return "likecount = " + likecount  + ", \tpassport = " + passport + ", \tpicUrl = " + picUrl + "\n";
            }

            /**
             * Orders by likecount descending, then by passport ascending. Comparing with < and >
             * avoids the overflow a long subtraction can cause. With counts 5 and 3, the item with
             * 5 returns -1 and sorts first. On a tie, passports "a" and "b" put "a" first. The
             * receiver's passport is dereferenced on a tie, so it must be non-null there.
             */
            @Override
            public int compareTo(LikeRankingListItem likeRankingListItem) {
                if (this.getLikeCount() < likeRankingListItem.getLikeCount()) {
                    return 1;
                } else if (this.getLikeCount() > likeRankingListItem.getLikeCount()) {
                    return -1;
                } else {
                    return this.getPassport().compareTo(likeRankingListItem.getPassport());
                }
            }
        }
    }
}
