/*
 * Shows the user's points page on a TV screen: a header with nickname and rank, a horizontal list
 * of point tasks, and three manual task tiles plus welfare, member and point-record buttons.
 * onCreateView binds views and wires one shared click listener and one key listener to the six
 * buttons and tiles. onResume builds a fresh RecordsState presenter with this fragment as its
 * view, loads point data for a logged-in user or shows a guest header, and creates the list
 * adapter once. Clicks first send a statistics event, then send logged-out users to login, and
 * only then run the action. onDestroy drops the adapter, lists, session and presenter.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cybenia.tv.vod.utils.FontUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AppUtil;
import app.account.Logger;
import app.account.ToastUtil;
import app.account.UserSession;
import app.account3.ActivityNavigator;
import app.close.VisibilityFragment;
import com.cybenia.tv.vod.utils.SecurityUtil;
import app.compress.StringUtils;
import app.network.ApiClient;
import app.presenter.RecordsState;
import app.presenter.SignInReportObserver;
import app.presenter.UserPointObserver;
import app.styles.AppLog;
import app.ui.view.MoreDetailPopup;
import app.ui2.SignInView;
import ui.grid.PointListAdapter;

import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.ListUserRelatedActivity;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.PointRecordLayout;
import com.cybenia.tv.vod.widget.GlideImageView;
import com.cybenia.tv.vod.widget.PointManualLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import request.StatRequest;

public class PointFragment extends VisibilityFragment implements SignInView, PointListAdapter.PointTaskListener {
    public static final int DEFAULT_INDEX = 0;
    public FrameLayout layoutPointRoot;
    /**
     * Raw lists whose only handling here is being cleared and nulled in onDestroy.
     */
    public ArrayList itemsList;
    public ArrayList secondItemsList;
    public ArrayList thirdItemsList;
    public CustomLinearRecyclerView groupTwoRecycler;
    /**
     * Created once in onResume and kept across later resumes until onDestroy nulls it.
     */
    public PointListAdapter pointAdapter;
    public CustomLinearLayoutManager layoutManager;
    public TextView nicknameText;
    public TextView rankText;
    public TextView rankPrefixText;
    public TextView rankSuffixText;
    public GlideImageView qrcodeImage;
    public PopupWindow popupWindow;
    public Button sumButton;
    public Button welfareButton;
    public TextView yearOneText;
    public TextView quarterOneText;
    public TextView monthOneText;
    public TextView yearTitleText;
    public TextView quarterTitleText;
    public TextView monthTitleText;
    public TextView groupTwoTitleText;
    public LinearLayout layoutPointCtn;
    public PointManualLayout signLayout;
    public PointManualLayout loginLayout;
    public PointManualLayout wechatLayout;
    public LinearLayout memberLayout;
    /**
     * The shared UserSession, fetched again on every onResume and nulled in onDestroy; click
     * handling reads it, so it is only usable between those two points.
     */
    public UserSession accountManager;
    /**
     * Replaced by a new instance on each onResume, so observers created after that are built on
     * the newest presenter.
     */
    public RecordsState pointPresenter;
    public FocusBorderView focusBorderView;
    public TextView continueBuyTitleText;
    public TextView continueBuyText;
    public LayoutInflater inflater;
    public MoreDetailPopup weixinPopup;
    public LinearLayout layoutPointMember;
    public LoadingView loadingView;
    /**
     * Holds a single isLogin entry, "1" or "0", built in onResume and sent with every click
     * statistics event.
     */
    public HashMap<String, String> statParams;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment framework attaches the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_point, container, false);
        this.inflater = inflater;
        layoutPointRoot = (FrameLayout) view;
        focusBorderView = (FocusBorderView) view.findViewById(R.id.focus_border_view);
        loadingView = (LoadingView) view.findViewById(R.id.detail_loading_view);
        layoutPointMember = (LinearLayout) view.findViewById(R.id.err_view);
        layoutPointCtn = (LinearLayout) view.findViewById(R.id.layout_point_ctn);
        memberLayout = (LinearLayout) view.findViewById(R.id.layout_point_member);
        nicknameText = (TextView) view.findViewById(R.id.tv_point_nickname);
        rankText = (TextView) view.findViewById(R.id.tv_point_rank);
        applyTextStyle(rankText);
        rankPrefixText = (TextView) view.findViewById(R.id.tv_point_rank_pre);
        rankSuffixText = (TextView) view.findViewById(R.id.tv_point_rank_suf);
        continueBuyTitleText = (TextView) view.findViewById(R.id.tv_point_continue_buy_title);
        continueBuyText = (TextView) view.findViewById(R.id.tv_point_continue_buy);
        applyTextStyle(continueBuyText);
        yearOneText = (TextView) view.findViewById(R.id.tv_point_group_one_year);
        applyTextStyle(yearOneText);
        quarterOneText = (TextView) view.findViewById(R.id.tv_point_group_one_quarter);
        applyTextStyle(quarterOneText);
        monthOneText = (TextView) view.findViewById(R.id.tv_point_group_one_month);
        applyTextStyle(monthOneText);
        yearTitleText = (TextView) view.findViewById(R.id.tv_point_year_title);
        quarterTitleText = (TextView) view.findViewById(R.id.tv_point_quarter_title);
        monthTitleText = (TextView) view.findViewById(R.id.tv_point_month_title);
        groupTwoTitleText = (TextView) view.findViewById(R.id.tv_point_group_two_title);
        sumButton = (Button) view.findViewById(R.id.btn_point_sum);
        applyTextStyle(sumButton);
        welfareButton = (Button) view.findViewById(R.id.btn_point_welfare);
        signLayout = (PointManualLayout) view.findViewById(R.id.layout_point_group_three_sign);
        // The numbers passed to setPointState match the task ids the click handler sends: 6 for
        // the sign tile, 1 for the login tile, 2 for the wechat tile.
        signLayout.setPointState(6, true);
        loginLayout = (PointManualLayout) view.findViewById(R.id.layout_point_group_three_login);
        loginLayout.setPointState(1, true);
        wechatLayout = (PointManualLayout) view.findViewById(R.id.layout_point_group_three_wechat);
        wechatLayout.setPointState(2, true);
        // The title carries the date formatted when the view is created, so it does not change
        // while this view lives.
        @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("yyy/MM/dd");
        String date = dateFormat.format(new Date());
        groupTwoTitleText.setText("悦厅帮你赚积分（" + date + ")");
        // One listener instance serves all six clickable views and tells them apart by view id;
        // the key listener below is shared the same way.
        PointClickListener listener = new PointClickListener();
        sumButton.setOnClickListener(listener);
        welfareButton.setOnClickListener(listener);
        memberLayout.setOnClickListener(listener);
        signLayout.setOnClickListener(listener);
        loginLayout.setOnClickListener(listener);
        wechatLayout.setOnClickListener(listener);
        PointKeyListener keyListener = new PointKeyListener();
        sumButton.setOnKeyListener(keyListener);
        welfareButton.setOnKeyListener(keyListener);
        memberLayout.setOnKeyListener(keyListener);
        signLayout.setOnKeyListener(keyListener);
        loginLayout.setOnKeyListener(keyListener);
        wechatLayout.setOnKeyListener(keyListener);
        groupTwoRecycler = (CustomLinearRecyclerView) view.findViewById(R.id.rv_point_group_two);
        layoutManager = new CustomLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        groupTwoRecycler.setLayoutManager(layoutManager);
        // The scroll listener moves the focus border back onto the focused item once scrolling
        // stops.
        groupTwoRecycler.setOnScrollListener(new PointScrollListener());
        groupTwoRecycler.addItemDecoration(new ItemSpacingDecoration(this));
        // For this one partner number the continue-buy title, value and divider are hidden.
        if (AppUtil.getPartnerNo(getContext()).equals("80151104")) {
            continueBuyTitleText.setVisibility(View.GONE);
            continueBuyText.setVisibility(View.GONE);
            view.findViewById(R.id.divider_continue_buy).setVisibility(View.GONE);
        }
        // A page statistics request of kind 1 is sent for the points page, and pageId is set to
        // the same type string.
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        statRequest.params = ErrorLogger.buildParams("type", "6_user_point", "stype", "100001");
        RequestManager.send(statRequest);
        pageId = "6_user_point";
        AppLog.logInfo("g1", "onCreateView");
        HashMap<String, String> pageStatParams = new HashMap<>();
        // A separate impression event 10135 is reported with page id 1013.
        pageStatParams.put("pageId", "1013");
        RequestManager.getInstance().reportEvent(new EventInfo(10135, "imp"), pageStatParams, null, null);
        return view;
    }

    public final void applyTextStyle(View tv) {
        // Applies the shared font from FontUtils to the given view; used on the rank,
        // continue-buy, period totals and sum button.
        FontUtils.setTypeface(getContext(), tv);
    }

    @Override
    public final void onDestroy() {
        // The adapter loses its listener and data so it no longer refers to this fragment, then
        // the three lists are cleared and the session and presenter released; onResume rebuilds
        // the adapter, session and presenter but not the lists.
        super.onDestroy();
        if (pointAdapter != null) {
            pointAdapter.listener = null;
            if (pointAdapter.data != null) {
                pointAdapter.data.clear();
                pointAdapter.data = null;
            }
            pointAdapter = null;
        }
        if (itemsList != null) {
            itemsList.clear();
            itemsList = null;
        }
        if (secondItemsList != null) {
            secondItemsList.clear();
            secondItemsList = null;
        }
        if (thirdItemsList != null) {
            thirdItemsList.clear();
            thirdItemsList = null;
        }
        accountManager = null;
        pointPresenter = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        accountManager = UserSession.getInstance();
        // A new presenter is made on each resume, with this fragment set as its view before any
        // request starts.
        pointPresenter = new RecordsState();
        pointPresenter.signInView = this;
        statParams = new HashMap<>(1);
        // isLogin is sampled once here; clicks keep reporting this value even if the login state
        // changes before the next resume.
        if (accountManager.isLogin()) {
            statParams.put("isLogin", "1");
        } else {
            statParams.put("isLogin", "0");
        }
        RequestManager.getInstance().reportEvent(new EventInfo(10220, "imp"), null, null, statParams);
        if (accountManager.isLogin()) {
            RecordsState presenter = pointPresenter;
            String passport = accountManager.getPassport();
            // With an empty passport no request is made, and the loading and content views keep
            // their current visibility.
            if (!StringUtils.isEmpty(passport)) {
                UserPointObserver userPointObserver = new UserPointObserver(presenter);
                // The point info request goes out through subscribeDefault with an observer built
                // on the presenter made above.
                ApiClient.subscribeDefault(ApiClient.mainApi.getUserPointInfo(passport), userPointObserver);
            }
        } else {
            // Logged-out users get the content area with a log-in prompt in place of the nickname
            // and no rank; the loading and error views are hidden.
            loadingView.setVisibility(View.GONE);
            layoutPointMember.setVisibility(View.GONE);
            layoutPointCtn.setVisibility(View.VISIBLE);
            nicknameText.setText("请先登录");
            sumButton.setText("得分");
            rankText.setVisibility(View.GONE);
            rankSuffixText.setVisibility(View.GONE);
            rankPrefixText.setText("赚积分赢礼品");
        }
        // The adapter is created only once; later resumes keep it, and its listener is this
        // fragment so task clicks come back through PointTaskListener.
        if (pointAdapter == null) {
            pointAdapter = new PointListAdapter(getContext(), groupTwoRecycler);
            pointAdapter.listener = this;
            groupTwoRecycler.setAdapter(pointAdapter);
        }
    }

    public final void showPopup(FrameLayout pointRecordLayout) {
        Resources resources = getResources();
        // The popup is sized from the x1920 and y1080 dimensions and shown at the bottom-left
        // corner with no offset.
        popupWindow = new PopupWindow(pointRecordLayout, resources.getDimensionPixelOffset(R.dimen.x1920), resources.getDimensionPixelOffset(R.dimen.y1080));
        // Focusable so the popup receives key events instead of the page behind it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.update();
        popupWindow.showAtLocation(this.getView(), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        // The page's focus border is hidden while the popup is up, and the dismiss listener is
        // attached after the popup is shown.
        focusBorderView.setVisibility(View.GONE);
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }

    public final class PointScrollListener extends RecyclerView.OnScrollListener {
        PointScrollListener() {
        }

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            PointFragment owner = PointFragment.this;
            if (owner.groupTwoRecycler == null || owner.focusBorderView == null) return;
            switch (newState) {
                // Only when scrolling stops is the border moved to the focused child; dragging and
                // settling leave it where it is, and no focused child means no change.
                case RecyclerView.SCROLL_STATE_IDLE:
                    View focusedView = owner.groupTwoRecycler.getFocusedChild();
                    if (focusedView == null) return;
                    owner.focusBorderView.setFocusView(focusedView);
                    return;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                case RecyclerView.SCROLL_STATE_SETTLING:
            }
        }

    }

    public final class PointClickListener implements View.OnClickListener {
        PointClickListener() {
        }

        @Override
        public final void onClick(View v) {
            // This first switch reports a click event for each of the six views whether or not the
            // user is logged in; the event id differs per view.
            int i = v.getId();
            PointFragment owner = PointFragment.this;
            switch (i) {
                case R.id.btn_point_sum:
                    RequestManager.getInstance().reportEvent(new EventInfo(10228, "clk"), null, null, owner.statParams);
                    break;
                case R.id.btn_point_welfare:
                    RequestManager.getInstance().reportEvent(new EventInfo(10229, "clk"), null, null, owner.statParams);
                    break;
                case R.id.layout_point_group_three_login:
                    // clickManualPoint gets the same task id as the tile's setPointState value.
                    RequestManager.getInstance().clickManualPoint(1);
                    RequestManager.getInstance().reportEvent(new EventInfo(10223, "clk"), null, null, owner.statParams);
                    break;
                case R.id.layout_point_group_three_sign:
                    RequestManager.getInstance().clickManualPoint(6);
                    RequestManager.getInstance().reportEvent(new EventInfo(10222, "clk"), null, null, owner.statParams);
                    break;
                case R.id.layout_point_group_three_wechat:
                    RequestManager.getInstance().clickManualPoint(2);
                    RequestManager.getInstance().reportEvent(new EventInfo(10224, "clk"), null, null, owner.statParams);
                    break;
                case R.id.layout_point_member:
                    RequestManager.getInstance().reportEvent(new EventInfo(10230, "clk"), null, null, owner.statParams);
                    break;
            }
            // Logged-out users are sent to the login screen and the view's own action is skipped.
            boolean login = owner.accountManager.isLogin();
            if (!login) {
                ActivityNavigator.openLogin(owner.getContext());
                return;
            }
            switch (v.getId()) {
                case R.id.btn_point_sum: {
                    // The point record popup is built for the current passport and shown by
                    // showPopup.
                    FrameLayout pointRecordLayout = new PointRecordLayout(owner.getContext(), owner.accountManager.getPassport());
                    owner.showPopup(pointRecordLayout);
                    return;
                }
                case R.id.btn_point_welfare:
                    ActivityNavigator.openWelfareActivity(owner.getContext());
                    return;
                case R.id.layout_point_group_three_login:
                    ToastUtil.showToast(owner.getContext(), "你已经登录成功！");
                    return;
                case R.id.layout_point_group_three_sign: {
                    RecordsState pointTaskPresenter = owner.pointPresenter;
                    String passport = owner.accountManager.getPassport();
                    // The current time in milliseconds is used twice: encrypted with a fixed key
                    // and sent as ts, and used as the key for encrypting the task parameters sent
                    // as param. Example: at time 1000 the text taskId=6&passport= followed by the
                    // passport is encrypted with key "1000".
                    String currentTime = String.valueOf(new Date().getTime());
                    String encryptedTime;
                    try {
                        encryptedTime = SecurityUtil.encrypt(currentTime, "YOUR_SIGN_KEY");
                    } catch (Exception e) {
                        // fall back to the plain timestamp
                        encryptedTime = currentTime;
                    }
                    String requestContext = "taskId=6&passport=".concat(passport);
                    try {
                        requestContext = SecurityUtil.encrypt(requestContext, currentTime);
                    } catch (Exception e) {
                        // send the plain parameters if encryption fails
                    }
                    SignInReportObserver autoLoginObserver = new SignInReportObserver(pointTaskPresenter);
                    ApiClient.subscribeDefault(ApiClient.mainApi.reportPoints(ErrorLogger.buildParams("ts", encryptedTime, "param", requestContext)), autoLoginObserver);
                    // The sign tile stops taking clicks right after the report is sent, before any
                    // reply arrives, so repeated presses do not send more reports.
                    owner.signLayout.setClickable(false);
                    return;
                }
                case R.id.layout_point_group_three_wechat:
                    // A disabled wechat tile only shows a toast. For an enabled one the popup is
                    // inflated once and reused, and each show fetches a fresh QR code of type 3
                    // through QrcodeObserver.
                    if (owner.wechatLayout.isEnabled()) {
                        AppLog.logInfo("g1", "showWeixinhaoWindow");
                        if (owner.weixinPopup == null) {
                            AppLog.logInfo("g1", "mWeixinhaoWindow == null");
                            View weixinView = owner.inflater.inflate(R.layout.weinxinhao_popup_window, null);
                            owner.weixinPopup = new MoreDetailPopup(weixinView);
                            owner.qrcodeImage = (GlideImageView) owner.weixinPopup.getContentView().findViewById(R.id.qrcode_iv);
                        }
                        owner.weixinPopup.showAtLocation(owner.getView(), Gravity.CENTER, 0, 0);
                        AppLog.logInfo("g1", "getQrcode");
                        String qrcodeKey = Logger.getQrcodeKey();
                        QrcodeObserver observer = new QrcodeObserver(owner);
                        ApiClient.subscribeDefault(ApiClient.secondaryApi.getWechatQrcodeByType(qrcodeKey, 3), observer);
                        RequestManager.getInstance().reportSearchVoice();
                        return;
                    }
                    ToastUtil.showToast(owner.getContext(), "你已经成功关注公众号！");
                    return;
                case R.id.layout_point_member:
                    ActivityNavigator.openPayWithFlags(owner.getContext(), 1100010011L);
                    return;
            }
        }
    }

    public final class PointKeyListener implements View.OnKeyListener {
        PointKeyListener() {
        }

        @Override
        public final boolean onKey(View v, int keyCode, KeyEvent event) {
            PointFragment owner = PointFragment.this;
            // Only key-down events are handled; other actions return false so the view's default
            // handling runs.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    // Left from the sum button, sign tile or member tile passes focus to item 6 of
                    // the hosting activity, which must be a ListUserRelatedActivity for the cast
                    // to succeed.
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        switch (v.getId()) {
                            case R.id.btn_point_sum:
                            case R.id.layout_point_group_three_sign:
                            case R.id.layout_point_member:
                                ((ListUserRelatedActivity) owner.getActivity()).focusItem(6);
                                return true;
                            default:
                                return false;
                        }
                    // Right from the welfare button goes to the member tile, and from the wechat
                    // tile is consumed so focus stays put; other views fall back to the default
                    // focus search.
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        switch (v.getId()) {
                            case R.id.btn_point_welfare:
                                owner.memberLayout.requestFocus();
                                return true;
                            case R.id.layout_point_group_three_wechat:
                                return true;
                            case R.id.layout_point_member:
                                // From the member tile focus jumps to the first fully visible task
                                // item; if the adapter, layout manager or view holder is missing,
                                // the key is still consumed and focus does not move.
                                if (owner.pointAdapter == null) break;
                                if (owner.layoutManager == null) break;
                                int position = owner.layoutManager.findFirstCompletelyVisibleItemPosition();
                                if ((owner.pointAdapter.recyclerView != null) && owner.pointAdapter.recyclerView.findViewHolderForAdapterPosition(position) != null
                                        && owner.pointAdapter.recyclerView.findViewHolderForAdapterPosition(position).itemView != null) {
                                    owner.pointAdapter.recyclerView.findViewHolderForAdapterPosition(position).itemView.requestFocus();
                                    break;
                                }
                                break;
                            default:
                                return false;
                        }
                        return true;
                    // Down is blocked on the three manual task tiles, and from the member tile it
                    // follows the same rule as right.
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        switch (v.getId()) {
                            case R.id.layout_point_group_three_login:
                            case R.id.layout_point_group_three_sign:
                            case R.id.layout_point_group_three_wechat:
                                return true;
                            case R.id.layout_point_member:
                                if (owner.pointAdapter == null) break;
                                if (owner.layoutManager == null) break;
                                int position = owner.layoutManager.findFirstCompletelyVisibleItemPosition();
                                if ((owner.pointAdapter.recyclerView != null) && owner.pointAdapter.recyclerView.findViewHolderForAdapterPosition(position) != null
                                        && owner.pointAdapter.recyclerView.findViewHolderForAdapterPosition(position).itemView != null) {
                                    owner.pointAdapter.recyclerView.findViewHolderForAdapterPosition(position).itemView.requestFocus();
                                    break;
                                }
                                break;
                            default:
                                return false;
                        }
                        return true;
                    default:
                        return false;
                }
            }
            return false;
        }

    }

    @SuppressLint("SetTextI18n")
    public static void setPointText(TextView textView, int size, String sString) {
        String addString = " 分";
        sString += addString;
        SpannableString sStr = new SpannableString(sString);
        AppLog.logInfo("g1", "sStr ? " + sStr);
        // The text is only set when the original string was non-empty; an empty input gives length
        // 2 and leaves the TextView unchanged.
        if (sStr.length() > 2) {
            AppLog.logInfo("g1", "sStr.length() ? " + sStr.length());
            sStr.setSpan(new AbsoluteSizeSpan(size), 0, sStr.length() - addString.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(sStr);
        }

    }
}
