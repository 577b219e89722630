package com.cybenia.tv.vod.lib.push.event;

/** Posted when a payment finished; type tells which product. */
public class PayEvent {
    public int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
