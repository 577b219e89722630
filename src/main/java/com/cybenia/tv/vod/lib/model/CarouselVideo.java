/*
 * Holds a status, a message and a list of entries, each carrying album, video and loop channel
 * ids, a name, start and end times, a play time and a video order. All levels expose getters only,
 * so values must come from direct field writes. Each entry's toString prints all ten of its fields
 * as tab-separated name = value pairs. The outer class implements Serializable.
 */
package com.cybenia.tv.vod.lib.model;

import java.io.Serializable;
import java.util.List;

public class CarouselVideo implements Serializable {

    private int status;
    private String message;
    /**
     * getData returns this list by reference; it is null if never populated.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public static class DataEntity {

        private int albumId;
        private int dataType;
        /**
         * startTime and endTime are longs while playTime is an int, and nothing here ties playTime
         * to endTime minus startTime.
         */
        private long endTime;
        private int id;
        private int loopChannelId;
        private String name;
        private int playTime;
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

        /**
         * Prints all ten fields and ends with a newline and a tab, so consecutive entries line up
         * one per line; a null name prints as "null".
         */
        @Override
        public String toString() {
            return "albumId = " + albumId +
                    "\tdataType = " + dataType +
                    "\tendTime = " + endTime +
                    "\tid = " + id +
                    "\tloopChannelId = " + loopChannelId +
                    "\tname = " + name +
                    "\tplayTime = " + playTime +
                    "\tstartTime = " + startTime +
                    "\tvideoId = " + videoId +
                    "\tvideoOrder = " + videoOrder + "\n\t";
        }
    }
}
