/*
 * Keeps a user's album collection list in three forms: regular, education (category code 119) and
 * child. When the user is logged in it goes through cloud APIs, and when logged out it uses local
 * greenDAO tables keyed by the device gid. Every result, whether from a synchronous database call
 * or an asynchronous RxJava observer, goes back through the single ICollectionRecordListener. Each
 * public entry point first refreshes the cached login flag, and then picks between cloud and local
 * work. Cloud paging shares three volatile fields between the reset request and the follow-up
 * requests. Non-child adds and deletes are also reported to ThirdPartyService, and releaseAll ends
 * the helper's usable life.
 */
package com.cybenia.tv.vod.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cybenia.tv.vod.child.data.ChildApiService;
import com.cybenia.tv.vod.child.data.model.ChildCollectionAndPlayHistoryResult;
import com.cybenia.tv.vod.child.data.model.ChildCollectionModel;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.db.greendao.ChildCollection;
import com.cybenia.tv.vod.lib.db.greendao.ChildCollectionDao;
import com.cybenia.tv.vod.lib.db.greendao.Collection;
import com.cybenia.tv.vod.lib.db.greendao.CollectionDao;
import com.cybenia.tv.vod.lib.db.greendao.DaoSessionInstance;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.cybenia.tv.vod.lib.model.CancelChasePlayModel;
import com.cybenia.tv.vod.lib.model.ChasePlayModel;
import com.cybenia.tv.vod.lib.model.EduCollectionModel;
import com.cybenia.tv.vod.lib.service.ThirdPartyService;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.valsaro.base.utils.StringUtil;

import de.greenrobot.dao.query.WhereCondition;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Only addRecord and deleteAllLocalRecord are synchronized. Every other method, and every observer
 * callback, reads and writes the shared fields without a lock.
 */
public class CollectionRecordHelper {

    /**
     * Written as the data type of every PlayHistory that reportActionToThirdPartner builds, so the
     * third-party service sees these entries as coming from the VOD collection.
     */
    public final static int COLLECTION_SOURCE_VOD = 0;
    /**
     * Sentinel passed to onDelete and to reportActionToThirdPartner to mean "every record".
     * reportActionToThirdPartner compares the album id against it, so a real album id of -1 would
     * be read as a clear-all.
     */
    public final static int ALL_DELETED_RECORDS_ID = -1;

    /**
     * Limits local list queries to 50 rows and sets how many rows deleteOverCollectionFromDB
     * keeps. Halved, it gives the cloud page size of 25.
     */
    private static final int MAX_COLLECTION_NUM = 50;

    /**
     * Source of the login flag and the login passport. It is set once in init and cleared by
     * releaseAll.
     */
    private LoginUserInformationHelper mHelper;
    /**
     * Set only when the helper is built with isChildVersion false, so code that uses this DAO
     * needs a non-child helper.
     */
    private CollectionDao mCollectionDao;
    /**
     * Set only when the helper is built with isChildVersion true, so the child-table queries need
     * a child helper.
     */
    private ChildCollectionDao mChildCollectionDao;
    /**
     * May be null. Every callback site checks it first, so results from an unset or released
     * listener are dropped silently.
     */
    private ICollectionRecordListener mListener;

    private Context mContext;
    private boolean isChildVersion;

    /**
     * Number of the next cloud page to fetch, starting at 1. requestRecordFromCloud resets it, and
     * a successful non-empty page moves it on by one.
     */
    private volatile int mCurrentPage = 1;
    /**
     * Becomes false once a page comes back null or empty, and from then on
     * requestMoreRecordListFromCloud returns at once until the next reset.
     */
    private volatile boolean hasMoreData = true;
    /**
     * True from onSubscribe until onNext or onError of a follow-up page request, so that a second
     * follow-up request is refused while one is in flight.
     */
    private volatile boolean isLoadingData = false;
    /**
     * Snapshot of the login state, overwritten at the start of each public routing method instead
     * of being kept in sync with the login helper.
     */
    private boolean isLogin;

    /**
     * Callback contract. onRequestData receives null on failure. The list elements are Collection
     * objects for the regular and education paths, and whatever the child API returns on the child
     * cloud path. For onAdd and onDelete, the id is an album id or ALL_DELETED_RECORDS_ID.
     */
    public interface ICollectionRecordListener {
        void onRequestData(List<?> list);
        void onRequestMoreData(List<?> list);
        void onAdd(int id, boolean isSuccess);
        void onDelete(int id, boolean isSuccess);

        /**
         * Answer for isCollectAlbumInChildVersion: true when the album is already in the child
         * collection.
         */
        void onSelectRecord(boolean isSelected);
    }

    /**
     * init runs here, so the DAO and login helper are ready before any public call.
     */
    public CollectionRecordHelper(Context context, boolean isChildVersion) {
        mContext = context;
        this.isChildVersion = isChildVersion;
        init();
    }

    /**
     * Replaces any earlier listener. Callbacks still in flight deliver to whichever listener is
     * set when they fire.
     */
    public void setICollectionListener(ICollectionRecordListener listener) {
        mListener = listener;
    }

    /**
     * When logged out, the table is trimmed to the newest 50 rows of the category before the read,
     * so the local list shows what is left after the trim. The logged-in education path loads the
     * whole server list at once and does not touch the paging fields.
     */
    public void requestRecordList(boolean isEdu) {
        isLogin = mHelper.getIsLogin();
        if (isEdu) {
            if (isLogin) {
                requestEduRecordListFromCloud();
            } else {
                deleteOverCollectionFromDB(true);
                requestEduRecordListFromDb();
            }
        } else {
            if (isLogin) {
                String passport = mHelper.getLoginPassport();
                requestRecordFromCloud(passport);
            } else {
                deleteOverCollectionFromDB(false);
                requestRecordFromDB(DeviceConstant.getGid(mContext), false);
            }
        }
    }

    /**
     * The logged-out branch reads the child table with isEdu false, so child rows with category
     * 119 are left out. Unlike requestRecordList, this path does no trimming.
     */
    public void requestChildRecordList() {
        isLogin = mHelper.getIsLogin();
        if (isLogin) {
            String passport = mHelper.getLoginPassport();
            requestChildRecordFromCloud(passport);
        } else {
            requestRecordFromDB(DeviceConstant.getGid(mContext), false);
        }
    }

