/*
 * Signs a user in from two text fields: it validates them, then sends the account name and a hash
 * of the password from MD5Utils.crypt to the login URL. On success it stores the returned user and
 * VIP state in LoginUserInformationHelper and the User table, then sends two more requests, for
 * the user's like rank and ticket number, whose results go into the same helper. Completion runs
 * through event handlers: the LoginSuccessEvent handler shows a progress container and syncs play
 * history, and the SyncPlayHistoryEvent handler hides it, shows a success toast and closes the
 * activity. onDestroy cancels the three pending requests.
 */
package com.cybenia.tv.vod.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.db.greendao.DaoSessionInstance;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.db.greendao.User;
import com.cybenia.tv.vod.lib.db.greendao.UserDao;
import com.cybenia.tv.vod.lib.model.Login;
import com.cybenia.tv.vod.lib.model.Ticket;
import com.cybenia.tv.vod.lib.model.UserLikeRank;
import com.cybenia.tv.vod.lib.push.base.BaseMessageData;
import com.cybenia.tv.vod.lib.push.event.LoginSuccessEvent;
import com.cybenia.tv.vod.lib.push.event.SyncPlayHistoryEvent;
import com.cybenia.tv.vod.lib.service.PlayHistoryService;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.calmelia.tv.util.MD5Utils;
import com.cybenia.tv.vod.lib.utils.PostHelper;
import com.calmelia.tv.util.string.StringUtil;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.lib.utils.UrlWrapper;
import com.cybenia.vod.moudle.usercenter.utils.UserUtils;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.lib.utils.VolleySingleton;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class InputLoginActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * What-code of the only message MyHandler acts on; it tells the handler to write mUser to the
     * database.
     */
    private static final int MSG_SAVE_USER_INFO_TO_DB = 1;
    private static final String TAG = InputLoginActivity.class.getSimpleName();
    /**
     * Login and ticket requests, kept so onDestroy can cancel them.
     */
    private Request mRequest1, mRequest3;
    private Request<UserLikeRank> mRequest2;
    /**
     * Number of login retries made after network errors; it is never reset, so one activity
     * instance retries at most twice in total.
     */
    private int mTryCount;
    private LoginUserInformationHelper mHelper;
    /**
     * User from the last successful login, read by MyHandler when it saves to the database.
     */
    private User mUser;
    private EditText mUserName, mPassword;
    private TextView mLogin;
    private UserDao mUserDao;
    private MyHandler mHandler;
    private ImageView mFocusView1, mFocusView2, mFocusView3;
    private LinearLayout mSyncPlayHistoryContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_login);
        initView();
        initData();
        // The helper, DAO and handler are only used from click and response callbacks, which run
        // after onCreate returns, so creating them after initView is enough.
        mHelper = LoginUserInformationHelper.getHelper(getApplicationContext());
        mUserDao = DaoSessionInstance.getDaoSession(this).getUserDao();
        // Created on the main thread, so the database save message is handled there.
        mHandler = new MyHandler(this);

        RequestManager.getInstance().onEvent("5_tv_login", "100001", null, null, null, null, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops Volley from delivering responses to a destroyed activity, and nulling
        // drops the references.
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
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                // The password is checked only if the account name passes, so each click shows at
                // most one error toast.
                if (checkPassport()) {
                    if (checkPassword()) {
                        login();
                    }
                }

                // The click is logged whether or not validation passed.
                RequestManager.getInstance().onEvent("5_tv_login", "5_tv_login_btn_click", null, null, null, null, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Each of the three focusable views has its own highlight image, shown while the view
        // holds focus and removed from the layout when it loses focus.
        if (b) {
            if (view.equals(mUserName)) {
                mFocusView1.setVisibility(View.VISIBLE);
            } else if (view.equals(mPassword)) {
                mFocusView2.setVisibility(View.VISIBLE);
            } else if (view.equals(mLogin)) {
                mFocusView3.setVisibility(View.VISIBLE);
            }
        } else {
            if (view.equals(mUserName)) {
                mFocusView1.setVisibility(View.GONE);
            } else if (view.equals(mPassword)) {
                mFocusView2.setVisibility(View.GONE);
            } else if (view.equals(mLogin)) {
                mFocusView3.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected boolean isEventBusAvailable() {
        // Returns true, telling the base class that this activity uses the event bus, which the
        // two @Subscribe handlers rely on.
        return true;

    }

    @Subscribe
    public void onEventMainThread(LoginSuccessEvent event) {
        // Starts the play-history sync after login; the container stays visible until the
        // SyncPlayHistoryEvent handler hides it.
        if (event != null) {
            mSyncPlayHistoryContainer.setVisibility(View.VISIBLE);
            syncPlayHistory();
        }
    }

    @Subscribe
    public void onEventMainThread(SyncPlayHistoryEvent event) {
        // Ends the flow whether the sync succeeded or failed, because both syncPlayHistory
        // callbacks call postSyncPlayHistoryEvent.
        if (event != null) {
            mSyncPlayHistoryContainer.setVisibility(View.GONE);
            ToastUtils.showToast2(this, getApplicationContext().getResources().getString(R.string.txt_activity_input_login_success_tip));
            finish();
        }
    }

    private boolean checkPassport() {
        // The name is trimmed, so one made only of spaces counts as blank; a non-blank name must
        // pass either the email check or the mobile-number check in UserUtils.
        String passport = mUserName.getText().toString().trim();
        boolean result = false;
        if (StringUtil.isEmptyStr(passport)) {
            ToastUtils.showToast2(this, getApplicationContext().getResources().getString(R.string.txt_activity_input_login_user_name_blank_tip));
        } else if ((!UserUtils.checkEmailUserName(passport) && !UserUtils.isMobileNO(passport))) {
            ToastUtils.showToast2(this, getApplicationContext().getResources().getString(R.string.txt_activity_input_login_user_name_invalid_tip));
        } else {
            result = true;
        }
        return result;
    }

    private boolean checkPassword() {
        // Only emptiness after trimming is checked; there are no length or character rules.
        String password = mPassword.getText().toString().trim();
        boolean result = true;
        if (StringUtil.isEmptyStr(password)) {
            ToastUtils.showToast2(this, getApplicationContext().getResources().getString(R.string.txt_activity_input_login_password_blank_tip));
            result = false;
        }
        return result;
    }

    private void initView() {
        mSyncPlayHistoryContainer = (LinearLayout) findViewById(R.id.sync_play_history_container);
        mUserName = (EditText) findViewById(R.id.login_user_name_btn);
        mPassword = (EditText) findViewById(R.id.login_pwd_btn);
        mLogin = (TextView) findViewById(R.id.login_btn);
        mFocusView1 = (ImageView) findViewById(R.id.focus_view1);
        mFocusView2 = (ImageView) findViewById(R.id.focus_view2);
        mFocusView3 = (ImageView) findViewById(R.id.focus_view3);
        setListener();

    }

    private void setListener() {
        mLogin.setOnClickListener(this);

        mUserName.setOnFocusChangeListener(this);
        mPassword.setOnFocusChangeListener(this);
        mLogin.setOnFocusChangeListener(this);
    }

    private void initData() {
        // Passing false leaves both fields empty.
        setData(false);
    }

    // Prefills a test account when enabled
    private void setData(boolean order) {
        String mobile, password;
        if (order) {
            mobile = "test_user@example.com";
            password = "PASSWORD_PLACEHOLDER";
            mUserName.setText(mobile);
            mUserName.setSelection(mobile.length());
            mPassword.setText(password);
            mPassword.setSelection(password.length());
        }
    }

    private void login() {
        String userPassword = mPassword.getText().toString();
        Util.encode(userPassword);
        // Only this hash travels in the login URL, and the same hash is stored on the User entity
        // after a successful login.
        final String md5Password = MD5Utils.crypt(userPassword);
        mRequest1 = new StringRequest(Request.Method.GET,
                UrlWrapper.getLoginUrl(mUserName.getText().toString(), md5Password),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        BaseMessageData baseMessageData = null;
                        try {
                            // The body is parsed as a bare message object first; it is read as a
                            // full Login response only when that parse yields null.
                            baseMessageData = gson.fromJson(response, BaseMessageData.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (baseMessageData == null) {
                            Login mLogin = null;
                            try {
                                mLogin = gson.fromJson(response, Login.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (mLogin != null) {
                                Login.LoginData loginData;

                                String message;
                                int status;
                                loginData = mLogin.getData();
                                message = mLogin.getMessage();
                                status = mLogin.getStatus();
                                // Success needs status 200 and a data block; otherwise the
                                // server's message is shown.
                                if (status == 200 && loginData != null) {
                                    User user = loginData.getSohuUser();
                                    List<Login.LoginData.Privilege> privilege = loginData.getPrivileges();
                                    if (privilege != null && privilege.size() > 0) {
                                        int vipFlag = 0;
                                        // Looks for a privilege with id 3 and a positive expiry.
                                        // The first match saves VIP flag 1 with its time and
                                        // expiry and stops the loop; if none match, the check on
                                        // the last index saves flag 0 with "0" values. For
                                        // example, with ids [1, 3] and expiry 100 on id 3, index 0
                                        // misses and is not last, then index 1 matches and saves
                                        // flag 1 with "100".
                                        for (int i = 0; i < privilege.size(); i++) {
                                            Login.LoginData.Privilege vipInfo = privilege.get(i);
                                            long periodVipId = vipInfo.getId();
                                            long currentVipExpireIn = vipInfo.getExpireIn();
                                            if (periodVipId == 3 && currentVipExpireIn > 0) {
                                                vipFlag = 1;
                                                saveNonMemberInfo(user,
                                                        vipFlag, vipInfo.getTime(), String.valueOf(currentVipExpireIn));
                                                break;
                                            } else {
                                                if (i == privilege.size() - 1) {
                                                    vipFlag = 0;
                                                    saveNonMemberInfo(user,
                                                            vipFlag, "0", "0");
                                                }
                                            }
                                        }
                                    } else {
                                        // An empty or absent privilege list gives a non-VIP
                                        // record.
                                        int vipFlag = 0;
                                        saveNonMemberInfo(user,
                                                vipFlag, "0", "0");
                                    }

                                    // The VIP fields and the password are set on user before it
                                    // goes to the helper and the database, so both copies carry
                                    // them.
                                    user.setPassword(md5Password);

                                    mUser = user;

                                    mHelper.putSohuUserInformation(user);

                                    // A successful login clears the stored count of failed
                                    // password inputs.
                                    mHelper.putPwdInputFailureCount(0);
                                    // The database write is deferred to MyHandler, which reads
                                    // mUser set just above.
                                    mHandler.sendEmptyMessage(MSG_SAVE_USER_INFO_TO_DB);

                                    // The rank and ticket requests read the passport and token
                                    // from the helper, so they must come after the user is stored
                                    // there; updatePasspost likewise reads the grade that
                                    // saveNonMemberInfo wrote.
                                    getUserLikeRank();
                                    getUserTicket();
                                    PostHelper.postLoginSuccessEvent();
                                    RequestManager.getInstance().updatePasspost(mHelper.getLoginPassport(), "" + mHelper.getUserGrade());
                                } else {

                                    ToastUtils.showToast2(InputLoginActivity.this, message);
                                }
                            }
                        } else {
                            String message = baseMessageData.getMessage();
                            ToastUtils.showToast2(InputLoginActivity.this, message);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error the whole login is resent while mTryCount is below 2; after
                // that, errors show no message.
                if (mTryCount < 2) {
                    login();
                    mTryCount++;
                }
            }
        });
        VolleySingleton.getInstance().addToRequestQueue(mRequest1);
    }

    private void getUserLikeRank() {
        // Sends the passport from the helper together with the fixed argument "nocheck".
        mRequest2 = new GsonRequest<UserLikeRank>(Request.Method.GET,
                UrlWrapper.getUserLikeRankUrl(mHelper.getLoginPassport(), "nocheck"),
                UserLikeRank.class,
                new Response.Listener<UserLikeRank>() {
                    @Override
                    public void onResponse(UserLikeRank userLikeRank) {
                        if (userLikeRank != null) {
                            long rank = userLikeRank.getData();
                            String message = userLikeRank.getMessage();
                            int status = userLikeRank.getStatus();
                            // This endpoint reports success as status 0, unlike the 200 used by
                            // the login and ticket calls. A rank of 0 or below is stored as 1; for
                            // example, -5 becomes 1.
                            if (status == 0) {
                                if (rank <= 0) {
                                    rank = 1;
                                }
                                mHelper.putUserLikeRank(rank);
                                PostHelper.postUserLikeRankingEvent();
                            } else {
                                ToastUtils.showToast2(InputLoginActivity.this, message);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Errors are ignored, so nothing is stored for the rank.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
        VolleySingleton.getInstance().addToRequestQueue(mRequest2);
    }

    private void getUserTicket() {
        mRequest3 = new StringRequest(Request.Method.GET,
                UrlWrapper.getUserTicketUrl(mHelper.getLoginPassport(), mHelper.getLoginToken()),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Ticket ticket = null;
                        Gson gson = new Gson();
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
                                String number = ticketData.getNumber();
                                // Skips a missing number and the literal text "null"; the stored
                                // number is trimmed.
                                if (number != null && !number.trim().equals("null")) {
                                    mHelper.putUserTicketNumber(number.trim());
                                    PostHelper.postTicketEvent();
                                }
                            } else {
                                ToastUtils.showToast2(InputLoginActivity.this, message);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                });
        VolleySingleton.getInstance().addToRequestQueue(mRequest3);
    }

    /**
     * Despite its name, it stores VIP state as well as non-VIP state: it writes the flag, time and
     * expiry to the helper when there is one, and always to the given user entity.
     */
    private void saveNonMemberInfo(User user, int vipFlag, String vipTime, String vipExpireIn) {
        if (mHelper != null) {
            mHelper.putUserGrade(vipFlag);
            mHelper.putVipTime(vipTime);
            mHelper.putVipExpireIn(vipExpireIn);
        }
        user.setVipStatus(vipFlag);
        user.setVipTime(vipTime);
        user.setVipExpireIn(vipExpireIn);
    }


    private void syncPlayHistory() {
        // Fetches all play history records; success and failure both post the sync event, so the
        // activity closes either way and the records are not examined here.
        PlayHistoryService mPlayHistoryService = new PlayHistoryService(InputLoginActivity.this);

        mPlayHistoryService.getAllPlayHistory(new PlayHistoryService.PlayHistoryListener() {

            @Override
            public void onSuccess(List<PlayHistory> records) {
                PostHelper.postSyncPlayHistoryEvent();
            }

            @Override
            public void onFail(String reason, List<PlayHistory> records) {
                PostHelper.postSyncPlayHistoryEvent();
            }
        });
    }

    /**
     * Holds the activity weakly so a queued message does not keep it alive; a message that arrives
     * after the activity is collected is dropped.
     */
    private class MyHandler extends Handler {
        private WeakReference<InputLoginActivity> activityReference;

        public MyHandler(InputLoginActivity reference) {
            activityReference = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            InputLoginActivity activity = activityReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_SAVE_USER_INFO_TO_DB:
                        // Inserts the logged-in user, or replaces the row that has the same key.
                        activity.mUserDao.insertOrReplace(mUser);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
