package com.cybenia.tv.vod.activity.launcher;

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
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import androidx.activity.m_2;
import androidx.fragment.app.b0_2;
import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.l0_2;
import androidx.leanback.widget.y_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.k0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.sh.ott.video.ad.AdRequestFactory;
import com.sh.ott.video.base.OnProgressChangedListener;
import com.sh.ott.video.base.component.ShDataSource;
import com.sh.ott.video.player.base.OnStateChangeListener;
import com.sh.ott.video.player.sofa.SofaPlayerFactory;
import com.sh.ott.video.view.ShVideoView;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.user.UserApi;
import com.cybenia.tv.vod.activity.BaseFragmentActivity;
import com.cybenia.tv.vod.databinding.ActivityLauncherBinding;
import com.cybenia.tv.vod.lib.model.AboutInfo;
import com.cybenia.tv.vod.lib.model.ContentGroup;
import com.cybenia.tv.vod.lib.model.ServerMessage;
import com.cybenia.tv.vod.lib.model.TopInfo;
import com.cybenia.tv.vod.lib.model.UpdateInfo;
import com.cybenia.tv.vod.lib.model.launcher.HomeTab;
import com.cybenia.tv.vod.lib.model.launcher.TeenModePopDialogBean;
import com.cybenia.tv.vod.lib.push.event.LoginSuccessEvent;
import com.cybenia.tv.vod.lib.push.event.LogoutEvent;
import com.cybenia.tv.vod.widget.lb.TopViewBar;

import ad.AdReport;

import adapter.ContentPagerAdapter;

import app.AppManager;
import app.CoroutineHelper;

import common.AppUtil;
import common.UserHelper;

import content.ContentFragment;



import device.DeviceUtils;

import dialog.DialogListener;
import dialog.MessageDialog;
import dialog.TeenModeDialog;

import event.EventDispatcher;
import event.Subscriber;

import exit.ExitDialog;

import helper.LoginDataHelper;
import helper.StartupHelper;
import helper.UpdateHelper;

import home.AboutInfoObserver;
import home.HomeConfigCallback;
import home.LauncherViewModel;
import home.MessageCancelListener;
import home.PermissionRequestInterceptor;
import home.PermissionResultCallback;
import home.TabSelectRunnable;
import home.TeenModeCancelListener;
import home.TeenModeCloseListener;
import home.TeenModeOpenListener;
import home.TeenModePopCallback;

import idle.LauncherIdleHandler;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import listener.NegativeClickListener;
import listener.PositiveClickListener;

import app.debug.VodLogger;

import network.NetworkApi;

import app.fragment.BootFragment;
import page.TabListAdapter;

import permission.PermissionChecker;
import permission.PermissionList;
import permission.PermissionRequest;
import permission.PermissionUtils;

import prefs.PrefUtil;

import presenter.UpdatePresenter;

import report.ExitReportTask;
import report.ExitReporter;

import sdk.SdkManager;

import sdkclient.SdkClient;

import sdkmodel.SdkRequest;

import sync.LoginSyncHelper;

import tab.TabPresenter;

/**
 * Launcher screen: shows the boot fragment first, then the tab row, the content pager and an
 * optional top-view video that pushes the pager down while it plays.
 */
@Route(path = "/home/activity")
public class LauncherActivity extends BaseFragmentActivity implements ContentFragment.Callback, TopViewBar.Callback, DialogListener, UpdateHelper.Callback, BootFragment.BootFragmentListener {

    public static final int REQUEST_CODE = 0;

    /**
     * View binding inflated in onCreate; every view access below goes through it.
     */
    public ActivityLauncherBinding binding;
    public LauncherViewModel viewModel;
    public androidx.leanback.widget.a_2 leanbackAdapter;

    public TabListAdapter tabAdapter;

    public ContentPagerAdapter pagerAdapter;

    public List<HomeTab.TabItem> tabList;

    public View contentView;
    public ValueAnimator backgroundAnimator;

    public UserHelper userManager;

    public UpdateHelper updateManager;
    public UpdatePresenter updateChecker;
    public LinearLayout permissionTipsLayout;

    public MessageDialog exitDialog;
    public TeenModeDialog teenModeDialog;
    public ShVideoView topViewVideoView;
    public boolean needHideBoot;
    /**
     * Tab position currently selected in the title row; lastPosition holds the one before it. Both
     * start at 0.
     */
    public int currentPosition;
    public int lastPosition;
    /**
     * Stays -1 unless some other code assigns it.
     */
    public int pendingPosition = -1;
    public boolean openMineTab = false;
    /**
     * Page index the pager last moved to; used to look up the current ContentFragment.
     */
    public int currentTabIndex = 0;
    /**
     * Starts true; readIntentParams replaces it with the intent's is_show_update extra, which
     * defaults to true.
     */
    public Boolean showUpdate = Boolean.TRUE;

    /**
     * Background image URL per tab id; an entry can arrive before its tab is selected and is drawn
     * once the tab is selected.
     */
    public final HashMap<Integer, String> tabImageUrls = new HashMap<>();
    public final HashMap<Integer, Boolean> tabFlags = new HashMap<>();

