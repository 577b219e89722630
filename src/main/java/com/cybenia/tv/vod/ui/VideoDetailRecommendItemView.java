/*
 * ImageView tile whose focus state drives a caption TextView stored as its tag, scrolling the
 * caption while focused.
 */
package com.cybenia.tv.vod.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class VideoDetailRecommendItemView extends ImageView implements View.OnFocusChangeListener {
    public VideoDetailRecommendItemView(Context context) {
        this(context, null);
    }

    public VideoDetailRecommendItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoDetailRecommendItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnFocusChangeListener(this);
        setFocusable(true);
    }

    /**
     * The tag must be a TextView, or the cast fails. Focus selects it and starts a marquee with no
     * repeat limit (-1); losing focus deselects it and truncates with an ellipsis at the end.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ((TextView) getTag()).setSelected(hasFocus);
        if (hasFocus) {
            ((TextView) getTag()).setMarqueeRepeatLimit(-1);
            ((TextView) getTag()).setEllipsize(TextUtils.TruncateAt.MARQUEE);
        } else {
            ((TextView) getTag()).setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
