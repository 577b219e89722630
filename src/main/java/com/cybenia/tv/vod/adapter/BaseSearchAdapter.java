/*
 * Provides a base RecyclerView adapter for search result grids, in which every row is inflated
 * from one shared layout and the click action comes from subclasses through setItemClick. Because
 * the class is abstract and does not override onBindViewHolder, subclasses also do the binding.
 * The row count defaults to four and is read by getItemCount through getCount, so subclasses
 * change it with setCount. Each view holder registers its own root view for clicks and focus
 * changes. On focus it swaps the poster background and switches the title between marquee
 * scrolling and end ellipsis.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.widget.CornerTagDraweeView;

public abstract class BaseSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = BaseSearchAdapter.class.getSimpleName();

    /**
     * Row count reported to RecyclerView. Changing it through setCount does not notify the
     * adapter, so the caller must refresh the list.
     */
    private int mCount = 4;

    protected Context mContext;

    /**
     * These fields only hold the most recently created row, because each onCreateViewHolder call
     * overwrites them.
     */
    protected View mView;
    protected BaseSearchViewHolder mViewHodler;

    public BaseSearchAdapter(Context c) {
        mContext = c;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        mView = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.search_common, viewGroup, false);
        mViewHodler = new BaseSearchViewHolder(mView);
        return mViewHodler;
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    protected abstract void setItemClick(int position);

    protected int getCount() {
        return mCount;
    }

    protected void setCount(int count) {
        mCount = count;
    }

    protected class BaseSearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener {
        protected CornerTagDraweeView imageView;
        protected TextView textView;
        protected View rootView;

        protected BaseSearchViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;

            // The child views are looked up before the listeners are registered, so imageView and
            // textView are set before any focus callback can use them.
            initView();

            rootView.setOnClickListener(this);
            rootView.setOnFocusChangeListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is passed on unchecked, so the subclass can receive
            // RecyclerView.NO_POSITION (-1) if the row is being removed or rebound.
            int position = getAdapterPosition();
            setItemClick(position);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // A TextView only runs its marquee while it is selected, so selection and ellipsize
            // mode are switched together in both branches.
            if (hasFocus) {
                if (v == rootView) {
                    imageView.setBackgroundResource(R.drawable.list_grid_video_item_bg_focus);
                    textView.setSelected(true);
                    textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                }
            } else {
                if (v == rootView) {
                    imageView.setBackgroundResource(R.drawable.list_grid_video_item_bg_default);
                    textView.setSelected(false);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        }

        private void initView() {
            imageView = (CornerTagDraweeView) rootView.findViewById(R.id.search_result_video_poster);
            textView = (TextView) rootView.findViewById(R.id.search_result_video_title);
        }
    }

    protected void enterVideoDetailPage(int aid) {
        ActivityLauncher.startVideoDetailActivity(mContext, aid, 3);
    }
}
