/*
 * Pairs a poster bubble with a caption text view and keeps both in step with this group's selected
 * state, starting or stopping the caption's marquee when it supports one. setViews must run before
 * setBottomViewText or setPosterBitmap, which use the stored views without null checks.
 */
package com.cybenia.vod.moudle.search.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybenia.vod.itemviews.BubbleItemView;
import com.calmelia.tv.widgets.CustomMarqueeTextView;

public class SearchItemGroupView extends LinearLayout {
	
	BubbleItemView bubbleItemView;
	TextView bottomTextView;
	
	/**
	 * Both views are supplied from outside; nothing here adds them as children.
	 */
	public void setViews(TextView bottomTextView,BubbleItemView bubbleItemView) {
		this.bottomTextView = bottomTextView;
		this.bubbleItemView = bubbleItemView;
	}
	
	public SearchItemGroupView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SearchItemGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SearchItemGroupView(Context context) {
		super(context);
	}
	
	/**
	 * A null name leaves the current caption unchanged.
	 */
	public void setBottomViewText(CharSequence name){
		if(name!=null){
			bottomTextView.setText(name);
		}
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		if(bubbleItemView!=null){
			bubbleItemView.setSelected(selected);
		}
		// Only a marquee-capable caption scrolls while selected; a plain TextView just keeps its
		// text.
		if(bottomTextView!=null&&bottomTextView instanceof CustomMarqueeTextView){
			((CustomMarqueeTextView)bottomTextView).goMarquee(selected);
		}
	}
	
	public void setPosterBitmap(String pic_url){
		if(pic_url!=null)
		bubbleItemView.setPosterBitmap(pic_url);
	}
	
	/**
	 * Zero is treated as no resource and leaves the poster as it is.
	 */
	public void setPosterBitmap(int drawableId){
		if(drawableId!=0)
			bubbleItemView.setPosterResource(drawableId);
	}
}
