package com.cybenia.vod.moudle.member_area.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of the user's orders and how many orders there are in all.
 */
public class UserOrdersInfoData implements Serializable {
    private static final long serialVersionUID = 1L;

    private int total;
    private ArrayList<OrderInfo> content;

    public int getTotal() {
        return total;
    }

    public ArrayList<OrderInfo> getContent() {
        return content;
    }
}
