/*
 * Carries one boolean, fixed at construction and read back through canPlay().
 */
package com.cybenia.vod.moudle.play.event;

public class PlayBlueRayEvent {
    private boolean canPlay;
    public PlayBlueRayEvent(boolean canPlay){
        this.canPlay = canPlay;
    }

    public boolean canPlay() {
        return canPlay;
    }
}
