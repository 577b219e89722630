/*
 * Shows money bill records in a D-pad driven list, with two tab buttons that switch one
 * RecyclerView adapter between a bonus list and a cash-withdrawal list. The host implements
 * IQFRecordsListView and supplies the data. Pull-to-refresh and pressing down on the last item
 * both call requestNewData, and the host answers through updateDataList. updateDataList splits the
 * incoming bills by type into the two lists, then replaces or appends whichever list
 * mRecordListType selects in the adapter. Focus listeners on the buttons and items keep
 * mRecordListType, the adapter's data source and each list's last focused position in step.
 */
package com.cybenia.tv.vod.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.qianfanott.bean.MoneyBillBean;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.adapter.QFMyBobusRvAdapter;
import com.cybenia.tv.vod.lib.log.AppLogger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class QFRecordsListView extends RelativeLayout {
    private CustomQFLinearLayoutManager mLayoutmanager;
    private CustomLinearRecyclerView mHistoryList_rv;

    private View mView;
    private Button mBonusRecordsList_bt;
    private Button mCashRecordsList_bt;

    /**
     * Values of mRecordListType. The same numbers 1 and 2 appear as literal bill types in
     * updateList and convert.
     */
    public static final int BONUS_LIST = 1;
    public static final int CASH_LIST = 2;

    /**
     * Gates the scroll-back in scrollLastPostion; InitButtons starts it as false.
     */
    private boolean mListScrollBackEnable;
    /**
     * Adapter position of the last focused item in each list. The item focus listener writes these
     * and scrollLastPostion reads them.
     */
    private int mBonusLastPostion;
    private int mCashLastPostion;
    /**
     * Selects which of the two lists the adapter shows. setDatas, updateDataList, the focus search
     * and the item key handling all branch on it. setAdapter starts it at 1 (bonus).
     */
    private int mRecordListType;

    private boolean mButtonAnimationEnable;
    private boolean mButtonClickEnable;
    /**
     * End scale of the button press animation, so a button shrinks to 90% of its size.
     */
    private static final float BUTTON_SCALE = 0.9f;

    /**
     * The adapter holds a reference to one of these lists itself. The button focus listener
     * compares by identity to decide whether a swap is needed.
     */
    private List<MoneyBillBean.Bill> mQFCashWithdrawRecordList;
    private List<MoneyBillBean.Bill> mQFMyBonusRecordList;

    private QFMyBobusRvAdapter<MoneyBillBean.Bill> mAdapter;
    private SwipeRefreshLayout mRefreshLayout;
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener;
    private IQFRecordsListView mQFRecordsListView;
    private Context mContext;
    private View.OnKeyListener mItemKeyListener;
    private View.OnFocusChangeListener mItemFocusChangeListener;

    /**
     * Callbacks the host must provide. They are called without a null check from the refresh
     * listener, the focus intercept and the item key listener, so the host must be set before any
     * of those can fire.
     */
    public interface IQFRecordsListView {
        //通知QFRecordListView requestDataOver
        boolean requestDataOver();

        //通知QFRecordListView requestNewData
        void requestNewData();

        //通知QFRecordListView 设置下键的Jump Out list
        void setNextFocusJumpOutRv();

        //通知界面记录QFRecordListView list焦点的当前选项
        void recordCurrentBt(int dirBt);
    }

    public void setIQFRecordsListView(IQFRecordsListView eListener) {
        mQFRecordsListView = eListener;
    }

    public QFRecordsListView(Context context) {
        super(context);
        initView(context);
    }

    public QFRecordsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QFRecordsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Stores both lists by reference and shows the one for the current type. Later updateList
     * calls add bills into these same list objects. If clearAll has dropped the adapter, the lists
     * are only stored.
     */
    public void setDatas(List<MoneyBillBean.Bill> bonusList, List<MoneyBillBean.Bill> cashList) {
        this.mQFMyBonusRecordList = bonusList;
        this.mQFCashWithdrawRecordList = cashList;
        if (this.mAdapter == null) {
            return;
        }
        switch (mRecordListType) {
            case BONUS_LIST:
                this.mAdapter.updateDataSource(this.mQFMyBonusRecordList);
                break;
            case CASH_LIST:
                this.mAdapter.updateDataSource(this.mQFCashWithdrawRecordList);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化视图框架
     */
    private void initView(Context context) {
        // Inflation must come first because initView looks up the child views in mView. Both lists
        // are created before InitReCycleView because setAdapter hands the bonus list to the
        // adapter.
        mContext = context;
        // With attachToRoot set to true, inflate returns this layout itself, so mView is this view
        // with the layout added as children.
        mView = LayoutInflater.from(context).inflate(R.layout.qf_records_list, this, true);
        mQFMyBonusRecordList = new ArrayList<>();
        mQFCashWithdrawRecordList = new ArrayList<>();
        initView();
        InitButtons();
        InitReCycleView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        mBonusRecordsList_bt = (Button) mView.findViewById(R.id.history_mybonus_bt);
        mCashRecordsList_bt = (Button) mView.findViewById(R.id.history_withdrawCash_bt);
        mHistoryList_rv = (CustomLinearRecyclerView) mView.findViewById(R.id.historyList_qf_rv);
        mRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.data_refresh);

    }

    /**
     * Empties and drops both lists and releases the adapter. A later displayRecordView rebuilds
     * the adapter through InitReCycleView when it finds it null.
     */
    public void clearAll() {
        if (mQFMyBonusRecordList != null) {
            mQFMyBonusRecordList.clear();
            mQFMyBonusRecordList = null;
        }
        if (mQFCashWithdrawRecordList != null) {
            mQFCashWithdrawRecordList.clear();
            mQFCashWithdrawRecordList = null;
        }
        if (mAdapter != null) {
            mAdapter.releaseAll();
            mAdapter = null;
        }
    }

    /**
     * Restores the saved position of the current list. The layout manager's jump-out flag is
     * turned off for the scroll and turned back on after it.
     */
    private void scrollLastPostion() {
        if (mListScrollBackEnable) {
            mLayoutmanager.SetJumpOutRecycleView(false);
            switch (mRecordListType) {
                case BONUS_LIST:
                    mHistoryList_rv.scrollToPosition(mBonusLastPostion);
                    break;
                case CASH_LIST:
                    mHistoryList_rv.scrollToPosition(mCashLastPostion);
                    break;
            }
            mLayoutmanager.SetJumpOutRecycleView(true);
        }
    }

    /**
     * dirBt is the button this listener is attached to and oldBt is the other one. When bonus
     * gains focus, the type becomes BONUS_LIST, bonus gets the highlighted background and cash
     * gets the default one. The adapter is only given the bonus list if it holds a different list
     * object, which avoids a needless rebind.
     */
    private View.OnFocusChangeListener getRecordsButtonFocusChangeListener(final Button dirBt, final Button oldBt, final int dirBtLayoutid) {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mRecordListType = dirBt == mCashRecordsList_bt ? CASH_LIST : BONUS_LIST;
                    dirBt.setBackgroundResource(R.drawable.btn_live_bonus_default);
                    oldBt.setBackgroundResource(R.drawable.btn_live_default);
                    switch (mRecordListType) {
                        case BONUS_LIST:
                            if (mAdapter != null && mAdapter.getDatas() != mQFMyBonusRecordList) {
                                mAdapter.updateDataSource(mQFMyBonusRecordList);
                            }
                            break;
                        case CASH_LIST:
                            if (mAdapter != null && mAdapter.getDatas() != mQFCashWithdrawRecordList) {
                                mAdapter.updateDataSource(mQFCashWithdrawRecordList);
                            }
                            break;
                    }
                    scrollLastPostion();
                }
            }
        };
    }

    private void recordsButtonAnimation(Button bt) {
        // Scales from 1.0 to 0.9 on both axes, pivoting on half of the button's own width and
        // height, which is its centre.
        ScaleAnimation animation = new ScaleAnimation(1.0f, BUTTON_SCALE, 1.0f, BUTTON_SCALE, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);//设置动画持续时间
//设置动画的模式
        animation.setRepeatMode(Animation.REVERSE);
// 加速器，可以加速或减速动画
        animation.setInterpolator(AnimationUtils.loadInterpolator(mContext, android.R.anim.decelerate_interpolator));
        bt.startAnimation(animation);
    }


    //调用接口获取数据
    private void RefreshDataList() {
        // setRefreshing(true) only shows the spinner and does not call the listener, so onRefresh
        // is invoked directly to start the request.
        mRefreshLayout.setRefreshing(true);
        mRefreshListener.onRefresh();
    }

    private void setButtonsAnimation() {
        // InitButtons sets this flag to false just before calling, so the buttons do not animate
        // at start-up.
        if (mButtonAnimationEnable) {
            recordsButtonAnimation(mBonusRecordsList_bt);
            recordsButtonAnimation(mCashRecordsList_bt);
        }
    }

    private View.OnClickListener getRecordsButtonClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking jumps to the top when there are items, then starts a refresh if the
                // adapter allows refresh and load-more.
                if (mAdapter != null) {
                    if (mAdapter.getDatas() != null && mAdapter.getDatas().size() > 0) {
                        mHistoryList_rv.scrollToPosition(0);
                    }
                    if (mAdapter.isRefreshAndLoadMoreEnable()) {
                        //down refresh data
                        RefreshDataList();
                    }
                }
            }
        };
    }

    /**
     * Handles the down key on the tab buttons. Key-up is always consumed. Key-down is consumed
     * when there is no adapter or no data, so focus stays on the button instead of moving into an
     * empty list. Otherwise it returns false and the default focus search moves into the list.
     */
    private View.OnKeyListener getRecordsButtonCheckDownKeyListener() {
        return new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        if (event.getAction() != KeyEvent.ACTION_UP) {
                            if (mAdapter == null || mAdapter.getDatas() == null || mAdapter.getDatas().size() == 0) {
                                return true;
                            }
                        } else {
                            return true;
                        }
                        break;
                }
                return false;
            }
        };
    }

    /**
     * The state fields are reset here, before the listeners are attached. The animation and click
     * flags are read right after being set, so they decide what gets attached.
     */
    private void InitButtons() {
        mListScrollBackEnable = false;
        mBonusLastPostion = 0;
        mCashLastPostion = 0;
        mButtonAnimationEnable = false;
        mButtonClickEnable = false;
        mBonusRecordsList_bt.setOnFocusChangeListener(getRecordsButtonFocusChangeListener(mBonusRecordsList_bt, mCashRecordsList_bt, R.id.history_mybonus_bt));
        mCashRecordsList_bt.setOnFocusChangeListener(getRecordsButtonFocusChangeListener(mCashRecordsList_bt, mBonusRecordsList_bt, R.id.history_withdrawCash_bt));
        setButtonsAnimation();
        if (mButtonClickEnable) {
            mBonusRecordsList_bt.setOnClickListener(getRecordsButtonClickListener());
            mCashRecordsList_bt.setOnClickListener(getRecordsButtonClickListener());
        }
        mCashRecordsList_bt.setOnKeyListener(getRecordsButtonCheckDownKeyListener());
        mBonusRecordsList_bt.setOnKeyListener(getRecordsButtonCheckDownKeyListener());
    }

    //初始化 RefreshLayout
    private void setSwipeRefreshLayout() {
        // Sets the spinner's arrow colour and its circle background colour.
        mRefreshLayout.setColorSchemeColors(Color.parseColor("#f1f1f1"));
        mRefreshLayout.setProgressBackgroundColorSchemeColor(Color.parseColor("#570e8d"));
        // Kept in a field so RefreshDataList can call it directly. A swipe gesture reaches the
        // same callback through setOnRefreshListener.
        mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                AppLogger.d("SwipeRefreshLayout ReFresh!!!!");
                mQFRecordsListView.requestNewData();
            }
        };
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
    }

    private void setLayoutmanager() {
        // Overrides focus search for D-pad down only; all other directions use the default
        // behaviour.
        mLayoutmanager = new CustomQFLinearLayoutManager(mContext) {
            @Override
            public View onFocusSearchFailed(View focused, int focusDirection, RecyclerView.Recycler recycler, RecyclerView.State state) {
                // When down focus search finds nothing, focus stays on the current item if it is
                // the last data item or if a footer is showing. For example, with 5 items and
                // focus at position 4, 4 >= 4, so the focused view is returned.
                int fromPos = getPosition(focused);
                switch (focusDirection) {
                    case FOCUS_DOWN:
                        if (mAdapter != null && mAdapter.getDatas() != null) {
                            int count = mAdapter.getDatas().size();
                            if (fromPos >= count - 1 || mAdapter.getFooterItemCount() > 0) {
                                return focused;
                            }
                        }
                        break;
                }
                return super.onFocusSearchFailed(focused, focusDirection, recycler, state);
            }

            @Override
            public View onInterceptFocusSearch(View focused, int direction) {
                // Runs before the normal down search. On the last data item it may trigger
                // load-more, and focus is held there either way.
                int fromPos = getPosition(focused);
                switch (direction) {
                    case FOCUS_DOWN:
                        if (mAdapter != null && mAdapter.getDatas() != null) {
                            int count = mAdapter.getDatas().size();
                            // Load-more only starts when load-more is enabled, no load is running
                            // and the host reports more data. Example: with 10 items and focus at
                            // 9, it marks the adapter as loading, asks the host for data and
                            // nudges the list down. isIsLoading then blocks repeats until
                            // StopRecycleviewRefresh clears it.
                            if (fromPos >= count - 1 && mAdapter.isRefreshAndLoadMoreEnable() && !mAdapter.isIsLoading() && !mQFRecordsListView.requestDataOver()) {
                                AppLogger.d("onInterceptFocusSearch: LoadMore");
                                mAdapter.LoadMore();
                                mQFRecordsListView.requestNewData();
                                mHistoryList_rv.smoothScrollBy(0, (int) getResources().getDimension(R.dimen.y89));
                            }
                            // While a footer is shown, every down press is held on the current
                            // item, not only presses from the last item.
                            if ((mAdapter.getFooterItemCount() > 0) || fromPos >= count - 1) {
                                return focused;
                            }
                        }
                        break;
                }
                return super.onInterceptFocusSearch(focused, direction);
            }
        };
        mLayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        mLayoutmanager.setCustomPadding(getResources().getDimensionPixelOffset(R.dimen.y94),
                getResources().getDimensionPixelOffset(R.dimen.y94));
        mHistoryList_rv.setLayoutManager(mLayoutmanager);
    }

    /**
     * Built once and shared by every bound item view.
     */
    private View.OnKeyListener getItemKeyListener() {
        if (mItemKeyListener == null) {
            mItemKeyListener = new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            // On the bonus list, left asks the host to set the jump-out target and
                            // returns false, so normal left handling still runs. On the cash list,
                            // left moves focus to the bonus button and consumes the key. Key-up is
                            // always consumed.
                            if (event.getAction() != KeyEvent.ACTION_UP) {
                                switch (mRecordListType) {
                                    case BONUS_LIST:
                                        mQFRecordsListView.setNextFocusJumpOutRv();
                                        break;
                                    case CASH_LIST:
                                        mBonusRecordsList_bt.requestFocusFromTouch();
                                        return true;
                                }
                            } else {
                                return true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            // On the bonus list, right moves focus to the cash button and returns
                            // false. On the cash list there is no special handling.
                            if (event.getAction() != KeyEvent.ACTION_UP) {
                                switch (mRecordListType) {
                                    case BONUS_LIST:
                                        mCashRecordsList_bt.requestFocusFromTouch();
                                        return false;
                                    case CASH_LIST:
                                        break;
                                }
                            } else {
                                return true;
                            }
                            break;

                    }
                    return false;
                }
            };
        }
        return mItemKeyListener;
    }

    /**
     * Built once and shared by every item. It saves the adapter position of the recycler's focused
     * child in the slot of the list currently shown, for scrollLastPostion.
     */
    private View.OnFocusChangeListener getItemFocusChangeListener() {
        if (mItemFocusChangeListener == null) {
            mItemFocusChangeListener = new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        QFMyBobusRvAdapter.VH viewHolder = (QFMyBobusRvAdapter.VH) mHistoryList_rv.getChildViewHolder(mHistoryList_rv.getFocusedChild());
                        switch (mRecordListType) {
                            case BONUS_LIST:
                                mBonusLastPostion = viewHolder.getAdapterPosition();
                                break;
                            case CASH_LIST:
                                mCashLastPostion = viewHolder.getAdapterPosition();
                                break;
                        }
                    }
                }
            };
        }
        return mItemFocusChangeListener;
    }

    /**
     * Resets both saved positions and starts on the bonus list before building the adapter.
     */
    private void setAdapter() {
        mBonusLastPostion = 0;
        mCashLastPostion = 0;
        mRecordListType = 1;
        mAdapter = new QFMyBobusRvAdapter<MoneyBillBean.Bill>() {
            @Override
            public int getLayoutId(int viewType) {
                // View type 3 uses the footer layout, type 1 the record layout, and any other type
                // the empty layout.
                int layoutid = R.layout.item_empty_qfmybonus;
                switch (viewType) {
                    case 3:
                        layoutid = R.layout.item_footer_qfmybonus;
                        break;
                    case 1:
                        layoutid = R.layout.item_qfmybonus_record;
                        break;
                }
                return layoutid;
            }

            @Override
            public void convert(QFMyBobusRvAdapter.VH holder, MoneyBillBean.Bill data, int position) {
                AppLogger.d("onBindViewHolder(): convert :" + position);
                View covertView = holder.getConvertView();
                if (covertView != null) {
                    covertView.setOnKeyListener(getItemKeyListener());
                    covertView.setOnFocusChangeListener(getItemFocusChangeListener());
                    if (data != null) {
                        try {
                                AppLogger.d("onBindViewHolder(): MoneyBillBean.Bill :"+String.format("coin = %d type = %d name = %s createTime = %s status = %d",data.getCoin(),data.getType(),data.getName(),data.getCreateTime(),data.getStatus()));
                                TextView myBonus_getTime = (TextView) holder.getView(R.id.mybonus_get_time);
                                myBonus_getTime.setText(data.getCreateTime());
                                TextView myBonus_num = (TextView) holder.getView(R.id.mybonus_num);
                                // Coin is divided by 100 and shown with two decimals. For example,
                                // 12345 gives 123.45 and 12300 gives 123.00. Dividing by 100 never
                                // needs more than two decimal places, so setScale(2) needs no
                                // rounding mode.
                                myBonus_num.setText(BigDecimal.valueOf(Long.valueOf(data.getCoin())).divide(new BigDecimal(100)).setScale(2).toString());
                                TextView myBonus_type = (TextView) holder.getView(R.id.bonus_text);
                                // Type 1 gets the bonus label and type 2 the withdrawal label. Any
                                // other type leaves the label text as the view already had it.
                                if(data.getType() == 1){
                                    myBonus_type.setText("奖金:  ¥");
                                }else if(data.getType() == 2){
                                    myBonus_type.setText("提现:  ¥");
                                }
                        } catch (Exception ex) {
                            AppLogger.d("onBindViewHolder(): convert :Exception:" + ex);
                        }
                    }
                }
            }
        };
        // Enables refresh and load-more, which the click and focus intercept check, and stable
        // ids. The adapter then starts out showing the bonus list.
        mAdapter.setRefreshAndLoadMoreEnable(true);
        mAdapter.setHasStableIds(true);
        mHistoryList_rv.setAdapter(mAdapter);
        mAdapter.updateDataSource(this.mQFMyBonusRecordList);
    }

    /**
     * Turns off change animations so that updated items are redrawn in place instead of
     * cross-fading. The cast needs the recycler's item animator to be a SimpleItemAnimator.
     */
    private void setRecycleViewItemAnimator(RecyclerView rv) {
        ((SimpleItemAnimator) (rv.getItemAnimator())).setSupportsChangeAnimations(false);
    }

    /**
     * The refresh listener and layout manager are set up before the adapter. setAdapter then
     * resets the type and the saved positions.
     */
    private void InitReCycleView() {
        //swiprefreshlayout refresh progress bar color setting
        setSwipeRefreshLayout();
        //设置layoutmanager
        setLayoutmanager();
        //set adapter
        setAdapter();
        //尺寸相同的情况下 设置false boolean类型的返回值，表示是否要触发重绘
        setRecycleViewItemAnimator(mHistoryList_rv);
    }

    /**
     * Each indicator is cleared only if it is active: the spinner after 800 ms and the adapter's
     * loading flag after 500 ms. The loading flag gates further load-more calls from
     * onInterceptFocusSearch.
     */
    private void StopRecycleviewRefresh() {
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.setRefreshing(false);
                }
            }, 800);
        }
        if (mAdapter != null && mAdapter.isIsLoading()) {
            mHistoryList_rv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAdapter.setIsLoading(false);
                }
            }, 500);
        }
    }

    /**
     * Recreates the recycler setup if clearAll removed the adapter. A requestDataType of 0
     * replaces the adapter data; any other value appends historylist.
     */
    private void displayRecordView(List<MoneyBillBean.Bill> historylist, int requestDataType) {
        if (mAdapter == null) {
            InitReCycleView();
        }
        // 0: replace the data, otherwise append
        if (requestDataType == 0) {
            mAdapter.updateDataSource(historylist);
        } else {
            mAdapter.insertDataSource(historylist);
        }
    }

    /**
     * Appends type 1 bills to the bonus list and type 2 bills to the cash list. Other types are
     * dropped, no duplicates are removed and a null list is ignored.
     */
    private void updateList(List<MoneyBillBean.Bill> dirList) {
        if(dirList != null){
            for (MoneyBillBean.Bill billInfo:dirList){
                if(billInfo.getType() == 1){
                    mQFMyBonusRecordList.add(billInfo);
                }else if(billInfo.getType() == 2){
                    mQFCashWithdrawRecordList.add(billInfo);
                }
            }
        }
    }

    /**
     * Entry point for the host's reply. Refresh indicators are stopped first whatever the result.
     * Only resultstate 0 merges the bills and pushes the current list to the adapter.
     */
    public void updateDataList(int resultstate, int requestDataType, List<MoneyBillBean.Bill> historyList) {
        StopRecycleviewRefresh();
        switch (resultstate) {
            case 0:
                updateList(historyList);
                switch (mRecordListType) {
                    case BONUS_LIST:
                        displayRecordView(mQFMyBonusRecordList, requestDataType);
                        break;
                    case CASH_LIST:
                        displayRecordView(mQFCashWithdrawRecordList, requestDataType);
                        break;
                }
                break;
        }
        // For an append request with a non-null list, the list scrolls down by a fixed dimension,
        // whatever the result state.
        if (requestDataType == 1) {
            if (historyList != null) {
                mHistoryList_rv.smoothScrollBy(0, (int) getResources().getDimension(R.dimen.y178));
            }
        }
    }

    /**
     * Resets both tab buttons to the default background and turns the layout manager's jump-out
     * flag back on.
     */
    public void lostFocus() {
        mCashRecordsList_bt.setBackgroundResource(R.drawable.btn_live_default);
        mBonusRecordsList_bt.setBackgroundResource(R.drawable.btn_live_default);
        mLayoutmanager.SetJumpOutRecycleView(true);
    }

    private void addOnScrollListener() {
        // Both callbacks only defer to the base class.
        mHistoryList_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void addItemDecoration() {
        // Passes the same dimension to BaseItemDecoration and adds it as top spacing to every item
        // except the first.
        mHistoryList_rv.addItemDecoration(new BaseItemDecoration((int) getResources().getDimension(R.dimen.x10)) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildPosition(view) != 0) {
                    outRect.top += (int) getResources().getDimension(R.dimen.x10);
                }
            }
        });
    }


}
