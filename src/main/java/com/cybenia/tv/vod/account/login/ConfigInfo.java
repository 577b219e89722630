package com.cybenia.tv.vod.account.login;

/**
 * Reply of api/v1/device/getCfgInfo.json: rtime is the refresh interval of the QR code polling,
 * in milliseconds.
 */
public class ConfigInfo {
    private int status;
    private String message;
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

    public static class DataEntity {
        private int rtime;

        public int getRtime() {
            return rtime;
        }

        @Override
        public String toString() {
            return "DataEntity{rtime=" + rtime + '}';
        }
    }

    @Override
    public String toString() {
        return "ConfigInfo{status=" + status + ", message='" + message + "', data=" + data + '}';
    }
}
