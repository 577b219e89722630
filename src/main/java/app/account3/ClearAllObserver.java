/*
 * Handles the server reply to a request that clears every collection record and passes the outcome
 * to the owning CollectionRecordManager. A reply counts as success only when its data.result is
 * the string SUCCESS. In that case the manager's listener gets onDeleteResult(-1, true) and
 * reportAction(-1, ...) clears every ThirdPartyService entry. Any other reply, or an error, gives
 * onDeleteResult(-1, false).
 */
package app.account3;

import android.text.TextUtils;

import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.lib.model.CancelChasePlayModel;

import app.debug.VodLogger;

public final class ClearAllObserver implements io.reactivex.Observer<CancelChasePlayModel> {

    public final CollectionRecordManager manager;

    public ClearAllObserver(CollectionRecordManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onNext(CancelChasePlayModel cancelChasePlayModel) {
        VodLogger.info("clearAllCollectionData(): onNext().");
        // The null checks run first, so a missing model, missing data or empty result counts as
        // failure rather than throwing.
        if (cancelChasePlayModel != null && cancelChasePlayModel.data != null
                && !TextUtils.isEmpty(cancelChasePlayModel.data.result)
                && cancelChasePlayModel.data.result.equals("SUCCESS")) {
            VodLogger.info("Cancel all collection data successfully.");
            manager.listener.onDeleteResult(-1, true);
            manager.reportAction(-1, false, null);
        } else {
            manager.listener.onDeleteResult(-1, false);
        }
    }

    @Override
    public void onError(Throwable e) {
        ErrorLogger.logWithPrefix(e, new StringBuilder("clearAllCollectionData(): onError(): "));
        manager.listener.onDeleteResult(-1, false);
    }

    @Override
    public void onComplete() {
        VodLogger.info("clearAllCollectionData(): onComplete()");
    }
}
