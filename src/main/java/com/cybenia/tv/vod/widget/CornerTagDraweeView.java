/*
 * Extends a Fresco drawee image view so it paints a small badge drawable over one corner of the
 * loaded image. Callers pick the badge with one of the setCornerType overloads, which resolve fee,
 * coupon, single-purchase and category codes into one corner code and then into a drawable or
 * none. onDraw sizes that drawable from its intrinsic aspect ratio and the optional fixed height,
 * places it inside the view padding plus the extra corner padding, and draws it after the image.
 * When the view is focusable at construction, focus changes also start or stop a marquee on a
 * TextView kept in the view's tag.
 */
package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cybenia.tv.vod.R;

public class CornerTagDraweeView extends SimpleDraweeView implements View.OnFocusChangeListener {

    public static final int CORNER_TYPE_NONE = 0;

    public static final int CORNER_TYPE_4K = 1;

    public static final int CORNER_TYPE_BLUE = 2;

    public static final int CORNER_TYPE_SOHU_ONLY = 3;

    public static final int CORNER_TYPE_SELF_MADE = 4;

    public static final int CORNER_TYPE_MEMBER_FIRST = 5;

    public static final int CORNER_TYPE_MEMBER = 20;

    public static final int CORNER_TYPE_COUPON = 21;

    public static final int CORNER_TYPE_TAG = 22;

    public static final int CORNER_TYPE_DTS = 23;

    public static final int CORNER_TYPE_SINGLE = 24;

    public static final int CORNER_TYPE_SOHUCLASS = 9999998;

    public static final int CORNER_TYPE_MOVIE = 100;

    public static final int CORNER_TYPE_TV = 101;

    public static final int CORNER_TYPE_VARIETY = 106;

    public static final int CORNER_TYPE_DOCUMENT = 107;

    public static final int CORNER_TYPE_COMIC = 115;

    public static final int CORNER_TYPE_AMERICAN = 10001;

    public static final int CORNER_TYPE_PGC = 212;

    public static final int CORNER_TYPE_VR = 213;

    public static final int CORNER_STYPE_ZHENGPIAN = 1; //正片角标样式
    public static final int CORNER_STYPE_PREVUE = 2; //预告片角标样式
    public static final int CORNER_STYPE_BLOOPER = 3; //花絮角标样式
    public static final int CORNER_STYPE_MAKING = 4; //制作特辑角标样式
    public static final int CORNER_STYPE_TRAILIER = 5; //拍摄花絮角标样式
    public static final int CORNER_STYPE_RELATED = 6; //相关推荐角标样式
    public static final int CORNER_STYPE_MICROFILM = 34; //微电影角标样式

    public static final int CORNER_STYPE_MV = 37; //mv样式

    public static final int CORNER_LOCATION_RIGHT_UP = 0;
    public static final int CORNER_LOCATION_RIGHT_DOWN = 1;
    public static final int CORNER_LOCATION_LEFT_UP = 2;
    public static final int CORNER_LOCATION_LEFT_DOWN = 3;

    /**
     * Last resolved corner code; onDraw never reads it, only the drawable chosen from it, and
     * setCornerType(false) leaves it as it was.
     */
    private int mCornerType = CORNER_TYPE_NONE;
    private int mTvStype = 0;
    private int mCornerLocation = CORNER_LOCATION_RIGHT_UP;
    private Drawable mCornerDrawable = null;
    /**
     * Used only as a gate in onDraw: a value outside 0 to 1 suppresses the badge; it plays no part
     * in the badge size.
     */
    private float mCornerScale = 0.3f;
    private int mCornerPaddingX = 0;
    private int mCornerPaddingY = 0;
    /**
     * Zero or less means the badge is drawn at the drawable's intrinsic size; a positive value
     * fixes the height and derives the width.
     */
    private int mCornerHeight = 0;


    public CornerTagDraweeView(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor also runs through here, so both register the focus listener;
     * the three-argument constructor called directly by a subclass or inflater does not. The check
     * uses focusability at construction, so making the view focusable later adds no marquee
     * handling.
     */
    public CornerTagDraweeView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.customCornerStyle);

