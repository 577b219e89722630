/*
 * Keeps a viewer's play history in a local greenDAO table and mirrors it to a cloud service
 * through NetworkApi. It uses the cloud when a user is logged in and the local table otherwise.
 * Every record is filed under a passport (the login passport, or the gid when logged out), split
 * into edu and other kinds by CategoryCode 119, and keyed by album id when DataType is 0 or by
 * video id otherwise. Writes land in the database first with IsCommit 0 and are set to 1 once an
 * upload succeeds, so later uploads resend what failed. Cloud reads are stored locally before a
 * PlayHistoryListener gets them, and cloud deletes touch local rows only after the server answers
 * with status 0.
 */
package com.cybenia.tv.vod.lib.service;

import android.content.Context;

import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.db.greendao.ChildPlayHistory;
import com.cybenia.tv.vod.lib.db.greendao.DaoSessionInstance;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistoryDao;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.ChildPlayHistoryListModel;
import com.cybenia.tv.vod.lib.model.EduCollectionAndPlayHistoryResult;
import com.cybenia.tv.vod.lib.model.PlayHistoryListModel;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;

import de.greenrobot.dao.query.WhereCondition;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Play history of VRS and Edu videos, kept in the local db and synchronized with the cloud.
 * <p>
 * note:
 * 1. according to categoryCode, determining the specific type is edu or others.
 * 2. use condition DataType to decide whether AlbumId or VideoId identifies a record.
 * 3. record how many history video are not commit to cloud, use isCommit, isCommit is 0/no, 1/already in cloud.
 */
public class PlayHistoryService {
    /**
     * Cap on how many records of one kind are kept or returned per passport; the trim methods
     * delete everything past the newest 50 by RecordTime.
     */
    private static final int MAX_HISTORY_NUM = 50;
    /**
     * Stays null if the DAO session can't be created in the constructor; that error is only
     * logged.
     */
    private PlayHistoryDao mPlayHistoryDao;
    private LoginUserInformationHelper mLoginHelper;
    /**
     * Passport used for records while no user is logged in, taken from DeviceConstant.getGid.
     */
    private String gid;

    /**
     * Next cloud page to request for the VRS-only feed (videoType 0) and the full feed (videoType
     * 2); getAllHistoryFromCloud resets both to 1 and handlePage advances the one matching the
     * response.
     */
    private int mCurrentVRSPage = 1;
    private int mCurrentAllPage = 1;
    private boolean mOnlyVRS = true;
    /**
     * Set by the getMorePlayHistory observer from subscription until a result or error arrives, so
     * a second paging call made meanwhile is ignored rather than asking for the same page twice.
     */
    private volatile boolean isLoadingData = false;
    /**
     * One flag shared by both feeds, recomputed by handlePage from each response and set back to
     * true whenever the first page is reloaded.
     */
    private volatile boolean hasMoreData = true;

    /**
     * The login helper and gid are read once here, so gid stays fixed for the life of the object;
     * only the DAO lookup is guarded.
     */
    public PlayHistoryService(Context context) {
        mLoginHelper = LoginUserInformationHelper.getHelper(context);
        gid = DeviceConstant.getGid(context);
        try {
            mPlayHistoryDao = DaoSessionInstance.getDaoSession(context).getPlayHistoryDao();
        } catch (Exception e) {
            AppLogger.e("Exception when created DaoSessionInstance: " + e.getMessage());
        }
    }

    /**
     * Logged in, this reloads page 1 of the VRS-only cloud feed (videoType 0) and resets paging.
     * Logged out, it trims the local non-edu history to 50 rows and hands back the newest of them
     * with DataType 0. With a null listener the logged-out branch does nothing at all, including
     * the trim.
     */
    public synchronized void getAllVrsPlayHistory(final PlayHistoryListener listener) {
        if (mLoginHelper.getIsLogin()) {
            getAllHistoryFromCloud(listener, 0);
        } else {
            if (listener != null) {
                deleteOverHistoryFromDB();
                listener.onSuccess(getAllVrsHistoryFromDB());
            }
        }
    }

    public List<PlayHistory> getAllVrsHistoryFromDB() {
        List<PlayHistory> data = null;
        try {
            String passport = getPassport();
            // Three filters combine: current passport, non-edu category and DataType 0
            // (album-keyed records), newest first, at most 50. On any exception the method returns
            // null instead of an empty list.
            data = mPlayHistoryDao.queryBuilder()
                    .where(PlayHistoryDao.Properties.Passport.eq(passport),
                            getEduCondition(false),
                            PlayHistoryDao.Properties.DataType.eq(0))
                    .orderDesc(PlayHistoryDao.Properties.RecordTime)
                    .limit(MAX_HISTORY_NUM)
                    .list();
        } catch (Exception e) {
            AppLogger.e("Exception when getPlayHistoryFromDB(): " + e.getMessage());
        }
        return data;
    }

    /**
     * Same split as getAllVrsPlayHistory but for the full feed: videoType 2 in the cloud, and
     * locally the newest 50 non-edu rows of any DataType via getPlayHistoryFromDB(0, -1).
     */
    public synchronized void getAllPlayHistory(final PlayHistoryListener listener) {
        if (mLoginHelper.getIsLogin()) {
            getAllHistoryFromCloud(listener, 2);
        } else {
            if (listener != null) {
                deleteOverHistoryFromDB();
                listener.onSuccess(getPlayHistoryFromDB(0, -1));
            }
        }
    }

