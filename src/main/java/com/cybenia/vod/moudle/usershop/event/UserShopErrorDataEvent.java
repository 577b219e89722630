/*
 * Data-free event posted when the user's package expiry request fails.
 */
package com.cybenia.vod.moudle.usershop.event;

public class UserShopErrorDataEvent extends UserShopBaseEvent {
}
