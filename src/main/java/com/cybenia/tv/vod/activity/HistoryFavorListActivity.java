/*
 * Shows a vertical RecyclerView list whose content, selection and delete mode are all handled by
 * ListHistoryParentAdapter, and reports an exposure event on each create or new intent. The menu
 * key turns on delete mode and the back key turns it off; pausing also turns it off. Each resume
 * refreshes the adapter, and if the helper says no one is logged in it first asks the server for
 * user info. A successful reply stores VIP fields in the helper and the User, writes the User to
 * the database through the handler, then requests the ticket and like rank and posts login, ticket
 * and rank events. EventBus login, logout and register events refresh the adapter the same way a
 * resume does.
 */
package com.cybenia.tv.vod.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.adapter.ListHistoryParentAdapter;
import com.cybenia.tv.vod.lib.db.greendao.DaoSessionInstance;
import com.cybenia.tv.vod.lib.db.greendao.User;
import com.cybenia.tv.vod.lib.db.greendao.UserDao;
import com.cybenia.tv.vod.lib.model.Login;
import com.cybenia.tv.vod.lib.model.Ticket;
import com.cybenia.tv.vod.lib.model.UserLikeRank;
import com.cybenia.tv.vod.lib.push.event.LoginSuccessEvent;
import com.cybenia.tv.vod.lib.push.event.LogoutEvent;
import com.cybenia.tv.vod.lib.push.event.RegisterEvent;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.PostHelper;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.lib.utils.UrlWrapper;
import com.cybenia.tv.vod.lib.utils.VolleySingleton;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HistoryFavorListActivity extends BaseActivity {
    private static final String TAG = "HistoryFavorListActivity2";
    private RecyclerView mParentRecyclerView;
    private ListHistoryParentAdapter mAdapter;
    private UserDao mUserDao;
    private LoginUserInformationHelper mHelper;
    /**
     * Set in the user-info response and read later by the handler when it writes to the database,
     * so it must be assigned before MSG_SAVE_USER_INFO_TO_DB is sent.
     */
    private User mUser;
    private static final int MSG_REFRESH_USER_INFO = 1;
    private static final int MSG_SAVE_USER_INFO_TO_DB = 2;

    /**
     * Created during field setup and so bound to the thread that builds the activity; database
     * writes requested from network callbacks run here in a later message pass.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case MSG_REFRESH_USER_INFO:
                    break;
                case MSG_SAVE_USER_INFO_TO_DB:
                    // Stores whatever mUser holds when the message is handled, replacing any row
                    // with the same key.
                    mUserDao.insertOrReplace(mUser);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_history_favor_new);
        initView();
        mHelper = LoginUserInformationHelper.getHelper(getApplicationContext());
        mUserDao = DaoSessionInstance.getDaoSession(this).getUserDao();
        mAdapter = new ListHistoryParentAdapter(this, mParentRecyclerView);
        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(this);
        // The two dimensions are passed as the manager's custom padding values; changing them
        // moves where focused rows sit while scrolling.
        customLinearLayoutManager.setCustomPadding(getResources().getDimensionPixelSize(R.dimen.y330), getResources().getDimensionPixelSize(R.dimen.y119));
        mParentRecyclerView.setLayoutManager(customLinearLayoutManager);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds the same y34 gap under every row, including the last one.
                outRect.bottom = getResources().getDimensionPixelSize(R.dimen.y34);
            }
        };
        mParentRecyclerView.addItemDecoration(itemDecoration);
        mParentRecyclerView.setAdapter(mAdapter);
        // Rows get focus before the RecyclerView itself; it keeps focus only when no child takes
        // it.
        mParentRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        RequestManager.getInstance().onHistoryFavorVideoListExposureEvent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it, not the one the activity was
        // created with.
        setIntent(intent);
        // A reused activity starts again from a reset selection and is reported as a fresh
        // exposure.
        mAdapter.resetSelect();
        RequestManager.getInstance().onHistoryFavorVideoListExposureEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches user info only when the helper reports no login.
        if (!mHelper.getIsLogin()) {
            getUserInfo();
        }
        // Runs on every resume, whether or not the user-info request was sent.
        mAdapter.onActivityResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen always drops delete mode, so a later resume shows the normal list.
        mAdapter.setDeleteState(false);
    }

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Stays true only for the two key-up cases that change delete mode; every other event goes
        // to super and returns its result.
        boolean isConsumed = true;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MENU:
                // When this test fails the case falls through to the BACK check. So a menu key-up
                // while already deleting also ends delete mode, which makes menu a toggle. A menu
                // key-down goes on to super.
                if (!isDelete() && event.getAction() == KeyEvent.ACTION_UP) {
                    RequestManager.getInstance().onHistoryFavorVideoListClickEvent(
                            "5_list_history_favor_d_list", -1, -1);
                    setDeleteState(true);
                    break;
                }
            case KeyEvent.KEYCODE_BACK:
                // A back key-up outside delete mode falls through to default, so super handles it
                // as a normal back press.
                if (isDelete() && event.getAction() == KeyEvent.ACTION_UP) {
                    setDeleteState(false);
                    break;
                }
            default:
                isConsumed = super.dispatchKeyEvent(event);
                break;
        }
        return isConsumed;
    }

    private boolean isDelete() {
        return mAdapter.isDelete();
    }

    private void setDeleteState(boolean deleting) {
        mAdapter.setDeleteState(deleting);
    }

    @Subscribe
    public void onEventMainThread(LogoutEvent event) {
        // Each of these three subscribers refreshes the adapter as onResume does, so the list
        // follows a change of account.
        if (event != null) {
            mAdapter.onActivityResume();
        }
    }

    @Subscribe
    public void onEventMainThread(LoginSuccessEvent event) {
        if (event != null) {
            mAdapter.onActivityResume();
        }
    }

    @Subscribe
    public void onEventMainThread(RegisterEvent event) {
        if (event != null) {
            mAdapter.onActivityResume();
        }
    }

    private void initView() {
        mParentRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_parent);
    }

    private void getUserInfo() {
        // Failures are ignored: the error listener is empty and nothing is retried.
        Request<String> getUserInfoReq = new StringRequest(Request.Method.GET,
                UrlWrapper.getUserInfoUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        Login login = null;
                        try {
                            // Bad JSON is only logged; login stays null and the whole response is
                            // dropped.
                            login = gson.fromJson(response, Login.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (login != null) {
                            Login.LoginData loginData = login.getData();
                            int status = login.getStatus();
                            if (status == 200) {
                                if (loginData != null) {
                                    List<Login.LoginData.Privilege> privilege = loginData.getPrivileges();
                                    User user = loginData.getSohuUser();
                                    // Only a privilege with id 3 and expireIn above 0 marks the
                                    // user as a member. For example, [id 1, id 3 with expireIn 0]
                                    // reaches the last index without a match and saves 0, "0",
                                    // "0". A match at any index saves 1 with its time and expireIn
                                    // and stops the loop.
                                    if (privilege != null && privilege.size() > 0) {
                                        for (int i = 0; i < privilege.size(); i++) {
                                            Login.LoginData.Privilege pri = privilege.get(i);
                                            long id = pri.getId();
                                            long expireIn = pri.getExpireIn();
                                            if (id == 3 && expireIn > 0) {
                                                saveNonMemberInfo(user, 1, pri.getTime(), String.valueOf(expireIn));
                                                break;
                                            } else if (i == privilege.size() - 1) {
                                                saveNonMemberInfo(user, 0, "0", "0");
                                            }
                                        }
                                    } else {
                                        //成为非会员的流程
                                        saveNonMemberInfo(user, 0, "0", "0");
                                    }
                                    // These steps run after the VIP fields are set on user, so the
                                    // helper, the database row and the two follow-up requests all
                                    // see the updated state.
                                    mUser = user;
                                    mHelper.putSohuUserInformation(mUser);
                                    mHandler.sendEmptyMessage(MSG_SAVE_USER_INFO_TO_DB);
                                    // The ticket and rank requests read the passport and token
                                    // from the helper, so they are sent only after a successful
                                    // user-info response.
                                    getUserTicket();
                                    getUserLikeRank();
                                    PostHelper.postLoginSuccessEvent();
                                }
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        VolleySingleton.getInstance().addToRequestQueue(getUserInfoReq);
    }

    private void getUserTicket() {
        Request<String> getUserTicketReq = new StringRequest(Request.Method.GET,
                UrlWrapper.getUserTicketUrl(mHelper.getLoginPassport(),
                        mHelper.getLoginToken()),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        Ticket ticketBean = null;
                        try {
                            ticketBean = gson.fromJson(response, Ticket.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // If parsing fails or returns null, nothing is stored and no toast is
                        // shown.
                        if (ticketBean == null) return;
                        int status = ticketBean.getStatus();
                        String msg = ticketBean.getMessage();
                        Ticket.TicketData data = ticketBean.getData();
                        if (status == 200 && data != null) {
                            String ticketNumber = data.getNumber();
                            if (ticketNumber != null) {
                                // The trimmed value is checked against null and the literal text
                                // "null", so neither is saved as a ticket number.
                                ticketNumber = ticketNumber.trim();
                            }
                            if (ticketNumber != null && !ticketNumber.equals("null")) {
                                mHelper.putUserTicketNumber(ticketNumber);
                                PostHelper.postTicketEvent();
                            }
                        } else {
                            ToastUtils.showToast2(HistoryFavorListActivity.this, msg);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        VolleySingleton.getInstance().addToRequestQueue(getUserTicketReq);
    }

    private void getUserLikeRank() {
        GsonRequest<UserLikeRank> userLikeRankRequest = new GsonRequest<UserLikeRank>(Request.Method.GET,
                UrlWrapper.getUserLikeRankUrl(mHelper.getLoginPassport(),
                        "nocheck"),
                UserLikeRank.class, new Response.Listener<UserLikeRank>() {
            @Override
            public void onResponse(UserLikeRank response) {
                if (response != null) {
                    long rank = response.getData();
                    String msg = response.getMessage();
                    int status = response.getStatus();
                    // Success here is status 0, unlike the 200 that the user-info and ticket
                    // replies use.
                    if (status == 0) {
                        // The stored rank is never below 1; for example, 0 or -5 is saved as 1,
                        // and 42 stays 42.
                        if (rank <= 0) {
                            rank = 1;
                        }
                        mHelper.putUserLikeRank(rank);
                        PostHelper.postUserLikeRankingEvent();
                    } else {
                        ToastUtils.showToast2(HistoryFavorListActivity.this, msg);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        VolleySingleton.getInstance().addToRequestQueue(userLikeRankRequest);
    }

    /**
     * Used for both member and non-member results despite its name. flag 1 with the privilege time
     * and expireIn marks a member, and 0, "0", "0" marks a non-member. The helper write is skipped
     * when mHelper is null, but the User is always updated.
     */
    private void saveNonMemberInfo(User user, int flag, String time, String expireIn) {
        if (mHelper != null) {
            mHelper.putUserGrade(flag);
            mHelper.putVipTime(time);
            mHelper.putVipExpireIn(expireIn);
        }
        user.setVipStatus(flag);
        user.setVipTime(time);
        user.setVipExpireIn(expireIn);
    }
}
