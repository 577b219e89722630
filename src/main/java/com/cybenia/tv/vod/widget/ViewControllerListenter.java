/*
 * Callback interface with two playback commands: stop and start.
 */
package com.cybenia.tv.vod.widget;

public interface ViewControllerListenter {
    void stopPlay();
    void startPlay();
}
