/*
 * Forwards the about-info response of a reactive request to the view held by an UpdateChecker, and
 * only logs failures without telling the view.
 */
package app.presenter;

import com.cybenia.tv.vod.account.login.LoginErrorLogger;
import com.cybenia.tv.vod.lib.model.AboutInfo;

public final class AboutInfoObserver extends io.reactivex.observers.DisposableObserver {
    public final UpdateChecker presenter;

    public AboutInfoObserver(UpdateChecker presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(final Object body) {
        // The cast assumes the stream emits AboutInfo; any other type throws ClassCastException
        // here.
        AboutInfo aboutInfo = (AboutInfo) body;
        presenter.view.onAboutInfo(aboutInfo);
    }

    @Override
    public void onError(Throwable e) {
        LoginErrorLogger.logError(e, new StringBuilder("onError in getAboutInfo()" +
                "error: "), e);
    }

    @Override
    public void onComplete() {
    }
}
