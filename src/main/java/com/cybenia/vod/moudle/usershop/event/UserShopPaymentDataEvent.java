/*
 * Event carrying the payment information fetched for one product; getOrder_index returns the
 * product index passed to the constructor, decoded from the request ID.
 */
package com.cybenia.vod.moudle.usershop.event;

import com.cybenia.vod.moudle.usershop.entity.PayInformationData;

public class UserShopPaymentDataEvent extends UserShopBaseEvent {

    private final int product_index;
    private final PayInformationData mResult;

    public UserShopPaymentDataEvent(PayInformationData result, int product_index) {
        this.product_index = product_index;
        this.mResult = result;
    }

    public int getOrder_index() {
        return product_index;
    }

    public PayInformationData getResult() {
        return mResult;
    }
}
