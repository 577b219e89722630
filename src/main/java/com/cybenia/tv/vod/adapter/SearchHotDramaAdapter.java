/*
 * Shows hot search dramas as posters with corner tags and titles from a list fixed at
 * construction, since the adapter has no setter. The constructor passes the list size, or 0 for a
 * null or empty list, to setCount. A pick opens the entry's detail page by its id and logs no
 * event.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.HotSearch;

import java.util.List;

public class SearchHotDramaAdapter extends BaseSearchAdapter {
    private static final String TAG = SearchHotDramaAdapter.class.getSimpleName();
    /**
     * Kept by reference and may be null, which the bind, click and key paths each check.
     */
    private List<HotSearch.DataEntity> mList;

    public SearchHotDramaAdapter(Context context, List<HotSearch.DataEntity> list) {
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
        mViewHodler = new SearchHotDramaViewHolder(mView);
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
            // The entry's own cornerType fills the third corner argument, and the last argument is
            // fixed at 0.
            vh.imageView.setCornerType(hotMovie.getTvIsFee(), hotMovie.getOttFee(), hotMovie.getCornerType(), 0);
            vh.imageView.setCornerHeightRes(R.dimen.y33);
            vh.textView.setText(hotMovie.getTvName());
        }
    }

    @Override
    protected void setItemClick(int position) {
        // An empty list opens the detail page with albumId 0.
        int albumId = 0;
        if (mList != null && mList.size() > 0) {
            HotSearch.DataEntity hotMovie = mList.get(position);
            albumId = hotMovie.getId();
        }
        enterVideoDetailPage(albumId);
    }

    private class SearchHotDramaViewHolder extends BaseSearchViewHolder {

        public SearchHotDramaViewHolder(View itemView) {
            super(itemView);
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent event) {

                    final int position = getAdapterPosition();

                    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {

                        // Consumes Right on the last poster so the key is not handled further.
                        return mList != null && position == mList.size() - 1;
                    }

                    return false;
                }
            });
        }
    }
}
