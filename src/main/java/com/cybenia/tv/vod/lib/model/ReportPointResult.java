package com.cybenia.tv.vod.lib.model;

import java.util.List;

public class ReportPointResult {
    public int status;
    public String message;
    public List<UserPointInfo.DataBean> data;
    public UserPointInfo.ExtendBean extend;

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

    public List<UserPointInfo.DataBean> getData() {
        return data;
    }

    public void setData(List<UserPointInfo.DataBean> data) {
        this.data = data;
    }

    public UserPointInfo.ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(UserPointInfo.ExtendBean extend) {
        this.extend = extend;
    }
}
