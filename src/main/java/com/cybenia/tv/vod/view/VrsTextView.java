/*
 * A View that draws one short line of text centred in its bounds and an optional badge in its
 * top-right corner. init reads text size, colour and badge size from XML or resource defaults;
 * onSizeChanged stores the size and baseline that onDraw uses; drawableStateChanged picks text
 * colour and background from the enabled flag, focus, selection and isMenu.
 */
package com.cybenia.tv.vod.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.cybenia.tv.vod.R;

public class VrsTextView extends View {

    public Paint paint;
    public int badgeWidth;
    public int badgeHeight;
    public String text;

    /**
     * Cached by onSizeChanged and read by onDraw, so before the first size change text and badge
     * are placed against zeros.
     */
    public int baseline, width, height;

    public Drawable badge;
    public int normalColor;
    /**
     * Own enabled flag, separate from View.isEnabled; only setTextColorEnable changes it.
     */
    public boolean enabled;
    /**
     * Chooses the menu background variant; read only in drawableStateChanged, so a change takes
     * effect at the next state change.
     */
    public boolean isMenu = false;

    public VrsTextView(Context context) {
        super(context);
        init(context, null);
    }

    public VrsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VrsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        enabled = true;
        // Attribute order sets the indices below: 0 is text size, 1 is text colour, 2 is badge
        // width, 3 is badge height.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.textSize, android.R.attr.textColor, R.attr.badgeWidth, R.attr.badgeHeight });
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);

        normalColor = getResources().getColor(R.color.txt_grid_left_normal);
        // Text colour from XML falls back to normalColor, which drawableStateChanged restores in
        // the plain state.
        paint.setColor(typedArray.getColor(1, normalColor));
        paint.setTextSize(typedArray.getDimensionPixelOffset(0, getResources().getDimensionPixelOffset(R.dimen.x36)));

        badgeWidth = typedArray.getDimensionPixelOffset(2, getResources().getDimensionPixelOffset(R.dimen.x52));
        badgeHeight = typedArray.getDimensionPixelOffset(3, getResources().getDimensionPixelOffset(R.dimen.y26));

        typedArray.recycle();
    }

    @Override
    public final void drawableStateChanged() {
        // Checked in priority order: disabled, then focused, then selected, then plain; a focused
        // item that is also selected gets the focused look.
        if (!enabled) {
            paint.setColor(getResources().getColor(R.color.txt_grid_left_unable));
            setBackground(getResources().getDrawable(R.drawable.episode_vrs_item_unable_selector));
        } else if (isFocused()) {
            paint.setColor(Color.WHITE);
            setBackground(getResources().getDrawable(R.drawable.simple_number_keyboard_key_focused_bg));
        } else if (isSelected()) {
            paint.setColor(getResources().getColor(R.color.txt_grid_left_focused));
            if (isMenu) {
                setBackground(getResources().getDrawable(R.drawable.episode_menu_vrs_item_selector));
            } else {
                setBackground(getResources().getDrawable(R.drawable.episode_vrs_item_selector));
            }
        } else {
            if (isMenu) {
                setBackground(getResources().getDrawable(R.drawable.episode_menu_vrs_item_selector));
            } else {
                setBackground(getResources().getDrawable(R.drawable.episode_vrs_item_selector));
            }
            paint.setColor(normalColor);
        }
        super.drawableStateChanged();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Centres the font's full top-to-bottom box vertically. Example: height 60, top -38 and
        // bottom 10 give 30 + 24 - 10 = 44.
        baseline = (height / 2) + ((fontMetricsInt.bottom - fontMetricsInt.top) / 2) - fontMetricsInt.bottom;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(text)) {
            // With centre alignment, x at half the width centres the text horizontally.
            canvas.drawText(text, width / 2, baseline, paint);
        }

        if (badge != null) {
            // Bounds are reset on each draw, so the badge follows size changes.
            badge.setBounds(width - badgeWidth, 0, width, badgeHeight);
            badge.draw(canvas);
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        // text must not be null. Anything longer than 7 characters is cut, so "Episode 12" becomes
        // "Episode...".
        if(text.length() > 7){
            this.text = text.substring(0,7) + "...";
        }else {
            this.text = text;
        }
        invalidate();
    }

    public void setTextColorEnable(boolean enabled) {
        // Only a real change reapplies the look, by calling drawableStateChanged directly.
        if (enabled != this.enabled) {
            this.enabled = enabled;
            drawableStateChanged();
        }
    }

    public void setBadge(int resId) {
        badge = getResources().getDrawable(resId);
        invalidate();
    }

    public void setIsMenu(boolean isMenu){
        this.isMenu = isMenu;
    }

}
