/*
 * Event posted when a payment query reports order status 3, carrying the query result and the
 * order index decoded from the request ID, both fixed at construction.
 */
package com.cybenia.vod.moudle.usershop.event;

import com.cybenia.vod.moudle.usershop.entity.QueryPaymentResult;

public class UserShopPaySuccessEvent extends UserShopBaseEvent {
    private final int order_index;
    private final QueryPaymentResult mResult;

    public UserShopPaySuccessEvent(QueryPaymentResult result, int order_index) {
        this.order_index = order_index;
        this.mResult = result;
    }

    public int getOrder_index() {
        return order_index;
    }

    public QueryPaymentResult getResult() {
        return mResult;
    }
}
