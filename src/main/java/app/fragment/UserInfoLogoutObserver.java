/*
 * Reacts to the result of a logout request made for a UserInfoFragment. On status 200 it clears
 * the login, posts a logout event, shows the guest view, and resets the request manager's user
 * parameters. Other statuses, and errors while the fragment is visible, show a logout-failure
 * toast.
 */
package app.fragment;

import app.account.ToastUtil;
import app.account.UserSession;
import com.cybenia.tv.vod.lib.utils.PostHelper;
import app.debug.VodLogger;
import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.ListUserRelatedActivity;
import com.cybenia.tv.vod.lib.model.Logout;

public final class UserInfoLogoutObserver implements io.reactivex.Observer {

    public final UserInfoFragment fragment;

    public UserInfoLogoutObserver(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        Logout logout = (Logout) o;
        VodLogger.info("requestLogout(): onNext()");
        // The response is acted on only when there is no activity, when the activity is not a
        // ListUserRelatedActivity, or when its leftIndex is 1. In any other case the response is
        // ignored.
        if (this.fragment.getActivity() == null
                || !(this.fragment.getActivity() instanceof ListUserRelatedActivity)
                || ((ListUserRelatedActivity) this.fragment.getActivity()).leftIndex == 1) {
            if (this.fragment.userSession != null && logout != null) {
                if (logout.getStatus() == 200) {
                    this.fragment.userSession.clearLoginInfo();
                    PostHelper.postLogoutEvent();
                    this.fragment.showGuestUser();
                    this.fragment.userSession.clearLoginInfo();
                    // The user parameters are reset with the id from UserSession, which is read
                    // after the login info was cleared, and with "0".
                    RequestManager.getInstance().setUserParams(UserSession.getUserId(), "0");
                    return;
                }
                ToastUtil.showToast(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.txt_fragment_my_user_logout_fail));
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // The toast is shown only while the fragment is visible.
        if (this.fragment.isVisible()) {
            VodLogger.debug("requestLogout(): onError()--" + e.getMessage());
            ToastUtil.showToast(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.txt_fragment_my_user_logout_fail));
        }
    }

    @Override
    public void onComplete() {
        VodLogger.info("requestLogout(): onComplete()");
    }
}
