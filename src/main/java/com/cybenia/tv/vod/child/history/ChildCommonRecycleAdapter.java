/*
 * Base RecyclerView adapter that keeps a caller-supplied list and can show one trailing load-more
 * footer. Subclasses choose the layout in getLayoutId, bind data in convert and style focus in
 * onVHFocusChange, which onCreateViewHolder wires to each item view. LoadMore adds the footer and
 * setIsLoading removes it, with mIsLoading keeping out a second footer. An empty or null list
 * still reports one item, a placeholder slot that onBindViewHolder leaves unbound. VH caches
 * findViewById lookups for each item view.
 */
package com.cybenia.tv.vod.child.history;

import android.content.Context;
import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.view.FocusBorderView;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ChildCommonRecycleAdapter<T> extends RecyclerView.Adapter<ChildCommonRecycleAdapter.VH> {

    private List<T> mDatas;
    private boolean mRefreshAndLoadMoreEnable;
    private boolean mIsLoading;
    /**
     * Either 0 or 1, and counted in getItemCount only when the list has items.
     */
    private int mFooterItemCount;
    private FocusBorderView mFocusView;  //焦点动画控件

    public List<T> getDatas() {
        return mDatas;
    }


    public void setFocusView(FocusBorderView mFocusView) {
        this.mFocusView = mFocusView;
    }

    public boolean isRefreshAndLoadMoreEnable() {
        return mRefreshAndLoadMoreEnable;
    }

    public void setRefreshAndLoadMoreEnable(boolean refreshAndLoadMoreEnable) {
        this.mRefreshAndLoadMoreEnable = refreshAndLoadMoreEnable;
    }

    public ChildCommonRecycleAdapter() {
        Init();
    }

    public ChildCommonRecycleAdapter(Context context) {
        Init();
    }

    public ChildCommonRecycleAdapter(List<T> datas) {
        Init();
        mDatas = datas;
    }

    /**
     * Counts created view holders, used only for the log line in onCreateViewHolder.
     */
    private AtomicInteger itemCount_exist;

    private void Init() {
        mRefreshAndLoadMoreEnable = false;
        mIsLoading = false;
        itemCount_exist = new AtomicInteger(0);
    }

    public void setDataSource(List<T> dataSource) {
        mDatas = dataSource;
    }

    public void updateDataSource(List<T> dataSource) {
        // Removal is announced for the old count and insertion for the new count; with a null or
        // empty list getItemCount is 1, so the placeholder slot is removed and added back.
        notifyItemRangeRemoved(0, getItemCount());
        mDatas = dataSource;
        notifyItemRangeInserted(0, getItemCount());
    }

    /**
     * The new items are appended to the end of the list, and the insert is announced at the
     * appended range.
     */
    public void updateItems(List<T> dataSource) {
        if (dataSource != null && dataSource.size() > 0 && mDatas != null) {
            // The list held by the adapter grows in place, so the list the caller passed in grows
            // too. Example: 10 items plus 5 new ones announces an insert at positions 10 to 14.
            int start = mDatas.size();
            mDatas.addAll(dataSource);
            notifyItemRangeInserted(start, dataSource.size());
        }
    }

    public void addItems(List<T> dataSource) {
        if (dataSource != null && dataSource.size() > 0 && mDatas != null) {
            int start = mDatas.size();
            // Same append as updateItems, with the added count logged.
            mDatas.addAll(dataSource);
            AppLogger.d("addItems: " + dataSource.size());
            notifyItemRangeInserted(start, dataSource.size());
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        AppLogger.d("onCreateViewHolder():" + itemCount_exist.getAndIncrement());
        final VH holder = VH.get(parent, getLayoutId(viewType));
        holder.mConvertView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onVHFocusChange(holder, v, hasFocus);
            }
        });
        return holder;
    }

    /**
     * 处理当前VH获得/失去焦点引起的UI变化
     * 子类需要复写此方法改变UI
     **/
    public abstract void onVHFocusChange(VH holder, View view, boolean b);

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are inserted or removed.
        return position;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Positions past the data, meaning the placeholder slot of an empty list or the footer,
        // are left unbound.
        if (mDatas != null && mDatas.size() > 0 && position < mDatas.size()) {
            convert(holder, mDatas.get(position), position);
        }
    }

    /**
     * 子类需要复写此方法改变UI
     *
     * @param mDatas    数据源
     * @param position  ViewHolder的position
     * @param holder    ViewHolder
     **/
    public abstract void convert(VH holder, T mDatas, int position);

    public abstract int getLayoutId(int viewType);

    @Override
    public int getItemCount() {
        // Example: 10 items with a footer give 11, with the footer at position 10; an empty list
        // gives 1 whatever the footer count.
        return mDatas == null || mDatas.size() == 0 ? 1 : mDatas.size() + mFooterItemCount;
    }

    public boolean isFooterItem(int postion) {
        // True for positions at or past the data size while a footer is showing.
        return mFooterItemCount > 0 && mDatas != null && postion >= mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void setIsLoading(boolean isLoading) {
        mIsLoading = isLoading;
        if (mFooterItemCount > 0) {
            // The removal is announced at the last position while getItemCount still counts the
            // footer, and only then does the count drop to 0.
            notifyItemRemoved(getItemCount() - 1);
            mFooterItemCount = 0;
        }
    }

    public boolean isIsLoading() {
        return mIsLoading;
    }

    public void LoadMore() {
        // mIsLoading blocks a second footer until setIsLoading is called.
        if (!mIsLoading) {
            mIsLoading = true;
            mFooterItemCount = 1;
            // The footer is counted before the notification, so the inserted position is the new
            // last one.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public boolean updateDeleteView(boolean isAllDel, RecyclerView recyclerView) {
        return false;
    }

    public void releaseAll() {
        if (mDatas != null) {
            // Clears the caller's list itself, not just the adapter's reference to it.
            mDatas.clear();
            mDatas = null;
        }
    }

    public static class VH extends RecyclerView.ViewHolder {
        /**
         * 避免重复多次findViewById(),缓存已经查找过的View，即findViewById()过的话。就直接从SparseArray中获取即可
         **/
        private SparseArray<View> mViews;
        private View mConvertView;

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

        /**
         * @return new VH
         */
        public static VH get(ViewGroup parent, int layoutId) {
            View convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new VH(convertView);
        }

        /**
         * 通过id获取VH内部的View
         */
        @SuppressWarnings("unchecked")
        public <T extends View> T getView(int viewId) {
            if (mViews == null) {
                mViews = new SparseArray<View>();
            }
            View view = null;
            if (mConvertView == null) {
                return null;
            } else {
                view = mViews.get(viewId);
                // A missing id is cached as null, so lookups for it call findViewById again each
                // time.
                if (view == null) {
                    view = mConvertView.findViewById(viewId);
                    mViews.put(viewId, view);
                }
            }
            return (T) view;
        }

        public void setText(int viewId, String text) {
            TextView view = getView(viewId);
            view.setText(text);
        }

        public void setEllipsize(@IdRes int viewId, boolean showTicker) {
            TextView tv = getView(viewId);
            if (tv != null) {
                // 超过一行就以省略号结尾
                tv.setSelected(showTicker);
                // Marquee scrolling runs only while the TextView is selected; a repeat limit of -1
                // repeats it without end.
                if (showTicker) {
                    tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    tv.setMarqueeRepeatLimit(-1);
                } else {
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        }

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
