package com.cybenia.tv.vod.base;

import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

/**
 * Base of the home page's list-row presenters: a leanback ListRowPresenter with one item click
 * listener for the whole presenter, handed to each row as it is bound.
 */
public class BaseListRowPresenter extends ListRowPresenter {

    private BaseOnItemViewClickedListener onItemViewClickedListener;

    /** Replaces the listener; rows bound from now on report their item clicks to it. */
    public void setOnItemViewClickedListener(BaseOnItemViewClickedListener listener) {
        onItemViewClickedListener = listener;
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        super.onBindRowViewHolder(holder, item);
        holder.setOnItemViewClickedListener(onItemViewClickedListener);
    }
}
