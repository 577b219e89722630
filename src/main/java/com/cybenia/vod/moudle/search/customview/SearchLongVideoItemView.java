/*
 * Builds a focusable search result tile for long videos: a poster handled by the bubble base
 * class, a single-line marquee caption under it, and an optional corner badge. Sizes come from
 * SearchVideoItemParams when set, otherwise from dimension resources. setMediaItemInfo loads the
 * poster and builds a caption whose key-matching part is coloured, creating the caption view on
 * demand. onFocusChange recolours that caption, so the caption must exist before focus changes.
 * setCornerImage likewise creates the badge lazily and then shows or hides it.
 */
package com.cybenia.vod.moudle.search.customview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.entity.BaseMediaItemInfo;
import com.cybenia.vod.itemviews.BubbleItemView;
import com.cybenia.vod.moudle.search.PinyinUtils;
import com.calmelia.tv.widgets.CustomMarqueeTextView;

public class SearchLongVideoItemView extends BubbleItemView {

    CustomMarqueeTextView bottomTextView;
    ImageView flowImageView;
    /**
     * Kept so that createBubbleFlowView and the size getters can reach resources; every
     * constructor sets it.
     */
    Context context;
    /**
     * Null after the three framework-style constructors, which makes the size getters fall back to
     * dimension resources.
     */
    private SearchVideoItemParams itemParams;

    public SearchLongVideoItemView(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public SearchLongVideoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SearchLongVideoItemView(Context context) {
        super(context);
        this.context = context;
    }

    public SearchLongVideoItemView(Context context, SearchVideoItemParams params) {
        super(context, params);
        this.itemParams = params;
        this.context = context;
        setFocusable(true);
        setClickable(true);
    }

    /**
     * Uses the configured width only when params exist and the width is positive; zero or negative
     * means post_image_width.
     */
    protected int getItemWidth(){
        return itemParams != null && itemParams.itemWidth > 0
                ? itemParams.itemWidth :
                context.getResources().getDimensionPixelSize(R.dimen.post_image_width);
    }

    protected int getItemHeight(){
        return itemParams != null && itemParams.itemHeight > 0
                ? itemParams.itemHeight :
                context.getResources().getDimensionPixelSize(R.dimen.post_image_height);
    }

    /**
     * Unlike width and height, any non-zero extra overrides the post_focus_img_extra default,
     * including a negative one.
     */
    protected int getItemExtra(){
        return itemParams != null && itemParams.extra != 0
                ? itemParams.extra :
                context.getResources().getDimensionPixelSize(R.dimen.post_focus_img_extra);
    }

    /**
     * set bottom Text view
     */
    @Override
    public void createBubbleBottomView() {
        if (bottomTextView == null) {
            // maybe we can LayoutInflate it
            bottomTextView = new CustomMarqueeTextView(getContext());
            bottomTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    getItemWidth(),
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            // Places the caption below the poster plus the focus extra on both edges; for example,
            // height 300 and extra 10 give a top margin of 320 px.
            layoutParams.topMargin = getItemHeight() + getItemExtra() * 2;
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

            bottomTextView.setLayoutParams(layoutParams);
            bottomTextView.setGravity(Gravity.CENTER_HORIZONTAL);
            bottomTextView.setSingleLine(true);
            bottomTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.general_middle_text_size));
            bottomTextView.setTextColor(getResources().getColor(com.sohu.util.R.color.white));

            addView(bottomTextView);

        }
    }

    public void setBottomViewText(CharSequence name){
        // Null or empty text leaves the caption as it was, including its earlier text and
        // visibility.
        if(!TextUtils.isEmpty(name)){
            if(bottomTextView == null){
                createBubbleBottomView();
            }
            bottomTextView.setText(name);
            bottomTextView.setVisibility(View.VISIBLE);
        }
    }

    public void setMediaItemInfo(BaseMediaItemInfo info, String key){
        //set poster image
        setPosterBitmap(info.getPosterUrl());
        //set show name edit
        int[] tmp_pos = subPosNeedColor(info.getName(), key);
        SpannableString tmp_ss = new SpannableString(info.getName());
        // The start and end come from the pinyin initials string and are applied to the name
        // itself; with no match both are 0, so the span is empty and nothing is coloured.
        tmp_ss.setSpan(new ForegroundColorSpan(getResources().getColor(com.sohu.util.R.color.special_tip_color)), tmp_pos[0], tmp_pos[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setBottomViewText(tmp_ss);
    }


    @Override
    public void createBubbleFlowView() {
        if (flowImageView == null) {
            flowImageView = new ImageView(context);
            flowImageView.setId(10024);
            int size = getItemWidth();
            // A square badge half the item width, for example 100 x 100 px for a 200 px item,
            // pinned to the top-right corner.
            FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams((int) (size*0.5), (int) (size*0.5));
            fl.gravity = Gravity.TOP | Gravity.RIGHT;
            flowImageView.setLayoutParams(fl);
            // Stays hidden until setCornerImage receives a positive resource id.
            flowImageView.setVisibility(View.INVISIBLE);
            flowImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mItemTopView.setFlowItemOptions(true, 6, 0);
            mItemTopView.setFlowView(flowImageView);
        }
    }

    public void setCornerImage(int resId) {
        if (flowImageView == null) {
            createBubbleFlowView();
        }

        // A resource id of 0 or less means no badge: the view is hidden but kept for reuse.
        if(resId > 0){
            flowImageView.setImageResource(resId);
            flowImageView.setVisibility(View.VISIBLE);
        }else{
            flowImageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Expects a non-null name and key. The key must already be upper case, because only the
     * initials are upper-cased before matching. For example, initials "ZGHS" with key "GH" yield
     * {1, 3}.
     */
    private int[] subPosNeedColor(String name,String mKey){
        int[] tmp = new int[2];
        String tmp1 = PinyinUtils.getPinYinHeadChar(name).toUpperCase();
        if (tmp1.contains(mKey)) {
            tmp[0] = tmp1.indexOf(mKey);
            tmp[1] = tmp[0] + mKey.length();
        }

        return tmp;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Relies on the caption having been created earlier by createBubbleBottomView or
        // setBottomViewText.
        if (hasFocus) {
            bottomTextView.setTextColor(getContext().getResources().getColor(com.sohu.util.R.color.text_color_focus));
        } else {
            bottomTextView.setTextColor(getContext().getResources().getColor(com.sohu.util.R.color.text_description_color));
        }
    }
}
