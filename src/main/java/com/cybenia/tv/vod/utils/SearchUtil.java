/*
 * Maps a search entry's cid to the text shown for it and to the page it opens, and records entries
 * the user picks in local search history tables. Entries come in two shapes: hot-search items
 * (HotSearchNew.DataBean) and search-result items (SearchResult.DataBean.ItemsBean). Each has an
 * adult save method and a child save method, and these write to separate DAO tables. Every save is
 * an upsert keyed on album id: it looks up an existing row and reuses its id to update it, or
 * inserts a new row if none is found. No call order is required, since each method fetches the DAO
 * session fresh from the Context.
 */
package com.cybenia.tv.vod.utils;

import android.content.Context;
import android.widget.TextView;

import com.cybenia.tv.vod.lib.db.greendao.ChildSearchHistory;
import com.cybenia.tv.vod.lib.db.greendao.ChildSearchHistoryDao;
import com.cybenia.tv.vod.lib.db.greendao.DaoSessionInstance;
import com.cybenia.tv.vod.lib.db.greendao.SearchHistory;
import com.cybenia.tv.vod.lib.db.greendao.SearchHistoryDao;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.HotSearchNew;
import com.cybenia.tv.vod.lib.model.SearchResult;

public class SearchUtil {
    /**
     * 演员cid = 200
     */
    public static final int SEARCH_CID_ACTOR = 200;
    /**
     * These cid values select a different title field or destination page in the methods below;
     * any other cid is handled as an ordinary video.
     */
    public static final int SEARCH_CID_PGCLIST = 33;
    public static final int SEARCH_CID_PRODUCER = 35;

    /**
     * 显示搜索项的title
     *
     * @param dataBean
     * @param titleTv
     */
    public static void showSearchTitle(HotSearchNew.DataBean dataBean, TextView titleTv) {
        if (dataBean != null && titleTv != null) {
            // Actors show the n field and producers the title field; every other cid, including
            // SEARCH_CID_PGCLIST, falls through to the t field. A null bean or view makes the
            // method do nothing.
            if (dataBean.getCid() == SEARCH_CID_ACTOR) {
                titleTv.setText(dataBean.getN());
            } else if (dataBean.getCid() == SEARCH_CID_PRODUCER) {
                titleTv.setText(dataBean.getTitle());
            } else {
                titleTv.setText(dataBean.getT());
            }
        }
    }

    /**
     * 跳转到相应的页面
     * 演员 - ActorListActivity
     * 制作者 - ProducerActivity
     * 普通视频 - VideoDetailActivity
     * @param context
     * @param dataBean
     */
    public static void jumpSearch(Context context, HotSearchNew.DataBean dataBean) {
        if (dataBean != null && context != null) {
            try {
                // The three special cids are disjoint, so the branch order does not change the
                // result. Both producer branches parse pgcUserId as an int, so a value such as
                // "abc" or null throws, the exception is caught below, and no page opens.
                if (dataBean.getCid() == SEARCH_CID_ACTOR) {
                    ActivityLauncher.startActorListActivity(context, dataBean.getId(), dataBean.getN());
                } else if (dataBean.getCid() == SEARCH_CID_PRODUCER) {
                    ActivityLauncher.startProducerActivity(
                            context, Integer.parseInt(dataBean.getPgcUserId()));
                } else if (dataBean.getCid() == SEARCH_CID_PGCLIST) {
                    // Opens the same producer page as the branch above, but also passes the album
                    // id.
                    ActivityLauncher.startProducerActivity(
                            context, Integer.parseInt(dataBean.getPgcUserId()), dataBean.getAid());
                } else {
                    ActivityLauncher.startVideoDetailActivity(
                            context, dataBean.getAid(), 3);
                }
            } catch (Exception e) {
                // Any failure while building or launching the page is only printed, and the caller
                // gets no signal.
                e.printStackTrace();
            }
        }
    }

    /**
     * 存每次搜索到的数据
     * @param context
     * @param dataBean
     */
    public static void saveSearchHistory(Context context, HotSearchNew.DataBean dataBean) {
        if (context != null && dataBean != null) {
            // Builds a fresh entity from the hot-search item instead of editing the stored row, so
            // an update rewrites every column from this object.
            SearchHistoryDao searchHistoryDao = DaoSessionInstance.getDaoSession(context)
                    .getSearchHistoryDao();
            SearchHistory searchHistory = new SearchHistory();
            searchHistory.setAlbumId(dataBean.getAid());
            searchHistory.setCid((long) dataBean.getCid());
            searchHistory.setAlbumTitle(dataBean.getT());
            searchHistory.setPic_480_660(dataBean.getHorBigPic());
            searchHistory.setPic_640_480(dataBean.getPic());
            // Holds the current epoch time in seconds cast to int, not a count. Each save
            // refreshes it, so the album picked most recently has the largest value.
            searchHistory.setClickCount((int) (System.currentTimeMillis() / 1000));
            searchHistory.setTvType(0);
            // unique() expects at most one row per album id, and the upsert below is what keeps it
            // that way.
            SearchHistory history = searchHistoryDao.queryBuilder().where(
                    SearchHistoryDao.Properties.AlbumId.eq(dataBean.getAid())).unique();
            if (history != null) {
                // Copying the existing primary key makes update overwrite that row in place
                // instead of adding a duplicate.
                searchHistory.setId(history.getId());
                searchHistoryDao.update(searchHistory);
            } else {
                searchHistoryDao.insert(searchHistory);
            }
        }
    }

