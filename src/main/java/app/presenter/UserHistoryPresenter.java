package app.presenter;

import android.content.Context;

import app.account.Logger;
import app.account.ToastUtil;
import app.account.UserSession;
import app.account3.ClearAllObserver;
import app.account3.CollectionListObserver;
import app.account3.CollectionRecordManager;
import app.account3.CollectionSyncObserver;
import app.debug.VodLogger;
import app.history.sync.DeleteAllEduHistoryObserver;
import app.history.sync.DeletePlayHistoryObserver;
import app.history.sync.PlayHistoryManager;
import app.network.ApiClient;
import app.ui2.HistoryView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.db.greendao.Collection;
import com.cybenia.tv.vod.lib.db.greendao.CollectionDao;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.model.VideoFavorListBean;
import com.sh.ott.video.vv.ErrorLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Drives the history, booked and favourite lists of the user-centre screens: it asks
 * PlayHistoryManager (local table or server, by login state) and the list requests, and hands
 * the results to the attached HistoryView.
 */
public final class UserHistoryPresenter {
    public final Context context;
    /** Set by the fragment right after construction, before any request. */
    public HistoryView historyView;
    public final PlayHistoryManager historyManager;
    public final UserSession userSession = UserSession.getInstance();
    /** The favourites (collections) of the user: local table when logged out, else the server. */
    public final CollectionRecordManager collectionManager;

    /** Receives a history list. */
    public interface HistoryListObserver extends PlayHistoryManager.HistoryCallback {
    }

    /** Receives the rows removed by a delete, or the rows kept when it failed. */
    public interface HistoryDeleteListener extends PlayHistoryManager.HistoryCallback {
    }

    /** Hears the end of a clear-all. */
    public interface HistoryClearListener extends PlayHistoryManager.HistoryCallback {
    }

    /** Receives the rows a local clear removed. */
    public interface HistoryDeleteCallback extends PlayHistoryManager.HistoryCallback {
    }

    public UserHistoryPresenter(Context context) {
        this.context = context;
        this.historyManager = new PlayHistoryManager(context);
        this.collectionManager = new CollectionRecordManager(context);
        this.collectionManager.listener = new CollectionListener();
    }

    /**
     * Loads the first page of the favourites: from the server when logged in (edu favourites in
     * one list, others 25 a page, later pages through the manager's syncState), else the newest 50
     * rows of the local table.
     */
    public final void requestRecords(boolean edu) {
        if (userSession.isLogin()) {
            String passport = userSession.getPassport();
            if (edu) {
                ApiClient.subscribeDefault(ApiClient.mainApi.getCollectionList(passport, 21),
                        new CollectionSyncObserver(collectionManager, new ArrayList(), passport));
            } else {
                collectionManager.syncState = 1;
                collectionManager.enabled = true;
                ApiClient.subscribeDefault(ApiClient.mainApi.getChasePlayList(passport, userSession.getToken(), 25, 1),
                        new CollectionListObserver(collectionManager, passport));
            }
            return;
        }
        collectionManager.trimOverCollection();
        List<Collection> records = null;
        try {
            records = collectionManager.collectionDao.queryBuilder()
                    .where(CollectionDao.Properties.Passport.eq(Logger.getPassport()),
                            CollectionRecordManager.cateCondition(edu))
                    .orderDesc(CollectionDao.Properties.CollectionTime)
                    .limit(50)
                    .list();
        } catch (Exception e) {
            VodLogger.debug("Exception in requestRecords(): " + e.getMessage());
        }
        collectionManager.listener.onCollectionsSynced(records);
    }

    /** Clears every favourite: on the server when logged in (edu ones by op 3), else locally. */
    public final void clearAllCollections(boolean edu) {
        if (!userSession.isLogin()) {
            collectionManager.deleteAll(edu);
        } else if (edu) {
            collectionManager.operateEduRecord(0, 3);
        } else {
            ApiClient.subscribeDefault(ApiClient.mainApi.cancelAllChasePlay(userSession.getPassport(), userSession.getToken()),
                    new ClearAllObserver(collectionManager));
        }
    }

    /** Hands the manager's favourites results to the view; album id -1 stands for "all". */
    public final class CollectionListener implements CollectionRecordManager.CollectionCallback {
        @Override
        public void onCollectionsSynced(List<?> collectionList) {
            if (collectionList == null) {
                historyView.showCount(3);
            } else {
                historyView.showCollections((List<Collection>) collectionList);
            }
        }

