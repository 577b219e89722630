/*
 * Serializable holder with public fields and no methods, so callers read and write position, ids,
 * definition, source and state directly.
 */
package com.cybenia.vod.moudle.play.entity;

import java.io.Serializable;


public class VideoDetailEntity implements Serializable{

    private static final long serialVersionUID = -7900588918990486025L;

    public static final int PLAY_DEFAULT = 0;

    public static final int PLAY_IMMEDIATELY = 1;

    public static final int PLAY_EPISODE = 2;

    public static final int PLAY_DEFINITION = 3;

    public static final int PLAY_OFFLINE = 4;
    public long position;

    public long sid;

    public int definition;


    public int cid = 0;


    public long vid;

    public int catecode = 0;


    /**
     * Starts as the text "0" rather than null.
     */
    public String source = "0";

    public int state = 0;
}
