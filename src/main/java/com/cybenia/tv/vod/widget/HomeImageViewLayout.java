/*
 * A focusable frame tile holding one GlideImageView, which is created in code. It shows a default
 * poster until setData supplies the content's picture URL. Focus changes go to the optional border
 * view and FocusUtil, and setResize only records a size.
 */
package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.FocusBorderView;

import com.cybenia.tv.vod.utils.FocusUtil;

public class HomeImageViewLayout extends FrameLayout implements View.OnClickListener, View.OnFocusChangeListener {
    public FocusBorderView focusBorderView;
    public GlideImageView posterView;

    public HomeImageViewLayout(Context context) {
        super(context);
        init(context);
    }

    public HomeImageViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeImageViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        setOnClickListener(this);
        setOnFocusChangeListener(this);
        setFocusable(true);
        setBackgroundResource(R.drawable.recommend_item_selector);
        posterView = new GlideImageView(context);
        // FIT_XY stretches the picture to fill the view, ignoring its aspect ratio.
        posterView.setScaleType(ImageView.ScaleType.FIT_XY);
        posterView.setImageResource(R.drawable.vertical_default_big_poster);
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // getDimension returns pixels as a float, and the cast truncates, so 2.7 becomes 2. The
        // margin leaves a band of the selector background visible around the poster.
        int marginPix = (int) getResources().getDimension(R.dimen.x2);
        params.setMargins(marginPix, marginPix, marginPix, marginPix);
        addView(posterView, params);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The border view is optional, and FocusUtil runs in both branches even when it is null.
        if (hasFocus) {
            if (focusBorderView != null) {
                focusBorderView.setFocusView(view);
            }
            FocusUtil.setFocusAnimator(view, focusBorderView);
        } else {
            if (focusBorderView != null) {
                focusBorderView.setUnFocusView(view);
            }
            FocusUtil.setUnFocusAnimator(view, 300);
        }
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        this.focusBorderView = focusBorderView;
    }

    /** The size the fragment gives this tile (the tile is laid out by its layout; kept for its users). */
    public int resizeWidth;
    public int resizeHeight;

    public void setResize(int width, int height) {
        resizeWidth = width;
        resizeHeight = height;
    }

    /** Shows the content's picture over the default poster. */
    public void setData(HomeRecommendBean.Data.Content content, long channelListId) {
        // A null entry leaves the current image, either the default poster or an earlier picture.
        if (content != null) {
            posterView.setImageRes(content.getPicUrl());
        }
    }

    public void setAlbumVisibility(boolean isShow){
    }
}
