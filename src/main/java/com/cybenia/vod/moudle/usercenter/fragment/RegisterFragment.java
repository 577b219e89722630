/*
 * Runs a two-page phone registration flow. Page one takes a mobile number and the password twice,
 * checks them, and asks for an SMS verification code. Page two takes that code and submits the
 * registration. Each request goes through the inherited loadData with a loader ID, and the result
 * comes back to onLoadSuccess or onLoadFailure under the same ID. After a successful registration,
 * the user is saved to the local database and marked as logged in, an Android account with an auth
 * token is added, and control returns to the hosting activity. onActivityCreated must run before
 * any click, focus or key handler, because it inflates both pages and looks up every view those
 * handlers touch.
 */
package com.cybenia.vod.moudle.usercenter.fragment;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorActivity;
import android.accounts.AccountManager;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.sohu.logger.common.DeviceConstants;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.db.DBCallback;
import com.cybenia.vod.db.SohuUserDbAccessHelper;
import com.cybenia.vod.http.LoaderInfo;
import com.cybenia.vod.moudle.usercenter.activity.LoginRegisterActivity;
import com.cybenia.vod.moudle.usercenter.entity.MobileVerificationResponse;
import com.cybenia.vod.moudle.usercenter.entity.SohuUser;
import com.cybenia.vod.moudle.usercenter.entity.UserCenterRegistResponse;
import com.cybenia.vod.moudle.usercenter.entity.UserCenterRegistResponseRoot;
import com.cybenia.vod.moudle.usercenter.entity.UserRegisterInfoResponse;
import com.cybenia.vod.moudle.usercenter.event.LoginStateEvent;
import com.cybenia.vod.moudle.usercenter.utils.LoginUserInformationHelper;
import com.cybenia.vod.moudle.usercenter.utils.TextWatcherAdapter;
import com.cybenia.vod.moudle.usercenter.utils.UserUtils;
import com.calmelia.tv.util.MD5Utils;
import com.calmelia.tv.util.model.ReqResultUtils;
import com.calmelia.tv.util.string.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * LoginRegisterActivity 之 注册 Fragment
 *
 */
