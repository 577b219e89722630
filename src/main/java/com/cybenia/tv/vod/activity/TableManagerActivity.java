package com.cybenia.tv.vod.activity;

import adapter.ChannelGridAdapter;
import adapter.TableTopAdapter;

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
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bus.EventDispatcher;

import com.cybenia.tv.vod.view.TableManagerView;
import common.TipDialog;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.model.ChannelList;
import com.cybenia.tv.vod.lib.model.DeskManagerEvent;
import com.cybenia.tv.vod.lib.model.HomeTab;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;

import appinit.AppInitializer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import listener.TableItemAnimationListener;

import com.cybenia.tv.vod.lib.api.NetworkApi;

import presenter.ChannelListObserver;
import presenter.TableManagerPresenter;

import stat.EventInfo;

import utils.MapUtils;

public class TableManagerActivity extends BaseActivity implements ChannelGridAdapter.Listener, TableManagerView, TableTopAdapter.TouchListener {

    public CustomLinearRecyclerView topRecycler;
    public RelativeLayout rootLayout;
    public TableTopAdapter topAdapter;
    public ChannelGridAdapter bottomAdapter, leftAdapter, rightAdapter;
    public int channelListId;
    public int focusPosition;
    public TableManagerPresenter channelSource;
    public LinearLayout resetLayout, changeLayout;
    public TextView positionTip, choosePreText, choosePostText, selectedNumText;
    public ImageView changeFocusedIcon, resetFocusedIcon;
    public List<HomeTab.TabItem> tabItems = new ArrayList<>();
    public HomeTab.TabItem currentTab;
    public View anchorView;
    /**
     * animState starts at 1, which is neither ADD_TO_LAST nor READY_TO_END, so scroll-idle events
     * do nothing until an add sets ADD_TO_LAST.
     */
    public int selectionStart, animState = 1;
    // animState：等待滚动停止后把条目飞到末尾 / 飞入动画已开始
    private static final int ADD_TO_LAST = 2;
    private static final int READY_TO_END = 3;
    public boolean arrowsShown;
    public TipDialog dialog;
    public LoadingView loadingView;
    public LinearLayout errorView, contentLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_manager);
        channelListId = getIntent().getIntExtra("channel_list_id", 0);
        bindViews();
        setupAdapters();
        RequestManager.init();
        RequestManager.instance.onTableManagerShow();
    }

    @Override
    public void onDestroy() {
        // The event is posted before teardown so listeners can refresh the desk tabs from the
        // saved result.
        EventDispatcher.getDefault().post(new DeskManagerEvent());
        super.onDestroy();
        // The top adapter's references to the view and the context are cut so the adapter cannot
        // hold this activity after destroy.
        if (topAdapter != null) {
            topAdapter.recyclerView = null;
            topAdapter.context = null;
            if (topAdapter.dataList != null) {
                topAdapter.dataList.clear();
                topAdapter.dataList = null;
            }
            topAdapter = null;
        }
        if (bottomAdapter != null) {
            bottomAdapter.release();
            bottomAdapter = null;
        }
        if (leftAdapter != null) {
            leftAdapter.release();
            leftAdapter = null;
        }
        if (rightAdapter != null) {
            rightAdapter.release();
            rightAdapter = null;
        }
        if (tabItems != null) {
            tabItems.clear();
            tabItems = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (rootLayout.getVisibility() == View.VISIBLE) {
                if (topAdapter.moving) {
                    topAdapter.moving = false;
                }
                // Tabs at positions from selectionStart onward count as chosen. With fewer than
                // three, leaving is stopped, and a dialog lets the user keep picking or quit and
                // save anyway.
                if (topAdapter.getItemCount() - selectionStart < 3) {
                    ActionClickListener l1 = new ActionClickListener();
                    ActionClickListener l2 = new ActionClickListener();
                    dialog = new TipDialog(this);
                    dialog.show();
                    dialog.titleView.setText("桌面管理提醒");
                    dialog.messageView.setVisibility(View.VISIBLE);
                    dialog.messageView.setText("为了使用体验，建议您至少选择3个分类");
                    dialog.positiveButton.setText("继续挑选");
                    dialog.negativeButton.setText("残忍退出");
                    dialog.positiveButton.setOnClickListener(l1);
                    dialog.negativeButton.setOnClickListener(l2);
                    // Cancelling the dialog with back only closes it. Nothing is saved and the
                    // activity stays open.
                    dialog.setOnCancelListener(null);
                    dialog.show();
                    return true;
                } else {
                    StringBuilder sb = new StringBuilder();
                    // Tabs from selectionStart - 1 up to, but not including, the last list entry
                    // are logged and saved. The final entry is left out of both.
                    for (int i = selectionStart - 1; i < tabItems.size() - 1; i++) {
                        sb.append(tabItems.get(i).id + " ; ");
                    }
                    RequestManager.init();
                    RequestManager.instance.onTableManagerSelect(sb.toString());
                    // Save uses the adapter count here, while the dialog's quit path uses
                    // tabItems.size(). The two bounds match only while the adapter count equals
                    // the list size.
                    channelSource.saveTabs(tabItems.subList(selectionStart - 1, topAdapter.getItemCount() - 1), 3);
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent rebinds the views and rebuilds every adapter from scratch. A fresh
        // presenter and network request replace the earlier ones.
        this.channelListId = intent.getIntExtra("channel_list_id", 0);
        bindViews();
        setupAdapters();
        RequestManager.init();
        RequestManager.instance.onTableManagerShow();
        pageName = "6_table_manager";
    }

    /**
     * 隐藏当前条目的左右箭头
     */
    public void hideArrows() {
        if (arrowsShown) {
            // Only the focused item shows arrows, so only its holder is changed. Nothing happens
            // when the item is off screen and has no holder.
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
        topAdapter = new TableTopAdapter(this, topRecycler);
        // The adapter also sets the child drawing order, so a moving or focused item can draw
        // above its neighbours.
        topRecycler.setChildDrawingOrderCallback(topAdapter);
        topRecycler.setAdapter(topAdapter);

        if (AppInitializer.isTouchEnabled(this)) {
            topAdapter.touchListener = this;
        }

        channelSource = new TableManagerPresenter(this);
        int id = channelListId;
        int type = channelSource.requestType;
        ChannelListObserver observer = new ChannelListObserver(channelSource);
        // The presenter receives the channel list through the observer. view is assigned after the
        // call is issued, so the call must not come back synchronously before that.
        NetworkApi.execute(NetworkApi.service.getChannelList(id, type), observer);
        channelSource.view = this;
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
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    bottomAdapter.requestFocusFirst();
                    return true;
                } else if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    // Focus goes to the first completely visible top item, so a partly clipped
                    // item never takes focus. If nothing is fully visible, the position is -1 and
                    // no holder is found.
                    TableTopAdapter ad = topAdapter;
                    int first = ((CustomLinearLayoutManager) ad.recyclerView.getLayoutManager())
                            .findFirstCompletelyVisibleItemPosition();
                    RecyclerView.ViewHolder vh = ad.recyclerView.findViewHolderForAdapterPosition(first);
                    if (vh != null) {
                        View v = vh.itemView;
                        if (v != null) {
                            v.requestFocus();
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        topRecycler = (CustomLinearRecyclerView) findViewById(R.id.rv_table_manager_top);
        CustomLinearLayoutManager topLayoutManager = new CustomLinearLayoutManager(this);

        int padding = getResources().getDimensionPixelOffset(R.dimen.x100);
        int space = getResources().getDimensionPixelOffset(R.dimen.x100);
        topLayoutManager.startOffset = padding;
        topLayoutManager.endOffset = space;
        topLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topRecycler.setLayoutManager(topLayoutManager);
        topRecycler.setOnScrollListener(new TopScrollListener());

        if (AppInitializer.isTouchEnabled(this)) {
            ItemTouchHelper touch = new ItemTouchHelper(
                    new SwipeHintCallback()
            );
            // This attaches the helper to topRecycler. Any earlier recycler is detached first: its
            // listeners and pending recover animations are cleared and its velocity tracker is
            // recycled. The swipe velocities and touch slop are then loaded from the new
            // recycler's resources.
            RecyclerView newRv = topRecycler;
            if (touch.B != newRv) {
                if (touch.B != null) {
                    touch.B.z0(touch);
                    touch.B.A.remove(touch.L);
                    if (touch.B.B == touch.L) {
                        touch.B.B = null;
                    }
                    if (touch.B.M != null) {
                        touch.B.M.remove(touch);
                    }
                    for (int i = touch.z.size() - 1; i >= 0; i--) {
                        // Each pass reads index 0, not index i, so the first animation is
                        // cancelled once for every entry before the clear.
                        ItemTouchHelper.RecoverAnimation anim = touch.z.get(0);
                        anim.g.cancel();
                        touch.w.a(anim.e);
                    }
                    touch.z.clear();
                    touch.H = null;
                    touch.I = -1;
                    if (touch.D != null) {
                        touch.D.recycle();
                        touch.D = null;
                    }
                    if (touch.K != null) {
                        touch.K.a = false;
                        touch.K = null;
                    }
                    if (touch.J != null) {
                        touch.J = null;
                    }
                }
                touch.B = newRv;
                if (touch.B != null) {
                    Resources resources = touch.B.getResources();
                    touch.p = resources.getDimension(androidx.recyclerview.R.dimen.item_touch_helper_swipe_escape_velocity);
                    touch.q = resources.getDimension(androidx.recyclerview.R.dimen.item_touch_helper_swipe_escape_max_velocity);
                    touch.A = ViewConfiguration.get(touch.B.getContext()).getScaledTouchSlop();
                    touch.B.m(touch);
                    touch.B.A.add(touch.L);
                    touch.B.n(touch);
                    touch.K = touch.new ItemTouchHelperGestureListener();
                    touch.J = new GestureDetectorCompat(touch.B.getContext(), touch.K);
                }
            }
        }

        SpannableStringBuilder ssb1 = new SpannableStringBuilder("按OK键调整前后位置");
        // The span covers indices 1 to 3, which colours the "OK键" part of the tip.
        ssb1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pay_vip_user_color)), 1, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        positionTip.setText(ssb1);

        SpannableStringBuilder ssb2 = new SpannableStringBuilder("按OK键“添加/删除”频道：已选");
        ssb2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pay_vip_user_color)), 1, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second span covers indices 5 to 9, the quoted "添加/删除" in full, quotes included.
        ssb2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pay_vip_user_color)), 5, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        choosePreText.setText(ssb2);
        SpannableStringBuilder ssb3 = new SpannableStringBuilder("个，可选入8个");
        // The span at 5 to 6 colours only the number 8.
        ssb3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pay_vip_user_color)), 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        choosePostText.setText(ssb3);
        // 打开页面时焦点默认落在重置按钮上
        resetLayout.requestFocus();
    }

    public class TopScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }

            // Runs only once scrolling has settled, so the last top item is laid out and its
            // window position is final. Setting READY_TO_END first keeps a second idle callback
            // from starting another fly-in.
            if (animState == ADD_TO_LAST) {
                animState = READY_TO_END;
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
                // The target is the item at count - 2, which is the item before the last adapter
                // position. If that holder is not laid out, vh is null and this line throws.
                RecyclerView.ViewHolder vh = topRecycler.findViewHolderForAdapterPosition(count - 2);
                vh.itemView.getLocationInWindow(to);
                // Deltas are measured from the anchor's window position to the target's, and the
                // overlay is placed at the anchor through margins. The animation therefore moves
                // it by to - from in each axis.
                TranslateAnimation anim = new TranslateAnimation(v.getX(),
                        to[0] - from[0],
                        v.getY(),
                        to[1] - from[1]);
                anim.setDuration(500);
                // fillAfter keeps the overlay at its end position. The view stays in rootLayout
                // until TableItemAnimationListener handles it.
                anim.setFillAfter(true);
                anim.setAnimationListener(new TableItemAnimationListener(TableManagerActivity.this, v));
                v.setAnimation(anim);
                anim.start();

            }
        }
    }

    public class ActionClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_dialog_negative:
                    StringBuilder sb = new StringBuilder();
                    for (int i = selectionStart - 1; i < tabItems.size() - 1; i++) {
                        sb.append(tabItems.get(i).id + " ; ");
                    }
                    RequestManager.init();
                    RequestManager.instance.onTableManagerSelect(sb.toString());
                    channelSource.saveTabs(tabItems.subList(selectionStart - 1, tabItems.size() - 1), 3);
                    dialog.dismiss();
                    finish();
                    break;
                case R.id.btn_dialog_positive:
                    dialog.dismiss();
                    break;
                case R.id.layout_table_manager_reset:
                    hideArrows();
                    List<HomeTab.TabItem> reset = channelSource.getDefaultTabs(1);
                    removeUnlocked();
                    // Reset keeps locked tabs and puts the defaults back at selectionStart - 1.
                    // The same list instance is shared by all three grid adapters.
                    tabItems.addAll(selectionStart - 1, reset);
                    topAdapter.notifyDataSetChanged();
                    bottomAdapter.items = reset;
                    bottomAdapter.notifyDataSetChanged();
                    leftAdapter.items = reset;
                    leftAdapter.notifyDataSetChanged();
                    rightAdapter.items = reset;
                    rightAdapter.notifyDataSetChanged();
                    // The count shown is every entry from selectionStart onward, the same measure
                    // the back key checks against three.
                    selectedNumText.setText(String.valueOf(tabItems.size() - selectionStart));
                    RequestManager.init();
                    EventInfo resetEvent = new EventInfo();
                    resetEvent.type = 1;
                    resetEvent.params = MapUtils.mapOf("type", "6_table_manager", "stype", "6_table_manager_btn_reset_click");
                    RequestManager.onEvent(resetEvent);
                    break;
                case R.id.layout_table_manager_change:
                    hideArrows();
                    // 首次换一批时先把频道数据拆成普通分类和 order 为 3 的分类
                    if (channelSource.regularTabs.size() <= 0 || channelSource.specialTabs.size() <= 0) {
                        if (channelSource.channelData != null && channelSource.channelData.size() > 0) {
                            for (ChannelList.DataBean bean : channelSource.channelData) {
                                if (bean != null && bean.getOrder() != 0) {
                                    if (bean.getOrder() == 3) {
                                        channelSource.specialTabs = bean.getChannelLists();
                                        Collections.sort(channelSource.specialTabs, new HomeTab.TabItem());
                                        continue;
                                    }
                                    channelSource.regularTabs.addAll(bean.getChannelLists());
                                }
                            }
                            // Both lists are sorted with a HomeTab.TabItem instance as the
                            // comparator, so rotation follows that order and not server order.
                            Collections.sort(channelSource.regularTabs, new HomeTab.TabItem());
                        }
                    }
                    List<HomeTab.TabItem> bank = null;
                    if (channelSource.specialTabs != null && channelSource.specialTabs.size() > 0
                            && channelSource.regularTabs != null && channelSource.regularTabs.size() > 0) {
                        bank = new ArrayList<>();
                        // 轮流取 5 个普通分类，到末尾后从头接上
                        int start = channelSource.regularIndex;
                        if (start + 5 < channelSource.regularTabs.size()) {
                            bank.addAll(channelSource.regularTabs.subList(start, start + 5));
                            channelSource.regularIndex += 5;
                        } else if (start + 5 == channelSource.regularTabs.size()) {
                            bank.addAll(channelSource.regularTabs.subList(start, start + 5));
                            channelSource.regularIndex = 0;
                        } else {
                            List<HomeTab.TabItem> tail = channelSource.regularTabs.subList(start, channelSource.regularTabs.size());
                            bank.addAll(tail);
                            bank.addAll(channelSource.regularTabs.subList(0, 5 - tail.size()));
                            channelSource.regularIndex = 5 - tail.size();
                        }
                        // 再轮流补一个 order 为 3 的分类
                        if (channelSource.specialIndex < channelSource.specialTabs.size()) {
                            bank.add(channelSource.specialTabs.get(channelSource.specialIndex));
                            channelSource.specialIndex++;
                        } else if (channelSource.specialIndex == channelSource.specialTabs.size()) {
                            channelSource.specialIndex = 0;
                            bank.add(channelSource.specialTabs.get(0));
                        }
                    }
                    if (bank != null && bank.size() > 0) {
                        removeUnlocked();
                        // The new batch replaces every unlocked tab at the same insert point. All
                        // three grids get this batch as their item list.
                        tabItems.addAll(selectionStart - 1, bank);
                        topAdapter.notifyDataSetChanged();
                        bottomAdapter.items = bank;
                        bottomAdapter.notifyDataSetChanged();
                        leftAdapter.items = bank;
                        leftAdapter.notifyDataSetChanged();
                        rightAdapter.items = bank;
                        rightAdapter.notifyDataSetChanged();
                        selectedNumText.setText(String.valueOf(tabItems.size() - selectionStart));
                    }
                    RequestManager.init();
                    EventInfo changeEvent = new EventInfo();
                    changeEvent.type = 1;
                    changeEvent.params = MapUtils.mapOf("type", "6_table_manager", "stype", "6_table_manager_btn_change_click");
                    RequestManager.onEvent(changeEvent);

                    break;
                default:
                    break;
            }
        }
    }

    public class SwipeHintCallback extends ItemTouchHelper.Callback {

        public RecyclerView.ViewHolder pendingHolder;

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
            if (type == 1) {
                // Type 1 shifts right by 9 px and type 2 shifts back. Any other type does nothing.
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
     * Only tabs with locked == 0 are removed. Locked tabs stay in tabItems in their current order.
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
