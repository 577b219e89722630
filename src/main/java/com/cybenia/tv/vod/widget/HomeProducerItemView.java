/*
 * A focusable producer tile showing a round avatar, a name and a fan count, all taken from one
 * recommendation content item. setData stores the item and fills the views, and a click hands the
 * stored item to HomeViewJump. Focus changes move the shared border, run the FocusUtil animations
 * and switch both text lines between an endless marquee and end-ellipsis. HomeProducerView also
 * uses the static fanCount helper.
 */
package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.google.gson.Gson;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.FocusBorderView;


import com.cybenia.tv.vod.utils.FocusUtil;

public class HomeProducerItemView extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {
    public TextView nameView;
    public TextView fansNumView;
    public FocusBorderView focusBorderView;
    public GlideImageView avatarView;
    public HomeProducerItemView(Context context) {
        super(context);
        initView(context);
    }

    public HomeProducerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeProducerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        setBackgroundResource(R.drawable.recommend_item_selector);
        setFocusable(true);
        LayoutInflater.from(context).inflate(R.layout.home_producer_item, this, true);
        nameView = (TextView)findViewById(R.id.nameTV);
        fansNumView = (TextView)findViewById(R.id.fansNumTV);
        avatarView = (GlideImageView)findViewById(R.id.avatarIV);

        setOnFocusChangeListener(this);
        setOnClickListener(this);
    }

    /**
     * A marquee scrolls only while its TextView is selected, so setSelected(true) is paired with
     * MARQUEE. A repeat limit of -1 makes it repeat without end.
     */
    private void setTVOnFocus(TextView tv) {
        tv.setSelected(true);
        tv.setMarqueeRepeatLimit(-1);
        tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }


    /**
     * Deselecting stops the scroll, and END truncates overflowing text with an ellipsis again.
     */
    private void setTVUnFocus(TextView tv) {
        tv.setSelected(false);
        tv.setEllipsize(TextUtils.TruncateAt.END);
    }


    /** The size the fragment gives this tile (the tile is laid out by its layout; kept for its users). */
    public int resizeWidth;
    public int resizeHeight;

    /**
     * These only store the given size; nothing in this class resizes the tile with them.
     */
    public void setResize(int width, int height) {
        resizeWidth = width;
        resizeHeight = height;
    }

    /** The bound content, which a click on the tile opens. */
    public HomeRecommendBean.Data.Content content;

    /** Binds the producer: its round avatar (the content's picture), its name and its fan count from the parameter JSON. */
    public void setData(HomeRecommendBean.Data.Content content, long channelListId) {
        // A null item is ignored, so the previous binding and the content used by clicks stay in
        // place.
        if (content == null) {
            return;
        }
        this.content = content;
        avatarView.setCircleImageRes(content.getPicUrl());
        nameView.setText(content.getName());
        fansNumView.setText(fanCount(content));
    }

    /** The fan count from the content's parameter JSON ("" when it has none or does not parse). */
    static String fanCount(HomeRecommendBean.Data.Content content) {
        try {
            // Gson returns null for a null or empty parameter string. Malformed JSON throws
            // JsonSyntaxException, a RuntimeException caught below.
            HomeRecommendBean.Data.Content.Parameter parameter = new Gson().fromJson(content.getParameter(),
                    HomeRecommendBean.Data.Content.Parameter.class);
            // A missing Parameter and a missing fanCount both yield an empty string, never null,
            // so setText always receives text.
            return parameter != null && parameter.fanCount != null ? parameter.fanCount : "";
        } catch (RuntimeException e) {
            return "";
        }
    }

    public void setAlbumVisibility(boolean visible) {
    }

    @Override
    public void onClick(View v) {
        // Passes the item bound by setData, which is null until setData has been called with a
        // non-null item.
        HomeViewJump.clickAllCategoryItem(getContext(), content, 0L, false, -1);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus moves the border and plays the animation, then starts marquees on both lines.
        // Focus loss reverses each step, using 300 for the unfocus animation.
        if (hasFocus) {
            if (focusBorderView != null) {
                focusBorderView.setFocusView(v);
            }
            FocusUtil.setFocusAnimator(v, focusBorderView);

            setTVOnFocus(nameView);
            setTVOnFocus(fansNumView);

        } else {
            if (focusBorderView != null) {
                focusBorderView.setUnFocusView(v);
            }
            FocusUtil.setUnFocusAnimator(v, 300);

            setTVUnFocus(nameView);
            setTVUnFocus(fansNumView);
        }
    }

    public void setFocusBorderView(FocusBorderView view) {
        this.focusBorderView = view;
    }
}
