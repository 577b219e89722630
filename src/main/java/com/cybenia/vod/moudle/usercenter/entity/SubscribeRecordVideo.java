package com.cybenia.vod.moudle.usercenter.entity;

/**
 * The latest video of a subscribed album.
 */
public class SubscribeRecordVideo {
    private int video_id;
    private String video_title;

    public int getVideo_id() {
        return video_id;
    }

    public String getVideo_title() {
        return video_title;
    }
}
