package com.cybenia.tv.vod.lib.model;

/** Advertising copy texts shown around the player. */
public class AdvertisingCopyModel {
    public int status;
    public String message;
    public CopyBean data;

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

    public CopyBean getData() {
        return data;
    }

    public void setData(CopyBean data) {
        this.data = data;
    }

    public static class CopyBean {
        public String pre_paster;
        public String small_screen;

        public String getPre_paster() {
            return pre_paster;
        }

        public void setPre_paster(String pre_paster) {
            this.pre_paster = pre_paster;
        }

        public String getSmall_screen() {
            return small_screen;
        }

        public void setSmall_screen(String small_screen) {
            this.small_screen = small_screen;
        }
    }
}
