/*
 * Wraps the image, and optionally the background, in RoundedDrawable so they paint with rounded
 * corners, a border or an oval shape, and keeps those drawables in step with the view's fields.
 * Each setter stores its value and then calls applyImageDrawable and updateBackground, which pass
 * cornerRadius, borderWidth, borderColors, oval and scaleType to the drawables through
 * applyDrawable, going into every layer of a LayerDrawable. The image setters convert the incoming
 * image with RoundedDrawable before handing it to ImageView, so the stored settings reach every
 * new image. The background is converted and updated only while mutateBackground is true.
 */
package com.cybenia.tv.vod.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedDrawable;

import app.styles.CornerTagStyleable;

/**
 * ImageView that draws its image, and optionally its background, with rounded corners,
 * a border or an oval shape.
 */
public class RoundedImageView extends ImageView {
    /**
     * Radius in pixels; 10 is used when no attribute is given or the attribute is negative.
     */
    public float cornerRadius = 10F;
    public float borderWidth = 0F;
    public ColorStateList borderColors = ColorStateList.valueOf(Color.BLACK);
    /**
     * The scale type the caller asked for, which getScaleType returns; ImageView itself may hold
     * FIT_XY instead, as setScaleType shows.
     */
    public ScaleType scaleType;
    /**
     * Set only through setBackgroundDrawable, and replaced by its RoundedDrawable form while
     * mutateBackground is true.
     */
    public Drawable backgroundDrawable;
    public boolean mutateBackground = false;
    public Drawable imageDrawable;
    /**
     * Last resource id loaded; 0 after a bitmap or drawable is set or a load fails, so
     * setImageResource can tell when an id is new.
     */
    public int imageResId;
    public boolean oval = false;

    /**
     * Reads no attributes and does not set scaleType here, so the field can stay null;
     * applyDrawable then uses FIT_CENTER.
     */
    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RoundedImageView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        TypedArray a = context.obtainStyledAttributes(attributeSet, CornerTagStyleable.RoundedImageView, defStyle, 0);
        // Index into scaleTypes, or -1 when the attribute is absent; for example 6 selects
        // CENTER_CROP.
        int index = a.getInt(0, -1);
        if (index >= 0) {
            setScaleType(scaleTypes[index]);
        } else {
            setScaleType(ScaleType.FIT_CENTER);
        }
        // -1 marks a missing attribute; any negative result is replaced with a default just below.
        cornerRadius = a.getDimensionPixelSize(3, -1);
        borderWidth = a.getDimensionPixelSize(2, -1);

        if (cornerRadius < 0) {
            cornerRadius = 10F;
        }

        if (borderWidth < 0) {
            borderWidth = 0F;
        }

        borderColors = a.getColorStateList(1);
        if (borderColors == null) {
            borderColors = ColorStateList.valueOf(Color.BLACK);
        }

        mutateBackground = a.getBoolean(4, false);

        oval = a.getBoolean(5, false);

