/*
 * Runs a transparent pay dialog over video playback, with one of four layouts chosen by the
 * intent's type: a member QR code, a single-title QR code, both together, or a page that redeems
 * one ticket. A user who is not logged in can type an account and password, or scan a code and log
 * in from the phone. Push callbacks from XMPushReceiver (scan, login, pay done, failure, ticket)
 * reach this activity as a PushMessageListener and are forwarded through mHandler to the UI. Each
 * network request is named by a loader ID: createLoader builds it, and onLoadSuccess and
 * onLoadFailure handle the reply for that ID. After a login, a permission check decides whether
 * the page finishes with RESULT_OK; a pushed payment finishes it with RESULT_OK and a pushed
 * failure with RESULT_CANCELED.
 */
package com.cybenia.vod.moudle.usercenter.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sohu.logger.SohuLoggerAgent;
import com.sohu.logger.common.AppConstants;
import com.sohu.logger.common.DeviceConstants;
import com.sohu.logger.util.LoggerUtil;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.base.BaseActivity;
import com.cybenia.vod.constants.URLConstants;
import com.cybenia.vod.db.DBCallback;
import com.cybenia.vod.db.SohuUserDbAccessHelper;
import com.cybenia.vod.dialog.FoxpadDialogFragment;
import com.cybenia.vod.http.LoaderInfo;
import com.cybenia.vod.http.OttAPIResponse;
import com.cybenia.vod.moudle.homepage.fragment.MyFragment;
import com.cybenia.vod.moudle.member_area.entity.PermissionData;
import com.cybenia.vod.moudle.play.entity.TicketPushMesageHolder;
import com.cybenia.vod.moudle.usercenter.entity.QrcodeData;
import com.cybenia.vod.moudle.usercenter.entity.SohuUser;
import com.cybenia.vod.moudle.usercenter.entity.Ticket;
import com.cybenia.vod.moudle.usercenter.entity.UserLoginInfoResponse;
import com.cybenia.vod.moudle.usercenter.event.LoginStateEvent;
import com.cybenia.vod.moudle.usercenter.utils.LoginUserInformationHelper;
import com.cybenia.vod.moudle.usercenter.utils.MemberInfoHelper;
import com.cybenia.vod.moudle.usercenter.utils.UserUtils;
import com.cybenia.vod.pushsystem.mipush.PushMessage;
import com.cybenia.vod.pushsystem.mipush.PushMessageListener;
import com.cybenia.vod.pushsystem.mipush.XMPushReceiver;
import com.calmelia.tv.util.CommonPropertiesHelper;
import com.calmelia.tv.util.MD5Utils;
import com.calmelia.tv.util.ToastUtil;
import com.calmelia.tv.util.log.LogManager;
import com.calmelia.tv.util.model.ReqResultUtils;
import com.calmelia.tv.util.string.StringUtil;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Map;

public class LoginPayActivity extends BaseActivity implements PushMessageListener {
    private static final String TAG = "LoginPayActivity";
    /**
     * Loader IDs. Each value selects one request branch in createLoader and the matching reply
     * branch in onLoadSuccess or onLoadFailure. Every ID must stay distinct from the others and
     * from any ID that falls through to super.createLoader.
     */
    private static final int LOAD_LOGIN_DATA_ID = 1002;
    private static final int LOAD_REFRESH_USER_DATA_ID = 1005;
    private static final int LOAD_REFRESH_USER_TICKET_ID = 1007;

    /**
     * These three IDs build request URLs from the session fields nickname, passport and
     * auth_token, or from the pay info. LOADER_ID_TICKET_USE redeems one ticket for the aid and
     * vid in mPayInfo.
     */
    private static final int USER_PAY_ID = 1001;
    private static final int USER_SINGLE_PAY_ID = 1004;
    private static final int LOADER_ID_VIP_MKEY = 1003;
    private static final int LOADER_ID_TICKET_USE = 11006;

    /**
     * What codes mHandler carries. Push callbacks post MSG_SCAN_SUCCESS, MSG_LOGIN_SUCCESS,
     * MSG_PAY_SUCCESS and MSG_PAY_FAIL, and handleMessage turns each code into its UI step.
     * INPUT_LOGIN_FAIL does nothing there, and AUTH_SUCCESS and AUTH_FAIL only log.
     */
    private final int MSG_SCAN_SUCCESS = 0;
    private final int MSG_LOGIN_SUCCESS = 1;
    private final int MSG_PAY_SUCCESS = 2;
    private final int MSG_PAY_FAIL = 3;
    private final int INPUT_LOGIN_SUCCESS = 4;
    private final int INPUT_LOGIN_FAIL = 5;
    private final int AUTH_SUCCESS = 6;
    private final int AUTH_FAIL = 7;
    private final int LOGIN_CHECK_FAIL = 8;

    private RelativeLayout mSingleLayout;
    private RelativeLayout mMemberLayout;

    private RelativeLayout mTicketLayout;
    protected TextView mAvailibleTickets;
    protected TextView mConfirm;

    private ImageView mSingleQrCodeView;
    private ImageView mSingleQrBgView;
    private ImageView mMemberQrCodeView;
    private ImageView mMemberQrBgView;
    private TextView mFilmName;
    private TextView mMoney;
    private TextView mQrStateMember;
    private TextView mQrStateSingle;
    private ImageView mInputLogo;
    private TextView mInputKeyboardNotice;
    /**
     * The page's own login flag. It is read from the helper in onCreate and set to true after a
     * push login, a LOGIN_SUCCESS event or checkFailAfterInput. onKeyUp uses it to choose between
     * the exit path and the typed-login path.
     */
    private boolean mIsLogin = false;
    private LinearLayout mDialogLinearLayout;
    private QrcodeData mData;
    private Bitmap mSingleQrImage;
    private Bitmap mMemberQrImage;
    private long vid;
    private long catecode;
    private long aid;
    private String cid;
    private String device_id;
    private String client_name;
    private String name;
    private int price;
    private String videoName;
    private String commodity_id;
    private int ticketCount;

    /**
     * Intent extra keys that onCreate reads. TYPE_KEY picks the layout in switchPage: 3 for
     * member, 1 for single, 4 for both, 2 for ticket.
     */
    public final static String PAY_ACTION = "com.sohu.tv.user.pay.ACTION";
    public final static String TYPE_KEY = "type";
    public final static String CID_KEY = "cid";
    public final static String AID_KEY = "aid";
    public final static String VID_KEY = "vid";
    public final static String CATECODE_KEY = "catecode";
    public final static String NAME_KEY = "name";
    public final static String PRICE_KEY = "price";
    public final static String VIDEO_NAME = "video_name";
    public final static String VIDEO_TYPE = "video_type";
    public final static String TICKET_COUNT = "ticket_count";

    /**
     * Values of the VIDEO_TYPE extra. They only choose which logger event names scanSuccess and
     * the QR image callbacks send. The default 0 matches none of them, so no such event is logged.
     */
    public final static int VIDEO_TYPE_T = 1;
    public final static int VIDEO_TYPE_TS = 2;
    public final static int VIDEO_TYPE_S = 3;
    public final static int VIDEO_TYPE_PRI = 4;

