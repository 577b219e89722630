/*
 * Shows the next scheduled prize event and, when signed in, the player's avatar, nickname, revive
 * cards and bonus inside LivingActivity, and routes button presses to other fragments, the login
 * screen or the player. Each onResume cancels pending work, requests event info through getPreInfo
 * and, only if logged in, player info through checkPlayerInfo. The request callbacks touch views
 * only while mActivity is non-null, and onDetach clears it. When the event starts later than the
 * server timestamp, a delayed message goes to the static GameHandler, which looks this fragment up
 * through the activity and switches the title to the started text.
 */
package com.cybenia.tv.vod.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.qianfan.qfhttp.http.QFRequestListener;
import com.sohu.qianfan.qfhttp.http.ResultBean;
import com.sohu.qianfanott.bean.ExamPlayerInfo;
import com.sohu.qianfanott.bean.ExamPreInfo;
import com.sohu.qianfanott.variety.VarietyOttNet;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.user.UserUtil;
import com.cybenia.tv.vod.activity.LivingActivity;
import com.cybenia.tv.vod.lib.base.BaseFragment;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.valsaro.base.utils.NetworkUtil;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FormatUtils;
import com.cybenia.tv.vod.utils.TimeCheckUtil;
import com.cybenia.tv.vod.widget.GlideImageView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