        if (isFocusable())
            setOnFocusChangeListener(this);
    }

    /**
     * Location read here can be overridden later by setCornerLocation; padding likewise by the
     * padding setters.
     */
    public CornerTagDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Indices below assume the declared order of the CornerTagImageView styleable; reordering
        // its attributes silently swaps padding and location. The TypedArray is recycled once
        // read.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CornerTagImageView, defStyleAttr, 0);
        // attribute indices: 0 = padding x, 1 = padding y, 2 = location
        mCornerPaddingX = a.getDimensionPixelSize(0, 0);
        mCornerPaddingY = a.getDimensionPixelSize(1, 0);
        mCornerLocation = a.getInt(2, 0);
        a.recycle();

    }

    /**
     * False clears the drawable without resetting the code; none of the setters request a redraw,
     * so a change shows at the next draw pass.
     */
    public void setCornerType(boolean cornerTag) {
        if (cornerTag) {
            mCornerType = CORNER_TYPE_TAG;
            mCornerDrawable = getResources().getDrawable(R.drawable.item_corner_22);
        } else {
            mCornerDrawable = null;
        }
    }

    /**
     * A paid item (isFee or ottFee above 0) shows the member badge; any other shows the badge of
     * its category code, such as CORNER_TYPE_PGC for 212, or none for 0.
     */
    public void setCornerType(int isFee, int ottFee, int categoryCode) {
        setCornerTypeWithType(isFee, ottFee, 0, 0, categoryCode);
    }

    /**
     * The same rule, with the video's tv type standing for the badge when no category code is
     * given (a trailer list passes only its tv type).
     */
    public void setCornerType(int isFee, int ottFee, int categoryCode, int tvType) {
        // Example: categoryCode 0 with tvType 101 resolves to 101, the TV badge, unless isFee or
        // ottFee is above 0, which gives the member badge instead.
        setCornerType(isFee, ottFee, categoryCode != 0 ? categoryCode : tvType);
    }

    /**
     * Precedence is useTicket, then single, then the fee flags, then the plain code. Example:
     * useTicket 1 with isFee 1 yields the coupon badge.
     */
    public void setCornerTypeWithType(int isFee, int tvIsEarly, int useTicket, int single, int cornerType) {

        if (useTicket == 1) {
            mCornerType = CORNER_TYPE_COUPON;
        } else if (single == 1) {
            mCornerType = CORNER_TYPE_SINGLE;
        } else if (isFee > 0 || tvIsEarly > 0) {
            // A paid item keeps the member-first badge only when its own code is
            // CORNER_TYPE_MEMBER_FIRST; every other code, including 0, turns into the plain member
            // badge.
            if (cornerType != CORNER_TYPE_MEMBER_FIRST) {
                mCornerType = CORNER_TYPE_MEMBER;
            } else {
                mCornerType = cornerType;
            }
        } else {
            mCornerType = cornerType;
        }

        // Codes without a case here, such as CORNER_TYPE_TAG or CORNER_TYPE_SOHUCLASS, fall to
        // default and clear the badge; the tag drawable is reachable only through
        // setCornerType(true).
        switch (mCornerType) {
            case CORNER_TYPE_NONE:
                mCornerDrawable = null;
                break;
            case CORNER_TYPE_4K:
                mCornerDrawable = getResources().getDrawable(R.drawable.item_corner_1);
                break;
            // This code is recognised but deliberately maps to no drawable.
            case CORNER_TYPE_BLUE:
                mCornerDrawable = null;
                break;
            case CORNER_TYPE_SOHU_ONLY:
                mCornerDrawable = getResources().getDrawable(R.drawable.item_corner_3);
                break;
            case CORNER_TYPE_SELF_MADE:
                mCornerDrawable = getResources().getDrawable(R.drawable.item_corner_4);
                break;
            case CORNER_TYPE_MEMBER_FIRST:
                mCornerDrawable = getResources().getDrawable(R.drawable.item_corner_5);
                break;
            case CORNER_TYPE_MEMBER:
                mCornerDrawable = getResources().getDrawable(R.drawable.item_corner_20);
                break;
            case CORNER_TYPE_COUPON:
                mCornerDrawable = getResources().getDrawable(R.drawable.item_corner_21);
                break;
            case CORNER_TYPE_DTS:
                mCornerDrawable = getResources().getDrawable(R.drawable.item_corner_dts);
                break;
            case CORNER_TYPE_SINGLE:
                mCornerDrawable = getResources().getDrawable(R.drawable.item_corner_single);
                break;
            case CORNER_TYPE_MOVIE:
                mCornerDrawable = getResources().getDrawable(R.drawable.item_corner_10);
                break;
            case CORNER_TYPE_TV:
                mCornerDrawable = getResources().getDrawable(R.drawable.item_corner_8);
                break;
            case CORNER_TYPE_VARIETY:
                mCornerDrawable = getResources().getDrawable(R.drawable.item_corner_7);
                break;
            case CORNER_TYPE_DOCUMENT:
                mCornerDrawable = getResources().getDrawable(R.drawable.item_corner_11);
                break;
            case CORNER_TYPE_COMIC:
                mCornerDrawable = getResources().getDrawable(R.drawable.item_corner_9);
                break;
            case CORNER_TYPE_PGC:
                mCornerDrawable = getResources().getDrawable(R.drawable.item_corner_13);
                break;
            case CORNER_TYPE_AMERICAN:
                mCornerDrawable = getResources().getDrawable(R.drawable.item_corner_12);
                break;
            case CORNER_TYPE_VR:
                mCornerDrawable = getResources().getDrawable(R.drawable.item_corner_6);
                break;
            default:
                mCornerDrawable = null;
                break;
        }
    }


    public void setCornerLocation(int loc) {
        mCornerLocation = loc;
    }

    /**
     * A missing resource resets the height to 0, so the badge falls back to its intrinsic size
     * rather than throwing.
     */
    public void setCornerHeightRes(int res) {
        try {
            mCornerHeight = getResources().getDimensionPixelSize(res);
        } catch (Resources.NotFoundException e) {
            mCornerHeight = 0;
        }
    }

    public void setCornerHeight(int height) {
        mCornerHeight = height;
    }

    public void setCornerScale(float scale) {
        mCornerScale = scale;
    }

    public void setCornerPaddingX(int x) {
        mCornerPaddingX = x;
    }

    public void setCornerPaddingY(int y) {
        mCornerPaddingY = y;
    }

    public void resetCornerType() {
        mCornerDrawable = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mCornerDrawable != null) {
            // Both bounds are inclusive, so 0 and 1 still draw.
            if (mCornerScale < 0 ||
                    mCornerScale > 1)
                return;

            // Height-to-width ratio. Example: a 60x30 drawable gives 0.5, so with a fixed height
            // of 24 the width becomes 24 / 0.5 = 48.
            float scale = ((float) mCornerDrawable.getIntrinsicHeight()) / mCornerDrawable
                    .getIntrinsicWidth();
            int cornerSizeWidth, cornerSizeHeight;

            if (mCornerHeight > 0) {
                cornerSizeHeight = mCornerHeight;
                cornerSizeWidth = (int) (cornerSizeHeight / scale);
            } else {
                cornerSizeWidth = mCornerDrawable.getIntrinsicWidth();
                cornerSizeHeight = mCornerDrawable.getIntrinsicHeight();
            }

            // An unknown location value skips setBounds, so the drawable is drawn with whatever
            // bounds it last had.
            switch (mCornerLocation) {
                case CORNER_LOCATION_RIGHT_UP:
                    // Adding the scroll offsets cancels the canvas translation View applies before
                    // onDraw, so the badge stays on the visible corner. Example: width 300, right
                    // padding 10, badge width 48, corner padding x 5 gives left 237 and right 285.
                    mCornerDrawable.setBounds(
                            getScrollX() + getRight() - getLeft() - getPaddingRight() - cornerSizeWidth - mCornerPaddingX,
                            getScrollY() + getPaddingTop() + mCornerPaddingY,
                            getScrollX() + getRight() - getLeft() - getPaddingRight() - mCornerPaddingX,
                            getScrollY() + getPaddingTop() + cornerSizeHeight + mCornerPaddingY);

                    break;
                case CORNER_LOCATION_RIGHT_DOWN:
                    // Bottom corners measure from the view height (bottom minus top) less bottom
                    // padding and corner padding y, mirroring the top corners.
                    mCornerDrawable.setBounds(
                            getScrollX() + getRight() - getLeft() - getPaddingRight() - cornerSizeWidth - mCornerPaddingX,
                            getScrollY() + getBottom() - getTop() - getPaddingBottom() - cornerSizeHeight - mCornerPaddingY,
                            getScrollX() + getRight() - getLeft() - getPaddingRight() - mCornerPaddingX,
                            getScrollY() + getBottom() - getTop() - getPaddingBottom() - mCornerPaddingY);
                    break;
                case CORNER_LOCATION_LEFT_UP:
                    mCornerDrawable.setBounds(
                            getScrollX() + getPaddingLeft() + mCornerPaddingX,
                            getScrollY() + getPaddingTop() + mCornerPaddingY,
                            getScrollX() + getPaddingLeft() + cornerSizeWidth + mCornerPaddingX,
                            getScrollY() + getPaddingTop() + cornerSizeHeight + mCornerPaddingY);
                    break;
                case CORNER_LOCATION_LEFT_DOWN:
                    mCornerDrawable.setBounds(
                            getScrollX() + getPaddingLeft() + mCornerPaddingX,
                            getScrollY() + getBottom() - getTop() - getPaddingBottom() - cornerSizeHeight - mCornerPaddingY,
                            getScrollX() + getPaddingLeft() + cornerSizeWidth + mCornerPaddingX,
                            getScrollY() + getBottom() - getTop() - getPaddingBottom() - mCornerPaddingY);
                    break;
            }

            // Drawn after super.onDraw so the badge sits on top of the image.
            mCornerDrawable.draw(canvas);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        startOrStopMarquee(hasFocus);
    }

    /**
     * Does nothing unless the tag holds a TextView; the tag is the only link to the label.
     */
    public void startOrStopMarquee(boolean hasFocus) {
        if (getTag() instanceof TextView) {
            ((TextView) getTag()).setSelected(hasFocus);

            if (hasFocus) {
                ((TextView) getTag()).setSelected(true);

                ((TextView) getTag()).setMarqueeRepeatLimit(-1);
                ((TextView) getTag()).
                        setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else {
                ((TextView) getTag()).setSelected(false);

                ((TextView) getTag()).
                        setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }
}
