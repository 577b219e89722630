/*
 * Keeps collection records in a local greenDAO table and mirrors adds and deletes to the server
 * and to ThirdPartyService. Records fall into two groups through cateCondition. The cate group
 * (edu, per the code's comments) uses manageCollection; the other group uses cancelChasePlay and
 * addChasePlay. addRecord stores rows with IsCommit 0, syncCollections later sends those rows, and
 * operateEduRecord's add path sets IsCommit to 1 through markAlbumCommitted. deleteRecord chooses
 * between the local table and the server from UserSession's login state. Every result goes back
 * through the single CollectionCallback listener, which asynchronous observers read only when a
 * reply arrives.
 */
package app.account3;

import android.content.Context;
import android.text.TextUtils;

import com.cybenia.tv.vod.lib.db.greendao.Collection;
import com.cybenia.tv.vod.lib.db.greendao.CollectionDao;
import com.cybenia.tv.vod.lib.db.greendao.DaoSessionInstance;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.cybenia.tv.vod.lib.model.CancelChasePlayModel;
import com.cybenia.tv.vod.lib.model.ChasePlayModel;

import java.util.ArrayList;
import java.util.List;

import app.account.Logger;
import com.cybenia.tv.vod.lib.service.ThirdPartyService;
import app.account.UserSession;
import app.debug.VodLogger;
import app.network.ApiClient;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

/**
 * Manager for collection records
 *
 */
public final class CollectionRecordManager {
    /**
     * Shared UserSession singleton, read for login state, user id and token at the moment of each
     * call rather than cached here.
     */
    public UserSession appConfig;
    public final Context context;
    /**
     * greenDAO access to the collection table; it stays null if the constructor's lookup threw.
     */
    public CollectionDao collectionDao;
    /**
     * Single receiver of results; it may be null, and each call to it in this class checks for
     * null first.
     */
    public CollectionCallback listener;

    public volatile int syncState = STATE_NORMAL;
    private static final int STATE_NORMAL = 1;

    /**
     * Refreshed from appConfig at the start of every deleteRecord call.
     */
    public boolean loggedIn;
    public volatile boolean enabled = true;
    public volatile boolean syncing = false;

    /**
     * In onDeleteResult an albumId of -1 means a whole group or all records were targeted rather
     * than one album.
     */
    public interface CollectionCallback {
        void onCollectionsSynced(List<?> collectionList);

        void onCollectionsLoaded(ArrayList<Collection> collectionList);

        void onDeleteResult(int albumId, boolean success);

        void onOperateResult(boolean success);
    }

    public CollectionRecordManager(Context context) {
        this.context = context;

        // The DAO comes from the shared DaoSessionInstance for this context; if that throws, the
        // error is only logged.
        if (collectionDao == null) {
            try {
                collectionDao = DaoSessionInstance.getDaoSession(context).getCollectionDao();
            } catch (Exception exception) {
                VodLogger.debug("Exception when created DaoSessionInstance: " + exception.getMessage());
            }
        }

        appConfig = UserSession.getInstance();
    }

    /****************************** methods to manage collection data ******************************/

    /**
     * Add or update a record in the local DB.
     *
     * @param collection record
     * @param update     store the record with the edu cate code(true) or keep its own cate code(false)
     */
    public final void addRecord(Collection collection, boolean update) {
        try {
            // Every stored record is stamped with the current passport and IsCommit 0, which is
            // exactly what syncCollections selects as not yet sent.
            collection.setPassport(Logger.getPassport());
            collection.setIsCommit(0);

            if (update) {
                //update should add category field
                collection.setCateCode(119);
            }
            // Upsert keyed on album id alone: when a row with the same albumId exists, its primary
            // key is copied onto the new object so update overwrites it; otherwise a new row is
            // inserted.
            QueryBuilder<Collection> qb = collectionDao.queryBuilder();
            qb.where(CollectionDao.Properties.AlbumId.eq(collection.getAlbumId()));
            Collection queryRecord = qb.unique();
            if (null != queryRecord) {
                collection.setId(queryRecord.getId());
                collectionDao.update(collection);
            } else {
                collectionDao.insert(collection);
            }
            // The listener hears only of success; any exception during the write is logged and no
            // callback is made.
            if (listener != null) {
                int albumId = collection.getAlbumId();
                listener.onOperateResult(true);
            }
        } catch (Exception exception) {
            VodLogger.debug("Exception in addRecordToDB(): " + exception.getMessage());
        }
    }

