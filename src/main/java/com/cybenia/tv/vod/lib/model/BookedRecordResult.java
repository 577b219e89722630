package com.cybenia.tv.vod.lib.model;

import java.util.List;

public class BookedRecordResult {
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
        public List<OperResultBean> operResult;

        public List<OperResultBean> getOperResult() {
            return operResult;
        }

        public void setOperResult(List<OperResultBean> operResult) {
            this.operResult = operResult;
        }

        public static class OperResultBean {
            public int aid;
            public boolean result;

            public int getAid() {
                return aid;
            }

            public void setAid(int aid) {
                this.aid = aid;
            }

            public boolean isResult() {
                return result;
            }

            public void setResult(boolean result) {
                this.result = result;
            }
        }
    }
}
