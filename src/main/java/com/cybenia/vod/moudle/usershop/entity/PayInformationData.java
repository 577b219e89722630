/*
 * Carries the details of one product purchase: product identity, images and unit price, the buyer
 * account, quantity, a payment remark string, two QR code addresses and the business ID and name.
 * Fields have package access, so classes in this package can set them directly, while other code
 * only reads them through the getters.
 */
package com.cybenia.vod.moudle.usershop.entity;

import java.io.Serializable;

/**
 * 产品数据
 */

public class PayInformationData implements Serializable {

    private static final long serialVersionUID = 3594382720867411225L;
    /**
     * 产品ID
     */
    String productID;
    /**
     * 产品名称
     */
    String productName;
    /**
     * 产品小图
     */
    String productPosterS;
    /**
     * 产品大图
     */
    String productPosterL;
    /**
     * 产品单价，单位为分
     */
    String productPrice;
    /**
     * 圈圈账号
     */
    String passport;
    /**
     * 产品购买数量
     */
    int productNum;
    /**
     * 备注，包括一壶视证商户号，订单金额，选择的会员产品信息，购买的会员时长等
     */
    String paymentCode;
    /**
     * 产品描述
     */
    String productDesc;
    /**
     * 生成二维码
     */
    String zfbQrCodeUrl;
    String wxQrCodeUrl;

    String businessID;

    String businessName;

    /**
     * Static accessor for the serialization version constant; it does not depend on any instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getBusinessID() {
        return businessID;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getPassport() {
        return passport;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Primitive int, so it reads 0 until a value is assigned.
     */
    public int getProductNum() {
        return productNum;
    }

    public String getProductPosterL() {
        return productPosterL;
    }

    public String getProductPosterS() {
        return productPosterS;
    }

    /**
     * Price text in fen, hundredths of a yuan, so 100 means one yuan; callers must parse the
     * string themselves.
     */
    public String getProductPrice() {
        return productPrice;
    }

    public String getWxQrCodeUrl() {
        return wxQrCodeUrl;
    }

    public String getZfbQrCodeUrl() {
        return zfbQrCodeUrl;
    }
}
