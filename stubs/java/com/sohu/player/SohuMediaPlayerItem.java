/*
 * Stand-in for the player SDK's play item (the SDK's own class is not in the tree): what the app
 * hands the player to open, with the fields its callers set and read.
 */
package com.sohu.player;

public class SohuMediaPlayerItem {
    public String path;
    public int startPos;
    public int duration;
    public int defType;
    public int decodeType;
    /** 1 asks the player to start its local cache server; the player stores the result here. */
    public int isStartServer;
    /** Non-zero when the player's view lies over another one (TeaPlayerManager moves it then). */
    public int isOverlap;
    public boolean isForHuYou;
    public boolean isLiveMedia;
    public boolean is360Vr;
    public int isDRM;
    public String m3u8Key;
    public String vid;
    public String site;
    public String idOther;
}
