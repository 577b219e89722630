/*
 * Pairs one MembershipPackage with the list of products sold under it. The constructor starts with
 * an empty list; addProductList replaces its contents, and the flag read by hasProductData turns
 * true the first time a non-empty list is added.
 */
package com.cybenia.vod.moudle.usershop.entity;

import com.cybenia.vod.moudle.member_area.entity.MembershipPackage;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员套包含产品数据
 */

public class UserShopPackageInfo {

    private MembershipPackage mPackageData;

    private List<ProductInfo> mProductList;
    private boolean hasProductList;


    public UserShopPackageInfo(MembershipPackage data){
        mPackageData = data;
        mProductList = new ArrayList<>();
        hasProductList = false;
    }


    public void addProductList(List<ProductInfo> prod_list){
        // An empty list still clears the products but leaves the flag as it was; a null list makes
        // addAll throw.
        mProductList.clear();
        mProductList.addAll(prod_list);
        if(mProductList.size() != 0){
            hasProductList = true;
        }
    }

    public String getPackage_ID(){
        return mPackageData != null ? mPackageData.getProductID() : null;
    }

    public int getProductCount(){
        return mProductList == null? 0 : mProductList.size();
    }

    public ProductInfo getProductInfo(int index){
        if(mProductList != null && index >= 0 && index < mProductList.size()){
            return mProductList.get(index);
        }
        return null;
    }

    public boolean hasProductData(){
        return hasProductList;
    }

    /**
     * Returns the internal list, not a copy.
     */
    public List<ProductInfo> getProductList(){
        return mProductList;
    }

    public MembershipPackage getPackageData(){
        return mPackageData;
    }

}
