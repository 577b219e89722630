/*
 * Activity that shows the pay page with QR codes for buying a VIP membership, a single title, or
 * both, and then watches for the outcome. initData reads the launch intent (URI query or extras)
 * to choose a pay mode, shows the matching layouts and loads the QR images. onResume fetches a
 * poll interval, after which MyHandler repeatedly asks the server through getUserInfo for scan and
 * account status. Results come back as EventBus events (scan, login, history sync, refresh, pay,
 * ticket), which update views through MyHandler or close the page. mQrcode and mPollingToken,
 * filled when a QR image loads, tie the status polls and the login poll to the code on screen. For
 * one fixed partner number the intent is handed to PaySkyworthActivity at once, and most other
 * lifecycle and event methods then return early.
 */
package com.cybenia.tv.vod.widget;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.account.login.CarouselLogin;
import com.cybenia.tv.vod.account.login.ConfigInfo;
import com.cybenia.tv.vod.account.login.Login;
import com.cybenia.tv.vod.account.login.LoginApi;
import com.cybenia.tv.vod.account.login.PollingLoginHelper;
import com.cybenia.tv.vod.account.payment.PayApi;
import com.cybenia.tv.vod.lib.model.PermissionCheck;
import com.cybenia.tv.vod.account.user.UserApi;
import com.cybenia.tv.vod.activity.BaseActivity;
import com.cybenia.tv.vod.activity.PaySkyworthActivity;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.db.greendao.DaoSessionInstance;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.db.greendao.User;
import com.cybenia.tv.vod.lib.db.greendao.UserDao;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.FilmCommodities;
import com.cybenia.tv.vod.lib.model.LoginQrModel;
import com.cybenia.tv.vod.lib.model.PayPoster;
import com.cybenia.tv.vod.lib.model.VideoDetailFilmCommodities;
import com.cybenia.tv.vod.lib.push.base.BaseMessageData;
import com.cybenia.tv.vod.lib.push.event.LoginSuccessEvent;
import com.cybenia.tv.vod.lib.push.event.PayEvent;
import com.cybenia.tv.vod.lib.push.event.RefreshUserEvent;
import com.cybenia.tv.vod.lib.push.event.ScanSuccessEvent;
import com.cybenia.tv.vod.lib.push.event.SyncPlayHistoryEvent;
import com.cybenia.tv.vod.lib.push.event.TicketEvent;
import com.cybenia.tv.vod.lib.service.PlayHistoryService;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.PostHelper;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.lib.utils.UrlWrapper;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.LoadQrPicture;
import com.cybenia.tv.vod.utils.SouthMediaUtil;
import com.cybenia.tv.vod.view.AgreementView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own click listener for the VIP and single content areas wired up in initView.
 */
public class PayDialog extends BaseActivity implements View.OnClickListener {
    /**
     * Passed as both the width and the height argument when the QR image URLs are built.
     */
    private static final int QRCODE_PICTURE_SIZE = 420;
    /**
     * MyHandler message codes: a scan success on the VIP or single-title code dims that code and
     * shows its overlay, failure hides the VIP overlays, login success shows the account, the
     * carousel code re-polls the server, and the save code writes mUser to the database.
     */
    private static final int MEM_MSG_SCAN_SUCCESS = 10;
    private static final int MSG_SCAN_FAILURE = 11;
    private static final int MSG_LOGIN_SUCCESS = 12;
    private static final int MSG_CAROUSEL_USER_INFO = 13;
    private static final int MSG_SAVE_USER_INFO_TO_DB = 14;
    private static final int SINGLE_MSG_SCAN_SUCCESS = 15;
    /**
     * Pay modes read from "pay_type": default shows only the VIP area, single only the
     * single-title area, multi both, and ticket use tries to forward a logged-in VIP to the
     * ticket-use page.
     */
    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_SINGLE = 1;
    private static final int TYPE_MULTI = 2;
    private static final int TYPE_TICKET_USE = 3;
    /**
     * Codes for where the page was opened from, read from "pay_source_come_from". Each QR loader
     * receives the code, HOME_RECOMMEND enables the full-screen layout, and the detail, player and
     * child-detail values let the page close itself after a VIP login.
     */
    public static final long PAY_SOURCE_UNKNOWN = 1100010000;
    public static final long PAY_SOURCE_PLAYER_EXTERNAL_MANUFACTURER = 1100010001;
    public static final long PAY_SOURCE_PLAYER_YUE_TING = 1100010002;
    public static final long PAY_SOURCE_DETAIL = 1100010003;
    public static final long PAY_SOURCE_TOP_BAR_STAT = 1100010004;
    public static final long PAY_SOURCE_MY_YUE_TING_OPEN_VIP = 1100010005;
    public static final long PAY_SOURCE_MY_OPEN_VIP = 1100010006;
    public static final long PAY_SOURCE_HOME_RECOMMEND = 1100010007;
    public static final long PAY_SOURCE_BOOT_ACTIVITY = 1100010008;
    public static final long PAY_SOURCE_MESSAGE_ACTIVITY = 1100010009;
    public static final long PAY_SOURCE_PHONE_REMOTE = 1100010010;
    public static final long PAY_SOURCE_POINT_FRAGMENT = 1100010011;
    public static final long PAY_SOURCE_HOTSPOT = 1100010012;
    public static final long PAY_SOURCE_LOGIN = 1100010013;
    public static final long PAY_SOURCE_RN_QR = 1100010014;
    public static final long PAY_SOURCE_INSIDE_HOTSPOT = 1100010015;
    public static final long PAY_SOURCE_RN = 1100010016;
    public static final long PAY_SOURCE_CHILD_CONTROL = 1100010016;
    public static final long PAY_SOURCE_CHILD_VIDEO_DETAIL = 1100010017;
    /**
     * Delay in milliseconds between user-info polls, taken from the config rtime. It stays 0 until
     * getCfgInfo succeeds.
     */
    private int mCarouselTime;
    private boolean mIsLogin;
    /**
     * True when an aid or vid was supplied. Only the true case is written to the helper, and
     * getUserInfo later reads that stored flag to detect a finished single purchase.
     */
    private boolean mIsSinglePurchase;
    private TextView mPayTipText;
    private TextView mPayTipText2;
    private TextView mQrCodeScanSuccessTip1;
    private TextView mQrCodeScanSuccessTip2;
    private TextView mSinglePayTipText;
    private TextView mSinglePayTipText2;
    private TextView mSingleQrCodeScanSuccessTip1;
    private TextView mSingleQrCodeScanSuccessTip2;
    private TextView mSingleVideoName;
    private TextView mSinglePrice;
    private GlideImageView mSinglePoster;
    private GlideImageView mPayOperationImage;
    private TextView mUserName;
    private TextView mUserLoginType;
    private TextView mUnloginTips;
    private TextView mMemType;
    private TextView mTicket;
    private TextView mTicketDesc;
    private GlideImageView mUserAvatar;
    private View mQrcodeContainer;
    private View mQrcodeSingleContainer;
    private RelativeLayout mUserContainer;
    private RelativeLayout mSingleContainer;
    private ImageView mPayTipImage;
    private ImageView mSinglePayTipImage;
    private ImageView mQrCodeImage;
    private ImageView mSingleQrCodeImage;
    private ImageView mQrCodeScanSuccessImage;
    private ImageView mSingleQrCodeScanSuccessImage;
    /**
     * Token and code from the last loaded QR model. mQrcode goes out with every carousel poll, and
     * both values go to the login-polling helper after a scan.
     */
    private String mPollingToken;
    private String mQrcode;
    private MyHandler mHandler;
    private boolean mIsScanSuccess;
    /**
     * Set while a scan-triggered login poll runs and cleared by the polling callback. MyHandler
     * reads it, and while it is true a logged-out user's carousel tick skips the server call.
     */
    private volatile boolean mIsPollingLogin;
    private LoginUserInformationHelper mHelper;
    /**
     * Holds one of the TYPE_ values. initData can reset it to TYPE_DEFAULT when neither an aid nor
     * a vid is given.
     */
    private int mEnterPayType = TYPE_DEFAULT;
    private UserDao mUserDao;
    private boolean mIsChild = false;
    private int mAId;
    private int mVId;
    private int mCategoryId;
    private String mVideoName = "";
    private String mVideoPoster = "";
    /**
     * Stays PAY_SOURCE_UNKNOWN unless the intent carries a value. Both isFullScreen and initData
     * write it.
     */
    private long mPaySourceComeFrom = PAY_SOURCE_UNKNOWN;
    /**
     * User handed to MyHandler for the database write. It is assigned before
     * MSG_SAVE_USER_INFO_TO_DB is sent, so the handler stores the newest one.
     */
    private User mUser;
    private CompositeDisposable mCompositeDisposable;

