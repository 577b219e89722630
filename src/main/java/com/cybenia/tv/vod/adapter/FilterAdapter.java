/*
 * Feeds a RecyclerView of filter rows, each bound to a CustomWheelView that shows one
 * FilterBean.DataEntity's label and choices. Filters come in through add and optional starting
 * positions through addValueList, and each of these calls refreshes every row. The hosting Context
 * also serves as the scroll and exit listener for every wheel.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.model.FilterBean;
import com.cybenia.tv.vod.widget.CustomWheelView;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {
    /**
     * Must implement both CustomWheelView.OnScrollListener and OnExitListener, because
     * onBindViewHolder casts it to each and throws ClassCastException if either is missing.
     */
    private Context mContext;
    private List<FilterBean.DataEntity> mFilterData;
    /**
     * Starting wheel index for each row, kept in the same order as mFilterData; when it is empty,
     * every wheel starts at 0.
     */
    private List<Integer> mFilterValue;
    /**
     * Row whose wheel takes focus when it is bound; at 0, the first filter row gets focus.
     */
    private int mSelctedPos = 0;
    public FilterAdapter(Context context) {
        mContext = context;
        mFilterData = new ArrayList<>();
        mFilterValue = new ArrayList<>();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filter_item, parent, false);
        view.setFocusable(true);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.customWheelView.setLabel(mFilterData.get(position).name);
        holder.customWheelView.setFilterDater(mFilterData.get(position).cateValues);
        int startPos = 0;
        // A non-empty value list must hold an entry for every row. With filters [A, B, C] and
        // values [2, 0, 1], B's wheel starts at 0, but values [2] would throw at position 1.
        if(mFilterValue.size() > 0)
            startPos = mFilterValue.get(position);
        holder.customWheelView.setValue(startPos);
        holder.customWheelView.addChangingListener((CustomWheelView.OnScrollListener)mContext);
        holder.customWheelView.addExitListener((CustomWheelView.OnExitListener)mContext);
        if(mSelctedPos == position)
            holder.customWheelView.requestFocus();
    }

    @Override
    public int getItemCount() {
        return mFilterData == null ? 0 : mFilterData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private CustomWheelView customWheelView;
        public ViewHolder(View v) {
            super(v);
            customWheelView = (CustomWheelView) v.findViewById(R.id.filter_item);
        }
    }

    public void add(FilterBean.DataEntity model) {
        mFilterData.add(model);
        notifyDataSetChanged();
    }

    public void add(List<FilterBean.DataEntity> models) {
        mFilterData.addAll(models);
        notifyDataSetChanged();
    }

    public void addValueList(List<Integer> models){
        mFilterValue.addAll(models);
        notifyDataSetChanged();
    }

}
