/*
 * Shows the account panel in one of three states: guest, common user or VIP. Each time the
 * fragment resumes it fetches the UserSession singleton. A logged-in user gets a loading view
 * while UserApi.refreshUser reports to UserInfoFragmentListener, and a guest is shown straight
 * away. Each show method sets the visibility and text of every shared view, so switching between
 * states leaves nothing behind. The buy and login buttons share one click listener, which tells
 * them apart by view id.
 */
package app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.account.Logger;
import app.account.ToastUtil;
import app.account.UserSession;
import app.account3.ActivityNavigator;
import app.close.VisibilityFragment;
import com.cybenia.tv.vod.utils.FormatUtils;
import app.ui2.ExitLoginDialog;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.user.UserApi;
import com.cybenia.tv.vod.activity.LoginActivity;
import com.cybenia.tv.vod.customview.LoadingView;

public class UserInfoFragment extends VisibilityFragment {

    public static final int DEFAULT_VALUE = 0;
    public TextView nicknameView;
    public TextView validationTitleView;
    public TextView validationCtnView;
    public TextView ticketTitleView;
    public TextView ticketCtnView;
    public TextView typeView;
    public TextView freezeTicketView;
    public TextView privilegeView;
    public TextView loginMethodView;
    public ImageView goldenVipView;
    public Button buyButton;
    public Button loginButton;
    public LoadingView loadingView;
    public RelativeLayout contentLayout;
    /**
     * Set in onResume and cleared in onDestroy. The null checks in handleRefreshError and
     * ButtonClickListener rely on this.
     */
    public UserSession userSession;

    /**
     * When a refresh fails, shows a toast and then falls back to the last known state: the VIP
     * view if the session still reports VIP, otherwise the common view.
     */
    public static void handleRefreshError(UserInfoFragment fragment) {
        if (!fragment.isDetached()) {
            ToastUtil.show(fragment.getContext(), "会员状态更新失败，请返回重试。");
            // isVip is static. The userSession check only makes sure onResume has run and
            // onDestroy has not yet cleared it.
            if (fragment.userSession != null && UserSession.isVip()) {
                fragment.showVipUser();
            } else {
                fragment.showCommonUser();
            }
        }
    }

    public final void showCommonUser() {
        // getResources would throw on a fragment that is not added, so each show method returns
        // early in that case.
        if (!isAdded()) return;

        loadingView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);

