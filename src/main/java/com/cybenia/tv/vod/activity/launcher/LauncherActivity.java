/*
 * The TV home screen: a boot fragment first, then a tab row over a pager of HomeContentFragment
 * pages, with a top bar, an optional top-view video and update, teen-mode and server-message
 * dialogs. onCreate inflates the home layout, adds the BootFragment and wires the adapters. While
 * the boot fragment is present, key presses go to it. startLauncher removes it, asks for the
 * required permissions and starts the top-view video. loadPageData then fetches the tabs, config
 * and about info, and it runs only once per instance. Moving the selection in the tab row records
 * the new and previous index and sends a delayed TabHandler message, and setCurrentItemPosition
 * turns the pager when that message arrives.
 */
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
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.DiffCallback;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.velravia.manager.RequestManager;
import com.sh.ott.video.player.time.DispatchObserver;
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
import com.cybenia.tv.vod.databinding.LayoutLauncherHomeContentBinding;
import com.cybenia.tv.vod.lib.model.AboutInfo;
import com.cybenia.tv.vod.lib.model.ContentGroup;
import com.cybenia.tv.vod.lib.model.ServerMessage;
import com.cybenia.tv.vod.lib.model.TopInfo;
import com.cybenia.tv.vod.lib.model.UpdateInfo;
import com.cybenia.tv.vod.lib.model.launcher.HomeTab;
import com.cybenia.tv.vod.lib.model.launcher.TeenModePopDialogBean;
import com.cybenia.tv.vod.lib.push.event.LoginSuccessEvent;
import com.cybenia.tv.vod.lib.push.event.LogoutEvent;
import com.cybenia.tv.vod.widget.lb.TabHorizontalGridView;
import com.cybenia.tv.vod.widget.lb.TopViewBar;

import app.ads.api.AdPlayerEvents;

import app.home.ContentPagerAdapter;

import app.account2.AppContextHolder;
import app.startup.StartupInitializer;
import com.cybenia.tv.vod.app.SohuAppUtil;

import app.account.AppUtil;
import app.account.UserSession;
import app.account.AppConstants;

import app.home2.HomeContentFragment;
import app.launcher.BootFragmentRetryTask;




import app.ui2.DataCallback;
import com.cybenia.tv.vod.view.TeenModePopDialog;
import com.cybenia.tv.vod.view.UpdateDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.view.ExitAppDialog;

import app.account3.UpdateManager;

import app.presenter.AboutInfoObserver;
import home.HomeConfigCallback;
import home.MessageCancelListener;
import app.launcher.PermissionRequestHandler;
import app.launcher.PermissionResultCallback;
import home.TabSelectRunnable;
import home.TeenModeCancelListener;
import home.TeenModeCloseListener;
import home.TeenModeOpenListener;
import app.startup.TeenModeWaitCallback;

import idle.LauncherIdleHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import listener.NegativeClickListener;
import listener.PositiveClickListener;

import app.debug.VodLogger;
import app.log.Logger;

import app.network.ApiClient;

import app.fragment.BootFragment;
import app.fragment.TitleBridgeAdapter;

import permission.PermissionChecker;
import permission.PermissionList;
import permission.PermissionRequest;
import permission.PermissionUtils;

import app.compress.MmkvUtils;

import app.presenter.UpdateChecker;

import report.ExitReportTask;
import report.ExitReporter;

import sdk.SdkManager;

import sdkclient.SdkClient;

import sdkmodel.SdkRequest;

import app.account3.CollectionRecordManager;
import app.history.sync.PlayHistoryManager;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import trace.StartupTrace;

import app.player.NetflixPlayContainerView;
import app.presenter2.TitlePresenter;

/**
 * One instance is the callback for the home pages' uri requests, the top bar, the update checker
 * and manager, the boot fragment and the banner preview container, so all of those report through
 * the methods below.
 */
@Route(path = "/home/activity")
public class LauncherActivity extends BaseFragmentActivity implements HomeContentFragment.OnUriRequestListener, TopViewBar.OnTopViewBarInteractionListener, DataCallback, UpdateManager.UpdateListener, BootFragment.BootFragmentListener, NetflixPlayContainerView {

    public static final int REQUEST_CODE = 0;

    /**
     * Root layout binding; it holds the fragment container the BootFragment goes into, the
     * start-up loading view, the restore mask and the view stub that homeBinding is inflated from.
     */
    public ActivityLauncherBinding binding;
    /**
     * The home content (tab row, pager, top bar, top-view video), inflated from the launcher's
     * view stub by loadHomeContent; null until then.
     */
    public LayoutLauncherHomeContentBinding homeBinding;
    /**
     * Fetched through ViewModelProvider in onCreate, so it outlives a configuration change;
     * loadPageData reads its current tab and observes its tab LiveData.
     */
    public LauncherViewModel viewModel;
    /**
     * Leanback adapter of HomeTab.TabItem drawn by TitlePresenter; refreshTabSelection replaces
     * its items through a DiffCallback so only selection rows redraw.
     */
    public ArrayObjectAdapter titleAdapter;

    public TitleBridgeAdapter titleBridgeAdapter;

    /**
     * Gives access to the page in front through getCachedFragment(currentPageIndex), which may
     * return null or another fragment type, hence the instanceof checks before each use.
     */
    public ContentPagerAdapter contentAdapter;

    /**
     * Null until the tab observer binds the tabs; selectTab, onClickMyUri and onHomeDataLoaded
     * read it without a null check, so they need the tabs bound first.
     */
    public ArrayList<HomeTab.TabItem> tabList;

    /**
     * The first child of the window's content frame, i.e. the root set by setContentView in
     * onCreate.
     */
    public View contentView;
    /**
     * Fades launcherBg's image alpha from 0 to 255 over 700 ms each time loadBackground starts it.
     */
    public ValueAnimator backgroundAnimator;

    public UserSession userManager;

    /**
     * Created together with updateChecker by checkAppUpdate; the download callbacks test it for
     * null, onUpdateInfo uses it directly.
     */
    public UpdateManager updateManager;
    public UpdateChecker updateChecker;
    /**
     * The permission tips strip; it is hidden once permissions turn out granted in startLauncher
     * or the request ends in onPermissionResult.
     */
    public LinearLayout permissionTipsLayout;

    public UpdateDialog messageDialog;
    /** The server-message dialog is up; its close button (CallbackClickListener) clears it. */
    public boolean isMessageDialogShowing;
    public TeenModePopDialog teenModeDialog;
    /**
     * Created once by startTopViewVideo; releaseTopView destroys the player but leaves this field
     * set, so the video cannot be started a second time.
     */
    public ShVideoView topViewVideoView;
    /**
     * Marks that loading of the page data has been triggered on the way out of the boot screen;
     * onPermissionResult loads only while it is still false.
     */
    public boolean needHideBoot;
    /** loadPageData has run once; later calls do nothing. */
    private boolean pageDataLoaded;
    /**
     * Tab position currently selected in the title row; lastSelectedTabIndex holds the one before it. Both
     * start at 0.
     */
    public int selectedTabIndex;
    public int lastSelectedTabIndex;
    public int pendingPosition = -1;
    public boolean pendingTargetTab = false;
    /**
     * Page index the pager last moved to; used to look up the current HomeContentFragment.
     */
    public int currentPageIndex = 0;
    /**
     * From the is_show_update intent extra, true when absent; checkAppUpdate returns at once when
     * it is false.
     */
    public Boolean showUpdate = Boolean.TRUE;

