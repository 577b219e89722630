/*
 * Defines a fixed catalogue of membership products as static ProductInfo objects and a list that
 * finds them by position. Each Product enum constant carries the index used for that lookup, so
 * getProductInfo(Product) just forwards its pro_ID to the int overload.
 */
package com.cybenia.vod.moudle.usershop.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有产品列表
 */

public class ProductFactory {

    public enum Product{
        VIDEO_MENBER_30(0),
        VIDEO_MENBER_90(1),
        VIDEO_MENBER_180(2),
        VIDEO_MENBER_360(3),
        BULE_MENBER_30(4),
        BULE_MENBER_90(5),
        BULE_MENBER_180(6),
        BULE_MENBER_360(7);

        public int pro_ID;
        Product(int ID){
            pro_ID = ID;
        }
    }

    /**
     * Each field is a separate ProductInfo instance even though all are built with the same
     * business and product IDs.
     */
    public static ProductInfo VIDEO_MENBER_30 = new ProductInfo("101","68");//假数据
    public static ProductInfo VIDEO_MENBER_90 = new ProductInfo("101","68");//假数据
    public static ProductInfo VIDEO_MENBER_180 = new ProductInfo("101","68");//假数据
    public static ProductInfo VIDEO_MENBER_360 = new ProductInfo("101","68");//假数据

    public static ProductInfo BULE_MENBER_30 = new ProductInfo("101","68");//假数据
    public static ProductInfo BULE_MENBER_90 = new ProductInfo("101","68");//假数据
    public static ProductInfo BULE_MENBER_180 = new ProductInfo("101","68");//假数据
    public static ProductInfo BULE_MENBER_360 = new ProductInfo("101","68");//假数据

    private static List<ProductInfo> mProductList;
    static{
        if(mProductList == null){
            mProductList = new ArrayList<>();
        }
        mProductList.add(VIDEO_MENBER_30);
        mProductList.add(VIDEO_MENBER_90);
        mProductList.add(VIDEO_MENBER_180);
        mProductList.add(VIDEO_MENBER_360);
    }

    public static List<ProductInfo> getProductList(){
        return mProductList;
    }

    public static ProductInfo getProductInfo(Product prod){
        return getProductInfo(prod.pro_ID);
    }

    public static ProductInfo getProductInfo(int ID){
        // Example: VIDEO_MENBER_90 has pro_ID 1 and yields the list's second entry; -1 or any ID
        // at or past the list size yields null.
        if(mProductList != null && ID >= 0 && ID < mProductList.size()){
            return mProductList.get(ID);
        }
        return null;
    }
}
