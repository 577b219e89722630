/*
 * Supplies one fixed section to a vlayout DelegateAdapter. It returns the LayoutHelper it was
 * given, reports a fixed item count and a single view type, and inflates the given layout for each
 * holder. Binding does nothing, so each of the count items shows the inflated layout unchanged.
 */
package com.cybenia.tv.vod.videodetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.cybenia.tv.vod.lib.rvhelper.BaseViewHolder;

public class BaseDelegateAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Each of these stays -1 unless a constructor sets it.
     */
    private int mCount = -1;
    private int mLayoutId = -1;
    private int mItemViewType = -1;

    /**
     * Takes no layout id, so mLayoutId keeps its -1 default with this constructor.
     */
    public BaseDelegateAdapter(Context context, LayoutHelper layoutHelper, int count, int viewType) {
        this.mContext = context;
        this.mCount = count;
        this.mLayoutHelper = layoutHelper;
        this.mItemViewType = viewType;
    }

    public BaseDelegateAdapter(Context context, LayoutHelper layoutHelper, int layoutId, int count, int itemViewType) {
        this.mContext = context;
        this.mCount = count;
        this.mLayoutHelper = layoutHelper;
        this.mLayoutId = layoutId;
        this.mItemViewType = itemViewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates only for the one type this adapter reports from getItemViewType and returns
        // null for any other type. attachToRoot is false because RecyclerView attaches the view
        // itself.
        return viewType == mItemViewType ?
                new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false))
                : null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so onCreateViewHolder always sees mItemViewType for
        // this adapter's items.
        return mItemViewType;
    }
}
