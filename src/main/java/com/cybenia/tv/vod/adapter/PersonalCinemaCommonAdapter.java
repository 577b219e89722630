/*
 * Base adapter that holds the focus border, the root and parent lists and the last focused
 * position, which subclasses fill in and callers read.
 */
package com.cybenia.tv.vod.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.view.FocusBorderView;

public abstract class PersonalCinemaCommonAdapter extends RecyclerView.Adapter {
    protected FocusBorderView mFocusBorderView;
    protected RecyclerView mRootRecyclerView;
    protected RecyclerView mParentRecyclerView;
    protected int mSelectedPosition = 0;

    public int getSelectedPosition(){
        return mSelectedPosition;
    }

    public void setFocusBorderView(FocusBorderView focusBorderView){
        mFocusBorderView = focusBorderView;
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, not content: position 0 gives id 100.
        return position + 100;
    }
}
