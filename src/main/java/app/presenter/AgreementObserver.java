/*
 * RxJava observer for the agreement request that checks the response and forwards it to the
 * callback held by its ProtocolRequest only when it has at least one data entry.
 */
package app.presenter;

import app.debug.VodLogger;

import com.cybenia.tv.vod.lib.model.AgreementModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class AgreementObserver implements Observer<AgreementModel> {

    public final ProtocolRequest owner;

    public AgreementObserver(ProtocolRequest key) {
        owner = key;
    }

    @Override
    public final void onNext(AgreementModel agreementModel) {
        // A null model, null data and an empty list are each logged as separate failures, and none
        // of them reaches the callback.
        if (agreementModel == null)
            VodLogger.error("Load agreement data fail!");
        else if (agreementModel.getData() == null)
            VodLogger.error("Load agreement data error! " + agreementModel.getMessage());
        else if (agreementModel.getData().size() <= 0)
            VodLogger.error("No agreement data! " + agreementModel.getMessage());
        else {
            VodLogger.info("Agreement data: " + agreementModel.getData().get(0).toString());
            // The callback is read when the data arrives, so clearing it on the request before
            // then stops delivery.
            ModelCallbackHolder.ModelCallback<AgreementModel> callback = owner.callback;
            if (callback != null) callback.onLoaded(agreementModel);
        }
    }

    @Override
    public final void onError(Throwable error) {
        VodLogger.debugWithError("Load agreement data error!", error);
    }

    @Override
    public final void onComplete() { }

    @Override
    public final void onSubscribe(Disposable d) { }

}
