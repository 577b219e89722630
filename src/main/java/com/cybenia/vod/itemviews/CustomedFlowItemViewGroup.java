/*
 * Stacks two children in one Android container: an image view stretched over the whole area, and
 * an optional floating view, often a title, placed over it at one of eight positions. onMeasure
 * sizes the image to the container and sizes the floating view from its own layout params.
 * onLayout then positions the floating view using the type and top padding stored through
 * setFlowItemOptions. setFlowItemOptions must be called with hasFlow true before setFlowView,
 * because while that flag is false setFlowView removes the view instead of adding it. Click and
 * touch listeners set here go to the image view.
 */
package com.cybenia.vod.itemviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class CustomedFlowItemViewGroup extends ViewGroup {

/**
 * flow的摆放位置
 */
	public static final int FLOW_LAYOUT_LOCATION_CENTER = 1;
	public static final int FLOW_LAYOUT_LOCATION_TOP = 2;
	public static final int FLOW_LAYOUT_LOCATION_BOTTOM = 3;
	/**
	 * FILLALL gives the floating view the whole area. onLayout uses the same placement for any
	 * type outside these eight values.
	 */
	public static final int FLOW_LAYOUT_LOCATION_FILLALL = 4;
	public static final int FLOW_LAYOUT_LOCATION_LEFT_TOP = 5;
	public static final int FLOW_LAYOUT_LOCATION_RIGHT_TOP = 6;
	public static final int FLOW_LAYOUT_LOCATION_RIGHT_BOTTOM = 7;
	public static final int FLOW_LAYOUT_LOCATION_LEFT_BOTTOM = 8;
	/**
	 * 底层的ImageView
	 */
	private ImageView imageView;

	/**
	 * 也可以是VideoView和TextView
	 */
	private View mFlowView;
	private int mFlowLayoutType = FLOW_LAYOUT_LOCATION_CENTER;
	/**
	 * Set only by setFlowItemOptions. It decides both whether setFlowView adds the view and
	 * whether onLayout places it.
	 */
	private boolean mHasFlowView;
	/**
	 * 在选择了FLOW_LAYOUT_LOCATION_TOP之后,flowView到顶部的距离
	 */
	private int mLayoutTopPadding = 30;
	private Paint filterPaint = new Paint();
	/**
	 * Read only when setFlowView runs, so enabling it later does not tint a floating view that is
	 * already attached.
	 */
	private boolean mBgTransparentEnable = false;

	public CustomedFlowItemViewGroup(Context context) {
		super(context);
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// Color.BLACK is 0xFF000000; masking it with 0x80000000 keeps alpha 0x80 and a zero
		// colour, giving black at about half opacity.
		filterPaint.setColor(Color.BLACK & 0x80000000);
		// The image is added first, so it is child 0 and the floating view, added later, draws
		// above it.
		addView(imageView);
	}

	public CustomedFlowItemViewGroup(Context context, ImageView v) {
		super(context);
		// Adopts a caller-made image view as it is; unlike the other constructor, this one does
		// not set FIT_XY scaling.
		this.imageView = v;
		filterPaint.setColor(Color.BLACK & 0x80000000);
		addView(imageView);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The sizes are taken from the specs whatever their mode, so the container always claims
		// the full space it is offered.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
		int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
		// The image may measure smaller than the container, but onLayout still stretches it to the
		// full bounds.
		imageView.measure(widthSpec, heightSpec);
		if (mFlowView != null) {
			int flowWidth = width, flowHeight = height;
			// Each dimension maps to a spec: WRAP_CONTENT gives AT_MOST the container size,
			// MATCH_PARENT gives EXACTLY the container size, and an explicit pixel value gives
			// EXACTLY that value. For example, width 120 in a 300-wide container measures at
			// exactly 120.
			ViewGroup.LayoutParams flowLayoutParams = mFlowView
					.getLayoutParams();
			ViewGroup.LayoutParams selfLayoutParams = getLayoutParams();
			switch (flowLayoutParams.width) {
			case ViewGroup.LayoutParams.WRAP_CONTENT:
				flowWidth = width;
				flowWidth = MeasureSpec.makeMeasureSpec(flowWidth,
						MeasureSpec.AT_MOST);
				break;
			case ViewGroup.LayoutParams.MATCH_PARENT:
				flowWidth = width;
				flowWidth = MeasureSpec.makeMeasureSpec(flowWidth,
						MeasureSpec.EXACTLY);
				break;
			default:
				flowWidth = flowLayoutParams.width;
				flowWidth = MeasureSpec.makeMeasureSpec(flowWidth,
						MeasureSpec.EXACTLY);
				break;
			}
			switch (flowLayoutParams.height) {
			case ViewGroup.LayoutParams.WRAP_CONTENT:
				flowHeight = height;
				flowHeight = MeasureSpec.makeMeasureSpec(flowHeight,
						MeasureSpec.AT_MOST);
				break;
			case ViewGroup.LayoutParams.MATCH_PARENT:
				flowHeight = height;
				flowHeight = MeasureSpec.makeMeasureSpec(flowHeight,
						MeasureSpec.EXACTLY);
				break;
			default:
				flowHeight = flowLayoutParams.height;
				flowHeight = MeasureSpec.makeMeasureSpec(flowHeight,
						MeasureSpec.EXACTLY);
				break;
			}
			mFlowView.measure(flowWidth, flowHeight);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The image always fills the container, whether or not a floating view is shown.
		imageView.layout(0, 0, r - l, b - t);
		/**
		 * 按mFlowLayoutType放置flowView
		 */
		if (mHasFlowView && mFlowView != null) {
			int p = 0, q = 0;
			boolean hasChanged = false;
			int width = getMeasuredWidth();
			int height = getMeasuredHeight();
			switch (mFlowLayoutType) {
			case FLOW_LAYOUT_LOCATION_CENTER:
				hasChanged = true;
				// Equal slack on each side centres the view: for a container 300 wide and a view
				// 120 wide, p = 90 and the bounds run from 90 to 210. The right and bottom edges
				// mirror p and q rather than adding the measured size.
				p = (width - mFlowView.getMeasuredWidth()) / 2;
				q = (height - mFlowView.getMeasuredHeight()) / 2;
				mFlowView.layout(p, q, r - l - p, b - t - q);
				break;
			case FLOW_LAYOUT_LOCATION_TOP:
				hasChanged = true;
				p = (width - mFlowView.getMeasuredWidth()) / 2;
				// Centred horizontally as in CENTER, but the top sits mLayoutTopPadding pixels
				// down; that is 30 unless changed through setFlowItemOptions.
				q = mLayoutTopPadding;
				mFlowView.layout(p, q, r - l - p,
						q + mFlowView.getMeasuredHeight());
				break;
			case FLOW_LAYOUT_LOCATION_BOTTOM:
				hasChanged = true;
				// Spans the full width and keeps only its measured height, sitting at the bottom
				// edge.
				mFlowView.layout(0, height - mFlowView.getMeasuredHeight(),
						r - l, b - t);
				break;
			case FLOW_LAYOUT_LOCATION_LEFT_TOP:
				hasChanged = true;
				mFlowView.layout(0, 0, mFlowView.getMeasuredWidth(),
						mFlowView.getMeasuredHeight());
				break;
			case FLOW_LAYOUT_LOCATION_RIGHT_TOP:
				hasChanged = true;
				// The corner cases keep the measured size and pin the view to that corner.
				mFlowView.layout(width - mFlowView.getMeasuredWidth(),
						0, r - l,
						0 + mFlowView.getMeasuredHeight());
				break;
			case FLOW_LAYOUT_LOCATION_RIGHT_BOTTOM:
				hasChanged = true;
				mFlowView.layout(width - mFlowView.getMeasuredWidth(),
						height - mFlowView.getMeasuredHeight(), r - l,
						b - t);
				break;
			case FLOW_LAYOUT_LOCATION_LEFT_BOTTOM:
				hasChanged = true;
				mFlowView.layout(0, height - mFlowView.getMeasuredHeight(),
						mFlowView.getMeasuredWidth(), b - t);
				break;
			case FLOW_LAYOUT_LOCATION_FILLALL:
				hasChanged = true;
				mFlowView.layout(0, 0, r - l, b - t);
				break;
			}
			// Reached only for a type outside the eight constants; the view then fills the
			// container.
			if (!hasChanged)
				mFlowView.layout(0, 0, r - l, b - t);
		}
	}

	/**
	 * 设置mFlowView，mHasFlowView为false或v为null时移除当前的mFlowView
	 * 
	 * @param v
	 */
	public void setFlowView(View v) {
		// A new view is accepted only while the hasFlow option is on. Otherwise, or when v is
		// null, the current view is detached and forgotten, so calling this before
		// setFlowItemOptions(true, ...) drops v.
		if (v != null && mHasFlowView) {
			removeView(mFlowView);
			mFlowView = v;
			// An earlier flow view is removed first, so only the last one stays a child.
			addView(mFlowView);
			if (mBgTransparentEnable)
				mFlowView.setBackgroundColor(Color.BLACK & 0x80000000);
		} else {
			removeView(mFlowView);
			mFlowView = null;
		}
	}

	/**
	 * 
	 * @return 获取ImageView
	 */
	public ImageView getImageView() {
		return imageView;
	}

	/**
	 * 
	 * @return 获取FlowView
	 */
	public View getFlowView() {
		return mFlowView;
	}

	public void setFlowItemOptions(boolean hasFlow, int flowLayoutType,
			int paddingTop) {
		// Stores the options without requesting a layout, so the type and padding take effect on
		// the next layout pass. Turning hasFlow off leaves any current view attached, but onLayout
		// no longer places it.
		mHasFlowView = hasFlow;
		this.mFlowLayoutType = flowLayoutType;
		this.mLayoutTopPadding = paddingTop;
	}
	
	public void setBgTransparentEnable(boolean enable){
		mBgTransparentEnable = enable;
	}

	// 设置imageView的OnTouchListener
	public void setMOnTouchListener(OnTouchListener listener) {
		imageView.setOnTouchListener(listener);
	}

	// 设置imageView的OnClickListener
	public void setMOnClickListener(OnClickListener listener) {
		imageView.setOnClickListener(listener);
	}
}
