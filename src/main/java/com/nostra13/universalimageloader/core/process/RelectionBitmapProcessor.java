/*
 * Post-processes a bitmap by appending its reflection below it: process asks ImgUtil for the
 * reflected part, and createBitmap stacks both into one new ARGB_8888 bitmap.
 */
package com.nostra13.universalimageloader.core.process;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.calmelia.tv.util.file.ImgUtil;

public class RelectionBitmapProcessor implements BitmapProcessor {

    /**
     * These -1 values stay in place when the boolean-only constructor is used and are passed to
     * ImgUtil unchanged.
     */
    private int mReflectedHeight = -1;
    private int mStartMaskColor = -1;
    private int mEndMaskColor = -1;
    private boolean mIsTrue;

    public RelectionBitmapProcessor(int reflectedHeight, int startMaskColor, int endMaskColor, boolean isTrue){
        this.mReflectedHeight = reflectedHeight;
        this.mStartMaskColor = startMaskColor;
        this.mEndMaskColor = endMaskColor;
        this.mIsTrue = isTrue;
    }
    
    public RelectionBitmapProcessor(boolean isTrue) {
        this.mIsTrue = isTrue;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        Bitmap bitmap1 = null;

        // A null or recycled input yields null instead of a bitmap.
        if (bitmap != null && !bitmap.isRecycled()) {
            Bitmap tmp_bitmap_ref = ImgUtil.createReflectedImage(bitmap, this.mReflectedHeight, this.mStartMaskColor,
                    this.mEndMaskColor, this.mIsTrue);

            bitmap1 = createBitmap(bitmap, tmp_bitmap_ref);
        }

        return bitmap1;
    }

    // Stacks the second bitmap below the first one
    private Bitmap createBitmap(Bitmap first, Bitmap second) {
        // For example, a 200x300 source and a 200x100 reflection give a 200x400 result, with the
        // reflection drawn from y=300; if the widths differ, the wider one is used.
        int h = first.getHeight() + second.getHeight();
        int w = Math.max(first.getWidth(), second.getWidth());
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, 0, first.getHeight(), null);
        return result;
    }

}
