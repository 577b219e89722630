/*
 * Read-only result of an order query. It holds paging values, a passport, a total count and a list
 * of OrderInfo entries. Neither class has setters, so the fields get their values from outside
 * these methods, and getters return null or 0 for anything left unset.
 */
package com.cybenia.vod.moudle.usercenter.entity;

import java.util.ArrayList;

public class OrderDetail {
    private String pageID;
    /**
     * pageID and pageSize are kept as strings while totalNum is an int, so callers must parse the
     * paging values before doing arithmetic on them.
     */
    private String pageSize;
    private String passport;
    private int totalNum;
    private ArrayList<OrderInfo> orderDetailList;

    public String getPageID() {
        return pageID;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getPassport() {
        return passport;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public ArrayList<OrderInfo> getOrderDetailList() {
        return orderDetailList;
    }


    /**
     * Static nested class, so an OrderInfo can be created without an OrderDetail. It describes one
     * order through its ids, names, dates, amounts, poster strings and two int codes.
     */
    public static class OrderInfo {
        private String businessID;
        private String businessName;
        private String createDate;
        private String expireDate;
        /**
         * Amounts, prices and the product count are strings here, unlike the integer prices in
         * CommodityModel.
         */
        private String orderAmount;
        private String orderID;
        private String orderQrCodeUrl;
        /**
         * orderStatus and payType are raw ints with no constants defined in this class.
         */
        private int orderStatus;
        private String passport;
        private int payType;
        private String productDesc;
        private String productID;
        private String productName;
        private String productNum;
        private String productPosterL;
        private String productPosterS;
        private String productPrice;

        public String getBusinessID() {
            return businessID;
        }

        public String getBusinessName() {
            return businessName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public String getOrderID() {
            return orderID;
        }

        public String getOrderQrCodeUrl() {
            return orderQrCodeUrl;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getPassport() {
            return passport;
        }

        public int getPayType() {
            return payType;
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

        public String getProductNum() {
            return productNum;
        }

        public String getProductPosterL() {
            return productPosterL;
        }

        public String getProductPosterS() {
            return productPosterS;
        }

        public String getProductPrice() {
            return productPrice;
        }

    }
}
