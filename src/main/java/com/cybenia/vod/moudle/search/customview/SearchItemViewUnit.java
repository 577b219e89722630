/*
 * Supplies a SearchItemView as the content of a flow item unit. Each getContentView call creates a
 * new one and stores it as both searchItemView and the inherited imageView, so both getters return
 * the one created last and return null until getContentView has run.
 */
package com.cybenia.vod.moudle.search.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.cybenia.vod.itemviews.ItemViewFlowUnit;
import com.cybenia.vod.itemviews.ItemViewUnit;

public class SearchItemViewUnit extends ItemViewFlowUnit {

    protected SearchItemView searchItemView;
    public SearchItemViewUnit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SearchItemViewUnit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchItemViewUnit(Context context, ItemViewUnit.ItemParams params) {
        super(context, params);
    }

    public SearchItemViewUnit(Context context) {
        super(context);
    }

    @Override
    protected View getContentView() {
        searchItemView = new SearchItemView(getContext());
        imageView = searchItemView;
        return imageView;
    }

    @Override
    public ImageView getContentImageView() {
        return searchItemView;
    }

    public SearchItemView getSearchItemView() {
        return searchItemView;
    }
}
