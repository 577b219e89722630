/*
 * A focusable label tile with an icon and a line of text. setData fills both from a content entry,
 * loading the icon through GlideImageView.loadImage. Focus changes go to the optional border view
 * and FocusUtil.
 */
package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.view.FocusBorderView;

import com.cybenia.tv.vod.utils.FocusUtil;

public class HomeLabelViewWithIcon extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {

    public GlideImageView iconView;
    public TextView contentText;
    public FocusBorderView focusBorderView;

    public HomeLabelViewWithIcon(Context context) {
        super(context);
        init(context);
    }

    public HomeLabelViewWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeLabelViewWithIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        // The layout must be inflated before the lookups below; otherwise findViewById would
        // return null.
        LayoutInflater.from(context).inflate(R.layout.home_label_view_with_icon, this, true);
        setGravity(Gravity.CENTER);
        iconView = (GlideImageView) findViewById(R.id.iconIV);
        contentText = (TextView) findViewById(R.id.contentTV);

        setOnClickListener(this);
        setOnFocusChangeListener(this);
        setFocusable(true);
        setBackgroundResource(R.drawable.recommend_item_selector);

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

    public void setData(HomeRecommendBean.Data.Content content) {
        // A null entry returns early, keeping the previous text and icon.
        if (content == null) {return;}

        contentText.setText(content.getName());
        // The picture URL is passed together with the same comming_soon_icon resource twice,
        // fetched separately for the second and third arguments.
        iconView.loadImage(content.getPicUrl(),
                getResources().getDrawable(R.drawable.comming_soon_icon),
                getResources().getDrawable(R.drawable.comming_soon_icon));

    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        this.focusBorderView = focusBorderView;
    }
}
