package com.cybenia.vod.moudle.usercenter.activity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * What LoginPayActivity was opened to sell: the pay type (1 single video, 2 package, 3 film,
 * 4 film with ticket), the commodity id and name, the price, and the album and video it is for.
 */
public class PayInfoForUi {
    private final int type;
    private final String cid;
    private final String name;
    private final int price;
    private final long aid;
    private final long vid;

    public PayInfoForUi(int type, String cid, String name, int price, long aid, long vid) {
        this.type = type;
        this.cid = cid;
        this.name = name;
        this.price = price;
        this.aid = aid;
        this.vid = vid;
    }

    public int getType() {
        return type;
    }

    public int getPrice() {
        return price;
    }

    public long getAid() {
        return aid;
    }

    public long getVid() {
        return vid;
    }

    /**
     * The memo a pay QR code carries: the video and album paid for, as URL-encoded JSON.
     */
    public String getMemo() {
        String memo = "{\"vid\":\"" + vid + "\",\"aid\":\"" + aid + "\"}";
        try {
            return URLEncoder.encode(memo, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return memo;
        }
    }
}
