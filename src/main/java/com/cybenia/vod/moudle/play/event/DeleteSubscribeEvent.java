/*
 * Carries a CommonUserCenterSubResponse, stored by the constructor and returned by getSr. There is
 * no setter, so it stays fixed.
 */
package com.cybenia.vod.moudle.play.event;

import com.cybenia.vod.moudle.usercenter.entity.CommonUserCenterSubResponse;

public class DeleteSubscribeEvent {
    private CommonUserCenterSubResponse sr;

    public DeleteSubscribeEvent(CommonUserCenterSubResponse sr){
        this.sr = sr;
    }

    public CommonUserCenterSubResponse getSr() {
        return sr;
    }
}
