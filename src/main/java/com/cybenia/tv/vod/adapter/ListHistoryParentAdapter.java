/*
 * Builds a vertical list of one or two rows, each a titled horizontal list: row 0 holds play
 * history through ListHistoryAdapter, and row 1 holds favourites through ListFavorAdapter once a
 * non-empty favourite list arrives. The constructor creates both child adapters, makes this object
 * the view of a ListHistroryPresenterImpl and calls onViewResume. The presenter's results then
 * come back through updateHistoryList, updateFavorList and the delete callbacks. Those callbacks
 * and the child focus callbacks rewrite the index and count labels by looking up the outer list's
 * child views 0 and 1, taking them to be the history and favourite rows. A deletion starts in the
 * history adapter, goes through onHistoryItemDelete to the presenter and returns as deleteHistroy
 * or deleteHistroyFailed.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.model.VideoFavorListBeam;
import com.cybenia.tv.vod.presenter.ListHistroryPresenterImpl;
import com.cybenia.tv.vod.view.BaseItemDecoration;
import com.cybenia.tv.vod.view.CustomHistoryLayoutManager;
import com.cybenia.tv.vod.view.CustomRecyclerView;
import com.cybenia.tv.vod.view.HistoryFavorView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Serves at once as outer adapter, global focus listener, presenter view and history delete
 * listener, so all four roles share the child adapters and the row count below.
 */
