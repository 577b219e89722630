/*
 * Feeds a wheel picker with sort options, showing each SortData's name as its text. The array
 * passed in is kept as is, and its length is the item count.
 */
package com.cybenia.vod.moudle.search.adapter;

import android.content.Context;

import com.cybenia.vod.moudle.search.entity.SearchVideoData;
import com.calmelia.tv.widgets.wheelview.AbstractWheelTextAdapter;

public class SearchSortWheelAdapter extends AbstractWheelTextAdapter{
    private SearchVideoData.SortData[] items;

    /**
     * Constructor
     * @param context the current context
     */
    public SearchSortWheelAdapter(Context context, SearchVideoData.SortData[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        // An index outside the array gives null instead of throwing.
        if (index >= 0 && index < items.length) {
            SearchVideoData.SortData item = items[index];
            return item.name;
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

}
