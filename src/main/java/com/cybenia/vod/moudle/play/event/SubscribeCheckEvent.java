/*
 * Carries a SubscribeCheckRecordRoot, stored by the constructor and returned by getSr, with no
 * setter to change it.
 */
package com.cybenia.vod.moudle.play.event;

import com.cybenia.vod.moudle.usercenter.entity.SubscribeCheckRecordRoot;

public class SubscribeCheckEvent {
    private SubscribeCheckRecordRoot sr;
    public SubscribeCheckEvent(SubscribeCheckRecordRoot sr){
        this.sr = sr;
    }

    public SubscribeCheckRecordRoot getSr() {
        return sr;
    }
}