public class RegisterFragment extends UserCenterBaseFragment implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * These are page indexes for the ViewPager and for pageViews; getPageViews adds the layouts in
     * this same order.
     */
    private static final int USER_INFORMATION_PAGE = 0;
    private static final int VERIFICATION_USER_PAGE = 1;

    /**
     * onPageSelected keeps this in step with the pager, and the touch listener reads it to decide
     * whether to swallow swipes.
     */
    private int currentPage = USER_INFORMATION_PAGE;

    private ViewPager mRegisterViewPager;

    private EditText registerUserNameView;
    /**
     * Each check view shows its field's state through setImageLevel with one of the INPUT_*
     * levels; the drawable decides what each level looks like.
     */
    private ImageView registerUserNameCheckView;
    private EditText registerUserPwdView;
    private ImageView registerUserPwdViewCheckView;
    private EditText registerUserPwd2ndView;
    private ImageView registerUserPwd2ndViewCheckView;
    private ImageView registerVerificationCodeCheckView;

    /**
     * register1FocusView is a single underline on page one that onFocusChange slides between the
     * three input rows; register2FocusView is only shown or hidden.
     */
    private ImageView register1FocusView;
    private ImageView register2FocusView;

    private EditText verificationCodeView;
    /**
     * Button 1 (page one) checks all inputs before requesting a code. Button 2 (page two) requests
     * again with no checks and is disabled while the countdown runs.
     */
    private Button aqurieVerificationCodeBtn1;
    private Button aqurieVerificationCodeBtn2;
    private Button registerBtn;

    private static final String TAG = "RegisterFragment";

    //用户的输入框校验状态时：正常、校验成功、校验失败
    private static final int INPUT_NOMAL = 0;
    /**
     * These are image levels, not booleans: 0 normal, 1 passed, 2 failed, passed straight to
     * setImageLevel.
     */
    private static final int INPUT_RIGHT = 1;
    private static final int INPUT_ERROR = 2;

    /**
     * Loader IDs for loadData, matched again in onLoadSuccess. They are unrelated to the page
     * indexes, even though both use the value 1.
     */
    private static final int ACQUIRE_VERIFICATION_CAODE = 1;
    private static final int REGISTER_ID = 2;

    /**
     * Built once by getPageViews and handed by reference to RegisterPagerAdapter, which adds and
     * removes these same View objects.
     */
    private List<View> pageViews;        // 存放View的

    private LoginUserInformationHelper mHelper;
    private SohuUserDbAccessHelper sohuUserDbAccessHelper;

    /**
     * Becomes true on each countdown tick and false when the countdown finishes. While true,
     * button 1 does not send another request; it only jumps back to page two.
     */
    private boolean isAqurieVerificationCodeING = false;

    //注册新用户所需要的各种字符串：
    private String phoneNumber;              // 用户输入的手机号
    private String registerUserPwdStr;       // 用户输入的注册用密码
    /**
     * The phone number, password and gid are captured together when button 1 passes its checks, so
     * they reflect the inputs at that moment, not later edits.
     */
    private String gid;                      // guid
    private String verificationCodeStr;      // 用户输入的验证码字符串

    /**
     * Set in onActivityCreated; getPageViews, the database helper and AccountManager all rely on
     * it being non-null.
     */
    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the pager comes from this layout; the two page layouts are inflated separately in
        // getPageViews.
        View view = inflater.inflate(R.layout.register_fragment, container, false);
        mRegisterViewPager = (ViewPager) view.findViewById(R.id.register_view_pager);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: mContext must be set before getPageViews (which uses it for the
        // inflater), and findViews reads pageViews, so it must come after.
        mHelper = LoginUserInformationHelper.getHelper(getActivity());
        mContext = getActivity();
        sohuUserDbAccessHelper = new SohuUserDbAccessHelper(mContext);
        getPageViews();
        findViews();
        mRegisterViewPager.setAdapter(new RegisterPagerAdapter(pageViews));
        mRegisterViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // currentPage is the only state the touch listener below reads.
                currentPage = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Returning true consumes every touch while page one is shown, so the user cannot swipe
        // forward; page two is reached only through the code-request paths in onClick and
        // onLoadSuccess. On page two, false lets the pager handle swipes, including swiping back.
        mRegisterViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (currentPage == USER_INFORMATION_PAGE) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    private List<View> getPageViews() {
        // The null check makes repeated calls return the same two inflated views instead of new
        // copies.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (pageViews == null) {
            pageViews = new ArrayList<View>();
            pageViews.add(inflater.inflate(R.layout.register_fragment_layout_1, null));
            pageViews.add(inflater.inflate(R.layout.register_fragment_layout_2, null));
        }
        return pageViews;
    }

    private void findViews() {

        // Every lookup here assumes the id exists in that page's layout; only the back icons are
        // null-checked.
        registerUserNameView = (EditText) pageViews.get(0).findViewById(R.id.register_user_name);
        registerUserNameView.setOnFocusChangeListener(this);
        // Any edit resets the indicator to normal, so an old error or success mark does not stay
        // while the user corrects the text. The check view is looked up after this watcher is
        // added, hence the null guard.
        registerUserNameView.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (registerUserNameCheckView != null) {
                    registerUserNameCheckView.setImageLevel(INPUT_NOMAL);
                }
            }
        });
        // This listener runs once: on the first layout pass it removes itself, then gives the
        // phone field initial focus. Below Jelly Bean the removal method has its older name, which
        // is why the version branch and the lint suppression are needed.
        registerUserNameView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    registerUserNameView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    registerUserNameView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                registerUserNameView.requestFocus();
            }
        });
        registerUserNameCheckView = (ImageView) pageViews.get(0).findViewById(R.id.register_user_name_check_view);

        registerUserPwdView = (EditText) pageViews.get(0).findViewById(R.id.register_user_pwd);
        registerUserPwdView.setOnFocusChangeListener(this);
        registerUserPwdView.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (registerUserPwdViewCheckView != null) {
                    registerUserPwdViewCheckView.setImageLevel(INPUT_NOMAL);
                }
            }
        });
        registerUserPwdViewCheckView = (ImageView) pageViews.get(0).findViewById(R.id.register_user_pwd_check_view);

        registerUserPwd2ndView = (EditText) pageViews.get(0).findViewById(R.id.register_user_pwd2nd);
        registerUserPwd2ndView.setOnFocusChangeListener(this);
        registerUserPwd2ndView.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (registerUserPwd2ndViewCheckView != null) {
                    registerUserPwd2ndViewCheckView.setImageLevel(INPUT_NOMAL);
                }
            }
        });
        registerUserPwd2ndViewCheckView = (ImageView) pageViews.get(0).findViewById(R.id.register_user_pwd2nd_check_view);

        // Button 1 also gets the focus listener, so focusing it hides the page-one underline.
        aqurieVerificationCodeBtn1 = (Button) pageViews.get(0).findViewById(R.id.acquire_verification_code_btn_1);
        aqurieVerificationCodeBtn1.setOnClickListener(this);
        aqurieVerificationCodeBtn1.setOnFocusChangeListener(this);

        // Both pages use the id register_right_hint. Scoping each lookup to its own page view
        // keeps them apart, so each can get a different drawable.
        ImageView register1RightHintView = (ImageView) pageViews.get(0).findViewById(R.id.register_right_hint);
        register1RightHintView.setBackgroundResource(R.drawable.register_page_0);

        register1FocusView = (ImageView) pageViews.get(0).findViewById(R.id.register_1_focus_view);

        // Both back icons go to the inherited onBack; this is separate from the hardware back key
        // handled in onKeyDown.
        ImageView backIcon1 = (ImageView) pageViews.get(0).findViewById(R.id.back_icon_view);
        if (backIcon1 != null) {
            backIcon1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBack();
                }
            });
        }

        verificationCodeView = (EditText) pageViews.get(1).findViewById(R.id.verification_code);
        verificationCodeView.setOnFocusChangeListener(this);
        verificationCodeView.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (registerVerificationCodeCheckView != null) {
                    registerVerificationCodeCheckView.setImageLevel(INPUT_NOMAL);
                }
            }
        });
        // Button 2 gets no focus listener, so focusing it leaves the underlines unchanged.
        aqurieVerificationCodeBtn2 = (Button) pageViews.get(1).findViewById(R.id.acquire_verification_code_btn_2);
        aqurieVerificationCodeBtn2.setOnClickListener(this);

        registerBtn = (Button) pageViews.get(1).findViewById(R.id.register_btn);
        registerBtn.setOnClickListener(this);

        ImageView register2RightHintView = (ImageView) pageViews.get(1).findViewById(R.id.register_right_hint);
        register2RightHintView.setBackgroundResource(R.drawable.register_page_1);

        register2FocusView = (ImageView) pageViews.get(1).findViewById(R.id.register_2_focus_view);
        registerVerificationCodeCheckView = (ImageView) pageViews.get(1).findViewById(R.id.register_verification_code_check_view);

        ImageView backIcon2 = (ImageView) pageViews.get(1).findViewById(R.id.back_icon_view);
        if (backIcon2 != null) {
            backIcon2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBack();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {

        if (v == aqurieVerificationCodeBtn1) {
            // The checks short-circuit from left to right. At the first failure only that field's
            // toast and error level appear, and the later fields keep whatever level they had.
            if (checkUserName() && checkFirstPassword() && checkSecondPassword()) {
                if (!isAqurieVerificationCodeING) {
                    phoneNumber = registerUserNameView.getText().toString().trim();
                    registerUserPwdStr = registerUserPwdView.getText().toString().trim();
                    gid = DeviceConstants.getInstance().getGID();

                    if (StringUtil.isNotEmptyStr(phoneNumber)) {
                        loadData(ACQUIRE_VERIFICATION_CAODE);
                    }
                } else {
                    showToast("正在获取验证码，请勿重复点击！");
                    // While a countdown is running, tapping button 1 again sends no request and
                    // just returns to page two, where the code already sent can be entered.
                    mRegisterViewPager.setCurrentItem(VERIFICATION_USER_PAGE);
                }
            }
        } else if (v == registerBtn) {
            // The code is trimmed, so input that is only spaces counts as empty and takes the
            // error branch.
            verificationCodeStr = verificationCodeView.getText().toString().trim();

            if (StringUtil.isNotEmptyStr(verificationCodeStr)) {
                loadData(REGISTER_ID);
            } else {
                registerVerificationCodeCheckView.setImageLevel(INPUT_ERROR);
                showToast("验证码不能为空");
            }
        } else if (v == aqurieVerificationCodeBtn2) {
            // Nothing is checked or captured here, so the request uses the values stored by the
            // last successful button 1 tap.
            loadData(ACQUIRE_VERIFICATION_CAODE);
        }
    }

    @Override
    public LoaderInfo createLoader(int loaderID) {
        // All request building stays in the base class, which is keyed by the same loader IDs.
        return super.createLoader(loaderID);
    }

    @Override
    public void onLoadSuccess(int loaderID, Map<String, Object> result) {
        // The payload may be null or of an unexpected type; each branch tests instanceof before
        // casting and otherwise shows a generic data error.
        Object object = ReqResultUtils.getResultData(result);
        if (loaderID == ACQUIRE_VERIFICATION_CAODE) {
            if (object != null && object instanceof MobileVerificationResponse) {
                MobileVerificationResponse verification = (MobileVerificationResponse) object;
                // Only status 0 changes the page and starts the countdown. Statuses 1–7 and 9 only
                // show a toast, and any other value, such as 8, shows nothing.
                switch (verification.getStatus()) {
                    case 0:
                        mRegisterViewPager.setCurrentItem(VERIFICATION_USER_PAGE);

                        //获取验证码成功，启动倒计时动画
                        new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                isAqurieVerificationCodeING = true;
                                aqurieVerificationCodeBtn2.setClickable(false);
                                aqurieVerificationCodeBtn2.setFocusable(false);
                                // Integer division truncates: with 59 400 ms left, the button
                                // reads "(59s)", and the last ticks count down toward 0.
                                aqurieVerificationCodeBtn2.setText("(" + millisUntilFinished / 1000 + "s)后获得验证码");
                            }

                            public void onFinish() {
                                // When the countdown ends, button 2 becomes clickable and
                                // focusable again and button 1 can send a fresh request.
                                isAqurieVerificationCodeING = false;
                                aqurieVerificationCodeBtn2.setClickable(true);
                                aqurieVerificationCodeBtn2.setFocusable(true);
                                aqurieVerificationCodeBtn2.setText("重新获取验证码");
                            }
                        }.start();
                        break;
                    case 1:
                        showToast("参数错误");
                        break;
                    case 2:
                        showToast("code错误");
                        break;
                    case 3:
                        showToast("发送短信验证码次数超限");
                        break;
                    case 4:
                        showToast("此账号已经存在");
                        break;
                    case 5:
                        showToast("手机号已经绑定了其他账号");
                        break;
                    case 6:
                        showToast("手机号没有绑定账号");
                        break;
                    case 7:
                        showToast("手机号@sohu.com的账号不能解除绑定");
                        break;
                    case 9:
                        showToast("系统错误");
                        break;
                }
            } else {
                showToast("返回数据错误");
            }
        } else if (loaderID == REGISTER_ID) {
            if (object != null && object instanceof UserCenterRegistResponseRoot) {
                UserCenterRegistResponseRoot userCenterRegistResponseRoot = (UserCenterRegistResponseRoot) object;
                // getData can be null; the success case checks it before use, and the failure
                // cases do not use it.
                final UserCenterRegistResponse userCenterRegistResponse = userCenterRegistResponseRoot.getData();
                switch (userCenterRegistResponseRoot.getStatus()) {
                    case 0:
                        showToast("注册成功");
                        if (userCenterRegistResponse != null) {
                            UserRegisterInfoResponse userRegister = userCenterRegistResponse.getUser();
                            final SohuUser user = userRegister.getSohuUser();
                            // The stored password is the MD5 of the trimmed password captured when
                            // the code was requested, not the current content of the password
                            // field.
                            String md5Password = MD5Utils.crypt(registerUserPwdStr);
                            user.setPassword(md5Password);

                            //将用户信息存入数据库
                            sohuUserDbAccessHelper.addOrUpdate(user, new DBCallback() {
                                @Override
                                public void onSuccess(Object obj) {
                                    // The flag and user info go into mHelper first, because the
                                    // account name and auth token below are read back from
                                    // mHelper.
                                    mHelper.putIslogin(true);
                                    mHelper.putSohuUserInformation(user);
                                    notifyLoginState(LoginStateEvent.LoginState.REGISTER_SUCCESS);

                                    Account account = new Account(mHelper.getLoginPassport(), "com.cybenia.vod.account");
                                    AccountManager mAccountManager = AccountManager.get(mContext);
                                    // The account is added with a null password and null extras;
                                    // the token is then stored under the auth token type "Full
                                    // access".
                                    mAccountManager.addAccountExplicitly(account, null, null);
                                    mAccountManager.setAuthToken(account, "Full access", mHelper.getLoginToken());

                                    //启动LoginRegisterActivty中的源Activty，同时注册成功
                                    if (getActivity() instanceof AccountAuthenticatorActivity) {
                                        Bundle data = new Bundle();
                                        data.putString("action", "login_success");
                                        AccountAuthenticatorActivity activity = (AccountAuthenticatorActivity) getActivity();
                                        activity.setAccountAuthenticatorResult(data);
                                        activity.finish();
                                    } else if (getActivity() instanceof LoginRegisterActivity) {
                                        ((LoginRegisterActivity)getActivity()).startSourceActivity();
                                    }
                                }
                                @Override
                                public void onFail(String err) {
                                    showToast("自动登录失败，请使用新账号重新登录");
                                }
                            });
                        }
                        break;
                    case 1:
                        // Most registration failures also mark the verification code field as
                        // wrong; statuses 5 and 7 only show a toast, and unlisted statuses do
                        // nothing.
                        registerVerificationCodeCheckView.setImageLevel(INPUT_ERROR);
                        showToast("参数错误");
                        break;
                    case 2:
                        registerVerificationCodeCheckView.setImageLevel(INPUT_ERROR);
                        showToast("sig校验不通过");
                        break;
                    case 3:
                        registerVerificationCodeCheckView.setImageLevel(INPUT_ERROR);
                        showToast("注册失败");
                        break;
                    case 4:
                        registerVerificationCodeCheckView.setImageLevel(INPUT_ERROR);
                        showToast("手机号@sohu.com已存在");
                        break;
                    case 5:
                        showToast("已经绑定的账号：手机号已经绑定了账号");
                        break;
                    case 6:
                        registerVerificationCodeCheckView.setImageLevel(INPUT_ERROR);
                        showToast("发送手机验证码次数超限禁止注册");
                        break;
                    case 7:
                        showToast("校验验证码次数超限禁止注册");
                        break;
                    case 8:
                        registerVerificationCodeCheckView.setImageLevel(INPUT_ERROR);
                        showToast("验证码错误或过期");
                        break;
                }
            } else {
                showToast("返回数据错误");
            }
        }
    }

    @Override
    public void onLoadFailure(int loaderID, Map<String, Object> result) {
        // Both loader IDs give the same toast; the page, the indicators and the busy flag stay as
        // they were.
        showToast("获取数据失败");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first key-down counts; auto-repeat events are never consumed here.
        boolean isKeyDown = event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0;
        //按下右方向键时，使焦点不会转移到其他的View上面
        if (isKeyDown && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
                && aqurieVerificationCodeBtn1.isFocused()) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;

        // On page two, back returns to page one and reports the key as handled. On page one, the
        // base class decides.
        if (keyCode == KeyEvent.KEYCODE_BACK && mRegisterViewPager.getCurrentItem() == VERIFICATION_USER_PAGE) {
            mRegisterViewPager.setCurrentItem(USER_INFORMATION_PAGE);
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On focus loss, a field is checked only if it has text, so tabbing past empty fields
        // raises no toasts; empty fields are caught when button 1 runs all three checks.
        if (!hasFocus) {//View失去了焦点
            if (v == verificationCodeView) {
                register2FocusView.setVisibility(View.INVISIBLE);
            } else if (v == registerUserNameView && StringUtil.isNotEmptyStr(registerUserNameView.getText().toString().trim())) {
                checkUserName();
            } else if (v == registerUserPwdView && StringUtil.isNotEmptyStr(registerUserPwdView.getText().toString().trim())) {
                checkFirstPassword();
            } else if (v == registerUserPwd2ndView && StringUtil.isNotEmptyStr(registerUserPwd2ndView.getText().toString().trim())) {
                checkSecondPassword();
            }
        } else {//View获得了焦点
            if (v == registerUserNameView) {
                //注册页面，focus下划线有消失出现的动画
                if (register1FocusView.getVisibility() == View.INVISIBLE) {
                    register1FocusView.setVisibility(View.VISIBLE);
                    ObjectAnimator anim = ObjectAnimator.ofFloat(register1FocusView, "y", 0, 0);
                    anim.setDuration(150);
                    anim.start();
                } else if (register1FocusView.getVisibility() == View.VISIBLE) {
                    ObjectAnimator anim = ObjectAnimator.ofFloat(register1FocusView, "y", register1FocusView.getY(), 0);
                    anim.setDuration(150);
                    anim.start();
                }
            } else if (v == registerUserPwdView) {
                // The target y is one divider plus one input height, which is the second row; with
                // a 2 px divider and a 60 px input, the underline slides to y = 62.
                ObjectAnimator anim = ObjectAnimator.ofFloat(register1FocusView, "y", register1FocusView.getY(),
                        getResources().getDimensionPixelSize(R.dimen.login_division_line_height) +
                                getResources().getDimensionPixelSize(R.dimen.login_edittext_height));
                anim.setDuration(150);
                anim.start();
            } else if (v == registerUserPwd2ndView) {
                // The third row is twice the second row's offset; with the same 2 px and 60 px
                // sizes, the target is y = 124.
                ObjectAnimator anim = ObjectAnimator.ofFloat(register1FocusView, "y", register1FocusView.getY(),
                        getResources().getDimensionPixelSize(R.dimen.login_division_line_height) * 2 +
                                getResources().getDimensionPixelSize(R.dimen.login_edittext_height) * 2);
                anim.setDuration(150);
                anim.start();
            } else if (v == verificationCodeView) {
                register2FocusView.setVisibility(View.VISIBLE);
            } else if (v == aqurieVerificationCodeBtn1) {
                // Hiding the underline here makes the next focus on the phone field take the
                // INVISIBLE branch above.
                register1FocusView.setVisibility(View.INVISIBLE);
            }
        }
    }

    //注册页面的用户输入校验
    //检验手机号
    private boolean checkUserName() {
        String mobileNo = registerUserNameView.getText().toString().trim();

        // Format checking is left to UserUtils.isMobileNO; a blank or badly formatted number each
        // gets its own toast and the error level.
        if (StringUtil.isEmptyStr(mobileNo)) {
            showToast(R.string.login_error_name_null_forbid);
            registerUserNameCheckView.setImageLevel(INPUT_ERROR);
        } else if (!UserUtils.isMobileNO(mobileNo)) {
            //只校验手机号格式
            showToast("手机号格式不正确");
            registerUserNameCheckView.setImageLevel(INPUT_ERROR);
        } else {
            registerUserNameCheckView.setImageLevel(INPUT_RIGHT);
            return true;
        }
        return false;
    }

    //检测第一次密码输入
    private boolean checkFirstPassword() {
        String pwdStr = registerUserPwdView.getText().toString().trim();

        if (StringUtil.isEmptyStr(pwdStr)) {
            showToast(R.string.login_error_password_null_forbid);
            registerUserPwdViewCheckView.setImageLevel(INPUT_ERROR);
        } else if (pwdStr.length() < 6) {
            showToast(R.string.login_error_password_length_limit_fewer);
            registerUserPwdViewCheckView.setImageLevel(INPUT_ERROR);
        } else if (pwdStr.length() > 12) {
            showToast(R.string.login_error_password_length_limit_more);
            registerUserPwdViewCheckView.setImageLevel(INPUT_ERROR);
        } else {
            registerUserPwdViewCheckView.setImageLevel(INPUT_RIGHT);
            return true;
        }
        return false;
    }

    //检验第二次密码输入
    private boolean checkSecondPassword() {
        // Only the confirmation's emptiness and equality with the trimmed first password are
        // checked; the first password's own rules are left to checkFirstPassword.
        String pwdStr = registerUserPwdView.getText().toString().trim();
        String pwdStr2nd = registerUserPwd2ndView.getText().toString().trim();

        if (StringUtil.isEmptyStr(pwdStr2nd)) {
            showToast("确认密码不能为空");
            registerUserPwd2ndViewCheckView.setImageLevel(INPUT_ERROR);
        } else if (!pwdStr.equals(pwdStr2nd)) {
            showToast(R.string.regist_pwd2nd_err_text);
            registerUserPwd2ndViewCheckView.setImageLevel(INPUT_ERROR);
        } else {
            registerUserPwd2ndViewCheckView.setImageLevel(INPUT_RIGHT);
            return true;
        }
        return false;
    }

    /**
     * Serves the two prebuilt page views, in order, and adds and removes those same objects
     * instead of inflating new ones.
     */
    class RegisterPagerAdapter extends PagerAdapter {

        private List<View> views;

        public RegisterPagerAdapter(List<View> pageViews) {
            views = pageViews;
        }

        @Override
        public int getCount() {
            // The count is fixed at 2 whatever the list holds, so pageViews must contain at least
            // two views.
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == (object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is removed from the container, so the same instance can be added again when
            // the page is instantiated later; a View can have only one parent.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            // Returning the View itself as the page key is what makes the identity check in
            // isViewFromObject match.
            container.addView(view);
            return view;
        }
    }
}
