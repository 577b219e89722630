/*
 * Holds one message record as fifteen nullable fields with plain getters and setters and no logic
 * of its own. Callers can fill every field at once through the full constructor, or set fields one
 * by one after the empty or id-only constructor. Nothing is checked or defaulted, so any field
 * left unset stays null.
 */
package com.cybenia.tv.vod.lib.db.greendao;

public class PushMessageData {

    /**
     * A boxed Long, so an object that has no id yet can carry null instead of 0.
     */
    private Long id;
    private Long msgId;
    private Integer aid;
    private Integer vid;
    private String title;
    private String cover;
    private String desc;
    /**
     * expire and date are both Long values with no conversion or comparison here, so their units
     * and meaning are up to the code that sets and reads them.
     */
    private Long expire;
    private Long date;
    private Long reserveLong0;
    private Long reserveLong1;
    private Long reserveLong2;
    private String reserveString0;
    private String reserveString1;
    private String reserveString2;

    /**
     * Leaves every field null; callers fill fields through the setters.
     */
    public PushMessageData() {
    }

    /**
     * Sets only the id; every other field starts as null.
     */
    public PushMessageData(Long id) {
        this.id = id;
    }

    /**
     * Arguments are positional, and several share a type: expire and date are both Long, and the
     * three reserveString values are all String. Passing them in the wrong order still compiles
     * and silently stores values in the wrong fields.
     */
    public PushMessageData(Long id, Long msgId, Integer aid, Integer vid, String title, String cover, String desc, Long expire, Long date, Long reserveLong0, Long reserveLong1, Long reserveLong2, String reserveString0, String reserveString1, String reserveString2) {
        this.id = id;
        this.msgId = msgId;
        this.aid = aid;
        this.vid = vid;
        this.title = title;
        this.cover = cover;
        this.desc = desc;
        this.expire = expire;
        this.date = date;
        this.reserveLong0 = reserveLong0;
        this.reserveLong1 = reserveLong1;
        this.reserveLong2 = reserveLong2;
        this.reserveString0 = reserveString0;
        this.reserveString1 = reserveString1;
        this.reserveString2 = reserveString2;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public Integer getAid() {
        return aid;
    }

    public void setAid(Integer aid) {
        this.aid = aid;
    }

    public Integer getVid() {
        return vid;
    }

    public void setVid(Integer vid) {
        this.vid = vid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Long getExpire() {
        return expire;
    }

    public void setExpire(Long expire) {
        this.expire = expire;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public Long getReserveLong0() {
        return reserveLong0;
    }

    public void setReserveLong0(Long reserveLong0) {
        this.reserveLong0 = reserveLong0;
    }

    public Long getReserveLong1() {
        return reserveLong1;
    }

    public void setReserveLong1(Long reserveLong1) {
        this.reserveLong1 = reserveLong1;
    }

    public Long getReserveLong2() {
        return reserveLong2;
    }

    public void setReserveLong2(Long reserveLong2) {
        this.reserveLong2 = reserveLong2;
    }

    public String getReserveString0() {
        return reserveString0;
    }

    public void setReserveString0(String reserveString0) {
        this.reserveString0 = reserveString0;
    }

    public String getReserveString1() {
        return reserveString1;
    }

    public void setReserveString1(String reserveString1) {
        this.reserveString1 = reserveString1;
    }

    public String getReserveString2() {
        return reserveString2;
    }

    public void setReserveString2(String reserveString2) {
        this.reserveString2 = reserveString2;
    }
}
