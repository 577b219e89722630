/*
 * Holds the answer to a payment status query: the order status, the user and VIP types, the
 * membership end time and the business and product IDs.
 */
package com.cybenia.vod.moudle.usershop.entity;

/**
 *查询支付结果返回数据
 */

public class QueryPaymentResult {

    /**
     * Values of orderStatus: a result whose getOrderStatus() returns 3 matches
     * STATUS_PAYMENT_SUCCESS, while 0 means the payment is still in progress.
     */
    public static final int STATUS_PAYMENT_PAYING = 0;
    public static final int STATUS_PAYMENT_FAIL = 1;
    public static final int STATUS_SEND_FAIL= 2;
    public static final int STATUS_PAYMENT_SUCCESS = 3;

    /*
     *订单状态，0-表示支付中，1-表示支付失败，2-表示发货失败，3-表示充值成功
     */
    private int orderStatus;
    /*
     * 用户类型（参照计费常量）
     */
    private int userType;
    /*
     * 会员类型，只有在userType的基础上（视频会员、蓝光会员）才有效
     * 枚举格式为：0,60,65,67
     */
    private int vipType;
    /*
     * 会员到期时间，只有在userType的基础上才有效才有效
     */
    private String endTime;
    /*
     * 业务id，一壶视证合作商编码
     */
    private String businessId;
    /*
     * 产品id，与商户侧保持一致
     */
    private String productId;

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getUserType() {
        return userType;
    }

    public int getVipType() {
        return vipType;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getProductId() {
        return productId;
    }
}
