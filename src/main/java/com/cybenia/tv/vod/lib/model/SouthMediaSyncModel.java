package com.cybenia.tv.vod.lib.model;

import java.util.List;

public class SouthMediaSyncModel {
    public List<UsersBean> users;

    public List<UsersBean> getUsers() {
        return users;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    public static class UsersBean {
        public String account;
        public String appid;
        public String clientIp;
        public String cooperateid;
        public String deviceid;
        public String displayname;
        public String guid;
        public String loginType;
        public String loginname;
        public String mac;
        public String openid;
        public int optype;
        public String phone;
        public String qua;
        public String safe_phone;
        public String source;
        public int type;
        public String vuserid;
        public String wifimac;
        public String wxapppid;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getClientIp() {
            return clientIp;
        }

        public void setClientIp(String clientIp) {
            this.clientIp = clientIp;
        }

        public String getCooperateid() {
            return cooperateid;
        }

        public void setCooperateid(String cooperateid) {
            this.cooperateid = cooperateid;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public String getDisplayname() {
            return displayname;
        }

        public void setDisplayname(String displayname) {
            this.displayname = displayname;
        }

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getLoginType() {
            return loginType;
        }

        public void setLoginType(String loginType) {
            this.loginType = loginType;
        }

        public String getLoginname() {
            return loginname;
        }

        public void setLoginname(String loginname) {
            this.loginname = loginname;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public int getOptype() {
            return optype;
        }

        public void setOptype(int optype) {
            this.optype = optype;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getQua() {
            return qua;
        }

        public void setQua(String qua) {
            this.qua = qua;
        }

        public String getSafe_phone() {
            return safe_phone;
        }

        public void setSafe_phone(String safe_phone) {
            this.safe_phone = safe_phone;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getVuserid() {
            return vuserid;
        }

        public void setVuserid(String vuserid) {
            this.vuserid = vuserid;
        }

        public String getWifimac() {
            return wifimac;
        }

        public void setWifimac(String wifimac) {
            this.wifimac = wifimac;
        }

        public String getWxapppid() {
            return wxapppid;
        }

        public void setWxapppid(String wxapppid) {
            this.wxapppid = wxapppid;
        }
    }
}
