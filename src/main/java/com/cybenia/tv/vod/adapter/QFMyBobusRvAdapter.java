/*
 * Base adapter for lists that need an empty-state row and an optional load-more footer. Subclasses
 * supply the layout for each view type and bind each data item in convert. A null or empty list
 * shows one empty row. Otherwise there is one row per item, plus one footer row while
 * mFooterItemCount is 1. LoadMore adds the footer, setIsLoading removes it, and the methods that
 * replace data send the matching insert and remove notices. VH caches child views by id, so
 * convert can look them up cheaply.
 */
package com.cybenia.tv.vod.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybenia.tv.vod.lib.log.AppLogger;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class QFMyBobusRvAdapter<T> extends RecyclerView.Adapter<QFMyBobusRvAdapter.VH> {
    private List<T> mDatas;

    public List<T> getDatas() {
        return mDatas;
    }

    public int getFooterItemCount() {
        return mFooterItemCount;
    }

    public boolean isRefreshAndLoadMoreEnable() {
        return mRefreshAndLoadMoreEnable;
    }

    public void setRefreshAndLoadMoreEnable(boolean refreshAndLoadMoreEnable) {
        mRefreshAndLoadMoreEnable = refreshAndLoadMoreEnable;
    }

    private boolean mRefreshAndLoadMoreEnable;

    private int mFooterItemCount;//是否需要一个加载更多的Item

    private boolean mIsLoading;//是否处于LoadMore中

    public static final int TAG_EMPTY_ITEM = 0;//空的状态
    public static final int TAG_BONUS_ITEM = 1;
    public static final int TAG_CASH_ITEM = 2;
    public static final int TAG_FOOTER_ITEM = 3;//是否需要一个加载更多的Item

    /**
     * Counts the view holders created, used only for the log line in onCreateViewHolder.
     */
    private AtomicInteger itemCount_exist = null;

    public QFMyBobusRvAdapter() {
        Init();
    }

    public QFMyBobusRvAdapter(List<T> datas) {
        Init();
        this.mDatas = datas;
    }

    private void Init() {
        mRefreshAndLoadMoreEnable = false;
        mIsLoading = false;
        itemCount_exist = new AtomicInteger(0);
    }

    //替换数据集(Replace the entire dataSet)
    public void setDataSource(List<T> dataSource) {
        mDatas = dataSource;
    }

    //替换数据集(Replace the entire dataSet.(Use Refresh))
    public void updateDataSource(List<T> dataSource) {

        // The removal is announced while the old list is still in place, so the count matches what
        // is on screen. Example: 5 items plus a footer removes 6 rows; a new empty list then
        // inserts 1 empty row.
        notifyItemRangeRemoved(0, getItemCount());

        this.mDatas = dataSource;
        notifyItemRangeInserted(0, getItemCount());
    }

    //追加数据(Just Append New Data to Old DataSet.Not Support Reverse!!(Use LoadMore))
    public void insertDataSource(List<T> dataSource) {
        if (dataSource == null) {
            return;
        }

        if (mDatas != null && mDatas.size() > 0) {
            if (dataSource.size() <= mDatas.size()) {
                return;
            }
            notifyItemRangeInserted(mDatas.size(), dataSource.size() - mDatas.size());
        } else if (dataSource.size() > 0) {
            // The empty-state row gives way to the new rows and any pending footer.
            notifyItemRemoved(0);
            notifyItemRangeInserted(0, dataSource.size() + mFooterItemCount);
        }

        this.mDatas = dataSource;
        // After the structural notices, every row is marked changed so existing rows rebind
        // against the new list.
        notifyItemRangeChanged(0, getItemCount());//same as notifyDataSetChanged(), but with animation
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        AppLogger.d("onCreateViewHolder():" + itemCount_exist.getAndIncrement());
        return VH.get(parent, getLayoutId(viewType));
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when rows before it are inserted or
        // removed.
        return position;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Only data rows are bound. The empty row and the footer get no convert call, so their
        // content comes from their layouts.
        if (mDatas != null && mDatas.size() > 0 && position < mDatas.size()) {
            convert(holder, mDatas.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        //如果未加载到数据,也需要填充一个itme用于显示 提示未加载到内容
        if (mDatas == null || mDatas.size() == 0) {
            return 1;
        }

        return mDatas.size() + mFooterItemCount;
    }

    @Override
    public int getItemViewType(int position) {
        //如果未加载到数据,也需要填充一个itme用于显示 提示未加载到内容
        if (getDatas() == null || getDatas().size() == 0) {
            return TAG_EMPTY_ITEM;
        }
        return isFooterItem(position) ? TAG_FOOTER_ITEM : TAG_BONUS_ITEM;
    }

    //是否是加载更多的FooterItem
    public boolean isFooterItem(int postion) {
        // Example: with 10 items and a footer, position 10 is the footer and positions 0 to 9 are
        // data.
        return mFooterItemCount > 0
                && mDatas != null && postion >= mDatas.size();
    }

    //设置是否正在出于LoadMore状态
    public void setIsLoading(boolean isLoading) {
        // If a footer is shown it is removed. getItemCount is read before mFooterItemCount is set
        // to zero, so the removed index is the footer's.
        mIsLoading = isLoading;
        if (mFooterItemCount > 0) {
            notifyItemRemoved(getItemCount() - 1);
            mFooterItemCount = 0;
        }
    }

    public boolean isIsLoading() {
        return mIsLoading;
    }

    //异步回调中,当到最下面了，增加Item项为加载更多视图做准备
    public void LoadMore() {
        // The mIsLoading guard means repeated calls add at most one footer, and
        // setIsLoading(false) must run before the next LoadMore can act. With an empty list the
        // flag is set, but no footer is added.
        if (!mIsLoading) {
            mIsLoading = true;

            // The footer is only shown while data exists.
            if (mDatas != null && mDatas.size() > 0) {
                mFooterItemCount = 1;
                // mFooterItemCount is set first, so getItemCount() - 1 equals the data size, which
                // is the footer's index.
                notifyItemInserted(getItemCount() - 1);
            }
        }
    }

    public void releaseAll() {
        if (mDatas != null) {
            mDatas.clear();
            mDatas = null;
        }
    }

    public abstract void convert(VH holder, T item, int position);

    public abstract int getLayoutId(int viewType);

    public static class VH extends RecyclerView.ViewHolder {

        private View mConvertView;
        private SparseArray<View> mViews;

        public View getConvertView() {
            return mConvertView;
        }

        private VH(View itemView) {
            super(itemView);
            mConvertView = itemView;
            if (mViews == null) {
                mViews = new SparseArray<View>();
            }
        }

        public static VH get(ViewGroup parent, int layoutId) {
            View convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId,
                    parent, false);
            return new VH(convertView);
        }

        /**
         * The first lookup of an id searches the item view and stores the result, and later
         * lookups return the stored view. The cast is unchecked, so asking for the wrong view type
         * fails at the caller's assignment.
         */
        public <T extends View> T getView(int id) {
            if (mViews == null) {
                mViews = new SparseArray<View>();
            }
            View view = mConvertView == null ? null : mViews.get(id);
            if (view == null) {
                if (mConvertView != null) {
                    view = mConvertView.findViewById(id);
                    mViews.put(id, view);
                }
            }
            return (T) view;
        }

        /**
         * Assumes id names a TextView in this row.
         */
        public void setText(int id, String value) {
            TextView view = getView(id);
            view.setText(value);
        }

        /**
         * Drops the cached views and the item view reference when the holder is finalized.
         */
        @Override
        protected void finalize() throws Throwable {
            if (mViews != null) {
                mViews.clear();
                mViews = null;
            }
            mConvertView = null;
            super.finalize();
        }
    }

}
