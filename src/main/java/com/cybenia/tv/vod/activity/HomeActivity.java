/*
 * Runs the TV home screen. It fetches the tab list from the network and merges it with the forced
 * and optional tab selections stored by TableManagerInfoHelper, then feeds the result into a
 * ViewPager with a HomeTabView indicator. Key events go through dispatchKeyEvent, onKeyDown and
 * onKeyUp. While the carousel player is visible and full screen, they go to the nested
 * CarouselPlayerHelper. Otherwise they drive focus moves between the top bar, the weather widget,
 * the tab strip, the desktop-manager button and tagged edge items in the page fragments. Event-bus
 * handlers post to UserHandler, which refreshes the user area or rebuilds tabs on the main thread.
 * onResume registers a connectivity receiver that onPause unregisters, and it also refreshes the
 * login state, the message badge and the weather.
 */
package com.cybenia.tv.vod.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.account.login.Login;
import com.cybenia.tv.vod.account.user.UserApi;
import com.cybenia.tv.vod.account.user.UserUtil;
import com.cybenia.tv.vod.adapter.HomeTabAdapter;
import com.cybenia.tv.vod.app.SohuAppUtil;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.data.HomeData;
import com.cybenia.tv.vod.fragment.CarouselPlayerFragment;
import com.cybenia.tv.vod.fragment.HomeBaseFragment;
import com.cybenia.tv.vod.fragment.HomeCarouselFragment;
import com.cybenia.tv.vod.fragment.HomeWithRecyclerViewFragment;
import com.cybenia.tv.vod.fragment.HomeWithScrollFragment;
import com.cybenia.tv.vod.fragment.MyFragment;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.db.greendao.DaoSessionInstance;
import com.cybenia.tv.vod.lib.db.greendao.PushMessageData;
import com.cybenia.tv.vod.lib.db.greendao.PushMessageDataDao;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.AboutInfo;
import com.cybenia.tv.vod.lib.model.CarouselChannel;
import com.cybenia.tv.vod.lib.model.DeskManagerEvent;
import com.cybenia.tv.vod.lib.model.HomeTab;
import com.cybenia.tv.vod.lib.model.PushAlbumCollection;
import com.cybenia.tv.vod.lib.model.PushAlbumSubscribe;
import com.cybenia.tv.vod.lib.model.UpdateInfo;
import com.cybenia.tv.vod.lib.model.WeatherInfo;
import com.cybenia.tv.vod.lib.push.event.AlbumCollectionEvent;
import com.cybenia.tv.vod.lib.push.event.AlbumSubscribeEvent;
import com.cybenia.tv.vod.lib.push.event.LoginSuccessEvent;
import com.cybenia.tv.vod.lib.push.event.LogoutEvent;
import com.cybenia.tv.vod.lib.push.event.RegisterEvent;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.valsaro.base.utils.NetworkUtil;
import com.cybenia.tv.vod.lib.utils.PostHelper;
import com.cybenia.tv.vod.lib.utils.PrefUtil;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.lib.utils.UrlWrapper;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.lib.widgets.ViewPager;
import com.cybenia.tv.vod.player.CommonVideoView;
import com.cybenia.tv.vod.presenter.UpdatePresenter;
import com.cybenia.tv.vod.presenter.UpdatePresenterImpl;
import com.cybenia.tv.vod.ui.DrawOrderLinearLayout;
import com.cybenia.tv.vod.ui.DrawOrderRelativeLayout;
import com.cybenia.tv.vod.ui.ExitAppDialogNew;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FunctionUtil;
import com.cybenia.tv.vod.utils.SouthMediaUtil;
import com.cybenia.tv.vod.utils.TableManagerInfoHelper;
import com.cybenia.tv.vod.utils.UpdateHelper;
import com.cybenia.tv.vod.utils.WeatherInfoHelper;
import com.cybenia.tv.vod.utils.WeatherUtils;
import com.cybenia.tv.vod.view.AboutView;
import com.cybenia.tv.vod.widget.HomeCarouseVideoView;
import com.cybenia.tv.vod.widget.HomePictureView;
import com.cybenia.tv.vod.widget.HomeTabView;
import com.cybenia.tv.vod.widget.HomeWithLabelLayout;
import com.cybenia.tv.vod.widget.RecommendFragmentContentLayout;
import com.cybenia.tv.vod.widget.TopBar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Registered as the global focus listener of the pager's view tree, as the AboutView target of the
 * update presenter and as the TopBar focus listener that answers interceptKey.
 */
