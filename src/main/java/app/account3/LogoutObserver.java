/*
 * Handles the result of a logout request as an RxJava observer. On a successful reply it clears
 * the saved login, reports the logout to statistics and passes the user id to the request manager.
 * Errors are sent to the error logger, and completion is only logged.
 */
package app.account3;



import app.account.UserSession;
import app.close.StatisticsReporter;
import app.debug.VodLogger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.velravia.manager.RequestManager;
import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.lib.model.Logout;

public final class LogoutObserver implements Observer<Logout> {
    public LogoutObserver() {
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onNext(Logout obj) {
        VodLogger.info("requestLogout(): onNext()");
        // A logout is applied only when a session instance exists, a reply arrived and its status
        // is 200. Any other reply is ignored without logging.
        if (UserSession.getInstance() != null && obj != null && obj.getStatus() == 200) {
            UserSession.clearLoginInfo();
            StatisticsReporter.onLogout();
            RequestManager instance = RequestManager.getInstance();
            // The user id is read after clearLoginInfo, so the request manager gets whatever the
            // session reports once the login has been cleared.
            String userId = UserSession.getUserId();
            instance.setUserParams(userId, "0");
        }
    }

    @Override
    public final void onError(Throwable e) {
        StringBuilder message = new StringBuilder("requestLogout(): onError()--");
        ErrorLogger.logError(e, message);
    }

    @Override
    public final void onComplete() {
        VodLogger.info("requestLogout(): onComplete()");
    }
}
