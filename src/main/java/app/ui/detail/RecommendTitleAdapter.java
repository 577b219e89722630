/*
 * Supplies one bold, left-aligned text heading as its own section of a vlayout DelegateAdapter
 * list. Its size and margin come from dimension resources and its colour from a colour resource.
 * The caller passes in both the text and the layout helper, and each bound view is tagged with the
 * caller-supplied index.
 */
package app.ui.detail;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.cybenia.tv.vod.R;

import com.cybenia.tv.vod.lib.rvhelper.BaseViewHolder;

/**
 * 视频详情页的相关推荐title部分， adapter
 */
public final class RecommendTitleAdapter extends DelegateAdapter.Adapter {
    public final LinearLayoutHelper layoutHelper;
    public final String text;
    public final int index;

    public RecommendTitleAdapter(String text, LinearLayoutHelper layoutHelper, int index) {
        this.text = text;
        this.layoutHelper = layoutHelper;
        // This sets the z-index on the caller's own helper object, so the caller's helper sees the
        // change as well.
        this.layoutHelper.setZIndex(103);
        this.index = index;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.getPaint().setFakeBoldText(true);

        VirtualLayoutManager.LayoutParams lp = new VirtualLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only a top margin is set, and it uses the same y40 dimension that later sets the text
        // size.
        lp.setMargins(0, parent.getResources().getDimensionPixelOffset(R.dimen.y40), 0, 0);
        textView.setLayoutParams(lp);
        return new BaseViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        View view = baseViewHolder.itemView;
        // Reassigning the view's current layout params requests a fresh layout for it.
        view.setLayoutParams(view.getLayoutParams());
        // The section index is stored as a keyed tag and can be read back with getTag using this
        // same id.
        baseViewHolder.itemView.setTag(R.id.video_detail_recommend_adapter_index, index);
        ((TextView) baseViewHolder.itemView).setText(text);
        ((TextView) baseViewHolder.itemView).setGravity(Gravity.LEFT);
        ((TextView) baseViewHolder.itemView).setIncludeFontPadding(false);
        ((TextView) baseViewHolder.itemView).setTextSize(TypedValue.COMPLEX_UNIT_PX, baseViewHolder.itemView.getResources().getDimensionPixelOffset(R.dimen.y40));
        ((TextView) baseViewHolder.itemView).setTextColor(baseViewHolder.itemView.getResources().getColor(R.color.video_detail_list_title));
    }

    @Override
    public int getItemViewType(int position) {
        // Every item reports view type 103, so the host list pools these views with those of any
        // other adapter that also returns 103.
        return 103;
    }

    @Override
    public int getItemCount() {
        // The section has exactly one row, which is the heading.
        return 1;
    }
}
