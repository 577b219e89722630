/*
 * Serializable response wrapping a list of RecomemndLongVideo items with a recommend flag, a
 * message and a public result code. The flag follows the boolean bean pattern, so its accessors
 * are isRecommend and setRecommend.
 */
package com.cybenia.vod.moudle.channel.entity;

import java.io.Serializable;
import java.util.List;

public class RecomemndLongVideoResponse implements Serializable {
    private static final long serialVersionUID = 2610180618245280561L;
    private List<RecomemndLongVideo> videos;
    private boolean isRecommend;
    private String resMessage;
    public String resCode;

    public String getResMessage() {
        return resMessage;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public void setRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }

    public List<RecomemndLongVideo> getVideos() {
        return videos;
    }

    public void setVideos(List<RecomemndLongVideo> videos) {
        this.videos = videos;
    }
}
