package com.cybenia.tv.vod.lib.model;

import java.util.List;

public class PlayHistoryListModel {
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
        public int count;
        public int page;
        public int pageSize;
        public List<com.cybenia.tv.vod.lib.db.greendao.PlayHistory> result;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public List<com.cybenia.tv.vod.lib.db.greendao.PlayHistory> getResult() {
            return result;
        }

        public void setResult(List<com.cybenia.tv.vod.lib.db.greendao.PlayHistory> result) {
            this.result = result;
        }
    }
}
