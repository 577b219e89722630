/*
 * Lets the user choose and order the optional tabs of a top row that starts with forced tabs,
 * picking them from up to three channel-group grids, and saves the choice on leaving. onCreate and
 * onNewIntent run bindViews, then setupAdapters, whose presenter request ends in
 * displayTableManagerView or displayErrorView. tabItems is the one list shared by the top adapter
 * and every handler: forced tabs, then chosen tabs from index selectionStart - 1, then one empty
 * end entry, so the chosen count is always tabItems.size() - selectionStart. Grid clicks, drags,
 * reset and change all edit that list in place, and the back key or the dialog's exit button hands
 * the chosen range to the presenter's cache.
 */
package com.cybenia.tv.vod.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import com.cybenia.tv.vod.view.TableManagerView;
import com.cybenia.tv.vod.view.UpdateDialog;
import com.cybenia.tv.vod.adapter.TableManagerAdapter;
import com.cybenia.tv.vod.adapter.TableManagerTopAdapter;
import com.cybenia.tv.vod.presenter.TableManagerPresenterImpl;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.model.ChannelList;
import com.cybenia.tv.vod.lib.model.DeskManagerEvent;
import com.cybenia.tv.vod.lib.model.HomeTab;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


public class TableManagerActivity extends BaseActivity implements TableManagerAdapter.OnItemClickViewListener, TableManagerView, TableManagerTopAdapter.OnItemMovedListener {

    public CustomLinearRecyclerView topRecycler;
    public RelativeLayout rootLayout;
    public TableManagerTopAdapter topAdapter;
    public TableManagerAdapter bottomAdapter, leftAdapter, rightAdapter;
    /**
     * Group list id from the launching intent's "channel_list_id" extra, 0 when absent, passed to
     * the presenter's group request.
     */
    public int channelListId;
    /**
     * Adapter position of the top tab last reported through onItemClicked; hideArrows looks its
     * view up by this position.
     */
    public int focusPosition;
    public TableManagerPresenterImpl channelSource;
    public LinearLayout resetLayout, changeLayout;
    public TextView positionTip, choosePreText, choosePostText, selectedNumText;
    public ImageView changeFocusedIcon, resetFocusedIcon;
    /**
     * Backing list of the top row, handed to topAdapter in setupAdapters and edited in place by
     * every handler, so each edit must be followed by a notify call on topAdapter.
     */
    public List<HomeTab.TabItem> tabItems = new ArrayList<>();
    public HomeTab.TabItem currentTab;
    /**
     * Grid tab view a newly chosen tab flies from; its window location becomes the start of the
     * flight.
     */
    public View anchorView;
    /**
     * selectionStart is the forced tab count plus one, so the first chosen tab sits at
     * selectionStart - 1; it stays 0 until displayTableManagerView runs. For example, 2 forced
     * tabs give 3, and chosen tabs start at index 2.
     */
    public int selectionStart, animState = 1;
    // animState：等待滚动停止后把条目飞到末尾 / 飞入动画已开始
    private static final int ADD_TO_LAST = 2;
    /**
     * READY_TO_END marks a flight that has already started, so a later idle scroll does not start
     * a second one; TableItemAnimationListener sets the state back to 1 when the flight ends.
     */
    private static final int READY_TO_END = 3;
    /**
     * Set from onItemClicked; hideArrows does nothing while it is false.
     */
    public boolean arrowsShown;
    public UpdateDialog dialog;
    public LoadingView loadingView;
    public LinearLayout errorView, contentLayout;
    private ItemTouchHelper touchHelper;

