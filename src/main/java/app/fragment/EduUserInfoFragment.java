/*
 * Shows either the signed-in user's nickname, login method and member type, or a login prompt,
 * with a single button that acts as login or logout. onResume chooses the branch. For a logged-in
 * session it shows the loading view and starts two requests: a user refresh answered by
 * EduUserInfoListener and a consume-record query answered by CourseVipObserver. The static helpers
 * take the fragment as a parameter and update its views. Logout replies return through
 * EduLogoutObserver. The views are bound in onCreateView, and every show method relies on that
 * having run.
 */
package app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.account.Logger;
import app.account.ToastUtil;
import app.account.UserSession;
import app.account3.ActivityNavigator;
import app.close.VisibilityFragment;
import app.network.ApiClient;
import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.user.UserApi;
import com.cybenia.tv.vod.activity.LoginActivity;
import com.cybenia.tv.vod.customview.LoadingView;

public class EduUserInfoFragment extends VisibilityFragment {
    public TextView nicknameView;
    public LoadingView loadingView;
    public TextView typeView;
    public UserSession userInfo;
    public TextView loginMethodView;
    public RelativeLayout userLayout;
    public Button loginButton;

    /**
     * Shows a fixed "member status update failed, go back and retry" message, then redraws from
     * the cached session. A VIP gets the info view with the button visible; anyone else gets it
     * with the button hidden. Nothing happens once the fragment is detached.
     */
    public static void handleStatusError(EduUserInfoFragment fragment) {
        if (!fragment.isDetached()) {
            String hint = "会员状态更新失败，请返回重试。";
            ToastUtil.showMessage(fragment.getContext(), hint);
            if (fragment.userInfo != null && UserSession.isVip()) {
                fragment.showUserInfoAndLogout();
            } else {
                fragment.showUserInfo();
            }
        }
    }

