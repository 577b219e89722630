/*
 * A TextView that can grow its content by appending images or text while keeping earlier spans,
 * and can start or stop its marquee through reflection. Each append copies the current text into a
 * SpannableStringBuilder, adds to it and sets the result back.
 */
package com.cybenia.vod.itemviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SpannableTextView extends TextView {

    public SpannableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public SpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpannableTextView(Context context) {
        super(context);
    }

    public void appendDrawable(Drawable drawable) {
        if (drawable != null) {
            // ImageSpan draws the drawable within its bounds, so those bounds are set to the
            // intrinsic size first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan is = new ImageSpan(drawable);
            CharSequence text = getText();
            // A null current text is treated as empty, so the image becomes the only content.
            if (text == null)
                text = "";
            int len = text.length();
            SpannableStringBuilder ss = new SpannableStringBuilder(text);
            // A single space is the placeholder the image span covers: the text "ab" becomes "ab "
            // with the span on 2 to 3.
            ss.append(" ");
            ss.setSpan(is, len, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            setText(ss);
        }
    }

    public void appendDrawable(int drawableRes) {
        Drawable drawable = getContext().getResources().getDrawable(drawableRes);
        appendDrawable(drawable);
    }

    public void appendText(CharSequence mText) {
        // A null argument leaves the text untouched; existing spans are kept because the builder
        // copies them.
        if (mText != null) {
            CharSequence text = getText();
            if (text == null)
                text = "";
            SpannableStringBuilder ss = new SpannableStringBuilder(text);
            ss.append(mText);
            setText(ss);
        }
    }

    public void appendText(int textRes) {
        CharSequence text = getContext().getText(textRes);
        appendText(text);
    }

    @Override
    public void setTextAppearance(Context context, int resid) {
        super.setTextAppearance(context, resid);
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        super.setTextColor(colors);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
    }

    public void goMarquee(boolean goMarqueeProsess) {
        try {
            // startStopMarquee is a non-public TextView method reached by reflection. Every
            // exception listed below is printed and swallowed, so where the method cannot be found
            // or invoked, the call does nothing.
            Class<?> clazz = Class.forName("android.widget.TextView");
            Method method = clazz.getDeclaredMethod("startStopMarquee", boolean.class);
            method.setAccessible(true);
            method.invoke(this, goMarqueeProsess);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