        nicknameView.setText(UserSession.getNickname());
        typeView.setVisibility(View.VISIBLE);
        typeView.setText(getResources().getString(R.string.txt_fragment_my_user_common_type));
        // The ticket count is stored as display text that includes the unit, so a zero count is
        // detected by comparing it with the literal text for zero tickets.
        if(!TextUtils.isEmpty(UserSession.getTicketCount()) &&
                !TextUtils.equals(UserSession.getTicketCount(),
                "0张")){
            // This branch shows freezeTicketView; the else branch hides it when the count later
            // drops to zero.
            freezeTicketView.setVisibility(View.VISIBLE);
            freezeTicketView.setText("观影券：冻结券"+UserSession.getTicketCount()+",续费后解冻。");
        } else {
            freezeTicketView.setVisibility(View.GONE);
        }
        // The validity and ticket rows belong to the VIP state and are hidden for common users.
        validationTitleView.setVisibility(View.GONE);
        validationCtnView.setVisibility(View.GONE);
        ticketTitleView.setVisibility(View.GONE);
        ticketCtnView.setVisibility(View.GONE);
        privilegeView
                .setText(getResources().getString(R.string.txt_fragment_my_user_common_title));
        loginMethodView.setText(UserSession.getLoginMethod());
        buyButton.setText(getResources().getString(R.string.txt_fragment_my_user_common_btn));
        loginButton.setText(getResources().getString(R.string.txt_fragment_my_user_logout_btn));
        goldenVipView.setImageDrawable(getResources()
                                              .getDrawable(R.drawable.ic_my_golden_vip_unlogin));
    }

    /**
     * Same layout as the common state, but with an empty nickname and login method and a login
     * button in place of logout.
     */
    public final void showGuestUser() {
        if (!isAdded()) return;

        loadingView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);

        nicknameView.setText("");
        typeView.setVisibility(View.VISIBLE);
        typeView.setText(getResources().getString(R.string.txt_fragment_my_user_login_msg));
        freezeTicketView.setVisibility(View.GONE);
        validationTitleView.setVisibility(View.GONE);
        validationCtnView.setVisibility(View.GONE);
        ticketTitleView.setVisibility(View.GONE);
        ticketCtnView.setVisibility(View.GONE);
        privilegeView
                .setText(getResources().getString(R.string.txt_fragment_my_user_common_title));
        loginMethodView.setText("");
        buyButton.setText(getResources().getString(R.string.txt_fragment_my_user_common_btn));
        loginButton.setText(getResources().getString(R.string.txt_fragment_my_user_login_btn));
        goldenVipView.setImageDrawable(getResources()
                                              .getDrawable(R.drawable.ic_my_golden_vip_unlogin));
    }

    public final void showVipUser() {
        if (!isAdded()) return;

        loadingView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);

        nicknameView.setText(UserSession.getNickname());
        // The type label and the frozen-ticket note appear only in the other two states.
        typeView.setVisibility(View.GONE);
        freezeTicketView.setVisibility(View.GONE);
        validationTitleView.setVisibility(View.VISIBLE);
        validationCtnView.setVisibility(View.VISIBLE);
        validationCtnView
                .setText(FormatUtils.formatDate(Long.valueOf(UserSession.getExpireTime())));
        ticketTitleView.setVisibility(View.VISIBLE);
        ticketCtnView.setVisibility(View.VISIBLE);
        ticketCtnView.setText(UserSession.getTicketCount());
        loginMethodView.setText(UserSession.getLoginMethod());
        privilegeView.setText(getResources().getString(R.string.txt_fragment_my_user_vip_title));
        buyButton.setText(getResources().getString(R.string.txt_fragment_my_user_vip_btn));
        loginButton.setText(getResources().getString(R.string.txt_fragment_my_user_logout_btn));
        goldenVipView.setImageDrawable(getResources()
                                               .getDrawable(R.drawable.ic_my_golden_vip_login));

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All view fields are bound here. The show methods and onResume run later in the lifecycle
        // and depend on these fields.
        View view = inflater.inflate(R.layout.fragment_my_user, container, false);
        contentLayout = view.findViewById(R.id.layout_my_user);
        loadingView = view.findViewById(R.id.detail_loading_view);
        nicknameView = view.findViewById(R.id.tv_my_nickname);
        validationTitleView = view.findViewById(R.id.tv_my_validation_title);
        validationCtnView = view.findViewById(R.id.tv_my_validation_ctn);
        ticketTitleView = view.findViewById(R.id.tv_my_ticket_title);
        ticketCtnView = view.findViewById(R.id.tv_my_ticket_ctn);
        typeView = view.findViewById(R.id.tv_my_type);
        freezeTicketView = view.findViewById(R.id.tv_my_freeze_ticket);
        privilegeView = view.findViewById(R.id.tv_my_privilege);
        loginMethodView = view.findViewById(R.id.tv_my_login_method);
        buyButton = view.findViewById(R.id.btn_my_buy);
        loginButton = view.findViewById(R.id.btn_my_login);
        goldenVipView = view.findViewById(R.id.iv_my_golden_vip);
        TextView snmView = view.findViewById(R.id.snm_account);
        snmView.setText("牌照账号 : SNM_" + Logger.getAccountNo());
        ButtonClickListener buttonListener = new ButtonClickListener();
        buyButton.setOnClickListener(buttonListener);
        loginButton.setOnClickListener(buttonListener);
        // Each button gets its own key listener class, while both share the one click listener.
        buyButton.setOnKeyListener(new DownKeyListener(this));
        loginButton.setOnKeyListener(new FragmentKeyListener(this));
        // Reports the view of this page each time its view is created.
        RequestManager.getInstance().reportMyUser();
        pageId = "6_my_user";
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        userSession = null;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Read fresh on every resume, so a login or logout made in another screen shows up when
        // the user comes back.
        userSession = UserSession.getInstance();
        if (userSession.isLogin()) {
            // The loading view stays visible until the refresh listener chooses a state.
            loadingView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            UserApi.refreshUser(getActivity(), new UserInfoFragmentListener(this));

        } else {
            showGuestUser();
        }
    }

    public final class ButtonClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            int val = view.getId();
            if (val == R.id.btn_my_login) {
                // A logged-in user is asked to confirm logout, and LogoutListener handles the
                // answer. Anyone else, including the case where userSession is null, is sent to
                // LoginActivity.
                if (userSession != null && userSession.isLogin()) {
                    new ExitLoginDialog(getActivity(),
                                        new LogoutListener(UserInfoFragment.this)).show();
                } else {
                    Context context = getContext();
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("source", 0);
                    context.startActivity(intent);
                    RequestManager.getInstance().clickMyUserLogin("Login");
                }
            } else if (view.getId() == R.id.btn_my_buy) {
                ActivityNavigator.openPayWithFlags(getContext(),1100010005L);
                // The event is reported as a renewal for VIP users and as a new purchase for
                // everyone else.
                if (userSession != null && UserSession.isVip()) {
                    RequestManager.getInstance().clickMyUserBuy("Renewal");
                } else {
                    RequestManager.getInstance().clickMyUserBuy("Open");
                }
            }
        }
    }
}
