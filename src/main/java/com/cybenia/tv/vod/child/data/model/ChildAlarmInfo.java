package com.cybenia.tv.vod.child.data.model;

/**
 * The child's daily viewing limit as the server holds it, with the time it was last changed.
 */
public class ChildAlarmInfo {

    private String message;
    private int status;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int dayTotalSecs;
        private long dayTotalSecsModifyMills;

        public int getDayTotalSecs() {
            return dayTotalSecs;
        }

        public long getDayTotalSecsModifyMills() {
            return dayTotalSecsModifyMills;
        }
    }
}
