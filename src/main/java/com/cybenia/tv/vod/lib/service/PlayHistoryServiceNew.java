/*
 * Reads, adds and deletes a user's play history. On every call it chooses between a remote
 * service, when the user is logged in, and a local greenDAO table keyed by the device gid, when
 * not. Local rows for the gid are trimmed to the newest MAX_HISTORY_NUM by record time. One local
 * row is kept per album (dataType 0) or per video (any other type) by updating it in place. Local
 * paths answer the PlayHistoryListener before returning; remote paths answer later through Volley
 * or NetworkApi, so synchronized covers starting a request but not the Volley answers.
 */
package com.cybenia.tv.vod.lib.service;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.db.greendao.DaoSessionInstance;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistoryDao;
import com.cybenia.tv.vod.lib.log.Logger;
import com.cybenia.tv.vod.lib.model.PlayHistoryListModel;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.UrlWrapper;
import com.cybenia.tv.vod.lib.utils.VolleySingleton;

import de.greenrobot.dao.query.WhereCondition;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 对用户历史记录进行操作的service
 */
public class PlayHistoryServiceNew {
    private static final String TAG = PlayHistoryServiceNew.class.getSimpleName();

    /**
     * The cap on local rows per gid; deleteOverHistoryFromDB removes any rows beyond the newest
     * 100 by recordTime.
     */
    private static final int MAX_HISTORY_NUM = 100;

    /**
     * Stays null if opening the DAO session fails in the constructor; the local paths then throw
     * NullPointerException on first use.
     */
    private PlayHistoryDao mPlayHistoryDao;

    private LoginUserInformationHelper mLoginHelper;

    /**
     * Stored as the passport of local rows, and every local query filters on it, so logged-out
     * history is kept per device.
     */
    private String gid;

