/*
 * Shows the logged-in user's account screen: nickname, avatar, like rank, a list of VIP
 * privileges, a top-ten like ranking and a logout button. onCreate fills the header from values
 * stored in the login helper, then sends two GET requests whose responses rewrite the
 * rank-and-count line and build the ranking list. On each resume, unless the helper reports a
 * single purchase, the user is refreshed from the server and saved to the helper and, through a
 * Handler message, to the database; the ticket number is then fetched and the VIP list redrawn.
 * The mIsResumed and mIsClicked flags, set by onPause and the user-panel click, decide the mode
 * the VIP adapter gets on that redraw. Left and right D-pad presses are intercepted to move focus
 * between the left column and the ranking list.
 */
package com.cybenia.tv.vod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.android.volley.toolbox.StringRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.adapter.RankingAdapter;
import com.cybenia.tv.vod.adapter.VipInfoAdapter;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.db.greendao.DaoSessionInstance;
import com.cybenia.tv.vod.lib.db.greendao.User;
import com.cybenia.tv.vod.lib.db.greendao.UserDao;
import com.cybenia.tv.vod.lib.model.Login;
import com.cybenia.tv.vod.lib.model.Ticket;
import com.cybenia.tv.vod.lib.push.event.RefreshUserEvent;
import com.cybenia.tv.vod.lib.push.event.ScanSuccessEvent;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.PostHelper;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.lib.utils.UrlWrapper;
import com.cybenia.tv.vod.lib.utils.VolleySingleton;
import com.cybenia.tv.vod.model.DividerItemDecoration;
import com.cybenia.tv.vod.model.LikeRankingCount;
import com.cybenia.tv.vod.model.LikeRankingList;
import com.cybenia.tv.vod.lib.model.Logout;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HasLoginActivity extends BaseActivity implements View.OnClickListener,View.OnFocusChangeListener{

    private static final String TAG = HasLoginActivity.class.getSimpleName();
    /**
     * The only message the handler below acts on; refreshUser sends it after putting the refreshed
     * user into mUser.
     */
    private static final int MSG_SAVE_USER_INFO_TO_DB = 1;

    private static final int MAX_SHOW_NUMBER = 10;
    private static final int INTERVAL_TIME = 100;
    private FrameLayout mUserInfo;
    private FrameLayout mLogoutBtn;
    private RecyclerView mVipRecyclerView;
    private RecyclerView mRankingListRecyclerView;
    private SimpleDraweeView mUserAvatar;
    private TextView mUserName;
    private TextView mUserLikeRanking;
    private TextView mRankingCount;
    private TextView mNoDataTip;
    private ImageView mFocusView;
    /**
     * Set when the user panel is clicked to open the consume record page, and cleared by the next
     * successful ticket response that reaches the VIP adapter update.
     */
    private boolean mIsClicked;
    /**
     * Becomes true in onPause, so it is true only after the activity has been paused at least
     * once; getUserTicket reads it to choose the adapter mode and resets it only in its first
     * branch.
     */
    private boolean mIsResumed;

    private VipInfoAdapter mVipAdapter;
    private RankingAdapter mRankingAdapter;
    private LinearLayoutManager mVipLayoutMgr;
    private CustomLinearLayoutManager mRankingLayoutMgr;

    /**
     * Paging values sent with the user count request (page 1, size 1000); mPage2 and mPageSize2 go
     * with the ranking list request, which asks for 10 rows.
     */
    private int mPage1 = 1;//榜单分页
    private int mPage2 = 1;

    private int mPageSize1 = 1000;//榜单数量
    private int mPageSize2 = 10;

    /**
     * Kept so onDestroy can cancel them; each retry reassigns the field, so the cancel reaches the
     * latest attempt.
     */
    private Request<LikeRankingCount> mRequest1;
    private Request<LikeRankingList> mRequest2;
    private LoadingView mLoadingView;
    /**
     * Retry counters for the count, ranking and refresh requests. An error handler sends again
     * only while its counter is below 2, so each request gets at most three attempts. The counters
     * are never reset, so refreshUser shares one budget across every resume of this activity
     * instance.
     */
    private int mTryCount1;//重试次数
    private int mTryCount2;
    private int mTryCount3;
    private LoginUserInformationHelper mHelper;
    /**
     * Left-column view that had focus when right was pressed into the ranking list; a later left
     * press gives focus back to it.
     */
    private View mPreviousFocusedView;
    private boolean mIsScanSuccess;
    private UserDao mUserDao;
    private User mUser;
    private Request<Login> mRequest3;
    private Request mRequest4;
    /**
     * Built with no looper argument while the activity is constructed, so it runs on the main
     * thread's looper. The database write runs in a later message and stores whatever mUser holds
     * when that message is handled.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_SAVE_USER_INFO_TO_DB:
                    mUserDao.insertOrReplace(mUser);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_has_login);
        // The helper must be set before initData, which reads the stored nickname, photo and like
        // rank from it.
        mHelper = LoginUserInformationHelper.getHelper(getApplicationContext());
        mUserDao = DaoSessionInstance.getDaoSession(this).getUserDao();
        initView();
        initData();

        //log
        RequestManager.getInstance().onEvent("5_has_login", "100001", null, null, null, null, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped when the helper reports a single purchase; then neither the user refresh nor the
        // ticket request chained after it runs.
        if (!mHelper.getIsSinglePurchase()){
            refreshUser();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Marks that the activity has left the foreground; the next successful ticket response
        // uses it unless the user panel was clicked.
        mIsResumed = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels whichever of the four held requests still exist, so their listeners do not act
        // on a destroyed activity.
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
        switch (v.getId()){
            case R.id.user_info:
                // Setting the flag before opening the consume record page makes the ticket
                // response after returning call setResumed(false) on the VIP adapter.
                mIsClicked = true;
                enterConsumeRecordPage();

                //log
                RequestManager.getInstance().onEvent("5_has_login", "5_has_login_order_btn_click", null, null, null, null, null);
                break;
            case R.id.logout_btn:
                logout();
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus on the user panel swaps its background and starts the name marquee, which needs
        // both the selected state and MARQUEE ellipsize; losing focus goes back to end ellipsis.
        // The logout button shows or hides a separate focus image instead.
        if (hasFocus) {
            if (v == mUserInfo) {
                mUserInfo.setBackgroundResource(R.drawable.list_grid_video_item_bg_focus);
                mUserName.setSelected(true);
                mUserName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else if(v == mLogoutBtn) {
                mFocusView.setVisibility(View.VISIBLE);
            }
        } else {
            if (v == mUserInfo) {
                mUserInfo.setBackgroundResource(R.drawable.list_grid_video_item_bg_default);
                mUserName.setSelected(false);
                mUserName.setEllipsize(TextUtils.TruncateAt.END);
            } else if(v == mLogoutBtn) {
                mFocusView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are examined; unless a branch returns true, the event still reaches
        // super after any focus change made here.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                View focusedView = getCurrentFocus();
                // Left on the user panel, logout button or a VIP row is consumed, so focus stays
                // in the left column. From any other view, focus is given back to the view saved
                // on the last right press, and super still handles the key.
                if (focusedView != null && (focusedView.getId() == R.id.user_info || focusedView.getId() == R.id.logout_btn)) {
                    return true;
                } else if (focusedView != null && focusedView.getId() == R.id.vip_item_root) {
                    return true;
                }

                if (mPreviousFocusedView != null) {
                    mPreviousFocusedView.requestFocus();
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                View focusedView = getCurrentFocus();
                // Right on a ranking row is consumed. From any other view, that view is remembered
                // and focus jumps to the row the ranking adapter reports as focused, once the list
                // has been built.
                if (focusedView != null && focusedView.getId() == R.id.ranking_item_root) {
                    return true;
                }
                mPreviousFocusedView = focusedView;
                if (mRankingAdapter != null && mRankingAdapter.getFocusedView() != null) {
                    mRankingAdapter.getFocusedView().requestFocus();
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }

    @Subscribe
    public void onEventMainThread(ScanSuccessEvent event){
        if (event != null){
            mIsScanSuccess = true;
        }
    }

    @Subscribe
    public void onEventMainThread(RefreshUserEvent event){
        // Redraws the VIP rows from the adapter's current data when a refresh-user event arrives;
        // ignored until initData has created the adapter.
        if (event != null && mVipAdapter != null){
            mVipAdapter.notifyDataSetChanged();
        }
    }

    private void initView(){
        mUserInfo = (FrameLayout)findViewById(R.id.user_info);
        mLogoutBtn = (FrameLayout)findViewById(R.id.logout_btn);
        mVipRecyclerView = (RecyclerView)findViewById(R.id.vip_container);
        mRankingListRecyclerView = (RecyclerView)findViewById(R.id.ranking_list);
        // With a cache size of zero, rows scrolled out of view are not held in the attached cache
        // and go through the recycled pool, so they are bound again when they return.
        mRankingListRecyclerView.setItemViewCacheSize(0);
        mLoadingView = (LoadingView)findViewById(R.id.loading_view);
        mUserAvatar = (SimpleDraweeView)findViewById(R.id.user_avatar);
        mFocusView = (ImageView)findViewById(R.id.focus_view);
        mUserName = (TextView)findViewById(R.id.user_name);
        mUserLikeRanking = (TextView)findViewById(R.id.user_like_ranking);
        mRankingCount = (TextView)findViewById(R.id.ranking_and_count);
        mNoDataTip = (TextView)findViewById(R.id.no_consume_record_tip);
        setListener();
    }

    private void setListener(){
        mUserInfo.setOnClickListener(this);
        mUserInfo.setOnFocusChangeListener(this);

        mLogoutBtn.setOnClickListener(this);
        mLogoutBtn.setOnFocusChangeListener(this);
    }

    /**
     * The header is filled from stored values first; the network results later replace the
     * rank-and-count line and build the ranking list.
     */
    private void initData(){
        String userName = mHelper.getNickName();
        String avatar = mHelper.getLoginPhoto();
        // A null or blank photo leaves the avatar view's default image.
        if (avatar != null && !avatar.trim().equals("")) {
            mUserAvatar.setImageURI(avatar);
        }
        mUserName.setText(userName);
        setUserLikeRanking(mHelper.getUserLikeRank());

        getUserLikeRankingAndCount();

        Intent intent = getIntent();
        if (intent != null){
            Bundle bundle = intent.getExtras();
            if (bundle != null){
                // The privilege list comes as a Serializable extra from the launching screen; a
                // missing or empty list builds the adapter with the one-argument constructor
                // instead.
                List<Login.LoginData.Privilege> privileges =
                        (List<Login.LoginData.Privilege>)bundle.getSerializable("privileges");
                if (privileges != null && privileges.size() > 0) {
                    mVipAdapter = new VipInfoAdapter(this, privileges);
                    initVipRecyclerView();
                }else{
                    mVipAdapter = new VipInfoAdapter(this);
                    initVipRecyclerView();
                }
            }else {
                // With no extras at all the same empty adapter is used, so the VIP list is set up
                // in every branch where the intent exists.
                mVipAdapter = new VipInfoAdapter(this);
                initVipRecyclerView();
            }
        }

        getLikeRankingList();
    }

    private void initVipRecyclerView(){
        mVipLayoutMgr = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        // Each VIP row gets bottom spacing of dimension x26 through the divider decoration.
        int itemOffset = getResources().getDimensionPixelSize(R.dimen.x26);
        mVipRecyclerView.addItemDecoration(new DividerItemDecoration(0, 0, 0, itemOffset));
        mVipRecyclerView.setAdapter(mVipAdapter);
        mVipRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mVipRecyclerView.setHasFixedSize(true);
        mVipRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mVipRecyclerView.setLayoutManager(mVipLayoutMgr);
    }

    /**
     * Called only from the ranking success path with at most MAX_SHOW_NUMBER rows. It creates the
     * adapter and layout manager and hides the loading view once the list is attached.
     */
    private void initLikeRankingListView(List<LikeRankingList.LikeRankingListData.LikeRankingListItem> data){
        mRankingAdapter = new RankingAdapter(this, data);
        mRankingLayoutMgr = new CustomLinearLayoutManager(this);
        mRankingLayoutMgr.setOrientation(LinearLayoutManager.VERTICAL);
        mRankingLayoutMgr.setCustomPadding(getResources().getDimensionPixelSize(R.dimen.x222),
                getResources().getDimensionPixelSize(R.dimen.x222));
        // Ranking rows get bottom spacing of dimension x52.
        int itemOffset = getResources().getDimensionPixelSize(R.dimen.x52);
        mRankingListRecyclerView.addItemDecoration(new DividerItemDecoration(0, 0, 0, itemOffset));
        mRankingListRecyclerView.setAdapter(mRankingAdapter);
        mRankingListRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mRankingListRecyclerView.setHasFixedSize(true);
        mRankingListRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRankingListRecyclerView.setLayoutManager(mRankingLayoutMgr);

        mLoadingView.hide();
    }

    private void getUserLikeRankingAndCount(){
        // The URL carries page 1, size 1000, the stored passport and the literal nocheck. Status 0
        // with data updates the rank-and-count text; any other status shows the server message as
        // a toast.
        mRequest1 = new GsonRequest<LikeRankingCount>(Request.Method.GET,
                UrlWrapper.getUserLikeCountUrl(mPage1, mPageSize1,
                        mHelper.getLoginPassport(), "nocheck"),
                LikeRankingCount.class, new Response.Listener<LikeRankingCount>() {
            @Override
            public void onResponse(LikeRankingCount response) {
                if (response != null) {
                    LikeRankingCount.LikeRankingCountData data = response.getData();
                    String message = response.getMessage();
                    int status = response.getStatus();
                    if (status == 0 && data != null) {
                        long count = data.getCount();
                        // The rank shown is the one stored in the helper, not from this response;
                        // only the count comes from the server.
                        setMyLikeRankingAndCount(mHelper.getUserLikeRank(), count);
                    }else {
                        ToastUtils.showToast2(HasLoginActivity.this, message);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Retries by building and enqueuing a new request that replaces mRequest1. It
                // retries with the counter at 0 and at 1, so the third failure is final.
                if(mTryCount1 < 2) {
                    getUserLikeRankingAndCount();
                    mTryCount1 ++;
                }
            }
        });
        VolleySingleton.getInstance().addToRequestQueue(mRequest1);
    }

    private void getLikeRankingList(){
        // Asks for page 1 with 10 rows. On status 0, a non-empty result builds the list, while an
        // empty or missing result hides the list and the loading view and shows the no-data tip.
        // Other statuses only toast the message and leave the loading view showing.
        mRequest2 = new GsonRequest<LikeRankingList>(Request.Method.GET,
                UrlWrapper.getLikeRankListUrl(mPage2, mPageSize2, "nocheck"),
                LikeRankingList.class, new Response.Listener<LikeRankingList>() {
            @Override
            public void onResponse(LikeRankingList response) {
                if (response != null) {
                    LikeRankingList.LikeRankingListData data = response.getData();
                    String message = response.getMessage();
                    int status = response.getStatus();
                    if (status == 0 && data != null) {
                        List<LikeRankingList.LikeRankingListData.LikeRankingListItem> list = data.getResult();
                        if (list != null && list.size() > 0){
                            // subList keeps indices 0 to 9, so with 25 returned rows only the
                            // first ten, in the server's order, are shown.
                            if (list.size() > MAX_SHOW_NUMBER){//注意list的索引顺序
                                initLikeRankingListView(list.subList(0, MAX_SHOW_NUMBER));
                            }else{
                                initLikeRankingListView(list);
                            }
                        }else {
                            mRankingListRecyclerView.setVisibility(View.GONE);
                            mLoadingView.hide();
                            mNoDataTip.setVisibility(View.VISIBLE);
                        }
                    }else {
                        ToastUtils.showToast2(HasLoginActivity.this, message);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same three-attempt rule as the count request, using mTryCount2.
                if(mTryCount2 < 2) {
                    getLikeRankingList();
                    mTryCount2 ++;
                }
            }
        });
        VolleySingleton.getInstance().addToRequestQueue(mRequest2);
    }

    /**
     * The response is parsed by hand with Gson. Unparseable text is printed and ignored, network
     * errors do nothing, and a non-200 status only toasts, so the screen stays open on any
     * failure.
     */
    private void logout(){
        StringRequest request = new StringRequest(Request.Method.GET, UrlWrapper.getLogoutUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        Logout logout = null;
                        try {
                            logout = gson.fromJson(response, Logout.class);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        if (logout != null){
                            String message = logout.getMessage();
                            // Only status 200 logs out: the stored login is cleared, a logout
                            // event is posted, the exit click is logged and the log manager's
                            // passport is updated before finishing. That update runs after
                            // clearLoginStatus, so it gets whatever passport and grade the helper
                            // returns once cleared.
                            if (logout.getStatus() == 200) {
                                mHelper.clearLoginStatus();
                                PostHelper.postLogoutEvent();

                                //log
                                RequestManager.getInstance().onEvent("5_has_login", "5_has_login_exit_btn_click", null, null, null, null, null);
                                RequestManager.getInstance().updatePasspost(mHelper.getLoginPassport(), mHelper.getUserGrade() + "");

                                finish();
                            } else {
                                ToastUtils.showToast2(HasLoginActivity.this, message);

                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        );
        VolleySingleton.getInstance().addToRequestQueue(request);
    }

    private void setUserLikeRanking(long like_ranking){
        // The resource label is followed by the rank, and only the rank digits are enlarged to
        // dimension x56. Example: a 4-character label and rank 137 give a span from 4 to 7.
        StringBuilder builder = new StringBuilder(getResources().getString(R.string.txt_activity_has_login_like_ranking));
        int start = builder.length();
        builder.append(like_ranking);
        int end = builder.length();
        SpannableString string = new SpannableString(builder);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.x56));
        string.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mUserLikeRanking.setText(string);
    }

    private void setMyLikeRankingAndCount(long rank, long count){
        // Builds label, rank, four spaces, then count, and enlarges only the rank to x46. Example:
        // a label of length 5, rank 12 and count 3400 give a span from 5 to 7, so the count keeps
        // the view's normal size.
        StringBuilder builder = new StringBuilder(getResources().getString(R.string.txt_activity_has_login_ranking));
        int start = builder.length();
        builder.append(rank);
        int end = builder.length();
        builder.append("    " + count);
        SpannableString string = new SpannableString(builder);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.x46));
        string.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mRankingCount.setText(string);
    }

    private void enterConsumeRecordPage(){
        ActivityLauncher.startConsumeRecordActivity(HasLoginActivity.this);
    }

    private void refreshUser(){
        // Sends the stored passport and token. On status 200 with data it updates the VIP fields
        // for a matching privilege, stores the returned user in the helper and the database, then
        // requests the ticket; other statuses only toast.
        mRequest3 = new GsonRequest<Login>(Request.Method.GET, UrlWrapper.getRefreshUserUrl(mHelper.getLoginPassport(),
                mHelper.getLoginToken()), Login.class, new Response.Listener<Login>() {
            @Override
            public void onResponse(Login response) {
                if (response != null) {
                    Login.LoginData data = response.getData();
                    String message = response.getMessage();
                    int status = response.getStatus();
                    if (status == 200 && data != null) {
                        List<Login.LoginData.Privilege> privileges = data.getPrivileges();
                        User sohuUser = data.getSohuUser();
                        if (privileges != null && privileges.size() > 0){
                            for(int i = 0; i < privileges.size(); i++){
                                Login.LoginData.Privilege privilege = privileges.get(i);
                                long id = privilege.getId();
                                long expireIn = privilege.getExpireIn();
                                // Only the first privilege with id 3 and a positive expireIn is
                                // written, with grade 1 and that privilege's time and expiry. With
                                // no such privilege, the helper's stored grade, time and expiry
                                // are not changed here.
                                if (id == 3 && expireIn > 0){
                                    saveNonMemberInfo(sohuUser, 1, privilege.getTime(), String.valueOf(expireIn));
                                    break;
                                }
                            }
                        }
                        // saveNonMemberInfo has already changed this same object, so the helper
                        // and the queued database write both see those VIP fields. The ticket
                        // request is made only after this success path.
                        mUser = sohuUser;
                        mHelper.putSohuUserInformation(sohuUser);
                        mHandler.sendEmptyMessage(MSG_SAVE_USER_INFO_TO_DB);

                        getUserTicket();
                    }else {
                        ToastUtils.showToast2(HasLoginActivity.this, message);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same three-attempt rule, using mTryCount3, which keeps counting across resumes.
                if (mTryCount3 < 2){
                    refreshUser();
                    mTryCount3 ++;
                }
            }
        });
        VolleySingleton.getInstance().addToRequestQueue(mRequest3);
    }

    private void getUserTicket(){
        // Runs only after a successful refresh. A trimmed number that is neither null nor the text
        // null is stored in the helper, and the VIP adapter is then redrawn in one of two modes.
        mRequest4 = new StringRequest(Request.Method.GET,
                UrlWrapper.getUserTicketUrl(mHelper.getLoginPassport(), mHelper.getLoginToken()),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        Ticket ticket = null;
                        try {
                            ticket = gson.fromJson(response, Ticket.class);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        if (ticket != null){
                            int status = ticket.getStatus();
                            String message = ticket.getMessage();
                            Ticket.TicketData data = ticket.getData();
                            if (status == 200 && data != null){
                                String number = data.getNumber();
                                if (number != null) {
                                    number = number.trim();
                                }
                                if (number != null && !number.equals("null")) {
                                    mHelper.putUserTicketNumber(number);
                                    // True mode is used only after a pause when the user panel was
                                    // not clicked, and it clears mIsResumed. Otherwise false mode
                                    // is used and a pending click flag is cleared. Example: after
                                    // the panel click both flags are true, so the redraw uses
                                    // false and mIsResumed stays true for a later response.
                                    if (mIsResumed && !mIsClicked && mVipAdapter != null) {
                                        mVipAdapter.setResumed(true);
                                        mVipAdapter.notifyDataSetChanged();
                                        mIsResumed = false;
                                    }else if (mVipAdapter != null){
                                        mVipAdapter.setResumed(false);
                                        mVipAdapter.notifyDataSetChanged();
                                        if (mIsClicked){
                                            mIsClicked = false;
                                        }
                                    }
                                }

                            }else {
                                ToastUtils.showToast2(HasLoginActivity.this, message);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        VolleySingleton.getInstance().addToRequestQueue(mRequest4);
    }


    /**
     * Writes grade, time and expiry both to the helper and to the passed user object. The user
     * must not be null, since unlike mHelper it is not checked.
     */
    private void saveNonMemberInfo(User user, int userGrade, String vipTime, String vipExpireIn){
        if (mHelper != null) {
            mHelper.putUserGrade(userGrade);
            mHelper.putVipTime(vipTime);
            mHelper.putVipExpireIn(vipExpireIn);
        }

        user.setVipStatus(userGrade);
        user.setVipTime(vipTime);
        user.setVipExpireIn(vipExpireIn);
    }

}