    private View mVipContentLayout;
    private View mSingleContentLayout;
    private View mPayDownLayout;

    /**
     * Set when onCreate forwarded the page elsewhere. The views, handler and helpers are then
     * never created, so later callbacks must check this flag before touching them.
     */
    private boolean isSkyworthPay = false;
    private GlideImageView mBackground;
    private View mRootView;

    private AgreementView mAgreementView;
    private TextView mAgreementTipsText;
    private String mSource;

    /**
     * Runs the login polling started after a scan, and is released in onDestroy.
     */
    PollingLoginHelper mPollingLoginHelper;

    /**
     * Keeps the token and code of a loaded QR model. If the model or either value is null, the
     * model is ignored, so the two fields are never updated one without the other.
     */
    Consumer<LoginQrModel> mLoadSucceedConsumer = new Consumer<LoginQrModel>() {
        @Override
        public void accept(LoginQrModel qrModel) throws Exception {
            if (qrModel == null) {
                AppLogger.w("Qr model is null !");
                return;
            }
            if (qrModel.getToken() == null) {
                AppLogger.w("Token is null !");
                return;
            }
            if (qrModel.getQrcode() == null) {
                AppLogger.w("Qrcode is null !");
                return;
            }
            mPollingToken = qrModel.getToken();
            mQrcode = qrModel.getQrcode();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SouthMediaUtil.southNewMediaCheck(this);
        String partner = Util.getPartnerNo(this);

        // A fixed partner number sends the same intent on to PaySkyworthActivity and closes this
        // page. The flag is set so the rest of the lifecycle skips its work.
        if (partner.equals("80151104")) {
            Intent mIntent = getIntent();
            mIntent.setClass(this, PaySkyworthActivity.class);
            startActivity(mIntent);
            finish();
            isSkyworthPay = true;
            return;
        }

        // isFullScreen also fills mPaySourceComeFrom and mVideoPoster from the intent. It returns
        // true only when the poster is non-empty, so the trim below cannot meet null.
        if (isFullScreen()) {
            setContentView(R.layout.activity_pay_full);
            if (!mVideoPoster.trim().equals("")) {
                mBackground = (GlideImageView) findViewById(R.id.pay_root_background);
                mBackground.setImageRes(mVideoPoster);
            }
        } else {
            setContentView(R.layout.activity_pay);
        }

        // Order matters: the helper, DAO and views must exist before initData, which reads them.
        // setChildBg comes after initData because mIsChild is set there.
        mCompositeDisposable = new CompositeDisposable();
        mHelper = LoginUserInformationHelper.getHelper(getApplicationContext());
        mUserDao = DaoSessionInstance.getDaoSession(this).getUserDao();
        mPollingLoginHelper = new PollingLoginHelper();
        initView();
        initData();
        setChildBg();
        mHandler = new MyHandler(PayDialog.this);
        RequestManager.getInstance();
        // Logs the page-open event and sets the page name for the logging SDK.
        RequestManager.onEvent("5_pay", "100001", null, null, null, null, null);
        setPageName("5_pay");
        mIsLogin = mHelper.getIsLogin();
    }

    /**
     * Recolours the page for child mode. It does anything only after initData has read
     * param_child.
     */
    private void setChildBg() {
        if (mIsChild) {
            mRootView.setBackgroundResource(R.drawable.activity_child_bg);
            mUserName.setTextColor(getResources().getColor(R.color.pay_child_user_name_color));
            mQrcodeContainer.setBackgroundResource(R.color.pay_child_qrcode_layout_color);
            mQrcodeSingleContainer.setBackgroundResource(R.color.pay_child_qrcode_layout_color);
            int color = getResources().getColor(R.color.pay_child_user_desc_color);
            mUnloginTips.setTextColor(color);
            mUserLoginType.setTextColor(color);
            mMemType.setTextColor(color);
            mTicket.setTextColor(color);
            mTicketDesc.setTextColor(color);
            mSinglePayTipText.setTextColor(color);
            mSinglePayTipText2.setTextColor(color);
            mPayTipText.setTextColor(color);
            mPayTipText2.setTextColor(color);
            mSinglePayTipText.setTextColor(color);
            mSinglePayTipText2.setTextColor(color);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one, then initData re-reads it and reloads the QR
        // codes into the views created in onCreate.
        if (getIntent() != null) {
            setIntent(intent);
        }
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume fetches the config again, which restarts the carousel polling that onPause
        // stopped.
        if (isSkyworthPay) return;
        getCfgInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isSkyworthPay) return;
        // Stops the carousel so no user-info polls run while the page is hidden.
        mHandler.removeMessages(MSG_CAROUSEL_USER_INFO);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Runs the view updates and the polling loop on the looper of the thread that created it,
     * which is the main thread in onCreate. Messages are ignored once the referenced activity is
     * gone.
     */
    private class MyHandler extends Handler {
        private WeakReference<PayDialog> activityReference;

        public MyHandler(PayDialog ref) {
            activityReference = new WeakReference<>(ref);
        }

        @Override
        public void handleMessage(Message msg) {
            PayDialog ref = activityReference.get();
            if (ref != null) {
                int what = msg.what;

                switch (what) {
                    case MEM_MSG_SCAN_SUCCESS:
                        if (ref.mQrCodeImage != null) {
                            // Dims the VIP code to 20% opacity so the success overlay stands out.
                            ref.mQrCodeImage.setAlpha(0.2f);
                        }

                        if (ref.mQrCodeScanSuccessImage != null) {
                            ref.mQrCodeScanSuccessImage.setVisibility(View.VISIBLE);
                        }

                        if (ref.mQrCodeScanSuccessTip1 != null) {
                            ref.mQrCodeScanSuccessTip1.setVisibility(View.VISIBLE);
                        }
                        break;

                    // Same treatment as the VIP case, applied to the single-title code.
                    case SINGLE_MSG_SCAN_SUCCESS:
                        if (ref.mSingleQrCodeImage != null) {
                            ref.mSingleQrCodeImage.setAlpha(0.2f);
                        }

                        if (ref.mSingleQrCodeScanSuccessImage != null) {
                            ref.mSingleQrCodeScanSuccessImage.setVisibility(View.VISIBLE);
                        }

                        if (ref.mSingleQrCodeScanSuccessTip1 != null) {
                            ref.mSingleQrCodeScanSuccessTip1.setVisibility(View.VISIBLE);
                        }
                        break;

                    // Hides the VIP-code scan overlays, including the login tip, and clears
                    // mIsScanSuccess.
                    case MSG_SCAN_FAILURE:
                        if (ref.mQrCodeScanSuccessImage != null) {
                            ref.mQrCodeScanSuccessImage.setVisibility(View.GONE);
                        }

                        if (ref.mQrCodeScanSuccessTip1 != null) {
                            ref.mQrCodeScanSuccessTip1.setVisibility(View.GONE);
                        }

                        if (ref.mQrCodeScanSuccessTip2 != null) {
                            ref.mQrCodeScanSuccessTip2.setVisibility(View.GONE);
                        }

                        ref.mIsScanSuccess = false;
                        break;

                    // After login the second tip appears and the account area is refreshed. The
                    // tip text then switches to the single-title wording, or to the VIP wording
                    // for a VIP in other modes.
                    case MSG_LOGIN_SUCCESS:
                        if (ref.mQrCodeScanSuccessTip2 != null) {
                            ref.mQrCodeScanSuccessTip2.setVisibility(View.VISIBLE);
                        }

                        displayUserInfo();
                        if (mEnterPayType == TYPE_MULTI || mEnterPayType == TYPE_SINGLE) {
                            mSinglePayTipText.setText(getApplicationContext().getResources().getString(R.string.txt_activity_pay_qrcode_title5));
                        } else {
                            if (mHelper.isVip()) {
                                mPayTipText.setText(getApplicationContext().getResources().getString(R.string.txt_activity_pay_qrcode_title2));
                            }
                        }

                        // Forces the account area visible even in full-screen mode, where
                        // displayUserInfo had left it invisible.
                        ref.mUnloginTips.setVisibility(View.GONE);
                        ref.mUserContainer.setVisibility(View.VISIBLE);
                        break;

                    case MSG_CAROUSEL_USER_INFO:

                        // A logged-in user on a single or multi page is polled with aid and vid,
                        // so the server can report a single purchase. Otherwise the ids are 0, and
                        // a logged-out user is polled only while no login poll runs. Example:
                        // logged out with mIsPollingLogin true skips the call but still
                        // reschedules.
                        if (ref.mHelper.getIsLogin() && (mEnterPayType == TYPE_MULTI || mEnterPayType == TYPE_SINGLE)) {
                            getUserInfo(2, ref.mHelper.getLoginPassport(), ref.mHelper.getLoginToken(), ref.mAId, ref.mVId, 0);
                        } else if (!mIsPollingLogin || ref.mHelper.getIsLogin()) {
                            getUserInfo(2, ref.mHelper.getLoginPassport(), ref.mHelper.getLoginToken(), 0, 0, 0);
                        }

                        // Clearing first keeps at most one tick pending, even when getCfgInfo has
                        // already queued one.
                        mHandler.removeMessages(MSG_CAROUSEL_USER_INFO);
                        mHandler.sendEmptyMessageDelayed(MSG_CAROUSEL_USER_INFO, ref.mCarouselTime);
                        break;

                    case MSG_SAVE_USER_INFO_TO_DB:
                        // Runs after getUserInfo or saveNotVipInfo has assigned mUser.
                        ref.mUserDao.insertOrReplace(mUser);
                        break;

                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isSkyworthPay) return;
        // Stops the carousel loop and releases the login-poll helper, the Rx requests held in
        // mCompositeDisposable and the agreement view.
        mHandler.removeMessages(MSG_CAROUSEL_USER_INFO);
        mPollingLoginHelper.onDestroy();
        mCompositeDisposable.clear();

        if(mAgreementView != null){
            mAgreementView.release();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (isSkyworthPay)
            return super.onKeyUp(keyCode, event);
        // Back from a boot launch opens the home page. Otherwise a logged-out user triggers
        // quitQrcode. Both paths then close the page. Menu shows the fee agreement next to its tip
        // text.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mIsFromBootActivity) {
                    ActivityLauncher.startHomeActivity(PayDialog.this);
                } else if (!mHelper.getIsLogin()) {
                    quitQrcode();
                }
                finish();
                return true;
            case KeyEvent.KEYCODE_MENU:
                mAgreementView.show(mAgreementTipsText);
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Set from "backhome" equal to "1" or from the is_from_bootactivity extra. Such pages return
     * to home on back, on a pay event and after a VIP login.
     */
    boolean mIsFromBootActivity;

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }

    @Subscribe
    public void onEventMainThread(TicketEvent event) {
        if (isSkyworthPay)
            return;
        if (event != null) {
            displayUserInfo();
        }
    }

    @Subscribe
    public void onEventMainThread(ScanSuccessEvent event) {
        if (isSkyworthPay)
            return;
        if (event != null) {
            // Type 0 comes from a VIP renew scan and any other type from a single-title scan,
            // matching postScanSuccessEvent(0) and (1) in getUserInfo.
            if (event.getType() == 0) {
                mHandler.sendEmptyMessage(MEM_MSG_SCAN_SUCCESS);
            } else {
                mHandler.sendEmptyMessage(SINGLE_MSG_SCAN_SUCCESS);
            }

            // A logged-out scanner is logged in by polling with the token and code of the shown
            // QR. Status 200 with data clears the flag and posts a LoginSuccessEvent; any other
            // answer shows the server message.
            if (!mHelper.getIsLogin()) {
                mIsPollingLogin = true;
                mPollingLoginHelper.startPolling(PayDialog.this, mPollingToken, mQrcode, new Listener<Login>() {
                    @Override
                    public void onSuccess(Login response) {
                        AppLogger.d("passportPolling: onSuccess");
                        if (response != null) {
                            Login.LoginData data = response.getData();
                            String message = response.getMessage();
                            if (response.getStatus() == 200 && data != null) {
                                mIsPollingLogin = false;
                                PostHelper.postLoginSuccessEvent();
                            } else {
                                ToastUtils.showToast2(PayDialog.this, message);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.w("polling login error:" + e.getMessage());
                    }
                });
            }

            mIsScanSuccess = true;
        }
    }

    @Subscribe
    public void onEventMainThread(LoginSuccessEvent event) {
        if (isSkyworthPay)
            return;
        if (event != null) {
            // Login success updates the views through MyHandler and starts the play-history sync,
            // whose completion arrives as a SyncPlayHistoryEvent.
            mHandler.sendEmptyMessage(MSG_LOGIN_SUCCESS);
            syncPlayHistory();
        }
    }

    @Subscribe
    public void onEventMainThread(SyncPlayHistoryEvent event) {
        if (isSkyworthPay)
            return;
        if (event != null) {
            ToastUtils.showToast2(PayDialog.this, getApplicationContext().getResources().getString(R.string.txt_activity_input_login_success_tip));
            // Only pages opened from detail, player, child detail or boot react, and only for a
            // VIP user. A focused VIP area outside single mode closes the page, and a boot launch
            // also opens home.
            if (mPaySourceComeFrom == PAY_SOURCE_DETAIL || mPaySourceComeFrom == PAY_SOURCE_PLAYER_YUE_TING || mPaySourceComeFrom == PAY_SOURCE_CHILD_VIDEO_DETAIL || mIsFromBootActivity) {
                if (mHelper.isVip()) {
                    if (mEnterPayType != TYPE_SINGLE && mVipContentLayout.isFocused()) {
                        finish();
                    }
                    if (mIsFromBootActivity) {
                        ActivityLauncher.startHomeActivity(PayDialog.this);
                    }
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(RefreshUserEvent event) {
        if (isSkyworthPay)
            return;
        if (event != null) {
            // Page index 2 is what getUserInfo posts after a VIP change. Single-only pages stay
            // open.
            if (event.getPageIndex() == 2 && mEnterPayType != TYPE_SINGLE) {
                finish();
            }
        }
    }

    @Subscribe
    public void onEventMainThread(PayEvent event) {
        if (isSkyworthPay)
            return;
        if (event != null) {
            if (mIsFromBootActivity) {
                ActivityLauncher.startHomeActivity(PayDialog.this);
            }
            // Closes on any pay event except a VIP one (type 0) on a single-only page. Example: in
            // single mode, type 1 closes the page while type 0 keeps it open.
            if (mEnterPayType != TYPE_SINGLE || event.getType() != 0)
                finish();
        }
    }

    /**
     * Looks up every view by id, so it must run after setContentView, and both the full and the
     * normal layout are used with these ids.
     */
    private void initView() {
        mRootView = findViewById(R.id.pay_root_view);
        mUserContainer = (RelativeLayout) findViewById(R.id.user_container);
        mSingleContainer = (RelativeLayout) findViewById(R.id.single_purchase_container);
        mUserAvatar = (GlideImageView) findViewById(R.id.user_avatar);
        mPayOperationImage = (GlideImageView) findViewById(R.id.operation_image);
        mSinglePoster = (GlideImageView) findViewById(R.id.single_poster);
        mQrcodeContainer = findViewById(R.id.qrcode_container);
        mQrcodeSingleContainer = findViewById(R.id.single_qrcode_container);
        mUnloginTips = (TextView) findViewById(R.id.unlogin_tips);
        mUserName = (TextView) findViewById(R.id.user_name);
        mUserLoginType = (TextView) findViewById(R.id.user_login_type);
        mMemType = (TextView) findViewById(R.id.mem_type);
        mTicket = (TextView) findViewById(R.id.ticket);
        mTicketDesc = (TextView) findViewById(R.id.ticket_desc);
        mPayTipText = (TextView) findViewById(R.id.pay_tip_txt);
        mPayTipText2 = (TextView) findViewById(R.id.pay_tip_txt2);
        mQrCodeScanSuccessTip1 = (TextView) findViewById(R.id.qrcode_scan_success_txt_tip1);
        mQrCodeScanSuccessTip2 = (TextView) findViewById(R.id.qrcode_scan_success_txt_tip2);
        mSinglePayTipText = (TextView) findViewById(R.id.single_pay_tip_txt);
        mSinglePayTipText2 = (TextView) findViewById(R.id.single_pay_tip_txt2);
        mSingleQrCodeScanSuccessTip1 = (TextView) findViewById(R.id.single_qrcode_scan_success_txt_tip1);
        mSingleQrCodeScanSuccessTip2 = (TextView) findViewById(R.id.single_qrcode_scan_success_txt_tip2);
        mSingleVideoName = (TextView) findViewById(R.id.single_video_name);
        mSinglePrice = (TextView) findViewById(R.id.single_price);
        mQrCodeImage = (ImageView) findViewById(R.id.qrcode_image);
        mSingleQrCodeImage = (ImageView) findViewById(R.id.single_qrcode_image);
        mQrCodeScanSuccessImage = (ImageView) findViewById(R.id.qrcode_scan_success_image);
        mSingleQrCodeScanSuccessImage = (ImageView) findViewById(R.id.single_qrcode_scan_success_image);

        mVipContentLayout = findViewById(R.id.vip_content_layout);
        mSingleContentLayout = findViewById(R.id.single_content_layout);
        mPayDownLayout = findViewById(R.id.pay_down_layout);
        mVipContentLayout.setOnClickListener(this);
        mSingleContentLayout.setOnClickListener(this);

        String partner = Util.getPartnerNo(this);
        // A second fixed partner number swaps the pay tip texts and icons to alternate resources.
        if (partner.equals("80151042")) {
            mPayTipText2.setText(getApplicationContext().getResources().getString(R.string.txt_activity_pay_qrcode_title4));
            mSinglePayTipText2.setText(getApplicationContext().getResources().getString(R.string.txt_activity_pay_qrcode_title4));
            mPayTipImage.setImageResource(R.drawable.ic_wechat2);
            mSinglePayTipImage.setImageResource(R.drawable.ic_wechat2);
        }

        mAgreementTipsText = (TextView) findViewById(R.id.fee_agreement_tv);
        // Agreement view shown by the menu key and released in onDestroy.
        mAgreementView = new AgreementView(this, "fee");
    }

    /**
     * Fills the account area from the login helper: avatar, name, login type, member status and
     * ticket text. Logged-out users get a hint chosen by the pay mode. Full-screen pages keep the
     * account area invisible and hide the hint.
     */
    private void displayUserInfo() {
        if (mHelper.getIsLogin()) {
            String avatar = mHelper.getLoginPhoto();
            if (avatar != null && !avatar.trim().equals("")) {
                mUserAvatar.setCircleImageRes(avatar);
            }
            mUserName.setText(mHelper.getNickName());

            if (isFullScreen()) {
                mUserContainer.setVisibility(View.INVISIBLE);
            } else {
                mUserContainer.setVisibility(View.VISIBLE);
            }
            mUnloginTips.setVisibility(View.GONE);
        } else {
            mUserContainer.setVisibility(View.INVISIBLE);

            if (isFullScreen()) {
                mUnloginTips.setVisibility(View.GONE);
            } else {
                mUnloginTips.setVisibility(View.VISIBLE);

                if (mEnterPayType == TYPE_MULTI) {
                    mUnloginTips.setText("超级会员，登录后免费看；非会员用户，请直接购买超级会员，或选择单片购买。");
                } else if (mEnterPayType == TYPE_SINGLE) {
                    mUnloginTips.setText("请选择单片购买。");
                } else {
                    mUnloginTips.setText("超级会员，登录后免费看；非会员用户，请直接购买超级会员。");
                }
            }
        }

        // The VIP tip wording depends only on the helper's VIP flag, not on the login check above.
        if (mHelper.isVip()) {
            mPayTipText.setText(getApplicationContext().getResources().getString(R.string.txt_activity_pay_qrcode_title2));
        }

        if (mHelper.getIsLogin()) {
            mUserLoginType.setText(mHelper.getUtype());
            if (mHelper.isVip()) {
                mMemType.setText("  " + getApplicationContext().getResources().getString(R.string.txt_activity_has_login_vip));
                mMemType.setTextColor(getApplicationContext().getResources().getColor(R.color.pay_vip_user_color));
                mTicketDesc.setText("，续费会员，立即赠券！");
            } else {
                // An empty count or the string "0张" means no tickets and gives the open-membership
                // wording. Any other count gets the frozen-ticket wording.
                if (TextUtils.isEmpty(mHelper.getUserTicketNumber())
                        || TextUtils.equals(mHelper.getUserTicketNumber(), "0张")) {
                    mTicketDesc.setText("，开通会员，立即赠券！");
                } else {
                    mTicketDesc.setText("已冻结，续费后解冻！并赠送新券。");
                }
                mMemType.setText("  " + getApplicationContext().getResources().getString(R.string.txt_activity_has_login_common_user));
                if (mIsChild) {
                    mMemType.setTextColor(getApplicationContext().getResources().getColor(R.color.pay_child_user_desc_color));
                } else {
                    mMemType.setTextColor(getApplicationContext().getResources().getColor(R.color.pay_normal_user_color));
                }
            }
            mTicket.setText("  观影券" + mHelper.getUserTicketNumber());
        }
    }

    /**
     * Besides answering, it loads mPaySourceComeFrom and mVideoPoster from the URI query or from
     * extras, which onCreate relies on. The result is true only for the home-recommend source with
     * a non-empty poster.
     */
    private boolean isFullScreen() {
        Intent dataIntent = getIntent();
        if (dataIntent != null) {
            if (dataIntent.getData() != null) {
                Uri uri = getIntent().getData();
                // The URI value is parsed with convertStringToInt and widened to the long field.
                mPaySourceComeFrom = Util.convertStringToInt(uri.getQueryParameter("pay_source_come_from"));
                mVideoPoster = uri.getQueryParameter("album_poster");
            } else {
                mPaySourceComeFrom = getIntent().getLongExtra("pay_source_come_from", PAY_SOURCE_UNKNOWN);
                mVideoPoster = dataIntent.getStringExtra("album_poster");
            }
        }
        return mPaySourceComeFrom == PAY_SOURCE_HOME_RECOMMEND && !TextUtils.isEmpty(mVideoPoster);
    }

    /**
     * Reads the launch parameters, picks the mode, shows the matching layouts, requests the QR
     * images, and then the poster, the price or the ticket forward. It runs from onCreate and
     * again from onNewIntent, so every call reloads the QR codes.
     */
    private void initData() {
        Intent dataIntent = getIntent();
        if (dataIntent != null) {
            if (dataIntent.getData() != null) {
                Uri uri = getIntent().getData();
                // backhome changes the flag only when present, so a missing key keeps the previous
                // value.
                if (!TextUtils.isEmpty(uri.getQueryParameter("backhome"))) {
                    mIsFromBootActivity = uri.getQueryParameter("backhome").equals("1");
                }
                mIsChild = Util.convertStringToBoolean(uri.getQueryParameter("param_child"));

                mAId = Util.convertStringToInt(uri.getQueryParameter("aid"));
                mVId = Util.convertStringToInt(uri.getQueryParameter("vid"));
                mCategoryId = Util.convertStringToInt(uri.getQueryParameter("category_id"));
                mVideoName = uri.getQueryParameter("album_title");
                mVideoPoster = uri.getQueryParameter("album_poster");
                mEnterPayType = Util.convertStringToInt(uri.getQueryParameter("pay_type"));
                AppLogger.d("mEnterPayType = " + mEnterPayType);
            } else {
                // The extras branch also sets mPaySourceComeFrom and mSource. In the URI branch
                // the source value comes only from isFullScreen.
                mIsFromBootActivity = dataIntent.getBooleanExtra("is_from_bootactivity",false);
                mPaySourceComeFrom = dataIntent.getLongExtra("pay_source_come_from", PAY_SOURCE_UNKNOWN);
                mAId = dataIntent.getIntExtra("aid", 0);
                mVId = dataIntent.getIntExtra("vid", 0);
                mCategoryId = dataIntent.getIntExtra("category_id", 0);
                mVideoName = dataIntent.getStringExtra("album_title");
                mVideoPoster = dataIntent.getStringExtra("album_poster");
                mEnterPayType = dataIntent.getIntExtra("pay_type", 0);
                mIsChild = dataIntent.getBooleanExtra("param_child", false);
                mSource = dataIntent.getStringExtra("source");
                AppLogger.d("Intent from: " + mSource);
            }
        }

        // Single and multi modes need an aid or vid; with both ids at 0 the page falls back to
        // VIP-only. Example: pay_type 1 with aid 0 and vid 0 gives TYPE_DEFAULT.
        if ((mEnterPayType == TYPE_MULTI || mEnterPayType == TYPE_SINGLE) && mAId == 0 && mVId == 0) {
            mEnterPayType = TYPE_DEFAULT;
        }

        switch (mEnterPayType) {
            case TYPE_SINGLE:
                mSingleContentLayout.setVisibility(View.VISIBLE);
                mVipContentLayout.setVisibility(View.GONE);
                mPayDownLayout.setVisibility(View.GONE);
                break;
            case TYPE_MULTI:
                mSingleContentLayout.setVisibility(View.VISIBLE);
                mVipContentLayout.setVisibility(View.VISIBLE);
                mPayDownLayout.setVisibility(View.VISIBLE);
                break;
            default:
                mSingleContentLayout.setVisibility(View.GONE);
                mVipContentLayout.setVisibility(View.VISIBLE);
                mPayDownLayout.setVisibility(View.GONE);
                break;
        }

        // Unlike the mode check above, one non-zero id is enough to mark a single purchase.
        mIsSinglePurchase = mAId != 0 || mVId != 0;
        if (mIsSinglePurchase) {
            mIsSinglePurchase = true;
            mHelper.putIsSinglePurchase(mIsSinglePurchase);
        } else {
            mIsSinglePurchase = false;
        }

        displayUserInfo();

        if (mEnterPayType == TYPE_MULTI || mEnterPayType == TYPE_SINGLE) {
            mSinglePayTipText.setText(getApplicationContext().getResources().getString(R.string.txt_activity_pay_qrcode_title5));
        }

        //QrcodeUrl
        // No commodity is chosen here, so neither an id nor the signing flag is sent.
        String qrcodeUrl = UrlWrapper.getScanPrepayQrCodeUrl(QRCODE_PICTURE_SIZE, QRCODE_PICTURE_SIZE, DeviceConstant.getInstance().getGID(),
                mHelper.getLoginPassport(), mHelper.getLoginToken(), 0, 0);
        // Multi mode loads both codes, single loads only the single-title code, and every other
        // mode loads only the VIP code. Each load is logged as a vipQR or singleQR event.
        String singleQrcodeUrl = "";
        if (mEnterPayType == TYPE_MULTI) {
            singleQrcodeUrl = UrlWrapper.getScanPrepayQrCodeUrlForSingleAlbum(QRCODE_PICTURE_SIZE, QRCODE_PICTURE_SIZE, DeviceConstant.getInstance().getGID(),
                    mHelper.getLoginPassport(), mHelper.getLoginToken(), mAId, mVId, mCategoryId);


            if (qrcodeUrl != null && !qrcodeUrl.trim().equals("")) {
                // Both loaders share mLoadSucceedConsumer, so they write the same mPollingToken
                // and mQrcode fields.
                LoadQrPicture loader1 = new LoadQrPicture(this, mLoadSucceedConsumer);
                loader1.setPaySourceComeFrom(mPaySourceComeFrom);
                loader1.getPicture(qrcodeUrl, mQrCodeImage);
                RequestManager.getInstance();
                RequestManager.onEvent("5_pay","5_pay_vipQR", null, null, null, null, null);
            }

            if (singleQrcodeUrl != null && !singleQrcodeUrl.trim().equals("")) {
                LoadQrPicture loader2 = new LoadQrPicture(this, mLoadSucceedConsumer);
                loader2.setPaySourceComeFrom(mPaySourceComeFrom);
                loader2.getPicture(singleQrcodeUrl, mSingleQrCodeImage);
                RequestManager.getInstance();
                RequestManager.onEvent("5_pay","5_pay_singleQR", null, null, null, null, null);
            }
        } else if (mEnterPayType == TYPE_SINGLE) {
            singleQrcodeUrl = UrlWrapper.getScanPrepayQrCodeUrlForSingleAlbum(QRCODE_PICTURE_SIZE, QRCODE_PICTURE_SIZE, DeviceConstant.getInstance().getGID(),
                    mHelper.getLoginPassport(), mHelper.getLoginToken(), mAId, mVId, mCategoryId);


            if (singleQrcodeUrl != null && !singleQrcodeUrl.trim().equals("")) {
                LoadQrPicture loader1 = new LoadQrPicture(this, mLoadSucceedConsumer);
                loader1.setPaySourceComeFrom(mPaySourceComeFrom);
                loader1.getPicture(singleQrcodeUrl, mSingleQrCodeImage);
                RequestManager.getInstance();
                RequestManager.onEvent("5_pay","5_pay_singleQR", null, null, null, null, null);
            }
        } else {
            if (qrcodeUrl != null && !qrcodeUrl.trim().equals("")) {
                LoadQrPicture loader1 = new LoadQrPicture(this, mLoadSucceedConsumer);
                loader1.setPaySourceComeFrom(mPaySourceComeFrom);
                loader1.getPicture(qrcodeUrl, mQrCodeImage);
                RequestManager.getInstance();
                RequestManager.onEvent("5_pay","5_pay_vipQR", null, null, null, null, null);
            }
        }

        // Single and multi pages show the operation image, the poster and the single-title box. A
        // logged-in user also gets a permission check before the price is fetched. Ticket-use mode
        // only fetches the poster and tries the forward.
        if (mEnterPayType == TYPE_MULTI || mEnterPayType == TYPE_SINGLE) {
            mPayOperationImage.setVisibility(View.VISIBLE);
            getPoster();
            mSingleContainer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mVideoName)) {
                mSingleVideoName.setText(mVideoName);
            }

            if (mAId == 0 && mVId == 0) {
                String priceString = "6" + getApplicationContext().getResources().getString(R.string.txt_activity_pay_unit);
                mSinglePrice.setText(priceString);
            } else {
                if (mHelper.getIsLogin()) {
                    loadKey();
                }

                getSinglePurchasePrice();
            }
        } else if (mEnterPayType != TYPE_TICKET_USE) {
            mPayOperationImage.setVisibility(View.VISIBLE);
            mSingleContainer.setVisibility(View.GONE);
            getPoster();
        } else {
            getPoster();
            enterTicketUseActivity();
        }
    }

    /**
     * Calls the QR quit API. Only a non-200 status is shown to the user, and errors are logged.
     */
    private void quitQrcode() {
        LoginApi.getQrcodeQuit(new Listener<BaseMessageData>() {
            @Override
            public void onSuccess(BaseMessageData response) {
                AppLogger.d("getQrcodeQuit()response: " + response);
                if (response != null) {
                    String message = response.getMessage();
                    int status = response.getStatus();
                    if (status != 200) {
                        ToastUtils.showToast2(PayDialog.this, message);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("getQrcodeQuit()Error: " + e.getMessage(), e);
            }
        });
    }

    /**
     * Loads the operation image for "payment_page". Status 0 with a picture sets it with
     * transparent placeholders. Status 0 without a picture, or any error, falls back to the
     * built-in background. Other statuses show the message.
     */
    private void getPoster() {
        DisposableObserver observer = new DisposableObserver<PayPoster>() {
            @Override
            public void onNext(PayPoster response) {
                AppLogger.d("getPayPoster()response: " + response);
                if (response != null) {
                    PayPoster.DataEntity data = response.getData();
                    String message = response.getMessage();
                    int status = response.getStatus();
                    if (status == 0 && data != null) {
                        if (!TextUtils.isEmpty(data.getSnm_pic())) {
                            if (mPayOperationImage != null) {
                                mPayOperationImage.setImageRes(data.getSnm_pic(), getResources().getDrawable(R.color.colorTransparent)
                                        , getResources().getDrawable(R.color.colorTransparent));
                            }
                        } else {
                            setDefaultOperation();
                        }
                    } else {
                        ToastUtils.showToast2(PayDialog.this, message);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("getPayPoster()Error: " + e.getMessage(), e);
                setDefaultOperation();
            }

            @Override
            public void onComplete() {
                AppLogger.d("getPayPoster(): onComplete()");
            }

        };
        NetworkApi.getPayPoster("payment_page", observer);
        // Keeping the observer in the composite lets onDestroy dispose it.
        mCompositeDisposable.add(observer);
    }

    /**
     * Fetches the single-title commodities for the category and ids, then shows the first entry's
     * price, plus the poster if one was given.
     */
    private void getSinglePurchasePrice() {
        DisposableObserver observer = new DisposableObserver<FilmCommodities>() {
            @Override
            public void onNext(FilmCommodities response) {
                AppLogger.d("getCommodities()response: " + response);
                if (response != null) {
                    FilmCommodities.DataEntity data = response.getData();
                    String message = response.getMessage();
                    int status = response.getStatus();
                    if (status == 200 && data != null) {
                        List<FilmCommodities.DataEntity.CateComoditiesEntity> entities = data.getCate_comodities();
                        if (entities != null && entities.size() > 0) {
                            FilmCommodities.DataEntity.CateComoditiesEntity entity = entities.get(0);
                            int price = entity.getPrice();
                            String priceString;
                            // The price is divided by 100, keeping only the decimals it needs.
                            // Example: 600 gives "6"; 650 gives 650/10=65, then 65/10f "6.5"; 655
                            // gives "6.55". The unit string is appended afterwards.
                            if (price % 100 == 0) {
                                priceString = price / 100 + "";
                            } else if (price % 10 == 0) {
                                priceString = (float) (price / 10) / 10 + "";
                            } else {
                                priceString = (float) price / 100 + "";
                            }
                            priceString += getApplicationContext().getResources().getString(R.string.txt_activity_pay_unit);
                            mSinglePrice.setText(priceString);
                            if (mVideoPoster != null && !mVideoPoster.trim().equals("")) {
                                mSinglePoster.setImageRes(mVideoPoster);
                            }
                        }
                    } else {
                        ToastUtils.showToast2(PayDialog.this, message);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("getCommodities()Error: " + e.getMessage(), e);
            }

            @Override
            public void onComplete() {
                AppLogger.d("getCommodities(): onComplete()");
            }

        };

        NetworkApi.getCommodities(mCategoryId, mHelper.getIsLogin(), mAId, mVId, mHelper.getLoginPassport(),
                mHelper.getLoginToken(), observer);
        mCompositeDisposable.add(observer);
    }

    /**
     * Asks the server for the film permission of aid and vid; the answer is only logged.
     */
    private void loadKey() {
        PayApi.getFilmCheckPermission(mHelper.getLoginPassport(), mHelper.getLoginToken(), mAId, mVId, 0, new Listener<PermissionCheck>() {
            @Override
            public void onSuccess(PermissionCheck response) {
                AppLogger.d("getFilmCheckPermission(): onSuccess = " + response);

            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("getFilmCheckPermission()Error: " + e.getMessage(), e);

            }
        });
    }

    /**
     * Reads the poll interval rtime from the config and queues the first carousel tick, after
     * which MyHandler reschedules itself. Failures are only logged, so polling then does not
     * start.
     */
    private void getCfgInfo() {
        LoginApi.getCfgInfo(new Listener<ConfigInfo>() {
            @Override
            public void onSuccess(ConfigInfo response) {
                AppLogger.d("getCfgInfo(): response = " + response);
                if (response != null) {
                    ConfigInfo.DataEntity data = response.getData();
                    String message = response.getMessage();
                    int status = response.getStatus();
                    if (status == 200 && data != null) {
                        mCarouselTime = data.getRtime();
                        mHandler.sendEmptyMessageDelayed(MSG_CAROUSEL_USER_INFO, mCarouselTime);
                    } else {
                        ToastUtils.showToast2(PayDialog.this, message);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.d("getCfgInfo(): onError() = " + e.toString());
            }
        });
    }

    /**
     * One carousel poll: sends mQrcode, the poll type, the credentials and, when given, aid and
     * vid. It reacts to the scan result, the refreshed user info and the purchase state. Both
     * callers pass tvid 0, and errors are ignored.
     */
    private void getUserInfo(int type, String passport, String token, long aid, long vid, long tvid) {
        PayApi.getCarouselLogin(this, mQrcode, type, passport, token, aid, vid, tvid, new Listener<CarouselLogin>() {
            @Override
            public void onSuccess(CarouselLogin response) {
                AppLogger.d("getCarouselLogin(): response = " + response);
                boolean isVipMem = false;
                if (response != null) {
                    CarouselLogin.DataEntity data = response.getData();
                    int status = response.getStatus();
                    if (status == 200 && data != null) {
                        CarouselLogin.DataEntity.ScanResult scanResult = data.getScanResult();
                        if (scanResult != null) {
                            // A renew "ok" marks the VIP code as scanned and a tpay "ok" the
                            // single-title code, through ScanSuccessEvent types 0 and 1.
                            if (scanResult.getRenew() != null && scanResult.getRenew().equalsIgnoreCase("ok")) {
                                PostHelper.postScanSuccessEvent(0);
                            }
                            if (scanResult.getTpay() != null && scanResult.getTpay().equalsIgnoreCase("ok")) {
                                PostHelper.postScanSuccessEvent(1);
                            }
                        }
                        CarouselLogin.DataEntity.UserInfoEntity userInfo = data.getUserInfo();
                        if (userInfo != null) {
                            List<Login.LoginData.Privilege> privilegeList = userInfo.getPrivileges();
                            String ticketNumber = "";
                            // A missing ticket, an empty number or the literal "null" leaves
                            // ticketNumber empty, so the stored count is not changed.
                            if (userInfo.ticket != null && !TextUtils.isEmpty(userInfo.ticket.number)
                                    && !userInfo.ticket.number.trim().equals("null")) {
                                ticketNumber = Util.getTicketNumber(userInfo.ticket.number.trim());
                            }
                            User user = userInfo.getSohuUser();
                            // Only privilege id 6 with time left counts as VIP, and only when its
                            // time differs from the stored VIP time, so an unchanged membership is
                            // not saved again. The break makes the first such privilege win.
                            if (privilegeList != null && privilegeList.size() > 0) {
                                for (int i = 0; i < privilegeList.size(); i++) {
                                    Login.LoginData.Privilege privilege = privilegeList.get(i);
                                    long privilegeId = privilege.getId();
                                    long expireIn = privilege.getExpireIn();
                                    if (privilegeId == 6 && expireIn > 0) {
                                        if (!privilege.getTime().equals(mHelper.getVipTime())) {
                                            // isVipMem is set only for a user already logged in.
                                            // The toast picks renewal or new-membership wording
                                            // from the VIP flag stored before this save.
                                            if (mHelper.getIsLogin()) {
                                                isVipMem = true;
                                                if (mHelper.isVip()) {
                                                    ToastUtils.showToast2(PayDialog.this, getApplicationContext().getResources().getString(R.string.txt_activity_pay_renew_success_tip));
                                                } else {
                                                    ToastUtils.showToast2(PayDialog.this, getApplicationContext().getResources().getString(R.string.txt_activity_pay_member_success_tip));
                                                }
                                            }
                                            // Stores the new VIP state and queues the database
                                            // write. It then posts login success for a new
                                            // session, or refresh and VIP pay events for an
                                            // existing one.
                                            saveUserInfo(user, 1, privilege.getTime(), String.valueOf(expireIn));
                                            mUser = user;
                                            mHelper.putSohuUserInformation(user);
                                            mHandler.sendEmptyMessage(MSG_SAVE_USER_INFO_TO_DB);
                                            if (!mHelper.getIsLogin()) {
                                                PostHelper.postLoginSuccessEvent();
                                            } else {
                                                PostHelper.postRefreshUserEvent(2);
                                                PostHelper.postPayEvent(0);
                                            }

                                            if (!TextUtils.isEmpty(ticketNumber)) {
                                                mHelper.putUserTicketNumber(ticketNumber);
                                                PostHelper.postTicketEvent();
                                            }

                                            // loadCommodityData may then close the page if the
                                            // title has already been bought.
                                            UserApi.getUserLikeRank(PayDialog.this);
                                            loadCommodityData();
                                            break;
                                        }
                                    } else if (i == privilegeList.size() - 1) {
                                        if (mHelper.getVipTime().equals("0")) {
                                            saveNotVipInfo(user, ticketNumber);
                                        }
                                    }
                                }
                            } else {
                                // 没有VIP
                                saveNotVipInfo(user, ticketNumber);
                            }
                        }

                        int stateInfo = data.getStateInfo();
                        AppLogger.e("stateInfo=" + stateInfo + "/isVipMem=" + isVipMem);
                        // stateInfo 1 without a VIP change, while a single purchase is pending,
                        // counts as a finished single purchase. The flag is cleared so this
                        // happens once, permission is checked again, and a type 1 PayEvent closes
                        // the page.
                        if (stateInfo == 1 && !isVipMem && mHelper.getIsSinglePurchase()) {
                            mHelper.putIsSinglePurchase(false);
                            loadKey();
                            ToastUtils.showToast2(PayDialog.this, getApplicationContext().getResources().getString(R.string.txt_activity_pay_single_purchase_success_tip));
                            PostHelper.postPayEvent(1);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Background used when the poster request gives no picture or fails.
     */
    private void setDefaultOperation() {
        mPayOperationImage.setBackgroundResource(R.drawable.bg_pay_operation);
    }

    /**
     * Forwards to the ticket-use page and closes this one only for a logged-in VIP in ticket-use
     * mode; otherwise it does nothing.
     */
    private void enterTicketUseActivity() {
        if (mHelper.getIsLogin() && mHelper.isVip() && mEnterPayType == TYPE_TICKET_USE) {
            ActivityLauncher.startTicketUseActivity(this, mVideoName, mVideoPoster, mAId, mVId);
            finish();
        }
    }

    /**
     * Writes the VIP grade, time and expiry to the helper, when present, and to the given user
     * object, which later reaches the database through mUser.
     */
    private void saveUserInfo(User sohuUser, int vipStatus, String vipTime, String vipExpireIn) {
        if (mHelper != null) {
            mHelper.putUserGrade(vipStatus);
            mHelper.putVipTime(vipTime);
            mHelper.putVipExpireIn(vipExpireIn);
        }
        sohuUser.setVipStatus(vipStatus);
        sohuUser.setVipTime(vipTime);
        sohuUser.setVipExpireIn(vipExpireIn);
    }

    /**
     * Either outcome of loading play history posts SyncPlayHistoryEvent, so the post-login steps
     * run even when the sync fails. Education history is requested with no listener.
     */
    private void syncPlayHistory() {
        PlayHistoryService hisService = new PlayHistoryService(this);
        hisService.getAllPlayHistory(new PlayHistoryService.PlayHistoryListener() {

            @Override
            public void onSuccess(List<PlayHistory> playHistoryList) {
                PostHelper.postSyncPlayHistoryEvent();
            }

            @Override
            public void onFail(String reason, List<PlayHistory> playHistoryList) {
                PostHelper.postSyncPlayHistoryEvent();
            }
        });

        hisService.getAllEduHistory(null);
    }

    /**
     * Saves the user as non-VIP (grade 0, time and expiry "0") and posts login success if not yet
     * logged in. It stores the user and tickets the same way as the VIP path, then updates the
     * logging SDK's passport and grade.
     */
    private void saveNotVipInfo(User user, String ticketNumber) {
        saveUserInfo(user, 0, "0", "0");
        if (!mHelper.getIsLogin()) {
            PostHelper.postLoginSuccessEvent();
        }
        mUser = user;
        mHelper.putSohuUserInformation(user);
        mHandler.sendEmptyMessage(MSG_SAVE_USER_INFO_TO_DB);
        if (!TextUtils.isEmpty(ticketNumber)) {
            mHelper.putUserTicketNumber(ticketNumber);
            PostHelper.postTicketEvent();
        }
        UserApi.getUserLikeRank(this);
        RequestManager.getInstance().updatePasspost(mHelper.getLoginPassport(), mHelper.getUserGrade() + "");
    }

    /**
     * Builds the commodities URL from aid and vid, adding passport and token when logged in. The
     * page closes when the user has a live purchase (expire_in non-zero, buy_status 1, buy_type
     * not 3); otherwise the ticket-use forward is tried.
     */
    private void loadCommodityData() {
        StringBuffer url = new StringBuffer();
        url.append(String.format(UrlWrapper.getCommoditiesUrl(), mAId, mVId));
        if (mHelper.getIsLogin()) {
            url.append("&passport=" + mHelper.getLoginPassport());
            url.append("&token=" + mHelper.getLoginToken());
        }

        PayApi.postVideoDetailFilmCommodities(url.toString(), new Listener<VideoDetailFilmCommodities>() {
            @Override
            public void onSuccess(VideoDetailFilmCommodities response) {
                AppLogger.d("postVideoDetailFilmCommodities(): response = " + response);
                if (response != null && response.data != null && response.data.user_info != null
                        && response.data.user_info.expire_in != 0 && response.data.user_info.buy_status == 1
                        && response.data.user_info.buy_type != 3) {
                    finish();
                } else {
                    enterTicketUseActivity();
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("postVideoDetailFilmCommodities()Error: " + e.getMessage(), e);
            }
        });
    }
}
