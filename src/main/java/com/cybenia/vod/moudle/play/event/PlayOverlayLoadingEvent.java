/*
 * Carries a boolean from the constructor that isShowLoading returns directly, with no way to
 * change it later.
 */
package com.cybenia.vod.moudle.play.event;

public class PlayOverlayLoadingEvent {
    public PlayOverlayLoadingEvent(boolean flag){
        isShowLoading = flag;
    }
    private boolean isShowLoading;

    public boolean isShowLoading() {
        return isShowLoading;
    }
}
