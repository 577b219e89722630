package com.cybenia.vod.moudle.member_area.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * A commodity offered on a video's detail page (buy_type 2 the film itself, 3 a membership of
 * privilege_amount days): its id, price in fen and price per pay channel in fen.
 */
public class CommodityCate implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private int price;
    private int privilege_amount;
    private int buy_type;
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

    public int getBuy_type() {
        return buy_type;
    }

    public Map<String, Integer> getPay_price() {
        return pay_price;
    }
}
