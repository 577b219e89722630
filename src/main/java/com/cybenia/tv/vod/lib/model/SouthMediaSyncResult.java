package com.cybenia.tv.vod.lib.model;

public class SouthMediaSyncResult {
    public String returncode;
    public String returnmsg;

    public String getReturncode() {
        return returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public String getReturnmsg() {
        return returnmsg;
    }

    public void setReturnmsg(String returnmsg) {
        this.returnmsg = returnmsg;
    }
}
