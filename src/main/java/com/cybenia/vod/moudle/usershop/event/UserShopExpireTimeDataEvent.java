/*
 * Immutable event carrying the UserExpireTime that the loader posts after a successful user
 * package expiry request.
 */
package com.cybenia.vod.moudle.usershop.event;

import com.cybenia.vod.moudle.usershop.entity.UserExpireTime;

public class UserShopExpireTimeDataEvent extends UserShopBaseEvent {
    private final UserExpireTime mResult;

    public UserShopExpireTimeDataEvent(UserExpireTime result) {
        this.mResult = result;
    }

    public UserExpireTime getResult() {
        return mResult;
    }
}