    public PlayHistoryServiceNew(Context context) {
        mLoginHelper = LoginUserInformationHelper.getHelper(context);
        gid = DeviceConstant.getGid(context);
        try {
            mPlayHistoryDao = DaoSessionInstance.getDaoSession(context).getPlayHistoryDao();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 如果是已登陆用户则从服务器获取
     * 如果是未登陆用户则从本地数据库中获取
     */
    public synchronized void getPlayHistoryById(int dataType, int id, PlayHistoryListener listener) {
        // The login state is read again on each call, so logging in between calls switches the
        // source.
        if (mLoginHelper.getIsLogin()) {
            getPlayHistoryByIdFromCloud(dataType, id, listener);
        } else {
            // With no listener the local branch does nothing, not even trimming.
            if (listener != null) {
                // Trims on every read, so rows past the cap are removed even when nothing new was
                // added.
                deleteOverHistoryFromDB();
                List<PlayHistory> playHistoryList = getPlayHistoryFromDB(dataType, id);
                listener.onSuccess(playHistoryList);
            }

        }
    }

    /**
     * 如果是已登陆用户则从服务器获取
     * 如果是未登陆用户则从本地数据库中获取
     */
    public synchronized void getPlayHistoryByPage(int page, int pageSize, PlayHistoryListener listener) {
        if (mLoginHelper.getIsLogin()) {
            getPlayHistoryByPageFromCloud(page, pageSize, listener);
        } else {
            if (listener != null) {
                deleteOverHistoryFromDB();
                // Locally, page and pageSize are ignored: id -1 returns the newest 100 rows of
                // every type in one list.
                List<PlayHistory> playHistoryList = getPlayHistoryFromDB(0, -1);
                listener.onSuccess(playHistoryList);
            }
        }
    }


    /**
     * 如果是已登陆用户则添加到服务器
     * 如果是未登陆用户则直接添加到本地数据库中，本地保存的数量最多为100条
     * @param playHistory 要添加的播放历史
     */
    public synchronized void addPlayHistory(PlayHistory playHistory, PlayHistoryListener listener) {
        // A null history is ignored and the listener is never called.
        if (playHistory != null) {
            // The record time set here orders the local rows and decides which ones are trimmed;
            // isCommit is reset to 0 on every add.
            playHistory.setRecordTime(System.currentTimeMillis());
            playHistory.setIsCommit(0);
            if (playHistory.getDataType() == null) {
                playHistory.setDataType(0);
            }
            // A logged-in add goes only to the server; no local row is written.
            if (mLoginHelper.getIsLogin()) {
                String passport = mLoginHelper.getLoginPassport();
                playHistory.setPassport(passport);
                addPlayHistoryToCloud(playHistory, listener);
            } else {
                playHistory.setPassport(gid);
                insertOrReplaceHistory(playHistory);
                // Trimming after the insert keeps the new row, which has the newest recordTime,
                // and drops the oldest. Example: 100 rows plus a new one make 101, and the row at
                // index 100 in newest-first order is deleted.
                deleteOverHistoryFromDB();
                if (listener != null) {
                    List<PlayHistory> playHistoryList = new ArrayList<>();
                    playHistoryList.add(playHistory);
                    listener.onSuccess(playHistoryList);
                }
            }
        }
    }

    /**
     * 根据登陆状态删除所有远端历史或本地历史
     */
    public synchronized void deleteAllPlayHistory(PlayHistoryListener listener) {
        if (mLoginHelper.getIsLogin()) {
            deleteAllPlayHistoryFromCloud(listener);
        } else {
            // Only rows under this device's gid are deleted, one by one. The listener then gets
            // the deleted rows, or an empty list when there were none.
            List<PlayHistory> playHistoryList = mPlayHistoryDao.queryBuilder()
                    .where(PlayHistoryDao.Properties.Passport.eq(gid))
                    .list();
            if (playHistoryList != null && playHistoryList.size() > 0) {
                for (int i = 0; i < playHistoryList.size(); i++) {
                    mPlayHistoryDao.delete(playHistoryList.get(i));
                }
            }
            if (listener != null) {
                listener.onSuccess(playHistoryList);
            }
        }
    }

    /**
     * 根据登陆状态删除对应的远端历史或本地历史
     */
    public synchronized void deletePlayHistoryById(int dataType, int id,
                                                   int albumId, int videoId,
                                                   PlayHistoryListener listener) {
        if (mLoginHelper.getIsLogin()) {
            // The item's id is filled in but not sent, because deletePlayHistoryFromCloud writes
            // only albumId, videoId and dataType.
            ArrayList<DeleteItem> deleteItems = new ArrayList<>();
            DeleteItem item = new DeleteItem();
            item.dataType = dataType;
            item.id = id;
            item.albumId = albumId;
            item.videoId = videoId;
            deleteItems.add(item);
            deletePlayHistoryFromCloud(deleteItems, listener);
        } else {
            // Locally, albumId and videoId are unused: dataType and id pick the key, albumId for
            // type 0 and videoId otherwise. unique() gives null when nothing matches.
            PlayHistory playHistory = mPlayHistoryDao.queryBuilder()
                    .where(PlayHistoryDao.Properties.Passport.eq(gid), getWhereCondition(dataType, id))
                    .unique();
            if (playHistory != null) {
                if (playHistory.getDataType() == null) {
                    playHistory.setDataType(0);
                }
                mPlayHistoryDao.delete(playHistory);
            }
            // The list always holds one element, and that element is null when no row matched.
            if (listener != null) {
                ArrayList<PlayHistory> playHistoryList = new ArrayList<>();
                playHistoryList.add(playHistory);
                listener.onSuccess(playHistoryList);
            }
        }
    }

    /**
     * Example: 103 rows in newest-first order; the loop deletes indices 102, 101 and 100, the
     * three oldest, and leaves 100. At or below the cap nothing is deleted.
     */
    private void deleteOverHistoryFromDB() {
        List<PlayHistory> playHistoryList = mPlayHistoryDao.queryBuilder()
                .where(PlayHistoryDao.Properties.Passport.eq(gid))
                .orderDesc(PlayHistoryDao.Properties.RecordTime)
                .list();
        if (playHistoryList != null) {
            if (playHistoryList.size() > MAX_HISTORY_NUM) {
                for (int i = playHistoryList.size() - 1; i >= MAX_HISTORY_NUM; i--) {
                    mPlayHistoryDao.delete(playHistoryList.get(i));
                }
            }
        }
    }


    /**
     * 从远端获取播放历史
     */
    private void getPlayHistoryByIdFromCloud(int dataType, int id, PlayHistoryListener listener) {
        GsonRequest<PlayHistoryListModel> gsonRequest = new GsonRequest<>(Request.Method.GET,
                UrlWrapper.getPlayHistoryUrlById(mLoginHelper.getLoginPassport(), dataType, id),
                PlayHistoryListModel.class,
                new Response.Listener<PlayHistoryListModel>() {
                    @Override
                    public void onResponse(PlayHistoryListModel response) {
                        // An answer with no rows is reported as onSuccess(null), whether the
                        // response is null, the status is non-zero, the data is null or the result
                        // is empty. onFail is used only for Volley errors. getResult() is expected
                        // to be non-null whenever data is present.
                        if (response != null) {
                            if (response.getStatus() == 0) {
                                if (response.getData() != null) {
                                    if (response.getData().getResult().size() > 0) {
                                        if (listener != null) {
                                            listener.onSuccess(response.getData().getResult());
                                        }
                                    } else {
                                        if (listener != null) {
                                            listener.onSuccess(null);
                                        }
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onSuccess(null);
                                    }
                                }
                            } else {
                                if (listener != null) {
                                    listener.onSuccess(null);
                                }
                            }
                        } else {
                            if (listener != null) {
                                listener.onSuccess(null);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.d(TAG, "getPlayHistoryFromCloud error, error = " + error);
                        if (listener != null) {
                            listener.onFail(error.toString(), null);
                        }
                    }
                });
        // The request runs later on Volley's queue, after this method has returned and released
        // its lock.
        VolleySingleton.getInstance().addToRequestQueue(gsonRequest);
    }

    private void getPlayHistoryByPageFromCloud(int page, int pageSize, PlayHistoryListener listener) {
        // videotype 2 pages every type, as the all-history paging of PlayHistoryService does. The
        // Observer callbacks are the only result path; onSubscribe and onComplete need no
        // action.
        NetworkApi.getHistoryData(mLoginHelper.getLoginPassport(), page, pageSize, 2, new Observer<PlayHistoryListModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PlayHistoryListModel value) {
                // Same mapping as the Volley read: anything without rows becomes onSuccess(null),
                // and only onError reaches onFail.
                if (value != null) {
                    if (value.getStatus() == 0) {
                        if (value.getData() != null) {
                            if (value.getData().getResult().size() > 0) {
                                if (listener != null) {
                                    listener.onSuccess(value.getData().getResult());
                                }
                            } else {
                                if (listener != null) {
                                    listener.onSuccess(null);
                                }
                            }
                        } else {
                            if (listener != null) {
                                listener.onSuccess(null);
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.onSuccess(null);
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onSuccess(null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.d(TAG, "getPlayHistoryFromCloud error, error = " + e);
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
     * 从本地数据库中获取播放历史
     */
    public List<PlayHistory> getPlayHistoryFromDBById(int albumId) {
        // dataType 0 selects the albumId column for the match. Unlike the reads that take a
        // listener, this does not trim the table first.
        return getPlayHistoryFromDB(0, albumId);
    }

    /**
     * 从本地数据库中获取播放历史
     */
    public List<PlayHistory> getPlayHistoryFromDBByType(int type) {
        List<PlayHistory> playHistoryList = getPlayHistoryFromDB(type, -1);
        // id -1 reads the rows of every type, so those of other types are dropped here.
        for (int i = playHistoryList.size() - 1; i >= 0; i--) {
            // getDataType() is unboxed here. It cannot be null, because getPlayHistoryFromDB has
            // already replaced null types with 0. Example: for type 1, the types [0, 1, 0] keep
            // only the middle row.
            if (playHistoryList.get(i).getDataType() != type) {
                playHistoryList.remove(i);
            }
        }
        return playHistoryList;
    }

    /**
     * An id of -1 asks for all rows of the gid, newest first and limited to 100, and dataType then
     * has no effect. Any other id matches one key through getWhereCondition, in no set order.
     */
    private List<PlayHistory> getPlayHistoryFromDB(int dataType, int id) {
        List<PlayHistory> playHistoryList;
        if (id == -1) {
            playHistoryList = mPlayHistoryDao.queryBuilder()
                    .where(PlayHistoryDao.Properties.Passport.eq(gid))
                    .orderDesc(PlayHistoryDao.Properties.RecordTime)
                    .limit(100)
                    .list();
        } else {
            playHistoryList = mPlayHistoryDao.queryBuilder()
                    .where(PlayHistoryDao.Properties.Passport.eq(gid), getWhereCondition(dataType, id))
                    .list();
        }
        // Null types are set to 0 only on the returned objects; nothing is written back to the
        // table.
        if (playHistoryList != null) {
            for (int i = 0; i < playHistoryList.size(); i++) {
                if (playHistoryList.get(i).getDataType() == null) {
                    playHistoryList.get(i).setDataType(0);
                }
            }
        }
        return playHistoryList;
    }

    /**
     * 向远端添加播放历史记录
     * @param playHistory 要添加的播放历史
     */
    private void addPlayHistoryToCloud(final PlayHistory playHistory, final PlayHistoryListener listener) {
        // The record is sent as a hand-built JSON array holding one object. Example: watchTime 30,
        // albumId 5, videoId 7, recordTime 1000 and dataType 0 give
        // [{"watchTime":30,"albumId":5,"videoId":7,"recordTime":1000,"dataType":0}].
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[{");
        stringBuilder.append("\"watchTime\":").append(playHistory.getWatchTime()).append(",");
        stringBuilder.append("\"albumId\":").append(playHistory.getAlbumId()).append(",");
        stringBuilder.append("\"videoId\":").append(playHistory.getVideoId()).append(",");
        stringBuilder.append("\"recordTime\":").append(playHistory.getRecordTime()).append(",");
        stringBuilder.append("\"dataType\":").append(playHistory.getDataType());
        stringBuilder.append("}]");

        Map<String, String> params = new HashMap<>();
        params.put("passport", mLoginHelper.getLoginPassport());
        params.put("playrecords", stringBuilder.toString());
        // op selects the action on the shared manage URL: this class sends 1 to add, 2 to delete
        // listed records and 3 to delete everything.
        params.put("op", "1");


        GsonRequest<AddPlayHistoryResult> gsonRequest = new GsonRequest<>(Request.Method.POST,
                UrlWrapper.managePlayHistoryUrl(),
                AddPlayHistoryResult.class, params,
                new Response.Listener<AddPlayHistoryResult>() {
                    @Override
                    public void onResponse(AddPlayHistoryResult response) {
                        // A null response or a non-zero status is reported through onFail, as in
                        // the delete paths.
                        if (response != null && response.status == 0) {
                            Logger.d(TAG, "addPlayHistoryToCloud success");
                            if (listener != null) {
                                List<PlayHistory> playHistoryList = new ArrayList<>();
                                // On success the listener gets the object that was sent, with
                                // passport and recordTime already set.
                                playHistoryList.add(playHistory);
                                listener.onSuccess(playHistoryList);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFail("response status error", null);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.d(TAG, "addPlayHistoryToCloud fail, error = " + error);
                        if (listener != null) {
                            listener.onFail(error.toString(), null);
                        }
                    }
                });
        VolleySingleton.getInstance().addToRequestQueue(gsonRequest);
    }

    /**
     * 向远端删除播放历史记录
     */
    private void deleteAllPlayHistoryFromCloud(final PlayHistoryListener listener) {

        Map<String, String> params = new HashMap<>();
        params.put("passport", mLoginHelper.getLoginPassport());
        // Op 3 carries only the passport, with no playrecords parameter.
        params.put("op", "3");


        GsonRequest<AddPlayHistoryResult> gsonRequest = new GsonRequest<>(Request.Method.POST,
                UrlWrapper.managePlayHistoryUrl(),
                AddPlayHistoryResult.class, params,
                new Response.Listener<AddPlayHistoryResult>() {
                    @Override
                    public void onResponse(AddPlayHistoryResult response) {
                        if (response != null && response.status == 0) {
                            Logger.d(TAG, "deletePlayHistoryFromCloud success");
                            if (listener != null) {
                                // Success carries no list, unlike the local delete-all, which
                                // returns the deleted rows.
                                listener.onSuccess(null);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFail("response status error", null);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (listener != null) {
                            listener.onFail(error.toString(), null);
                        }
                    }
                });
        VolleySingleton.getInstance().addToRequestQueue(gsonRequest);
    }

    /**
     * 向远端删除播放历史记录
     * @param deleteItemList 要删除的记录
     */
    private void deletePlayHistoryFromCloud(List<DeleteItem> deleteItemList, final PlayHistoryListener listener) {
        // A null or empty list succeeds at once, without sending a request.
        if (deleteItemList == null || deleteItemList.size() <= 0) {
            if (listener != null) {
                listener.onSuccess(null);
            }
            return;
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        for (int i = 0; i < deleteItemList.size(); i++) {
            stringBuilder.append("{");
            stringBuilder.append("\"albumId\":").append(deleteItemList.get(i).albumId).append(",");
            stringBuilder.append("\"videoId\":").append(deleteItemList.get(i).videoId).append(",");
            stringBuilder.append("\"dataType\":").append(deleteItemList.get(i).dataType);
            stringBuilder.append("}");
            // A comma follows every element except the last, which is followed by the closing
            // bracket. Example: two items give [{...},{...}]; the size check above ensures the
            // bracket is written.
            if (i != deleteItemList.size() - 1) {
                stringBuilder.append(",");
            } else {
                stringBuilder.append("]");
            }
        }

        Map<String, String> params = new HashMap<>();
        params.put("passport", mLoginHelper.getLoginPassport());
        params.put("playrecords", stringBuilder.toString());
        params.put("op", "2");

        GsonRequest<AddPlayHistoryResult> gsonRequest = new GsonRequest<>(Request.Method.POST,
                UrlWrapper.managePlayHistoryUrl(),
                AddPlayHistoryResult.class, params,
                new Response.Listener<AddPlayHistoryResult>() {
                    @Override
                    public void onResponse(AddPlayHistoryResult response) {
                        if (response != null && response.status == 0) {
                            Logger.d(TAG, "deletePlayHistoryFromCloud success");
                            if (listener != null) {
                                listener.onSuccess(null);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFail("response status error", null);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.d(TAG, "deletePlayHistoryFromCloud fail, error = " + error);
                        if (listener != null) {
                            listener.onFail(error.toString(), null);
                        }
                    }
                });
        VolleySingleton.getInstance().addToRequestQueue(gsonRequest);
    }

    /**
     * 在本地数据库中插入或更新播放历史
     * dataType为0时按albumId匹配已有记录，否则按videoId匹配
     * @param playHistory 播放历史对象
     */
    private void insertOrReplaceHistory(PlayHistory playHistory) {
        // A null history is ignored. The match key depends on the type, albumId for type 0 and
        // videoId otherwise, and is always limited to this gid.
        if (playHistory != null) {
            if (playHistory.getDataType() == null) {
                playHistory.setDataType(0);
            }
            WhereCondition whereCondition;
            if (playHistory.getDataType() == 0) {
                whereCondition = PlayHistoryDao.Properties.AlbumId.eq(playHistory.getAlbumId());
            } else {
                whereCondition = PlayHistoryDao.Properties.VideoId.eq(playHistory.getVideoId());
            }
            // unique() expects at most one match, and this method keeps it that way by updating a
            // matched row instead of inserting a second one.
            PlayHistory playHistoryDb = mPlayHistoryDao.queryBuilder()
                    .where(whereCondition, PlayHistoryDao.Properties.Passport.eq(gid))
                    .unique();
            if (playHistoryDb != null) {
                try {
                    // Copying the stored id onto the incoming object makes update overwrite the
                    // existing row rather than add one. Failures are printed and otherwise
                    // ignored.
                    playHistory.setId(playHistoryDb.getId());
                    mPlayHistoryDao.update(playHistory);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    mPlayHistoryDao.insert(playHistory);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Adds no passport filter; callers combine it with the gid condition. Type 0 matches albumId,
     * and every other type matches videoId.
     */
    private WhereCondition getWhereCondition(int dataType, int id) {
        WhereCondition whereCondition;
        if (dataType == 0) {
            whereCondition = PlayHistoryDao.Properties.AlbumId.eq(id);
        } else {
            whereCondition = PlayHistoryDao.Properties.VideoId.eq(id);
        }
        return whereCondition;
    }

    /**
     * In every call in this class, onFail's list argument is null. The reason is the error's text
     * or "response status error".
     */
    public interface PlayHistoryListener {
        void onSuccess(List<PlayHistory> playHistoryList);
        void onFail(String reason, List<PlayHistory> playHistoryList);
    }

    /**
     * All three POST calls treat status 0 as success, and any other status or a null body as
     * failure; message is not read here.
     */
    public static class AddPlayHistoryResult {

        public int status;
        public String message;
    }

    /**
     * Describes one remote delete; id is filled in but not serialized.
     */
    static class DeleteItem {
        int dataType;
        int id;
        int albumId;
        int videoId;
    }
}
