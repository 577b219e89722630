/*
 * Lists recently picked albums from stored SearchHistory rows, showing at most four. The
 * constructors and setList keep the rows as given and pass the capped count to setCount, and
 * onBindViewHolder draws each row's poster, corner tag and title. A pick opens the detail page,
 * logs an analytics event and remembers the position, so the next bind of that position moves
 * focus back to it.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.db.greendao.SearchHistory;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseSearchAdapter {
    private static final String TAG = SearchHistoryAdapter.class.getSimpleName();
    private List<SearchHistory> mList = new ArrayList<>();

    /**
     * Position of the last picked row, or -1 when none is pending; set by setItemClick and cleared
     * once onBindViewHolder has refocused that row.
     */
    private int mPosition = -1;

    /**
     * Cap on shown rows: for example 7 stored rows give a count of 4, and 2 rows give 2.
     */
    private static final int MAX_SHOW_COUNT = 4;

    public SearchHistoryAdapter(Context context) {
        // Leaves mList empty and does not call setCount here.
        super(context);
    }

    public SearchHistoryAdapter(Context context, List<SearchHistory> list) {
        super(context);
        // Kept by reference and may be null, in which case setTotal gives a count of 0.
        mList = list;
        setTotal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        super.onCreateViewHolder(parent, viewType);
        mViewHodler = new SearchHistoryViewHolder(mView);
        return mViewHodler;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseSearchViewHolder vh = (BaseSearchViewHolder) holder;
        if (mList != null && mList.size() > 0) {
            SearchHistory searchHistory = mList.get(position);
            String url = searchHistory.getPic_480_660();
            if (url != null && !url.equals("")) {
                if (url.endsWith(".jpg") || url.endsWith(".png")) {
                    vh.imageView.setImageURI(url);
                } else {
                    vh.imageView.setImageURI(searchHistory.getPic_640_480());
                }
            }
            // Each stored field is a nullable wrapper, and a missing one is passed to
            // setCornerType as 0.
            Integer isFreeFee = searchHistory.getTvIsFee();
            int isFee = 0;
            if (isFreeFee != null) {
                isFee = isFreeFee.intValue();
            }
            Integer ottFreeFee = searchHistory.getOttFee();
            int ottFee = 0;
            if (ottFreeFee != null) {
                ottFee = ottFreeFee.intValue();
            }
            Long cid = searchHistory.getCid();
            int cId = 0;
            if (cid != null) {
                cId = cid.intValue();
            }
            Integer tvType = searchHistory.getTvType();
            int tvTypeInt = 0;
            if (tvType != null) {
                tvTypeInt = tvType.intValue();
            }
            vh.imageView.setCornerType(isFee, ottFee, cId, tvTypeInt);
            vh.textView.setText(searchHistory.getAlbumTitle());
            // Left from the first row moves focus to button_delete_container.
            if (position == 0) {
                vh.rootView.setNextFocusLeftId(R.id.button_delete_container);
            }
            // When the picked row is bound again, such as after setList's notifyDataSetChanged, it
            // takes focus and the request is cleared so later binds leave focus alone.
            if (mPosition == position) {
                vh.rootView.requestFocus();
                mPosition = -1;
            }
        }
    }

    @Override
    protected void setItemClick(int position) {
        int albumId = 0;
        if (mList != null && mList.size() > 0) {
            SearchHistory searchHistory = mList.get(position);
            albumId = searchHistory.getAlbumId();
        }
        // With no rows albumId stays 0 and is still passed to enterVideoDetailPage.
        enterVideoDetailPage(albumId);
        mPosition = position;
        RequestManager.getInstance();
        RequestManager.onEvent("5_search", "5_search_history_item_click", albumId + "", null, null, null, null);
    }

    //for update
    public void setList(List<SearchHistory> list) {
        // Same capping as setTotal, followed by a redraw of every row.
        this.mList = list;
        if (mList != null && mList.size() > 0) {
            if (mList.size() >= MAX_SHOW_COUNT)
                super.setCount(MAX_SHOW_COUNT);
            else
                super.setCount(mList.size());
        } else {
            super.setCount(0);
        }
        notifyDataSetChanged();
    }

    private void setTotal() {
        if (mList != null && mList.size() > 0) {
            if (mList.size() >= MAX_SHOW_COUNT)
                super.setCount(MAX_SHOW_COUNT);
            else
                super.setCount(mList.size());
        } else {
            super.setCount(0);
        }
    }
    
    private class SearchHistoryViewHolder extends BaseSearchAdapter.BaseSearchViewHolder {

        public SearchHistoryViewHolder(View itemView) {
            super(itemView);
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent event) {
                    
                    final int position = getAdapterPosition();
                    
                    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        
                        // This compares against the shown count, so Right is consumed on the last
                        // shown item even when more than 4 entries are stored.
                        return mList != null && position == Math.min(mList.size(), MAX_SHOW_COUNT) - 1;
                        
                    }
                    
                    return false;
                }
            });
        }
    }
}