    public static WhereCondition.PropertyCondition cateCondition(boolean cate) {
        /*
         * Edu records must be cate 119, other types exclude cate 119.
         * */
        final int MAGIC_EDU_CODE = 119;

        // true selects rows whose CateCode equals the constant, false builds a raw <> condition
        // for all other codes; under SQL rules a row whose CateCode is NULL matches neither.
        return (cate ? (WhereCondition.PropertyCondition) CollectionDao.Properties.CateCode.eq(MAGIC_EDU_CODE) :
                new WhereCondition.PropertyCondition(CollectionDao.Properties.CateCode, "<>?", MAGIC_EDU_CODE));
    }

    /**
     * Delete all records.
     *
     * @param isCate cate(true) or not cate(false)
     */
    public final synchronized void deleteAll(boolean isCate) {
        // Deletes every row of one group, for all passports, one row at a time; synchronized on
        // this manager, so two deleteAll calls cannot interleave.
        try {
            QueryBuilder<Collection> qb = collectionDao.queryBuilder();
            qb.where(cateCondition(isCate));
            List<Collection> collectionList = qb.list();

            // The listener gets onDeleteResult(-1, true) only if at least one row was removed,
            // with nothing sent for an empty group.
            if (null != collectionList && collectionList.size() > 0) {
                for (int i = 0; i < collectionList.size(); i++) {
                    Collection collection = collectionList.get(i);
                    collectionDao.delete(collection);
                }
                if (null != listener) {
                    listener.onDeleteResult(-1, true);
                }
            }
            // reportAction runs even when the group was empty, so all third-party chase and
            // collect entries are cleared either way.
            reportAction(-1, false, null);
        } catch (Exception e) {
            VodLogger.debug("Exception in deleteAllRecordFromDB");
        }
    }

    public final void deleteByPassport(String passport, boolean isCate) {
        try {
            QueryBuilder<Collection> qb = collectionDao.queryBuilder();
            // Same flow as deleteAll but limited to one passport within one group;
            // reportAction(-1, ...) still clears all third-party entries, not just this
            // passport's.
            qb.where(CollectionDao.Properties.Passport.eq(passport),cateCondition(isCate));
            List<Collection> collectionList = qb.list();

            if (null != collectionList && collectionList.size() > 0) {
                for (int i = 0; i < collectionList.size(); i++) {
                    Collection collection = collectionList.get(i);
                    collectionDao.delete(collection);
                }
                if (null != listener) {
                    listener.onDeleteResult(-1, true);
                }
            }
            reportAction(-1, false, null);
        } catch (Exception e) {
            VodLogger.debug("Exception in deleteAllRecordFromDB");
        }
    }

    /**
     * Delete collection records out of 50.
     */
    public final void trimOverCollection() {
        // Keeps only the 50 newest rows of the current passport, across both groups, and reports
        // nothing to the listener or the third party.
        try {
            String passport = Logger.getPassport();
            QueryBuilder<Collection> qb = collectionDao.queryBuilder();
            qb.where(CollectionDao.Properties.Passport.eq(passport));
            qb.orderDesc(CollectionDao.Properties.CollectionTime);
            List<Collection> collectionList = qb.list();

            if (null != collectionList) {
                if (collectionList.size() > 50) {
                    // Rows are sorted newest first, so the loop deletes from the end down to index
                    // 50; with 53 rows, indices 52, 51 and 50 (the three oldest) are removed.
                    for (int i = collectionList.size() - 1; i >= 50; i--) {
                        collectionDao.delete(collectionList.get(i));
                    }
                }
            }
        } catch (Exception e) {
            VodLogger.debug("Exception in deleteOverCollectionFromDB(): " + e);
        }
    }

