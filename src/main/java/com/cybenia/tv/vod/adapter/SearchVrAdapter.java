/*
 * Shows VR video search results, binding each item's big picture, corner tag, title and user name
 * into a search_vr cell. The item count is cached in mCount by setTotal, which runs in the
 * constructor and in setList, so list changes take effect through setList. Clicking a cell opens
 * the video detail page with a data type chosen by whether the item is a PGC video, and logs a
 * click event. Focus swaps the poster background and marquees the title, and DPAD_RIGHT is
 * consumed on the last cell.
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
import com.cybenia.tv.vod.lib.log.Logger;
import com.cybenia.tv.vod.lib.model.SearchVr;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.widget.CornerTagDraweeView;

import java.util.ArrayList;
import java.util.List;

public class SearchVrAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = SearchVrAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * Starts empty so a null constructor list still gives a usable adapter; a non-null list from
     * the caller is held by reference, not copied.
     */
    private List<SearchVr.SearchVrData.SearchVrItem> mList = new ArrayList<>();
    /**
     * Cached item count returned by getItemCount instead of the list size, so it stays as it was
     * until setTotal runs again.
     */
    private int mCount;

    public SearchVrAdapter(Context context, List<SearchVr.SearchVrData.SearchVrItem> list) {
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
        View view = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.search_vr, parent, false);
        return new SearchVrViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchVrViewHolder vh = (SearchVrViewHolder) holder;
        if (mList != null && mList.size() > 0) {
            SearchVr.SearchVrData.SearchVrItem item = mList.get(position);
            String picUrl = item.getBigPic();
            Logger.d(TAG, "picUrl = " + picUrl);
            // The poster is set only for URLs ending in .jpg or .png; empty or other URLs leave
            // the view's current image unchanged.
            if (picUrl != null && !picUrl.equals("")) {
                if (picUrl.endsWith(".jpg") || picUrl.endsWith(".png")) {
                    vh.imageView.setImageURI(picUrl);
                }
            }
            // Items with cId 213 pass that value as the corner type; all others use 212.
            if ((int)item.getCId() == 213) {
                vh.imageView.setCornerType(0, 0, (int)item.getCId());
            } else {
                vh.imageView.setCornerType(0 ,0 , 212);
            }
            vh.imageView.setCornerHeightRes(R.dimen.y33);
            vh.textView.setText(item.getVideoTitle());
            vh.producerName.setText(item.getUserName());
        }
    }

    private class SearchVrViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
            , View.OnFocusChangeListener {
        private View rootView;
        private CornerTagDraweeView imageView;
        private TextView textView;
        private CornerTagDraweeView producerIcon;
        private TextView producerName;

        public SearchVrViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            initView();
            rootView.setOnClickListener(this);
            rootView.setOnFocusChangeListener(this);
            rootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View View, int keyCode, KeyEvent keyEvent) {
                    int position = SearchVrViewHolder.this.getAdapterPosition();
                    if(keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT){
                        // Consumes DPAD_RIGHT on the last cell so focus stays in the list.
                        if(mList!=null && position==mList.size() - 1){
                            return true;
                        }
                    }
                    return false;
                }
            });
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // getAdapterPosition may be NO_POSITION (-1) during a pending layout. This guard
            // catches negative indexes and indexes at or past the end.
            if (mList == null || mList.size() <= 0 || position < 0 || position >= mList.size()) {
                return;
            }
            SearchVr.SearchVrData.SearchVrItem item = mList.get(position);
            int aid = (int) item.getVideoId();
            // PGC videos open the detail page with data type 2, others with 0, each logging its
            // own click event with the video id.
            if (item.getIsPgcVideo()) {
                enterVideoDetailPage(aid, 2);
                RequestManager.getInstance().onEvent("5_search", "5_search_result_pgc_item_click", aid + "", null, null, null, null);
            } else {
                enterVideoDetailPage(aid, 0);
                RequestManager.getInstance().onEvent("5_search", "5_search_result_vrs_item_click", aid + "", null, null, null, null);
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                if (v == rootView) {
                    // Focus is shown by swapping the poster's background drawable, with the title
                    // marquee-scrolling while selected and ellipsized otherwise.
                    imageView.setBackgroundResource(R.drawable.list_grid_video_item_bg_focus);
                    textView.setSelected(true);
                    textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                }
            } else {
                if(v==rootView){
                    imageView.setBackgroundResource(R.drawable.list_grid_video_item_bg_default);
                    textView.setSelected(false);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        }

        private void initView() {
            imageView = (CornerTagDraweeView) rootView.findViewById(R.id.search_result_vr_poster);
            producerIcon = (CornerTagDraweeView) rootView.findViewById(R.id.producer_ic);
            textView = (TextView) rootView.findViewById(R.id.search_result_vr_title);
            producerName = (TextView)rootView.findViewById(R.id.producer_name);
        }

        private void enterVideoDetailPage(int aid, int dataType) {
            ActivityLauncher.startVideoDetailActivity(mContext, aid, dataType);
        }
    }

    public void setList(List<SearchVr.SearchVrData.SearchVrItem> list) {
        // If the incoming list is the one already held, clearing it would empty the source before
        // copying, so a fresh list is made instead; otherwise the held list, possibly the one
        // passed to the constructor, is cleared in place.
        if (mList == null || mList == list) {
            mList = new ArrayList<>();
        } else {
            mList.clear();
        }
        if (list != null) {
            mList.addAll(list);
        }
        // The count must be refreshed before notifyDataSetChanged, since getItemCount returns the
        // cached value.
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
}
