/*
 * Shows hot search entries as posters with titles only, without corner tags. The list comes from
 * the two-argument constructor or setList, both keeping the given reference and passing its size,
 * or 0, to setCount. The one-argument constructor leaves mList null until setList is called. A
 * pick opens the detail page, then logs an event chosen by the entry's category code.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.HotSearch;

import java.util.List;

public class SearchHotMovieAdapter extends BaseSearchAdapter {
    private static final String TAG = SearchHotMovieAdapter.class.getSimpleName();
    /**
     * Null until a list is given, so the bind, click and key code each test it first.
     */
    private List<HotSearch.DataEntity> mList;

    public SearchHotMovieAdapter(Context context) {
        super(context);
    }

    public SearchHotMovieAdapter(Context context, List<HotSearch.DataEntity> list) {
        super(context);
        mList = list;
        if (mList != null && mList.size() > 0) {
            super.setCount(mList.size());
        } else {
            super.setCount(0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        super.onCreateViewHolder(parent, viewType);
        mViewHodler = new SearchHotMovieViewHolder(mView);
        return mViewHodler;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseSearchViewHolder vh = (BaseSearchViewHolder) holder;
        if (mList != null && mList.size() > 0) {
            HotSearch.DataEntity hotMovie = mList.get(position);
            String posterUrl = hotMovie.getTvVerPic();
            if (posterUrl != null && !posterUrl.equals("")) {
                vh.imageView.setImageURI(posterUrl);
            }
            vh.textView.setText(hotMovie.getTvName());
        }
    }

    @Override
    protected void setItemClick(int position) {
        int albumId = 0;
        int cateCode = 0;
        if (mList != null && mList.size() > 0) {
            HotSearch.DataEntity hotMovie = mList.get(position);
            albumId = hotMovie.getId();
            cateCode = hotMovie.getCateCode();
        }
        enterVideoDetailPage(albumId);
        // Category 100 logs the hot movie event and 101 the hot drama event; any other code,
        // including 0 from an empty list, logs nothing, though the detail page was still opened.
        if (cateCode == 100) {
            RequestManager.getInstance();
            RequestManager.onEvent("5_search", "5_search_hot_movie_item_click", albumId + "", null, null, null, null);
        } else if (cateCode == 101) {
            RequestManager.getInstance();
            RequestManager.onEvent("5_search", "5_search_hot_drama_item_click", albumId + "", null, null, null, null);
        }
    }

    //for update
    public void setList(List<HotSearch.DataEntity> list) {
        // Replaces the reference rather than copying, then recomputes the count before the redraw.
        this.mList = list;
        if (mList != null && mList.size() > 0) {
            super.setCount(mList.size());
        } else {
            super.setCount(0);
        }
        notifyDataSetChanged();
    }

    private class SearchHotMovieViewHolder extends BaseSearchViewHolder {

        public SearchHotMovieViewHolder(View itemView) {
            super(itemView);
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent event) {

                    final int position = getAdapterPosition();

                    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {

                        // Right on the last entry is consumed and goes no further.
                        return mList != null && position == mList.size() - 1;
                    }

                    return false;
                }
            });
        }
    }
}