    private String nickname;
    private String passport;
    private String auth_token;
    private String md5Password;
    private String memo;
    private PayInfoForUi mPayInfo;

    private LoginUserInformationHelper mHelper;

    private RelativeLayout mInputLayout;
    private EditText mAccount;
    private EditText mPassword;
    private TextView mErrorInfo;
    /**
     * True while the account and password form is shown in place of the QR dialogs. onKeyUp uses
     * it to decide whether back closes the form or the page.
     */
    private boolean mInputRunning = false;
    private HorizontalScrollView mHorizontalScrollView;
    private ImageView mArrayRight;
    private ImageView mArrayLeft;
    private int videoType;

    //会员信息字段
    private ImageView mMemberDialogContentView;
    /**
     * Static, so these values outlive any single instance of this activity. When they are null or
     * empty, initMemberDialog keeps the layout image and title and builds the price line from
     * resources.
     */
    public static String mMemberTipPic;
    public static String mMemberTipDescri;
    public static String mMemberTipTitle;
    private TextView mMemberTitle;

    /**
     * Starts true and is cleared by onScan. Once a code has been scanned without a pay-done push,
     * back on a QR dialog asks for confirmation instead of closing at once.
     */
    private boolean isPayDoneByScanQrcode = true;

    /**
     * Built when the activity is constructed, so it is bound to the main thread's looper. Push
     * callbacks post codes here instead of changing views themselves, and every view change runs
     * on that thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SCAN_SUCCESS:
                    scanSuccess();
                    break;
                case MSG_LOGIN_SUCCESS:
                    // A phone login came in by push. Refreshing the user data stores the full
                    // profile and then runs the permission check, and the ticket refresh updates
                    // the shared ticket count.
                    loadData(LOAD_REFRESH_USER_DATA_ID);
                    loadData(LOAD_REFRESH_USER_TICKET_ID);
                    changeDisplayText(R.string.dialog_content4_text);
                    if (mInputKeyboardNotice != null) {
                        mInputKeyboardNotice.setVisibility(View.GONE);
                    }
                    if (mInputLogo != null) {
                        mInputLogo.setVisibility(View.GONE);
                    }
                    mIsLogin = true;
                    break;
                case MSG_PAY_SUCCESS:
                    paySuccess();
                    break;
                case MSG_PAY_FAIL:
                    if (mQrStateMember != null) {
                        mQrStateMember.setText("二维码支付失败");
                    }
                    if (mQrStateSingle != null) {
                        mQrStateSingle.setText("二维码支付失败");
                    }
                    payFail();
                    break;
                case INPUT_LOGIN_SUCCESS:
                    // A typed login goes straight to the permission check.
                    checkAuth(3);
                    break;
                case INPUT_LOGIN_FAIL:
                    break;
                case AUTH_SUCCESS:
                    Log.w(TAG, "---AUTH_SUCCESS---");
                    break;
                case AUTH_FAIL:
                    Log.w(TAG, "---AUTH_FAIL---");
                    break;
                case LOGIN_CHECK_FAIL:
                    Log.w(TAG, "---LOGIN_CHECK_FAIL---");
                    checkFailAfterInput();
                    break;
                default:
                    break;
            }
            // Returning false leaves the message also open to the Handler's own handleMessage. The
            // case above has already done all the work.
            return false;
        }
    });

    private int mDialogPosition = 0;

    /**
     * Sets the same text on both state labels. Either label is null on a page that lacks it; the
     * member page, for example, has no single label.
     */
    private void changeDisplayText(int resid) {
        if (mQrStateMember != null) {
            mQrStateMember.setText(resid);
        }
        if (mQrStateSingle != null) {
            mQrStateSingle.setText(resid);
        }
    }

    /**
     * Marks the scanned code as used by dimming it and laying the finish image over it. Pay types
     * 3 and 4 mark the member code, and types 1 and 4 mark the single code, so the film page (type
     * 4) dims both. The logger event then depends on the video type. For VIDEO_TYPE_TS it also
     * depends on the pay type, so TS with pay type 4 leaves stype null and nothing is logged.
     */
    private void scanSuccess() {
        if (mIsLogin) {
            changeDisplayText(R.string.dialog_content7_text);
        } else {
            changeDisplayText(R.string.dialog_content3_text);
        }
        if (mPayInfo.getType() == 3
                || mPayInfo.getType() == 4) {
            mMemberQrCodeView.setAlpha(0.2f);
            mMemberQrBgView.setImageResource(R.drawable.pay_finish);
        }
        if (mPayInfo.getType() == 1
                || mPayInfo.getType() == 4) {
            mSingleQrCodeView.setAlpha(0.2f);
            mSingleQrBgView.setImageResource(R.drawable.pay_finish);
        }

        // VIDEO_TYPE_PRI events go to a separate logger category from the other video types.
        String stype = null;
        if (videoType == VIDEO_TYPE_T) {
            stype = "MainAPK_VIP_info_TQRback";
        } else if (videoType == VIDEO_TYPE_TS) {
            if (mPayInfo.getType() == 3) {
                stype = "MainAPK_VIP_info_SSTQRback";
            } else if (mPayInfo.getType() == 1) {
                stype = "MainAPK_VIP_info_STTQRback";
            }
        } else if (videoType == VIDEO_TYPE_S) {
            stype = "MainAPK_VIP_info_SQRback";
        } else if (videoType == VIDEO_TYPE_PRI) {
            stype = "MainAPK_VIPorfree_info_SQRback";
        }
        if (stype != null) {
            if (videoType != VIDEO_TYPE_PRI) {
                SohuLoggerAgent.getInstance().onUserBehavior(this.getApplicationContext(), "MainAPK_VIP_info", stype, null, null, null, null, null, null);
            } else {
                SohuLoggerAgent.getInstance().onUserBehavior(this.getApplicationContext(), "MainAPK_VIPorfree_info", stype, null, null, null, null, null, null);
            }
        }
    }

