/*
 * Registers a phone-number account on a D-pad TV screen: a captcha is requested by SMS, then the
 * phone number, password and captcha are sent to the register URL. Clicks first run the local
 * checks; network replies then arrive through Volley listeners. On success the reply fills the
 * shared LoginUserInformationHelper with membership and user data, and the user is written to the
 * database through a Handler message. Follow-up requests for like-rank and ticket data are then
 * queued, and the screen finishes. Custom up/down key handling remembers which of the two
 * captcha-row views was last left, so vertical moves return focus to it.
 */
package com.cybenia.tv.vod.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.Hack;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.base.BaseActivity;
import com.cybenia.tv.vod.lib.db.greendao.DaoSessionInstance;
import com.cybenia.tv.vod.lib.db.greendao.User;
import com.cybenia.tv.vod.lib.db.greendao.UserDao;
import com.cybenia.tv.vod.lib.model.Login;
import com.cybenia.tv.vod.lib.model.Ticket;
import com.cybenia.tv.vod.lib.model.UserLikeRank;
import com.cybenia.tv.vod.lib.push.base.BaseMessageData;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.calmelia.tv.util.MD5Utils;
import com.cybenia.tv.vod.lib.utils.PostHelper;
import com.calmelia.tv.util.string.StringUtil;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.lib.utils.UrlWrapper;
import com.cybenia.vod.moudle.usercenter.utils.UserUtils;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.lib.utils.VolleySingleton;
import com.cybenia.tv.vod.account.register.Captcha;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 注册界面，用于用户注册（用户名，密码，验证码登录）
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    private static final String TAG = RegisterActivity.class.getSimpleName();
    /**
     * checkCaptcha accepts only a trimmed, all-digit code of exactly this length; for example
     * "12345" fails the length test and "12a456" fails the digit test.
     */
    private static final int CAPTCHA_LENGTH = 6;

    private EditText mUserName, mCaptcha, mPassword;
    private TextView mGetCaptcha, mRegister;
    private ImageView mFocusView1, mFocusView2, mFocusView3, mFocusView4, mFocusView5;
    /**
     * Set only when up or down is pressed from the captcha field or the get-captcha button. Moving
     * back into that row from the user-name or password field then returns to the view last left.
     */
    private View mPreviousFocusedView;
    private LoginUserInformationHelper mHelper;
    private UserDao mUserDao;
    /**
     * Written in the register success path just before MSG_SAVE_USER_INFO_TO_DB is sent. The
     * handler later inserts whatever this holds at that time.
     */
    private User mUser;//用于记录用户信息
    private MyHandler mHandler;
    private static final int MSG_SAVE_USER_INFO_TO_DB = 1;

    /**
     * Each request is kept in a field so onDestroy can cancel any that are still pending.
     */
    private Request<Captcha> mRequest1;
    private Request<UserLikeRank> mRequest2;
    private Request mRequest3;
    private Request mRequest4;

    /**
     * Retry counters for getCaptcha and register. Each error listener re-sends while its counter
     * is below 2, so a request runs at most three times in a row. mTryCount2 is reset on each
     * register click; mTryCount1 is only incremented, so captcha retries are counted over the
     * activity's whole lifetime.
     */
    private int mTryCount1, mTryCount2;

    public RegisterActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
        initData();
        // mHelper, mUserDao and mHandler are set only after initView has attached the listeners.
        // They are read later, from click and response callbacks.
        mHelper = LoginUserInformationHelper.getHelper(getApplicationContext());
        mUserDao = DaoSessionInstance.getDaoSession(this).getUserDao();
        mHandler = new MyHandler(this);
        //5_register|100001||||||
        RequestManager.getInstance().onEvent("5_register", "100001", null, null, null, null, null);
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps a late Volley response from touching this finished activity.
        super.onDestroy();
        if (mRequest1 != null) {
            mRequest1.cancel();
            mRequest1 = null;
        }
        if (mRequest2 != null) {
            mRequest2.cancel();
            mRequest2 = null;
        }
        if (mRequest3 != null) {
            mRequest3.cancel();
            mRequest3 = null;
        }
        if (mRequest4 != null) {
            mRequest4.cancel();
            mRequest4 = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_captcha:
                // Sends the analytics event below on every click, whether or not the phone number
                // passes.
                if (checkPassport()) {
                    getCaptcha();
                }
                //5_register|5_reigister_captcha_btn_click||||||
                RequestManager.getInstance().onEvent("5_register", "5_reigister_captcha_btn_click", null, null, null, null, null);
                break;
            case R.id.register_btn:
                // The && chain stops at the first failing check, so only that check's toast is
                // shown; the captcha and password are not examined until the phone number is
                // valid.
                if (checkPassport() && checkCaptcha() && checkPassword()) {
                    mTryCount2 = 0;
                    register();
                }
                //5_register|5_reigister_btn_click||||||
                RequestManager.getInstance().onEvent("5_register", "5_reigister_btn_click", null, null, null, null, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (v == mUserName) {
                mFocusView1.setVisibility(View.VISIBLE);
            } else if (v == mCaptcha) {
                mFocusView2.setVisibility(View.VISIBLE);
            } else if (v == mGetCaptcha) {
                mFocusView3.setVisibility(View.VISIBLE);
                // The get-captcha button is not a text field, so an open soft keyboard is hidden
                // once it takes focus.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                boolean isOpen = imm.isActive();
                if (isOpen) {
                    imm.hideSoftInputFromWindow(mGetCaptcha.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } else if (v == mPassword) {
                mFocusView4.setVisibility(View.VISIBLE);
            } else if (v == mRegister) {
                mFocusView5.setVisibility(View.VISIBLE);
            }
        } else {
            // Each of the five input views has its own focus-indicator image, shown on gain and
            // hidden on loss.
            if (v == mUserName) {
                mFocusView1.setVisibility(View.GONE);
            } else if (v == mCaptcha) {
                mFocusView2.setVisibility(View.GONE);
            } else if (v == mGetCaptcha) {
                mFocusView3.setVisibility(View.GONE);
            } else if (v == mPassword) {
                mFocusView4.setVisibility(View.GONE);
            } else if (v == mRegister) {
                mFocusView5.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                View currentFocusView = getCurrentFocus();
                // Pressing up on the user-name field, the top row, is consumed so focus stays put.
                if (currentFocusView.getId() == R.id.register_user_name_btn) {
                    return true;
                } else if (currentFocusView.getId() == R.id.captcha_btn
                        || currentFocusView.getId() == R.id.get_captcha) {
                    // The captcha field and the get-captcha button share a row; record which one
                    // is being left.
                    mPreviousFocusedView = currentFocusView;
                    return super.dispatchKeyEvent(event);
                } else if (currentFocusView.getId() == R.id.register_pwd_btn) {
                    // Example: leave get_captcha by pressing down, then press up on the password
                    // field; focus returns to get_captcha instead of wherever default search would
                    // go.
                    if (mPreviousFocusedView != null) {
                        mPreviousFocusedView.requestFocus();
                        return true;
                    } else {
                        return super.dispatchKeyEvent(event);
                    }
                } else if (currentFocusView.getId() == R.id.register_btn) {
                    return super.dispatchKeyEvent(event);
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                View currentFocusedView = getCurrentFocus();
                if (currentFocusedView.getId() == R.id.register_user_name_btn) {
                    // Same rule going down: from the user name, return to whichever captcha-row
                    // view was last left, if any.
                    if (mPreviousFocusedView != null) {
                        mPreviousFocusedView.requestFocus();
                        return true;
                    } else {
                        return super.dispatchKeyEvent(event);
                    }
                } else if (currentFocusedView.getId() == R.id.captcha_btn
                        || currentFocusedView.getId() == R.id.get_captcha) {
                    mPreviousFocusedView = currentFocusedView;
                    return super.dispatchKeyEvent(event);
                } else if (currentFocusedView.getId() == R.id.register_pwd_btn) {
                    return super.dispatchKeyEvent(event);
                } else if (currentFocusedView.getId() == R.id.register_btn) {
                    // The register button is the bottom row, so pressing down there is consumed.
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Holds the activity only weakly, so a queued message does not keep a destroyed activity in
     * memory; a message handled after collection does nothing.
     */
    private class MyHandler extends Handler {

        private WeakReference<RegisterActivity> activityReference;

        public MyHandler(RegisterActivity reference) {
            activityReference = new WeakReference<RegisterActivity>(reference);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            RegisterActivity reference = activityReference.get();
            if (reference != null) {
                switch (msg.what) {
                    case MSG_SAVE_USER_INFO_TO_DB:
                        // The database write runs when the message is handled, not inside the
                        // network callback that sent it.
                        reference.mUserDao.insertOrReplace(mUser);
                        break;
                }
            }
        }
    }

    private void initView() {
        mUserName = (EditText) findViewById(R.id.register_user_name_btn);
        mCaptcha = (EditText) findViewById(R.id.captcha_btn);
        mPassword = (EditText) findViewById(R.id.register_pwd_btn);
        mGetCaptcha = (TextView) findViewById(R.id.get_captcha);
        mRegister = (TextView) findViewById(R.id.register_btn);
        mFocusView1 = (ImageView) findViewById(R.id.focus_view1);
        mFocusView2 = (ImageView) findViewById(R.id.focus_view2);
        mFocusView3 = (ImageView) findViewById(R.id.focus_view3);
        mFocusView4 = (ImageView) findViewById(R.id.focus_view4);
        mFocusView5 = (ImageView) findViewById(R.id.focus_view5);
        setListener();
    }

    private void setListener() {
        mGetCaptcha.setOnClickListener(this);
        mRegister.setOnClickListener(this);
        mUserName.setOnFocusChangeListener(this);
        mCaptcha.setOnFocusChangeListener(this);
        mPassword.setOnFocusChangeListener(this);
        mGetCaptcha.setOnFocusChangeListener(this);
        mRegister.setOnFocusChangeListener(this);
    }

    private void initData() {

    }

    /**
     * 检查账号是否合法
     */
    private boolean checkPassport() {
        boolean result = false;
        String passport = mUserName.getText().toString().trim();
        // The trimmed text must be non-empty and pass UserUtils.isMobileNO; each failure shows its
        // own toast.
        if (StringUtil.isEmptyStr(passport)) {
            ToastUtils.showToast2(RegisterActivity.this, getApplicationContext().getResources().getString(R.string.txt_activity_register_user_name_blank_tip));
        } else if (!UserUtils.isMobileNO(passport)) {
            ToastUtils.showToast2(RegisterActivity.this, getApplicationContext().getResources().getString(R.string.txt_activity_register_user_name_invalid_tip));
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 检查验证码是否合法
     */
    private boolean checkCaptcha() {
        boolean result = false;
        String captcha = mCaptcha.getText().toString().trim();
        if (StringUtil.isEmptyStr(captcha)) {
            ToastUtils.showToast2(RegisterActivity.this, getApplicationContext().getResources().getString(R.string.txt_activity_register_captcha_blank_tip));
        } else if (!UserUtils.isNumber(captcha)) {
            ToastUtils.showToast2(RegisterActivity.this, getApplicationContext().getResources().getString(R.string.txt_activity_register_captcha_invalid_tip));
        } else if (captcha.length() != CAPTCHA_LENGTH) {
            ToastUtils.showToast2(RegisterActivity.this, getApplicationContext().getResources().getString(R.string.txt_activity_register_captcha_length_incorrect));
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 检查密码是否合法
     */
    private boolean checkPassword() {
        boolean result = false;
        String password = mPassword.getText().toString().trim();
        // Only emptiness after trimming is checked; there is no length or character rule.
        if (StringUtil.isEmptyStr(password)) {
            ToastUtils.showToast2(RegisterActivity.this, getApplicationContext().getResources().getString(R.string.txt_activity_input_login_password_blank_tip));
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 获取验证码
     */
    private void getCaptcha() {
        // The URL is built from the untrimmed field text.
        mRequest1 = new GsonRequest<Captcha>(Request.Method.GET, UrlWrapper.getMessageCaptchaUrl(mUserName.getText().toString(), 1), Captcha.class, new Response.Listener<Captcha>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onResponse(Captcha response) {
                if (response != null) {
                    String message = response.getMessage();
                    int status = response.getStatus();
                    // Status 0 means the captcha was sent; any other status shows the server's own
                    // message.
                    if (status == 0) {
                        ToastUtils.showToast2(RegisterActivity.this, getApplicationContext().getResources().getString(R.string.txt_activity_register_get_captcha_tip));
                    } else {
                        ToastUtils.showToast2(RegisterActivity.this, message);
                    }
                }
            }
        }, new Response.ErrorListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // The retry re-enters getCaptcha, which replaces mRequest1 with a new request.
                if (mTryCount1 < 2) {
                    getCaptcha();
                    mTryCount1++;
                }
            }
        });
        VolleySingleton.getInstance().addToRequestQueue(mRequest1);
    }

    private void getUserLikeRanking() {
        mRequest2 = new GsonRequest<UserLikeRank>(
                Request.Method.GET, UrlWrapper.getUserLikeRankUrl(mHelper.getLoginPassport(), "nocheck"), UserLikeRank.class, new Response.Listener<UserLikeRank>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onResponse(UserLikeRank response) {
                if (response != null) {
                    long rank = response.getData();
                    String message = response.getMessage();
                    int status = response.getStatus();
                    if (status == 0) {
                        // A non-positive rank is stored as 1; for example, 0 or -5 becomes 1.
                        if (rank <= 0) {
                            rank = 1;
                        }
                        // The rank is saved first, then PostHelper posts an event.
                        mHelper.putUserLikeRank(rank);
                        PostHelper.postUserLikeRankingEvent();
                    } else {
                        ToastUtils.showToast2(RegisterActivity.this, message);
                    }
                }
            }
        }, new Response.ErrorListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        VolleySingleton.getInstance().addToRequestQueue(mRequest2);
    }


    /**
     * 用户注册
     */

    private void register() {

        String pwd = mPassword.getText().toString();
        Util.encode(pwd);
        // The MD5 of the password is set on the saved User after a successful registration.
        String MD5pwd = MD5Utils.crypt(pwd);

        mRequest3 = new StringRequest(
                Request.Method.GET,
                UrlWrapper.getRegisterUrl(mUserName.getText().toString(), pwd, mCaptcha.getText().toString()),
                new Response.Listener<String>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        // 先尝试解析出message
                        Gson gson = new Gson();
                        BaseMessageData baseMessageData = null;
                        try {
                            // Only when Gson yields no BaseMessageData is the reply read as a
                            // Login; otherwise its message is shown as a toast.
                            baseMessageData = gson.fromJson(response, BaseMessageData.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (baseMessageData == null) {
                            // 正常返回
                            Login login = null;
                            try {
                                login = gson.fromJson(response, Login.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (login != null) {
                                Login.LoginData loginData = login.getData();
                                String message = login.getMessage();
                                int status = login.getStatus();
                                // Success needs status 200 and a data object. Otherwise the Login
                                // message is shown, and a reply that parses as neither type gets a
                                // fixed failure toast.
                                if (status == 200 && loginData != null) {
                                    List<Login.LoginData.Privilege> privilegeList = loginData.getPrivileges();
                                    // privilegeList可能为null
                                    if (privilegeList != null && privilegeList.size() > 0) {
                                        for (int i = 0; i < privilegeList.size(); i++) {
                                            Login.LoginData.Privilege privilege = privilegeList.get(i);
                                            long id = privilege.getId();
                                            long validDate = privilege.getExpireIn();
                                            // The first privilege with id 3 and a positive
                                            // expireIn marks the user a member and ends the loop.
                                            // If the last entry is reached with no match,
                                            // non-member values are saved. For example, [id 1, id
                                            // 3 with expireIn 0] saves non-member data; [id 3 with
                                            // expireIn 100] saves grade 1.
                                            if (id == 3 && validDate > 0) {
                                                mHelper.putUserGrade(1);
                                                mHelper.putVipTime(privilege.getTime());
                                                mHelper.putVipExpireIn(String.valueOf(validDate));
                                                break;
                                            } else {
                                                if (i == privilegeList.size() - 1) {
                                                    saveNonMemberInfo();
                                                }
                                            }
                                        }
                                    } else {
                                        saveNonMemberInfo();
                                    }

                                    User user = loginData.getSohuUser();
                                    // The user object from the reply gets the hashed password
                                    // before it is stored in both mHelper and mUser.
                                    user.setPassword(MD5pwd);
                                    //保存用户信息到本地
                                    mUser = user;
                                    mHelper.putSohuUserInformation(user);
                                    // Registration counts as a successful sign-in, so the password
                                    // failure counter is reset to 0.
                                    mHelper.putPwdInputFailureCount(0);
                                    // getUserLikeRanking and getUserTicket below read the passport
                                    // and token from mHelper when called, after the new user
                                    // information has been stored.
                                    mHandler.sendEmptyMessage(MSG_SAVE_USER_INFO_TO_DB);
                                    //获取用户点播等级
                                    getUserLikeRanking();
                                    //获取用户智能版tv票信息
                                    getUserTicket();
                                    // 注册完成后仍需完成等级和票信息请求，不随界面销毁取消
                                    mRequest2 = null;
                                    mRequest4 = null;
                                    PostHelper.postRegisterEvent();
                                    //上报ranking到log-sdk
                                    RequestManager.getInstance().updatePasspost(mHelper.getLoginPassport(), mHelper.getUserGrade() + "");

                                    ToastUtils.showToast2(RegisterActivity.this, getApplicationContext().getResources().getString(R.string.txt_activity_register_success));
                                    finish();
                                } else {
                                    ToastUtils.showToast2(RegisterActivity.this, message);
                                }
                            } else {
                                ToastUtils.showToast2(RegisterActivity.this, "注册失败，请稍后重试");
                            }
                        } else {
                            String message = baseMessageData.getMessage();
                            ToastUtils.showToast2(RegisterActivity.this, message);
                        }
                    }
                }, new Response.ErrorListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // The new call rebuilds the request from the current field text and replaces
                // mRequest3.
                if (mTryCount2 < 2) {
                    register();
                    mTryCount2++;
                }
            }
        });
        VolleySingleton.getInstance().addToRequestQueue(mRequest3);
    }


    /**
     * 获取用户票信息
     */
    private void getUserTicket() {
        mRequest4 = new StringRequest(
                Request.Method.GET,
                UrlWrapper.getUserTicketUrl(mHelper.getLoginPassport(), mHelper.getLoginToken()),
                new Response.Listener<String>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        Ticket ticket = null;
                        try {
                            ticket = gson.fromJson(response, Ticket.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (ticket != null) {
                            int status = ticket.getStatus();
                            String message = ticket.getMessage();
                            Ticket.TicketData ticketData = ticket.getData();
                            if (status == 200 && ticketData != null) {
                                String ticketNumber = ticketData.getNumber();
                                // A missing number, or the literal text "null", is not stored;
                                // otherwise the trimmed number is saved and a ticket event is
                                // posted.
                                if (ticketNumber != null && !ticketNumber.trim().equals("null")) {
                                    mHelper.putUserTicketNumber(ticketNumber.trim());
                                    PostHelper.postTicketEvent();
                                }
                            } else {
                                // A non-200 status or missing data shows the server message; an
                                // unparseable reply is dropped silently.
                                ToastUtils.showToast2(RegisterActivity.this, message);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        );
        VolleySingleton.getInstance().addToRequestQueue(mRequest4);
    }

    /**
     * Writes grade 0 and "0" for VIP time and expiry; it is called when no active id-3 privilege
     * is found or the privilege list is empty.
     */
    private void saveNonMemberInfo() {
        if (mHelper != null) {
            mHelper.putUserGrade(0);
            mHelper.putVipTime("0");
            mHelper.putVipExpireIn("0");
        }
    }
}
