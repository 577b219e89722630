/*
 * A focusable image tile with a translucent background colour. Focus changes go to the optional
 * border view and FocusUtil, and a click calls HomeViewJump.clickAlbum with no content.
 */
package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.cybenia.tv.vod.view.FocusBorderView;


import com.cybenia.tv.vod.utils.FocusUtil;

public class HomeImageView extends GlideImageView implements View.OnClickListener, View.OnFocusChangeListener {

    public FocusBorderView focusBorderView;

    public HomeImageView(Context context) {
        super(context);
        init();
    }

    public HomeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        // The colour's alpha byte 0x66 makes the background partly transparent; it is drawn
        // beneath the image.
        setBackgroundColor(Color.parseColor("#66343434"));
        setOnClickListener(this);
        setOnFocusChangeListener(this);
        setFocusable(true);
    }

    @Override
    public void onClick(View view) {
        // Every click sends the same arguments (null content, 0L, false, -1), whatever image is
        // shown.
        HomeViewJump.clickAlbum(getContext(), (Object) null, 0L, false, -1);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The border view is optional, and FocusUtil runs in both branches even when it is null.
        if(hasFocus) {
            if(focusBorderView != null) {
                focusBorderView.setFocusView(view);
            }
            FocusUtil.setFocusAnimator(view, focusBorderView);
        }else {
            if(focusBorderView != null) {
                focusBorderView.setUnFocusView(view);
            }
            FocusUtil.setUnFocusAnimator(view, 300);
        }
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        this.focusBorderView = focusBorderView;
    }
}
