package com.cybenia.tv.vod.widget.lb;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Root of the picture cards of the leanback rows; the presenters set its background per item.
 */
public class ImgConstraintLayout extends ConstraintLayout {
    public ImgConstraintLayout(Context context) {
        super(context);
    }

    public ImgConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImgConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
