/*
 * Search tile whose top part is a SearchItemViewUnit instead of the base class's default unit. The
 * override builds that unit from the inherited width, height and focus, select and click flags. It
 * records the unit's SearchItemView so callers can reach it afterwards.
 */
package com.cybenia.vod.moudle.search.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.cybenia.vod.itemviews.BubbleItemView;
import com.cybenia.vod.itemviews.ItemViewFlowUnit;
import com.cybenia.vod.itemviews.ItemViewUnit;

public class SearchView extends BubbleItemView{

    /**
     * Null until createItemTopView runs; getSearchItemView returns it as it is.
     */
    SearchItemView searchItemView;
    public SearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchView(Context context, BubbleItemView.BubbleItemParams params) {
        super(context, params);
    }

    public SearchView(Context context) {
        super(context);
    }

    @Override
    protected ItemViewFlowUnit createItemTopView() {
        ItemViewUnit.ItemParams params = new ItemViewUnit.ItemParams()
                .setItemWidth(itemWidth)
                .setItemHeight(itemHeight)
                .setFocusable(isFocusable)
                .setSelectable(isSelectable)
                .setClickable(isClickable);
        SearchItemViewUnit searchItemViewUnit = new SearchItemViewUnit(getContext(), params);
        // Captured here because only the unit itself is returned to the base class.
        searchItemView = searchItemViewUnit.getSearchItemView();

        return searchItemViewUnit;
    }
    public SearchItemView getSearchItemView() {
        return searchItemView;
    }
}
