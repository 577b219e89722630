/*
 * Shows album search results as posters with corner tags and titles, and handles picking one. The
 * constructor and setAlbumList keep the item list and pass its size to setCount through setTotal.
 * onBindViewHolder reads the item at each position. On a pick, setItemClick copies the item into a
 * SearchHistory row and stores it through the greenDAO SearchHistoryDao only for some tvType, fee
 * and cId values, then opens the detail page and logs an analytics event. Each view holder
 * consumes a Right key press on the last item.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.db.greendao.DaoSessionInstance;
import com.cybenia.tv.vod.lib.db.greendao.SearchHistory;
import com.cybenia.tv.vod.lib.db.greendao.SearchHistoryDao;
import com.cybenia.tv.vod.lib.model.SearchAlbum;

import java.util.ArrayList;
import java.util.List;

public class SearchAlbumAdapter extends BaseSearchAdapter {
    private static final String TAG = SearchAlbumAdapter.class.getSimpleName();
    /**
     * Starts as an empty list so a null constructor argument still leaves a usable list; a
     * non-null argument is held itself, not copied.
     */
    private List<SearchAlbum.SearchAlbumData.SearchAlbumItem> mAlbumList = new ArrayList<>();
    /**
     * Taken once from the shared DAO session in the constructor and used only when a pick is saved
     * to history.
     */
    private SearchHistoryDao mSearchHistoryDao;

    private static final int COLUMN_COUNT = 4;

    public SearchAlbumAdapter(Context context, List<SearchAlbum.SearchAlbumData.SearchAlbumItem> albumList) {
        super(context);
        if (albumList != null) {
            mAlbumList = albumList;
        }
        // setTotal must run whenever the list is set, so the count matches it from the start; a
        // null or empty list gives 0.
        setTotal();
        mSearchHistoryDao = DaoSessionInstance.getDaoSession(context).getSearchHistoryDao();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        super.onCreateViewHolder(parent, viewType);
        mViewHodler = new SearchAlbumViewHolder(mView);
        return mViewHodler;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchAlbumViewHolder vh = (SearchAlbumViewHolder) holder;
        if (mAlbumList != null && mAlbumList.size() > 0) {
            SearchAlbum.SearchAlbumData.SearchAlbumItem albumItem = mAlbumList.get(position);
            String url = albumItem.getPic_480_660();
            if (url != null && !url.equals("")) {
                // The pic_480_660 URL is used only when it ends in .jpg or .png; for example one
                // ending in .webp falls back to pic_640_480. A null or empty pic_480_660 sets no
                // image.
                if (url.endsWith(".jpg") || url.endsWith(".png")) {
                    vh.imageView.setImageURI(url);
                } else {
                    vh.imageView.setImageURI(albumItem.getPic_640_480());
                }
            }
            Integer ottFee;
            try {
                // Integer.valueOf throws NumberFormatException for null as well as for non-numeric
                // text, so both fall back to fee 0.
                ottFee = Integer.valueOf(albumItem.getOttFee());
            } catch (NumberFormatException e) {
                ottFee = new Integer(0);
            }
            int ottFeeInt = 0;
            if (ottFee != null) {
                ottFeeInt = ottFee;
            }
            // cId is a long cut to int for the corner call.
            vh.imageView.setCornerType(albumItem.getTvIsFee(), ottFeeInt, (int) albumItem.getCId(), albumItem.getTvType());
            vh.imageView.setCornerHeightRes(R.dimen.y33);
            vh.textView.setText(albumItem.getAlbumTitle());
        }
    }

    @Override
    protected void setItemClick(int position) {
        if (mAlbumList != null && mAlbumList.size() > 0) {
            SearchAlbum.SearchAlbumData.SearchAlbumItem albumItem = mAlbumList.get(position);
            int albumId = albumItem.getAlbumId();
            String albumTitle = albumItem.getAlbumTitle();
            long cId = albumItem.getCId();
            String pic_480_660 = albumItem.getPic_480_660();
            String pic_640_480 = albumItem.getPic_640_480();
            long playCount = albumItem.getPlayCount();
            long playOrder = albumItem.getPlayOrder();
            long playTimeSecond = albumItem.getPlayTimeSecond();
            String showDate = albumItem.getShowDate();
            long totalEpisode = albumItem.getTotalEpisode();
            int tvIsFee = albumItem.getTvIsFee();
            String ottFee = albumItem.getOttFee();
            // As in the bind path, a fee that is not a number is treated as fee 0.
            Integer ottFeeInt;
            try {
                ottFeeInt = Integer.valueOf(ottFee);
            } catch (NumberFormatException e) {
                ottFeeInt = new Integer(0);
            }
            int ottFeeInt2 = 0;
            if (ottFeeInt != null) {
                ottFeeInt2 = ottFeeInt;
            }
            String cornerType = albumItem.getCornerType();
            int tvType = albumItem.getTvType();
            SearchHistory searchHistory = new SearchHistory();
            searchHistory.setAlbumId(albumId);
            searchHistory.setAlbumTitle(albumTitle);
            searchHistory.setCid(cId);
            searchHistory.setPic_480_660(pic_480_660);
            searchHistory.setPic_640_480(pic_640_480);
            searchHistory.setPlayCount(playCount);
            searchHistory.setPlayOrder(playOrder);
            searchHistory.setPlayTimeSecond(playTimeSecond);
            searchHistory.setShowDate(showDate);
            searchHistory.setTotalEpisode(totalEpisode);
            searchHistory.setTvIsFee(tvIsFee);
            searchHistory.setOttFee(ottFeeInt);
            // Corner type text that is not a number leaves the history field unset.
            try {
                searchHistory.setCornerType(Integer.valueOf(cornerType));
            } catch (NumberFormatException e) {
            }
            searchHistory.setTvType(tvType);
            // The clock in seconds fits the row's Integer stamp, so a later pick gets a larger one.
            searchHistory.setClickCount((int) (System.currentTimeMillis() / 1000));
            // History is saved only when tvType is none of 2, 3, 4, 5, 6, 34 and 37 and the item
            // has a positive tvIsFee or parsed fee or one of the listed cId values; for example
            // tvType 1 with fee text "5" is saved, while tvType 2 never is.
            if (tvType != 2 && tvType != 3 && tvType != 4 && tvType != 5 && tvType != 6 && tvType != 34 && tvType != 37) {
                if (tvIsFee > 0 || ottFeeInt2 > 0 || cId == 100 || cId == 101 || cId == 106
                        || cId == 107 || cId == 115 || cId == 10001) {
                    // Copying the matching row's id turns a repeat pick into an update, so an
                    // album keeps one row whose stamp moves to the newest pick; greenDAO's
                    // unique() returns null when no row matches.
                    SearchHistory recordSearchHistory = mSearchHistoryDao.queryBuilder().where(SearchHistoryDao.Properties.AlbumId.eq(albumId)).unique();
                    if (recordSearchHistory != null) {
                        searchHistory.setId(recordSearchHistory.getId());
                        mSearchHistoryDao.update(searchHistory);
                    } else
                        mSearchHistoryDao.insert(searchHistory);
                }
            }
            // Navigation and the event run for every pick, whether or not history was saved.
            enterVideoDetailPage(albumId);

            RequestManager.getInstance();
            RequestManager.onEvent("5_search", "5_search_result_vrs_item_click", albumId + "", null, null, null, null);
        }
    }

    //for update
    public void setAlbumList(List<SearchAlbum.SearchAlbumData.SearchAlbumItem> albumList) {
        // The list is filled in place, so a list handed to the constructor is cleared and changed
        // too, unless that same list is passed back here.
        if (mAlbumList == null || mAlbumList == albumList)
            mAlbumList = new ArrayList<>();
        else
            mAlbumList.clear();
        if (albumList != null)
            mAlbumList.addAll(albumList);
        setTotal();
        notifyDataSetChanged();
    }

    /**
     * Passes the list size, or 0 for a null or empty list, to setCount.
     */
    private void setTotal() {
        if (mAlbumList != null && mAlbumList.size() > 0) {
            setCount(mAlbumList.size());
        } else {
            setCount(0);
        }
    }

    private class SearchAlbumViewHolder extends BaseSearchViewHolder {

        public SearchAlbumViewHolder(View itemView) {
            super(itemView);
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent event) {

                    final int position = getAdapterPosition();

                    // Returning true consumes Right on the last item so the key goes no further;
                    // other keys and positions return false for normal handling.
                    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {

                        return mAlbumList != null && position == mAlbumList.size() - 1;

                    }

                    return false;
                }
            });
        }
    }
}
