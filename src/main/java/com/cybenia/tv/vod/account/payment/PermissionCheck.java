/*
 * Models a permission-check reply as a status code and text plus an optional nested data block,
 * each exposed through getters that return the public fields directly.
 */
package com.cybenia.tv.vod.account.payment;

import java.io.Serializable;

/**
 * Gson-mapped response; a missing "data" object leaves data null, so callers must check it before
 * reading DataEntity fields.
 */
public class PermissionCheck implements Serializable {
    public int status;
    public String statusText;
    public DataEntity data;

    public int getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * The snake_case names match the mapped keys exactly; with no name annotations, Gson binds
         * fields by exact name, so renaming one leaves it at its default.
         */
        public long expire_time;
        public String mkey;
        public int state;
        /**
         * Unlike total_duration, this duration arrives as text, so callers must parse it
         * themselves.
         */
        public String clips_duration;
        public double total_duration;
        public String url_mp4;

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

        @Override
        public String toString() {
            // String fields are wrapped in single quotes, so an empty value prints as '' and a
            // null as 'null'.
            return "DataEntity{" +
                    "expire_time=" + expire_time +
                    ", mkey='" + mkey + '\'' +
                    ", state=" + state +
                    ", clips_duration='" + clips_duration + '\'' +
                    ", total_duration=" + total_duration +
                    ", url_mp4='" + url_mp4 + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "PermissionCheck{" +
                "status=" + status +
                ", statusText='" + statusText + '\'' +
                ", data=" + data +
                '}';
    }
}
