/*
 * Keeps one process-wide table of orders, each pairing a payment code with its ProductInfo, keyed
 * by an int ID that callers supply. getInstance creates the sole instance on its first call;
 * orders are then added, looked up by ID, counted and cleared through that instance.
 */
package com.cybenia.vod.moudle.usershop.entity;

import android.util.SparseArray;

/**
 * 订单列表单例管理类
 */

public class PayQueryFactory {
    public static PayQueryFactory mInstance;
    private SparseArray< OrderInfo > OrderList = new SparseArray<>();

    public static PayQueryFactory getInstance(){
        if(mInstance == null){
            mInstance = new PayQueryFactory();
        }
        return  mInstance;
    }

    private PayQueryFactory(){

    }

    public OrderInfo getOrderInfo(int order_index){
        if(OrderList != null){
            // An ID with no entry falls through to the null return below.
            if(OrderList.indexOfKey(order_index) >= 0){
                return OrderList.get(order_index);
            }
        }
        return null;
    }

    public void clearList(){
        if(OrderList != null) {
            OrderList.clear();
        }
    }

    public int getOrderCount(){
        return OrderList == null? 0 : OrderList.size();
    }

    public void addOrder(OrderInfo order,int ID){
        if(OrderList == null){
            OrderList =  new SparseArray<>();
        }
        // append is quickest when IDs arrive in rising order; adding an ID that is already present
        // overwrites the earlier order.
        OrderList.append(ID,order);
    }

    public static class  OrderInfo{
        private String PaymentCode;
        private ProductInfo Product;

        public OrderInfo(String code,ProductInfo info){
            PaymentCode = code;
            Product = info;
        }

        public String getPaymentCode() {
            return PaymentCode;
        }

        public ProductInfo getProduct() {
            return Product;
        }
    }

}
