/*
 * A focusable vertical tile that inflates its label layout and hands each focus change to an
 * optional shared FocusBorderView and to FocusUtil's focus animations. The border is supplied
 * after construction through setFocusBorderView, and until then the focus animations are started
 * with a null border.
 */
package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.view.FocusBorderView;

import com.cybenia.tv.vod.utils.FocusUtil;

public class HomeMovieLabel extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {

    public FocusBorderView focusBorderView;

    public HomeMovieLabel(Context context) {
        super(context);
        initView(context);
    }

    public HomeMovieLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeMovieLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this. The tile registers itself as its own click and focus listener,
     * so a listener set from outside replaces this handling.
     */
    public final void initView(Context context) {
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.recommend_item_selector);
        setFocusable(true);
        LayoutInflater.from(context).inflate(R.layout.home_movie_label, this, true);
        TextView nameTV1 = (TextView)findViewById(R.id.nameTV1);
        TextView descTV1 = (TextView)findViewById(R.id.descTV1);
        TextView nameTV2 = (TextView)findViewById(R.id.nameTV2);
        TextView descTV2 = (TextView)findViewById(R.id.descTV2);
        ImageView iconIV = (ImageView)findViewById(R.id.iconIV);
        TextView iconTV = (TextView)findViewById(R.id.iconTV);
        setOnFocusChangeListener(this);
        setOnClickListener(this);
    }

    public void setData(HomeRecommendBean.Data.Content item) {

    }
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus points the border at this tile before the focus animation starts. Losing
        // focus releases the border and runs the unfocus animation, with 300 passed to FocusUtil.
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

    /**
     * This must be called before focus arrives if the border is to follow the tile. The field is
     * public, so it can also be assigned directly.
     */
    public void setFocusBorderView(FocusBorderView view) {
        this.focusBorderView = view;
    }
}
