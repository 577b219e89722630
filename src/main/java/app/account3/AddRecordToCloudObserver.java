package app.account3;

import android.text.TextUtils;

import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.lib.model.CancelChasePlayModel;

import disposables.Disposable;
import app.debug.VodLogger;
import reactive.Observer;

/**
 * Uploads one album and reports true or false through onOperateResult.
 */
public final class AddRecordToCloudObserver implements Observer<CancelChasePlayModel> {
    public final int albumId;
    public final CollectionRecordManager owner;

    public AddRecordToCloudObserver(CollectionRecordManager collectionRecordManager, int i) {
        owner = collectionRecordManager;
        albumId = i;
    }

    @Override
    public final void onError(Throwable th) {
        ErrorLogger.logError(th, new StringBuilder("addRecordToCloud(): onError() -- "));
        if (owner.listener != null) {
            owner.listener.onOperateResult(false);
        }
    }

    @Override
    public final void onComplete() {
        VodLogger.info("addRecordToCloud(): onComplete()");
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onNext(CancelChasePlayModel cancelChasePlayModel) {
        VodLogger.info("addRecordToCloud(): onNext()");
        if (cancelChasePlayModel != null) {
            CancelChasePlayModel.DataEntity dataEntity = cancelChasePlayModel.data;
            // On "SUCCESS" without a listener, the album is not marked as committed either.
            if (dataEntity != null && !TextUtils.isEmpty(dataEntity.result) && cancelChasePlayModel.data.result.equals("SUCCESS")) {
                if (owner.listener != null) {
                    CollectionRecordManager.markAlbumCommitted(owner, albumId);
                    owner.listener.onOperateResult(true);
                    return;
                }
                return;
            }
        }
        // A null model, missing data or any result other than "SUCCESS" is reported as a failure.
        if (owner.listener != null) {
            owner.listener.onOperateResult(false);
        }
    }
}