        @Override
        public void onCollectionsLoaded(ArrayList<Collection> collectionList) {
            historyView.showRecords(collectionList);
        }

        @Override
        public void onDeleteResult(int albumId, boolean success) {
            if (albumId == -1) {
                historyView.showRetry();
                if (!success) {
                    ToastUtil.showToast(context, context.getString(R.string.txt_fragment_collection_delete_fail));
                }
            } else if (success) {
                historyView.showFavorCount(albumId);
            } else {
                historyView.showSelectedCount(albumId);
            }
        }

        @Override
        public void onOperateResult(boolean success) {
        }
    }

    /**
     * Edu history (category 119) comes in one list; other history starts again at its first
     * page, of long videos only (history type 0) or of all videos (type 2).
     */
    public final void requestHistory(boolean edu, final boolean longVideoOnly) {
        HistoryListObserver observer = new HistoryListObserver() {
            @Override
            public void onSuccess(List<PlayHistory> result) {
                historyView.showHistory(result != null ? result : new ArrayList<PlayHistory>(), longVideoOnly);
            }

            @Override
            public void onFailure(String message, List<PlayHistory> result) {
                VodLogger.info("requestHistory(): " + message);
                historyView.showCount(2);
            }
        };
        if (edu) {
            historyManager.loadEduHistory(observer);
        } else {
            historyManager.refreshHistory(longVideoOnly ? 0 : 2, observer);
        }
    }

    /**
     * Deletes one history row: on the server when logged in (the local row goes once the server
     * agrees), else from the local table. id is the album id for data type 0, else the video id.
     */
    public final void deleteHistory(int dataType, final int id, int albumId, int videoId, boolean edu) {
        PlayHistoryManager.HistoryItem item = new PlayHistoryManager.HistoryItem();
        item.dataType = dataType;
        item.id = id;
        item.albumId = albumId;
        item.videoId = videoId;
        HistoryDeleteListener listener = new HistoryDeleteListener() {
            @Override
            public void onSuccess(List<PlayHistory> result) {
                historyView.showPage(id);
            }

            @Override
            public void onFailure(String message, List<PlayHistory> result) {
                historyView.showTotal(id);
            }
        };
        ArrayList<PlayHistoryManager.HistoryItem> items = new ArrayList<>();
        items.add(item);
        if (userSession.isLogin()) {
            if (edu) {
                historyManager.deleteHistoryOnServer(item, listener);
            } else {
                historyManager.batchDeleteOnServer(items, listener);
            }
        } else if (edu) {
            historyManager.removeEduHistoryFromDb(item, listener);
        } else {
            listener.onSuccess(PlayHistoryManager.deleteFromDb(historyManager, items));
        }
    }

    /**
     * Clears the whole edu or regular history: on the server when logged in (op 3, the local rows
     * follow once it agrees), else in the local table. The view then reloads its tab.
     */
    public final void clearAllHistory(boolean edu) {
        HistoryClearObserver listener = new HistoryClearObserver(this);
        if (userSession.isLogin()) {
            String passport = userSession.getPassport();
            if (edu) {
                ApiClient.syncPlayRecords(3, new DeleteAllEduHistoryObserver(historyManager, listener), passport, "[]");
            } else {
                HashMap<String, String> data = new HashMap<>();
                data.put("passport", passport);
                data.put("playrecords", "[]");
                data.put("op", "3");
                ApiClient.manageHistory(data, new DeletePlayHistoryObserver(historyManager, listener));
            }
        } else {
            historyManager.clearAllFromDb(listener, edu);
        }
    }

    /** Shows the favourites list answered by the favour list requests, or the tab's error view. */
    public final class FavorObserver implements Observer<VideoFavorListBean> {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(VideoFavorListBean bean) {
            VodLogger.info("requestFavorList(): onNext().");
            if (bean != null && bean.data != null) {
                historyView.showFavorites(bean.data.result);
            } else {
                historyView.showCount(5);
            }
        }

        @Override
        public void onError(Throwable e) {
            ErrorLogger.logWithMessage(e, new StringBuilder("requestFavorList(): onError()--"));
            historyView.showCount(5);
        }

        @Override
        public void onComplete() {
            VodLogger.info("requestFavorList(): onComplete().");
        }
    }
}
