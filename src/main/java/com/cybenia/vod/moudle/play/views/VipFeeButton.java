/*
 * A detail-page button with its own layout: text, an icon that is hidden, and a marquee
 * description that scrolls only while the button has focus.
 */
package com.cybenia.vod.moudle.play.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.itemviews.MarqueenText;

public class VipFeeButton extends VideoDetailButton {
    private MarqueenText mTextDes;

    public VipFeeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VipFeeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipFeeButton(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        // Replaces the parent's layout and fills in the inherited mText and mIcon fields from it.
        LayoutInflater.from(context).inflate(R.layout.vip_fee_button_layout, this, true);
        mText = (TextView) findViewById(R.id.button_text);
        mIcon = (ImageView) findViewById(R.id.button_icon);
        mTextDes = (MarqueenText) findViewById(R.id.button_text_des);
        mText.setVisibility(VISIBLE);
        mIcon.setVisibility(GONE);
        setBackgroundResource(R.drawable.video_detail_button_selector);
        // The button listens to its own focus changes, which start and stop the marquee.
        setOnFocusChangeListener(this);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            mTextDes.startMarqueen();
        } else {
            mTextDes.stopMarqueen();
        }
    }

    public void setTextIcon(Drawable drawable) {
        if (mText != null) {
            int padding = getResources().getDimensionPixelSize(R.dimen.vip_play_button_icon_height);
            // With the dimension at d pixels, the bounds run from d to 2d across and 0 to d down,
            // a d-by-d square moved right by d.
            drawable.setBounds(padding * 1, 0, padding * 2, padding);
            mText.setCompoundDrawables(drawable, null, null, null);
        }
    }

    public void setTextDes(String descri) {
        if (mTextDes != null) {
            // Made visible whenever a description is set.
            mTextDes.setVisibility(VISIBLE);
            mTextDes.setText(descri);
        }
    }
}
