/*
 * Describes one purchasable product: its business and product IDs, fixed by the constructor, plus
 * name, description, poster addresses and price.
 */
package com.cybenia.vod.moudle.usershop.entity;

import java.io.Serializable;

/**
 * 产品信息数据
 */

public class ProductInfo implements Serializable {

    private String productID;
    private String businessID;
    private String productName;
    private String productDesc;
    private String productPosterL;
    private String productPosterS;
    private String productPrice;//单位分

    /**
     * Argument order is business ID first, then product ID.
     */
    public ProductInfo(String BID, String PID){
        businessID = BID;
        productID = PID;
    }

    public String getBusinessID() {
        return businessID;
    }

    public String getProductID() {
        return productID;
    }

    public String getProductName(){
        return productName;
    }

    public void setProductName(String name){
        productName = name;
    }

    public String getProductDesc() {
        // Falls back to a fixed default text while no description has been set.
        return productDesc == null? "影视会员" : productDesc;
    }

    /**
     * Price text in fen, hundredths of a yuan.
     */
    public String getProductPrice() {
        return productPrice;
    }

    public String getProductPosterL() {
        return productPosterL;
    }

    public String getProductPosterS() {
        return productPosterS;
    }

}
