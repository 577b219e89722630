/*
 * Builds the personal-account tab of a launcher, showing either a logged-out panel or a user-info
 * panel depending on the login state held by LoginUserInformationHelper. onCreateView binds the
 * tiles and buttons and gives them a shared focus listener, this class as click listener, and this
 * class as key listener, then calls initUI to render the panel. onClick dispatches on view
 * identity to launch activities or popups, and each branch also reports a click statistic tagged
 * with the page id in mPathInfo. Login and refresh events arrive through EventBus subscribers and
 * are funnelled through mHandler to initUser, which re-renders the panel only while the fragment
 * still has an activity. Focus on the lower tiles hides the host's tab indicator, focus on the
 * upper tiles shows it again, and BACK restores the indicator and scrolls to the top.
 */
package com.cybenia.tv.vod.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.account.login.Login;
import com.cybenia.tv.vod.account.user.UserApi;
import com.cybenia.tv.vod.account.user.UserUtil;
import com.cybenia.tv.vod.activity.launcher.LauncherActivity;
import com.cybenia.tv.vod.activity.ListUserRelatedActivity;
import com.cybenia.tv.vod.activity.RenewActivity;
import com.cybenia.tv.vod.activity.TeenModeDescActivity;
import com.cybenia.tv.vod.activity.teenagers.TeenagersManger;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.EventInfo;
import com.cybenia.tv.vod.lib.model.Logout;
import com.cybenia.tv.vod.lib.model.WechatPublic;
import com.cybenia.tv.vod.lib.push.event.LoginSuccessEvent;
import com.cybenia.tv.vod.lib.push.event.LogoutEvent;
import com.cybenia.tv.vod.lib.push.event.RefreshUserEvent;
import com.cybenia.tv.vod.lib.push.event.RegisterEvent;
import com.cybenia.tv.vod.lib.push.event.ScanSuccessEvent;
import com.cybenia.tv.vod.lib.push.event.TicketEvent;
import com.cybenia.tv.vod.lib.push.event.UserLikeRankingEvent;
import com.cybenia.tv.vod.lib.service.PlayHistoryService;
import com.cybenia.tv.vod.lib.utils.AssetUtils;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.PostHelper;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.ui.NewScaleFocusChangeListener;
import com.cybenia.tv.vod.ui.ScaleFocusChangeListener;
import com.cybenia.tv.vod.ui.SearchVoiceDialog;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.CollectionRecordHelper;
import com.cybenia.tv.vod.utils.FormatUtils;
import com.cybenia.tv.vod.view.AgreementView;
import com.cybenia.tv.vod.view.ExitLoginDialog;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.BasePopupWindow;
import com.cybenia.tv.vod.widget.GlideImageView;
import com.valsaro.base.log.LogManager;
import com.valsaro.base.utils.StringUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

/**
 * My tab
 */
