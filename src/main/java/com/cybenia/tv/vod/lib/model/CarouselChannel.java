/*
 * Holds a paged result: a status, a message, and a data block with count, page, pageSize and a
 * result that wraps a list of loop channel records. The outer, data and result levels expose
 * getters only, and the channel records have setters for some fields but not all. Each channel
 * record renders itself as tab-separated name = value pairs. Every level implements Serializable.
 */
package com.cybenia.tv.vod.lib.model;

import java.io.Serializable;
import java.util.List;

public class CarouselChannel implements Serializable {

    /**
     * None of status, message or data has a setter, so they keep their defaults of 0 and null
     * unless written to the field directly, for example by reflection.
     */
    private int status;
    private String message;
    /**
     * The nested classes are Serializable as well, so an instance with non-null data can be
     * serialized whole.
     */
    private DataEntity data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {

        /**
         * count, page and pageSize are kept as stored; nothing checks them against one another, so
         * page 3 with pageSize 20 and count 10 is accepted.
         */
        private int count;
        private int page;
        private int pageSize;
        private ResultEntity result;

        public int getCount() {
            return count;
        }

        public int getPage() {
            return page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public ResultEntity getResult() {
            return result;
        }

        public static class ResultEntity implements Serializable {
            /**
             * Null unless populated; getLoopChannels returns the list itself, so changes made
             * through it affect this object.
             */
            private List<LoopChannelsEntity> loopChannels;

            public List<LoopChannelsEntity> getLoopChannels() {
                return loopChannels;
            }

            public static class LoopChannelsEntity implements Serializable {

                /**
                 * Has a setter but is left out of toString.
                 */
                private String comment;
                private String currentVideoName;
                private int dataType;
                /**
                 * effectiveTime and picUrl have getters but no setters, so they stay 0 and null
                 * unless written to the field directly.
                 */
                private long effectiveTime;
                private int id;
                private String name;
                private int order;
                private String picUrl;
                private long startTime;
                private int videoId;

                public String getComment() {
                    return comment;
                }

                public String getCurrentVideoName() {
                    return currentVideoName;
                }

                public int getDataType() {
                    return dataType;
                }

                public long getEffectiveTime() {
                    return effectiveTime;
                }

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public int getOrder() {
                    return order;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public long getStartTime() {
                    return startTime;
                }

                public int getVideoId() {
                    return videoId;
                }

                public void setComment(String comment) {
                    this.comment = comment;
                }

                public void setCurrentVideoName(String currentVideoName) {
                    this.currentVideoName = currentVideoName;
                }

                public void setDataType(int dataType) {
                    this.dataType = dataType;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setOrder(int order) {
                    this.order = order;
                }

                public void setStartTime(long startTime) {
                    this.startTime = startTime;
                }

                public void setVideoId(int videoId) {
                    this.videoId = videoId;
                }

                /**
                 * Joins name = value pairs with tabs and ends with a newline and a tab, so
                 * concatenating several results puts each channel on its own tab-indented line;
                 * null strings print as "null".
                 */
                @Override
                public String toString() {
                    return "currentVideoName = " + currentVideoName +
                            "\teffectiveTime = " + effectiveTime +
                            "\tid = " + id +
                            "\tname = " + name +
                            "\torder = " + order + "\tpicUrl = " + picUrl +
                            "\tdataType = " + dataType +
                            "\tvideoId = " + videoId +
                            "\tstartTime = " + startTime + "\n\t";
                }
            }
        }
    }
}
