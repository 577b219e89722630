package com.cybenia.vod.moudle.usercenter.entity;

/**
 * Reply to a QR-code request: the address the code encodes.
 */
public class QrcodeData {
    private String url;

    public String getUrl() {
        return url;
    }
}