public class MyFragment extends HomeBaseFragment implements View.OnClickListener,
        NewScaleFocusChangeListener.FocusCallback, View.OnKeyListener {
    /**
     * Log tag passed to every LogManager call here; it resolves to the simple class name,
     * "MyFragment".
     */
    private static final String TAG = MyFragment.class.getSimpleName();

    /**
     * Kept from onCreateView so the popups built later can inflate their layouts; it stays null
     * until the view is created, so no popup can be built before that.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * Reset to the top in onVisible, showNavigationBar and backToTop.
     */
    private ScrollView mScrollContainer;

    //用户部分
    private ViewGroup mUserLoginLayout;
    /**
     * initUser keeps these two panels mutually exclusive: the login panel shows when logged out,
     * the info panel when logged in.
     */
    private ViewGroup mUserInfoLayout;
    /**
     * initUser shows exactly one of this tile and membershipXufeiView: the renew tile for a VIP,
     * this one otherwise. Both open the same pay screen and differ only in the click event id they
     * report.
     */
    private View membershipView;//开通会员
    private View reNewManage;//自动续费管理
    private View mExchangeCode;//兑换码兑换
    private View membershipXufeiView;//续费
    private View mGuanyingquan;//观影券
    private View mHuiyuanpianku;//会员片库

    private View mPlayHistory;//播放历史
    private View mCollectLayout;//收藏
    private View mMyReserve;//我的预约
    private View mMyScore;//我的积分
    private View mMyOrder;//我的订单
    private View mMyClass;//我的课程
    private View mMyQuestionFeedback;//问题反馈
    private View mAboutLayout;//关于
    private View mTeenEnterLayout;//青少年模式
    private View mPrivacyLaout;//隐私协议
    private View mUserXieyi;//用户协议
    private View mWeixinhao;//官方微信号
    private View mScoreShop;//积分商城

    /**
     * Both buttons branch on the login state in onClick, so the same button starts login or opens
     * an account screen depending on mHelper.
     */
    private Button mLoginButton;
    private Button mAccountManager;

    /**
     * Both popups are built lazily on first use and reused afterwards.
     */
    private BasePopupWindow mWeixinhaoWindow;//公众号弹窗
    private BasePopupWindow mAgreementWindow;//政策协议弹窗
    private AgreementView mAgreementView;

    /**
     * Set in onAttach; onCreate, the statistic helpers and clearLocalHistoryAndCollection read it,
     * so it must be assigned before onCreate runs.
     */
    private Context mContext;

    /**
     * Bound only when the WeChat popup is first built; getQrcode writes the fetched image into it.
     */
    private GlideImageView qrcodeIV;

    private static final int TAG_VRS = 0;
    private static final int TAG_VR = 1;
    private static final int TAG_PGC = 2;

    /**
     * Looked up again on each initUserData call rather than in onCreateView.
     */
    private TextView mUserType;
    private FocusBorderView mFocusBorderView;
    /**
     * Shared scaling focus listener for the tiles; through FocusCallback it also forwards focus
     * changes to onFocusChange below.
     */
    private NewScaleFocusChangeListener mScaledFocusChange;
    /**
     * Source of login, VIP and profile data; onCreate obtains it with the application context and
     * onVisible obtains it again with getContext().
     */
    private LoginUserInformationHelper mHelper;
    /**
     * Holds a single "pageId" entry and is passed with every click and impression event sent from
     * this fragment.
     */
    private HashMap<String, String> mPathInfo;

    /**
     * URL of the avatar currently shown; initUserData compares against it to avoid reloading the
     * same image, and initUser clears it on logout so the next login loads the avatar again.
     */
    private String mUserPhotoUrl = "";

    /**
     * Message codes posted to mHandler by the EventBus handlers and by refreshUser.
     */
    private static final int MSG_REFRESH_USER_INFO = 1;
    private static final int MSG_REFRESH_USER_LIKE_RANK = 2;
    private static final int MSG_REFRESH_USER_TICKET_NUMBER = 3;


    /**
     * Shows the device licence account label that initUI builds from the device GID.
     */
    private TextView mPaizhaohao;//派照号专用

    private SearchVoiceDialog searchVoiceDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored before onCreate because onCreate needs the application context for the helper.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sub-page name joins a fixed prefix with the channel id; for example, a channel id of
        // 5 gives "6_home_5".
        setSubPageName("6_home_" + mChannelId);
        mPathInfo = new HashMap<String, String>();
        // The page id is stored as a string so it can travel in the String-to-String statistic
        // map.
        mPathInfo.put("pageId", StringUtil.toString(mChannelId));
        mHelper = LoginUserInformationHelper.getHelper(mContext.getApplicationContext());
        mScaledFocusChange = new NewScaleFocusChangeListener();
        // Registers this fragment as the callback, so focus events on tiles using this listener
        // reach onFocusChange.
        mScaledFocusChange.setFocusCallback(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        mRootView = inflater.inflate(R.layout.fragment_my, container, false);
        mLayoutInflater = inflater;
        mScrollContainer = (ScrollView) mRootView.findViewById(R.id.scroll_container);
        mUserLoginLayout = (ViewGroup) mRootView.findViewById(R.id.user_login_layout);
        mUserInfoLayout = (ViewGroup) mRootView.findViewById(R.id.user_info_layout);
        membershipView =  mRootView.findViewById(R.id.membership_view);
        reNewManage = mRootView.findViewById(R.id.auto_fee_manage);
        mExchangeCode = mRootView.findViewById(R.id.exchange_code);
        membershipXufeiView =  mRootView.findViewById(R.id.membership_xufei_view);
        mGuanyingquan =  mRootView.findViewById(R.id.guanyingquan_view);
        mHuiyuanpianku =  mRootView.findViewById(R.id.huiyuanpianku_view);
        mPlayHistory = mRootView.findViewById(R.id.play_history);
        mCollectLayout = mRootView.findViewById(R.id.collect_layout);
        mMyReserve = mRootView.findViewById(R.id.my_reserve);
        mMyScore = mRootView.findViewById(R.id.my_score);
        mMyOrder = mRootView.findViewById(R.id.my_order);
        mMyClass = mRootView.findViewById(R.id.my_class);
        mMyQuestionFeedback =  mRootView.findViewById(R.id.question_feedback);
        mAboutLayout =  mRootView.findViewById(R.id.about_layout);
        mTeenEnterLayout =  mRootView.findViewById(R.id.teen_enter_layout);
        mPrivacyLaout =  mRootView.findViewById(R.id.privacy_layout);
        mUserXieyi =  mRootView.findViewById(R.id.user_xieyi);
        mWeixinhao =  mRootView.findViewById(R.id.weixingongzhonghao);
        mScoreShop =  mRootView.findViewById(R.id.score_shop);
        mLoginButton = (Button) mRootView.findViewById(R.id.login_in);
        mAccountManager = (Button) mRootView.findViewById(R.id.account_manage_button);
        mFocusBorderView = (FocusBorderView) mRootView.findViewById(R.id.fragment_item_focus);
        // The border view is handed over here, before any tile can gain focus, so the scaling
        // listener has something to draw on.
        mScaledFocusChange.setFocusBorderView(mFocusBorderView);

        mPaizhaohao = mRootView.findViewById(R.id.paizhaohao);


        ScaleFocusChangeListener userScaledListen = new ScaleFocusChangeListener();
        userScaledListen.setScale(1.03f);
        userScaledListen.setFocusBorderView(mFocusBorderView);
        // The tiles share the scaling listener, while the login and account buttons get their own
        // listeners that only bring back the navigation bar and do not scale.
        membershipView.setOnFocusChangeListener(mScaledFocusChange);
        reNewManage.setOnFocusChangeListener(mScaledFocusChange);
        mExchangeCode.setOnFocusChangeListener(mScaledFocusChange);
        membershipXufeiView.setOnFocusChangeListener(mScaledFocusChange);
        mGuanyingquan.setOnFocusChangeListener(mScaledFocusChange);
        mHuiyuanpianku.setOnFocusChangeListener(mScaledFocusChange);
        mPlayHistory.setOnFocusChangeListener(mScaledFocusChange);
        mCollectLayout.setOnFocusChangeListener(mScaledFocusChange);
        mMyReserve.setOnFocusChangeListener(mScaledFocusChange);
        mMyScore.setOnFocusChangeListener(mScaledFocusChange);
        mMyOrder.setOnFocusChangeListener(mScaledFocusChange);
        mMyClass.setOnFocusChangeListener(mScaledFocusChange);
        mMyQuestionFeedback.setOnFocusChangeListener(mScaledFocusChange);
        mAboutLayout.setOnFocusChangeListener(mScaledFocusChange);
        mTeenEnterLayout.setOnFocusChangeListener(mScaledFocusChange);
        mPrivacyLaout.setOnFocusChangeListener(mScaledFocusChange);
        mUserXieyi.setOnFocusChangeListener(mScaledFocusChange);
        mWeixinhao.setOnFocusChangeListener(mScaledFocusChange);
        mScoreShop.setOnFocusChangeListener(mScaledFocusChange);
        // Focusing the login button calls showNavigationBar, which also scrolls the container back
        // to the top.
        mLoginButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    showNavigationBar();
                }
            }
        });
        mAccountManager.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    showNavigationBar();
                }
            }
        });

        // Every clickable view is routed to onClick, which works out the target by comparing view
        // identity.
        membershipView.setOnClickListener(this);
        reNewManage.setOnClickListener(this);
        mExchangeCode.setOnClickListener(this);
        membershipXufeiView.setOnClickListener(this);
        mGuanyingquan.setOnClickListener(this);
        mHuiyuanpianku.setOnClickListener(this);
        mPlayHistory.setOnClickListener(this);
        mMyReserve.setOnClickListener(this);
        mCollectLayout.setOnClickListener(this);
        mMyScore.setOnClickListener(this);
        mMyOrder.setOnClickListener(this);
        mMyClass.setOnClickListener(this);
        mMyQuestionFeedback.setOnClickListener(this);
        mAboutLayout.setOnClickListener(this);
        mTeenEnterLayout.setOnClickListener(this);
        mPrivacyLaout.setOnClickListener(this);
        mUserXieyi.setOnClickListener(this);
        mWeixinhao.setOnClickListener(this);
        mScoreShop.setOnClickListener(this);

        mLoginButton.setOnClickListener(this);
        mLoginButton.setOnClickListener(this);
        mAccountManager.setOnClickListener(this);

        // onKey acts only on BACK, so these listeners add back-to-top behaviour without changing
        // the other keys.
        membershipView.setOnKeyListener(this);
        reNewManage.setOnKeyListener(this);
        membershipXufeiView.setOnKeyListener(this);
        mGuanyingquan.setOnKeyListener(this);
        mHuiyuanpianku.setOnKeyListener(this);
        mPlayHistory.setOnKeyListener(this);
        mMyReserve.setOnKeyListener(this);
        mCollectLayout.setOnKeyListener(this);
        mMyScore.setOnKeyListener(this);
        mMyOrder.setOnKeyListener(this);
        mMyClass.setOnKeyListener(this);
        mMyQuestionFeedback.setOnKeyListener(this);
        mAboutLayout.setOnKeyListener(this);
        mTeenEnterLayout.setOnKeyListener(this);
        mPrivacyLaout.setOnKeyListener(this);
        mUserXieyi.setOnKeyListener(this);
        mWeixinhao.setOnKeyListener(this);
        mScoreShop.setOnKeyListener(this);

        mLoginButton.setOnKeyListener(this);
        mLoginButton.setOnKeyListener(this);
        mAccountManager.setOnKeyListener(this);

        // initUI must come after the view binding above, because it writes mPaizhaohao and
        // initUser toggles the bound layouts.
        initUI();
        return mRootView;
    }

    /**
     * When logged out, or when the helper reports a single purchase, the panel is rendered from
     * local state at once. Otherwise the user is refreshed from the server, and the panel is
     * re-rendered only when that response arrives through MSG_REFRESH_USER_INFO.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogManager.d(TAG, "onResume");
        if(!mHelper.getIsLogin() || mHelper.getIsSinglePurchase()) {
            initUser();
        } else {
            refreshUser();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogManager.d(TAG, "onVisible");
        // Each time the tab becomes visible, it starts scrolled to the top.
        if (mScrollContainer != null) {
            mScrollContainer.scrollTo(0, 0);
        }

        // Sends one impression event per listed id, each tagged with the same page info.
        exposureStatistic(10166);
        exposureStatistic(10168);
        exposureStatistic(10170);
        exposureStatistic(10172);
        exposureStatistic(10174);
        exposureStatistic(10176);
        exposureStatistic(10178);
        exposureStatistic(10162);
        exposureStatistic(10141);

        // The helper is fetched again here with the fragment context before the VIP check.
        mHelper = LoginUserInformationHelper.getHelper(getContext());
        // The memo reports "1" only when the user is both logged in and a VIP; a logged-out user
        // and a non-VIP both report "0".
        if (mHelper.getIsLogin()) {
            if (mHelper.isVip()) {
                exposureUserStatistic("1");
            } else {
                exposureUserStatistic("0");
            }
        } else {
            exposureUserStatistic("0");
        }
    }

    /**
     * Sends the single impression event 10164 carrying an isVip memo, so the user panel's
     * impression can be split by VIP status.
     */
    private void exposureUserStatistic(String isVip) {
        HashMap<String, String> memoInfo = new HashMap<String, String>();
        memoInfo.put("isVip", isVip);
        LogManager.d(TAG, "exposureStatistic eventId ? 10164");
        RequestManager.getInstance().onAllEvent(new EventInfo(10164, "imp"),
                mPathInfo, null, memoInfo);
    }

    /**
     * Exposes the collection tile as a focus target for callers.
     */
    public View getLeftUpFocusView() {
        return mCollectLayout;
    }

    /**
     * Exposes the feedback tile as a focus target for callers.
     */
    public View getLeftDownFocusView() {
        return mMyQuestionFeedback;
    }

    /**
     * Views are matched with equals, and View keeps Object identity, so only the exact fields
     * bound in onCreateView match. A view that matches none of the branches does nothing.
     */
    @Override
    public void onClick(View v) {
        if(v.equals(membershipView)){
            // Both membership tiles pass the same numeric argument to the pay screen; only the
            // reported event id differs.
            ActivityLauncher.startPayActivity(getActivity(), 1100010006L);
            clickStatistic(10139);
        }else if(v.equals(membershipXufeiView)) {
            ActivityLauncher.startPayActivity(getActivity(), 1100010006L);
            clickStatistic(10151);
        }else if(v.equals(mGuanyingquan)){
            ActivityLauncher.startListVideoActivity(mContext);
            clickStatistic(10165);
        }else if(v.equals(mHuiyuanpianku)){
            ActivityLauncher.startGridListActivityWithCatecode(mContext, 31, 0, false, 0, 75L, 2);
            clickStatistic(10185);
        }else if(v.equals(mPlayHistory)){
            // The integer picks a section of the user-related list screen: this handler passes 2,
            // 3, 4, 6 and 7, and the login button passes 1 when logged in.
            ActivityLauncher.startListUserRelatedActivity(getActivity(), 2);
            clickStatistic(10138);
        }else if(v.equals(mCollectLayout)){
            ActivityLauncher.startListUserRelatedActivity(getActivity(), 3);
            clickStatistic(10169);
        }else if(v.equals(mMyReserve)){
            ActivityLauncher.startListUserRelatedActivity(getActivity(), 4);
            clickStatistic(10171);
        }else if(v.equals(mMyScore)) {
            ActivityLauncher.startListUserRelatedActivity(getActivity(), 6);
            clickStatistic(10173);
        }else if(v.equals(mMyOrder)) {
            ActivityLauncher.startListUserRelatedActivity(getActivity(), 7);
            clickStatistic(10175);
        }else if(v.equals(mMyClass)) {
            ActivityLauncher.startEduUserRelatedActivity(getContext(), 4, "0");
            clickStatistic(10177);
        }else if(v.equals(mMyQuestionFeedback)) {
            ActivityLauncher.startFeedbackActivity(getActivity());
            clickStatistic(10179);
        }else if(v.equals(mAboutLayout)) {
            ActivityLauncher.startAboutActivity(getActivity());
            clickStatistic(10180);
        }else if(v.equals(mTeenEnterLayout)) {
            // The teen-mode tile records its own teenager click through TeenagersManger as well as
            // the page click statistic.
            TeenagersManger.getInstance().exposureTeenagerClick();
            Intent intent = new Intent(getActivity(), TeenModeDescActivity.class);
            // ac_type is read by the started activity; this entry passes 1.
            intent.putExtra("ac_type", 1);
            clickStatistic(10204);
            startActivity(intent);
        }else if(v.equals(mPrivacyLaout)){
            // The same AgreementView serves both agreement tiles, keyed by "privacy" or "user" and
            // anchored to the clicked tile.
            mAgreementView.show(v,"privacy");
            clickStatistic(10181);
        }else if(v.equals(mUserXieyi)) {
            mAgreementView.show(v,"user");
            clickStatistic(10182);
        }else if(v.equals(mWeixinhao)){
            showWeixinhaoWindow();
            clickStatistic(10183);
        }else if(v.equals(mScoreShop)){
            ActivityLauncher.startWelfareActivity(getContext());
            clickStatistic(10167);
        }else if(v.equals(mLoginButton)){
           // When logged in, the login button opens section 1 of the user-related screen instead
           // of the login flow.
           if(mHelper.getIsLogin()){
               ActivityLauncher.startListUserRelatedActivity(getActivity(), 1);
           }else{
               ActivityLauncher.startLoginActivity(getActivity(), "launcher_source", (int) mChannelId);
           }
           clickStatistic(10136);
        }else if(v.equals(mLoginButton)){
            if(mHelper.getIsLogin()){
                ActivityLauncher.startListUserRelatedActivity(getActivity(), 1);
            }else{
                ActivityLauncher.startLoginActivity(getActivity(), "launcher_source", (int) mChannelId);
            }
            clickStatistic(10136);
        }else if(v.equals(mAccountManager)){
            // The account button opens a confirmation dialog before logging out; when logged out
            // it starts login, passing the channel id narrowed to int.
            if(mHelper.getIsLogin()){//表示登录状态
                logOut();
            }else{
                ActivityLauncher.startLoginActivity(getActivity(), "launcher_source", (int) mChannelId);
            }
            clickStatistic(10163);
        }else if(v.equals(reNewManage)){
            // Renewal management and code exchange open the same RenewActivity, told apart by
            // ac_type 1 and 2.
            Intent intent = new Intent(getActivity(), RenewActivity.class);
            intent.putExtra("ac_type", 1);
            clickStatistic(10205);
            startActivity(intent);
        }else if(v.equals(mExchangeCode)){
            Intent intent = new Intent(getActivity(), RenewActivity.class);
            intent.putExtra("ac_type", 2);
            startActivity(intent);
        }
        return;
    }


    /**
     * Shows a confirmation dialog. Only a confirmed exit starts the logout request and reports the
     * logout button event; a cancelled dialog changes nothing.
     */
    private void logOut() {
        ExitLoginDialog dialog = new ExitLoginDialog(getActivity(), new ExitLoginDialog.ExitListener() {
            @Override
            public void onExit(boolean isConfirm) {
                if (isConfirm) {
                    requestLogout();
                    // This event is reported right after the asynchronous request is started, so
                    // it is logged whether or not the server accepts the logout.
                    RequestManager.getInstance().onMyUserLoginBtnClickEvent("Logout");
                }
            }
        });
        dialog.show();
    }


    /**
     * Asks the server to log out; local login state is cleared only after a response with status
     * 200.
     */
    private void requestLogout() {
        NetworkApi.getLogout(new Observer<Logout>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Logout value) {
                AppLogger.d("requestLogout(): onNext()");
                // When hosted by ListUserRelatedActivity, the response is acted on only if that
                // screen's left index is 1. In any other host the check is skipped and the logout
                // proceeds.
                if (getActivity() != null
                        && getActivity() instanceof ListUserRelatedActivity) {
                    //不是2级页，或者是2级页正好是“我的账号页”，就去执行登出操作
                    if (((ListUserRelatedActivity) getActivity()).getLeftIndex() != 1) {
                        return;
                    }
                }
                // A null response or a missing helper ends processing silently, with no toast.
                if (mHelper == null || value == null) {
                    return;
                }
                // On success, local login data is cleared and a logout event is posted. initUser
                // then re-renders the logged-out panels, and focus moves to the login button.
                if (value.getStatus() == 200) {
                    mHelper.clearLoginStatus();
                    PostHelper.postLogoutEvent();
                    initUser();
                    mLoginButton.requestFocus();
                    // The passport is read after clearLoginStatus, so this call receives whatever
                    // the helper returns once it has been cleared, together with "0".
                    RequestManager.getInstance().updatePasspost(mHelper.getLoginPassport(), "0");
                } else {
                    // The failure toast here is shown even when the fragment is not visible,
                    // unlike in onError.
                    ToastUtils.showToast2(getActivity(), getResources().getString(R.string.txt_fragment_my_user_logout_fail));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors arriving while the fragment is hidden are dropped silently, without
                // logging or a toast.
                if (!isVisible()) {
                    return;
                }
                AppLogger.e("requestLogout(): onError()--" + e.getMessage());
                ToastUtils.showToast2(getActivity(), getResources().getString(R.string.txt_fragment_my_user_logout_fail));
            }

            @Override
            public void onComplete() {
                AppLogger.d("requestLogout(): onComplete()");
            }
        });
    }

    /**
     * Reports a click ("clk") event with the page info and no memo.
     */
    private void clickStatistic(int eventId) {
        LogManager.d(TAG, "clickStatistic eventId ? " + eventId);
        RequestManager.getInstance().onAllEvent(new EventInfo(eventId, "clk"),
                mPathInfo, null, null);
    }

    /**
     * Same report as clickStatistic but typed as an impression ("imp").
     */
    private void exposureStatistic(int eventId) {
        LogManager.d(TAG, "exposureStatistic eventId ? " + eventId);
        RequestManager.getInstance().onAllEvent(new EventInfo(eventId, "imp"),
                mPathInfo, null, null);
    }


    /**
     * Called through FocusCallback. Gaining focus on one of the lower list tiles hides the tab
     * indicator, and gaining focus on a top-row view shows it again. Losing focus, and focus on
     * any other tile such as feedback or about, leaves the indicator as it is.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            if(v.equals(mPlayHistory) ||
                    v.equals(mCollectLayout)||
                    v.equals(mMyReserve)||
                    v.equals(mMyScore)||
                    v.equals(mMyOrder)||
                    v.equals(mMyClass)){//在这些UI获取焦点时隐藏tab
                hideNavigationBar();
            }else if(v.equals(mLoginButton) ||
                    v.equals(mAccountManager)||
                    v.equals(membershipView)||
                    v.equals(membershipXufeiView)||
                    v.equals(mGuanyingquan)||
                    v.equals(mHuiyuanpianku)){
                showNavigationBar();
            }
        }
    }




    private void showAgreementWindow() {
        if (mAgreementWindow == null) {
            mAgreementWindow = new BasePopupWindow(mLayoutInflater.inflate(R.layout.dialog_agreement, null));
            final AlignmentSpan.Standard standard = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
            mAgreementWindow.setText(R.id.tv_agreement, Html.fromHtml(AssetUtils.readString(getContext(), "register_agreement.html")));
            final TextView contentText = (TextView) mAgreementWindow.getContentView().findViewById(R.id.tv_agreement);
            contentText.post(new Runnable() {
                @Override
                public void run() {
                    CharSequence content = contentText.getText();
                    SpannableStringBuilder builder = new SpannableStringBuilder(content);
                    int offset = contentText.getLayout().getLineEnd(0);
                    builder.setSpan(standard, 0, offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    contentText.setText(builder);
                }
            });
        }
        mAgreementWindow.showWindow(getView());
    }

    /**
     * Builds the popup and binds qrcodeIV only on first use. The QR code is fetched again every
     * time the popup opens, and a search-voice exposure event is reported on each open.
     */
    private void showWeixinhaoWindow() {
        LogManager.d(TAG, "showWeixinhaoWindow");
        if (mWeixinhaoWindow == null) {
            LogManager.d(TAG, "mWeixinhaoWindow == null");
            mWeixinhaoWindow = new BasePopupWindow(mLayoutInflater.inflate(R.layout.weinxinhao_popup_window, null));
            qrcodeIV = (GlideImageView) mWeixinhaoWindow.getContentView().findViewById(R.id.qrcode_iv);
        }
        mWeixinhaoWindow.showWindow(getView());
        getQrcode();
        RequestManager.getInstance().onSearchVoiceExposureEvent();
    }

    /**
     * Requests the QR image for this device's GID with request type 3 and loads the result into
     * qrcodeIV.
     */
    private void getQrcode() {
        LogManager.d(TAG, "getQrcode");
        NetworkApi.getWechatLogin(DeviceConstant.getInstance().getGID(), 3, new DisposableObserver<WechatPublic>() {

            @Override
            public void onNext(WechatPublic response) {
                LogManager.d(TAG, "getQrcode onNext");
                if (response != null) {
                    String data = response.getData();
                    LogManager.d(TAG, "getQrcode data ? " + data);
                    // Only a status of 200 with non-null data loads the image; the failure
                    // drawable is used as both placeholder and error image. Any other response
                    // leaves the image view unchanged.
                    if (response.getStatus() == 200 && data != null) {
                        qrcodeIV.setImageRes(data, getContext().getResources().getDrawable(R.drawable.ic_scan_failure), getContext().getResources().getDrawable(R.drawable.ic_scan_failure));
                    }
                }
            }

            // Failures are only logged; the popup stays open with whatever image it already had.
            @Override
            public void onError(Throwable e) {
                LogManager.d(TAG, "getQrcode onError");
                AppLogger.e("getWechatLogin() Error: " + e.getMessage(), e);
            }

            @Override
            public void onComplete() {
                LogManager.d(TAG, "getQrcode onComplete");
            }
        });
    }

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }

    //更新UI事件列表
    @Subscribe
    public void onEventMainThread(ScanSuccessEvent event) {
    }

    //更新UI事件列表
    @Subscribe
    public void onEventMainThread(LoginSuccessEvent event) {
        // The handlers post a message instead of calling initUser directly, so the re-render goes
        // through mHandler, which drops it once the fragment has no activity.
        if (event != null) {
            LogManager.d(TAG, "LoginSuccessEvent");
            mHandler.sendEmptyMessage(MSG_REFRESH_USER_INFO);
        }
    }
    //更新UI事件列表
    @Subscribe
    public void onEventMainThread(RefreshUserEvent event) {
        if (event != null) {
            LogManager.d(TAG, "RefreshUserEvent");
            mHandler.sendEmptyMessage(MSG_REFRESH_USER_INFO);
        }
    }
    //更新UI事件列表
    @Subscribe
    public void onEventMainThread(UserLikeRankingEvent event) {
        if (event != null) {
            mHandler.sendEmptyMessage(MSG_REFRESH_USER_LIKE_RANK);
        }
    }
    //更新UI事件列表
    @Subscribe
    public void onEventMainThread(TicketEvent event) {
        if(event != null){
            mHandler.sendEmptyMessage(MSG_REFRESH_USER_TICKET_NUMBER);
        }
    }

    //更新UI事件列表
    @Subscribe
    public void onEventMainThread(LogoutEvent event) {
        // Besides re-rendering, a logout wipes the locally stored play history and collection
        // records.
        if (event != null) {
            LogManager.d(TAG, "LogoutEvent");
            mHandler.sendEmptyMessage(MSG_REFRESH_USER_INFO);
            clearLocalHistoryAndCollection();
        }
    }
    //更新UI事件列表
    @Subscribe
    public void onEventMainThread(RegisterEvent event) {
        if (event != null) {
            LogManager.d(TAG, "RegisterEvent");
            mHandler.sendEmptyMessage(MSG_REFRESH_USER_INFO);
        }
    }

    /**
     * Uses the application context so the stores do not hold on to the activity. Each store is
     * cleared twice, once for each value of its boolean flag.
     */
    private void clearLocalHistoryAndCollection() {
        PlayHistoryService playHistoryService = new PlayHistoryService(mContext.getApplicationContext());
        CollectionRecordHelper collectionRecordHelper = new CollectionRecordHelper(mContext.getApplicationContext(), false);
        playHistoryService.deleteLocalPlayHistory(false, null);
        playHistoryService.deleteLocalPlayHistory(true, null);
        collectionRecordHelper.deleteAllLocalRecord(false);
        collectionRecordHelper.deleteAllLocalRecord(true);
    }

    /**
     * Does nothing if the fragment is not attached to an activity. Otherwise it builds the licence
     * label, renders the user panel and creates the agreement view used by the two agreement
     * tiles.
     */
    private void initUI() {
        if(getActivity() != null){
            String gid = DeviceConstant.getInstance().getGID();
            // The label is a fixed prefix followed by the GID; for example, a GID of "abc" gives
            // "牌照账号：SNM_abc".
            String paihaohao = "牌照账号：SNM_" + gid;
            mPaizhaohao.setText(paihaohao);
            initUser();
            mAgreementView = new AgreementView(getActivity(), null);
        }
    }
    /**
     * Takes effect only inside LauncherActivity. It makes the tab indicator and the top navigator
     * visible, gives focus to the tab indicator, and scrolls the container to the top.
     */
    private void backToTop() {
        if (getActivity() != null && getActivity() instanceof LauncherActivity) {
            View mTabView = ((LauncherActivity) getActivity()).getTabIndicator();
            View mTopViewBar = ((LauncherActivity) getActivity()).getTabNavigator();
            // If the tab indicator is null, the navigator is left as it is and focus does not
            // move, but the scroll reset still happens.
            if (mTabView != null) {
                if (mTabView != null && mTabView.getVisibility() != View.VISIBLE) {
                    mTabView.setVisibility(View.VISIBLE);
                }
                if (mTopViewBar != null && mTopViewBar.getVisibility() != View.VISIBLE) {
                    mTopViewBar.setVisibility(View.VISIBLE);
                }
                mTabView.requestFocus();
            }
            mScrollContainer.scrollTo(0, 0);
        }
    }

    @Override
    public void onDestroy() {
        LogManager.d(TAG, "onDestroy");
        super.onDestroy();
        // Releases the agreement view, which exists only if initUI ran while attached to an
        // activity.
        if (mAgreementView != null) {
            mAgreementView.release();
        }
    }

    /**
     * Renders the panel from the helper's cached state and makes no network call. A logged-in user
     * gets the info panel, with the renew or open tile chosen by VIP status, and then initUserData
     * fills in the details. A logged-out user gets the login panel and the open-membership tile.
     */
    private void initUser(){
        LogManager.d(TAG, "initUser()");
        if(mHelper.getIsLogin()){
            mUserLoginLayout.setVisibility(View.GONE);
            mUserInfoLayout.setVisibility(View.VISIBLE);
            if(mHelper.isVip()){
                membershipXufeiView.setVisibility(View.VISIBLE);
                membershipView.setVisibility(View.GONE);
            }else{
                membershipXufeiView.setVisibility(View.GONE);
                membershipView.setVisibility(View.VISIBLE);
            }
            initUserData();
        }else{
            // Clearing the cached avatar URL makes the next login reload the avatar even if the
            // URL is unchanged.
            mUserPhotoUrl = "";
            mUserLoginLayout.setVisibility(View.VISIBLE);
            mUserInfoLayout.setVisibility(View.GONE);
            membershipXufeiView.setVisibility(View.GONE);
            membershipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the info panel with the avatar, login-type badge, nickname, membership status and
     * ticket count. Views are looked up inside mUserInfoLayout on each call.
     */
    private void initUserData() {
        LogManager.d(TAG, "mHelper.getUtype() ? " + mHelper.getUtype());

        TextView myUserName = (TextView) mUserInfoLayout.findViewById(R.id.nick_name);
        String userName = mHelper.getNickName();
        // The avatar loads only when the URL is non-blank and differs from mUserPhotoUrl; showing
        // the same URL twice skips the second load.
        String avatar = mHelper.getLoginPhoto();
        GlideImageView myAvatar = (GlideImageView) mUserInfoLayout.findViewById(R.id.head_photo);

        //加载头像
        if(avatar != null && !avatar.trim().equals("")
                &&(mUserPhotoUrl == null || !TextUtils.equals(mUserPhotoUrl, avatar))){
            myAvatar.setCircleImageRes(avatar, getResources().getDrawable(R.drawable.default_avatar),getResources().getDrawable(R.drawable.default_avatar));
            mUserPhotoUrl = avatar;
        }

        GlideImageView loginTypePhoto = (GlideImageView) mUserInfoLayout.findViewById(R.id.login_type_photo);
        // Util maps the stored user type to a small code. Codes 1, 2, 3 and 6 share a badge, 4
        // selects a badge, and any other code leaves the badge background as it was.
        int utypeInt = Util.getSouthMediaLoginType(mHelper.getUtype());
        LogManager.d(TAG, "utypeInt ? " + utypeInt);
        switch (utypeInt) {
            case 1:
                loginTypePhoto.setBackgroundResource(R.drawable.login_type_wechat);
                break;
            case 2:
                loginTypePhoto.setBackgroundResource(R.drawable.login_type_qq);
                break;
            case 3:
            case 6:
                loginTypePhoto.setBackgroundResource(R.drawable.login_type_sohu);
                break;
            case 4:
                loginTypePhoto.setBackgroundResource(R.drawable.login_type_weibo);
                break;
            default:
                break;
        }

        // A null or blank nickname leaves the previous text in place.
        if(userName != null && !userName.trim().equals("")){
            myUserName.setText(userName);
        }

        // The branches below switch between the expiry-date layout and the status text, and set
        // the ticket label and visibility to match.
        ViewGroup vipTimeLayout = (ViewGroup) mUserInfoLayout.findViewById(R.id.vip_time_layout);
        ViewGroup ticketNumberLayout = (ViewGroup) mUserInfoLayout.findViewById(R.id.ticket_number_layout);
        mUserType = (TextView) mUserInfoLayout.findViewById(R.id.user_type);
        TextView ticketNumberLable = (TextView) ticketNumberLayout.findViewById(R.id.tiket_number_label);
        TextView ticketNumberTextview = (TextView) ticketNumberLayout.findViewById(R.id.ticket_number_textview);

        if(mHelper.isVip()){//普通会员、飓风会员
            LogManager.d(TAG, "initUserData mHelper.getVipTime() ? " + mHelper.getVipTime());
            LogManager.d(TAG, "System.currentTimeMillis() ? " + System.currentTimeMillis());

            try{
                // The VIP time is parsed as epoch milliseconds. Once the current time passes it,
                // the user is shown as expired with the frozen-ticket label; for example, a VIP
                // time of "1000" is always in the past.
                if(System.currentTimeMillis() > Long.valueOf(mHelper.getVipTime())){
                    Drawable queenDrawable = mContext.getResources().getDrawable(R.drawable.my_member_queen_expire);
                    queenDrawable.setBounds(0, 0, queenDrawable.getMinimumWidth(), queenDrawable.getMinimumHeight());
                    myUserName.setCompoundDrawables(null, null, queenDrawable, null);
                    vipTimeLayout.setVisibility(View.GONE);
                    mUserType.setVisibility(View.VISIBLE);
                    mUserType.setText(R.string.your_membership_expired);
                    ticketNumberLable.setText(R.string.film_ticket_frezee_lable);
                }else{
                    Drawable queenDrawable = mContext.getResources().getDrawable(R.drawable.my_member_queen);
                    queenDrawable.setBounds(0, 0, queenDrawable.getMinimumWidth(), queenDrawable.getMinimumHeight());
                    myUserName.setCompoundDrawables(null,null,queenDrawable,null);
                    mUserType.setVisibility(View.GONE);
                    vipTimeLayout.setVisibility(View.VISIBLE);
                    TextView vipTimeTextView = (TextView) vipTimeLayout.findViewById(R.id.vip_time_textview);
                    // Before expiry, the same millisecond value is formatted as the displayed
                    // expiry date.
                    String vipDate = FormatUtils.formatDate(Long.valueOf(mHelper.getVipTime()));
                    vipTimeTextView.setText(vipDate);
                    ticketNumberLable.setText(R.string.film_ticket_lable);
                }
            }catch (Exception e){
                // A VIP time that is null or not numeric makes Long.valueOf throw; the exception
                // is only logged, the status views are left as they were, and the ticket row below
                // is still shown.
                LogManager.d(TAG, "initUserData e ? " + e);
            }

            // VIP users always get the ticket row with the helper's ticket count, whatever
            // happened in the try block.
            ticketNumberLayout.setVisibility(View.VISIBLE);
            ticketNumberTextview.setText(mHelper.getUserTicketNumber());
        }else if(mHelper.getIsExpiredVip()){//过期飓风会员
            // An expired VIP flag shows the expired badge and text; the ticket row's visibility is
            // not changed in this branch.
            Drawable queenDrawable = mContext.getResources().getDrawable(R.drawable.my_member_queen_expire);
            queenDrawable.setBounds(0, 0, queenDrawable.getMinimumWidth(), queenDrawable.getMinimumHeight());
            myUserName.setCompoundDrawables(null,null,queenDrawable,null);
            vipTimeLayout.setVisibility(View.GONE);
            mUserType.setVisibility(View.VISIBLE);
            mUserType.setText(R.string.your_membership_expired);
            ticketNumberLable.setText(R.string.film_ticket_frezee_lable);
        }else{//过期普通会员、未开通
            // Ordinary users get the normal-user text and no badge. The ticket row is made
            // INVISIBLE rather than GONE, so it keeps its space in the layout.
            vipTimeLayout.setVisibility(View.GONE);
            mUserType.setVisibility(View.VISIBLE);
            mUserType.setText(R.string.normal_user);
            ticketNumberLayout.setVisibility(View.INVISIBLE);
            myUserName.setCompoundDrawables(null,null,null,null);
        }
    }

    /**
     * Handler created without an explicit Looper, so it runs on the thread that constructs the
     * fragment. Messages arriving after the fragment loses its activity are discarded before any
     * view is touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if(getActivity() == null){
                return;
            }
            switch (what) {
                case MSG_REFRESH_USER_INFO:
                    initUser();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Fetches the latest account data from the server. A status of 200 with data stores it through
     * UserUtil and then triggers a re-render through MSG_REFRESH_USER_INFO; any other status shows
     * the server's message as a toast.
     */
    private void refreshUser() {
        LogManager.d(TAG, "refreshUser");
        UserApi.refreshUser(getActivity(), new Listener<Login>() {
            @Override
            public void onSuccess(Login login) {
                AppLogger.d("refreshUser(): onSuccess");
                if (login == null) {
                    return;
                }
                Login.LoginData data = login.getData();
                String message = login.getMessage();
                if (login.getStatus() == 200 && data != null) {
                    UserUtil.handleLoginData(getActivity(), "",login);
                    mHandler.sendEmptyMessage(MSG_REFRESH_USER_INFO);
                } else {
                    ToastUtils.showToast2(mContext, message);
                }
            }

            @Override
            public void onError(java.lang.Throwable e) {
                // Network errors are only logged, so the panel keeps its previous content.
                AppLogger.d("refreshUser(): onError() = " + e.toString());
            }
        });
    }

    /**
     * Returns null, so this fragment offers no default upward focus target.
     */
    @Override
    public View getDefaultUpFocusView() {
        return null;
    }

    private String convertIntegerToString(int integer) {
        String str = null;
        if (integer < 0) {
            return str;
        } else if (integer < 10) {
            str = "0" + integer;
        } else {
            str = String.valueOf(integer);
        }
        return str;
    }

    /**
     * Takes effect only inside LauncherActivity, and changes visibility only when the indicator is
     * not already GONE.
     */
    private void hideNavigationBar() {
        LogManager.d(TAG, "hideNavigationBar()");
        if (getActivity() != null && getActivity() instanceof LauncherActivity) {
            // getTabIndicator is dereferenced without a null check, unlike in backToTop.
            if(((LauncherActivity)getActivity()).getTabIndicator().getVisibility() != View.GONE){
                ((LauncherActivity)getActivity()).getTabIndicator().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Scrolls to the top, makes the tab indicator visible when hosted by LauncherActivity, and
     * then scrolls to the top again after a delay.
     */
    private void showNavigationBar() {
        LogManager.d(TAG, "showNavigationBar()");
        if(mScrollContainer != null){
            mScrollContainer.scrollTo(0, 0);
        }
        if (getActivity() != null && getActivity() instanceof LauncherActivity) {
            if(((LauncherActivity)getActivity()).getTabIndicator().getVisibility() != View.VISIBLE){
                ((LauncherActivity)getActivity()).getTabIndicator().setVisibility(View.VISIBLE);
            }
        }
        // The second scroll runs 300 ms later through mHandler, so the container ends at the top
        // even if the focus change scrolls it in the meantime.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mScrollContainer != null){
                    mScrollContainer.scrollTo(0, 0);
                }
            }
        }, 300);

    }

    /**
     * Consumes only the BACK key's ACTION_DOWN, returning true so the host does not also handle
     * it. The matching ACTION_UP and all other keys return false and pass through.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            switch (keyCode){
                case KeyEvent.KEYCODE_BACK:
                    backToTop();
                    result = true;
                    break;
                default:
                    break;
            }
        }
        return result;
    }
}
