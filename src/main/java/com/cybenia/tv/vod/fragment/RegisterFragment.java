/*
 * Runs a TV login screen where a phone number and then an SMS code are typed on on-screen digit
 * buttons. Each click goes through onClick to checkAndInput, and mInputStatus decides what a digit
 * does to the single mInput text view; phone digits are shown grouped 3-4-4 with spaces. A
 * successful SMS request moves the screen into code entry and starts a 60-second countdown on the
 * request button. Typing the sixth code digit calls registerLogin, which stores passport and
 * token, fetches user info, may open the child-lock or pay screen from the fragment arguments, and
 * finishes the activity. Pending requests sit in mCompositeDisposable, which onDestroy clears
 * along with the timer.
 */
package com.cybenia.tv.vod.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.common.AccountException;
import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.account.login.Login;
import com.cybenia.tv.vod.account.login.PassportLogin;
import com.cybenia.tv.vod.account.payment.PayApi;
import com.cybenia.tv.vod.lib.model.PermissionCheck;
import com.cybenia.tv.vod.account.register.Captcha;
import com.cybenia.tv.vod.account.register.RegisterApi;
import com.cybenia.tv.vod.account.user.UserApi;
import com.cybenia.tv.vod.account.user.UserUtil;
import com.cybenia.tv.vod.lib.base.BaseFragment;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.EventInfo;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.SimpleDisposableObsever;
import com.valsaro.base.utils.StringUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;

/**
 * Acts as the click and focus listener for every keypad button, so all key input reaches onClick
 * and all focus changes reach onFocusChange.
 */
public class RegisterFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener {
    private Context mContext;
    private View mView;

    private TextView mErrorTips;
    private TextView mInput;
    private Button mKey1, mKey2, mKey3, mKey4, mKey5, mKey6, mKey7, mKey8, mKey9, mKey0, mKeyDel, mKeyClear, mKeyGetCaptcha;
    /**
     * Non-null only while a countdown runs; onFinish resets it to null, and requestSendSms checks
     * for null, so only one timer runs at a time.
     */
    private CountDownTimer mCountDownTimer;

    // input status
    private static final int INPUT_STATUS_PHONE_DEFAULT = 0;
    /**
     * The order of these values matters: delInput steps back by subtracting one, so each EDITED
     * state must be exactly one above its DEFAULT state.
     */
    private static final int INPUT_STATUS_PHONE_EDITED = 1;
    private static final int INPUT_STATUS_CAPTCHA_DEFAULT = 2;
    private static final int INPUT_STATUS_CAPTCHA_EDITED = 3;
    /**
     * Set from the space-free digits in mInput on the first successful SMS request, and only while
     * still empty; later resends and the code check in registerLogin reuse it.
     */
    private String mLoginPhoneNumber;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Passport and session token from step two of login, also written to
     * LoginUserInformationHelper, where the film permission check later reads them.
     */
    private String mPassport;
    private String mAppToken;
    DisposableObserver mCodeObserver;
    LayoutInflater mLayoutInflater;
    // for child lock
    private boolean mIsChild = false;
    /**
     * Starts at INPUT_STATUS_PHONE_DEFAULT, but setInputStatus is not called at startup, so the
     * first prompt comes from the layout and not from code.
     */
    private int mInputStatus = 0;

    SimpleDisposableObsever mStep2Observer;

    /**
     * The bundle must not be null; it becomes the fragment arguments that registerLogin later
     * reads for normalLogin, fromVideoDetail, isTeenager, aid, vid and videoName.
     */
    public static RegisterFragment newInstance(Bundle bundle) {
        RegisterFragment registerFragment = new RegisterFragment();
        final int source = bundle.getInt("source",
                0);
        registerFragment.judgeLoginSource(source);
        registerFragment.setArguments(bundle);
        return registerFragment;
    }

