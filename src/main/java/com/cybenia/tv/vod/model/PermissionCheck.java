/*
 * Holds the result of a permission check: status and statusText wrap a DataEntity with an expire
 * time, mkey, state, two durations and an mp4 URL string. Fields are private and read only through
 * getters, so they keep Java defaults unless set by reflection.
 */
package com.cybenia.tv.vod.model;

import java.io.Serializable;

/**
 * PermissionCheck is Serializable, and so is DataEntity, so serialization works when data is set.
 */
public class PermissionCheck implements Serializable {

    private int status;
    private String statusText;
    private DataEntity data;

    public int getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {

        private long expire_time;
        private String mkey;
        private int state;
        /**
         * clips_duration is a String, while total_duration is a double, so the two cannot be
         * compared without parsing.
         */
        private String clips_duration;
        private double total_duration;
        private String url_mp4;

        public long getExpire_time() {
            return expire_time;
        }

        public String getMkey() {
            return mkey;
        }

        public int getState() {
            return state;
        }

        public String getClips_duration() {
            return clips_duration;
        }

        public double getTotal_duration() {
            return total_duration;
        }

        public String getUrl_mp4() {
            return url_mp4;
        }
    }

}
