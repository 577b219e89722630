/*
 * An item unit that wraps a CustomedFlowItemViewGroup in a larger frame. The frame adds a
 * focusExtra margin around the item so a focus effect has room, and it can extend its height for a
 * reflection below the image. Reflection settings come from XML attributes in one constructor and
 * from ItemParams in getContentView. onMeasure and onLayout both derive the wrapped view's height
 * from itemHeight and the reflection ratio. createFlowView places a scrolling title at the top of
 * the image, using the padding and title set beforehand.
 */
package com.cybenia.vod.itemviews;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.cybenia.tv.vod.R;
import com.calmelia.tv.widgets.CustomMarqueeTextView;

public class ItemViewReflectUnit extends ItemViewUnit {

	/**
	 * The share of the wrapped view's height that goes beyond the image: a height of itemHeight /
	 * (1 - ratio) leaves the ratio part for the reflection.
	 */
	protected static final float DEFAULT_REFLECTION_RETIO = 0.5f;

	protected String mTitle;

	protected int mLayoutTopPadding;
	/**
	 * 标题的flowView
	 */
	protected View flowView;

	/**
	 * 底框
	 */
	protected CustomedFlowItemViewGroup wrappedView;

	protected CustomMarqueeTextView mCenterTextView;

	/** Value for the reflection-height-to-image ratio. */
	protected float imageReflectionRatio;

	/**
	 * True if reflection is enabled for this item view.
	 */
	protected boolean isReflectionEnable;

	public ItemViewReflectUnit(Context context) {
		super(context);
	}

	public ItemViewReflectUnit(Context context, AttributeSet attrs) {
		super(context, attrs);
		// app attributes
		imageReflectionRatio = DEFAULT_REFLECTION_RETIO;
		final Resources res = context.getResources();
		final TypedArray a = res.obtainAttributes(attrs,
				R.styleable.itemview);
		// getIndex returns the styleable position of each attribute that is actually present, so
		// the cases below are positions in R.styleable.itemview. Positions 4 and 5 are ignored
		// here.
		final int N = a.getIndexCount();
		for (int i = 0; i < N; i++) {
			final int attr = a.getIndex(i);
			// indices into R.styleable.itemview
			switch (attr) {
			case 0:
				itemWidth = a.getDimensionPixelSize(attr, 200);
				break;

			case 1:
				itemHeight = a.getDimensionPixelSize(attr, 200);
				break;

			case 2:
				hasFocusAnim = a.getBoolean(attr, false);
				break;

			case 3:
				isFocusable = a.getBoolean(attr, true);
				break;
			case 6:
				isReflectionEnable = a.getBoolean(attr, true);
				break;

			case 7:
				imageReflectionRatio = a.getFloat(attr,
						DEFAULT_REFLECTION_RETIO);
				break;
			}
		}
		// Clears the flag whatever position 6 held, so this constructor always leaves reflection
		// off.
		isReflectionEnable = false;
		a.recycle();
	}

	public ItemViewReflectUnit(Context context, ItemParams params) {
		super(context, params);
	}

	public ItemViewReflectUnit(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected View getContentView() {
		// item params
		if (mParams != null) {
			// A ratio of 0 counts as unset and falls back to 0.5.
			imageReflectionRatio = mParams.mReflectRatio == 0 ? DEFAULT_REFLECTION_RETIO
					: mParams.mReflectRatio;
			isReflectionEnable = mParams.mReflectEnable;
		} else
			imageReflectionRatio = DEFAULT_REFLECTION_RETIO;

		// getWrappedItem is a hook that subclasses can override to supply their own group; a null
		// from it is rejected at once.
		wrappedView = getWrappedItem();

		if (null == wrappedView) {
			throw new NullPointerException(
					"getWrappedItem() was expected to return a view, but null was returned.");
		}
		return wrappedView;
	}

	protected CustomedFlowItemViewGroup getWrappedItem() {
		wrappedView = new CustomedFlowItemViewGroup(getContext());
		return wrappedView;
	}

	public void setReflectionGap(int reflectionGap) {
	}

	public void createFlowView() {
		// The option must come before setFlowView, since the group drops the floating view while
		// hasFlow is off. setTitle and setLayoutTopPadding must likewise be called first, because
		// their values are read only here.
		wrappedView.setFlowItemOptions(true,
				CustomedFlowItemViewGroup.FLOW_LAYOUT_LOCATION_TOP,
				mLayoutTopPadding);
		mCenterTextView = new CustomMarqueeTextView(mContext);
		mCenterTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		mCenterTextView.setTextColor(mContext.getResources().getColor(
				com.sohu.util.R.color.text_color_focus));
		mCenterTextView.setText(mTitle);
		flowView = mCenterTextView;
		wrappedView.setFlowView(flowView);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// add the focus margin to make a viewable surface for scaling
		// cal wanted width and height
		int width = itemWidth + focusExtra * 2;
		int height;
		// Reflection height example: with itemHeight 200 and ratio 0.5 the content is 400 high,
		// plus one focusExtra at the top only. The ratio must stay below 1 for a finite, positive
		// result.
		if (isReflectionEnable)
			height = (int) ((itemHeight / (1 - imageReflectionRatio)))
					+ focusExtra;
		else
			height = itemHeight + focusExtra * 2;
		// For itemWidth 300 and focusExtra 20 the frame is 340 wide; without reflection, an
		// itemHeight of 200 gives a frame 240 high.
		setMeasuredDimension(width, height);
		final int itemWidthSpec = MeasureSpec.makeMeasureSpec(
				itemWidth, MeasureSpec.AT_MOST);
		final int itemHeightSpec = MeasureSpec.makeMeasureSpec(
				isReflectionEnable ? (int) (itemHeight / (1 - imageReflectionRatio))
						: itemHeight, MeasureSpec.AT_MOST);
		// The wrapped view is capped at the item size, which excludes the margin.
		wrappedView.measure(itemWidthSpec, itemHeightSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Offsets the wrapped view by focusExtra on the top and left, using the same height as
		// onMeasure.
		wrappedView.layout(
				focusExtra,
				focusExtra,
				itemWidth + focusExtra,
				focusExtra
						+ (isReflectionEnable ? (int) (itemHeight / (1 - imageReflectionRatio))
								: itemHeight));
		// The shadow covers the item plus the margin on every side, and it ignores the reflection
		// height.
		if (hasFocusAnim && shadow != null)
			shadow.layout(0, 0, itemWidth + focusExtra * 2, itemHeight
					+ focusExtra * 2);
	}

	@Override
	protected ImageView getContentImageView() {
		return wrappedView.getImageView();
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	public void setLayoutTopPadding(int paddingTop) {
		mLayoutTopPadding = paddingTop;
	}
}
