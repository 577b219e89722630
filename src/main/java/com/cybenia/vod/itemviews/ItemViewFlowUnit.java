/*
 * An item unit whose content area is a CustomedFlowItemViewGroup showing an image with an optional
 * scrolling title laid over it. getContentView creates the group, and the other methods forward
 * options, listeners and the floating view to it, so they need that group to exist first. The
 * title text comes from setTitle, and it starts or stops scrolling as the item gains or loses
 * focus or selection.
 */
package com.cybenia.vod.itemviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.util.R;
import com.calmelia.tv.widgets.CustomMarqueeTextView;

public class ItemViewFlowUnit extends ItemViewUnit {

	protected View flowView;
	protected TextView mCenterTextView;

	protected String mTitle;
	protected int mLayoutTopPadding;
	/**
	 * Assigned only in getContentView, and every forwarding method dereferences it.
	 */
	protected CustomedFlowItemViewGroup contentView;

	public ItemViewFlowUnit(Context context) {
		super(context);
	}

	public ItemViewFlowUnit(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ItemViewFlowUnit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ItemViewFlowUnit(Context context, ItemParams params) {
		super(context, params);
	}

	// 设置contentView的OnTouchListener
	public void setMOnTouchListener(OnTouchListener listener) {
		contentView.setMOnTouchListener(listener);
	}

	// 设置contentView的OnClickListener
	public void setMOnClickListener(OnClickListener listener) {
		contentView.setMOnClickListener(listener);
	}

	@Override
	protected View getContentView() {
		contentView = new CustomedFlowItemViewGroup(getContext());

		return contentView;
	}

	/**
	 * 创建填满内容区的滚动标题作为FlowView
	 */
	public void createFlowView() {
		// The option must be set before setFlowView, because the group discards a floating view
		// while hasFlow is off. FILLALL lets the title cover the whole image.
		setFlowItemOptions(true,
				CustomedFlowItemViewGroup.FLOW_LAYOUT_LOCATION_FILLALL, 0);
		mCenterTextView = new CustomMarqueeTextView(mContext);
		mCenterTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		mCenterTextView.setTextColor(getResources().getColor(
				R.color.text_color_focus));
		// Uses the title as it is at this moment; a later setTitle does not change this text view.
		mCenterTextView.setText(mTitle);
		flowView = mCenterTextView;
		contentView.setFlowView(flowView);
	}

	public View getFlowView() {
		return flowView;
	}

	public void setFlowView(View v) {
		// The field keeps v even if the group discards it because hasFlow is off.
		flowView = v;
		contentView.setFlowView(flowView);
	}

	@Override
	public ImageView getContentImageView() {
		return contentView.getImageView();
	}

	public void setFlowItemOptions(boolean hasFlow, int flowLayoutType,
			int paddingTop) {
		contentView.setFlowItemOptions(hasFlow, flowLayoutType, paddingTop);
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		super.onFocusChange(v, hasFocus);
		// start or stop scrolling the flowview text
		goMarquee(hasFocus);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		goMarquee(selected);
	}

	private void goMarquee(boolean chosen) {
		// Only the CustomMarqueeTextView made by createFlowView scrolls. A view passed to
		// setFlowView does not change mCenterTextView.
		if (chosen) {
			if (mCenterTextView != null
					&& mCenterTextView instanceof CustomMarqueeTextView)
				((CustomMarqueeTextView) mCenterTextView).goMarquee(true);
		} else {
			if (mCenterTextView != null
					&& mCenterTextView instanceof CustomMarqueeTextView) {
				((CustomMarqueeTextView) mCenterTextView).goMarquee(false);
			}
		}
	}

	public TextView getCenterTextView() {
		return mCenterTextView;
	}

	public void setLayoutTopPadding(int paddingTop) {
		mLayoutTopPadding = paddingTop;
	}
}
