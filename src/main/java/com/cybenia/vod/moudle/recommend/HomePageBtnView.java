/*
 * A home page button tile whose only content is one marquee text line showing its title. When it
 * becomes chosen with focus animation enabled, it zooms and shows its shadow. If it is hosted by
 * HomePageActivity, it also asks that activity's recommend fragment to reset its initial position.
 * Losing the chosen state zooms back and hides the shadow.
 */
package com.cybenia.vod.moudle.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.itemviews.ItemViewReflectUnit;
import com.cybenia.vod.itemviews.ItemViewUnit;
import com.cybenia.vod.moudle.homepage.HomePageActivity;
import com.calmelia.tv.widgets.CustomMarqueeTextView;

public class HomePageBtnView extends ItemViewReflectUnit {
    public HomePageBtnView(Context context, ItemViewUnit.ItemParams params) {
        super(context, params);
    }

    public HomePageBtnView(Context context) {
        super(context);
    }

    public HomePageBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePageBtnView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    protected void performItemChosen() {
        invalidate();
        // Without hasFocusAnim, the redraw above is the only visible effect.
        if (hasFocusAnim) {
            if (mIsChosen) {
                zoomOut();
                // Any other host context skips the reset but still zooms and shows the shadow.
                if (mContext instanceof HomePageActivity) {
                    ((HomePageActivity) mContext).recommendFragment.resetInitPosition();
                }
                shadow.setVisibility(VISIBLE);
            } else {
                zoomIn();
                shadow.setVisibility(INVISIBLE);
            }
        }
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    public void createFlowView() {
        wrappedView.setFlowItemOptions(true, 2, getResources().getDimensionPixelSize(R.dimen.home_search_btn_name_margin_top));
        mCenterTextView = new CustomMarqueeTextView(mContext);
        mCenterTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mCenterTextView.setTextColor(mContext.getResources().getColor(com.sohu.util.R.color.text_color_focus));
        mCenterTextView.setText(mTitle);
        // flowView is assigned first, so the field and the wrapper share the same text view.
        flowView = mCenterTextView;
        wrappedView.setFlowView(flowView);
    }
}