    /**
     * Background image url per tab id, narrowed to int; setTabBackground fills it and
     * loadBackground reads it.
     */
    public final HashMap<Integer, String> tabImageUrls = new HashMap<>();
    /**
     * Grey flag per tab id narrowed to int; a missing entry counts as not grey in refreshGrayMode.
     */
    public final HashMap<Integer, Boolean> grayMaps = new HashMap<>();

    public boolean isFirstLoad = true;
    public boolean isFirstShow = true;
    /**
     * A 300 ms cross-fade used when Glide swaps the launcher background in loadBackground.
     */
    public final DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
    /**
     * Top-view settings given by startLauncher or onTopViewParams; startTopViewVideo needs enabled
     * plus a non-empty url.
     */
    public boolean topViewEnabled = false;
    public String topViewUrl = null;
    /**
     * Turns true on the first state-2 report of the top-view player, the point where the
     * placeholder background is cleared.
     */
    public boolean topViewStarted = false;
    /**
     * Whole seconds left in the top-view video, from integer division: a duration of 15000 ms at
     * position 4300 ms gives 10700 / 1000 = 10.
     */
    public long countDownSeconds = 0;
    public long lastTabId;
    /**
     * Id of the tab selected in the row; the background, grey mode and home-ready trace key on it.
     */
    public long currentTabCode;

    /**
     * Tab position read back from the saved state by onRestoreInstanceState; -1 when the bundle
     * has none.
     */
    public int restoreTabIndex = -1;
    /**
     * Carries the delayed page switch; onDestroy clears its queue so no switch lands on a
     * destroyed screen.
     */
    public TabHandler handler;
    /** Set in onDestroy; tasks posted to the home views check it before they touch them. */
    public boolean destroyed;
    /** Set by the tab observer (DispatchObserver) once the tab row and the pager are bound. */
    public boolean uiInitialized;
    /** The tab list's first successful bind has happened (DispatchObserver). */
    public boolean homeDataLoaded;
    /** The last bound tab list came from the cache; a network list after it may realign the tab. */
    public boolean lastBindFromCache;
    /** Id of the tab the last bind chose by itself. */
    public long autoSelectedTabId;
    /** Id of the tab to restore on the next bind; -1 is none. */
    public long restoreTabId = -1L;
    /** Content position kept across binds of the same tabs; -1 is none. */
    public int lastFocusedPosition = -1;
    public boolean pageChangeHandled;
    /** Type of the tab in front. */
    public int currentTabType;
    /**
     * Cleared, with the mask hidden, by hideRestoreLoadingMask.
     */
    public boolean restoreLoadingMaskShown;
    /** Position of the page last reported shown (-1 before the first) and when it was shown. */
    public int lastReportedPosition = -1;
    public long pageShowTime;

    /** The first page reported its content ready (DispatchTask); the home-ready work has run. */
    public boolean homeContentReady;
    /** The image upload that waits for the home to be ready has started (DispatchTask). */
    public boolean imageUploadStarted;

    /** The home shows its first content: the start-up loading view and the restore mask go. */
    public final void handleHomeReady(String reason) {
        VodLogger.d("handleHomeReady " + reason);
        // Both views go at once, so the home is visible whichever of them was still up.
        hideLoadingView();
        hideRestoreLoadingMask();
    }

    /** The start trace ends with the home ready. */
    public final void dispatchHomeReady(String reason) {
        StartupTrace.mark("home_ready", "reason=" + reason + " tabCode=" + this.currentTabCode);
    }

    /** The boot fragment is gone: the page in front may now report the home ready. */
    public final void onBootFragmentHidden(String reason) {
        // instanceof is false for null as well, so with no page built for currentPageIndex nothing
        // is dispatched.
        if (this.contentAdapter.getCachedFragment(this.currentPageIndex) instanceof HomeContentFragment) {
            ((HomeContentFragment) this.contentAdapter.getCachedFragment(this.currentPageIndex)).dispatchHomeReady(reason);
        }
    }

    /** A banner preview loads or plays (locked) or ended: the page in front skips its timed refresh meanwhile. */
    @Override
    public void setPreviewLocked(boolean locked) {
        if (this.contentAdapter.getCachedFragment(this.currentPageIndex) instanceof HomeContentFragment) {
            ((HomeContentFragment) this.contentAdapter.getCachedFragment(this.currentPageIndex)).netflixBannerPreviewLocked = locked;
        }
    }

    /** The runtime permission request ended, granted or denied; the launcher goes on either way. */
    public final void onPermissionResult(String result) {
        VodLogger.d("onPermissionResult " + result);
        this.permissionTipsLayout.setVisibility(View.GONE);
        // startTopViewVideo does nothing unless top view is enabled with a url and has not
        // started; then the page data loads here only if startLauncher has not already triggered
        // it.
        startTopViewVideo();
        if (!this.needHideBoot) {
            this.needHideBoot = true;
            loadPageData();
        }
    }

    /** The pager came back to the page selected before the current one. */
    public final void onLastPageSelected() {
        VodLogger.d("onLastPageSelected " + this.lastSelectedTabIndex);
    }

    public final TabHorizontalGridView getTitleGridView() {
        // homeBinding is inflated in onCreate, so this and the two getters below need onCreate to
        // have run.
        return this.homeBinding.hgTitle;
    }

    /**
     * The all-category page's back-to-top and row focus show, hide and focus these two: the tab
     * row and the top bar above it (the older adapter copy calls them getHorizontalGridView and
     * getTopViewBar).
     */
    public final View getTabIndicator() {
        return this.homeBinding.hgTitle;
    }

    public final View getTabNavigator() {
        return this.homeBinding.topBar;
    }

