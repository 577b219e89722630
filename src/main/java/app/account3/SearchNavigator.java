/*
 * Helpers for hot-search and search-result items. navigate opens a screen chosen by an item's cid,
 * saveSearchHistory upserts a clicked result into the greenDAO search-history table keyed by album
 * id, and bindTitle picks the title text using the same cid codes.
 */
package app.account3;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.cybenia.tv.vod.activity.ProducerActivity;
import com.cybenia.tv.vod.lib.db.greendao.DaoSessionInstance;
import com.cybenia.tv.vod.lib.db.greendao.SearchHistory;
import com.cybenia.tv.vod.lib.db.greendao.SearchHistoryDao;
import com.cybenia.tv.vod.lib.model.HotSearchNew;
import com.cybenia.tv.vod.lib.model.SearchResult;

import de.greenrobot.dao.query.QueryBuilder;

public final class SearchNavigator {



    public static void navigate(Context context, HotSearchNew.DataBean data) {
        if (data == null || context == null) {
            return;
        }
        try {
            // cid 200 opens the actor list by name and id, and 35 opens the producer page by
            // pgcUserId. 33 opens ProducerActivity with pgcUserId and the aid as sub id, and any
            // other cid opens the video detail for aid. A non-numeric pgcUserId throws
            // NumberFormatException, which the catch below swallows, so nothing opens.
            if (data.getCid() == 200) {
                String starName = data.getN();
                int starId = data.getId();
                ActivityNavigator.openActorList(context, starName, starId, false);
            } else if (data.getCid() == 35) {
                int producerId = Integer.parseInt(data.getPgcUserId());
                ActivityNavigator.openProducer(producerId, context);
            } else if (data.getCid() == 33) {
                int pid = Integer.parseInt(data.getPgcUserId());
                int subId = data.getAid();
                Intent intent = new Intent(context, ProducerActivity.class);
                intent.putExtra("producer_id", pid);
                intent.putExtra("producer_sub_id", subId);
                context.startActivity(intent);
            } else {
                int albumId = data.getAid();
                ActivityNavigator.openVideoDetail(albumId, 3);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveSearchHistory(Context context, SearchResult.DataBean.ItemsBean item) {
        if (context == null) {
            return;
        }
        SearchHistoryDao historyDao = DaoSessionInstance.getDaoSession(context).getSearchHistoryDao();
        SearchHistory searchHistory = new SearchHistory();
        searchHistory.setAlbumId(item.getId());
        searchHistory.setAlbumTitle(item.getTitle());
        searchHistory.setPic_480_660(item.getPic_480_660());
        searchHistory.setPic_640_480(item.getBig_pic());
        // A "star" item has its title replaced by the star name and gets tvType 500. "album" gets
        // 0, and every other type gets 2.
        if(item.getDataType().equals("star")) {
            searchHistory.setAlbumTitle(item.getStarName());
            searchHistory.setTvType(500);
        } else if (item.getDataType().equals("album")){
            searchHistory.setTvType(0);
        } else {
            searchHistory.setTvType(2);
        }
        // Stores the current Unix time in seconds rather than a count, so the field records when
        // the item was last clicked.
        searchHistory.setClickCount((int) (System.currentTimeMillis() / 1000));
        QueryBuilder queryBuilder = historyDao.queryBuilder();
        queryBuilder.where(SearchHistoryDao.Properties.AlbumId.eq(item.getId()));
        // unique() expects at most one row per album id. A match lends its primary key, so update
        // overwrites that row; otherwise a new row is inserted.
        SearchHistory findHistory = (SearchHistory) queryBuilder.unique();
        if (findHistory != null) {
            searchHistory.setId(findHistory.getId());
            historyDao.update(searchHistory);
        } else {
            historyDao.insert(searchHistory);
        }

    }

    public static void bindTitle(HotSearchNew.DataBean data, TextView title) {
        if (data == null || title == null) {
            return;
        }
        // Uses the same cid codes as navigate, but cid 33 has no case of its own here and takes
        // getT like any other item.
        if (data.getCid() == 200) {
            title.setText(data.getN());
        } else if (data.getCid() == 35) {
            title.setText(data.getTitle());
        } else {
            title.setText(data.getT());
        }
    }
}
