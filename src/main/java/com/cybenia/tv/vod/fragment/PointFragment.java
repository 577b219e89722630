/*
 * Shows a logged-in user's point balance, national rank and point tasks in three groups, and lets
 * a remote-control user sign in for points, open a point record or task popup, or view a QR code.
 * onResume runs initData, which builds a new presenter and either asks it for point info or shows
 * the logged-out view; the presenter answers through updateView, getSignResult or
 * displayErrorView. updateView has the presenter split the task list into three groups, then fills
 * the fixed membership row, the horizontal recycler and the three manual task tiles. Inner key,
 * focus, scroll and click listeners move focus between these areas, keep the shared focus border
 * on the focused view, and send a click event before each action.
 */
package com.cybenia.tv.vod.fragment;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.ListUserRelatedActivity;
import com.cybenia.tv.vod.activity.PointTaskLayout;
import com.cybenia.tv.vod.adapter.PointAdapter;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.base.BaseFragment;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.EventInfo;
import com.cybenia.tv.vod.lib.model.ReportPointResult;
import com.cybenia.tv.vod.lib.model.UserPointInfo;
import com.cybenia.tv.vod.lib.model.WechatPublic;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.presenter.PointPresenterImpl;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FontUtils;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.PointRecordLayout;
import com.cybenia.tv.vod.view.PointView;
import com.cybenia.tv.vod.widget.BasePopupWindow;
import com.cybenia.tv.vod.widget.GlideImageView;
import com.cybenia.tv.vod.widget.PointManualLayout;
import com.valsaro.base.log.LogManager;

