/*
 * Holds footer settings: a raw path-info map, an int channel type and two display flags. The
 * constructor used decides whether the show-button flag keeps its default.
 */
package com.cybenia.tv.vod.model;

import java.util.HashMap;

public class Footer {
    public HashMap pathInfo;
    public int channelType;
    /**
     * Defaults to true, so the two-argument constructor always leaves the button shown.
     */
    public boolean isShowButton = true;
    public boolean isNetflixHome = false;

    public Footer(HashMap pathInfo, int channelType) {
        this.pathInfo = pathInfo;
        this.channelType = channelType;
    }

    public Footer(HashMap pathInfo, int channelType, boolean isShow) {
        this.pathInfo = pathInfo;
        this.channelType = channelType;
        this.isShowButton = isShow;
    }
}
