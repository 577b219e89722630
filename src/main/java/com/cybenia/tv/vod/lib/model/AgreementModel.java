package com.cybenia.tv.vod.lib.model;

import java.util.List;

public class AgreementModel implements IBaseModel {
    public int status;
    public String message;
    public List<AgreementDetail> data;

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

    public List<AgreementDetail> getData() {
        return data;
    }

    public void setData(List<AgreementDetail> data) {
        this.data = data;
    }

    public static class AgreementDetail {
        public String name;
        public String title;
        public String content;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
