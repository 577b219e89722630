/*
 * Draws a badge drawable over a loaded image at one corner of the view, picking the drawable from
 * a numeric corner type. Callers either pass raw video flags to resolveCornerType, which reduces
 * them to a type, or pass a type, fee flags or a boolean to one of the setCornerType overloads.
 * Each of these stores cornerDrawable, and onDraw later sizes and places it from cornerHeight,
 * cornerLocation and the two corner paddings. The setters change fields only, so a new badge shows
 * at the next draw. Focus changes also drive a marquee on a TextView kept in the view's tag.
 */
package com.cybenia.tv.vod.widget;

import app.account.UserSession;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cybenia.tv.vod.R;

import app.styles.CornerTagStyleable;

public class CornerTagImageView extends GlideImageView
        implements View.OnFocusChangeListener {
    /**
     * Last badge code stored. onDraw never reads it and draws from cornerDrawable alone, so the
     * two can disagree after resetCornerType or setPgcCornerTypeWithType.
     */
    public int cornerType = 0;
    /**
     * Corner index used by onDraw: 0 top right, 1 bottom right, 2 top left, 3 bottom left. Any
     * other value keeps the drawable's previous bounds.
     */
    public int cornerLocation = 0;
    public Drawable cornerDrawable = null;
    /**
     * onDraw draws nothing when this falls outside 0 to 1.
     */
    public float cornerScale = 0.3f;
    public int cornerPaddingX = 0;
    public int cornerPaddingY = 0;
    /**
     * Badge height in pixels. 0 or less draws the drawable at its intrinsic size, and a positive
     * value keeps the drawable's aspect ratio.
     */
    public int cornerHeight = 0;

    /**
     * Session singleton captured once per view. Case 20 of setCornerType asks it for login, VIP
     * state and expiry at the moment the type is set.
     */
    public final UserSession userInfo = UserSession.getInstance();

    public CornerTagImageView(Context context) {
        // Delegates to the two-argument constructor, so a focusable view made from code also gets
        // the focus listener.
        this(context, null);
    }

    public CornerTagImageView(Context context, AttributeSet attrs) {
        // Only this path registers the focus listener, and only if the view is focusable once the
        // styled constructor has run; the three-argument constructor alone never does.
        this(context, attrs, R.attr.customCornerStyle);
        if (isFocusable()) {
            setOnFocusChangeListener(this);
        }
    }

    public CornerTagImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Index 0 gives the location and indices 1 and 2 give the horizontal and vertical padding,
        // each defaulting to 0 (top right, no offset); the array is recycled once read.
        final TypedArray ta = context.obtainStyledAttributes(attrs,
                CornerTagStyleable.CornerTagImageView, defStyle, 0);
        cornerPaddingX = ta.getDimensionPixelSize(1, 0);
        cornerPaddingY = ta.getDimensionPixelSize(2, 0);
        cornerLocation = ta.getInt(0, 0);
        ta.recycle();
    }

    // Picks the corner badge from the video flags and pay type; -1 leaves the current badge unchanged.
    public final void resolveCornerType(int crid, int episodeType, int isPgcOrTv, int isUgc, int payType) {
        if (payType == -1) {
            return;
        }
        // The PGC/TV flag wins, then UGC, then whether the video has a crid or episode type; pay
        // type only matters in the last two branches. Example: isPgcOrTv 0, isUgc 0, crid 3,
        // payType 5 gives type 5; crid 0, episodeType 0, payType 25 gives 0, which shows no badge.
        if (isPgcOrTv == 1) {
            cornerType = 21;
        } else if (isUgc == 1) {
            cornerType = 24;
        } else if (crid > 0 || episodeType > 0) {
            if (payType == 25) {
                cornerType = 25;
            } else if (payType == 5){
                cornerType = payType;
            } else {
                cornerType = 20;
            }
        } else {
            if (payType == 25) {
                cornerType = 0;
            } else {
                cornerType = 26;
            }
        }

        // The field was already set above; this call stores it again and loads the matching
        // drawable.
        setCornerType(cornerType);
    }

    /**
     * Shows the badge of the given type: the types the mapping above gives, the category codes
     * (100 film, 101 series, 106 variety, 107 documentary, 115 cartoon, 212 PGC, 213 VR) and the
     * label types; any other value shows none.
     */
    public void setCornerType(int cornerType) {
        // Type numbers don't match drawable names: 25 loads item_corner_23 and 26 loads
        // item_corner_24. Loading the drawable does not request a redraw.
        this.cornerType = cornerType;
        switch (cornerType) {
            case 2:
                cornerDrawable = null;
                break;
            case 3:
                cornerDrawable = getResources().getDrawable(R.drawable.item_corner_3);
                break;
            case 4:
                cornerDrawable = getResources().getDrawable(R.drawable.item_corner_4);
                break;
            case 5:
                cornerDrawable = getResources().getDrawable(R.drawable.item_corner_5);
                break;
            case 20:
                // A logged-in VIP whose expiry, compared against the current time in milliseconds,
                // has not passed sees item_corner_26 instead of item_corner_20. The check runs
                // only when the type is set, so an expiry passing later doesn't change a badge
                // already loaded.
                if (userInfo.isLogin() && userInfo.isVip() && (System.currentTimeMillis() <= Long.valueOf(userInfo.getVipExpireTime()))) {
                    cornerDrawable = getResources().getDrawable(R.drawable.item_corner_26);
                } else {
                    cornerDrawable = getResources().getDrawable(R.drawable.item_corner_20);
                }
                break;
            case 21:
                cornerDrawable = getResources().getDrawable(R.drawable.item_corner_21);
                break;
            case 23: // dts
                cornerDrawable = getResources().getDrawable(R.drawable.item_corner_dts);
                break;
            case 24:
                cornerDrawable = getResources().getDrawable(R.drawable.item_corner_single);
                break;
            case 25:
                cornerDrawable = getResources().getDrawable(R.drawable.item_corner_23);
                break;
            case 26:
                cornerDrawable = getResources().getDrawable(R.drawable.item_corner_24);
                break;
            case 100:
                cornerDrawable = getResources().getDrawable(R.drawable.item_corner_10);
                break;
            case 101:
                cornerDrawable = getResources().getDrawable(R.drawable.item_corner_8);
                break;
            case 106:
                cornerDrawable = getResources().getDrawable(R.drawable.item_corner_7);
                break;
            case 107:
                cornerDrawable = getResources().getDrawable(R.drawable.item_corner_11);
                break;
            case 115:
                cornerDrawable = getResources().getDrawable(R.drawable.item_corner_9);
                break;
            case 212:
                cornerDrawable = getResources().getDrawable(R.drawable.item_corner_13);
                break;
            case 213:
                cornerDrawable = getResources().getDrawable(R.drawable.item_corner_6);
                break;
            case 10001:
                cornerDrawable = getResources().getDrawable(R.drawable.item_corner_12);
                break;
            default:
                cornerDrawable = null;
                break;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The image is drawn first so the badge lands on top of it.
        super.onDraw(canvas);
        if (cornerDrawable == null) return;
        if (cornerScale < 0 || cornerScale > 1) {
            return;
        }
        int cw;
        int ch;
        // Height over width of the drawable, used to derive the width when cornerHeight is set.
        // Example: a 40x20 drawable has aspect 0.5, so cornerHeight 30 gives cw 60.
        float aspect = (float) cornerDrawable.getIntrinsicHeight() /
                cornerDrawable.getIntrinsicWidth();
        if (cornerHeight > 0) {
            ch = cornerHeight;
            cw = (int) (cornerHeight / aspect);
        } else {
            cw = cornerDrawable.getIntrinsicWidth();
            ch = cornerDrawable.getIntrinsicHeight();
        }
        switch (cornerLocation) {
            case 0: //右上角
                // Bounds are in the view's own coordinates shifted by the scroll offsets, so the
                // badge stays pinned to the visible corner; getRight() - getLeft() is the view
                // width. Example: width 300, paddingRight 10, cw 60, cornerPaddingX 8 gives left
                // 222 and right 282.
                cornerDrawable.setBounds(getScrollX() + getRight() - getLeft() - getPaddingRight() - cw - cornerPaddingX,
                        getScrollY() + getPaddingTop() + cornerPaddingY,
                        getScrollX() + getRight() - getLeft() - getPaddingRight() - cornerPaddingX,
                        getScrollY() + getPaddingTop() + ch + cornerPaddingY);
                break;
            case 1: //右下角
                // Bottom corners measure up from the bottom padding, so cornerPaddingY moves the
                // badge upward here, unlike the top cases.
                cornerDrawable.setBounds(getScrollX() + getRight() - getLeft() - getPaddingRight() - cw - cornerPaddingX,
                        getScrollY() + getBottom() - getTop() - getPaddingBottom() - ch - cornerPaddingY,
                        getScrollX() + getRight() - getLeft() - getPaddingRight() - cornerPaddingX,
                        getScrollY() + getBottom() - getTop() - getPaddingBottom() - cornerPaddingY);
                break;
            case 2: //左上角
                cornerDrawable.setBounds(getScrollX() + getPaddingLeft() + cornerPaddingX,
                        getScrollY() + getPaddingTop() + cornerPaddingY,
                        getScrollX() + getPaddingLeft() + cw + cornerPaddingX,
                        getScrollY() + getPaddingTop() + ch + cornerPaddingY);
                break;
            case 3: //左下角
                cornerDrawable.setBounds(getScrollX() + getPaddingLeft() + cornerPaddingX,
                        getScrollY() + getBottom() - getTop() - getPaddingBottom() - ch - cornerPaddingY,
                        getScrollX() + getPaddingLeft() + cw + cornerPaddingX,
                        getScrollY() + getBottom() - getTop() - getPaddingBottom() - cornerPaddingY);
                break;
            // An unknown location sets no bounds; the drawable is still drawn with whatever bounds
            // it last had.
            default:
                break;
        }
        cornerDrawable.draw(canvas);
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Only a TextView tag is acted on; any other tag is ignored. Selection is what lets a
        // marquee run, and a repeat limit of -1 scrolls the text without end while focused, going
        // back to an end ellipsis on blur.
        if (getTag() instanceof TextView) {
            ((TextView) getTag()).setSelected(hasFocus);
            if (hasFocus) {
                ((TextView) getTag()).setSelected(true);
                ((TextView) getTag()).setMarqueeRepeatLimit(-1);
                ((TextView) getTag()).setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else {
                ((TextView) getTag()).setSelected(false);
                ((TextView) getTag()).setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }

    public void setCornerScale(float scale) {
        this.cornerScale = scale;
    }

    public void setCornerPaddingX(int paddingX) {
        this.cornerPaddingX = paddingX;
    }

    public void setCornerPaddingY(int paddingY) {
        this.cornerPaddingY = paddingY;
    }

    public void setCornerHeight(int cornerHeight) {
        this.cornerHeight = cornerHeight;
    }

    public void setCornerHeightRes(int dimenRes) {
        try {
            final int ch = getResources().getDimensionPixelSize(dimenRes);
            this.cornerHeight = ch;
        } catch (Resources.NotFoundException e) {
            cornerHeight = 0;
        }
    }

    public void setCornerLocation(int location) {
        this.cornerLocation = location;
    }

    /**
     * A paid item (isFee or ottFee above 0) shows the member badge; any other shows the badge of
     * its category code, or none for 0.
     */
    public void setCornerType(int isFee, int ottFee, int categoryCode) {
        setCornerType(isFee > 0 || ottFee > 0 ? 20 : categoryCode);
    }

    /** The same rule, with the video's tv type standing for the badge when no category is given. */
    public void setCornerType(int isFee, int ottFee, int categoryCode, int tvType) {
        setCornerType(isFee, ottFee, categoryCode != 0 ? categoryCode : tvType);
    }

    /** Only the drawable is dropped; cornerType keeps its last value. */
    public void resetCornerType() {
        cornerDrawable = null;
    }

    public void setCornerType(boolean isPgcOrTv) {
        // Only the true branch records type 22; false drops the drawable and leaves cornerType as
        // it was.
        if (isPgcOrTv) {
            cornerType = 22;
            cornerDrawable = getResources().getDrawable(R.drawable.item_corner_22);

        } else {
            cornerDrawable = null;
        }
    }

    public void setPgcCornerTypeWithType(int typeId) {
        // Only typeId 1 loads a badge, and it leaves cornerType unchanged; any other value keeps
        // the current drawable.
        if (typeId == 1) {
            cornerDrawable = getResources().getDrawable(R.drawable.item_corner_24);
        }
    }
}
