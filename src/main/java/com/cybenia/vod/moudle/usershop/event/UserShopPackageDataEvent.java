/*
 * Data-free signal posted after the package list is stored in UserShopFactory.
 */
package com.cybenia.vod.moudle.usershop.event;

public class UserShopPackageDataEvent extends UserShopBaseEvent {
    public UserShopPackageDataEvent() {

    }
}
