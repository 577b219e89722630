/*
 * Supplies a one-line section title to a vlayout DelegateAdapter as a single TextView item, laid
 * out by a GridLayoutHelper the caller provides. It tags the view with its index under the same
 * key DetailHorDelegateAdapter uses for its items, so either kind of view can be traced to its
 * place. The fixed value 103 serves as both view type and helper z-index.
 */
package com.cybenia.tv.vod.videodetail.horlist;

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

public class VideoDetailVListTitleAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {
    String mTitle;
    GridLayoutHelper mLayoutHelper;
    private int mHelperIndex;

    /**
     * The caller's helper is changed in place: its z-index becomes 103, matching the view type
     * below.
     */
    public VideoDetailVListTitleAdapter(String title, GridLayoutHelper layoutHelper, int helperIndex) {
        mTitle = title;
        mLayoutHelper = layoutHelper;
        this.mLayoutHelper.setZIndex(103);
        mHelperIndex = helperIndex;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is built in code, full width and wrap height, using vlayout's own LayoutParams.
        TextView textView = new TextView(parent.getContext());
        VirtualLayoutManager.LayoutParams params = new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);
        return new BaseViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        holder.itemView.setLayoutParams(layoutParams);
        holder.itemView.setTag(R.id.video_detail_recommend_adapter_index, mHelperIndex);
        ((TextView) holder.itemView).setText(mTitle);
        ((TextView) holder.itemView).setGravity(Gravity.LEFT);
        ((TextView) holder.itemView).setIncludeFontPadding(false);
        ((TextView) holder.itemView).setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.itemView.getResources().getDimensionPixelOffset(R.dimen.y40));
        ((TextView) holder.itemView).setTextColor(holder.itemView.getResources().getColor(R.color.video_detail_list_title));
    }

    @Override
    public int getItemCount() {
        // Always exactly one item, even when the title is empty or null.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A constant kept apart from the layout type numbers 1, 4, 6 and 7 that the recommendation
        // adapter reports as view types.
        return 103;
    }
}
