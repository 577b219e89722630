/*
 * Builds one grid cell in code: an optional title row with a divider, a poster item and a marquee
 * caption, added as children of this layout in the order the create methods are called. Each set
 * method dereferences the view its create method made, so the create methods must run first.
 * setTitleLayout also relies on the title row having LinearLayout params from being added here.
 * setSelected passes selection to the poster and starts or stops the caption marquee.
 */
package com.cybenia.vod.moudle.channel.entity;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.itemviews.ItemViewUnit;
import com.cybenia.vod.moudle.channel.view.VideoItemView;
import com.calmelia.tv.widgets.CustomMarqueeTextView;

public class ChannelVideoGroupView extends LinearLayout{
	//title
	LinearLayout titleContainer;
	TextView titleTextView;
	View lineView;
	//itemView
	VideoItemView bubbleItemView;
	//bottomText
	CustomMarqueeTextView buttomTextView;
	
	
	
	public ChannelVideoGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public ChannelVideoGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChannelVideoGroupView(Context context) {
		super(context);
	}

	public void createTitleLayout(int itemHeight, int titleTextSize, int titleTextColor, int titlePaddingRight, int lineColor){
		Context context = getContext();
		titleContainer = new LinearLayout(context);
		titleContainer.setOrientation(HORIZONTAL);
		titleContainer.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		
		TextView textView = new TextView(context);
		// Sizes are in raw pixels, so callers pass already scaled values.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		textView.setTextColor(titleTextColor);
		textView.setPadding(0, 0, titlePaddingRight, 0);
		titleContainer.addView(textView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleTextView = textView;
		
		lineView = new View(context);
		// Zero width with weight 1 stretches the line over whatever width the title text leaves.
		LinearLayout.LayoutParams paramsLine = new LinearLayout.LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.channel_divider_line_height), 1.0f);
		lineView.setLayoutParams(paramsLine);
		lineView.setBackgroundColor(lineColor);
		titleContainer.addView(lineView);
		
		addView(titleContainer, LayoutParams.MATCH_PARENT, itemHeight);
	}
	
	
	public void createBubbleItemView(int itemImageWidth, int itemImageHeight){
		ItemViewUnit.ItemParams params = new ItemViewUnit.ItemParams();
		params.mWidth = itemImageWidth;
		params.mHeight = itemImageHeight;
		
		params.hasFocusAni(false);//设置缩放
		params.setSelectable(true);
		params.setClickable(false);
		bubbleItemView = new VideoItemView(getContext(), params);
		addView(bubbleItemView);
	}
	
	
	public void createBottomView(int itemWidth, int textSize, int textColor, int textPaddingTop){
		buttomTextView = new CustomMarqueeTextView(getContext());
		buttomTextView.setGravity(Gravity.LEFT);
		buttomTextView.setSingleLine();
		buttomTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		buttomTextView.setFadingEdgeLength(30);
		buttomTextView.setTextColor(textColor);
		buttomTextView.setPadding(0, textPaddingTop, 0, 0);
		buttomTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		// Caption width adds the focus border dimension on both sides, e.g. itemWidth 200 with a
		// 10 px border gives 220.
		addView(buttomTextView, itemWidth + getResources().getDimensionPixelSize(R.dimen.item_default_focus_width)*2, LayoutParams.WRAP_CONTENT);
	}
	

	
	
	
	public void setTitleLayout(int columnNum, int titleWidth, int titlePosition, int position, String title){
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleContainer.getLayoutParams();
		// Only the last column of a row, except position 0, gets the fixed titleWidth; e.g. with 4
		// columns, positions 3 and 7 do, while positions 0, 1 and 4 stay full width.
		if(position > 0 && (position+1) % columnNum == 0){
			params.width = titleWidth;
		}else{
			params.width = LayoutParams.MATCH_PARENT;
		}
		titleContainer.setLayoutParams(params);
		
		// With no title, the columnNum-1 cells after the title cell keep the divider but hide the
		// text; e.g. titlePosition 8 with 4 columns shows the line at positions 9 to 11 and hides
		// the row from 12 on.
		int temp = position - titlePosition;
		if(title != null){
			titleContainer.setVisibility(VISIBLE);
			titleTextView.setVisibility(VISIBLE);
			titleTextView.setText(title);
		}else if(temp > 0 && temp < columnNum){
			titleContainer.setVisibility(VISIBLE);
			titleTextView.setVisibility(GONE);	
		}else{
			titleContainer.setVisibility(GONE);
		}
	}
	
	public void setButtleLayout(int visible, String url, int cornerId){
		bubbleItemView.setVisibility(visible);
		bubbleItemView.setPosterBitmap(url);
		bubbleItemView.setCornerDrawable(cornerId);
	}
	
	public void setBottomLayout(int visible, CharSequence text){
		buttomTextView.setVisibility(visible);
		// Null clears the caption so text from an earlier call does not remain.
		if(text != null){
			buttomTextView.setText(text);
		}else{
			buttomTextView.setText("");
		}
	}
	
	
	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);		

		// Only the poster is null-checked; the caption must also exist once the poster does.
		if(bubbleItemView != null) {
			bubbleItemView.setSelected(selected);
			buttomTextView.goMarquee(selected);
		}

	}
	
	
	

}
