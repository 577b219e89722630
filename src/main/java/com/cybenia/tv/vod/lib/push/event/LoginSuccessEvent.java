/*
 * Holds one BaseMessageEntity, which is set after construction through setData.
 */
package com.cybenia.tv.vod.lib.push.event;

import com.cybenia.tv.vod.lib.push.base.BaseMessageEntity;

public class LoginSuccessEvent {
    /**
     * Stays null until setData is called, because no constructor takes it.
     */
    private BaseMessageEntity data;

    public BaseMessageEntity getData() {
        return data;
    }

    public void setData(BaseMessageEntity data) {
        this.data = data;
    }
}
