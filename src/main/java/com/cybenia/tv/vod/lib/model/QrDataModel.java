/*
 * Mutable pair of a QR bitmap and its token code; both stay null until their setters run, and each
 * getter returns exactly what was last set.
 */
package com.cybenia.tv.vod.lib.model;

import android.graphics.Bitmap;

public class QrDataModel {

    private Bitmap mBitmap;
    private String tokenCode;

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public String getTokenCode() {
        return tokenCode;
    }

    public void setBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
    }

    public void setTokenCode(String tokenCode) {
        this.tokenCode = tokenCode;
    }
}
