/*
 * A focusable recommendation card with a top image and a bottom strip holding an icon and a hint
 * title. initViews inflates the layout and keeps the bottom-strip views that setHint and setIcon
 * write to. onFocusChange shows the bottom strip and grows the view to 110% when focus arrives.
 * When focus leaves, it hides the title and animates the scale back to normal.
 */
package com.cybenia.tv.vod.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;

public class RecommendItemWithImageView extends RelativeLayout implements View.OnFocusChangeListener {
    public ViewGroup bottomLayout;
    public ImageView bottomIV;
    public TextView bottomTitleTV;

    public RecommendItemWithImageView(Context context) {
        super(context);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.home_recommend_item_with_image_view, (ViewGroup)this, true);

        ImageView topIV = findViewById(R.id.iv_top_recommend_item_view);

        bottomLayout = findViewById(R.id.vg_bottom_recommend_item_view);
        bottomIV = findViewById(R.id.iv_bottom_recommend_item_view);
        bottomTitleTV = findViewById(R.id.tv_bottom_recommend_item_view);

        // Making the view focusable lets it take focus from D-pad navigation.
        setFocusable(true);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            bottomLayout.setVisibility(View.VISIBLE);

            // X and Y are animated separately but both use 300 ms, so the view grows evenly from
            // 1.0 to 1.1 on both axes.
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(v, "scaleX", 1.0f, 1.1f).setDuration(300);
            animatorX.start();
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(v, "scaleY", 1.0f, 1.1f).setDuration(300);
            animatorY.start();
        } else {
            // Only the title is hidden on focus loss; bottomLayout and the icon keep their
            // visibility.
            bottomTitleTV.setVisibility(View.GONE);

            // Shrinking starts from the current scale instead of 1.1, so losing focus partway
            // through a grow goes back smoothly; for example, a view at 1.05 animates from 1.05 to
            // 1.0.
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(v, "scaleX", v.getScaleX(), 1.0f).setDuration(300);
            animatorX.start();
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(v, "scaleY", v.getScaleY(), 1.0f).setDuration(300);
            animatorY.start();
        }
    }

    public void setHint(String s) {
        bottomTitleTV.setText(s);
    }

    public void setIcon(int res) {
        bottomIV.setImageResource(res);
    }

    public RecommendItemWithImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RecommendItemWithImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }
}
