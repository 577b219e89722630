/*
 * Carries no data; HasLoginFragment posts one on EventBus after a successful payment.
 */
package com.cybenia.vod.moudle.usercenter.event;

public class PaySuccessEvent {
    //支付成功通知事件
}
