/*
 * RxJava observer for follow-up collection pages. It converts each response with
 * CollectionRecordManager.toCollections and passes the result to the owner's listener through
 * onCollectionsLoaded. A non-empty page advances syncState and sets enabled; an empty page or
 * missing data clears enabled, and an error reports null through onCollectionsSynced.
 */
package app.account3;

import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.lib.model.ChasePlayModel;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;
import app.debug.VodLogger;
import io.reactivex.Observer;

/**
 * Handles a follow-up page load. syncing is true from subscribe until onNext or onError, so
 * it blocks overlapping requests.
 */
public final class MoreRecordsObserver implements Observer<ChasePlayModel> {
    public final CollectionRecordManager owner;
    public final String passport;

    public MoreRecordsObserver(CollectionRecordManager collectionRecordManager, String str) {
        owner = collectionRecordManager;
        passport = str;
    }

    @Override
    public final void onError(Throwable th) {
        // The flag is cleared before the listener runs, so a request started from inside the
        // callback is not blocked.
        owner.syncing = false;
        ErrorLogger.logError(th, new StringBuilder("requestMoreRecordListFromCloud(): onError()--"));
        owner.listener.onCollectionsSynced(null);
    }

    @Override
    public final void onComplete() {
        VodLogger.info("requestCollectionList(): onComplete()");
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        owner.syncing = true;
    }

    @Override
    public final void onNext(ChasePlayModel chasePlayModel) {
        // The flag is cleared first, so it is reset on every onNext path, including the early
        // returns.
        owner.syncing = false;
        VodLogger.info("requestMoreRecordListFromCloud(): onNext()");
        if (chasePlayModel != null && chasePlayModel.data != null) {
            ArrayList list = CollectionRecordManager.toCollections(chasePlayModel, passport);
            owner.listener.onCollectionsLoaded(list);
            if (!list.isEmpty()) {
                CollectionRecordManager collectionRecordManager2 = owner;
                collectionRecordManager2.syncState = collectionRecordManager2.syncState + 1;
                owner.enabled = true;
                return;
            }
            owner.enabled = false;
            return;
        }
        // When data is missing, the listener is not called at all; only enabled is cleared.
        owner.enabled = false;
    }
}
