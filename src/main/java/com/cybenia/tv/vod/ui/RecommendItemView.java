/*
 * A focusable poster card for a home recommendation row: a poster with corner tag, a bottom
 * caption, a top caption, and an optional shared focus border. initViews inflates the layout, sets
 * the selector background and registers this view as its own focus and click listener.
 * setRecommendData stores the item with its channel and row position, then fills the caption and
 * poster. onFocusChange shows the caption as a scrolling marquee while focused and hides it when
 * focus leaves. It also tells the focus border and FocusUtil about each change.
 */
package com.cybenia.tv.vod.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.model.HomeRecommend;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.CornerTagImageView;

import com.cybenia.tv.vod.utils.FocusUtil;

public class RecommendItemView extends RelativeLayout implements View.OnFocusChangeListener, View.OnClickListener {
    public CornerTagImageView posterIV;
    public TextView bottomTV;
    public TextView topTV;
    public FocusBorderView focusBorderView;

    /**
     * Becomes true on the first setBottomTV call and is never reset here; it only controls whether
     * gaining focus reveals the bottom caption.
     */
    public boolean marqueeEnabled;

    /**
     * The bound item, its channel id and its position in the row are stored as public fields for
     * code outside this view to read.
     */
    public HomeRecommend.HomeRecommendItem recommendItem;
    public long channelId;
    public int position;

    public RecommendItemView(Context context) {
        super(context);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.home_recommend_item_view, (ViewGroup)this, true);
        posterIV = findViewById(R.id.iv_top_recommend_item_view);
        // Default poster cap in pixels from dimension resources; setMaxImageWidthAndHeight can
        // replace it.
        posterIV.setMaxWidth((int)getResources().getDimension(R.dimen.x410));
        posterIV.setMaxHeight((int)getResources().getDimension(R.dimen.y560));
        posterIV.setCornerHeightRes(R.dimen.y32);
        ImageView imageView = findViewById(R.id.pgc_iv);
        bottomTV = findViewById(R.id.tv_bottom_recommend_item_view);
        TextView historyTV = findViewById(R.id.tv_recommend_history_item);
        topTV = findViewById(R.id.tv_enter_all_recommed_item);

        // The selector background reacts to focus state, and registering this view as its own
        // listener means onFocusChange always receives v as this view.
        setBackgroundResource(R.drawable.recommend_item_selector);
        setFocusable(true);
        setOnFocusChangeListener(this);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // A TextView scrolls as a marquee only when it is selected and its ellipsize mode is
            // MARQUEE; a repeat limit of -1 makes it scroll without end.
            if (marqueeEnabled) {
                bottomTV.setSelected(true);
                bottomTV.setMarqueeRepeatLimit(-1);
                bottomTV.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                bottomTV.setVisibility(View.VISIBLE);
            }

            // The border is optional: it is updated only when one was supplied, but FocusUtil's
            // animator is called either way.
            if (focusBorderView != null) {
                focusBorderView.setFocusView(v);
            }
            FocusUtil.setFocusAnimator(v, focusBorderView);

        } else {
            // Losing focus hides the caption whether or not a marquee was enabled, and switching
            // back to END ellipsis stops the scroll.
            bottomTV.setVisibility(View.INVISIBLE);
            bottomTV.setSelected(false);
            bottomTV.setEllipsize(TextUtils.TruncateAt.END);

            if (focusBorderView != null) {
                focusBorderView.setUnFocusView(v);
            }
            FocusUtil.setUnFocusAnimator(v, 300);
        }
    }

    public void setBottomTV(String s) {
        // Setting any caption text enables the marquee on later focus, even when the text is
        // empty.
        marqueeEnabled = true;
        bottomTV.setText(s);
    }

    public void setPoster(String poster) {
    }

    /**
     * Caps the poster at the given size in pixels, in place of the default cap set in initViews.
     */
    public void setMaxImageWidthAndHeight(int width, int height) {
        posterIV.setMaxWidth(width);
        posterIV.setMaxHeight(height);
    }

    /**
     * Binds one recommended item: its name becomes the bottom text (shown as a marquee on focus)
     * and its picture the poster; the item, its channel and its position in the row are kept.
     */
    public void setRecommendData(HomeRecommend.HomeRecommendItem item, long channelId, int position) {
        this.recommendItem = item;
        this.channelId = channelId;
        this.position = position;
        // The item, channel and position are stored even when the item is null, which replaces any
        // earlier values; the caption and poster are then left as they were.
        if (item == null) {
            return;
        }
        setBottomTV(item.name);
        setPoster(item.picUrl);
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        this.focusBorderView = focusBorderView;
    }

    public void setTopTV(String s) {
        // The bottom caption is hidden here, but if marqueeEnabled is true a later focus gain
        // makes it visible again.
        bottomTV.setVisibility(View.INVISIBLE);
        topTV.setVisibility(View.VISIBLE);
        topTV.setText(s);
    }

    public RecommendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RecommendItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }
}
