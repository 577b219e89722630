package com.cybenia.tv.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;

public class WinnerUserView extends LinearLayout {

    public WinnerUserView(Context context) {
        super(context);
        initView(context);
    }

    public WinnerUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WinnerUserView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Sets up the vertical, centered layout. The icon, nickname and bonus views are looked up into
     * locals only and are not stored or filled here.
     */
    public final void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.winner_user_view_layout, this, true);
        setGravity(Gravity.CENTER);
        GlideImageView mWinnerIcon = (GlideImageView) findViewById(R.id.winner_icon);
        TextView mNickName = (TextView) findViewById(R.id.nick_name);
        TextView mBonusId = (TextView) findViewById(R.id.bonus_id);
    }
}
