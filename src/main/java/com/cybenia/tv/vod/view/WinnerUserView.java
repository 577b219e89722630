/*
 * A vertical, centered view for one winner. It is inflated from its own layout and shows an avatar
 * loaded through GlideImageView, a nickname and a bonus text, all set together by setData.
 */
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
     * Assigned in initView; they are null if the layout lacks the matching ids, and setData would
     * then fail.
     */
    public GlideImageView winnerIcon;
    public TextView nickName;
    public TextView bonusText;

    /** Sets up the vertical, centered layout and keeps the icon, nickname and bonus views. */
    public final void initView(Context context) {
        // The orientation is set before inflation, and the inflated children are attached directly
        // to this LinearLayout, so they stack vertically.
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.winner_user_view_layout, this, true);
        setGravity(Gravity.CENTER);
        winnerIcon = (GlideImageView) findViewById(R.id.winner_icon);
        nickName = (TextView) findViewById(R.id.nick_name);
        bonusText = (TextView) findViewById(R.id.bonus_id);
    }

    /** Shows one winner: the avatar round, the nickname and the bonus text as given. */
    public void setData(String avatar, String name, String bonus) {
        winnerIcon.setImageRes(avatar, true);
        // The name and bonus are shown unchanged, with no formatting or null handling here.
        nickName.setText(name);
        bonusText.setText(bonus);
    }
}