public class ListHistoryParentAdapter extends RecyclerView.Adapter<ListHistoryParentAdapter.ParentViewHolder>
        implements ViewTreeObserver.OnGlobalFocusChangeListener,
        HistoryFavorView, ListHistoryAdapter.OnHistoryItemDeleteListener {

    private Context mContext;
    /**
     * Number of rows: 1 for history alone, 2 once a non-empty favourite list has been received.
     * updateFavorList switches it and notifies the insert or removal of row 1.
     */
    private int mItemCount;
    /**
     * Outer list whose children 0 and 1 are searched for the label views; it must be the
     * RecyclerView this adapter is attached to.
     */
    private RecyclerView mParent;
    /**
     * Loads history and favourites and carries out deletions, reporting back through the
     * HistoryFavorView methods of this class.
     */
    private ListHistroryPresenterImpl mHistoryPresenter;
    private ListHistoryAdapter mHistoryAdapter;
    private ListFavorAdapter mFavorAdapter;

    /**
     * Starts loading at once: onViewResume is called after setView so that the presenter's results
     * reach this adapter.
     */
    public ListHistoryParentAdapter(Context context, RecyclerView parent) {
        this.mContext = context;
        this.mParent = new WeakReference<>(parent).get();
        this.mItemCount = 1;

        // The history adapter receives this object both as its parent and as its delete listener,
        // so item deletions arrive at onHistoryItemDelete.
        this.mHistoryAdapter = new ListHistoryAdapter(this.mContext, this);
        this.mHistoryAdapter.setHistoryItemDeleteListener(this);
        this.mFavorAdapter = new ListFavorAdapter(this.mContext, this);
        mHistoryPresenter = new ListHistroryPresenterImpl(mContext);
        mHistoryPresenter.setView(this);
        mHistoryPresenter.onViewResume();
    }

    @Override
    public ParentViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View modelView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_list_history_recycler_view, viewGroup, false);
        return new ParentViewHolder(modelView);
    }

    @Override
    public void onBindViewHolder(final ParentViewHolder viewHolder, int position) {
        // The spacing decoration and the focus listener are added once per holder, so rebinding
        // the same holder does not stack them.
        viewHolder.mListView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        // Draw the focused child after its right neighbour so it stays on top
        viewHolder.mListView.setChildDrawingOrderCallback(new RecyclerView.ChildDrawingOrderCallback() {
            // Swaps the draw slots of the focused child and the child after it, so the focused one
            // is drawn later. With 5 children and focus at index 2, slot 2 draws child 3 and slot
            // 3 draws child 2. With no focus (index -1) or focus on the last child, the order
            // stays unchanged.
            @Override
            public int onGetChildDrawingOrder(int childcount, int i) {
                int pos = viewHolder.mListView.indexOfChild(viewHolder.mListView.getFocusedChild());
                if (pos >= 0 && pos < childcount - 1) {
                    if (pos == i) {
                        return i + 1;
                    } else if (i == pos + 1) {
                        return i - 1;
                    }
                }
                return i;
            }
        });

        // Row 0 is the history list with the menu hint shown; any other position is the favourites
        // list with the hint removed. Index and count start invisible and are shown only when a
        // child item gains focus.
        switch (position) {
            case 0:
                viewHolder.mTitleView.setText("我看过的");
                viewHolder.mHintView.setVisibility(View.VISIBLE);
                viewHolder.mIndexView.setVisibility(View.INVISIBLE);
                viewHolder.mCountView.setVisibility(View.INVISIBLE);
                // The history count leaves out one of the history adapter's items: with 6 items
                // the label reads /5. Every history count update below uses the same minus one.
                viewHolder.mCountView.setText("/" + new Integer(mHistoryAdapter.getItemCount() - 1).toString());
                viewHolder.mListView.setAdapter(mHistoryAdapter);
                // The child adapter is handed the list it is now attached to, so each rebind
                // points it at the current holder's list.
                mHistoryAdapter.setRecyclerView(viewHolder.mListView);
                break;

            default:
                viewHolder.mTitleView.setText("我赞过的");
                viewHolder.mHintView.setVisibility(View.GONE);
                viewHolder.mIndexView.setVisibility(View.INVISIBLE);
                viewHolder.mCountView.setVisibility(View.INVISIBLE);
                viewHolder.mCountView.setText("/" + new Integer(mFavorAdapter.getItemCount()).toString());
                viewHolder.mListView.setAdapter(mFavorAdapter);
                mFavorAdapter.setRecyclerView(viewHolder.mListView);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mItemCount;
    }

    /**
     * Redraws the RecyclerView that directly contains the newly focused view, so its drawing-order
     * callback runs again for the new focus. Focus landing outside a direct RecyclerView child is
     * ignored.
     */
    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (newFocus != null && newFocus.getParent() != null
                && newFocus.getParent() instanceof RecyclerView) {
            ((RecyclerView) (newFocus.getParent())).invalidate();
        }
    }

    /**
     * Adds the loaded history to the child adapter and refreshes row 0's count label, but only if
     * that row view already exists.
     */
    @Override
    public void updateHistoryList(List<PlayHistory> playHistoryList) {
        mHistoryAdapter.add(playHistoryList);
        if (this.mParent.getChildAt(0) != null) {
            TextView noText = (TextView) this.mParent.getChildAt(0).findViewById(R.id.list_count);
            if (noText != null) {
                noText.setText("/" + new Integer(mHistoryAdapter.getItemCount() - 1).toString());
            }
        }
    }

    /**
     * Drops the deletions the presenter confirmed from the history list and recomputes its count.
     */
    @Override
    public void deleteHistroy(List<PlayHistory> playHistoryList) {
        mHistoryAdapter.deleteHistroy(playHistoryList);
        if (this.mParent.getChildAt(0) != null) {
            TextView noText = (TextView) this.mParent.getChildAt(0).findViewById(R.id.list_count);
            if (noText != null) {
                noText.setText("/" + new Integer(mHistoryAdapter.getItemCount() - 1).toString());
            }
        }
    }

    /**
     * Hands the failed deletion back to the history adapter and rewrites the count from whatever
     * it now holds.
     */
    @Override
    public void deleteHistroyFailed(List<PlayHistory> playHistoryList) {
        mHistoryAdapter.deleteHistroyFailed(playHistoryList);
        if (this.mParent.getChildAt(0) != null) {
            TextView noText = (TextView) this.mParent.getChildAt(0).findViewById(R.id.list_count);
            if (noText != null) {
                noText.setText("/" + new Integer(mHistoryAdapter.getItemCount() - 1).toString());
            }
        }
    }

    /**
     * Feeds favourites to their adapter and shows or hides row 1 to match.
     */
    @Override
    public void updateFavorList(List<VideoFavorListBeam.DataEntity.ResultEntity> playFavorList) {
        mFavorAdapter.getItemCount();
        mFavorAdapter.add(playFavorList);
        // Only the first non-empty list inserts row 1; later non-empty lists just refresh the
        // count.
        if (playFavorList != null
                && playFavorList.size() > 0) {
            if (mItemCount != 2) {
                mItemCount = 2;
                //插入数据集
                notifyItemInserted(1);
            }
        } else {
            // A null or empty list notifies removal of row 1 only when the row was inserted.
            if (mItemCount == 2) {
                mItemCount = 1;
                //删除刚才的记录
                notifyItemRemoved(1);
            }
        }

        // Child 1 exists only after row 1 has been laid out. Right after an insert, the count may
        // therefore be set later by onBindViewHolder instead.
        if (this.mParent.getChildAt(1) != null) {
            TextView noText = (TextView) this.mParent.getChildAt(1).findViewById(R.id.list_count);
            if (noText != null) {
                noText.setText("/" + new Integer(mFavorAdapter.getItemCount()).toString());
            }
        }
    }

    /**
     * Shows the history row's labels and hides the favourite row's, so only the row that holds
     * focus shows its index and count.
     */
    @Override
    public void onHistoryItemGainFocus() {
        if (this.mParent.getChildAt(0) != null) {
            TextView indexText = (TextView) this.mParent.getChildAt(0).findViewById(R.id.list_index);
            if (indexText != null) {
                // Selected position 0 hides both labels. Any other position shows the position
                // itself as index: position 3 of 8 items reads 3/7, matching the minus-one count.
                if (mHistoryAdapter.getSelectedPos() != 0) {
                    indexText.setText(new Integer(mHistoryAdapter.getSelectedPos()).toString());
                    indexText.setVisibility(View.VISIBLE);
                } else {
                    indexText.setVisibility(View.INVISIBLE);
                }
            }
            TextView countText = (TextView) this.mParent.getChildAt(0).findViewById(R.id.list_count);
            if (countText != null) {
                if (mHistoryAdapter.getSelectedPos() != 0) {
                    countText.setText("/" + new Integer(mHistoryAdapter.getItemCount() - 1).toString());
                    countText.setVisibility(View.VISIBLE);
                } else {
                    countText.setVisibility(View.INVISIBLE);
                }
            }
        }
        if (this.mParent.getChildAt(1) != null) {
            TextView indexText = (TextView) this.mParent.getChildAt(1).findViewById(R.id.list_index);
            if (indexText != null) {
                indexText.setVisibility(View.INVISIBLE);
            }
            TextView countText = (TextView) this.mParent.getChildAt(1).findViewById(R.id.list_count);
            if (countText != null) {
                countText.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Mirror of onHistoryItemGainFocus for row 1, except that the index is always one-based:
     * selected position 0 of 4 favourites reads 1/4.
     */
    @Override
    public void onFavorItemGainFocus() {
        if (this.mParent.getChildAt(1) != null) {
            TextView indexText = (TextView) this.mParent.getChildAt(1).findViewById(R.id.list_index);
            if (indexText != null) {
                indexText.setText(new Integer(mFavorAdapter.getSelectedPos() + 1).toString());
                indexText.setVisibility(View.VISIBLE);
            }
            TextView countText = (TextView) this.mParent.getChildAt(1).findViewById(R.id.list_count);
            if (countText != null) {
                countText.setText("/" + new Integer(mFavorAdapter.getItemCount()).toString());
                countText.setVisibility(View.VISIBLE);
            }
        }
        if (this.mParent.getChildAt(0) != null) {
            TextView indexText = (TextView) this.mParent.getChildAt(0).findViewById(R.id.list_index);
            if (indexText != null) {
                indexText.setVisibility(View.INVISIBLE);
            }
            TextView countText = (TextView) this.mParent.getChildAt(0).findViewById(R.id.list_count);
            if (countText != null) {
                countText.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Forwards a deletion to the presenter; the outcome comes back through deleteHistroy or
     * deleteHistroyFailed.
     */
    @Override
    public void onHistoryItemDelete(int vid, int type) {
        mHistoryPresenter.requestDeleteHistoryRecord(vid, type);
    }

    public void resetSelect() {
        mHistoryAdapter.clear();
        mFavorAdapter.clear();
    }

    public boolean isDelete() {
        return mHistoryAdapter.isDelete();
    }

    /**
     * Only a real change of mode is forwarded, so the exposure event fires once per switch and not
     * on every call.
     */
    public void setDeleteState(boolean isDelete) {
        if (isDelete != mHistoryAdapter.isDelete()) {
            RequestManager.getInstance().onDeleteHistoryFavorVideoListExposureEvent();
            mHistoryAdapter.setDeleteState(isDelete);
        }
    }

    /**
     * Asks the presenter to reload and, unless the stored login information marks a
     * single-purchase user, redraws every history item.
     */
    public void onActivityResume() {
        mHistoryPresenter.onViewResume();
        if (!LoginUserInformationHelper.getHelper(mContext).getIsSinglePurchase() &&
                mHistoryAdapter != null) {
            mHistoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds one row's title, hint, index and count labels and its horizontal child list.
     */
    public class ParentViewHolder extends RecyclerView.ViewHolder {
        TextView mTitleView;
        TextView mHintView;
        TextView mIndexView;
        TextView mCountView;
        CustomRecyclerView mListView;

        public ParentViewHolder(View v) {
            super(v);
            mTitleView = (TextView) v.findViewById(R.id.list_title);
            mHintView = (TextView) v.findViewById(R.id.list_menu_hint);
            mIndexView = (TextView) v.findViewById(R.id.list_index);
            mCountView = (TextView) v.findViewById(R.id.list_count);
            mListView = (CustomRecyclerView) v.findViewById(R.id.list);
            mListView.addItemDecoration(new BaseItemDecoration(mContext.getResources()
                    .getDimensionPixelSize(R.dimen.x18)));
            mListView.getViewTreeObserver().addOnGlobalFocusChangeListener(ListHistoryParentAdapter.this);
            // Each row gets its own horizontal layout manager with x108 and x54 custom padding,
            // since a layout manager cannot be shared between RecyclerViews.
            CustomHistoryLayoutManager layoutManager = new CustomHistoryLayoutManager(mContext);
            layoutManager.setCustomPadding(mContext.getResources().getDimensionPixelSize(R.dimen.x108),
                    mContext.getResources().getDimensionPixelSize(R.dimen.x54));
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mListView.setLayoutManager(layoutManager);
        }
    }
}
