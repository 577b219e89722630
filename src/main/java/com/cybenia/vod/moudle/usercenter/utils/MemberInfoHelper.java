/*
 * Holds membership products from a UserCommodity list, keyed by privilege amount, and derives
 * prices from the 30, 90 and 365 entries. sync clears the map, refills it and recomputes the
 * derived prices; the getters return whatever the last sync left. Before any sync, the lookup
 * getters return -1 and the pay getters return 0.
 */
package com.cybenia.vod.moudle.usercenter.utils;

import android.util.Log;

import com.cybenia.vod.moudle.member_area.entity.UserCommodity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberInfoHelper {

    /**
     * Lazily created in the synchronized getInfo, so concurrent first calls share one instance.
     */
    private static MemberInfoHelper INFO = null;
    private static final String TAG = "MemberInfo";
    /**
     * Map keys matching the privilege amounts that sync checks: 30, 90 and 365.
     */
    private static final Integer MONTH_AMOUNT = 30;
    private static final Integer THREE_MONTH_AMOUNT = 90;
    private static final Integer YEAR_AMOUNT = 365;
    /**
     * -1 until a sync sees an entry with amount 365.
     */
    private int mMinPricePerMonth = -1;
    /**
     * Keyed by privilege amount; when two entries share an amount, the later one in the list
     * replaces the earlier one.
     */
    private Map<Integer, UserCommodity> PrivilegeMap = new HashMap<>();
    /**
     * Derived prices set by sync; 0.0 until an entry with the matching amount and a pay-price
     * value is seen.
     */
    private double coocaaPriceperMonth;
    private double coocaathreeMonth;
    private double coocaaPriceYear;

    private MemberInfoHelper() {
    }

    public static synchronized MemberInfoHelper getInfo() {
        if (INFO == null)
            INFO = new MemberInfoHelper();
        return INFO;
    }

    public synchronized void sync(List<UserCommodity> list) {
        // A null or empty list leaves all earlier data as it was. Otherwise the map is cleared,
        // but the derived prices are not, so an amount missing from the new list keeps its old
        // price.
        if (list == null || list.size() <= 0) return;
        Log.d("JASON", "Sync member infor!!!");
        PrivilegeMap.clear();
        for (UserCommodity infor : list) {
            PrivilegeMap.put(infor.getPrivilegeAmount(), infor);
            if (infor.getPrivilegeAmount() == 365) {
                // Integer division: a yearly price of 24000 gives 2000, and a price of 100 gives
                // 8.
                mMinPricePerMonth = infor.getPrice() / 12;
                Log.d("JASON", "Min price:" + mMinPricePerMonth);
                Map payPrice = infor.getPayPrice();
                try {
                    // The Integer stored under this pay-price key is divided by 100 in int
                    // arithmetic before widening, so 2999 becomes 29.0. A null map or value throws
                    // NullPointerException, which is caught, leaving the previous value.
                    coocaaPriceYear = ((Integer) payPrice.get("coocaa")).intValue() / 100;
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            if (infor.getPrivilegeAmount() == 30) {
                Map payPrice = infor.getPayPrice();
                try {
                    coocaaPriceperMonth = ((Integer) payPrice.get("coocaa")).intValue() / 100;
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            if (infor.getPrivilegeAmount() == 90) {
                Map payPrice = infor.getPayPrice();
                try {
                    coocaathreeMonth = ((Integer) payPrice.get("coocaa")).intValue() / 100;
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    public int getMinPricePerMonth() {
        return mMinPricePerMonth;
    }

    /**
     * Returns the price of the amount-30 entry, or -1 when the map is empty or has no such entry.
     */
    public int getPricePerMonth() {
        int price = -1;
        if (PrivilegeMap == null || PrivilegeMap.size() <= 0) return price;
        UserCommodity tmp = PrivilegeMap.get(MONTH_AMOUNT);
        return tmp != null ? tmp.getPrice() : price;
    }

    /**
     * Each product-id getter returns the matching entry's id, or -1 when the map is empty or lacks
     * that amount.
     */
    public long getCidPerMonth() {
        long cid = -1;
        if (PrivilegeMap == null || PrivilegeMap.size() <= 0) return cid;
        UserCommodity tmp = PrivilegeMap.get(MONTH_AMOUNT);
        return tmp != null ? tmp.getId() : cid;
    }

    public long getCidThreeMonth() {
        long cid = -1;
        if (PrivilegeMap == null || PrivilegeMap.size() <= 0) return cid;
        UserCommodity tmp = PrivilegeMap.get(THREE_MONTH_AMOUNT);
        return tmp != null ? tmp.getId() : cid;
    }

    public long getCidYear() {
        long cid = -1;
        if (PrivilegeMap == null || PrivilegeMap.size() <= 0) return cid;
        UserCommodity tmp = PrivilegeMap.get(YEAR_AMOUNT);
        return tmp != null ? tmp.getId() : cid;
    }

    public double getCoocaaPayPerMonth() {
        return coocaaPriceperMonth;
    }

    public double getCoocaathreeMonth() {
        return coocaathreeMonth;
    }

    public double getCoocaaPriceYear() {
        return coocaaPriceYear;
    }
}