    /** Position of the tab with this id in tabList, or -1. */
    public final int indexOfTab(long tabId) {
        // A linear scan; with duplicate ids the first match wins, and a null list gives -1.
        if (this.tabList != null) {
            for (int i = 0; i < this.tabList.size(); i++) {
                if (this.tabList.get(i).getId() == tabId) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** The index brought into the range of tabList (0 when it is empty). */
    public final int clampTabIndex(int index) {
        int size = this.tabList == null ? 0 : this.tabList.size();
        // Worked cases: five tabs and index 7 gives min(7, 4) = 4; index -2 gives 0; an empty or
        // null list gives min(index, -1) then max(0, …) = 0.
        return Math.max(0, Math.min(index, size - 1));
    }

    public final void updateTitleSelection(String reason) {
        VodLogger.d("updateTitleSelection " + reason);
        // The reason only goes to the log; the work is the diffed redraw of the selection rows.
        refreshTabSelection();
    }

    /** Greys the window out while the tab in front is marked grey (grayMaps by tab id). */
    public final void refreshGrayMode(String reason) {
        VodLogger.d("refreshGrayMode " + reason);
        // The long tab id is narrowed to int to match the map's keys; an absent key or a false
        // value both clear the filter.
        setGrayscale(Boolean.TRUE.equals(this.grayMaps.get((int) this.currentTabCode)));
    }

    /** Hides the start-up loading view once the tabs are bound. */
    public final void hideLoadingView() {
        this.binding.startupLoading.hide();
    }

    public final void hideRestoreLoadingMask() {
        this.restoreLoadingMaskShown = false;
        this.binding.startupMask.setVisibility(View.GONE);
    }

    /** The first tab list is bound. */
    public final void onHomeDataLoaded() {
        // Needs tabList to be bound; it is only called from the tab bind.
        VodLogger.d("home data loaded, tabs " + this.tabList.size());
    }
    /** Position of the tab the first bind selected; its page waits for loadTabContent. */
    public int initialTabIndex = -1;

    /** A home page reports that it was created or shown; once the tabs are bound, the page in front loads. */
    public final void notifyHomeContentEvent(String reason) {
        // Events that come before the first bind are dropped, not queued.
        if (this.uiInitialized) {
            loadTabContent(reason);
        }
    }

    /** Loads the content of the page in front. */
    public final void loadTabContent(String reason) {
        VodLogger.d("loadTabContent " + reason);
        // The page is looked up twice; a missing or non-home page makes this a no-op.
        if (this.contentAdapter.getCachedFragment(this.currentPageIndex) instanceof HomeContentFragment) {
            ((HomeContentFragment) this.contentAdapter.getCachedFragment(this.currentPageIndex)).loadContent();
        }
    }

    public final void readIntentParams() {
        // Boolean.valueOf keeps the field non-null, so checkAppUpdate can unbox it.
        this.showUpdate = Boolean.valueOf(getIntent().getBooleanExtra("is_show_update", true));
        // pendingTargetTab is only ever set to true here, never cleared, so a later intent without the
        // extra leaves it true.
        if ("go_to_mine".equals(getIntent().getStringExtra("select_tab"))) {
            this.pendingTargetTab = true;
        }
    }

    /** Inflates the home content from its view stub once; later calls change nothing. */
    public final void loadHomeContent() {
        // A ViewStub can be inflated only once, so this guard is what makes repeated calls
        // harmless.
        if (this.homeBinding != null) {
            return;
        }
        // The layout must be set before inflate; binding the returned view gives the typed
        // homeBinding.
        this.binding.launcherHomeStub.setLayoutResource(R.layout.layout_launcher_home_content);
        this.homeBinding = LayoutLauncherHomeContentBinding.bind(this.binding.launcherHomeStub.inflate());
    }

    public final View getHomeContentView() {
        // Inflates on first use, so callers never see a null homeBinding here.
        loadHomeContent();
        return this.homeBinding.getRoot();
    }

    @Override

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("TvAppNew", "LauncherActivity onCreate  before");
        // Module set-up runs here only when the shared holder says it has not yet run in this
        // process.
        if (!AppContextHolder.INSTANCE.getInitialized()) {
            StartupInitializer.initAllModules(getApplicationContext());
        }
        this.binding = ActivityLauncherBinding.inflate(getLayoutInflater());
        this.viewModel = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras()).get(LauncherViewModel.class);
        setContentView(this.binding.getRoot());
        // Must come before the lines below, which all reach views through homeBinding.
        loadHomeContent();
        // On recreation the fragment manager restores the BootFragment itself, so it is added only
        // on a fresh start.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            BootFragment fragment = new BootFragment();
            ft.add(R.id.fragment_container, fragment, null);
            // Allows the add even if state has already been saved, losing it rather than throwing.
            ft.commitAllowingStateLoss();
        }

        // The screen stays on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        readIntentParams();
        // The pager keeps two pages on each side of the current one alive, so getCachedFragment
        // can still find neighbouring pages.
        this.homeBinding.vpContent.setOffscreenPageLimit(2);
        this.titleAdapter = new ArrayObjectAdapter(new TitlePresenter());
        this.titleBridgeAdapter = new TitleBridgeAdapter(this.titleAdapter);
        this.contentAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        // The row gets the bridge adapter, which wraps titleAdapter; refreshTabSelection then
        // updates titleAdapter.
        this.homeBinding.hgTitle.setAdapter(this.titleBridgeAdapter);
        getApplicationContext();
        this.userManager = UserSession.getInstance();
        this.contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        this.backgroundAnimator = ValueAnimator.ofInt(0, 255);
        this.backgroundAnimator.setDuration(700L);
        // The one update listener reads homeBinding when it runs, so it serves every background
        // change.
        this.backgroundAnimator.addUpdateListener(animation -> this.homeBinding.launcherBg.setImageAlpha((Integer) animation.getAnimatedValue()));
        // The handler holds the activity only weakly, see TabHandler.
        this.handler = new TabHandler(this);
        this.permissionTipsLayout = (LinearLayout) findViewById(R.id.ll_permissions_tips);
        // Selection changes in the tab row go through tabSelectionListener, which schedules the
        // pager switch.
        this.homeBinding.hgTitle.setOnChildViewHolderSelectedListener(this.tabSelectionListener);
        // Registers the @Subscribe methods below; onDestroy unregisters them.
        EventBus.getDefault().register(this);

        Logger.debug("TvAppNew", "LauncherActivity onCreate");
    }

    @Override

