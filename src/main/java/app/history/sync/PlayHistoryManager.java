/*
 * Keeps the local greenDAO play-history table and the server copy in step for one account. Local
 * reads, writes and deletes are filtered by getPassport(), which uses the session passport when
 * logged in and the passport captured at construction otherwise; CategoryCode 119 splits edu rows
 * from all others. Uploads send rows with IsCommit 0 as JSON arrays, and on a good reply
 * updateCommitState sets them to 1 only if their RecordTime is unchanged. Server paging state
 * lives in videoPage, albumPage and hasMore: refreshHistory resets it and updatePageState advances
 * it after each page. Most database methods log exceptions and swallow them instead of passing
 * them to callers.
 */
package app.history.sync;

import android.content.Context;

import app.account.Logger;
import app.account.UserSession;
import app.debug.VodLogger;
import app.network.ApiClient;
import app.presenter.HistoryClearObserver;
import app.presenter.UserHistoryPresenter.HistoryDeleteCallback;
import app.presenter.UserHistoryPresenter.HistoryDeleteListener;
import app.presenter.UserHistoryPresenter.HistoryListObserver;

import io.reactivex.Observer;

import com.cybenia.tv.vod.lib.db.greendao.DaoSessionInstance;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistoryDao;
import com.cybenia.tv.vod.lib.model.EduCollectionAndPlayHistoryResult;
import com.cybenia.tv.vod.lib.model.PlayHistoryListModel;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PlayHistoryManager {
    /**
     * Stays null when the DAO session cannot be opened in the constructor; every query below goes
     * through this field, and the try-wrapped ones then log the resulting exception instead of
     * returning rows.
     */
    public final PlayHistoryDao playHistoryDao;
    /**
     * Next server page to fetch for each list; both start at 1, are reset to 1 by refreshHistory
     * and advanced by updatePageState (albumPage for pageType 0, videoPage otherwise).
     */
    public int videoPage = 1, albumPage = 1;
    /**
     * hasMore is set false by updatePageState once the last page has been seen and back to true by
     * refreshHistory; volatile so a write on one thread is seen by reads on others.
     */
    public volatile boolean loading = false, hasMore = true;
    public final UserSession loginManager = UserSession.getInstance();
    /**
     * Read once at construction; getPassport() falls back to it when no user is logged in, so a
     * later change of the local passport is not seen by this instance.
     */
    public final String passport = Logger.getLocalPassport();

    /**
     * Result sink for refreshHistory and loadHistoryPage; on the logged-out path both call
     * onSuccess directly with local rows.
     */
    public interface HistoryCallback {
        void onSuccess(List<PlayHistory> result);
        void onFailure(String message, List<PlayHistory> result);
    }

    public PlayHistoryManager(Context context) {
        PlayHistoryDao dao = null;
        try {
            dao = DaoSessionInstance.getDaoSession(context).getPlayHistoryDao();
        } catch (Exception e) {
            VodLogger.debug("Exception when created DaoSessionInstance: " + e.getMessage());
        }
        this.playHistoryDao = dao;
    }

    /** Opens the history table before a query; the constructor has opened it already. */
    public void initDao() {
    }

    /** Collects the records of a successful server response. */
    public static ArrayList<PlayHistory> extractResults(PlayHistoryManager manager, PlayHistoryListModel model) {
        ArrayList<PlayHistory> result = new ArrayList<>();
        // A non-zero status, missing data or an empty result list all yield an empty list rather
        // than null.
        if (model != null && model.getStatus() == 0 && model.getData() != null && model.getData().getResult().size() > 0) {
            result.addAll(model.getData().getResult());
        }
        return result;
    }

    /**
     * For each item, deletes the single row of the current passport whose album id (dataType 0) or
     * video id equals item.id, and returns the deleted rows. Items without a row are skipped; an
     * exception stops the loop, but rows deleted before it stay deleted and are returned.
     */
    public static ArrayList<PlayHistory> deleteFromDb(PlayHistoryManager manager, List<HistoryItem> itemList) {
        PlayHistoryDao playHistoryDao = manager.playHistoryDao;
        ArrayList<PlayHistory> result = new ArrayList<>();
        try {
            if (itemList != null && itemList.size() > 0) {
                String passport = manager.getPassport();
                for (int i = 0; i < itemList.size(); i++) {
                    WhereCondition condition = albumOrVideoCondition(itemList.get(i).dataType, itemList.get(i).id);
                    QueryBuilder<PlayHistory> query = playHistoryDao.queryBuilder().where(PlayHistoryDao.Properties.Passport.eq(passport), condition);
                    // unique() relies on there being at most one row per passport and id, which
                    // insertOrReplaceHistory2 keeps by updating an existing row instead of
                    // inserting a second one.
                    PlayHistory playHistory = query.unique();
                    if (playHistory != null) {
                        result.add(playHistory);
                        playHistoryDao.delete(playHistory);
                    }
                }
            }

        } catch (Exception e) {
            VodLogger.debug("Exception in deleteHistoryFromDB(): " + e);
        }
        return result;
    }

    /**
     * Returns one entry per item in the same order, with a null entry where no row matches; an
     * exception returns whatever was collected so far.
     */
    public static ArrayList<PlayHistory> getHistoryListFromDb(PlayHistoryManager manager, List<HistoryItem> itemList) {
        ArrayList<PlayHistory> result = new ArrayList<>();
        try {
            String passport = manager.getPassport();
            if (itemList != null) {
                for (int i = 0; i < itemList.size(); i++) {
                    QueryBuilder<PlayHistory> query = manager.playHistoryDao.queryBuilder();
                    query.where(PlayHistoryDao.Properties.Passport.eq(passport), albumOrVideoCondition(itemList.get(i).dataType, itemList.get(i).id));
                    result.add(query.unique());
                }
            }
        } catch (Exception e) {
            VodLogger.debug("Exception when getPlayHistoryFromDB(): " + e.getMessage());
        }
        return result;
    }

    /**
     * Decides from the page just received whether another exists. Example: count 60, pageSize 25;
     * page 1 gives 25 < 60, so hasMore stays true and the page counter goes to 2; page 3 gives 75
     * >= 60, so hasMore becomes false. A count of at most one page ends paging at once; a response
     * without data changes nothing.
     */
    public static void updatePageState(PlayHistoryManager manager, PlayHistoryListModel data, int pageType) {
        if (data.getData() != null) {
            int count = data.getData().getCount();
            int page = data.getData().getPage();
            int pageSize = data.getData().getPageSize();
            if (count <= pageSize) {
                manager.hasMore = false;
            } else {
                if (page * pageSize >= count) {
                    manager.hasMore = false;
                } else {
                    manager.hasMore = true;
                    // pageType 0 advances albumPage; any other value advances videoPage.
                    if (pageType == 0) {
                        manager.albumPage++;
                    } else {
                        manager.videoPage++;
                    }
                }
            }
        }
    }

    /**
     * Marks each record as committed in the stored row, unless that row was saved again since it
     * was sent (its record time differs); then it stays uncommitted. A record without a local id is
     * given its album id as the key. A failure on one record is logged and the loop moves on to
     * the next.
     */
    public static void updateCommitState(PlayHistoryManager manager, List<PlayHistory> playHistoryList) {
        for (int i = 0; i < playHistoryList.size(); i++) {
            try {
                PlayHistory playHistory = playHistoryList.get(i);
                // A null album id here throws, and the catch skips just this record.
                if (playHistory.getId() == null) {
                    playHistory.setId(playHistory.getAlbumId().longValue());
                }
                VodLogger.debug(": playHistoryList  " + i + "  id " + playHistoryList.get(i).getId());
                // Because the match needs the sent RecordTime, a row rewritten during the upload
                // keeps IsCommit 0, so the next uploadUncommitted, which selects IsCommit 0, sends
                // the newer version.
                PlayHistory current = manager.playHistoryDao.queryBuilder().where(PlayHistoryDao.Properties.Id.eq(playHistory.getId()),
                        PlayHistoryDao.Properties.RecordTime.eq(playHistory.getRecordTime())).unique();
                if (current != null) {
                    current.setIsCommit(1);
                    manager.playHistoryDao.update(current);
                }
            } catch (Exception e) {
                VodLogger.debug("Exception when updateCommitState(): " + e.getMessage());
            }
        }
    }

    /**
     * true selects CategoryCode 119, which insertOrReplaceHistory2 stamps on new rows saved with
     * edu set; false selects every other code. Under SQL comparison rules a NULL CategoryCode
     * matches neither branch.
     */
    public static WhereCondition categoryCondition(boolean condition) {
        if (condition) {
            return PlayHistoryDao.Properties.CategoryCode.eq(119);
        } else {
            return PlayHistoryDao.Properties.CategoryCode.notEq(119);
        }
    }

    /**
     * type 0 matches on AlbumId, any other type on VideoId; the same id value is used for either.
     */
    public static WhereCondition albumOrVideoCondition(int type, int value) {
        if (type == 0) {
            return PlayHistoryDao.Properties.AlbumId.eq(value);
        }
        return PlayHistoryDao.Properties.VideoId.eq(value);
    }

    /**
     * Uploads edu records through syncPlayRecords with op code 1. Each object carries watchTime,
     * videoId, recordTime and dataType but no albumId; the closing bracket is appended only after
     * the last element, so the empty-list guard keeps a lone opening bracket from being built.
     */
    public final void uploadEduHistory(final List<PlayHistory> playHistoryList) {
        if (!playHistoryList.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            builder.append("[");
            for (int i = 0; i < playHistoryList.size(); i++) {
                PlayHistory history = playHistoryList.get(i);
                builder.append("{\"watchTime\":").append(history.getWatchTime()).append(",\"videoId\":").append(history.getVideoId()).append(",\"recordTime\":").append(history.getRecordTime()).append(",\"dataType\":").append(history.getDataType()).append("}");
                if (i != playHistoryList.size() - 1) {
                    builder.append(",");
                } else {
                    builder.append("]");
                }
            }
            // Uses the session passport directly, not the fallback in getPassport().
            String passport = loginManager.getPassport();
            String info = builder.toString();
            ApiClient.syncPlayRecords(1, new Observer() {
                @Override
                public final void onComplete() {
                }

                @Override
                public final void onError(Throwable e) {
                    VodLogger.errorWithCause("addEduHistoryToCloud fail!", e);
                }

                @Override
                public final void onNext(Object value) {
                    EduCollectionAndPlayHistoryResult result = (EduCollectionAndPlayHistoryResult) value;
                    // Only status 0 marks the uploaded rows committed; errors and other statuses
                    // leave them at IsCommit 0 for the next uploadUncommitted.
                    if (result != null && result.getStatus() == 0) {
                        updateCommitState(PlayHistoryManager.this, playHistoryList);
                    }
                }

                @Override
                public final void onSubscribe(Disposable d) {
                }
            }, passport, info);
        }
    }

    /**
     * Uploads ordinary records through manageHistory with op "1"; unlike the edu payload, each
     * object also carries albumId.
     */
    public final void uploadPlayHistory(final List<PlayHistory> playHistoryList) {
        if (playHistoryList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append("[");
            for (int i = 0; i < playHistoryList.size(); i++) {
                builder.append("{\"watchTime\":").append(playHistoryList.get(i).getWatchTime()).append(",\"albumId\":").append(playHistoryList.get(i).getAlbumId()).append(",\"videoId\":").append(playHistoryList.get(i).getVideoId()).append(",\"recordTime\":").append(playHistoryList.get(i).getRecordTime()).append(",\"dataType\":").append(playHistoryList.get(i).getDataType()).append("}");
                if (i != playHistoryList.size() - 1) {
                    builder.append(",");
                } else {
                    builder.append("]");
                }
            }
            HashMap<String, String> data = new HashMap<>();
            data.put("passport", loginManager.getPassport());
            data.put("playrecords", builder.toString());
            data.put("op", "1");
            ApiClient.manageHistory(data, new Observer() {
                @Override
                public final void onComplete() {
                }

                @Override
                public final void onError(Throwable e) {
                    VodLogger.info("addPlayHistoryToCloud fail, error = " + e);
                }

                @Override
                public final void onNext(Object value) {
                    // Any non-null reply counts as success here; there is no status check, unlike
                    // the edu upload.
                    if ((AddHistoryResult) value != null) {
                        VodLogger.info("addPlayHistoryToCloud success");
                        updateCommitState(PlayHistoryManager.this, playHistoryList);
                    }
                }

                @Override
                public final void onSubscribe(Disposable d) {
                }
            });
        }
    }

    /**
     * Deletes the current passport's edu rows (eduList true) or all its other rows one by one,
     * then hands the callback the deleted rows, an empty list when none matched. When an exception
     * is thrown the callback is not called.
     */
    public final void clearEduHistory(HistoryDeleteCallback callback, boolean eduList) {
        try {
            String passport = getPassport();
            List<PlayHistory> result = null;
            if (eduList) {
                QueryBuilder<PlayHistory> queryBuilder = playHistoryDao.queryBuilder().where(
                        PlayHistoryDao.Properties.Passport.eq(passport),
                        categoryCondition(true)
                );
                result = queryBuilder.list();
            } else {
                QueryBuilder<PlayHistory> queryBuilder = playHistoryDao.queryBuilder().where(
                        PlayHistoryDao.Properties.Passport.eq(passport),
                        categoryCondition(false)
                );
                result = queryBuilder.list();

            }
            if (result != null && result.size() > 0) {
                for (int i = 0; i < result.size(); i++) {
                    playHistoryDao.delete(result.get(i));
                }
            }
            if (callback != null) {
                callback.onSuccess(result);
            }
        } catch (Exception e) {
            VodLogger.debug("Exception in deleteAllPlayHistoryFromDB(): " + e);
        }
    }

    public final void deleteHistoryOnServer(HistoryItem item, HistoryDeleteListener callback) {
        StringBuilder builder = new StringBuilder();
        // Sends one entry with the item's albumId and a fixed dataType 0, whatever item.dataType
        // holds, under syncPlayRecords op code 2; the item is wrapped in a list for
        // DeleteEduHistoryObserver.
        builder.append("[{").append("\"albumId\":").append(item.albumId).append(",\"dataType\":0").append("}]");
        ArrayList<HistoryItem> list = new ArrayList<>();
        list.add(item);
        String passport = getPassport();
        String info = builder.toString();
        ApiClient.syncPlayRecords(2, new DeleteEduHistoryObserver(this, list, callback), passport, info);
    }

    /**
     * Uses getPassport(), like the other local queries. When no row matches,
     * the callback still receives a one-element list holding null.
     */
    public final void removeEduHistoryFromDb(HistoryItem info, HistoryDeleteListener callback) {
        try {
            // The match also requires CategoryCode 119, so a non-edu row with the same id is left
            // alone.
            WhereCondition condition = albumOrVideoCondition(info.dataType, info.id);
            QueryBuilder<PlayHistory> query = playHistoryDao.queryBuilder().where(
                    PlayHistoryDao.Properties.Passport.eq(getPassport()),
                    condition, categoryCondition(true)
            );
            PlayHistory playHistory = query.unique();
            if (playHistory != null) {
                // Fills a null dataType on the entity before it is handed to the callback.
                if (playHistory.getDataType() == null) {
                    playHistory.setDataType(0);
                }
                playHistoryDao.delete(playHistory);
            }
            List<PlayHistory> result = new ArrayList<>();
            result.add(playHistory);
            callback.onSuccess(result);
        } catch (Exception e) {
            VodLogger.debug("Exception in deleteEduHistoryFromDb(): " + e);
        }
    }

    /**
     * Unlike clearEduHistory, there is no passport filter: it removes the chosen category for
     * every account on the device. Synchronized, so it cannot interleave with the other
     * synchronized methods of this instance.
     */
    public final synchronized void clearAllFromDb(HistoryClearObserver listener, boolean isEdu) {
        try {
            List<PlayHistory> result;
            if (isEdu) {
                QueryBuilder<PlayHistory> whereQuery = playHistoryDao.queryBuilder();
                whereQuery.where(categoryCondition(true));
                result = whereQuery.list();
            } else {
                QueryBuilder<PlayHistory> whereQuery = playHistoryDao.queryBuilder();
                whereQuery.where(categoryCondition(false));
                result = whereQuery.list();
            }
            if (result != null && result.size() > 0) {
                for (int i = 0; i < result.size(); i++) {
                    playHistoryDao.delete(result.get(i));
                }
            }
            if (listener != null) {
                listener.onSuccess(result);
            }
        } catch (Exception e) {
            VodLogger.debug("Exception in deleteAllPlayHistoryFromDB(): " + e);
        }
    }

    /**
     * Keeps the 50 newest rows of the current passport across both categories. Rows come newest
     * first, so the loop deletes from the tail: with 53 rows it removes indices 52, 51 and 50, the
     * three oldest.
     */
    public final void trimOverHistory() {
        try {
            String passport = getPassport();
            QueryBuilder<PlayHistory> query = playHistoryDao.queryBuilder().where(PlayHistoryDao.Properties.Passport.eq(passport)).orderDesc(PlayHistoryDao.Properties.RecordTime);
            List<PlayHistory> result = query.list();
            if (result != null && result.size() > 50) {
                for (int i = result.size() - 1; i >= 50; i--) {
                    playHistoryDao.delete(result.get(i));
                }
            }
        } catch (Exception e) {
            VodLogger.debug("Exception in deleteOverHistoryFromDB(): " + e);
        }
    }

    /**
     * An empty list skips the request and calls callback.onSuccess(null) at once. Otherwise each
     * entry carries albumId, videoId and dataType and goes to manageHistory with op "2";
     * DeletePlayHistoryListObserver receives the items and the callback.
     */
    public final void batchDeleteOnServer(ArrayList<HistoryItem> itemList, HistoryDeleteListener callback) {
        if (itemList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append("[");
            for (int i = 0; i < itemList.size(); i++) {
                builder.append("{\"albumId\":").append(itemList.get(i).albumId).append(",\"videoId\":").append(itemList.get(i).videoId).append(",\"dataType\":").append(itemList.get(i).dataType).append("}");
                if (i != itemList.size() - 1) {
                    builder.append(",");
                } else {
                    builder.append("]");
                }
            }
            HashMap<String, String> data = new HashMap<>();
            data.put("passport", loginManager.getPassport());
            data.put("playrecords", builder.toString());
            data.put("op", "2");
            ApiClient.manageHistory(data, new DeletePlayHistoryListObserver(this, itemList, callback));
        } else {
            callback.onSuccess(null);
        }
    }

    public final void loadEduHistory(HistoryListObserver callback) {
        // Logged in, the list comes from the server only; the local table is not read.
        if (loginManager.isLogin()) {
            String passport = getPassport();
            VodLogger.info("Get all Edu play history from server!!!" + passport);
            GetAllEduHistoryObserver listener = new GetAllEduHistoryObserver(this, callback);
            ApiClient.subscribeDefault(ApiClient.mainApi.getChildPlayHistory(passport, 21), listener);
        } else {
            // Logged out, only edu rows are trimmed to the 50 newest, unlike trimOverHistory,
            // which counts both categories; the second query then returns those rows newest first.
            try {
                String passport = getPassport();
                QueryBuilder<PlayHistory> query = playHistoryDao.queryBuilder().where(
                        PlayHistoryDao.Properties.Passport.eq(passport),
                        categoryCondition(true)
                ).orderDesc(PlayHistoryDao.Properties.RecordTime);
                List<PlayHistory> result = query.list();
                if (result != null && result.size() > 50) {
                    for (int i = result.size() - 1; i >= 50; i--) {
                        playHistoryDao.delete(result.get(i));
                    }
                }
            } catch (Exception e) {
                VodLogger.debug("Exception in deleteOverHistoryFromDB(): " + e);
            }
            try {
                String passport = getPassport();
                QueryBuilder<PlayHistory> query = playHistoryDao.queryBuilder().where(
                        PlayHistoryDao.Properties.Passport.eq(passport),
                        categoryCondition(true)
                ).orderDesc(PlayHistoryDao.Properties.RecordTime).limit(50);
                List<PlayHistory> result = query.list();
                if (callback != null) {
                    callback.onSuccess(result);
                }
            } catch (Exception e) {
                VodLogger.debug("Exception when getAllEduHistoryFromDB(): " + e.getMessage());
                if (callback != null) {
                    // Failure passes the exception message and a null list.
                    callback.onFailure(e.getMessage(), null);
                }
            }
        }
    }

    /**
     * When logged in, paging restarts at page 1 with 25 rows per request, of historyType (0 long
     * videos only, 2 all). When logged out, the
     * result is the 50 newest non-edu local rows after the overall trim. Synchronized so that a
     * reset here cannot interleave with another synchronized paging call.
     */
    /** Refreshes the history of all types (2), as the login and home screens ask for it. */
    public final void refreshHistory(HistoryCallback callback) {
        refreshHistory(2, callback);
    }

    public final synchronized void refreshHistory(int historyType, final HistoryCallback callback) {
        if (loginManager.isLogin()) {
            videoPage = 1;
            albumPage = 1;
            hasMore = true;
            String passport = loginManager.getPassport();
            GetPlayHistoryListObserver listener = new GetPlayHistoryListObserver(this, callback, historyType);
            ApiClient.subscribeDefault(ApiClient.mainApi.getPlayHistoryPage(passport, 1, 25, historyType), listener);
        } else {
            // cid -1 makes queryHistoryFromDb ignore the dataType 0 passed with it.
            trimOverHistory();
            callback.onSuccess(queryHistoryFromDb(0, -1));
        }
    }

    /**
     * Newest 50 non-edu rows of the current passport with dataType 0; returns null rather than an
     * empty list when the query throws.
     */
    public final List<PlayHistory> getRecentHistory() {
        List<PlayHistory> result = null;
        try {
            String passport = getPassport();
            QueryBuilder<PlayHistory> query = playHistoryDao.queryBuilder().where(
                    PlayHistoryDao.Properties.Passport.eq(passport),
                    categoryCondition(false),
                    PlayHistoryDao.Properties.DataType.eq(0)
            ).orderDesc(PlayHistoryDao.Properties.RecordTime).limit(50);
            result = query.list();
        } catch (Exception e) {
            VodLogger.debug("Exception when getPlayHistoryFromDB(): " + e.getMessage());
        }
        return result;
    }

    /**
     * The login check runs on each call, so the choice follows login changes even though the
     * fallback passport was fixed at construction.
     */
    public final String getPassport() {
        return loginManager.isLogin() ? loginManager.getPassport() : this.passport;
    }

    /**
     * Logged in, requests page 1 with a page size of 1 for the given album (dataType 0) or video
     * id; logged out, it trims and returns every local row for that id.
     */
    public final synchronized void loadHistoryPage(int dataType, final int cid, final HistoryCallback callback) {
        if (loginManager.isLogin()) {
            final String passport = loginManager.getPassport();
            PlayHistoryPullObserver listener = new PlayHistoryPullObserver(this, dataType, cid, callback);
            int pageSize = 1;
            if (dataType == 0) {
                ApiClient.subscribeDefault(ApiClient.mainApi.getPlayHistoryByAlbum(passport, cid, 1, pageSize), listener);
            } else {
                ApiClient.subscribeDefault(ApiClient.mainApi.getPlayHistoryByVideo(passport, cid, 1, pageSize), listener);
            }
        } else {
            trimOverHistory();
            callback.onSuccess(queryHistoryFromDb(dataType, cid));
        }
    }

    /**
     * cid -1 means no id filter and returns the 50 newest non-edu rows. Any other cid returns
     * every row of the passport whose album id (dataType 0) or video id equals cid, with no
     * category filter. A null dataType is set to 0 only on the returned entities, with no update
     * call; null is returned if the query throws.
     */
    public final List<PlayHistory> queryHistoryFromDb(int dataType, int cid) {
        List<PlayHistory> result = null;
        try {
            String passport = getPassport();
            if (cid == -1) {
                QueryBuilder<PlayHistory> query = playHistoryDao.queryBuilder().where(
                        PlayHistoryDao.Properties.Passport.eq(passport),
                        categoryCondition(false)
                ).orderDesc(PlayHistoryDao.Properties.RecordTime).limit(50);
                result = query.list();
            } else {
                QueryBuilder<PlayHistory> query = playHistoryDao.queryBuilder().where(PlayHistoryDao.Properties.Passport.eq(passport), albumOrVideoCondition(dataType, cid));
                result = query.list();
            }
            if (result != null) {
                for (int i = 0; i < result.size(); i++) {
                    if (result.get(i).getDataType() == null) {
                        result.get(i).setDataType(0);
                    }
                }
            }
        } catch (Exception e) {
            VodLogger.debug("Exception when getPlayHistoryFromDB(): " + e.getMessage());
        }
        return result;
    }

    /**
     * Upserts by album id for dataType 0, else by video id, within the passport. Defaults are
     * filled first, so choosing the key and the stored row never see a null dataType, passport or
     * commit flag.
     */
    public final void insertOrReplaceHistory2(PlayHistory playHistory, boolean edu) {
        if (playHistory != null) {
            try {
                String passport = getPassport();
                if (playHistory.getDataType() == null) {
                    playHistory.setDataType(0);
                }
                if (playHistory.getPassport() == null) {
                    playHistory.setPassport(passport);
                }
                if (playHistory.getIsCommit() == null) {
                    playHistory.setIsCommit(0);
                }
                WhereCondition searchById = playHistory.getDataType() == 0
                        ? PlayHistoryDao.Properties.AlbumId.eq(playHistory.getAlbumId())
                        : PlayHistoryDao.Properties.VideoId.eq(playHistory.getVideoId());
                QueryBuilder<PlayHistory> searchQuery = playHistoryDao.queryBuilder().where(
                        searchById,
                        PlayHistoryDao.Properties.Passport.eq(passport)
                );
                PlayHistory history = searchQuery.unique();
                // An existing row is overwritten under its own id and the edu flag is ignored, so
                // the stored category becomes whatever the incoming object carries.
                if (history != null) {
                    playHistory.setId(history.getId());
                    playHistoryDao.update(playHistory);
                    return;
                }
                // CategoryCode 119 is set only on insert, and this is the value
                // categoryCondition(true) later selects.
                if (edu) {
                    playHistory.setCategoryCode(119);
                }
                playHistoryDao.insert(playHistory);
            } catch (Exception e) {
                VodLogger.debugWithError("Exception when insertOrReplaceHistory(): " + e.getMessage(), e);
            }
        }
    }

    /**
     * Trims first so that rows about to be deleted are not uploaded. Only uncommitted rows of the
     * current login and of the device (guest rows) are sent, never those of another account.
     */
    public final synchronized void uploadUncommitted(boolean isEdu) {
        // Rows stay at IsCommit 0 until an upload reply marks them, so a failed or pending upload
        // is sent again on the next call.
        trimOverHistory();
        WhereCondition cat = isEdu ? PlayHistoryDao.Properties.CategoryCode.eq(119) : PlayHistoryDao.Properties.CategoryCode.notEq(119);
        List<PlayHistory> result = playHistoryDao.queryBuilder().where(cat, PlayHistoryDao.Properties.IsCommit.eq(0),
                PlayHistoryDao.Properties.Passport.in(loginManager.getPassport(), Logger.getGid())).list();
        if (result != null && result.size() >= 1) {
            if (isEdu) {
                uploadEduHistory(result);
            } else {
                uploadPlayHistory(result);
            }
        }
    }

    /**添加列表接口返回的结果*/
    public static final class AddHistoryResult {}

    /**
     * id is matched locally against AlbumId or VideoId according to dataType; albumId and videoId
     * go into the server delete payloads.
     */
    public static final class HistoryItem {
        public int id, videoId, albumId;
        public int dataType;
    }
}
