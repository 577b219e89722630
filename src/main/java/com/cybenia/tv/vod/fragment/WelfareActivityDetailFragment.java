/*
 * Shows one welfare activity, a product bought with score points, and lets the user exchange
 * points for it. onResume calls getWelfareDetail, whose observer fills the views and stores the
 * cost, the times, the exchange state and the status tip that onClick later reads. Pressing
 * exchange then shows that tip, opens login, shows a score tip, or sends the exchange request; a
 * success plays a frame animation that mHandler stops on its last frame. The detail request, the
 * exchange request and the score tip timer all go into one CompositeDisposable, which
 * onDestroyView clears along with pending handler messages.
 */
package com.cybenia.tv.vod.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.LoginActivity;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.base.BaseFragment;
import com.cybenia.tv.vod.lib.logsdk.manager.LogEventModel;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.WelfareDetailModel;
import com.cybenia.tv.vod.lib.model.WelfareRequireModel;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import app.account.StyledTextBuilder;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.utils.SimpleDisposableObsever;
import com.cybenia.tv.vod.widget.GlideImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class WelfareActivityDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument key: newInstance stores the activity id under it and onCreate reads it back.
     */
    private static final String ACTIVITY_ID = "activityId";
    private TextView mTvProductName;
    private TextView mTvProductScore;
    private TextView mTvProductSale;
    private TextView mTvExchangeBtn;
    private GlideImageView mFivProduct;
    private ImageView mAnimView;
    private LinearLayout mScoreTipLayout;
    private TextView mProductIntro;
    private TextView mMoreBtn;

    private int mActivityId;
    /**
     * Score cost from the last detail load; onClick compares the user's total score against it
     * before sending an exchange.
     */
    private long mScore;
    /**
     * Formatted start and end times stay null until a detail arrives with a positive timestamp;
     * setDescText adds a time line only when the value is non-empty.
     */
    private String mStartTime;
    private String mEndTime;
    /**
     * Exchange count from the server: 0 disables the button on load, and 1 makes a successful
     * exchange disable it.
     */
    private int mExchangeTimes;
    private LoginUserInformationHelper mHelper;
    /**
     * Toast text shown when the disabled (selected) button is pressed; an empty tip shows nothing.
     */
    private String mStatusTip = "";
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Status codes for the exchange response; showExchangeFailedTip switches on the response
     * status to pick a local message.
     */
    public static final int USER_NOT_LOGIN = 50013;
    public static final int IP_TOO_FREQUENT = 50011;
    public static final int PASSPORT_TOO_FREQUENT = 50012;
    public static final int ACTIVITY_NOT_BEGIN = 50021;
    public static final int ACTIVITY_ALREADY_END = 50022;
    public static final int ACTIVITY_ALREADY_GET = 50024;
    public static final int ACTIVITY_NO_LEFT = 50023;
    public static final int ACTIVITY_NOT_EXIST = 50025;
    /**
     * Description lines kept before the text is cut and ended with "...".
     */
    private static final int MAX_LINES = 10;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fetched at attach so the passport, login state and score are available to every later
        // callback.
        mHelper = LoginUserInformationHelper.getHelper(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless arguments were set, so the fragment must be built through
        // newInstance or this line throws.
        mActivityId = getArguments().getInt(ACTIVITY_ID);
        RequestManager.onEvent(new LogEventModel("6_welfare_detail", "100001"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mLayoutInflater = inflater;
        // Inflated with a null parent, so the root's own layout params from XML are not applied.
        View contentView = inflater.inflate(R.layout.fragment_welfare_activity_detail, null);
        initView(contentView);
        // Gives the exchange button the first focus.
        mTvExchangeBtn.requestFocus();
        setSubPageName("6_welfare_detail");
        return contentView;
    }

    private void getWelfareDetail() {
        SimpleDisposableObsever<WelfareDetailModel> simpleDisposableObsever = new SimpleDisposableObsever<WelfareDetailModel>() {

            @Override
            public void onNext(WelfareDetailModel welfareDetailModel) {
                // The success branch needs a non-null model, status 0 and non-null data; anything
                // else shows the app name, a default poster and the server message, and disables
                // the button.
                if (welfareDetailModel != null && welfareDetailModel.status == 0 && welfareDetailModel.data != null) {
                    // Clears the disabled state first so that a reload finding the activity open
                    // re-enables a button an earlier load had disabled.
                    mTvExchangeBtn.setSelected(false);
                    WelfareDetailModel.DataEntity data = welfareDetailModel.data;
                    mTvProductName.setText(data.name);
                    mScore = data.score;
                    SimpleDateFormat s = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
                    if (data.startTime > 0) {
                        mStartTime = s.format(new Date(data.startTime));
                    }
                    if (data.endTime > 0) {
                        mEndTime = s.format(new Date(data.endTime));
                    }
                    mFivProduct.setImageRes(data.poster);
                    mExchangeTimes = data.exchangeTimes;
                    // Status 4, status 3 or zero exchanges left disables the button with an
                    // "activity has ended" tip, replaced by "product sold out" for status 3.
                    if (data.status == 4 || data.status == 3 || data.exchangeTimes == 0) {
                        mTvExchangeBtn.setSelected(true);
                        mStatusTip = "活动已结束";
                        if (data.status == 3) {
                            mStatusTip = "活动商品已售完";
                        }
                    } else if (data.status == 2 && data.exchangeTimes == 1) {
                        mTvExchangeBtn.setSelected(true);
                        mStatusTip = "您已兑换，不可重复兑换";
                    }
                    mTvProductScore.setText(data.score + getString(R.string.score));
                    if (data.totalCount > 0) {
                        // Multiplying by 1.f forces float division; integer division would give 0
                        // for anything under 100%. Example: total 200, left 50 gives 150 / 200 =
                        // 0.75, so 75; one of three sold truncates 33.33 to 33.
                        int percent = (int) ((1.f * (data.totalCount - data.leftCount) / data.totalCount) * 100);
                        mTvProductSale.setText(getString(R.string.sell) + percent + getString(R.string.percent));
                    }

                    // Must be set before handleDescription, because setDescText puts the product
                    // name as the title line.
                    mProductName = data.name;
                    if (data.details != null && data.details.size() > 0) {
                        // With no detail entries the description is not set and the More button
                        // keeps its layout visibility.
                        handleDescription(data);
                    }
                } else {
                    mTvProductName.setText(getString(R.string.app_name));
                    mFivProduct.setImageRes(R.drawable.vertical_default_big_poster);
                    ToastUtils.showToast(getContext(), welfareDetailModel.message);
                    mTvExchangeBtn.setSelected(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        // The observer is handed to the request and also added to the composite, so onDestroyView
        // can cancel it.
        NetworkApi.getWelfareDetails(mActivityId, mHelper.getLoginPassport(), simpleDisposableObsever);
        mCompositeDisposable.add(simpleDisposableObsever);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from LoginActivity refreshes the exchange state
        // and tip.
        getWelfareDetail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes the subscriptions but leaves the container usable for the next view.
        mCompositeDisposable.clear();
        // Dropping pending messages keeps handleMessage from running after mAnimationDrawable is
        // set to null just below, which would throw.
        mHandler.removeCallbacksAndMessages(null);
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
            mAnimationDrawable = null;
        }
    }

    public static WelfareActivityDetailFragment newInstance(int activityId) {
        WelfareActivityDetailFragment fragment = new WelfareActivityDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ACTIVITY_ID, activityId);
        fragment.setArguments(args);
        return fragment;
    }

    private LayoutInflater mLayoutInflater;
    private String mProductName;
    private String mProductDetailIntro;
    private PopupWindow mMoreDetailWindow;

    /**
     * Builds one "name：" line and one value line per detail entry and keeps the full text for the
     * More popup. After layout, it trims the shown text to MAX_LINES lines ending in "...", and
     * shows More when the text reaches MAX_LINES lines.
     */
    private void handleDescription(WelfareDetailModel.DataEntity data) {
        final StringBuilder stringBuilder = new StringBuilder();
        for (WelfareDetailModel.DataEntity.DetailsEntity detailsEntity : data.details) {
            stringBuilder.append(detailsEntity.name).append("：").append("\n")
                    .append(detailsEntity.value).append("\n");
        }
        mProductDetailIntro = stringBuilder.toString();
        // length is the offset where the details begin inside the styled text, after the title and
        // time lines.
        final int length = setDescText(stringBuilder);
        mProductIntro.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = mProductIntro.getLineCount();
                if (lineCount > MAX_LINES) {
                    // The end offset of the last allowed line counts the header too; subtracting
                    // length maps it back into stringBuilder. Example: a 40-char header and a 10th
                    // line ending at 300 keep the first 260 detail chars.
                    int line = mProductIntro.getLayout().getLineEnd(MAX_LINES - 1);
                    String desc = stringBuilder.substring(0, line - length);
                    // A cut that lands right after a newline would put the ellipsis on a line of
                    // its own; dropping the newline keeps it on the last visible line.
                    if (desc.endsWith("\n")) {
                        String substring = desc.substring(0, desc.length() - 1);
                        desc = substring;
                    }
                    setDescText(desc);
                    mProductIntro.append("...");
                }
                // Exactly MAX_LINES lines shows the More button without cutting the text.
                mMoreBtn.setVisibility(lineCount < MAX_LINES ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    /**
     * Sets the title, the optional time lines and the details, each with its own size and color,
     * and returns the header length so callers can map layout offsets back into the details.
     */
    private int setDescText(CharSequence details) {
        StyledTextBuilder spanny = new StyledTextBuilder(mProductName + "\n",
                new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x36)),
                new ForegroundColorSpan(getResources().getColor(R.color.common_white)));
        if (!TextUtils.isEmpty(mStartTime)) {
            spanny.appendWithSpans("开始时间：" + mStartTime + "\n",
                    new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x30)),
                    new ForegroundColorSpan(getResources().getColor(R.color.light_gray_no_alpha)));
        }
        if (!TextUtils.isEmpty(mEndTime)) {
            spanny.appendWithSpans("结束时间：" + mEndTime + "\n",
                    new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x30)),
                    new ForegroundColorSpan(getResources().getColor(R.color.light_gray_no_alpha)));
        }
        // Measured before the details are appended, so it covers only the title and time lines.
        int length = spanny.length();
        spanny.appendWithSpans(details,
                new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x30)),
                new ForegroundColorSpan(getResources().getColor(R.color.light_gray_no_alpha)));
        mProductIntro.setText(spanny);
        return length;
    }

    private void initView(View view) {
        mFivProduct = (GlideImageView) view.findViewById(R.id.fiv_product);
        mTvProductName = (TextView) view.findViewById(R.id.tv_product_name);
        mTvProductScore = (TextView) view.findViewById(R.id.tv_product_score);
        mTvProductSale = (TextView) view.findViewById(R.id.tv_product_sale);
        mProductIntro = (TextView) view.findViewById(R.id.tv_detail_intro);
        mTvExchangeBtn = (TextView) view.findViewById(R.id.tv_exchange);
        mAnimView = (ImageView) view.findViewById(R.id.iv_anim);
        mMoreBtn = (TextView) view.findViewById(R.id.tv_more);
        mScoreTipLayout = (LinearLayout) view.findViewById(R.id.ll_score_tip);

        mTvExchangeBtn.setOnClickListener(this);
        mMoreBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_exchange) {
            // A selected button marks the exchange as unavailable; it only repeats the stored tip.
            if (v.isSelected()) {
                if (!TextUtils.isEmpty(mStatusTip)) {
                    ToastUtils.showToast(getContext(), mStatusTip);
                }
            } else {
                if (mHelper.getIsLogin()) {
                    // Too little score shows the tip and returns before the request and before the
                    // log event below.
                    if (mHelper.getTotalScore() == 0 || mHelper.getTotalScore() < mScore) {
                        showScoreTip();
                        return;
                    }
                    HashMap<String, String> params = new HashMap<>();
                    params.put("passport", mHelper.getLoginPassport());
                    params.put("gid", DeviceConstant.getGid(getContext()));
                    params.put("activityId", String.valueOf(mActivityId));
                    mCompositeDisposable.add(NetworkApi.getWelfareRequireUrl(params, new SimpleDisposableObsever<WelfareRequireModel>() {
                        @Override
                        public void onNext(WelfareRequireModel welfareRequireModel) {
                            if (welfareRequireModel.status != 0) {
                                showExchangeFailedTip(welfareRequireModel.status, welfareRequireModel.message);
                            } else {
                                // The exchange succeeded: the animation plays, and the stored rank
                                // and total score are updated from the response when it carries
                                // them.
                                startSucceedAnim();
                                //update score
                                if (welfareRequireModel.extend != null) {
                                    mHelper.putUserLikeRank(welfareRequireModel.extend.rank);
                                    mHelper.putTotalScore(welfareRequireModel.extend.totalScore);
                                }
                                if (mExchangeTimes == 1) {//可以兑换一次
                                    mTvExchangeBtn.setSelected(true);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            ToastUtils.showToast(getContext(), getString(R.string.welfare_exchange_failed));
                        }
                    }));
                } else {
                    // Not logged in: opens login. The click is still logged below, and onResume
                    // reloads the details on return.
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                LogEventModel logEventModel = new LogEventModel("6_welfare_detail", "6_welfare_detail_btn_exchange");
                logEventModel.expand1 = mHelper.getLoginPassport();
                logEventModel.expand2 = String.valueOf(mActivityId);
                RequestManager.onEvent(logEventModel);
            }
        } else { //more detail
            showDetailWindow();
            LogEventModel logEventModel = new LogEventModel("6_welfare_detail", "6_welfare_detail_btn_more");
            logEventModel.expand1 = String.valueOf(mActivityId);
            RequestManager.onEvent(logEventModel);
        }
    }

    /**
     * Sum of all frame durations, computed once when the drawable is first fetched.
     */
    int mAnimDuration;
    /**
     * Polls the animation: while the current frame is not the last, it checks again after a full
     * cycle's delay; on the last frame it stops the drawable, starts a one-second fade and hides
     * the view.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (mAnimationDrawable.getCurrent() != mAnimationDrawable.getFrame(mAnimationDrawable.getNumberOfFrames() - 1)) {
                sendEmptyMessageDelayed(0, mAnimDuration);
            } else {
                mAnimationDrawable.stop();
                AlphaAnimation animation = new AlphaAnimation(1f, 0f);
                animation.setDuration(1000);
                mAnimView.startAnimation(animation);
                mAnimView.setVisibility(View.GONE);
            }
        }
    };
    AnimationDrawable mAnimationDrawable;

    /**
     * Runs only while the view is hidden, so a second success during playback does not restart it.
     * Example: five 100 ms frames give a 500 ms first check. The view's drawable must be an
     * AnimationDrawable, or the cast throws.
     */
    private void startSucceedAnim() {
        if (mAnimView.getVisibility() != View.VISIBLE) {
            mAnimView.setVisibility(View.VISIBLE);
            if (mAnimationDrawable == null) {
                mAnimDuration = 0;
                mAnimationDrawable = (AnimationDrawable) mAnimView.getDrawable();
                int numberOfFrames = mAnimationDrawable.getNumberOfFrames();
                for (int i = 0; i < numberOfFrames; i++) {
                    mAnimDuration += mAnimationDrawable.getDuration(i);
                }
            }
            // AnimationDrawable.start() does nothing while running, so stopping first makes
            // playback restart from the first frame.
            if (mAnimationDrawable.isRunning()) {
                mAnimationDrawable.stop();
            }
            mAnimationDrawable.start();
            mHandler.sendEmptyMessageDelayed(0, mAnimDuration);
        }
    }

    /**
     * Unknown codes fall back to the server message. The ended, no-stock and not-existing codes
     * also disable the button, without changing mStatusTip.
     */
    private void showExchangeFailedTip(int status, String message) {
        String msg = message;
        switch (status) {
            case IP_TOO_FREQUENT:
                msg = getString(R.string.welfare_exchange_ip_frequency);
                break;
            case PASSPORT_TOO_FREQUENT:
                msg = getString(R.string.welfare_exchange_account_frequency);
                break;
            case ACTIVITY_NOT_BEGIN:
                msg = getString(R.string.welfare_exchange_not_start);
                break;
            case ACTIVITY_ALREADY_END:
                msg = getString(R.string.welfare_exchange_end);
                mTvExchangeBtn.setSelected(true);
                break;
            case ACTIVITY_NO_LEFT:
            case ACTIVITY_NOT_EXIST:
                msg = getString(R.string.welfare_exchange_sell_over);
                mTvExchangeBtn.setSelected(true);
                break;
        }
        ToastUtils.showToast(getContext(), msg);
    }

    /**
     * Shows the score tip only when it is hidden, then hides it after a three-second main-thread
     * timer. The timer is held in the composite, so a destroyed view cancels it.
     */
    private void showScoreTip() {
        if (mScoreTipLayout.getVisibility() != View.VISIBLE) {
            mScoreTipLayout.setVisibility(View.VISIBLE);
            mScoreTipLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.popup_enter));
            mCompositeDisposable.add(Observable.timer(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            mScoreTipLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.popup_exit_center));
                            mScoreTipLayout.setVisibility(View.GONE);
                        }
                    }));
        }
    }

    private void showDetailWindow() {
        // Built lazily on the first open; its text is set only then, so later detail loads do not
        // change it.
        if (mMoreDetailWindow == null) {
            View popupView = mLayoutInflater.inflate(R.layout.dialog_welfare_detail, null);
            TextView moreDetailText = (TextView) popupView.findViewById(R.id.more_detail_text);
            moreDetailText.setText(mProductName + "\n" + mProductDetailIntro);
            mMoreDetailWindow = new PopupWindow(popupView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            mMoreDetailWindow.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.dialog_more_detail_bg, null));
            mMoreDetailWindow.setTouchable(true);
            mMoreDetailWindow.setFocusable(true);
            mMoreDetailWindow.setOutsideTouchable(true);
            //设置动画效果
            mMoreDetailWindow.setAnimationStyle(R.style.PopupAnimation);
            mMoreDetailWindow.setContentView(popupView);
        }
        // Shown centered over the fragment's root view, which must already be attached.
        mMoreDetailWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Declares two callbacks: a product click carrying a position and a fromTab flag, and a
     * request to show the score tip.
     */
    public interface OnProductClickListener {
        void onProductClick(int postion, boolean fromTab);

        void onShowScoreTip();
    }
}
