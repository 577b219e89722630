package com.cybenia.tv.vod.lib.model;

public class SouthMediaCheckInputParameter {
    public int authresult;
    public String cid;
    public String feetype;
    public String guid;
    public String loginname;
    public int logintype;
    public int playtype;
    public String qua;
    public String snmaccount;
    public String source;
    public String vid;
    public int videotype;

    public int getAuthresult() {
        return authresult;
    }

    public void setAuthresult(int authresult) {
        this.authresult = authresult;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getFeetype() {
        return feetype;
    }

    public void setFeetype(String feetype) {
        this.feetype = feetype;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public int getLogintype() {
        return logintype;
    }

    public void setLogintype(int logintype) {
        this.logintype = logintype;
    }

    public int getPlaytype() {
        return playtype;
    }

    public void setPlaytype(int playtype) {
        this.playtype = playtype;
    }

    public String getQua() {
        return qua;
    }

    public void setQua(String qua) {
        this.qua = qua;
    }

    public String getSnmaccount() {
        return snmaccount;
    }

    public void setSnmaccount(String snmaccount) {
        this.snmaccount = snmaccount;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public int getVideotype() {
        return videotype;
    }

    public void setVideotype(int videotype) {
        this.videotype = videotype;
    }
}
