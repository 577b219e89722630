/*
 * Runs the home launcher screen. It loads the home tabs, shows them in a title row tied to a view
 * pager, fades in a background image for each tab, and shows the teen mode and server message
 * dialogs. It also reacts to login and logout events and opens an exit dialog on Back. Tab
 * selection in the title row updates currentPosition, lastPosition and selectedTabId, then
 * switches the pager after a 500 ms delay through ActivityHandler. The update check starts only
 * after permissions are settled, and it creates updateManager, which the tab scroll and page
 * callbacks forward to.
 */
package com.cybenia.tv.vod.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.DiffCallback;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.user.UserApi;
import com.cybenia.tv.vod.databinding.ActivityLauncherBinding;
import com.cybenia.tv.vod.lib.model.AboutInfo;
import com.cybenia.tv.vod.lib.model.HomeTab;
import com.cybenia.tv.vod.lib.model.ServerMessage;
import com.cybenia.tv.vod.lib.model.TeenModePopDialog;
import com.cybenia.tv.vod.lib.model.UpdateInfo;
import com.cybenia.tv.vod.lib.push.event.LoginSuccessEvent;
import com.cybenia.tv.vod.lib.push.event.LogoutEvent;
import com.cybenia.tv.vod.widget.lb.TopViewBar;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import adapter.TabTitleAdapter;
import constants.TabPositions;
import contract.UpdateContract;
import dialog.ExitDialog;
import event.EventCenter;
import event.OnEvent;
import listener.HomeTabObserver;
import listener.MessageCancelListener;
import listener.MessageCloseClickListener;
import listener.MessageObserver;
import listener.MessageViewClickListener;
import listener.PermissionResultCallback;
import listener.StartupConfigObserver;
import listener.TeenModeCancelListener;
import listener.TeenModeCloseClickListener;
import listener.TeenModeOpenClickListener;
import listener.UserInfoObserver;
import app.debug.VodLogger;

import manager.ActivityInitializer;
import manager.LoginDataManager;
import manager.UpdateManager;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import pager.HomePagerAdapter;
import permission.ArrayHelper;
import permission.Permission;
import permission.PermissionHelper;
import permission.PermissionRequest;
import presenter.TabTitlePresenter;
import state.UpdateState;
import sync.LoginSyncHelper;
import ui.MessageDialog;
import ui.TeenModeDialog;
import ui.TitleUriHandler;
import update.UpdatePresenter;
import update.UpdatePresenterImpl;
import util.DeviceUtil;
import util.LoginSession;
import util.PrefUtil;

@Route(path = "/home/activity")
public class LauncherActivity extends BaseFragmentActivity implements UpdateContract.UpdateView, TopViewBar.OnUriClickListener, TitleUriHandler, UpdateManager.UpdateListener {

    private static final String TAG = "LauncherActivity";

    public static final int DEFAULT_POSITION = 0;

    /**
     * Created in onCreate on the support fragment manager; supplies the pages of the content
     * pager.
     */
    public HomePagerAdapter pagerAdapter;

    /**
     * Index in tabList of the selected title; the selection listener moves the old value into
     * lastPosition before overwriting it.
     */
    public int currentPosition;
    /**
     * Previous selection. refreshTabSelection, setCurrentTab and tabComparator all read it
     * together with currentPosition.
     */
    public int lastPosition;

    public int initialTabIndex = -1;

    public LoginSession sessionManager;

    public UpdatePresenter updateChecker;
    public UpdateManager updateManager;
    /**
     * Counts from 0 to 255 over 700 ms, which is the full range of ImageView image alpha, so each
     * run fades the background in from transparent.
     */
    public ValueAnimator backgroundAnimator;

    /**
     * Indexed by title row position. Every method that calls get on it needs it to be non-null,
     * and refreshTabSelection does not check this itself.
     */
    public List<HomeTab.TabItem> tabList;

    public ArrayObjectAdapter tabAdapter;

    public TabTitleAdapter tabPresenterAdapter;

    public boolean isFirstLoad = true;

    public View contentView;
    /**
     * Set to true only by readIntentExtras, when the "select_tab" extra is "go_to_mine".
     */
    public boolean openMineTab = false;
    public LinearLayout permissionTipsLayout;

    /**
     * Last position handed to the pager by setCurrentTab; the Back key handler uses it to pick the
     * tab id for the exit dialog.
     */
    public int targetTabIndex = 0;

