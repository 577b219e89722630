/*
 * Keeps one shared registry of membership packages: a map from package ID to UserShopPackageInfo,
 * and a second map from display order to package ID. addPackage fills both maps, the lookup
 * methods read them, and clearData empties them and resets the loaded flag.
 */
package com.cybenia.vod.moudle.usershop.entity;

import android.util.SparseArray;
import android.util.SparseIntArray;

/**
 * 会员专区套餐数据管理单例
 */

public class UserShopFactory {

    public static final int VIP_PACKAGE_ID = 1;
    public static final int BLUE_RAY_PACKAGE_ID = 2;

    private SparseArray<UserShopPackageInfo> mPackageList;
    private SparseIntArray mPackageOrder;

    private boolean hasLoadData = false;

    public boolean isHasLoadData() {
        return hasLoadData;
    }

    public void setHasLoadData(boolean hasLoadData) {
        this.hasLoadData = hasLoadData;
    }

    /**
     * The instance is built when StaticHolder is first loaded, which the JVM does once, on the
     * first call here.
     */
    public static  UserShopFactory getInstance(){
        return StaticHolder.instance;
    }

    static class StaticHolder{
        static UserShopFactory instance = new UserShopFactory();
    }

    public UserShopPackageInfo getPackageInfoByID(int ID){
        return mPackageList != null ? mPackageList.get(ID) :null;
    }

    public int getPackageIndexByID(int ID){
        return mPackageOrder != null ? mPackageOrder.indexOfValue(ID) : -1;
    }

    /**
     * Looks up by order key, not by position; SparseIntArray.get gives 0 for a key with no entry.
     */
    public int getPackageKey(int index){
        return mPackageOrder != null ? mPackageOrder.get(index) : -1;
    }

    public int getPackageCount(){
        return mPackageList == null ? 0 : mPackageList.size();
    }

    public void addPackage(UserShopPackageInfo pack_info,int packageOrder){
        if(mPackageList == null){
            mPackageList = new SparseArray<>();
        }
        // Integer.parseInt throws NumberFormatException when the package ID is null or not
        // numeric. Example: adding ID "2" at order 0, then ID "1" at order 1, gives
        // getPackageKey(0) = 2 and getPackageIndexByID(1) = 1.
        mPackageList.append(Integer.parseInt(pack_info.getPackage_ID()),pack_info);
        if(mPackageOrder == null){
            mPackageOrder = new SparseIntArray();
        }
        mPackageOrder.append(packageOrder,Integer.parseInt(pack_info.getPackage_ID()));
    }

    public void clearData(){
        hasLoadData = false;
        if(mPackageList != null) {
            mPackageList.clear();
            mPackageList = null;
        }
        if(mPackageOrder != null) {
            mPackageOrder.clear();
            mPackageOrder = null;
        }
    }
}
