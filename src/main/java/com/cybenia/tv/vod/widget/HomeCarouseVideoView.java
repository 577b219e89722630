/*
 * A focusable carousel tile that inflates its layout, shows the cover view and passes focus
 * changes to an optional FocusBorderView and to FocusUtil. onKey always returns false, so the tile
 * never consumes keys.
 */
package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.FocusBorderView;

import com.valsaro.base.utils.AppContext;

import com.cybenia.tv.vod.utils.FocusUtil;

import com.cybenia.tv.vod.fragment.HomeCarouselFragment;

public class HomeCarouseVideoView extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    public View coverView;
    public FocusBorderView focusBorderView;


    public HomeCarouseVideoView(Context context) {
        super(context);
        new Gson();
        init(context);
    }

    public HomeCarouseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Gson();
        init(context);
    }

    public HomeCarouseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Gson();
        init(context);
    }

    public final void init(Context context) {
        setBackgroundResource(R.drawable.recommend_item_selector);
        LayoutInflater.from(context).inflate(R.layout.home_carouse_video_view, this, true);
        // Descendants are offered focus first; the tile itself takes focus only when none of them
        // does.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        // With clipping off, children may draw beyond this layout's padding and bounds.
        setClipToPadding(false);
        setClipChildren(false);
        coverView = findViewById(R.id.static_carouse_video_cover);
        TextView titleTV = (TextView) findViewById(R.id.carouse_titleTV);
        GlideImageView posterView = (GlideImageView) findViewById(R.id.posterIV);
        TextView subTitleTV = (TextView) findViewById(R.id.carouse_subTitleTV);
        coverView.setVisibility(View.VISIBLE);

        setFocusable(true);
        setOnClickListener(this);
        setOnFocusChangeListener(this);
        setOnKeyListener(this);
        AppContext.init(context);
    }
    public void setClickCallback(HomeCarouselFragment.CardViewClickCallback callback) {
    }

    @Override
    public void onClick(View view) {
        if (view.equals(this)) {

        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // On focus, the border view is pointed at this tile if one is set. FocusUtil is called
        // either way and receives null when no border view was given. The 1.0f and 300 values pass
        // through unchanged.
        if(hasFocus) {
            if(focusBorderView != null) {
                focusBorderView.setFocusView(view);
            }
            FocusUtil.setFocusAnimator(view, focusBorderView, 1.0f, 300);
        }else {
            // On focus loss, the border view is released from this tile and the unfocus animator
            // runs with the same 300 value.
            if(focusBorderView != null) {
                focusBorderView.setUnFocusView(view);
            }
            FocusUtil.setUnFocusAnimator(view, 300);
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

        }
        // Returning false leaves every key unconsumed, so the framework's own handling, such as
        // focus movement and the click key, still runs.
        return false;
    }
    /**
     * Returns the border view typed as a View; it is null until setFocusBorderView is called.
     */
    public View getFocusBorderView() {
        return focusBorderView;
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        this.focusBorderView = focusBorderView;
    }
}
