/*
 * Static bitmap helpers for cropping, scaling, rounding corners, changing alpha, drawing
 * reflections and decoding resources at reduced size. ratioCutPic and resizeBitmap recycle their
 * input once they produce a different bitmap, so callers must not reuse the source in that case.
 * decodeSampledBitmapFromResource first reads only the bounds, passes them to
 * calculateInSampleSize, then decodes for real with the chosen sample size.
 */
package com.calmelia.tv.util.file;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import com.calmelia.tv.util.log.LogManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Description:图片处理工具类
 */
public class ImgUtil {

    /**
     * 图片裁剪
     */
    public static Bitmap ratioCutPic(Bitmap org, int targetWidth, int targetHeight) {
        Bitmap bitmap = null;
        // A null source or a zero target size returns null without touching the source.
        if (org == null || targetWidth == 0 || targetHeight == 0) {
            return bitmap;
        }
        boolean needRecycle = false;
        try {
            int width = org.getWidth();
            int height = org.getHeight();
            // The ratios compare source to target on each axis. The axis with the larger ratio is
            // cropped symmetrically, so the area that remains has the target's aspect ratio.
            float ratioX = width / (float) targetWidth;
            float ratioY = height / (float) targetHeight;
            int sx = 0;
            int sy = 0;
            int dwidth = width;
            int dheight = height;
            if (ratioX == 1 && ratioY == 1) {
                bitmap = org;
            } else if (ratioX == ratioY) {
                bitmap = org;
            } else if (ratioX > ratioY) {
                // Example: a 400x100 source with a 200x100 target gives ratioX 2 and ratioY 1, so
                // sx = (400-200)/2 = 100, producing a centred 200x100 crop.
                sx = (int) ((width - (targetWidth * ratioY)) / 2);
                dwidth = width - (sx * 2);
                bitmap = Bitmap.createBitmap(org, sx, sy, dwidth, dheight);
            } else {
                // Mirrors the width case along the height, trimming equal strips from top and
                // bottom.
                sy = (int) ((height - (targetHeight * ratioX)) / 2);
                dheight = height - (sy * 2);
                bitmap = Bitmap.createBitmap(org, sx, sy, dwidth, dheight);
            }
        } catch (Exception e) {
            if (needRecycle) {
                bitmap.recycle();
                bitmap = null;
            }
        } finally {
            // The source is recycled whenever the result is a different bitmap, including when
            // createBitmap throws and null is returned.
            if (org != null && org != bitmap) {
                org.recycle();
            }
        }
        return bitmap;
    }

    /**
     * 调整图片大小
     */
    public static Bitmap resizeBitmap(Context context, Bitmap src, int width, int height) {
        Bitmap bitmap = null;
        if (src == null) {
            return bitmap;
        }
        int originWidth = src.getWidth();
        int originHeight = src.getHeight();

        if (originWidth == 0 || originHeight == 0) {
            return bitmap;
        }

        // 如果图片大小和目标大小相同，直接返回目标图片
        if (originWidth == width && originHeight == height) {
            return src;
        }
        // 缩放比例
        float ratioWidth = width / (float) originWidth;
        float ratioHeight = height / (float) originHeight;

        try {
            // Each axis is scaled independently, so the aspect ratio can change: 200x100 scaled to
            // 100x100 uses factors 0.5 and 1.0.
            Matrix matrix = new Matrix();
            matrix.postScale(ratioWidth, ratioHeight);
            bitmap = Bitmap.createBitmap(src, 0, 0, originWidth, originHeight, matrix, true);
            // The source is recycled only after createBitmap succeeds; on OutOfMemoryError it is
            // left intact and null is returned.
            if (src != null && !src.isRecycled()) {
                src.recycle();
            }
        } catch (OutOfMemoryError e) {
            bitmap = null;
        }

        return bitmap;
    }