    /**
     * Reached only through MSG_PAY_SUCCESS after onPayDone. Types 3 and 1 log a purchase event,
     * and every type then returns RESULT_OK to the caller and closes the page.
     */
    private void paySuccess() {
        String stype = null;
        if (mPayInfo.getType() == 3) {
            stype = "MainAPK_VIP_info_buySsuccess";
        } else if (mPayInfo.getType() == 1) {
            stype = "MainAPK_VIP_info_buyTsuccess";
        }
        if (stype != null) {
            SohuLoggerAgent.getInstance().onUserBehavior(this.getApplicationContext(), "MainAPK_VIP_info", stype, null, null, null, null, null, null);
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * A pushed payment failure ends the page with RESULT_CANCELED, after the handler has set the
     * failure text.
     */
    private void payFail() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * On success the caller gets RESULT_OK and the page closes. On failure the page stays open
     * with a toast, so the user can press confirm to try the redemption again.
     */
    private void dealTicketUseResponse(boolean result) {
        if (result) {
            String stype = "MainAPK_VIP_info_couponssuccess";
            if (stype != null) {
                SohuLoggerAgent.getInstance().onUserBehavior(this.getApplicationContext(), "MainAPK_VIP_info", stype, null, null, null, null, null, null);
            }
            setResult(RESULT_OK);
            finish();
        } else {
            SohuLoggerAgent.getInstance().onUserBehavior(this.getApplicationContext(), "MainAPK_VIP_info", "MainAPK_VIP_info_exchange_failure", null, null, null, null, null, null);
            ToastUtil.toast(mContext, "兑换失败，请重新兑换");
        }
    }

    /**
     * Returns from the typed-login form to the QR view and counts the user as logged in.
     * mQrStateMember, mInputKeyboardNotice and mInputLogo are used without null checks, so this
     * expects a page on which initMemberDialog has run.
     */
    private void checkFailAfterInput() {
        mInputLayout.setVisibility(View.GONE);
        if (mMemberLayout != null) {
            mMemberLayout.setVisibility(View.VISIBLE);
        }
        if (mHorizontalScrollView != null) {
            mQrStateSingle.setText(R.string.dialog_content6_text);
            mHorizontalScrollView.setVisibility(View.VISIBLE);
        }
        mQrStateMember.setText(R.string.dialog_content6_text);
        mInputKeyboardNotice.setVisibility(View.GONE);
        mInputLogo.setVisibility(View.GONE);
        mIsLogin = true;
    }

    /**
     * The order matters here. mHelper is needed by the init methods, and mIsLogin must be copied
     * before switchPage because initSingleDialog reads it to set its hints.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = LoginUserInformationHelper.getHelper(getApplicationContext());

        // Removing the window background and tinting the content view makes the dialog float over
        // whatever lies beneath it.
        getWindow().getDecorView().setBackgroundDrawable(null);
        mContainer = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        mContainer.setBackgroundColor(getResources().getColor(R.color.transparent_background));
        // Registers for pushes before any QR code is requested, so a scan of the first code is not
        // missed. onDestroy clears the registration.
        XMPushReceiver.setListener(this);
        mIsLogin = mHelper.getIsLogin();

        Intent actionIntent = getIntent();
        if (actionIntent != null) {
            // Defaults when extras are missing: type 3 (member page), -1 for aid, vid, catecode
            // and price, 0 tickets, and video type 0.
            int type = actionIntent.getIntExtra(TYPE_KEY, 3);
            cid = actionIntent.getStringExtra(CID_KEY);
            aid = actionIntent.getLongExtra(AID_KEY, -1);
            vid = actionIntent.getLongExtra(VID_KEY, -1);
            catecode = actionIntent.getLongExtra(CATECODE_KEY, -1);
            name = actionIntent.getStringExtra(NAME_KEY);
            price = actionIntent.getIntExtra(PRICE_KEY, -1);
            ticketCount = actionIntent.getIntExtra(TICKET_COUNT, 0);
            videoName = actionIntent.getStringExtra(VIDEO_NAME);
            videoType = actionIntent.getIntExtra(VIDEO_TYPE, 0);

            // MODE_MULTI_PROCESS makes the platform reload the file, so a value that the push
            // process wrote is seen here. device_id is null if no registration id is stored, and
            // it is passed into the QR URL as it stands.
            SharedPreferences preferences = this.getSharedPreferences("XM_PUSH_FILE",
                    Context.MODE_MULTI_PROCESS);
            device_id = preferences.getString("XM_PUSH_REGID", null);
            client_name = "xiaomi";
            // The single-title QR request sends cid as the commodity. The member request replaces
            // it with the monthly commodity only for type 3.
            commodity_id = cid;
            // mPayInfo has to exist before switchPage, because every init method and loader reads
            // its type, price, aid, vid or memo.
            mPayInfo = new PayInfoForUi(type, cid, name, price, aid, vid);
            switchPage(type);
        }
    }

    /**
     * Any type other than 1 to 4 sets no layout and finds no views, so the page stays empty.
     */
    private void switchPage(int type) {
        if (type == 3) {
            setContentView(R.layout.activity_loginpay);
            initMemberPayPage();
        } else if (type == 1) {
            setContentView(R.layout.activity_singlepay);
            initSinglePayPage();
        } else if (type == 4) {
            setContentView(R.layout.activity_filmpay);
            initFilmPayPage();
        } else if (type == 2) {
            setContentView(R.layout.activity_ticket_pay);
            initTicketPayPage();
        }
    }

    /**
     * Finds the member dialog, fills it and starts its QR request, then wires the login form.
     */
    private void initMemberPayPage() {
        Log.i(TAG, "Init login page!");
        mMemberLayout = (RelativeLayout)findViewById(R.id.dialog_member_layout);
        initMemberDialog();
        initInput();
    }

    private void initSinglePayPage() {
        Log.i(TAG, "Init single pay page!");
        mSingleLayout = (RelativeLayout)findViewById(R.id.dialog_single_layout);
        initSingleDialog();
        initInput();
    }

    /**
     * The film page holds both dialogs. Both init methods run, so both QR requests start.
     */
    private void initFilmPayPage() {
        mSingleLayout = (RelativeLayout)findViewById(R.id.dialog_single_layout);
        mMemberLayout = (RelativeLayout)findViewById(R.id.dialog_member_layout);
        initSingleDialog();
        initMemberDialog();
        // This runs after initMemberDialog, so this fixed title replaces any mMemberTipTitle set
        // there.
        TextView view = (TextView)mMemberLayout.findViewById(R.id.dialog_title_textview);
        view.setText("开通会员，更划算！");
        initInput();
    }

    private void initTicketPayPage() {
        mTicketLayout = (RelativeLayout) findViewById(R.id.dialog_ticket_layout);
        mAvailibleTickets = (TextView) findViewById(R.id.dialog_ticket_subtitle);
        if (mAvailibleTickets != null) {
            // The count is put into the resource format string; for example, 3 tickets substitute
            // "3" for its placeholder.
            String tx = String.format(getString(R.string.dialog_ticket_availible_tickets_text),
                    String.valueOf(ticketCount));
            mAvailibleTickets.setText(tx);
        }
        // The confirm view is cast to Button, so the ticket layout must use a Button for this id.
        // Each press sends a new redemption request.
        mConfirm = (Button) findViewById(R.id.dialog_ticket_confirm);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SohuLoggerAgent.getInstance().onUserBehavior(LoginPayActivity.this.getApplicationContext(),"MainAPK_VIP_info","MainAPK_VIP_info_usecoupons",null,null, null,null ,null,null);
                loadData(LOADER_ID_TICKET_USE);
            }
        });
    }

    /**
     * mQrStateSingle is looked up from the whole window rather than inside mSingleLayout, unlike
     * the other views here. The QR request is sent last, after the views exist, because its reply
     * draws into mSingleQrCodeView.
     */
    private void initSingleDialog() {
        mSingleQrCodeView = (ImageView)mSingleLayout.findViewById(R.id.dialog2_qrcode_image);
        mSingleQrBgView = (ImageView)mSingleLayout.findViewById(R.id.dialog2_qrbg_image);
        mQrStateSingle = (TextView)findViewById(R.id.dialog2_content_textview);
        mFilmName = (TextView)mSingleLayout.findViewById(R.id.dialog2_title_textview);
        mMoney = (TextView)mSingleLayout.findViewById(R.id.dialog2_content2_textview);
        mInputKeyboardNotice = (TextView) mSingleLayout.findViewById(R.id.dialog_input_login_textview);
        mInputLogo = (ImageView) mSingleLayout.findViewById(R.id.dialog_input_login_icon);
        if (!TextUtils.isEmpty(videoName)) {
            mFilmName.setText(videoName);
        }
        // The default price -1 leaves the layout's text in place. 0 shows "0", and other prices go
        // through countPrice, so 1990 shows "19.9".
        if (mPayInfo.getPrice() >= 0) {
            if (mPayInfo.getPrice() == 0) {
                mMoney.setText("0");
            } else {
                String result = countPrice(mPayInfo.getPrice());
                mMoney.setText(String.valueOf(result));
            }
            mMoney.getPaint().setFakeBoldText(true);
        }
        // A logged-in user sees the state text without the keyboard hint. Otherwise the hint
        // invites pressing OK to type an account.
        if (mIsLogin) {
            mQrStateSingle.setVisibility(View.VISIBLE);
            mQrStateSingle.setText(R.string.dialog_content6_text);
            mInputKeyboardNotice.setVisibility(View.INVISIBLE);
            mInputLogo.setVisibility(View.INVISIBLE);
        } else {
            mQrStateSingle.setVisibility(View.VISIBLE);
            mInputKeyboardNotice.setVisibility(View.VISIBLE);
            mInputLogo.setVisibility(View.VISIBLE);
        }
        loadData(USER_SINGLE_PAY_ID);
    }

    /**
     * When no tip text is set, the subtitle is built as resource text, then the monthly price
     * through countPrice (1500 gives "15"), then more resource text. The login check reads mHelper
     * directly rather than mIsLogin. The member QR request is sent last.
     */
    private void initMemberDialog() {
        mMemberQrCodeView = (ImageView)mMemberLayout.findViewById(R.id.dialog_qrcode_image);

        mMemberDialogContentView = (ImageView) mMemberLayout.findViewById(R.id.dialog_content_image);
        if (!TextUtils.isEmpty(mMemberTipPic)) {
            mMemberDialogContentView.setImageDrawable(null);
            ImageLoader.getInstance().displayImage(mMemberTipPic, mMemberDialogContentView);
        }

        mMemberQrBgView = (ImageView)mMemberLayout.findViewById(R.id.dialog_qrbg_image);
        mQrStateMember = (TextView)findViewById(R.id.dialog_content1_textview);
        // On the film page this replaces the hint views that initSingleDialog stored in the same
        // fields, so later hide calls reach only the member dialog's hints.
        mInputKeyboardNotice = (TextView) findViewById(R.id.dialog_content2_textview);
        mInputLogo = (ImageView) mMemberLayout.findViewById(R.id.dialog_keyboard_logo_image);

        mMemberTitle = (TextView) findViewById(R.id.dialog_title2_textview);
        StringBuilder titleContent = new StringBuilder();
        if (mMemberTipDescri != null && !TextUtils.isEmpty(mMemberTipDescri)) {
            titleContent.append(mMemberTipDescri);
        } else {
            titleContent.append(getString(R.string.dialog_title3_text))
                    .append(countPrice(MemberInfoHelper.getInfo().getPricePerMonth()))
                    .append(getString(R.string.dialog_title4_text));
        }
        mMemberTitle.setText(titleContent.toString());

        if (mMemberTipTitle != null && !TextUtils.isEmpty(mMemberTipTitle)) {
            TextView view = (TextView)mMemberLayout.findViewById(R.id.dialog_title_textview);
            view.setText(mMemberTipTitle);
        }

        Log.d(TAG, "Get member price:" + titleContent.toString());
        if (mHelper.getIsLogin()) {
            mQrStateMember.setText(R.string.dialog_content6_text);
            mInputKeyboardNotice.setVisibility(View.GONE);
            mInputLogo.setVisibility(View.GONE);
        } else {
            mQrStateMember.setText(R.string.dialog_content1_text);
            mInputKeyboardNotice.setVisibility(View.VISIBLE);
            mInputLogo.setVisibility(View.VISIBLE);
        }
        loadData(USER_PAY_ID);
    }

    /**
     * The form stays hidden until OK is pressed in onKeyUp. The && stops at the first failed
     * check, so the user sees at most one toast, and the request is sent only when both fields
     * pass.
     */
    private void initInput() {
        mInputLayout = (RelativeLayout)findViewById(R.id.inputLayout);
        mErrorInfo = (TextView)mInputLayout.findViewById(R.id.input_error_textview);
        mErrorInfo.setVisibility(View.GONE);
        mAccount = (EditText) mInputLayout.findViewById(R.id.user_name_text_view);
        mPassword = (EditText) mInputLayout.findViewById(R.id.user_password_text_view);
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkPassport() && checkPassword()) {
                    loadData(LOAD_LOGIN_DATA_ID);
                }
            }
        });
    }

    /**
     * Key handling happens on key up only. A logged-in back press closes the first visible dialog
     * it finds: member, then single, then ticket. On the QR dialogs it first asks for confirmation
     * if a code was scanned but no payment arrived. A logged-in press of any other key falls
     * through to handled = false.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (mIsLogin
                && keyCode == KeyEvent.KEYCODE_BACK
            ) {
            if (mMemberLayout != null && mMemberLayout.getVisibility() == View.VISIBLE) {
                if (!isPayDoneByScanQrcode) {
                    showExitPayPageDialog();
                } else {
                    quitUnCheckAuth();
                    finish();
                }
                return handled;
            }
            if (mSingleLayout != null && mSingleLayout.getVisibility() == View.VISIBLE) {
                if (!isPayDoneByScanQrcode) {
                    showExitPayPageDialog();
                } else {
                    quitUnCheckAuth();
                    finish();
                }
                return handled;
            }
            if (mTicketLayout != null && mTicketLayout.getVisibility() == View.VISIBLE) {
                quitUnCheckAuth();
                finish();
                return handled;
            }
        }
        // OK or Enter while logged out swaps the QR dialogs for the login form and focuses the
        // account field. mInputRunning keeps a second press from redoing this.
        if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                    || keyCode == KeyEvent.KEYCODE_ENTER
                )
                && !mIsLogin) {
            if (mInputLayout != null) {
                if (!mInputRunning) {
                    if (mMemberLayout != null) {
                        mMemberLayout.setVisibility(View.GONE);
                    }
                    if (mSingleLayout != null) {
                        mSingleLayout.setVisibility(View.GONE);
                    }
                    if (mHorizontalScrollView != null) {
                        mHorizontalScrollView.setVisibility(View.GONE);
                    }
                    mInputLayout.setVisibility(View.VISIBLE);
                    mAccount.requestFocus();
                    mInputRunning = true;
                }
            }
            Log.d(TAG, "Display input!!!");
        } else if (keyCode == KeyEvent.KEYCODE_BACK
                && !mIsLogin) {
            if (mInputRunning) {
                mInputLayout.setVisibility(View.GONE);
                if (mMemberLayout != null) {
                    mMemberLayout.setVisibility(View.VISIBLE);
                }
                if (mSingleLayout != null) {
                    mSingleLayout.setVisibility(View.VISIBLE);
                }
                if (mHorizontalScrollView != null) {
                    mHorizontalScrollView.setVisibility(View.VISIBLE);
                }
                mInputRunning = false;
            } else {
                quitUnCheckAuth();
                finish();
            }
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Only logs. It runs before each exit path that leaves without a permission check.
     */
    private void quitUnCheckAuth() {
        Log.d(TAG, "Quit UnCheckAuth!!!");
    }

    /**
     * Down events are reported as unhandled without calling super, so all key handling happens in
     * onKeyUp.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "Start page!!!");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "Resume page!!!");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "Pause page!!!");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "Stop page !!!");
    }

    /**
     * Clears the push listener so later pushes no longer reach this closed page.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "Destroy page!!!");
        XMPushReceiver.setListener(null);
        finish();
    }

    /**
     * Runs on every exit path, including the dialog fragment's confirm and the timer. It drops the
     * QR views' backgrounds and recycles the two held bitmaps when they are set, nulling them so a
     * second call does nothing.
     */
    @Override
    public void finish() {
        Log.d(TAG, "Finish page!!!");
        if (mSingleQrCodeView != null) {
            mSingleQrCodeView.setBackground(null);
            if (mSingleQrImage != null) {
                mSingleQrImage.recycle();
                mSingleQrImage = null;
            }
        }
        if (mMemberQrCodeView != null) {
            mMemberQrCodeView.setBackground(null);
            if (mMemberQrImage != null) {
                mMemberQrImage.recycle();
                mMemberQrImage = null;
            }
        }
        super.finish();
    }

    /**
     * The logger event depends on whether the user is already VIP. Clearing isPayDoneByScanQrcode
     * makes back ask before leaving, since a code was scanned but no payment has arrived yet.
     */
    @Override
    public void onScan(final PushMessage.Scan message) {
        if (mHelper.isVip()) {
            SohuLoggerAgent.getInstance().onUserBehavior(this.getApplicationContext(), "MainAPK_user_login",
                    "MainAPK_user_login_renewQRback", null, null, null, null, null, null);
        } else {
            SohuLoggerAgent.getInstance().onUserBehavior(this.getApplicationContext(), "MainAPK_user_login",
                    "MainAPK_user_login_SQRback", null, null, null, null, null, null);
        }

        mHandler.sendEmptyMessage(MSG_SCAN_SUCCESS);
        isPayDoneByScanQrcode = false;
    }

    /**
     * The passport and token are stored before the message is posted, because the refresh requests
     * it triggers read them from mHelper.
     */
    @Override
    public void onLogin(final PushMessage.Login message) {
        mHelper.putLoginPassport(message.passport);
        mHelper.putLoginToken(message.auth_token);
        mHandler.sendEmptyMessage(MSG_LOGIN_SUCCESS);
    }

    /**
     * Sends a tracking URL describing the payment, logs behaviour events, and then posts
     * MSG_PAY_SUCCESS, which returns RESULT_OK and closes the page.
     */
    @Override
    public void onPayDone(final PushMessage.Pay message) {
        // The memo is a small JSON object. With vid 5, order "A1" and aid 7 it reads
        // {"vid":"5","orderid":"A1","aid":"7"} before URL encoding.
        String memo = "{\"vid\":\"" + vid + "\",\"orderid\":\"" + message.order_sn + "\",\"aid\":\"" + aid + "\"}";
        memo = URLEncoder.encode(memo);
        String url = "http://log.example/mc.gif?uid=" + DeviceConstants.getInstance().getUID() +
                "&url=39031" +
                "&value=&memo=" + memo +
                "&passport=" + LoggerUtil.getPassport() +
                "&mtype=10&ltype=0&cv=" + CommonPropertiesHelper.getValueA("/assets/common.properties", CommonPropertiesHelper.SVER) +
                "&mos=2&mosv=" + DeviceConstants.getInstance().mSystemVersion +
                "&pro=" + AppConstants.getInstance().getPoid() +
                "&pro=22" +
                "&mfo=" + DeviceConstants.getInstance().getManufacturer() +
                "&mfov=" + DeviceConstants.getInstance().mDeviceName + "&webtype=" +
                LoggerUtil.getNetworkType() + "&time=" + System.currentTimeMillis() +
                "&type=1" + "&channelid=" + AppConstants.getInstance().getPartnerNo() + "&sim=0" + "&preid=" +
                "&newuser=" + LoggerUtil.isNewUser() + "&startid=" + LoggerUtil.getStartId() +
                "&vid=" + vid +
                "&playlistid=" + aid +
                "&catecode=" + catecode +
                "&enterid=0" + "&page=LoginPayActivity";
        SohuLoggerAgent.getInstance().sendLogUrl(this, url);
        if (mHelper.isVip()) {
            SohuLoggerAgent.getInstance().onUserBehavior(this.getApplicationContext(), "MainAPK_user_login",
                    "MainAPK_user_login_renewpayback", null, null, null, null, null, null);
        } else {
            SohuLoggerAgent.getInstance().onUserBehavior(this.getApplicationContext(), "MainAPK_user_login",
                    "MainAPK_user_login_Spayback", null, null, null, null, null, null);
        }
        // Only these three prices send a VIP_user event, with the video ids, order and price. Any
        // other price skips it.
        if (price == 18) {
            SohuLoggerAgent.getInstance().onUserBehavior(this.getApplicationContext(), "VIP_user", "VIP_user_1",
                    String.valueOf(vid), String.valueOf(aid), String.valueOf(catecode), message.order_sn, String.valueOf(price), null);
        } else if (price == 45) {
            SohuLoggerAgent.getInstance().onUserBehavior(this.getApplicationContext(), "VIP_user", "VIP_user_3",
                    String.valueOf(vid), String.valueOf(aid), String.valueOf(catecode), message.order_sn, String.valueOf(price), null);
        } else if (price == 148) {
            SohuLoggerAgent.getInstance().onUserBehavior(this.getApplicationContext(), "VIP_user", "VIP_user_12",
                    String.valueOf(vid), String.valueOf(aid), String.valueOf(catecode), message.order_sn, String.valueOf(price), null);
        }
        mHandler.sendEmptyMessage(MSG_PAY_SUCCESS);
    }

    /**
     * Failure handling is left to the handler, which sets the failure text and closes with
     * RESULT_CANCELED.
     */
    @Override
    public void onFailed(PushMessage.Failure message) {
        mHandler.sendEmptyMessage(MSG_PAY_FAIL);
    }

    /**
     * Tickets pushed while this page is open are kept in the shared holder rather than shown here.
     */
    @Override
    public void onTicket(PushMessage.Ticket message) {
        TicketPushMesageHolder.getInstance().add(message);
    }

    /**
     * Every login path ends here. It requests the permission data, and onLoadSuccess closes the
     * page with RESULT_OK when the reply carries a non-empty mkey.
     */
    private void checkAuth(int position) {
        loadData(LOADER_ID_VIP_MKEY);
    }

    /**
     * A countdown that shows the remaining seconds on both state labels and closes the page when
     * it ends.
     */
    class Mycount extends CountDownTimer {
        private int showTime = 0;

        public Mycount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            Log.w(TAG, "---Timer finish!!!---");
            LoginPayActivity.this.finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            int temp;
            // The seconds are rounded up: 4300 ms gives 4 + 1 = 5, and 999 ms gives 1. The labels
            // change only when this value moves to a new second.
            int currentTime = (int)millisUntilFinished / 1000;
            currentTime += 1;
            temp = currentTime;
            if (showTime != temp) {
                showTime = temp;
                changeNotice(showTime);
                Log.d(TAG, "---close page tick:" + showTime);
            }
        }

        /**
         * Builds the text as a resource prefix, the count, then a resource suffix. Either label
         * may be null, depending on the page.
         */
        private void changeNotice(int conunt) {
            StringBuilder text = new StringBuilder();
            text.append(LoginPayActivity.this.getString(R.string.dialog_content5_1_text))
                    .append(conunt)
                    .append(LoginPayActivity.this.getString(R.string.dialog_content5_2_text));
            if (mQrStateMember != null) {
                mQrStateMember.setText(text.toString());
            }
            if (mQrStateSingle != null) {
                mQrStateSingle.setText(text.toString());
            }
        }
    }

    /**
     * Builds the request for a loader ID. QR requests use a generated URL; login, refresh and
     * ticket use carry httpType 1 with request parameters. Each TypeToken gives the generic
     * response type that the reply is parsed into. IDs not listed here go to super.
     */
    @Override
    public LoaderInfo createLoader(int loaderID) {
        LoaderInfo info;
        if (loaderID == USER_PAY_ID) {
            String tempId = commodity_id;
            // The member page (type 3) buys the monthly membership, so it takes its commodity id
            // from MemberInfoHelper. The film page keeps cid.
            if (mPayInfo.getType() == 3) {
                tempId = String.valueOf(MemberInfoHelper.getInfo().getCidPerMonth());
            }
            // The session fields are refreshed only while logged in. Otherwise they keep their
            // earlier values, null at first, and the QR URL is built with them as they stand.
            if (mHelper.getIsLogin()) {
                nickname = mHelper.getNickName();
                passport = mHelper.getLoginPassport();
                auth_token = mHelper.getLoginToken();
            }
            String url = URLConstants.getGenerateQrcode(client_name, device_id, nickname, tempId, passport, auth_token, mPayInfo.getMemo());
            Type type = new TypeToken<OttAPIResponse<QrcodeData>>() {
            }.getType();
            info = new LoaderInfo(USER_PAY_ID, url, type);
        } else if (loaderID == USER_SINGLE_PAY_ID) {
            String tempId = commodity_id;
            if (mHelper.getIsLogin()) {
                nickname = mHelper.getNickName();
                passport = mHelper.getLoginPassport();
                auth_token = mHelper.getLoginToken();
            }
            String url = URLConstants.getGenerateQrcode(client_name, device_id, nickname, tempId, passport, auth_token, mPayInfo.getMemo());
            Type type = new TypeToken<OttAPIResponse<QrcodeData>>() {
            }.getType();
            info = new LoaderInfo(USER_SINGLE_PAY_ID, url, type);
        } else if (loaderID == LOAD_LOGIN_DATA_ID) {
            // The password is stored as an MD5 of the trimmed text in md5Password. loginSuccess
            // later saves that value with the user record.
            String userName = mAccount.getText().toString().trim();
            md5Password = MD5Utils.crypt(mPassword.getText().toString().trim());

            info = new LoaderInfo();
            info.loaderID = LOAD_LOGIN_DATA_ID;
            info.httpType = 1;
            info.url = URLConstants.loginWithPassport();
            info.responseType = new TypeToken<OttAPIResponse<UserLoginInfoResponse>>() {
            }.getType();
            info.params = new RequestParams();
            info.params.put("passport", userName);
            info.params.put("pwd", md5Password);
            Log.d(TAG, "createLoader()");
        } else if (loaderID == LOADER_ID_VIP_MKEY) {
            // A missing passport or token becomes an empty string, so the URL never holds the text
            // "null". The final 0L is passed to filmCheckPermission as it stands.
            String passport = mHelper.getLoginPassport();
            if (passport == null) {
                passport = "";
            }
            String auth_token = mHelper.getLoginToken();
            if (auth_token == null) {
                auth_token = "";
            }
            String url = URLConstants.filmCheckPermission(passport,
                    auth_token, mPayInfo.getAid(), mPayInfo.getVid(), 0L);

            LogManager.d("LoaderInfo", "LOADER_ID_VIP_MKEY url = " + url);
            info = new LoaderInfo(loaderID, url, new TypeToken<OttAPIResponse<PermissionData>>() {
            }.getType());
        } else if (loaderID == LOAD_REFRESH_USER_DATA_ID) {
            info = new LoaderInfo();
            info.loaderID = LOAD_REFRESH_USER_DATA_ID;
            info.httpType = 1;
            info.url = URLConstants.refreshUserInfoWithToken();
            info.responseType = new TypeToken<OttAPIResponse<UserLoginInfoResponse>>() {
            }.getType();
            info.params = new RequestParams();
            // Token refresh after a push login, which stored the passport and token in onLogin.
            info.params.put("passport", mHelper.getLoginPassport());
            info.params.put("auth_token", mHelper.getLoginToken());
        } else if (loaderID == LOADER_ID_TICKET_USE) {
            // The same null-to-empty step as the permission check, since these values go into
            // request parameters.
            String passport = mHelper.getLoginPassport();
            if (passport == null) {
                passport = "";
            }
            String auth_token = mHelper.getLoginToken();
            if (auth_token == null) {
                auth_token = "";
            }
            info = new LoaderInfo();
            info.loaderID = LOADER_ID_TICKET_USE;
            info.httpType = 1;
            info.url = URLConstants.getTicketUseUrl();
            info.responseType = new TypeToken<OttAPIResponse<Object>>() {
            }.getType();
            info.params = new RequestParams();
            info.params.put("passport", passport);
            info.params.put("auth_token", auth_token);
            info.params.put("aid", mPayInfo.getAid());
            info.params.put("vid", mPayInfo.getVid());
        } else if (loaderID == LOAD_REFRESH_USER_TICKET_ID) {
            // Unlike the branches above, these values are passed without replacing null.
            String url = URLConstants.getUserTickets(mHelper.getLoginPassport(),
                    mHelper.getLoginToken());
            Type type = new TypeToken<OttAPIResponse<Ticket>>() {
            }.getType();
            info = new LoaderInfo(loaderID, url, type);
        } else {
            info = super.createLoader(loaderID);
        }
        return info;
    }

    @Override
    public void onLoadSuccess(int loaderID, Map<String, Object> result) {
        // super runs first. The parsed data is then taken from the result map and handled per
        // loader ID.
        super.onLoadSuccess(loaderID, result);
        Object object = ReqResultUtils.getResultData(result);
        if (loaderID == USER_PAY_ID) {
            // Any object that is not QrcodeData, null included, leaves the code unshown. The view
            // check matters because on the single page mMemberQrCodeView is null.
            if (null != object && object instanceof QrcodeData) {
                mData = (QrcodeData) object;
                String url = mData.getUrl();
                if (!TextUtils.isEmpty(url) && mMemberQrCodeView != null) {
                    // The QR image URL is moved from one host constant to the other before it is
                    // loaded.
                    url = url.replace(URLConstants.SOHU_HOST, URLConstants.CIBN_HOST);
                        ImageLoader.getInstance().displayImage(url, mMemberQrCodeView, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                // This event is sent once the QR image has actually been drawn,
                                // and it picks the name by video type.
                                String stype = null;
                                if (videoType == VIDEO_TYPE_T) {
                                    stype = "MainAPK_VIP_info_TQR";
                                } else if (videoType == VIDEO_TYPE_TS) {
                                    stype = "MainAPK_VIP_info_SSTQR";
                                } else if (videoType == VIDEO_TYPE_S) {
                                    stype = "MainAPK_VIP_info_SQR";
                                } else if (videoType == VIDEO_TYPE_PRI) {
                                    stype = "MainAPK_VIPorfree_info_SQR";
                                }
                                if (stype != null) {
                                    if (videoType != VIDEO_TYPE_PRI) {
                                        SohuLoggerAgent.getInstance().onUserBehavior(getApplicationContext(), "MainAPK_VIP_info", stype, null, null, null, null, null, null);
                                    } else {
                                        SohuLoggerAgent.getInstance().onUserBehavior(getApplicationContext(), "MainAPK_VIPorfree_info", stype, null, null, null, null, null, null);
                                    }
                                }
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {
                            }
                        });

                    // This login-funnel event is sent as soon as the load is started, before the
                    // image arrives.
                    if (mHelper.isVip()) {
                        SohuLoggerAgent.getInstance().onUserBehavior(this.getApplicationContext(), "MainAPK_user_login",
                                "MainAPK_user_login_renewQR", null, null, null, null, null, null);
                    } else {
                        SohuLoggerAgent.getInstance().onUserBehavior(this.getApplicationContext(),"MainAPK_user_login",
                                "MainAPK_user_login_SQR", null, null, null, null, null, null);
                    }
                }

            }
        } else if (loaderID == USER_SINGLE_PAY_ID) {
            if (null != object && object instanceof QrcodeData) {
                mData = (QrcodeData) object;
                String url = mData.getUrl();
                // On the member-only page mSingleQrCodeView is null, so the reload from
                // onEventMainThread shows nothing there.
                if (!TextUtils.isEmpty(url) && mSingleQrCodeView != null) {
                    url = url.replace(URLConstants.SOHU_HOST, URLConstants.CIBN_HOST);
                    ImageLoader.getInstance().displayImage(url, mSingleQrCodeView, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            String stype = null;
                            // For VIDEO_TYPE_PRI and unknown types stype stays null here, so no
                            // event is sent.
                            if (videoType == VIDEO_TYPE_T) {
                                stype = "MainAPK_VIP_info_TQR";
                            } else if (videoType == VIDEO_TYPE_TS) {
                                stype = "MainAPK_VIP_info_STTQR";
                            } else if (videoType == VIDEO_TYPE_S) {
                                stype = "MainAPK_VIP_info_SQR";
                            }
                            if (stype != null) {
                                if (videoType != VIDEO_TYPE_PRI) {
                                    SohuLoggerAgent.getInstance().onUserBehavior(getApplicationContext(), "MainAPK_VIP_info", stype, null, null, null, null, null, null);
                                } else {
                                    SohuLoggerAgent.getInstance().onUserBehavior(getApplicationContext(), "MainAPK_VIPorfree_info", stype, null, null, null, null, null, null);
                                }
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }
                    });
                }
            }
        } else if (loaderID == LOAD_LOGIN_DATA_ID) {
            // A typed login stores the user and then checks playback permission.
            if (null != object && object instanceof UserLoginInfoResponse) {
                UserLoginInfoResponse responseRoot = (UserLoginInfoResponse) object;
                loginSuccess(responseRoot);
                checkAuth(1);
            }
        } else if (loaderID == LOADER_ID_VIP_MKEY) {
            // The reply is cast without a type check. A non-empty mkey means the title can play
            // now, so the caller gets RESULT_OK. Otherwise the user is told a fee is needed, and
            // the page stays open.
            PermissionData mPermissionData = (PermissionData) object;
            if (mPermissionData.getMkey() != null && !mPermissionData.getMkey().isEmpty()) {
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtil.toast(mContext, getString(R.string.play_fee_prevideo_tips));
            }
        } else if (loaderID == LOAD_REFRESH_USER_DATA_ID) { //更新会员信息
            UserLoginInfoResponse response = (UserLoginInfoResponse) object;
            // The profile is stored only when passport, a non-zero uid and a token are all
            // present. A partial reply is ignored, and no permission check follows.
            if (response != null && StringUtil.isNotEmptyStr(response.getPassport())
                    && response.getUid() != 0 && StringUtil.isNotEmptyStr(response.getAuthToken())) {
                loginSuccess(response);
                //检查MKEY,查看可否支持播放
                checkAuth(1);
            }
        } else if (loaderID == LOADER_ID_TICKET_USE) {
            // Any successful reply counts as a redemption, whatever its content.
            dealTicketUseResponse(true);
        } else if (loaderID == LOAD_REFRESH_USER_TICKET_ID) {
            // Stored in a static field of MyFragment so that page can show the refreshed tickets.
            MyFragment.ticket = (Ticket) object;
        }
    }

    @Override
    public void onLoadFailure(int loaderID, Map<String, Object> result) {
        super.onLoadFailure(loaderID, result);

        Object object = ReqResultUtils.getResultData(result);
        if (loaderID == LOAD_LOGIN_DATA_ID || loaderID == LOAD_REFRESH_USER_DATA_ID) {
            if (object != null && object instanceof OttAPIResponse) {
                OttAPIResponse response = (OttAPIResponse) object;
                int status = response.getStatus();
                String statusText = response.getStatusText();
                // Errors are shown only while logged out. Status 40002 shows its text alone; any
                // other status is shown as "status: text", so 500 with "x" shows "500: x".
                if (!mHelper.getIsLogin()) {
                    if (status == 40002) {
                        ToastUtil.toast(mContext, statusText);
                    } else {
                        ToastUtil.toast(mContext, new StringBuilder().append(status).append(": ").append(statusText).toString());
                    }
                }
            }
        } else if (loaderID == LOADER_ID_TICKET_USE) {
            dealTicketUseResponse(false);
        }
    }

    /**
     * A null response does nothing. The user's password is set to the last md5Password from a
     * typed login, or null if none has run on this page.
     */
    private void loginSuccess(UserLoginInfoResponse response) {
        if (response != null) {
            SohuUser user = response.getSohuUser();
            SohuUserDbAccessHelper sohuUserDbAccessHelper = new SohuUserDbAccessHelper(mContext);

            // 本地保存密码
            user.setPassword(md5Password);

            // The login flag and user are stored before the event is posted, because
            // onEventMainThread reads mHelper.isVip() when it handles the event.
            mHelper.putIslogin(true);
            mHelper.putSohuUserInformation(user);
            notifyLoginState(LoginStateEvent.LoginState.LOGIN_SUCCESS);
            // The platform account is added only after the database write succeeds. A failed write
            // leaves the account unregistered, with no message.
            sohuUserDbAccessHelper.addOrUpdate(user, new DBCallback() {
                @Override
                public void onSuccess(Object obj) {
                    // 向AccountManager添加账号
                    Account account = new Account(mHelper.getLoginPassport(), "com.cybenia.vod.account");
                    AccountManager mAccountManager = AccountManager.get(mContext);
                    mAccountManager.addAccountExplicitly(account, null, null);
                    // The token is saved under the "Full access" token type for this account.
                    mAccountManager.setAuthToken(account, "Full access", mHelper.getLoginToken());
                }

                @Override
                public void onFail(String err) {
                }
            });
        }
    }


    /**
     * Posts the login state on EventBus. This activity's own onEventMainThread receives it when
     * the activity is registered.
     */
    protected void notifyLoginState(LoginStateEvent.LoginState state) {
        LoginStateEvent event = new LoginStateEvent();
        event.setLoginState(state);
        EventBus.getDefault().post(event);
    }

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }

    /**
     * Counts consecutive login attempts per account. The first account, or a change of account,
     * sets the count to 1, and the same account adds one; "a", "a", "b" gives 1, 2, 1.
     */
    class LastLoginInfo {
        private String lastLoginAccount;
        private int loginCount = 0;

        public String getLastLoginAccount () {
            return lastLoginAccount;
        }

        public void setLastLoginAccount (String lastLoginAccount, int errorCode) {
            if (this.lastLoginAccount == null) {
                this.lastLoginAccount = lastLoginAccount;
                loginCount = 1;
            } else {
                if (this.lastLoginAccount.equals(lastLoginAccount)) {
                    loginCount = loginCount + 1;
                } else {
                    this.lastLoginAccount = lastLoginAccount;
                    loginCount = 1;
                }
            }
        }

        public int getLoginCount() {
            return loginCount;
        }
    }

    /**
     * The trimmed account must be non-empty and either an email-style name or a mobile number, as
     * UserUtils judges them. Each failure shows its own toast.
     */
    private boolean checkPassport() {
        boolean valid = false;
        final String passport = mAccount.getText().toString().trim();
        if (StringUtil.isEmptyStr(passport)) {
            ToastUtil.toast(mContext, "用户名不能为空");
        } else {
            if (UserUtils.checkEmailUserName(passport) || UserUtils.isMobileNO(passport)) {
                valid = true;
            } else {
                ToastUtil.toast(mContext, "用户名无效");
            }
        }
        return valid;
    }

    /**
     * Only non-empty text is required; the length and content of the password are not checked.
     */
    private boolean checkPassword() {
        boolean valid = true;
        final String password = mPassword.getText().toString().trim();
        if (StringUtil.isEmptyStr(password)) {
            ToastUtil.toast(mContext, "密码不能为空");
            valid = false;
        }
        return valid;
    }

    /**
     * The price is in hundredths. A whole amount prints with no decimals, so 1800 gives "18"; any
     * other amount is divided by 100 and shown with one decimal by DecimalFormat, so 1990 gives
     * "19.9".
     */
    public static String countPrice(int price) {
        String result;
        if (price % 100 == 0) {
            result = new StringBuilder(String.valueOf(price / 100)).toString();
        } else {
            double d = price / 100.0;
            DecimalFormat df = new DecimalFormat("#.0");
            result = df.format(d);
        }

        return result;
    }

    /**
     * The question before an unpaid pay page closes, a named class because the platform's fragment
     * manager adds no anonymous fragment; its confirm closes the page that it was shown on.
     */
    public static class ExitPayPageDialogFragment extends FoxpadDialogFragment {
        /**
         * The instanceof check also rejects a null activity, so a confirm that comes after the
         * fragment is detached does nothing.
         */
        @Override
        protected void onConfirmClick() {
            if (getActivity() instanceof LoginPayActivity) {
                ((LoginPayActivity) getActivity()).quitUnCheckAuth();
                getActivity().finish();
            }
        }

        /**
         * Cancel leaves the page open and isPayDoneByScanQrcode unchanged, so the next back press
         * asks again.
         */
        @Override
        protected void onCancelClick() {
        }
    }

    /**
     * The parameters travel to the fragment as a Serializable under "params", and showDialog shows
     * it with the tag "exit_login_page". mCancelable lets the user dismiss the dialog without
     * answering.
     */
    private void showExitPayPageDialog() {
        FoxpadDialogFragment dialogFragment = new ExitPayPageDialogFragment();

        FoxpadDialogFragment.FoxpadDialogFragmentParams params = new FoxpadDialogFragment.FoxpadDialogFragmentParams();
        params.mTitle = "扫码支付未完成提醒";
        params.mMessage= "亲：未完成支付，确认退出？";
        params.mConfirmBtnString = "确定";
        params.mCancelBtnString = "返回";
        params.mIsSingleButton = false;
        params.mCancelable = true;

        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        dialogFragment.setArguments(bundle);
        showDialog("exit_login_page", dialogFragment);
    }

    /**
     * Handles a LOGIN_SUCCESS event, including the one loginSuccess posts here. A VIP user has
     * nothing to buy, so the page closes without setting a result. Anyone else gets the dialogs
     * back and fresh QR codes that carry the new passport and token.
     */
    public void onEventMainThread(LoginStateEvent event) {
        if (event == null) {
            LogManager.d(TAG, "event is null.");
            return;
        }
        if (event.getLoginState() == LoginStateEvent.LoginState.LOGIN_SUCCESS) {
            if (mInputLayout != null) {
                mInputLayout.setVisibility(View.GONE);
                if (mMemberLayout != null) {
                   if (mHelper.isVip()) {
                       mMemberLayout.setVisibility(View.GONE);
                   } else {
                       mMemberLayout.setVisibility(View.VISIBLE);
                   }
                }

                if (mHorizontalScrollView != null) {

                    if(mHelper.isVip()) {
                        mHorizontalScrollView.setVisibility(View.GONE);
                    } else {
                        mHorizontalScrollView.setVisibility(View.VISIBLE);
                    }
                }

                // Both QR requests are sent on every page. A reply with no matching view is
                // ignored in onLoadSuccess.
                if (!mHelper.isVip()) {
                    loadData(USER_PAY_ID);
                    loadData(USER_SINGLE_PAY_ID);
                }

                mInputRunning = false;
            }
            // The ticket page (type 2) shows no login toast.
            if (mPayInfo != null && mPayInfo.getType() != 2) {
                ToastUtil.toast(mContext, getString(R.string.user_info_login_notice_login_success));
            }
            if (mHelper.isVip()) {
                finish();
            } else {
                changeDisplayText(R.string.dialog_content4_text);
                if (mInputKeyboardNotice != null) {
                    mInputKeyboardNotice.setVisibility(View.GONE);
                }
                if (mInputLogo != null) {
                    mInputLogo.setVisibility(View.GONE);
                }
                mIsLogin = true;
            }
        }
    }
}
