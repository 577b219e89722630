/*
 * Supplies exactly one row, a title TextView, to a vlayout DelegateAdapter. The caller's
 * GridLayoutHelper and view type are fixed at construction. onCreateLayoutHelper and
 * getItemViewType hand them back. onCreateViewHolder builds the TextView only for that type, and
 * the holder constructor styles it from the application context's resources.
 */
package com.cybenia.tv.vod.child.home.adapter;

import android.content.Context;
import android.util.TypedValue;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.cybenia.tv.vod.R;
import com.valsaro.base.utils.StringUtil;

public class ChildTitleAdapter extends DelegateAdapter.Adapter<ChildTitleAdapter.TitleViewHolder> {

    /**
     * The application context, not the caller's, is kept. It is used only to read dimensions and
     * colours in the view holder.
     */
    private Context mContext;
    private String mTitle;
    private GridLayoutHelper mLayoutHelper;
    private int mItemViewType;

    public ChildTitleAdapter(Context context, GridLayoutHelper layoutHelper, String title, int viewType) {
        mContext = context.getApplicationContext();
        mLayoutHelper = layoutHelper;
        mTitle = title;
        mItemViewType = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the view type given at construction gets a view; any other type yields null.
        if (mItemViewType != viewType) {
            return null;
        } else {
            TextView textView = new TextView(parent.getContext());
            VirtualLayoutManager.LayoutParams layoutParams = new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT, VirtualLayoutManager.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            return new TitleViewHolder(textView);
        }
    }

    @Override
    public void onBindViewHolder(TitleViewHolder holder, int position) {
        // When StringUtil.isEmpty reports the title empty, setText is skipped and the TextView
        // keeps whatever text it already shows.
        if (!StringUtil.isEmpty(mTitle)) {
            ((TextView)holder.itemView).setText(mTitle);
        }
    }

    @Override
    public int getItemCount() {
        // Always one row: the title itself.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return mItemViewType;
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {

        public TitleViewHolder(View itemView) {
            super(itemView);
            ((TextView)itemView).setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

            ((TextView)itemView).setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.x40));
            ((TextView)itemView).setTextColor(mContext.getResources().getColor(R.color.detail_content_title));

            // Left padding is x20, right is 0 and bottom is y12. The top padding is y44 when
            // getAdapterPosition() equals 13 at construction time, otherwise y70.
            itemView.setPadding(mContext.getResources().getDimensionPixelOffset(R.dimen.x20), 13 == getAdapterPosition() ? mContext.getResources().getDimensionPixelOffset(R.dimen.y44) : mContext.getResources().getDimensionPixelOffset(R.dimen.y70), 0, mContext.getResources().getDimensionPixelOffset(R.dimen.y12));
        }
    }
}