    /**
     * Fetches the next 25-record page of the chosen feed. It does so only when logged in, no page
     * request is in flight and the last response left more data; otherwise it returns silently
     * without calling the listener. Call getAllVrsPlayHistory or getAllPlayHistory first, since
     * they reset the page counters this method reads.
     */
    public synchronized void getMorePlayHistory(boolean onlyVRS, final PlayHistoryListener listener) {
        if (mLoginHelper.getIsLogin() && !isLoadingData && hasMoreData) {
            int videoType = 0;
            int currentPage = mCurrentVRSPage;
            if (!onlyVRS) {
                videoType = 2;
                currentPage = mCurrentAllPage;
            }
            // Captured for the observer so handlePage advances the counter of the feed that was
            // actually requested.
            final int finalVideoType = videoType;
            // Page size 25 matches the first-page request in getAllHistoryFromCloud, so the page
            // numbers kept by handlePage line up between the two calls.
            NetworkApi.getHistoryData(mLoginHelper.getLoginPassport(), currentPage, 25, videoType, new Observer<PlayHistoryListModel>() {
                @Override
                public void onSubscribe(Disposable d) {
                    isLoadingData = true;
                }

                @Override
                public void onNext(PlayHistoryListModel playHistoryListModel) {
                    isLoadingData = false;
                    // Each page is stored locally as non-edu before the listener sees it; the
                    // listener receives only this page, not the accumulated list.
                    List<PlayHistory> data = insertAllCloundHistory2DB(playHistoryListModel, null);
                    if (listener != null) {
                        listener.onSuccess(data);
                    }
                    // Paging state changes only here, after the listener returns, so a request
                    // made from inside onSuccess still reads the previous page number and
                    // hasMoreData.
                    handlePage(playHistoryListModel, finalVideoType);
                }

                @Override
                public void onError(Throwable e) {
                    // Cleared on error too, so paging can be retried; hasMoreData and the page
                    // counter are left as they were, so the retry asks for the same page.
                    isLoadingData = false;
                    AppLogger.e("getPlayHistoryFromCloud error: " + e.getMessage(), e);
                    if (listener != null) {
                        listener.onFail(e.getMessage(), null);
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Decides from the response's count, page and pageSize whether another page exists and, if so,
     * advances the counter of the given feed. Example with pageSize 25 and count 60: page 1 gives
     * 25 < 60, so the counter moves to 2; page 2 gives 50 < 60, moving it to 3; page 3 gives 75 >=
     * 60, so hasMoreData becomes false. A count of 25 or less ends paging at once. A response
     * without data leaves all state unchanged.
     */
    private void handlePage(PlayHistoryListModel playHistoryListModel, int videoType) {
        if (playHistoryListModel.getData() != null) {
            int count = playHistoryListModel.getData().getCount();
            int page = playHistoryListModel.getData().getPage();
            int pageSize = playHistoryListModel.getData().getPageSize();
            if (count <= pageSize) {
                hasMoreData = false;
            } else {
                if (page * pageSize >= count) {
                    hasMoreData = false;
                } else {
                    hasMoreData = true;
                    if (videoType == 0) {
                        mCurrentVRSPage = mCurrentVRSPage + 1;
                    } else {
                        mCurrentAllPage = mCurrentAllPage + 1;
                    }
                }
            }
        }
    }

    /**
     * Looks up history for one album (dataType 0) or one video (any other dataType). Logged in,
     * the cloud answer is stored locally and the listener then gets the local rows. Logged out, it
     * trims the non-edu history first and reads the table directly.
     */
    public synchronized void getPlayHistoryById(final int dataType, final int id, final PlayHistoryListener listener) {
        if (mLoginHelper.getIsLogin()) {
            getPlayHistoryFromCloud(dataType, id, listener);
        } else {
            if (listener != null) {
                deleteOverHistoryFromDB();
                listener.onSuccess(getPlayHistoryFromDB(dataType, id));
            }
        }
    }

    /**
     * there are some local history data, but not commit to cloud, so upload to cloud
     */
    public synchronized void uploadLocalPlayHistory2Cloud(boolean onlyEdu) {
        // Picks unsent rows of the chosen kind filed under either the login passport or the gid,
        // so history recorded while logged out is pushed to the account after login. The request
        // goes out under the login passport, while the rows keep their stored passport and are
        // only marked committed.
        List<PlayHistory> data = mPlayHistoryDao.queryBuilder().where(getEduCondition(onlyEdu), PlayHistoryDao.Properties.IsCommit.eq(0),
                PlayHistoryDao.Properties.Passport.in(mLoginHelper.getLoginPassport(), gid)).list();

        // With nothing unsent, no request is made.
        if (data == null || data.size() < 1) {
            return;
        }
        if (onlyEdu) {
            addEduHistoryToCloud(data);
        } else {
            addPlayHistoryToCloud(data);
        }
    }

    /**
     * Stamps the record with the current time, defaults DataType to 0, marks it unsent and files
     * it under the current passport before saving. When logged in it then uploads every unsent row
     * of the same kind for that passport, not just this one, which retries earlier failed uploads
     * too. Logged out, the record waits in the table until uploadLocalPlayHistory2Cloud runs. Any
     * exception is logged and swallowed.
     */
    public synchronized void addPlayHistory(PlayHistory playHistory, final boolean isEduDataType) {
        if (playHistory != null) {
            try {
                // RecordTime also serves as a version stamp: updateCommitState marks only rows
                // whose RecordTime still equals the one that was sent.
                playHistory.setRecordTime(System.currentTimeMillis());
                if (playHistory.getDataType() == null) {
                    playHistory.setDataType(0);
                }
                playHistory.setIsCommit(0);
                playHistory.setPassport(getPassport());

                if (isEduDataType) { //Edu
                    if (mLoginHelper.getIsLogin()) {
                        // Saved first so the query below finds this record, with its database id,
                        // among the unsent rows.
                        insertOrReplaceHistory(playHistory, true);
                        List<PlayHistory> data = mPlayHistoryDao.queryBuilder().where(PlayHistoryDao.Properties.IsCommit.eq(0),
                                PlayHistoryDao.Properties.Passport.eq(mLoginHelper.getLoginPassport()), getEduCondition(true)).list();
                        addEduHistoryToCloud(data);
                    } else {
                        insertOrReplaceHistory(playHistory, true);
                    }
                } else { //others
                    if (mLoginHelper.getIsLogin()) {
                        insertOrReplaceHistory(playHistory, false);
                        List<PlayHistory> data = mPlayHistoryDao.queryBuilder().where(PlayHistoryDao.Properties.IsCommit.eq(0),
                                PlayHistoryDao.Properties.Passport.eq(mLoginHelper.getLoginPassport()), getEduCondition(false)).list();
                        addPlayHistoryToCloud(data);
                    } else {
                        insertOrReplaceHistory(playHistory, false);
                    }
                }
            } catch (Exception e) {
                AppLogger.e("Exception in addPlayHistory() to insertOrReplaceHistory(): " + e);
            }
        }
    }

    /**
     * Clears all history of one kind. Logged in, the cloud is cleared first and local rows go only
     * after status 0; logged out, only the current passport's local rows are removed.
     */
    public synchronized void deleteAllPlayHistory(boolean isEduDataType, PlayHistoryListener listener) {
        if (isEduDataType) {
            if (mLoginHelper.getIsLogin()) {
                deleteAllEduHistoryFromCloud(listener);
            } else {
                deleteAllEduHistoryFromDb(listener);
            }
        } else {
            if (mLoginHelper.getIsLogin()) {
                deleteAllPlayHistoryFromCloud(listener);
            } else {
                deleteAllPlayHistoryFromDB(listener, false);
            }
        }
    }

    /**
     * this is to delete all local history of the given kind only from db without action to the cloud
     */
    public synchronized void deleteLocalPlayHistory(boolean isEduDataType, PlayHistoryListener listener) {
        try {
            List<PlayHistory> datas;
            if (isEduDataType) { //delete edu list from db
                // No passport filter here, so rows of this kind under every passport are removed,
                // including those filed under the gid.
                datas = mPlayHistoryDao.queryBuilder().where(getEduCondition(true)).list();
            } else { //delete commom history from db
                datas = mPlayHistoryDao.queryBuilder().where(getEduCondition(false)).list();
            }
            if (datas != null && datas.size() > 0) {
                for (int i = 0; i < datas.size(); i++) {
                    mPlayHistoryDao.delete(datas.get(i));
                }
            }
            if (listener != null) {
                // The listener gets the rows that were deleted, which may be an empty list.
                listener.onSuccess(datas);
            }
        } catch (Exception e) {
            AppLogger.e("Exception in deleteAllPlayHistoryFromDB(): " + e);
        }
    }

    /**
     * The boolean selects the edu kind when true and the other kind when false; only rows of the
     * current passport are deleted. On an exception the error is logged and the listener is not
     * called.
     */
    private void deleteAllPlayHistoryFromDB(PlayHistoryListener listener, boolean isEditDataType) {
        try {
            List<PlayHistory> datas;
            String passport = getPassport();
            if (isEditDataType) { //delete edu list from db
                datas = mPlayHistoryDao.queryBuilder().where(PlayHistoryDao.Properties.Passport.eq(passport), getEduCondition(true)).list();
            } else { //delete commom history from db
                datas = mPlayHistoryDao.queryBuilder().where(PlayHistoryDao.Properties.Passport.eq(passport), getEduCondition(false)).list();
            }
            if (datas != null && datas.size() > 0) {
                for (int i = 0; i < datas.size(); i++) {
                    mPlayHistoryDao.delete(datas.get(i));
                }
            }
            if (listener != null) {
                listener.onSuccess(datas);
            }
        } catch (Exception e) {
            AppLogger.e("Exception in deleteAllPlayHistoryFromDB(): " + e);
        }
    }

    /**
     * Sends op 3 with only the passport, which clears the account's whole non-edu history on the
     * server. Local non-edu rows are removed only after a status 0 reply; on a bad status or an
     * error they stay, and the listener gets onFail with no list.
     */
    private void deleteAllPlayHistoryFromCloud(final PlayHistoryListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("passport", mLoginHelper.getLoginPassport());
        params.put("op", "3");

        NetworkApi.managePlayHistory(params, new Observer<ManagePlayHistoryResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ManagePlayHistoryResult result) {
                if (result != null && result.status == 0) {
                    AppLogger.d("deletePlayHistoryFromCloud success");
                    // Passes a null listener so the local cleanup doesn't report on its own; the
                    // outer listener is told once, below, with a null list.
                    deleteAllPlayHistoryFromDB(null, false);
                    if (listener != null) {
                        listener.onSuccess(null);
                    }
                } else {
                    if (listener != null) {
                        listener.onFail("response status error", null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onFail(e.toString(), null);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The id is the local lookup key (album id for dataType 0, video id otherwise), while aid and
     * vid are the values the cloud requests carry. Logged in, the cloud is asked to remove the
     * record and the local row goes only on success. Logged out, the row is removed from the gid's
     * records directly.
     */
    public synchronized void deletePlayHistory(final int dataType, final int id, int aid, int vid,
                                               boolean isEduDataType, final PlayHistoryListener listener) {
        DeleteItem item = new DeleteItem();
        item.dataType = dataType;
        item.id = id;
        item.albumId = aid;
        item.videoId = vid;

        if (isEduDataType) { //Edu
            if (mLoginHelper.getIsLogin()) {
                deleteEduHistoryFromCloud(item, listener);
            } else {
                deleteEduHistoryFromDb(item, listener);
            }
        } else { //others
            if (mLoginHelper.getIsLogin()) {
                ArrayList<DeleteItem> data = new ArrayList<>();
                data.add(item);
                deletePlayHistoryFromCloud(data, listener);
            } else {
                try {
                    // unique() yields at most one row; when none matches, deleteHistory stays null
                    // and the listener receives a one-element list holding null.
                    PlayHistory deleteHistory = mPlayHistoryDao.queryBuilder().where(PlayHistoryDao.Properties.Passport.eq(gid), getWhereCondition(dataType, id)).unique();
                    if (deleteHistory != null) {
                        // DataType is defaulted before deletion so the object handed back to the
                        // listener never carries a null DataType.
                        if (deleteHistory.getDataType() == null) {
                            deleteHistory.setDataType(0);
                        }
                        mPlayHistoryDao.delete(deleteHistory);
                    }
                    if (listener != null) {
                        List<PlayHistory> playHistories = new ArrayList<>();
                        playHistories.add(deleteHistory);
                        listener.onSuccess(playHistories);
                    }
                } catch (Exception e) {
                    AppLogger.e("Exception in deletePlayHistory(): " + e);
                }
            }
        }
    }

    /**
     * For each item, deletes the single row of the current passport whose album or video id
     * matches item.id, and returns only the rows it found. An exception stops the loop, but the
     * rows deleted up to then are still returned.
     */
    private List<PlayHistory> deleteHistoryFromDB(List<DeleteItem> deleteItems) {
        List<PlayHistory> data = new ArrayList<>();
        if (deleteItems != null && deleteItems.size() > 0) {
            try {
                String passport = getPassport();
                for (int i = 0; i < deleteItems.size(); i++) {
                    PlayHistory deleteHistory = mPlayHistoryDao.queryBuilder()
                            .where(PlayHistoryDao.Properties.Passport.eq(passport),
                                    getWhereCondition(deleteItems.get(i).dataType, deleteItems.get(i).id))
                            .unique();
                    if (deleteHistory != null) {
                        data.add(deleteHistory);
                        mPlayHistoryDao.delete(deleteHistory);
                    }
                }
            } catch (Exception e) {
                AppLogger.e("Exception in deleteHistoryFromDB(): " + e);
            }
        }
        return data;
    }

    /**
     * Runs only while logged in. An id of -1 removes every row of the login passport, of both
     * kinds; any other id removes the one row matched by getWhereCondition.
     */
    private void deleteHistoryFromDBByAid(int dataType, int id) {
        if (!mLoginHelper.getIsLogin()) {
            return;
        }
        String passport = mLoginHelper.getLoginPassport();
        if (id == -1) {
            List<PlayHistory> deleteList = mPlayHistoryDao.queryBuilder().where(PlayHistoryDao.Properties.Passport.eq(passport)).list();
            if (deleteList != null && deleteList.size() > 0) {
                for (int i = 0; i < deleteList.size(); i++) {
                    mPlayHistoryDao.delete(deleteList.get(i));
                }
            }
        } else {
            PlayHistory deleteHistory = mPlayHistoryDao.queryBuilder().where(PlayHistoryDao.Properties.Passport.eq(passport), getWhereCondition(dataType, id)).unique();
            if (deleteHistory != null) {
                mPlayHistoryDao.delete(deleteHistory);
            }
        }
    }

    /**
     * Trims the logged-in account to 50 records across both kinds. The older extras are sent to
     * the cloud for deletion, and the local non-edu list is then trimmed whatever the cloud
     * outcome. Logged out, only the local trim runs.
     */
    private void deleteOverHistory() {
        if (mLoginHelper.getIsLogin()) {
            List<PlayHistory> playHistories = mPlayHistoryDao.queryBuilder().where(PlayHistoryDao.Properties.Passport.eq(mLoginHelper.getLoginPassport()))
                    .orderDesc(PlayHistoryDao.Properties.RecordTime).list();
            if (playHistories != null && playHistories.size() >MAX_HISTORY_NUM) {
                List<DeleteItem> deleteItems = new ArrayList<>();
                // The list is newest first, so walking from the end down to index 50 picks exactly
                // the records past the cap; with 53 rows that means indices 52, 51 and 50.
                for (int i = playHistories.size() - 1; i >= MAX_HISTORY_NUM; i--) {
                    DeleteItem item = new DeleteItem();
                    item.dataType = playHistories.get(i).getDataType();
                    // Same key rule as getWhereCondition: album id for DataType 0, video id
                    // otherwise.
                    if (item.dataType == 0) {
                        item.id = playHistories.get(i).getAlbumId();
                    } else {
                        item.id = playHistories.get(i).getVideoId();
                    }
                    deleteItems.add(item);
                }
                deletePlayHistoryFromCloud(deleteItems, null);
            }
        }
        deleteOverHistoryFromDB();
    }

    /**
     * Keeps the current passport's newest 50 non-edu rows and deletes the rest; edu rows are
     * trimmed separately by deleteOverEduHistoryFromDB. On an error it logs and stops, keeping the
     * deletions made so far.
     */
    private void deleteOverHistoryFromDB() {
        try {
            String passport = getPassport();
            List<PlayHistory> playHistories = mPlayHistoryDao.queryBuilder().where(PlayHistoryDao.Properties.Passport.eq(passport), getEduCondition(false))
                    .orderDesc(PlayHistoryDao.Properties.RecordTime).list();
            if (playHistories != null && playHistories.size() > MAX_HISTORY_NUM) {
                for (int i = playHistories.size() - 1; i >= MAX_HISTORY_NUM; i--) {
                    mPlayHistoryDao.delete(playHistories.get(i));
                }
            }
        } catch (Exception e) {
            AppLogger.e("Exception in deleteOverHistoryFromDB(): " + e);
        }
    }

    /**
     * Edu counterpart of deleteOverHistoryFromDB, applying the same newest-50 rule to category 119
     * rows.
     */
    private void deleteOverEduHistoryFromDB() {
        try {
            String passport = getPassport();
            List<PlayHistory> playHistories = mPlayHistoryDao.queryBuilder().where(PlayHistoryDao.Properties.Passport.eq(passport),
                    getEduCondition(true))
                    .orderDesc(PlayHistoryDao.Properties.RecordTime).list();
            if (playHistories != null && playHistories.size() > MAX_HISTORY_NUM) {
                for (int i = playHistories.size() - 1; i >= MAX_HISTORY_NUM; i--) {
                    mPlayHistoryDao.delete(playHistories.get(i));
                }
            }
        } catch (Exception e) {
            AppLogger.e("Exception in deleteOverHistoryFromDB(): " + e);
        }
    }

    /**
     * Starts paging over for both feeds, then fetches the first 25 records of the requested
     * videoType (0 for VRS only, 2 for all). The page is stored as non-edu and handed to the
     * listener, and handlePage then sets the next page. On error the listener gets the message and
     * no local fallback.
     */
    private void getAllHistoryFromCloud(final PlayHistoryListener listener, final int videotype) {
        mCurrentAllPage = 1;
        mCurrentVRSPage = 1;
        hasMoreData = true;
        NetworkApi.getHistoryData(mLoginHelper.getLoginPassport(), 1, 25, videotype, new Observer<PlayHistoryListModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PlayHistoryListModel playHistoryListModel) {
                List<PlayHistory> data = insertAllCloundHistory2DB(playHistoryListModel, null);
                if (listener != null) {
                    listener.onSuccess(data);
                }
                handlePage(playHistoryListModel, videotype);
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("getPlayHistoryFromCloud error: " + e.getMessage(), e);
                if (listener != null) {
                    listener.onFail(e.getMessage(), null);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches page 2 with a page size of 50 and hands the listener the given first page plus this
     * one, both stored locally. If the second request fails, the first page alone is still stored
     * and delivered through onSuccess, not onFail.
     */
    private void getAllHistoryFromCloud(final PlayHistoryListModel firstPagePlayHistoryListModel, final PlayHistoryListener listener, final int videotype) {
        NetworkApi.getHistoryData(mLoginHelper.getLoginPassport(), 2, 50, videotype, new Observer<PlayHistoryListModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PlayHistoryListModel secondPagePlayHistoryListModel) {
                List<PlayHistory> data = insertAllCloundHistory2DB(firstPagePlayHistoryListModel, secondPagePlayHistoryListModel);
                if (listener != null) {
                    listener.onSuccess(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("getPlayHistoryFromCloud error: " + e.getMessage(), e);
                List<PlayHistory> data = insertAllCloundHistory2DB(firstPagePlayHistoryListModel, null);
                if (listener != null) {
                    listener.onSuccess(data);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Saves each record as edu, which tags newly inserted rows with category 119. A null list
     * returns at once; an empty one just loops zero times.
     */
    private synchronized void insertOrReplaceEduHistory(List<PlayHistory> data) {
        if (data == null || data.size() < 0) {
            return;
        }
        AppLogger.d("Start to insert or replace edu history!!!");
        for (PlayHistory playHistory : data) {
            insertOrReplaceHistory(playHistory, true);
        }
    }

    /**
     * Stores every record from up to two cloud responses as non-edu and returns the same objects,
     * which insertOrReplaceHistory may have filled with defaults and local ids.
     */
    private List<PlayHistory> insertAllCloundHistory2DB(PlayHistoryListModel model1, PlayHistoryListModel model2) {
        List<PlayHistory> data = combinePlayHistory(model1, model2);
        if (data != null) {
            for (PlayHistory playHistory : data) {
                insertOrReplaceHistory(playHistory, false);
            }
        }
        return data;
    }

    /**
     * Never returns null: a response adds its results only when it is non-null, has status 0 and
     * carries at least one result, so two failed responses give an empty list.
     */
    private List<PlayHistory> combinePlayHistory(PlayHistoryListModel model1, PlayHistoryListModel model2) {
        List<PlayHistory> data = new ArrayList<>();
        if (model1 != null && model1.getStatus() == 0 && model1.getData() != null && model1.getData().getResult().size() > 0) {
            data.addAll(model1.getData().getResult());
        }
        if (model2 != null && model2.getStatus() == 0 && model2.getData() != null && model2.getData().getResult().size() > 0) {
            data.addAll(model2.getData().getResult());
        }
        return data;
    }

    /**
     * On a reply, initPlayHistoryList stores it and answers from the table. On a network error the
     * listener gets onFail together with the local rows for the same dataType and id, so callers
     * can still show cached progress.
     */
    private void getPlayHistoryFromCloud(final int dataType, final int id, final PlayHistoryListener listener) {
        NetworkApi.getPlayHistoryById(mLoginHelper.getLoginPassport(), dataType, id, new Observer<PlayHistoryListModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PlayHistoryListModel playHistoryListModel) {
                AppLogger.d("getPlayHistoryFromCloud, response = " + playHistoryListModel);
                initPlayHistoryList(dataType, id, playHistoryListModel, listener);
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("getPlayHistoryFromCloud error: " + e.getMessage(), e);
                if (listener != null) {
                    listener.onFail(e.toString(), getPlayHistoryFromDB(dataType, id));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Converts the server's child records for one album to PlayHistory objects for the listener
     * without storing them; the passport is the login passport or the gid.
     */
    private void getEduHistoryByAid(int aid, final PlayHistoryListener listener) {
        String passport = mLoginHelper.getIsLogin() ? mLoginHelper.getLoginPassport() : gid;
        NetworkApi.getEduHistoryByAid(passport, aid, new Observer<ChildPlayHistoryListModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ChildPlayHistoryListModel model) {
                AppLogger.d("getEduHistoryByAid, response = " + model);
                List<PlayHistory> data = dataChange(model);
                if (listener != null) {
                    listener.onSuccess(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("getEduHistoryByAid error: " + e.getMessage(), e);
                if (listener != null) {
                    listener.onFail(e.toString(), null);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Shorthand for album lookups, since dataType 0 means the id is an album id.
     */
    public List<PlayHistory> getPlayHistoryFromDB(int id) {
        return getPlayHistoryFromDB(0, id);
    }

    /**
     * An id of -1 returns the newest 50 non-edu rows of the current passport and ignores dataType.
     * Any other id returns every row matching that album or video id, of either kind. A null
     * DataType is set to 0 on the returned objects only, without writing it back. Returns null if
     * the query throws.
     */
    public List<PlayHistory> getPlayHistoryFromDB(int dataType, int id) {
        List<PlayHistory> list = null;
        try {
            String passport = getPassport();
            if (id == -1) {
                list = mPlayHistoryDao.queryBuilder().where(PlayHistoryDao.Properties.Passport.eq(passport), getEduCondition(false))
                        .orderDesc(PlayHistoryDao.Properties.RecordTime)
                        .limit(MAX_HISTORY_NUM)
                        .list();
            } else {
                list = mPlayHistoryDao.queryBuilder().where(PlayHistoryDao.Properties.Passport.eq(passport),
                        getWhereCondition(dataType, id)).list();
            }
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getDataType() == null) {
                        list.get(i).setDataType(0);
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.e("Exception when getPlayHistoryFromDB(): " + e.getMessage());
        }
        return list;
    }

    /**
     * Reads back, for each item, the row still stored under the current passport, so failed
     * deletions can report what remains. A missing row adds a null entry, keeping one entry per
     * item.
     */
    private List<PlayHistory> getPlayHistoryFromDB(List<DeleteItem> deleteItems) {
        List<PlayHistory> data = new ArrayList<>();
        try {
            String passport;
            if (mLoginHelper.getIsLogin()) {
                passport = mLoginHelper.getLoginPassport();
            } else {
                passport = gid;
            }
            if (deleteItems != null) {
                for (int i = 0; i < deleteItems.size(); i++) {
                    PlayHistory delete = mPlayHistoryDao.queryBuilder().where(PlayHistoryDao.Properties.Passport.eq(passport),
                            getWhereCondition(deleteItems.get(i).dataType, deleteItems.get(i).id)).unique();
                    data.add(delete);
                }
            }
        } catch (Exception e) {
            AppLogger.e("Exception when getPlayHistoryFromDB(): " + e.getMessage());
        }
        return data;
    }

    /**
     * Uploads the records as one JSON array in the playrecords parameter with op 1. For one record
     * the text is [{"watchTime":W,"albumId":A,"videoId":V,"recordTime":R,"dataType":D}], and
     * further records are joined by commas. Only a status 0 reply marks them committed; otherwise
     * they keep IsCommit 0 and go out again with the next upload.
     */
    private void addPlayHistoryToCloud(final List<PlayHistory> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) {
            builder.append("{").append("\"watchTime\":").append(list.get(i).getWatchTime()).append(",").
                    append("\"albumId\":").append(list.get(i).getAlbumId()).append(",").
                    append("\"videoId\":").append(list.get(i).getVideoId()).append(",").
                    append("\"recordTime\":").append(list.get(i).getRecordTime()).append(",").
                    append("\"dataType\":").append(list.get(i).getDataType()).
                    append("}");
            // The closing bracket is appended after the last element, so the empty-list return
            // above keeps a lone "[" from ever being sent.
            if (i != list.size() - 1) {
                builder.append(",");
            } else {
                builder.append("]");
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("passport", mLoginHelper.getLoginPassport());
        params.put("playrecords", builder.toString());
        params.put("op", "1");

        NetworkApi.managePlayHistory(params, new Observer<ManagePlayHistoryResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ManagePlayHistoryResult result) {
                if (result != null && result.status == 0) {
                    AppLogger.d("addPlayHistoryToCloud success");
                    updateCommitState(list, 1);
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.d("addPlayHistoryToCloud fail, error = " + e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Edu variant of addPlayHistoryToCloud: each element carries watchTime, videoId, recordTime
     * and dataType but no albumId, and goes through manageEduPlayHistory with mode 1 under the
     * login passport. A status 0 reply marks the sent rows committed; failures are only logged.
     */
    private void addEduHistoryToCloud(final List<PlayHistory> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) {
            PlayHistory playHistory = list.get(i);
            builder.append("{")
                    .append("\"watchTime\":")
                    .append(playHistory.getWatchTime())
                    .append(",")
                    .append("\"videoId\":")
                    .append(playHistory.getVideoId())
                    .append(",")
                    .append("\"recordTime\":")
                    .append(playHistory.getRecordTime())
                    .append(",")
                    .append("\"dataType\":")
                    .append(playHistory.getDataType())
                    .append("}");
            if (i != list.size() - 1) {
                builder.append(",");
            } else {
                builder.append("]");
            }
        }
        String passport = mLoginHelper.getLoginPassport();
        NetworkApi.manageEduPlayHistory(passport, builder.toString(), 1, new Observer<EduCollectionAndPlayHistoryResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(EduCollectionAndPlayHistoryResult result) {
                if (result != null && result.getStatus() == 0) {
                    updateCommitState(list, 1);
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.w("addEduHistoryToCloud fail!", e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Single-record edu upload whose passport is the login passport or the gid. On success it
     * marks the record committed, tags it with category 119 and saves it, which updates a matching
     * row or inserts a new one.
     */
    @Deprecated
    private void addEduHistoryToCloud(final PlayHistory playHistory) {
        if (playHistory == null) {
            return;
        }
        StringBuilder builder = new StringBuilder("[{");
        builder.append("\"watchTime\":")
                .append(playHistory.getWatchTime())
                .append(",")
                .append("\"videoId\":")
                .append(playHistory.getVideoId())
                .append(",")
                .append("\"recordTime\":")
                .append(playHistory.getRecordTime())
                .append(",")
                .append("\"dataType\":")
                .append(playHistory.getDataType())
                .append("}]");
        String passport;
        if (mLoginHelper.getIsLogin()) {
            passport = mLoginHelper.getLoginPassport();
        } else {
            passport = gid;
        }
        NetworkApi.manageEduPlayHistory(passport, builder.toString(), 1, new Observer<EduCollectionAndPlayHistoryResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(EduCollectionAndPlayHistoryResult result) {
                if (result != null && result.getStatus() == 0) {
                    AppLogger.d("addEduHistoryToCloud success!!!");
                    playHistory.setIsCommit(1);
                    modifyBackup4Edu(playHistory);
                    insertOrReplaceHistory(playHistory, true);
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.w("addEduHistoryToCloud fail!", e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Asks the server (op 2) to drop the given records, each sent as albumId, videoId and
     * dataType. A null or empty list reports success with a null list and makes no request. After
     * status 0 the matching local rows are deleted and returned; on a bad status or an error the
     * listener gets onFail with the rows still stored.
     */
    private void deletePlayHistoryFromCloud(final List<DeleteItem> deleteItems, final PlayHistoryListener listener) {
        if (deleteItems == null || deleteItems.size() <= 0) {
            if (listener != null) {
                listener.onSuccess(null);
            }
            return;
        }
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < deleteItems.size(); i++) {
            builder.append("{").append("\"albumId\":").append(deleteItems.get(i).albumId).append(",").
                    append("\"videoId\":").append(deleteItems.get(i).videoId).append(",").
                    append("\"dataType\":").append(deleteItems.get(i).dataType).
                    append("}");
            if (i != deleteItems.size() - 1) {
                builder.append(",");
            } else {
                builder.append("]");
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("passport", mLoginHelper.getLoginPassport());
        params.put("playrecords", builder.toString());
        params.put("op", "2");

        NetworkApi.managePlayHistory(params, new Observer<ManagePlayHistoryResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ManagePlayHistoryResult result) {
                if (result != null && result.status == 0) {
                    AppLogger.d("deletePlayHistoryFromCloud success");
                    List<PlayHistory> data = deleteHistoryFromDB(deleteItems);
                    if (listener != null) {
                        listener.onSuccess(data);
                    }
                } else {
                    if (listener != null) {
                        listener.onFail("response status error", getPlayHistoryFromDB(deleteItems));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.d("deletePlayHistoryFromCloud fail, error = " + e);
                if (listener != null) {
                    listener.onFail(e.toString(), getPlayHistoryFromDB(deleteItems));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Logged-out edu delete: only a gid row that matches the key and is in category 119 is
     * removed. The listener gets a one-element list, holding null when nothing matched.
     */
    private void deleteEduHistoryFromDb(DeleteItem item, PlayHistoryListener listener) {
        try {
            PlayHistory history = null;
            history = mPlayHistoryDao.queryBuilder()
                    .where(PlayHistoryDao.Properties.Passport.eq(gid), getWhereCondition(item.dataType, item.id), getEduCondition(true))
                    .unique();
            if (history != null) {
                if (history.getDataType() == null) {
                    history.setDataType(0);
                }
                mPlayHistoryDao.delete(history);
            }
            if (listener != null) {
                List<PlayHistory> list = new ArrayList<>();
                list.add(history);
                listener.onSuccess(list);
            }
        } catch (Exception e) {
            AppLogger.e("Exception in deleteEduHistoryFromDb(): " + e);
        }
    }

    /**
     * Sends one edu delete with mode 2, carrying the album id and a dataType fixed at 0 whatever
     * item.dataType is, under the login passport or the gid. Local removal after success uses
     * item.dataType and item.id with the current passport, and failures return the rows still
     * stored.
     */
    private void deleteEduHistoryFromCloud(final DeleteItem item, final PlayHistoryListener listener) {
        if (item == null) {
            return;
        }
        StringBuilder builder = new StringBuilder("[{");
        builder.append("\"albumId\":")
                .append(item.albumId)
                .append(",")
                .append("\"dataType\":")
                .append(0)
                .append("}]");
        final ArrayList<DeleteItem> itemList = new ArrayList<>();
        itemList.add(item);
        String passport;
        if (mLoginHelper.getIsLogin()) {
            passport = mLoginHelper.getLoginPassport();
        } else {
            passport = gid;
        }
        NetworkApi.manageEduPlayHistory(passport, builder.toString(), 2, new Observer<EduCollectionAndPlayHistoryResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(EduCollectionAndPlayHistoryResult result) {
                if (result != null && result.getStatus() == 0) {
                    AppLogger.d("Delete eduHistory success!!!");
                    List<PlayHistory> data = deleteHistoryFromDB(itemList);
                    if (listener != null) {
                        listener.onSuccess(data);
                    }
                } else {
                    if (listener != null) {
                        listener.onFail("result unsuccess", getPlayHistoryFromDB(itemList));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.w("Delete eduHistory fail!", e);
                if (listener != null) {
                    listener.onFail("delete fail", getPlayHistoryFromDB(itemList));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void deleteAllEduHistoryFromDb(PlayHistoryListener listener) {
        deleteAllPlayHistoryFromDB(listener, true);
    }

    /**
     * Mode 3 with an empty record string clears the account's edu history on the server. Local edu
     * rows of the current passport are removed only after status 0, and the listener gets a null
     * list either way.
     */
    private void deleteAllEduHistoryFromCloud(final PlayHistoryListener listener) {
        String passport = "";
        if (mLoginHelper.getIsLogin()) {
            passport = mLoginHelper.getLoginPassport();
        } else {
            passport = gid;
        }

        NetworkApi.manageEduPlayHistory(passport, "", 3, new Observer<EduCollectionAndPlayHistoryResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(EduCollectionAndPlayHistoryResult result) {
                if (result != null && result.getStatus() == 0) {
                    AppLogger.d("Delete All EduHistory success!!!");
                    deleteAllPlayHistoryFromDB(null, true);
                    if (listener != null) {
                        listener.onSuccess(null);
                    }
                } else {
                    if (listener != null) {
                        listener.onFail("response status error", null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onFail(e.toString(), null);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Logged in, the full edu history comes from the server and is stored; logged out, the local
     * edu list is trimmed to 50 rows and read back.
     */
    public void getAllEduHistory(PlayHistoryListener listener) {
        if (mLoginHelper.getIsLogin()) {
            getAllEduHistoryFromCloud(listener);
        } else {
            getAllEduHistoryFromDB(listener);
        }
    }

    /**
     * The server list is stored through insertOrReplaceEduHistory before the listener sees it;
     * onSuccess gets null when the server returned no records.
     */
    private void getAllEduHistoryFromCloud(final PlayHistoryListener listener) {
        String passport = getPassport();
        AppLogger.d("Get all Edu play history from server!!!" + passport);
        NetworkApi.getAllEduHistory(passport, new Observer<ChildPlayHistoryListModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ChildPlayHistoryListModel model) {
                List<PlayHistory> data = dataChange(model);
                AppLogger.d("Get all Edu play history Success!!!" + (data == null ? "null" : data.size()));
                insertOrReplaceEduHistory(data);
                if (listener != null) {
                    listener.onSuccess(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("Get All EduHistory fail! ", e);
                if (listener != null) {
                    listener.onFail("Get All EduHistory fail", null);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Trims first, so the query returns at most the 50 newest edu rows of the current passport.
     */
    private void getAllEduHistoryFromDB(PlayHistoryListener listener) {
        deleteOverEduHistoryFromDB();
        try {
            String passport = getPassport();
            List<PlayHistory> data = mPlayHistoryDao.queryBuilder().where(PlayHistoryDao.Properties.Passport.eq(passport), getEduCondition(true))
                    .orderDesc(PlayHistoryDao.Properties.RecordTime)
                    .limit(MAX_HISTORY_NUM)
                    .list();
            if (listener != null) {
                listener.onSuccess(data);
            }
        } catch (Exception e) {
            AppLogger.e("Exception when getAllEduHistoryFromDB(): " + e.getMessage());
            if (listener != null) {
                listener.onFail(e.getMessage(), null);
            }
        }
    }

    /**
     * Builds a bare PlayHistory from a delete item, with item.id as the constructor's Long
     * argument and only album id, video id and DataType set. A null item gives null.
     */
    private PlayHistory dataChange(DeleteItem item) {
        PlayHistory his = null;
        if (item == null) {
            return his;
        }
        his = new PlayHistory(new Long(item.id));
        his.setAlbumId(item.albumId);
        his.setVideoId(item.videoId);
        his.setDataType(item.dataType);
        return his;
    }

    /**
     * Marks rows committed by matching both the database id and the RecordTime that was sent. If
     * addPlayHistory stamped a row again while the upload was in flight, its RecordTime no longer
     * matches, so it stays unsent and goes out with the next upload. A failure on one row is
     * logged and the loop moves on.
     */
    private void updateCommitState(List<PlayHistory> list, int state) {
        for (int i = 0; i < list.size(); i++) {
            PlayHistory sent = list.get(i);
            try {
                PlayHistory current = mPlayHistoryDao.queryBuilder().where(PlayHistoryDao.Properties.Id.eq(sent.getId()),
                        PlayHistoryDao.Properties.RecordTime.eq(sent.getRecordTime())).unique();
                if (current != null) {
                    current.setIsCommit(state);
                    mPlayHistoryDao.update(current);
                }
            } catch (Exception e) {
                AppLogger.e("Exception when updateCommitState(): " + e.getMessage());
            }
        }
    }

    /**
     * Stores any records in a status 0 response as non-edu. Whatever the status, the listener then
     * gets onSuccess with what the table holds for this dataType and id, so a bad status is
     * reported as success with cached data.
     */
    private void initPlayHistoryList(int dataType, int id, final PlayHistoryListModel playHistoryListModel, final PlayHistoryListener listener) {
        if (playHistoryListModel != null && playHistoryListModel.getStatus() == 0) {
            if (playHistoryListModel.getData() != null && playHistoryListModel.getData().getResult() != null && playHistoryListModel.getData().getResult().size() > 0) {
                for (int i = 0; i < playHistoryListModel.getData().getResult().size(); i++) {
                    insertOrReplaceHistory(playHistoryListModel.getData().getResult().get(i), false);
                }
            }
            if (listener != null) {
                listener.onSuccess(getPlayHistoryFromDB(dataType, id));
            }
        } else {
            if (listener != null) {
                listener.onSuccess(getPlayHistoryFromDB(dataType, id));
            }
        }
    }

    /**
     * Upsert keyed by the current passport plus album id (DataType 0) or video id (otherwise). A
     * null DataType, Passport or IsCommit is first filled with 0, the current passport or 0. A
     * match lends its id, and all fields of that row are overwritten. Only a new insert of edu
     * data gets category 119; an update keeps whatever category the incoming record has.
     * Exceptions, including unique() finding several matches, are logged and the record is not
     * saved.
     */
    private void insertOrReplaceHistory(PlayHistory playHistory, boolean isEdu) {
        if (playHistory == null) {
            return;
        }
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
            WhereCondition where;
            if (playHistory.getDataType() == 0) {
                where = PlayHistoryDao.Properties.AlbumId.eq(playHistory.getAlbumId());
            } else {
                where = PlayHistoryDao.Properties.VideoId.eq(playHistory.getVideoId());
            }
            // The lookup always uses the current passport, even when the record already carries a
            // different one.
            PlayHistory object = mPlayHistoryDao.queryBuilder().where(where, PlayHistoryDao.Properties.Passport.eq(passport)).unique();
            if (object != null) {
                playHistory.setId(object.getId());
                mPlayHistoryDao.update(playHistory);
            } else {
                if (isEdu) {//edu data
                    modifyBackup4Edu(playHistory);
                }
                mPlayHistoryDao.insert(playHistory);
            }
        } catch (Exception e) {
            AppLogger.e("Exception when insertOrReplaceHistory(): " + e.getMessage(), e);
        }
    }

    /**
     * The login passport while a user is logged in, else the gid; every local read and write meant
     * to follow the current user goes through this.
     */
    private String getPassport() {
        String passport;
        if (mLoginHelper.getIsLogin()) {
            passport = mLoginHelper.getLoginPassport();
        } else {
            passport = gid;
        }
        return passport;
    }

    /**
     * Turns a key into a query condition: dataType 0 means id is an album id, and any other value
     * means it is a video id.
     */
    private WhereCondition getWhereCondition(int dataType, int id) {
        WhereCondition where;
        if (dataType == 0) {
            where = PlayHistoryDao.Properties.AlbumId.eq(id);
        } else {
            where = PlayHistoryDao.Properties.VideoId.eq(id);
        }
        return where;
    }

    /**
     * Returns null, not an empty list, when the model or its data is missing or empty. Fields with
     * no counterpart in ChildPlayHistory are passed as null, 0 or false.
     */
    private List<PlayHistory> dataChange(ChildPlayHistoryListModel model) {
        List<PlayHistory> hisList = null;
        if (model == null || model.getData() == null || model.getData().size() <= 0) {
            return hisList;
        }
        hisList = new ArrayList<>();
        for (ChildPlayHistory his : model.getData()) {
            hisList.add(new PlayHistory(
                    his.getId(),
                    his.getAlbumId(),
                    his.getVideoId(),
                    his.getCategoryId(),
                    his.getCategoryCode(),
                    null,
                    his.getVideoHorPic(),
                    his.getVideoVerPic(),
                    his.getTvName(),
                    his.getWatchTime(),
                    his.getEpisode(),
                    his.getRecordTime(),
                    his.getVideoOrder(),
                    his.getTvLength(),
                    his.getFee(),
                    his.getOttFee(),
                    his.getCornerType(),
                    his.getPassport(),
                    his.getIsCommit(),
                    his.getDataType(),
                    0,
                    0,
                    0,
                    null,
                    null,
                    null,
                    his.getIsAudit(),
                    his.getTvSetNow(),
                    his.getTvSets(),
                    his.getTvIsEarly(),
                    his.getUseTicket(),
                    his.getPaySeparate(),
                    Boolean.FALSE,
                    0));
        }
        return hisList;
    }

    /**
     * 119 is the value getEduCondition treats as edu, so rows tagged here are found by the edu
     * queries.
     */
    private void modifyBackup4Edu(PlayHistory playHistory) {
        if (playHistory != null) {
            playHistory.setCategoryCode(119);
        }
    }

    /**
     * Edu rows are those with CategoryCode 119, and the other kind is CategoryCode not equal to
     * 119. In SQL a row whose CategoryCode is NULL satisfies neither condition, so it is left out
     * of both kinds of query.
     */
    private WhereCondition getEduCondition(boolean isEdu) {
        WhereCondition where;
        if (isEdu) {//edu data
            where = PlayHistoryDao.Properties.CategoryCode.eq(119);
        } else {
            where = PlayHistoryDao.Properties.CategoryCode.notEq(119);
        }
        return where;
    }

    /**
     * One record to delete: id is the local key, read as an album id when dataType is 0 and as a
     * video id otherwise, while albumId and videoId are the values sent in cloud delete requests.
     */
    static class DeleteItem {
        int albumId;
        int videoId;
        int dataType;
        int id;
    }

    /**
     * Callback for the queries and deletes; onFail's list carries the local rows for the same
     * request where one is available, else null.
     */
    public interface PlayHistoryListener {
        void onSuccess(List<PlayHistory> list);

        void onFail(String error, List<PlayHistory> list);
    }

    /**
     * Reply of managePlayHistory; status 0 is the only value the callers treat as success.
     */
    public static class ManagePlayHistoryResult {
        public int status;
        public String message;
    }
}