    public final void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy so tasks posted to the views can tell the screen is gone.
        this.destroyed = true;
        // The player is released here only while its container is still visible; the end-of-play
        // and back-key paths release it themselves.
        if (this.homeBinding.videoRoot.getVisibility() == View.VISIBLE) {
            releaseTopView();
        }
        // A null token removes every pending message and runnable of this handler, including a
        // scheduled page switch.
        this.handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onEventMainThread(LogoutEvent event) {
        // EventBus delivers on the main thread; a null event is ignored.
        if (event == null) {
            return;
        }
        Logger.debug("LauncherActivity", "LogoutEvent");
        // Re-requests the top bar so it shows the logged-out state.
        loadTopBar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginSuccessEvent event) {
        VodLogger.d("onEventMainThread(LoginSuccessEvent event)");
        if (event == null) {
            return;
        }
        Context applicationContext = getApplicationContext();
        // After login, uncommitted play history is uploaded for both flag values, then collections
        // are synced for both.
        PlayHistoryManager syncHelper = new PlayHistoryManager(applicationContext);
        syncHelper.uploadUncommitted(false);
        syncHelper.uploadUncommitted(true);
        CollectionRecordManager dataHelper = new CollectionRecordManager(applicationContext);
        dataHelper.syncCollections(false);
        dataHelper.syncCollections(true);
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        ShVideoView shVideoView;
        // The fragment container holds only the BootFragment, so finding one means the start-up
        // screen is still up and keys go to it.
        BootFragment fragment = (BootFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        VodLogger.d("onKeyDown mBinding.videoRoot.getVisibility() " + this.homeBinding.videoRoot.getVisibility() + " bootFragment " + fragment);
        // Without a boot fragment, Back opens the exit dialog unless the top-view video is
        // playing, in which case Back closes the video.
        if (fragment == null) {
            // This branch runs only while the top-view video is hidden.
            if (this.homeBinding.videoRoot.getVisibility() != View.VISIBLE) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    ExitAppDialog quitDialog = new ExitAppDialog(this);
                    List<HomeTab.TabItem> list = this.tabList;
                    // The tab id is attached only when currentPageIndex is inside the list; before
                    // tabs load the dialog has no tab id.
                    if (list != null && list.size() > this.currentPageIndex) {
                        // The exit dialog gets the id of the tab whose page is in front.
                        quitDialog.setPageId(this.tabList.get(this.currentPageIndex).getId());
                    }
                    quitDialog.setCallback(new ExitAppDialog.ExitCallback() {
                        @Override
                        public final void onConfirm() {
                            ExitReporter reporter = ExitReporter.INSTANCE;
                            ExitReportTask reportTask = new ExitReportTask(null);
                            // The exit report runs in its own coroutine scope and the app exits
                            // right after launching it, without waiting for it.
                            BuildersKt.launch(ExitReporter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, reportTask);
                            SohuAppUtil.exitApp(LauncherActivity.this);
                        }

                        @Override
                        public final void onDismiss() {
                        }
                    });
                    if (quitDialog.isShowing()) {
                        quitDialog.dismiss();
                    } else {
                        quitDialog.show();
                    }
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            } else {
                // Only Back is handled while the top-view plays; other keys go on to the default
                // handling.
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return super.onKeyDown(keyCode, event);
                }
                // Reports the start-page ad as closed, stops the player and slides the pager back
                // into place.
                AdRequestFactory.getInstants().reportStartPageAdFinish(AdPlayerEvents.PageAdState.CLOSE);
                releaseTopView();
                hideTopViewVideo();
                return true;
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // Centre and Enter go to the boot fragment, and the event is consumed.
            fragment.onEnterKey();
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            VodLogger.d("onKeyDown KEYCODE_BACK fragment.flag " + fragment.flag + " fragment.isCanBack " + fragment.isCanBack);
            // Back is consumed whether or not the boot fragment allows leaving it.
            if (fragment.isCanBack.booleanValue()) {
                VodLogger.d("onHideFragment startLauncher 1");
                AdRequestFactory.getInstants().reportStartPageAdFinish(AdPlayerEvents.PageAdState.SKIP);
                // The boot video is released before startLauncher removes its fragment.
                if ((shVideoView = fragment.videoView) != null) {
                    shVideoView.release();
                }
                startLauncher(this.topViewUrl, this.topViewEnabled);
                // If the page in front already exists, it is loaded or rebound here, because it
                // may have been built while the boot screen covered it.
                if (this.viewModel != null && this.tabList != null && this.contentAdapter.getCachedFragment(this.currentPageIndex) != null && (this.contentAdapter.getCachedFragment(this.currentPageIndex) instanceof HomeContentFragment)) {
                    HomeContentFragment mContentFragment = (HomeContentFragment) this.contentAdapter.getCachedFragment(this.currentPageIndex);
                    // current value of the content LiveData; the unset marker counts as no value
                    Object objD = mContentFragment.launcherModel.getGroupLiveData().getValue();
                    ContentGroup contentGroup = (ContentGroup) objD;
                    if (contentGroup == null || contentGroup.data == null) {
                        mContentFragment.loadContent();
                    } else {
                        mContentFragment.bindContent();
                    }
                    // The page's suspended flag is cleared once its content is loading or bound.
                    mContentFragment.mHomeSuspended = false;
                }
            }
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Right skips the boot screen only when its flag is 0; the key is consumed either way.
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
        // setIntent comes first so readIntentParams reads the new intent's extras.
        setIntent(intent);
        readIntentParams();
        String selectTab = intent.getStringExtra("select_tab");
        // With no select_tab extra only the intent parameters are refreshed.
        if (TextUtils.isEmpty(selectTab)) {
            return;
        }
        if ("go_to_mine".equals(selectTab)) {
            // Moves the selection to the special ("My") tab, then refreshes the tab states.
            this.homeBinding.hgTitle.setSelectedPosition(AppConstants.specialTabIndex);
            this.homeBinding.hgTitle.requestFocus();
            refreshTabSelection();
            this.homeBinding.topBar.loginLayout.requestFocus();
            return;
        }
        if ("go_home".equals(selectTab)) {
            // go_home shows the tab row, redraws the selection and scrolls smoothly to the
            // first-page tab.
            setTitleVisible(true);
            refreshTabSelection();
            this.homeBinding.hgTitle.setSelectedPositionSmooth(AppConstants.firstPageTabIndex);
        }
    }

    @Override

    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        VodLogger.info("onRestoreInstanceState");
        // Falls back to -1 when the bundle has no saved position.
        this.restoreTabIndex = savedInstanceState.getInt("launcher_tab_position", -1);
        // A restored activity loads its data here without waiting for startLauncher;
        // pageDataLoaded stops a later call from loading twice.
        loadPageData();
    }

    @Override

