/*
 * Draws a poster in one of two layouts instead of relying on ImageView's own drawing. MODEL_SHORT
 * scales the image to the item width, draws a mirrored copy beneath it, and puts a filled band
 * behind a caption. MODEL_LONG draws the scaled image and an optional corner badge, with no
 * caption. setItemSize turns the item size, padding and drawable size into scale factors and
 * bounds, and onMeasure re-runs it so they follow the current drawable. Any drawable whose width
 * is a whole multiple, at least two, of its height is replaced by a stretched default nine-patch
 * poster.
 */
package com.cybenia.vod.moudle.search.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.cybenia.tv.vod.R;
import com.calmelia.tv.util.log.LogManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchItemView extends ImageView {

	static final String TAG = "SearchItemView";

	private TextPaint mTextPaint;
	/**
	 * Separate from the View's own padding; used as the inset for the image, the band and the
	 * text.
	 */
	private int padding;

	private int marginLeft;
	private int marginRight;
	private int marginTop;

	/**
	 * Item width minus both insets, divided by the drawable width; negative when there is no
	 * drawable.
	 */
	private float imageScale;
	private int textSize = 15;
	private int textAlign = 0;
	/**
	 * The constructor replaces this with the style attribute, defaulting to NORMAL.
	 */
	private int textStyle = Typeface.ITALIC;// 0 normal,1 bold,2 italic
	private ColorStateList keyTextColor;

	protected CharSequence text;

	public static final int MODEL_SHORT = 11;
	public static final int MODEL_LONG = 12;

	private int model = MODEL_LONG;
	boolean changeModel = false;

	private int itemWidth;
	private int itemHeight;

	private int imageWidth;
	private int imageHeight;
	/**
	 * Extra vertical stretch on top of imageScale; setItemSize sets it per model.
	 */
	private float imageScaleVertical = 1.184f;
	private Drawable cornerDrawable;

	private Paint bottomPaint;
	private RectF bottomRect;

	/**
	 * True after the first setItemSize with positive sizes; tells onMeasure to recompute the
	 * geometry.
	 */
	protected boolean setItemSize = false;
	/**
	 * Filled from getDrawable() at the start of each image draw and reset to null after a normal
	 * draw; setItemSize sets its bounds only while it is non-null.
	 */
	private Drawable drawable = null;

	@SuppressWarnings("deprecation")
	public SearchItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray sa = context.obtainStyledAttributes(attrs,
				R.styleable.SearchItemView, defStyle, 0);
		textAlign = sa.getInt(R.styleable.SearchItemView_num_text_align, 0);
		textStyle = sa.getInt(R.styleable.SearchItemView_num_text_style,
				Typeface.NORMAL);
		// The text color comes from a fixed resource rather than an attribute; init uses its
		// default color for the paint.
		textColor = context.getResources().getColorStateList(
				com.sohu.util.R.color.text_description_color);
		// Stays null when the attribute is absent, and setBottomText with a key reads its color,
		// so the attribute is needed wherever matches are highlighted.
		keyTextColor = sa.getColorStateList(R.styleable.SearchItemView_key_text_color);
		marginTop = sa.getDimensionPixelSize(
				R.styleable.SearchItemView_num_margin_top, 0);
		marginLeft = sa.getDimensionPixelSize(
				R.styleable.SearchItemView_num_margin_left, 0);
		marginRight = sa.getDimensionPixelSize(
				R.styleable.SearchItemView_num_margin_right, 0);

		int bottomDrawable = context.getResources().getColor(
				R.color.search_result_video_short_bottom_bg);
		bottomPaint = new Paint();
		bottomPaint.setColor(bottomDrawable);
		bottomPaint.setStyle(Paint.Style.FILL);
		bottomRect = new RectF();

		// Attributes are read and the array recycled first, because init builds the paint from
		// textStyle and textColor.
		sa.recycle();
		init();
	}

	/**
	 * Rebuilds the geometry from the stored size; before any size has been set, the size check
	 * inside skips it.
	 */
	public void setModel(int model) {
		this.model = model;
		setItemSize(itemWidth, itemHeight);
		invalidate();
	}

	/**
	 * MODEL_SHORT clears the badge and only MODEL_LONG bounds it, so it must be set before the
	 * next setItemSize in long mode.
	 */
	public void setCornerDrawable(int resId) {
		this.cornerDrawable = getResources().getDrawable(resId);
	}

	public void setCornerDrawable(Drawable corner) {
		this.cornerDrawable = corner;
	}

	/**
	 * In MODEL_LONG every setItemSize call, including the one made from onMeasure, clears text, so
	 * captions only draw in MODEL_SHORT.
	 */
	public void setText(CharSequence text) {
		this.text = text;
	}

	public SearchItemView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public SearchItemView(Context context) {
		this(context, null);
	}

	/**
	 * Serif typeface in the chosen style, density from the display, and opaque black when no color
	 * is set.
	 */
	private void init() {

		final Resources res = getResources();
		mTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
		mTextPaint.density = res.getDisplayMetrics().density;
		
		mTextPaint.setTypeface(Typeface.create(Typeface.SERIF, textStyle));
		mTextPaint
				.setColor(textColor != null ? textColor.getDefaultColor() : 0xFF000000);
	}

	/**
	 * Maps the attribute value 0, 1 or 2 to normal, center or opposite alignment; any other value
	 * gives normal.
	 */
	private Layout.Alignment getAlign(int textAlign) {
		Layout.Alignment align;
		switch (textAlign) {
		case 0:
			align = Layout.Alignment.ALIGN_NORMAL;
			break;
		case 1:
			align = Layout.Alignment.ALIGN_CENTER;
			break;
		case 2:
			align = Layout.Alignment.ALIGN_OPPOSITE;
			break;

		default:
			align = Layout.Alignment.ALIGN_NORMAL;
			break;
		}
		return align;
	}

	public void setBottomText(CharSequence bottomText) {
		this.text = bottomText;
	}

	/**
	 * -1 with no drawable makes imageScale negative, which selects the fallback sizes in
	 * setItemSize.
	 */
	private int getDrawableWidth() {
		Drawable drawable = getDrawable();
		return drawable == null ? -1 : drawable.getIntrinsicWidth();
	}

	private int getDrawableHeight() {
		Drawable drawable = getDrawable();
		return drawable == null ? -1 : drawable.getIntrinsicHeight();
	}

	public void setPadding(int padding) {
		this.padding = padding;
	}

	private ColorStateList textColor;

	/**
	 * Non-positive sizes are ignored. Example, MODEL_SHORT with item 200x300, padding 10 and a
	 * 90x120 drawable: imageScale = 180/90 = 2.0, imageWidth = 190, imageHeight = 240, band spans
	 * x 10..190 and y 150..290, textSize = 30.
	 */
	public void setItemSize(int width, int height) {
		if (width > 0 && height > 0) {
			setItemSize = true;
			this.itemWidth = width;
			this.itemHeight = height;

			switch (model) {
			case MODEL_SHORT:
				imageScale = (itemWidth - padding * 2) * 1.0f
						/ getDrawableWidth();
				imageScaleVertical = 1.2222f;
				if (imageScale > 0) {
					imageWidth = itemWidth - padding;
					imageHeight = (int) (getDrawableHeight() * imageScale);
				} else {
					imageWidth = itemWidth - padding;
					imageHeight = (itemHeight - padding) / 2;
				}

				bottomRect.bottom = itemHeight - padding;
				bottomRect.top = itemHeight / 2;
				bottomRect.left = padding;
				bottomRect.right = itemWidth - padding;
				cornerDrawable = null;
				break;

			case MODEL_LONG:
				imageScale = (itemWidth - padding * 2) * 1.0f
						/ getDrawableWidth();
				imageScaleVertical = 1f;
				// Long mode has no fallback, so with no drawable the previous image sizes stay.
				if (imageScale > 0) {
					imageWidth = itemWidth - padding;
					imageHeight = (int) (getDrawableHeight() * imageScale);
				}

				if (drawable != null) {
					drawable.setBounds(padding, padding, itemWidth - padding,
							itemHeight - padding);
				}

				// Example with imageWidth 190 and padding 10: the badge bounds are left 105, top
				// 10, right 190, bottom 95.
				if (cornerDrawable != null) {
					cornerDrawable.setBounds(padding + imageWidth / 2, padding,
							imageWidth, imageWidth / 2);
				}
				text = null;
				break;

			default:
				// Only the two model constants are accepted; any other model throws here and in
				// setModel.
				throw new IllegalStateException("SearchItemView "
						+ "not support Model :" + model);
			}
			// Integer division, so a 305-pixel item gets size 30.
			textSize = itemHeight / 10;
			
			mTextPaint.setTextSize(textSize);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w;
		int h;

		// The size asked for comes from the drawable, but drawing and the background bounds use
		// itemWidth and itemHeight.
		if (getDrawable() == null) {
			w = 0;
			h = 0;
		} else {
			// Room for the image plus its mirrored reflection below it
			w = getDrawableWidth();
			h = getDrawableHeight() * 2;
			if (w <= 0)
				w = 1;
			if (h <= 0)
				h = 1;

		}

		// Get the padding of the view.
		int pleft = getPaddingLeft();
		int pright = getPaddingRight();
		int ptop = getPaddingTop();
		int pbottom = getPaddingBottom();

		w += pleft + pright;
		h += ptop + pbottom;

		w = Math.max(w, getSuggestedMinimumWidth());
		h = Math.max(h, getSuggestedMinimumHeight());

		// Reconcile our calculated size with the widthMeasureSpec
		// and heightMeasureSpec
		int widthSize = resolveSizeAndState(w, widthMeasureSpec, 0);
		int heightSize = resolveSizeAndState(h, heightMeasureSpec, 0);

		// Recomputed on each measure so the scale follows a drawable swapped after the last size
		// call.
		if (setItemSize) {
			setItemSize(itemWidth, itemHeight);
		}

		Drawable bgDrawable = getBackground();
		if (null != bgDrawable) {
			// Before any setItemSize the item size is 0, giving the background empty bounds.
			bgDrawable.setBounds(0, 0, itemWidth, itemHeight);
		}
		setMeasuredDimension(widthSize, heightSize);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawImageView(canvas);
		showText(canvas, text, getAlign(textAlign));
	}

	/**
	 * Shared between the save and restore pairs in drawImageView.
	 */
	int saveId;
	private NinePatch bgBitmapNinePatch;

	private void drawImageView(Canvas canvas) {
		drawable = getDrawable();

		switch (model) {
		case MODEL_SHORT:
			if (drawable == null || getDrawableWidth() <= 0
					|| getDrawableHeight() <= 0) {
				LogManager.d(TAG, "getDrawable() is null or size is 0");
				return;
			}
			// The default poster covers the whole item, ignoring padding; the band is drawn only
			// when there is a caption.
			if (isNinePatch(drawable)) {
				drawDb(canvas);
				if (!TextUtils.isEmpty(text)) {
					canvas.drawRect(bottomRect, bottomPaint);
				}
				return;
			}

			Matrix drawMatrix = getImageMatrix();

			if (drawMatrix != null) {
				// First pass: vertically flipped copy drawn below the image
				saveId = canvas.save();
				// All nine values are overwritten, so the matrix's earlier contents do not matter.
				// Using the example in setItemSize (scale 2, vertical factor 1.2222, imageHeight
				// 240, padding 10), content rows 0..120 land at about y 597 down to 303, just
				// below where the upright copy ends.
				drawMatrix
						.setValues(new float[] {
								imageScale,
								0,
								padding,
								0,
								-imageScale * imageScaleVertical,
								imageHeight * 2 * imageScaleVertical + padding,
								0, 0, 1, });
				canvas.concat(drawMatrix);

				drawable.draw(canvas);

				canvas.restoreToCount(saveId);
				// The band is painted over the mirrored copy and before the upright image, so it
				// covers part of the mirrored copy but none of the image.
				if (!TextUtils.isEmpty(text)) {
					canvas.drawRect(bottomRect, bottomPaint);
				}
				saveId = canvas.save();
				// Upright copy: rows 0..120 map to y 10..303 in the same example.
				drawMatrix.setValues(new float[] { imageScale, 0, padding, 0,
						imageScale * imageScaleVertical, padding, 0, 0, 1, });
				canvas.concat(drawMatrix);

				drawable.draw(canvas);

				canvas.restoreToCount(saveId);

			}
			drawable = null;
			break;

		case MODEL_LONG:
			if (drawable == null || getDrawableWidth() <= 0
					|| getDrawableHeight() <= 0) {
				LogManager.d(TAG, "getDrawable() is null or size is 0");
				return;
			}
			if (isNinePatch(drawable)) {
				drawDb(canvas);
				return;
			}

			Matrix drawMatrix1 = getImageMatrix();

			if (drawMatrix1 != null) {
				saveId = canvas.save();
				// Uniform scale here, so the aspect ratio is kept.
				drawMatrix1.setValues(new float[] { imageScale, 0, padding, 0,
						imageScale, padding, 0, 0, 1, });
				canvas.concat(drawMatrix1);

				drawable.draw(canvas);

				canvas.restoreToCount(saveId);
			}else{
				LogManager.d(TAG, "drawMatrix is null");
			}
			drawable = null;
			// Drawn after the poster so the badge sits on top, at the bounds set by setItemSize.
			if (cornerDrawable != null) {
				saveId = canvas.save();
				cornerDrawable.draw(canvas);
				canvas.restoreToCount(saveId);
			}
			break;
		}
	}

	// A drawable whose width is an exact multiple (at least 2) of its height
	// is replaced by the default nine-patch poster.
	public boolean isNinePatch(Drawable dra) {
		int with = dra.getIntrinsicWidth();
		int height = dra.getIntrinsicHeight();
		double ratio = with * 1.0 / height;
		// Examples: 300x100 gives ratio 3 and remainder 0, so true; 250x100 leaves remainder 50
		// and 100x100 gives ratio 1, so both are false. Callers check for positive sizes first,
		// since a zero height would make the modulo throw.
		return !(Math.floor(ratio) < 2 || with % height != 0);
	}

	public void drawNinepath(Canvas c) {
		// The resource is decoded only once and reused on later draws.
		if (bgBitmapNinePatch == null) {
			Bitmap bmp = BitmapFactory.decodeResource(getResources(),
					R.drawable.default_poster);
			byte[] chunk = bmp.getNinePatchChunk();
			bgBitmapNinePatch = new NinePatch(bmp, chunk, null);
		}
		bgBitmapNinePatch.draw(c, new Rect(0, 0, itemWidth, itemHeight));
	}

	private void drawDb(Canvas canvas) {
		drawNinepath(canvas);
	}

	/**
	 * Example: item width 200, no margins, padding 10 gives width 180; a first glyph 15 wide gives
	 * round(180*1.7/15) = 20. A 30-character caption gets num 22 and becomes its first 19
	 * characters plus an ellipsis. When num is not below length minus 2, only the first num
	 * characters are laid out.
	 */
	private void showText(Canvas canvas, CharSequence text, Layout.Alignment align) {
		if (!TextUtils.isEmpty(text)) {
			// Text starts at 55% of the item height, inside the band that begins at half height.
			float top = itemHeight * 0.55f;
			float left = marginLeft + padding;
			canvas.save();
			canvas.translate(left, top);
			int mWidth = itemWidth;
			int textLength = text.length();
			int width = mWidth - marginRight - marginLeft- padding * 2;

			// Estimate how many characters fit, based on the width of the first one
			Rect rect = new Rect();
			mTextPaint.getTextBounds(text.toString(), 0, 1, rect);
			int strwid = rect.width();
			int tmp1 = strwid > 0 ? (int) Math
					.round(width * 1.7 / strwid) : textLength;
			int num = Math.min(textLength, tmp1);
			if (num < textLength - 2 && num > 3) {
				num += 2;
				text = TextUtils.concat(text.subSequence(0, num - 3), "...");
			}
			StaticLayout layout = new StaticLayout(text, 0, num, mTextPaint,
					width, align, 1.0f, 0.0f, false);
			layout.draw(canvas);
			canvas.restore();
		}
	}
	

	/**
	 * Returns the text with every literal match of key colored; quoting makes regex symbols in the
	 * key plain characters. An empty key returns the text unchanged, and nothing is stored on the
	 * view.
	 */
	protected CharSequence setBottomText(String text, String key) {
		CharSequence content = text;
		if (!TextUtils.isEmpty(key)) {
			SpannableString sp = new SpannableString(text);
			Pattern p = Pattern.compile(Pattern.quote(key));
			Matcher m = p.matcher(text);
			while (m.find()) {
				ForegroundColorSpan span = new ForegroundColorSpan(keyTextColor.getDefaultColor());
				sp.setSpan(span, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			content = sp;
		}
		return content;
	}
	
	@Override
	public void setSelected(boolean selected) {
		// Focus is requested only when selecting a visible view; deselecting never moves focus.
		if(selected&&getVisibility()==View.VISIBLE){
			this.requestFocus();
		}
		super.setSelected(selected);
	}

}
