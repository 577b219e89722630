/*
 * Holds one membership package, with its ID, name, poster, video link, background image and
 * description, together with the list of products the package contains. Every field is read
 * through getters only, and nothing in the class assigns them.
 */
package com.cybenia.vod.moudle.usershop.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一壶视证商户编号对应的产品列表数据
 */

public class ProductListData implements Serializable {

    private static final long serialVersionUID = 7146797239470416627L;
    /**
     * 会员套餐ID
     */
    private String packageID;
    /**
     * 会员套餐名称
     */
    private String packageName;
    /**
     * 会员套餐海报
     */
    private String packagePosterUrl;
    /**
     * 会员套餐对应的视频链接
     */
    private String packageVideoUrl;
    /**
     * 会员套餐背景动态图
     */
    private String packageBackgroundUrl;
    /**
     * 会员套餐介绍
     */
    private String packageDesc;
    /**
     * 会员套餐内商品信息，是个数据列表
     */
    private List< ProductInfo> packageProductList;

    public String getPackageID() {
        return packageID;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackagePosterUrl() {
        return packagePosterUrl;
    }

    public String getPackageVideoUrl() {
        return packageVideoUrl;
    }

    /**
     * Returns the internal product list itself, or null if none was set, so changes made by
     * callers show up here too.
     */
    public List<ProductInfo> getProductList() {
        return packageProductList;
    }

    public String getPackageBackgroundUrl() {
        return packageBackgroundUrl;
    }

    public String getPackageDesc() {
        return packageDesc;
    }
}
