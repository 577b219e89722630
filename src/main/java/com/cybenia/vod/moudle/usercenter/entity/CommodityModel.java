/*
 * Describes one purchasable item with integer prices, a privilege amount, a platform, a buy type
 * and the payment methods it accepts. The getPrice* methods turn the integer price into floats
 * with BigDecimal, each with its own divisor and rounding. The Parcel constructor refills every
 * field in a fixed order, and the support* methods test pay_method for one of the method
 * constants.
 */
package com.cybenia.vod.moudle.usercenter.entity;

import android.os.Parcel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class CommodityModel implements Serializable {

    /**
     * Strings that supportAliPayMethod and supportWeixinPayMethod look for in pay_method.
     * PAY_METHOD_TOKEN is not checked by any method in this class.
     */
    public static final String PAY_METHOD_ALI = "alipay_sdk";
    public static final String PAY_METHOD_WEIXIN = "wechat_sdk";
    public static final String PAY_METHOD_TOKEN = "f_coin";

    public long       id;
    public String     name;
    public String     description;
    // 单位为分
    public int        price;
    // 单位为分
    public int        oriPrice;
    /**
     * Private, unlike the other data fields, so it is reached only through the final getter and
     * setter below.
     */
    private int       privilegeId;
    public int        privilegeAmount;
    public int        plat;
    public ArrayList<String>     pay_method;
    public HashMap<String, Integer> pay_price;
    public int        buy_type;

    public final int getPrivilegeId() {
        return privilegeId;
    }

    public final void setPrivilegeId(int privilegeId) {
        this.privilegeId = privilegeId;
    }

    // Price per whole 30-day period, in units of 100 price units
    public float getPriceF(){
        // getPrivilegeAmount() / 30 is integer division done before the result is widened to
        // float. For example, 90 gives 3, 45 gives 1, and any amount under 30 gives 0.
        float mMonth = getPrivilegeAmount() / 30;
        // A quotient of 0 would make the divide below throw ArithmeticException, so it is replaced
        // with 1 and the whole price is used.
        if(mMonth == 0){
            mMonth = (float)1.00;
        }
        BigDecimal priceBigdecimal = new BigDecimal(getPrice());
        BigDecimal mMonthBigdecimal = new BigDecimal(mMonth);
        // Worked example: price 2500 with amount 90 gives a divisor of 3, so 2500 / 3 truncates to
        // 833.3333333333 at 10 places. The next step divides by 100 and rounds down to 8.3. With
        // amount 20 the divisor becomes 1, and the result is 25.0.
        BigDecimal mPriceBigdecimal = priceBigdecimal.divide(mMonthBigdecimal,10,BigDecimal.ROUND_DOWN);
        BigDecimal priceF = mPriceBigdecimal.divide(new BigDecimal(100),1,BigDecimal.ROUND_DOWN);
        return  priceF.floatValue();
    }

    /**
     * Divides price by 100 and rounds down to one decimal, so 1999 gives 19.9. It returns a float,
     * not a string.
     */
    public float getPriceStr(){
        BigDecimal priceBigdecimal = new BigDecimal(getPrice());
        BigDecimal priceF = priceBigdecimal.divide(new BigDecimal(100),1,BigDecimal.ROUND_DOWN);
        return  priceF.floatValue();
    }

    /**
     * Same division as getPriceStr but rounded half-up, so 1999 gives 20.0 and 1949 gives 19.5.
     */
    public float getPriceY() {
        BigDecimal priceBigdecimal = new BigDecimal(getPrice());
        BigDecimal priceSingle = priceBigdecimal.divide(new BigDecimal(100),1,BigDecimal.ROUND_HALF_UP);
        return priceSingle.floatValue();
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public final int getPrivilegeAmount() {
        return privilegeAmount;
    }

    public final void setPrivilegeAmount(int privilegeAmount) {
        this.privilegeAmount = privilegeAmount;
    }

    public ArrayList<String> getPay_method() {
        return pay_method;
    }

    public void setPay_method(ArrayList<String> pay_method) {
        this.pay_method = pay_method;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public HashMap<String, Integer> getPay_price() {
        return pay_price;
    }

    public void setPay_price(HashMap<String, Integer> pay_price) {
        this.pay_price = pay_price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOriPrice() {
        return oriPrice;
    }

    /**
     * Applies the getPriceY rounding to oriPrice, so 3050 gives 30.5.
     */
    public float getOriPriceSingle() {
        BigDecimal priceBigdecimal = new BigDecimal(getOriPrice());
        BigDecimal priceSingle = priceBigdecimal.divide(new BigDecimal(100),1,BigDecimal.ROUND_HALF_UP);
        return  priceSingle.floatValue();
    }

    public void setOriPrice(int oriPrice) {
        this.oriPrice = oriPrice;
    }

    public int getPlat() {
        return plat;
    }

    public void setPlat(int plat) {
        this.plat = plat;
    }

    public int getBuy_type() {
        return buy_type;
    }

    public void setBuy_type(int buy_type) {
        this.buy_type = buy_type;
    }

    public CommodityModel() {
    }

    /**
     * Reads the fields in a fixed order: id, name, description, price, oriPrice, the method list,
     * the price map, privilegeAmount, privilegeId, plat, buy_type. Any Parcel given to this
     * constructor must have been written in exactly that order, or the values land in the wrong
     * fields.
     */
    public CommodityModel(Parcel source) {
        this.id = source.readLong();
        this.name = source.readString();
        this.description = source.readString();
        this.price = source.readInt();
        this.oriPrice = source.readInt();
        this.pay_method = new ArrayList<String>();
        source.readList(this.pay_method, ClassLoader.getSystemClassLoader());
        this.pay_price = new HashMap<String, Integer>();
        source.readMap(this.pay_price, ClassLoader.getSystemClassLoader());
        this.privilegeAmount = source.readInt();
        this.privilegeId = source.readInt();
        this.plat = source.readInt();
        this.buy_type = source.readInt();
    }

    /**
     * Returns false when pay_method is null or empty, so a missing list means the method is not
     * supported.
     */
    public boolean supportWeixinPayMethod() {
        return pay_method != null && !pay_method.isEmpty() && pay_method.contains(PAY_METHOD_WEIXIN);
    }

    public boolean supportAliPayMethod() {
        return pay_method != null && !pay_method.isEmpty() && pay_method.contains(PAY_METHOD_ALI);
    }

}
