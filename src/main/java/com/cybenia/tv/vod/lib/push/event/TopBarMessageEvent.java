/*
 * Holds one PushMessageData record that stays null until setPushMessageData is called, because
 * only the default constructor exists.
 */
package com.cybenia.tv.vod.lib.push.event;

import com.cybenia.tv.vod.lib.db.greendao.PushMessageData;

public class TopBarMessageEvent {
    private PushMessageData pushMessageData;

    public PushMessageData getPushMessageData() {
        return pushMessageData;
    }

    public void setPushMessageData(PushMessageData pushMessageData) {
        this.pushMessageData = pushMessageData;
    }
}
