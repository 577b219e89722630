/*
 * Carries one integer play mode for local music, fixed at construction.
 */
package com.cybenia.vod.moudle.localplay.event;

public class LocalMusicPlayModeEvent {
    private int playMode;

    public LocalMusicPlayModeEvent(int playMode){
        this.playMode = playMode;
    }

    public int getPlayMode(){
        return playMode;
    }
}
