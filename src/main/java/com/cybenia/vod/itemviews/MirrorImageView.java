/*
 * Draws an ImageView's drawable stretched to the view's measured size and overlays a text caption
 * on it, replacing ImageView's own drawing because onDraw never calls super. onMeasure stores the
 * spec sizes, and setItemSize turns them into horizontal and vertical scales for the current
 * model; drawImageView then applies those scales through the image matrix. In MODEL_LONG the
 * drawable fills the whole view. In MODEL_SHORT it fills the top half, a vertically flipped copy
 * fills the bottom half, and a filled rectangle is painted over that copy. showText draws at most
 * showNumber characters of the caption, starting three fifths of the way down.
 */
package com.cybenia.vod.itemviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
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
import android.util.Log;
import android.widget.ImageView;

import com.cybenia.tv.vod.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MirrorImageView extends ImageView {
    final static String TAG = "MirrorImageView";

    /**
     * Upper bound on how many leading characters of the caption are laid out; setBottomText
     * replaces it.
     */
    private int showNumber = 14;
    private TextPaint mTextPaint;
    private int textAlign = 0;
    /**
     * Typeface style passed to Typeface.create; the constructor overwrites this default with the
     * attribute value before init reads it.
     */
    private int textStyle = 2;
    private Paint bottomPaint;
    /**
     * Area covered by bottomPaint; only MODEL_SHORT sets it, to span the bottom half of the item.
     */
    private RectF bottomRect;
    public static final int MODEL_SHORT = 11;
    public static final int MODEL_LONG = 12;
    private int model = MODEL_LONG;
    boolean changeModel = false;

    private Drawable drawable = null;

    /**
     * Scales computed in setItemSize from the measured size and the drawable's intrinsic size, and
     * read on every draw.
     */
    private float imageScale;
    private float imageScaleVertical;
    private int imageWidth;
    private int imageHeight;

    private CharSequence bottomtext;
    private ColorStateList textColor;
    private ColorStateList keyTextColor;
    private int marginTop;
    private int marginLeft;
    private int marginRight;
    private int itemWidth;
    private int itemHeight;

    public MirrorImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.SearchItemView, defStyle, 0);
        // Attributes are read by raw index into the SearchItemView styleable; a missing one yields
        // the given default of 0, or null for the color list.
        textAlign = a.getInt(9, 0);
        textStyle = a.getInt(8, 0);
        textColor = context.getResources().
                getColorStateList(com.sohu.util.R.color.text_description_color);
        keyTextColor = a.getColorStateList(3);
        marginTop = a.getDimensionPixelSize(5, 0);
        marginLeft = a.getDimensionPixelSize(6, 0);
        marginRight = a.getDimensionPixelSize(7, 0);
        a.recycle();
        // init runs after textStyle is read because it builds the typeface from that value.
        init();
    }

    /**
     * Only stores the model; the scales and bottomRect are recomputed at the next measure pass, so
     * a change shows only after layout runs again.
     */
    public void setModel(int model) {
        this.model = model;
    }

    public MirrorImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MirrorImageView(Context context) {
        this(context, null);
    }

    private void init() {
        Resources res = getResources();
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.density = res.getDisplayMetrics().density;
        mTextPaint.setTypeface(Typeface.create(Typeface.SERIF, textStyle));
        mTextPaint.setColor(getResources().getColor(R.color.general_focus_text_color));
        int bottomDrawable = getResources().getColor(R.color.search_result_video_short_bottom_bg);
        bottomPaint = new Paint();
        bottomPaint.setColor(bottomDrawable);
        bottomPaint.setStyle(Paint.Style.FILL);
        bottomRect = new RectF();
    }

    /**
     * Maps 0, 1 and 2 to normal, centered and opposite alignment; any other value falls back to
     * normal.
     */
    private Layout.Alignment getAlign(int textAlign) {
        Layout.Alignment alignment;
        switch (textAlign) {
            case 0:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case 1:
                alignment = Layout.Alignment.ALIGN_CENTER;
                break;
            case 2:
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            default:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
        }
        return alignment;
    }

    /**
     * The text size is in pixels, as TextPaint takes it. No invalidate is issued here, so the new
     * caption appears on the next draw.
     */
    public void setBottomText(String bottomText, int textSize, int showNumber) {
        bottomtext = bottomText;
        mTextPaint.setTextSize(textSize);
        this.showNumber = showNumber;
    }

    /**
     * Returns -1 when there is no drawable; an intrinsic size can itself be -1 for drawables that
     * have none, and drawImageView rejects both cases by requiring each size to be above zero.
     */
    private int getDrawableWidth() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            return drawable.getIntrinsicWidth();
        }
        return -1;
    }

    private int getDrawableHeight() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            return drawable.getIntrinsicHeight();
        }
        return -1;
    }

    /**
     * Example for MODEL_SHORT with a 200x300 item and a 100x150 drawable: imageScale is 200/100 =
     * 2 and imageScaleVertical is 300/(150*2) = 1, so the drawable covers 200x150, imageHeight is
     * 150 and bottomRect spans (0,150) to (200,300). MODEL_LONG with the same sizes gives scales
     * of 2 and 2, filling all 200x300. Any other model throws.
     */
    private void setItemSize() {
        switch (model) {
            case MODEL_SHORT:
                imageScale = itemWidth * 1.f / getDrawableWidth();
                imageScaleVertical = itemHeight * 1.f / (getDrawableHeight() * 2);
                imageWidth = itemWidth;
                imageHeight = itemHeight / 2;
                bottomRect.top = imageHeight;
                bottomRect.left = 0;
                bottomRect.right = imageWidth;
                bottomRect.bottom = imageHeight * 2;
                break;
            case MODEL_LONG:
                imageScale = itemWidth * 1.f / getDrawableWidth();
                imageScaleVertical = itemHeight * 1.f / getDrawableHeight();
                imageWidth = itemWidth;
                imageHeight = itemHeight;
                break;
            default:
                throw new IllegalStateException("SearchItemView not support Model :" + model);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes come from the specs whatever their mode, so under AT_MOST they are the upper bound
        // rather than a chosen size; the dimensions measured by super are not used for them.
        itemWidth = MeasureSpec.getSize(widthMeasureSpec);
        itemHeight = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            Log.d(TAG, "onMeasure itemWidth = " + itemWidth + " itemHeight = " + itemHeight + " mode = EXACTLY");
        }
        // The scales must be recomputed here, before onDraw, because they depend on both the new
        // size and the model.
        setItemSize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first so the caption lands on top of it.
        drawImageView(canvas);
        showText(canvas, bottomtext, getAlign(textAlign));
    }

    private void drawImageView(Canvas canvas) {
        drawable = getDrawable();
        switch (model) {
            case MODEL_SHORT:
                if (drawable != null && getDrawableWidth() > 0
                        && getDrawableHeight() > 0) {

                    // setValues overwrites all nine entries, so whatever the matrix held before
                    // has no effect. The values are row-major, with scale on the diagonal and
                    // translation in the third column.
                    Matrix drawMatrix = getImageMatrix();
                    if (drawMatrix != null) {
                        // Each save/restore pair keeps its matrix from carrying over into the next
                        // draw call and into the caption.
                        canvas.save();
                        float[] values = new float[]{imageScale, 0.f, 0.f, 0.f, imageScaleVertical, 0.f, 0.f, 0.f, 1.f};
                        drawMatrix.setValues(values);
                        canvas.concat(drawMatrix);
                        drawable.draw(canvas);
                        canvas.restore();

                        // mirrored copy below the image
                        canvas.save();
                        // A negative vertical scale with a translation of 2*imageHeight flips the
                        // copy: drawable row 0 lands at 2*imageHeight and its last row at about
                        // imageHeight, so in the example above the copy fills y 150 to 300.
                        values = new float[]{imageScale, 0.f, 0.f, 0.f, -imageScaleVertical, imageHeight * 2, 0.f, 0.f, 1.f};
                        drawMatrix.setValues(values);
                        canvas.concat(drawMatrix);
                        drawable.draw(canvas);
                        canvas.restore();

                        // Painted after the flipped copy so the rectangle's color lies over it;
                        // how much of the copy shows through depends on that color's alpha.
                        canvas.drawRect(bottomRect, bottomPaint);
                    }
                } else {
                    Log.d(TAG, "getDrawable() is null or size is 0");
                }
                break;
            case MODEL_LONG:
                if (drawable != null && getDrawableWidth() > 0
                        && getDrawableHeight() > 0) {
                    Matrix drawMatrix = getImageMatrix();
                    if (drawMatrix != null) {
                        canvas.save();
                        float[] values = new float[]{imageScale, 0.f, 0.f, 0.f, imageScaleVertical, 0.f, 0.f, 0.f, 1.f};
                        drawMatrix.setValues(values);
                        canvas.concat(drawMatrix);
                        drawable.draw(canvas);
                        canvas.restore();
                    } else {
                        Log.d(TAG, "drawMatrix is null");
                    }
                } else {
                    Log.d(TAG, "getDrawable() is null or size is 0");
                }
                break;
            default:
                break;
        }
    }

    private void showText(Canvas canvas, CharSequence text, Layout.Alignment align) {
        if (!TextUtils.isEmpty(text)) {
            // The caption's top sits at three fifths of the height, for example y = 180 for a
            // 300-pixel item, and it starts marginLeft in; the layout wraps within the width left
            // between both margins.
            float y = itemHeight * 3.f / 5.f;
            float x = marginLeft;
            canvas.save();
            canvas.translate(x, y);
            int width = itemWidth - marginRight - marginLeft;
            // Only the first min(showNumber, length) characters are laid out: with showNumber 14
            // and a 20-character caption, characters 0 to 13 are drawn. Lines that run past the
            // view are not clipped here.
            StaticLayout textLayout = new StaticLayout(text, 0,
                    Math.min(showNumber, text.length()), mTextPaint, width, align,
                    1.0f, 0f, false);
            textLayout.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * The key is matched as literal text, so characters such as "(" or "+" in it carry no regex
     * meaning. Each match gets the default color of keyTextColor.
     */
    protected CharSequence setBottomText(String text, String key) {
        // A null or empty key returns the text unchanged. Otherwise matches are found left to
        // right without overlap, so the text "abcab" with key "ab" gets spans over 0 to 2 and 3 to
        // 5. The result is only returned, not stored in bottomtext.
        CharSequence charSequence = text;
        if (!TextUtils.isEmpty(key)) {
            SpannableString spannableString = new SpannableString(text);
            Pattern pt = Pattern.compile(Pattern.quote(key));
            Matcher matcher = pt.matcher(text);
            int start;
            int end;
            while (matcher.find()) {
                start = matcher.start();
                end = matcher.end();
                // keyTextColor comes from attribute index 3, so that attribute must be set in the
                // layout before a non-empty key is passed.
                ForegroundColorSpan keySearchStyle = new ForegroundColorSpan(keyTextColor.getDefaultColor());
                spannableString.setSpan(keySearchStyle, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            charSequence = spannableString;
        }
        return charSequence;
    }

    @Override
    public void setSelected(boolean selected) {
        // Focus is requested before the base selected state changes, and only when the view is
        // visible.
        if (selected) {
            if (getVisibility() == VISIBLE) {
                requestFocus();
            }
        }
        super.setSelected(selected);
    }
}