import io.reactivex.observers.DisposableObserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PointFragment extends BaseFragment implements PointView,
        PointAdapter.IOnClickItemListener {
    /**
     * Log tag taken from the class's simple name.
     */
    private static final String TAG = PointFragment.class.getSimpleName();
    private Button btn_point_sum;
    private Button btn_point_welfare;
    private LinearLayout mErrorView;
    private LoadingView mLoadingView;
    private LinearLayout mPointView;
    private LinearLayout layout_point_member;
    private TextView tv_nickname, tv_rank, tv_rank_pre, tv_rank_suf;
    private TextView tv_point_continue_buy_title, tv_point_continue_buy;
    private TextView tv_point_year_title, tv_point_year;
    private TextView tv_point_quarter_title, tv_point_quarter;
    private TextView tv_point_month_title, tv_point_month;
    private TextView tv_group_two_title;
    private PointManualLayout layout_point_sign;
    private PointManualLayout layout_point_login;
    private PointManualLayout layout_point_wechat;
    private CustomLinearRecyclerView rv_point_group_two;
    private CustomLinearLayoutManager mLayoutManager;

    /**
     * Login helper, fetched again on every resume in initData; click handling reads the login flag
     * and passport from it.
     */
    private LoginUserInformationHelper mHelper;
    /**
     * Presenter, rebuilt on every resume; it fetches point info and sign-in results and splits
     * task data into the three group lists.
     */
    private PointPresenterImpl mPresenterImpl;
    /**
     * Group one tasks; updateGroupOneView maps task ids 3, 4, 5 and 10 onto the month, quarter,
     * year and continuous-buy text views.
     */
    private List<UserPointInfo.DataBean> mGroupOneList;
    /**
     * Group two tasks, handed to the recycler adapter as its data source.
     */
    private List<UserPointInfo.DataBean> mGroupTwoList;
    /**
     * Group three tasks; updateGroupThreeView maps task ids 1, 2 and 6 onto the login, wechat and
     * sign tiles.
     */
    private List<UserPointInfo.DataBean> mGroupThreeList;
    /**
     * Shared focus border that the adapter and the focus and scroll listeners move onto the
     * focused view.
     */
    private FocusBorderView mFocusView;
    /**
     * Adapter for the horizontal group two list, created once in initData and released in
     * onDestroy.
     */
    private PointAdapter mAdapter;
    /**
     * Full-screen popup for task details and the point record; showPopUpWindow replaces it on each
     * call.
     */
    private PopupWindow mPointWindow;
    /**
     * QR code popup, created lazily on first use and then reused.
     */
    private BasePopupWindow mWeixinhaoWindow;
    private GlideImageView qrcodeIV;
    /**
     * Analytics memo holding "isLogin" as "1" or "0", rebuilt in initData and attached to the
     * click events.
     */
    private HashMap<String, String> memoMap;
    /**
     * Root view of the fragment, cast to FrameLayout so the sign-in "+2" label can be laid over
     * the page.
     */
    private FrameLayout mFrameLayout;
    //used to inflate the WeChat popup layout in showWeixinhaoWindow
    private LayoutInflater mLayoutInflater;
    /**
     * Observer for the QR code request, kept so onDestroy can dispose it and a late reply cannot
     * reach the views.
     */
    private DisposableObserver<WechatPublic> mQrcodeObserver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it, because the fragment manager adds the
        // returned view to the container.
        View scoreView = inflater.inflate(R.layout.fragment_point, container, false);
        // Kept so the QR popup can be inflated later, outside this call.
        mLayoutInflater = inflater;
        initView(scoreView);
        // Exposure events go out once per view creation, not on each resume; the block below keeps
        // the page-id map local to this event.
        RequestManager.getInstance().onPointExposureEvent();
        setSubPageName("6_user_point");
        LogManager.d(TAG,"onCreateView");
        {
            HashMap<String,String> pathInfo = new HashMap<String,String>();
            pathInfo.put("pageId","1013");
            RequestManager.getInstance().onAllEvent(new EventInfo(10135,"imp"),pathInfo,null,null);
        }
        return scoreView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is reloaded on every resume, so returning from the login or pay screens shows the
        // current login state and points.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the adapter's resources before the reference is dropped.
        if (mAdapter != null) {
            mAdapter.releaseAll();
            mAdapter = null;
        }

        if (mGroupOneList != null) {
            mGroupOneList.clear();
            mGroupOneList = null;
        }

        if (mGroupTwoList != null) {
            mGroupTwoList.clear();
            mGroupTwoList = null;
        }

        if (mGroupThreeList != null) {
            mGroupThreeList.clear();
            mGroupThreeList = null;
        }
        mHelper = null;
        mPresenterImpl = null;
        // Disposing stops any pending QR code reply from setting an image after the fragment is
        // gone.
        if (mQrcodeObserver != null) {
            mQrcodeObserver.dispose();
            mQrcodeObserver = null;
        }
    }

    @Override
    public void updateView(final UserPointInfo userPointInfo) {
        //only update while the point tab is selected on the left
        if (getActivity() != null
                && ((ListUserRelatedActivity) getActivity()).getLeftIndex() == 6) {
            mLoadingView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.GONE);
            if (userPointInfo != null) {
                if (userPointInfo.getData() != null
                        && userPointInfo.getExtend() != null
                        && userPointInfo.getStatus() == 0) {
                    mPointView.setVisibility(View.VISIBLE);
                    // Rank views are shown again here because displayUnloginView hides them.
                    tv_rank.setVisibility(View.VISIBLE);
                    tv_rank_suf.setVisibility(View.VISIBLE);
                    tv_rank_pre.setText("全国排行");
                    mPresenterImpl.classifyList(userPointInfo.getData());
                    mGroupOneList = mPresenterImpl.getGroupOneList();
                    mGroupTwoList = mPresenterImpl.getGroupTwoList();
                    mGroupThreeList = mPresenterImpl.getGroupThreeList();
                    tv_nickname.setText(mHelper.getNickName());
                    tv_rank.setText(String.valueOf(userPointInfo.getExtend().getRank()));
                    // Total score plus a two-character suffix (space and unit). Example: score 120
                    // gives "120 分", length 5, so the size span covers indices 0 to 3, which
                    // enlarges "120" and leaves the suffix at normal size. The length check only
                    // skips text with nothing before the suffix.
                    SpannableString sStr = new SpannableString(userPointInfo.getExtend().getTotalScore()+" 分");
                    LogManager.d(TAG,"sStr ? "+sStr);
                    if(sStr!=null && sStr.length()>2) {
                        LogManager.d(TAG,"sStr.length() ? "+sStr.length());
                        sStr.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.x50)), 0, sStr.length() - 2 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        btn_point_sum.setText(sStr);
                    }
                    updateGroupOneView();
                    updateGroupTwoView();
                    updateGroupThreeView();
                } else {
                    displayErrorView();
                }
            } else {
                displayErrorView();
            }
        }
    }

    @Override
    public void displayErrorView() {
        mLoadingView.setVisibility(View.GONE);
        mPointView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(UserPointInfo.DataBean dataBean, int postion) {
        PointTaskLayout pointTaskLayout = new PointTaskLayout(getContext(),
                dataBean.getTaskId(),
                dataBean.getCurrentValue(),
                dataBean.getCurrentScore() + "分",
                mHelper.getLoginPassport());
        showPopUpWindow(pointTaskLayout);
        LogManager.d(TAG,"onItemClick postion ? "+postion);
        if (postion == 0) {
            RequestManager.getInstance().onAllEvent(new EventInfo(10225, "clk"), null, null, null);
        }
        else if (postion == 1) {
            RequestManager.getInstance().onAllEvent(new EventInfo(10226, "clk"), null, null, null);
        }
        else if (postion == 2) {
            RequestManager.getInstance().onAllEvent(new EventInfo(10227, "clk"), null, null, null);
        }
    }

    @Override
    public void getSignResult(final ReportPointResult result) {
        if (result != null) {
            switch (result.getStatus()) {
                case 0:
                    if (result.getExtend() != null) {
                        // A temporary label added to the root FrameLayout at offsets x222 and y728
                        // and removed again when the animation ends.
                        final TextView textView = new TextView(getContext());
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                                (FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        textView.setTextColor(getResources().getColor(R.color.txt_grid_left_focused));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.x24));
                        textView.setText("+2");
                        layoutParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.x222),
                                getResources().getDimensionPixelOffset(R.dimen.y728), 0, 0);
                        mFrameLayout.addView(textView, layoutParams);

                        // Over 500 ms the label shrinks from 1.95 times its size to normal while
                        // it moves by x10 horizontally and y105 vertically. The
                        // shared-interpolator AnimationSet runs both together, and one listener
                        // catches the end.
                        ScaleAnimation scaleAnimation = new ScaleAnimation(1.95f, 1.0f, 1.95f, 1.0f);
                        scaleAnimation.setDuration(500);
                        TranslateAnimation translateAnimation = new TranslateAnimation(
                                textView.getX(),
                                textView.getX() + getResources().getDimensionPixelOffset(R.dimen.x10),
                                textView.getY(),
                                textView.getY() + getResources().getDimensionPixelOffset(R.dimen.y105));
                        translateAnimation.setFillAfter(true);
                        translateAnimation.setDuration(500);
                        AnimationSet animationSet = new AnimationSet(true);
                        animationSet.addAnimation(translateAnimation);
                        animationSet.addAnimation(scaleAnimation);
                        animationSet.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Everything the user sees changing after a sign-in waits for the
                                // animation to end, so the score and rank are not updated before
                                // the label finishes moving.
                                layout_point_sign.setClickable(true);
                                mFrameLayout.removeView(textView);
                                ToastUtils.showToast(getContext(), "签到成功！");
                                // Sets plain text without the size span used in updateView, so the
                                // number is no longer enlarged here.
                                btn_point_sum.setText(result.getExtend().getTotalScore() + "分");
                                tv_rank.setText(String.valueOf(result.getExtend().getRank()));
                                // Switches the sign tile to its done state, the same state
                                // updateGroupThreeView uses when task 6 already has a score.
                                layout_point_sign.setPointState(6, false);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        textView.startAnimation(animationSet);
                    }
                    break;
                case 50051:
                    layout_point_sign.setClickable(true);
                    ToastUtils.showToast(getContext(), "你已经完成签到！");
                    break;
                default:
                    layout_point_sign.setClickable(true);
                    ToastUtils.showToast(getContext(), result.getMessage());
                    break;
            }
        }
    }

    public void requestFocusToDefaultPos() {
        // Public entry that puts focus on the total-score button, for example when the host moves
        // focus into this page.
        btn_point_sum.requestFocus();
    }

    private void setTypeface(View view) {
        // Applies the app's custom font to the score and rank numbers.
        FontUtils.setTypeface(getContext(), view);
    }

    private void initView(View view) {
        // Requires the root of fragment_point to be a FrameLayout; getSignResult adds its overlay
        // label to it.
        mFrameLayout = (FrameLayout) view;
        mFocusView = (FocusBorderView) view.findViewById(R.id.focus_border_view);
        mLoadingView = (LoadingView) view.findViewById(R.id.loading_view);
        mErrorView = (LinearLayout) view.findViewById(R.id.err_view);
        mPointView = (LinearLayout) view.findViewById(R.id.layout_point_ctn);
        layout_point_member = (LinearLayout) view.findViewById(R.id.layout_point_member);
        tv_nickname = (TextView) view.findViewById(R.id.tv_point_nickname);
        tv_rank = (TextView) view.findViewById(R.id.tv_point_rank);
        setTypeface(tv_rank);
        tv_rank_pre = (TextView) view.findViewById(R.id.tv_point_rank_pre);
        tv_rank_suf = (TextView) view.findViewById(R.id.tv_point_rank_suf);
        tv_point_continue_buy_title = (TextView) view.findViewById(R.id.tv_point_continue_buy_title);
        tv_point_continue_buy = (TextView) view.findViewById(R.id.tv_point_continue_buy);
        setTypeface(tv_point_continue_buy);
        tv_point_year = (TextView) view.findViewById(R.id.tv_point_group_one_year);
        setTypeface(tv_point_year);
        tv_point_quarter = (TextView) view.findViewById(R.id.tv_point_group_one_quarter);
        setTypeface(tv_point_quarter);
        tv_point_month = (TextView) view.findViewById(R.id.tv_point_group_one_month);
        setTypeface(tv_point_month);
        tv_point_year_title = (TextView) view.findViewById(R.id.tv_point_year_title);
        tv_point_quarter_title = (TextView) view.findViewById(R.id.tv_point_quarter_title);
        tv_point_month_title = (TextView) view.findViewById(R.id.tv_point_month_title);
        tv_group_two_title = (TextView) view.findViewById(R.id.tv_point_group_two_title);
        btn_point_sum = (Button) view.findViewById(R.id.btn_point_sum);
        setTypeface(btn_point_sum);
        btn_point_welfare = (Button) view.findViewById(R.id.btn_point_welfare);
        layout_point_sign = (PointManualLayout) view.findViewById(R.id.layout_point_group_three_sign);
        // The three tiles start in their not-done state (second argument true) until
        // updateGroupThreeView or a sign-in result changes them; the first argument is the task id
        // each tile stands for.
        layout_point_sign.setPointState(6, true);
        layout_point_login = (PointManualLayout) view.findViewById(R.id.layout_point_group_three_login);
        layout_point_login.setPointState(1, true);
        layout_point_wechat = (PointManualLayout) view.findViewById(R.id.layout_point_group_three_wechat);
        layout_point_wechat.setPointState(2, true);
        // The group two title gets today's date, set once when the view is created.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyy/MM/dd");
        tv_group_two_title.setText("悦厅帮你赚积分（" + dateFormat.format(new Date()) + ")");
        // One shared instance of each listener handles every view; each listener picks its branch
        // from the view id.
        PointOnClickListener pointOnClickListener = new PointOnClickListener();
        btn_point_sum.setOnClickListener(pointOnClickListener);
        btn_point_welfare.setOnClickListener(pointOnClickListener);
        layout_point_member.setOnClickListener(pointOnClickListener);
        layout_point_sign.setOnClickListener(pointOnClickListener);
        layout_point_login.setOnClickListener(pointOnClickListener);
        layout_point_wechat.setOnClickListener(pointOnClickListener);
        PointOnKeyListener pointOnKeyListener = new PointOnKeyListener();
        btn_point_sum.setOnKeyListener(pointOnKeyListener);
        btn_point_welfare.setOnKeyListener(pointOnKeyListener);
        layout_point_member.setOnKeyListener(pointOnKeyListener);
        layout_point_sign.setOnKeyListener(pointOnKeyListener);
        layout_point_login.setOnKeyListener(pointOnKeyListener);
        layout_point_wechat.setOnKeyListener(pointOnKeyListener);

        // Focus changes are registered only on the four layouts; the two buttons show focus in
        // their own way.
        PointOnFocusListener pointOnFocusListener = new PointOnFocusListener();
        layout_point_member.setOnFocusChangeListener(pointOnFocusListener);
        layout_point_sign.setOnFocusChangeListener(pointOnFocusListener);
        layout_point_login.setOnFocusChangeListener(pointOnFocusListener);
        layout_point_wechat.setOnFocusChangeListener(pointOnFocusListener);
        rv_point_group_two = (CustomLinearRecyclerView) view.findViewById(R.id.rv_point_group_two);
        mLayoutManager = new CustomLinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_point_group_two.setLayoutManager(mLayoutManager);
        // After a scroll stops, the focus border is moved to the focused item, whose position
        // changed during the scroll.
        rv_point_group_two.setOnScrollListener(new PointOnScrollListener());
        rv_point_group_two.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first item gets no left gap and every other item gets an x48 gap.
                int indexChild = parent.getChildAdapterPosition(view);
                if (indexChild != 0) {
                    outRect.left = getResources().getDimensionPixelOffset(R.dimen.x48);
                }
            }
        });
        // For this partner number, the continuous-buy title, value and divider are all hidden.
        if (Util.getPartnerNo(getContext()).equals("80151104")) {
            tv_point_continue_buy_title.setVisibility(View.GONE);
            tv_point_continue_buy.setVisibility(View.GONE);
            view.findViewById(R.id.divider_continue_buy).setVisibility(View.GONE);
        }
    }

    private void initData() {
        // A new presenter is set up on each resume. The logged-out path makes no network request
        // and shows placeholder text instead.
        mHelper = LoginUserInformationHelper.getHelper(getContext());
        mPresenterImpl = new PointPresenterImpl();
        mPresenterImpl.setView(this);
        memoMap = new HashMap<String, String>(1);
        if (mHelper.getIsLogin()) {
            memoMap.put("isLogin", "1");
        } else {
            memoMap.put("isLogin", "0");
        }
        // The exposure event carries the login flag, so the memo must be filled before this call.
        RequestManager.getInstance().onAllEvent(new EventInfo(10220, "imp"), null, null, memoMap);
        if (mHelper.getIsLogin()) {
            mPresenterImpl.requestPointInfo(mHelper.getLoginPassport());
        } else {
            displayUnloginView();
        }

        // The adapter is created and attached only once, because rv_point_group_two lives as long
        // as the view; later resumes reuse it.
        if (mAdapter == null) {
            mAdapter = new PointAdapter(getContext(), rv_point_group_two);
            mAdapter.setFocusView(mFocusView);
            mAdapter.setIOnClickItemListener(this);
            rv_point_group_two.setAdapter(mAdapter);
        }
    }

    private void displayUnloginView() {
        // Shows the content area with placeholder text and hides the rank number and suffix;
        // updateView shows them again after a login.
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mPointView.setVisibility(View.VISIBLE);
        tv_nickname.setText("请先登录");
        btn_point_sum.setText("得分");
        tv_rank.setVisibility(View.GONE);
        tv_rank_suf.setVisibility(View.GONE);
        tv_rank_pre.setText("赚积分赢礼品");
    }

    private void updateGroupOneView() {
        // Each case uses the same rule. With no current score, the title is plain and the value is
        // the task's score. With a current score, the title adds the count in parentheses and the
        // value gets a prefix. Task ids outside 3, 4, 5 and 10 are ignored.
        if (mGroupOneList != null && mGroupOneList.size() > 0) {
            for (UserPointInfo.DataBean tmpData : mGroupOneList) {
                if (tmpData != null) {
                    switch (tmpData.getTaskId()) {
                        case 3:
                            if (tmpData.getCurrentScore() <= 0) {
                                tv_point_month_title.setText("月会员");
                                setBigTextScore(tv_point_month, getResources().getDimensionPixelSize(R.dimen.x40), String.valueOf(tmpData.getScore()));
                            } else {
                                tv_point_month_title.setText("月会员" + "(" + tmpData.getCurrentCount() + ")");
                                setBigTextScore(tv_point_month, getResources().getDimensionPixelSize(R.dimen.x40), "获赠" + tmpData.getScore());
                            }
                            break;
                        case 4:
                            if (tmpData.getCurrentScore() <= 0) {
                                tv_point_quarter_title.setText("季会员");
                                setBigTextScore(tv_point_quarter, getResources().getDimensionPixelSize(R.dimen.x40), String.valueOf(tmpData.getScore()));
                            } else {
                                tv_point_quarter_title.setText("季会员" + "(" + tmpData.getCurrentCount() + ")");
                                setBigTextScore(tv_point_quarter, getResources().getDimensionPixelSize(R.dimen.x40), "获赠" + tmpData.getScore());
                            }
                            break;
                        case 5:
                            if (tmpData.getCurrentScore() <= 0) {
                                tv_point_year_title.setText("年会员");
                                setBigTextScore(tv_point_year, getResources().getDimensionPixelSize(R.dimen.x40), String.valueOf(tmpData.getScore()));
                            } else {
                                tv_point_year_title.setText("年会员" + "(" + tmpData.getCurrentCount() + ")");
                                setBigTextScore(tv_point_year, getResources().getDimensionPixelSize(R.dimen.x40), "获赠" + tmpData.getScore());
                            }
                            break;
                        case 10:
                            if (tmpData.getCurrentScore() <= 0) {
                                tv_point_continue_buy_title.setText("连续包月");
                                setBigTextScore(tv_point_continue_buy, getResources().getDimensionPixelSize(R.dimen.x40), String.valueOf(tmpData.getScore()));
                            } else {
                                tv_point_continue_buy_title.setText("连续包月" + "(" + tmpData.getCurrentCount() + ")");
                                setBigTextScore(tv_point_continue_buy, getResources().getDimensionPixelSize(R.dimen.x40),"获赠" + tmpData.getScore());

                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    private void setBigTextScore(TextView textScore, int dimeParam, String ScoreText) {
        // Same suffix rule as in updateView. Example: "获赠50" becomes "获赠50 分", length 7, so
        // indices 0 to 5 are enlarged. If the text were empty, only the two-character suffix would
        // remain, and the view would keep its old text.
        SpannableString sStr = new SpannableString(ScoreText + " 分");
        LogManager.d(TAG,"sStr ? "+sStr);
        if(sStr!=null && sStr.length()>2) {
            LogManager.d(TAG,"sStr.length() ? "+sStr.length());
            sStr.setSpan(new AbsoluteSizeSpan(dimeParam), 0, sStr.length() - 2 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textScore.setText(sStr);
        }
    }

    private void updateGroupTwoView() {
        // Replaces the adapter's data and redraws the whole list; the list may come from the
        // presenter as null.
        mAdapter.setDataSource(mGroupTwoList);
        mAdapter.notifyDataSetChanged();
    }

    private void updateGroupThreeView() {
        // A tile is marked done (false) once its task has a positive current score, and not done
        // (true) otherwise. Only task ids 1, 2 and 6 are handled.
        if (mGroupThreeList != null && mGroupThreeList.size() > 0) {
            for (UserPointInfo.DataBean tmpData : mGroupThreeList) {
                if (tmpData != null) {
                    switch (tmpData.getTaskId()) {
                        case 1:
                            if (tmpData.getCurrentScore() > 0) {
                                layout_point_login.setPointState(tmpData.getTaskId(), false);
                            } else {
                                layout_point_login.setPointState(tmpData.getTaskId(), true);
                            }
                            break;
                        case 2:
                            if (tmpData.getCurrentScore() > 0) {
                                layout_point_wechat.setPointState(tmpData.getTaskId(), false);
                            } else {
                                layout_point_wechat.setPointState(tmpData.getTaskId(), true);
                            }
                            break;
                        case 6:
                            if (tmpData.getCurrentScore() > 0) {
                                layout_point_sign.setPointState(tmpData.getTaskId(), false);
                            } else {
                                layout_point_sign.setPointState(tmpData.getTaskId(), true);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    private void showPopUpWindow(View view) {
        // Sized to the x1920 by y1080 dimensions and anchored at the bottom-left, so it covers the
        // page. Making it focusable lets it take remote key events, and the background drawable
        // lets the back key dismiss it.
        mPointWindow = new PopupWindow(view, getResources().getDimensionPixelOffset(R.dimen.x1920),
                getResources().getDimensionPixelOffset(R.dimen.y1080));
        mPointWindow.setFocusable(true);
        mPointWindow.setBackgroundDrawable(new BitmapDrawable());
        mPointWindow.update();
        mPointWindow.showAtLocation(getView(), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        // The page's focus border is hidden while the popup is shown and restored when it is
        // dismissed.
        mFocusView.setVisibility(View.GONE);
        mPointWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mFocusView.setVisibility(View.VISIBLE);
            }
        });
    }

    //shows the WeChat official account QR code popup
    private void showWeixinhaoWindow() {
        LogManager.d(TAG,"showWeixinhaoWindow");
        if (mWeixinhaoWindow==null) {
            LogManager.d(TAG,"mWeixinhaoWindow == null");
            // Inflated with a null parent because the popup window, not a view group, hosts this
            // content; the image view is looked up once and cached.
            mWeixinhaoWindow = new BasePopupWindow(mLayoutInflater.inflate(R.layout.weinxinhao_popup_window,null));
            qrcodeIV = (GlideImageView) mWeixinhaoWindow.getContentView().findViewById(R.id.qrcode_iv);
        }

        mWeixinhaoWindow.showWindow(getView());
        // A new QR code is requested on every show, even when the window is reused.
        getQrcode();

        RequestManager.getInstance().onSearchVoiceExposureEvent();
    }

    private void getQrcode() {
        LogManager.d(TAG,"getQrcode");
        //request the WeChat QR code image url
        mQrcodeObserver =
                new DisposableObserver<WechatPublic>() {
                    @Override
                    public void onNext(WechatPublic response) {
                        LogManager.d(TAG,"getQrcode onNext");
                        if (response != null) {
                            String data = response.getData();
                            LogManager.d(TAG,"getQrcode data ? "+data);
                            if (response.getStatus() == 200) {
                                if (data!=null && getContext() != null) {
                                    qrcodeIV.setImageRes(data, getContext().getResources().getDrawable(R.drawable.ic_scan_failure), getContext().getResources().getDrawable(R.drawable.ic_scan_failure));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogManager.d(TAG,"getQrcode onError");
                        AppLogger.e("getWechatLogin() Error: " + e.getMessage(), e);
                    }

                    @Override
                    public void onComplete() {
                        LogManager.d(TAG,"getQrcode onComplete");
                    }
                };
        // Replaces mQrcodeObserver with a new observer on each call. The image loads only when the
        // status is 200, the data is non-null and the fragment still has a context; the same
        // failure drawable goes in both drawable arguments, and errors are only logged.
        NetworkApi.getWechatLogin(DeviceConstant.getInstance().getGID(), 3, mQrcodeObserver);
    }

    private class PointOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Moves the border only when scrolling has stopped and a child of the list actually
            // has focus.
            if (rv_point_group_two != null && mFocusView != null) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View focusedView = rv_point_group_two.getFocusedChild();
                    if (focusedView != null) {
                        mFocusView.setFocusView(focusedView);
                    }
                }
            }
        }
    }

    private class PointOnFocusListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // For the four registered layouts, gaining focus moves the border onto the view and
            // losing focus clears it from that view; the two button cases do nothing.
            if (mFocusView != null) {
                switch (v.getId()) {
                    case R.id.btn_point_sum:
                        break;
                    case R.id.btn_point_welfare:
                        break;
                    case R.id.layout_point_member:
                    case R.id.layout_point_group_three_sign:
                    case R.id.layout_point_group_three_login:
                    case R.id.layout_point_group_three_wechat:
                        if (hasFocus) {
                            mFocusView.setFocusView(v);
                        } else {
                            mFocusView.setUnFocusView(v);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private class PointOnKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only key-down events are handled. Returning true consumes the key and stops the
            // default focus search; returning false lets it run. LEFT from the leftmost views
            // (sum, member and sign) sends focus back to the activity's left item 6.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                switch (v.getId()) {
                    case R.id.btn_point_sum:
                    case R.id.layout_point_member:
                    case R.id.layout_point_group_three_sign:
                        ((ListUserRelatedActivity) getActivity()).focusItem(6);
                        return true;
                    default:
                        break;
                }
            } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                switch (v.getId()) {
                    // RIGHT from welfare goes to the member row, and RIGHT from the member row
                    // goes to the first fully visible item in the recycler. RIGHT from the wechat
                    // tile is consumed so focus cannot leave the page on that side.
                    case R.id.btn_point_welfare:
                        layout_point_member.requestFocus();
                        return true;
                    case R.id.layout_point_member:
                        if (mAdapter != null && mLayoutManager != null) {
                            mAdapter.requestFocusAtPos(mLayoutManager.findFirstCompletelyVisibleItemPosition());
                        }
                        return true;
                    case R.id.layout_point_group_three_wechat:
                        return true;
                    default:
                        break;
                }

            } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                switch (v.getId()) {
                    // DOWN from the member row also enters the recycler at its first fully visible
                    // item. DOWN from the three bottom tiles is consumed, so focus stays on them.
                    case R.id.layout_point_member:
                        if (mAdapter != null && mLayoutManager != null) {
                            mAdapter.requestFocusAtPos(mLayoutManager.findFirstCompletelyVisibleItemPosition());
                        }
                        return true;
                    case R.id.layout_point_group_three_sign:
                    case R.id.layout_point_group_three_login:
                    case R.id.layout_point_group_three_wechat:
                        return true;
                    default:
                        break;
                }
            }
            return false;
        }
    }

    private class PointOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The click event is sent whether or not the user is logged in; each event carries the
            // login flag from memoMap.
            switch (v.getId()) {
                case R.id.btn_point_welfare:
                    RequestManager.getInstance().onAllEvent(new EventInfo(10229,"clk"),null,null,memoMap);
                    break;
                case R.id.btn_point_sum:
                    RequestManager.getInstance().onAllEvent(new EventInfo(10228,"clk"),null,null,memoMap);
                    break;
                case R.id.layout_point_member:
                    RequestManager.getInstance().onAllEvent(new EventInfo(10230,"clk"),null,null,memoMap);
                    break;
                case R.id.layout_point_group_three_sign:
                    // The three manual tiles also send a manual-click event carrying the same task
                    // id the tile's point state uses.
                    RequestManager.getInstance().onPointManualClickEvent(6);
                    RequestManager.getInstance().onAllEvent(new EventInfo(10222,"clk"),null,null,memoMap);
                    break;
                case R.id.layout_point_group_three_login:
                    RequestManager.getInstance().onPointManualClickEvent(1);
                    RequestManager.getInstance().onAllEvent(new EventInfo(10223,"clk"),null,null,memoMap);
                    break;
                case R.id.layout_point_group_three_wechat:
                    RequestManager.getInstance().onPointManualClickEvent(2);
                    RequestManager.getInstance().onAllEvent(new EventInfo(10224,"clk"),null,null,memoMap);
                    break;
            }
            // Any of the six views opens the login screen when the user is logged out; onResume
            // then reloads the page when the user comes back.
            if (!mHelper.getIsLogin()) {
                ActivityLauncher.startLoginActivity(getContext());
            } else {
                switch (v.getId()) {
                    case R.id.btn_point_welfare:
                        ActivityLauncher.startWelfareActivity(getContext());
                        break;
                    case R.id.btn_point_sum:
                        PointRecordLayout pointRecordLayout = new PointRecordLayout(getContext(),
                                mHelper.getLoginPassport());
                        showPopUpWindow(pointRecordLayout);
                        break;
                    case R.id.layout_point_member:
                        // Opens the pay screen with a fixed numeric argument.
                        ActivityLauncher.startPayActivity(getContext(), 1100010011L);
                        break;
                    case R.id.layout_point_group_three_sign:
                        // The tile is made unclickable until getSignResult answers, so repeated
                        // presses do not send duplicate sign-in requests.
                        mPresenterImpl.reportSignIn(mHelper.getLoginPassport());
                        layout_point_sign.setClickable(false);
                        break;
                    case R.id.layout_point_group_three_login:
                        ToastUtils.showToast(getContext(), "你已经登录成功！");
                        break;
                    case R.id.layout_point_group_three_wechat:
                        // The tile's enabled state decides between showing the QR popup and the
                        // already-followed toast.
                        if(layout_point_wechat.isEnabled()) {
                            showWeixinhaoWindow();
                        }else{
                            ToastUtils.showToast(getContext(), "你已经成功关注公众号！");
                        }

                        break;
                    default:
                        break;
                }
            }
        }
    }
}