public class HomeActivity extends SkinBaseFragmentActivity implements ViewTreeObserver
        .OnGlobalFocusChangeListener,
        AboutView, TopBar.TopBarFocusListener {
    /**
     * Message codes handled by UserHandler: MSG_REFRESH_USER_INFO redraws the top bar's user and
     * VIP views, and MSG_REFRESH_TAB rebuilds the tabs from stored settings through setUI.
     */
    private static final int MSG_REFRESH_USER_INFO = 1;
    private static final int MSG_REFRESH_TAB = 1001;

    private ViewPager mPager;
    private HomeTabAdapter mAdapter;
    private HomeTabView mHomeTabView;
    /**
     * Created as the last step of onCreate; every key dispatch and every global focus change
     * consults it before doing anything else.
     */
    CarouselPlayerHelper mCarouselPlayerHelper;
    private ImageView mShadeImageView;
    private TopBar mTopBar;

    /**
     * Tab name taken from the launching intent's "channel_name" extra and replaced in onNewIntent;
     * it can be null, and getChannelNameIndex then picks no tab.
     */
    private String mEnterChannelName;
    /**
     * Set true in onCreate and again whenever setUI rebuilds the adapter; read and changed from
     * outside through isFirst and setFirst.
     */
    private boolean mIsFirst;

    private LinearLayout mDesktopManager;
    private TextView mErrorTV;
    private ImageView mDeskIcon;
    private TextView mDeskText;
    private RelativeLayout mRootView;
    /**
     * Built lazily on the first qualifying Back press; its onDismiss callback clears this field,
     * so the next Back builds a fresh dialog.
     */
    private ExitAppDialogNew mExitDialog;
    private UserHandler mHandler;
    private LoginUserInformationHelper mHelper;
    /**
     * Source of the stored forced and optional tab lists, read as JSON strings in both initUI and
     * setUI.
     */
    private TableManagerInfoHelper mTableManagerInfoHelper;
    private LoadingView mLoadingView;

    private PushMessageDataDao mMessageDao;
    private long lastTimeMillis;
    /**
     * View that held focus just before an UP key was redirected into the top bar; interceptKey
     * hands focus back to it.
     */
    private View lastViewBeforeUp;
    /**
     * Content view that held focus before DOWN moved focus into the tab strip, so that UP from a
     * tab can return to it; LEFT, RIGHT on a tab and Back clear it.
     */
    private View lastViewBeforeDown;

    /**
     * Id of the server tab item with type 11, which is kept out of the tab list and passed to the
     * desktop-manager screen when its button is clicked.
     */
    private int mDesktopManagerId;
    /**
     * Focused view at the last LEFT or RIGHT key-down seen while the tab strip was visible,
     * exposed through getLastFocusedView.
     */
    private View lastFocusedView;
    private ImageView mDeskTopFocus;
    private RelativeLayout layout_home_weather_msg;
    private TextView tv_home_weather;
    private ImageView iv_home_weather;
    private WeatherInfoHelper mWeatherInfoHelper;

    /**
     * Replaced by a new receiver on every onResume and unregistered in onPause.
     */
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * Both update objects are created only on the first home creation in the process and only for
     * partner numbers other than the one checked in onCreate; the update callbacks below come from
     * this presenter.
     */
    private UpdatePresenter mUpdatePresenter;
    private UpdateHelper mUpdateHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Drops the window's default background drawable so that only the layout paints the
        // screen.
        getWindow().setBackgroundDrawable(null);
        SouthMediaUtil.southNewMediaCheck(this);

        // May be null when the launcher passes no channel; the empty check in getChannelNameIndex
        // then leaves the default tab choice in place.
        mEnterChannelName = getIntent().getStringExtra("channel_name");
        mIsFirst = true;

        mTableManagerInfoHelper = new TableManagerInfoHelper(this);
        // Static flag shared through HomeData, set here and again in every onResume.
        HomeData.sBootOrHomeIsStarted = true;
        printScreenInfo();

        mRootView = (RelativeLayout) findViewById(R.id.root);
        mErrorTV = (TextView) findViewById(R.id.error_tv);
        mLoadingView = (LoadingView) findViewById(R.id.loading_view);
        mDeskTopFocus = (ImageView) findViewById(R.id.deskTop_focus);
        mTopBar = (TopBar) findViewById(R.id.top_bar);
        mTopBar.setTopBarFocusListener(this);

        layout_home_weather_msg = (RelativeLayout) findViewById(R.id.layout_home_weather_msg);
        tv_home_weather = (TextView) findViewById(R.id.tv_home_weather);
        iv_home_weather = (ImageView) findViewById(R.id.iv_home_weather);
        final ImageView iv_weather_msg_focused = (ImageView) findViewById(R.id.iv_weather_msg_focused);
        // Shows the separate focus overlay image only while the weather widget holds focus.
        layout_home_weather_msg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    iv_weather_msg_focused.setVisibility(View.VISIBLE);
                } else {
                    iv_weather_msg_focused.setVisibility(View.GONE);
                }
            }
        });
        layout_home_weather_msg.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // RIGHT and UP key-downs are consumed with a shake on both the widget and its
                // overlay, so focus cannot leave the widget in those directions; every other key
                // returns false and takes the default path.
                boolean consummed = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        v.startAnimation(AnimationUtils.loadAnimation(HomeActivity.this, R.anim.shake_x));
                        iv_weather_msg_focused.startAnimation(AnimationUtils.loadAnimation(HomeActivity.this, R.anim.shake_x));
                        consummed = true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        v.startAnimation(AnimationUtils.loadAnimation(HomeActivity.this, R.anim.shake_y));
                        iv_weather_msg_focused.startAnimation(AnimationUtils.loadAnimation(HomeActivity.this, R.anim.shake_y));
                        consummed = true;
                    }
                }
                return consummed;
            }
        });
        layout_home_weather_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mWeatherInfoHelper is created in getWeatherInfo, which runs on every onResume,
                // and the city id it reports is the one cached by the last weather reply made
                // without an area id.
                ActivityLauncher.startWeatherLocationActivity(HomeActivity.this);
                RequestManager.getInstance().onHomeWeatherClickEvent(mWeatherInfoHelper.getCityId());
            }
        });

        mPager = (ViewPager) findViewById(R.id.pager);
        // FOCUS_AFTER_DESCENDANTS lets the pager take focus itself only when none of its page
        // views will accept it.
        mPager.setDescendantFocusability(ViewPager.FOCUS_AFTER_DESCENDANTS);
        // Routes every focus change in the window to onGlobalFocusChanged, which records the
        // carousel return view and invalidates draw-order layouts.
        mPager.getViewTreeObserver().addOnGlobalFocusChangeListener(this);

        mHomeTabView = (HomeTabView) findViewById(R.id.indicator);
        // Consumes every touch on the tab strip, so touches never switch tabs; tabs change only
        // through key handling.
        mHomeTabView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        mShadeImageView = (ImageView) findViewById(R.id.iv_home_tab_shadow);
        mHomeTabView.setTabShadowIV(mShadeImageView);

        mDesktopManager = (LinearLayout) findViewById(R.id.deskTop);
        mDeskIcon = (ImageView) findViewById(R.id.desk_icon);
        mDeskText = (TextView) findViewById(R.id.desk_text);
        // Pointing next-focus-right at itself keeps focus on the desktop-manager button when RIGHT
        // is pressed; dispatchKeyEvent adds a shake for the same key.
        mDesktopManager.setNextFocusRightId(mDesktopManager.getId());
        mDesktopManager.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Selected state on the icon and text mirrors focus, and the separate focus frame
                // image is shown only while focused.
                mDeskIcon.setSelected(hasFocus);
                mDeskText.setSelected(hasFocus);
                if (hasFocus) {
                    mDeskTopFocus.setVisibility(View.VISIBLE);
                } else {
                    mDeskTopFocus.setVisibility(View.GONE);
                }
            }
        });
        mDesktopManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mDesktopManagerId is zero until initUI has seen a type 11 item.
                ActivityLauncher.startTableManagerActivity(HomeActivity.this, mDesktopManagerId);
                RequestManager.getInstance().onHomeDeskManagerClickEvent();
            }
        });

        // Created on the main thread here, so messages posted from event handlers and network
        // callbacks are handled on the main thread.
        mHandler = new UserHandler(this);
        mHelper = LoginUserInformationHelper.getHelper(getApplicationContext());

        mMessageDao = DaoSessionInstance.getDaoSession(this).getPushMessageDataDao();

        // Must run after the views are looked up, since it shows mLoadingView at once and its
        // result builds the adapter into mPager and mHomeTabView.
        getHomeTab();

        // The update check is skipped for one fixed partner number. HomeData.sIsHomeCreate is
        // static, so the check also runs only for the first HomeActivity created in the process.
        if (!Util.getPartnerNo(this).equals("1080033537")) {
            if (!HomeData.sIsHomeCreate) {
                HomeData.sIsHomeCreate = true;
                mUpdatePresenter = new UpdatePresenterImpl(this, this);
                mUpdateHelper = new UpdateHelper(this, mUpdatePresenter);
                mUpdatePresenter.getUpdateInfo();
            }
        }
        RequestManager.getInstance().onHomeExposureEvent();
        setPageName("6_home");

        SohuAppUtil.clearLoginUserData(this);

        // Resets the timed-exit state: "is_timing" to false and "timing" to zero.
        PrefUtil.putBoolean(this, "is_timing", false);//定时退出
        PrefUtil.putLong(this, "timing", 0l);

        // Creating the helper also creates its CarouselPlayerFragment instance, although the
        // fragment is added only when showCarouselPlayer first runs.
        mCarouselPlayerHelper = new CarouselPlayerHelper();
    }

    public void showCarouselPlayer(CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity content, boolean needFocus) {
        // When a pager and adapter exist, the player is shown only while the current page is a
        // HomeCarouselFragment; calls from any other page return without effect.
        if (mPager != null && mAdapter != null) {
            int pos = mPager.getCurrentItem();
            HomeBaseFragment curHomeBaseFragment = (HomeBaseFragment) mAdapter.getItem(pos);
            if (!(curHomeBaseFragment instanceof HomeCarouselFragment)) {
                return;
            }
        }
        if (findViewById(R.id.cvv).getVisibility() == View.VISIBLE) {
            // Equivalent to "no player fragment or not full screen": the small-screen cvv video
            // view is hidden before the carousel player takes over, except while the carousel is
            // full screen.
            if (mCarouselPlayerHelper.carouselPlayerFragmentNew == null || (mCarouselPlayerHelper.carouselPlayerFragmentNew != null && !mCarouselPlayerHelper.carouselPlayerFragmentNew.isFullScreen())) {
                findViewById(R.id.cvv).setVisibility(View.INVISIBLE);
            }
        }
        mCarouselPlayerHelper.showCarouselPlayer(content, needFocus);
    }

    public void setCarouselFullScreen(View carouselView) {
        // The helper acts only while the carousel container is visible, and it remembers
        // carouselView as the focus target for leaving full screen.
        mCarouselPlayerHelper.setCarouselFullScreen(carouselView);
    }

    public void exchangeLoopChannel(long channelListId, int order, long loopChannelId) {
        mCarouselPlayerHelper.exchangeChannel(channelListId, order, loopChannelId);
    }

    public CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity getCarouselPlayerCurrentChannel() {
        return mCarouselPlayerHelper.getCarouselPlayerCurrentChannel();
    }

    public void hideCarouselPlayer() {
        mCarouselPlayerHelper.hideCarouselPlayer();
    }

    @Override
    protected void onResume() {
        // Each resume retries a failed tab load, registers a new connectivity receiver, hides a
        // carousel player left over on a non-carousel page, refreshes the user when logged in, and
        // updates the message badge and weather.
        super.onResume();
        AppLogger.d("onResume");
        HomeData.sBootOrHomeIsStarted = true;
        reloadHomeTab();
        initNetWorkListen();
        if (mCarouselPlayerHelper != null) {
            mCarouselPlayerHelper.checkIsVisible();
        }
        if (mHelper.getIsLogin()) {
            refreshUser();
            UserApi.getUserAdPayMsg(this);
        }
        mTopBar.updateMessageView();
        getWeatherInfo();

        // The extra call runs only when the play parameters are non-zero and the device API level
        // is below Jelly Bean.
        if (Util.getPlayParams(this) != 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            FunctionUtil.sendFunnyTest();
        }
    }

    private void reloadHomeTab() {
        // The visible error text is the only signal of a failed load, so this doubles as a retry
        // that does nothing once tabs are shown; it is called from onResume and when connectivity
        // returns.
        if (mErrorTV.getVisibility() == View.VISIBLE) {
            mErrorTV.setVisibility(View.GONE);
            getHomeTab();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets later getIntent calls see the new channel name; the tab
        // list is not reloaded, only the matching tab is focused.
        setIntent(intent);
        mEnterChannelName = getIntent().getStringExtra("channel_name");
        mHomeTabView.setTabFocusByName(mEnterChannelName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unInitNetWorkListen();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void addUpdateEvent(UpdateInfo updateInfo) {
        mUpdateHelper.showUpdateDialog(this, updateInfo, false);
    }

    @Override
    public void updateDownloadProgress(int value) {
        mUpdateHelper.updateProgress(value);
    }

    @Override
    public void responseDownloadResult(boolean success, int updateType, int errorCode) {
        mUpdateHelper.dealDownloadResult(this, success, updateType, errorCode);
    }

    @Override
    public void initAboutUI(AboutInfo aboutInfo) {
    }

    @Override
    public boolean interceptKey() {
        boolean consumed = false;
        View focusedView = getCurrentFocus();
        if (mTopBar.getChildViewIndex(focusedView) != -1) {
            if (lastViewBeforeUp != null) {
                lastViewBeforeUp.requestFocus();
                consumed = true;
            }
        }
        return consumed;
    }

    /**
     * Empty body; called once from onCreate.
     */
    private void printScreenInfo() {
    }

    private void getHomeTab() {
        // The loading view is hidden again in initUI on success or in setErrorTVVisible on error.
        mLoadingView.show();
        NetworkApi.getHomeTab(Util.getDtsParams(this), new DisposableObserver<HomeTab>() {
            @Override
            public void onNext(HomeTab value) {
                AppLogger.e("getHomeTab, response = " + value);
                // initUI handles both good and bad replies; a null reply or non-zero status also
                // ends in the error text.
                initUI(value);
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("getHomeTab error: " + e.getMessage(), e);
                setErrorTVVisible();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Returns true only when newList is non-empty and the lists differ in size or, at some index,
     * in type, name, cateCode or ottCategoryId. A null or empty newList always gives false. Items
     * are compared by position, so reordering counts as a change. Example: current [A, B] and new
     * [B, A] differ at index 0 and give true.
     */
    private boolean isTabDataChange(List<HomeTab.TabItem> currentList, List<HomeTab.TabItem>
            newList) {
        boolean isChanged = false;
        if (newList != null && newList.size() > 0) {
            if (currentList == null || currentList.size() <= 0) {
                isChanged = true;
            } else if (currentList.size() != newList.size()) {
                isChanged = true;
            } else {
                for (int i = 0; i < newList.size(); i++) {
                    if (newList.get(i).type != currentList.get(i).type) {
                        isChanged = true;
                        break;
                    }
                    if (!TextUtils.equals(newList.get(i).name, currentList.get(i).name)) {
                        isChanged = true;
                        break;
                    }
                    if (newList.get(i).cateCode != currentList.get(i).cateCode) {
                        isChanged = true;
                        break;
                    }
                    if (newList.get(i).ottCategoryId != currentList.get(i).ottCategoryId) {
                        isChanged = true;
                        break;
                    }
                }
            }
        }

        return isChanged;
    }

    private void setUI() {
        // Rebuilds tabs only from the stored desk-manager settings, not from server data, and only
        // acts when the forced list is non-empty and an adapter already exists, that is, after
        // initUI has succeeded.
        List<HomeTab.TabItem> lockedList = new ArrayList<>();
        String forcedTab = mTableManagerInfoHelper.getForcedTabs();
        String normalTab = mTableManagerInfoHelper.getOptionalTabs();
        List<HomeTab.TabItem> forceTabList = null;
        List<HomeTab.TabItem> normalTabList = null;
        // A JSON string that fails to parse is logged and leaves its list null, which is treated
        // like an empty selection below.
        Gson gson = new Gson();
        if (forcedTab != null) {
            try {
                forceTabList = gson.fromJson(forcedTab, new TypeToken<List<HomeTab.TabItem>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        if (normalTab != null) {
            try {
                normalTabList = gson.fromJson(normalTab, new TypeToken<List<HomeTab.TabItem>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        HomeTab.TabItem my = null;
        // From the forced list only locked == 1 items are kept. A type 1 item is held back as
        // "my", and if several exist the last one wins. Example: forced [X locked type 3, M locked
        // type 1, Y unlocked] with optional [Z] gives [X, Z, M].
        if (forceTabList != null && forceTabList.size() > 0) {
            for (int i = 0; i < forceTabList.size(); i++) {
                if (forceTabList.get(i).locked == 1) {
                    if (forceTabList.get(i).type == 1) {
                        my = forceTabList.get(i);
                    } else {
                        lockedList.add(forceTabList.get(i));
                    }
                }
            }

            if (normalTabList != null && normalTabList.size() > 0) {
                for (HomeTab.TabItem tabItem : normalTabList) {
                    lockedList.add(tabItem);
                }
            }

            // The "my" tab is appended after all other tabs, so it always sits at the end of the
            // list.
            if (my != null) {
                lockedList.add(my);
            }

            // focusIndex ends as the index of the last type 3 tab, or 0 when there is none; in the
            // example above X at index 0 is chosen.
            int focusIndex = 0;
            for (int i = 0; i < lockedList.size(); i++) {
                if (lockedList.get(i).name == null) {
                    // Tabs without a name get a fixed placeholder name so that the name comparison
                    // and the indicator always have a string.
                    lockedList.get(i).name = "未知";
                }

                if (lockedList.get(i).type == 3) {
                    focusIndex = i;
                }
            }

            if (mAdapter != null) {
                List<HomeTab.TabItem> currentTabList = mAdapter.getTabItemList();
                boolean isChange = isTabDataChange(currentTabList, lockedList);

                // When nothing changed, the existing adapter, pages and selection stay untouched.
                if (isChange) {
                    // Cached fragment data is cleared and mIsFirst reset before the new adapter
                    // replaces the old one; an offscreen limit equal to the tab count keeps every
                    // page alive once created.
                    HomeData.getInstance().clearAllHomeFragmentData();
                    mIsFirst = true;
                    mAdapter = new HomeTabAdapter(getSupportFragmentManager(), lockedList);
                    mPager.setOffscreenPageLimit(lockedList.size());
                    mPager.setAdapter(mAdapter);
                    mPager.setCurrentItem(focusIndex);
                    mHomeTabView.setOnPageChangeListener(mAdapter);
                    mHomeTabView.setViewPager(mPager);
                    mHomeTabView.setCurrentItem(focusIndex);
                }
            }
        }
    }

    private void initUI(HomeTab response) {
        // Ends the loading state first, since every branch below either builds the tabs or shows
        // the error text.
        mLoadingView.hide();
        if (response != null && response.status == 0) {
            if (response.data != null && response.data.size() > 0) {
                List<HomeTab.TabItem> list = response.data;
                List<HomeTab.TabItem> lockedList = new ArrayList<>();
                List<HomeTab.TabItem> normalList = new ArrayList<>();
                HomeTab.TabItem my = null;
                // Splits the server list. A type 11 item becomes the desktop-manager id and never
                // a tab, because it is checked before locked. Locked items go to lockedList in
                // server order, except a locked type 1 item, which is kept as "my". All other
                // items go to normalList.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).type == 11) {
                        mDesktopManagerId = (int) list.get(i).id;
                    } else if (list.get(i).locked == 1) {
                        if (list.get(i).type == 1) {
                            my = list.get(i);
                        } else {
                            lockedList.add(list.get(i));
                        }
                    } else {
                        normalList.add(list.get(i));
                    }
                }
                String forcedTab = mTableManagerInfoHelper.getForcedTabs();
                String normalTab = mTableManagerInfoHelper.getOptionalTabs();
                List<HomeTab.TabItem> forceTabList = null;
                List<HomeTab.TabItem> normalTabList = null;
                Gson gson = new Gson();
                if (forcedTab != null) {
                    try {
                        forceTabList = gson.fromJson(forcedTab,
                                new TypeToken<List<HomeTab.TabItem>>() {
                                }.getType());
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
                if (normalTab != null) {
                    try {
                        normalTabList = gson.fromJson(normalTab, new
                                TypeToken<List<HomeTab.TabItem>>() {
                                }.getType());
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
                // The stored optional tabs replace the server's unlocked tabs when there are any.
                // The server's unlocked tabs are used only when neither stored list has items, and
                // the stored forced list is used here only as that signal. Example: server [A
                // locked, B unlocked, M locked type 1], with no stored lists, gives [A, B, M];
                // with stored optional [C], it gives [A, C, M].
                if (normalTabList != null && normalTabList.size() > 0) {
                    for (HomeTab.TabItem tabItem : normalTabList) {
                        lockedList.add(tabItem);
                    }
                } else {
                    if (forceTabList == null || forceTabList.size() <= 0) {
                        for (HomeTab.TabItem tabItem : normalList) {
                            lockedList.add(tabItem);
                        }
                    }
                }
                if (my != null) {
                    lockedList.add(my);
                }

                for (int i = 0; i < lockedList.size(); i++) {
                    if (lockedList.get(i).name == null) {
                        lockedList.get(i).name = "未知";
                    }
                }

                // Clears data cached for the previous set of home fragments before a new adapter
                // is installed.
                HomeData.getInstance().clearAllHomeFragmentData();

                mAdapter = new HomeTabAdapter(getSupportFragmentManager(), lockedList);
                // An offscreen limit equal to the tab count keeps every page's fragment alive,
                // which the key handling relies on when it calls methods on neighbour pages
                // fetched from the adapter.
                mPager.setOffscreenPageLimit(lockedList.size());
                mPager.setAdapter(mAdapter);
                mHomeTabView.setViewPager(mPager);

                // The initial tab is the one whose name matches mEnterChannelName, and only that
                // case also moves focus onto the tab. Otherwise index 1 is used when the adapter
                // has a carousel, else 0; the same index serves as the first content tab for Back
                // in onKeyUp.
                int channelIndex = getChannelNameIndex(lockedList);
                if (channelIndex != -1) {
                    mHomeTabView.setCurrentItem(channelIndex);
                    mHomeTabView.setCurrentTabFocus();
                } else if (mAdapter.hasCarousel()) {
                    mHomeTabView.setCurrentItem(1);
                } else {
                    mHomeTabView.setCurrentItem(0);
                }
                mHomeTabView.setOnPageChangeListener(mAdapter);
            } else {
                // Reached when the status is 0 but the data list is null or empty.
                AppLogger.d("init ui error ");
                setErrorTVVisible();
            }
        } else {
            AppLogger.d("init ui error ");
            setErrorTVVisible();
        }
    }

    public int getCurrentTab() {
        // Returns the pager's current index, or -1 when there is no pager.
        AppLogger.d("getCurrentTab=" + mPager.getCurrentItem());
        if (mPager != null) {
            return mPager.getCurrentItem();
        }
        return -1;
    }

    private int getChannelNameIndex(List<HomeTab.TabItem> list) {
        // Returns the first index whose name equals mEnterChannelName exactly, and -1 when the
        // name is empty, the list is null or empty, or nothing matches.
        int index = -1;
        if (!TextUtils.isEmpty(mEnterChannelName) && list != null && list.size() > 0) {
            try {
                for (int i = 0; i < list.size(); i++) {
                    if (mEnterChannelName.equals(list.get(i).name)) {
                        index = i;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return index;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // While the carousel player is visible and full screen, the player gets the key first and
        // the default handling runs only if it declines.
        if (mCarouselPlayerHelper.onInterceptFocus()) {
            AppLogger.d("onKeyDown to carouselPlayer");
            handled = mCarouselPlayerHelper.onKeyDown(keyCode, event);
            if (!handled) {
                handled = super.onKeyDown(keyCode, event);
            }
        } else {
            // When the default focus search for DOWN would land on the desktop-manager button or
            // on any tab, the current focus is saved for a later UP, and focus is put on the
            // selected tab so that DOWN always enters the strip at the current tab.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                View focusedView = getCurrentFocus();
                View nextDownFocusedView = FocusFinder.getInstance().findNextFocus(mRootView,
                        focusedView, View.FOCUS_DOWN);
                AppLogger.d("nextDownFocusedView = " + nextDownFocusedView);
                if (nextDownFocusedView != null) {
                    if (nextDownFocusedView.equals(mDesktopManager) ||
                            nextDownFocusedView instanceof HomeTabView.TabView) {
                        lastViewBeforeDown = focusedView;
                        mHomeTabView.setCurrentTabFocus();
                    }
                }
            }
            // The default handling runs for every key on this path, including the DOWN handled
            // above.
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = false;
        // In full-screen carousel mode, an unhandled Back from the player returns focus to the
        // remembered small-screen view inside the helper.
        if (mCarouselPlayerHelper.onInterceptFocus()) {
            AppLogger.d("onKeyUp to carouselPlayer");
            handled = mCarouselPlayerHelper.onKeyUp(keyCode, event);
            if (!handled) {
                handled = super.onKeyUp(keyCode, event);
            }
        } else {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // index of the first content tab: 1 when a carousel tab leads, else 0
                int type = 0;
                if (mAdapter != null && mAdapter.hasCarousel()) {
                    type = 1;
                } else {
                    type = 0;
                }

                // Back on the first content tab, or while the error text is shown, toggles the
                // exit dialog. From any other page it moves focus to the first content tab, and on
                // touch-supported versions also switches the pager there. Example: with a
                // carousel, Back on page 3 focuses tab 1.
                if (mPager.getCurrentItem() == type || mErrorTV.getVisibility() == View.VISIBLE) {
                    if (mExitDialog == null) {
                        mExitDialog = new ExitAppDialogNew(this);
                        // exitApp is reached from the dialog, and onDismiss clears the field so
                        // the dialog is rebuilt next time.
                        mExitDialog.setExitAppListener(new ExitAppDialogNew.ExitAppListener() {
                            @Override
                            public void exitApp() {
                                SohuAppUtil.exitApp(getApplicationContext());
                            }

                            @Override
                            public void onDismiss() {
                                mExitDialog = null;
                            }
                        });
                    }
                    if (!mExitDialog.isShowing()) {
                        mExitDialog.show();
                    } else {
                        mExitDialog.dismiss();
                    }
                } else {
                    lastViewBeforeDown = null;
                    mHomeTabView.setTabFocus(type);
                    if (Util.isSupportTouchVersion(this)) {
                        mHomeTabView.setCurrentItem(type);
                    }
                }
                // Back is always consumed on this path, so the activity never finishes through the
                // default Back handling.
                handled = true;
            } else {
                handled = super.onKeyUp(keyCode, event);
            }
        }

        return handled;
    }

    /**
     * 控制左上角，右上角控件左右切换处理
     */
    private boolean fragmentSwitchControl(View focusedView, KeyEvent event) {
        // Decides from String tags on the focused view whether LEFT or RIGHT should switch to a
        // neighbour page or scroll the current one. It returns true when it has moved focus,
        // switched pages, scrolled or shaken the view, and false to let the default focus search
        // run.
        if (focusedView == null) {
            return false;
        }
        // RIGHT on a HomeWithRecyclerViewFragment page applies only to views whose direct parent
        // is a RecyclerView; any other focused view falls through to false.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (mPager != null && mAdapter != null && mAdapter.getTabItemList() != null) {
                int pos = mPager.getCurrentItem();
                HomeBaseFragment curHomeBaseFragment = (HomeBaseFragment) mAdapter.getItem(pos);
                if (curHomeBaseFragment != null) {
                    if (curHomeBaseFragment instanceof HomeWithRecyclerViewFragment) {
                        ViewParent focusParent = focusedView.getParent();
                        if (focusParent != null && focusParent instanceof RecyclerView) {
                            if (focusedView.getTag() != null && focusedView.getTag() instanceof String && (
                                    focusedView.getTag().equals("home_right_up_edge_item") ||
                                            focusedView.getTag().equals("home_right_down_edge_item") ||
                                            focusedView.getTag().equals("home_left_and_right_edge_item"))) {
                                // On the last page nothing happens here. A view tagged
                                // left-and-right matches the outer check, but when the next page
                                // is a recycler or My page it has no branch of its own, so the
                                // method returns false.
                                if (pos < mAdapter.getCount() - 1) {
                                    HomeBaseFragment nextHomeBaseFragment = (HomeBaseFragment)
                                            mAdapter.getItem(pos + 1);
                                    if (nextHomeBaseFragment != null && nextHomeBaseFragment
                                            instanceof HomeWithRecyclerViewFragment) {
                                        if (focusedView.getTag().equals("home_right_up_edge_item")) {
                                            // The page is switched first, then the next fragment
                                            // is told whether to start on its upper or lower row
                                            // before its left start view is focused.
                                            mPager.setCurrentItem(pos + 1);
                                            ((HomeWithRecyclerViewFragment)
                                                    nextHomeBaseFragment).setIsFocusUpPosition
                                                    (true);
                                            ((HomeWithRecyclerViewFragment) nextHomeBaseFragment)
                                                    .leftStartViewFocus();
                                            return true;
                                        } else if (focusedView.getTag().equals("home_right_down_edge_item")) {
                                            mPager.setCurrentItem(pos + 1);
                                            ((HomeWithRecyclerViewFragment)
                                                    nextHomeBaseFragment).setIsFocusUpPosition
                                                    (false);
                                            ((HomeWithRecyclerViewFragment) nextHomeBaseFragment)
                                                    .leftStartViewFocus();
                                            return true;
                                        }
                                    } else if (nextHomeBaseFragment != null && nextHomeBaseFragment
                                            instanceof MyFragment) {
                                        if (focusedView.getTag().equals("home_right_up_edge_item")) {
                                            // For a MyFragment neighbour, the page is switched
                                            // only when that fragment supplies a matching left-up
                                            // or left-down view; otherwise the key falls through
                                            // to false.
                                            View view = ((MyFragment) nextHomeBaseFragment)
                                                    .getLeftUpFocusView();
                                            if (view != null) {
                                                mPager.setCurrentItem(pos + 1);
                                                view.requestFocus();
                                                return true;
                                            }
                                        } else if (focusedView.getTag().equals("home_right_down_edge_item")) {
                                            View view = ((MyFragment) nextHomeBaseFragment)
                                                    .getLeftDownFocusView();
                                            if (view != null) {
                                                mPager.setCurrentItem(pos + 1);
                                                view.requestFocus();
                                                return true;
                                            }
                                        }
                                    }
                                }
                            } else {
                                ((HomeWithRecyclerViewFragment) curHomeBaseFragment).horScroll
                                        (event);
                                return true;
                            }
                        }
                    } else {
                        // On other page types, any view with a String tag is checked; untagged
                        // views return false.
                        if (focusedView.getTag() != null && focusedView.getTag() instanceof String) {
                            if (pos < mAdapter.getCount() - 1) {
                                HomeBaseFragment nextHomeBaseFragment = (HomeBaseFragment)
                                        mAdapter.getItem(pos + 1);
                                if (nextHomeBaseFragment != null && nextHomeBaseFragment instanceof
                                        HomeWithRecyclerViewFragment) {
                                    if (focusedView.getTag().equals("home_right_up_edge_item")) {
                                        mPager.setCurrentItem(pos + 1);
                                        ((HomeWithRecyclerViewFragment) nextHomeBaseFragment)
                                                .setIsFocusUpPosition(true);
                                        ((HomeWithRecyclerViewFragment) nextHomeBaseFragment)
                                                .leftStartViewFocus();
                                        return true;
                                    } else if (focusedView.getTag().equals("home_right_down_edge_item")) {
                                        mPager.setCurrentItem(pos + 1);
                                        ((HomeWithRecyclerViewFragment) nextHomeBaseFragment)
                                                .setIsFocusUpPosition(false);
                                        ((HomeWithRecyclerViewFragment) nextHomeBaseFragment)
                                                .leftStartViewFocus();
                                        return true;
                                    }
                                } else if (nextHomeBaseFragment != null && nextHomeBaseFragment
                                        instanceof MyFragment) {
                                    if (focusedView.getTag().equals("home_right_up_edge_item")) {
                                        View view = ((MyFragment) nextHomeBaseFragment)
                                                .getLeftUpFocusView();
                                        if (view != null) {
                                            mPager.setCurrentItem(pos + 1);
                                            view.requestFocus();
                                            return true;
                                        }
                                    } else if (focusedView.getTag().equals("home_right_down_edge_item")) {
                                        View view = ((MyFragment) nextHomeBaseFragment)
                                                .getLeftDownFocusView();
                                        if (view != null) {
                                            mPager.setCurrentItem(pos + 1);
                                            view.requestFocus();
                                            return true;
                                        }
                                    }
                                }
                            } else if (pos == mAdapter.getCount() - 1 && curHomeBaseFragment
                                    instanceof MyFragment && (focusedView.getTag().equals("home_right_up_edge_item") ||
                                    focusedView.getTag().equals("home_right_down_edge_item"))) {
                                focusedView.startAnimation(AnimationUtils.loadAnimation(this, R
                                        .anim.shake_x));
                                return true;
                            }
                        }
                    }
                }
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (mPager != null && mAdapter != null && mAdapter.getTabItemList() != null) {
                int pos = mPager.getCurrentItem();
                HomeBaseFragment curHomeBaseFragment = (HomeBaseFragment) mAdapter.getItem(pos);
                if (curHomeBaseFragment != null) {
                    if (curHomeBaseFragment instanceof HomeWithRecyclerViewFragment) {
                        ViewParent viewParent = focusedView.getParent();
                        // LEFT on a recycler page also accepts a view tagged left-down that is not
                        // a RecyclerView child.
                        if ((viewParent != null && (viewParent instanceof RecyclerView)) || (focusedView.getTag() != null &&
                                focusedView.getTag() instanceof String && focusedView.getTag().equals("home_left_down_edge_item"))) {
                            if (focusedView.getTag() != null && focusedView.getTag() instanceof String && (
                                    focusedView.getTag().equals("home_left_up_edge_item") ||
                                            focusedView.getTag().equals("home_left_down_edge_item") ||
                                            focusedView.getTag().equals("home_left_middle_edge_item") ||
                                            focusedView.getTag().equals("home_left_and_right_edge_item"))) {

                                // On the first page (pos 0) nothing happens here and the method
                                // returns false.
                                if (pos > 0) {
                                    HomeBaseFragment nextHomeBaseFragment = (HomeBaseFragment)
                                            mAdapter.getItem(pos - 1);
                                    if (nextHomeBaseFragment != null && nextHomeBaseFragment
                                            instanceof HomeWithRecyclerViewFragment) {
                                        mPager.setCurrentItem(pos - 1);
                                        if (focusedView.getTag().equals("home_left_up_edge_item")) {
                                            ((HomeWithRecyclerViewFragment)
                                                    nextHomeBaseFragment).setIsFocusUpPosition(true);
                                        } else if (focusedView.getTag().equals("home_left_down_edge_item")) {
                                            ((HomeWithRecyclerViewFragment)
                                                    nextHomeBaseFragment).setIsFocusUpPosition(false);
                                        } else if (focusedView.getTag().equals("home_left_middle_edge_item") ||
                                                focusedView.getTag().equals("home_left_and_right_edge_item")) {
                                            // Middle and left-and-right tags carry the current
                                            // page's upper-or-lower row state over to the previous
                                            // page.
                                            if (((HomeWithRecyclerViewFragment)
                                                    curHomeBaseFragment).getIsFocusUpPosition()) {
                                                ((HomeWithRecyclerViewFragment)
                                                        nextHomeBaseFragment).setIsFocusUpPosition
                                                        (true);
                                            } else {
                                                ((HomeWithRecyclerViewFragment)
                                                        nextHomeBaseFragment).setIsFocusUpPosition
                                                        (false);
                                            }
                                        }
                                        ((HomeWithRecyclerViewFragment) nextHomeBaseFragment)
                                                .rightEndViewFocus();
                                        return true;
                                    } else if (nextHomeBaseFragment != null && nextHomeBaseFragment
                                            instanceof HomeWithScrollFragment) {
                                        if (focusedView.getTag().equals("home_left_middle_edge_item")
                                                || focusedView.getTag().equals("home_left_and_right_edge_item")) {
                                            if (((HomeWithRecyclerViewFragment)
                                                    curHomeBaseFragment).getIsFocusUpPosition()) {
                                                ((HomeWithScrollFragment)
                                                        nextHomeBaseFragment).setFocusUpPosition
                                                        (true);
                                            } else {
                                                ((HomeWithScrollFragment)
                                                        nextHomeBaseFragment).setFocusUpPosition
                                                        (false);
                                            }
                                        } else if (focusedView.getTag().equals("home_left_up_edge_item")) {
                                            ((HomeWithScrollFragment) nextHomeBaseFragment)
                                                    .setFocusUpPosition(true);
                                        } else if (focusedView.getTag().equals("home_left_down_edge_item")) {
                                            ((HomeWithScrollFragment) nextHomeBaseFragment)
                                                    .setFocusUpPosition(false);
                                        }
                                    }
                                }
                            } else {
                                ((HomeWithRecyclerViewFragment) curHomeBaseFragment).horScroll(event);
                                return true;

                            }
                        }
                    } else {
                        // On non-recycler pages, only the three left-edge tags can switch to a
                        // previous recycler page. A left-and-right tag leaves that page's row
                        // choice unchanged before its right end view is focused.
                        if (focusedView.getTag() != null && focusedView.getTag() instanceof String
                                && (focusedView.getTag().equals("home_left_up_edge_item")
                                || focusedView.getTag().equals("home_left_down_edge_item")
                                || focusedView.getTag().equals("home_left_and_right_edge_item"))) {
                            if (pos > 0) {
                                HomeBaseFragment nextHomeBaseFragment = (HomeBaseFragment)
                                        mAdapter.getItem(pos - 1);
                                if (nextHomeBaseFragment != null && nextHomeBaseFragment instanceof
                                        HomeWithRecyclerViewFragment) {
                                    if (focusedView.getTag().equals("home_left_down_edge_item")) {
                                        ((HomeWithRecyclerViewFragment) nextHomeBaseFragment)
                                                .setIsFocusUpPosition(false);
                                    } else if (focusedView.getTag().equals("home_left_up_edge_item")) {
                                        ((HomeWithRecyclerViewFragment) nextHomeBaseFragment)
                                                .setIsFocusUpPosition(true);
                                    }
                                    mPager.setCurrentItem(pos - 1);
                                    ((HomeWithRecyclerViewFragment) nextHomeBaseFragment)
                                            .rightEndViewFocus();
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // First stage of key handling. handled starts as true, so while the tab strip is hidden
        // every key except Back returns true without any handling.
        boolean handled = true;
        if (mCarouselPlayerHelper.onInterceptFocus()) {
            handled = mCarouselPlayerHelper.onDispatchKeyEvent(event);
            if (!handled) {
                handled = super.dispatchKeyEvent(event);
            }
        } else {
            // A full-screen cvv video view gets the key first, and the code goes on only if the
            // video view declines it.
            if (findViewById(R.id.cvv) != null && ((CommonVideoView) findViewById(R.id.cvv))
                    .isFullScreen()) {
                boolean videoHandled = findViewById(R.id.cvv).dispatchKeyEvent(event);
                if (videoHandled) {
                    return true;
                }
            }
            if (mHomeTabView.getVisibility() == View.VISIBLE) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Custom moves apply only to key-downs. RIGHT, LEFT and UP get their own
                    // steps, and all other keys go to the default handling further down.
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        View focusedView = getCurrentFocus();
                        lastFocusedView = focusedView;
                        if (focusedView != null && focusedView instanceof HomeTabView.TabView) {
                            lastViewBeforeDown = null;
                            // RIGHT on a tab while the last page is shown jumps to the
                            // desktop-manager button, which sits to the right of the tab strip.
                            if (mAdapter != null && mPager.getCurrentItem() == mAdapter.getCount
                                    () - 1) {
                                mDesktopManager.requestFocus();
                                return true;
                            }
                        }
                        // RIGHT on the focused desktop-manager button shakes it and its focus
                        // frame; focus stays there because its next-right id points to itself.
                        if (mDesktopManager.isFocused()) {
                            mDesktopManager.startAnimation(AnimationUtils.loadAnimation(this, R
                                    .anim.shake_x));
                            mDeskTopFocus.startAnimation(AnimationUtils.loadAnimation(this, R
                                    .anim.shake_x));
                        }
                        if (fragmentSwitchControl(focusedView, event)) {
                            return true;
                        }

                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                        View focusedView = getCurrentFocus();
                        lastFocusedView = focusedView;
                        // LEFT on the error text only clears the saved DOWN view and goes to the
                        // default handling.
                        if (focusedView instanceof TextView && ((TextView) focusedView).getText()
                                .equals(getString(R.string.home_loading_error))) {
                            lastViewBeforeDown = null;
                        } else {
                            lastViewBeforeDown = null;
                            // On page 0 of a carousel layout, LEFT from the leftmost items shakes
                            // instead of moving. Those items are a tab, a HomePictureView whose
                            // left neighbour is not another HomePictureView, and a
                            // HomeCarouseVideoView whose border view is available.
                            if (mAdapter != null && mAdapter.hasCarousel() && mPager
                                    .getCurrentItem() == 0) {
                                if (focusedView instanceof HomeTabView.TabView) {
                                    focusedView.startAnimation(AnimationUtils.loadAnimation(this, R
                                            .anim.shake_x));
                                    return true;
                                } else {
                                    View nextDownFocusedView = FocusFinder.getInstance()
                                            .findNextFocus(mRootView, focusedView, View
                                                    .FOCUS_LEFT);
                                    if (focusedView instanceof HomePictureView && !(nextDownFocusedView instanceof HomePictureView)) {
                                        focusedView.startAnimation(AnimationUtils.loadAnimation(this, R
                                                .anim.shake_x));
                                        return true;
                                    } else if (focusedView instanceof HomeCarouseVideoView) {
                                        View view = ((HomeCarouseVideoView) focusedView)
                                                .getFocusBorderView();
                                        if (view != null) {
                                            view.startAnimation(AnimationUtils.loadAnimation(this,
                                                    R.anim.shake_x));
                                            return true;
                                        }
                                    }
                                }
                            }

                            if (fragmentSwitchControl(focusedView, event)) {
                                return true;
                            }
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                        View focusedView = getCurrentFocus();

                        // UP from a tab returns to the view saved by onKeyDown when there is one.
                        // Otherwise the current fragment's default up view takes focus, and if it
                        // has none the default handling runs.
                        if (focusedView instanceof HomeTabView.TabView) {
                            if (lastViewBeforeDown != null) {
                                lastViewBeforeDown.requestFocus();
                                return true;
                            } else {
                                if (mPager != null && mAdapter != null && mAdapter.getTabItemList() != null) {
                                    int pos = mPager.getCurrentItem();
                                    HomeBaseFragment curHomeBaseFragment = (HomeBaseFragment) mAdapter.getItem(pos);
                                    if (curHomeBaseFragment != null) {
                                        View upView = curHomeBaseFragment.getDefaultUpFocusView();
                                        if (upView != null) {
                                            upView.requestFocus();
                                            return true;
                                        }
                                    }
                                }
                            }
                        } else {
                            // UP from the weather widget goes straight to the default handling,
                            // where the widget's own key listener shakes it.
                            if (focusedView != null && focusedView.getId() == R.id.layout_home_weather_msg) {
                                return super.dispatchKeyEvent(event);
                            }
                            View nextFocusedView = FocusFinder.getInstance().findNextFocus
                                    (mRootView, focusedView, View.FOCUS_UP);
                            if (nextFocusedView != null) {
                                // Saved whenever an upward target exists, even if no redirect
                                // follows, for interceptKey to use later.
                                lastViewBeforeUp = focusedView;

                                int childIndex = mTopBar.getChildViewIndex(nextFocusedView);
                                // Any upward move that would land on top bar child 1 or later, or
                                // on the weather widget, is sent to top bar child 0 instead.
                                // Example: a target at child index 2 ends on child 0.
                                if (childIndex >= 1 || nextFocusedView.equals(layout_home_weather_msg)) {
                                    mTopBar.focusChildView(0);
                                    return true;
                                }
                            }
                        }
                    }
                }
                handled = super.dispatchKeyEvent(event);
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                return super.dispatchKeyEvent(event);
            }
        }

        return handled;
    }


    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // Skipped while the carousel is full screen, so the remembered return view keeps the focus
        // from before full screen.
        if (!mCarouselPlayerHelper.onInterceptFocus()) {
            if (newFocus != null) {
                // Every other focus change is recorded as the view to refocus when the carousel
                // player leaves full screen.
                mCarouselPlayerHelper.changeFocusView(newFocus);
                ViewParent viewParent = newFocus.getParent();
                // Walks up from the new focus and invalidates each draw-order or label layout on
                // the way, so each one redraws after focus moves. The walk stops at the pager, or
                // when a parent is no longer a View. Example: with an item in a
                // HomeWithLabelLayout inside a DrawOrderRelativeLayout inside the pager, both
                // layouts are invalidated.
                while (viewParent != null && viewParent instanceof View) {
                    if (viewParent instanceof HomeWithLabelLayout || viewParent instanceof
                            DrawOrderRelativeLayout || viewParent instanceof
                            DrawOrderLinearLayout || viewParent instanceof
                            RecommendFragmentContentLayout) {
                        ((View) viewParent).invalidate();
                        viewParent = viewParent.getParent();
                    } else if (viewParent instanceof ViewPager) {
                        return;
                    } else {
                        viewParent = viewParent.getParent();
                    }
                }
            }
        }
    }

    public View getLastFocusedView() {
        return lastFocusedView;
    }

    @Override
    protected boolean isEventBusAvailable() {
        // Answers true to the base activity's event-bus query, which the @Subscribe handlers below
        // rely on.
        return true;
    }

    @Subscribe
    public void onEventMainThread(LogoutEvent logoutEvent) {
        if (logoutEvent != null) {
            // Login, logout and register events all post the same message, so the top bar's user
            // and VIP views are refreshed on the main thread through UserHandler.
            mHandler.sendEmptyMessage(MSG_REFRESH_USER_INFO);
        }
    }

    @Subscribe
    public void onEventMainThread(LoginSuccessEvent loginEvent) {
        if (loginEvent != null) {
            mHandler.sendEmptyMessage(MSG_REFRESH_USER_INFO);
        }
    }

    @Subscribe
    public void onEventMainThread(RegisterEvent registerEvent) {
        if (registerEvent != null) {
            mHandler.sendEmptyMessage(MSG_REFRESH_USER_INFO);
        }
    }

    @Subscribe
    public void onEventMainThread(DeskManagerEvent event) {
        if (event != null) {
            // A desk-manager change rebuilds the tabs from stored settings through setUI on the
            // main thread.
            mHandler.sendEmptyMessage(MSG_REFRESH_TAB);
        }
    }

    @Subscribe
    public void onEventMainThread(AlbumSubscribeEvent event) {
        if (event != null) {
            if (event != null && event.getPushAlbumSubscribe() != null) {
                PushAlbumSubscribe pushAlbumSubscribe = event.getPushAlbumSubscribe();
                // The last new-message record is read as JSON, with an empty default. A parse
                // error is logged and leaves lastMessageData null, which counts as "no previous
                // message".
                String newMsgInfo = Util.getNewMsgInfo(this, "");
                Gson gson = new Gson();
                PushMessageData lastMessageData = null;
                try {
                    lastMessageData = gson.fromJson(newMsgInfo, PushMessageData.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The check is only against the last stored message: a push is inserted and
                // announced unless its msgId equals that record's id.
                if (lastMessageData == null || pushAlbumSubscribe.getMsgId() != lastMessageData.getMsgId().longValue()) {
                    // 插入推送消息到数据库
                    PushMessageData pushMessageData = new PushMessageData();
                    pushMessageData.setMsgId(pushAlbumSubscribe.getMsgId());
                    pushMessageData.setAid(pushAlbumSubscribe.getAid());
                    pushMessageData.setTitle(pushAlbumSubscribe.getTitle());
                    pushMessageData.setCover(pushAlbumSubscribe.getCover());
                    pushMessageData.setDesc(pushAlbumSubscribe.getDesc());
                    pushMessageData.setExpire(pushAlbumSubscribe.getExpire());

                    try {
                        // An insert failure is logged and the top bar event is still posted with
                        // the unsaved data.
                        mMessageDao.insert(pushMessageData);
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLogger.d("onEventMainThread(AlbumSubscribeEvent event) insert" + e);
                    }

                    PostHelper.postTopBarMessageEvent(pushMessageData);
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(AlbumCollectionEvent event) {
        if (event != null) {
            AppLogger.d("onEventMainThread(AlbumCollectionEvent event)");
            if (event != null && event.getPushAlbumCollection() != null) {
                PushAlbumCollection pushAlbumCollection = event.getPushAlbumCollection();
                String newMsgInfo = Util.getNewMsgInfo(this, "");
                Gson gson = new Gson();
                PushMessageData lastMessageData = gson.fromJson(newMsgInfo, PushMessageData.class);

                // A push whose msgId equals the last stored message's id is only logged; no row is
                // inserted and no top bar event is posted.
                if (lastMessageData == null || pushAlbumCollection.getMsgId() != lastMessageData.getMsgId().longValue()) {
                    // 插入推送消息到数据库
                    PushMessageData pushMessageData = new PushMessageData();
                    pushMessageData.setMsgId(pushAlbumCollection.getMsgId());
                    pushMessageData.setAid(pushAlbumCollection.getAid());
                    pushMessageData.setVid(pushAlbumCollection.getVid());
                    pushMessageData.setTitle(pushAlbumCollection.getTitle());
                    pushMessageData.setCover(pushAlbumCollection.getCover());
                    pushMessageData.setDesc(pushAlbumCollection.getDesc());
                    pushMessageData.setExpire(pushAlbumCollection.getExpire());

                    try {
                        mMessageDao.insert(pushMessageData);
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLogger.d("onEventMainThread(AlbumCollectionEvent is same) insert" + e);
                    }

                    PostHelper.postTopBarMessageEvent(pushMessageData);
                } else {
                    AppLogger.d("onEventMainThread(AlbumCollectionEvent is same)");
                }
            }
        }
    }

    /**
     * Static, and holding only a weak reference, so queued messages do not keep the activity
     * alive; messages that arrive after it has been collected are dropped.
     */
    private static class UserHandler extends Handler {

        private WeakReference<HomeActivity> activityWeakReference;

        public UserHandler(HomeActivity homeActivity) {
            this.activityWeakReference = new WeakReference<>(homeActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            HomeActivity homeActivity = activityWeakReference.get();
            if (homeActivity != null) {
                switch (msg.what) {
                    case MSG_REFRESH_USER_INFO:
                        homeActivity.setAvert();
                        break;
                    // MSG_REFRESH_TAB rebuilds tabs and then falls into the default case, which
                    // only breaks.
                    case MSG_REFRESH_TAB:
                        homeActivity.setUI();
                    default:
                        break;
                }
            }
        }
    }

    private void refreshUser() {
        // On status 200 with data, the local login data is updated, a refresh event is posted and
        // the top bar is redrawn. Status 40100 shows the message, clears the login and posts a
        // logout event. Any other status only shows the message, a null response is ignored and
        // errors are only logged.
        UserApi.refreshUser(this, new Listener<Login>() {
            @Override
            public void onSuccess(Login response) {
                AppLogger.d("refreshUser(): onSuccess");
                if (response != null) {
                    Login.LoginData loginData = response.getData();
                    String msg = response.getMessage();
                    int status = response.getStatus();
                    if (status == 200 && loginData != null) {
                        // 更新本地用户信息
                        UserUtil.handleLoginData(HomeActivity.this, "", response);
                        PostHelper.postRefreshUserEvent(1);
                        mHandler.sendEmptyMessage(MSG_REFRESH_USER_INFO);
                    } else if (status == 40100) {
                        ToastUtils.showToast2(HomeActivity.this, msg);
                        //用户登录状态失效, 执行注销登录操作
                        mHelper.clearLoginStatus();
                        PostHelper.postLogoutEvent();
                    } else {
                        ToastUtils.showToast2(HomeActivity.this, msg);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.d("refreshUser(): onError() = " + e.toString());
            }
        });
    }

    public void setAvert() {
        // Redraws the user and VIP parts of the top bar from the current stored login state.
        mTopBar.updateUserView();
        mTopBar.updateVipView();
    }

    public void setContentVisible() {
        // Makes the clock, logo, tab strip and desktop-manager button visible and clears the
        // first-show flag. Tab strip visibility gates most of the custom key handling in
        // dispatchKeyEvent.
        findViewById(R.id.time_view).setVisibility(View.VISIBLE);
        findViewById(R.id.cibn_logo).setVisibility(View.VISIBLE);
        mHomeTabView.setVisibility(View.VISIBLE);
        mDesktopManager.setVisibility(View.VISIBLE);

        Util.setFirstShowHome2(this, false);
    }

    public void setErrorTVVisible() {
        // The visible error text is what reloadHomeTab checks before it retries, and it lets Back
        // open the exit dialog from any page.
        mLoadingView.hide();
        mTopBar.hideMessageView();
        mErrorTV.setText(getString(R.string.home_loading_error));
        mErrorTV.setVisibility(View.VISIBLE);
    }

    public boolean isFirst() {
        return mIsFirst;
    }

    public void setFirst(boolean first) {
        this.mIsFirst = first;
    }

    private void getWeatherInfo() {
        if (mWeatherInfoHelper == null) {
            mWeatherInfoHelper = new WeatherInfoHelper(this);
        }

        // The stored city id is reused only when it exists and the stored IP equals the device's
        // current IPv4 address. Otherwise the new address is stored and weather is asked for by IP
        // alone. Example: stored address A with a city, current address B, gives a request with a
        // null area id.
        String ipAddress = mWeatherInfoHelper.getIpAddress();

        String ip = Util.getIpv4Addr(this);

        String cityId = mWeatherInfoHelper.getCityId();
        if (!TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(ipAddress) && TextUtils.equals(ipAddress, ip)) {
            requestWeatherInfo(String.valueOf(cityId), ip);
        } else {
            mWeatherInfoHelper.putIpAddress(ip);
            requestWeatherInfo(null, ip);
        }
    }

    private void requestWeatherInfo(final String areaId, String ip) {
        // The area id may be null, and the reply handler caches the returned area only in that
        // case.
        String url = UrlWrapper.getWeatherInfoUrl(areaId, ip);
        NetworkApi.requestWeatherInfo(url, new Observer<WeatherInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(WeatherInfo value) {
                AppLogger.d("requestWeatherInfo()--onNext()");
                if (value != null) {
                    // Only a status 0 reply with data changes anything. It shows the widget, the
                    // temperature with a degree sign and the weather icon, and logs an exposure
                    // event; failures leave the widget as it was.
                    if (value.getStatus() == 0 && value.getData() != null) {
                        if (TextUtils.isEmpty(areaId)) {
                            mWeatherInfoHelper.putCityName(value.getData().getArea());
                            mWeatherInfoHelper.putCityId(value.getData().getAreaId());
                        }
                        layout_home_weather_msg.setVisibility(View.VISIBLE);
                        tv_home_weather.setText(value.getData().getTemperature() + "°");
                        iv_home_weather.setBackgroundResource(WeatherUtils.getWeatherIcon(value.getData().getWeatherId()));
                        RequestManager.getInstance().onHomeWeatherExposureEvent();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("requestWeatherInfo()--onError(): " + e);
            }

            @Override
            public void onComplete() {
                AppLogger.d("requestWeatherInfo()--onComplete()");

            }
        });
    }

    private void onNetConnectedUpdateFragmentData() {
        // Skipped while the error text is shown, since reloadHomeTab then refetches the whole tab
        // list instead; otherwise only the current page reloads its data.
        if (mErrorTV.getVisibility() != View.VISIBLE) {
            if (mPager != null && mAdapter != null && mAdapter.getCount() > 0) {
                int pos = mPager.getCurrentItem();
                HomeBaseFragment curHomeBaseFragment = (HomeBaseFragment) mAdapter.getItem(pos);
                if (curHomeBaseFragment != null) {
                    curHomeBaseFragment.reloadData();
                }
            }
        }
    }

    /**
     * Builds and registers a new receiver on every resume. Because CONNECTIVITY_ACTION is a sticky
     * broadcast, registering can deliver the current state at once, and with a live network that
     * reloads the current page and retries a failed tab load.
     */
    private void initNetWorkListen() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);// "android.net.conn.CONNECTIVITY_CHANGE"

        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    // 执行网路操作
                    if (NetworkUtil.checkNetworkAvalible(context)) {
                        onNetConnectedUpdateFragmentData();
                        reloadHomeTab();
                    }
                }
            }
        };

        registerReceiver(mBroadcastReceiver, intentFilter);
    }

    private void unInitNetWorkListen() {
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
    }

    /**
     * Owns the single CarouselPlayerFragment hosted in R.id.carousel_play and tracks whether it is
     * shown, whether it was ever added, and which view should regain focus when full screen ends.
     */
    class CarouselPlayerHelper {
        CarouselPlayerFragment carouselPlayerFragmentNew;

        /**
         * Updated on every global focus change outside full screen and by setCarouselFullScreen;
         * requested when Back leaves full screen and on showing with needFocus.
         */
        View toSmallScreenFocusView;

        /**
         * True while showCarouselPlayer has made the player visible and no hide has followed; it
         * makes repeated show or hide calls do nothing.
         */
        boolean showFrag;

        /**
         * True until the fragment is first added; after that, showing uses show() instead of
         * replace().
         */
        boolean firstShow = true;

        public CarouselPlayerHelper() {
            initFragment();
        }

        private void initFragment() {
            if (carouselPlayerFragmentNew == null) {
                // Built once with false; every later method reuses this one instance.
                carouselPlayerFragmentNew = CarouselPlayerFragment.newInstance(false);
            }
        }

        public void checkIsVisible() {
            if (mPager != null && mAdapter != null) {
                int pos = mPager.getCurrentItem();
                HomeBaseFragment curHomeBaseFragment = (HomeBaseFragment) mAdapter.getItem(pos);
                // When a non-carousel page is current and the player is still visible, full screen
                // is switched on and then off, both flags are reset, the three carousel views are
                // hidden and the fragment is hidden.
                if (!(curHomeBaseFragment instanceof HomeCarouselFragment)) {
                    AppLogger.d("CarouselPlayerHelper checkIsVisible isAdded = " + carouselPlayerFragmentNew.isAdded());
                    if (carouselPlayerFragmentNew != null && carouselPlayerFragmentNew.isVisible()) {
                        AppLogger.d("CarouselPlayerHelper hide sss ");
                        carouselPlayerFragmentNew.setFullScreen(true);
                        carouselPlayerFragmentNew.setFullScreen(false);
                        showFrag = false;
                        firstShow = false;
                        findViewById(R.id.carousel_play).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cvv).setVisibility(View.INVISIBLE);
                        findViewById(R.id.static_cover).setVisibility(View.INVISIBLE);
                        // commitAllowingStateLoss lets this hide run even after the activity state
                        // has been saved.
                        getSupportFragmentManager().beginTransaction()
                                .hide(carouselPlayerFragmentNew).commitAllowingStateLoss();
                    }
                }
            }
        }

        public boolean onDispatchKeyEvent(KeyEvent keyEvent) {
            AppLogger.d("dispatchKeyEvent to carouselPlayer");
            // Puts focus on the fragment's root view first, so the dispatched key reaches the
            // player's own views.
            if (!carouselPlayerFragmentNew.getView().hasFocus()) {
                carouselPlayerFragmentNew.getView().requestFocus();
            }
            return carouselPlayerFragmentNew.getView().dispatchKeyEvent(keyEvent);
        }

        public boolean onKeyDown(int keyCode, KeyEvent event) {
            return carouselPlayerFragmentNew.onKeyDown(keyCode, event);
        }

        public boolean onKeyUp(int keyCode, KeyEvent event) {
            // A Back the fragment does not handle is consumed here by returning focus to the
            // remembered small-screen view.
            boolean handled = carouselPlayerFragmentNew.onKeyUp(keyCode, event);
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && !handled && toSmallScreenFocusView != null) {
                handled = true;
                toSmallScreenFocusView.requestFocus();
            }
            return handled;
        }

        public void exchangeChannel(long channelListId, int order, long loopChannelId) {
            if (carouselPlayerFragmentNew != null) {
                carouselPlayerFragmentNew.exchangeChannelInFullScreen(channelListId, order, loopChannelId);
            }
        }

        public CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity getCarouselPlayerCurrentChannel() {
            if (carouselPlayerFragmentNew != null) {
                return carouselPlayerFragmentNew.getCurrentChannel();
            }
            return null;
        }

        public void showCarouselPlayer(CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity content, boolean needFocus) {
            AppLogger.d("showCarouselPlayer");
            // Does nothing while already shown. The first show adds the fragment with replace(),
            // and later shows after a hide use show(). Example: show, hide, show gives one replace
            // and one show transaction.
            if (!showFrag) {
                findViewById(R.id.carousel_play).setVisibility(View.VISIBLE);
                findViewById(R.id.static_cover).setVisibility(View.INVISIBLE);
                if (carouselPlayerFragmentNew != null) {
                    carouselPlayerFragmentNew.updateWindowParams(content);
                    if (firstShow) {
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.carousel_play, carouselPlayerFragmentNew).commitAllowingStateLoss();
                        firstShow = false;
                    } else {
                        getSupportFragmentManager()
                                .beginTransaction()
                                .show(carouselPlayerFragmentNew).commitAllowingStateLoss();
                    }
                }
                if (toSmallScreenFocusView != null && needFocus) {
                    toSmallScreenFocusView.requestFocus();
                }
                showFrag = true;
            }
        }

        public void setCarouselFullScreen(View carouselView) {
            // Full screen is entered only while the carousel container is visible, and the calling
            // view becomes the focus target for returning.
            if (carouselPlayerFragmentNew != null &&
                    findViewById(R.id.carousel_play).getVisibility() == View.VISIBLE) {
                toSmallScreenFocusView = carouselView;
                carouselPlayerFragmentNew.setFullScreen(true);
            }
        }

        public void hideCarouselPlayer() {
            AppLogger.d("hideCarouselPlayer");
            // showFrag is cleared even when the fragment reports a video item click, in which case
            // the views and the fragment stay visible.
            if (showFrag) {
                showFrag = false;
                if (carouselPlayerFragmentNew != null && !carouselPlayerFragmentNew.isVideoItemClick()) {
                    findViewById(R.id.carousel_play).setVisibility(View.INVISIBLE);
                    findViewById(R.id.cvv).setVisibility(View.INVISIBLE);
                    findViewById(R.id.static_cover).setVisibility(View.INVISIBLE);
                    getSupportFragmentManager().beginTransaction()
                            .hide(carouselPlayerFragmentNew)
                            .commitAllowingStateLoss();
                }
            }
        }

        public void changeFocusView(View newFocus) {
            // Called from onGlobalFocusChanged only when the carousel is not full screen.
            toSmallScreenFocusView = newFocus;
        }

        public boolean onInterceptFocus() {
            // True only when the fragment exists, is visible and is full screen; this single check
            // switches all activity key routing and focus tracking over to the player.
            if (carouselPlayerFragmentNew != null && carouselPlayerFragmentNew.isVisible() && carouselPlayerFragmentNew.isFullScreen()) {
                return true;
            }
            return false;
        }
    }
}
