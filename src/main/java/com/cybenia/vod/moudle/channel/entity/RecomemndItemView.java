/*
 * A BubbleItemView that draws a corner badge from the stored item's corner type, with one more
 * case than the channel list item: -1. The badge is sized from one dimension resource, and its
 * width and height are logged at error level each time the badge is built. setData must run before
 * createBubbleFlowView, which dereferences the item.
 */
package com.cybenia.vod.moudle.channel.entity;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.entity.BaseMediaItemInfo;
import com.cybenia.vod.itemviews.BubbleItemView;

public class RecomemndItemView  extends BubbleItemView  {
	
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

	public RecomemndItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// mContext is the inherited field used for the badge view and its resources.
		mContext = context;
	}

	public RecomemndItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public RecomemndItemView(Context context) {
		super(context);
		mContext = context;
	}

	public RecomemndItemView(Context context, BubbleItemParams params) {
		super(context, params);
		mContext = context;
	}

	@Override
	public void createBubbleFlowView() {
		mItemTopView.setFocusable(false);
		mItemTopView.setFlowItemOptions(true, 5, 0);
		ImageView view = new ImageView(mContext);
		// -1 and 1 to 5 each pick a drawable; any other value, including 0, gets a transparent
		// background.
		switch (data.getCorner_type()) {
			case -1://会员
				view.setBackgroundResource(R.drawable.category_item_mark_vip);
				break;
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
		// Width is the dimension's pixel offset and height is half of it by integer division, e.g.
		// 45 px gives 45 by 22.
		para = new ViewGroup.LayoutParams(mContext.getResources().getDimensionPixelOffset(R.dimen.special_recom_container_left_margin),
				mContext.getResources().getDimensionPixelOffset(R.dimen.special_recom_container_left_margin)/2);
		Log.e("music","width =>"+mContext.getResources().getDimensionPixelOffset(R.dimen.special_recom_container_left_margin));
		Log.e("music","height =>"+mContext.getResources().getDimensionPixelOffset(R.dimen.special_recom_container_left_margin)/2);
		view.setLayoutParams(para);
		// Options are set again with 6 as the second value just before the badge is attached.
		mItemTopView.setFlowItemOptions(true, 6,
				0);
		mItemTopView.setFlowView(view);

	}

}
