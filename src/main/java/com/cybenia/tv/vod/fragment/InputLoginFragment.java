/*
 * Runs the username-and-password login screen: it validates the two fields, hashes the password,
 * calls the passport login API, then syncs play history before closing the host LoginActivity. A
 * click on the login button drives the whole chain: the agreement check box, then the field
 * checks, then login(). On success the chain continues through syncHistory(), syncChildHistory()
 * and onSyncHistoryEnd(), each started by the previous one's callbacks. The final step reads the
 * fragment arguments to decide whether to open a payment screen. The same views are styled in a
 * child variant or a normal variant, chosen by the "source" argument.
 */
package com.cybenia.tv.vod.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.common.AccountException;
import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.account.login.Login;
import com.cybenia.tv.vod.account.login.LoginApi;
import com.cybenia.tv.vod.account.payment.PayApi;
import com.cybenia.tv.vod.lib.model.PermissionCheck;
import com.cybenia.tv.vod.activity.LoginActivity;
import com.cybenia.tv.vod.child.data.ChildPlayHistoryHelper;
import com.cybenia.tv.vod.lib.base.BaseFragment;
import com.cybenia.tv.vod.lib.db.greendao.ChildPlayHistory;
import com.cybenia.tv.vod.lib.db.greendao.DaoSessionInstance;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.db.greendao.User;
import com.cybenia.tv.vod.lib.db.greendao.UserDao;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.service.PlayHistoryService;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.calmelia.tv.util.MD5Utils;
import com.calmelia.tv.util.string.StringUtil;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.vod.moudle.usercenter.utils.UserUtils;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.utils.ActivityLauncher;

import java.lang.ref.WeakReference;
import java.util.List;

