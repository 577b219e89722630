package app.history.sync;

import app.debug.VodLogger;

import cb.q_2;

/**
 * The callback fires whether the upload succeeds or fails, so callers always continue with their
 * next step.
 */
public final class AddPlayHistoryObserver implements q_2 {

    public final SuccessCallback callback;

    public AddPlayHistoryObserver(SuccessCallback successCallback) {
        this.callback = successCallback;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable error) {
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
    public final void onSubscribe(eb.b_2 disposable) {
    }
}
