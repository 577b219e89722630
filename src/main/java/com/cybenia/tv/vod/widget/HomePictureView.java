/*
 * A focusable poster tile that inflates its picture layout and sets the poster's corner tag
 * height. Like the other home tiles, it forwards focus changes to an optional shared
 * FocusBorderView and to FocusUtil animations, and a click is forwarded to
 * HomeViewJump.clickAlbum.
 */
package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.FocusBorderView;


import com.cybenia.tv.vod.utils.FocusUtil;

public class HomePictureView extends RelativeLayout implements View.OnFocusChangeListener, View.OnClickListener{
    public FocusBorderView focusBorderView;
    public HomePictureView(Context context) {
        super(context);
        initView(context);
    }

    public HomePictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomePictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.home_picture_view, this, true);
        // The cast assumes the inflated layout's posterIV is a CornerTagImageView, so the layout
        // must be inflated before this lookup.
        CornerTagImageView poster = (CornerTagImageView)findViewById(R.id.posterIV);
        poster.setCornerHeightRes(R.dimen.y40);
        setBackgroundResource(R.drawable.recommend_item_selector);
        setFocusable(true);
        setOnClickListener(this);
        setOnFocusChangeListener(this);
    }

    public void setAlbumVisibility(boolean visible) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The border is moved before the focus animation starts. On focus loss it is released, and
        // FocusUtil runs the unfocus animation with 300.
        if (hasFocus) {
            if (focusBorderView != null) {
                focusBorderView.setFocusView(v);
            }
            FocusUtil.setFocusAnimator(v, focusBorderView);
        } else {
            if (focusBorderView != null) {
                focusBorderView.setUnFocusView(v);
            }
            FocusUtil.setUnFocusAnimator(v, 300);
        }
    }

    public void setFocusBorderView(FocusBorderView view) {
        this.focusBorderView = view;
    }

    @Override
    public void onClick(View v) {
        // Every click makes the same call, because the tile keeps no content of its own to pass.
        HomeViewJump.clickAlbum(getContext(), (Object) null, 0L, false, -1);
    }
}