    public boolean isFirstLoad = true;
    public boolean isFirstShow = true;
    /**
     * 300 ms cross-fade for tab background images; cross-fade is enabled so the old image fades
     * out while the new one fades in.
     */
    public final DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
    public boolean topViewEnabled = false;
    public String topViewUrl = null;
    public boolean topViewStarted = false;
    /**
     * Whole seconds left in the top-view video, recomputed on every progress callback.
     */
    public long countDownSeconds = 0;
    public long lastTabId;
    public long selectedTabId;

    /**
     * Tab position read back in onRestoreInstanceState; -1 means nothing was saved.
     */
    public int savedTabPosition = -1;
    public TabHandler handler;

    /**
     * Reads launch options from the current intent. onNewIntent calls it again, and getIntent()
     * there still returns the old intent unless setIntent was called.
     */
    public final void readIntentParams() {
        this.showUpdate = Boolean.valueOf(getIntent().getBooleanExtra("is_show_update", true));
        // openMineTab is only ever set to true here, never cleared, so a later intent without the
        // extra leaves it true.
        if ("go_to_mine".equals(getIntent().getStringExtra("select_tab"))) {
            this.openMineTab = true;
        }
    }

    @Override

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VodLogger.d("TvAppNew", "LauncherActivity onCreate  before");
        // Initialises the app once, in case this activity starts before the application has been
        // set up.
        if (!AppManager.initialized) {
            AppManager.init(this);
        }
        this.binding = ActivityLauncherBinding.inflate(getLayoutInflater());
        this.viewModel = new k0_2(getViewModelStore(), Z(), getDefaultViewModelCreationExtras()).a(LauncherViewModel.class);
        setContentView(this.binding.getRoot());
        // On a recreate the fragment manager restores the boot fragment, so it is only added on a
        // fresh start.
        if (savedInstanceState == null) {
            b0_2 fm = b0();
            androidx.fragment.app.a_2 ft = new androidx.fragment.app.a_2(fm);
            BootFragment fragment = new BootFragment();
            ft.e(R.id.fragment_container, fragment, null);
            ft.g();
        }

        // 128 is FLAG_KEEP_SCREEN_ON: the screen stays on while this window is visible.
        getWindow().addFlags(128);
        readIntentParams();
        // Keeps two pages on each side of the current one alive, so switching to a neighbouring
        // tab does not rebuild its fragment.
        this.binding.vpContent.setOffscreenPageLimit(2);
        this.leanbackAdapter = new androidx.leanback.widget.a_2(new TabPresenter());
        this.tabAdapter = new TabListAdapter(this.leanbackAdapter);
        this.pagerAdapter = new ContentPagerAdapter(b0());
        this.binding.hgTitle.setAdapter(this.tabAdapter);
        getApplicationContext();
        this.userManager = UserHelper.getInstance();
        this.contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // Runs from 0 to 255 (alpha range) and is reused for every background change; see
        // loadBackground.
        this.backgroundAnimator = ValueAnimator.ofInt(0, 255);
        // The handler holds the activity only weakly, so delayed tab messages cannot keep a
        // destroyed activity alive.
        this.handler = new TabHandler(this);
        this.permissionTipsLayout = (LinearLayout) findViewById(R.id.ll_permissions_tips);
        this.binding.hgTitle.t0(this.tabSelectionListener);
        // Registers the @Subscriber methods below; onDestroy unregisters them.
        EventDispatcher.getDefault().register(this);

