/*
 * Carries one episode play order as an int, stored as given without validation.
 */
package com.cybenia.vod.moudle.play.event;

public class EpisodePlayEvent {
    public EpisodePlayEvent(int playOrder) {
        this.playOrder = playOrder;
    }

    private int playOrder;

    public int getPlayOrder() {
        return playOrder;
    }
}
