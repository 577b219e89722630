/*
 * Runs the TV purchase page for a VIP plan or a single film. onCreate reads the album, video and
 * pay mode from a URI or from extras, shows the matching layouts, and starts the poster, price and
 * commodity requests. A purchase button calls submitPayOrder, which creates an order on the
 * server; the reply goes to launchCoocaaPay, which opens the payment screen through reflection.
 * isPaymentPending is shared by onClick, the order observer and dispatchKeyEvent, so only one
 * order is in flight and focus cannot move while it is. Event-bus handlers and onResume decide
 * when the page closes or returns home after login or payment. PayHandler serialises user
 * refreshes, persistence and the optional polling loop on the main thread.
 */
package com.cybenia.tv.vod.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.account.login.LoginApi;
import com.cybenia.tv.vod.account.login.PollingLoginHelper;
import com.cybenia.tv.vod.account.payment.PayApi;
import com.cybenia.tv.vod.account.payment.PermissionCheck;
import com.cybenia.tv.vod.account.user.UserApi;
import com.cybenia.tv.vod.lib.db.greendao.DaoSessionInstance;
import com.cybenia.tv.vod.lib.db.greendao.User;
import com.cybenia.tv.vod.lib.db.greendao.UserDao;
import com.cybenia.tv.vod.lib.model.Commodity;
import com.cybenia.tv.vod.lib.model.FilmCommodities;
import com.cybenia.tv.vod.lib.model.OttPrepay;
import com.cybenia.tv.vod.lib.model.PayPoster;
import com.cybenia.tv.vod.lib.push.event.LoginSuccessEvent;
import com.cybenia.tv.vod.lib.push.event.PayEvent;
import com.cybenia.tv.vod.lib.push.event.RefreshUserEvent;
import com.cybenia.tv.vod.lib.push.event.ScanSuccessEvent;
import com.cybenia.tv.vod.lib.push.event.SyncPlayHistoryEvent;
import com.cybenia.tv.vod.lib.push.event.TicketEvent;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.PayScrollView;
import com.cybenia.tv.vod.widget.GlideImageView;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import config.AppConfig;

import io.reactivex.disposables.CompositeDisposable;

import errorlog.ErrorLogHelper;

import events.EventHandler;

import helper.AccountManager;
import appinit.AppInitializer;
import helper.PrefsUtil;

import app.styles.AppLog;

import login.LoginNotifier;

import com.cybenia.tv.vod.lib.api.NetworkApi;
import network.ToastHelper;

import observer.BaseObserver;

import pay.FilmPriceObserver;
import pay.PayScrollListener;
import pay.UserInfoCallback;
import pay.VipCommoditiesObserver;

import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FocusUtil;

import userinfo.UserInfoLoader;

/**
 * Acts as click and focus listener for its own purchase buttons; onCreate registers this instance
 * on each of them.
 */
