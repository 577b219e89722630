package com.cybenia.vod.moudle.usercenter.entity;

import java.io.Serializable;

/**
 * What the cloud keeps beside a play record: when it was added.
 */
public class PlayRecordAttachment implements Serializable {
    private static final long serialVersionUID = 1L;

    private String add_time;
    private String play_time;

    public String getAdd_time() {
        return add_time;
    }

    public String getPlay_time() {
        return play_time;
    }
}
