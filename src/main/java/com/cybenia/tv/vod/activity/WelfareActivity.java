/*
 * Drives a TV welfare page built from fragments and D-pad key handling. onCreate sets up the left
 * column and puts WelfareListFragment into the content area. showWelfareContent switches between
 * that list and a WelfareMyExchangeFragment created on first use, and showActivityDetail stacks a
 * detail fragment tagged "listDetail" or "historyDetail" on the back stack. onKeyDown moves focus
 * and tab selection between the column and the content and scrolls rows into line. onKeyUp handles
 * Back by refocusing the item that opened a detail before popping it. onResume and preference
 * changes refresh avatar, name, rank and score.
 */
package com.cybenia.tv.vod.activity;

import app.account.AppUtil;
import app.account.UserSession;
import app.account2.LoginSession;
import app.account3.ActivityNavigator;
import app.compress.MmkvUtils;
import app.fragment.WelfareActivityDetailFragment;
import app.fragment.WelfareListFragment;
import app.fragment.WelfareMyExchangeFragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.lib.widgets.BaseLinearLayout;
import com.cybenia.tv.vod.lib.widgets.Payload;
import com.cybenia.tv.vod.widget.GlideImageView;
import com.tencent.mmkv.MMKV;

import com.makeramen.roundedimageview.RoundedDrawable;

import java.util.ArrayList;

import androidx.core.view.ViewCompat;

/**
 * Hosts the welfare page: a left column (avatar, total score, get-score button, exchange records)
 * and a content area that holds the prize list, the exchange history or a detail page. It also
 * listens to the "login_user_information" preferences; the prize list and an exchange show it new
 * score and rank (showScoreAndRank) while the page is open.
 */