public class InputLoginFragment extends BaseFragment implements View.OnClickListener,
        View.OnFocusChangeListener {
    /**
     * The message code MyHandler handles; any other code is ignored.
     */
    private static final int MSG_SAVE_USER_INFO_TO_DB = 1;

    private MyHandler mHandler;
    private View mView;
    private EditText mUserName;
    private EditText mPassword;
    private TextView mLogin;
    private ImageView mFocusView1;
    private ImageView mFocusView2;
    private ImageView mUsernameIc;
    private ImageView mpasswordIc;
    private Context mContext;
    private LoginUserInformationHelper mHelper;
    private CheckBox mCheckRead;

    /**
     * Selects the child styling in initView() and onFocusChange(); it must be set before
     * onCreateView runs.
     */
    private boolean mIsChild = false;

    /**
     * Required length of an all-digit passport, which is treated as a phone number.
     */
    private static final int PHONE_LENGTH = 11;

    /**
     * The bundle must be non-null. A "source" of 1 selects child mode, and any other value or a
     * missing key (default 0) selects normal mode. The bundle also supplies the flags and ids that
     * onSyncHistoryEnd() reads later.
     */
    public static InputLoginFragment newInstance(Bundle bundle) {
        InputLoginFragment loginFragment = new InputLoginFragment();
        loginFragment.judgeLoginSource(bundle.getInt("source",0));
        loginFragment.setArguments(bundle);
        return loginFragment;
    }

    private void judgeLoginSource(int numSource){
        mIsChild = (1 == numSource);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new MyHandler(this);
        setSubPageName("6_tv_login");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, and initView() then binds views from mView, so
        // it must run before setSubPageName and the return.
        mView = inflater.inflate(R.layout.fragment_input_login, null, false);
        initView();
        setSubPageName("6_tv_login");
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views exist. mHelper and mUserDao are assigned here and
        // are first used in the login callback and in MyHandler.
        initData();
        mHelper = LoginUserInformationHelper.getHelper(mContext.getApplicationContext());
        mUserDao = DaoSessionInstance.getDaoSession(mContext).getUserDao();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                // The agreement box is checked first; if it is unchecked, a toast asks the user to
                // agree to the service terms and nothing else runs, not even the click event
                // below.
                if(!checkRead()){
                    ToastUtils.showToast2(mContext,"请选择同意服务协议");
                    break;
                }
                // The && short-circuits, so the password is checked only after the passport
                // passes, and at most one error toast appears per click.
                if (checkPassport() && checkPassword()) {
                    login();
                }
                // Logged on every click that passes the agreement check, whether or not validation
                // succeeded.
                RequestManager.onEvent("6_tv_login","6_tv_login_btn_click",null,null,null,null,null);
                break;
        }
    }

    /**
     * In child mode both focus frames stay visible and only their images swap between focus and
     * default. In normal mode the frame of the focused field is shown and hidden again on blur.
     * The login button also reports here, but it matches neither field, so its focus changes have
     * no effect.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (v == mUserName) {
                if (mIsChild){
                    mFocusView1.setImageResource(R.drawable.loginchild_edit_bg_focus);
                    mFocusView2.setImageResource(R.drawable.loginchild_edit_bg_default);
                }else {
                    mFocusView1.setVisibility(View.VISIBLE);
                }
            }
            else if (v == mPassword) {
                if (mIsChild){
                    mFocusView1.setImageResource(R.drawable.loginchild_edit_bg_default);
                    mFocusView2.setImageResource(R.drawable.loginchild_edit_bg_focus);
                }else {
                    mFocusView2.setVisibility(View.VISIBLE);
                }
            }
        }else{
            if (v == mUserName) {
                if (mIsChild){
                    mFocusView1.setImageResource(R.drawable.loginchild_edit_bg_default);
                }else {
                    mFocusView1.setVisibility(View.GONE);
                }
            }
            else if (v == mPassword) {
                if (mIsChild) {
                    mFocusView2.setImageResource(R.drawable.loginchild_edit_bg_default);
                } else {
                    mFocusView2.setVisibility(View.GONE);
                }
            }
        }
    }

    private boolean checkRead(){
        return mCheckRead.isChecked();
    }

    /**
     * Three rejections apply to the trimmed text, each with its own toast. Examples: "" gives the
     * blank tip. "12345" is all digits but not 11 long, so it gives the length tip. "abc" is
     * neither a number nor an accepted email, so it gives the invalid tip. "13800000000" passes.
     */
    private boolean checkPassport() {
        boolean isCorrect = false;
        String passport = mUserName.getText().toString().trim();
        if (StringUtil.isEmptyStr(passport)) {
            ToastUtils.showToast2(mContext, mContext.getApplicationContext().getResources().getString(R.string.txt_activity_input_login_user_name_blank_tip));
        } else if (UserUtils.isNumber(passport) && passport.length() != PHONE_LENGTH) {
            ToastUtils.showToast2(mContext, mContext.getApplicationContext().getResources().getString(R.string.txt_activity_register_user_name_length_incorrect));
        } else if (!UserUtils.isNumber(passport) && !UserUtils.checkEmailUserName(passport)) {
            ToastUtils.showToast2(mContext, mContext.getApplicationContext().getResources().getString(R.string.txt_activity_input_login_user_name_invalid_tip));
        } else {
            isCorrect = true;
        }
        return isCorrect;
    }

    /**
     * Only emptiness after trimming is rejected; there is no length or content rule.
     */
    private boolean checkPassword() {
        String password = mPassword.getText().toString().trim();
        boolean result = true;
        if (StringUtil.isEmptyStr(password)) {
            ToastUtils.showToast2(mContext, mContext.getApplicationContext().getResources().getString(R.string.txt_activity_input_login_password_blank_tip));
            result = false;
        }
        return result;
    }

    /**
     * All view lookups must happen before setListener(), which registers listeners on these
     * fields.
     */
    private void initView() {
        mLogin = (TextView) mView.findViewById(R.id.login_btn);
        mUserName = (EditText) mView.findViewById(R.id.login_user_name_btn);
        mPassword = (EditText) mView.findViewById(R.id.login_pwd_btn);
        mFocusView1 = (ImageView) mView.findViewById(R.id.focus_view1);
        mFocusView2 = (ImageView) mView.findViewById(R.id.focus_view2);
        mUsernameIc = (ImageView) mView.findViewById(R.id.login_username_iv);
        mpasswordIc = (ImageView) mView.findViewById(R.id.login_password_iv);
        mCheckRead = (CheckBox) mView.findViewById(R.id.check_login);
        // Child mode also makes both focus frames visible from the start, so onFocusChange only
        // swaps their images.
        if (mIsChild){
            mLogin.setBackgroundResource(R.drawable.loginchild_btn_bg_selector);
            mLogin.setTextColor(getResources().getColorStateList(R.color.loginchild_btntext_color_selector));
            mUserName.setHintTextColor(getResources().getColor(R.color.white_loginChild_hint));
            mPassword.setHintTextColor(getResources().getColor(R.color.white_loginChild_hint));
            mUsernameIc.setImageResource(R.drawable.ic_loginchild_username);
            mpasswordIc.setImageResource(R.drawable.ic_loginchild_pwd);
            mFocusView1.setVisibility(View.VISIBLE);
            mFocusView2.setVisibility(View.VISIBLE);
            mFocusView1.setImageResource(R.drawable.loginchild_edit_bg_default);
            mFocusView2.setImageResource(R.drawable.loginchild_edit_bg_default);
        }
        setListener();
    }

    private void setListener() {
        mLogin.setOnClickListener(this);
        mUserName.setOnFocusChangeListener(this);
        mPassword.setOnFocusChangeListener(this);
        mLogin.setOnFocusChangeListener(this);
        // Moves focus to the password field when the keyboard sends "next", or on an Enter
        // key-down matched by the second condition. The listener returns true for every action, so
        // the keyboard's own handling is always consumed.
        mUserName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_NEXT || actionId==KeyEvent.ACTION_DOWN && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
                    mPassword.requestFocus();
                }
                return true;
            }
        });
    }

    /**
     * The flag is fixed to false, so setData() leaves both fields empty.
     */
    private void initData() {
        boolean hasThirdLogin = false;
        setData(hasThirdLogin);
    }

    private void setData(boolean hasThirdLogin) {
        if(hasThirdLogin) {
            String mobile = "";
            String md5Password = "";
            mUserName.setText(mobile);
            mUserName.setSelection(mobile.length());
            mPassword.setText(md5Password);
            mPassword.setSelection(md5Password.length());
        }
    }

    private UserDao mUserDao;
    private User mUser;

    private void login() {
        // The values sent are read untrimmed, unlike the values the checks used. Only the MD5 of
        // the password goes to the API.
        String userPassword = mPassword.getText().toString();
        Util.encode(userPassword);
        String md5Password = MD5Utils.crypt(userPassword);
        final String passport = mUserName.getText().toString();
        // The result arrives through the Listener. onSuccess can still carry a failure status,
        // which is shown from the server message, while onError covers thrown failures.
        LoginApi.passportLogin(getActivity(), passport, md5Password, new Listener<Login>() {
            @Override
            public void onSuccess(Login login) {
                AppLogger.d("getLogin(): onSuccess");
                // The login type is stored from the passport's form, phone or email, before the
                // status is checked, so it is written even when the status is not 200.
                if (UserUtils.isNumber(passport)) {
                    mHelper.putUtype("手机登录");
                } else {
                    mHelper.putUtype("邮箱登录");
                }
                Login.LoginData data = login.getData();
                String message = login.getMessage();
                // Sync starts only for status 200 with data, and only while the fragment still has
                // an activity, because syncHistory() casts and uses it.
                if (login.getStatus() == 200 && data != null) {
                    if (getActivity() != null) {
                        syncHistory();
                    }
                } else {
                    ToastUtils.showToast2(mContext, message);
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.w("getLogin(): onError() = " + e.toString());
                // An AccountException carries its own message. Any other error shows a generic
                // "wrong username or password" toast.
                if (e instanceof AccountException) {
                    ToastUtils.showToast2(mContext, e.getMessage());
                } else {
                    ToastUtils.showToast2(mContext, "用户名或密码错误");
                }
            }
        });
    }

    /**
     * Shows the activity's sync overlay, which onSyncHistoryEnd() hides. The activity must be a
     * LoginActivity.
     */
    private void syncHistory() {
        ((LoginActivity) getActivity()).syncPlayHistoryContainer.setVisibility(View.VISIBLE);
        PlayHistoryService hisService = new PlayHistoryService(getActivity());
        // Success and failure both continue to the child history step, so a failed fetch does not
        // stop the login flow.
        hisService.getAllPlayHistory(new PlayHistoryService.PlayHistoryListener() {
            @Override
            public void onSuccess(List<PlayHistory> playHistoryList) {
                syncChildHistory();
            }

            @Override
            public void onFail(String msg, List<PlayHistory> playHistoryList) {
                syncChildHistory();
            }
        });
        // Requested with no listener, so nothing waits on its result.
        hisService.getAllEduHistory(null);
    }

    private void syncChildHistory(){
        ChildPlayHistoryHelper cHelper = new ChildPlayHistoryHelper(mContext);
        // Either callback ends the sync, whether records were returned or removed, so
        // onSyncHistoryEnd() runs whenever the helper answers.
        cHelper.setChildPlayHistoryListener(new ChildPlayHistoryHelper.ChildPlayHistoryListener() {
            @Override
            public void onRequestHistoryData(List<ChildPlayHistory> list) {
                onSyncHistoryEnd();
            }

            @Override
            public void onRemoveData(int i, boolean b) {
                onSyncHistoryEnd();
            }
        });
        cHelper.getAllPlayHistoryRecords();
    }

    /**
     * Skips everything if the fragment was detached. Otherwise it hides the overlay, may start a
     * payment flow, shows the success toast and finishes the activity.
     */
    private void onSyncHistoryEnd(){
        if(getActivity()!=null){
            ((LoginActivity) getActivity()).syncPlayHistoryContainer.setVisibility(View.GONE);
            // Missing keys read as false or 0. For example, a bundle without "normalLogin" takes
            // the else branch and opens the payment screen directly.
            boolean normalLogin = getArguments().getBoolean("normalLogin");
            boolean isVipFromDetail = getArguments().getBoolean("fromVideoDetail");
            final int aid = getArguments().getInt("aid");
            final int vid = getArguments().getInt("vid");
            final String videoName = getArguments().getString("videoName");
            if(normalLogin){
                if(isVipFromDetail){
                    LoginUserInformationHelper mHelper = LoginUserInformationHelper.getHelper(getContext());
                    if(!mHelper.isVip()) {
                        // A permission check runs only for a non-VIP user coming from a video
                        // detail page with a nonzero aid or vid. The payment screen opens only
                        // from that check's success callback.
                        if (0 != aid || 0 != vid) {
                            PayApi.getFilmCheckPermission(mHelper.getLoginPassport(), mHelper.getLoginToken(), aid, vid, 0L
                                    , new Listener<PermissionCheck>() {
                                        @Override
                                        public void onSuccess(PermissionCheck permissionCheck) {
                                            ActivityLauncher.startPayActivity(mContext, aid, vid, videoName, 1100010013L);
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            AppLogger.d("getFilmCheckPermission(): onError() = " + throwable.toString());
                                        }
                                    });
                        }
                    }
                }
            }else {
                ActivityLauncher.startPayActivity(getActivity(), 1100010013L);
            }
            // Runs on every path through this block, including while the permission check above is
            // still pending.
            ToastUtils.showToast2(getActivity(), getResources().getString(R.string.txt_activity_input_login_success_tip));
            getActivity().finish();
        }
    }

    /**
     * Holds the fragment weakly, so a queued message cannot keep it alive. It does nothing once
     * the fragment has been collected.
     */
    private static class MyHandler extends Handler {
        private WeakReference<InputLoginFragment> reference;

        public MyHandler(InputLoginFragment fragment) {
            reference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            InputLoginFragment fragment = reference.get();
            if (fragment != null){
                switch (msg.what) {
                    case MSG_SAVE_USER_INFO_TO_DB:
                        // Inserts mUser through greenDAO, or replaces the row with the same key.
                        fragment.mUserDao.insertOrReplace(fragment.mUser);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
