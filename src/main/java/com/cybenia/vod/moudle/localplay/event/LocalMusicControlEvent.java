/*
 * Carries a single integer music control code, such as those posted by the controller's buttons.
 */
package com.cybenia.vod.moudle.localplay.event;

public class LocalMusicControlEvent {
    private int state;

    public LocalMusicControlEvent(int state){
        this.state = state;
    }

    public int getState(){
        return state;
    }
}