    /**
     * 判断登录来源，source 0：正常登录
     */
    private void judgeLoginSource(int source) {
        // Only exactly 1 selects child mode; any other value, including the 0 used when the key is
        // missing, counts as a normal login.
        if (source == 1) {
            mIsChild = true;
        } else {  // 正常登录
            mIsChild = false;
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSubPageName("6_register");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // mView must be assigned before initView, because every view lookup in initView and
        // getNextFocus goes through mView.
        mView = inflater.inflate(R.layout.fragment_register, null, false);
        mLayoutInflater = inflater;
        initView();
        setSubPageName("6_register");
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Clipping is switched off on the root so that a focused button, scaled to 1.1 in
        // onFocusChange, can draw past its bounds and the root's padding.
        super.onViewCreated(view, savedInstanceState);
        ((ViewGroup) view).setClipChildren(false);
        ((ViewGroup) view).setClipToPadding(false);
    }

    private int getInputStatus() {
        return mInputStatus;
    }

    /**
     * Only the two DEFAULT states write a prompt into mInput; the EDITED states change just the
     * status and leave the text to the caller. Values outside 0 to 3 are ignored.
     */
    private void setInputStatus(int inputStatus) {
        switch (inputStatus) {
            case INPUT_STATUS_PHONE_DEFAULT:
                mInputStatus = INPUT_STATUS_PHONE_DEFAULT;
                mInput.setText("请输入手机号");
                break;
            case INPUT_STATUS_PHONE_EDITED:
                mInputStatus = INPUT_STATUS_PHONE_EDITED;
                break;
            case INPUT_STATUS_CAPTCHA_DEFAULT:
                mInputStatus = INPUT_STATUS_CAPTCHA_DEFAULT;
                mInput.setText("请输入验证码");
                break;
            case INPUT_STATUS_CAPTCHA_EDITED:
                mInputStatus = INPUT_STATUS_CAPTCHA_EDITED;
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing in a DEFAULT state, so the prompt text is never cut. When one digit or fewer is
     * left it does not cut either, but moves back to the DEFAULT state, which restores the prompt:
     * "5" in PHONE_EDITED becomes status 1 - 1 = 0 and shows the phone prompt.
     */
    private void delInput(CharSequence inputText) {
        if (getInputStatus() == INPUT_STATUS_PHONE_EDITED
                || getInputStatus() == INPUT_STATUS_CAPTCHA_EDITED) {
            if (trim(inputText.toString()).length() > 1) {
                // A space just before the last character means the text ends with a digit that
                // follows a separator. For example "138 1" holds 4 digits, and deleting one leaves "138"
                // plus a space, so two characters are cut to drop the trailing space. This depends
                // on the grouping used in checkAndInput.
                if (inputText.charAt(inputText.length() - 2) == ' ') {
                    mInput.setText(inputText.toString().substring(0, inputText.length() - 2));
                } else {
                    mInput.setText(inputText.toString().substring(0, inputText.length() - 1));
                }
            } else {
                setInputStatus(getInputStatus() - 1);
            }
        }
    }

    /**
     * Removes every space, not only at the ends, so lengths count digits whatever the grouping.
     */
    private String trim(String s) {
        return s.replace(" ", "");
    }

    /**
     * "-1" is the marker the delete key sends. In a DEFAULT state the first digit replaces the
     * prompt instead of being appended to it.
     */
    private void checkAndInput(String input) {
        CharSequence inputText = mInput.getText();
        if (input.equals("-1")) {
            delInput(inputText);
        } else if (getInputStatus() == INPUT_STATUS_PHONE_DEFAULT) {
            mInput.setText(input);
            setInputStatus(INPUT_STATUS_PHONE_EDITED);
        } else if (getInputStatus() == INPUT_STATUS_PHONE_EDITED) {
            // Caps the phone number at 11 digits and adds a space before the 4th and 8th digits:
            // "138" plus 1 gives "138 1", "138 1234" plus 5 gives "138 1234 5", ending as "138
            // 1234 5678".
            if (trim(inputText.toString()).length() < 11) {
                if (trim(inputText.toString()).length() == 3
                        || trim(inputText.toString()).length() == 7) {
                    mInput.setText(inputText + " " + input);
                } else {
                    mInput.setText(inputText + input);
                }
                // inputText holds the text from before this digit, so a count of 10 means the 11th
                // digit was just added and focus moves to the captcha button.
                if (trim(inputText.toString()).length() == 10) {
                    mKeyGetCaptcha.requestFocus();
                }
            }
        } else if (getInputStatus() == INPUT_STATUS_CAPTCHA_DEFAULT) {
            mInput.setText(input);
            setInputStatus(INPUT_STATUS_CAPTCHA_EDITED);
        } else if (getInputStatus() == INPUT_STATUS_CAPTCHA_EDITED && mInput.getText().length() < 6) {
            mInput.setText(inputText + input);
            if (mInput.getText().length() == 6) {
                registerLogin(mInput.getText().toString());
            }
        }
    }

    /**
     * Fails in PHONE_DEFAULT so the prompt text can never pass; otherwise it checks only that 11
     * characters remain after removing spaces, with no check of the digits themselves.
     */
    private boolean checkPhoneValid(String phone) {
        return getInputStatus() != INPUT_STATUS_PHONE_DEFAULT && trim(phone).length() == 11;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_input_1:
                checkAndInput("1");
                break;
            case R.id.login_input_2:
                checkAndInput("2");
                break;
            case R.id.login_input_3:
                checkAndInput("3");
                break;
            case R.id.login_input_4:
                checkAndInput("4");
                break;
            case R.id.login_input_5:
                checkAndInput("5");
                break;
            case R.id.login_input_6:
                checkAndInput("6");
                break;
            case R.id.login_input_7:
                checkAndInput("7");
                break;
            case R.id.login_input_8:
                checkAndInput("8");
                break;
            case R.id.login_input_9:
                checkAndInput("9");
                break;
            // Returns an EDITED state to its DEFAULT state, which also puts the prompt back; in a
            // DEFAULT state the key does nothing.
            case R.id.login_input_clear:
                if (getInputStatus() == INPUT_STATUS_PHONE_EDITED) {
                    setInputStatus(INPUT_STATUS_PHONE_DEFAULT);
                } else if (getInputStatus() == INPUT_STATUS_CAPTCHA_EDITED) {
                    setInputStatus(INPUT_STATUS_CAPTCHA_DEFAULT);
                }
                break;
            case R.id.login_input_0:
                checkAndInput("0");
                break;
            case R.id.login_input_del:
                checkAndInput("-1");
                break;
            // In phone entry the number is read from mInput. Once in code entry mInput holds code
            // digits, so a resend uses the stored mLoginPhoneNumber and shows no toast if it fails
            // the check.
            case R.id.get_msg_captcha:
                if (getInputStatus() == INPUT_STATUS_PHONE_EDITED) {
                    if (checkPhoneValid(trim(mInput.getText().toString()))) {
                        getCaptcha(trim(mInput.getText().toString()));
                    } else {
                        ToastUtils.showToast(mContext, "手机号码不正确");
                    }
                } else if (getInputStatus() == INPUT_STATUS_CAPTCHA_DEFAULT || getInputStatus() == INPUT_STATUS_CAPTCHA_EDITED) {
                    if (checkPhoneValid(mLoginPhoneNumber)) {
                        getCaptcha(mLoginPhoneNumber);
                    }
                } else if (getInputStatus() == INPUT_STATUS_PHONE_DEFAULT) {
                    ToastUtils.showToast(mContext, "请输入手机号");
                }
                break;
        }
    }

    /**
     * Only valid after onCreateView, since the lookup goes through mView.
     */
    public View getNextFocus() {
        return mView.findViewById(R.id.login_input_1);
    }

    /**
     * 绑定控件ID
     */
    private void initView() {
        mErrorTips = (TextView) mView.findViewById(R.id.error_tip);
        mInput = (TextView) mView.findViewById(R.id.login_input);
        mKey1 = (Button) mView.findViewById(R.id.login_input_1);
        mKey2 = (Button) mView.findViewById(R.id.login_input_2);
        mKey3 = (Button) mView.findViewById(R.id.login_input_3);
        mKey4 = (Button) mView.findViewById(R.id.login_input_4);
        mKey5 = (Button) mView.findViewById(R.id.login_input_5);
        mKey6 = (Button) mView.findViewById(R.id.login_input_6);
        mKey7 = (Button) mView.findViewById(R.id.login_input_7);
        mKey8 = (Button) mView.findViewById(R.id.login_input_8);
        mKey9 = (Button) mView.findViewById(R.id.login_input_9);
        mKey0 = (Button) mView.findViewById(R.id.login_input_0);
        mKeyDel = (Button) mView.findViewById(R.id.login_input_del);
        mKeyClear = (Button) mView.findViewById(R.id.login_input_clear);
        mKeyGetCaptcha = (Button) mView.findViewById(R.id.get_msg_captcha);

        setListener();
    }

    private void setListener() {
        mKey1.setOnClickListener(this);
        mKey2.setOnClickListener(this);
        mKey3.setOnClickListener(this);
        mKey4.setOnClickListener(this);
        mKey5.setOnClickListener(this);
        mKey6.setOnClickListener(this);
        mKey7.setOnClickListener(this);
        mKey8.setOnClickListener(this);
        mKey9.setOnClickListener(this);
        mKey0.setOnClickListener(this);
        mKeyDel.setOnClickListener(this);
        mKeyClear.setOnClickListener(this);
        mKeyGetCaptcha.setOnClickListener(this);
        mKey1.setOnFocusChangeListener(this);
        mKey2.setOnFocusChangeListener(this);
        mKey3.setOnFocusChangeListener(this);
        mKey4.setOnFocusChangeListener(this);
        mKey5.setOnFocusChangeListener(this);
        mKey6.setOnFocusChangeListener(this);
        mKey7.setOnFocusChangeListener(this);
        mKey8.setOnFocusChangeListener(this);
        mKey9.setOnFocusChangeListener(this);
        mKey0.setOnFocusChangeListener(this);
        mKeyDel.setOnFocusChangeListener(this);
        mKeyClear.setOnFocusChangeListener(this);
        mKeyGetCaptcha.setOnFocusChangeListener(this);
    }

    /**
     * 点击获取验证码后按钮文字变化
     */
    private void requestSendSms() {
        // The null check keeps a second successful request from restarting a running countdown.
        // The label shows whole seconds by integer division, e.g. 59400 ms gives "59s". onTick
        // makes the button unclickable again on every tick.
        if (mCountDownTimer == null) {
            // 默认倒计时1分钟
            mCountDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mKeyGetCaptcha.setClickable(false);
                    mKeyGetCaptcha.setText(millisUntilFinished / 1000 + "s后重新获取");
                }

                @Override
                public void onFinish() {
                    mCountDownTimer = null;
                    mKeyGetCaptcha.setClickable(true);
                    mKeyGetCaptcha.setText("获取验证码");
                }
            };
            mCountDownTimer.start();
        }
    }

