/*
 * Holds an album id, a video id, a play URL and a name; the class has only getters and no setter
 * or constructor that assigns its fields.
 */
package com.cybenia.tv.vod.lib.model;

import java.io.Serializable;

public class PlayVideo implements Serializable {

    private int aid;
    private String play_url;
    private int vid;
    private String tvName;

    public int getAid() {
        return aid;
    }

    public String getPlay_url() {
        return play_url;
    }

    public int getVid() {
        return vid;
    }

    public String getTvName() {
        return tvName;
    }
}