    /**
     * Maps a type code to the type line: "1" shows the VIP type text and "0" the common type text.
     * Null or any other value hides typeView; for example, "2" gives GONE.
     */
    public static void showEduType(EduUserInfoFragment fragment, String str) {
        fragment.getClass();
        if (str != null && "1".equals(str)) {
            fragment.typeView.setVisibility(View.VISIBLE);
            fragment.typeView.setText(fragment.getResources().getString(R.string.txt_fragment_edu_user_vip_type));
        } else if (str != null && "0".equals(str)) {
            fragment.typeView.setVisibility(View.VISIBLE);
            fragment.typeView.setText(fragment.getResources().getString(R.string.txt_fragment_edu_user_common_type));
        } else {
            fragment.typeView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // With userInfo null, EduLogoutObserver returns early and the button click falls into the
        // login branch.
        this.userInfo = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        getContext();
        // The session is read again on every resume, so coming back from LoginActivity re-runs the
        // branch below.
        this.userInfo = UserSession.getInstance();
        this.userInfo.getClass();
        if (UserSession.isLogin()) {
            // Hides the content and the button behind the loading view until one of the callbacks
            // redraws.
            this.loadingView.setVisibility(View.VISIBLE);
            this.userLayout.setVisibility(View.GONE);
            this.loginButton.setVisibility(View.GONE);
            UserApi.refreshUser(getActivity(),
                    new EduUserInfoListener(this));
            this.userInfo.getClass();
            String userId = UserSession.getUserId();
            this.userInfo.getClass();
            String token = UserSession.getToken();
            // Passes the fixed arguments 21, 1 and 1 together with the session's user id and
            // token.
            ApiClient.loadConsumeRecords(21,
                    1,
                    userId,
                    token,
                    1,
                    new CourseVipObserver(this));
            return;
        }
        // When logged out, no request is made and the login prompt is drawn straight away.
        this.loginButton.setVisibility(View.VISIBLE);
        showLoginPrompt();
    }

    /**
     * Fills the nickname and login method from UserSession and labels the button as logout, but
     * keeps the button hidden. The isAdded guard keeps getResources from running on a detached
     * fragment.
     */
    public final void showUserInfo() {
        if (!isAdded()) {
            return;
        }
        this.loadingView.setVisibility(View.GONE);
        this.userLayout.setVisibility(View.VISIBLE);
        TextView textView = this.nicknameView;
        this.userInfo.getClass();
        String nickname = UserSession.getNickName();
        textView.setText(nickname);
        TextView textView2 = this.loginMethodView;
        this.userInfo.getClass();
        String loginMethod = UserSession.getLoginMethod();
        textView2.setText(loginMethod);
        Button button = this.loginButton;
        String logoutText = getResources().getString(R.string.txt_fragment_my_user_logout_btn);
        button.setText(logoutText);
        this.loginButton.setVisibility(View.GONE);
    }

    /**
     * Draws exactly what showUserInfo draws; the only difference is that the logout-labelled
     * button stays visible.
     */
    public final void showUserInfoAndLogout() {
        if (!isAdded()) {
            return;
        }
        this.loadingView.setVisibility(View.GONE);
        this.userLayout.setVisibility(View.VISIBLE);
        TextView textView = this.nicknameView;
        this.userInfo.getClass();
        String nickname = UserSession.getNickName();
        textView.setText(nickname);
        TextView textView2 = this.loginMethodView;
        this.userInfo.getClass();
        String loginMethod = UserSession.getLoginMethod();
        textView2.setText(loginMethod);
        Button button = this.loginButton;
        String logoutText = getResources().getString(R.string.txt_fragment_my_user_logout_btn);
        button.setText(logoutText);
        this.loginButton.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the nickname and login method, puts the login message in typeView and shows a
     * login-labelled button. It is called from onResume when logged out and from EduLogoutObserver
     * after a successful logout.
     */
    public final void showLoginPrompt() {
        if (!isAdded()) {
            return;
        }
        this.loadingView.setVisibility(View.GONE);
        this.userLayout.setVisibility(View.VISIBLE);
        this.nicknameView.setText("");
        this.typeView.setVisibility(View.VISIBLE);
        String loginPrompt = getResources().getString(R.string.txt_fragment_edu_user_login_msg);
        this.typeView.setText(loginPrompt);
        this.loginMethodView.setText("");
        String btnText = getResources().getString(R.string.txt_fragment_my_user_login_btn);
        this.loginButton.setText(btnText);
        this.loginButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edu_user, container, false);
        this.userLayout = (RelativeLayout) view.findViewById(R.id.layout_my_user);
        this.loadingView = (LoadingView) view.findViewById(R.id.detail_loading_view);
        this.nicknameView = (TextView) view.findViewById(R.id.tv_my_nickname);
        this.typeView = (TextView) view.findViewById(R.id.tv_my_type);
        this.loginMethodView = (TextView) view.findViewById(R.id.tv_my_login_method);
        this.loginButton = (Button) view.findViewById(R.id.btn_my_login);
        ((TextView) view.findViewById(R.id.snm_account))
                .setText("牌照账号 : SNM_" + Logger.getLicenseId());
        ButtonClickListener buttonClickListener = new ButtonClickListener();
        this.loginButton.setOnClickListener(buttonClickListener);
        this.loginButton.setOnKeyListener(new EduListKeyListener(this));
        RequestManager.getInstance().getClass();
        // Reports the page once for each view creation, not on each resume.
        RequestManager.reportMyUser();
        // pageId is inherited from VisibilityFragment.
        pageId = "6_my_user";
        return view;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        super.onViewAttachedToWindow(view);
    }


    /**
     * For btn_my_login, a logged-in session sends the logout request and reports "Logout";
     * otherwise it starts LoginActivity with source 0 and reports "Login".
     */
    public final class ButtonClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            if (v.getId() == R.id.btn_my_login) {
                // userInfo is null before the first onResume and after onDestroy, and either case
                // is handled as logged out.
                if (EduUserInfoFragment.this.userInfo != null && UserSession.isLogin()) {
                    EduLogoutObserver logoutObserver = new EduLogoutObserver(EduUserInfoFragment.this);
                    ApiClient.subscribeDefault(ApiClient.secondaryApi.logout(), logoutObserver);
                    RequestManager.getInstance().getClass();
                    RequestManager.clickMyUserLogin("Logout");
                    return;
                }
                Context context = EduUserInfoFragment.this.getContext();
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("source", 0);
                context.startActivity(intent);
                RequestManager.getInstance().getClass();
                RequestManager.clickMyUserLogin("Login");
            } else if (v.getId() == R.id.btn_my_buy) {
                // Opens payment with a fixed flag value, then reports "Renewal" for a VIP session
                // or "Open" for anyone else.
                ActivityNavigator.openPayWithFlags(EduUserInfoFragment.this.getContext(),
                        1100010005L);
                if (EduUserInfoFragment.this.userInfo != null && UserSession.isVip()) {
                    RequestManager.getInstance().getClass();
                    RequestManager.clickMyUserBuy("Renewal");
                    return;

                }
                RequestManager.getInstance().getClass();
                RequestManager.clickMyUserBuy("Open");
            }
        }
    }
}
