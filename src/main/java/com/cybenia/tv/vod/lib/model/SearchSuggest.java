package com.cybenia.tv.vod.lib.model;

import java.util.List;

public class SearchSuggest {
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
        public List<HotSearchNew.DataBean> r;

        public List<HotSearchNew.DataBean> getR() {
            return r;
        }

        public void setR(List<HotSearchNew.DataBean> r) {
            this.r = r;
        }
    }
}
