/*
 * Receives the result of MineFragment's logout request. An error shows the logout-failed toast,
 * but only while the fragment is visible. A reply with status 200 clears the session, posts a
 * logout event, refreshes the fragment's user info, gives the login button focus and resets
 * RequestManager's user params with "0". Any other status shows the same toast. It differs from
 * EduLogoutObserver in checking getMHelper for null and in moving focus.
 */
package app.fragment;

import app.account.ToastUtil;
import app.account.UserSession;
import com.cybenia.tv.vod.lib.utils.PostHelper;
import app.debug.VodLogger;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.ListUserRelatedActivity;
import com.cybenia.tv.vod.lib.model.Logout;

public final class LogoutObserver implements Observer {
    public final MineFragment fragment;

    public LogoutObserver(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        VodLogger.info("requestLogout(): onComplete()");
    }

    @Override
    public final void onError(Throwable th) {
        MineFragment fragment = this.fragment;
        // Once the fragment is hidden or removed, isVisible is false and no toast is raised.
        if (!fragment.isVisible()) {
            return;
        }
        VodLogger.debug(new StringBuilder().append("requestLogout(): onError()").append("--").append(th.getMessage()).toString());
        ToastUtil.showToast(fragment.getActivity(), fragment.getResources().getString(R.string.txt_fragment_my_user_logout_fail));
    }

    @Override
    public final void onNext(Object obj) {
        Logout logout = (Logout)obj;
        MineFragment fragment = this.fragment;
        VodLogger.info("requestLogout(): onNext()");
        // Skips when the host is ListUserRelatedActivity with leftIndex other than 1, or when
        // mHelper or the response is null; by operator precedence the null checks apply whatever
        // the host activity is.
        if (fragment.getActivity() != null && fragment.getActivity() instanceof ListUserRelatedActivity && ((ListUserRelatedActivity)fragment.getActivity()).leftIndex != 1 || fragment.getMHelper() == null || logout == null) {
            return;
        }
        if (logout.getStatus() == 200) {
            fragment.getMHelper().getClass();
            UserSession.clearUserInfo();
            PostHelper.postLogoutEvent();
            fragment.refreshUserInfo();
            // Focus is requested after refreshUserInfo, so it lands on the button as redrawn.
            fragment.getLoginButton().requestFocus();
            RequestManager.getInstance().getClass();
            fragment.getMHelper().getClass();
            // The user id is read after clearUserInfo, so it reflects the cleared session.
            RequestManager.setUserParams(UserSession.getUserId(), "0");
        } else {
            ToastUtil.showToast(fragment.getActivity(), fragment.getResources().getString(R.string.txt_fragment_my_user_logout_fail));
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }
}