    /**
     * 按比例缩略图
     */
    public static Bitmap resizePicAccordingOrg(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        Bitmap newBitmap = null;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // This crops rather than scales: each axis larger than the requested size is trimmed
        // equally from both sides, and an axis at or below the request is kept whole.
        int wx = 0;
        int hy = 0;
        if (width < w) {
            wx = w - width;
            wx = wx / 2;
        }
        if (height < h) {
            hy = h - height;
            hy = hy / 2;
        }

        // Example: a 300x200 image requested as 100x300 gives wx 100 and hy 0, so a 100x200 region
        // starting at x=100 is cut.
        int rw = width;
        int rh = height;
        if (wx == 0) {
            rw = w;
        }
        if (hy == 0) {
            rh = h;
        }

        // Any failure, including running out of memory, returns null, and the input is not
        // recycled here.
        try {
            newBitmap = Bitmap.createBitmap(bitmap, wx, hy, rw, rh);
        } catch (OutOfMemoryError oom) {
            newBitmap = null;
        } catch (Exception e) {
            newBitmap = null;
        }
        return newBitmap;
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
        if (bitmap == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap
                .getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        // The paint colour only marks the mask. SRC_IN then keeps source pixels where the rounded
        // rectangle was drawn and leaves the corners transparent; the input bitmap is not changed.
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * 获得图片的宽高
     */
    public static int[] computeWH(Resources res, int resId) {
        // Only the bounds are decoded, so no pixel memory is allocated. The result is {width,
        // height}, or {0, 0} when res is null or the size cannot be read.
        int len[] = new int[2];
        if (res != null) {
            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            newOpts.inSampleSize = 1;
            newOpts.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(res, resId, newOpts);

            int w = newOpts.outWidth;
            int h = newOpts.outHeight;
            if (!newOpts.mCancel && w != -1 && h != -1) {
                len[0] = w;
                len[1] = h;
            }
        }
        return len;
    }

    /**
     * 设置图片的透明度
     */
    public static Bitmap setAlpha(Bitmap bm, float percent) {
        // Every pixel's alpha is replaced by percent scaled to 0..255 while RGB is kept, so any
        // existing transparency is overwritten. Example: percent 0.5 gives alpha 127.
        int[] piexs = new int[bm.getWidth() * bm.getHeight()];
        bm.getPixels(piexs, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
        int T = (int) (255 * percent);
        for (int i = 0; i < piexs.length; i++) {
            int pixel = piexs[i];
            piexs[i] = T << 24 | pixel & 0x00ffffff;
        }
        return Bitmap.createBitmap(piexs, bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
    }

    /**
     * 获取 图片的倒影
     * <p>
     * trueHeight 是否使用图片实际高度
     * reflectionStartMaskColor  倒影开始时 遮罩颜色
     * reflectionEndMaskColor    倒影结束时 遮罩颜色
     */
    public static Bitmap createReflectedImage(Bitmap originalImage,
                                              int reflectedHeight, int reflectionStartMaskColor,
                                              int reflectionEndMaskColor, boolean trueHeight) {
        // The reflection height is capped at the image height. When it is -1 and trueHeight is
        // false, the bottom third of the image is used instead.
        if (trueHeight || reflectedHeight > originalImage.getHeight()) {
            reflectedHeight = originalImage.getHeight();
        }
        int width = originalImage.getWidth();
        int height = originalImage.getHeight();
        int canvaHeight = (height / 3);
        Matrix matrix = new Matrix();
        // The vertical flip turns the bottom strip of the source into the top of the reflection,
        // the part that sits nearest the image.
        matrix.preScale(1, -1);

        Bitmap reflectionImage = Bitmap
                .createBitmap(originalImage,
                        0,
                        reflectedHeight != -1 ? height - reflectedHeight
                                : height - canvaHeight, width,
                        reflectedHeight != -1 ? reflectedHeight : canvaHeight,
                        matrix, false);

        Bitmap bitmap = Bitmap
                .createBitmap(width, reflectedHeight == -1 ? canvaHeight
                        : reflectedHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(reflectionImage, 0, 0, null);
        Paint paint = new Paint();
        // The gradient, drawn with DST_IN, scales the reflection's alpha from the start colour's
        // alpha down to the end colour's. Passing -1 selects defaults that fade from partly opaque
        // to fully transparent.
        LinearGradient shader = new LinearGradient(0, 0, 0, bitmap.getHeight(),
                reflectionStartMaskColor == -1 ? 0x70FFFFFF
                        : reflectionStartMaskColor,
                reflectionEndMaskColor == -1 ? 0X00FFFFFF
                        : reflectionEndMaskColor, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        canvas.drawRect(0, 0, width, bitmap.getHeight(), paint);
        return bitmap;
    }

    /**
     * 对一幅图片进行合适的比例压缩（防止加载图片过大而出现 OutOfMemory ）
     *
     * @param res       资源管理器
     * @param resId     资源id
     * @param reqWidth  所需要的宽度
     * @param reqHeight 所需要的高度
     * @return 比例压缩后的 Bitmap
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId,
                                                         int reqWidth, int reqHeight) {
        // 1. 对 BitmapFactory.Options 设置 inJustDecodeBounds = true，这样
        // 将不会真的去解码一个 bitmap 或者为它申请内存，但是会读取图片的高度和宽度。
        final BitmapFactory.Options options = new BitmapFactory.Options();

        // 在这里把 inJustDecodeBounds 设置成 true，只是去探测图片的大小信息。
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        options.inPurgeable = true; // 同时设置才会有效
        options.inInputShareable = true; // 当系统内存不够时候图片自动被回收

        // 2. 计算出一个合适的压缩比例值
        int samplesize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Only sample sizes above 1 are set; otherwise the options keep their default and the
        // image decodes at full size.
        if (samplesize > 1) {
            options.inSampleSize = samplesize;
        }
        LogManager.d("cx", "inSampleSize = " + options.inSampleSize);
        // 3. 把这个 options 对象的 inJustDecodeBounds 设置成 false，再重新读入图片，读取图片到内
        // 存中。
        options.inJustDecodeBounds = false;

        // The stream is closed even when decoding throws, and a failure while closing is ignored.
        InputStream is = res.openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, options);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 计算出一个合适的压缩比例值
     *
     * @param options   从资源获取其宽、高等信息
     * @param reqWidth  你所需要的宽度
     * @param reqHeight 你所需要的高度
     * @return 压缩比例 {@code inSampleSize}
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        // 1. 图片从资源中读取出来的原始的宽度和高度
        final int height = options.outHeight;
        final int width = options.outWidth;
        // 2. 初始化“采样大小，inSampleSize”的值为1，这表示不压缩
        int inSampleSize = 1;
        // 3. 如果，所给资源的高或者宽其中有一个大于所给你自己期望的宽高时，才进行按比例压缩
        if (height > reqHeight || width > reqWidth) {
            // 4. 计算所给资源的宽高与你需要的宽高之间的比例，取其中较小者
            final int heightRatio = Math.round((float) height / (float) reqHeight);//四舍五入取整
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

            // 5. 原图的总像素
            final float totalPixels = width * height;
            // 6. 期望的总像素的“2倍”
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;
            // 7. 只要压缩后的总像素仍大于期望总像素的 2 倍，就把 inSampleSize 加 1
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        // 当上面的 if 都没进入，则 inSampleSize 一直都为1,表示不压缩使用原图
        return inSampleSize;
    }
}
