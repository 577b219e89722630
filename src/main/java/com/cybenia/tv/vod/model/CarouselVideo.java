/*
 * Read-only Serializable model whose data is a list of entries directly, not a paged object. Each
 * entry links a loopChannelId and an albumId to a videoId, with an order, a play time and long
 * start and end times, and prints itself through toString.
 */
package com.cybenia.tv.vod.model;

import java.io.Serializable;
import java.util.List;

/**
 * 轮播频道下属视频
 */
public class CarouselVideo implements Serializable {

    private String message;
    private int status;
    private List<DataEntity> data;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable {

        private int albumId;
        private int dataType;
        private long endTime;
        private int id;
        private int loopChannelId;
        private String name;
        private int playTime;
        /**
         * startTime and endTime are longs while playTime is an int; no method checks that endTime
         * follows startTime or derives one time from another.
         */
        private long startTime;
        private int videoId;
        private int videoOrder;

        public int getAlbumId() {
            return albumId;
        }

        public int getDataType() {
            return dataType;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getId() {
            return id;
        }

        public int getLoopChannelId() {
            return loopChannelId;
        }

        public String getName() {
            return name;
        }

        public int getPlayTime() {
            return playTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getVideoId() {
            return videoId;
        }

        public int getVideoOrder() {
            return videoOrder;
        }

        @Override
        public String toString() {
            // Uses the same tab-separated layout ending in a newline and a tab as the channel
            // entries, listing all ten fields in declaration order.
            return "albumId = " + albumId + "\tdataType = " + dataType + "\tendTime = " + endTime + "\tid = " +
                    id + "\tloopChannelId = " + loopChannelId + "\tname = " + name + "\tplayTime = " + playTime +
                     "\tstartTime = " + startTime + "\tvideoId = " + videoId + "\tvideoOrder = " +
                    videoOrder +"\n\t";
        }
    }
}
