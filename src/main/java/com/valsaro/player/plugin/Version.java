package com.valsaro.player.plugin;

/** The player plug-in's version answer: whether to upgrade, the latest version, its URL and tip. */
public class Version {
    private int upgrade;
    private String latestver;
    private String updateurl;
    private String updatetip;

    public void setUpgrade(int upgrade) {
        this.upgrade = upgrade;
    }

    public void setLatestver(String latestver) {
        this.latestver = latestver;
    }

    public void setUpdateurl(String updateurl) {
        this.updateurl = updateurl;
    }

    public void setUpdatetip(String updatetip) {
        this.updatetip = updatetip;
    }
}
