/*
 * RxJava observer for a batch cloud add of Collection records. On success it marks each record's
 * album as committed on the owner, and it never notifies the listener. Errors and completion do
 * nothing.
 */
package app.account3;

import android.text.TextUtils;

import com.cybenia.tv.vod.lib.db.greendao.Collection;
import com.cybenia.tv.vod.lib.model.CancelChasePlayModel;

import java.util.List;

import io.reactivex.disposables.Disposable;
import app.debug.VodLogger;
import io.reactivex.Observer;

public final class AddRecordsToCloudObserver implements Observer<CancelChasePlayModel> {
    public final CollectionRecordManager owner;
    /**
     * Raw list that onNext casts to List<Collection>; each element must be a Collection, or
     * iteration throws ClassCastException.
     */
    public final List records;

    public AddRecordsToCloudObserver(CollectionRecordManager collectionRecordManager, List list) {
        owner = collectionRecordManager;
        records = list;
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onNext(CancelChasePlayModel cancelChasePlayModel) {
        // Only the response is inspected; the records list itself is not changed.
        VodLogger.info("addRecordsToCloud(): onNext()");
        if (cancelChasePlayModel != null) {
            CancelChasePlayModel.DataEntity dataEntity = cancelChasePlayModel.data;
            // Marking happens only when result is exactly "SUCCESS", whether or not a listener is
            // set. Errors and other results leave the records unmarked.
            if (dataEntity != null && !TextUtils.isEmpty(dataEntity.result) && cancelChasePlayModel.data.result.equals("SUCCESS")) {
                for (Collection collection : (List<Collection>) records) {
                    CollectionRecordManager.markAlbumCommitted(owner, collection.getAlbumId());
                }
            }
        }
    }
}