    public final void onResume() {
        super.onResume();

        VodLogger.d("onResume");

        // Without the required permissions the top bar and login label stay as they were until a
        // later resume.
        if (!PermissionChecker.isGranted(this, PermissionUtils.asList(PermissionList.Group.REQUIRED))) {
            return;
        }
        loadTopBar();
        // The ad-and-pay message is fetched only for a logged-in user.
        if (UserSession.isLogin()) {
            UserApi.getUserAdPayMsg(this);
        }

        TopViewBar topViewBar = this.homeBinding.topBar;
        // The top bar's login text reads "My" for a logged-in user and "Log in" otherwise.
        if (topViewBar.loginText != null) {
            if (UserSession.isLogin()) {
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
        // Saves selectedTabIndex, not currentPageIndex, so it is the title-row selection that comes
        // back after a restore.
        outState.putInt("launcher_tab_position", this.selectedTabIndex);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    public final void loadPageData() {
        // Set before any work starts, so a second call, even a re-entrant one, returns at once.
        if (this.pageDataLoaded) {
            return;
        }
        this.pageDataLoaded = true;
        LauncherIdleHandler idleHandler = new LauncherIdleHandler(this);
        // Failing to add the idle handler is only logged; the loading goes on.
        try {
            Looper.myQueue().addIdleHandler(idleHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The home config request runs on a new thread of its own.
        new Thread(() -> requestHomeConfig(this)).start();
        // The about info callback goes through a new UpdateChecker whose listeners are this
        // activity.
        AboutInfoObserver aboutCallback = new AboutInfoObserver(new UpdateChecker(this, this));
        ApiClient.subscribeDefault(ApiClient.mainApi.getAboutInfo(), aboutCallback);

        LauncherViewModel mViewModel = this.viewModel;
        // The start time is taken before the channel list coroutine is launched, and passed to it
        // with the current tab.
        long currentTimeMillis = System.currentTimeMillis();
        // The coroutine lives in the view model's scope, so it is cancelled with the view model,
        // not with this activity.
        BuildersKt.launch(ViewModelKt.getViewModelScope(mViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> ChannelListLoadCoroutineKt.channelListLoadCoroutine(scope, currentTimeMillis,
                        mViewModel.getCurrentTab(), mViewModel, this, false, null, continuation));
        try {
            // Bound to this activity's lifecycle; if registering throws, the error text is shown
            // instead.
            this.viewModel.getTabLiveData().observe(this, new DispatchObserver(this, 1));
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
                // Each emission is cast to TopInfo and handed to the top bar; errors are only
                // logged.
                TopInfo topInfo2 = (TopInfo) o;
                VodLogger.d("onNext: " + topInfo2.toString());
                LauncherActivity.this.homeBinding.topBar.setData(topInfo2);
            }

            @Override

            public final void onComplete() {
            }
        };
        // The VIP header request carries the session's passport and token.
        String strD = UserSession.getPassport();
        String strF = UserSession.getToken();
        ApiClient.subscribeDefault(ApiClient.mainApi.getVipHeaderInfo(strD, strF), topInfoObserver);
    }

    /**
     * The top bar's uris: uriHideTitle and uriShowTitle hide and show the tab row, uriClickMy selects the My tab,
     * uriDownTopBar (the bar has collapsed on Down or Back) hands focus to the tab row below it.
     */
    @Override
    public final void openUri(Uri uri) {
        // Every uri goes to all three checks; each matches a different string, so one uri triggers
        // at most one action.
        onTitleUri(uri);
        onClickMyUri(uri);
        if (uri.toString().equals("uriDownTopBar")) {
            this.homeBinding.hgTitle.requestFocus();
        }
    }

    public final void onTitleUri(Uri uri) {
        String uriString = uri.toString();
        // uriHideTitle hides the row, uriShowTitle shows it, and any other uri leaves it alone.
        if (!uriString.equals("uriHideTitle")) {
            if (!uriString.equals("uriShowTitle")) {
                return;
            }
            setTitleVisible(true);
            return;
        }
        setTitleVisible(false);
    }

    /**
     * The tab row's selection after a bind (DispatchObserver): the pager shows that tab's page.
     * The decompiled call went to updateManager, whose update prompt has no tab; the launcher's own
     * page switch is the member for it.
     */
    public final void onTabSelected(int position) {
        setCurrentItemPosition(position);
    }

    @Override
    public final void startLauncher(String url, boolean enable) {
        // Stored first, so startTopViewVideo and a later onTopViewParams see these values.
        this.topViewEnabled = enable;
        this.topViewUrl = url;
        boolean granted = true;
        // Below Android M permissions are granted at install, so no runtime request is made and
        // granted stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = PermissionList.Group.REQUIRED;
            if (!PermissionChecker.isGranted(this, PermissionUtils.asList(permissions))) {
                PermissionRequest request = new PermissionRequest(this);
                request.permission(permissions);
                request.interceptor = new PermissionRequestHandler(this);
                // The outcome of the request goes to PermissionResultCallback, and the interceptor
                // handles the request UI.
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
        // is off or has no URL. In the other case it loads from onTopViewParams.
        if (!granted && enable || !enable || TextUtils.isEmpty(url)) {
            // Cases: not granted with top view on loads here; top view off loads here; granted
            // with top view on and a url waits for onTopViewParams.
            this.needHideBoot = true;
            loadPageData();
        }
        try {
            BootFragment bootFragment = (BootFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (bootFragment != null) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(bootFragment);
                // commit would throw once state is saved, so commitAllowingStateLoss is used in
                // that case.
                if (getSupportFragmentManager().isStateSaved()) {
                    ft.commitAllowingStateLoss();
                } else {
                    ft.commit();
                }
                VodLogger.d("hide bootfragment");
                // The page in front is told a few times, 50 ms apart, once the removal has run.
                this.homeBinding.getRoot().post(new BootFragmentRetryTask(this, 3));
            } else {
                VodLogger.d("no need hide bootfragment");
            }
        } catch (Exception e) {
            VodLogger.info("hide bootfragment error :" + e.getMessage());
        }
        // Deferred start-up work begins once the boot screen is on its way out.
        StartupInitializer.startDeferredInit(getApplicationContext());
        // With top view on, the update check is put off until hideTopViewVideo.
        if (enable) {
            VodLogger.d("start topview");
        } else {
            checkAppUpdate();
        }
        try {
            // Reports the device id with status "1" to the SDK client; any failure is only
            // printed.
            SdkManager.getInstance();
            SdkClient sdkClient = SdkManager.getClient(this);
            SdkRequest sdkRequest = new SdkRequest();
            sdkRequest.deviceId = app.account.Logger.getDeviceId();
            sdkRequest.status = "1";
            sdkClient.send(sdkRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshTabSelection() {
        List<HomeTab.TabItem> list = this.tabList;
        if (list != null) {
            // Leanback diffs the old and new list: areItemsTheSame is always true and contents
            // differ only for the selected and last-selected index, so with selected 3 and last 1
            // only those two rows redraw.
            this.titleAdapter.setItems(list, new DiffCallback<Object>() {

                @Override

                public boolean areContentsTheSame(Object oldItem, Object newItem) {
                    HomeTab.TabItem tabItem = (HomeTab.TabItem) oldItem;
                    HomeTab.TabItem tabItem2 = (HomeTab.TabItem) newItem;
                    return (tabItem.getIndex() == LauncherActivity.this.selectedTabIndex || tabItem.getIndex() == LauncherActivity.this.lastSelectedTabIndex) ? false : true;
                }

                @Override

                public boolean areItemsTheSame(Object oldItem, Object newItem) {
                    HomeTab.TabItem tabItem = (HomeTab.TabItem) oldItem;
                    HomeTab.TabItem tabItem2 = (HomeTab.TabItem) newItem;
                    return true;
                }
            });
        }
    }

    /**
     * A page's video changed size; the tab row follows isTitleVisible. The decompiled call went to
     * updateManager, whose update prompt has no layout; the launcher's tab row is what it names.
     */
    public final void onVideoSizeChanged(int width, int height, boolean isTitleVisible) {
        setTitleVisible(isTitleVisible);
    }

    @Override
    public final void onBootFinished() {
        // Only logged; leaving the boot screen goes through startLauncher.
        VodLogger.d("boot ad shown");
    }

    @Override
    public final void onTopViewParams(String url, boolean enable) {
        this.topViewEnabled = enable;
        this.topViewUrl = url;
        // Loads the page data only when permissions are granted and an enabled top view has a url;
        // the other cases load from startLauncher or onPermissionResult.
        if (PermissionChecker.isGranted(this, PermissionUtils.asList(PermissionList.Group.REQUIRED)) && url != null && this.topViewEnabled) {
            loadPageData();
        }
    }


    public final void onClickMyUri(Uri uri) {
        String uriString = uri.toString();
        // Runs only when the special ("My") tab has a real position, i.e. not -1.
        if (uriString.equals("uriClickMy") && AppConstants.specialTabIndex != -1) {
            // Marks only the special tab as selected; tabList must already be bound.
            for (int i = 0; i < this.tabList.size(); i++) {
                if (i != AppConstants.specialTabIndex) {
                    this.tabList.get(i).setSelected(false);
                } else {
                    this.tabList.get(AppConstants.specialTabIndex).setSelected(true);
                }
            }
            this.homeBinding.hgTitle.setSelectedPositionSmooth(AppConstants.specialTabIndex);
            this.homeBinding.hgTitle.requestFocus();
            // Runs after the selection flags change, so the diff redraws the rows with the new
            // state.
            refreshTabSelection();
        }
    }

    public final void selectTab(int position) {
        if (this.homeBinding.hgTitle.getVisibility() != View.VISIBLE) {
            // A hidden row is shown on the next frame, posted so it runs after the current layout.
            this.homeBinding.hgTitle.post(() -> setTitleVisible(true));
        }
        // Selection flags are set first, then each item's index is set to its list position, which
        // the diffed redraw compares against.
        for (int i = 0; i < this.tabList.size(); i++) {
            if (i != position) {
                this.tabList.get(i).setSelected(false);
            } else {
                this.tabList.get(position).setSelected(true);
            }
        }
        for (int i = 0; i < this.tabList.size(); i++) {
            this.tabList.get(i).setIndex(i);
        }
        // Posted on the row so the selection applies after its pending layout.
        this.homeBinding.hgTitle.post(new TabSelectRunnable(this, position));
    }

    public final void setGrayscale(Boolean IsGray) {
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 turns the whole window grey. The hardware layer applies the paint to
        // everything drawn.
        if (IsGray.booleanValue()) {
            // Saturation 0 removes all colour; in the other branch the decor view keeps a hardware
            // layer but with no paint, so no filter applies.
            colorMatrix.setSaturation(0.0f);
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } else {
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    public final void hideTopViewVideo() {
        // Returns early when the video is already gone, so the slide-back animation and update
        // check run once per hide.
        if (this.homeBinding.videoRoot.getVisibility() == View.GONE) {
            return;
        }
        this.homeBinding.videoRoot.setVisibility(View.GONE);
        this.homeBinding.videoRoot.removeAllViews();

        // The reverse of startTopViewVideo's slide: the pager moves from y688 down back to 0 over
        // one second, and fillAfter keeps the end position.
        Animation translateAnimation = new TranslateAnimation(0.0f, 0.0f, getResources().getDimensionPixelSize(R.dimen.y688), 0.0f);
        translateAnimation.setDuration(1000L);
        translateAnimation.setFillAfter(true);
        this.homeBinding.vpContent.startAnimation(translateAnimation);
        // The page in front is told the home is ready only if the tabs are bound and that page is
        // a HomeContentFragment.
        if (this.tabList != null && this.contentAdapter.getCachedFragment(this.currentPageIndex) != null && (this.contentAdapter.getCachedFragment(this.currentPageIndex) instanceof HomeContentFragment)) {
            needHideBoot = true;
            ((HomeContentFragment) this.contentAdapter.getCachedFragment(this.currentPageIndex)).dispatchHomeReady("top_view_hidden");
        }
        // The update check deferred by startLauncher while the top view played runs now.
        checkAppUpdate();
    }


    @Override
    public final void onUpdateInfo(UpdateInfo updateInfo) {
        // The dialog call comes before the null check, so a null info is still passed to it.
        this.updateManager.showUpdateDialog(this, updateInfo, false);
        if (updateInfo == null) {
            Logger.debug("LauncherActivity", "updateInfo == null");
            return;
        }
        // Only after an earlier click on the update button: a non-zero status reports event 10213,
        // otherwise 10212, and the flag is cleared either way.
        if (MmkvUtils.getBoolean("KEY_HAS_CLICK_UPDATE_BUTTON", false)) {
            if (updateInfo.data != null && updateInfo.data.status != 0) {
                Logger.debug("LauncherActivity", "updateInfo.data.status ? " + updateInfo.data.status);
                RequestManager.getInstance().reportEvent(new EventInfo(10213, "slc"), null, null, null);
                MmkvUtils.putBoolean("KEY_HAS_CLICK_UPDATE_BUTTON", false);
            } else {
                Logger.debug("LauncherActivity", "already is newversion");
                RequestManager.getInstance().reportEvent(new EventInfo(10212, "slc"), null, null, null);
                MmkvUtils.putBoolean("KEY_HAS_CLICK_UPDATE_BUTTON", false);
            }
        }
    }

    public final void showLoadError() {
        // The error text is set only from INVISIBLE; a gone or already visible view is left alone.
        if (this.homeBinding.tvError.getVisibility() == View.INVISIBLE) {
            this.homeBinding.tvError.setVisibility(View.VISIBLE);
            this.homeBinding.tvError.setText(getString(R.string.home_loading_error));
        }
    }

    public final void checkAppUpdate() {
        if (!this.showUpdate) {
            return;
        }
        // Skipped for one partner number; each call replaces the checker and manager with new
        // ones.
        if (!AppUtil.getPartnerNo(this).equals("1080033537")) {
            this.updateChecker = new UpdateChecker(this, this);
            UpdateManager updateManager = new UpdateManager(this, this.updateChecker);
            this.updateManager = updateManager;
            updateManager.callback = this;
            this.updateChecker.checkUpdate();
        }
    }

    public final void setTabBackground(int tabId, String url) {
        // The url is always stored; it is loaded now only if this tab is the one in front, the int
        // widened for the comparison.
        this.tabImageUrls.put(tabId, url);
        if (tabId == this.currentTabCode) {
            loadBackground(tabId);
        }
    }

    public final void loadBackground(final int tabIndex) {
        // A tab with no stored url leaves the current background as it is.
        if (this.tabImageUrls.get(tabIndex) == null) {
            return;
        }
        // Glide cross-fades the new image into launcherBg, then the alpha animator restarts from
        // 0.
        Glide.with(this).load(this.tabImageUrls.get(tabIndex)).transition(DrawableTransitionOptions.with(this.crossFadeFactory)).into(this.homeBinding.launcherBg);
        this.homeBinding.launcherBg.setVisibility(View.VISIBLE);

        // The duration and update listener are set once in onCreate.
        this.backgroundAnimator.start();
    }

    @Override
    public final void onAboutInfo(AboutInfo aboutInfo) {
    }

    @Override
    public final void initAboutUI(AboutInfo result) {
        // Forwards to onAboutInfo, which does nothing with the info.
        onAboutInfo(result);
    }

    @Override
    public final void addUpdateEvent(UpdateInfo updateInfo) {
        // Update info from the checker takes the same path as a direct onUpdateInfo call.
        onUpdateInfo(updateInfo);
    }

    /** The update download reports through the update checker to this screen, which hands it to the dialog. */
    @Override
    public final void updateDownloadProgress(int num) {
        if (this.updateManager != null) {
            this.updateManager.updateProgress(num);
        }
    }

    @Override
    public final void responseDownloadResult(boolean result, int status, int code) {
        if (this.updateManager != null) {
            // Without a manager the download result is dropped.
            this.updateManager.onDownloadResult(this, result, status, code);
        }
    }

    @Override
    public final void onPageLoaded(int loadedCount, int totalCount, boolean hasMore) {
    }

    @Override
    public final void onResult(int result) {
    }

    /** The update dialog was left without updating: the teen-mode popup comes next. */
    @Override
    public final void onUpdateCancelled() {
        // The teen-mode popup follows once the update dialog has been dismissed without an update.
        requestTeenModePopDialog();
    }

    public final void startTopViewVideo() {
        VodLogger.d("startTopViewVideo adcommon ");
        // Starts only once: a second call does nothing while topViewVideoView is non-null. A null
        // or empty topViewUrl starts nothing.
        if (this.topViewEnabled && !TextUtils.isEmpty(this.topViewUrl) && this.topViewVideoView == null) {
            // The pager slides down by y688 over one second to make room for the video, and
            // fillAfter keeps it there.
            Animation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, getResources().getDimensionPixelSize(R.dimen.y688));
            translateAnimation.setDuration(1000L);
            translateAnimation.setFillAfter(true);
            this.homeBinding.vpContent.startAnimation(translateAnimation);
            this.homeBinding.videoRoot.setVisibility(View.VISIBLE);
            this.topViewVideoView = new ShVideoView(this);
            this.homeBinding.videoRoot.addView(this.topViewVideoView);
            // A placeholder background shows until the player reports state 2 or 3.
            this.homeBinding.videoRoot.setBackgroundResource(R.drawable.launcher_bg);
            this.topViewVideoView.setFilmScreenAspectRatioType(20);
            this.topViewVideoView.setFilmPlayerFactory(SofaPlayerFactory.create());
            this.topViewVideoView.changeFilmRenderFactory(com.sh.ott.video.player.render.RenderFactory.Companion.textureViewRenderFactory());
            this.homeBinding.countDown.setVisibility(View.GONE);
            ShDataSource shDataSource = new ShDataSource();
            // The data source is marked with setAdSkip(true) and given the top-view url.
            shDataSource.setAdSkip(true);
            shDataSource.setUrl(this.topViewUrl);
            this.topViewVideoView.addFilmProgressChangedListener(new OnProgressChangedListener() {
                @Override

                public void onVideoProgressChanged(long duration, long position) {
                    VodLogger.d("topview shVideoView onVideoProgressChanged  duration:" + duration + "  position : " + position);
                    // Example: duration 30000 and position 4800 give (25200) / 1000 = 25 seconds
                    // left.
                    LauncherActivity.this.countDownSeconds = (duration - position) / 1000;
                    // Under one second the countdown hides instead of showing 0.
                    if (LauncherActivity.this.countDownSeconds < 1) {
                        LauncherActivity.this.homeBinding.countDown.setVisibility(View.GONE);
                    } else {
                        if (LauncherActivity.this.homeBinding.countDown.getVisibility() != View.VISIBLE) {
                            LauncherActivity.this.homeBinding.countDown.setVisibility(View.VISIBLE);
                        }
                        LauncherActivity.this.homeBinding.countDown.setText(AppUtil.buildCountdownText(LauncherActivity.this.countDownSeconds));
                    }
                    // The cast applies to position before the division, so 4300 ms reports 4
                    // seconds.
                    AdRequestFactory.getInstants().reportStartPageAdPlayTime((int) position / 1000, AdPlayerEvents.PlayTimeSource.VIDEO_SECOND);
                }
            });
            this.topViewVideoView.addFilmOnStateChangeListener(new OnStateChangeListener() {
                @Override

                public void onPlayerStateChanged(int playerState, HashMap<String, Object> extra) {
                    switch (playerState) {
                        // State -1 reports play end, hides the video, forces its root gone and
                        // releases the player.
                        case -1:
                            AdRequestFactory.getInstants().reportStartPageTopViewAd(AdPlayerEvents.TopViewState.PLAY_END);
                            LauncherActivity.this.hideTopViewVideo();
                            LauncherActivity.this.homeBinding.videoRoot.setVisibility(View.GONE);
                            LauncherActivity.this.releaseTopView();
                            return;
                        case 0:
                        case 1:
                        case 4:
                        default:
                            return;
                        // State 2 reports play start, clears the placeholder the first time, and
                        // starts the progress updates that drive the countdown.
                        case 2:
                            AdRequestFactory.getInstants().reportStartPageTopViewAd(AdPlayerEvents.TopViewState.PLAY_START);
                            if (!LauncherActivity.this.topViewStarted) {
                                LauncherActivity.this.topViewStarted = true;
                                if (LauncherActivity.this.topViewVideoView != null) {
                                    LauncherActivity.this.homeBinding.videoRoot.setBackgroundResource(R.drawable.transparent);
                                }
                            }
                            LauncherActivity.this.topViewVideoView.getFilmVideoController().startUpdateProgress();
                            return;
                        // State 3 only clears the placeholder background.
                        case 3:
                            LauncherActivity.this.homeBinding.videoRoot.setBackgroundResource(R.drawable.transparent);
                            return;
                        // State 5 reports play end, hides the video and releases the player; the
                        // other states do nothing.
                        case 5:
                            AdRequestFactory.getInstants().reportStartPageTopViewAd(AdPlayerEvents.TopViewState.PLAY_END);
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
            // The data source must be set before prepareAsync, which starts loading without
            // blocking.
            this.topViewVideoView.setDataSource(shDataSource);
            this.topViewVideoView.prepareAsync();
        }
    }

    public final void releaseTopView() {
        ShVideoView shVideoView = this.topViewVideoView;
        if (shVideoView != null) {
            // Progress updates stop before the player is destroyed, so the countdown listener is
            // not called after release.
            shVideoView.getFilmVideoController().stopUpdateProgress();
            this.topViewVideoView.destroy();
        }
    }

    public final void setTitleVisible(boolean isVisible) {
        // Visibility changes only when it differs: hiding sets GONE and showing sets VISIBLE.
        if (!isVisible) {
            if (this.homeBinding.hgTitle.getVisibility() != View.GONE) {
                this.homeBinding.hgTitle.setVisibility(View.GONE);
                return;
            }
            return;
        }
        if (this.homeBinding.hgTitle.getVisibility() != View.VISIBLE) {
            this.homeBinding.hgTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static and holding the activity only weakly, so a queued message does not keep a finished
     * activity alive; if the reference is cleared, the message is dropped.
     */
    public static final class TabHandler extends Handler {

        public final WeakReference<LauncherActivity> activityRef;

        public TabHandler(LauncherActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            LauncherActivity activity = this.activityRef.get();
            // Only messages with what 1 switch the page, to the position in arg1.
            if (activity != null && msg.what == 1) {
                VodLogger.info(new StringBuilder("handle message : position : ").append(msg.arg1).toString());
                activity.setCurrentItemPosition(msg.arg1);
            }
            super.handleMessage(msg);
        }
    }

    public final OnChildViewHolderSelectedListener tabSelectionListener = new OnChildViewHolderSelectedListener() {

        @Override
        public final void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder viewHolder, int position, int subposition) {
            StringBuilder builder = new StringBuilder("onChildViewHolderSelected mCurrentPosition :");
            LauncherActivity activity = LauncherActivity.this;
            builder.append(activity.selectedTabIndex);
            builder.append(" mLastPosition : ");
            VodLogger.info(builder.append(activity.lastSelectedTabIndex).toString());
            // Re-selecting the current tab, or a -1 position, changes nothing.
            if (position != activity.selectedTabIndex && position != -1) {
                List<HomeTab.TabItem> list = activity.tabList;
                if (list != null && position < list.size()) {
                    // The old selection moves into lastSelectedTabIndex before the new one is
                    // stored; setCurrentItemPosition compares against it later.
                    activity.lastSelectedTabIndex = activity.selectedTabIndex;
                    activity.selectedTabIndex = position;
                    for (int i = 0; i < activity.tabList.size(); i++) {
                        if (i != activity.selectedTabIndex) {
                            activity.tabList.get(i).setSelected(false);
                        } else {
                            activity.tabList.get(position).setSelected(true);
                        }
                    }
                    for (int i = 0; i < activity.tabList.size(); i++) {
                        activity.tabList.get(i).setIndex(i);
                    }
                    if (activity.homeBinding.hgTitle.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        activity.homeBinding.hgTitle.getClass();
                    }

                    // Each selection cancels the pending switch and schedules a new one 500 ms
                    // later, so moving 0→1→2 within that time switches the pager once, to 2.
                    activity.handler.removeMessages(1);
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.arg1 = activity.selectedTabIndex;
                    activity.handler.sendMessageDelayed(msg, 500L);
                    List<HomeTab.TabItem> tabList = activity.tabList;
                    if (tabList != null) {
                        tabList.get(position).getType();
                        // The tab id is updated at once, so background and grey-mode lookups
                        // follow the row even before the pager moves.
                        activity.currentTabCode = activity.tabList.get(position).getId();
                    }
                }
            }
        }
    };

    /**
     * Builds the server message dialog with "see now" and close buttons and stores it on the
     * activity.
     */
    public static void showServerMessageDialog(LauncherActivity activity, ServerMessage.Data data) {
        String title = data.name;
        String content = data.content;
        MessageCancelListener mOnCancelListener = new MessageCancelListener(activity);
        PositiveClickListener mPositiveOnclickListener = new PositiveClickListener(activity, 5);
        String positiveText2 = activity.getString(R.string.see_immediately);
        NegativeClickListener mNegativeOnclickListener = new NegativeClickListener(activity, 4);
        String negativeText = activity.getString(R.string.close);
        UpdateDialog messageDialog = new UpdateDialog.Builder(activity)
                .setTitle(title)
                .setMsg(content)
                .setPositiveButton(positiveText2, mPositiveOnclickListener)
                .setNegativeButton(negativeText, mNegativeOnclickListener)
                .setCancelListener(mOnCancelListener)
                .create();
        activity.messageDialog = messageDialog;
        // The flag and the stored create time are set when the dialog is built; the time is what a
        // later message fetch compares against.
        activity.isMessageDialogShowing = true;
        MmkvUtils.putString("LAST_MSG_DATETIME", data.createTime);
    }

    public final void requestTeenModePopDialog() {
        VodLogger.d("onExist requestTeenModePopDialog");
        // The popup comes with the deferred config batch of the start; the cached one is shown.
        new TeenModeWaitCallback(this::onTeenModePopup, getApplicationContext()).onError(null);
    }

    /** Hands the teen-mode popup of the config batch to the launcher (TeenModeWaitCallback). */
    public interface TeenModePopupListener {
        void onTeenModePopup(TeenModePopDialogBean bean);
    }

    /** A popup with text is shown once a day; without one nothing is shown. */
    public final void onTeenModePopup(TeenModePopDialogBean bean) {
        // A null bean, null data or empty popup text shows nothing.
        if (bean == null || bean.getData() == null || TextUtils.isEmpty(bean.getData().getPop_text())) {
            return;
        }
        // The date is formatted in the device's zone at day precision, so any second popup on the
        // same local day is skipped.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (today.equals(MmkvUtils.getString("LAST_ALERT_TEEN_MODE_DATE", ""))) {
            return;
        }
        showTeenModeDialog(this, bean);
    }

    public static void showTeenModeDialog(LauncherActivity activity, TeenModePopDialogBean teenModePopDialogBean) {
        String title = teenModePopDialogBean.getData().getTitle();
        String content = teenModePopDialogBean.getData().getPop_text();
        TeenModeCancelListener mOnCancelListener = new TeenModeCancelListener(activity);
        TeenModeOpenListener mPositiveOnclickListener = new TeenModeOpenListener(activity);
        String positiveText = activity.getString(R.string.open_immediately);
        TeenModeCloseListener mNegativeOnclickListener = new TeenModeCloseListener(activity);
        String negativeText = activity.getString(R.string.iknow);
        TeenModePopDialog teenModeDialog = new TeenModePopDialog.Builder(activity)
                .setTitle(title)
                .setMsg(content)
                .setPositiveButton(positiveText, mPositiveOnclickListener)
                .setNegativeButton(negativeText, mNegativeOnclickListener)
                .setCancelListener(mOnCancelListener)
                .create();
        // The day is saved as soon as the dialog is built, so today counts as shown whatever the
        // user picks.
        activity.teenModeDialog = teenModeDialog;
        Date mShowDate = new Date();
        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(mShowDate);
        Logger.debug("LauncherActivity", "before put todayStr ? " + currentDate);
        MmkvUtils.putString("LAST_ALERT_TEEN_MODE_DATE", currentDate);
        Logger.debug("LauncherActivity", "after put todayStr ? " + currentDate);
    }

    /**
     * Two tab items show the same tab when every field the tab row and its cache draw from is
     * equal (the fields HomeTabCache keeps).
     */
    public static boolean isSameTabContent(HomeTab.TabItem oldItem, HomeTab.TabItem newItem) {
        // TextUtils.equals treats two nulls as equal, so tabs without pictures still match.
        return oldItem.getId() == newItem.getId()
                && oldItem.getOrder() == newItem.getOrder()
                && oldItem.getType() == newItem.getType()
                && oldItem.getLabelType() == newItem.getLabelType()
                && TextUtils.equals(oldItem.getName(), newItem.getName())
                && TextUtils.equals(oldItem.getPicUrl(), newItem.getPicUrl())
                && TextUtils.equals(oldItem.getPicUrl2(), newItem.getPicUrl2())
                && TextUtils.equals(oldItem.getPicUrl3(), newItem.getPicUrl3())
                && TextUtils.equals(oldItem.getPicUrl4(), newItem.getPicUrl4())
                && TextUtils.equals(oldItem.getPicUrl5(), newItem.getPicUrl5())
                && oldItem.isFirstPage() == newItem.isFirstPage()
                && oldItem.getFeeType() == newItem.getFeeType();
    }

    /** A tab already on screen is kept, with its selection marks, when the new list shows it the same. */
    public static boolean canReuseTab(HomeTab.TabItem cachedItem, HomeTab.TabItem newItem) {
        return isSameTabContent(cachedItem, newItem);
    }

    public final void setCurrentItemPosition(int position) {
        VodLogger.info("setCurrentItemPosition : " + position + ", lastPos : " + this.lastSelectedTabIndex + " ， currentPos : " + this.selectedTabIndex);
        // If the position equals lastSelectedTabIndex the page is left as it is, including when the focus
        // returns to the previous tab.
        if (position != this.lastSelectedTabIndex) {
            // The pager moves without a smooth-scroll choice passed in, and currentPageIndex
            // follows it, so later page lookups find the new page.
            this.currentPageIndex = position;
            this.homeBinding.vpContent.setCurrentItem(position);
        }
    }

    public static void requestHomeConfig(LauncherActivity activity) {
        // Runs on the caller's thread (a worker thread in loadPageData), with arguments 1 and 40,
        // and the result goes to HomeConfigCallback.
        NetworkApi.getMessageData(1, 40, new HomeConfigCallback(activity));
    }
}
