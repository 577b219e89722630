/*
 * Backs a grid of candidate tabs on the tab-management screen. Each cell shows a tab name, plus a
 * check icon when the tab matches an entry in the optional list. A click toggles that icon and
 * reports the item through OnItemClickViewListener as an add or a remove, after asking the hosting
 * TableManagerActivity whether the selection limit still allows adding. The activity's tabs are
 * then made unclickable and turned back on 600 ms later by a Handler message. The Context passed
 * in must be a TableManagerActivity, because click handling, key handling and the handler all cast
 * it.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.TableManagerActivity;
import com.cybenia.tv.vod.lib.model.HomeTab;
import com.cybenia.tv.vod.lib.utils.ToastUtils;

import java.util.Iterator;
import java.util.List;

public class TableManagerAdapter extends RecyclerView.Adapter<TableManagerAdapter.TableManagerViewHolder> {

    /**
     * Message id that MyHandler turns into setTabsClickable(true) on the activity.
     */
    private static final int MSG_ENABLED_CLICK = 1;

    private Context mContext;
    /**
     * Items shown in the grid, set by setDataSource and kept by reference.
     */
    private List<HomeTab.TabItem> mDataSource;
    /**
     * Items treated as selected: a shown item gets a visible check icon when getPosition finds a
     * field-by-field match here. Clicks do not change this list themselves, so after a rebind the
     * icon reflects whatever the list holds at that moment.
     */
    private List<HomeTab.TabItem> mOptionalList;
    private RecyclerView mRecyclerView;
    /**
     * Handed back to the activity's nextViewRequestFocus when right is pressed on the last item.
     */
    private int mTag;
    /**
     * Position whose view takes focus at its next bind; -1 means none. It is reset to -1 once
     * used, so each request applies only once.
     */
    private int mFocusedPos = -1;
    /**
     * While false, clicks on cells do nothing.
     */
    private boolean isClickable = true;
    private TableManagerAdapter.MyHandler mHandler;
    private OnItemClickViewListener mOnItemClickViewListener;

    public TableManagerAdapter(Context mContext, List<HomeTab.TabItem> list , RecyclerView recyclerView) {
        this.mContext = mContext;
        this.mRecyclerView = recyclerView;
        this.mOptionalList = list;
        // Handler() binds to the looper of the thread that builds the adapter, so the delayed
        // re-enable message is handled on that thread.
        mHandler = new TableManagerAdapter.MyHandler();
    }

    @Override
    public TableManagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_table_manager_bottom, parent, false);
        return new TableManagerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TableManagerViewHolder holder, int position) {
        // mDataSource must be set before any bind; getItemCount alone tolerates a null list.
        HomeTab.TabItem tabItem = mDataSource.get(position);
        holder.tv_table_manager.setText(tabItem.name);
        // Consumes the one-shot request so that later rebinds of the same position do not take
        // focus again.
        if (mFocusedPos != -1 && mFocusedPos == position) {
            holder.itemView.requestFocus();
            mFocusedPos = -1;
        }
        // The icon is set from membership on every bind, so a recycled holder never keeps the
        // previous item's check state.
        if (getPosition(tabItem) == -1) {
            holder.iv_table_manager.setVisibility(View.GONE);
        } else {
            holder.iv_table_manager.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return (mDataSource != null ? mDataSource.size() : 0);
    }

    public void setDataSource(List<HomeTab.TabItem> mChannelList) {
        this.mDataSource = mChannelList;
    }

    public void setTag(int tag) {
        this.mTag = tag;
    }

    public void setOnItemClickViewListener(OnItemClickViewListener onItemClickViewListener) {
        this.mOnItemClickViewListener = onItemClickViewListener;
    }

    /**
     * Takes effect only when position pos is next bound, so the caller has to cause a rebind for
     * focus to move.
     */
    public void requestChildFocus(int pos) {
        mFocusedPos = pos;
    }

    /**
     * Does nothing when position 0 has no view holder, for example when it is not laid out yet.
     */
    public void focusOnFirstItem() {
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(0);
        if (viewHolder != null) {
            View view = viewHolder.itemView;
            if (view != null) {
                view.requestFocus();
            }
        }
    }

    public void setClickable(boolean clickable) {
        this.isClickable = clickable;
    }

    public void setOptionalList(List<HomeTab.TabItem> tabList) {
        mOptionalList = tabList;
    }

    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_ENABLED_CLICK:
                    ((TableManagerActivity)mContext).setTabsClickable(true);
                    break;
            }
        }
    }

    /**
     * Cells mirror focus into the selected state of the layout, text and icon, so selector
     * drawables follow D-pad focus.
     */
    class TableManagerViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout layout_item_table_manager;
        TextView tv_table_manager;
        ImageView iv_table_manager;

        public TableManagerViewHolder(View itemView) {
            super(itemView);
            layout_item_table_manager = (RelativeLayout) itemView.findViewById(R.id.layout_item_table_manager);
            tv_table_manager = (TextView) itemView.findViewById(R.id.tv_table_manager);
            iv_table_manager = (ImageView) itemView.findViewById(R.id.iv_table_manager);

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    layout_item_table_manager.setSelected(hasFocus);
                    tv_table_manager.setSelected(hasFocus);
                    iv_table_manager.setSelected(hasFocus);
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores clicks that arrive while the holder has no adapter position, such as
                    // during removal.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (isClickable) {
                        ((TableManagerActivity)mContext).hideMovedIconInTopView();
                        // A false checkSelectedSum blocks only additions: an item whose icon is
                        // already visible can still be removed at the limit.
                        if (!((TableManagerActivity) mContext).checkSelectedSum() && iv_table_manager.getVisibility() != View.VISIBLE) {
                            ToastUtils.showToast(mContext, "您的选择已经到达上限");
                        } else {
                            if (iv_table_manager.getVisibility() != View.VISIBLE) {
                                iv_table_manager.setVisibility(View.VISIBLE);
                                mOnItemClickViewListener.onAddItemView(v, mDataSource.get(getAdapterPosition()));
                            } else {
                                iv_table_manager.setVisibility(View.GONE);
                                mOnItemClickViewListener.onRemoveItemView(v, mDataSource.get(getAdapterPosition()));
                            }

                            ((TableManagerActivity)mContext).setTabsClickable(false);
                            mHandler.sendEmptyMessageDelayed(MSG_ENABLED_CLICK, 600);
                        }
                    }
                }
            });

            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean flag = false;
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            int pos = getAdapterPosition();
                            // Right on a position divisible by 8 (0, 8, 16 …) moves focus to the
                            // next item explicitly, unless it is the last item. For example, pos 8
                            // in 20 items focuses 9, while pos 8 in 9 items takes the last-item
                            // branch. Other positions return false and leave the move to default
                            // focus search.
                            if (pos % 8 == 0 && pos != mDataSource.size() - 1) {
                                RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(pos + 1);
                                if (viewHolder != null) {
                                    View view = viewHolder.itemView;
                                    if (view != null) {
                                        view.requestFocus();
                                        flag = true;
                                    }
                                }
                            } else if (pos == mDataSource.size() - 1) {
                                ((TableManagerActivity)mContext).nextViewRequestFocus(mTag);
                                // Consumes the key after asking the activity to move focus on past
                                // this grid.
                                flag = true;
                            }
                        }
                    }
                    return flag;
                }
            });
        }
    }

    /**
     * Returns the index in mOptionalList of the first entry whose nine listed fields all equal
     * item's, or -1 when item is null, the list is null or empty, or nothing matches. Fields are
     * compared one by one instead of through equals on the items.
     */
    private int getPosition(HomeTab.TabItem item) {
        int position = -1;
        if (item != null && mOptionalList != null && mOptionalList.size() > 0) {
            for (HomeTab.TabItem tmp : mOptionalList) {
                if (tmp.locked == item.locked &&
                        TextUtils.equals(item.name, tmp.name) &&
                        tmp.type == item.type &&
                        tmp.dataType == item.dataType &&
                        tmp.id == item.id &&
                        tmp.labelType == item.labelType &&
                        tmp.ottCategoryId == item.ottCategoryId &&
                        tmp.order == item.order &&
                        tmp.subClassifyId == item.subClassifyId) {
                    position = mOptionalList.indexOf(tmp);
                    return position;
                }
            }
        }
        return position;
    }

    public interface OnItemClickViewListener {
        void onAddItemView(View view, HomeTab.TabItem item);
        void onRemoveItemView(View view, HomeTab.TabItem item);
    }

    /**
     * Drops references and pending handler messages so that no delayed re-enable runs after
     * teardown. Both lists are cleared in place, so any other holder of the same list objects sees
     * them emptied. After this, getItemCount returns 0.
     */
    public void releaseAll() {
        mContext = null;
        mRecyclerView = null;
        mOnItemClickViewListener = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mDataSource != null) {
            mDataSource.clear();
            mDataSource = null;
        }
        if (mOptionalList != null) {
            mOptionalList.clear();
            mOptionalList = null;
        }
    }
}