    /**
     * Synchronous local-only lookup, always keyed by the device gid even when a user is logged in.
     * It returns true only when exactly one row matches. No match gives false, and so does any
     * exception, including the one greenDAO's unique() throws when several rows match.
     */
    public boolean requestRecordById(int aid) {
        boolean isAdded = true;
        try {
            if (isChildVersion) {
                ChildCollection childHistory = mChildCollectionDao.queryBuilder()
                        .where(ChildCollectionDao.Properties.Passport.eq(DeviceConstant.getGid(mContext)),
                                ChildCollectionDao.Properties.AlbumId.eq(aid)).unique();
                if (childHistory == null) {
                    isAdded = false;
                }
            } else {
                Collection collection = mCollectionDao.queryBuilder()
                        .where(CollectionDao.Properties.Passport.eq(DeviceConstant.getGid(mContext)),
                                CollectionDao.Properties.AlbumId.eq(aid)).unique();
                if (collection == null) {
                    isAdded = false;
                }
            }
        } catch (Exception e) {
            AppLogger.e("Exception in requestRecordById(): " + e.getMessage());
            isAdded = false;
        }
        return isAdded;
    }

    /**
     * The answer is not returned. It arrives later through onSelectRecord, from the cloud when
     * logged in and from the child table otherwise.
     */
    public void isCollectAlbumInChildVersion(int aid) {
        isLogin = mHelper.getIsLogin();
        if (isLogin) {
            isAddChildRecordToCloud(aid);
        } else {
            isAddChildRecordToDB(aid);
        }
    }

    /**
     * Collects rows still marked IsCommit 0 in the chosen category and sends them in one request.
     * Education rows go newest first and regular rows oldest first, and that order sets the order
     * of ids in the request. The rows are flagged 1 only after the server reports success, so a
     * failed upload leaves them for the next call.
     */
    public void uploadLocalCollection2Cloud(boolean isEdu) {
        List<Collection> list;
        if (isEdu) {
            list = mCollectionDao.queryBuilder()
                    .where(getEduCondition(true), CollectionDao.Properties.IsCommit.eq(0))
                    .orderDesc(CollectionDao.Properties.CollectionTime)
                    .list();
        } else {
            list = mCollectionDao.queryBuilder()
                    .where(getEduCondition(false), CollectionDao.Properties.IsCommit.eq(0))
                    .orderAsc(CollectionDao.Properties.CollectionTime)
                    .list();
        }
        // An empty query means nothing is waiting to be uploaded, so no network request is made.
        if (list == null || list.size() < 1) {
            return;
        }
        if (isEdu) {
            addEduRecordsToCloud(list);
        } else {
            addRecordsToCloud(list);
        }
    }

    /**
     * Category 119 sends the album through the education endpoints. Only the non-education branch
     * reports to the third party, and it does so at once, before any cloud result arrives, using
     * the passed Collection for name and picture.
     */
    public synchronized void addRecord(Collection collection) {
        if (collection == null) {
            return;
        }

        isLogin = mHelper.getIsLogin();
        // The result arrives later through onAdd from operateEduToCloud with op 1, or at once from
        // addRecordToDB with the category forced to 119.
        if (119 == collection.getCateCode()) {
            if (isLogin) {
                operateEduToCloud(collection.getAlbumId(), 1);
            } else {
                addRecordToDB(collection, true);
            }
        } else {
            if (isLogin) {
                addRecordToCloud(collection.getAlbumId());
            } else {
                addRecordToDB(collection, false);
            }
            reportActionToThirdPartner(collection.getAlbumId(), false, collection);
        }
    }

    /**
     * Child adds have no category split and no third-party report. The cloud path sends only the
     * album id, and the local path stores the whole object.
     */
    public void addChildRecord(ChildCollection collection) {
        if (collection == null) {
            return;
        }

        isLogin = mHelper.getIsLogin();
        if (isLogin) {
            addChildRecordToCloud(collection.getAlbumId());
        } else {
            addChildRecordToDB(collection);
        }
    }

    /**
     * isChased is passed on so the third-party report can pick chaseDelete or collectDelete. The
     * logged-in education path goes through operateEduToCloud, which makes no third-party report,
     * so the flag is not used there.
     */
    public void deleteRecordById(int id, boolean isChased, boolean isEdu) {
        isLogin = mHelper.getIsLogin();
        if (isEdu) {
            if (isLogin) {
                deleteEduRecordFromCloud(id);
            } else {
                deleteEduRecordFromDB(id, isChased);
            }
        } else {
            if (isLogin) {
                String passport = mHelper.getLoginPassport();
                deleteRecordFromCloud(passport, id, isChased);
            } else {
                deleteRecordFromDB(id, isChased);
            }
        }
    }

    /**
     * The cloud path sends a one-element JSON array, and the local path deletes only the row owned
     * by the device gid.
     */
    public void deleteChildRecordById(int id) {
        isLogin = mHelper.getIsLogin();
        if (isLogin) {
            String passport = mHelper.getLoginPassport();
            deleteChildRecordFromCloud(passport, id);
        } else {
            deleteChildRecordFromDB(id);
        }
    }

    /**
     * The scope is the login passport on the cloud path and the device gid on the local path.
     * Success is always reported with ALL_DELETED_RECORDS_ID.
     */
    public void deleteAllRecord(boolean isEdu) {
        isLogin = mHelper.getIsLogin();
        if (isEdu) {
            if (isLogin) {
                deleteAllEduRecordsFromCloud();
            } else {
                deleteAllEduRecordsFromDB(DeviceConstant.getGid(mContext));
            }
        } else {
            if (isLogin) {
                deleteAllRecordsFromCloud(mHelper.getLoginPassport());
            } else {
                deleteAllRecordsFromDB(DeviceConstant.getGid(mContext), false);
            }
        }
    }

