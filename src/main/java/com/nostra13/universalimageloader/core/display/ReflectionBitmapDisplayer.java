/*
 * Shows loaded bitmaps with a mirrored, color-masked copy produced by
 * ImgUtil.createReflectedImage. The displayer hands that result straight to an ImageView wrapper.
 * The nested drawable instead draws the result through a bitmap shader, and its matrix is rebuilt
 * on each bounds change so the image stretches to fill the drawable.
 */
package com.nostra13.universalimageloader.core.display;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.calmelia.tv.util.file.ImgUtil;
import com.calmelia.tv.util.log.LogManager;

public class ReflectionBitmapDisplayer implements BitmapDisplayer {
	/**
	 * ARGB white with alpha 0x70, the color at the start of the mask.
	 */
	private static final int defaultStartMaskColor = 0x70ffffff;
	/**
	 * The alpha byte is zero, so the fade ends in fully transparent white.
	 */
	private static final int defaultEndMaskColor = 0xffffff;

	protected int mRefHeight;
	protected int mRefStartColor;
	protected int mRefEndColor;

	public ReflectionBitmapDisplayer(int RefHeight, int RefStartColor,
			int RefEndColor) {
		this.mRefHeight = RefHeight;
		this.mRefStartColor = RefStartColor;
		this.mRefEndColor = RefEndColor;
	}

	public ReflectionBitmapDisplayer(int RefHeight) {
		this.mRefHeight = RefHeight;
		this.mRefStartColor = defaultStartMaskColor;
		this.mRefEndColor = defaultEndMaskColor;
	}

	/**
	 * A height of -1 is passed to ImgUtil unchanged; unlike the drawable, display does not clamp
	 * it.
	 */
	public ReflectionBitmapDisplayer() {
		this.mRefHeight = -1;
		this.mRefStartColor = defaultStartMaskColor;
		this.mRefEndColor = defaultEndMaskColor;
	}

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {

		// Only ImageView wrappers are accepted; any other ImageAware makes display throw before
		// any bitmap work is done.
		if (!(imageAware instanceof ImageViewAware)) {
			throw new IllegalArgumentException(
					"ImageAware should wrap ImageView. ImageViewAware is expected.");
		}


		Bitmap revertedBitmap = ImgUtil.createReflectedImage(bitmap, mRefHeight,
				mRefStartColor, mRefEndColor, false);
		imageAware.setImageBitmap(revertedBitmap);
	}

	/**
	 * Drawable that paints a reflected copy of a bitmap, scaled to the drawable's bounds.
	 */
	public static class ReflectionDrawable extends Drawable {
		private final BitmapShader bitmapShader;
		protected final RectF mRect = new RectF();
		protected final RectF mBitmapRect;
		protected final Paint paint;
		protected int refStartColor;
		protected int refEndColor;
		protected int reflectedHeight;

		public ReflectionDrawable(Bitmap bitmap, int reflectedHeight,
				int refStartColor, int refEndColor) {

			this.refStartColor = refStartColor;
			this.refEndColor = refEndColor;

			int w = bitmap.getWidth();
			int h = bitmap.getHeight();

			// Out-of-range heights fall back to a third of the bitmap
			if (reflectedHeight <= 0 || reflectedHeight > h) {
				// For example, a 300-pixel-high bitmap with a requested height of 0 or 400 gets a
				// 100-pixel reflection.
				this.reflectedHeight = h / 3;
			} else {
				this.reflectedHeight = reflectedHeight;
			}

			Bitmap revertedBitmap = ImgUtil.createReflectedImage(bitmap,
					this.reflectedHeight, refStartColor, refEndColor, false);
			bitmapShader = new BitmapShader(revertedBitmap, Shader.TileMode.CLAMP,
					Shader.TileMode.CLAMP);

			// Source rectangle for the shader matrix, taken from the original bitmap's size.
			mBitmapRect = new RectF(0, 0, w, h);

			paint = new Paint();
			paint.setShader(bitmapShader);
			// SRC_OVER paints the reflected bitmap over the existing destination pixels.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
		}

		@Override
		protected void onBoundsChange(Rect bounds) {
			super.onBoundsChange(bounds);

			int w = bounds.width();
			mRect.set(0, 0, w, bounds.height());

			Matrix shaderMatrix = new Matrix();
			// FILL scales x and y independently, so the aspect ratio is not kept; for example, a
			// 200x300 rectangle mapped onto 400x300 bounds is stretched to twice its width.
			boolean flg = shaderMatrix.setRectToRect(mBitmapRect, mRect,
					Matrix.ScaleToFit.FILL);
			LogManager.i("reflect", "onBoundsChange flag = " + flg);
			bitmapShader.setLocalMatrix(shaderMatrix);
		}

		@Override
		public void draw(Canvas canvas) {
			LogManager.i("reflect", "draw mRect w = " + mRect.width() + ", h = " + mRect.height());
			// Zero corner radii make this a plain rectangle drawn with the shader paint.
			canvas.drawRoundRect(mRect, 0, 0, paint);
		}

		@Override
		public int getOpacity() {
			// TRANSLUCENT because the mask fades to transparent.
			return PixelFormat.TRANSLUCENT;
		}

		@Override
		public void setAlpha(int alpha) {
			// Alpha and the color filter act on the shader paint, so they affect every later draw.
			paint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
			paint.setColorFilter(cf);
		}
	}

}