public class LiveInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Single message id, used both to post the delayed title refresh and to remove any pending one
     * in onResume and onDetach.
     */
    private static final int MSG_REFRESH_GAMEINFO = 1001;

    private TextView mBonusTV;
    private TextView mTimeTV;
    private TextView mDateTV;
    private Button mJoinBtn;
    private Button mRuleBtn;
    private Button mInviteBtn;
    private ImageView mNoGameImg;
    private View mLineV;
    private LoginUserInformationHelper mHelper;
    private GlideImageView mAvatarImg;
    private TextView mUsernameTV;
    private TextView mCardTV;
    private Button mBonusBtn;
    private TextView mBonusNoLoginTV;
    private TextView mCardNoLoginTV;
    private TextView mBonusTitleTV;
    private TextView mTimeTitleTV;
    private TextView mTitleTV;
    /**
     * Created in onCreateView on the UI thread, so its messages run on that thread's Looper;
     * onDetach nulls it after removing queued messages.
     */
    private GameHandler mGameHandler;

    /**
     * Host activity; the network callbacks read null here as "detached" and then skip every view
     * update.
     */
    private LivingActivity mActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View infoView = inflater.inflate(R.layout.fragment_live_info,container,false);
        // Casts without checking, so a host that is not a LivingActivity throws ClassCastException
        // here.
        mActivity = (LivingActivity) getActivity();
        mHelper = LoginUserInformationHelper.getHelper(getActivity().getApplicationContext());
        initView(infoView);

        UserUtil.updateQianFanLogin(mActivity);

        mGameHandler = new GameHandler(mActivity);

        return infoView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes the queued refresh and stops the countdown before dropping references, so
        // nothing posted earlier updates this fragment after it leaves the activity.
        if (mGameHandler != null) {
            mGameHandler.removeMessages(MSG_REFRESH_GAMEINFO);
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mGameHandler = null;
        mCountDownTimer = null;
        mActivity = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clearing first keeps repeated resumes from stacking several delayed refreshes, because
        // getPreInfo below may queue a new one.
        if (mGameHandler != null) {
            mGameHandler.removeMessages(MSG_REFRESH_GAMEINFO);
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        getPreInfo();

        // Fetched again on every resume so a login completed elsewhere, for example after
        // go2Login, is reflected at once.
        mHelper = LoginUserInformationHelper.getHelper(getActivity().getApplicationContext());
        // Logged in: the avatar stops taking focus, player info is requested and the bonus and
        // invite buttons replace the not-logged-in hints. Logged out: the hints show and the name
        // asks the user to log in.
        if (mHelper.getIsLogin()) {
            mAvatarImg.setFocusable(false);
            checkPlayerInfo();
            mBonusBtn.setVisibility(View.VISIBLE);
            mInviteBtn.setVisibility(View.VISIBLE);
            mCardNoLoginTV.setVisibility(View.GONE);
            mBonusNoLoginTV.setVisibility(View.GONE);
        } else {
            mBonusBtn.setVisibility(View.GONE);
            mInviteBtn.setVisibility(View.GONE);
            mCardNoLoginTV.setVisibility(View.VISIBLE);
            mBonusNoLoginTV.setVisibility(View.VISIBLE);
            mUsernameTV.setText("请先登录");
        }

        // Resets the avatar to the default on every resume; for a logged-in user the asynchronous
        // setUserInfo replaces it later with the player's own avatar.
        mAvatarImg.setCircleImageRes(getResources().getDrawable(R.drawable.default_avatar),
                getResources().getDrawable(R.drawable.default_avatar),
                getResources().getDrawable(R.drawable.default_avatar));

    }

    private void initView(View infoView) {
        mBonusTV = (TextView) infoView.findViewById(R.id.live_tv_bonus);
        mTimeTV = (TextView) infoView.findViewById(R.id.live_tv_time);
        mJoinBtn = (Button) infoView.findViewById(R.id.live_btn_join);
        mRuleBtn = (Button) infoView.findViewById(R.id.live_btn_rule);
        mAvatarImg = (GlideImageView) infoView.findViewById(R.id.live_user_avtar);
        mNoGameImg = (ImageView) infoView.findViewById(R.id.live_img_nogame);
        mLineV = infoView.findViewById(R.id.live_index_line);
        mUsernameTV = (TextView) infoView.findViewById(R.id.live_user_name);
        mCardTV = (TextView) infoView.findViewById(R.id.live_user_card);
        mInviteBtn = (Button) infoView.findViewById(R.id.live_btn_invite);
        mBonusBtn = (Button) infoView.findViewById(R.id.live_btn_bonus);
        mBonusNoLoginTV = (TextView) infoView.findViewById(R.id.live_tv_bonus_no_login);
        mCardNoLoginTV = (TextView) infoView.findViewById(R.id.live_tv_card_no_login);
        mBonusTitleTV = (TextView) infoView.findViewById(R.id.live_tv_bonus_title);
        mTimeTitleTV = (TextView) infoView.findViewById(R.id.live_tv_time_title);
        mTitleTV = (TextView) infoView.findViewById(R.id.live_tv_title);
        mDateTV = (TextView) infoView.findViewById(R.id.live_tv_date);

        mBonusBtn.setOnClickListener(this);
        mInviteBtn.setOnClickListener(this);
        mJoinBtn.setOnClickListener(this);
        mRuleBtn.setOnClickListener(this);
        mAvatarImg.setOnClickListener(this);

        // Acts only when logged out: a focused avatar switches to the yellow default image to mark
        // it as the login target, and reverts when focus leaves.
        mAvatarImg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mHelper != null && mHelper.getIsLogin()) {
                    return;
                }

                if (hasFocus) {
                    mAvatarImg.setCircleImageRes(
                            getResources().getDrawable(R.drawable.default_avatar_yellow),
                            getResources().getDrawable(R.drawable.default_avatar),
                            getResources().getDrawable(R.drawable.default_avatar));
                } else {
                    mAvatarImg.setCircleImageRes(
                            getResources().getDrawable(R.drawable.default_avatar),
                            getResources().getDrawable(R.drawable.default_avatar),
                            getResources().getDrawable(R.drawable.default_avatar));
                }
            }
        });

    }

    /**
     * 用户信息
     */
    private void checkPlayerInfo() {
        // Only onResponse changes the UI, by passing the result to setUserInfo; every other
        // callback only logs.
        VarietyOttNet.checkPlayerInfo(new QFRequestListener<ExamPlayerInfo>() {
            @Override
            public void onStart() {
                super.onStart();
                AppLogger.d("checkPlayerInfo onStart");
            }

            @Override
            public void onResponse(@NonNull ResultBean<ExamPlayerInfo> resultBean) throws Exception {
                super.onResponse(resultBean);

                if (resultBean != null) {
                    // Skips the view update once onDetach has nulled mActivity, since the response
                    // can arrive after the fragment has left.
                    if (mActivity != null) {
                        setUserInfo(resultBean);
                    }
                    AppLogger.d("checkPlayerInfo onResponse " + resultBean.getResponseStr());
                } else {
                    AppLogger.d("checkPlayerInfo onResponse is null");
                }

            }

            @Override
            public void onSuccess(@NonNull ExamPlayerInfo result) throws Exception {
                super.onSuccess(result);
                if (result != null) {
                    AppLogger.d("checkPlayerInfo onSuccess " + result.toString());
                    AppLogger.d("QF uid:" + result.uid);
                } else {
                    AppLogger.d("checkPlayerInfo onSuccess is null");
                }
            }

            @Override
            public void onError(int status, @NonNull String errMsg) throws Exception {
                super.onError(status, errMsg);
                AppLogger.d("checkPlayerInfo onError");
            }

            @Override
            public void onFail(@NonNull Throwable error) {
                super.onFail(error);
                AppLogger.d("checkPlayerInfo onFail");
            }

            @Override
            public void onErrorOrFail() {
                super.onErrorOrFail();
                AppLogger.d("checkPlayerInfo onErrorOrFail");
            }

            @Override
            public void onCancel() {
                super.onCancel();
                AppLogger.d("checkPlayerInfo onCancel");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                AppLogger.d("checkPlayerInfo onFinish");
            }
        });
    }

    /**
     * 直播信息
     */
    private void getPreInfo() {
        // Both the success path (onResponse into setGameInfo) and the failure path (onErrorOrFail
        // into setNoGameInfo) end in a panel update; the remaining callbacks only log.
        VarietyOttNet.getPreInfo(new QFRequestListener<ExamPreInfo>() {
            @Override
            public void onStart() {
                super.onStart();
                AppLogger.d("getPreInfo onStart");
            }


            @Override
            public void onResponse(@NonNull ResultBean<ExamPreInfo> resultBean) throws Exception {
                super.onResponse(resultBean);
                if (resultBean != null) {
                    AppLogger.d("getPreInfo onResponse " + resultBean.getResponseStr());
                    // The program number goes to the activity before the panel is filled, and only
                    // when the payload is non-null; setGameInfo itself ignores a null payload.
                    if (mActivity != null) {
                        if (resultBean.getData() != null) {
                            mActivity.setProgramNumber(resultBean.getData().programNumber);
                        }
                        setGameInfo(resultBean);
                    }
                } else {
                    // A null result bean counts as "no event" and shows the empty panel.
                    if (mActivity != null) {
                        setNoGameInfo();
                    }
                    AppLogger.d("getPreInfo onResponse is null");
                }

            }

            @Override
            public void onSuccess(@NonNull ExamPreInfo result) throws Exception {
                super.onSuccess(result);
                if (result != null) {
                    AppLogger.d("getPreInfo onSuccess " + result.toString());
                } else {
                    AppLogger.d("getPreInfo onSuccess is null");
                }
            }

            @Override
            public void onError(int status, @NonNull String errMsg) throws Exception {
                super.onError(status, errMsg);
                AppLogger.d("getPreInfo status = " + status + " /errMsg = " + errMsg);
            }

            @Override
            public void onFail(@NonNull Throwable error) {
                super.onFail(error);
                if (error != null) {
                    AppLogger.d("getPreInfo onFail " + error.toString());
                } else {
                    AppLogger.d("getPreInfo onFail is null");
                }

            }

            @Override
            public void onErrorOrFail() {
                super.onErrorOrFail();
                // Shows the empty panel and removes the activity's loading view so the screen does
                // not stay on the loader after a failed request; any exception from these view
                // calls is logged rather than thrown back to the request listener.
                try {
                    if (mActivity != null) {
                        setNoGameInfo();
                        mActivity.hideParentLoadingView();
                    }
                } catch (Exception e) {
                    AppLogger.d(e.toString());
                }
                AppLogger.d("getPreInfo onErrorOrFail");

            }

            @Override
            public void onCancel() {
                super.onCancel();
                AppLogger.d("getPreInfo onCancel");
            }


            @Override
            public void onFinish() {
                super.onFinish();
                AppLogger.d("getPreInfo onFinish");
            }
        });
    }


    /**
     * 无最新一期节目，暂无活动
     */
    private void setNoGameInfo() {
        // Hides every event detail view, disables the join button and removes its focusability,
        // then moves focus to the rule button so remote-control focus lands on a control that
        // still works.
        mBonusTitleTV.setVisibility(View.GONE);
        mTimeTitleTV.setVisibility(View.GONE);
        mBonusTV.setVisibility(View.GONE);
        mTimeTV.setVisibility(View.GONE);
        mDateTV.setVisibility(View.GONE);
        mLineV.setVisibility(View.GONE);
        mNoGameImg.setVisibility(View.VISIBLE);
        mTitleTV.setText("今天暂无活动");
        mJoinBtn.setText("敬请期待");
        mJoinBtn.setTextColor(Color.parseColor("#c392ec"));
        mJoinBtn.setEnabled(false);
        mJoinBtn.setFocusable(false);
        mJoinBtn.setFocusableInTouchMode(false);
        mRuleBtn.requestFocus();
        // The avatar takes focus only when logged out, where focusing and clicking it leads to
        // login.
        if (mHelper != null && mUsernameTV != null) {
            if (mHelper.getIsLogin()) {
                mAvatarImg.setFocusable(false);
            } else {
                mAvatarImg.setFocusable(true);
            }
        }
    }

    /**
     * 到达开始时间后，将标题改为活动已开始
     */
    private void refreshGameInfoDelayed() {
        // Runs from GameHandler after a delay; the guard covers the case where the fragment was
        // detached or its views were never set up.
        if (mActivity != null && mTitleTV != null) {
            mTitleTV.setText("活动已开始");
        }
    }

    private void setGameInfo(ResultBean<ExamPreInfo> resultBean) {
        if (mAvatarImg != null) {
            mAvatarImg.setFocusable(false);
        }

        ExamPreInfo preInfo = resultBean.getData();
        if (preInfo != null) {
            // Any of start time 0, an empty room id or a bonus of 0 is treated as "no event".
            if (preInfo.startTime == 0l || "".equals(preInfo.roomid) || preInfo.bonus == 0l) {
                setNoGameInfo();
            } else {
                if (mHelper.getIsLogin()) {
                    mJoinBtn.setText("进入游戏");
                } else {
                    mJoinBtn.setText("登录赚奖金");
                }

                // The wait is the server start time minus the server timestamp, so the device
                // clock plays no part; for example startTime 1,060,000 and ts 1,000,000 post the
                // refresh 60,000 ms later. If the difference is zero or negative the title shows
                // the started text at once.
                if (preInfo.startTime - preInfo.ts > 0l) {
                    mTitleTV.setText("即将开始");
                    mGameHandler.sendEmptyMessageDelayed(MSG_REFRESH_GAMEINFO, preInfo.startTime - preInfo.ts);
                } else {
                    mTitleTV.setText("活动已开始");
                }

                mDateTV.setText(TimeCheckUtil.getCustomStr(FormatUtils.formatDate(preInfo.startTime)));
                mLineV.setVisibility(View.VISIBLE);
                mBonusTitleTV.setVisibility(View.VISIBLE);
                mTimeTitleTV.setVisibility(View.VISIBLE);
                mBonusTV.setVisibility(View.VISIBLE);
                mTimeTV.setVisibility(View.VISIBLE);
                mDateTV.setVisibility(View.VISIBLE);
                mNoGameImg.setVisibility(View.GONE);
                mJoinBtn.setEnabled(true);
                mJoinBtn.setFocusable(true);
                mTimeTitleTV.setText("时间");
                mBonusTitleTV.setText("奖金");
                // The bonus is divided by 100 and then by 10,000 and shown in units of 万. Below
                // 1,000,000 it keeps two decimals, rounded down: 500,000 / 1,000,000 = 0.5, shown
                // as "0.50万". Dividing by a power of ten always ends, so BigDecimal.divide without
                // a MathContext cannot throw here.
                if (preInfo.bonus < 1000000l) {
                    BigDecimal amount = BigDecimal.valueOf(Long.valueOf(preInfo.bonus));
                    BigDecimal divisor = new BigDecimal(1000000);
                    amount = amount.divide(divisor);
                    mBonusTV.setText(amount.setScale(2, BigDecimal.ROUND_DOWN).toString() + "万");
                } else {
                    // Integer division drops the fraction: 2,345,678 / 100 / 10,000 = 2, shown as
                    // "2万".
                    mBonusTV.setText(preInfo.bonus / 100 / 10000 + "万");
                }

                mTimeTV.setText(FormatUtils.formatDate3(preInfo.startTime));
                // Focus moves to the join button when an event exists, unlike setNoGameInfo, which
                // focuses the rule button.
                mJoinBtn.requestFocus();
            }
            ((LivingActivity) getActivity()).hideParentLoadingView();
        }
    }

    private void setUserInfo(ResultBean<ExamPlayerInfo> resultBean) {
        ExamPlayerInfo result = resultBean.getData();
        if (result != null) {
            //头像信息
            mAvatarImg.setCircleImageRes(result.avatar, getResources().getDrawable(R.drawable.default_avatar),
                    getResources().getDrawable(R.drawable.default_avatar));
            //用户名
            mUsernameTV.setText(result.nickname);
            // Html.fromHtml renders the revive-card count in the highlight colour between the
            // fixed text around it.
            mCardTV.setText(Html.fromHtml("复活卡<font color='#ffbe56'>" + result.relive + "</font>张"));
            // Dividing a long by 100 leaves at most two decimals, so setScale(2) without a
            // rounding mode never throws; 12,345 shows as "奖金:¥123.45" and 500 as "奖金:¥5.00".
            BigDecimal amount = BigDecimal.valueOf(Long.valueOf(result.bonus));
            amount = amount.divide(new BigDecimal(100));
            mBonusBtn.setText("奖金:¥" + amount.setScale(2).toString());
        }
    }

    private void go2Login() {
        try {
            // Checks connectivity before opening the login screen and shows a toast instead when
            // offline; exceptions are logged, not rethrown.
            if (!NetworkUtil.checkNetworkAvalible(getContext())) {
                ToastUtils.showToast2(getContext(), "网络异常，请检查您的网络后重试!");
            } else {
                ActivityLauncher.startLoginActivity(mActivity);
            }
        } catch (Exception e) {
            AppLogger.d(e.toString());
        }
    }


    @Override
    public void onClick(View v) {
        // The bonus, invite and rule buttons ask the activity for fragments 1, 2 and 3. Join opens
        // the player only when logged in and otherwise goes to login. The avatar acts only when
        // logged out.
        switch (v.getId()) {
            case R.id.live_btn_bonus:
                mActivity.transferFragment(1);
                break;
            case R.id.live_btn_invite:
                mActivity.transferFragment(2);
                break;
            case R.id.live_btn_join:
                //点击进入游戏时，查询是否为登录状态,
                if (mHelper.getIsLogin()) {
                    ((LivingActivity) getActivity()).startPlayerActivity();
                } else {
                    //跳转登陆界面
                    go2Login();
                }
                break;
            case R.id.live_user_avtar:
                if (mHelper != null) {
                    if (mHelper.getIsLogin()) {
                        return;
                    } else {
                        go2Login();
                    }
                }
                break;
            case R.id.live_btn_rule:
                mActivity.transferFragment(3);
                break;
        }
    }


    /**
     * Shared with onResume and onDetach, which cancel it; startCountDownTimer replaces it.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Cancels any running timer first so only one timer writes to the join button. Every
     * countDownInterval ms it shows the formatted remaining time followed by "后开始", and at the end
     * the text becomes "进入游戏".
     */
    private void startCountDownTimer(long millisInFuture, long countDownInterval) {

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        mCountDownTimer = new CountDownTimer(millisInFuture,countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                mJoinBtn.setText(FormatUtils.formatDate4(millisUntilFinished) + "后开始");
            }

            @Override
            public void onFinish() {
                mJoinBtn.setText("进入游戏");
            }
        };
        mCountDownTimer.start();
    }


    /**
     * Static and holding the activity only weakly, so a delayed message does not keep the fragment
     * or activity alive; the fragment is looked up through the activity when the message is
     * handled.
     */
    private static class GameHandler extends Handler {

        private WeakReference<LivingActivity> activityWeakReference;

        public GameHandler(LivingActivity livingActivity) {
            activityWeakReference = new WeakReference<LivingActivity>(livingActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            final LivingActivity liveActivity = activityWeakReference.get();

            // If the activity has been collected the message is dropped without effect.
            if (liveActivity != null) {

                LiveInfoFragment fragment = liveActivity.getLiveInfoFragment();

                int what = msg.what;
                switch (what) {
                    case MSG_REFRESH_GAMEINFO:
                        // The activity may have no info fragment at delivery time, in which case
                        // the refresh is skipped.
                        if (fragment != null) {
                            fragment.refreshGameInfoDelayed();
                        }
                        break;

                }
            }

        }
    }

}
