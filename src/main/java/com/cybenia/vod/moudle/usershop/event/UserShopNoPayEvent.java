/*
 * Event posted when a payment query shows the order unpaid; carries the order index.
 */
package com.cybenia.vod.moudle.usershop.event;

public class UserShopNoPayEvent extends UserShopBaseEvent {

    private final int order_index;

    public UserShopNoPayEvent(int order_index) {
        this.order_index = order_index;
    }

    public int getOrder_index() {
        return order_index;
    }
}
