/*
 * Shows one welfare activity's details and lets the user exchange points for it. The activity id
 * is read from the fragment arguments in onCreate, and each onResume fetches the details through
 * WelfareDetailObserver. That subscription goes into the shared CompositeDisposable, which
 * onDestroyView clears together with pending AnimationHandler messages. The exchange button checks
 * login and score before posting a signed takeAward request, and a success plays a frame animation
 * that AnimationHandler watches until its last frame, then fades out. The more button opens a
 * full-screen popup, and DetailTextTrimmer cuts the intro to ten lines with an ellipsis.
 */
package app.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.account.Logger;
import app.account.StyledTextBuilder;
import app.account.ToastUtil;
import app.account.UserSession;
import app.account3.LoggingObserver;
import app.close.VisibilityFragment;
import app.network.ApiClient;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.core.content.res.ResourcesCompat;
import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.LoginActivity;
import com.cybenia.tv.vod.activity.WelfareActivity;
import com.cybenia.tv.vod.lib.model.WelfareRequireModel;
import com.cybenia.tv.vod.widget.GlideImageView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 微福利详情
 */

public class WelfareActivityDetailFragment extends VisibilityFragment implements View.OnClickListener {
    public static final int NO_STATUS = 0;
    public int activityId;
    public GlideImageView productImage;
    public TextView productNameText;
    public TextView scoreText;
    public TextView saleText;
    public TextView exchangeButton;
    public TextView moreButton;
    public TextView introText;
    public PopupWindow detailPopup;
    /**
     * Compared with the user's score in onClick before any exchange request is sent.
     */
    public long requiredScore;
    /**
     * When this is 1, a successful exchange selects the button, so later clicks only show
     * tipMessage.
     */
    public int exchangeType;
    public LayoutInflater inflater;
    public UserSession userManager;
    public AnimationDrawable animDrawable;
    public ImageView animImage;
    /**
     * Sum of all frame durations of animDrawable in milliseconds; AnimationHandler uses it as the
     * delay between its checks.
     */
    public int animDuration;
    public String startTime, endTime;
    public String title;
    public String description;
    public LinearLayout scoreTipLayout;
    /**
     * Shown as a toast when the exchange button is already selected; an empty value shows nothing.
     */
    public String tipMessage = "";
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds the fragment weakly, so a queued message cannot keep a destroyed fragment alive.
     */
    public final AnimationHandler frameHandler = new AnimationHandler(this);

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        userManager = UserSession.getInstance();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments() must be non-null here; a missing "activityId" key reads as 0.
        activityId = bundle.getInt("activityId");
        RequestManager.reportCustomEvent("6_welfare_detail", "100001", null, null, null, null);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_welfare_activity_detail, null);
        productImage = (GlideImageView) view.findViewById(R.id.fiv_product);
        productNameText = (TextView) view.findViewById(R.id.tv_product_name);
        scoreText = (TextView) view.findViewById(R.id.tv_product_score);
        saleText = (TextView) view.findViewById(R.id.tv_product_sale);
        introText = (TextView) view.findViewById(R.id.tv_detail_intro);
        exchangeButton = (TextView) view.findViewById(R.id.tv_exchange);
        animImage = (ImageView) view.findViewById(R.id.iv_anim);
        moreButton = (TextView) view.findViewById(R.id.tv_more);
        scoreTipLayout = (LinearLayout) view.findViewById(R.id.ll_score_tip);

        exchangeButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        exchangeButton.requestFocus();
        // pageId is inherited from VisibilityFragment and reuses the same page name as the custom
        // events.
        this.pageId = "6_welfare_detail";
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Disposing the detail and exchange subscriptions and dropping queued handler messages
        // stops callbacks from touching views after they are released.
        disposables.clear();
        frameHandler.removeCallbacksAndMessages(null);
        if (animDrawable != null) {
            animDrawable.stop();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        WelfareDetailObserver welfareDetailObserver = new WelfareDetailObserver(this);
        int id = this.activityId;
        String passport = userManager.getPassport();
        // The details are fetched again on every resume, so values such as score requirements and
        // times are refreshed after returning from login.
        ApiClient.subscribeDefault(ApiClient.mainApi.getActivityDetails(id, passport), welfareDetailObserver);
        disposables.add(welfareDetailObserver);
    }

    /**
     * Builds the intro as the title (x36, white), optional start and end time lines, then
     * detailText (x30, light gray). It returns the header length before detailText, so layout
     * offsets in introText can be mapped back into detailText. For example, a 12-character title
     * line plus two 20-character time lines gives 52.
     */
    public final int showDetailText(CharSequence detailText) {
        StyledTextBuilder builder = new StyledTextBuilder(title + "\n",
                new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x36)),
                new ForegroundColorSpan(getResources().getColor(R.color.common_white)));
        if (!TextUtils.isEmpty(startTime)) {
            builder.appendWithSpans("开始时间：" + startTime + "\n",
                    new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x30)),
                    new ForegroundColorSpan(getResources().getColor(R.color.light_gray_no_alpha)));
        }
        if (!TextUtils.isEmpty(endTime)) {
            builder.appendWithSpans("结束时间：" + endTime + "\n",
                    new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x30)),
                    new ForegroundColorSpan(getResources().getColor(R.color.light_gray_no_alpha)));
        }
        int length = builder.length();
        builder.appendWithSpans(detailText,
                new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x30)),
                new ForegroundColorSpan(getResources().getColor(R.color.light_gray_no_alpha)));
        introText.setText(builder);
        return length;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.tv_exchange) {
            // A selected button marks the exchange as unavailable (sold out, ended or already
            // taken); such clicks only show tipMessage.
            if (!view.isSelected()) {
                if (UserSession.isLogin()) {
                    // A zero score always fails this check, even when requiredScore is 0.
                    if (userManager.getScore() != 0 && userManager.getScore() >= requiredScore) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("passport", userManager.getPassport());
                        params.put("gid", Logger.getGid());
                        params.put("activityId", String.valueOf(activityId));
                        LoggingObserver<WelfareRequireModel> exchangeObserver = new LoggingObserver<WelfareRequireModel>() {
                            @Override
                            public final void onError(Throwable e) {
                                super.onError(e);
                                WelfareActivityDetailFragment fragment = WelfareActivityDetailFragment.this;
                                ToastUtil.showToast(fragment.getContext(), fragment.getString(R.string.welfare_exchange_failed));
                            }

                            @Override
                            public final void onNext(WelfareRequireModel model) {
                                WelfareActivityDetailFragment fragment = WelfareActivityDetailFragment.this;
                                // Status 0 means success; any other status keeps the server
                                // message unless one of the cases below replaces it with a local
                                // string.
                                if (model.status == 0) {
                                    // A visible animation image means an animation is still
                                    // running, so repeated successes do not restart it.
                                    if (fragment.animImage.getVisibility() != View.VISIBLE) {
                                        fragment.animImage.setVisibility(View.VISIBLE);
                                        // The total duration is recomputed only when the image's
                                        // drawable differs from the cached one. For example, three
                                        // frames of 100 ms each give 300.
                                        if (fragment.animDrawable == null || fragment.animDrawable != fragment.animImage.getDrawable()) {
                                            fragment.animDuration = 0;
                                            fragment.animDrawable = (AnimationDrawable) fragment.animImage.getDrawable();
                                            int numFrames = fragment.animDrawable.getNumberOfFrames();
                                            for (int i = 0; i < numFrames; i++) {
                                                fragment.animDuration += fragment.animDrawable.getDuration(i);
                                            }
                                        }
                                        if (fragment.animDrawable.isRunning()) {
                                            fragment.animDrawable.stop();
                                        }
                                        fragment.animDrawable.start();
                                        // Schedules the first end-of-animation check after one
                                        // full cycle.
                                        fragment.frameHandler.sendEmptyMessageDelayed(0, fragment.animDuration);
                                    }
                                    if (model.extend != null) {
                                        fragment.userManager.setUserLikeRank(model.extend.rank);
                                        fragment.userManager.setUserTotalScore(model.extend.totalScore);
                                        // The rank and total score are stored in the session
                                        // first, so the host activity displays the new values.
                                        if (fragment.getActivity() instanceof WelfareActivity) ((WelfareActivity) fragment.getActivity()).showScoreAndRank();
                                    }
                                    if (fragment.exchangeType == 1) {
                                        fragment.exchangeButton.setSelected(true);
                                    }
                                } else {
                                    String message = model.message;
                                    switch (model.status) {
                                        // Sold-out and ended statuses also select the button,
                                        // which blocks further requests; not-started and
                                        // frequency-limit statuses leave it enabled so the user
                                        // can retry.
                                        case 50023:
                                        case 50025:
                                            message = fragment.getString(R.string.welfare_exchange_sell_over);
                                            fragment.exchangeButton.setSelected(true);
                                            break;
                                        case 50022:
                                            message = fragment.getString(R.string.welfare_exchange_end);
                                            fragment.exchangeButton.setSelected(true);
                                            break;
                                        case 50021:
                                            message = fragment.getString(R.string.welfare_exchange_not_start);
                                            break;
                                        case 50011:
                                            message = fragment.getString(R.string.welfare_exchange_ip_frequency);
                                            break;
                                        case 50012:
                                            message = fragment.getString(R.string.welfare_exchange_account_frequency);
                                            break;
                                    }
                                    ToastUtil.showToast(fragment.getContext(), message);
                                }
                            }
                        };
                        disposables.add(ApiClient.subscribeWithObserver(
                                ApiClient.mainApi.takeAward(Logger.signParams(params), params), exchangeObserver));
                    } else {
                        // The score tip is shown once for 3 seconds; PopupHideConsumer handles its
                        // removal on the main thread. Clicks while it is visible do nothing.
                        if (scoreTipLayout.getVisibility() != View.VISIBLE) {
                            scoreTipLayout.setVisibility(View.VISIBLE);
                            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.popup_enter);
                            scoreTipLayout.startAnimation(animation);
                            disposables.add(io.reactivex.Observable.timer(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                                    .subscribe(new PopupHideConsumer(this)));
                        }
                        // Returns early, so the exchange-button event below is only reported after
                        // a request or a login redirect.
                        return;
                    }
                } else {
                    // A user who is not logged in goes to LoginActivity instead of exchanging;
                    // onResume then reloads the details on return.
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                String passport = userManager.getPassport();
                RequestManager.reportCustomEvent("6_welfare_detail", "6_welfare_detail_btn_exchange",
                        passport,
                        String.valueOf(activityId), null, null);
            } else {
                if (!TextUtils.isEmpty(tipMessage)) {
                    ToastUtil.showToast(getContext(), tipMessage);
                }
            }
        } else {
            // Any view other than the exchange button lands here, which is the more button in this
            // code. The popup is built once and reused, and its text is set only when it is first
            // built.
            if (detailPopup == null) {
                View detailView = inflater.inflate(R.layout.dialog_welfare_detail, null);
                TextView detailText = (TextView) detailView.findViewById(R.id.more_detail_text);
                detailText.setText(title + "\n" + description);
                detailPopup = new PopupWindow(detailView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, true);
                detailPopup.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.dialog_more_detail_bg, null));
                detailPopup.setTouchable(true);
                detailPopup.setFocusable(true);
                detailPopup.setOutsideTouchable(true);
                detailPopup.setAnimationStyle(R.style.PopupAnimation);
                detailPopup.setContentView(detailView);
            }
            // The popup is centered over the fragment's root view and fills it, since both
            // dimensions are MATCH_PARENT.
            detailPopup.showAtLocation(this.getView(), Gravity.CENTER, 0, 0);
            RequestManager.reportCustomEvent("6_welfare_detail", "6_welfare_detail_btn_more", String.valueOf(activityId), null, null, null);
        }
    }

    /**
     * Trims the intro to ten lines once introText has been laid out, using the offset returned by
     * showDetailText to move from layout positions to positions in text.
     */
    public static final class DetailTextTrimmer implements Runnable {
        public final WeakReference<WelfareActivityDetailFragment> fragmentRef;
        public final StringBuilder text;
        public final int offset;

        public DetailTextTrimmer(WelfareActivityDetailFragment fragment, StringBuilder text, int offset) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.text = text;
            this.offset = offset;
        }

        @Override
        public final void run() {
            WelfareActivityDetailFragment fragment = fragmentRef.get();
            if (fragment != null) {
                int lineCount = fragment.introText.getLineCount();
                if (lineCount > 10) {
                    int index = 9;
                    // getLineEnd(9) is the end of the tenth line. Subtracting the header offset
                    // gives a character count into the detail text, for example 250 - 52 = 198
                    // characters kept.
                    int point = fragment.introText.getLayout().getLineEnd(index) - offset;
                    String evaluate = text.substring(0, point);
                    // A trailing line break is dropped so the ellipsis stays on the last kept
                    // line.
                    if (evaluate.endsWith("\n")) {
                        evaluate = evaluate.substring(0, evaluate.length() - 1);
                    }
                    // Re-renders the header with the shortened detail text, so the styled spans
                    // are rebuilt before the ellipsis is added.
                    fragment.showDetailText(evaluate);
                    fragment.introText.append("...");
                }
                // The more button appears at 10 lines or more, so a text of exactly 10 lines keeps
                // the button but is not trimmed.
                fragment.moreButton.setVisibility(lineCount < 10 ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }

    public interface DetailMarker {
    }

    /**
     * Polls the frame animation started by a successful exchange. It reposts itself every
     * animDuration until the last frame is showing, then stops the drawable and fades the image
     * out over one second.
     */
    public static final class AnimationHandler extends Handler {
        public final WeakReference<WelfareActivityDetailFragment> fragmentRef;

        public AnimationHandler(WelfareActivityDetailFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public final void handleMessage(Message msg) {
            WelfareActivityDetailFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            // A frame other than the last one means the animation has not yet reached its end, so
            // the check is queued again with the same delay.
            if (fragment.animDrawable.getCurrent() != fragment.animDrawable.getFrame(fragment.animDrawable.getNumberOfFrames() - 1)) {
                sendEmptyMessageDelayed(0, fragment.animDuration);
            } else {
                fragment.animDrawable.stop();
                Animation animation = new AlphaAnimation(1.0f, 0f);
                animation.setDuration(1000);
                fragment.animImage.startAnimation(animation);
                fragment.animImage.setVisibility(View.GONE);
            }
        }
    }
}
