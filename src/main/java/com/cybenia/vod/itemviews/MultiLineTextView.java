package com.cybenia.vod.itemviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cybenia.tv.vod.R;

public class MultiLineTextView extends LinearLayout {
    /**
     * Numeric prefix of the row tags; concatenating it with "_" turns it into a string such as
     * "1000_1".
     */
    private static final int TAG = 1000;
    private int lines = 1;
    private int gravity = Gravity.CENTER;
    private int ellipsize = -1;
    private ColorStateList textColor;
    private int textSize = 15;

    public MultiLineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiLineTextView, defStyle, 0);
        // Attributes are read by raw index; textColor is null when unset, and init replaces that
        // with black.
        lines = a.getInt(0, 1);
        gravity = a.getInt(4, Gravity.CENTER);
        ellipsize = a.getInt(3, -1);
        textColor = a.getColorStateList(1);
        textSize = a.getDimensionPixelSize(2, -1);
        a.recycle();
        init();
    }

    public MultiLineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MultiLineTextView(Context context) {
        this(context, null);
    }

    private void init() {
        // Clearing first keeps repeated calls from stacking new rows on top of the old ones.
        removeAllViews();
        setOrientation(LinearLayout.VERTICAL);
        SpannableTextView textView;
        // One LayoutParams instance is shared by all rows: full width, with height wrapping the
        // text.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < lines; i++) {
            textView = new SpannableTextView(getContext());
            textView.setLayoutParams(lp);
            // line tags are 1-based
            textView.setTag(TAG + "_" + (i + 1));
            textView.setFadingEdgeLength(30);
            textView.setGravity(gravity);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setTextColor(textColor != null ? textColor : ColorStateList.valueOf(Color.BLACK));
            textView.setSingleLine(true);
            // The ellipsize code maps to a truncation mode; the default -1, or any value outside 1
            // to 4, leaves the TextView's own setting in place.
            setEllipsize(textView, ellipsize);
            addView(textView);
        }
    }

    public void setLineNum(int lineNum) {
        // Equal counts skip the rebuild, so the current row contents survive.
        if (lineNum != lines) {
            this.lines = lineNum;
            init();
        }
    }

    private void setEllipsize(SpannableTextView mSpannableTextView, int mEllipsize) {
        switch (mEllipsize) {
            case 1:
                mSpannableTextView.setEllipsize(TextUtils.TruncateAt.START);
                break;
            case 2:
                mSpannableTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                break;
            case 3:
                mSpannableTextView.setEllipsize(TextUtils.TruncateAt.END);
                break;
            case 4:
                mSpannableTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                break;
        }
    }

    public void setLineText(CharSequence mText, int line) {
        // Lines outside 1 to lines find no row and are ignored.
        SpannableTextView mSpannableTextView = (SpannableTextView) findViewWithTag(TAG + "_" + line);
        if (mSpannableTextView != null) {
            mSpannableTextView.setText(mText);
        }
    }

    public void setLineText(CharSequence[] mText) {
        // Reads exactly lines entries, so the array must hold at least that many; any extra
        // entries are ignored.
        int len = lines;
        for (int i = 0; i < len; i++) {
            setLineText(mText[i], i + 1);
        }
    }

    public void appendDrawable(Drawable mDrawable, int line) {
        SpannableTextView mSpannableTextView = (SpannableTextView) findViewWithTag(TAG + "_" + line);
        if (mSpannableTextView != null) {
            mSpannableTextView.appendDrawable(mDrawable);
        }
    }

    public void appendText(CharSequence mText, int line) {
        SpannableTextView mSpannableTextView = (SpannableTextView) findViewWithTag(TAG + "_" + line);
        if (mSpannableTextView != null) {
            mSpannableTextView.appendText(mText);
        }
    }

    public void setTextAppearance(Context mContext, int mResid, int line) {
        SpannableTextView mSpannableTextView = (SpannableTextView) findViewWithTag(TAG + "_" + line);
        if (mSpannableTextView != null) {
            mSpannableTextView.setTextAppearance(mContext, mResid);
        }
    }

    public void setTextColor(ColorStateList mColors, int line) {
        SpannableTextView mSpannableTextView = (SpannableTextView) findViewWithTag(TAG + "_" + line);
        if (mSpannableTextView != null) {
            mSpannableTextView.setTextColor(mColors);
        }
    }

    public void setTextColor(int mColor, int line) {
        SpannableTextView mSpannableTextView = (SpannableTextView) findViewWithTag(TAG + "_" + line);
        if (mSpannableTextView != null) {
            mSpannableTextView.setTextColor(mColor);
        }
    }

    /**
     * The single-argument TextView size is in scaled pixels, unlike the pixel size that init sets.
     */
    public void setTextSize(float mSize, int line) {
        SpannableTextView mSpannableTextView = (SpannableTextView) findViewWithTag(TAG + "_" + line);
        if (mSpannableTextView != null) {
            mSpannableTextView.setTextSize(mSize);
        }
    }

    public void setTextSize(int mUnit, float mSize, int line) {
        SpannableTextView mSpannableTextView = (SpannableTextView) findViewWithTag(TAG + "_" + line);
        if (mSpannableTextView != null) {
            mSpannableTextView.setTextSize(mUnit, mSize);
        }
    }

    public void setGravity(int mGravity, int line) {
        SpannableTextView mSpannableTextView = (SpannableTextView) findViewWithTag(TAG + "_" + line);
        if (mSpannableTextView != null) {
            mSpannableTextView.setGravity(mGravity);
        }
    }

    public void setLineTextEllipsize(TextUtils.TruncateAt where, int line) {
        SpannableTextView mSpannableTextView = (SpannableTextView) findViewWithTag(TAG + "_" + line);
        if (mSpannableTextView != null) {
            mSpannableTextView.setEllipsize(where);
        }
    }

    public void goMarquee(boolean isMarquee) {
        // Starts or stops the marquee on every row; SpannableTextView.goMarquee shows how that is
        // reached.
        for (int i = 1; i <= lines; i++) {
            SpannableTextView mSpannableTextView = (SpannableTextView) findViewWithTag(TAG + "_" + i);
            if (mSpannableTextView != null) {
                mSpannableTextView.goMarquee(isMarquee);
            }
        }
    }
}
