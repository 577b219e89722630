/*
 * Holds one page of video search results: status and message wrap a DataEntity with page,
 * pageSize, count and a list of ResultEntity records. None of the three classes implements
 * Serializable, so Java object serialization rejects them with NotSerializableException. Every
 * field is private and is only read through getters. No shown code assigns these fields, so they
 * stay at Java defaults unless set by reflection.
 */
package com.cybenia.tv.vod.model;

import java.util.List;

public class HotSearchPgcVideoList {

    private int status;
    private String message;
    /**
     * getData returns null until this field is set, so calling getData().getResult() on an empty
     * response throws NullPointerException.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public static class DataEntity {

        private int page;
        private int pageSize;
        /**
         * count is a plain int alongside page and pageSize; nothing here compares it with the size
         * of the result list.
         */
        private int count;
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

        /**
         * Returns the stored list reference itself, or null when none was set.
         */
        public List<ResultEntity> getResult() {
            return result;
        }

        /**
         * A flat record for one result item. Almost every field is a String, int or long; only
         * auditDt, cateCodeThird and videoOrder are typed Object.
         */
        public static class ResultEntity {

            /**
             * Declared as Object, so its runtime type is open; cast it only after an instanceof
             * check, or a ClassCastException follows.
             */
            private Object auditDt;
            private String auditUser;
            private String bigCover;
            private int cateCode;
            private int cateCodeFirst;
            private int cateCodeSecond;
            /**
             * Typed Object, unlike the int cateCode, cateCodeFirst and cateCodeSecond before it,
             * so it may hold a value of any type, or null.
             */
            private Object cateCodeThird;
            private String cover170;
            private String cover320;
            /**
             * createDt, releaseTime, updateDt and uploadDt are long, so they keep values beyond
             * the int range used by the ids and counts.
             */
            private long createDt;
            private int dayPlayCount;
            private int fanCount;
            private String filingNo;
            private String intraduction;
            private int isAct;
            private int isFinishInfo;
            private int isPay;
            private int nofcOperator;
            private int playCount;
            private int playListId;
            private int playType;
            private String playUrl;
            private int plevel;
            private int priority;
            /**
             * productids is a single String, not a list; nothing here splits or parses it.
             */
            private String productids;
            private String ptitle;
            private int publisher;
            private long releaseTime;
            private String smallCover;
            private String smallPhoto;
            private int status;
            /**
             * tags is likewise a single String that nothing here parses.
             */
            private String tags;
            private String ugcode;
            private String ugu;
            private long updateDt;
            private long uploadDt;
            private int userId;
            private int userLevel;
            private String userName;
            private int verType;
            private int videoId;
            /**
             * videoLength and videoSize are ints, so neither can hold a value above 2147483647.
             */
            private int videoLength;
            /**
             * videoOrder is an Object here, whereas PgcAlbumInfo's DataEntity stores videoOrder as
             * an int, so the value cannot move between the two models without a check and
             * conversion.
             */
            private Object videoOrder;
            private int videoSize;
            private int videoStatus;
            private String videoTitle;

            /**
             * Returns the raw Object as stored; its type is not checked here.
             */
            public Object getAuditDt() {
                return auditDt;
            }

            public String getAuditUser() {
                return auditUser;
            }

            public String getBigCover() {
                return bigCover;
            }

            public int getCateCode() {
                return cateCode;
            }

            public int getCateCodeFirst() {
                return cateCodeFirst;
            }

            public int getCateCodeSecond() {
                return cateCodeSecond;
            }

            public Object getCateCodeThird() {
                return cateCodeThird;
            }

            public String getCover170() {
                return cover170;
            }

            public String getCover320() {
                return cover320;
            }

            public long getCreateDt() {
                return createDt;
            }

            public int getDayPlayCount() {
                return dayPlayCount;
            }

            public int getFanCount() {
                return fanCount;
            }

            public String getFilingNo() {
                return filingNo;
            }

            public String getIntraduction() {
                return intraduction;
            }

            public int getIsAct() {
                return isAct;
            }

            public int getIsFinishInfo() {
                return isFinishInfo;
            }

            public int getIsPay() {
                return isPay;
            }

            public int getNofcOperator() {
                return nofcOperator;
            }

            public int getPlayCount() {
                return playCount;
            }

            public int getPlayListId() {
                return playListId;
            }

            public int getPlayType() {
                return playType;
            }

            public String getPlayUrl() {
                return playUrl;
            }

            public int getPlevel() {
                return plevel;
            }

            public int getPriority() {
                return priority;
            }

            public String getProductids() {
                return productids;
            }

            public String getPtitle() {
                return ptitle;
            }

            public int getPublisher() {
                return publisher;
            }

            public long getReleaseTime() {
                return releaseTime;
            }

            public String getSmallCover() {
                return smallCover;
            }

            public String getSmallPhoto() {
                return smallPhoto;
            }

            public int getStatus() {
                return status;
            }

            public String getTags() {
                return tags;
            }

            public String getUgcode() {
                return ugcode;
            }

            public String getUgu() {
                return ugu;
            }

            public long getUpdateDt() {
                return updateDt;
            }

            public long getUploadDt() {
                return uploadDt;
            }

            public int getUserId() {
                return userId;
            }

            public int getUserLevel() {
                return userLevel;
            }

            public String getUserName() {
                return userName;
            }

            public int getVerType() {
                return verType;
            }

            public int getVideoId() {
                return videoId;
            }

            public int getVideoLength() {
                return videoLength;
            }

            /**
             * Returns whatever Object was stored, possibly null; callers that need a number must
             * check and convert it themselves.
             */
            public Object getVideoOrder() {
                return videoOrder;
            }

            public int getVideoSize() {
                return videoSize;
            }

            public int getVideoStatus() {
                return videoStatus;
            }

            public String getVideoTitle() {
                return videoTitle;
            }
        }
    }
}