public class WelfareActivity extends BaseFragmentActivity implements WelfareActivityDetailFragment.DetailMarker, View.OnClickListener, Payload, SharedPreferences.OnSharedPreferenceChangeListener {
    public GlideImageView userAvatarView;
    public ImageView userAvatarFocusIv;
    public TextView userNameTv;
    public TextView userRankTv;
    public TextView totalScoreTv;
    public TextView getScoreTv;
    public TextView recordsTv;
    public ImageView tipScoreIv;
    /**
     * True until the first onResume ends; only later resumes reload the prize list with
     * loadWelfareData(true).
     */
    public boolean isFirstLoad = true;
    public WelfareListFragment welfareFragment;
    /**
     * Created by the first showWelfareContent(false) and reused after that; it stays null until
     * then, which the key handler and onSharedPreferenceChanged check.
     */
    public WelfareMyExchangeFragment historyFragment;
    /**
     * Replaced by each showActivityDetail call; its tag, "listDetail" or "historyDetail", tells
     * onKeyDown and onKeyUp which list to send focus back to.
     */
    public WelfareActivityDetailFragment detailFragment;
    public UserSession userManager;
    /**
     * Time of the last accepted key-down in milliseconds; 0 means no key has been accepted yet.
     */
    public long lastKeyTime;
    /**
     * Kept so onDestroy can unregister the same listener that onCreate registered.
     */
    public SharedPreferences loginPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare);
        getWindow().setBackgroundDrawable(null);

        RelativeLayout leftRL = findViewById(R.id.layout_left);
        userAvatarView = (GlideImageView) findViewById(R.id.user_avatar_fiv);
        userAvatarFocusIv = (ImageView) findViewById(R.id.user_avatar_focus_iv);
        userNameTv = (TextView) findViewById(R.id.use_name_tv);
        userRankTv = (TextView) findViewById(R.id.user_rank_tv);
        totalScoreTv = (TextView) findViewById(R.id.total_score_tv);
        recordsTv = (TextView) findViewById(R.id.records_tv);
        tipScoreIv = (ImageView) findViewById(R.id.tip_score);
        getScoreTv = (TextView) findViewById(R.id.get_score_tv);

        totalScoreTv.setSelected(true);// 总分数被选中

        // 使用 StateListDrawable 设置获取积分按钮在不同状态下的背景
        RoundedDrawable focusDrawable = new RoundedDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.welfare_btn_focus_bg));
        focusDrawable.setBorderColor(ColorStateList.valueOf(ResourcesCompat.getColor(getResources(), R.color.common_yellow, null)));
        focusDrawable.setBorderWidth(getResources().getDimension(R.dimen.x3));
        focusDrawable.setCornerRadius(getResources().getDimension(R.dimen.x40));
        focusDrawable.setScaleType(ImageView.ScaleType.FIT_XY);

        // Order matters in a StateListDrawable: the first matching state wins, and the empty state
        // set matches every state, so the focused state must be added before it.
        StateListDrawable selector_btn_watch = new StateListDrawable();
        selector_btn_watch.addState(new int[]{android.R.attr.state_focused} /*获得焦点*/, focusDrawable); /*设置图片*/

        selector_btn_watch.addState(new int[]{} /*没有获得焦点*/, ResourcesCompat.getDrawable(getResources(), R.drawable.welfare_get_score_bg, null));

        ViewCompat.setBackground(getScoreTv, selector_btn_watch);

        userManager = UserSession.getInstance();
        // Focus starts on the total score tab, which is also the selected tab, matching the prize
        // list added below.
        totalScoreTv.requestFocus();
        userAvatarView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                userAvatarFocusIv.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            }
        });
        userAvatarView.setOnClickListener(this);
        getScoreTv.setOnClickListener(this);
        // The score and records tabs get click listeners only on touch-capable devices; otherwise
        // they are switched only through onKeyDown.
        if (Util.isSupportTouchVersion(this)) {
            totalScoreTv.setOnClickListener(this);
            recordsTv.setOnClickListener(this);
        }

        welfareFragment = new WelfareListFragment();
        welfareFragment.listener = this;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // replace leaves the list as the content area's only fragment, and it is not put on the
        // back stack, so Back never pops it.
        beginTransaction.replace(R.id.layout_content, welfareFragment, null);
        beginTransaction.commit();

        // 监听登录信息变化
        loginPrefs = getSharedPreferences("login_user_information", MODE_PRIVATE);
        // Changes to this preferences file arrive in onSharedPreferenceChanged until onDestroy
        // unregisters the listener.
        loginPrefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // Only a LinearLayout inflated directly under the window's content view becomes a
        // BaseLinearLayout bound to this activity; every other view is created by the default
        // path.
        if (parent != null && parent.getId() == android.R.id.content && name.equals("LinearLayout")) {
            BaseLinearLayout mainLayout = new BaseLinearLayout(context, attrs);
            mainLayout.setActivity(this);
            return mainLayout;
        } else {
            return super.onCreateView(parent, name, context, attrs);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener stays registered until here, so preference changes still reach the labels
        // while the page is stopped in the background.
        loginPrefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        View focusedView = getCurrentFocus();
        // 0 stands for no focused view, so none of the id comparisons below match it.
        int focusId = 0;
        if (focusedView != null)
            focusId = focusedView.getId();

        // 如果两次落键时间过短，不作处理
        if (lastKeyTime != 0 && System.currentTimeMillis() - lastKeyTime < 300)
            return true;
        // Only accepted keys update the timestamp: presses 200 ms and 350 ms after an accepted one
        // give the first as consumed with nothing done and the second as accepted, since 350 is
        // not under 300.
        lastKeyTime = System.currentTimeMillis();

        // 每次按键先把兑换历史列表的 descendantFocusability 恢复为 FOCUS_AFTER_DESCENDANTS
        if (historyFragment != null && historyFragment.isVisible() && historyFragment.recyclerView != null) {
            // This lifts a block set during an earlier key press, so any block set below lasts
            // only until the next key.
            historyFragment.recyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            boolean isUp = keyCode == KeyEvent.KEYCODE_DPAD_UP;

            // 焦点停在兑换记录时按向上键切换到奖品列表
            boolean isBackToList_KEYCODE_DPAD_UP =
                    keyCode == KeyEvent.KEYCODE_DPAD_UP && focusId == R.id.records_tv;

            // 在总分数按向下键或在获取积分按向上键时切换到兑换记录
            boolean isBackToList_KEYCODE_DPAD_DOWN =
                    keyCode == KeyEvent.KEYCODE_DPAD_DOWN && focusId == R.id.total_score_tv ||
                            keyCode == KeyEvent.KEYCODE_DPAD_UP && focusId == R.id.get_score_tv;

            // The tab-switch cases are tested first, so DPAD_UP on the get-score tab goes to
            // records and skips the later branches.
            if (isBackToList_KEYCODE_DPAD_DOWN) {
                selectTab(recordsTv);
                showWelfareContent(false);
            } else if (isBackToList_KEYCODE_DPAD_UP) {
                selectTab(totalScoreTv);
                showWelfareContent(true);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (focusId == R.id.user_avatar_fiv) { // 从用户头像向下通向奖品
                    // 奖品列表当前被隐藏时才执行
                    if (welfareFragment.isHidden())
                        showWelfareContent(true);
                } else if (focusId == R.id.records_tv) { // 从兑换记录按向下键，选中获取积分
                    // Leaving records downward stops the score tip's animation and hides it before
                    // selecting the get-score tab.
                    tipScoreIv.clearAnimation();
                    tipScoreIv.setVisibility(View.GONE);
                    selectTab(getScoreTv);
                }
            }

            // 兑换记录列表：到达第一个或最后一个时设为 FOCUS_BLOCK_DESCENDANTS，否则把目标项滚动到可见
            if ((focusedView != null && historyFragment != null && historyFragment.isVisible()) && historyFragment.getView().hasFocus()) {
                if (historyFragment.adapter.getItemCount() > 0) {
                    historyFragment.recyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                    RecyclerView.ViewHolder holder = historyFragment.recyclerView.findContainingViewHolder(focusedView);
                    if (holder != null) {
                        // 是否到第一个或者最后一个
                        boolean isBoundProcess = isUp ? holder.getAdapterPosition() == 0
                                : holder.getAdapterPosition() == historyFragment.adapter.getItemCount() - 1;
                        // Example: with 5 records, focus on position 4 and DPAD_DOWN make
                        // isBoundProcess true, so the list's items are blocked from focus for this
                        // key; position 0 with DPAD_UP does the same.
                        if (isBoundProcess) {
                            historyFragment.recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                        } else {
                            int targetPos = holder.getAdapterPosition();
                            targetPos = isUp ? (targetPos - 1) : (targetPos + 1);
                            int i = focusedView.getId();
                            // When the next row is not laid out yet, the list's items are blocked
                            // from focus, the list scrolls to that row, and a FocusRunnable with
                            // the focused view's id and target position is posted to run after
                            // that scroll.
                            if (historyFragment.recyclerView.findViewHolderForAdapterPosition(targetPos) == null) {
                                historyFragment.recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                                historyFragment.recyclerView.scrollToPosition(targetPos);
                                historyFragment.recyclerView.post(new WelfareMyExchangeFragment.FocusRunnable(historyFragment, i, targetPos));
                            } else if (isUp) { // 向上： item top到顶部
                                View v = historyFragment.layoutManager.findViewByPosition(targetPos);
                                Rect scrollBounds = new Rect();
                                // getLocalVisibleRect gives top 0 only when the row's top edge is
                                // in view; a row clipped at the top gets a positive top and is
                                // scrolled flush to the top with offset 0.
                                v.getLocalVisibleRect(scrollBounds);
                                int a = scrollBounds.top;
                                // 顶部未对齐时滚动到顶部
                                if (a != 0) {
                                    ((LinearLayoutManager) historyFragment.recyclerView.getLayoutManager()).
                                            scrollToPositionWithOffset(targetPos, 0);
                                }
                            }
                        }
                    }
                }
            }

            // 奖品列表：按向上键时把目标行滚动到顶部
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && focusedView != null) {
                if (welfareFragment != null && welfareFragment.isVisible() && welfareFragment.getView().hasFocus()) {
                    if (welfareFragment.recyclerView.getAdapter().getItemCount() > 0) {
                        RecyclerView.ViewHolder holder = welfareFragment.recyclerView.findContainingViewHolder(focusedView);
                        if (holder != null) {
                            // When the header pager has children, DPAD_UP from adapter positions 1
                            // to 3 scrolls the whole list back to position 0 so the header is
                            // shown.
                            if (welfareFragment.headerPager.getChildCount() > 0 && holder.getAdapterPosition() >= 1 && holder.getAdapterPosition() <= 3) {
                                welfareFragment.layoutManager.scrollToPositionWithOffset(0, 0);
                            } else {
                                if (holder.getAdapterPosition() > 3) {
                                    // Example: DPAD_UP from position 7 aligns position 4, three
                                    // positions earlier, to the top, and only when that row's
                                    // visible top is not already 0.
                                    int a = holder.getAdapterPosition() - 3;
                                    // findViewByPosition can return null if that row is not laid
                                    // out; no alignment is done in that case.
                                    View v = welfareFragment.layoutManager.findViewByPosition(a);
                                    Rect scrollBounds = new Rect();
                                    if (v != null)
                                        v.getLocalVisibleRect(scrollBounds);
                                    int x = scrollBounds.top;
                                    if (x != 0) {
                                        welfareFragment.layoutManager.scrollToPositionWithOffset((holder.getAdapterPosition() - 3), 0);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {

            if (focusedView != null) {
                if (welfareFragment.isVisible()) { // 首页
                    if (focusedView.getId() == R.id.item_welfare) {
                        // 第一项按左键 回到左边列表
                        View itemView = getCurrentFocus();
                        RecyclerView.ViewHolder holder = welfareFragment.recyclerView.findContainingViewHolder(itemView);
                        boolean isFirstRow = false;
                        if (holder != null) {
                            int position = holder.getAdapterPosition();
                            // Only adapter position 1 (the first item after the header) counts as
                            // the leftmost item. The focused view is remembered in
                            // welfareFragment.clickedView so Back from its detail page can refocus it.
                            isFirstRow = (position - 1) % welfareFragment.layoutManager.getSpanCount() == 0 && position == 1;
                            if (isFirstRow)
                                welfareFragment.clickedView = itemView;
                        }
                        if (isFirstRow) {
                            totalScoreTv.requestFocus();
                            return true;
                        }
                    }

                } else if (focusedView.getId() == R.id.tv_exchange) { // 奖品详情页
                    // The detail's tag chooses which tab gets focus: "listDetail" goes to total
                    // score and any other tag to records; the key is consumed either way.
                    if (detailFragment.getTag().equals("listDetail"))
                        totalScoreTv.requestFocus(); // 首页左键 回到左边列表
                    else {
                        recordsTv.requestFocus(); // 兑换记录左键 回到左边列表
                    }
                    return true;
                } else if (historyFragment != null && historyFragment.isVisible()) {
                    // This case does not return, so super.onKeyDown still runs after focus moves
                    // to records.
                    if (focusedView.getId() == R.id.iv_product) { // 兑换记录左键 回到左边列表
                        recordsTv.requestFocus();
                    }
                }
            }
        }
        // Keys and cases that did not return above go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Empty so the default Back handling adds nothing to what onKeyUp does on key release.
     */
    @Override
    public void onBackPressed() {
        // 返回键在 onKeyUp 中处理
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back and Escape both close the top back-stack entry when there is one and otherwise
        // finish the activity; the key is consumed in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            // Before the pop, focus is requested on the item that opened the detail: the
            // remembered prize view for "listDetail", and the history fragment's focusedView for
            // any other tag.
            if (detailFragment != null && detailFragment.isVisible()) {
                if (detailFragment.getTag().equals("listDetail")) {//从奖品详情返回，返回之前焦点的奖品
                    if (welfareFragment.clickedView != null)
                        welfareFragment.clickedView.requestFocus();
                } else { // 当前处于兑换物品详情页面
                    View view = historyFragment.focusedView;
                    if (view != null) {
                        view.requestFocus();
                    }
                }
            }

            // In this class only showActivityDetail adds to the back stack, so a nonzero count
            // means a detail page is on top.
            if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
                getSupportFragmentManager().popBackStack();
            } else {
                finish();
            }

            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A logged-out user sees the default avatar and placeholder text and nothing is loaded.
        if (!userManager.isLogin()) {
            // 未登录
            userAvatarView.setCircleImageRes(R.drawable.welfare_default_avatar);
            userNameTv.setText("请登录");
            userRankTv.setText("NO.---");
            totalScoreTv.setText("---");
        } else {
            userAvatarView.loadImage(userManager.getAvatar(), getResources().getDrawable(R.drawable.welfare_default_avatar),
                    getResources().getDrawable(R.drawable.welfare_default_avatar));
            userNameTv.setText(userManager.getNickName());
            // The first resume skips this reload; later resumes, such as a return from the login
            // or user page, reload the list.
            if (!isFirstLoad)
                welfareFragment.loadWelfareData(true);
            LoginSession.getInstance();
            MMKV mmkv = MmkvUtils.getMmkv("login_user_information");
            // Rank comes from the MMKV store and falls back to 0 when the store or the key is
            // missing, showing "NO.0".
            userRankTv.setText("NO." + (mmkv != null ? mmkv.getLong("userLikeRank", 0L) : 0L));
            totalScoreTv.setText(userManager.getTotalScore() + "分");
        }
        isFirstLoad = false;

        // When records is the selected tab, the history list is showing and findFocusTarget()
        // returns null, focus goes back to the records tab.
        if (recordsTv.isSelected() && historyFragment != null && historyFragment.isVisible() && historyFragment.findFocusTarget() == null) {
            recordsTv.requestFocus();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The avatar opens the user page when logged in and the login page otherwise; a custom
        // event is reported in both cases.
        if (id == R.id.user_avatar_fiv) {
            if (userManager.isLogin()) {
                ActivityNavigator.openUserRelatedSafe(1, this);
            } else {
                ActivityNavigator.openLogin(this);
            }
            RequestManager.reportCustomEvent("6_welfare", "6_welfare_btn_avatar", null, null, null, null);
        } else if (v.getId() == R.id.get_score_tv) {
            ActivityNavigator.openUserRelatedSafe(6, this);
            RequestManager.reportCustomEvent("6_welfare", "6_welfare_btn_get_score", null, null, null, null);
        } else {
            selectTab(v);
            boolean isOnlyShowWelfareHistory = v.getId() == R.id.total_score_tv;
            showWelfareContent(isOnlyShowWelfareHistory);
        }
    }

    /**
     * Pops an open detail first, then in one transaction shows one list and hides the other: true
     * shows the prize list, false shows the history and adds it on first use. Nothing is put on
     * the back stack, so Back does not undo a tab switch.
     */
    public void showWelfareContent(boolean isOnlyShowWelfareHistory) {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        }

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction beginTransaction2 = manager.beginTransaction();
        if (isOnlyShowWelfareHistory) {
            if (historyFragment != null)
                beginTransaction2.hide(historyFragment);

            beginTransaction2.show(welfareFragment);
        } else {
            beginTransaction2.hide(welfareFragment);
            if (historyFragment == null) {
                historyFragment = new WelfareMyExchangeFragment();
                historyFragment.itemListener = this;
                beginTransaction2.add(R.id.layout_content, historyFragment, null);
            } else {
                beginTransaction2.show(historyFragment);
            }
        }
        beginTransaction2.commit();
    }

    /**
     * Each call makes a new detail fragment and adds it over the hidden list; because the
     * transaction is on the back stack, popping it in onKeyUp removes the detail and shows that
     * list again.
     */
    public void showActivityDetail(int activityId, boolean isFromExchange) {
        detailFragment = new WelfareActivityDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("activityId", activityId);
        detailFragment.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        if (isFromExchange) // 兑换记录
            beginTransaction.hide(historyFragment);
        else
            beginTransaction.hide(welfareFragment);
        // Only the enter and exit animations are set; both pop animations are 0, so closing the
        // detail is not animated.
        beginTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);
        beginTransaction.add(R.id.layout_content, detailFragment, isFromExchange ? "historyDetail" : "listDetail");
        beginTransaction.addToBackStack(null);
        beginTransaction.commit();
    }

    /**
     * Clears the selected state on all three tabs before selecting the given view, so at most one
     * of them is marked.
     */
    public void selectTab(View view) {
        totalScoreTv.setSelected(false);
        getScoreTv.setSelected(false);
        recordsTv.setSelected(false);
        view.setSelected(true);
    }

    /** Score and rank are kept in the MMKV store, which tells no listener: whoever stores them calls this. */
    public void showScoreAndRank() {
        // Calls the listener directly with both keys, which updates the two labels only while
        // logged in.
        onSharedPreferenceChanged(loginPrefs, "userTotalScore");
        onSharedPreferenceChanged(loginPrefs, "userLikeRank");
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // While logged in only the two score keys update labels and other keys are ignored; while
        // logged out any change empties the history list. The passed preferences are not read:
        // score comes from userManager and rank from the MMKV store.
        if (userManager.isLogin()) {
            if (key.equals("userTotalScore"))
                totalScoreTv.setText(userManager.getTotalScore() + "分");
            else if (key.equals("userLikeRank")) {
                LoginSession.getInstance();
                MMKV mmkv = MmkvUtils.getMmkv("login_user_information");
                userRankTv.setText("NO." + (mmkv != null ? mmkv.getLong("userLikeRank", 0L) : 0L));
            }
        } else {
            // 清空历史列表
            if (historyFragment != null)
                historyFragment.showEmptyState();
        }
    }

}
