/*
 * Carries a full-screen flag, fixed at construction and exposed through isFullScreen.
 */
package com.cybenia.vod.moudle.play.event;

public class PlayFullScreenEvent {
    public PlayFullScreenEvent(boolean fullScreen){
        this.fullScreen = fullScreen;
    }
    private boolean fullScreen;

    public boolean isFullScreen() {
        return fullScreen;
    }
}
