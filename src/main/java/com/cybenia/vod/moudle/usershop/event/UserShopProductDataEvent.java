/*
 * Event posted after a product list is attached to a package, carrying the index the list was
 * requested with.
 */
package com.cybenia.vod.moudle.usershop.event;

public class UserShopProductDataEvent extends UserShopBaseEvent {
    private final int product_index;

    public UserShopProductDataEvent(int product_index) {
        this.product_index = product_index;
    }

    public int getProduct_index() {
        return product_index;
    }
}
