/*
 * Base screen for a child's play history or favourites grid. onCreate binds the shared layout and
 * reads from the intent which of the two lists to show. It then builds a three-column grid with
 * full-row items and spacing, and calls the initView and initPresenter hooks that subclasses fill
 * in. The adapter comes from the creatAdapter hook, called during grid setup, so it exists before
 * initView but is not attached to the RecyclerView here. Remote-key handling goes through
 * updateRecordItemView, which either opens a ClearDialog or asks the adapter to leave delete mode.
 * OnDialogDismissListener turns the dialog buttons into clear-all, a second confirmation or item
 * delete mode, logging an event keyed on the list type.
 */
package com.cybenia.tv.vod.child.history;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.BaseActivity;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.view.ClearDialog;
import com.cybenia.tv.vod.view.FocusBorderView;

/**
 * 儿童的历史播放记录历史界面Activity基类
 */

public class ChildHcBaseActivity<T> extends BaseActivity {

    /**
     * Which list this screen shows, TYPE_HISTORY or TYPE_COLLETION, read from the
     * history_collection_type extra; -1 means the extra was missing, and then no delete events are
     * logged because neither type matches.
     */
    protected int mActivityType = -1;
    protected static final int TYPE_HISTORY = 0;
    protected static final int TYPE_COLLETION = 1;

    protected GridLayoutManager mLayoutManager;
    protected RecyclerView mContentRv;
    protected ChildCommonRecycleAdapter<T> mAdapter;