public class PaySkyworthActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * One of the modes listed at the pay_type key below; onCreate turns 1 or 2 into 0 when neither
     * albumId nor videoId arrived. After that the handler, refreshUserInfo, submitPayOrder and
     * every event handler branch on the final value.
     */
    public int payType = 0;
    public static final int DEFAULT_CODE = 0;
    // 刷新用户信息
    private static final int REFRESH_PAY_USER = 12;
    /**
     * Assigned by handleLoginUser just before message 14 is sent, because the handler writes this
     * object to the user table.
     */
    public User currentUser;
    // Vip购买布局
    public View vipContentLayout;
    // 单片购买布局
    public View singleContentLayout;
    // 购买提示布局
    public View payDownLayout;
    // 专辑名称
    public TextView singleVideoName;
    // 专辑价格
    public TextView singlePrice;
    public Commodity commodity;

    public LinearLayout coocaaVipLayout;
    public LinearLayout coocaaSingleLayout;

    public FocusBorderView focusBorderView;
    // 单片购买按钮
    public TextView coocaaSingleBtn;
    // VIP 月/季/年购买按钮
    public TextView vipMonthBtn;
    public TextView vipQuarterBtn;
    public TextView vipYearBtn;
    /**
     * Each holds the last successful createOrder reply for its button type; onNext assigns it and
     * then reads the notify URL, app code and order number from it.
     */
    public OttPrepay singlePrepay;
    public OttPrepay monthPrepay;
    public OttPrepay quarterPrepay;
    public OttPrepay yearPrepay;
    /**
     * Single-film commodity whose id, price and description feed the single purchase; onNext
     * checks it again before it launches payment.
     */
    public FilmCommodities.DataEntity.CateComoditiesEntity cateCommodity;

    /**
     * Calls showCoocaaPay on a class looked up by name at run time, built with its public
     * no-argument constructor, so nothing here links to that class at compile time. Each failing
     * step logs at debug level and stops quietly: a missing class returns at once, and a missing
     * method or failed construction skips the call. The caller gets no result either way.
     */
    public static void launchCoocaaPay(PaySkyworthActivity activity,
                                       Context context, String appcode,
                                       String description, String notifyUrl,
                                       double price, String orderNo) {
        Class<?> cls = null;
        try {
            cls = Class.forName("com.cybenia.tv.vod.coocaapay.CoocaaPay");
        } catch (ClassNotFoundException e) {
            AppLog.logDebug(e.toString());
        }
        if (cls == null) {
            return;
        }

        Method m = null;
        try {
            // Parameter types must match exactly, including the primitive double for the price, or
            // getMethod throws NoSuchMethodException.
            m = cls.getMethod("showCoocaaPay",
                    new Class[]{Context.class, String.class, String.class,
                            String.class, double.class, String.class});
        } catch (NoSuchMethodException e) {
            AppLog.logDebug(e.toString());
        }

        Object obj = null;
        if (m != null) {
            try {
                obj = cls.getConstructor().newInstance();
            } catch (InstantiationException e) {
                AppLog.logDebug(e.toString());
            } catch (IllegalAccessException e) {
                AppLog.logDebug(e.toString());
            } catch (InvocationTargetException e) {
                AppLog.logDebug(e.toString());
            } catch (NoSuchMethodException e) {
                AppLog.logDebug(e.toString());
            }
            if (null != obj) {
                try {
                    // The double price is boxed for invoke and unboxed again to match the
                    // primitive parameter.
                    m.invoke(obj, context, appcode, description, notifyUrl,
                            price, orderNo);
                } catch (IllegalAccessException e) {
                    AppLog.logDebug(e.toString());
                } catch (InvocationTargetException e) {
                    AppLog.logDebug(e.toString());
                }
            }

        }
    }

    /**
     * Created near the end of onCreate; the event handlers and handleLoginUser post to it, so they
     * depend on onCreate having run.
     */
    public PayHandler payHandler;

    /**
     * Built in onCreate, so it runs on the main looper. handleMessage returns without work once
     * the weak reference has been cleared.
     */
    public class PayHandler extends Handler {

        public WeakReference<PaySkyworthActivity> activityRef;

        public PayHandler(PaySkyworthActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PaySkyworthActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // Redraws the user panel from accountManager and forces the logged-in views
                // visible.
                case REFRESH_PAY_USER:
                    PaySkyworthActivity.this.refreshUserInfo();
                    activity.unloginTips.setVisibility(View.GONE);
                    activity.userContainer.setVisibility(View.VISIBLE);

                    break;
                // Polling loop: each run sends at most one request, removes any queued 13 so only
                // one stays pending, and queues the next run after pollIntervalMs milliseconds. It
                // repeats until onPause or onDestroy removes message 13. When nobody is logged in,
                // no request goes out, but the next run is still queued.
                case 13:
                    // 携带影片信息进来时轮询影片状态，否则轮询用户状态
                    if (activity.accountManager.isLogin() && (activity.payType == 2 || activity.payType == 1)) {
                        // In single or combined mode the album and video ids go with the request;
                        // the category id is always 0.
                        requestCarouselLogin(PaySkyworthActivity.this, 2, activity.accountManager.getUserId(), activity.accountManager.getToken(), activity.albumId, activity.videoId, 0L);
                    } else if (activity.accountManager.isLogin()) {
                        requestCarouselLogin(PaySkyworthActivity.this, 2, activity.accountManager.getUserId(), activity.accountManager.getToken(), 0L, 0L, 0L);
                    }
                    PaySkyworthActivity.this.payHandler.removeMessages(13);
                    PaySkyworthActivity.this.payHandler.sendEmptyMessageDelayed(13, activity.pollIntervalMs);
                    break;
                case 14:
                    // Writes on the main thread the user that handleLoginUser stored, replacing
                    // any row with the same key.
                    activity.userDao.insertOrReplace(activity.currentUser);
                    break;
                case 11:
                    break;
                default:
                    break;
            }
        }
    }

    //轮询登录请求
    public static void requestCarouselLogin(PaySkyworthActivity activity, int finalType, String userId, String token, long aid, long vid, long categoryId) {
        PayApi.getCarouselLogin(activity, "", finalType, userId, token, aid, vid, categoryId, new CarouselLoginListener(activity));
    }

    //是否来自主页
    public boolean fromBootActivity;
    public GlideImageView userAvatar;
    public TextView unloginTips;
    public TextView userName;
    public TextView userLoginType;
    public TextView memType;
    public TextView ticketCount;
    public TextView ticketDesc;
    public AccountManager accountManager;
    //透传过来的album id 用来轮询影片是否已经购买
    public int albumId;
    /**
     * Like albumId, 0 means absent. When both are 0, onCreate drops single or combined mode to
     * mode 0.
     */
    public int videoId;
    //用户信息的布局
    public RelativeLayout userContainer;
    //单片购买的布局
    public RelativeLayout singlePurchaseContainer;
    public PayScrollView payScrollView;
    public String albumTitle = "";
    public String albumPoster = "";

    public int monthPrice, quarterPrice, yearPrice; // 单位：分

    /**
     * Asks the server whether the logged-in user may already watch this album or video. onCreate
     * calls it only when logged in and an id is set. The reply is only logged, so no UI state here
     * depends on it.
     */
    public final void checkFilmPermission() {
        PayApi.getFilmCheckPermission(accountManager.getUserId(), accountManager.getToken(), albumId, videoId, 0L, new Listener() {
            @Override
            public void onSuccess(Object o) {
                AppLog.logInfo("getFilmCheckPermission(): onSuccess = " + (PermissionCheck) o);
            }

            @Override
            public void onError(Throwable throwable) {
                ErrorLogHelper.logError(throwable, new StringBuilder("getFilmCheckPermission()Error: "), throwable);
            }
        });
    }

    /**
     * Writes the VIP flag and both time strings to accountManager and its preferences group, then
     * to the given User. The User part runs even when accountManager is null, so user must not be
     * null.
     */
    public final void updateUserVip(User user, int isVip, String vipTime, String vipExpireIn) {
        AccountManager manager = accountManager;
        if (manager != null) {
            manager.setVipStatus(isVip);
            PrefsUtil.putString(accountManager.context, "login_user_information", "vipTime", vipTime);
            PrefsUtil.putString(accountManager.context, "login_user_information", "vipExpireIn", vipExpireIn);
        }
        user.setVipStatus(isVip);
        user.setVipTime(vipTime);
        user.setVipExpireIn(vipExpireIn);
    }

    /**
     * Handles a login reply. It resets VIP to 0 with "0" times, fires LoginNotifier only if the
     * manager was logged out before setUser runs, then stores the user. Message 14 persists it,
     * and the ticket and like-rank requests and the login report follow.
     */
    public static void handleLoginUser(PaySkyworthActivity activity, User user) {
        activity.updateUserVip(user, 0, "0", "0");
        if (!activity.accountManager.isLogin()) {
            LoginNotifier.onLogin();
        }
        activity.currentUser = user;
        activity.accountManager.setUser(user);
        activity.payHandler.sendEmptyMessage(14);
        UserApi.getUserTicket(activity);
        UserApi.getUserLikeRank(activity);
        // The returned value is discarded; the call comes just before RequestManager.instance is
        // read directly.
        RequestManager.getInstance();
        RequestManager.instance.reportLogin(activity.accountManager.getUserId(), "" + activity.accountManager.getUid());
    }

    public UserDao userDao;
    //专辑id
    private static final String PAY_ACTIVITY_ALBUM_ID = "aid";
    //影片id
    private static final String PAY_ACTIVITY_VIDEO_ID = "vid";

    private static final String PAY_ACTIVITY_ALBUM_TITLE = "album_title";
    private static final String PAY_ACTIVITY_ALBUM_POSTER = "album_poster";

    //支付类型：0 会员购买，1 单片购买，2 全部显示，3 会员跳转
    private static final String PAY_ACTIVITY_PAY_TYPE = "pay_type";
    private static final String PAY_ACTIVITY_PARAM_CHILD = "param_child";
    public boolean isResumed = true;

    /**
     * Holds the poster and film-price subscriptions so onDestroy can cancel them together.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Starts true and is cleared by the first onPause. onResume therefore runs its close checks
     * only when the user comes back to the page, not on the first resume after onCreate.
     */
    public boolean isRunning = true;
    public int pollIntervalMs;
    /**
     * Source code sent with each order. Only the extras launch form overrides it, using this same
     * value as the default. onResume and the SyncPlayHistoryEvent handler treat 1100010002 and
     * 1100010003 like a launch from home.
     */
    public long paySourceId = 1100010000L;

    /**
     * Each purchase button submits at most one order at a time: isPaymentPending is set here and
     * cleared by the order observer. VIP buttons carry their commodity id as an Integer tag and
     * ignore clicks until a tag is set. The first argument, 1 to 3 for month, quarter or year and
     * 4 for single, tells onNext which price and prepay field to use.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vip_monthBtn:
                if (!isPaymentPending && v.getTag() != null) {
                    isPaymentPending = true;
                    submitPayOrder(1, (Integer) v.getTag());
                }
                break;
            case R.id.vip_quarterBtn:
                if (!isPaymentPending && v.getTag() != null) {
                    isPaymentPending = true;
                    submitPayOrder(2, (Integer) v.getTag());
                }
                break;
            case R.id.vip_yearBtn:
                if (!isPaymentPending && v.getTag() != null) {
                    isPaymentPending = true;
                    submitPayOrder(3, (Integer) v.getTag());
                }
                break;
            case R.id.coocaasingleBtn:
                if (!isPaymentPending && cateCommodity != null) {
                    isPaymentPending = true;
                    // The order is only submitted once cateCommodity has been loaded.
                    submitPayOrder(4, cateCommodity.getId());
                }
                break;
        }
    }

    @Override
    public boolean isPayPage() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_skyworth);
        accountManager = AccountManager.getInstance(getApplicationContext());
        userDao = DaoSessionInstance.getDaoSession(this).getUserDao();
        pollingLoginHelper = new PollingLoginHelper();
        findViewById(R.id.pay_root_view);
        userContainer = (RelativeLayout) findViewById(R.id.user_container);
        singlePurchaseContainer = (RelativeLayout) findViewById(R.id.single_purchase_container);
        userAvatar = (GlideImageView) findViewById(R.id.user_avatar);
        operationImage = (GlideImageView) findViewById(R.id.operation_image);
        singlePoster = (GlideImageView) findViewById(R.id.single_poster);
        unloginTips = (TextView) findViewById(R.id.unlogin_tips);
        userName = (TextView) findViewById(R.id.user_name);
        userLoginType = (TextView) findViewById(R.id.user_login_type);
        memType = (TextView) findViewById(R.id.mem_type);
        ticketCount = (TextView) findViewById(R.id.ticket);
        ticketDesc = (TextView) findViewById(R.id.ticket_desc);
        singleVideoName = (TextView) findViewById(R.id.single_video_name);
        singlePrice = (TextView) findViewById(R.id.single_price);
        vipContentLayout = findViewById(R.id.vip_content_layout);
        singleContentLayout = findViewById(R.id.single_content_layout);
        payDownLayout = findViewById(R.id.pay_down_layout);

        vipContentLayout.setOnClickListener(this);
        singleContentLayout.setOnClickListener(this);

        payScrollView = (PayScrollView) findViewById(R.id.pay_scroll_view);

        coocaaVipLayout = (LinearLayout) findViewById(R.id.coocaaVipLayout);
        focusBorderView = (FocusBorderView) findViewById(R.id.fragment_item_focus);

        // VIP 购买按钮
        vipMonthBtn = (TextView) findViewById(R.id.vip_monthBtn);
        vipQuarterBtn = (TextView) findViewById(R.id.vip_quarterBtn);
        vipYearBtn = (TextView) findViewById(R.id.vip_yearBtn);

        // 单片购买
        coocaaSingleLayout = (LinearLayout) findViewById(R.id.coocaaSingleLayout);
        coocaaSingleBtn = (TextView) findViewById(R.id.coocaasingleBtn);

        // 购买按钮焦点监听
        vipMonthBtn.setOnFocusChangeListener(this);
        vipQuarterBtn.setOnFocusChangeListener(this);
        vipYearBtn.setOnFocusChangeListener(this);
        coocaaSingleBtn.setOnFocusChangeListener(this);


        // 购买按钮点击
        vipMonthBtn.setOnClickListener(this);
        vipQuarterBtn.setOnClickListener(this);
        vipYearBtn.setOnClickListener(this);
        coocaaSingleBtn.setOnClickListener(this);

        // There are two launch forms: a URI whose query parameters carry the values as strings, or
        // typed extras. In the URI form, backhome must equal "1" to count as a launch from home,
        // and paySourceId keeps its default.
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                if (!TextUtils.isEmpty(intent.getData().getQueryParameter("backhome"))) {
                    fromBootActivity = intent.getData().getQueryParameter("backhome").equals("1");
                }
                AppInitializer.parseBoolean(uri.getQueryParameter(PAY_ACTIVITY_PARAM_CHILD));

                albumId = AppInitializer.parseInt(uri.getQueryParameter(PAY_ACTIVITY_ALBUM_ID));
                videoId = AppInitializer.parseInt(uri.getQueryParameter(PAY_ACTIVITY_VIDEO_ID));
                albumTitle = uri.getQueryParameter(PAY_ACTIVITY_ALBUM_TITLE);
                albumPoster = uri.getQueryParameter(PAY_ACTIVITY_ALBUM_POSTER);
                payType = AppInitializer.parseInt(uri.getQueryParameter(PAY_ACTIVITY_PAY_TYPE));
                AppLog.logDebug("mEnterPayType = " + payType);

            } else {
                fromBootActivity = intent.getBooleanExtra("is_from_bootactivity", false);
                paySourceId = intent.getLongExtra("pay_source_come_from", 1100010000L);
                albumId = intent.getIntExtra(PAY_ACTIVITY_ALBUM_ID, 0);
                videoId = intent.getIntExtra(PAY_ACTIVITY_VIDEO_ID, 0);
                albumTitle = intent.getStringExtra(PAY_ACTIVITY_ALBUM_TITLE);
                albumPoster = intent.getStringExtra(PAY_ACTIVITY_ALBUM_POSTER);
                payType = intent.getIntExtra(PAY_ACTIVITY_PAY_TYPE, 0);
                intent.getBooleanExtra(PAY_ACTIVITY_PARAM_CHILD, false);
            }

        }

        //如果是单片购买页或者自动展示页面
        if (payType == 1 || payType == 2) {
            //没有传入albumId也没有传入影片类型就进入普通的展示模式，没有购买模式
            if (albumId == 0 && videoId == 0) {
                // Example: pay_type 1 with aid and vid both 0 falls back to the plain VIP page.
                payType = 0;
            }
        }
        //如果是单片购买页面
        if (payType == 1) {
            // Mode 1 shows only the single section, mode 2 shows both, and any other mode shows
            // VIP only and hides the purchase hint.
            singleContentLayout.setVisibility(View.VISIBLE);
            vipContentLayout.setVisibility(View.GONE);
            coocaaSingleLayout.setVisibility(View.VISIBLE);
        } else if (payType == 2) {
            //自动购买 多个套餐都显示
            singleContentLayout.setVisibility(View.VISIBLE);
            vipContentLayout.setVisibility(View.VISIBLE);
            coocaaSingleLayout.setVisibility(View.VISIBLE);
            coocaaVipLayout.setVisibility(View.VISIBLE);
        } else {
            singleContentLayout.setVisibility(View.GONE);
            vipContentLayout.setVisibility(View.VISIBLE);
            payDownLayout.setVisibility(View.GONE);
            // VIP购买UI
            coocaaVipLayout.setVisibility(View.VISIBLE);
        }

        // Either id is enough to mark the visit as coming from a video.
        if (albumId != 0 || videoId != 0) {
            accountManager.setFromVideo(true);
        }
        // Draws the user panel from local account data before any reply arrives; payType is
        // already final, so the logged-out hint matches the mode.
        refreshUserInfo();

        if (payType == 2 || payType == 1) {
            operationImage.setVisibility(View.VISIBLE);
            loadPayPoster();
            singlePurchaseContainer.setVisibility(View.VISIBLE);
            if (albumTitle != null && !albumTitle.trim().equals("")) {
                singleVideoName.setText(albumTitle);
            }
            if (albumId == 0 && videoId == 0) {
                //如果没有选中视频，展示默认价格
                singlePrice.setText("6" + getApplicationContext().getResources().getString(R.string.txt_activity_pay_unit));
            } else {
                if (accountManager.isLogin()) {
                    // The permission check needs a login, but the commodity request always runs
                    // and passes the login state along.
                    checkFilmPermission();
                }
                FilmPriceObserver priceObserver = new FilmPriceObserver(this);
                NetworkApi.getFilmCommodities(0, accountManager.isLogin(), albumId,
                        videoId, accountManager.getUserId(), accountManager.getToken(),
                        priceObserver);
                // Tracked so onDestroy cancels the price request if the page closes first.
                disposables.add(priceObserver);
            }
        } else if (payType == 3) {
            loadPayPoster();
            // In mode 3 a user who is already VIP goes straight to the video; anyone else stays on
            // the VIP page.
            handleVipRedirect();
        } else {
            operationImage.setVisibility(View.VISIBLE);
            singlePurchaseContainer.setVisibility(View.GONE);
            loadPayPoster();
        }

        if (payType == 0 || payType == 2) {
            // VIP plans are requested only in modes 0 and 2; VipCommoditiesObserver receives them.
            NetworkApi.getVipCommodities(accountManager.isLogin(), "3", accountManager.getUserId(), new VipCommoditiesObserver(this));
        }

        //自动展示模式，监听pay_scroll布局滚动
        if (payType == 2) {
            // The scroll listener is attached only in mode 2, where both sections are on screen.
            payScrollView.setOnScrollLisenner(new PayScrollListener(this));
        }

        payHandler = new PayHandler(this);
        RequestManager.getInstance();
        RequestManager.reportCustomEvent("5_pay", "100001", null, null, null, null);
        pageName = "5_pay";

        // A logged-out user gets the login screen on top. That pauses this page, so if the user
        // comes back still logged out, onResume finishes it.
        if(!accountManager.isLogin()){
            ActivityLauncher.startLogin(this);
        }
    }

    /**
     * True while an order request is in flight; it blocks more clicks and up/down keys until the
     * observer clears it.
     */
    public boolean isPaymentPending = false;

    /**
     * Creates an order for commodityId, then passes the reply's app code, notify URL and order
     * number, the button or commodity description, and the price in yuan to launchCoocaaPay.
     * safeType selects which stored price and prepay field are used.
     */
    public final void submitPayOrder(final int safeType, int commodityId) {
        long temppaySourceId = paySourceId;
        // The base source is always raised by 1000 before the user type is checked.
        temppaySourceId += 1000;
        // 用户类型不是0或2时，来源再加1000
        if (!AppConfig.ignoreUserType) {
            RequestManager.getInstance();
            String usertype = RequestManager.instance.getUserType();
            if (!TextUtils.isEmpty(usertype)) {
                // Only the first character of the user type counts. The isEmpty check above makes
                // sure substring(0, 1) has a character to take.
                if (TextUtils.equals(usertype.substring(0, 1), "0") || TextUtils.equals(usertype.substring(0, 1), "2")) {
                } else {
                    temppaySourceId += 1000;
                }
            }
        }
        // Example: with the default 1100010000, a user type starting with "0" gives 1100011000,
        // and one starting with "1" gives 1100012000. With AppConfig.ignoreUserType set it stays
        // 1100011000.
        final String paySourceId = String.valueOf(temppaySourceId);

        String userId = accountManager.getUserId();
        String userToken = accountManager.getToken();
        // Fixed app code sent with every order.
        String wxAppCode = "coocaa";
        BaseObserver subscriber = new BaseObserver() {
            @Override
            public void onError(Throwable e) {
                isPaymentPending = false;
            }

            @Override
            public void onNext(Object o) {
                OttPrepay mOttPrepay = (OttPrepay) o;
                if (mOttPrepay != null) {
                    OttPrepay.CoocaaData coocaaData = mOttPrepay.getData();
                    // Payment opens only on status 200 with data. Any other reply just falls
                    // through to clearing the pending flag.
                    if (mOttPrepay.getStatus() == 200 && coocaaData != null) {
                        if (safeType == 1) {
                            monthPrepay = mOttPrepay;
                            String description = vipMonthBtn.getText() != null ? vipMonthBtn.getText().toString() : null;
                            if (monthPrepay != null && monthPrepay.getData() != null) {
                                OttPrepay.CoocaaDataDetail coocaaDataDetail = monthPrepay.getData().getDetails();
                                String notify_url = coocaaDataDetail.getNotify_url();
                                String order_sn = monthPrepay.getData().getOrder_sn();
                                // The charged amount comes from monthPrice, not from the reply, so
                                // the plan prices must be loaded in fen before the button is used.
                                int price = monthPrice;
                                // Converts the price in fen to yuan: an exact multiple of 100 uses
                                // integer division, so 2500 gives 25.0. A multiple of 10 divides
                                // twice in double, so 1990 gives 19.9. Anything else divides by
                                // 100.0, so 1999 gives 19.99.
                                double price1 = price % 100 == 0 ? (double) (price / 100) : (price % 10 == 0 ? price / 10 / 10.0 : price / 100.0);
                                launchCoocaaPay(PaySkyworthActivity.this, PaySkyworthActivity.this, coocaaDataDetail.getAppcode(), description, notify_url, price1, order_sn);
                            }
                        } else if (safeType == 2) {
                            quarterPrepay = mOttPrepay;
                            String description = vipQuarterBtn.getText() != null ? vipQuarterBtn.getText().toString() : null;
                            if (quarterPrepay != null && quarterPrepay.getData() != null && description != null) {
                                OttPrepay.CoocaaDataDetail coocaaDataDetail = quarterPrepay.getData().getDetails();
                                String notify_url = coocaaDataDetail.getNotify_url();
                                String order_sn = quarterPrepay.getData().getOrder_sn();
                                int price = quarterPrice;
                                // Same fen-to-yuan rule; for example, a quarter price of 4800 is
                                // an exact multiple of 100 and gives 48.0.
                                double price1 = price % 100 == 0 ? (double) (price / 100) : (price % 10 == 0 ? price / 10 / 10.0 : price / 100.0);
                                launchCoocaaPay(PaySkyworthActivity.this, PaySkyworthActivity.this, coocaaDataDetail.getAppcode(), description, notify_url, price1, order_sn);
                            }
                        } else if (safeType == 3) {
                            yearPrepay = mOttPrepay;
                            String description = vipYearBtn.getText() != null ? vipYearBtn.getText().toString() : null;
                            if (yearPrepay != null && yearPrepay.getData() != null && description != null) {
                                OttPrepay.CoocaaDataDetail coocaaDataDetail = yearPrepay.getData().getDetails();
                                String notify_url = coocaaDataDetail.getNotify_url();
                                String order_sn = yearPrepay.getData().getOrder_sn();
                                int price = yearPrice;
                                // For example, 14880 is not a multiple of 100 but is a multiple of
                                // 10, so it gives 1488 / 10.0 = 148.8.
                                double price1 = price % 100 == 0 ? (double) (price / 100) : (price % 10 == 0 ? price / 10 / 10.0 : price / 100.0);
                                launchCoocaaPay(PaySkyworthActivity.this, PaySkyworthActivity.this, coocaaDataDetail.getAppcode(), description, notify_url, price1, order_sn);
                            }
                        } else if (safeType == 4) {
                            singlePrepay = mOttPrepay;
                            if (singlePrepay.getData() != null && cateCommodity != null) {
                                OttPrepay.CoocaaDataDetail coocaaDataDetail = singlePrepay.getData().getDetails();
                                String notify_url = coocaaDataDetail.getNotify_url();
                                // For a single film, both the price in fen and the description
                                // come from cateCommodity, not from a button.
                                int singlePriceTemp = cateCommodity.getPrice();
                                int price = singlePriceTemp;
                                double price1 = price % 100 == 0 ? (double) (price / 100) : (price % 10 == 0 ? price / 10 / 10.0 : price / 100.0);
                                String order_sn = singlePrepay.getData().getOrder_sn();
                                launchCoocaaPay(PaySkyworthActivity.this, PaySkyworthActivity.this, coocaaDataDetail.getAppcode(), cateCommodity.getDescription(), notify_url, price1, order_sn);
                            }
                        }
                        // Single mode has only one purchase button, so focus is put back on it
                        // after the payment call.
                        if (payType == 1) {
                            coocaaSingleBtn.setFocusable(true);
                            coocaaSingleBtn.requestFocus();
                        }
                    }
                }
                // Cleared whether or not payment was launched. launchCoocaaPay returns once its
                // call is made, so a new order is possible as soon as the payment screen has been
                // asked to open.
                isPaymentPending = false;
            }

            @Override
            public void onComplete() {
                isPaymentPending = false;
            }
        };

        NetworkApi.subscribe(NetworkApi.payService.createOrder(paySourceId, userId, userToken, wxAppCode, commodityId), subscriber);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        payHandler.removeMessages(13);
        pollingLoginHelper.onDestroy();
        disposables.dispose();
    }

    @EventHandler
    public void onEventMainThread(TicketEvent ticketEvent) {
        if (ticketEvent == null) {
            return;
        }
        refreshUserInfo();
    }


    /**
     * Draws the user panel from accountManager alone, with no network call. Logged out, it makes
     * the panel INVISIBLE, which keeps its space, shows a hint chosen by payType and returns.
     * Logged in, it fills the avatar if the path is not blank, then the name, login type, member
     * badge and ticket line.
     */
    public final void refreshUserInfo() {
        if (accountManager.isLogin()) {
            String localAvatar = accountManager.getAvatar();
            if (localAvatar != null && !localAvatar.trim().equals("")) {
                userAvatar.setCircleImageRes(localAvatar);
            }

            userName.setText(accountManager.getNickName());
            userContainer.setVisibility(View.VISIBLE);
            unloginTips.setVisibility(View.GONE);
        } else {
            userContainer.setVisibility(View.INVISIBLE);
            unloginTips.setVisibility(View.VISIBLE);
            if (payType == 2) {
                unloginTips.setText("超级会员，登录后免费看；非会员用户，请直接购买超级会员，或选择单片购买。");
            } else if (payType == 1) {
                unloginTips.setText("请选择单片购买。");
            } else {
                unloginTips.setText("超级会员，登录后免费看；非会员用户，请直接购买超级会员。");
            }
        }

        if (!accountManager.isLogin()) {
            return;
        }

        userLoginType.setText(accountManager.getLoginType());

        if (accountManager.isVip()) {
            memType.setText("  " + getApplicationContext().getResources().getString(R.string.txt_activity_has_login_vip));
            memType.setTextColor(getApplicationContext().getResources().getColor(R.color.pay_vip_user_color));
            ticketDesc.setText("，续费会员，立即赠券！");
        } else {
            // The count is text that includes its unit. A non-VIP whose count is neither empty nor
            // "0张" gets the frozen-tickets wording.
            if (!TextUtils.isEmpty(accountManager.getTicketCount()) && !TextUtils.equals(accountManager.getTicketCount(), "0张")) {
                ticketDesc.setText("已冻结，续费后解冻！并赠送新券。");
            } else {
                ticketDesc.setText("，开通会员，立即赠券！");
            }

            memType.setText("  " + getApplicationContext().getResources().getString(R.string.txt_activity_has_login_common_user));
            memType.setTextColor(getApplicationContext().getResources().getColor(R.color.pay_normal_user_color));
        }
        // The ticket count line is written for VIP and non-VIP users alike.
        ticketCount.setText("  观影券" + accountManager.getTicketCount());
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        if (!isRunning) {
            if (!accountManager.isLogin()) {
                finish();
            } else {
                if (paySourceId == 1100010003 || paySourceId == 1100010002 || fromBootActivity) {
                    if (accountManager.isVip()) {
                        if (payType != 1) {
                            finish();
                        }
                        if (fromBootActivity) {
                            ActivityLauncher.backToHome(this);
                        }
                    }
                }
            }
        }

        if (accountManager.isLogin()) {
            // Config info is fetched on every resume while logged in and handled by
            // CfgInfoListener.
            LoginApi.getCfgInfo(new CfgInfoListener(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        isRunning = false;
        payHandler.removeMessages(13);
    }

    public GlideImageView operationImage;
    public GlideImageView singlePoster;

    /**
     * Loads the operation image for the pay page. The request is tracked in disposables, so
     * onDestroy cancels it.
     */
    public final void loadPayPoster() {
        BaseObserver subscriber = new BaseObserver() {
            @Override
            public void onError(Throwable e) {
                ErrorLogHelper.logError(e, new StringBuilder("getPayPoster()Error: "), e);
                operationImage.setBackgroundResource(R.drawable.bg_pay_operation);
            }

            @Override
            public void onNext(Object rawJson) {
                PayPoster response = (PayPoster) rawJson;
                AppLog.logInfo("getPayPoster()response: " + response);
                if (response != null) {
                    PayPoster.DataEntity data = response.getData();
                    String msg = response.getMessage();
                    // This service reports success with status 0. Any other status shows the
                    // server message as a toast, and a missing image falls back to the bundled
                    // background.
                    if (response.getStatus() == 0 && data != null) {
                        if (!TextUtils.isEmpty(data.getCoo_pic())) {
                            if (operationImage != null) {
                                // Transparent drawables are shown while the image loads and if it
                                // fails.
                                operationImage.setImageRes(data.getCoo_pic(),getResources().getDrawable(R.color.colorTransparent),getResources().getDrawable(R.color.colorTransparent));
                            }

                        } else {
                            operationImage.setBackgroundResource(R.drawable.bg_pay_operation);
                        }
                    } else {
                        ToastHelper.show(PaySkyworthActivity.this, msg);
                    }
                }
            }

            @Override
            public void onComplete() {
                AppLog.logInfo("getPayPoster(): onComplete()");
            }
        };
        NetworkApi.subscribe(NetworkApi.apiService.getPayPoster("payment_page"), subscriber);
        disposables.add(subscriber);
    }

    @EventHandler
    public void onEventMainThread(ScanSuccessEvent scanSuccessEvent) {
        if (scanSuccessEvent == null) {
            return;
        }
        if (scanSuccessEvent.getType() == 0) {
            payHandler.sendEmptyMessage(10);
        } else {
            payHandler.sendEmptyMessage(15);
        }
    }

    @EventHandler
    public void onEventMainThread(LoginSuccessEvent loginSuccessEvent) {
        if (loginSuccessEvent == null) {
            return;
        }
        payHandler.sendEmptyMessage(REFRESH_PAY_USER);
        new UserInfoLoader(PaySkyworthActivity.this).load(new UserInfoCallback(PaySkyworthActivity.this));

    }

    @EventHandler
    public void onEventMainThread(SyncPlayHistoryEvent syncPlayHistoryEvent) {
        if (syncPlayHistoryEvent == null) {
            return;
        }
        ToastHelper.show(PaySkyworthActivity.this, getApplicationContext().getResources().getString(R.string.txt_activity_input_login_success_tip));
        if (paySourceId == 1100010003 || paySourceId == 1100010002 || fromBootActivity) {
            if (accountManager.isVip()) {
                if (payType != 1 && vipContentLayout.isFocused()) {
                    finish();
                }
                if (fromBootActivity) {
                    ActivityLauncher.backToHome(this);
                }
            }
        }

    }

    @EventHandler
    public void onEventMainThread(RefreshUserEvent refreshUserEvent) {
        if (refreshUserEvent != null && refreshUserEvent.getPageIndex() == 2 && payType != 1) {
            finish();
        }
    }

    @EventHandler
    public void onEventMainThread(PayEvent payEvent) {
        if (payEvent == null) {
            return;
        }
        if (fromBootActivity) {
            ActivityLauncher.backToHome(this);
        }
        if (payType == 1 && payEvent.getType() == 0) {
            return;
        }
        finish();
    }

    public PollingLoginHelper pollingLoginHelper;

    /**
     * Runs only in mode 3: a logged-in VIP is sent to the video with the launch title, poster and
     * ids, and this page closes so back does not return to it.
     */
    public final void handleVipRedirect() {
        if (accountManager.isLogin() && accountManager.isVip() && payType == 3) {
            ActivityLauncher.startVideo(this,albumTitle, albumPoster, albumId, videoId);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //如果是从主页面进来的，返回时回到主页
                if (fromBootActivity) {
                    ActivityLauncher.backToHome(PaySkyworthActivity.this);
                }
                //如果是正常点击进来的则只需要finish当前pay界面
                finish();
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        //处理选中跑马灯效果
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            tv.setSelected(hasFocus);
            if (hasFocus) {
                tv.setSelected(true);
            } else {
                tv.setSelected(false);
            }
        }
        if (v instanceof TextView) {
            if (hasFocus) {
                TextView text = (TextView) v;
                text.setMarqueeRepeatLimit(-1);
                text.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else {
                TextView text = (TextView) v;
                text.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
        if (hasFocus) {
            if (focusBorderView != null) {
                //播放焦点框获取焦点动画
                focusBorderView.setFocusView(v);
                FocusUtil.setFocusAnimator(v, focusBorderView);
            }
        } else {
            if (focusBorderView != null) {
                //控制焦点框失去焦点动画
                focusBorderView.setUnFocusView(v);
                // Passes 300 to FocusUtil.setUnFocusAnimator for the scale-back.
                FocusUtil.setUnFocusAnimator(v, 300);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            if (isPaymentPending) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }


}