    public boolean isActive = false;
    public LauncherActivity.ActivityHandler messageHandler;

    /**
     * Boxed flag read from the "is_show_update" extra, default true; startUpdateCheck unboxes it.
     */
    public Boolean showUpdateDialog = true;

    /**
     * Id of the tab under the title selection. cacheBackground widens its int tab id to compare
     * against this long.
     */
    public long selectedTabId;
    public long lastTime;
    /**
     * Background URL per int tab id; caching a second URL for the same id replaces the first.
     */
    public HashMap<Integer, String> backgroundUrls = new HashMap<>();
    public HashMap<Long, Boolean> tabFetchedFlags = new HashMap<>();

    /**
     * Glide cross-fade of 300 ms; with cross-fading enabled the old image fades out while the new
     * one fades in.
     */
    public DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder(300)
            .setCrossFadeEnabled(true)
            .build();
    private HashMap<Long, Integer> tabBackgroundStatus = new HashMap<>();

    public ActivityLauncherBinding binding;

    public TeenModeDialog teenModeDialog;
    public MessageDialog messageDialog;

    // Renders the whole window in grayscale when enabled
    public static void applyGrayscale(LauncherActivity launcherActivity, Boolean aBoolean) {
        Paint grayPaint = new Paint();

        // Saturation 0 turns the matrix into a filter that maps each pixel to gray.
        ColorMatrix colorMatrix = new ColorMatrix();
        if (aBoolean) {
            colorMatrix.setSaturation(0);
            grayPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            // Putting the filter on a hardware layer of the decor view grays every view in the
            // window at once.
            launcherActivity.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, grayPaint);
        } else {
            // Passing false keeps the hardware layer but drops the paint, so colors come back.
            launcherActivity.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    // Shows the teen mode prompt and remembers the day it was shown
    public static void showTeenModeDialog(LauncherActivity activity, TeenModePopDialog popDialog) {
        TeenModePopDialog.Data data = popDialog.data;
        String title = data.title;
        String popText = data.pop_text;
        TeenModeCancelListener cancelListener = new TeenModeCancelListener(activity);
        TeenModeOpenClickListener openListener = new TeenModeOpenClickListener(activity);
        String openText = activity.getString(R.string.open_immediately);
        TeenModeCloseClickListener closeListener = new TeenModeCloseClickListener(activity);
        String closeText = activity.getString(R.string.iknow);
        TeenModeDialog dialog = new TeenModeDialog(activity);
        // The title and content are filled in after show(); a button whose label string is null or
        // empty is hidden instead of labelled.
        dialog.show();
        dialog.titleText.setText(title);
        dialog.contentText.setText(popText);
        if (openText != null && !openText.equals("")) {
            dialog.positiveButton.setText(openText);
        } else {
            dialog.positiveButton.setVisibility(View.GONE);
        }
        if (closeText != null && !closeText.equals("")) {
            dialog.negativeButton.setText(closeText);
        } else {
            dialog.negativeButton.setVisibility(View.GONE);
        }
        dialog.positiveButton.setOnClickListener(openListener);
        dialog.negativeButton.setOnClickListener(closeListener);
        dialog.setOnCancelListener(cancelListener);
        // Kept on the activity so other code can reach the open dialog.
        activity.teenModeDialog = dialog;
        Date date = new Date();
        // Formats the current day as year-month-day in the default time zone, so the stored value
        // changes once per day rather than on each show.
        String todayStr = new SimpleDateFormat("yyyy-MM-dd").format(date);
        app.log.Logger.debug(TAG, "before put todayStr ? " + todayStr);
        PrefUtil.putString(activity, "LAST_ALERT_TEEN_MODE_DATE", todayStr);
        app.log.Logger.debug(TAG, "after put todayStr ? " + todayStr);
    }

    public static void requestMessages(LauncherActivity activity) {
        // The response is delivered to a MessageObserver bound to this activity.
        NetworkApi.getMessages(1, 40, new MessageObserver(activity));
    }

    // Shows a server message and remembers its creation time
    public static void showMessageDialog(LauncherActivity activity, ServerMessage.Data data) {
        String name = data.name;
        String content = data.content;
        MessageCancelListener cancelListener = new MessageCancelListener(activity);
        MessageViewClickListener viewListener = new MessageViewClickListener(activity);
        String viewText = activity.getString(R.string.see_immediately);
        MessageCloseClickListener closeListener = new MessageCloseClickListener(activity);
        String closeText = activity.getString(R.string.close);
        MessageDialog dialog = new MessageDialog(activity);
        dialog.show();
        dialog.titleText.setText(name);
        dialog.contentText.setText(content);
        if (viewText != null && !viewText.equals("")) {
            dialog.positiveButton.setText(viewText);
        } else {
            dialog.positiveButton.setVisibility(View.GONE);
        }
        if (closeText != null && !closeText.equals("")) {
            dialog.negativeButton.setText(closeText);
        } else {
            dialog.negativeButton.setVisibility(View.GONE);
        }
        dialog.positiveButton.setOnClickListener(viewListener);
        dialog.negativeButton.setOnClickListener(closeListener);
        dialog.setOnCancelListener(cancelListener);
        activity.messageDialog = dialog;
        // Stores the shown message's creation time under LAST_MSG_DATETIME.
        PrefUtil.putString(activity, "LAST_MSG_DATETIME", data.createTime);
    }

    /**
     * Holds the activity only weakly, so delayed tab-switch messages still waiting in the queue do
     * not keep a finished activity alive.
     */
    public static class ActivityHandler extends Handler {
        public WeakReference<LauncherActivity> activityRef;

        public ActivityHandler(LauncherActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LauncherActivity activity = activityRef.get();
            // Only messages with what 1 are acted on; arg1 carries the tab position. If the
            // activity has been collected, the message is dropped.
            if (activity != null && msg.what == 1) {
                VodLogger.d("handle message : position : " + msg.arg1);
                activity.setCurrentTab(msg.arg1);
            }
            super.handleMessage(msg);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityLauncherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Keeps the screen on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ActivityInitializer.init(this);
        // Must run before the update check, because startUpdateCheck reads showUpdateDialog.
        readIntentExtras();

        // Keeps two pages on each side of the current one alive, so nearby tabs do not rebuild
        // when the pager moves.
        binding.vpContent.setOffscreenPageLimit(2);

        tabAdapter = new ArrayObjectAdapter(new TabTitlePresenter());
        // The ArrayObjectAdapter holds the tab items; the TabTitleAdapter wrapper is what the
        // hgTitle row binds to.
        tabPresenterAdapter = new TabTitleAdapter(tabAdapter);

        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());

        binding.hgTitle.setAdapter(tabPresenterAdapter);
        sessionManager = LoginSession.getInstance(getApplicationContext());

        // First child of the content frame, which is the root view set just above.
        contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        backgroundAnimator = ValueAnimator.ofInt(0, 255);
        backgroundAnimator.setDuration(700);
        // The one update listener reads binding when it runs, so it serves every background change.
        backgroundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int alpha = (int) valueAnimator.getAnimatedValue();
                // Alpha is applied on every animation frame; requestLayout follows each change.
                binding.launcherBg.setImageAlpha(alpha);
                binding.launcherBg.requestLayout();
            }
        });
        messageHandler = new LauncherActivity.ActivityHandler(this);

        permissionTipsLayout = (LinearLayout) findViewById(R.id.ll_permissions_tips);
        binding.tvError.setVisibility(View.INVISIBLE);

        // Reads the stored "dts_type" preference (default 0) and passes it to the home tab
        // request; HomeTabObserver receives the response.
        int dtsType = PrefUtil.getInt(this, "dts_type", 0);

        NetworkApi.execute(NetworkApi.homeService.getHomeTabs(dtsType), new HomeTabObserver(this));
        binding.hgTitle.addOnChildViewHolderSelectedListener(tabSelectionListener);
        // Below Android M permissions are granted at install, so the tips are hidden and the
        // update check starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestEssentialPermission();
        } else {
            permissionTipsLayout.setVisibility(View.GONE);
            startUpdateCheck();
        }

        // Registers the @OnEvent methods below; onDestroy unregisters them.
        EventCenter.getInstance().register(this);
    }

    private void requestEssentialPermission() {
        final String[] permissions = Permission.Group.REQUIRED;
        // If all REQUIRED permissions are already held, this takes the same path as older devices;
        // otherwise PermissionResultCallback handles the outcome.
        if (!PermissionHelper.hasPermissions(this, ArrayHelper.toList(permissions))) {
            PermissionRequest builder = new PermissionRequest(this);
            builder.setPermissions(permissions);
            builder.callback = new PermissionResultCallback(this);
            builder.start(new PermissionResultCallback(this));
        } else {
            permissionTipsLayout.setVisibility(View.GONE);
            startUpdateCheck();
        }
    }

    @OnEvent
    public void onEventMainThread(LoginSuccessEvent event) {
        VodLogger.d("onEventMainThread(LoginSuccessEvent event)");
        // A null event is ignored.
        if (event == null) {
            return;
        }
        Context appContext = this.getApplicationContext();
        LoginSyncHelper syncHelper = new LoginSyncHelper(appContext);
        // Runs the sync helper with false and then true, then refreshes the login data with false
        // and then true.
        syncHelper.sync(false);
        syncHelper.sync(true);
        LoginDataManager dataManager = new LoginDataManager(appContext, false);
        dataManager.refresh(false);
        dataManager.refresh(true);
    }

    @OnEvent
    public void onEventMainThread(LogoutEvent event) {
        if (event == null) {
            return;
        }
        VodLogger.d("LauncherActivity", "LogoutEvent");
        // After logout, reloads user info using the session's current passport and token.
        NetworkApi.getUserInfo(new UserInfoObserver(this), sessionManager.getPassport(), sessionManager.getToken());
    }

    public final void readIntentExtras() {
        // Defaults to true, so the update dialog is allowed unless the caller turns it off.
        showUpdateDialog = getIntent().getBooleanExtra("is_show_update", true);
        String selectTab = getIntent().getStringExtra("select_tab");
        // This method never resets openMineTab, so once it is true it stays true through later
        // intents.
        if ("go_to_mine".equals(selectTab)) {
            openMineTab = true;
        }
    }

    public void loadStartupConfig() {
        StartupConfigObserver callback = new StartupConfigObserver(this);
        NetworkApi.execute(NetworkApi.apiService.getStartupConfig(), callback);
    }

    public void selectTitleItem(final int position) {
        if (binding.hgTitle.getVisibility() != View.VISIBLE) {
            binding.hgTitle.setVisibility(View.VISIBLE);
        }
        // Selecting and focusing the row before refreshTabSelection lets the redrawn titles match
        // the new selection.
        binding.hgTitle.setSelectedPosition(position);
        binding.hgTitle.requestFocus();
        refreshTabSelection();
        final int hgTopHeight = binding.topBar.getHeight();
        VodLogger.d("getheight : " + hgTopHeight);

        // A top bar exactly as tall as dimen y200 is taken to be expanded and is collapsed; any
        // other height leaves it unchanged.
        boolean isExpanded = hgTopHeight == binding.topBar.getResources().getDimensionPixelSize(R.dimen.y200) ? true : false;
        if (isExpanded) {
            binding.topBar.collapse();
        }

    }

    public final void setTitleVisible(final boolean visible) {
        if (visible) {
            if (binding.hgTitle.getVisibility() != View.VISIBLE) {
                binding.hgTitle.setVisibility(View.VISIBLE);
            }
        } else {
            // Visibility is only changed when it differs from the wanted value.
            if (binding.hgTitle.getVisibility() != View.GONE) {
                binding.hgTitle.setVisibility(View.GONE);
            }
        }
    }

    public final void refreshTabSelection() {
        // Clears the old tab's flag before setting the new one, so a tab that is both old and
        // current ends up selected.
        tabList.get(lastPosition).isSelected = false;
        tabList.get(currentPosition).isSelected = true;
        // With tabComparator only the items at currentPosition and lastPosition rebind. For
        // example, moving from 0 to 3 redraws titles 0 and 3 only.
        tabAdapter.setItems(tabList, tabComparator);
    }

    public final void setCurrentTab(int position) {
        VodLogger.info("setCurrentItemPosition : " + position + ", lastPos : " + lastPosition + " \uff0c currentPos : " + currentPosition);
        // Compares against lastPosition, not currentPosition. If the handler message carries
        // position 2 while lastPosition is 1, the pager moves to 2 and targetTabIndex becomes 2.
        if (position != lastPosition) {
            targetTabIndex = position;
            binding.vpContent.setCurrentItem(position);
        }
    }

    // Shows the background right away when it belongs to the selected tab
    public void cacheBackground(int tabId, String imgUrl) {
        backgroundUrls.put(tabId, imgUrl);
        // If the tab is not the selected one, the URL waits in the cache until loadBackground is
        // called for it.
        if (tabId == selectedTabId) {
            loadBackground(tabId);
        }
    }

    public void loadBackground(int tabId) {
        // Does nothing for a tab with no cached URL.
        if (backgroundUrls.get(tabId) == null) {
            return;
        }
        Glide.with(this)
                .load(backgroundUrls.get(tabId))
                .transition(DrawableTransitionOptions.with(crossFadeFactory))
                .into(binding.launcherBg);

        // The view is made visible before the fade starts; the animator restarts from alpha 0 on
        // each call.
        binding.launcherBg.setVisibility(View.VISIBLE);
        // The duration and update listener are set once in onCreate.
        backgroundAnimator.start();
    }

    public void showLoadError() {
        // Only acts while the view is INVISIBLE, its state from onCreate, so repeated errors do
        // not rewrite the text.
        if (binding.tvError.getVisibility() == View.INVISIBLE) {
            binding.tvError.setVisibility(View.VISIBLE);
            binding.tvError.setText(getString(R.string.home_loading_error));
        }
    }

    @Override
    public void onUriClicked(Uri uri) {
        // The test passes only for "uriClickMy"; any other URI is ignored.
        if (!uri.toString().equals("uriDownTopBar") && !uri.toString().equals("uriDownTopBar")
                && uri.toString().equals("uriClickMy")) {
            int position = TabPositions.mine;
            // TabPositions.mine of -1 means no mine tab, and selection is skipped.
            if (position != -1) {
                binding.hgTitle.setSelectedPositionSmooth(position);
                binding.hgTitle.requestFocus();
                refreshTabSelection();
            }
        }
    }

    @Override
    public void handleTitleUri(Uri uri) {
        // Strings other than the two cases are ignored.
        switch (uri.toString()) {
            case "uriHideTitle":
                setTitleVisible(false);
                break;
            case "uriShowTitle":
                setTitleVisible(true);
                break;
        }
    }

    @Override
    public void onTabScroll(boolean scrollStarted, int scrollPos, int scrollState) {
        // updateManager is created only in startUpdateCheck, so these forwards rely on that method
        // having run.
        updateManager.dispatchTabScroll(this, scrollStarted, scrollPos, scrollState);
    }

    @Override
    public void onTabPageSelected(int curPosition) {
        updateManager.dispatchTabPageSelected(curPosition);
    }

    public final void startUpdateCheck() {
        // Returns without creating the presenter or manager when the intent turned the update
        // dialog off, or when the partner number equals the fixed value below.
        if (!showUpdateDialog) {
            return;
        }

        if (DeviceUtil.getPartnerNo(this).equals("1080033537")) {
            return;
        }

        // Marks the check as started, wires the presenter and manager back to this activity, then
        // checks; the result arrives in onUpdateInfo.
        UpdateState.started = true;
        updateChecker = new UpdatePresenterImpl(this, this);
        updateManager = new UpdateManager(this, updateChecker);
        updateManager.listener = this;
        ((UpdatePresenterImpl) updateChecker).checkUpdate();
    }

    public final OnChildViewHolderSelectedListener tabSelectionListener = new OnChildViewHolderSelectedListener() {
        @Override
        public void a(RecyclerView parent, RecyclerView.ViewHolder child, int position, int payload) {

            VodLogger.d("onChildViewHolderSelected mCurrentPosition :" + currentPosition + " mLastPostion : " + lastPosition);
            // Ignores repeat selection of the current title, a NO_POSITION callback, and
            // selections made before tabs exist.
            if (position == currentPosition) {
                return;
            }

            if (position == RecyclerView.NO_POSITION)
                return;

            if (tabList == null)
                return;

            lastPosition = currentPosition;
            currentPosition = position;
            // Marks exactly one item, the one at position, as selected.
            for (int i = 0; i < tabList.size(); i++) {
                if (i != currentPosition) {
                    tabList.get(i).isSelected = false;
                } else {
                    tabList.get(position).isSelected = true;
                }
            }
            // Renumbers each item with its list position, because tabComparator compares index
            // against currentPosition and lastPosition.
            for (int ii = 0; ii < tabList.size(); ii++) {
                tabList.get(ii).index = ii;
            }

            // Switches the page only after the selection has rested for a moment
            messageHandler.removeMessages(1);
            // Example: if focus crosses three titles within 500 ms, each new message removes the
            // pending one, so the pager moves once, to the last title.
            Message msg = Message.obtain();
            msg.what = 1;
            msg.arg1 = currentPosition;
            messageHandler.sendMessageDelayed(msg, 500);

            if (LauncherActivity.this.tabList != null) {
                int type = tabList.get(position).type;
                // Records the tab id so cacheBackground can tell when a fetched image belongs to
                // the visible tab.
                selectedTabId = tabList.get(position).id;
            }
        }
    };

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes readIntentExtras read the new extras.
        setIntent(intent);
        readIntentExtras();
        String selectTab = intent.getStringExtra("select_tab");
        if (TextUtils.isEmpty(selectTab)) {
            return;
        }

        // "go_to_mine" needs a mine tab (index other than -1); it selects that tab directly and
        // collapses the top bar.
        if ("go_to_mine".equals(selectTab) && TabPositions.mine != -1) {
            binding.hgTitle.setSelectedPosition(TabPositions.mine);
            binding.hgTitle.requestFocus();
            refreshTabSelection();
            binding.topBar.collapse();
        } else if ("go_home".equals(selectTab)) {
            // "go_home" shows the title row again, refreshes selection only when tabs exist, and
            // scrolls smoothly to the home tab.
            setTitleVisible(true);
            if (tabList != null) {
                refreshTabSelection();
            }
            binding.hgTitle.setSelectedPositionSmooth(TabPositions.home);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        VodLogger.d("onResume");
        // User info is reloaded on every resume; the ad and pay message is requested only for a
        // logged-in session.
        NetworkApi.getUserInfo(new UserInfoObserver(this), sessionManager.getPassport(), sessionManager.getToken());
        if (sessionManager.isLogin()) {
            UserApi.getUserAdPayMsg(this);
        }

        if (binding.topBar.userText != null) {
            // The label follows the top bar's own login session, one string for signed-in and
            // another for signed-out.
            if (binding.topBar.loginSession.isLogin()) {
                binding.topBar.userText.setText("\u6211\u7684");
            } else {
                binding.topBar.userText.setText("\u767b\u5f55");
            }
        }
    }

    // Only the last and the current tab are treated as changed items
    private final DiffCallback<HomeTab.TabItem> tabComparator = new DiffCallback<HomeTab.TabItem>() {
        @Override
        public boolean a(HomeTab.TabItem lhs, HomeTab.TabItem rhs) {
            // Returns false only for items whose index equals currentPosition or lastPosition; b
            // returns true for every pair.
            return lhs.index != currentPosition && lhs.index != lastPosition;
        }

        @Override
        public boolean b(HomeTab.TabItem lhs, HomeTab.TabItem rhs) {
            return true;
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventCenter.getInstance().unregister(this);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back is consumed on key down and opens the exit dialog instead of finishing the
            // activity.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                ExitDialog dialog = new ExitDialog(this);
                // The exit dialog gets a tab id only when targetTabIndex is inside tabList.
                if (tabList != null && tabList.size() > targetTabIndex) {
                    dialog.tabId = tabList.get(targetTabIndex).id;
                }
                dialog.listener = new ExitDialog.Listener() {};
                if (!dialog.isShowing()) {
                    dialog.show();
                } else {
                    dialog.dismiss();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onAboutInfo(AboutInfo info) {

    }

    @Override
    public void onUpdateInfo(UpdateInfo info) {
        // The manager is handed the info first, even when it is null; the checks below run only
        // for non-null info.
        this.updateManager.handleUpdateInfo(this, info, false);
        if (info == null) {
            app.log.Logger.debug(TAG, "updateInfo == null");
            return;
        }
        // Runs only after the update button flag was set. A non-zero data.status reports one
        // event, a missing data or zero status reports the other, and both paths clear the flag so
        // each click is reported once.
        if (PrefUtil.getBoolean(getApplicationContext(), "KEY_HAS_CLICK_UPDATE_BUTTON", false)) {
            if (info.data != null && info.data.status != 0) {
                VodLogger.d("LauncherActivity", "updateInfo.data.status ? " + info.data.status);
                RequestManager.getInstance().reportEvent(new EventInfo(10213, "slc"), null, null, null);
                PrefUtil.putBoolean(getApplicationContext(), "KEY_HAS_CLICK_UPDATE_BUTTON", false);
            } else {
                VodLogger.d("LauncherActivity", "already is newversion");
                RequestManager.getInstance().reportEvent(new EventInfo(10212, "slc"), null, null, null);
                PrefUtil.putBoolean(getApplicationContext(), "KEY_HAS_CLICK_UPDATE_BUTTON", false);
            }
        }
    }
}
