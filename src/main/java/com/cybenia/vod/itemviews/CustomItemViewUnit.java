/*
 * Builds an ItemViewUnit whose content is a layout resource chosen by the caller. The params
 * constructor copies the flags and sizes, substituting 200 px width and height and 30 px text for
 * zero values, and then calls init. getContentView inflates the layout and picks its
 * icon_imageview as the unit's imageView.
 */
package com.cybenia.vod.itemviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.cybenia.tv.vod.R;

public class CustomItemViewUnit extends ItemViewUnit {

    int itemLayout;

    public CustomItemViewUnit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomItemViewUnit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomItemViewUnit(Context context, ItemParams params, int itemLayout){
        this(context);
        this.itemLayout = itemLayout;
        mParams = params;
        hasFocusAnim = mParams.mHasFocusAni;

        isFocusable = mParams.mFocusable;
        isSelectable = mParams.mSelectable;
        isClickable = mParams.mClickable;

        // Only exactly 0 is replaced; negative values pass through unchanged.
        itemWidth = mParams.mWidth == 0 ? 200 : mParams.mWidth;
        itemHeight = mParams.mHeight == 0 ? 200 : mParams.mHeight;
        textSize = mParams.mTextSize == 0 ? 30 : mParams.mTextSize;

        init();
    }

    public CustomItemViewUnit(Context context){
        super(context);
    }

    @Override
    protected View getContentView() {
        //inflate你创建好的layout
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated against this unit to get fitting layout params, but not attached; the caller of
        // getContentView decides where it goes.
        View flowView = inflater.inflate(itemLayout, this, false);
        //这里必须要调用一次获得imagview否则获得不到
        imageView = (ImageView)flowView.findViewById(R.id.icon_imageview);

        return flowView;
    }

}
