/*
 * Runs the TV payment page: it reads what to sell from the launching intent or deep-link URI,
 * fetches VIP and per-film commodities, and shows payment QR codes whose URLs carry the device,
 * session and selected commodity. The payType value settled in parseIntentParams decides which
 * layouts show and which QR images load, and isFullPosterMode switches to a poster-only layout
 * with one QR code. Focus moves in the commodity grid post a debounced handler message that loads
 * that row's QR code and price. EventBus events, registered in onResume and dropped in onPause,
 * react to scans, logins, tickets and payments, often closing the page through finishWithResult.
 * Network subscriptions share one CompositeDisposable that onDestroy disposes.
 */
package com.cybenia.tv.vod.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.MiscUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.ProtocolRequest;

import com.google.gson.Gson;
import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.account.login.Login;
import com.cybenia.tv.vod.account.login.LoginApi;
import com.cybenia.tv.vod.account.login.PollingLoginHelper;
import com.cybenia.tv.vod.account.payment.PayApi;
import com.cybenia.tv.vod.activity.setting.ShowPrivacyWebViewActivity;
import com.cybenia.tv.vod.lib.db.greendao.DaoSessionInstance;
import com.cybenia.tv.vod.lib.db.greendao.User;
import com.cybenia.tv.vod.lib.db.greendao.UserDao;
import com.cybenia.tv.vod.lib.model.Commodity;
import com.cybenia.tv.vod.lib.model.FilmCommodities;
import com.cybenia.tv.vod.lib.model.LoginQrModel;
import com.cybenia.tv.vod.lib.model.PayInfoData;
import com.cybenia.tv.vod.lib.push.event.LoginSuccessEvent;
import com.cybenia.tv.vod.lib.push.event.PayEvent;
import com.cybenia.tv.vod.lib.push.event.RefreshUserEvent;
import com.cybenia.tv.vod.lib.push.event.ScanSuccessEvent;
import com.cybenia.tv.vod.lib.push.event.SyncPlayHistoryEvent;
import com.cybenia.tv.vod.lib.push.event.TicketEvent;
import com.cybenia.tv.vod.widget.GlideImageView;
import com.tencent.mmkv.MMKV;

import app.account.ApiUrls;
import app.account.AppUtil;
import com.sh.ott.video.vv.ErrorLogger;
import app.account.Logger;
import app.account.ToastUtil;
import app.account.UserSession;
import io.reactivex.disposables.CompositeDisposable;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.listener2.FocusChangeListener;
import io.reactivex.functions.Consumer;
import app.history.sync.PlayHistoryManager;
import app.ui.GlobalFocusLogger;
import app.ui2.ItemFocusListener;
import listeners.LayoutReadyCallback;
import app.ui.PayCommodityObserver;
import app.ui.PayConfigListener;
import app.ui.PayKeyListener;
import app.ui.PayPosterObserver;
import app.ui.PayRowAdapter;
import app.ui.PlayHistorySyncListener;
import app.ui.QrcodeQuitListener;
import app.debug.VodLogger;
import app.account3.ActivityNavigator;
import app.account3.QrLoginManager;
import app.account3.DeviceLoginReporter;
import app.network.ApiClient;
import app.ui2.AgreementPopup;
import app.presenter2.CommodityPresenter;
import http.HttpHelper;
import app.account2.LoginSession;
import app.close.StatisticsReporter;
import com.cybenia.tv.vod.utils.FormatUtils;
import app.compress.MmkvUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * Payment screen Activity
 */
