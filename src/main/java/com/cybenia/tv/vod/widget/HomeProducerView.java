/*
 * A producer tile with the same layout and views as HomeProducerItemView, but it registers no
 * click or focus listeners. Its owner must call setOnFocusState to switch the text between marquee
 * and ellipsis. setData binds the name and the fan count, using HomeProducerItemView.fanCount, and
 * loads the avatar only when albums are displayed.
 */
package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;

public class HomeProducerView extends RelativeLayout {
    public TextView nameView;
    public TextView fansNumView;
    public GlideImageView avatarView;
    public HomeProducerView(Context context) {
        super(context);
        initView(context);
    }

    public HomeProducerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeProducerView(Context context, AttributeSet attrs, int defStyleAttr) {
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
    }

    /**
     * Selection is what lets the marquee run. A repeat limit of -1 keeps it scrolling for as long
     * as the text stays selected.
     */
    private void setTVOnFocus(TextView tv) {
        tv.setSelected(true);
        tv.setMarqueeRepeatLimit(-1);
        tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }


    private void setTVUnFocus(TextView tv) {
        tv.setSelected(false);
        tv.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Both lines always change together. true starts endless marquees, and false restores
     * end-ellipsis.
     */
    public void setOnFocusState(boolean focus) {
        if (focus) {
            setTVOnFocus(nameView);
            setTVOnFocus(fansNumView);
        } else {
            setTVUnFocus(nameView);
            setTVUnFocus(fansNumView);
        }
    }

    /** Binds the producer as HomeProducerItemView does; the avatar is loaded only when albums are displayed. */
    public void setData(HomeRecommendBean.Data.Content content, boolean isDisplayAlbum) {
        // A null item is ignored, and the previously bound avatar and text stay.
        if (content == null) {
            return;
        }
        // With albums hidden the avatar is reset instead of being left alone, so a reused view
        // does not keep an earlier producer's picture.
        if (isDisplayAlbum) {
            avatarView.setCircleImageRes(content.getPicUrl());
        } else {
            avatarView.resetImage();
        }
        nameView.setText(content.getName());
        fansNumView.setText(HomeProducerItemView.fanCount(content));
    }
}
