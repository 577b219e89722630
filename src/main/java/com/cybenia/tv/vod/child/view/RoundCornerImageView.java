/*
 * Draws an optional badge drawable over a GlideImageView image, placed in one of four corners
 * inside the view's padding. When the view has focus, a TextView kept as the tag scrolls as a
 * marquee. The constructor reads the badge location and offsets from styled attributes and may
 * apply a default background and padding. setCornerType picks the badge from a numeric sign and
 * calls invalidate; the other setters only store values and leave the redraw to the caller. onDraw
 * sizes the badge, places it by cornerLocation and paints it after the image. The loadImage
 * overloads pass the view's current size only for FIT_XY.
 */
package com.cybenia.tv.vod.child.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;

import app.styles.CornerTagStyleable;

public class RoundCornerImageView extends GlideImageView implements View.OnFocusChangeListener {

    /**
     * Chooses the corner in onDraw: 0 top right, 1 bottom right, 2 top left, 3 bottom left. Any
     * other value leaves the drawable's bounds untouched, but the drawable is still drawn.
     */
    public int cornerLocation = 0;

    /**
     * While null, onDraw paints no badge. setCornerType sets it and clears it again for unknown
     * signs.
     */
    public Drawable cornerDrawable = null;
    /**
     * Only checked in onDraw: a value below 0 or above 1 suppresses the badge. Any value from 0 to
     * 1 draws it and does not change its size.
     */
    public float cornerScale = 0.3f;
    /**
     * Inset in pixels of the badge from the vertical edge of the chosen corner, added on top of
     * the view's own padding.
     */
    public int cornerPaddingX = 0;
    /**
     * Inset in pixels of the badge from the horizontal edge of the chosen corner, added on top of
     * the view's own padding.
     */
    public int cornerPaddingY = 0;
    /**
     * When above 0, fixes the badge height and derives its width from the drawable's aspect ratio.
     * At 0 or below, the drawable's intrinsic size is used.
     */
    public int cornerHeight = 0;

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        // The one-argument constructor also comes through here, so both get
        // R.attr.customCornerStyle as the default style. The focus listener is added after the
        // three-argument constructor has applied attributes, and only if the view is focusable by
        // then.
        this(context, attrs, R.attr.customCornerStyle);
        if (isFocusable()) {
            /*add focus effect*/
            setOnFocusChangeListener(this);
        }
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // defStyle is the default style attribute, so values from the theme style fill in anything
        // not set in XML.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                CornerTagStyleable.CornerTagImageView, defStyle, 0);

