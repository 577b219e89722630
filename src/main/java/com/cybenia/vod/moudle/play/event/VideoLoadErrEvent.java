/*
 * Carries one int id, set at construction and returned unchanged by getID.
 */
package com.cybenia.vod.moudle.play.event;

public class VideoLoadErrEvent {
    private int id;
    public VideoLoadErrEvent(int id){
        this.id=id;
    }

    public int getID() {
        return id;
    }
}
