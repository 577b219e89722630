/*
 * Read-only model of a paged channel response: status, message and data, where data's result holds
 * the loopChannels list. Every class in it is Serializable and has getters only. Each channel
 * entry holds ids, a name, a picture string, an order, a dataType, a videoId and two long times,
 * and prints them as one tab-separated line through toString.
 */
package com.cybenia.tv.vod.model;

import java.io.Serializable;
import java.util.List;

/**
 * 轮播频道
 */
public class CarouselChannel implements Serializable{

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
             * Null when absent; the getter returns the stored list itself, not a copy.
             */
            private List<LoopChannelsEntity> loopChannels;

            public List<LoopChannelsEntity> getLoopChannels() {
                return loopChannels;
            }

            public static class LoopChannelsEntity implements Serializable {

                private String currentVideoName;
                /**
                 * effectiveTime and startTime are raw longs that toString prints unformatted.
                 */
                private long effectiveTime;
                private int id;
                private String name;
                /**
                 * Kept as a plain int; nothing here sorts loopChannels by it, so the list stays in
                 * stored order.
                 */
                private int order;
                private String picUrl;
                private int dataType;
                private int videoId;
                private long startTime;

                public String getCurrentVideoName() {
                    return currentVideoName;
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

                public int getDataType() {
                    return dataType;
                }

                public int getVideoId() {
                    return videoId;
                }

                public long getStartTime() {
                    return startTime;
                }

                @Override
                public String toString() {
                    // Ends each entry with a newline and a tab, so printing a list of entries puts
                    // each on its own indented line; for example, id 3 and name A appear as "id =
                    // 3\tname = A".
                    return "currentVideoName = " + currentVideoName + "\teffectiveTime = " + effectiveTime + "\t" +
                            "id = " + id + "\tname = " + name + "\torder = " + order + "\tpicUrl = " +
                            picUrl + "\tdataType = " + dataType + "\tvideoId = " + videoId
                            + "\tstartTime = " + startTime +"\n\t";
                }
            }
        }
    }
}