        VodLogger.d("TvAppNew", "LauncherActivity onCreate");
    }

    @Override

    public final void onDestroy() {
        super.onDestroy();
        EventDispatcher.getDefault().unregister(this);
    }

    @Subscriber

    public void onEventMainThread(LogoutEvent event) {
        // A null event is ignored.
        if (event == null) {
            return;
        }
        VodLogger.d("LauncherActivity", "LogoutEvent");
        loadTopBar();
    }

    @Subscriber
    public void onEventMainThread(LoginSuccessEvent event) {
        VodLogger.d("onEventMainThread(LoginSuccessEvent event)");
        if (event == null) {
            return;
        }
        // Each helper syncs twice, once with false and once with true, in that order.
        Context applicationContext = getApplicationContext();
        LoginSyncHelper syncHelper = new LoginSyncHelper(applicationContext);
        syncHelper.sync(false);
        syncHelper.sync(true);
        LoginDataHelper dataHelper = new LoginDataHelper(applicationContext);
        dataHelper.sync(false);
        dataHelper.sync(true);
    }


    /**
     * Key routing. While the boot fragment is attached it takes Enter, Back and Right. Otherwise
     * Back closes the top-view video if it is showing, or else opens the exit dialog.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        ShVideoView shVideoView;
        BootFragment fragment = (BootFragment) b0().C(R.id.fragment_container);
        VodLogger.d("onKeyDown mBinding.videoRoot.getVisibility() " + this.binding.videoRoot.getVisibility() + " bootFragment " + fragment);
        // No boot fragment: the launcher is already showing.
        if (fragment == null) {
            // 0 is View.VISIBLE, so this branch runs only while the top-view video is hidden.
            if (this.binding.videoRoot.getVisibility() != 0) {
                // Action 0 is ACTION_DOWN and key 4 is BACK.
                if (event.getAction() == 0 && keyCode == 4) {
                    ExitDialog quitDialog = new ExitDialog(this);
                    List<HomeTab.TabItem> list = this.tabList;
                    // The tab id is attached only when currentTabIndex is inside the list; before
                    // tabs load the dialog has no tab id.
                    if (list != null && list.size() > this.currentTabIndex) {
                        quitDialog.tabId = this.tabList.get(this.currentTabIndex).getId();
                    }
                    quitDialog.listener = new ExitDialog.Listener() {
                        @Override
                        public final void onExit() {
                            ExitReporter reporter = ExitReporter.INSTANCE;
                            ExitReportTask reportTask = new ExitReportTask(null);
                            // Starts the exit report coroutine before AppManager.exit runs.
                            CoroutineHelper.launch(ExitReporter.scope, null, reportTask, 3);
                            AppManager.exit(LauncherActivity.this);
                        }

                        @Override
                        public final void onDismiss() {
                        }
                    };
                    // The dialog was just created, so isShowing() is false here and this always
                    // shows it.
                    if (quitDialog.isShowing()) {
                        quitDialog.dismiss();
                    } else {
                        quitDialog.show();
                    }
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            } else {
                // Back while the top-view video plays counts as closing the start-page ad. Release
                // happens before the hide.
                AdRequestFactory.getInstants().reportStartPageAdFinish(AdReport.FinishType.CLOSE);
                releaseTopView();
                hideTopViewVideo();
                return true;
            }
        } else if (event.getKeyCode() == 23 || event.getKeyCode() == 66) {
            fragment.onEnterKey();
            return true;
        } else if (event.getKeyCode() == 4) {
            VodLogger.d("onKeyDown KEYCODE_BACK fragment.flag " + fragment.flag + " fragment.isCanBack " + fragment.isCanBack);
            // Back is swallowed while the boot fragment does not allow leaving yet.
            if (fragment.isCanBack.booleanValue()) {
                VodLogger.d("onHideFragment startLauncher 1");
                AdRequestFactory.getInstants().reportStartPageAdFinish(AdReport.FinishType.SKIP);
                // The boot video is released before the launcher takes over.
                if ((shVideoView = fragment.videoView) != null) {
                    shVideoView.release();
                }
                startLauncher(this.topViewUrl, this.topViewEnabled);
                // If content already loaded behind the boot screen, it is shown now. Otherwise a
                // new request is made.
                if (this.viewModel != null && this.tabList != null && this.pagerAdapter.getFragment(this.currentTabIndex) != null && (this.pagerAdapter.getFragment(this.currentTabIndex) instanceof ContentFragment)) {
                    ContentFragment mContentFragment = (ContentFragment) this.pagerAdapter.getFragment(this.currentTabIndex);
                    // current value of the content LiveData; the unset marker counts as no value
                    Object objD = mContentFragment.viewModel.contentGroup.e;
                    // The unset marker means no value was ever posted, so it is handled the same
                    // as null.
                    if (objD == LiveData.k_3) {
                        objD = null;
                    }
                    ContentGroup contentGroup = (ContentGroup) objD;
                    if (contentGroup == null || contentGroup.data == null) {
                        mContentFragment.requestContent();
                    } else {
                        mContentFragment.adapter.f();
                        // Only the first group that has contents is bound.
                        for (int i = 0; i < contentGroup.data.size(); i++) {
                            ContentGroup.DataBean dataBean = contentGroup.data.get(i);
                            if (dataBean.contents != null) {
                                mContentFragment.bindDataBean(dataBean);
                                break;
                            }
                        }
                        // 8 is GONE and 0 is VISIBLE: the spinner is hidden and the content is
                        // shown.
                        mContentFragment.binding.pbLoading.setVisibility(8);
                        mContentFragment.binding.vgContent.setVisibility(0);
                    }
                    mContentFragment.setContentReady(true);
                }
            }
            return true;
        } else if (event.getKeyCode() == 22) {
            if (fragment.flag == 0) {
                startLauncher(this.topViewUrl, this.topViewEnabled);
                VodLogger.d("onHideFragment startLauncher 2");
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntentParams();
        // An intent with no select_tab extra leaves the current tab unchanged.
        String selectTab = intent.getStringExtra("select_tab");
        if (TextUtils.isEmpty(selectTab)) {
            return;
        }
        if ("go_to_mine".equals(selectTab)) {
            // Moves the selection to the position held in f_2.o, then refreshes the tab states.
            this.binding.hgTitle.setSelectedPosition(androidx.collection.f_2.o);
            this.binding.hgTitle.requestFocus();
            refreshTabSelection();
            this.binding.topBar.requestMineFocus();
            return;
        }
        if ("go_home".equals(selectTab)) {
            setTitleVisible(true);
            refreshTabSelection();
            this.binding.hgTitle.setSelectedPositionSmooth(androidx.collection.f_2.n);
        }
    }

    @Override

    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        VodLogger.info("onRestoreInstanceState");
        // -1 when nothing was saved. Tab data is then loaded right away, without waiting for the
        // boot fragment.
        this.savedTabPosition = savedInstanceState.getInt("launcher_tab_position", -1);
        loadPageData();
    }

    @Override

    public final void onResume() {
        super.onResume();

        VodLogger.d("onResume");

        // Nothing refreshes until the required permissions are granted; the permission flow in
        // startLauncher loads the data later.
        if (!PermissionChecker.isGranted(this, PermissionUtils.asList(PermissionList.Group.REQUIRED))) {
            return;
        }
        loadTopBar();
        if (UserHelper.isLogin()) {
            UserApi.getUserAdPayMsg(this);
        }

        TopViewBar topViewBar = this.binding.topBar;
        if (topViewBar.loginText != null) {
            if (UserHelper.isLogin()) {
                // Logged in shows "我的" (mine), logged out shows "登录" (log in).
                topViewBar.loginText.setText("我的");
            } else {
                topViewBar.loginText.setText("登录");
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        VodLogger.info("onSaveInstanceState");
        // Saves currentPosition, not currentTabIndex, so it is the title-row selection that comes
        // back after a restore.
        outState.putInt("launcher_tab_position", this.currentPosition);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * Loads everything the launcher needs: idle-time work, a background thread, the about info,
     * and the tab list with its observer.
     */
    public final void loadPageData() {
        LauncherIdleHandler idleHandler = new LauncherIdleHandler(this);
        // If adding the idle handler fails, the error is printed and loading carries on.
        try {
            Looper.myQueue().addIdleHandler(idleHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }

        new Thread(new androidx.activity.d_2(this, 15)).start();
        AboutInfoObserver aboutCallback = new AboutInfoObserver(this);
        NetworkApi.subscribe(NetworkApi.service.getAboutInfo(), aboutCallback);

        LauncherViewModel mViewModel = this.viewModel;
        // The start time is passed to the tab-loading task.
        long currentTimeMillis = System.currentTimeMillis();
        g0_2.a(mViewModel, new LoadTabsTask(currentTimeMillis, mViewModel, this, null));
        try {
            this.viewModel.homeTabs.d(this, new com.sh.ott.video.player.time.TabsObserver(this, 1));
        } catch (Exception e) {
            showLoadError();
        }
    }

    public final void loadTopBar() {
        io.reactivex.observers.DisposableObserver topInfoObserver = new io.reactivex.observers.DisposableObserver() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                VodLogger.d("onError: " + e);
            }

            @Override
            public final void onNext(Object o) {
                TopInfo topInfo2 = (TopInfo) o;
                VodLogger.d("onNext: " + topInfo2.toString());
                LauncherActivity.this.binding.topBar.setData(topInfo2);
            }

            @Override

            public final void onComplete() {
            }
        };
        String strD = UserHelper.getUserId();
        String strF = UserHelper.getToken();
        // The user id and token are sent as they are; the observer also handles the logged-out
        // case (see LogoutEvent).
        NetworkApi.subscribe(NetworkApi.userService.getTopInfo(strD, strF), topInfoObserver);
    }

    @Override
    public final void onTitleUri(Uri uri) {
        String uriString = uri.toString();
        // Only the two marker strings do anything; any other uri is ignored.
        if (!uriString.equals("uriHideTitle")) {
            if (!uriString.equals("uriShowTitle")) {
                return;
            }
            setTitleVisible(true);
            return;
        }
        setTitleVisible(false);
    }

    @Override
    public final void onTabSelected(int position) {
        // updateManager is created only in checkAppUpdate, so it is null until that has run.
        this.updateManager.setTabIndex(position);
    }

    @Override
    public final void startLauncher(String url, boolean enable) {
        this.topViewEnabled = enable;
        this.topViewUrl = url;
        boolean granted = true;
        // Runtime permissions exist only from API 23; below that they count as granted.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = PermissionList.Group.REQUIRED;
            if (!PermissionChecker.isGranted(this, PermissionUtils.asList(permissions))) {
                PermissionRequest request = new PermissionRequest(this);
                request.permission(permissions);
                request.interceptor = new PermissionRequestInterceptor(this);
                request.request(new PermissionResultCallback(this));
                granted = false;
            }
        }
        if (granted) {
            this.permissionTipsLayout.setVisibility(View.GONE);
            VodLogger.d("startTopViewVideo 1");
            startTopViewVideo();
        }
        // Page data loads here when permissions are missing but top-view is on, or when top-view
        // is off and has no URL. In the other cases it loads from the permission callback or from
        // onTopViewParams.
        if (!granted && enable || !enable && TextUtils.isEmpty(url)) {
            this.needHideBoot = true;
            loadPageData();
        }
        try {
            BootFragment bootFragment = (BootFragment) b0().C(R.id.fragment_container);
            if (bootFragment != null) {
                b0_2 fm = b0();
                androidx.fragment.app.a_2 ft = new androidx.fragment.app.a_2(fm);
                ft.m(bootFragment);
                // O() reports that the manager's state is already saved. In that case g() is used,
                // which the other path avoids, so the removal cannot throw after
                // onSaveInstanceState.
                if (b0().O()) {
                    ft.g();
                } else {
                    ft.h();
                }
                VodLogger.d("hide bootfragment");
            } else {
                VodLogger.d("no need hide bootfragment");
            }
        } catch (Exception e) {
            VodLogger.info("hide bootfragment error :" + e.getMessage());
        }
        StartupHelper.run(this);
        // With top-view on, the update check waits until hideTopViewVideo.
        if (enable) {
            VodLogger.d("start topview");
        } else {
            checkAppUpdate();
        }
        try {
            SdkManager.getInstance();
            SdkClient sdkClient = SdkManager.getClient(this);
            SdkRequest sdkRequest = new SdkRequest();
            sdkRequest.deviceId = DeviceUtils.getDeviceId();
            // Status "1" is sent along with the device id on every launcher start.
            sdkRequest.status = "1";
            sdkClient.send(sdkRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshTabSelection() {
        List<HomeTab.TabItem> list = this.tabList;
        if (list != null) {
            this.leanbackAdapter.g(list, new androidx.leanback.widget.e_2() {

                @Override

                public boolean H(Object obj, Object obj2) {
                    HomeTab.TabItem tabItem = (HomeTab.TabItem) obj;
                    HomeTab.TabItem tabItem2 = (HomeTab.TabItem) obj2;
                    return (tabItem.getIndex() == LauncherActivity.this.currentPosition || tabItem.getIndex() == LauncherActivity.this.lastPosition) ? false : true;
                }

                @Override

                public boolean I(Object obj, Object obj2) {
                    HomeTab.TabItem tabItem = (HomeTab.TabItem) obj;
                    HomeTab.TabItem tabItem2 = (HomeTab.TabItem) obj2;
                    return true;
                }
            });
        }
    }

    @Override

    public final void onVideoSizeChanged(int width, int height, boolean isTitleVisible) {
        this.updateManager.updateLayout(this, isTitleVisible, width, height);
    }

    @Override
    public final void onBootFinished() {
        VodLogger.d("boot ad shown");
    }

    @Override
    public final void onTopViewParams(String url, boolean enable) {
        this.topViewEnabled = enable;
        this.topViewUrl = url;
        if (PermissionChecker.isGranted(this, PermissionUtils.asList(PermissionList.Group.REQUIRED)) && url != null && this.topViewEnabled) {
            loadPageData();
        }
    }


    @Override
    public final void onClickMyUri(Uri uri) {
        String uriString = uri.toString();
        // Runs only when f_2.o holds a real position, i.e. not -1.
        if (uriString.equals("uriClickMy") && androidx.collection.f_2.o != -1) {
            for (int i = 0; i < this.tabList.size(); i++) {
                if (i != androidx.collection.f_2.o) {
                    this.tabList.get(i).setSelected(false);
                } else {
                    this.tabList.get(androidx.collection.f_2.o).setSelected(true);
                }
            }
            this.binding.hgTitle.setSelectedPositionSmooth(androidx.collection.f_2.o);
            this.binding.hgTitle.requestFocus();
            refreshTabSelection();
        }
    }

    public final void selectTab(int position) {
        // While the title row is hidden, showing it is posted first.
        if (this.binding.hgTitle.getVisibility() != View.VISIBLE) {
            this.binding.hgTitle.post(new m_2(this, 16));
        }
        for (int i = 0; i < this.tabList.size(); i++) {
            if (i != position) {
                this.tabList.get(i).setSelected(false);
            } else {
                this.tabList.get(position).setSelected(true);
            }
        }
        // Indices are renumbered to match list order; refreshTabSelection compares them against
        // positions.
        for (int i = 0; i < this.tabList.size(); i++) {
            this.tabList.get(i).setIndex(i);
        }
        // Posted so it runs after any pending layout of the title row.
        this.binding.hgTitle.post(new TabSelectRunnable(this, position));
    }

    public final void setGrayscale(Boolean IsGray) {
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 turns the whole window grey. Layer type 2 (hardware) applies the paint to
        // everything drawn.
        if (IsGray.booleanValue()) {
            colorMatrix.setSaturation(0.0f);
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            getWindow().getDecorView().setLayerType(2, paint);
        } else {
            getWindow().getDecorView().setLayerType(2, null);
        }
    }

    public final void hideTopViewVideo() {
        // GONE means the video is already hidden, which makes repeat calls from the player
        // callbacks do nothing.
        if (this.binding.videoRoot.getVisibility() == View.GONE) {
            return;
        }
        this.binding.videoRoot.setVisibility(View.GONE);
        this.binding.videoRoot.removeAllViews();

        // Slides the pager back up from the y688 offset used in startTopViewVideo, over 1 s.
        Animation translateAnimation = new TranslateAnimation(0.0f, 0.0f, getResources().getDimensionPixelSize(R.dimen.y688), 0.0f);
        translateAnimation.setDuration(1000L);
        translateAnimation.setFillAfter(true);
        this.binding.vpContent.startAnimation(translateAnimation);
        if (this.tabList != null && this.pagerAdapter.getFragment(this.currentTabIndex) != null && (this.pagerAdapter.getFragment(this.currentTabIndex) instanceof ContentFragment)) {
            needHideBoot = true;
            ((ContentFragment) this.pagerAdapter.getFragment(this.currentTabIndex)).onTopViewHidden();
        }
        // Runs the update check that startLauncher skipped while top-view was on.
        checkAppUpdate();
    }


    @Override
    public final void onUpdateInfo(UpdateInfo updateInfo) {
        // Called before the null check, so showUpdateInfo also receives a null updateInfo.
        this.updateManager.showUpdateInfo(this, updateInfo, false);
        if (updateInfo == null) {
            VodLogger.d("LauncherActivity", "updateInfo == null");
            return;
        }
        // Only after the user pressed the update button: status non-zero logs event 10213,
        // otherwise 10212. The flag is cleared either way, so each press is reported once.
        if (PrefUtil.getBoolean("KEY_HAS_CLICK_UPDATE_BUTTON", false)) {
            if (updateInfo.data != null && updateInfo.data.status != 0) {
                VodLogger.d("LauncherActivity", "updateInfo.data.status ? " + updateInfo.data.status);
                RequestManager.c().f(new EventInfo(10213, "slc"), null, null, null);
                PrefUtil.putBoolean("KEY_HAS_CLICK_UPDATE_BUTTON", false);
            } else {
                VodLogger.d("LauncherActivity", "already is newversion");
                RequestManager.c().f(new EventInfo(10212, "slc"), null, null, null);
                PrefUtil.putBoolean("KEY_HAS_CLICK_UPDATE_BUTTON", false);
            }
        }
    }

    public final void showLoadError() {
        // Only changes INVISIBLE to VISIBLE; if the view is GONE it stays hidden.
        if (this.binding.tvError.getVisibility() == View.INVISIBLE) {
            this.binding.tvError.setVisibility(View.VISIBLE);
            this.binding.tvError.setText(getString(R.string.home_loading_error));
        }
    }

    public final void checkAppUpdate() {
        if (!this.showUpdate) {
            return;
        }
        // This one channel never runs the update check.
        if (!AppUtil.getChannel(this).equals("1080033537")) {
            this.updateChecker = new UpdatePresenter(this, this);
            UpdateHelper updateManager = new UpdateHelper(this, this.updateChecker);
            this.updateManager = updateManager;
            updateManager.callback = this;
            this.updateChecker.start();
        }
    }

    public final void setTabBackground(int tabId, String url) {
        this.tabImageUrls.put(tabId, url);
        // A URL for a tab that is not selected is only stored.
        if (tabId == this.selectedTabId) {
            loadBackground(tabId);
        }
    }

    public final void loadBackground(final int tabIndex) {
        // Without a stored URL the current background stays as it is.
        if (this.tabImageUrls.get(tabIndex) == null) {
            return;
        }
        Glide.with(this).load(this.tabImageUrls.get(tabIndex)).transition(DrawableTransitionOptions.with(this.crossFadeFactory)).into(this.binding.launcherBg);
        this.binding.launcherBg.setVisibility(View.VISIBLE);

        // addUpdateListener adds one more listener on each call and none are removed, so the
        // listeners pile up on the shared animator.
        this.backgroundAnimator.setDuration(700L);
        this.backgroundAnimator.addUpdateListener(new l0_2(this, 4));
        this.backgroundAnimator.start();
    }

    @Override
    public final void onAboutInfo(AboutInfo aboutInfo) {
    }

    public final void startTopViewVideo() {
        VodLogger.d("startTopViewVideo adcommon ");
        // Starts only once: a second call does nothing while topViewVideoView is non-null. A null
        // topViewUrl would throw here.
        if (this.topViewEnabled && !this.topViewUrl.isEmpty() && this.topViewVideoView == null) {
            // Pushes the pager down by the y688 dimension over 1 s; it stays there until
            // hideTopViewVideo.
            Animation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, getResources().getDimensionPixelSize(R.dimen.y688));
            translateAnimation.setDuration(1000L);
            translateAnimation.setFillAfter(true);
            this.binding.vpContent.startAnimation(translateAnimation);
            this.binding.videoRoot.setVisibility(0);
            this.topViewVideoView = new ShVideoView(this);
            this.binding.videoRoot.addView(this.topViewVideoView);
            this.binding.videoRoot.setBackgroundResource(R.drawable.launcher_bg);
            this.topViewVideoView.setFilmScreenAspectRatioType(20);
            this.topViewVideoView.setFilmPlayerFactory(SofaPlayerFactory.create());
            this.topViewVideoView.changeFilmRenderFactory(com.sh.ott.video.player.render.RenderFactoryHelper.create());
            this.binding.countDown.setVisibility(View.GONE);
            ShDataSource shDataSource = new ShDataSource();
            shDataSource.setAdSkip(true);
            shDataSource.setUrl(this.topViewUrl);
            this.topViewVideoView.addFilmProgressChangedListener(new OnProgressChangedListener() {
                @Override

                public void onVideoProgressChanged(long duration, long position) {
                    VodLogger.d("topview shVideoView onVideoProgressChanged  duration:" + duration + "  position : " + position);
                    // Whole seconds left, e.g. a 15000 ms video at 12400 ms gives 2.
                    LauncherActivity.this.countDownSeconds = (duration - position) / 1000;
                    if (LauncherActivity.this.countDownSeconds < 1) {
                        LauncherActivity.this.binding.countDown.setVisibility(8);
                    } else {
                        if (LauncherActivity.this.binding.countDown.getVisibility() != 0) {
                            LauncherActivity.this.binding.countDown.setVisibility(0);
                        }
                        LauncherActivity.this.binding.countDown.setText(AppUtil.formatCountDown(LauncherActivity.this.countDownSeconds));
                    }
                    // The int cast applies to position before dividing, so positions beyond int
                    // range would wrap.
                    AdRequestFactory.getInstants().reportStartPageAdPlayTime((int) position / 1000, AdReport.TimeType.VIDEO_SECOND);
                }
            });
            this.topViewVideoView.addFilmOnStateChangeListener(new OnStateChangeListener() {
                @Override

                public void onPlayerStateChanged(int playerState, HashMap<String, Object> extra) {
                    switch (playerState) {
                        // -1 is treated as the end of playback, the same as state 5.
                        case -1:
                            LauncherActivity.this.binding.videoRoot.setVisibility(8);
                            AdRequestFactory.getInstants().reportStartPageTopViewAd(AdReport.TopViewState.PLAY_END);
                            LauncherActivity.this.hideTopViewVideo();
                            LauncherActivity.this.releaseTopView();
                            return;
                        case 0:
                        case 1:
                        case 4:
                        default:
                            return;
                        case 2:
                            AdRequestFactory.getInstants().reportStartPageTopViewAd(AdReport.TopViewState.PLAY_START);
                            // The launcher background is swapped for a transparent one only on the
                            // first start.
                            if (!LauncherActivity.this.topViewStarted) {
                                LauncherActivity.this.topViewStarted = true;
                                if (LauncherActivity.this.topViewVideoView != null) {
                                    LauncherActivity.this.binding.videoRoot.setBackgroundResource(R.drawable.transparent);
                                }
                            }
                            LauncherActivity.this.topViewVideoView.getFilmVideoController().startUpdateProgress();
                            return;
                        case 3:
                            LauncherActivity.this.binding.videoRoot.setBackgroundResource(R.drawable.transparent);
                            return;
                        case 5:
                            AdRequestFactory.getInstants().reportStartPageTopViewAd(AdReport.TopViewState.PLAY_END);
                            int code = LauncherActivity.REQUEST_CODE;
                            LauncherActivity.this.hideTopViewVideo();
                            LauncherActivity.this.releaseTopView();
                            return;
                    }
                }

                @Override

                public void onScreenModeChanged(int mode) {
                }
            });
            this.topViewVideoView.setDataSource(shDataSource);
            this.topViewVideoView.prepareAsync();
        }
    }

    /**
     * Stops progress updates and destroys the view, but the field is not cleared, so
     * startTopViewVideo will not create a new player afterwards.
     */
    public final void releaseTopView() {
        ShVideoView shVideoView = this.topViewVideoView;
        if (shVideoView != null) {
            shVideoView.getFilmVideoController().stopUpdateProgress();
            this.topViewVideoView.destroy();
        }
    }

    public final void setTitleVisible(boolean isVisible) {
        if (!isVisible) {
            if (this.binding.hgTitle.getVisibility() != View.GONE) {
                this.binding.hgTitle.setVisibility(View.GONE);
                return;
            }
            return;
        }
        if (this.binding.hgTitle.getVisibility() != View.VISIBLE) {
            this.binding.hgTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * msg.what 1 carries a tab position in arg1 and switches the pager page to it.
     */
    public static final class TabHandler extends Handler {

        public final WeakReference<LauncherActivity> activityRef;

        public TabHandler(LauncherActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            LauncherActivity activity = this.activityRef.get();
            if (activity != null && msg.what == 1) {
                androidx.activity.h_2.g(new StringBuilder("handle message : position : "), msg.arg1);
                activity.setCurrentItemPosition(msg.arg1);
            }
            super.handleMessage(msg);
        }
    }

    public final y_2 tabSelectionListener = new y_2() {

        @Override
        public final void a(BaseGridView baseGridView, RecyclerView.ViewHolder viewHolder, int position, int subposition) {
            StringBuilder builder = new StringBuilder("onChildViewHolderSelected mCurrentPosition :");
            LauncherActivity activity = LauncherActivity.this;
            builder.append(activity.currentPosition);
            builder.append(" mLastPosition : ");
            androidx.activity.h_2.g(builder, activity.lastPosition);
            // Ignores reselecting the same position and -1 (no selection).
            if (position != activity.currentPosition && position != -1) {
                List<HomeTab.TabItem> list = activity.tabList;
                if (list != null && position < list.size()) {
                    activity.lastPosition = activity.currentPosition;
                    activity.currentPosition = position;
                    for (int i = 0; i < activity.tabList.size(); i++) {
                        if (i != activity.currentPosition) {
                            activity.tabList.get(i).setSelected(false);
                        } else {
                            activity.tabList.get(position).setSelected(true);
                        }
                    }
                    for (int i = 0; i < activity.tabList.size(); i++) {
                        activity.tabList.get(i).setIndex(i);
                    }
                    if (activity.binding.hgTitle.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        activity.binding.hgTitle.getClass();
                    }

                    // Debounce: each new selection replaces the pending one, so the pager moves
                    // only after the focus has stayed put for 500 ms.
                    activity.handler.removeMessages(1);
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.arg1 = activity.currentPosition;
                    activity.handler.sendMessageDelayed(msg, 500L);
                    List<HomeTab.TabItem> list2 = activity.tabList;
                    if (list2 != null) {
                        list2.get(position).getType();
                        activity.selectedTabId = activity.tabList.get(position).getId();
                    }
                }
            }
        }
    };

    public static void showServerMessageDialog(LauncherActivity activity, ServerMessage.Data data) {
        String title = data.name;
        String content = data.content;
        MessageCancelListener mOnCancelListener = new MessageCancelListener(activity);
        PositiveClickListener mPositiveOnclickListener = new PositiveClickListener(activity, 5);
        String positiveText2 = activity.getString(R.string.see_immediately);
        NegativeClickListener mNegativeOnclickListener = new NegativeClickListener(activity, 4);
        String negativeText = activity.getString(R.string.close);
        MessageDialog exitDialog = new MessageDialog(activity);
        exitDialog.show();
        exitDialog.titleView.setText(title);
        exitDialog.messageView.setText(content);
        // The button labels are non-empty resource strings, so both buttons are normally shown.
        if (positiveText2 != null && !positiveText2.equals("")) {
            exitDialog.positiveButton.setText(positiveText2);
        } else {
            exitDialog.positiveButton.setVisibility(View.GONE);
        }
        if (negativeText != null && !negativeText.equals("")) {
            exitDialog.negativeButton.setText(negativeText);
        } else {
            exitDialog.negativeButton.setVisibility(View.GONE);
        }
        exitDialog.positiveButton.setOnClickListener(mPositiveOnclickListener);
        exitDialog.negativeButton.setOnClickListener(mNegativeOnclickListener);
        exitDialog.setOnCancelListener(mOnCancelListener);
        activity.exitDialog = exitDialog;
        // Saves the message's createTime.
        PrefUtil.putString("LAST_MSG_DATETIME", data.createTime);
    }

    public final void requestTeenModePopDialog() {
        VodLogger.d("onExist requestTeenModePopDialog");
        NetworkApi.requestBean(this, new TeenModePopCallback(this), NetworkApi.service.getTeenModePopDialog(), TeenModePopDialogBean.class);
    }

    public static void showTeenModeDialog(LauncherActivity activity, TeenModePopDialogBean teenModePopDialogBean) {
        String title = teenModePopDialogBean.getData().getTitle();
        String content = teenModePopDialogBean.getData().getPop_text();
        TeenModeCancelListener mOnCancelListener = new TeenModeCancelListener(activity);
        TeenModeOpenListener mPositiveOnclickListener = new TeenModeOpenListener(activity);
        String positiveText = activity.getString(R.string.open_immediately);
        TeenModeCloseListener mNegativeOnclickListener = new TeenModeCloseListener(activity);
        String negativeText = activity.getString(R.string.iknow);
        TeenModeDialog teenModeDialog = new TeenModeDialog(activity);
        teenModeDialog.show();
        teenModeDialog.titleView.setText(title);
        teenModeDialog.messageView.setText(content);
        if (positiveText != null && !positiveText.equals("")) {
            teenModeDialog.positiveButton.setText(positiveText);
        } else {
            teenModeDialog.positiveButton.setVisibility(View.GONE);
        }
        if (negativeText != null && !negativeText.equals("")) {
            teenModeDialog.negativeButton.setText(negativeText);
        } else {
            teenModeDialog.negativeButton.setVisibility(View.GONE);
        }
        teenModeDialog.positiveButton.setOnClickListener(mPositiveOnclickListener);
        teenModeDialog.negativeButton.setOnClickListener(mNegativeOnclickListener);
        teenModeDialog.setOnCancelListener(mOnCancelListener);
        activity.teenModeDialog = teenModeDialog;
        Date mShowDate = new Date();
        // The date is stored as yyyy-MM-dd, e.g. 2024-01-31.
        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(mShowDate);
        VodLogger.d("LauncherActivity", "before put todayStr ? " + currentDate);
        PrefUtil.putString("LAST_ALERT_TEEN_MODE_DATE", currentDate);
        VodLogger.d("LauncherActivity", "after put todayStr ? " + currentDate);
    }

    public final void setCurrentItemPosition(int position) {
        VodLogger.info("setCurrentItemPosition : " + position + ", lastPos : " + this.lastPosition + " ， currentPos : " + this.currentPosition);
        // If the position equals lastPosition the page is left as it is, including when the focus
        // returns to the previous tab.
        if (position != this.lastPosition) {
            this.currentTabIndex = position;
            this.binding.vpContent.setCurrentItem(position);
        }
    }

    public static void requestHomeConfig(LauncherActivity activity) {
        NetworkApi.request(40, new HomeConfigCallback(activity));
    }
}
