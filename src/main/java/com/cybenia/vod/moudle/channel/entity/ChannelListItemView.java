/*
 * A BubbleItemView whose floating corner badge is chosen from the corner type of the item stored
 * with setData; setIndex keeps a position number alongside. createBubbleFlowView reads that item,
 * so setData must run first or data.getCorner_type() throws a NullPointerException.
 */
package com.cybenia.vod.moudle.channel.entity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.entity.BaseMediaItemInfo;
import com.cybenia.vod.itemviews.BubbleItemView;

public class ChannelListItemView extends BubbleItemView {
	
	private int index;
	
	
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

	public ChannelListItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// mContext is the inherited field that createBubbleFlowView uses to build the badge
		// ImageView.
		mContext = context;
	}

	public ChannelListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public ChannelListItemView(Context context) {
		super(context);
		mContext = context;
	}

	public ChannelListItemView(Context context, BubbleItemParams params) {
		super(context, params);
		mContext = context;
	}

	@Override
	public void createBubbleFlowView() {
		mItemTopView.setFocusable(false);
		// Flow options are set here, then set again with 6 as the second value just before the
		// badge is attached.
		mItemTopView.setFlowItemOptions(true, 5, 0);
		ImageView view = new ImageView(mContext);
		// Types 1 to 5 each map to one badge drawable; 0, negatives and anything above 5 get a
		// transparent background, so no badge shows.
		switch (data.getCorner_type()) {
			case 1://4k
				view.setBackgroundResource(R.drawable.category_item_mark_4k);
				break;
			case 2://蓝光
				view.setBackgroundResource(R.drawable.category_item_mark_bluelight);
				break;
			case 3://播出
				view.setBackgroundResource(R.drawable.category_item_mark_broadcast);
				break;
			case 4://高清+平台自制
				view.setBackgroundResource(R.drawable.category_item_mark_selfmade);
				break;
			case 5://抢先看
				view.setBackgroundResource(R.drawable.category_item_mark_lookahead);
				break;
			default:
				view.setBackgroundResource(R.drawable.transparent);
				break;
		}
		ViewGroup.LayoutParams para;
		// Wrap-content lets the badge take the drawable's own size.
		para = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(para);
		mItemTopView.setFlowItemOptions(true, 6,
				0);
		mItemTopView.setFlowView(view);

	}

}
