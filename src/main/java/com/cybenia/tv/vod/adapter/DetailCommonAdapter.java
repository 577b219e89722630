/*
 * Holds the state shared by horizontal rows on the video detail page: the vertical root list, the
 * horizontal list holding the row, the last focused item position and an optional shared focus
 * border. Subclass view holders read and update these fields.
 */
package com.cybenia.tv.vod.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.view.CustomHorizontalCenterFocusRecyclerView;
import com.cybenia.tv.vod.view.CustomVerticalCenterFocusRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;

public abstract class DetailCommonAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected CustomVerticalCenterFocusRecyclerView mRootRecyclerView;
    protected CustomHorizontalCenterFocusRecyclerView mParentRecyclerView;
    /**
     * Subclasses update this when an item gains focus, and getSelctedPosition exposes it. It
     * starts at 0.
     */
    protected int mSelctedPos = 0;
    protected FocusBorderView mFocusBorderView;


    public int getSelctedPosition() {
        return mSelctedPos;
    }


    public void setFocusBorderView(FocusBorderView focusBorderView) {
        mFocusBorderView = focusBorderView;
    }
}