    /**
     * 获取验证码表单发送
     */
    private void getCaptcha(String phone) {
        // On success the phone digits are read from mInput before setInputStatus replaces them
        // with the code prompt; swapping those two steps would store the prompt as the phone
        // number. A resend from code entry leaves mLoginPhoneNumber as it is, since it is only set
        // when empty.
        mCodeObserver = RegisterApi.getSmsCode(phone, new Listener<Captcha>() {
            @Override
            public void onSuccess(Captcha captcha) {
                mErrorTips.setText("验证码已发送到手机。");
                mErrorTips.setTextColor(Color.parseColor("#B2E8E8FF"));
                if (StringUtil.isEmpty(mLoginPhoneNumber)) {
                    mLoginPhoneNumber = trim(mInput.getText().toString());
                }
                setInputStatus(INPUT_STATUS_CAPTCHA_DEFAULT);
                requestSendSms();
            }

            @Override
            public void onError(Throwable e) {
                // The tip is cleared first; only an AccountException gets a message for the user,
                // based on its error code, while other errors are only logged.
                mErrorTips.setText("");
                if (e instanceof AccountException) {
                    if (((AccountException) e).getErrCode() == 40108) {
                        mErrorTips.setText("操作频繁，请1小时后再试。");
                        mErrorTips.setTextColor(Color.parseColor("#C84240"));
                    } else if (((AccountException) e).getErrCode() == 500) {
                        ToastUtils.showToast(mContext, "手机号错误，请重新输入");
                    } else {
                        ToastUtils.showToast(mContext, e.getMessage());
                    }
                }
                AppLogger.w("getCaptcha(): onError() = " + e.toString());
            }
        });
        // Added to the composite so onDestroy can dispose it if the fragment goes away before the
        // reply.
        mCompositeDisposable.add(mCodeObserver);
    }

