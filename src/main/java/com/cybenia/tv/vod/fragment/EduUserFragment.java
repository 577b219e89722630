/*
 * Shows the user's account panel on a TV education screen, with one button that logs in or out.
 * Each resume reads the shared login helper again. A signed-in user sees a loading view while two
 * separate requests run: one refreshes the account and chooses the VIP or common layout, and the
 * other fetches course-VIP status, which alone sets the type label. A signed-out user sees a
 * prompt and a login button. Every callback reads the helper field, which onDestroy sets to null,
 * so callbacks check it and whether the fragment is still added.
 */
package com.cybenia.tv.vod.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.account.login.Login;
import com.cybenia.tv.vod.account.user.UserApi;
import com.cybenia.tv.vod.activity.ListEduUserRelatedActivity;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.base.BaseFragment;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.ConsumeRecord;
import com.cybenia.tv.vod.lib.model.Logout;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.PostHelper;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.valsaro.base.utils.StringUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class EduUserFragment extends BaseFragment {

    private RelativeLayout mMyUserView;
    private LoadingView mLoadingView;
    private TextView tv_my_nickname;
    private TextView tv_my_type;
    private TextView tv_my_login_method;
    private TextView snm_account;
    private Button btn_my_login;

    private LoginUserInformationHelper mHelper;
    /**
     * Passed to the login activity as its source; onCreateView sets it to 0, and nothing here
     * changes it afterwards.
     */
    private int mSource;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.fragment_edu_user, container, false);
        mSource = 0;
        initView(myView);
        // The exposure event fires once per view creation, whereas user data is reloaded on every
        // resume.
        RequestManager.getInstance().onMyUserExposureEvent();
        setSubPageName("6_my_user");
        return myView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than in onCreateView means that coming back from the login
        // activity, which the button starts, redraws the panel with the new login state.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Late network callbacks that check mHelper for null skip their work once it is cleared
        // here.
        mHelper = null;
    }

    private void initView(View view) {
        mMyUserView = (RelativeLayout) view.findViewById(R.id.layout_my_user);
        mLoadingView = (LoadingView) view.findViewById(R.id.loading_view);
        tv_my_nickname = (TextView) view.findViewById(R.id.tv_my_nickname);
        tv_my_type = (TextView) view.findViewById(R.id.tv_my_type);
        tv_my_login_method = (TextView) view.findViewById(R.id.tv_my_login_method);
        btn_my_login = (Button) view.findViewById(R.id.btn_my_login);
        snm_account = (TextView) view.findViewById(R.id.snm_account);
        // The account label is a fixed prefix plus the device GID, set once when the view is built
        // and not refreshed on resume.
        snm_account.setText("牌照账号 : SNM_" + DeviceConstant.getInstance().getGID());
        MyClickListener myClickListener = new MyClickListener();
        btn_my_login.setOnClickListener(myClickListener);
        btn_my_login.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A left key-down moves focus back to the host's left list item 1; the event is
                // consumed even under another host activity, so default focus search never moves
                // left from the button.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (getActivity() instanceof ListEduUserRelatedActivity) {
                        ((ListEduUserRelatedActivity) getActivity()).focusLeftItem(1);
                    }
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            }
        });
    }

    private void initData() {
        mHelper = LoginUserInformationHelper.getHelper(getContext());
        // While logged in, the button stays hidden until a display method runs for the response,
        // so the logout action is not offered mid-refresh.
        if (mHelper.getIsLogin()) {
            mLoadingView.setVisibility(View.VISIBLE);
            mMyUserView.setVisibility(View.GONE);
            btn_my_login.setVisibility(View.GONE);
            requestUserInfo();
        } else {
            btn_my_login.setVisibility(View.VISIBLE);
            displayUnloginView();
        }
    }

    /**
     * Chooses from the helper's state at click time: logged in sends a logout request, otherwise
     * it opens login; either way a click event is logged with the matching label.
     */
    private class MyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btn_my_login) {
                if ((mHelper != null) && mHelper.getIsLogin()) {
                    requestLogout();
                    RequestManager.getInstance().onMyUserLoginBtnClickEvent("Logout");
                } else {
                    ActivityLauncher.startLoginActivity(getContext(), mSource);
                    RequestManager.getInstance().onMyUserLoginBtnClickEvent("Login");
                }
            } else if (view.getId() == R.id.btn_my_buy) {
                ActivityLauncher.startPayActivity(getContext(), 1100010005L);
                if (mHelper != null && mHelper.isVip()) {
                    RequestManager.getInstance().onMyUserBuyBtnClickEvent("Renewal");
                } else {
                    RequestManager.getInstance().onMyUserBuyBtnClickEvent("Open");
                }
            }
        }
    }

    private void requestUserInfo() {
        UserApi.refreshUser(getActivity(), new Listener<Login>() {
            @Override
            public void onSuccess(Login login) {
                AppLogger.d("requestUserInfo(): onNext().");
                if (mHelper != null) {
                    // Only status 200 with non-null data counts as a refresh; a null response,
                    // another status or missing data falls back to stored user data.
                    if (null != login && login.getStatus() == 200 && null != login.getData()) {
                        Login.LoginData loginData = login.getData();
                        // A missing ticket stores the literal fallback string instead of a
                        // formatted count.
                        mHelper.putUserTicketNumber(loginData.getTicket() != null ? Util.getTicketNumber(loginData.getTicket().getNumber()) : "0张");
                        List<Login.LoginData.Privilege> privilegeList = loginData.getPrivileges();
                        boolean hasVipPrivilege = false;
                        if (null != privilegeList && privilegeList.size() > 0) {
                            // Use the first valid privilege with id 6
                            for (Login.LoginData.Privilege tmpPrivilege : privilegeList) {
                                // For a list [id 6 with expireIn 0, id 6 with expireIn 3600], the
                                // first entry is skipped and the second sets grade 1 and stores
                                // its time and expireIn as strings.
                                if (tmpPrivilege != null && tmpPrivilege.getId() == 6L && tmpPrivilege.getExpireIn() > 0L) {
                                    mHelper.putUserGrade(1);
                                    // An existing stored utype wins; the response's type name is
                                    // only saved when the stored one is empty.
                                    if (StringUtil.isEmpty(mHelper.getUtype())) {
                                        mHelper.putUtype(loginData.getUTypeName());
                                    }
                                    mHelper.putVipTime(String.valueOf(tmpPrivilege.getTime()));
                                    mHelper.putVipExpireIn(String.valueOf(tmpPrivilege.getExpireIn()));
                                    displayVipView();
                                    hasVipPrivilege = true;
                                    break;
                                }
                            }
                        }
                        // This reads this response, not the helper's saved state. If no privilege
                        // matched, the common view is shown.
                        if (!hasVipPrivilege) {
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
                // A network failure takes the same fallback as a bad response.
                loadLocalUserData();
            }
        });
        // Issued right after refreshUser, not after it returns, so the two responses may arrive in
        // either order; the layout methods never touch tv_my_type, so the order does not change
        // what is shown. Passport and token are read from the helper at call time.
        NetworkApi.getUserConsumeRecord(21, 1, mHelper.getLoginPassport(), mHelper.getLoginToken(),
                -1L, 0, 0, 1, new DisposableObserver<ConsumeRecord>() {
                    @Override
                    public void onNext(ConsumeRecord value) {
                        // A null body or missing data is handled like a failure and hides the type
                        // label.
                        if (value != null && value.getData() != null) {
                            String isVip = value.getData().getIsCourseVip();
                            AppLogger.d("Get CourseVip info success!!!" + isVip);
                            displayCourseVip(isVip);
                        } else {
                            displayCourseVip(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        displayCourseVip(null);
                        AppLogger.w("Get CourseVip info fail!!!", e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void loadLocalUserData() {
        // Shows a failure toast, then draws the layout from the helper's last saved VIP flag
        // instead of the response.
        if (!isDetached()) {
            ToastUtils.showToast(getContext(), "会员状态更新失败，请返回重试。");
            if (mHelper != null && mHelper.isVip()) {
                displayVipView();
            } else {
                displayCommonView();
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
    }

    /**
     * Fills the same fields and logout button text as displayCommonView; the only difference
     * between the two paths is what the refresh stored in the helper before calling.
     */
    private void displayVipView() {
        if (isAdded()) {
            mLoadingView.setVisibility(View.GONE);
            mMyUserView.setVisibility(View.VISIBLE);
            tv_my_nickname.setText(mHelper.getNickName());
            tv_my_login_method.setText(mHelper.getUtype());
            btn_my_login.setText(getResources().getString(R.string.txt_fragment_my_user_logout_btn));
            btn_my_login.setVisibility(View.VISIBLE);
        }
    }

    private void displayCommonView() {
        if (isAdded()) {
            mLoadingView.setVisibility(View.GONE);
            mMyUserView.setVisibility(View.VISIBLE);
            tv_my_nickname.setText(mHelper.getNickName());
            tv_my_login_method.setText(mHelper.getUtype());
            btn_my_login.setText(getResources().getString(R.string.txt_fragment_my_user_logout_btn));
            btn_my_login.setVisibility(View.VISIBLE);
        }
    }

    private void displayCourseVip(String isVip) {
        if (!isAdded()) {
            return;
        }
        // Only the exact strings "1" and "0" show the label; null or any other value, such as "2",
        // hides it.
        if (isVip != null && "1".equals(isVip)) {
            tv_my_type.setVisibility(View.VISIBLE);
            tv_my_type.setText(getResources().getString(R.string.txt_fragment_edu_user_vip_type));
        } else if (isVip != null && "0".equals(isVip)) {
            tv_my_type.setVisibility(View.VISIBLE);
            tv_my_type.setText(getResources().getString(R.string.txt_fragment_edu_user_common_type));
        } else {
            tv_my_type.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the user fields and reuses tv_my_type for the login prompt, so the label is visible
     * again even if an earlier course-VIP response had hidden it.
     */
    private void displayUnloginView() {
        if (isAdded()) {
            mLoadingView.setVisibility(View.GONE);
            mMyUserView.setVisibility(View.VISIBLE);
            tv_my_nickname.setText("");
            tv_my_type.setVisibility(View.VISIBLE);
            tv_my_type.setText(getResources().getString(R.string.txt_fragment_edu_user_login_msg));
            tv_my_login_method.setText("");
            btn_my_login.setText(getResources().getString(R.string.txt_fragment_my_user_login_btn));
            btn_my_login.setVisibility(View.VISIBLE);
        }
    }

    private void requestLogout() {
        NetworkApi.getLogout(new Observer<Logout>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Logout value) {
                AppLogger.d("requestLogout(): onNext()");
                // When hosted by ListEduUserRelatedActivity with a left index other than 1, the
                // response is dropped whole, so login state is not cleared after the user has
                // moved to another left item.
                if (getActivity() != null && getActivity() instanceof ListEduUserRelatedActivity &&
                        ((ListEduUserRelatedActivity) getActivity()).getLeftIndex() != 1) {
                    return;
                }
                if (mHelper != null && value != null) {
                    // On 200 the helper is cleared before the logout event is posted and the view
                    // redrawn, so both see the logged-out state; the passport sent with "0" is
                    // read after clearing.
                    if (value.getStatus() == 200) {
                        mHelper.clearLoginStatus();
                        PostHelper.postLogoutEvent();
                        displayUnloginView();
                        mHelper.clearLoginStatus();
                        RequestManager.getInstance().updatePasspost(mHelper.getLoginPassport(), "0");
                    } else {
                        // Any other status leaves login state as it was and only shows the failure
                        // toast.
                        ToastUtils.showToast2(getActivity(), getResources().getString(R.string.txt_fragment_my_user_logout_fail));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error that arrives while the fragment is not visible is dropped with no log
                // and no toast.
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
}
