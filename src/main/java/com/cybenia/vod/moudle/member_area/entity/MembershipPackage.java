package com.cybenia.vod.moudle.member_area.entity;

import java.io.Serializable;

/**
 * A membership package of the VIP shop: its product id, name, description, price text and poster.
 */
public class MembershipPackage implements Serializable {
    private static final long serialVersionUID = 1L;

    private String productID;
    private String productName;
    private String productDesc;
    private String productPrice;
    private String packagePosterUrl;

    public String getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getPackagePosterUrl() {
        return packagePosterUrl;
    }
}
