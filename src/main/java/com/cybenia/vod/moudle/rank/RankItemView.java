/*
 * Draws one ranked video as a poster bubble. The top area shows the media info with a badge for
 * the first three indices. The bottom is a two-line caption: the title, and the viewer count with
 * a suffix picked from RankingFragment's current category key. performOnItemClick opens either the
 * detail page or the VIP player, depending on the fee fields. On focus, the caption marquee is
 * toggled, and when focus reaches a different line (derived from the view id) the enclosing
 * ListGallery is asked to check item focus. setIndex and setData must be called before the two
 * create methods, which read index and data.
 */
package com.cybenia.vod.moudle.rank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.itemviews.BubbleItemView;
import com.cybenia.vod.itemviews.MultiLineTextView;
import com.cybenia.vod.moudle.play.VideoDetailActivity;
import com.cybenia.vod.moudle.play.VipPlayerActivity;
import com.cybenia.vod.moudle.play.entity.VideoPlayEntity;
import com.cybenia.vod.moudle.rank.entity.RankVideos;
import com.cybenia.vod.utils.VideoTools;
import com.calmelia.tv.widgets.ListGallery;

import java.text.NumberFormat;
import java.util.Locale;

public class RankItemView extends BubbleItemView {
	private RankVideos data;
	/**
	 * Static, so the current and previous focused line are shared by every RankItemView, not kept
	 * per item.
	 */
	private static int mCurrentLine;
	private static int mOldLine;
	private int index;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public RankVideos getData() {
		return data;
	}

	public void setData(RankVideos data) {
		this.data = data;
	}

	public RankItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	public RankItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public RankItemView(Context context) {
		super(context);
		mContext = context;
	}

	public RankItemView(Context context, BubbleItemView.BubbleItemParams params) {
		super(context, params);
		mContext = context;
	}

	@Override
	public void createBubbleFlowView() {
		mItemTopView.setFocusable(false);
		mItemTopView.setMediaItemInfo(data);
		mItemTopView.setFlowItemOptions(true,
				6, 0);
		ImageView view = new ImageView(mContext);
		// Indices 0 to 2 get the three rank badges. Any other index gets an ImageView with no
		// background.
		if (index == 0) {
			view.setBackgroundResource(R.drawable.rank_item_mark_no1);
		} else if (index == 1) {
			view.setBackgroundResource(R.drawable.rank_item_mark_no2);
		} else if (index == 2) {
			view.setBackgroundResource(R.drawable.rank_item_mark_no3);
		}
		mItemTopView.setFlowView(view);
	}

	public View getBubbleBottomView() {
		return mItemBottomView;
	}

	@Override
	public void createBubbleBottomView() {
		// Each call builds a new caption view. The adapter removes the previous one before calling
		// this on a recycled item.
		mItemBottomView = new MultiLineTextView(getContext());
		((MultiLineTextView) mItemBottomView)
				.setLineNum(2);
		((MultiLineTextView) mItemBottomView).setLineTextEllipsize(
				TextUtils.TruncateAt.MARQUEE,
				1);

		((MultiLineTextView) mItemBottomView).setGravity(Gravity.CENTER,
				1);
		((MultiLineTextView) mItemBottomView)
				.setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						mContext.getResources()
								.getDimensionPixelSize(
										R.dimen.general_middle_text_size),
						1);
		((MultiLineTextView) mItemBottomView)
				.setTextColor(
						mContext.getResources().getColor(com.sohu.util.R.color.text_color_focus),
						1);
		
		String mViewerAmoutSuffix;
		// An empty or "now" category key selects the "now" suffix, and any other key selects the
		// other suffix. The key must not be null, since equals is called on it.
		if(RankingFragment.getInstance().getCurrentCateKey().equals("") ||
				RankingFragment.getInstance().getCurrentCateKey().equals("now")){
			mViewerAmoutSuffix = mContext.getResources().getString(R.string.rank_item_viewer_suffix_now);
		}else{
			mViewerAmoutSuffix = mContext.getResources().getString(R.string.rank_item_viewer_suffix_other);
		}
		
		// Without data, the two lines get styling but no text.
		if (data != null) {
			((MultiLineTextView) mItemBottomView).setLineText(
					data.getAlbumTitle(), 1);
			((MultiLineTextView) mItemBottomView).setLineText(
					NumberFormat.getInstance(java.util.Locale.CHINA).format(
							data.getViewersCount())+ mViewerAmoutSuffix, 2);
		}
		((MultiLineTextView) mItemBottomView).setGravity(Gravity.CENTER,
				2);

		((MultiLineTextView) mItemBottomView)
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext
						.getResources().getDimensionPixelSize(
								com.sohu.util.R.dimen.general_small_text_size),
						2);

		((MultiLineTextView) mItemBottomView)
				.setTextColor(
						mContext
								.getResources()
								.getColor(com.sohu.util.R.color.text_description_color),
						2);

		// The caption is as wide as the item. Its top margin is negative to pull it up under the
		// poster; for example, a 20 px focus-extra dimension gives -12 px.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		if (mItemTopView != null) {
			lp.leftMargin = getResources().getDimensionPixelSize(
					R.dimen.item_default_focus_extra);
			lp.topMargin = (int) (-mItemTopView
					.getResources()
					.getDimensionPixelSize(R.dimen.item_default_focus_extra) * 0.6);
		}
		addView(mItemBottomView, lp);
	}

	public void performOnItemClick() {
		if (data != null) {
			Intent intent;
			// Only a video with fee 0, corner type other than 5 and OTT fee 0 opens the detail
			// page. Every other video opens the VIP player.
			if (data.getFee() == 0 && data.getCorner_type() != 5 && data.getOttFee() == 0) {
				intent = new Intent(mContext, VideoDetailActivity.class);
			} else {
				intent = new Intent(mContext, VipPlayerActivity.class);
			}

			Bundle bundle = new Bundle();

			VideoPlayEntity entity = VideoTools.getVideo(data);
			entity.source = "MainAPK_home_top";
			
			bundle.putSerializable("video", entity);
			intent.putExtras(bundle);
			// The context must be a RankingActivity, or this cast throws ClassCastException.
			intent.putExtra("page_source", ((RankingActivity)mContext).current_page_source);
			mContext.startActivity(intent);
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		super.onFocusChange(v, hasFocus);

		if (mItemBottomView != null) {
			((MultiLineTextView) mItemBottomView).goMarquee(hasFocus);
		}
		if (hasFocus) {
			// The line is derived from the id that the adapter set. For example, id 12003 gives
			// (12003 - 1000) / 1000 = 11 by integer division.
			mCurrentLine = (getId() - 1000) / 1000;
			// The grandparent is the gallery when this item sits inside the adapter's LinearLayout
			// wrapper.
			if (this.getParent().getParent() instanceof ListGallery) {
				// checkItemFocus is called only when focus moves to a different line, not on each
				// move within the same line.
				if (mCurrentLine != mOldLine) {
					((ListGallery) (this.getParent().getParent())).checkItemFocus((Integer) this.getTag());
					mOldLine = mCurrentLine;
				}
			}
		}
	}
}
