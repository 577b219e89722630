/*
 * Receives the result of the logout request sent from EduUserInfoFragment's button. An error shows
 * the logout-failed toast, but only while the fragment is visible. A reply with status 200 clears
 * the stored session, posts a logout event, redraws the fragment as a login prompt and resets
 * RequestManager's user params with "0". Any other status shows the same toast.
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
import com.cybenia.tv.vod.activity.ListEduUserRelatedActivity;
import com.cybenia.tv.vod.lib.model.Logout;

/**
 * Logout result handler for EduUserInfoFragment; mirrors LogoutObserver but redraws through
 * showLoginPrompt.
 */
public final class EduLogoutObserver implements Observer {
    public final EduUserInfoFragment fragment;

    public EduLogoutObserver(EduUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        VodLogger.info("requestLogout(): onComplete()");
    }

    @Override
    public final void onError(Throwable th) {
        EduUserInfoFragment fragment = this.fragment;
        // isVisible is false once the fragment is hidden or no longer added, so getActivity and
        // getResources are not reached on a fragment that is gone.
        if (!fragment.isVisible()) {
            return;
        }
        VodLogger.debug(new StringBuilder().append("requestLogout(): onError()").append("--").append(th.getMessage()).toString());
        ToastUtil.showToast(fragment.getActivity(), fragment.getResources().getString(R.string.txt_fragment_my_user_logout_fail));
    }

    @Override
    public final void onNext(Object obj) {
        Logout logout = (Logout)obj;
        EduUserInfoFragment fragment = this.fragment;
        VodLogger.info("requestLogout(): onNext()");
        // Returns early when the host is ListEduUserRelatedActivity with leftIndex other than 1,
        // or when userInfo or the reply is null. Because && binds tighter than ||, the null checks
        // apply whatever the host activity is. userInfo is null after onDestroy, so late replies
        // stop here.
        if (fragment.getActivity() != null && fragment.getActivity() instanceof ListEduUserRelatedActivity && ((ListEduUserRelatedActivity)fragment.getActivity()).leftIndex != 1 || fragment.userInfo == null || logout == null) {
            return;
        }
        if (logout.getStatus() == 200) {
            fragment.userInfo.getClass();
            UserSession.clearUserInfo();
            PostHelper.postLogoutEvent();
            fragment.showLoginPrompt();
            fragment.userInfo.getClass();
            UserSession.clearUserInfo();
            RequestManager.getInstance().getClass();
            fragment.userInfo.getClass();
            RequestManager.setUserParams(UserSession.getUserId(), "0");
        } else {
            ToastUtil.showToast(fragment.getActivity(), fragment.getResources().getString(R.string.txt_fragment_my_user_logout_fail));
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }
}
