package com.cybenia.tv.vod.lib.model;

import java.util.List;

public class ChannelList {
    public int status;
    public String message;
    public List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        public int order;
        public List<HomeTab.TabItem> channelLists;

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public List<HomeTab.TabItem> getChannelLists() {
            return channelLists;
        }

        public void setChannelLists(List<HomeTab.TabItem> channelLists) {
            this.channelLists = channelLists;
        }
    }
}