        // Passes the settings read above to the current drawables; each call does nothing when its
        // drawable is null or mutateBackground is false.
        applyImageDrawable();
        updateBackground(true);
        a.recycle();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Returns early for an unchanged type, so repeated calls cost no redraw.
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;
            switch (scaleType) {
                case CENTER:
                case CENTER_CROP:
                case CENTER_INSIDE:
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                case FIT_XY:
                    // ImageView draws with FIT_XY for each of these types, while the requested
                    // type stays in the field and is set on the RoundedDrawable by applyDrawable;
                    // only MATRIX reaches the default branch.
                    super.setScaleType(ScaleType.FIT_XY);
                    break;
                default:
                    super.setScaleType(scaleType);
            }
            applyImageDrawable();
            updateBackground(false);
            invalidate();
        }
    }

    public ColorStateList getBorderColors() {
        return borderColors;
    }

    /**
     * Set the color of the inner border
     */
    public void setBorderColor(int color) {
        setBorderColor(ColorStateList.valueOf(color));
    }

    /**
     * Set the color of the inner border
     *
     * @param colors Color ColorStateList
     */
    public void setBorderColor(ColorStateList colors) {
        // A null argument never equals the current list, so it falls through and becomes black.
        if (borderColors.equals(colors)) {
            return;
        }

        borderColors = (colors != null) ? colors : ColorStateList.valueOf(Color.BLACK);
        applyImageDrawable();
        updateBackground(false);
        // Without a border the color is not visible, so no redraw is requested.
        if (borderWidth > 0) {
            invalidate();
        }
    }

    public int getBorderColor() {
        return borderColors.getDefaultColor();
    }

    /**
     * Set the width of the inner border from a dimension resource
     */
    public void setBorderWidth(int width) {
        // The argument is a dimension resource id, converted to pixels here.
        setBorderWidth(getResources().getDimension(width));
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    /**
     * Set the width of the inner border measured in pixels
     */
    public void setBorderWidth(float width) {
        if (borderWidth == width) {
            return;
        }

        borderWidth = width;
        applyImageDrawable();
        updateBackground(false);
        invalidate();
    }

    @Override
    public ScaleType getScaleType() {
        return scaleType;
    }

    /**
     * Unlike the other setters, this one has no equality check and always reapplies and redraws.
     */
    public void setOval(boolean oval) {
        this.oval = oval;
        applyImageDrawable();
        updateBackground(false);
        invalidate();
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    /**
     * Set the corner radius from a dimension resource
     */
    public void setCornerRadius(int width) {
        setCornerRadius(getResources().getDimension(width));
    }

    public void setCornerRadius(float radius) {
        if (cornerRadius == radius) {
            return;
        }

        cornerRadius = radius;
        applyImageDrawable();
        updateBackground(false);
        invalidate();
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    public void setMutateBackground(boolean mutate) {
        if (mutateBackground == mutate) {
            return;
        }

        mutateBackground = mutate;
        // Passing true converts the background when mutation is switched on; switching it off
        // leaves the field as it is, because updateBackground then returns at once.
        updateBackground(true);
        invalidate();
    }

    @Deprecated
    @Override
    public void setBackgroundDrawable(Drawable background) {
        // The field is stored first so updateBackground can convert it; ImageView then receives
        // the converted drawable.
        backgroundDrawable = background;
        updateBackground(true);
        super.setBackgroundDrawable(backgroundDrawable);
    }

    /**
     * When the flag is true the background is first converted to a RoundedDrawable; when false the
     * current one only gets the new settings.
     */
    public final void updateBackground(boolean background) {
        if (!mutateBackground) {
            return;
        }

        if (background) {
            backgroundDrawable = RoundedDrawable.fromDrawable(backgroundDrawable);
        }

        applyDrawable(backgroundDrawable);
    }

    public final void applyImageDrawable() {
        applyDrawable(this.imageDrawable);
    }

    /**
     * Null is ignored, and a drawable that is neither a RoundedDrawable nor a LayerDrawable is
     * left unchanged.
     */
    public final void applyDrawable(Drawable drawable) {
        if (drawable == null) {
            return;
        }

        if (drawable instanceof RoundedDrawable) {
            RoundedDrawable roundedDrawable = (RoundedDrawable) drawable;
            ScaleType scaleType = this.scaleType;
            if (scaleType == null) {
                scaleType = ScaleType.FIT_CENTER;
            }
            if (roundedDrawable.getScaleType() != scaleType) {
                roundedDrawable.setScaleType(scaleType);
            }
            roundedDrawable.setCornerRadius(cornerRadius);
            // The border paint takes the width and the color for the drawable's current state.
            roundedDrawable.setBorderWidth(borderWidth);
            ColorStateList colors = borderColors;
            if (colors == null) {
                // Colour 0 is used if the public field was set to null from outside.
                colors = ColorStateList.valueOf(0);
            }
            roundedDrawable.setBorderColor(colors);
            roundedDrawable.setOval(oval);
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            for (int i = 0, size = layerDrawable.getNumberOfLayers(); i < size; i++) {
                // Recursion reaches nested layers at any depth.
                applyDrawable(layerDrawable.getDrawable(i));
            }
        }
    }


    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Clearing the id lets a later setImageResource with the previous id load it again.
        imageResId = 0;
        imageDrawable = (bitmap != null) ? new RoundedDrawable(bitmap) : null;
        applyImageDrawable();
        super.setImageDrawable(this.imageDrawable);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        imageResId = 0;
        imageDrawable = RoundedDrawable.fromDrawable(drawable);
        applyImageDrawable();
        super.setImageDrawable(imageDrawable);
    }

    @Override
    public void setImageResource(int resId) {
        if (imageResId != resId) {
            imageResId = resId;
            Resources resources = getResources();
            Drawable drawable = null;
            if (resources != null) {
                if (imageResId != 0) {
                    try {
                        // On failure the id is reset to 0 and drawable stays null, so the image is
                        // cleared and the same id can be tried again.
                        drawable = resources.getDrawable(imageResId);
                    } catch (Exception e) {
                        Log.w("RoundedImageView", "Unable to find resource: " + imageResId, e);
                        imageResId = 0;
                    }
                }
                drawable = RoundedDrawable.fromDrawable(drawable);
            }
            // Stays null when getResources returned null.
            imageDrawable = drawable;
            applyImageDrawable();
            super.setImageDrawable(imageDrawable);
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        // ImageView loads the URI itself; the drawable it produced is then converted and styled.
        setImageDrawable(getDrawable());
    }

    /**
     * The order must match the attribute values, because the constructor uses the attribute as an
     * index into this array.
     */
    public static final ScaleType[] scaleTypes = {
            ScaleType.MATRIX,
            ScaleType.FIT_XY,
            ScaleType.FIT_START,
            ScaleType.FIT_CENTER,
            ScaleType.FIT_END,
            ScaleType.CENTER,
            ScaleType.CENTER_CROP,
            ScaleType.CENTER_INSIDE
    };
}
