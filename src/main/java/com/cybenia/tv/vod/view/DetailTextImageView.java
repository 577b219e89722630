/*
 * Text view that shows a drawable from its XML attributes above its text, at a size also taken
 * from the attributes.
 */
package com.cybenia.tv.vod.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.cybenia.tv.vod.R;

import app.styles.CornerTagStyleable;

public class DetailTextImageView extends AppCompatTextView {
    public Drawable drawable;
    public int drawableWidth;

    public DetailTextImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public DetailTextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public DetailTextImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // Indexes follow CornerTagStyleable.DetailTextImageView: 0 is the drawable, 1 its height
        // and 2 its width, and each size defaults to R.dimen.x45.
        TypedArray ta = context.obtainStyledAttributes(attrs, CornerTagStyleable.DetailTextImageView);
        drawable = ta.getDrawable(0);
        if (drawable != null) {
            drawableWidth = ta.getDimensionPixelOffset(2,
                    (int) getResources().getDimension(R.dimen.x45));
            int drawableHeight = ta.getDimensionPixelOffset(1,
                    (int) getResources().getDimension(R.dimen.x45));
            // setCompoundDrawables does not size the drawable, so bounds are set first. Without a
            // drawable nothing is set and drawableWidth stays 0.
            drawable.setBounds(0, 0, drawableWidth, drawableHeight);
            setCompoundDrawables(null, drawable, null, null);
        }
        ta.recycle();
    }

}
