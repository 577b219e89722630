package com.cybenia.tv.vod.lib.model;

import java.util.List;

public class PgcPlayList {
    public int status;
    public String message;
    public List<PgcPlayInfo> playinfo;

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

    public List<PgcPlayInfo> getPlayinfo() {
        return playinfo;
    }

    public void setPlayinfo(List<PgcPlayInfo> playinfo) {
        this.playinfo = playinfo;
    }

    public static class PgcPlayInfo {
        public String m3u8PlayUrl;
        public int versionCode;

        public String getM3u8PlayUrl() {
            return m3u8PlayUrl;
        }

        public void setM3u8PlayUrl(String m3u8PlayUrl) {
            this.m3u8PlayUrl = m3u8PlayUrl;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }
    }
}
