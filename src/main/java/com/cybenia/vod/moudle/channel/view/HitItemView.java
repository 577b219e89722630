/*
 * A bubble item cell that stores a position index and a media item, and builds its corner badge
 * from that item. The host must call setData before createBubbleFlowView runs, because the badge
 * choice reads the stored item's corner type. The badge is an ImageView that is attached to the
 * inherited top view as its flow view.
 */
package com.cybenia.vod.moudle.channel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.entity.BaseMediaItemInfo;
import com.cybenia.vod.itemviews.BubbleItemView;

public class HitItemView extends BubbleItemView {

    /**
     * Position held for callers to read back; nothing in this class reads it.
     */
    private int index;
    /**
     * Source of the corner type read when the badge is built.
     */
    private BaseMediaItemInfo data;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public BaseMediaItemInfo getData() {
        return data;
    }

    public void setData(BaseMediaItemInfo data) {
        this.data = data;
    }

    public HitItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The inherited context is kept so createBubbleFlowView can build its ImageView with it.
        mContext = context;
    }

    public HitItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public HitItemView(Context context) {
        super(context);
        mContext = context;
    }

    public HitItemView(Context context, BubbleItemParams params) {
        super(context, params);
        mContext = context;
    }

    @Override
    public void createBubbleFlowView() {
        // The top view does not take focus itself.
        mItemTopView.setFocusable(false);
        mItemTopView.setFlowItemOptions(true, 5, 0);
        ImageView flowView = new ImageView(mContext);
        // Each known corner type maps to one badge drawable. For example, 3 selects the broadcast
        // mark, while 0, 6 or any other unlisted value falls to the transparent drawable, so the
        // slot shows nothing.
        switch (data.getCorner_type()) {
            case -1:
                flowView.setBackgroundResource(R.drawable.category_item_mark_vip);
                break;
            case 1:
                flowView.setBackgroundResource(R.drawable.category_item_mark_4k);
                break;
            case 2:
                flowView.setBackgroundResource(R.drawable.category_item_mark_bluelight);
                break;
            case 3:
                flowView.setBackgroundResource(R.drawable.category_item_mark_broadcast);
                break;
            case 4:
                flowView.setBackgroundResource(R.drawable.category_item_mark_selfmade);
                break;
            case 5:
                flowView.setBackgroundResource(R.drawable.category_item_mark_lookahead);
                break;
            default:
                flowView.setBackgroundResource(R.drawable.transparent);
                break;
        }
        // The badge keeps its drawable's own size.
        ViewGroup.LayoutParams para = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flowView.setLayoutParams(para);
        // Flow options are set again just before the view is attached, so the values from this
        // call are the last ones applied.
        mItemTopView.setFlowItemOptions(true, 6, 0);
        mItemTopView.setFlowView(flowView);
    }
}