    /**
     * Unlike deleteAllRecordsFromDB, this filters only by category and not by passport, so it
     * removes rows of that category for every passport stored on the device. The listener hears
     * about it only when rows existed, but the third-party clear-all is sent every time.
     */
    public synchronized void deleteAllLocalRecord(boolean isEdu) {
        try {
            List<Collection> list = mCollectionDao.queryBuilder()
                    .where(getEduCondition(isEdu))
                    .list();
            if (list != null && list.size() > 0) {
                // Rows are deleted one at a time through the DAO rather than by a bulk query,
                // since the list is already loaded.
                for (int i = 0; i < list.size(); i++) {
                    mCollectionDao.delete(list.get(i));
                }
                if (mListener != null) {
                    mListener.onDelete(ALL_DELETED_RECORDS_ID, true);
                }
            }
            reportActionToThirdPartner(ALL_DELETED_RECORDS_ID, false, null);
        } catch (Exception e) {
            AppLogger.e("Exception in deleteAllRecordFromDB");
        }
    }

    /**
     * The album id list is used only by the cloud path. Logged out, the argument is ignored and
     * every child row of the device gid is removed.
     */
    public void deleteAllChildRecord(List<Integer> list) {
        isLogin = mHelper.getIsLogin();
        if (isLogin) {
            String passport = mHelper.getLoginPassport();
            deleteAllChildRecordsFromCloud(passport, list);
        } else {
            deleteAllChildRecordsFromDB(DeviceConstant.getGid(mContext));
        }
    }

    /**
     * Clears every reference, so callers must not use the helper afterwards. Observers still in
     * flight will find mListener null and skip their callbacks.
     */
    public void releaseAll() {
        mHelper = null;
        mCollectionDao = null;
        mChildCollectionDao = null;
        mListener = null;
        mContext = null;
    }

    //<!-- Private methods -->

    private void init() {
        // Opens only the DAO that matches the version flag. If the session cannot be created, the
        // error is logged and the DAO stays null.
        if (!isChildVersion) {
            if (mCollectionDao == null) {
                try {
                    mCollectionDao = DaoSessionInstance.getDaoSession(mContext).getCollectionDao();
                } catch (Exception e) {
                    AppLogger.e("Exception when created DaoSessionInstance: " + e.getMessage());
                }
            }
        } else {
            if (mChildCollectionDao == null) {
                try {
                    mChildCollectionDao = DaoSessionInstance.getDaoSession(mContext).getChildCollectionDao();
                } catch (Exception e) {
                    AppLogger.e("Exception when created DaoSessionInstance: " + e.getMessage());
                }
            }
        }
        // The login helper is fetched regardless of whether a DAO was obtained.
        mHelper = LoginUserInformationHelper.getHelper(mContext);
    }

    //request collection list block

    private void requestRecordFromDB(String passport, boolean isEdu) {
        // Every caller passes the device gid as passport. Both branches return the newest 50 rows
        // of the requested side of category 119, from the child table or the regular table
        // depending on isChildVersion.
        try {
            if (isChildVersion) {
                List<ChildCollection> list = mChildCollectionDao.queryBuilder()
                        .where(ChildCollectionDao.Properties.Passport.eq(passport),
                                isEdu ? ChildCollectionDao.Properties.CateCode.eq(119) : ChildCollectionDao.Properties.CateCode.notEq(119))
                        .orderDesc(ChildCollectionDao.Properties.CollectionTime)
                        .limit(MAX_COLLECTION_NUM)
                        .list();
                if (mListener != null) {
                    mListener.onRequestData(list);
                }
            } else {
                List<Collection> list = mCollectionDao.queryBuilder()
                        .where(CollectionDao.Properties.Passport.eq(passport),
                                getEduCondition(isEdu))
                        .orderDesc(CollectionDao.Properties.CollectionTime)
                        .limit(MAX_COLLECTION_NUM)
                        .list();
                if (mListener != null) {
                    mListener.onRequestData(list);
                }
            }
        }  catch (Exception e) {
            // On a database exception the listener receives nothing, not even null.
            AppLogger.e("Exception in requestRecordFromDB(): " + e.getMessage());
        }
    }