public class PayActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public final boolean isImmersive() {
        return true;
    }

    public UserSession userSession;
    public View vipContentLayout, singleContentLayout, rootView, payDownLayout;
    public AgreementPopup tipPopup;
    public Button payLoginBtn, vipActivationBtn, vipPrivacyBtn, payInfoBtn;
    public ImageView vipQrImage, singleQrImage, loginTypeImage;
    public TextView providerTxt, payeeTxt, contentTxt;
    public TextView tip2Txt, tip3Txt, singleTip2Txt, singleTip3Txt;
    public TextView userName, userLoginType;
    public ImageView userVipLogo;
    public TextView singlePricePrefixTxt, singlePriceTxt, singlePayTip3Txt;
    public RelativeLayout singlePurchaseContainer;
    public TextView singleVideoName;
    public ConstraintLayout payCover;
    /**
     * Static, so every instance shares it; while true, selecting an agent commodity leaves
     * payCover hidden.
     */
    public static boolean coverHidden;

    /**
     * Delay in milliseconds before message 13 is posted again, which makes that refresh repeat for
     * as long as the activity lives.
     */
    public int refreshDelayMs;

    public GlideImageView userAvatar, operationImage, singlePoster;
    public UserDao userDao;
    public User currentUser;

    /**
     * Set true when scan polling starts and false on a successful poll; while it is true and
     * nobody is logged in, message 13 skips its refresh request.
     */
    public volatile boolean isLoginPending;

    public VerticalGridView commodityGrid;
    public ArrayObjectAdapter commodityAdapter;
    public List<Commodity.DataEntity.CommoditiesEntity> commodities;
    public CommodityPresenter commodityData;

    public String loginQrcode, loginToken;

    public boolean isBackHome;
    public int albumId, videoId, categoryId;
    /**
     * 1 shows only the single-purchase layout, 2 shows the VIP layout plus the film purchase
     * container, 3 loads a poster and may jump to ticket use, and anything else shows the plain
     * VIP layout.
     */
    public int payType = 0;
    public String source;
    public int commodityId;
    public String albumTitle = "";
    public String albumPoster = "";
    public String commodityEncrypt;
    public int isAgent;
    public String autoSign;
    /**
     * Passed to every QR loader as its channel; isFullPosterMode and parseIntentParams overwrite
     * it from the intent, and this is the default when no extra is present.
     */
    public long payFromSource = 1100010000L;

    /**
     * Adapter position of the grid row that has focus now.
     */
    public int currentPosition;
    /**
     * Position of the last agent commodity selected; expandCommodityItem restores that row and
     * onKeyUp compares it with currentPosition.
     */
    public int selectedPosition;

    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * In payType 2 this film commodity is shown after the VIP commodities; message 16 falls back
     * to it when the position is past the VIP list.
     */
    public FilmCommodities.DataEntity.ComiditiesEntity mSelectedFilmCommodity;
    public PollingLoginHelper pollingLoginHelper;

    public SurfaceView backgroundSurface;

    /**
     * Runs the page's deferred work on the main thread, using the message codes set by the grid
     * listener, the login events and onLoginSuccess.
     */
    public final class PayHandler extends Handler {

        public final WeakReference<PayActivity> activityRef;

        public PayHandler(PayActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            // The weak reference lets a message that arrives after the activity is collected find
            // null and do nothing.
            PayActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 11:
                    break;
                // Sent on login success: re-reading the intent rebuilds the grid adapter, so the
                // commodities are loaded again to fill the new one.
                case 12:
                    parseIntentParams();
                    if (!isFullPosterMode()) {
                        loadCommodities();
                    }
                    if (payType != 1 && payType != 2) {
                        userSession.isVip();
                    }
                    break;
                // Asks the server for the login QR state; with a logged-in film purchase the album
                // and video ids go along, otherwise zeros are sent.
                case 13:
                    if (activity.userSession.isLogin() && (activity.payType == 2 || activity.payType == 1)) {
                        PayApi.getCarouselLogin(
                                PayActivity.this, loginQrcode, 2,
                                activity.userSession.getPassport(),
                                activity.userSession.getToken(),
                                activity.albumId, activity.videoId, 0L,
                                new CarouselLoginListener(PayActivity.this)
                        );
                    } else if (!isLoginPending || activity.userSession.isLogin()) {
                        PayApi.getCarouselLogin(PayActivity.this, loginQrcode, 2,
                                activity.userSession.getPassport(),
                                activity.userSession.getToken(),
                                0L, 0L, 0L,
                                new CarouselLoginListener(PayActivity.this)
                        );
                    }
                    // Removing queued 13s before reposting keeps one refresh pending at a time;
                    // onPause and onDestroy remove it to stop the loop.
                    uiHandler.removeMessages(13);
                    sendEmptyMessageDelayed(13, activity.refreshDelayMs);
                    break;
                case 14: // Store the logged-in user in the local DB
                    // currentUser was set by onLoginSuccess before it posted this message, so the
                    // row written is that user.
                    activity.userDao.insertOrReplace(activity.currentUser);
                    break;
                // Posted by the grid selection listener 300 ms after a focus change; each newer
                // focus change cancels the older message, so only the row the user stops on loads
                // a QR code.
                case 16:
                    int position = msg.arg1;
                    // -1 is RecyclerView's value for a holder with no position.
                    if (position == -1) {
                        return;
                    }
                    // In payType 2 the adapter lists the VIP commodities and then the film
                    // commodity, so with 3 VIP items position 3 fails this test and takes the film
                    // branch below.
                    if ((commodities != null) && (commodities.size() > msg.arg1)) {
                        commodityId = commodities.get(position).getId();
                        isAgent = commodities.get(position).isAgent() ? 1 : 0;
                        commodityEncrypt = commodities.get(position).getCommodityEncrypt();
                        // Agent commodities remember their row and show the cover unless the
                        // static flag hides it; other rows hide the cover.
                        if (isAgent == 1) {
                            selectedPosition = position;
                            if (!coverHidden) {
                                payCover.setVisibility(View.VISIBLE);
                            }
                        } else {
                            payCover.setVisibility(View.GONE);
                        }
                        loadPayQrCode(commodityId, isAgent, commodityEncrypt);
                        // Prices are stored in hundredths: 1990 becomes 19.9 before it is
                        // formatted into the price text.
                        double price = commodities.get(position).getPrice();
                        price /= 100;
                        tip3Txt.setText(AppUtil.formatDecimal(price));
                    } else if (mSelectedFilmCommodity != null) {
                        commodityEncrypt = mSelectedFilmCommodity.getCommodityEncrypt();
                        // No commodity id or agent flag is sent, so the QR URL carries only the
                        // encrypted film commodity.
                        loadPayQrCode(0, 0, commodityEncrypt);
                        double price = mSelectedFilmCommodity.getPrice();
                        price /= 100;
                        tip3Txt.setText(AppUtil.formatDecimal(price));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Created at the end of onCreate and set to null in onDestroy, which is why event handlers
     * check it before posting.
     */
    public PayHandler uiHandler;
    /**
     * Analytics parameters of this page; onResume sets pageId and every reported event sends them.
     */
    public final HashMap<String, String> pageParams = new HashMap<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceLoginReporter.reportDeviceInfo(this);
        // Besides choosing the layout, isFullPosterMode fills payFromSource and albumPoster from
        // the intent, so albumPoster is already set and non-empty when the poster is loaded here.
        if (isFullPosterMode()) {
            setContentView(R.layout.activity_pay_full);
            if (!albumPoster.trim().equals("")) {
                GlideImageView imageView = findViewById(R.id.pay_root_background);
                imageView.setImageRes(albumPoster);
            }
        } else {
            setContentView(R.layout.activity_pay);
        }
        getApplicationContext();
        userSession = UserSession.getInstance();
        // userDao is used by message 14 to store the logged-in user.
        userDao = DaoSessionInstance.getDaoSession(this).getUserDao();

        pollingLoginHelper = new PollingLoginHelper();
        payCover = findViewById(R.id.pay_cover);
        commodityGrid = findViewById(R.id.pay_commodities);

        tip3Txt = findViewById(R.id.pay_tip_txt3);
        rootView = findViewById(R.id.pay_root_view);
        RelativeLayout userContainer = findViewById(R.id.user_container);
        singlePurchaseContainer = findViewById(R.id.single_purchase_container);
        userAvatar = findViewById(R.id.user_avatar);
        operationImage = findViewById(R.id.operation_image);
        singlePoster = findViewById(R.id.single_poster);
        RelativeLayout qrcodeContainer = findViewById(R.id.qrcode_container);
        findViewById(R.id.single_qrcode_container);
        userName = findViewById(R.id.user_name);
        userLoginType = findViewById(R.id.user_login_type);
        userVipLogo = findViewById(R.id.user_vip_logo);
        payLoginBtn = findViewById(R.id.pay_login_btn);
        loginTypeImage = findViewById(R.id.login_type);
        vipActivationBtn = findViewById(R.id.vip_activation);
        vipPrivacyBtn = findViewById(R.id.vip_privacy_agreement);
        payInfoBtn = findViewById(R.id.pay_info);
        providerTxt = findViewById(R.id.pay_tip_provider);
        payeeTxt = findViewById(R.id.pay_tip_payee);
        contentTxt = findViewById(R.id.pay_tip_content);
        // Click listeners for the login, activation, agreement and info buttons are attached only
        // in the normal layout.
        if (!isFullPosterMode()) {
            payLoginBtn.setOnClickListener(this);
            vipActivationBtn.setOnClickListener(this);
            vipPrivacyBtn.setOnClickListener(this);
            payInfoBtn.setOnClickListener(this);
        }
        tip2Txt = findViewById(R.id.pay_tip_txt2);
        singleVideoName = findViewById(R.id.single_video_name);
        singlePriceTxt = findViewById(R.id.single_price);
        singlePricePrefixTxt = findViewById(R.id.single_price_prefix);
        singlePayTip3Txt = findViewById(R.id.single_pay_tip_txt3);
        singleTip2Txt = findViewById(R.id.single_tip_2);
        singleTip3Txt = findViewById(R.id.single_tip_3);
        vipQrImage = findViewById(R.id.qrcode_image);
        singleQrImage = findViewById(R.id.single_qrcode_image);
        ImageView qrcodeScanSuccessImage = findViewById(R.id.qrcode_scan_success_image);

        vipContentLayout = findViewById(R.id.vip_content_layout);
        singleContentLayout = findViewById(R.id.single_content_layout);
        payDownLayout = findViewById(R.id.pay_down_layout);
        vipContentLayout.setOnClickListener(this);
        singleContentLayout.setOnClickListener(this);

        MiscUtils.applyDinTypeface(this, tip2Txt);
        MiscUtils.applyDinTypeface(this, tip3Txt);
        MiscUtils.applyDinTypeface(this, singlePricePrefixTxt);
        MiscUtils.applyDinTypeface(this, singlePayTip3Txt);
        MiscUtils.applyDinTypeface(this, singlePriceTxt);

        String channelCode = AppUtil.getPartnerNo(this);
        if (channelCode.equals("80151042")) {
            throw null;
        }

        tipPopup = new AgreementPopup(this, 0);

        // Logs focus moves anywhere in the page's view tree.
        rootView.getViewTreeObserver().addOnGlobalFocusChangeListener(new GlobalFocusLogger());
        if (!isFullPosterMode()) {
            payLoginBtn.setOnKeyListener(new PayKeyListener(this));
        }
        payLoginBtn.setOnFocusChangeListener(new FocusChangeListener(PayActivity.this, 2));
        payInfoBtn.setOnFocusChangeListener(new ItemFocusListener(this, 0));

        // On one specific device model the background SurfaceView is made visible and placed above
        // the window content as a media overlay.
        String manufacturer = Build.MANUFACTURER;
        String deviceModel = Build.MODEL;
        if (TextUtils.equals(manufacturer, "TCL Multimedia") && TextUtils.equals(deviceModel, "ak30a5")) {
            backgroundSurface = findViewById(R.id.surf_background);
            backgroundSurface.setVisibility(View.VISIBLE);
            backgroundSurface = findViewById(R.id.surf_background);
            backgroundSurface.setZOrderOnTop(true);
            backgroundSurface.setZOrderMediaOverlay(true);
            SurfaceHolder surfaceHolder = backgroundSurface.getHolder();
            surfaceHolder.addCallback(new LayoutReadyCallback());
        }

        // The window fills the screen from the top-left corner, and the decor view gets a padding
        // equal to the integer part of the density on each side: density 1.5 gives 1 px, density
        // 2.0 gives 2 px.
        Window window = getWindow();
        float density = getResources().getDisplayMetrics().density;
        int dp = (int) density;
        View view = window.getDecorView();
        view.setPadding(dp * 1, dp * 1, dp * 1, dp * 1);
        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        windowLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        windowLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;

        window.setAttributes(windowLayoutParams);
        // The handler is created last, so no message can reach it before the views it touches are
        // bound.
        uiHandler = new PayHandler(this);
        // Page name used by the base class for this screen.
        pageName = "5_pay";

        userSession.isLogin();
    }


    /**
     * Fills the user bar from UserSession: avatar, name and a login-type icon when logged in, a
     * guest label otherwise, then VIP expiry and ticket count or a plain-user label.
     */
    public final void refreshUserInfo() {
        if (userSession.isLogin()) {
            String userIconUrl = "";
            userIconUrl = userSession.getUserIcon();
            // An empty icon URL leaves the avatar as it was.
            if (!userIconUrl.trim().equals("")) {
                userAvatar.setCircleImageRes(userIconUrl);
            }
            userName.setText(userSession.getNickName());
            if (!isFullPosterMode()) {
                payLoginBtn.setVisibility(View.GONE);
                loginTypeImage.setVisibility(View.VISIBLE);
            }
        } else {
            if (!isFullPosterMode()) {
                loginTypeImage.setVisibility(View.GONE);
                userName.setText("未登录");
                userLoginType.setText("登录同步会员特权");
            }
        }
        userSession.isVip();
        if (!userSession.isLogin()) {
            return;
        }
        // Shown first as a fallback; the VIP branch below overwrites this text.
        userLoginType.setText(userSession.getLoginType());

        // Login types 1 to 4 pick an icon; any other value keeps the current background.
        int type = AppUtil.getThirdPartyLoginType(userSession.getLoginType());
        switch (type) {
            case 1:
                loginTypeImage.setBackgroundResource(R.drawable.login_type_wechat);
                break;
            case 2:
                loginTypeImage.setBackgroundResource(R.drawable.login_type_qq);
                break;
            case 3:
                loginTypeImage.setBackgroundResource(R.drawable.login_type_sohu);
                break;
            case 4:
                loginTypeImage.setBackgroundResource(R.drawable.login_type_weibo);
                break;
        }
        // change user vip information
        if (userSession.isVip()) {
            // getVipExpireIn holds epoch milliseconds as text, parsed to a Long both for
            // formatting and for the expiry test below.
            String userVipTime = FormatUtils.formatDate(Long.valueOf(userSession.getVipExpireIn()));
            userLoginType.setText("会员有效期：" + userVipTime + "  |  观影券：" + userSession.getTicketCount());

            userLoginType.setTextColor(Color.parseColor("#DEBB99"));
            userLoginType.setAlpha(0.7f);

            userName.setTextColor(Color.parseColor("#DEBB99"));

            userVipLogo.setVisibility(View.VISIBLE);
            userVipLogo.setImageResource(R.drawable.top_bar_vip);
            // An expired VIP still counts as VIP here, so the gold styling set above is replaced
            // by the expired logo and grey text.
            if (System.currentTimeMillis() > Long.valueOf(userSession.getVipExpireIn())) {
                userLoginType.setText("会员已过期，" + "观影券冻结" + userSession.getTicketCount() + "，续费解冻并赠新券。");
                userVipLogo.setVisibility(View.VISIBLE);
                userVipLogo.setImageResource(R.drawable.top_bar_vip_expired);

                userName.setTextColor(Color.parseColor("#E8E8E8"));

                userLoginType.setTextColor(Color.parseColor("#E8E8E8"));
                userLoginType.setAlpha(0.7f);
            }
        } else {
            userLoginType.setText("普通用户");
            userVipLogo.setVisibility(View.GONE);
        }
    }

    /**
     * For payType 3 a logged-in VIP goes straight to ticket use, and the page closes as a success.
     */
    public final void checkVipPurchase() {
        if (userSession.isLogin() && userSession.isVip() && payType == 3) {
            ActivityNavigator.openTicketUseActivity(this, albumTitle, albumPoster, albumId, videoId);
            finishWithResult(true);
        }
    }

    /**
     * The result is stored on the HttpHelper singleton before finishing, so whoever reads it
     * afterward sees this page's outcome.
     */
    public final void finishWithResult(boolean success) {
        HttpHelper.Companion.getInstance().setPayResult(success);
        finish();
    }

    /**
     * Load and display the corresponding QR code
     *
     * @param comId  Commodity ID
     * @param isSign Whether the commodity is an agent (signing) commodity, 0 or 1
     * @param str    Commodity encrypted string
     */
    public final void loadPayQrCode(int comId, int isSign, String str) {
        String androidId = Logger.getDeviceId();
        String passport = userSession.getPassport();
        String token = userSession.getToken();
        int aid = albumId;
        int vid = videoId;
        // Builds the VIP renew QR URL: a 420 by 420 image carrying device id, passport, token, aid
        // and vid; commodity id and sign flag go only with a non-zero id, and the encrypted string
        // only when it is not blank.
        StringBuilder path = new StringBuilder(ApiUrls.h5BaseUrl);
        path.append("/api/v1/device/prepay/renew/qrCode.jpg?height=420&width=420&deviceId=" + androidId + "&passport=" + passport + "&token=" + token + "&aid=" + aid + "&vid=" + vid);
        if (comId != 0) {
            path.append("&id=" + comId + "&isSign=" + isSign);
        }
        if (!MiscUtils.isBlank(str)) {
            path.append("&encrypt=" + str);
        }
        // The token is masked before the URL is logged.
        VodLogger.info("prepay qrcode url = " + path.toString().replace("&token=" + token, "&token=***"));
        String url = path.toString();
        // payType 2 fills both images: the VIP image gets the renew URL when a commodity id is
        // given, else the single prepay URL, and the single image always gets the prepay URL.
        if (payType == 2) {
            androidId = Logger.getDeviceId();
            passport = userSession.getPassport();
            token = userSession.getToken();
            String pathSingle = ApiUrls.buildPrepayQrCodeUrl(androidId, passport, token, albumId, videoId, categoryId, str);
            if ((url != null) && !url.trim().equals("")) {
                // Each loader gets qrCallback, which stores the login QR code and token that
                // message 13 and scan polling use.
                QrLoginManager loader = new QrLoginManager(this, qrCallback);
                loader.channelBase = payFromSource;
                if (comId != 0) {
                    loader.loadQrImage(url, vipQrImage);
                } else {
                    loader.loadQrImage(pathSingle, vipQrImage);
                }
                RequestManager.getInstance().reportCustomEvent("5_pay", "5_pay_vipQR",
                        null, null, null, null);
            }
            if ((pathSingle != null) && !pathSingle.trim().equals("")) {
                QrLoginManager loader = new QrLoginManager(this, qrCallback);
                loader.channelBase = payFromSource;
                loader.loadQrImage(pathSingle, singleQrImage);
                RequestManager.getInstance().reportCustomEvent("5_pay", "5_pay_singleQR",
                        null, null, null, null);
            }
        } else if (payType == 1) {
            androidId = Logger.getDeviceId();
            passport = userSession.getPassport();
            token = userSession.getToken();
            String pathSingle = ApiUrls.buildPrepayQrCodeUrl(androidId, passport, token, albumId, videoId, categoryId, str);
            if ((pathSingle != null) && !pathSingle.trim().equals("")) {
                QrLoginManager loader = new QrLoginManager(this, qrCallback);
                loader.channelBase = payFromSource;
                loader.loadQrImage(pathSingle, singleQrImage);
                RequestManager.getInstance().reportCustomEvent("5_pay", "5_pay_singleQR",
                        null, null, null, null);
            }
        } else {
            if ((url != null) && !url.trim().equals("")) {
                QrLoginManager loader = new QrLoginManager(this, qrCallback);
                loader.channelBase = payFromSource;
                loader.loadQrImage(url, vipQrImage);
                RequestManager.getInstance().reportCustomEvent("5_pay", "5_pay_vipQR",
                        null, null, null, null);
            }
        }
    }

    /**
     * Get and display commodity information
     */
    public final void loadCommodities() {
        // Login state and passport are read once, before the request is made, and decide whether
        // the passport is sent.
        boolean isLogin;
        String passport;

        isLogin = userSession.isLogin();
        passport = userSession.getPassport();

        io.reactivex.observers.DisposableObserver<Commodity> observer = new io.reactivex.observers.DisposableObserver<Commodity>() {
            @Override
            public void onNext(Commodity comm) {
                // Only status 200 replaces the list; errors and other statuses leave the grid as
                // it was.
                if ((comm != null) && (comm.getStatus() == 200)) {
                    commodities = comm.getData().getCommodities();
                    // The adapter is the one parseIntentParams created, so parseIntentParams has
                    // to run before this method.
                    commodityAdapter.clear();
                    if (payType == 2) {
                        // In payType 2 nothing is shown until the film commodity has arrived; then
                        // the VIP list is followed by the film item at the end.
                        if (mSelectedFilmCommodity != null) {
                            commodityAdapter.addAll(0, commodities);
                            commodityAdapter.add(mSelectedFilmCommodity);
                        }
                    } else {
                        commodityAdapter.addAll(0, commodities);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onComplete() {
            }
        };
        // The request always carries privilege_id 6; the passport is added only for a logged-in
        // user.
        HashMap<String, String> params = ErrorLogger.buildMap("privilege_id", "6");
        if (isLogin) {
            params.put("passport", passport);
        }
        ApiClient.subscribeDefault(ApiClient.secondaryApi.getVipCommodities(params), observer);
        // Kept in the shared disposable so onDestroy cancels a response that is still pending.
        compositeDisposable.add(observer);
    }

    @Override
    public final void onNewIntent(Intent i) {
        super.onNewIntent(i);
        // The new intent replaces the current one only when there is a current one; parsing then
        // reads the replacement.
        if (getIntent() != null) {
            setIntent(i);
        }
        parseIntentParams();
    }

    /**
     * Reads the purchase parameters from the deep-link URI or from intent extras, then sets up
     * layouts, user info, film commodity requests and the commodity grid for the resulting
     * payType.
     */
    public final void parseIntentParams() {
        Intent i = getIntent();
        if (i != null) {
            Intent intent = i;
            if ((intent.getData()) != null) {
                Uri dataUri = getIntent().getData();
                // backhome is true only for the value 1; a missing parameter keeps the earlier
                // value.
                if (!TextUtils.isEmpty(dataUri.getQueryParameter("backhome"))) {
                    isBackHome = dataUri.getQueryParameter("backhome").equals("1");
                }
                AppUtil.toBoolean(dataUri.getQueryParameter("param_child"));
                String parsedUriAlbumId = dataUri.getQueryParameter("aid");
                // The URI branch does not read pay_source_come_from; isFullPosterMode sets
                // payFromSource for URIs.
                albumId = AppUtil.toInteger(parsedUriAlbumId);
                String parsedUriVideoId = dataUri.getQueryParameter("vid");
                videoId = AppUtil.toInteger(parsedUriVideoId);
                String parsedUriCategoryId = dataUri.getQueryParameter("category_id");
                categoryId = AppUtil.toInteger(parsedUriCategoryId);
                String parsedUriAlbumTitle = dataUri.getQueryParameter("album_title");
                albumTitle = parsedUriAlbumTitle;
                String parsedUriAlbumPoster = dataUri.getQueryParameter("album_poster");
                albumPoster = parsedUriAlbumPoster;
                String parsedUriPayType = dataUri.getQueryParameter("pay_type");
                payType = AppUtil.toInteger(parsedUriPayType);
                VodLogger.info("mEnterPayType = " + payType);
            } else {
                // The extras branch takes defaults of 0 for ids and type and 1100010000 for the
                // source.
                isBackHome = intent.getBooleanExtra("is_from_bootactivity", false);

                payFromSource = intent.getLongExtra("pay_source_come_from", 1100010000L);
                albumId = intent.getIntExtra("aid", 0);
                videoId = intent.getIntExtra("vid", 0);
                categoryId = intent.getIntExtra("category_id", 0);
                albumTitle = intent.getStringExtra("album_title");
                albumPoster = intent.getStringExtra("album_poster");
                payType = intent.getIntExtra("pay_type", 0);
                intent.getBooleanExtra("param_child", false);
                source = intent.getStringExtra("source");
                VodLogger.info("Intent from: " + source);
            }
        }

        // Film purchase needs an id, so pay_type 1 or 2 with aid 0 and vid 0 falls back to 0, the
        // plain VIP page.
        if ((payType == 1) || (payType == 2)) {
            if ((albumId == 0) && (videoId == 0)) {
                payType = 0;
            }
        }

        if (payType == 1) {
            singleContentLayout.setVisibility(View.VISIBLE);
            singleContentLayout.setFocusable(false);
            vipContentLayout.setVisibility(View.GONE);
            payDownLayout.setVisibility(View.GONE);
        } else if (payType == 2) {
            vipContentLayout.setVisibility(View.VISIBLE);
        } else {
            singleContentLayout.setVisibility(View.GONE);
            vipContentLayout.setVisibility(View.VISIBLE);
            payDownLayout.setVisibility(View.GONE);
        }

        // Marks a single purchase in MMKV when an id and a title or poster are present.
        if (albumId != 0 || videoId != 0) {
            if (!TextUtils.isEmpty(albumPoster) || !TextUtils.isEmpty(albumTitle)) {
                LoginSession.getInstance();
                MMKV mmkv = MmkvUtils.getMmkv("login_user_information");
                if (mmkv != null) {
                    mmkv.putBoolean("isSinglePurchase", true);
                }
            }
        }

        if (!isFullPosterMode()) {
            refreshUserInfo();
        }

        // For film purchase with an id, a logged-in user gets a permission check, then the film
        // commodities are requested with aid, vid and, when logged in, passport and token.
        if ((payType == 2) || (payType == 1)) {
            singlePurchaseContainer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(albumTitle)) {
                singleVideoName.setText(albumTitle);
            }
            if (albumId != 0 || videoId != 0) {
                if (userSession.isLogin()) {
                    checkFilmPermission();
                }
                PayCommodityObserver observer = new PayCommodityObserver(this);
                int cateCode = categoryId;
                boolean isLogin = userSession.isLogin();
                int fAlbumId = albumId;
                int fVideoId = videoId;
                String curPassport = userSession.getPassport();
                String curToken = userSession.getToken();
                HashMap<String, String> params = new HashMap<>();
                params.put("aid", String.valueOf(fAlbumId));
                params.put("vid", String.valueOf(fVideoId));
                if (isLogin) {
                    params.put("passport", curPassport);
                    params.put("token", curToken);
                }
                // Category 21 is sent to the server as cateCode 119.
                if (cateCode == 21) {
                    params.put("cateCode", String.valueOf(119));
                }
                ApiClient.subscribeDefault(ApiClient.secondaryApi.getFilmCommodities(params), observer);
                compositeDisposable.add(observer);
            } else {
                getApplicationContext().getResources().getString(R.string.txt_activity_pay_unit);
            }
        } else if (payType == 3) {
            PayPosterObserver posterObserver = new PayPosterObserver(this);
            ApiClient.subscribeDefault(ApiClient.mainApi.getPayPoster("payment_page"), posterObserver);
            compositeDisposable.add(posterObserver);
            checkVipPurchase();
        } else {
            singlePurchaseContainer.setVisibility(View.GONE);
        }

        // A new presenter, adapter and grid adapter are built on every call, so each reparse
        // starts from an empty grid that the next loadCommodities fills.
        if (!isFullPosterMode()) {
            commodityData = new CommodityPresenter();
            commodityAdapter = new ArrayObjectAdapter(commodityData);
            PayRowAdapter adapter = new PayRowAdapter(this, commodityAdapter);
            commodityGrid.setAdapter(adapter);
            commodityGrid.requestFocus();
            commodityGrid.setVerticalSpacing(8);
            commodityGrid.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
                @Override
                public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child,
                              int position, int subposition) {
                    // Restores the earlier agent row, then posts message 16 for this position
                    // after 300 ms, cancelling any earlier one.
                    VodLogger.info("position : " + position);
                    currentPosition = position;
                    expandCommodityItem(selectedPosition);
                    Message msg = new Message();
                    msg.what = 16;
                    msg.arg1 = position;
                    uiHandler.removeMessages(16);
                    uiHandler.sendMessageDelayed(msg, 300);
                }
            });
        }
        try {
            // Pay info is JSON stored in MMKV; with nothing stored Gson gives null and the
            // resulting exception is caught, leaving the labels unchanged.
            PayInfoData pi = new Gson().fromJson(MmkvUtils.getString("pay_info", ""), PayInfoData.class);
            payeeTxt.setText(pi.getPayee());
            providerTxt.setText(pi.getProvider());
            contentTxt.setText(pi.getContent());
            autoSign = pi.getAuto_sign();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Check the film payment permission
    public final void checkFilmPermission() {
        PayApi.getFilmCheckPermission(
                userSession.getPassport(),
                userSession.getToken(),
                albumId,
                videoId,
                0L,
                new PermissionListener()
        );
    }

    /**
     * Writes the grade, VIP time and expiry to the MMKV login store when a session exists, and
     * always onto the given User.
     */
    public final void saveVipInfo(User user, int vipStatus, String vipTime, String vipExpireIn) {
        if (userSession != null) {
            LoginSession.getInstance();
            MMKV mmkv = MmkvUtils.getMmkv("login_user_information");
            if (mmkv != null) {
                mmkv.putInt("userGrade", vipStatus);
            }
            LoginSession.getInstance();
            MmkvUtils.putStringIn("login_user_information", "vipTime", vipTime);
            LoginSession.getInstance();
            MmkvUtils.putStringIn("login_user_information", "vipExpireIn", vipExpireIn);
        }
        user.setVipStatus(vipStatus);
        user.setVipTime(vipTime);
        user.setVipExpireIn(vipExpireIn);
    }

    /**
     * Restore a commodity item to its normal height and show its description
     *
     * @param preSelectedPosition The previously selected index position
     */
    public final void expandCommodityItem(int preSelectedPosition) {
        // Height y168 is the row's normal height; a row already at it is left alone, which avoids
        // a needless relayout.
        RecyclerView.ViewHolder preSelectedViewHolder =
                commodityGrid.findViewHolderForAdapterPosition(preSelectedPosition);
        if (preSelectedViewHolder != null) {
            if (preSelectedViewHolder.itemView.getHeight()
                    == getResources()
                    .getDimensionPixelSize(R.dimen.y168)) {
                return;
            }
            View preSelectedView = preSelectedViewHolder.itemView;
            preSelectedView.getLayoutParams().height =
                    getResources().getDimensionPixelSize(R.dimen.y168);
            preSelectedView.requestLayout();
            TextView description = preSelectedView.findViewById
                    (R.id.pay_commodity_desc);
            Commodity.DataEntity.CommoditiesEntity data = commodities.get(preSelectedPosition);
            if ((description != null) && (data != null)) {
                // The description goes back to a single line and the divider is hidden.
                description.setSingleLine(true);
                description.setText(data.getDescription());
            }
            View lineView = preSelectedView.findViewById(R.id.line);
            if (lineView != null) {
                lineView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // The scale animation is applied on every finish, including finishWithResult.
        overridePendingTransition(R.anim.dialog_scale_in, R.anim.dialog_scale_out);
    }

    @Override
    public final void onResume() {
        // The intent is parsed on every resume, so returning to the page rebuilds the grid and
        // reloads commodities, or in poster mode a QR code with no commodity.
        super.onResume();
        parseIntentParams();
        LoginApi.getCfgInfo(new PayConfigListener(this));
        if (!isFullPosterMode()) {
            loadCommodities();
        } else {
            loadPayQrCode(0, 0, "");
        }
        // If it's single purchase, focus on the login button
        if (payType == 1) {
            payLoginBtn.requestFocus();
        }

        // onResume runs repeatedly, so the subscriber is registered only when it is not already,
        // matching the unregister in onPause.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // payType 3 sets no pageId, so any earlier value stays in pageParams.
        if (payType == 1) {
            pageParams.put("pageId", "1007");
        } else if ((payType == 0) || (payType == 2)) {
            pageParams.put("pageId", "1006");
        }
        HashMap<String, String> params = new HashMap<>();
        if (userSession.isLogin()) {
            params.put("isLogin", "1");
        } else {
            params.put("isLogin", "0");
        }
        // Reports a page impression, sending 1 or 0 for login state.
        RequestManager.getInstance().reportEvent(new EventInfo(10135, "imp"), pageParams, null, params);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (!isFullPosterMode()) {
            // The adapter and both lists are emptied so the next resume starts fresh; in poster
            // mode the grid adapter was never built.
            commodityAdapter.clear();
        }
        mSelectedFilmCommodity = null;
        commodities = null;

        EventBus.getDefault().unregister(this);
        // Stops the repeating message 13 refresh while the page is paused.
        uiHandler.removeMessages(13);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        uiHandler.removeMessages(13);
        // After this, event handlers see null and post nothing.
        uiHandler = null;

        pollingLoginHelper.onDestroy();

        compositeDisposable.dispose();

        // Destroy AgreementPopup
        if (tipPopup != null) {
            // The popup's request callback is detached and the window dismissed so neither refers
            // to the destroyed activity.
            ProtocolRequest request = tipPopup.request;
            if (request != null) {
                request.callback = null;
            }
            PopupWindow popupWindow = tipPopup.popupWindow;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            tipPopup.showing = false;
        }
    }

    // Intercept back button
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {

        // The menu key is consumed and does nothing.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // If the focused row is the selected agent row and is not at normal height, the first
            // back press restores it and keeps the page open.
            if (currentPosition == selectedPosition) {
                RecyclerView.ViewHolder preSelectedViewHolder =
                        commodityGrid.findViewHolderForAdapterPosition(currentPosition);
                if (preSelectedViewHolder != null) {
                    if (preSelectedViewHolder.itemView.getHeight()
                            != getResources()
                            .getDimensionPixelSize(R.dimen.y168)) {
                        expandCommodityItem(currentPosition);
                        return true;
                    }
                }
            }
            if (isBackHome) {
                ActivityNavigator.openLauncher(this);
            } else {
                // Leaving without a login calls the QR quit request; going home opens the launcher
                // instead.
                if (!userSession.isLogin()) {
                    LoginApi.getQrcodeQuit(new QrcodeQuitListener(this));
                }
            }
            finishWithResult(false);
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Check whether the current page is in full poster mode
     *
     * @return true if the page shows the full poster layout
     */
    public final boolean isFullPosterMode() {

        // Assigns payFromSource and albumPoster from the intent on every call as a side effect, so
        // callers and later reads see those values.
        Intent i = getIntent();
        if (i != null) {
            Intent intent = i;
            if ((intent.getData()) != null) {

                Uri dataUri = getIntent().getData();
                String parsedUriPayFromSource = dataUri.getQueryParameter("pay_source_come_from");
                // The URI value is parsed as an int and widened; 1100010007 is below 2147483647,
                // so it survives the parse.
                payFromSource = AppUtil.toInteger(parsedUriPayFromSource);
                String parsedUriAlbumPoster = dataUri.getQueryParameter("album_poster");
                albumPoster = parsedUriAlbumPoster;

            } else {
                payFromSource = getIntent().getLongExtra("pay_source_come_from", 1100010000L);
                String parsedUriAlbumPoster = intent.getStringExtra("album_poster");
                albumPoster = parsedUriAlbumPoster;
            }
        }

        // Full poster mode needs both the source 1100010007 and a non-empty poster; either missing
        // gives the normal page.
        return payFromSource == 1100010007L
                && !TextUtils.isEmpty(albumPoster);
    }

    // Pay QR code callback
    public final Consumer qrCallback = new Consumer() {
        @Override
        public void accept(Object result) throws Exception {
            // Stores the QR code whenever one is present; a null token keeps the previous
            // loginToken.
            LoginQrModel model = (LoginQrModel) result;
            if (model == null) {
                VodLogger.error("Qr model is null !");
            } else if (model.getQrcode() == null) {
                VodLogger.error("Qrcode is null !");
            } else {
                if (model.getToken() == null) {
                    loginQrcode = model.getQrcode();
                    VodLogger.error("Token is null !");
                } else {
                    loginQrcode = model.getQrcode();
                    loginToken = model.getToken();
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        // The two content layouts also route here but match no case.
        switch (v.getId()) {
            case R.id.pay_info:
                Intent mIntent = new Intent(PayActivity.this,
                        PayInfoActivity.class);
                startActivity(mIntent);
                break;
            case R.id.pay_login_btn:
                ActivityNavigator.openLogin(PayActivity.this);
                break;
            case R.id.vip_activation:
                Intent renewIntent = new Intent(this, RenewActivity.class);
                renewIntent.putExtra("ac_type", 2);
                startActivity(renewIntent);
                // Report click events
                RequestManager.getInstance().reportEvent(new EventInfo(10199, "clk"), pageParams, null, null);
                break;
            case R.id.vip_privacy_agreement:
                ShowPrivacyWebViewActivity.Companion.start(PayActivity.this, "pay");
                // Report click events
                RequestManager.getInstance().reportEvent(new EventInfo(10200, "clk"), pageParams, null, null);
                break;
            default:
                break;
        }
    }

    /**
     * Login Event
     *
     * @param event Login success event
     */
    @Subscribe
    public void onEventMainThread(LoginSuccessEvent event) {
        // Message 12 re-reads the intent and reloads commodities; play history is then refreshed.
        if (event == null) {
            return;
        }
        if (uiHandler != null) {
            uiHandler.sendEmptyMessage(12);
        }
        PlayHistoryManager historyManager = new PlayHistoryManager(this);
        historyManager.refreshHistory(new PlayHistorySyncListener());
    }

    /**
     * User information updated
     *
     * @param event Ticket event
     */
    @Subscribe
    public void onEventMainThread(TicketEvent event) {
        if (event == null) {
            return;
        }
        refreshUserInfo();
    }

    /**
     * Play history synced after login: show a tip and close the page for a valid VIP
     *
     * @param event Sync play history event
     */
    @Subscribe
    public void onEventMainThread(SyncPlayHistoryEvent event) {
        if (event == null) {
            return;
        }
        // Shows the login success tip.
        ToastUtil.showToast(this,
                getApplicationContext().getResources()
                        .getString(R.string.txt_activity_input_login_success_tip));
        long fromSource = payFromSource;
        // For these three sources or a back-home start, an unexpired VIP closes the page as a
        // success, except in single purchase, and back-home also opens the launcher.
        if (fromSource == 1100010003L || fromSource == 1100010002L || fromSource == 1100010017L || isBackHome) {
            if (userSession.isVip()) {
                if (System.currentTimeMillis() <= Long.valueOf(userSession.getVipExpireIn())) {
                    if (payType != 1) {
                        finishWithResult(true);
                    }
                    if (isBackHome) {
                        ActivityNavigator.openLauncher(this);
                    }
                }
            }
        }
    }

    /**
     * Purchase completed so updates user information
     *
     * @param event Pay success event
     */
    @Subscribe
    public void onEventMainThread(PayEvent event) {
        if (event == null) {
            return;
        }

        // The launcher opens first, even in the case that returns right after.
        if (isBackHome) {
            ActivityNavigator.openLauncher(this);
        }
        // A type 0 payment during single purchase keeps the page open; every other payment closes
        // it as a success.
        if (payType == 1 && event.getType() == 0) {
            return;
        }
        finishWithResult(true);
    }

    /**
     * Refresh user information, check for single purchase
     */
    @Subscribe
    public void onEventMainThread(RefreshUserEvent event) {
        if (event == null) {
            return;
        }
        // Page index 2 closes the page as a success, except for single purchase.
        if (event.getPageIndex() == 2) {
            if (payType != 1) {
                finishWithResult(true);
            }
        }
    }

    /**
     * QR code scanned: update the UI and start polling for the login result
     */
    @Subscribe
    public void onEventMainThread(ScanSuccessEvent event) {
        if (event == null) {
            return;
        }
        if (event.getType() == 0) {
            if (uiHandler != null) {
                uiHandler.sendEmptyMessage(10);
            }
        } else {
            if (uiHandler != null) {
                uiHandler.sendEmptyMessage(15);
            }
        }

        // Polling starts only without a login and uses the token and QR code stored by qrCallback;
        // setting isLoginPending pauses message 13's non-login refresh until it succeeds.
        if (!userSession.isLogin()) {
            isLoginPending = true;
            pollingLoginHelper.startPolling(this, loginToken, loginQrcode, new Listener() {
                @Override
                public void onSuccess(Object obj) {
                    Login login = (Login) obj;
                    VodLogger.info("passportPolling: onSuccess");
                    if (login != null) {
                        Login.LoginData loginData = login.getData();
                        String message = login.getMessage();
                        if (login.getStatus() == 200 && loginData != null) {
                            isLoginPending = false;
                            StatisticsReporter.reportLoginCount();
                            String loginMethodCode = "";

                            // Maps uType to the reported method code: 1 to 3 stay the same, 4
                            // becomes 5, 5 becomes 4, and anything else sends an empty code.
                            if (login.getData().getUType().equals("1")) {
                                loginMethodCode = "1";
                            } else if (login.getData().getUType().equals("2")) {
                                loginMethodCode = "2";
                            } else if (login.getData().getUType().equals("3")) {
                                loginMethodCode = "3";
                            } else if (login.getData().getUType().equals("4")) {
                                loginMethodCode = "5";
                            } else if (login.getData().getUType().equals("5")) {
                                loginMethodCode = "4";
                            }
                            HashMap<String, String> params = ErrorLogger.buildMap(
                                    "method", loginMethodCode
                            );

                            RequestManager.getInstance().reportEvent(new EventInfo(10132, "slc"), pageParams, null, params);

                        } else {
                            // On a non-200 status the server's message is shown.
                            ToastUtil.showToast(PayActivity.this, message);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    VodLogger.error("polling login error:" + e.getMessage());
                }
            });
        }
    }

    /**
     * Saves the newly logged-in user and updates the statistics user info
     */
    public static void onLoginSuccess(PayActivity payActivity, User user, String str) {
        // Resets the VIP fields to zero before saving, and reads the login state before saveUser,
        // so a login is counted only when none existed.
        payActivity.saveVipInfo(user, 0, "0", "0");
        if (!payActivity.userSession.isLogin()) {
            StatisticsReporter.reportLoginCount();
        }
        payActivity.currentUser = user;
        payActivity.userSession.saveUser(user);
        if (payActivity.uiHandler != null) {
            // The database write happens in message 14, which uses the currentUser assigned above.
            payActivity.uiHandler.sendEmptyMessage(14);
        }
        if (!TextUtils.isEmpty(str)) {
            payActivity.userSession.setLoginType(str);
            StatisticsReporter.reportUserInfo();
        }
        RequestManager manager = RequestManager.getInstance();
        String passport = payActivity.userSession.getPassport();
        LoginSession.getInstance();
        MMKV mmkv = MmkvUtils.getMmkv("login_user_information");
        // The grade read back is normally the 0 that saveVipInfo just wrote, so the statistics
        // user becomes the passport with grade 0.
        manager.setUserParams(passport, (mmkv != null ? mmkv.getInt("userGrade", 0) : 0) + "");
    }
}
