/*
 * Shows hot PGC videos as tiles with a cover, title, producer name and producer icon, built on
 * RecyclerView.Adapter directly rather than on BaseSearchAdapter. It keeps its own mCount, set by
 * setTotal from the constructor and setList and returned by getItemCount. Each SearchVrViewHolder
 * finds its views once, opens the detail page through ActivityLauncher with data type 2 and logs
 * an event on click, swaps the tile background and title scrolling on focus, and consumes Right on
 * the last tile.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.HotSearchPgcVideoList;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.widget.CornerTagDraweeView;

import java.util.ArrayList;
import java.util.List;

public class SearchHotVrAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = SearchHotVrAdapter.class.getSimpleName();
    /**
     * Holds the constructor's list itself when it is non-null, so setList's clear and refill also
     * change that caller's list.
     */
    private List<HotSearchPgcVideoList.DataEntity.ResultEntity> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Row count reported to RecyclerView, kept equal to the list size by setTotal, or 0 for a null
     * or empty list.
     */
    private int mCount;

    public SearchHotVrAdapter(Context context, List<HotSearchPgcVideoList.DataEntity.ResultEntity> list) {
        mContext = context;
        if (list != null) {
            mList = list;
        }
        setTotal();
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates search_vr with the application context without attaching it to parent, leaving
        // attachment to RecyclerView.
        View view = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.search_vr, parent, false);
        return new SearchVrViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchVrViewHolder vh = (SearchVrViewHolder) holder;
        if (mList != null && mList.size() > 0) {
            HotSearchPgcVideoList.DataEntity.ResultEntity searchVr = mList.get(position);
            String url = searchVr.getBigCover();
            if (url != null && !url.equals("")) {
                // The cover is set only for URLs ending in .jpg or .png; there is no second
                // picture to fall back to, so any other URL sets nothing.
                if (url.endsWith(".jpg") || url.endsWith(".png")) {
                    vh.imageView.setImageURI(url);
                }
            }
            vh.textView.setText(searchVr.getVideoTitle());
            vh.producerName.setText(searchVr.getUserName());
            vh.producerIcon.setImageURI(searchVr.getSmallPhoto());
        }
    }

    //for update
    public void setList(List<HotSearchPgcVideoList.DataEntity.ResultEntity> list) {
        // Clears the held list in place and refills it from the argument; a null argument leaves
        // it empty with a count of 0.
        if (mList == null)
            mList = new ArrayList<>();
        else
            mList.clear();
        if (list != null)
            mList.addAll(list);
        setTotal();
        notifyDataSetChanged();
    }

    private void setTotal() {
        if (mList != null && mList.size() > 0) {
            mCount = mList.size();
        } else {
            mCount = 0;
        }
    }

    private class SearchVrViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener {
        private View rootView;
        private CornerTagDraweeView imageView;
        private TextView textView;
        private TextView producerName;
        private CornerTagDraweeView producerIcon;

        public SearchVrViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            initView();
            // The holder is its own click and focus listener, and both are attached to the root
            // tile view.
            rootView.setOnClickListener(this);
            rootView.setOnFocusChangeListener(this);
            rootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent event) {

                    final int position = getAdapterPosition();

                    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {

                        return mList != null && position == mList.size() - 1;
                    }

                    return false;
                }
            });
        }

        @Override
        public void onClick(View view) {
            final int position = getAdapterPosition();
            if (mList != null && position >= 0 && position < mList.size()) {
                // getAdapterPosition can be NO_POSITION (-1) while layout is pending, and the
                // click is then ignored.
                final HotSearchPgcVideoList.DataEntity.ResultEntity data = mList.get(position);
                final int aid = data.getVideoId();
                // Data type 2 goes to ActivityLauncher with the video id, and the event logs the
                // same id as text.
                enterVideoDetailPage(aid, 2);
                RequestManager.getInstance();
                RequestManager.onEvent("5_search", "5_search_hot_pgc_item_click", aid + "", null, null, null, null);
            }
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Focus sets the focused background and scrolls a long title as a marquee, which runs
            // only while the TextView is selected; losing focus restores the default background
            // and an end ellipsis.
            if (hasFocus) {
                if (view == rootView) {
                    imageView.setBackgroundResource(R.drawable.list_grid_video_item_bg_focus);
                    textView.setSelected(true);
                    textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                }
            } else {
                if (view == rootView) {
                    imageView.setBackgroundResource(R.drawable.list_grid_video_item_bg_default);
                    textView.setSelected(false);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        }

        /**
         * Runs once from the constructor before the listeners are set, so each later callback can
         * use these views.
         */
        private void initView() {
            imageView = (CornerTagDraweeView) rootView.findViewById(R.id.search_result_vr_poster);
            producerIcon = (CornerTagDraweeView) rootView.findViewById(R.id.producer_ic);
            textView = (TextView) rootView.findViewById(R.id.search_result_vr_title);
            producerName = (TextView) rootView.findViewById(R.id.producer_name);
        }

        private void enterVideoDetailPage(int aid, int dataType) {
            ActivityLauncher.startVideoDetailActivity(mContext, aid, dataType);
        }
    }
}
