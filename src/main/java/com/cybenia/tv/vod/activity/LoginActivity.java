/*
 * Runs the login screen: a vertical list of login tabs on the left and, in a fragment container,
 * one fragment for the selected tab's type, switched by hide and show. onCreate copies intent
 * extras into the shared args bundle. It then applies any cached LoginConfig through updateTabs
 * and starts a network refresh that calls updateTabs again. The selected index into the adapter's
 * items gives the current tab type, and that type drives fragment switching, D-pad handling and
 * the qrcodeActive flag. qrcodeActive tracks whether the scan tab is current, so that leaving it
 * or exiting calls LoginApi.getQrcodeQuit. When no Pgid is stored, one is fetched before
 * restoreTab runs.
 */
package com.cybenia.tv.vod.activity;

import app.account.AccountManager;
import app.account.Logger;
import app.close.VisibilityFragment;
import app.compress.StringUtils;
import app.debug.VodLogger;
import app.fragment.AppQrLoginFragment;
import app.fragment.LoginQrFragment;
import app.fragment.LoginTabView;
import app.fragment.PhoneLoginFragment;
import app.login.config.LoginConfigCache;
import app.login.config.RefreshLoginConfigCoroutine;
import androidx.fragment.app.FragmentTransaction;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.styles.AppLog;
import app.ui.LoginTabItemBinder;
import app.ui.LoginTabOrderComparator;
import app.ui.QrcodeQuitListener;
import app.ui2.AgreementPopup;
import ui.grid.LoginTabAdapter;
import com.sh.ott.video.vv.ErrorLogger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.login.LoginApi;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.model.DividerItemDecoration;
import com.cybenia.tv.vod.model.login.LoginConfig;
import com.cybenia.tv.vod.model.login.LoginTabConfig;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;

