/*
 * A carousel tile variant that keeps its title and poster views. setData fills them from a content
 * entry, and updateBottomChannelInfo later replaces only the title. Focus handling matches the
 * other carousel tile: the border view is optional, FocusUtil is always called, and onKey never
 * consumes keys.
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
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.lib.utils.HomeUtils;
import com.cybenia.tv.vod.view.FocusBorderView;

import com.valsaro.base.utils.AppContext;

import com.cybenia.tv.vod.utils.FocusUtil;

import com.cybenia.tv.vod.fragment.HomeCarouselFragment;

public class HomeCarouseVideoViewBg extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {


    public FocusBorderView focusBorderView;
    public TextView titleTV;
    public GlideImageView posterView;

    public HomeCarouseVideoViewBg(Context context) {
        super(context);
        new Gson();
        init(context);
    }

    public HomeCarouseVideoViewBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Gson();
        init(context);
    }

    public HomeCarouseVideoViewBg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Gson();
        init(context);
    }

    public final void init(Context context) {
        setBackgroundResource(R.drawable.recommend_item_selector);
        LayoutInflater.from(context).inflate(R.layout.home_carouse_video_view_bg, this, true);
        // Descendants get focus first, and with clipping off, children may draw past this layout's
        // padding and bounds.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setClipToPadding(false);
        setClipChildren(false);
        titleTV = (TextView) findViewById(R.id.carouse_titleTV);
        // The poster and title are kept as fields because setData and updateBottomChannelInfo
        // write to them after construction.
        posterView = (GlideImageView) findViewById(R.id.posterIV);


        setFocusable(true);
        setOnClickListener(this);
        setOnFocusChangeListener(this);
        setOnKeyListener(this);
        AppContext.init(context);
    }
    /** Shows the carousel content's picture (type 0) and name until the channel's own title arrives. */
    public void setData(HomeRecommendBean.Data.Content content, long channelListId) {
        // A null entry changes nothing, so the picture and title from a previous binding stay on
        // screen.
        if (content != null) {
            posterView.setImageRes(HomeUtils.getHomeImageUrl(content, 0));
            titleTV.setText(content.getName());
        }
    }

    /** The playing channel changed: its "order name" title goes under the picture; this variant has no line for the comment. */
    public void updateBottomChannelInfo(String title, String comment) {
        // A null title shows as empty text, because TextView treats null as an empty string.
        titleTV.setText(title);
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
        // When a border view is set, it follows this tile's focus. FocusUtil runs in both
        // branches, with null when no border view was given.
        if(hasFocus) {
            if(focusBorderView != null) {
                focusBorderView.setFocusView(view);
            }
            FocusUtil.setFocusAnimator(view, focusBorderView, 1.0f, 300);
        }else {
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
        // Keys are never consumed, so default focus movement and click handling continue.
        return false;
    }
    /**
     * This is null until setFocusBorderView is called.
     */
    public View getFocusBorderView() {
        return focusBorderView;
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        this.focusBorderView = focusBorderView;
    }
}
