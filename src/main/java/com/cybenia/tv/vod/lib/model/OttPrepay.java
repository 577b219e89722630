package com.cybenia.tv.vod.lib.model;

public class OttPrepay {
    public int status;
    public String message;
    public CoocaaData data;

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

    public CoocaaData getData() {
        return data;
    }

    public void setData(CoocaaData data) {
        this.data = data;
    }

    public static class CoocaaData {
        public String order_sn;
        public CoocaaDataDetail details;

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public CoocaaDataDetail getDetails() {
            return details;
        }

        public void setDetails(CoocaaDataDetail details) {
            this.details = details;
        }
    }

    public static class CoocaaDataDetail {
        public String appcode;
        public String notify_url;

        public String getAppcode() {
            return appcode;
        }

        public void setAppcode(String appcode) {
            this.appcode = appcode;
        }

        public String getNotify_url() {
            return notify_url;
        }

        public void setNotify_url(String notify_url) {
            this.notify_url = notify_url;
        }
    }
}
