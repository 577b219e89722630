/*
 * Keeps a child profile's play history in a local greenDAO table and, while a user is logged in,
 * mirrors it to a cloud service through ChildApiService. Each public call checks the login state
 * at that moment: logged-in users are keyed by their login passport and go through the cloud,
 * while guests are keyed by the device gid and use only the local table. New records for logged-in
 * users are stored with IsCommit 0 and are flipped to 1 only after an upload succeeds, so failed
 * uploads are retried with the next added record. Results come back asynchronously through
 * ChildPlayHistoryListener, which must be set before fetching or removing, because those paths
 * return early without it.
 */
package com.cybenia.tv.vod.child.data;

import android.content.Context;

import com.cybenia.tv.vod.child.data.model.ChildCollectionAndPlayHistoryResult;
import com.cybenia.tv.vod.lib.db.greendao.ChildPlayHistory;
import com.cybenia.tv.vod.lib.db.greendao.ChildPlayHistoryDao;
import com.cybenia.tv.vod.lib.db.greendao.DaoSessionInstance;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.ChildPlayHistoryListModel;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;

import de.greenrobot.dao.query.WhereCondition;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ChildPlayHistoryHelper {

    /**
     * Passed as the id to onRemoveData when a whole-history removal finishes, so listeners can
     * tell it apart from a single-record removal.
     */
    private final static int ALL_HISTORY_ID = -1;
    /**
     * Caps how many rows the guest-only local query returns; the cloud list is passed through
     * without this cap.
     */
    private final static int MAX_HISTORY_NUM = 50;

    private ChildPlayHistoryDao mChildPlayHistoryDao;
    private LoginUserInformationHelper mLoginHelper;
    private ChildPlayHistoryListener mListener;

    /**
     * Device identifier cached once at construction and used as the Passport column value for
     * guests; the login passport, by contrast, is re-read on every call.
     */
    private String gid;

    /**
     * Callbacks may arrive from the Observer callbacks of ChildApiService; onRequestHistoryData
     * gets null both on failure and on an empty cloud result.
     */
    public interface ChildPlayHistoryListener {
        void onRequestHistoryData(List<ChildPlayHistory> historyData);

        void onRemoveData(int id, boolean isSuccess);
    }

    public ChildPlayHistoryHelper(Context context) {
        mLoginHelper = LoginUserInformationHelper.getHelper(context);
        gid = DeviceConstant.getGid(context);
        // If the DAO session cannot be created the DAO stays null; later DAO calls then throw, and
        // the methods that wrap them in try blocks log and report failure instead.
        try {
            mChildPlayHistoryDao = DaoSessionInstance
                    .getDaoSession(context).getChildPlayHistoryDao();
        } catch (Exception e) {
            AppLogger.e("Exception when created DaoSessionInstance: " + e.getMessage());
        }
    }

    public void setChildPlayHistoryListener(ChildPlayHistoryListener listener) {
        mListener = listener;
    }

    /**
     * Chooses the data source by the current login state; the result is delivered through
     * onRequestHistoryData, not returned.
     */
    public void getAllPlayHistoryRecords() {
        if (mLoginHelper.getIsLogin()) {
            getAllPlayHistoryRecordsFromCloud(mLoginHelper.getLoginPassport());
        } else {
            getAllChildPlayHistoryFromDB();
        }
    }

    /**
     * Looks up a record for the current user: dataType 0 is matched on AlbumId, any other dataType
     * on VideoId, always together with Passport and DataType. Returns the first match, or null
     * when nothing matches or the query throws.
     */
    public ChildPlayHistory getChildPlayHistoryById(int dataType, int id) {
        try {
            List<ChildPlayHistory> playHistoryList = mChildPlayHistoryDao.queryBuilder()
                    .where(ChildPlayHistoryDao.Properties.Passport.eq(mLoginHelper.getIsLogin() ?
                            mLoginHelper.getLoginPassport() : gid),
                            ChildPlayHistoryDao.Properties.DataType.eq(dataType),
                            dataType == 0 ?
                                    ChildPlayHistoryDao.Properties.AlbumId.eq(id) :
                                    ChildPlayHistoryDao.Properties.VideoId.eq(id)).list();
            return (playHistoryList != null && playHistoryList.size() > 0) ?
                    playHistoryList.get(0) : null;
        } catch (Exception e) {
            AppLogger.e("Exception when getChildPlayHistoryByIdFromDB(): " + e.getMessage());
            return null;
        }
    }

    /**
     * A null dataType defaults to 0, and RecordTime is stamped with the current time so the record
     * sorts as newest and so updateCommitState can tell later edits apart.
     */
    public void addChildPlayHistory(ChildPlayHistory childPlayHistory) {
        if (childPlayHistory == null) {
            return;
        }
        try {
            if (childPlayHistory.getDataType() == null) {
                childPlayHistory.setDataType(0);
            }
            childPlayHistory.setRecordTime(System.currentTimeMillis());
            if (mLoginHelper.getIsLogin()) {
                // The record is saved locally first with IsCommit 0; then every row of this
                // passport still at 0 is uploaded together, which also retries records whose
                // earlier upload failed or never answered.
                childPlayHistory.setIsCommit(0);
                //insert into DB before commit to cloud
                insertOrReplaceChildPlayHistory(childPlayHistory);
                List<ChildPlayHistory> playHistoryList = mChildPlayHistoryDao.queryBuilder()
                        .where(ChildPlayHistoryDao.Properties.Passport.eq(mLoginHelper.getLoginPassport()),
                                ChildPlayHistoryDao.Properties.IsCommit.eq(0)).list();
                addPlayHistoryToCloud(playHistoryList);
            } else {
                // Guests have no cloud copy, so the row counts as committed at once; the guest
                // list query reads only rows with IsCommit 1.
                childPlayHistory.setIsCommit(1);
                insertOrReplaceChildPlayHistory(childPlayHistory);
            }
        } catch (Exception e) {
            AppLogger.e("Exception when insertOrReplaceChildPlayHistory(): " + e.getMessage(), e);
        }
    }

    /**
     * Marks each uploaded record with the given state, matching on both Id and the RecordTime
     * sent. If the same row was re-recorded while the upload was in flight, its RecordTime
     * differs, the match fails and the newer data stays at IsCommit 0 for the next upload. A
     * failure on one record is logged and the loop goes on with the rest.
     */
    private void updateCommitState(final List<ChildPlayHistory> playHistoryList, int state) {
        for (int i = 0; i < playHistoryList.size(); i++) {
            ChildPlayHistory sent = playHistoryList.get(i);
            try {
                ChildPlayHistory current = mChildPlayHistoryDao.queryBuilder().where(ChildPlayHistoryDao.Properties.Id.eq(sent.getId()),
                        ChildPlayHistoryDao.Properties.RecordTime.eq(sent.getRecordTime())).unique();
                if (current != null) {
                    current.setIsCommit(state);
                    mChildPlayHistoryDao.update(current);
                }
            } catch (Exception e) {
                AppLogger.e("Exception when updateCommitState(): " + e.getMessage());
            }
        }
    }

    /**
     * Logged-in users delete on the cloud first and locally only after the server accepts; guests
     * delete locally straight away. Either way the outcome arrives via onRemoveData.
     */
    public void removeChildPlayHistoryById(int dataType, int removedId) {
        if (mLoginHelper.getIsLogin()) {
            removeChildHistoryByIdFromCloud(dataType, removedId);
        } else {
            removeChildHistoryByIdFromDB(dataType, removedId);
        }
    }

    /**
     * The list is used only to build the cloud request; the guest branch ignores it and wipes
     * every local row of the device gid.
     */
    public void removeAllChildPlayHistory(final List<ChildPlayHistory> removedRecordList) {
        if (mLoginHelper.getIsLogin()) {
            removeAllPlayHistoryFromCloud(removedRecordList);
        } else {
            removeAllChildHistoryFromDB(true);
        }
    }

    /**
     * Without a listener the fetched data would have nowhere to go, so no request is made.
     */
    private void getAllPlayHistoryRecordsFromCloud(String passport) {
        if (mListener == null) {
            return;
        }
        ChildApiService.getChildPlayHistoryList(passport,
                new Observer<ChildPlayHistoryListModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ChildPlayHistoryListModel value) {
                        // The listener is given the cloud list before it is cached locally, so the
                        // UI does not wait on the database writes.
                        if (value != null && value.getData() != null &&
                                value.getData().size() > 0) {
                            mListener.onRequestHistoryData(value.getData());
                            insertAllCloudHistory2DB(value.getData());
                        } else {
                            mListener.onRequestHistoryData(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mListener.onRequestHistoryData(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Guest history: rows of the device gid with IsCommit 1, newest RecordTime first, at most
     * MAX_HISTORY_NUM (50) rows.
     */
    private void getAllChildPlayHistoryFromDB() {
        if (mListener == null) {
            return;
        }
        try {
            List<ChildPlayHistory> playHistoryList = mChildPlayHistoryDao.queryBuilder()
                    .where(ChildPlayHistoryDao.Properties.Passport.eq(gid),
                            ChildPlayHistoryDao.Properties.IsCommit.eq(1))
                    .orderDesc(ChildPlayHistoryDao.Properties.RecordTime)
                    .limit(MAX_HISTORY_NUM).list();
            mListener.onRequestHistoryData(playHistoryList);
        } catch (Exception e) {
            AppLogger.e("Exception when getChildPlayHistoryFromDB(): " + e.getMessage());
            mListener.onRequestHistoryData(null);
        }
    }

    /**
     * Replaces the local copy of the current user's history with the cloud list and returns that
     * same list; an empty or null list returns null and leaves the table untouched.
     */
    private List<ChildPlayHistory> insertAllCloudHistory2DB(List<ChildPlayHistory> childPlayHistorieList) {
        if (childPlayHistorieList == null || childPlayHistorieList.size() < 1) {
            return null;
        }
        if (childPlayHistorieList != null) {
            // This wipes every local row for the current passport before the cloud copy is
            // written. Local rows still waiting to be committed are read first and written back
            // afterwards, so they are kept for the next upload. The false argument keeps
            // onRemoveData from firing during a plain refresh.
            List<ChildPlayHistory> pendingList = null;
            try {
                pendingList = mChildPlayHistoryDao.queryBuilder()
                        .where(ChildPlayHistoryDao.Properties.Passport.eq(mLoginHelper.getIsLogin() ?
                                mLoginHelper.getLoginPassport() : gid),
                                ChildPlayHistoryDao.Properties.IsCommit.eq(0)).list();
            } catch (Exception e) {
                AppLogger.e("Exception when insertAllCloudHistory2DB(): " + e.getMessage());
            }
            // This wipe returns early without deleting anything when no listener is set; on the
            // cloud-fetch path the listener was already checked, so it runs.
            removeAllChildHistoryFromDB(false);
            // Cloud rows go through the upsert, which fills a missing Passport with the current
            // passport and a missing IsCommit with 1.
            for (ChildPlayHistory tmpHistory : childPlayHistorieList) {
                insertOrReplaceChildPlayHistory(tmpHistory);
            }
            if (pendingList != null) {
                for (ChildPlayHistory pendingHistory : pendingList) {
                    insertOrReplaceChildPlayHistory(pendingHistory);
                }
            }
        }
        return childPlayHistorieList;
    }

    /**
     * Builds the request body by hand as a JSON array with watchTime, videoId, recordTime and
     * dataType per record; AlbumId is not sent. For two records it yields
     * [{"watchTime":10,"videoId":5,"recordTime":100,"dataType":1},{"watchTime":...}] with "},{"
     * only between entries.
     */
    private void addPlayHistoryToCloud(final List<ChildPlayHistory> childPlayHistory) {
        if (childPlayHistory == null || childPlayHistory.size() <= 0) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder("[{");
        for (int i = 0; i < childPlayHistory.size(); i++) {
            ChildPlayHistory tmpHistory = childPlayHistory.get(i);
            stringBuilder.append("\"watchTime\":").
                    append(tmpHistory.getWatchTime()).
                    append(",\"videoId\":").
                    append(tmpHistory.getVideoId()).
                    append(",\"recordTime\":").
                    append(tmpHistory.getRecordTime()).
                    append(",\"dataType\":").
                    append(tmpHistory.getDataType());
            if (i != childPlayHistory.size() - 1) {
                stringBuilder.append("},{");
            }
        }
        stringBuilder.append("}]");

        ChildApiService.addChildPlayHistoryList(mLoginHelper.getLoginPassport(), stringBuilder.toString(),
                new Observer<ChildCollectionAndPlayHistoryResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ChildCollectionAndPlayHistoryResult value) {
                        if (null != value) {
                            // Only status 0 counts as success; any other status, a null result or
                            // an error leaves the rows at IsCommit 0 so they are uploaded again
                            // with the next added record.
                            if (value.getStatus() == 0) {
                                AppLogger.d("Add child play history record successfully.");
                                updateCommitState(childPlayHistory, 1);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.e(
                                "Failed to add child play history record: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Upsert keyed on AlbumId for dataType 0 or VideoId otherwise, plus the current passport, so
     * one row exists per album or video per user. Missing DataType, Passport and IsCommit are
     * filled with 0, the current passport and 1.
     */
    private void insertOrReplaceChildPlayHistory(ChildPlayHistory childPlayHistory) {
        if (childPlayHistory == null) {
            return;
        }
        try {
            String passport;
            if (mLoginHelper.getIsLogin()) {
                passport = mLoginHelper.getLoginPassport();
            } else {
                passport = gid;
            }
            if (childPlayHistory.getDataType() == null) {
                childPlayHistory.setDataType(0);
            }

            if (childPlayHistory.getPassport() == null) {
                childPlayHistory.setPassport(passport);
            }

            if (childPlayHistory.getIsCommit() == null) {
                childPlayHistory.setIsCommit(1);
            }

            WhereCondition condition;
            if (childPlayHistory.getDataType() == 0) {
                condition = ChildPlayHistoryDao.Properties.AlbumId.eq(childPlayHistory.getAlbumId());
            } else {
                condition = ChildPlayHistoryDao.Properties.VideoId.eq(childPlayHistory.getVideoId());
            }

            // unique() throws when more than one row matches; the exception is caught below and
            // the record is neither inserted nor updated.
            ChildPlayHistory playHistoryDb = mChildPlayHistoryDao.queryBuilder()
                    .where(condition, ChildPlayHistoryDao.Properties.Passport.eq(passport))
                    .unique();
            if (playHistoryDb != null) {
                // Copying the existing primary key makes update() overwrite that row instead of
                // adding a second one.
                childPlayHistory.setId(playHistoryDb.getId());
                mChildPlayHistoryDao.update(childPlayHistory);
            } else {
                mChildPlayHistoryDao.insert(childPlayHistory);
            }
        } catch (Exception e) {
            AppLogger.e("Exception when insertOrReplaceHistory(): " + e.getMessage(), e);
        }
    }

    /**
     * Sends a one-element array; dataType 2 is keyed by videoId and every other type by albumId.
     * For dataType 2 and id 7 the body is [{"videoId":7,"dataType":2}].
     */
    private void removeChildHistoryByIdFromCloud(final int dataType, final int removedId) {
        if (mListener == null) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder("[{");
        if (dataType == 2) {//常规视频
            stringBuilder.append("\"videoId\":");
        } else {
            stringBuilder.append("\"albumId\":");
        }
        stringBuilder.append(removedId)
                .append(",\"dataType\":")
                .append(dataType)
                .append("}]");
        ChildApiService.removeChildPlayHistoryList(mLoginHelper.getLoginPassport(),
                stringBuilder.toString(),
                new Observer<ChildCollectionAndPlayHistoryResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ChildCollectionAndPlayHistoryResult value) {
                        if (value != null && value.getStatus() == 0) {
                            // The local row is deleted only after the server accepts, and the DB
                            // delete reports onRemoveData itself, so success is not reported twice
                            // here.
                            removeChildHistoryByIdFromDB(dataType, removedId);
                        } else {
                            ChildPlayHistoryHelper.this.mListener.onRemoveData(removedId, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.e("Failed to remove child play history: " +
                                "id = " + removedId + "reason = " + e.getMessage());
                        ChildPlayHistoryHelper.this.mListener.onRemoveData(removedId, false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Does nothing for a null or empty list, or without a listener, and then no callback fires at
     * all.
     */
    private void removeAllPlayHistoryFromCloud(final List<ChildPlayHistory> removedHistoryList) {
        if (mListener == null ||
                removedHistoryList == null || removedHistoryList.size() <= 0) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder("[{");
        // Each record becomes one object keyed by videoId for dataType 2 or albumId otherwise;
        // entries after the first are prefixed with ",{" because the builder already opened the
        // first with "[{". Two records give
        // [{"albumId":3,"dataType":0},{"videoId":7,"dataType":2}].
        for (int i = 0; i < removedHistoryList.size(); i++) {
            ChildPlayHistory tmpHistory = removedHistoryList.get(i);
            if (tmpHistory == null) {
                continue;
            }
            if (i != 0) {
                stringBuilder.append(",{");
            }
            if (tmpHistory.getDataType() == 2) {//常规视频
                stringBuilder.append("\"videoId\":").
                        append(tmpHistory.getVideoId());
            } else {
                stringBuilder.append("\"albumId\":").
                        append(tmpHistory.getAlbumId());
            }
            stringBuilder.append(",\"dataType\":").
                    append(tmpHistory.getDataType())
                    .append("}");
        }
        stringBuilder.append("]");

        ChildApiService.removeChildPlayHistoryList(mLoginHelper.getLoginPassport(),
                stringBuilder.toString(),
                new Observer<ChildCollectionAndPlayHistoryResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ChildCollectionAndPlayHistoryResult value) {
                        if (value != null && value.getStatus() == 0) {
                            // After the server accepts, every local row of the current passport is
                            // deleted, not only the records listed in the request, and the success
                            // callback fires with ALL_HISTORY_ID.
                            removeAllChildHistoryFromDB(true);
                        } else {
                            ChildPlayHistoryHelper.this.mListener.onRemoveData(ALL_HISTORY_ID, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.e(
                                "Failed to remove all child play history from cloud: " + e.getMessage());
                        ChildPlayHistoryHelper.this.mListener.onRemoveData(ALL_HISTORY_ID, false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uses the same key choice as the cloud request: dataType 2 matches VideoId, any other type
     * matches AlbumId, always within the current passport and the same DataType.
     */
    private void removeChildHistoryByIdFromDB(int dataType, int removedId) {
        if (mListener == null) {
            return;
        }
        try {
            List<ChildPlayHistory> childPlayHistoryList;
            if (dataType == 2) {//常规视频
                childPlayHistoryList = mChildPlayHistoryDao.queryBuilder()
                        .where(ChildPlayHistoryDao.Properties.Passport.eq(mLoginHelper.getIsLogin() ?
                                mLoginHelper.getLoginPassport() : gid),
                                ChildPlayHistoryDao.Properties.DataType.eq(dataType),
                                ChildPlayHistoryDao.Properties.VideoId.eq(removedId)).list();
            } else {
                childPlayHistoryList = mChildPlayHistoryDao.queryBuilder()
                        .where(ChildPlayHistoryDao.Properties.Passport.eq(mLoginHelper.getIsLogin() ?
                                mLoginHelper.getLoginPassport() : gid),
                                ChildPlayHistoryDao.Properties.DataType.eq(dataType),
                                ChildPlayHistoryDao.Properties.AlbumId.eq(removedId)).list();
            }
            // No matching row is reported as a failed removal with the requested id rather than as
            // success.
            if (childPlayHistoryList == null || childPlayHistoryList.size() <= 0) {
                AppLogger.d("There is not the certain child play history record, id = " + removedId);
                mListener.onRemoveData(removedId, false);
                return;
            }
            // Only the first match is deleted; the upsert normally keeps one row per key, so at
            // most one is expected.
            mChildPlayHistoryDao.delete(childPlayHistoryList.get(0));
            mListener.onRemoveData(removedId, true);
        } catch (Exception e) {
            AppLogger.e("Exception in deleteOverHistoryFromDB(): " + e);
            mListener.onRemoveData(removedId, false);
        }
    }

    /**
     * Deletes every row of the current passport, including rows still waiting for upload at
     * IsCommit 0. isNeedCallBack is false for the silent wipe during a cloud refresh and true for
     * user-requested removal.
     */
    private void removeAllChildHistoryFromDB(boolean isNeedCallBack) {
        if (mListener == null) {
            return;
        }
        try {
            List<ChildPlayHistory> childPlayHistoryList;
            childPlayHistoryList = mChildPlayHistoryDao.queryBuilder()
                    .where(ChildPlayHistoryDao.Properties.Passport.eq(mLoginHelper.getIsLogin() ?
                            mLoginHelper.getLoginPassport() : gid)).list();
            if (childPlayHistoryList != null && childPlayHistoryList.size() > 0) {
                for (ChildPlayHistory tmpChildHistory : childPlayHistoryList) {
                    if (tmpChildHistory != null) {
                        mChildPlayHistoryDao.delete(tmpChildHistory);
                    }
                }
            }
            // The callback also fires with success when there were no rows to delete, since the
            // empty case is not treated as an error.
            if (isNeedCallBack) {
                mListener.onRemoveData(ALL_HISTORY_ID, true);
            }
        } catch (Exception e) {
            AppLogger.e("Exception in deleteOverHistoryFromDB(): " + e);
            if (isNeedCallBack) {
                mListener.onRemoveData(ALL_HISTORY_ID, false);
            }
        }
    }
}
