package com.cybenia.tv.vod.lib.model;

public class Logout {
    public int status;
    public String message;
    public DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public String isCourseVip;

        public String getIsCourseVip() {
            return isCourseVip;
        }

        public void setIsCourseVip(String isCourseVip) {
            this.isCourseVip = isCourseVip;
        }
    }
}
