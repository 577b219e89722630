package app.account3;

import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.lib.model.ChasePlayModel;

import java.util.ArrayList;

import disposables.Disposable;
import app.debug.VodLogger;
import reactive.Observer;

/**
 * Handles the first page of the synced collection list and updates the owner's enabled flag and
 * syncState.
 */
public final class CollectionListObserver implements Observer<ChasePlayModel> {
    public final CollectionRecordManager owner;
    public final String passport;

    public CollectionListObserver(CollectionRecordManager collectionRecordManager, String str) {
        owner = collectionRecordManager;
        passport = str;
    }

    @Override
    public final void onError(Throwable th) {
        ErrorLogger.logError(th, new StringBuilder("requestCollectionList(): onError()--"));
        // On error the listener receives null and enabled is left unchanged.
        owner.listener.onCollectionsSynced(null);
    }

    @Override
    public final void onComplete() {
        VodLogger.info("requestCollectionList(): onComplete()");
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onNext(ChasePlayModel chasePlayModel) {
        VodLogger.info("requestCollectionList(): onNext()");
        // A null model or null data counts as "nothing synced": the listener gets null and enabled
        // is turned off.
        if (chasePlayModel == null || chasePlayModel.data == null) {
            owner.listener.onCollectionsSynced(null);
            owner.enabled = false;
            return;
        }
        ArrayList list = CollectionRecordManager.toCollections(chasePlayModel, passport);
        owner.listener.onCollectionsSynced(list);
        // Only a non-empty page advances syncState and keeps paging enabled; an empty list ends
        // it.
        if (!list.isEmpty()) {
            CollectionRecordManager collectionRecordManager2 = owner;
            collectionRecordManager2.syncState = collectionRecordManager2.syncState + 1;
            owner.enabled = true;
            return;
        }
        owner.enabled = false;
    }
}
