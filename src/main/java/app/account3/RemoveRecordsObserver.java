/*
 * RxJava observer for a cloud removal of collections. When the response status is 0, it marks each
 * listed album as committed on the owner. Errors, other statuses and completion are ignored.
 */
package app.account3;

import com.cybenia.tv.vod.lib.db.greendao.Collection;
import com.cybenia.tv.vod.lib.model.CancelChasePlayModel;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public final class RemoveRecordsObserver implements Observer<CancelChasePlayModel> {
    /**
     * Raw list cast to List<Collection> in onNext; each element must be a Collection.
     */
    public final List collections;
    public final CollectionRecordManager owner;

    public RemoveRecordsObserver(CollectionRecordManager collectionRecordManager, List list) {
        owner = collectionRecordManager;
        collections = list;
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
        // Success here is judged by a status of 0, not by the "SUCCESS" result string that the add
        // observers check.
        if (cancelChasePlayModel != null && cancelChasePlayModel.status == 0) {
            for (Collection collection : (List<Collection>) collections) {
                int intValue = collection.getAlbumId();
                CollectionRecordManager.markAlbumCommitted(owner, intValue);
            }
        }
    }
}
