package com.cybenia.tv.vod.lib.model;

/**
 * Playback settings response; the feature switches sit in extend as ints.
 */
public class PlayParams {

    public int status;
    public String message;
    public int data;
    public Extend extend;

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
