package com.cybenia.tv.vod.lib.model;

/** A login QR code and the token that polling checks. */
public class LoginQrModel {
    public String qrcode;
    public String token;

    @Override public String toString() { return "LoginQrModel{qrcode=" + qrcode + ", token=" + token + "}"; }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
