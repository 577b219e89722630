package com.cybenia.vod.moudle.rank;

/**
 * A key pressed on the ranking screen, posted on the EventBus for the ranking page.
 */
public class RankKeyTaskEvent {
    private int key;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }
}
