/*
 * Shows a vertical list of filter rows, and each row pairs a category title with its own
 * horizontal RecyclerView run by a FilterItemAdapter. Category entries arrive through add and
 * their selected indexes through addValueList. Both lists are read at the same position, so the
 * value list must be at least as long as the category list before binding. Each ViewHolder reads
 * the focus border view and the selection callback when it is built, so setFocusView and
 * setOnSelectChangeListener must come before rows are first laid out.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.FilterBean;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;
import com.cybenia.tv.vod.view.FocusBorderView;

import java.util.ArrayList;
import java.util.List;

public class NewFilterAdapter extends RecyclerView.Adapter<NewFilterAdapter.ViewHolder> {

    private FocusBorderView mFocusView;
    private List<FilterBean.DataEntity> mFilterData;
    private List<Integer> mFilterValue;
    private Context mContext;
    private FilterItemAdapter.SelectItemChangeCallback mCallback;
    /**
     * Marks the row whose inner adapter is told it has focus. Nothing in this class reassigns it,
     * so only row 0 is bound with hasFocus(true).
     */
    private int mSelectedPos = 0;
    private int mFocusPos = -1;

    public int getFocusPos() {
        return mFocusPos;
    }

    public void setFocusPos(int mFocusPos) {
        this.mFocusPos = mFocusPos;
    }

    public NewFilterAdapter(Context context) {
        mContext = context;
        mFilterData = new ArrayList<>();
        mFilterValue = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_filter_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.titleView.setText(mFilterData.get(position).name);
        holder.adapter.add(mFilterData.get(position));
        // Passes this category's stored selected index to the inner list. A value list shorter
        // than the category list throws IndexOutOfBoundsException here.
        holder.adapter.setSelectPos(mFilterValue.get(position));

        if (mSelectedPos == position) {
            holder.adapter.hasFocus(true);
        } else {
            holder.adapter.hasFocus(false);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 once releaseAll has nulled the list.
        return mFilterData == null ? 0 : mFilterData.size();
    }

    public void setFocusView(FocusBorderView view) {
        mFocusView = view;
    }

    public void add(List<FilterBean.DataEntity> models) {
        // Appends instead of replacing, so two calls show both batches one after the other.
        mFilterData.addAll(models);
        notifyDataSetChanged();
    }

    public void addValueList(List<Integer> models) {
        mFilterValue.addAll(models);
        notifyDataSetChanged();
    }

    public void setOnSelectChangeListener(FilterItemAdapter.SelectItemChangeCallback callback) {
        mCallback = callback;
    }

    /**
     * Nulls both lists as well as clearing them, so add or addValueList called after this throws
     * NullPointerException.
     */
    public void releaseAll() {
        mFocusView = null;
        if (mFilterData != null) {
            mFilterData.clear();
            mFilterData = null;
        }
        if (mFilterValue != null) {
            mFilterValue.clear();
            mFilterValue = null;
        }
        mContext = null;
        mCallback = null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        public RecyclerView recyclerView;
        private CustomLinearLayoutManager manager;
        public FilterItemAdapter adapter;

        public ViewHolder(View v) {
            super(v);
            titleView = itemView.findViewById(R.id.filter_cat);
            recyclerView = itemView.findViewById(R.id.filter_content);

            // Each row needs its own layout manager, because one layout manager cannot be attached
            // to two RecyclerViews.
            manager = new CustomLinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);

            adapter = new FilterItemAdapter(recyclerView);
            // Takes whatever mFocusView holds at construction time, so a focus view set later does
            // not reach holders that already exist.
            adapter.setFocusView(mFocusView);
            recyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
            // Keeps no detached item views in the cache, so scrolled-off items go straight to the
            // recycled pool and are rebound when they return.
            recyclerView.setItemViewCacheSize(0);
            if (mCallback != null) {
                adapter.setOnSelectChangeListener(mCallback);
            }
        }
    }

}
