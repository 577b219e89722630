/*
 * Holds one log event as plain fields with getters and setters, and turns it into a JSONObject.
 * toJSON is the only logic. It returns null unless msg, mdu and a non-zero time are all set. It
 * always writes those three, adds each other string field only when non-empty, and nests the five
 * memo fields under one memo object. id and type are stored on the object but never written to the
 * JSON.
 */
package com.cybenia.tv.vod.lib.db.greendao;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/*字段尽量用字符串，为空的字段在toJSON中被过滤*/

public class LogEvent {
    /**
     * Record key; toJSON does not output it.
     */
    private Long id;
    private Integer type; //日志类型

    /* 应用日志参数名 */
    private String msg;
    private String mdu;
    private String pg;
    private String scn;
    private String idx;
    private String vid;

    /* 其它参数名 */
    private String site;
    private String datatype;
    private String playlistid;
    private String catecode;
    /**
     * memo1 to memo5 never appear at the top level; toJSON nests the non-empty ones under memo.
     */
    private String memo1;
    private String memo2;
    private String memo3;
    private String memo4;
    private String memo5;

    /**
     * Boxed Long: toJSON treats a null time like 0 and returns null.
     */
    private Long time;

    /**
     * Leaves every field null, so toJSON returns null until msg, mdu and time are set.
     */
    public LogEvent() {

    }

    /**
     * Assigns every argument as passed, nulls included; many adjacent parameters are Strings in
     * field order, so swapping two of them still compiles.
     */
    public LogEvent(Long id, Integer type, String msg, String mdu, String pg,
                    String scn, String idx, String vid, String site, String datatype,
                    String playlistid, String catecode, String memo1, String memo2,
                    String memo3, String memo4, String memo5, Long time
    ) {
        this.id = id;
        this.type = type;
        this.msg = msg;
        this.mdu = mdu;
        this.pg = pg;
        this.scn = scn;
        this.idx = idx;
        this.vid = vid;
        this.site = site;
        this.datatype = datatype;
        this.playlistid = playlistid;
        this.catecode = catecode;
        this.memo1 = memo1;
        this.memo2 = memo2;
        this.memo3 = memo3;
        this.memo4 = memo4;
        this.memo5 = memo5;
        this.time = time;
    }

    /**
     * Sets only id, so toJSON on such an object returns null until the required fields are set.
     */
    public LogEvent(Long id) {
        this.id = id;
    }

    public String getCatecode() {
        return this.catecode;
    }

    public String getDatatype() {
        return this.datatype;
    }

    public Long getId() {
        return id;
    }

    public String getIdx() {
        return this.idx;
    }

    public String getMdu() {
        return this.mdu;
    }

    public String getMemo1() {
        return this.memo1;
    }

    public String getMemo2() {
        return this.memo2;
    }

    public String getMemo3() {
        return this.memo3;
    }

    public String getMemo4() {
        return this.memo4;
    }

    public String getMemo5() {
        return this.memo5;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getPg() {
        return this.pg;
    }

    public String getPlaylistid() {
        return this.playlistid;
    }

    public String getScn() {
        return this.scn;
    }

    public String getSite() {
        return this.site;
    }

    public Long getTime() {
        return this.time;
    }

    public Integer getType() {
        return this.type;
    }

    public String getVid() {
        return this.vid;
    }

    public void setCatecode(String catecode) {
        this.catecode = catecode;
    }

    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIdx(String idx) {
        this.idx = idx;
    }

    public void setMdu(String mdu) {
        this.mdu = mdu;
    }

    public void setMemo1(String memo1) {
        this.memo1 = memo1;
    }

    public void setMemo2(String memo2) {
        this.memo2 = memo2;
    }

    public void setMemo3(String memo3) {
        this.memo3 = memo3;
    }

    public void setMemo4(String memo4) {
        this.memo4 = memo4;
    }

    public void setMemo5(String memo5) {
        this.memo5 = memo5;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPg(String pg) {
        this.pg = pg;
    }

    public void setPlaylistid(String playlistid) {
        this.playlistid = playlistid;
    }

    public void setScn(String scn) {
        this.scn = scn;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public JSONObject toJSON() {
        //判断必填字段msg mdu time是否为空
        if (TextUtils.isEmpty(this.getMsg()) || this.getTime() == null || this.getTime() == 0 || TextUtils.isEmpty(this.getMdu())) {
            return null;
        }
        // The three required keys go in first; time is stored as a number, not a string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msg", this.getMsg());
            jsonObject.put("mdu", this.getMdu());
            jsonObject.put("time", this.getTime());

            // Each optional field is added only when neither null nor "", so a field set to "" is
            // left out just like an unset one.
            if (!TextUtils.isEmpty(this.getPg())) {
                jsonObject.put("pg", this.getPg());
            }

            if (!TextUtils.isEmpty(this.getScn())) {
                jsonObject.put("scn", this.getScn());
            }

            if (!TextUtils.isEmpty(this.getIdx())) {
                jsonObject.put("idx", this.getIdx());
            }

            if (!TextUtils.isEmpty(this.getVid())) {
                jsonObject.put("vid", this.getVid());
            }

            if (!TextUtils.isEmpty(this.getSite())) {
                jsonObject.put("site", this.getSite());
            }

            if (!TextUtils.isEmpty(this.getDatatype())) {
                jsonObject.put("datatype", this.getDatatype());
            }

            if (!TextUtils.isEmpty(this.getPlaylistid())) {
                jsonObject.put("playlistid", this.getPlaylistid());
            }

            if (!TextUtils.isEmpty(this.getCatecode())) {
                jsonObject.put("catecode", this.getCatecode());
            }

            //判断memo是否都为空
            if (TextUtils.isEmpty(this.getMemo1()) && TextUtils.isEmpty(this.getMemo2()) && TextUtils.isEmpty(this.getMemo3())
                    && TextUtils.isEmpty(this.getMemo4()) && TextUtils.isEmpty(this.getMemo5()))
            {} else {
                // Built only when at least one memo is non-empty, and it holds only the non-empty
                // memos: with just memo2 = "x", the result contains "memo":{"memo2":"x"}.
                JSONObject memoJSONObject = new JSONObject();
                if (!TextUtils.isEmpty(this.getMemo1())){
                    memoJSONObject.put("memo1", this.getMemo1());
                }
                if (!TextUtils.isEmpty(this.getMemo2())) {
                    memoJSONObject.put("memo2", this.getMemo2());
                }
                if (!TextUtils.isEmpty(this.getMemo3())) {
                    memoJSONObject.put("memo3", this.getMemo3());
                }
                if (!TextUtils.isEmpty(this.getMemo4())) {
                    memoJSONObject.put("memo4", this.getMemo4());
                }
                if (!TextUtils.isEmpty(this.getMemo5())) {
                    memoJSONObject.put("memo5", this.getMemo5());
                }

                jsonObject.put("memo", memoJSONObject);
            }

        } catch (JSONException e) {
            // A partly built object is discarded and null is returned, the same result as a
            // missing required field, so callers get null in both cases.
            e.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }
}