    protected FocusBorderView mFocusBorderView;
    /**
     * The layout manager's span count is fixed from this value in onCreate before initView runs,
     * while the span lookup rereads it on every call, so a later change alters only the span given
     * to full-row items.
     */
    protected int mRvColumnNum = 3;
    protected LoadingView mLoadingView;
    protected TextView mHcTitleText;
    /**
     * Holds whichever clear dialog is open; it is replaced when the confirmation dialog opens, so
     * each button's dismiss acts on the dialog showing at that moment.
     */
    protected ClearDialog mClearDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_history);
        mLoadingView = (LoadingView) findViewById(R.id.loading_view);
        mHcTitleText = (TextView) findViewById(R.id.history_text);
        mContentRv = (RecyclerView) findViewById(R.id.history_content);
        mFocusBorderView = (FocusBorderView) findViewById(R.id.focus_border_view);
        mFocusBorderView.setRoundCorner(true);//设置圆角边缘
        // Order matters: mActivityType is set before anything else runs, and the grid, including
        // mAdapter from creatAdapter, is built before initView and initPresenter so subclasses can
        // rely on both.
        initParams();
        setVideosReCycleView();
        initView();
        initPresenter();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets initParams read the new extras through getIntent;
        // without it the old type would be read again. Views and the adapter are not rebuilt here.
        setIntent(intent);
        initParams();
    }

    protected void initParams() {
        Intent intent = getIntent();
        if (intent != null) {
            mActivityType = getIntent().getIntExtra("history_collection_type", -1);
            if (mActivityType == -1) {
                AppLogger.d("ActivityType ERR");
            }
        }
    }

    protected void initView() {

    }
    protected void initPresenter() {

    }
    /**
     * Subclass hook for the grid's adapter; the default null leaves mAdapter null, which makes
     * updateRecordItemView and updateDeleteView return false.
     */
    protected ChildCommonRecycleAdapter<T> creatAdapter() {
        return null;
    }

    private void setVideosReCycleView() {
        mLayoutManager = new ChildHistoryLayoutManager(this, mRvColumnNum);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //这里重写getSpanSize方法，要注意我们的ViewType
                int spanCount = 1;
                // Items whose view type is 0 fill all mRvColumnNum columns and every other type
                // takes one column; the type comes from the adapter attached to mContentRv at
                // layout time, not from mAdapter.
                switch (mContentRv.getAdapter().getItemViewType(position)) {
                    case 0:
                        spanCount = mRvColumnNum;
                        break;
                }
                return spanCount;
            }
        });
        mContentRv.setLayoutManager(mLayoutManager);
        mContentRv.setItemAnimator(null);
        // No change animations and no off-screen view cache, so an item scrolled back into view is
        // rebound through the adapter.
        mContentRv.setItemViewCacheSize(0);
        mAdapter = creatAdapter();
        mContentRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Both gaps are read once, in pixels, when the decoration is created.
            private int topBottom = (int) getResources().getDimension(R.dimen.x22);
            private int leftRight = (int) getResources().getDimension(R.dimen.x20);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                int childPosition = parent.getChildAdapterPosition(view);

                int spanCount = layoutManager.getSpanCount();
                if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
                    //竖向滚动
                    //竖向滚动时，bottom全部为topBottom
                    outRect.bottom = topBottom;
                    // Single-column items split the horizontal gap: with 3 columns and leftRight
                    // of 20 px, spanIndex 0 gets left 20 and right 6, index 1 gets 13 and 13, and
                    // index 2 gets 6 and 20. The outer edges stay 20 and the inner gaps come to 19
                    // after int truncation.
                    if (lp.getSpanSize() == spanCount) {
                        //满行，既占了spanCount列,left和right相等。
                        outRect.left = leftRight;
                        outRect.right = leftRight;
                    } else {
                        //否则均分
                        //(总数-列号) / 总数  * 每个view应该占的空间
                        outRect.left = (int) ((float) (spanCount - lp.getSpanIndex()) / spanCount * leftRight);

                        //right = (总数+1)/ 总数 * 每个view应该占的空间 - left
                        outRect.right = (int) ((float) leftRight * (spanCount + 1) / spanCount - outRect.left);
                    }
                } else {
                    //横向滚动

                    if (layoutManager.getSpanSizeLookup().getSpanGroupIndex(childPosition, spanCount) == 0) {
                        //第一行，left要多空出来
                        outRect.left = leftRight;
                    }

                    //右边都是leftRight
                    outRect.right = leftRight;

                    // In horizontal mode the same split is applied to top and bottom using
                    // topBottom, and only items in span group 0 get the extra left gap; with the
                    // VERTICAL orientation set above, this branch runs only if the orientation is
                    // changed.
                    if (lp.getSpanSize() == spanCount) {
                        //满列
                        outRect.top = topBottom;
                        outRect.bottom = topBottom;
                    } else {
                        //均分
                        outRect.top = (int) ((float) (spanCount - lp.getSpanIndex()) / spanCount * topBottom);
                        outRect.bottom = (int) ((float) topBottom * (spanCount + 1) / spanCount - outRect.top);
                    }
                }
            }
        });
        ((ChildHistoryRecyclerView) mContentRv).setScrollListenerEnabled(true);
        ((ChildHistoryRecyclerView) mContentRv).setFocusBorderView(mFocusBorderView);
    }

    /**
     * Subclass hook run after the user confirms clearing every record; the base does nothing.
     */
    protected void clearAllData() {

    }

    /**
     * 外部遥控器逻辑刷新记录项
     * true表示识别 false表示不识别
     * @param isShowDeleteView
     */
    public boolean updateRecordItemView(boolean isShowDeleteView) {
        if (mAdapter != null) {
            // A null list counts as zero; with no items the method returns false, leaving the key
            // unhandled.
            int sum = mAdapter.getDatas() == null ? 0: mAdapter.getDatas().size();
            if (sum > 0) {
                if (isShowDeleteView == true) {//删除一条的Dialog
                    //show dialog
                    mClearDialog = new ClearDialog(this, R.style.ChildUpdateDialog);
                    mClearDialog.show();
                    mClearDialog.setClearAllListener(new OnDialogDismissListener(this, true, false));
                    mClearDialog.setClearItemListener(new OnDialogDismissListener(this, false, false));
                    return true;
                } else {//外部遥控器处理删除item事件
                    if (mAdapter != null) {
                        // The adapter is cast to ChildHorCAdpter here, so this branch needs that
                        // type. When the adapter reports it is in item delete mode, leaving that
                        // mode is logged as the end of deleting for the current list type.
                        if (((ChildHorCAdpter) mAdapter).getIsDeleteItem()) {
                            if (mActivityType == TYPE_COLLETION) {
                                RequestManager.getInstance().onEvent("child_collection_delete",
                                            "child_collection_delete_end", null, null, null, null, null);
                            } else if (mActivityType == TYPE_HISTORY) {
                                RequestManager.getInstance().onEvent("child_history_delete",
                                        "child_history_delete_end", null, null, null, null, null);
                            }
                        }
                    }
                    // Passing false asks the adapter to leave delete mode; the adapter's answer
                    // decides whether the key is consumed.
                    if (updateDeleteView(isShowDeleteView) == true) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns false when the RecyclerView or the adapter is null, so the key event is not blocked.
     */
    public boolean updateDeleteView(boolean isShowDeleteView) {
        boolean isBlockKeyEvent = false;
        if (mContentRv != null) {
            if (mAdapter != null) {
                isBlockKeyEvent = mAdapter.updateDeleteView(isShowDeleteView, mContentRv);
            }
        }
        return isBlockKeyEvent;
    }

    /**
     * Two flags pick the action: isSure clears everything, isDeleteAll alone opens the
     * confirmation, and both false enters item delete mode. The two-argument constructor leaves
     * mContext null, and mContext is read only when opening the confirmation dialog.
     */
    protected class OnDialogDismissListener implements View.OnClickListener {
        private boolean isDeleteAll;
        private boolean isSure;
        private Context mContext;

        public OnDialogDismissListener(boolean isDeleteAll, boolean isSure) {
            this.isDeleteAll = isDeleteAll;
            this.isSure = isSure;
        }

        public OnDialogDismissListener(Context context, boolean isDeleteAll, boolean isSure) {
            this.isDeleteAll = isDeleteAll;
            this.isSure = isSure;
            mContext = context;
        }

        @Override
        public void onClick(View v) {
            // The dialog current at click time is dismissed first, so the confirmation replaces
            // the first dialog instead of stacking on it.
            mClearDialog.dismiss();
            //确认删除所有记录
            if (isSure) {
                if (mActivityType == TYPE_COLLETION) {
                    RequestManager.getInstance().onEvent("child_collection_delete",
                                "child_collection_delete_all", null, null, null, null, null);
                } else if (mActivityType == TYPE_HISTORY) {
                    RequestManager.getInstance().onEvent("child_history_delete",
                            "child_history_delete_all", null, null, null, null, null);
                }
                // Subclasses do the actual clearing in clearAllData, after the event is logged.
                clearAllData();
            } else if (isDeleteAll) {
                //弹出确认删除所有记录的对话框
                mClearDialog = new ClearDialog(mContext, R.style.ChildUpdateDialog);
                mClearDialog.show();
                // The confirmation's neutral button gets a listener with both flags true, so
                // pressing it clears all records.
                mClearDialog.setClearNetualListener(new OnDialogDismissListener(mContext, true, true));
                mClearDialog.setTitle(getResources().getString(R.string.txt_activity_user_related_delete_all));
            } else {//DeleteItem
                if (mActivityType == TYPE_COLLETION) {
                    RequestManager.getInstance().onEvent("child_collection_delete",
                            "100001", null, null, null, null, null);
                } else if (mActivityType == TYPE_HISTORY) {
                    RequestManager.getInstance().onEvent("child_history_delete",
                            "100001", null, null, null, null, null);
                }
                // Passing true switches the adapter into per-item delete mode.
                updateDeleteView(true);
            }
        }
    }
}
