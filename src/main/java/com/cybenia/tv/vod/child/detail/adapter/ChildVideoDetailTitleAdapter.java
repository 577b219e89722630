/*
 * Supplies one text row holding a zone title to a vlayout list, placed by a GridLayoutHelper that
 * the caller provides. The constructor sets that helper's z-index to 103, the same number this row
 * reports as its view type. Binding tags the row with the helper index and styles it as
 * left-aligned title text.
 */
package com.cybenia.tv.vod.child.detail.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.rvhelper.BaseViewHolder;

public class ChildVideoDetailTitleAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {
    String mTitle;

    GridLayoutHelper mLayoutHelper;

    private int mHelperIndex;

    /**
     * Changes the passed helper, so its z-index is 103 for any other code holding it.
     */
    public ChildVideoDetailTitleAdapter(String title, GridLayoutHelper layoutHelper, int helperIndex) {
        mTitle = title;
        mLayoutHelper = layoutHelper;
        //zIndex positive will float up, or zero normal
        mLayoutHelper.setZIndex(103);
        mHelperIndex = helperIndex;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView titleView = new TextView(parent.getContext());
        // The row spans the full width, and its height wraps the text.
        titleView.setLayoutParams(new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT, VirtualLayoutManager.LayoutParams.WRAP_CONTENT));
        return new BaseViewHolder(titleView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Reapplies the current params, which requests a new layout of the row.
        holder.itemView.setLayoutParams(holder.itemView.getLayoutParams());
        holder.itemView.setTag(R.id.video_detail_recommend_adapter_index, mHelperIndex);
        ((TextView) holder.itemView).setText(mTitle);
        ((TextView) holder.itemView).setGravity(Gravity.LEFT);
        ((TextView) holder.itemView).setIncludeFontPadding(false);
        ((TextView) holder.itemView).setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.itemView.getResources().getDimensionPixelOffset(R.dimen.y40));
        ((TextView) holder.itemView).setTextColor(holder.itemView.getResources().getColor(R.color.child_video_detail_list_title));
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // This type differs from the zone adapters' view types 1 to 3.
        return 103;
    }
}
