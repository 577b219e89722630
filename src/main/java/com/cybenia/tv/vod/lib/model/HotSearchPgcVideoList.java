/*
 * Holds a paged result: status and message at the top, and one DataEntity with page, pageSize,
 * count and the ResultEntity list for that page. Every level exposes getters only, with no setters
 * or constructors, so values stay at Java defaults unless filled reflectively. Nothing here checks
 * that the result size matches pageSize or count, or that page lies in range.
 */
package com.cybenia.tv.vod.lib.model;

import java.util.List;

public class HotSearchPgcVideoList {

    /**
     * A single DataEntity rather than a list, and null when unset, so getData().getResult() needs
     * a null check at each step.
     */
    private DataEntity data;

    private int status;
    private String message;

    public DataEntity getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Paging numbers are plain ints with no validation or derived values. With pageSize 20 and
     * count 45, a reader computes the page count as (45 + 19) / 20 = 3, since no method here
     * provides it.
     */
    public static class DataEntity {
        private int pageSize;
        private int page;
        private int count;

        private List<ResultEntity> result;

        public int getPageSize() {
            return pageSize;
        }

        public int getPage() {
            return page;
        }

        public int getCount() {
            return count;
        }

        /**
         * Returns the held list itself, possibly null or empty.
         */
        public List<ResultEntity> getResult() {
            return result;
        }

        /**
         * One video record mixing int, long, String and Object fields. It is read-only through its
         * public API, and unset values read 0 or null.
         */
        public static class ResultEntity {
            private String intraduction;
            private int publisher;
            private int playType;
            private int verType;
            private String tags;
            private String productids;
            /**
             * updateDt, createDt, releaseTime and uploadDt are long. Copying one into an int
             * truncates values above Integer.MAX_VALUE.
             */
            private long updateDt;
            /**
             * videoOrder, auditDt and cateCodeThird are typed Object and can hold any value. Test
             * the runtime type before casting to avoid ClassCastException.
             */
            private Object videoOrder;
            private String userName;
            private long createDt;
            private int priority;
            private int plevel;
            private String cover170;
            private String playUrl;
            private String videoTitle;
            /**
             * This status belongs to one record and is independent of the outer
             * HotSearchPgcVideoList status. Both read 0 when unset.
             */
            private int status;
            private int videoLength;
            /**
             * cateCodeFirst, cateCodeSecond and cateCode are ints, while cateCodeThird is an
             * Object, so the category levels are not read the same way.
             */
            private int cateCodeFirst;
            private int cateCodeSecond;
            private int videoSize;
            private int userLevel;
            private long releaseTime;
            private int userId;
            private String bigCover;
            private int cateCode;
            private String smallPhoto;
            private String filingNo;
            private int fanCount;
            private int videoStatus;
            private long uploadDt;
            private int playListId;
            private int videoId;
            private String auditUser;
            private int playCount;
            private int nofcOperator;
            private String ptitle;
            private Object auditDt;
            private String smallCover;
            /**
             * isPay, isFinishInfo and isAct are ints, not booleans. Java has no int-to-boolean
             * conversion, so a check needs an explicit comparison such as != 0.
             */
            private int isPay;
            private int dayPlayCount;
            private String ugu;
            private Object cateCodeThird;
            private String cover320;
            private String ugcode;
            private int isFinishInfo;
            private int isAct;

            public String getIntraduction() {
                return intraduction;
            }

            public int getPublisher() {
                return publisher;
            }

            public int getPlayType() {
                return playType;
            }

            public int getVerType() {
                return verType;
            }

            public String getTags() {
                return tags;
            }

            public String getProductids() {
                return productids;
            }

            public long getUpdateDt() {
                return updateDt;
            }

            public Object getVideoOrder() {
                return videoOrder;
            }

            public String getUserName() {
                return userName;
            }

            public long getCreateDt() {
                return createDt;
            }

            public int getPriority() {
                return priority;
            }

            public int getPlevel() {
                return plevel;
            }

            public String getCover170() {
                return cover170;
            }

            public String getPlayUrl() {
                return playUrl;
            }

            public String getVideoTitle() {
                return videoTitle;
            }

            public int getStatus() {
                return status;
            }

            public int getVideoLength() {
                return videoLength;
            }

            public int getCateCodeFirst() {
                return cateCodeFirst;
            }

            public int getCateCodeSecond() {
                return cateCodeSecond;
            }

            public int getVideoSize() {
                return videoSize;
            }

            public int getUserLevel() {
                return userLevel;
            }

            public long getReleaseTime() {
                return releaseTime;
            }

            public int getUserId() {
                return userId;
            }

            public String getBigCover() {
                return bigCover;
            }

            public int getCateCode() {
                return cateCode;
            }

            public String getSmallPhoto() {
                return smallPhoto;
            }

            public String getFilingNo() {
                return filingNo;
            }

            public int getFanCount() {
                return fanCount;
            }

            public int getVideoStatus() {
                return videoStatus;
            }

            public long getUploadDt() {
                return uploadDt;
            }

            public int getPlayListId() {
                return playListId;
            }

            public int getVideoId() {
                return videoId;
            }

            public String getAuditUser() {
                return auditUser;
            }

            public int getPlayCount() {
                return playCount;
            }

            public int getNofcOperator() {
                return nofcOperator;
            }

            public String getPtitle() {
                return ptitle;
            }

            public Object getAuditDt() {
                return auditDt;
            }

            public String getSmallCover() {
                return smallCover;
            }

            public int getIsPay() {
                return isPay;
            }

            public int getDayPlayCount() {
                return dayPlayCount;
            }

            public String getUgu() {
                return ugu;
            }

            public Object getCateCodeThird() {
                return cateCodeThird;
            }

            public String getCover320() {
                return cover320;
            }

            public String getUgcode() {
                return ugcode;
            }

            public int getIsFinishInfo() {
                return isFinishInfo;
            }

            public int getIsAct() {
                return isAct;
            }
        }
    }
}
