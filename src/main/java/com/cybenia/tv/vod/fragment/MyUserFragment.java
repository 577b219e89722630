/*
 * Renders the account page of a TV app in one of three states: a VIP account, a regular logged-in
 * account, or logged out. Every onResume reads the shared LoginUserInformationHelper. When the
 * user is logged in, it shows the loading view, refreshes the user from the server, writes the
 * ticket count and VIP fields into the helper, and draws the view from the helper; on failure it
 * falls back to the helper's saved VIP flag. A "source" argument of 1 selects the child layout and
 * child pay launcher, and gives the buy button default focus. The login button opens the login
 * screen, or confirms and calls the logout API, which clears login state and draws the logged-out
 * view.
 */
package com.cybenia.tv.vod.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.account.login.Login;
import com.cybenia.tv.vod.account.user.UserApi;
import com.cybenia.tv.vod.activity.ListUserRelatedActivity;
import com.cybenia.tv.vod.child.utils.ChildActivityLauncher;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.base.BaseFragment;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.Logout;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.PostHelper;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FormatUtils;
import com.cybenia.tv.vod.view.ExitLoginDialog;
import com.valsaro.base.utils.StringUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.List;

/**
 * My page fragment
 */
public class MyUserFragment extends BaseFragment {

    /**
     * Content container, shown or hidden opposite mLoadingView; it stays hidden while a user
     * refresh is pending until one of the display methods runs.
     */
    private RelativeLayout mMyUserView;
    private TextView tv_my_nickname, tv_my_validation_title, tv_my_validation_ctn, tv_my_ticket_title, tv_my_ticket_ctn,
            tv_my_type, tv_my_privilege, tv_my_login_method, tv_my_freeze_ticket;

    private Button btn_my_buy, btn_my_login;
    private ImageView iv_my_golden_vip;
    private TextView snm_account;

    private LoadingView mLoadingView;
    /**
     * Fetched again on every onResume and set to null in onDestroy; the network callbacks check it
     * for null, so results that arrive after destroy are ignored.
     */
    private LoginUserInformationHelper mHelper;

    /**
     * 1 when the arguments carry source 1, otherwise 0; it picks the layout, the pay launcher and
     * the default-focus behaviour, and it is passed on to the login activity.
     */
    private int mSource = 0;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View myView = null;
        // With no arguments bundle the regular layout is used and mSource stays 0.
        if (getArguments() != null && getArguments().getInt("source") == 1) {
            myView = inflater.inflate(R.layout.child_fragment_my_user, container, false);
            mSource = 1;
        } else {
            myView = inflater.inflate(R.layout.fragment_my_user, container, false);
            mSource = 0;
        }

        initView(myView);
        // The exposure event fires on each view creation, not on each resume.
        RequestManager.getInstance().onMyUserExposureEvent();
        setSubPageName("6_my_user");

