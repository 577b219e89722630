/*
 * A round, focusable button with a text label and a corner image, both taken from an inflated
 * layout, drawn on a circular alarm background.
 */
package com.cybenia.tv.vod.child.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;

public class DetailCircleButton extends RelativeLayout {
    public TextView textView;
    public ImageView cornerView;

    public DetailCircleButton(Context context) {
        super(context);
        initView();
    }

    public DetailCircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DetailCircleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The circle background and focusability are set after inflation. setImageResource can later
     * replace that background.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.child_detail_round_button, this, true);
        textView = findViewById(R.id.round_image);
        cornerView = findViewById(R.id.corner);
        this.setBackgroundResource(R.drawable.child_detail_circle_alarm);
        this.setFocusable(true);
    }

    public TextView getTextView() {
        return textView;
    }

    public void setCornerVisibility(int visibility) {
        cornerView.setVisibility(visibility);
    }

    /**
     * This replaces the button's background, not the source of an image view, so it overrides the
     * circle drawable set in initView.
     */
    public void setImageResource(int resId) {
        this.setBackgroundResource(resId);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
