/*
 * Receives the result of uploading play history to the cloud and logs it. Both onNext and onError
 * call the same success callback, so the caller goes on whether the upload worked or not.
 */
package app.history.sync;

import app.debug.VodLogger;

import io.reactivex.Observer;

public final class AddPlayHistoryObserver implements Observer {

    public final SuccessCallback callback;

    public AddPlayHistoryObserver(SuccessCallback successCallback) {
        this.callback = successCallback;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable error) {
        // The callback runs before the failure is logged.
        callback.success();
        VodLogger.info("loginManageCloud addPlayHistoryToCloud fail, error = " + error);
    }

    @Override
    public final void onNext(Object obj) {
        PlayHistoryManager.AddHistoryResult addHistoryResult = (PlayHistoryManager.AddHistoryResult) obj;
        VodLogger.info("loginManageCloud addPlayHistoryToCloud success");
        callback.success();
    }

    @Override
    public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
    }
}
