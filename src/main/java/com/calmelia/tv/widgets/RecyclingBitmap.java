package com.calmelia.tv.widgets;

import android.graphics.Bitmap;

/**
 * A bitmap with the state the bitmap cache needs before recycling it: whether the memory cache holds
 * it and whether a view shows it.
 */
public class RecyclingBitmap {

    private final Bitmap mBitmap;

    private boolean mCached;

    private boolean mDisplaying;

    public RecyclingBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setIsCached(boolean isCached) {
        mCached = isCached;
    }

    public boolean isDisplaying() {
        return mDisplaying;
    }

    public boolean hasValidBitmap() {
        return mBitmap != null && !mBitmap.isRecycled();
    }
}
