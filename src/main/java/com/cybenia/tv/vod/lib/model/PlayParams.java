package com.cybenia.tv.vod.lib.model;

/**
 * Playback settings response; the feature switches sit in extend as ints. A home content's play
 * parameter (the child home's first content) is read under the same name: its album, video and
 * picture.
 */
public class PlayParams {

    public int status;
    public String message;
    public int data;
    public Extend extend;
    public String albumId;
    public String videoId;
    public String picUrl;

    public static class Extend {

        public int h265;
        public int https;
        public int dts;
        public int isShowBuyCourse;
        public int adFlag;
        public int resetDecoder;
        public int filterDRM;
        public int huaping;
        /**
         * Only string field here, unlike the int switches beside it.
         */
        public String h265Vers;
    }
}