    /**
     * bindViews must run before setupAdapters, because setupAdapters uses topRecycler and
     * contentLayout, which are looked up there.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_manager);
        channelListId = getIntent().getIntExtra("channel_list_id", 0);
        bindViews();
        setupAdapters();
        RequestManager.getInstance().onTableManagerExposureEvent();
    }

    /**
     * Posts a DeskManagerEvent on the default EventBus, then releases each adapter and empties
     * tabItems; the null checks let this run even when setup stopped early.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().post(new DeskManagerEvent());
        super.onDestroy();
        if (topAdapter != null) {
            topAdapter.releaseAll();
            topAdapter = null;
        }
        if (bottomAdapter != null) {
            bottomAdapter.releaseAll();
            bottomAdapter = null;
        }
        if (leftAdapter != null) {
            leftAdapter.releaseAll();
            leftAdapter = null;
        }
        if (rightAdapter != null) {
            rightAdapter.releaseAll();
            rightAdapter = null;
        }
        if (tabItems != null) {
            tabItems.clear();
            tabItems = null;
        }
    }

    /**
     * Back while the content is visible: with fewer than 3 chosen tabs it builds the reminder
     * dialog and consumes the key, so the activity stays open; otherwise it logs and caches the
     * chosen tabs and lets the default back handling run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (rootLayout.getVisibility() == View.VISIBLE) {
                if (topAdapter.isEnableSwiped()) {
                    topAdapter.disableSwiped();
                }
                // Counts only the chosen tabs: with 2 forced tabs (selectionStart 3), 2 chosen
                // tabs and the end entry the row holds 5, and 5 - 3 = 2, which is under 3, so the
                // dialog is built.
                if (topAdapter.getItemCount() - selectionStart < 3) {
                    // One listener class serves both buttons; ActionClickListener tells them apart
                    // by view id.
                    ActionClickListener positiveListener = new ActionClickListener();
                    ActionClickListener negativeListener = new ActionClickListener();
                    dialog = new UpdateDialog.Builder(this)
                            .setTitle("桌面管理提醒")
                            .setMsg("为了使用体验，建议您至少选择3个分类")
                            .setPositiveButton("继续挑选", positiveListener)
                            .setNegativeButton("残忍退出", negativeListener)
                            .setCancelListener(null)
                            .create();
                    return true;
                } else {
                    StringBuilder sb = new StringBuilder();
                    // Joins the chosen tab ids, skipping the forced tabs and the end entry; ids 12
                    // and 30 give "12 ; 30 ; ".
                    for (int i = selectionStart - 1; i < tabItems.size() - 1; i++) {
                        sb.append(tabItems.get(i).id + " ; ");
                    }
                    RequestManager.getInstance().onTableManagerTabsUpdateEvent(sb.toString());
                    // Caches the chosen range as the optional-tab list, which
                    // displayTableManagerView reads back through INDEX_OPTIONAL_TAB next time.
                    channelSource.cacheCtnList(tabItems.subList(selectionStart - 1, topAdapter.getItemCount() - 1), TableManagerPresenterImpl.INDEX_OPTIONAL_TAB);
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Rebuilds the page for the new intent's group list id; setupAdapters removes the old grids
     * first, so they do not pile up in contentLayout.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.channelListId = intent.getIntExtra("channel_list_id", 0);
        bindViews();
        setupAdapters();
        RequestManager.getInstance().onTableManagerExposureEvent();
        pageName = "6_table_manager";
    }

    /**
     * 隐藏当前条目的左右箭头
     */
    public void hideArrows() {
        if (arrowsShown) {
            // Returns null when the tab at focusPosition is not laid out, for example when it has
            // scrolled off, and then no arrows are touched.
            RecyclerView.ViewHolder vh = topRecycler.findViewHolderForAdapterPosition(focusPosition);

            if (vh != null) {
                if (vh.itemView != null) {
                    ImageView left = (ImageView) vh.itemView.findViewById(R.id.iv_table_manager_left_arrow);
                    ImageView right = (ImageView) vh.itemView.findViewById(R.id.iv_table_manager_right_arrow);
                    left.setVisibility(View.INVISIBLE);
                    right.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public final void setupAdapters() {
        // 头部位置适配器
        topAdapter = new TableManagerTopAdapter(this, topRecycler);
        topAdapter.setDataSource(tabItems);
        // The adapter also sets the order in which the row's children are drawn.
        topRecycler.setChildDrawingOrderCallback(topAdapter);
        topRecycler.setAdapter(topAdapter);

        // The moved-item listener is only registered on versions that Util reports as
        // touch-capable, the same check that bindViews uses for the drag helper.
        if (Util.isSupportTouchVersion(this)) {
            topAdapter.setOnItemMovedListener(this);
        }

        // The channel grids: the groups' tabs, eight to a row; a chosen tab shows its mark.
        for (View grid : gridViews) {
            contentLayout.removeView(grid);
        }
        gridViews.clear();
        // Tags 0, 1 and 2 are the keys nextViewRequestFocus uses to walk focus from one grid to
        // the next, and the grids are stacked in this call order.
        bottomAdapter = createGrid(0);
        leftAdapter = createGrid(1);
        rightAdapter = createGrid(2);

        channelSource = new TableManagerPresenterImpl(this);
        // The presenter hands the channel groups to displayTableManagerView.
        channelSource.setTableManagerView(this);
        // Until the presenter answers, tabItems may be empty and selectionStart 0.
        channelSource.requestTableManagerGroupList(channelListId);
    }

    /**
     * Grids created by createGrid, kept so that a later setupAdapters call can take them out of
     * contentLayout.
     */
    public final List<View> gridViews = new ArrayList<>();

    /**
     * Builds one eight-column grid with an empty list, tags it, routes its clicks to this
     * activity, and appends it to contentLayout at full width; the real group tabs are set later
     * in displayTableManagerView.
     */
    public final TableManagerAdapter createGrid(int tag) {
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 8));
        TableManagerAdapter adapter = new TableManagerAdapter(this, new ArrayList<HomeTab.TabItem>(), grid);
        adapter.setTag(tag);
        adapter.setDataSource(new ArrayList<HomeTab.TabItem>());
        adapter.setOnItemClickViewListener(this);
        grid.setAdapter(adapter);
        contentLayout.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        gridViews.add(grid);
        return adapter;
    }

    public final void bindViews() {
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        errorView = (LinearLayout) findViewById(R.id.err_view);
        rootLayout = (RelativeLayout) findViewById(R.id.layout_table_manager);
        contentLayout = (LinearLayout) findViewById(R.id.layout_table_manager_child);


        positionTip = (TextView) findViewById(R.id.tv_table_manager_tip_position);
        choosePreText = (TextView) findViewById(R.id.tv_table_manager_tip_choose_pre);
        choosePostText = (TextView) findViewById(R.id.tv_table_manager_tip_choose_suf);
        selectedNumText = (TextView) findViewById(R.id.tv_table_manager_tip_choose_selected_num);

        changeFocusedIcon = (ImageView) findViewById(R.id.iv_table_manager_change_focused);
        resetFocusedIcon = (ImageView) findViewById(R.id.iv_table_manager_reset_focused);

        changeLayout = (LinearLayout) findViewById(R.id.layout_table_manager_change);
        final ImageView changeIcon = (ImageView) changeLayout.findViewById(R.id.iv_table_manager_change);
        final TextView changeText = (TextView) changeLayout.findViewById(R.id.tv_table_manager_change);

        resetLayout = (LinearLayout) findViewById(R.id.layout_table_manager_reset);
        final ImageView resetIcon = (ImageView) resetLayout.findViewById(R.id.iv_table_manager_reset);
        final TextView resetText = (TextView) resetLayout.findViewById(R.id.tv_table_manager_reset);

        changeLayout.setOnClickListener(new ActionClickListener());
        resetLayout.setOnClickListener(new ActionClickListener());

        // Focus marks the icon and text as selected and shows the focused overlay, and losing
        // focus removes the overlay with GONE.
        changeLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                changeIcon.setSelected(b);
                changeText.setSelected(b);
                if (b) {
                    changeFocusedIcon.setVisibility(View.VISIBLE);
                } else {
                    changeFocusedIcon.setVisibility(View.GONE);
                }
            }
        });

        resetLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                resetIcon.setSelected(b);
                resetText.setSelected(b);
                if (b) {
                    resetFocusedIcon.setVisibility(View.VISIBLE);
                } else {
                    resetFocusedIcon.setVisibility(View.GONE);
                }
            }
        });

        // 右键把焦点交给下方列表，上键把焦点交回顶部第一个完整可见的条目
        resetLayout.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only ACTION_DOWN is handled; the matching key-up and every other key fall
                // through to the default handling.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    bottomAdapter.focusOnFirstItem();
                    return true;
                } else if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    topAdapter.focusOnChildView();
                    return true;
                }
                return false;
            }
        });

        topRecycler = (CustomLinearRecyclerView) findViewById(R.id.rv_table_manager_top);
        CustomLinearLayoutManager topLayoutManager = new CustomLinearLayoutManager(this);

        // The same dimension is used for both the custom padding and the item spacing of the row.
        int padding = getResources().getDimensionPixelOffset(R.dimen.x100);
        int space = getResources().getDimensionPixelOffset(R.dimen.x100);
        topLayoutManager.setCustomPadding(padding, space);
        topLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topRecycler.setLayoutManager(topLayoutManager);
        // The scroll listener starts the fly-in animation for a newly chosen tab once the row's
        // smooth scroll has stopped.
        topRecycler.setOnScrollListener(new TopScrollListener());

        if (Util.isSupportTouchVersion(this)) {
            // On a rebind through onNewIntent, the helper from the earlier bindViews is detached
            // first, so the old list is left without a second drag handler.
            if (touchHelper != null) {
                touchHelper.attachToRecyclerView(null);
            }
            ItemTouchHelper touch = new ItemTouchHelper(
                    new SwipeHintCallback()
            );
            // Attaches the helper to topRecycler (detaching it from any earlier list first).
            touch.attachToRecyclerView(topRecycler);
            touchHelper = touch;
        }

        SpannableStringBuilder ssb1 = new SpannableStringBuilder("按OK键调整前后位置");
        // Colours characters 1 to 3, the "OK键" part of the hint.
        ssb1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pay_vip_user_color)), 1, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        positionTip.setText(ssb1);

        SpannableStringBuilder ssb2 = new SpannableStringBuilder("按OK键“添加/删除”频道：已选");
        ssb2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pay_vip_user_color)), 1, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second span colours characters 5 to 9, the quoted “添加/删除”.
        ssb2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pay_vip_user_color)), 5, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        choosePreText.setText(ssb2);
        SpannableStringBuilder ssb3 = new SpannableStringBuilder("个，可选入8个");
        // Colours character 5 only, the limit digit 8, which checkSelectedSum enforces.
        ssb3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pay_vip_user_color)), 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        choosePostText.setText(ssb3);
        // 打开页面时焦点默认落在重置按钮上
        resetLayout.requestFocus();
    }

    /**
     * Reacts only when scrolling reaches SCROLL_STATE_IDLE, so the flight starts where the scroll
     * has settled.
     */
    public class TopScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }

            if (animState == ADD_TO_LAST) {
                animState = READY_TO_END;
                // The flying copy is a fresh top-row item view added to rootLayout, placed with
                // margins taken from the grid tab's window location and labelled with currentTab's
                // name.
                int[] from = new int[2];
                anchorView.getLocationInWindow(from);
                int[] rootloc = new int[2];
                ((View) anchorView.getParent()).getLocationInWindow(rootloc);
                View v = LayoutInflater.from(TableManagerActivity.this).inflate(R.layout.item_table_manager_top, rootLayout, false);
                ((TextView) v.findViewById(R.id.tv_table_manager)).setText(currentTab.name);
                v.setFocusable(false);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        getResources().getDimensionPixelOffset(R.dimen.x216),
                        getResources().getDimensionPixelOffset(R.dimen.y80));
                lp.leftMargin = from[0];
                lp.topMargin = from[1];
                v.setLayoutParams(lp);
                rootLayout.addView(v);

                int[] to = new int[2];
                int count = topAdapter.getItemCount();
                // count - 2 is the tab onAddItemView just inserted, right before the end entry;
                // its window location is where the copy lands.
                RecyclerView.ViewHolder vh = topRecycler.findViewHolderForAdapterPosition(count - 2);
                vh.itemView.getLocationInWindow(to);
                // The copy moves by the difference between the target and start window locations
                // over 500 ms, and fillAfter holds it at the end until the listener removes it.
                TranslateAnimation anim = new TranslateAnimation(v.getX(),
                        to[0] - from[0],
                        v.getY(),
                        to[1] - from[1]);
                anim.setDuration(500);
                anim.setFillAfter(true);
                anim.setAnimationListener(new TableItemAnimationListener(TableManagerActivity.this, v));
                v.setAnimation(anim);
                anim.start();

            }
        }
    }

    /**
     * Handles the dialog buttons and the reset and change buttons, switching on the clicked view's
     * id.
     */
    public class ActionClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_dialog_negative:
                    // selectionStart is 0 until the groups have loaded; the guard keeps subList
                    // from starting at -1, and only then is the choice saved before finishing.
                    if (selectionStart > 0) {
                        StringBuilder sb = new StringBuilder();
                        for (int i = selectionStart - 1; i < tabItems.size() - 1; i++) {
                            sb.append(tabItems.get(i).id + " ; ");
                        }
                        RequestManager.getInstance().onTableManagerTabsUpdateEvent(sb.toString());
                        channelSource.cacheCtnList(tabItems.subList(selectionStart - 1, tabItems.size() - 1), TableManagerPresenterImpl.INDEX_OPTIONAL_TAB);
                    }
                    dialog.dismiss();
                    finish();
                    break;
                case R.id.btn_dialog_positive:
                    dialog.dismiss();
                    break;
                case R.id.layout_table_manager_reset:
                    hideArrows();
                    // Reset drops every unlocked tab, puts the default list right after the forced
                    // tabs (before the end entry) and marks the same list as chosen in all three
                    // grids.
                    List<HomeTab.TabItem> reset = channelSource.getTabList(TableManagerPresenterImpl.INDEX_DEFAULT_TAB);
                    removeUnlocked();
                    // After removeUnlocked the forced tabs and the end entry remain, so index
                    // selectionStart - 1 is the end entry's slot, and the defaults go in just
                    // before it.
                    tabItems.addAll(selectionStart - 1, reset);
                    topAdapter.notifyDataSetChanged();
                    bottomAdapter.setOptionalList(reset);
                    bottomAdapter.notifyDataSetChanged();
                    leftAdapter.setOptionalList(reset);
                    leftAdapter.notifyDataSetChanged();
                    rightAdapter.setOptionalList(reset);
                    rightAdapter.notifyDataSetChanged();
                    selectedNumText.setText(String.valueOf(tabItems.size() - selectionStart));
                    RequestManager.getInstance().onTableManagerResetClickEvent();
                    break;
                case R.id.layout_table_manager_change:
                    hideArrows();
                    // 换一批: the presenter hands out the next five regular categories and one of order 3
                    List<HomeTab.TabItem> bank = channelSource.getAutoChangedData();
                    // An empty or null batch leaves the row as it is, but the change click is
                    // logged either way.
                    if (bank != null && bank.size() > 0) {
                        removeUnlocked();
                        tabItems.addAll(selectionStart - 1, bank);
                        topAdapter.notifyDataSetChanged();
                        bottomAdapter.setOptionalList(bank);
                        bottomAdapter.notifyDataSetChanged();
                        leftAdapter.setOptionalList(bank);
                        leftAdapter.notifyDataSetChanged();
                        rightAdapter.setOptionalList(bank);
                        rightAdapter.notifyDataSetChanged();
                        selectedNumText.setText(String.valueOf(tabItems.size() - selectionStart));
                    }
                    RequestManager.getInstance().onTableManagerChangeClickEvent();

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Lets touch users drag unlocked chosen tabs sideways within the top row; swiping is off,
     * because getMovementFlags passes 0 as the swipe flags.
     */
    public class SwipeHintCallback extends ItemTouchHelper.Callback {

        public RecyclerView.ViewHolder pendingHolder;

        /** Only chosen, unlocked tabs (selectionStart - 1 up to the one before the last entry) are dragged, sideways. */
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Holders no longer bound report NO_POSITION (-1), which fails the range test in
            // isMovable.
            int pos = viewHolder.getAdapterPosition();
            if (isMovable(pos)) {
                return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            }
            return 0;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int from = viewHolder.getAdapterPosition();
            int to = target.getAdapterPosition();
            // Both ends must be movable, so a drag can never cross into the forced tabs or past
            // the end entry.
            if (!isMovable(from) || !isMovable(to)) {
                return false;
            }
            // Swapping neighbour by neighbour, as the helper reports each step, moves the dragged
            // tab one slot at a time, for example 3 to 4 and then 4 to 5.
            Collections.swap(tabItems, from, to);
            topAdapter.notifyItemMoved(from, to);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        /** A picked-up tab shifts right a little, and back when it is let go. */
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                // The holder is kept because the later idle call passes no holder, and the shift
                // back is applied to this one.
                pendingHolder = viewHolder;
                animateSwipeHint(viewHolder.itemView, 1);
            } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && pendingHolder != null) {
                animateSwipeHint(pendingHolder.itemView, 2);
                pendingHolder = null;
            }
        }

        /**
         * The range test runs first, so tabItems.get is never called out of bounds. With 2 forced
         * tabs (selectionStart 3) and 7 entries, positions 2 to 5 pass when unlocked.
         */
        public final boolean isMovable(int pos) {
            return pos >= selectionStart - 1 && pos <= tabItems.size() - 2 && tabItems.get(pos).locked == 0;
        }

        /**
         * 沿 X 方向平移抖动一下
         *
         * @param v    抖动view
         * @param type 1: 从 1 移到 10，2: 从 10 移回 1
         */
        public final void animateSwipeHint(View v, int type) {
            if (v == null) {
                return;
            }
            ObjectAnimator anim = null;
            // Any type other than 1 or 2 leaves anim null and nothing moves.
            if (type == 1) {
                anim = ObjectAnimator.ofFloat(v, "translationX", 1f, 10f);
            } else if (type == 2) {
                anim = ObjectAnimator.ofFloat(v, "translationX", 10f, 1f);
            }
            if (anim == null) {
                return;
            }
            anim.setInterpolator(new DecelerateInterpolator());
            anim.setDuration(300);
            anim.start();
        }

    }

    /**
     * The channel groups arrived: the top row is the forced tabs, then the saved choice (what the
     * groups still hold) and an empty last entry; the grids mark the chosen ones.
     */
    @Override
    public void displayTableManagerView(List<ChannelList.DataBean> lists) {
        loadingView.hide();
        errorView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        tabItems.clear();
        tabItems.addAll(channelSource.getTabList(TableManagerPresenterImpl.INDEX_FORCED_TAB));
        // Counted before the saved choice is appended, so it marks where the chosen tabs begin: 3
        // forced tabs give 4.
        selectionStart = tabItems.size() + 1;
        // The presenter filters the cached choice; a null result leaves only the forced tabs and
        // the end entry.
        List<HomeTab.TabItem> chosen = channelSource.syncSelectedList(
                channelSource.getTabList(TableManagerPresenterImpl.INDEX_OPTIONAL_TAB));
        if (chosen != null) {
            tabItems.addAll(chosen);
        }
        // The empty last entry (no name: drawn transparent) is neither movable (locked 0) nor
        // locked (1), so reset and change, which drop the unlocked tabs, keep it.
        HomeTab.TabItem end = new HomeTab.TabItem();
        end.locked = 2;
        tabItems.add(end);
        topAdapter.notifyDataSetChanged();
        // The groups the server offers (order 0 is none), one grid each, in the order they come.
        List<ChannelList.DataBean> groups = new ArrayList<>();
        for (ChannelList.DataBean group : lists) {
            if (group != null && group.getOrder() != 0) {
                groups.add(group);
            }
        }
        // Copies the chosen range out of the subList view, so later edits to tabItems cannot break
        // the lists the grids hold.
        List<HomeTab.TabItem> selected = new ArrayList<>(tabItems.subList(selectionStart - 1, tabItems.size() - 1));
        TableManagerAdapter[] grids = {bottomAdapter, leftAdapter, rightAdapter};
        for (int i = 0; i < grids.length; i++) {
            // Grid i gets the i-th remaining group; with fewer than three groups the rest get
            // empty lists, and groups beyond the third are not shown.
            grids[i].setDataSource(i < groups.size() ? groups.get(i).getChannelLists() : new ArrayList<HomeTab.TabItem>());
            grids[i].setOptionalList(selected);
            grids[i].notifyDataSetChanged();
        }
        // The count shown is the number of chosen tabs, with forced tabs and the end entry
        // excluded.
        selectedNumText.setText(String.valueOf(tabItems.size() - selectionStart));
    }

    @Override
    public void displayErrorView() {
        loadingView.hide();
        contentLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    /** A grid tab was chosen: it joins the top row before the last entry and flies there once the row stops scrolling. */
    @Override
    public void onAddItemView(View view, HomeTab.TabItem item) {
        // Inserted before the end entry, so for a row of 7 the new tab lands at index 6, and after
        // the add, size - 2 is that same index.
        tabItems.add(tabItems.size() - 1, item);
        topAdapter.isHideTitle(true);
        topAdapter.notifyItemInserted(tabItems.size() - 2);
        anchorView = view;
        currentTab = item;
        // From here the scroll listener takes over and starts the flight when the smooth scroll
        // settles at the last entry.
        animState = ADD_TO_LAST;
        topRecycler.smoothScrollToPosition(tabItems.size() - 1);
        selectedNumText.setText(String.valueOf(tabItems.size() - selectionStart));
    }

    /** A grid tab was given up: it leaves the top row. */
    @Override
    public void onRemoveItemView(View view, HomeTab.TabItem item) {
        // Searches only the chosen range and removes the first tab whose id, type, category id and
        // sub-classify id all match, so forced tabs and the end entry are never taken out.
        for (int i = selectionStart - 1; i < tabItems.size() - 1; i++) {
            HomeTab.TabItem tab = tabItems.get(i);
            if (tab.id == item.id && tab.type == item.type && tab.ottCategoryId == item.ottCategoryId
                    && tab.subClassifyId == item.subClassifyId) {
                tabItems.remove(i);
                topAdapter.notifyItemRemoved(i);
                break;
            }
        }
        selectedNumText.setText(String.valueOf(tabItems.size() - selectionStart));
    }

    /** A touch on a movable top tab turns its move arrows on or off. */
    @Override
    public void onItemClicked(int pos, boolean isEnabledSwiped) {
        // Stored for hideArrows, which later clears the arrows on this position.
        focusPosition = pos;
        arrowsShown = isEnabledSwiped;
    }

    /** Tabs before this position minus one are forced: they never move. */
    public int getForcedItemSum() {
        // Returns the forced count plus one, so 2 forced tabs give 3.
        return selectionStart;
    }

    /** Down from the top row goes to the reset button. */
    public void btnRequestFocus() {
        resetLayout.requestFocus();
    }

    /**
     * Applies the same clickable state to all three grids.
     */
    public void setTabsClickable(boolean clickable) {
        bottomAdapter.setClickable(clickable);
        leftAdapter.setClickable(clickable);
        rightAdapter.setClickable(clickable);
    }

    public void hideMovedIconInTopView() {
        hideArrows();
    }

    /** At most eight tabs can be chosen. */
    public boolean checkSelectedSum() {
        // True while fewer than 8 tabs are chosen: 7 chosen gives true, 8 gives false.
        return tabItems.size() - selectionStart < 8;
    }

    /** Right from the last tab of a grid goes to the first tab of the next grid (tags 0 bottom, 1 left, 2 right). */
    public void nextViewRequestFocus(int tag) {
        // Tag 2 has no next grid, so focus stays where it is.
        TableManagerAdapter next = tag == 0 ? leftAdapter : tag == 1 ? rightAdapter : null;
        if (next != null) {
            next.focusOnFirstItem();
        }
    }

    /** Ends a tab's flight into the top row: the flying copy goes and the row's own entry shows. */
    public static final class TableItemAnimationListener implements Animation.AnimationListener {
        /**
         * Holds the activity itself, so the flight's end can reach rootLayout, animState and
         * topRecycler.
         */
        public final TableManagerActivity activity;
        public final View view;

        public TableItemAnimationListener(TableManagerActivity activity, View view) {
            this.activity = activity;
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The copy's animation is cleared before the view is removed from rootLayout.
            view.clearAnimation();
            activity.rootLayout.removeView(view);
            // Back to 1, so the next idle scroll does not start another flight.
            activity.animState = 1;
            // size - 2 is the last chosen tab, the one just flown in; a null holder, for a tab off
            // screen, is skipped.
            RecyclerView.ViewHolder vh = activity.topRecycler.findViewHolderForAdapterPosition(activity.tabItems.size() - 2);
            if (vh != null) {
                vh.itemView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Drops every tab with locked 0, keeping forced tabs and the end entry. The matches are
     * collected first, because removing during the for-each loop would throw
     * ConcurrentModificationException.
     */
    public final void removeUnlocked() {
        List<HomeTab.TabItem> temp = new ArrayList<>();
        for (HomeTab.TabItem item : tabItems) {
            if (item.locked == 0) {
                temp.add(item);
            }
        }
        if (temp.size() > 0) {
            tabItems.removeAll(temp);
        }
    }
}
