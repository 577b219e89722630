/*
 * Adapts one rank column for a gallery. Each cell is a LinearLayout that wraps a RankItemView
 * sized from dimension resources. getView builds the wrapper and item only when there is no
 * recycled cell. On every call it rebinds the index, tag, ids, video data, poster, rank badge,
 * caption and corner type for the position. Item ids and view ids are offset by mStartId, so
 * adapters given different start ids produce different ids.
 */
package com.cybenia.vod.moudle.rank;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.itemviews.BubbleItemView;
import com.cybenia.vod.moudle.rank.entity.RankData;
import com.calmelia.tv.util.log.LogManager;

public class RankGalleryAdapter extends BaseAdapter {
	private Context mContext;
	private RankData.CateColumn mCateColumn;
	private Resources res;
	private int mStartId;

	private class ViewHolder {
		private RankItemView view;
	}

	public RankGalleryAdapter(Context c, RankData.CateColumn cateColumn, int startId) {
		mContext = c;
		res = mContext.getResources();
		mCateColumn = cateColumn;
		mStartId = startId;
	}

	@Override
	public int getCount() {
		// The count comes from getCateItemsCount, but getView reads getVideos().get(position)
		// without a bounds check, so the count must not exceed the size of the video list.
		return mCateColumn.getCateItemsCount();
	}

	@Override
	public Object getItem(int position) {
		// The item is just the position itself.
		return position;
	}

	@Override
	public long getItemId(int position) {
		// For example, mStartId 2000 and position 3 give id 2003.
		return mStartId + position;
	}

	/**
	 * Items are focusable but neither selectable nor clickable.
	 */
	private BubbleItemView.BubbleItemParams initParams() {
		BubbleItemView.BubbleItemParams itemParams = new BubbleItemView.BubbleItemParams();
		itemParams
				.setItemWidth(res
						.getDimensionPixelSize(R.dimen.item_view_width_ver_middle));
		itemParams
				.setItemHeight(res
						.getDimensionPixelSize(R.dimen.item_view_height_ver_middle));
		itemParams.setSelectable(false);
		itemParams.setFocusable(true);
		itemParams.setClickable(false);
		return itemParams;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		boolean isNewView = convertView == null;
		if (convertView == null) {
			BubbleItemView.BubbleItemParams itemParams = initParams();

			convertView = new LinearLayout(mContext);

			RankItemView item = new RankItemView(mContext, itemParams);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margins are chosen only when a cell is created, from the position it is first made
			// for. With a 40 px left-margin dimension, the first cell gets a 4 px left margin and
			// the others 20 px; all cells get a 20 px right margin.
			if (position == 0) {
				params.setMargins((int) (mContext
								.getResources()
								.getDimensionPixelSize(
										R.dimen.long_video_short_focus_left_margin) * 0.1),
						mContext.getResources().getDimensionPixelSize(R.dimen.long_video_short_focus_top_margin),
						(int) (mContext.getResources().getDimensionPixelSize(R.dimen.long_video_short_focus_left_margin) * 0.5),
						0);
			} else {
				params.setMargins((int) (mContext
                				.getResources()
                				.getDimensionPixelSize(
                						R.dimen.long_video_short_focus_left_margin) * 0.5),
                		mContext.getResources().getDimensionPixelSize(R.dimen.long_video_short_focus_top_margin),
                		(int) (mContext.getResources().getDimensionPixelSize(R.dimen.long_video_short_focus_left_margin) * 0.5),
                		0);
			}
			item.setLayoutParams(params);
			((LinearLayout) convertView).addView(item);

			viewHolder = new ViewHolder();
			viewHolder.view = item;
			item.setTag(viewHolder);
			// The holder sits on convertView, since the inner RankItemView's tag is set to the
			// position below; the recycle branch reads it from convertView.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Logs the position and the cell's focus and selection state at error level on every bind.
		LogManager.e("RankItemView", position + "    " + convertView.isFocused()
				+ " " + convertView.isSelected());
		viewHolder.view.setIndex(position);
		viewHolder.view.setFocusable(true);
		// RankItemView.onFocusChange casts this tag to Integer and passes it to
		// ListGallery.checkItemFocus.
		viewHolder.view.setTag(position);

		// The inner id is the cell id plus 10000. For example, with mStartId 2000 and position 3
		// the cell id is 2003 and the item id is 12003, which RankItemView turns into line (12003
		// - 1000) / 1000 = 11.
		viewHolder.view.setId(mStartId + position + 10000);
		convertView.setId(mStartId + position);

		// Data and poster are bound only for positions inside the video list.
		if (position >= 0 && position < mCateColumn.getVideos().size()) {
			viewHolder.view.setData(mCateColumn.getVideos()
					.get(position));
			viewHolder.view
					.setPosterBitmap(mCateColumn.getVideos()
							.get(position).getAlbumBigPicUrl());
		}
		// A recycled item drops its old caption first, so the new one replaces it rather than
		// being added below it.
		if (!isNewView && viewHolder.view.getBubbleBottomView() != null) {
			viewHolder.view.removeView(viewHolder.view.getBubbleBottomView());
		}
		// Both views read the index and data set above, so they must be built after setIndex and
		// setData.
		viewHolder.view.createBubbleFlowView();
		viewHolder.view.createBubbleBottomView();
		// A fee of 2 forces corner type -1. Any other fee uses the video's own corner type.
		if(mCateColumn.getVideos().get(position).getFee() == 2){
			viewHolder.view.changeCornerType(-1);
        }else {
        	viewHolder.view.changeCornerType(mCateColumn.getVideos().get(position).getCorner_type());
        }
		return convertView;
	}

}
