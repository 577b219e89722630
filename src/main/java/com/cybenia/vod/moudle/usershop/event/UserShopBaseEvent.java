/*
 * Empty common supertype shared by the user-shop EventBus events.
 */
package com.cybenia.vod.moudle.usershop.event;

public class UserShopBaseEvent {
}
