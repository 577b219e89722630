/*
 * Holds a SubscribeAddRecordRoot. The constructor stores it and getSr returns it unchanged, with
 * no setter.
 */
package com.cybenia.vod.moudle.play.event;

import com.cybenia.vod.moudle.usercenter.entity.SubscribeAddRecordRoot;

public class AddSubscribeEvent {
    private SubscribeAddRecordRoot sr;

    public AddSubscribeEvent(SubscribeAddRecordRoot sr){
        this.sr = sr;
    }

    public SubscribeAddRecordRoot getSr() {
        return sr;
    }
}
