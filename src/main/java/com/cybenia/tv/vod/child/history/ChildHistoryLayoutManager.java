package com.cybenia.tv.vod.child.history;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid of the child history and collection pages, with the column count the page gives.
 */
public class ChildHistoryLayoutManager extends GridLayoutManager {
    public ChildHistoryLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