        // Attribute indexes follow the order of CornerTagStyleable.CornerTagImageView: 0
        // location, 1 padding X, 2 padding Y, 3 whether to apply the background.
        cornerPaddingX = typedArray.getDimensionPixelSize(1, 0);
        cornerPaddingY = typedArray.getDimensionPixelSize(2, 0);
        cornerLocation = typedArray.getInt(0, 0);
        // Attribute 3 defaults to true, so the background and the uniform padding from
        // child_round_img_padding apply unless the layout turns them off. That padding also moves
        // the badge, because onDraw measures from getPadding*().
        if (typedArray.getBoolean(3, true)) {
            setBackgroundResource(R.drawable.child_item_image_bg);
            int padding = getResources().getDimensionPixelSize(R.dimen.child_round_img_padding);
            setPadding(padding, padding, padding, padding);
        }
        // Recycled once all four values are read; the TypedArray must not be touched afterwards.
        typedArray.recycle();
    }

    /*
     * Drives the marquee of the TextView kept as this view's tag.
     * */
    @Override
    public void onFocusChange(View v, boolean focus) {
        // Does nothing unless the tag is a TextView, so a view without such a tag ignores focus
        // changes.
        if (this.getTag() instanceof TextView) {
            ((TextView) getTag()).setSelected(focus);
            // A marquee only scrolls while the TextView is selected. A repeat limit of -1 scrolls
            // without end, and losing focus returns to an end ellipsis.
            if (focus) {
                ((TextView) getTag()).setSelected(true);
                ((TextView) getTag()).setMarqueeRepeatLimit(-1);
                ((TextView) getTag()).setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else {
                ((TextView) getTag()).setSelected(false);
                ((TextView) getTag()).setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The image is drawn first so that the badge is painted over it.
        super.onDraw(canvas);
        if (cornerDrawable == null) return;
        if (cornerScale < 0 || cornerScale > 1) {
            return;
        }
        // Height-to-width ratio of the badge. For a 60x30 drawable the ratio is 0.5, so a
        // cornerHeight of 20 gives cornerW = (int)(20 / 0.5) = 40.
        float scale = (float) cornerDrawable.getIntrinsicHeight() / cornerDrawable.getIntrinsicWidth();
        // If the corner height is set, then the corner width will be adaptive.
        int cornerW;
        int cornerH;
        if (cornerHeight > 0) {
            cornerW = (int) (cornerHeight / scale);
            cornerH = cornerHeight;
        } else {
            cornerW = cornerDrawable.getIntrinsicWidth();
            cornerH = cornerDrawable.getIntrinsicHeight();
        }

        // Bounds are in view coordinates shifted by the scroll offsets, which keeps the badge
        // fixed to the visible frame; getRight()-getLeft() is the width. Example for case 1: width
        // 200, height 120, padding 10, insets 4, badge 40x20 → left 200-10-40-4=146, top
        // 120-10-20-4=86, right 186, bottom 106.
        switch (cornerLocation) {
            case 2: // top left
                cornerDrawable.setBounds(
                        getScrollX() + getPaddingLeft() + cornerPaddingX,
                        getScrollY() + getPaddingTop() + cornerPaddingY,
                        getScrollX() + getPaddingLeft() + cornerW + cornerPaddingX,
                        getScrollY() + getPaddingTop() + cornerH + cornerPaddingY);
                break;
            case 3: // bottom left
                cornerDrawable.setBounds(
                        getScrollX()
                                + getPaddingLeft() + cornerPaddingX,
                        getScrollY()
                                + getBottom() - getTop() - getPaddingBottom() - cornerH - cornerPaddingY,
                        getScrollX()
                                + getPaddingLeft() + cornerW + cornerPaddingX,
                        getScrollY()
                                + getBottom() - getTop() - getPaddingBottom() - cornerPaddingY);
                break;
            case 0: // top right
                cornerDrawable.setBounds(
                        getScrollX()
                                + getRight() - getLeft() - getPaddingRight() - cornerW - cornerPaddingX,
                        getScrollY() + getPaddingTop() + cornerPaddingY,
                        getScrollX()
                                + getRight() - getLeft() - getPaddingRight() - cornerPaddingX,
                        getScrollY()
                                + getPaddingTop() + cornerH + cornerPaddingY);
                break;
            case 1: // bottom right
                cornerDrawable.setBounds(
                        getScrollX()
                                + getRight() - getLeft() - getPaddingRight() - cornerW - cornerPaddingX,
                        getScrollY()
                                + getBottom() - getTop() - getPaddingBottom() - cornerH - cornerPaddingY,
                        getScrollX()
                                + getRight() - getLeft() - getPaddingRight() - cornerPaddingX,
                        getScrollY()
                                + getBottom() - getTop() - getPaddingBottom() - cornerPaddingY);
                break;
        }
        // Reached for every location; an unmatched cornerLocation draws with whatever bounds the
        // drawable already had.
        cornerDrawable.draw(canvas);
    }

    @Override
    public void setImageRes(Object url) {
        // Routes plain image requests to the parent's round-corner loader.
        super.setRoundCornerImageRes(url);
    }

    public void setCornerScale(float scale) {
        cornerScale = scale;
    }

    public void setCornerHeight(int height) {
        cornerHeight = height;
    }

    /**
     * An unknown resource id resets cornerHeight to 0, which falls back to the drawable's
     * intrinsic size.
     */
    public void setCornerHeightRes(int heightRes) {
        try {
            cornerHeight = getResources().getDimensionPixelSize(heightRes);
        } catch (Resources.NotFoundException e) {
            cornerHeight = 0;
        }
    }

    public void setCornerLocation(int cornerLocation) {
        this.cornerLocation = cornerLocation;
    }

    /**
     * Sign 1 picks the VIP label and forces the top-right corner. Signs 3 to 9 pick an episode
     * badge, with 8 and 9 sharing one, and keep the current location. Any other sign removes the
     * badge and resets the location to 0.
     */
    public void setCornerType(int sign) {
        switch (sign) {
            case 1: {
                cornerDrawable = getResources().getDrawable(R.drawable.child_item_label_vip);
                cornerLocation = 0;
                break;
            }
            case 8:
            case 9: {
                cornerDrawable = getResources().getDrawable(R.drawable.child_episode_item_subject);
                break;
            }
            case 6: {
                cornerDrawable = getResources().getDrawable(R.drawable.child_episode_item_album);
                break;
            }
            case 5: {
                cornerDrawable = getResources().getDrawable(R.drawable.child_episode_item_feature);
                break;
            }
            case 7: {
                cornerDrawable = getResources().getDrawable(R.drawable.child_episode_item_video);
                break;
            }
            case 4: {
                cornerDrawable = getResources().getDrawable(R.drawable.child_episode_item_trailer);
                break;
            }
            case 3: {
                cornerDrawable = getResources().getDrawable(R.drawable.child_episode_item_forestall);
                break;
            }
            default: {
                cornerDrawable = null;
                cornerLocation = 0;
                break;
            }
        }
        // Requests a redraw so the new badge appears without waiting for another change.
        invalidate();
    }

    public void setCornerPaddingX(int cornerPaddingX) {
        this.cornerPaddingX = cornerPaddingX;
    }

    public void setCornerPaddingY(int cornerPaddingY) {
        this.cornerPaddingY = cornerPaddingY;
    }

    @Override
    public void loadImage(Object url, Drawable resource, Drawable placeholder, boolean centerCrop, ImageViewTarget imageViewTarget) {
        // For FIT_XY the current height and width go into the last size parameters, in that order.
        // Before layout both are 0, which matches the value passed for the other scale types.
        if (getScaleType() == ImageView.ScaleType.FIT_XY) {
            loadImage(url, resource, placeholder,
                    false, true, true,
                    getHeight(), getWidth(), imageViewTarget);
        }else{
            loadImage(url, resource, placeholder,
                    false, true, true,
                    0, 0, imageViewTarget);
        }
    }

    @Override
    public void loadImage(Object url, Drawable resource, Drawable placeholder) {
        // Same size rule as the overload above, with no custom target.
        if (getScaleType() == ImageView.ScaleType.FIT_XY) {
            loadImage(url, resource, placeholder,
                    false, true, true,
                    getHeight(), getWidth(), null);
        }else{
            loadImage(url, resource, placeholder,
                    false, true, true,
                    0, 0, null);
        }
    }
}