    /**
     * Restarts paging: page 1 is fetched with page size 25. A non-empty reply moves mCurrentPage
     * to 2, so the next requestMoreRecordListFromCloud call asks for page 2.
     */
    private void requestRecordFromCloud(final String passport) {
        mCurrentPage = 1; //reset mCurrentPage = 1;
        hasMoreData = true;
        // The page size is 1 * 50 / 2 = 25 in integer arithmetic. The literal 1 passed after it is
        // the page number for this first request.
        NetworkApi.getChasePlayList(passport, 1 * MAX_COLLECTION_NUM / 2, 1,
                new Observer<ChasePlayModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("requestCollectionList(): onError()--" + e.getMessage());
                if (mListener != null) {
                    // A network failure reaches the listener as null, but hasMoreData is left
                    // true.
                    mListener.onRequestData(null);
                }
            }

            @Override
            public void onComplete() {
                AppLogger.d("requestCollectionList(): onComplete()");
            }

            @Override
            public void onNext(ChasePlayModel value) {
                AppLogger.d("requestCollectionList(): onNext()");
                // A missing body or missing data array is reported as null and stops any further
                // paging.
                if (value == null || value.data == null) {
                    if (mListener != null) {
                        mListener.onRequestData(null);
                    }
                    hasMoreData = false;
                    return;
                }

                List<Collection> list = parseData(value, passport); //parse data
                if (mListener != null) {
                    mListener.onRequestData(list); //call back
                }
                // A page shorter than 25 rows still leaves hasMoreData true, so the end is only
                // found when a following page comes back empty.
                if (list != null && !list.isEmpty()) {
                    mCurrentPage++; //update current page
                    hasMoreData = true;
                } else {
                    hasMoreData = false;
                }
            }
        });
    }

    /**
     * Runs only while logged in, not already loading and not past the last page. It uses the
     * current mCurrentPage. For example, after a full first page it requests page 2 with size 25,
     * and a non-empty reply moves the cursor to 3.
     */
    public void requestMoreRecordListFromCloud() {
        if (!mHelper.getIsLogin() || isLoadingData || !hasMoreData) {
            return;
        }
        final String passport = mHelper.getLoginPassport();
        NetworkApi.getChasePlayList(passport, 1 * MAX_COLLECTION_NUM / 2, mCurrentPage,
                new Observer<ChasePlayModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading flag is raised at subscription rather than before the call,
                        // and is cleared in onNext or onError.
                        isLoadingData = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        isLoadingData = false;
                        AppLogger.e("requestMoreRecordListFromCloud(): onError()--" + e.getMessage());
                        if (mListener != null) {
                            mListener.onRequestData(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                        AppLogger.d("requestCollectionList(): onComplete()");
                    }

                    @Override
                    public void onNext(ChasePlayModel value) {
                        isLoadingData = false;
                        AppLogger.d("requestMoreRecordListFromCloud(): onNext()");
                        // On a missing body the listener gets no callback here; paging just stops.
                        if (value == null || value.data == null) {
                            hasMoreData = false;
                            return;
                        }

                        List<Collection> list = parseData(value, passport); //parse data
                        if (mListener != null) {
                            // Follow-up pages go to onRequestMoreData so the listener can append
                            // them instead of replacing the list.
                            mListener.onRequestMoreData(list); //call back
                        }
                        if (list == null || list.isEmpty()) {
                            hasMoreData = false;
                        } else {
                            mCurrentPage++;
                            hasMoreData = true;
                        }
                    }
                });
    }

    /**
     * Turns each non-null server entry into an unsaved Collection tagged with the given passport.
     * Null or empty text fields become empty strings, and numeric and flag fields are copied as
     * they are. Callers must check that value.data is not null. IsCommit and CollectionTime are
     * left unset, and nothing is written to the database.
     */
    public List<Collection> parseData(final ChasePlayModel value, final String passport) {
        List<Collection> list = new ArrayList<>();
        for (AlbumInfo.DataEntity tmpData : value.data) {
            if (tmpData == null) {
                continue;
            }
            Collection collection = new Collection();
            collection.setPassport(passport); //save passport
            collection.setAlbumId(tmpData.id);
            collection.setCateCode(tmpData.cateCode);
            collection.setLatestVideoCount(TextUtils.isEmpty(tmpData.latestVideoCount) ? "" : tmpData.latestVideoCount);
            collection.setTvName(TextUtils.isEmpty(tmpData.tvName) ? "" : tmpData.tvName);
            collection.setTvSets(TextUtils.isEmpty(tmpData.tvSets) ? "" : tmpData.tvSets);
            collection.setLatestVideoCount(TextUtils.isEmpty(tmpData.latestVideoCount) ? "" : tmpData.latestVideoCount);
            collection.setTvVerPic(TextUtils.isEmpty(tmpData.tvVerPic) ? "" : tmpData.tvVerPic);
            collection.setIsAudit(tmpData.isAudit);
            collection.setAlbumExtendsPic_640_360(tmpData.albumExtendsPic_640_360);
            collection.setOttFee(tmpData.ottFee);
            collection.setTvIsFee(tmpData.tvIsFee);
            collection.setCornerType(tmpData.cornerType);
            collection.setTvIsEarly(tmpData.tvIsEarly);
            collection.setUseTicket(tmpData.useTicket);
            collection.setPaySeparate(tmpData.paySeparate);
            list.add(collection);
        }

        return list;
    }

    /**
     * Reads only the device gid's education rows, newest first, capped at 50. requestRecordList
     * calls it after trimming, so at most 50 exist anyway.
     */
    private void requestEduRecordListFromDb() {
        String passport = DeviceConstant.getGid(mContext);
        List<Collection> list = mCollectionDao.queryBuilder()
                .where(CollectionDao.Properties.Passport.eq(passport),
                        getEduCondition(true))
                .orderDesc(CollectionDao.Properties.CollectionTime)
                .limit(MAX_COLLECTION_NUM)
                .list();
        if (mListener != null) {
            mListener.onRequestData(list);
        }
    }

    /**
     * Loads the whole education list in one request, without paging.
     */
    private void requestEduRecordListFromCloud() {
        String c_passport;
        // The only caller runs this while logged in, so the gid fallback applies only if the login
        // state changes between the two checks.
        if (mHelper.getIsLogin()) {
            c_passport = mHelper.getLoginPassport();
        } else {
            c_passport = DeviceConstant.getGid(mContext);
        }
        final String passport = c_passport;
        // A new list for each request, captured by the observer, so overlapping requests do not
        // share results.
        final List<Collection> itemList = new ArrayList<>();
        NetworkApi.getEduCollectionList(passport, new Observer<EduCollectionModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                if (mListener != null) {
                    mListener.onRequestData(null);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(EduCollectionModel value) {
                // Nothing is parsed when no listener is set.
                if (mListener != null) {
                    if (value == null) {
                        // A null reply is reported as null, while a reply with no data gives an
                        // empty list, so the listener can tell failure from an empty collection.
                        mListener.onRequestData(null);
                    } else if (value.getData() != null && value.getData().size() > 0) {
                        for (EduCollectionModel.DataBean data : value.getData()) {
                            if (data == null) {
                                continue;
                            }
                            Collection collection = new Collection();
                            collection.setPassport(passport);
                            collection.setAlbumId(data.getAlbumId());
                            collection.setCateCode(data.getCategoryCode());
                            // Numeric counts are turned into strings with + "", so a count of 12
                            // is stored as "12". Unlike parseData, the server's collection time is
                            // kept.
                            collection.setLatestVideoCount(data.getLatestVideoCount() + "");
                            collection.setTvName(TextUtils.isEmpty(data.getTvName()) ? "" : data.getTvName());
                            collection.setTvSets(data.getTvSets() + "");
                            collection.setTvVerPic(TextUtils.isEmpty(data.getAlbumPic_480_660()) ? "" : data.getAlbumPic_480_660());
                            collection.setAlbumExtendsPic_640_360(data.getAlbumPic_640_360());
                            collection.setOttFee(data.getOttFee());
                            collection.setTvIsFee(data.getFee());
                            collection.setCornerType(data.getCornerType());
                            collection.setCollectionTime(data.getCollectionTime());
                            collection.setTvIsEarly(data.getTvIsEarly());
                            collection.setUseTicket(data.getUseTicket());
                            collection.setPaySeparate(data.getPaySeparate());
                            itemList.add(collection);
                        }
                        mListener.onRequestData(itemList);
                    } else {
                        mListener.onRequestData(itemList);
                    }
                }
            }
        });
    }

    /**
     * The server's data list is passed straight to the listener without conversion.
     */
    private void requestChildRecordFromCloud(String passport) {
        ChildApiService.getChildCollectionList(passport, new Observer<ChildCollectionModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                if (mListener != null) {
                    mListener.onRequestData(null);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ChildCollectionModel value) {
                if (mListener != null) {
                    if (value != null && value.getData() != null
                            && value.getData().size() > 0) {
                        // An empty list is reported as null, so on this path null means both
                        // failure and no records.
                        mListener.onRequestData(value.getData());
                    } else {
                        mListener.onRequestData(null);
                    }
                }
            }
        });
    }

    //request collection list block ends

    //add collection block

    private void addRecordToDB(Collection collection, boolean isEdu) {
        if (collection == null) {
            if (mListener != null) {
                mListener.onAdd(collection.getAlbumId(), false);
            }
            return;
        }
        try {
            collection.setPassport(DeviceConstant.getGid(mContext));
            collection.setIsCommit(0);
            if (isEdu) {
                collection.setCateCode(119);
            }
            // The existing row is found by album id alone, whatever its passport or category. If
            // found, its key is copied so update overwrites it, so adding album 42 twice leaves
            // one row. If several rows match, unique() throws, and the catch logs it without
            // calling onAdd.
            Collection preCollection = mCollectionDao.queryBuilder().where(CollectionDao.Properties.AlbumId
                    .eq(collection.getAlbumId())).unique();
            if (preCollection != null) {
                collection.setId(preCollection.getId());
                mCollectionDao.update(collection);
            } else {
                mCollectionDao.insert(collection);
            }
            if (mListener != null) {
                mListener.onAdd(collection.getAlbumId(), true);
            }
        } catch (Exception e) {
            AppLogger.e("Exception in addRecordToDB(): " + e.getMessage());
        }
    }

    /**
     * Same upsert by album id as addRecordToDB, on the child table, but without a commit flag or
     * category rewrite.
     */
    private void addChildRecordToDB(ChildCollection childCollection) {
        if (childCollection == null) {
            if (mListener != null) {
                mListener.onAdd(childCollection.getAlbumId(), false);
            }
            return;
        }
        try {
            childCollection.setPassport(DeviceConstant.getGid(mContext));
            ChildCollection preCollection = mChildCollectionDao.queryBuilder()
                    .where(ChildCollectionDao.Properties.AlbumId.eq(childCollection.getAlbumId()))
                    .unique();
            if (preCollection != null) {
                childCollection.setId(preCollection.getId());
                mChildCollectionDao.update(childCollection);
            } else {
                mChildCollectionDao.insert(childCollection);
            }
            if (mListener != null) {
                mListener.onAdd(childCollection.getAlbumId(), true);
            }
        } catch (Exception e) {
            AppLogger.e("Exception in addRecordToDB(): " + e.getMessage());
        }
    }

    /**
     * Joins the album ids with commas and no trailing separator: albums 12, 34 and 56 give
     * "12,34,56". On a "SUCCESS" result each row is flagged committed. An error or other result
     * leaves the flags at 0, and no listener callback is made either way.
     */
    private void addRecordsToCloud(final List<Collection> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        final StringBuilder aids = new StringBuilder();
        for (int i=0; i<list.size(); ++i) {
            Collection collection = list.get(i);
            aids.append(collection.getAlbumId());
            if (i != list.size() - 1) {
                aids.append(",");
            }
        }
        NetworkApi.chasePlayItems(mHelper.getLoginPassport(), aids.toString(),
                new Observer<CancelChasePlayModel>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(CancelChasePlayModel value) {
                AppLogger.d("addRecordsToCloud(): onNext()");
                if (value != null && value.data != null && !TextUtils.isEmpty(value.data.result)
                        && value.data.result.equals("SUCCESS") && mListener != null) {
                    for (Collection collection : list) {
                        updateCommit(collection.getAlbumId(), 1);
                    }
                }
            }
        });
    }

    /**
     * Adds one album in the cloud. On "SUCCESS" the matching local row, if any, is flagged
     * committed and onAdd reports true. Any other reply, or an error, reports false.
     */
    private void addRecordToCloud(final int aid) {
        NetworkApi.chasePlayItems(mHelper.getLoginPassport(), aid + "", new Observer<CancelChasePlayModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("addRecordToCloud(): onError() -- " + e.getMessage());
                if (mListener != null) {
                    mListener.onAdd(aid, false);
                }
            }

            @Override
            public void onComplete() {
                AppLogger.d("addRecordToCloud(): onComplete()");
            }

            @Override
            public void onNext(CancelChasePlayModel value) {
                AppLogger.d("addRecordToCloud(): onNext()");
                if (value != null && value.data != null && !TextUtils.isEmpty(value.data.result)
                        && value.data.result.equals("SUCCESS")) {
                    if (mListener != null) {
                        updateCommit(aid, 1);
                        mListener.onAdd(aid, true);
                    }
                } else {
                    if (mListener != null) {
                        mListener.onAdd(aid, false);
                    }
                }
            }
        });
    }

    /**
     * Builds a JSON array of album objects. For ids 7 and 9 the loop writes
     * [{"albumId":7},{"albumId":9}]. The closing bracket is added on the last element, which the
     * empty-list return guarantees exists. Op 1 is the add operation, and here status 0 means
     * success rather than a "SUCCESS" string.
     */
    private void addEduRecordsToCloud(final List<Collection> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        StringBuilder sb = new StringBuilder("[");
        Collection collection;
        for (int i = 0; i < list.size(); ++i) {
            collection = list.get(i);
            sb.append("{\"albumId\":").append(collection.getAlbumId()).append("}");
            if (i != list.size() - 1) {
                sb.append(",");
            } else {
                sb.append("]");
            }
        }
        String passport = mHelper.getLoginPassport();
        NetworkApi.manageEduCollection(passport, sb.toString(), 1,
                new Observer<CancelChasePlayModel>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(CancelChasePlayModel value) {
                        if (value != null && value.status == 0) {
                            for (Collection collection : list) {
                                updateCommit(collection.getAlbumId(), 1);
                            }
                        }
                    }
                });
    }

    /**
     * One endpoint covers three operations, and op selects the callback. Op 1 sends
     * [{"albumId":aid}] and reports through onAdd. Op 2 sends the same body and reports through
     * onDelete with the album id. Op 3 sends an empty body and reports through onDelete with
     * ALL_DELETED_RECORDS_ID. Only a successful op 1 flags the local row committed.
     */
    private void operateEduToCloud(final int aid, final int op) {
        StringBuilder sb;
        // The clear-all request carries no album list, so the aid given with op 3 is not sent.
        if (op == 3) {
            sb = new StringBuilder();
        } else {
            sb = new StringBuilder("[{\"albumId\":");
            sb.append(aid).append("}]");
        }
        String passport = mHelper.getLoginPassport();
        NetworkApi.manageEduCollection(passport, sb.toString(), op, new Observer<CancelChasePlayModel>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("Operate Edu record fail! " + op, e);
                if (mListener != null) {
                    if (op == 1) {
                        mListener.onAdd(aid, false);
                    } else if (op == 2){
                        mListener.onDelete(aid, false);
                    } else {
                        mListener.onDelete(ALL_DELETED_RECORDS_ID, false);
                    }
                }
            }

            @Override
            public void onComplete() {
                AppLogger.d("Operate Edu record complete! " + op);
            }

            @Override
            public void onNext(CancelChasePlayModel value) {
                AppLogger.d("Operate Edu record success! " + op);
                // The education endpoint signals success with status 0. A null reply or any other
                // status takes the failure callbacks for the same op.
                if (value != null && value.status == 0) {
                    if (mListener != null) {
                        if (op == 1) {
                            updateCommit(aid, 1);
                            mListener.onAdd(aid, true);
                        } else if (op == 2) {
                            mListener.onDelete(aid, true);
                        } else {
                            mListener.onDelete(ALL_DELETED_RECORDS_ID, true);
                        }
                    }
                } else {
                    if (mListener != null) {
                        if (op == 1) {
                            mListener.onAdd(aid, false);
                        } else if (op == 2) {
                            mListener.onDelete(aid, false);
                        } else {
                            mListener.onDelete(ALL_DELETED_RECORDS_ID, false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Finds the row by album id only, across passports and categories, and rewrites its IsCommit
     * flag. When no local row exists, nothing happens.
     */
    private void updateCommit(int aid, int isCommit) {
        Collection preCollection = mCollectionDao.queryBuilder()
                .where(CollectionDao.Properties.AlbumId.eq(aid))
                .unique();
        if (preCollection != null) {
            preCollection.setIsCommit(isCommit);
            mCollectionDao.update(preCollection);
        }
    }

    /**
     * Adds one album to the child cloud list with a one-element JSON array. Nothing is written
     * locally, and status 0 decides the onAdd result.
     */
    private void addChildRecordToCloud(final int aid) {
        String passport = mHelper.getLoginPassport();
        StringBuilder aids = new StringBuilder();
        aids.append("[{\"albumId\":").append(aid).append("}]");
        ChildApiService.addChildCollectionRecord(passport, aids.toString(), new Observer<CancelChasePlayModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                if (mListener != null) {
                    mListener.onAdd(aid, false);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(CancelChasePlayModel value) {
                if (mListener != null) {
                    if (value == null || value.status != 0) {
                        mListener.onAdd(aid, false);
                    } else {
                        mListener.onAdd(aid, true);
                    }
                }
            }
        });
    }
    //add collection block ends

    //delete collection block

    private void deleteRecordFromDB(int aid, boolean isChased) {
        // The delete is scoped to the device gid's row for the album, with no category filter. The
        // third-party report runs whether or not a row was found.
        try {
            Collection collection = mCollectionDao.queryBuilder()
                    .where(CollectionDao.Properties.AlbumId.eq(aid), CollectionDao.Properties.Passport
                            .eq(DeviceConstant.getGid(mContext))).unique();
            if (collection != null ) {
                mCollectionDao.delete(collection);
                if (mListener != null) {
                    mListener.onDelete(aid, true);
                }
            } else {
                if (mListener != null) {
                    mListener.onDelete(aid, false);
                }
            }
            reportActionToThirdPartner(aid, isChased, null);
        } catch (Exception e) {
            AppLogger.e("Exception in deleteRecordFromDB: " + e.getMessage());
        }
    }

    /**
     * Same as deleteRecordFromDB, but also limited to category 119 rows, so a non-education row
     * with the same album id is left alone.
     */
    private void deleteEduRecordFromDB(int aid, boolean isChased) {
        try {
            Collection collection = mCollectionDao.queryBuilder()
                    .where(CollectionDao.Properties.AlbumId.eq(aid),
                            CollectionDao.Properties.Passport.eq(DeviceConstant.getGid(mContext)), getEduCondition(true))
                    .unique();
            if (collection != null ) {
                mCollectionDao.delete(collection);
                if (mListener != null) {
                    mListener.onDelete(aid, true);
                }
            } else {
                if (mListener != null) {
                    mListener.onDelete(aid, false);
                }
            }
            reportActionToThirdPartner(aid, isChased, null);
        } catch (Exception e) {
            AppLogger.e("Exception in deleteRecordFromDB: " + e.getMessage());
        }
    }

    private void deleteRecordFromCloud(String passport, int aid, boolean isChased) {
        // The observer object carries aid and isChased because its callbacks need both for
        // onDelete and the third-party report.
        NetworkApi.cancelChasePlayItems(passport, aid, new ChasePlayDeleteListener(aid, isChased));
    }

    private void deleteEduRecordFromCloud(int id) {
        // Op 2 is the single-album delete in operateEduToCloud.
        operateEduToCloud(id, 2);
    }

    private void deleteAllEduRecordsFromDB(String passport) {
        deleteAllRecordsFromDB(passport, true);
    }

    /**
     * Removes every row of the passport on one side of category 119. The listener hears only when
     * rows existed, so an already empty table gives no onDelete, but the third-party clear-all is
     * always sent.
     */
    private void deleteAllRecordsFromDB(String passport, boolean isEdu) {
        try {
            List<Collection> list = mCollectionDao.queryBuilder()
                    .where(CollectionDao.Properties.Passport.eq(passport),
                            getEduCondition(isEdu))
                    .list();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    mCollectionDao.delete(list.get(i));
                }
                if (mListener != null) {
                    mListener.onDelete(ALL_DELETED_RECORDS_ID, true);
                }
            }
            reportActionToThirdPartner(ALL_DELETED_RECORDS_ID, false, null);
        } catch (Exception e) {
            AppLogger.e("Exception in deleteAllRecordFromDB");
        }
    }

    private void deleteAllEduRecordsFromCloud() {
        // The album id 0 has no effect: op 3 sends an empty body and reports with
        // ALL_DELETED_RECORDS_ID.
        operateEduToCloud(0, 3);
    }

    /**
     * Clears the account's cloud list. Local rows are not touched, and the third-party clear-all
     * is sent only when the server answers "SUCCESS".
     */
    private void deleteAllRecordsFromCloud(String passport) {
        NetworkApi.cancelAllChasePlay(passport, new Observer<CancelChasePlayModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("clearAllCollectionData(): onError(): " + e.getMessage());
                if (mListener != null) {
                    mListener.onDelete(ALL_DELETED_RECORDS_ID, false);
                }
            }

            @Override
            public void onComplete() {
                AppLogger.d("clearAllCollectionData(): onComplete()");
            }

            @Override
            public void onNext(CancelChasePlayModel value) {
                AppLogger.d("clearAllCollectionData(): onNext().");
                if (value != null && value.data != null && !TextUtils.isEmpty(value.data.result)
                        && value.data.result.equals("SUCCESS")) {
                    AppLogger.d("Cancel all collection data successfully.");
                    if (mListener != null) {
                        mListener.onDelete(ALL_DELETED_RECORDS_ID, true);
                    }
                    reportActionToThirdPartner(ALL_DELETED_RECORDS_ID, false, null);
                } else {
                    if (mListener != null) {
                        mListener.onDelete(ALL_DELETED_RECORDS_ID, false);
                    }
                }
            }
        });
    }

    /**
     * Removes one album from the child cloud list. Status 0 means success, and there is no local
     * change and no third-party report.
     */
    private void deleteChildRecordFromCloud(String passport, final int aid) {
        StringBuilder aids = new StringBuilder();
        aids.append("[{\"albumId\":").append(aid).append("}]");
        ChildApiService.removeChildCollectionRecord(passport, aids.toString(), new Observer<CancelChasePlayModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                if (mListener != null) {
                    mListener.onDelete(aid, false);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(CancelChasePlayModel value) {
                if (mListener != null) {
                    if (value == null || value.status != 0) {
                        mListener.onDelete(aid, false);
                    } else {
                        mListener.onDelete(aid, true);
                    }
                }
            }
        });
    }

    /**
     * Deletes the device gid's child row for the album. A missing row reports onDelete false, and
     * no third-party report is made.
     */
    private void deleteChildRecordFromDB(int aid) {
        try {
            ChildCollection collection = mChildCollectionDao.queryBuilder()
                    .where(ChildCollectionDao.Properties.AlbumId.eq(aid), ChildCollectionDao.Properties.Passport
                            .eq(DeviceConstant.getGid(mContext))).unique();
            if (collection != null ) {
                mChildCollectionDao.delete(collection);
                if (mListener != null) {
                    mListener.onDelete(aid, true);
                }
            } else {
                if (mListener != null) {
                    mListener.onDelete(aid, false);
                }
            }
        } catch (Exception e) {
            AppLogger.e("Exception in deleteChildRecordFromDB: " + e.getMessage());
        }
    }

    /**
     * Unlike the non-child clear, an empty child table reports onDelete(ALL_DELETED_RECORDS_ID,
     * false) instead of staying silent.
     */
    private void deleteAllChildRecordsFromDB(String passport) {
        try {
            List<ChildCollection> list = mChildCollectionDao.queryBuilder()
                    .where(ChildCollectionDao.Properties.Passport.eq(passport))
                    .list();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    mChildCollectionDao.delete(list.get(i));
                }
                if (mListener != null) {
                    mListener.onDelete(ALL_DELETED_RECORDS_ID, true);
                }
            } else {
                if (mListener != null) {
                    mListener.onDelete(ALL_DELETED_RECORDS_ID, false);
                }
            }
        } catch (Exception e) {
            AppLogger.e("Exception in deleteAllChildRecordFromDB");
        }
    }

    private void deleteAllChildRecordsFromCloud(String passport, List<Integer> list) {
        // A missing passport or an empty id list returns without any network call or listener
        // callback.
        if (StringUtil.isEmpty(passport) || list == null || list.size() < 1) {
            return;
        }
        // Builds the array by hand: for ids [3, 5] the loop writes [{"albumId":3},{"albumId":5}].
        // Each element is followed by "},{" unless it is the last, which closes with "}]".
        StringBuilder aids = new StringBuilder();
        aids.append("[{");
        for (int id : list) {
            aids.append("\"albumId\":").append(id);
            // The last element is found by comparing the position that indexOf returns with the
            // last index of the list.
            if (list.indexOf(id) == list.size() - 1) {
                aids.append("}]");
            } else {
                aids.append("},{");
            }
        }
        ChildApiService.removeChildCollectionRecord(passport, aids.toString(), new Observer<CancelChasePlayModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                if (mListener != null) {
                    mListener.onDelete(ALL_DELETED_RECORDS_ID, false);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(CancelChasePlayModel value) {
                if (mListener != null) {
                    if (value == null || value.status != 0) {
                        mListener.onDelete(ALL_DELETED_RECORDS_ID, false);
                    } else {
                        mListener.onDelete(ALL_DELETED_RECORDS_ID, true);
                    }
                }
            }
        });
    }

    /**
     * Keeps only the newest 50 rows of the chosen category for the device gid. For example, with
     * 53 rows sorted newest first, the loop deletes indices 52, 51 and 50, the three oldest, and
     * leaves indices 0 to 49.
     */
    private void deleteOverCollectionFromDB(boolean isEdu) {
        try {
            String passport = DeviceConstant.getGid(mContext);
            // The filter and sort use CollectionDao properties, newest collection time first.
            List<Collection> list = mCollectionDao.queryBuilder()
                    .where(CollectionDao.Properties.Passport.eq(passport),
                            getEduCondition(isEdu))
                    .orderDesc(CollectionDao.Properties.CollectionTime)
                    .list();
            if (list != null && list.size() > MAX_COLLECTION_NUM) {
                // The loop walks from the end of the list toward index 50, so only rows past the
                // cap are removed.
                for (int i=list.size()-1; i >= MAX_COLLECTION_NUM; --i) {
                    mCollectionDao.delete(list.get(i));
                }
            }
        } catch (Exception e) {
            // A failed trim is only logged, and requestRecordList goes on to read whatever rows
            // remain.
            AppLogger.e("Exception in deleteOverHistoryFromDB(): " + e);
        }
    }
    //delete collection block ends

    private void isAddChildRecordToCloud(int aid) {
        // Asks the server whether the logged-in account has the album. A null reply gives no
        // onSelectRecord call, while an error reports false.
        String passport = mHelper.getLoginPassport();
        ChildApiService.isCollectAlbumInChildVersion(passport, aid, new Observer<ChildCollectionAndPlayHistoryResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                if (mListener != null) {
                    mListener.onSelectRecord(false);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ChildCollectionAndPlayHistoryResult value) {
                if (mListener != null && value != null) {
                    mListener.onSelectRecord(value.isData());
                }
            }
        });
    }

    private void isAddChildRecordToDB(int aid) {
        // Without a listener there is no one to answer, so the query is skipped.
        if (mListener != null) {
            try {
                List<ChildCollection> historyList = mChildCollectionDao.queryBuilder()
                        .where(ChildCollectionDao.Properties.Passport.eq(DeviceConstant.getGid(mContext)),
                                ChildCollectionDao.Properties.AlbumId.eq(aid))
                        .list();
                // Any number of matching rows above zero counts as collected, so duplicates do not
                // change the answer.
                if (historyList != null && historyList.size() > 0) {
                    mListener.onSelectRecord(true);
                } else {
                    mListener.onSelectRecord(false);
                }
            } catch (Exception e) {
                AppLogger.e("Exception when query child record from DB: " + e.getMessage());
                if (mListener != null) {
                    mListener.onSelectRecord(false);
                }
            }
        }
    }

    /**
     * Observer for single-album cloud deletes on the regular list. A "SUCCESS" reply reports true,
     * and anything else, including onError, reports false for that album.
     */
    private class ChasePlayDeleteListener implements Observer<CancelChasePlayModel> {
        private int aid;
        private boolean isChased;

        ChasePlayDeleteListener(int aid, boolean isChased) {
            this.aid = aid;
            this.isChased = isChased;
        }

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(CancelChasePlayModel value) {
            AppLogger.d("ChasePlayDeleteListener, onNext()" );
            if (value != null && value.data != null && !TextUtils.isEmpty(value.data.result)
                    && value.data.result.equals("SUCCESS") ) {
                // The cloud delete is mirrored to the third party only on "SUCCESS".
                if (mListener != null) {
                    mListener.onDelete(aid, true);
                }
                // isChased picks between the chase and collect delete when the third party is
                // told.
                reportActionToThirdPartner(aid, isChased, null);
            } else {
                if (mListener != null) {
                    mListener.onDelete(aid, false);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            AppLogger.e("ChasePlayDeleteListener, onError()" );
            if (mListener != null) {
                mListener.onDelete(aid, false);
            }
        }

        @Override
        public void onComplete() {
            AppLogger.d("ChasePlayDeleteListener, onComplete()" );
        }
    }

    /**
     * Each action is sent through ThirdPartyService.getService and followed by
     * ThirdPartyService.release. When getService returns null, nothing is reported. The branches
     * are checked in order: the sentinel clears both chase and collect lists; a null data object
     * deletes the album from one list, chosen by isChased; and a present data object adds the
     * album with its name and vertical picture.
     */
    private void reportActionToThirdPartner(int aid, boolean isChased, Collection data) {
        if (ThirdPartyService.getService(mContext) != null) {
            AppLogger.d("reportActionToThirdPartner");
            if (aid == ALL_DELETED_RECORDS_ID) { //清空全部
                ThirdPartyService.getService(mContext).chaseDeleteAll();
                ThirdPartyService.getService(mContext).collectDeleteAll();
                ThirdPartyService.release();
            } else if (data == null) {
                // Delete reports carry only the album id and source type, because callers have no
                // Collection to hand at that point.
                PlayHistory playHistory = new PlayHistory();
                playHistory.setAlbumId(aid);
                playHistory.setDataType(COLLECTION_SOURCE_VOD);
                if (isChased) {
                    ThirdPartyService.getService(mContext).chaseDelete(playHistory);
                } else {
                    ThirdPartyService.getService(mContext).collectDelete(playHistory);
                }
                ThirdPartyService.release();
            } else if (data != null) {
                // Only add reports carry data, taken from the Collection passed into addRecord.
                PlayHistory playHistory = new PlayHistory();
                playHistory.setAlbumId(aid);
                playHistory.setTvName(data.getTvName());
                playHistory.setVideoVerPic(data.getTvVerPic());
                playHistory.setDataType(COLLECTION_SOURCE_VOD);
                ThirdPartyService.getService(mContext).collectAdd(playHistory);
                ThirdPartyService.release();
            }
        }
    }

    // Category code 119 marks education albums
    private WhereCondition getEduCondition(boolean isEdu) {
        // Every query on the regular table builds its education split through this method, so rows
        // end up on one side or the other of category 119.
        WhereCondition condition;
        if (isEdu) {
            condition = CollectionDao.Properties.CateCode.eq(119);
        } else {
            condition = CollectionDao.Properties.CateCode.notEq(119);
        }
        return condition;
    }
}
