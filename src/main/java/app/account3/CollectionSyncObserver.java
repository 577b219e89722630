/*
 * RxJava observer that merges education collection results into a caller-supplied list and
 * delivers that list to the owner's listener. Each non-null DataBean becomes a Collection tagged
 * with the passport and is appended after whatever the list already held. A null response or an
 * error delivers null; a missing or empty data list delivers the list unchanged. Nothing is
 * delivered when the owner has no listener.
 */
package app.account3;

import android.text.TextUtils;

import com.cybenia.tv.vod.lib.db.greendao.Collection;
import com.cybenia.tv.vod.lib.model.EduCollectionModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public final class CollectionSyncObserver implements Observer<EduCollectionModel> {
    /**
     * The same instance is filled in place and passed to the listener, so the caller's list sees
     * every appended entry.
     */
    public final List collectionList;
    public final CollectionRecordManager owner;
    public final String passport;

    public CollectionSyncObserver(CollectionRecordManager collectionRecordManager, ArrayList arrayList, String str) {
        owner = collectionRecordManager;
        collectionList = arrayList;
        passport = str;
    }

    @Override
    public final void onError(Throwable th) {
        if (owner.listener != null) {
            owner.listener.onCollectionsSynced(null);
        }
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onNext(EduCollectionModel dataResult) {
        // The listener is checked first, so no conversion work is done when nobody would receive
        // the result.
        if (owner.listener == null) {
            return;
        }
        if (dataResult == null) {
            owner.listener.onCollectionsSynced(null);
        } else if (dataResult.getData() == null || dataResult.getData().size() <= 0) {
            owner.listener.onCollectionsSynced(collectionList);
        } else {
            for (EduCollectionModel.DataBean dataBean : dataResult.getData()) {
                // Null beans are skipped, so the list may gain fewer entries than the response
                // held.
                if (dataBean != null) {
                    Collection collection = new Collection();
                    collection.setPassport(passport);
                    collection.setAlbumId(dataBean.getAlbumId());
                    collection.setCateCode(dataBean.getCategoryCode());
                    // Numeric counts are stored as decimal strings, for example 12 becomes "12";
                    // tvSets below is handled the same way.
                    collection.setLatestVideoCount(dataBean.getLatestVideoCount() + "");
                    // An empty or null title is stored as "", so readers never get a null tvName.
                    collection.setTvName(TextUtils.isEmpty(dataBean.getTvName()) ? "" : dataBean.getTvName());
                    collection.setTvSets(dataBean.getTvSets() + "");
                    collection.setTvVerPic(TextUtils.isEmpty(dataBean.getAlbumPic_480_660()) ? "" : dataBean.getAlbumPic_480_660());
                    // Unlike the vertical picture, this one is copied as returned, with no ""
                    // substitution.
                    collection.setAlbumExtendsPic_640_360(dataBean.getAlbumPic_640_360());
                    collection.setOttFee(dataBean.getOttFee());
                    collection.setTvIsFee(dataBean.getFee());
                    collection.setCornerType(dataBean.getCornerType());
                    collection.setCollectionTime(dataBean.getCollectionTime());
                    collection.setTvIsEarly(dataBean.getTvIsEarly());
                    collection.setUseTicket(dataBean.getUseTicket());
                    collection.setPaySeparate(dataBean.getPaySeparate());
                    collectionList.add(collection);
                }
            }
            owner.listener.onCollectionsSynced(collectionList);
        }
    }
}
