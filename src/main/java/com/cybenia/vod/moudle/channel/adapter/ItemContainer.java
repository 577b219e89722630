/*
 * An item view whose flow area is a single-line marquee text showing mTitle, centered, in the
 * focus text color. Its content view's transparent background is enabled at construction.
 */
package com.cybenia.vod.moudle.channel.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import com.sohu.util.R;
import com.cybenia.vod.itemviews.ItemViewFlowUnit;
import com.cybenia.vod.itemviews.ItemViewUnit;
import com.calmelia.tv.widgets.CustomMarqueeTextView;

public class ItemContainer extends ItemViewFlowUnit {


    public ItemContainer(Context context, ItemViewUnit.ItemParams param){
        super(context,param);
        contentView.setBgTransparentEnable(true);
    }

    @Override
    public void createFlowView() {
        setFlowItemOptions(true,3,0);
        mCenterTextView = new CustomMarqueeTextView(mContext);
        mCenterTextView.setSingleLine(true);
        mCenterTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        mCenterTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mCenterTextView.setTextColor(getResources().getColor(R.color.text_color_focus));
        mCenterTextView.setText(mTitle);
        int padding = mContext.getResources().getDimensionPixelSize(com.cybenia.tv.vod.R.dimen.launcher_common_item_view_padding);
        // Padding is applied on the left, top and bottom, with none on the right.
        mCenterTextView.setPadding(padding, padding, 0, padding);
        // Stored as the flow view and handed to the content view, which shows it.
        flowView = mCenterTextView;
        contentView.setFlowView(flowView);
    }
}