        return myView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the page after returning from the login or pay
        // screens that the buttons open.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mHelper = null;
    }

    /**
     * Public and null-checked because a caller may invoke it before onCreateView has bound the
     * buttons.
     */
    public void requestDefaultFocus() {
        if (btn_my_buy != null) {
            btn_my_buy.requestFocus();
        }
    }

    private void initView(View view) {
        mMyUserView = (RelativeLayout) view.findViewById(R.id.layout_my_user);
        mLoadingView = (LoadingView) view.findViewById(R.id.loading_view);
        tv_my_nickname = (TextView) view.findViewById(R.id.tv_my_nickname);
        tv_my_validation_title = (TextView) view.findViewById(R.id.tv_my_validation_title);
        tv_my_validation_ctn = (TextView) view.findViewById(R.id.tv_my_validation_ctn);
        tv_my_ticket_title = (TextView) view.findViewById(R.id.tv_my_ticket_title);
        tv_my_ticket_ctn = (TextView) view.findViewById(R.id.tv_my_ticket_ctn);
        tv_my_type = (TextView) view.findViewById(R.id.tv_my_type);
        tv_my_freeze_ticket = (TextView)view.findViewById(R.id.tv_my_freeze_ticket);
        tv_my_privilege = (TextView) view.findViewById(R.id.tv_my_privilege);
        tv_my_login_method = (TextView) view.findViewById(R.id.tv_my_login_method);
        btn_my_buy = (Button) view.findViewById(R.id.btn_my_buy);
        btn_my_login = (Button) view.findViewById(R.id.btn_my_login);
        iv_my_golden_vip = (ImageView) view.findViewById(R.id.iv_my_golden_vip);
        snm_account = (TextView) view.findViewById(R.id.snm_account);
        // The label is built from the device GID, prefixed with "SNM_".
        snm_account.setText("牌照账号 : SNM_" + DeviceConstant.getInstance().getGID());


        MyClickListener myClickListener = new MyClickListener();
        btn_my_buy.setOnClickListener(myClickListener);
        btn_my_login.setOnClickListener(myClickListener);
        // Pressing DPAD_DOWN on the buy button moves focus to the login button; only ACTION_DOWN
        // is consumed, and other keys return false for default handling.
        btn_my_buy.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isFocus = false;
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        btn_my_login.requestFocus();
                        isFocus = true;
                    }
                }

                return isFocus;
            }
        });

        // Left asks a ListUserRelatedActivity host to focus its item 1 and consumes the key, even
        // for another host type. Up focuses buy but returns false, so default handling still runs.
        // Down is consumed and does nothing, so focus cannot leave downward.
        btn_my_login.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isFocus = false;
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        Activity activity = getActivity();
                        if (activity instanceof ListUserRelatedActivity) {
                            ((ListUserRelatedActivity) getActivity()).focusItem(1);
                        }

                        isFocus = true;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        btn_my_buy.requestFocus();
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        isFocus = true;
                    }
                }

                return isFocus;
            }
        });

        // In the child layout the buy button gets initial focus; onViewAttachedToWindow and
        // displayVipView repeat this later.
        if (mSource == 1) {
            btn_my_buy.requestFocus();
        }
    }

    /**
     * While logged in, content stays hidden behind the loading view until requestUserInfo's
     * callback picks a display method.
     */
    private void initData() {
        mHelper = LoginUserInformationHelper.getHelper(getContext());
        if (mHelper.getIsLogin()) {
            mLoadingView.setVisibility(View.VISIBLE);
            mMyUserView.setVisibility(View.GONE);

            requestUserInfo();
        } else {
            displayUnloginView();
        }
    }

    /**
     * Refreshes the user from the server. A response counts only with status 200 and non-null
     * data; anything else, or an error, goes to loadLocalUserData. If mHelper is already null
     * after onDestroy, a success result is dropped entirely.
     */
    private void requestUserInfo() {
        UserApi.refreshUser(getActivity(), new Listener<Login>() {
            @Override
            public void onSuccess(Login loginUser) {
                AppLogger.d("requestUserInfo(): onNext().");
                if (mHelper != null) {
                    if (loginUser != null && loginUser.getStatus() == 200
                            && loginUser.getData() != null) {
                        Login.LoginData loginData = loginUser.getData();

                        //获取并存储当前用户的总的可用观影券数量
                        mHelper.putUserTicketNumber((loginData.getTicket() != null) ? Util.getTicketNumber(loginData.getTicket().getNumber()) : "0张");

                        //判断用户是否开通影视会员服务
                        List<Login.LoginData.Privilege> privilegeList = loginData.getPrivileges();
                        // True only if some non-null privilege has id 6 and expireIn > 0; e.g. [id
                        // 3 expireIn 100, id 6 expireIn 0] stays false and leads to the common
                        // view.
                        boolean isOpenSohuVip = false;
                        if (privilegeList != null && privilegeList.size() > 0) {
                            for (Login.LoginData.Privilege privilege : privilegeList) {
                                if (privilege != null && privilege.getId() == 6 && privilege.getExpireIn() > 0) {
                                    isOpenSohuVip = true;
                                    break;
                                }
                            }

                            // On a match, grade 1 is stored and utype is written only if the
                            // helper's is empty, so an existing value is kept. The VIP time and
                            // expiry are stored as strings before displayVipView reads them back
                            // from the helper.
                            if (isOpenSohuVip) {
                                mHelper.putUserGrade(1);
                                if (StringUtil.isEmpty(mHelper.getUtype())) {
                                    mHelper.putUtype(loginData.getUTypeName());
                                }

                                // Repeats the first loop's test, so it stops at the same first
                                // matching privilege.
                                for (Login.LoginData.Privilege tmpPrivilege : privilegeList) {
                                    if (tmpPrivilege != null && tmpPrivilege.getId() == 6 && tmpPrivilege.getExpireIn() > 0) {
                                        mHelper.putVipTime(String.valueOf(tmpPrivilege.getTime()));
                                        mHelper.putVipExpireIn(String.valueOf(tmpPrivilege.getExpireIn()));
                                        break;
                                    }
                                }

                                displayVipView();
                            }
                        }

                        // This reads this response, not the helper's saved state. If no privilege
                        // matched, the common view is shown.
                        if (!isOpenSohuVip) {
                            displayCommonView();
                        }
                    } else {
                        loadLocalUserData();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("requestUserInfo(): onError()--" + e.getMessage());
                loadLocalUserData();
            }
        });
    }

    /**
     * Used when the refresh fails. It does nothing once the fragment is detached; otherwise it
     * shows a toast and draws the VIP or common view from the helper's last saved VIP state.
     */
    private void loadLocalUserData() {
        if (!isDetached()) {
            ToastUtils.showToast(getContext(), "会员状态更新失败，请返回重试。");
            if (mHelper != null && mHelper.isVip()) {
                displayVipView();
            } else {
                displayCommonView();
            }
        }
    }

    /**
     * One instance serves both buttons and branches on the clicked view's id.
     */
    private class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_my_login) {
                // A logged-in user gets the logout confirmation; otherwise the login activity
                // opens with mSource, and the "Login" click event is reported.
                if (mHelper != null && mHelper.getIsLogin()) {
                    logOut();
                } else {
                    ActivityLauncher.startLoginActivity(getContext(), mSource);
                    RequestManager.getInstance().onMyUserLoginBtnClickEvent("Login");
                }
            } else if (v.getId() == R.id.btn_my_buy) {
                // Both launchers receive the same fixed id; only the launcher class differs by
                // mSource.
                if (mSource == 1) {
                    ChildActivityLauncher.startPayActivity(getContext(), 1100010005L);
                } else {
                    ActivityLauncher.startPayActivity(getContext(), 1100010005L);
                }

                // The analytics label follows the helper's VIP state at click time: "Renewal" for
                // a VIP, "Open" otherwise.
                if (mHelper != null && mHelper.isVip()) {
                    RequestManager.getInstance().onMyUserBuyBtnClickEvent("Renewal");
                } else {
                    RequestManager.getInstance().onMyUserBuyBtnClickEvent("Open");
                }
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Re-applies the child layout's default focus once the view is attached, since focus
        // requested earlier may not hold.
        if (mSource == 1) {
            requestDefaultFocus();
        }
    }

    /**
     * Guarded by isAdded because getResources needs an attached fragment. All values come from the
     * helper, so requestUserInfo must store the VIP time and ticket count first; the validity date
     * is getVipTime parsed as a long and formatted.
     */
    private void displayVipView() {
        if (isAdded()) {
            mLoadingView.setVisibility(View.GONE);
            mMyUserView.setVisibility(View.VISIBLE);

            tv_my_nickname.setText(mHelper.getNickName());
            tv_my_type.setVisibility(View.GONE);
            tv_my_freeze_ticket.setVisibility(View.GONE);

            tv_my_validation_title.setVisibility(View.VISIBLE);
            tv_my_validation_ctn.setVisibility(View.VISIBLE);
            tv_my_validation_ctn.setText(FormatUtils.formatDate(Long.valueOf(mHelper.getVipTime())));

            tv_my_ticket_title.setVisibility(View.VISIBLE);
            tv_my_ticket_ctn.setVisibility(View.VISIBLE);
            tv_my_ticket_ctn.setText(mHelper.getUserTicketNumber());

            tv_my_login_method.setText(mHelper.getUtype());
            tv_my_privilege.setText(getResources().getString(R.string.txt_fragment_my_user_vip_title));

            btn_my_buy.setText(getResources().getString(R.string.txt_fragment_my_user_vip_btn));
            btn_my_login.setText(getResources().getString(R.string.txt_fragment_my_user_logout_btn));

            iv_my_golden_vip.setImageDrawable(getResources().getDrawable(R.drawable.ic_my_golden_vip_login));

            if (mSource == 1) {
                requestDefaultFocus();
            }
        }
    }

    /**
     * Like displayVipView but for a logged-in non-VIP: validity and ticket rows are hidden, the
     * type line is shown, and the logout label stays on the login button.
     */
    private void displayCommonView() {
        if (isAdded()) {
            mLoadingView.setVisibility(View.GONE);
            mMyUserView.setVisibility(View.VISIBLE);

            tv_my_nickname.setText(mHelper.getNickName());
            tv_my_type.setVisibility(View.VISIBLE);
            tv_my_type.setText(getResources().getString(R.string.txt_fragment_my_user_common_type));

            // The frozen-ticket line shows only for a non-empty count other than "0张", and is
            // hidden otherwise.
            if (!TextUtils.isEmpty(mHelper.getUserTicketNumber()) && !TextUtils.equals(mHelper.getUserTicketNumber(), "0张")) {
                tv_my_freeze_ticket.setVisibility(View.VISIBLE);
                tv_my_freeze_ticket.setText("观影券：冻结券" + mHelper.getUserTicketNumber() + ",续费后解冻。");
            } else {
                tv_my_freeze_ticket.setVisibility(View.GONE);
            }

            tv_my_validation_title.setVisibility(View.GONE);
            tv_my_validation_ctn.setVisibility(View.GONE);

            tv_my_ticket_title.setVisibility(View.GONE);
            tv_my_ticket_ctn.setVisibility(View.GONE);

            tv_my_privilege.setText(getResources().getString(R.string.txt_fragment_my_user_common_title));

            tv_my_login_method.setText(mHelper.getUtype());

            btn_my_buy.setText(getResources().getString(R.string.txt_fragment_my_user_common_btn));
            btn_my_login.setText(getResources().getString(R.string.txt_fragment_my_user_logout_btn));

            iv_my_golden_vip.setImageDrawable(getResources().getDrawable(R.drawable.ic_my_golden_vip_unlogin));
        }
    }

    /**
     * Clears nickname and login method, hides every account row and sets the login label on the
     * login button; no helper values are read.
     */
    private void displayUnloginView() {
        if (isAdded()) {
            mLoadingView.setVisibility(View.GONE);
            mMyUserView.setVisibility(View.VISIBLE);

            tv_my_nickname.setText("");
            tv_my_type.setVisibility(View.VISIBLE);
            tv_my_type.setText(getResources().getString(R.string.txt_fragment_my_user_login_msg));
            tv_my_freeze_ticket.setVisibility(View.GONE);
            tv_my_validation_title.setVisibility(View.GONE);
            tv_my_validation_ctn.setVisibility(View.GONE);

            tv_my_ticket_title.setVisibility(View.GONE);
            tv_my_ticket_ctn.setVisibility(View.GONE);
            tv_my_privilege.setText(getResources().getString(R.string.txt_fragment_my_user_common_title));

            tv_my_login_method.setText("");
            btn_my_buy.setText(getResources().getString(R.string.txt_fragment_my_user_common_btn));
            btn_my_login.setText(getResources().getString(R.string.txt_fragment_my_user_login_btn));

            iv_my_golden_vip.setImageDrawable(getResources().getDrawable(R.drawable.ic_my_golden_vip_unlogin));
        }
    }

    /**
     * Only a confirmed exit sends the logout request and reports the "Logout" click event;
     * cancelling does nothing.
     */
    private void logOut() {
        ExitLoginDialog exitLoginDialog = new ExitLoginDialog(getActivity(), new ExitLoginDialog.ExitListener() {
            @Override
            public void onExit(boolean isExit) {
                if (isExit) {
                    requestLogout();

                    RequestManager.getInstance().onMyUserLoginBtnClickEvent("Logout");
                }
            }
        });
        exitLoginDialog.show();
    }

    /**
     * Subscribes to the logout API. Nothing happens when mHelper or the response is null; only
     * status 200 clears login state.
     */
    private void requestLogout() {
        NetworkApi.getLogout(new Observer<Logout>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Logout logout) {
                AppLogger.d("requestLogout(): onNext()");
                // When the host is ListUserRelatedActivity and its left tab is no longer 1, the
                // view update and failure toast are skipped, but login-state clearing still runs.
                boolean leftTabChanged = getActivity() != null
                        && (getActivity() instanceof ListUserRelatedActivity
                        && ((ListUserRelatedActivity) getActivity()).getLeftIndex() != 1);

                if (mHelper != null && logout != null) {
                    if (logout.getStatus() == 200) {
                        mHelper.clearLoginStatus();
                        PostHelper.postLogoutEvent();
                        if (!leftTabChanged) {
                            displayUnloginView();
                        }

                        mHelper.clearLoginStatus();

                        // The passport update is sent with the value "0" after login state has
                        // been cleared.
                        RequestManager.getInstance().updatePasspost(mHelper.getLoginPassport(), "0");
                    } else if (!leftTabChanged) {
                        ToastUtils.showToast2(getActivity(), getResources().getString(R.string.txt_fragment_my_user_logout_fail));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The failure toast and log appear only while the fragment is visible.
                if (isVisible()) {
                    AppLogger.e("requestLogout(): onError()--" + e.getMessage());
                    ToastUtils.showToast2(getActivity(), getResources().getString(R.string.txt_fragment_my_user_logout_fail));
                }
            }

            @Override
            public void onComplete() {
                AppLogger.d("requestLogout(): onComplete()");
            }
        });
    }
}
