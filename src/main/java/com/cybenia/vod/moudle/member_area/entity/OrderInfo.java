package com.cybenia.vod.moudle.member_area.entity;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One order of the user's order list: its number, title, price, status (0 waiting, 1 pay failed,
 * 2 delivery failed, 4 paid), pay method ("ticket" when paid with a film ticket) and when it was
 * created and last updated ("yyyy-MM-dd HH:mm:ss").
 */
public class OrderInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String order_sn;
    private String title;
    private String price;
    private int status;
    private String pay_method;
    private String created_at;
    private String updated_at;

    public long getId() {
        return id;
    }

    public String getOrderSn() {
        return order_sn;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public String getPayMethod() {
        return pay_method;
    }

    public String getCreatedAt() {
        return created_at;
    }

    public String getUpdatedAt() {
        return updated_at;
    }

    /**
     * The update time in milliseconds, or 0 when the order was never updated.
     */
    public long getUpdatedAtMilliseconds() {
        if (updated_at == null || updated_at.length() == 0) {
            return 0;
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(updated_at);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