    /**
     * 登录第二步：验证验证码
     */
    private void registerLogin(String code) {
        // Step two sends the stored phone number with the six typed digits. onNext saves passport
        // and token before asking for user info.
        mStep2Observer = new SimpleDisposableObsever<PassportLogin>() {
            @Override
            public void onNext(PassportLogin loginStep2) {
                mPassport = loginStep2.passport;
                mAppToken = loginStep2.appSessionToken;
                LoginUserInformationHelper.getHelper(mContext).putLoginPassport(mPassport);
                LoginUserInformationHelper.getHelper(mContext).putLoginToken(mAppToken);

                UserApi.getUserInfoAfterPassportLogin(mContext, new Listener<Login>() {
                    @Override
                    public void onSuccess(Login login) {
                        // handleUserData's result decides whether the success steps run, but the
                        // bind-mobile sync and the login update below run whenever user data is
                        // present, even if it returned false.
                        boolean isLoginSuccess = UserUtil.handleUserData(mContext, "", login, true);
                        // 保存搜狐号绑定的手机和子账号
                        if (login != null && login.getData() != null) {
                            UserUtil.syncSouthMedia(mContext, 1, login.getData().getBindMobile(), login.getData().getSecMobile());
                            //保存乾凡登录信息
                            UserUtil.updateQianFanLogin(mContext);
                        }
                        if (isLoginSuccess) {
                            ToastUtils.showToast2(mContext, "登录成功");
                            HashMap pathInfo = new HashMap();
                            pathInfo.put("pageId", "1002");
                            HashMap memoInfo = new HashMap();
                            memoInfo.put("method", "1");
                            RequestManager.getInstance().onAllEvent(new EventInfo(10132, "slc"), pathInfo, null, memoInfo);
                            // The reply may come after the fragment is detached; then getActivity
                            // is null and no screen is opened or finished. The reads below assume
                            // arguments were set through newInstance; a missing key reads as false
                            // or 0.
                            if (getActivity() != null) {
                                //这里判断是否主动登录
                                boolean normalLogin = getArguments().getBoolean("normalLogin");
                                //这里判断是否从播放页登录跳过来的
                                boolean fromVideoDetail = getArguments().getBoolean("fromVideoDetail");
                                //这里获取儿童锁的状态
                                boolean kidsMode = getArguments().getBoolean("isTeenager");
                                //这里获取影片id
                                int aid = getArguments().getInt("aid");
                                //这里获取视频id
                                int vid = getArguments().getInt("vid");
                                final String videoName = getArguments().getString("videoName");
                                //这里如果儿童模式打开的话跳二级锁页面
                                if (kidsMode) {
                                    ActivityLauncher.startChildLockActivity(mContext, 1);
                                    getActivity().finish();
                                    //非儿童模式
                                } else {
                                    // With normalLogin set, the pay screen can open only through
                                    // the permission check below; from the video page with aid 0
                                    // and vid 0, or from elsewhere, no screen opens. Without
                                    // normalLogin the pay screen opens straight away.
                                    if (normalLogin) {
                                        //从播放页过来且有影片时检查单片播放权限
                                        if (fromVideoDetail && (aid != 0 || vid != 0)) {
                                            LoginUserInformationHelper mHelper = LoginUserInformationHelper.getHelper(getContext());
                                            // Passport and token come back from the helper where
                                            // onNext stored them. The activity finishes right
                                            // after this request is sent, not after its reply, so
                                            // the callback uses mContext from onAttach.
                                            PayApi.getFilmCheckPermission(mHelper.getLoginPassport(), mHelper.getLoginToken(), aid, vid, 0, new Listener<PermissionCheck>() {
                                                @Override
                                                public void onSuccess(PermissionCheck permissionCheck) {
                                                    // Opens the pay screen for this aid and vid whatever
                                                    // the returned PermissionCheck holds; a failed check
                                                    // is only logged.
                                                    ActivityLauncher.startPayActivity(mContext, aid, vid, videoName, 1100010013);
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    AppLogger.d("getFilmCheckPermission(): onError() = " + e.toString());
                                                }
                                            });
                                        }
                                    } else {
                                        ActivityLauncher.startPayActivity(getContext(), 1100010013);
                                    }
                                    getActivity().finish();
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An AccountException shows its own message; any other failure shows the
                        // generic login-failed toast.
                        if (e instanceof AccountException) {
                            if (((AccountException) e).getErrCode() == 40110) {

                            }
                            ToastUtils.showToast(mContext, e.getLocalizedMessage());
                        } else {
                            ToastUtils.showToast(mContext, "登录失败");
                        }
                    }
                });


            }

            @Override
            public void onError(Throwable e) {
                // A failed code check goes back to CAPTCHA_DEFAULT, which clears the entered code
                // and shows the prompt so a new code can be typed; the stored phone number stays.
                setInputStatus(INPUT_STATUS_CAPTCHA_DEFAULT);
                AppLogger.w("register step 2:" + e.getMessage());
                if (e instanceof AccountException) {
                    ToastUtils.showToast(mContext, e.getMessage());
                } else {
                    ToastUtils.showToast(mContext, "登录异常");
                }
            }
        };
        RegisterApi.registerLogin(mLoginPhoneNumber, code, mStep2Observer);
        // The observer is handed to RegisterApi first and then added to the composite, so
        // onDestroy can dispose it.
        mCompositeDisposable.add(mStep2Observer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the pending captcha and login requests stops their callbacks from touching
        // views after destroy. The countdown timer is cancelled here as well.
        mCompositeDisposable.clear();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only buttons animate: a focused button grows to 1.1 in 150 ms and is brought to front so
        // it draws over its neighbours, and it returns to normal size in 100 ms when focus leaves.
        if (v instanceof Button) {
            if (hasFocus) {
                v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                v.bringToFront();
            } else {
                v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100).start();
            }
        }
    }
}