import io.reactivex.observers.DisposableObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class LoginActivity extends BaseFragmentActivity {

    /**
     * Filled in onCreate before updateTabs creates the fragments, and each of the three fragments
     * is given this same Bundle object through setArguments.
     */
    public final Bundle args = new Bundle();
    public RecyclerView list;
    public TextView title;
    /**
     * Tab row that requestTabFocus last focused; a left key press in the phone keypad's left
     * column sends focus back to it.
     */
    public View focusedItemView;
    /**
     * Set only when the Pgid must be fetched in onCreate; disposed in onDestroy so its callbacks
     * no longer run after the activity is gone.
     */
    public DisposableObserver passportGidObserver;

    public LoginTabAdapter tabAdapter;
    /**
     * Stays -1 until updateTabs sets it to 0 or to a found index; requestTabFocus does nothing
     * while it is negative, and the tab getters return null for it.
     */
    public int selectedTabIndex = -1;

    public FragmentManager fragmentManager;
    /**
     * True while the scan tab is current; moving to another tab, or leaving with back/escape,
     * calls getQrcodeQuit while it is true.
     */
    public boolean qrcodeActive = false;

    /**
     * 普通二维码Fragment
     */
    public LoginQrFragment scanFragment;
    /**
     * App二维码登录Fragment
     */
    public AppQrLoginFragment appQrFragment;
    /**
     * 手机验证码登录Fragment
     */
    public PhoneLoginFragment phoneCodeFragment;
    /**
     * 同步播放历史提示view
     */
    public LinearLayout syncPlayHistoryContainer;

    /**
     * finish sends pageParams with its report only when channelId differs from this value.
     */
    public static final int DEFAULT_CODE = 0;
    /**
     * Messages with HANDLER_EVENT_COUNT_DOWN re-run refreshTabState; onPause removes any that are
     * pending.
     */
    public final LoginHandler handler = new LoginHandler(this);
    private static final int HANDLER_EVENT_COUNT_DOWN = 1;

    /**
     * Intent extra keys read in onCreate; KEY_SOURCE, KEY_AID and KEY_VID are also reused as keys
     * in args.
     */
    public static final String KEY_SOURCE = "source";
    public static final String KEY_CHANNEL_ID = "channel_id";
    public static final String KEY_AID = "aid";
    public static final String KEY_VID = "vid";
    public static final String KEY_TITLE = "album_title";
    public static final String KEY_PAGE_SOURCE = "page_source";
    public static final String KEY_IS_NORMAL_LOGIN = "is_normal_login";

    /**
     * 列表容器
     **/
    public RelativeLayout listContainer;
    public CustomLinearLayoutManager layoutManager;

    /**
     * Read from the intent, default 0, and stored in pageParams under "pageId".
     */
    public int channelId;
    public String pageSource;

    public AgreementPopup agreementPopup;

    /**
     * Built only when the intent carries extras; otherwise it stays null.
     */
    public HashMap<String, String> pageParams;

    /**
     * Each key down first gives the tab list back its descendant focus, because a center/enter
     * press on the phone tab blocks that focus until the next key down. Left, right and down reach
     * the default handling when nothing holds focus.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            list.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                View currentFocus = getCurrentFocus();
                if (currentFocus == null) {
                    return super.dispatchKeyEvent(event);
                }
                // Left is consumed while root_view has focus, so focus does not leave it.
                if (currentFocus.getId() == R.id.root_view) {
                    return true;
                }
                // These views form the left edge of the phone login keypad; left from any of them
                // jumps to the remembered tab row instead of to the nearest view.
                if (currentFocus.getId() == R.id.login_input_1
                        || currentFocus.getId() == R.id.login_input_4
                        || currentFocus.getId() == R.id.login_input_7
                        || currentFocus.getId() == R.id.login_input_clear
                        || currentFocus.getId() == R.id.get_msg_captcha) {
                    if (tabAdapter != null) {
                        if (focusedItemView != null) {
                            focusedItemView.requestFocus();
                            return true;
                        }
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // 二维码登录页时过滤右键
                String tabType = getCurrentTabType();
                // Both QR tabs have nothing to the right to focus, so the key is swallowed.
                if ("sohu_app_qr".equals(tabType) || "sohu_scan".equals(tabType)) {
                    return true;
                }
                View currentFocus = getCurrentFocus();
                if (currentFocus == null) {
                    return super.dispatchKeyEvent(event);
                }
                // From root_view with the phone fragment showing, right marks the selected tab row
                // with its arrow and puts focus on the first keypad key.
                if (currentFocus.getId() == R.id.root_view) {
                    if (phoneCodeFragment != null && phoneCodeFragment.isVisible()) { // 手机验证码登录
                        RecyclerView.ViewHolder holder = list.findViewHolderForLayoutPosition(selectedTabIndex);
                        if (holder != null) {
                            View arrow = holder.itemView.findViewById(R.id.arrow); //显示箭头
                            arrow.setVisibility(View.VISIBLE);
                        }
                        if (phoneCodeFragment.rootView.findViewById(R.id.login_input_1) != null) {
                            phoneCodeFragment.rootView.findViewById(R.id.login_input_1).requestFocus(); //焦点移动至九宫格第一个键
                        }
                        return true;
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                View currentFocus = getCurrentFocus();
                if (currentFocus == null) {
                    return super.dispatchKeyEvent(event);
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                View currentFocus = getCurrentFocus();
                if (currentFocus == null) {
                    return super.dispatchKeyEvent(event);
                }
                // On the phone_code tab, down from root_view takes the default handling at once
                // and skips the rest of this method.
                LoginTabConfig tabConfig = getSelectedTabConfig(selectedTabIndex);
                if ("phone_code".equals((tabConfig == null) ? "" : tabConfig.getType())) {
                    if (currentFocus.getId() == R.id.root_view) {
                        return super.dispatchKeyEvent(event);
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER ||
                    event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                // Blocking descendants here keeps the tab list from taking focus while the phone
                // fragment handles the press; the first branch of the next key down undoes it.
                if (phoneCodeFragment != null && phoneCodeFragment.isAdded() && !phoneCodeFragment.isHidden()) {
                    list.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                }
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            // Shown on menu key release, anchored to a fresh View that is in no layout.
            VodLogger.info("Show user agreement!");
            agreementPopup.show(new View(this));
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * For screens opened with page source "launcher_source", event 10132 is reported before
     * finishing, with the pageId params only when channelId is non-zero. The scale transition is
     * then set for the close.
     */
    @Override
    public final void finish() {

        Log.d("LoginActivity", "finish: ");
        if(!StringUtils.isEmpty(this.pageSource) && this.pageSource.equals("launcher_source") ){
            if(this.channelId == DEFAULT_CODE){
                RequestManager.getInstance().reportEvent(new EventInfo(10132, "imp"), null, null, null);
            }else {
                RequestManager.getInstance().reportEvent(new EventInfo(10132, "imp"), this.pageParams, null, null);
            }
        }
        super.finish();
        overridePendingTransition(R.anim.dialog_scale_in, R.anim.dialog_scale_out);
    }

    /**
     * Filters out null and invisible tabs and sorts the rest with LoginTabOrderComparator.
     * keepIndex false selects the first tab, while true keeps the tab that has the same type as
     * before. Layout spacing depends on tab count: 2 tabs use y194/y70/y422 for list padding,
     * title margin and list margin, and 3 or more use the tighter y110/y46/y330.
     */
    public final void updateTabs(LoginConfig config, boolean keepIndex) {
        List<LoginTabConfig> tabConfigs = config.getTabs();
        List<LoginTabConfig> items = new ArrayList<>();
        if (tabConfigs != null) {
            for (LoginTabConfig tabConfig : tabConfigs) {
                if (tabConfig != null && tabConfig.getVisible()) {
                    items.add(tabConfig);
                }
            }
            Collections.sort(items, new LoginTabOrderComparator());
        }
        // With no visible tabs, for example a refreshed config that hides every tab, the tabs and
        // fragments already on screen stay as they are.
        if (items.isEmpty())
            return;
        int tabCount = items.size();

        //动态调整提示框大小
        if (listContainer != null && list != null && title != null) {
            boolean needOffset = tabCount >= 3;
            int listMarginTop = getResources().getDimensionPixelSize(needOffset? R.dimen.y110: R.dimen.y194);
            int titleMarginBottom = getResources().getDimensionPixelSize(needOffset? R.dimen.y46: R.dimen.y70);
            int recyclerViewMarginTop = getResources().getDimensionPixelSize(needOffset? R.dimen.y330: R.dimen.y422);
            listContainer.setPadding(listContainer.getPaddingLeft(),
                    listMarginTop,
                    listContainer.getPaddingRight(),
                    listContainer.getPaddingBottom());
            ViewGroup.LayoutParams layoutParams = title.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = titleMarginBottom;
                title.setLayoutParams(layoutParams);
            }
            layoutParams = list.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = recyclerViewMarginTop;
                list.setLayoutParams(layoutParams);
            }
            listContainer.requestLayout();
        }

        // The fragments are created once and reused on every later call, so a refreshed config
        // never replaces a fragment that is already added.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        if (appQrFragment == null) {
            appQrFragment = new AppQrLoginFragment();
            appQrFragment.setArguments(args);
        }
        if (scanFragment == null) {
            scanFragment = new LoginQrFragment();
            scanFragment.setArguments(args);
        }
        if (phoneCodeFragment == null) {
            phoneCodeFragment = new PhoneLoginFragment();
            // The read value is not used; the fragment gets the whole args bundle on the next
            // line.
            args.getInt(KEY_SOURCE, 0);
            phoneCodeFragment.setArguments(args);
        }
        // onCreate already creates the adapter, so this normally does nothing; the items are set
        // below in both branches.
        if (tabAdapter == null) {
            tabAdapter = new LoginTabAdapter(this, items);
        }
        // The selection resets to index 0. qrcodeActive is checked against the new first tab
        // before being reassigned, so a scan session left behind by the reset is closed first.
        if (!keepIndex) {
            tabAdapter.setItems(items);
            if (list.getAdapter() == null) {
                list.setAdapter(tabAdapter);
            }
            // reset selectedIndex to zero
            selectedTabIndex = 0;
            if (qrcodeActive && !"sohu_scan".equals(getCurrentTabType())) {
                LoginApi.getQrcodeQuit(new QrcodeQuitListener(this));
            }
            qrcodeActive = "sohu_scan".equals(getCurrentTabType());
            showFragmentForCurrentTab();
            requestTabFocus();
            return;
        }
        // keep selection
        String currentTabKey = getCurrentTabType();
        tabAdapter.setItems(items);
        tabAdapter.notifyDataSetChanged();
        // find the index of the previously selected tab
        int selectIndex = findTabIndex(currentTabKey);
        selectedTabIndex = selectIndex < 0 ? 0 : selectIndex;
        String currentTabType = getCurrentTabType();
        Fragment tabFragment = getFragmentByType(currentTabType);
        // If the kept tab's fragment is not on screen, refreshTabState switches to it and handles
        // the QR session. Otherwise only the flag and the tips are refreshed, with no new
        // transaction.
        boolean fragmentVisible = tabFragment != null && tabFragment.isAdded() && tabFragment.isVisible();
        if (!fragmentVisible) {
            refreshTabState();
        } else {
            qrcodeActive = "sohu_scan".equals(currentTabType);
            VisibilityFragment tabView = getFragmentByType(currentTabType);
            LoginTabConfig tabConfig = getSelectedTabConfig(selectedTabIndex);
            if (tabView instanceof LoginTabView && tabConfig != null) {
                ((LoginTabView) tabView).showTips(tabConfig);
            }
        }
        requestTabFocus();
    }


    /**
     * Skips work while finishing or when no tab is selected. It keeps qrcodeActive matched to
     * whether the scan tab is current, quitting the QR session when moving away, and then shows
     * that tab's fragment.
     */
    public final void refreshTabState() {
        if (isFinishing())
            return;
        String type = getCurrentTabType();
        if (TextUtils.isEmpty(type))
            return;
        if (!"sohu_scan".equals(type) && qrcodeActive) {
            LoginApi.getQrcodeQuit(new QrcodeQuitListener(this));
            this.qrcodeActive = false;
        }else if ("sohu_scan".equals(type) && !qrcodeActive) {
            this.qrcodeActive = true;
        }
        showFragmentForCurrentTab();
    }

    /**
     * Linear search over the adapter's items that skips null entries; when types repeat, the first
     * match wins. Returns -1 for a missing adapter or list, an empty type, or no match.
     */
    final int findTabIndex(@NonNull String type) {
        if (tabAdapter == null || TextUtils.isEmpty(type)) {
            return -1;
        }
        List<LoginTabConfig> items = tabAdapter.getItems();
        if (items == null)
            return -1;
        for (int i = 0; i < items.size(); i++) {
            LoginTabConfig tab = items.get(i);
            if (tab == null)
                continue;
            if (TextUtils.equals(type, tab.getType())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The login result is set on AccountManager before finish, so the finish report and transition
     * run after the state is stored.
     */
    public final void exitLogin(boolean isLoginSuccess) {
        // 登录结果通知
        AccountManager.Companion.getInstance().setLoginState(isLoginSuccess);
        finish();
    }

    /**
     * The focus request is posted because the row for selectedTabIndex may not have a view holder
     * until the next layout pass. If the holder is still missing then, focus stays where it is and
     * focusedItemView keeps its previous value.
     */
    public final void requestTabFocus() {
        if (list == null || tabAdapter == null || tabAdapter.getItemCount() <= 0 || selectedTabIndex < 0) {
            return;
        }
        if (list.getAdapter() == null) {
            list.setAdapter(tabAdapter);
        }
        list.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.ViewHolder holder = list.findViewHolderForLayoutPosition(selectedTabIndex);
                if (holder != null) {
                    focusedItemView = holder.itemView;
                    focusedItemView.requestFocus();
                }
            }
        });
    }

    /**
     * Returns null for an out-of-range index, including the initial -1.
     */
    public final LoginTabConfig getSelectedTabConfig() {
        if (tabAdapter == null)
            return null;
        List<LoginTabConfig> tabs = tabAdapter.getItems();
        if (tabs == null)
            return null;
        if (selectedTabIndex >= 0 && selectedTabIndex < tabs.size()) {
            return tabs.get(selectedTabIndex);
        }
        return null;
    }

    /**
     * Same lookup as getSelectedTabConfig(), but for an index passed in by the caller.
     */
    private LoginTabConfig getSelectedTabConfig(int index) {
        if (tabAdapter == null)
            return null;
        List<LoginTabConfig> tabs = tabAdapter.getItems();
        if (tabs == null)
            return null;
        if (index >= 0 && index < tabs.size()) {
            return tabs.get(index);
        }
        return null;
    }

    @NonNull
    public final String getCurrentTabType() {
        LoginTabConfig tabConfig = getSelectedTabConfig();
        return tabConfig == null ? "" : tabConfig.getType();
    }

    /**
     * Only the three known types map to a fragment; any other type gives null, so nothing is
     * switched or shown for it.
     */
    public final VisibilityFragment getFragmentByType(@NonNull String type) {
        if ("sohu_app_qr".equals(type)) {
            return appQrFragment;
        } else if ("sohu_scan".equals(type)) {
            return scanFragment;
        } else if ("phone_code".equals(type)) {
            return phoneCodeFragment;
        }
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        AppLog.logInfo("LoginActivity","onCreate");
        VodLogger.info("onCreate");

        //处理LoginActivity的大小
        Window window = this.getWindow();
        // A one-density-pixel padding around the decor view; the window is then stretched to full
        // size from the top-left corner.
        int padding = (int) (1 * getResources().getDisplayMetrics().density);
        window.getDecorView().setPadding(padding,padding,padding,padding);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        window.setAttributes(params);

        list = findViewById(R.id.list);
        title = findViewById(R.id.title);
        final LoadingView loadingView = findViewById(R.id.loading);
        loadingView.hide();
        syncPlayHistoryContainer = findViewById(R.id.sync_play_history_container);
        Intent intent = getIntent();
        // Default for a launch without extras; the extras branch overwrites it with
        // KEY_IS_NORMAL_LOGIN, which also defaults to true.
        args.putBoolean("normalLogin", true);
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                int source = extras.getInt(KEY_SOURCE, 0);
                int aid = extras.getInt(KEY_AID, 0);
                int vid = extras.getInt(KEY_VID, 0);
                this.channelId = extras.getInt(KEY_CHANNEL_ID, 0);
                String videoName = extras.getString(KEY_TITLE, "");
                this.pageSource = extras.getString(KEY_PAGE_SOURCE, "");
                boolean isNormalLogin = extras.getBoolean(KEY_IS_NORMAL_LOGIN, true); // 默认为true
                this.pageParams = new HashMap<>();
                pageParams.put("pageId", String.valueOf(channelId));
                args.putInt(KEY_SOURCE, source);
                args.putBoolean("normalLogin", isNormalLogin);
                args.putString("videoName", videoName);
                args.putInt(KEY_AID, aid);
                args.putInt(KEY_VID, vid);
                // Both flags are derived from pageSource alone, so at most one of them is true.
                boolean fromVideoDetail = TextUtils.equals(pageSource, "videoDetailPage");
                args.putBoolean("fromVideoDetail", fromVideoDetail);
                boolean isTeenager = TextUtils.equals(pageSource, "teenager");
                args.putBoolean("isTeenager", isTeenager);
            }
        }
        // The adapter is created empty, with its binder, before any config arrives; updateTabs
        // reuses this instance, so the binder stays set.
        if (tabAdapter == null) {
            tabAdapter = new LoginTabAdapter(this, new ArrayList<LoginTabConfig>());
            LoginTabItemBinder _tabViewBinder = new LoginTabItemBinder(this);
            tabAdapter.setItemBinder(_tabViewBinder);
        }
        layoutManager = new CustomLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.addItemDecoration(new DividerItemDecoration(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.y8), true));
        list.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        list.setHasFixedSize(true);
        list.setItemAnimator(new DefaultItemAnimator());
        list.setLayoutManager(layoutManager);
        listContainer = findViewById(R.id.list_container);

        getWindow().getDecorView().setBackgroundResource(R.drawable.launcher_bg);

        // With a stored Pgid, restoreTab runs before the cached config is applied. At that point
        // the adapter is empty: the current type is "", so no fragment is shown and
        // requestTabFocus returns early, and updateTabs below does the real setup. If the fetch
        // fails, PGidExceptionActivity opens and the login exits as failed.
        if (TextUtils.isEmpty(Logger.getPgid())) {
            VodLogger.info("Pgid is null on disk!");
            loadingView.show();
            passportGidObserver = new DisposableObserver() {
                @Override
                public void onError(Throwable e) {
                    loadingView.hide();
                    Intent intent = new Intent(LoginActivity.this, PGidExceptionActivity.class);
                    startActivity(intent);
                    exitLogin(false);
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onNext(Object o) {
                    loadingView.hide();
                    restoreTab();
                }
            };
            LoginApi.getPassportGid(this, passportGidObserver);
        } else {
            restoreTab();
        }

        // Created before the user can press menu, which dispatchKeyEvent handles by showing this
        // popup.
        this.agreementPopup = new AgreementPopup(this);

        // 先加载缓存配置
        LoginConfig cachedConfig = LoginConfigCache.loadCachedConfig(this);
        if (cachedConfig != null) {
            updateTabs(cachedConfig, false);
        }
        // 异步刷新网络配置
        refreshLoginConfig();
    }

    /**
     * 异步刷新登录配置，成功后更新 UI
     */
    private void refreshLoginConfig() {
        // The network refresh sends fromCache false, so keepIndex is true and the user's current
        // tab survives the update. A cached result resets the selection to the first tab. Results
        // that arrive after the activity is finishing or destroyed are dropped, and failures keep
        // the tabs already shown.
        LoginConfigCache.ConfigCallback callback = new LoginConfigCache.ConfigCallback() {
            @Override
            public void onSuccess(@NonNull LoginConfig config, boolean fromCache) {
                if (!isFinishing() && !isDestroyed()) {
                    updateTabs(config, !fromCache);
                }
            }

            @Override
            public void onFailure(@Nullable Throwable throwable) {
                // 保持已加载的缓存数据，忽略网络错误
            }
        };
        Context appContext = getApplicationContext();
        // Launched in LoginConfigCache's own scope with the application context.
        BuildersKt.launch(LoginConfigCache.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new RefreshLoginConfigCoroutine(appContext, callback));
    }

    /**
     * Disposing the observer stops a late Pgid result from calling restoreTab or exitLogin on a
     * destroyed activity.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (passportGidObserver != null) {
            passportGidObserver.dispose();
        }
        AgreementPopup cacheAgreementPop = this.agreementPopup;
        if (cacheAgreementPop != null) {
            cacheAgreementPop.dismiss();
        }
    }

    /**
     * Back and escape act on release: they close any open QR session, then exit with a failed
     * login result, and the key is consumed.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            if (this.qrcodeActive) {
                LoginApi.getQrcodeQuit(new QrcodeQuitListener(this));
            }
            exitLogin(false);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Clears the page type in RequestManager and restarts its page timer. Pending countdown
     * messages are dropped so refreshTabState does not run from the handler while the activity is
     * paused.
     */
    @Override
    public final void onPause() {
        RequestManager requestManager = RequestManager.getInstance();
        requestManager.pageType = "";
        requestManager.pageStartTime = System.nanoTime();
        super.onPause();
        handler.removeMessages(HANDLER_EVENT_COUNT_DOWN);
    }

    /**
     * Each tab type shows its own fragment, hides the other two and passes its page id for the
     * exposure report; an unknown or empty type does nothing.
     */
    public final void showFragmentForCurrentTab() {
        String type = getCurrentTabType();
        if("sohu_app_qr".equals(type)) {
            switchFragment(appQrFragment, "1072", scanFragment, phoneCodeFragment);
        }else if ("sohu_scan".equals(type)) {
            switchFragment(scanFragment, "1001", appQrFragment, phoneCodeFragment);
        } else if ("phone_code".equals(type)) {
            switchFragment(phoneCodeFragment, "1002", scanFragment, appQrFragment);
        }
    }

    /**
     * A fragment is shown only when the container is empty; a fragment already in the container is
     * left as is. Focus is then requested on the selected tab.
     */
    public final void restoreTab() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        if (list.getAdapter() == null && tabAdapter != null) {
            list.setAdapter(tabAdapter);
        }
        Fragment current = fragmentManager.findFragmentById(R.id.fragment_container);
        if (current == null) {
            showFragmentForCurrentTab();
        }
        requestTabFocus();
    }

    /**
     * Hides only the other fragments that are already added, adds current on its first use, and
     * commits the show. The tips are then refreshed and event 10135 is reported with pageId.
     * Nothing happens while fragmentManager is still null.
     */
    public final void switchFragment(VisibilityFragment current, String pageId, Fragment... others) {
        if (fragmentManager == null || current == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment f : others) {
            if (f != null && f.isAdded()) {
                transaction.hide(f);
            }
        }
        if (!current.isAdded()) {
            transaction.add(R.id.fragment_container, current);
        }
        transaction.show(current).commit();
        LoginTabConfig tabConfig = getSelectedTabConfig();
        if (current instanceof LoginTabView && tabConfig != null) {
            ((LoginTabView) current).showTips(tabConfig);
        }
        HashMap<String,String> map = ErrorLogger.buildMap("pageId", pageId);
        RequestManager.getInstance().reportEvent(new EventInfo(10135, "imp"), map, null, null);
    }

    /**
     * Holds the activity only weakly, so a pending message does not keep it in memory; once the
     * activity is collected, messages are ignored.
     */
    public static final class LoginHandler extends Handler {
        public final WeakReference<LoginActivity> activityRef;

        public LoginHandler(LoginActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(@NonNull Message msg) {
            LoginActivity activity = activityRef.get();
            if (activity == null)
                return;
            if (msg.what == HANDLER_EVENT_COUNT_DOWN) {
                activity.refreshTabState();
            }
        }
    }
}