    /**
     * Delete record from local or cloud.
     *
     * @param albumId  album id
     * @param flush    flush click collection state
     * @param isCate cate(true) or not cate(false)
     */
    public final void deleteRecord(final int albumId, final boolean flush, final boolean isCate) {
        // Four paths: cate and logged in calls operateEduRecord(albumId, 2); cate and logged out
        // deletes locally; non-cate and logged in calls cancelChasePlay; non-cate and logged out
        // deletes locally.
        loggedIn = appConfig.isLoggedIn();
        if (isCate) {
            //edu
            if (loggedIn) {
                //cloud
                operateEduRecord(albumId, 2);
            } else {
                //local
                try {
                    QueryBuilder<Collection> qb = collectionDao.queryBuilder();
                    // The cate local path filters by album, current passport and cate group.
                    qb.where(CollectionDao.Properties.AlbumId.eq(albumId),
                            CollectionDao.Properties.Passport.eq(Logger.getPassport()),
                            cateCondition(true));
                    // unique() returns null when no row matches, which is reported as
                    // onDeleteResult(albumId, false).
                    Collection collection = qb.unique();

                    if (null != collection) {
                        collectionDao.delete(collection);
                        if (null != listener) {
                            listener.onDeleteResult(albumId, true);
                        }
                    } else {
                        if(null != listener){
                            listener.onDeleteResult(albumId, false);
                        }
                    }

                    // reportAction runs whether or not a row was found, removing the album from
                    // the third-party chase list when flush is true, else from the collect list.
                    reportAction(albumId, flush, null);
                } catch (Exception e) {
                    VodLogger.debug("Exception in deleteRecordFromDB: " + e.getMessage());
                }
            }
        } else {
            //non edu
            if (loggedIn) {
                //cloud
                String userId = appConfig.getUserId();
                String token = appConfig.getToken();
                // The observer reports to the listener only if one is set when the response arrives.
                ChasePlayDeleteObserver deleteListener = new ChasePlayDeleteObserver(albumId, flush);
                // On this server path nothing is reported until the reply arrives; the token is
                // read just before the request is built.
                ApiClient.subscribeDefault(
                        ApiClient.mainApi.cancelChasePlay(userId, albumId, token),
                        deleteListener);
            } else {
                //local
                try {
                    QueryBuilder<Collection> qb = collectionDao.queryBuilder();
                    // Unlike the cate local path, this filter has no group condition, so a
                    // matching row of either group is deleted.
                    qb.where(CollectionDao.Properties.AlbumId.eq(albumId),
                            CollectionDao.Properties.Passport.eq(Logger.getPassport()));
                    Collection collection = qb.unique();

                    if (null != collection) {
                        collectionDao.delete(collection);
                        if (null != listener) {
                            listener.onDeleteResult(albumId, true);
                        }
                    } else {
                        if(null != listener){
                            listener.onDeleteResult(albumId, false);
                        }
                    }

                    reportAction(albumId, flush, null);
                } catch (Exception e) {
                    VodLogger.debug("Exception in deleteRecordFromDB: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Send operate(add/delete) record to server.
     *
     * @param albumId       album id
     * @param operateType 1: add 2: delete 3: clear all
     */
    public final void operateEduRecord(final int albumId, final int operateType) {
        StringBuilder stringBuilder = new StringBuilder();
        // The payload is a one-element JSON array, so albumId 42 gives [{"albumId":42}]. For
        // operateType 3 the builder stays empty and albumInfo is an empty string.
        if (operateType != 3) {
            stringBuilder.append("[{\"albumId\":").append(albumId).append("}]");
        }
        // The user id is read when the request is built; no token is sent on this path.
        String userId = appConfig.getUserId();
        String albumInfo = stringBuilder.toString();
        io.reactivex.Observer<CancelChasePlayModel> operateListener = new io.reactivex.Observer<CancelChasePlayModel>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(CancelChasePlayModel cancelChasePlayModel) {
                VodLogger.info("Operate Edu record success! " + operateType);
                // Success needs a non-null reply with status 0. Results are routed by operateType:
                // 1 goes to onOperateResult, 2 to onDeleteResult(albumId, ...), and any other
                // value such as 3 to onDeleteResult(-1, ...).
                if (cancelChasePlayModel != null && cancelChasePlayModel.status == 0) {
                    if (operateType == 1) {
                        // Marking committed happens whether or not a listener is set.
                        markAlbumCommitted(CollectionRecordManager.this, albumId);
                    }
                    if (null != listener) {
                        if (operateType == 1) {
                            listener.onOperateResult(true);
                        } else if (operateType == 2) {
                            listener.onDeleteResult(albumId, true);
                        } else {
                            listener.onDeleteResult(-1, true);
                        }
                    }
                } else {
                    if (null != listener) {
                        if (operateType == 1) {
                            listener.onOperateResult(false);
                        } else if (operateType == 2) {
                            listener.onDeleteResult(albumId, false);
                        } else {
                            listener.onDeleteResult(-1, false);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                VodLogger.debugWithError("Operate Edu record fail! " + operateType, e);
                // Errors use the same routing by operateType, always with false.
                if (null != listener) {
                    if (operateType == 1) {
                        listener.onOperateResult(false);
                    } else if (operateType == 2) {
                        listener.onDeleteResult(albumId, false);
                    } else {
                        listener.onDeleteResult(-1, false);
                    }
                }
            }

            @Override
            public void onComplete() {
                VodLogger.info("Operate Edu record complete! " + operateType);
            }
        };
        ApiClient.subscribeDefault(
                ApiClient.mainApi.manageCollection(userId, albumInfo, operateType, 21),
                operateListener);
    }

    /**
     * Report album_id to cache, flush == false represents remove the Album_id
     *
     * @param albumId album id
     * @param flush   flush click collection state
     */
    public final void reportAction(int albumId, boolean flush, Collection collection) {
        Context appContext = context;
        // Returns without doing anything when ThirdPartyService has no service for this context;
        // each branch fetches the service again and calls release when done.
        if (null == ThirdPartyService.getService(appContext)) {
            return;
        }
        VodLogger.info("reportActionToThirdPartner");

        // albumId -1 clears both the chase and the collect lists.
        if (albumId == -1) {
            ThirdPartyService.getService(appContext).chaseDeleteAll();
            ThirdPartyService.getService(appContext).collectDeleteAll();
            ThirdPartyService.release();
        } else if(null == collection) {
            PlayHistory playHistory = new PlayHistory();
            playHistory.setAlbumId(albumId);
            playHistory.setDataType(0);
            if (flush) {
                ThirdPartyService.getService(appContext).chaseDelete(playHistory);
            } else {
                ThirdPartyService.getService(appContext).collectDelete(playHistory);
            }
            ThirdPartyService.release();
        } else {
            PlayHistory playHistory = new PlayHistory();
            playHistory.setAlbumId(albumId);
            playHistory.setTvName(collection.getTvName());
            playHistory.setVideoVerPic(collection.getTvVerPic());
            playHistory.setDataType(0);
            ThirdPartyService.getService(appContext).collectAdd(playHistory);
            ThirdPartyService.release();
        }
    }

    public final void syncCollections(final boolean cate) {
        // Trims to the newest 50 first, then gathers the rows of one group that are still marked
        // IsCommit 0.
        trimOverCollection();
        List<Collection> dbCollectionList;

        // The cate group is read newest first and the other group oldest first, so the id order in
        // the request differs between the two.
        if (cate) {
            QueryBuilder<Collection> qb = collectionDao.queryBuilder();
            qb.where(cateCondition(true), CollectionDao.Properties.IsCommit.eq(0));
            qb.orderDesc(CollectionDao.Properties.CollectionTime);
            dbCollectionList = qb.list();
        } else {
            QueryBuilder<Collection> qb = collectionDao.queryBuilder();
            qb.where(cateCondition(false), CollectionDao.Properties.IsCommit.eq(0));
            qb.orderAsc(CollectionDao.Properties.CollectionTime);
            dbCollectionList = qb.list();
        }

        // Returns with no request when nothing is uncommitted.
        if (null == dbCollectionList || dbCollectionList.size() < 1) {
            return;
        }

        if (cate) {
            if (!dbCollectionList.isEmpty()) {
                // Cate rows go to manageCollection as a JSON array with operateType 1, so albums 5
                // and 7 give [{"albumId":5},{"albumId":7}]; the closing bracket is added with the
                // last element, which relies on the non-empty check above.
                StringBuilder albumInfo = new StringBuilder();
                albumInfo.append("[");
                for (int i = 0; i < dbCollectionList.size(); i++) {
                    Collection collection = dbCollectionList.get(i);
                    albumInfo.append("{\"albumId\":").append(collection.getAlbumId()).append("}");
                    if (i != (dbCollectionList.size() - 1)) {
                        albumInfo.append(",");
                    } else {
                        albumInfo.append("]");
                    }
                }
                String userId = appConfig.getUserId();
                String albumInfoStr = albumInfo.toString();
                // The observer receives the same list that was encoded into the request.
                RemoveRecordsObserver dRequestListener = new RemoveRecordsObserver(this, dbCollectionList);
                ApiClient.subscribeDefault(
                        ApiClient.mainApi.manageCollection(userId, albumInfoStr, 1, 21),
                        dRequestListener);
            }
        } else {
            if (!dbCollectionList.isEmpty()) {
                // Other rows go to addChasePlay as a plain comma list with the user token, so
                // albums 5 and 7 give 5,7.
                StringBuilder albumIds = new StringBuilder();
                for (int i = 0; i < dbCollectionList.size(); i++) {
                    Collection collection = dbCollectionList.get(i);
                    Integer albumId = collection.getAlbumId();
                    if (i != (dbCollectionList.size() - 1)) {
                        albumIds.append(albumId).append(",");
                    } else {
                        albumIds.append(albumId);
                    }
                }
                String userId = appConfig.getUserId();
                String albumIdStr = albumIds.toString();
                String token = appConfig.getToken();
                AddRecordsToCloudObserver aRequestListener = new AddRecordsToCloudObserver(this, dbCollectionList);
                ApiClient.subscribeDefault(
                        ApiClient.mainApi.addChasePlay(userId, albumIdStr, token),
                        aRequestListener);
            }
        }
    }


    /********************************* inner classes or methods *************************************/

    /**
     * Convert model
     *
     * @param model        new model
     * @param passport     user identifier
     */
    public static ArrayList<Collection> toCollections(ChasePlayModel model, String passport) {
        // Maps each non-null server entry to a new Collection owned by the given passport and
        // skips null entries. Empty or null name, sets, latest count and vertical picture become
        // empty strings, and the other fields are copied as they are. Nothing is written to the
        // database here.
        ArrayList<Collection> collections = new ArrayList<Collection>();
        for (AlbumInfo.DataEntity returnedData : model.data) {
            if (null == returnedData) {
                continue;
            }

            Collection collection = new Collection();
            collection.setPassport(passport);
            collection.setAlbumId(returnedData.id);
            collection.setCateCode(returnedData.cateCode);
            collection.setLatestVideoCount(TextUtils.isEmpty(returnedData.latestVideoCount) ? "" : returnedData.latestVideoCount);
            collection.setTvName(TextUtils.isEmpty(returnedData.tvName) ? "" : returnedData.tvName);
            collection.setTvSets(TextUtils.isEmpty(returnedData.tvSets) ? "" : returnedData.tvSets);
            collection.setLatestVideoCount(TextUtils.isEmpty(returnedData.latestVideoCount) ? "" : returnedData.latestVideoCount);
            collection.setTvVerPic(TextUtils.isEmpty(returnedData.tvVerPic) ? "" : returnedData.tvVerPic);
            collection.setIsAudit(returnedData.isAudit);
            collection.setAlbumExtendsPic_640_360(returnedData.albumExtendsPic_640_360);
            collection.setOttFee(returnedData.ottFee);
            collection.setTvIsFee(returnedData.tvIsFee);
            collection.setCornerType(returnedData.cornerType);
            collection.setTvIsEarly(returnedData.tvIsEarly);
            collection.setUseTicket(returnedData.useTicket);
            collection.setPaySeparate(returnedData.paySeparate);
            collections.add(collection);
        }
        return collections;
    }

    /**
     * Mark collection has committed to server.
     *
     * @param manager        manager owning the DAO
     * @param albumId        album id
     */
    public static void markAlbumCommitted(CollectionRecordManager manager, int albumId) {
        // Looks up the row by album id alone, with no passport or group filter, and sets IsCommit
        // 1 so syncCollections stops sending it. A missing row is ignored, and an update failure
        // is only printed.
        QueryBuilder<Collection> qb = manager.collectionDao.queryBuilder();
        qb.where(CollectionDao.Properties.AlbumId.eq(albumId));
        Collection readyCommitCollection = qb.unique();
        if (null != readyCommitCollection) {
            readyCommitCollection.setIsCommit(1);
            try {
                manager.collectionDao.update(readyCommitCollection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Non-static inner class, so it reads the manager's current listener and calls its
     * reportAction. As in ClearAllObserver, success needs data.result to equal SUCCESS, and then
     * the album is removed from the third-party list chosen by flush. On failure or error only the
     * listener is told, with false.
     */
    public final class ChasePlayDeleteObserver implements io.reactivex.Observer<CancelChasePlayModel> {
        public final int albumId;
        public final boolean flush;

        public ChasePlayDeleteObserver(int albumId, boolean flush){
            this.albumId = albumId;
            this.flush = flush;
        }

        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable d) {

        }

        @Override
        public void onNext(CancelChasePlayModel cancelChasePlayModel) {
            VodLogger.info("ChasePlayDeleteListener, onNext()");
            if (cancelChasePlayModel != null && cancelChasePlayModel.data != null
                    && !TextUtils.isEmpty(cancelChasePlayModel.data.result)
                    && cancelChasePlayModel.data.result.equals("SUCCESS")) {
                // listener is notified only when set.
                if (null != listener) {
                    listener.onDeleteResult(albumId, true);
                }
                reportAction(albumId, flush, null);
            } else if (null != listener) {
                listener.onDeleteResult(albumId, false);
            }
        }

        @Override
        public void onError(Throwable e) {
            VodLogger.debug("ChasePlayDeleteListener, onError()");

            if (null != listener) {
                listener.onDeleteResult(albumId, false);
            }
        }

        @Override
        public void onComplete() {
            VodLogger.info("ChasePlayDeleteListener, onComplete()");
        }
    }
}
