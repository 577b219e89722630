package com.cybenia.vod.moudle.member_area.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * A membership the user can buy: its commodity id, price in fen, the number of member days it
 * gives, and the price per pay channel (e.g. "coocaa") in fen.
 */
public class UserCommodity implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private int price;
    private int privilege_amount;
    private Map<String, Integer> pay_price;

    public long getId() {
        return id;
    }

    public int getPrice() {
        return price;
    }

    public int getPrivilegeAmount() {
        return privilege_amount;
    }

    public Map<String, Integer> getPayPrice() {
        return pay_price;
    }
}