    /**
     * 存搜索结果数据
     */
    public static void saveSearchHistory(Context context, SearchResult.DataBean.ItemsBean dataBean) {
        // Performs the same upsert as the hot-search overload, but fed from a search-result item.
        // No cid is set on this entity, and tvType comes from the item's data type.
        if (context != null && dataBean != null) {
            SearchHistoryDao searchHistoryDao = DaoSessionInstance.getDaoSession(context)
                    .getSearchHistoryDao();
            SearchHistory searchHistory = new SearchHistory();
            searchHistory.setAlbumId(dataBean.getId());
            searchHistory.setAlbumTitle(dataBean.getTitle());
            searchHistory.setPic_480_660(dataBean.getPic_480_660());
            searchHistory.setPic_640_480(dataBean.getBig_pic());
            // Worked cases: dataType "star" stores the star name as the title and sets tvType 500,
            // "album" sets 0, and any other non-null value sets 2. getDataType() must be non-null
            // here, because this overload has no try block around the call.
            if (dataBean.getDataType().equals("star")) {
                searchHistory.setAlbumTitle(dataBean.getStarName());
                searchHistory.setTvType(500);
            } else {
                if (dataBean.getDataType().equals("album")) {
                    searchHistory.setTvType(0);
                } else {
                    searchHistory.setTvType(2);
                }
            }
            searchHistory.setClickCount((int) (System.currentTimeMillis() / 1000));

            SearchHistory history = searchHistoryDao.queryBuilder().where(
                    SearchHistoryDao.Properties.AlbumId.eq(dataBean.getId())).unique();
            if (history != null) {
                searchHistory.setId(history.getId());
                searchHistoryDao.update(searchHistory);
            } else {
                searchHistoryDao.insert(searchHistory);
            }
        }
    }

    /**
     * 儿童热搜数据
     * @param context
     * @param dataBean
     */
    public static void saveChildSearchHistory(Context context, HotSearchNew.DataBean dataBean) {
        if (context != null && dataBean != null) {
            // Mirrors the adult hot-search save against the child table, but wraps the whole
            // upsert so that any database error is logged instead of reaching the caller.
            try {
                ChildSearchHistoryDao searchHistoryDao = DaoSessionInstance.getDaoSession(context)
                        .getChildSearchHistoryDao();
                ChildSearchHistory searchHistory = new ChildSearchHistory();
                searchHistory.setAlbumId(dataBean.getAid());
                searchHistory.setCid((long) dataBean.getCid());
                searchHistory.setAlbumTitle(dataBean.getT());
                searchHistory.setPic_480_660(dataBean.getHorBigPic());
                searchHistory.setPic_640_480(dataBean.getPic());
                searchHistory.setClickCount((int) (System.currentTimeMillis() / 1000));
                searchHistory.setTvType(0);
                ChildSearchHistory history = searchHistoryDao.queryBuilder().where(
                        ChildSearchHistoryDao.Properties.AlbumId.eq(dataBean.getAid())).unique();
                if (history != null) {
                    searchHistory.setId(history.getId());
                    searchHistoryDao.update(searchHistory);
                } else {
                    searchHistoryDao.insert(searchHistory);
                }
            } catch (Exception e) {
                AppLogger.e("HotSearch saveChildSearchHistory: " + e.toString());
            }
        }
    }

    /**
     * 儿童搜索结果
     * @param context
     * @param dataBean
     */
    public static void saveChildSearchHistory(Context context, SearchResult.DataBean.ItemsBean dataBean) {
        if (context != null && dataBean != null) {
            // This is the child-table copy of the search-result save; a null data type or a
            // database error is caught here and logged.
            try {
                ChildSearchHistoryDao searchHistoryDao = DaoSessionInstance.getDaoSession(context)
                        .getChildSearchHistoryDao();
                ChildSearchHistory searchHistory = new ChildSearchHistory();
                searchHistory.setAlbumId(dataBean.getId());
                searchHistory.setAlbumTitle(dataBean.getTitle());
                searchHistory.setPic_480_660(dataBean.getPic_480_660());
                searchHistory.setPic_640_480(dataBean.getBig_pic());
                if (dataBean.getDataType().equals("star")) {
                    searchHistory.setAlbumTitle(dataBean.getStarName());
                    searchHistory.setTvType(500);
                } else {
                    if (dataBean.getDataType().equals("album")) {
                        searchHistory.setTvType(0);
                    } else {
                        searchHistory.setTvType(2);
                    }
                }
                searchHistory.setClickCount((int) (System.currentTimeMillis() / 1000));
                ChildSearchHistory history = searchHistoryDao.queryBuilder().where(
                        ChildSearchHistoryDao.Properties.AlbumId.eq(dataBean.getId())).unique();
                if (history != null) {
                    searchHistory.setId(history.getId());
                    searchHistoryDao.update(searchHistory);
                } else {
                    searchHistoryDao.insert(searchHistory);
                }
            } catch (Exception e) {
                AppLogger.e("SearchResult saveChildSearchHistory: " + e.toString());
            }
        }
    }

    /**
     * 根据cid判断数据类型
     * @param cid
     * @return
     */
    public static boolean isVRS(int cid) {
        // Returns true for exactly seven cid values and false for every other value, including the
        // SEARCH_CID_* constants above.
        return (cid == 100 || cid == 101 ||
                cid == 106 || cid == 115 ||
                cid == 107 || cid == 121 || cid == 119);
    }
}
