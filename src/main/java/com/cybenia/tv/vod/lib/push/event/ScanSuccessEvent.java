package com.cybenia.tv.vod.lib.push.event;

/** Posted when a QR code scan logged the user in; type tells which screen asked. */
public class ScanSuccessEvent {
    public int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
