/*
 * Feeds a RecyclerView of search recommendation cards from a list, each card showing a name, a
 * like count and a picture. The list can be given at construction or replaced later through
 * setList. Each holder sets up its click, focus and key listeners once. It reads its current
 * adapter position when an event fires, since holders are reused for different rows. A click opens
 * the list video page for the entry's id and reports an analytics event. Focus swaps the card
 * background and runs the title as a marquee, and pressing right on the last card is swallowed.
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

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.SearchRecommend;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.widget.CornerTagDraweeView;

import java.util.List;

public class SearchRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static String TAG  = SearchRecommendAdapter.class.getSimpleName();
    /**
     * Read by both the adapter and the holders' listeners; a null value is allowed and each reader
     * treats it as empty.
     */
    private List<SearchRecommend.DataEntity.ResultEntity> mList;
    private Context mContext;

    public SearchRecommendAdapter(Context context) {
        mContext = context;
    }

    public SearchRecommendAdapter(Context context, List<SearchRecommend.DataEntity.ResultEntity> mDatas) {
        this.mContext = context;
        this.mList = mDatas;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return mList != null && mList.size() > 0 ? mList.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; passing parent
        // still lets the layout's params be resolved against it.
        View view = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.search_recommend, parent, false);
        return new RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecommendViewHolder vh = (RecommendViewHolder) holder;
        // On a null or empty list nothing is written, so the holder keeps whatever it showed
        // before.
        if (mList != null && mList.size() > 0) {
            final SearchRecommend.DataEntity.ResultEntity entity = mList.get(position);
            vh.title.setText(entity.getName());
            vh.likeCount.setText(entity.getLikeCount());
            String bigImageUrl = entity.getBigPicUrl();
            // Only .jpg or .png URLs are loaded; the big picture wins, then the small one. If
            // neither qualifies the image is cleared, so a recycled card drops the previous
            // entry's picture.
            if(bigImageUrl != null && !bigImageUrl.equals("") && (bigImageUrl.endsWith(".jpg") || bigImageUrl.endsWith(".png"))) {
                vh.itemContentView.setImageURI(bigImageUrl);
            } else {
                String smallImageUrl = entity.getSmallPicUrl();
                if(smallImageUrl != null && !smallImageUrl.equals("") && (smallImageUrl.endsWith(".jpg") || smallImageUrl.endsWith(".png"))) {
                    vh.itemContentView.setImageURI(smallImageUrl);
                } else {
                    vh.itemContentView.setImageURI((String) null);
                }
            }
        }
    }

    private class RecommendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener {
        private View rootView;
        private CornerTagDraweeView itemContentView;
        private TextView title;
        private TextView likeCount;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            initUI();
            rootView.setOnClickListener(this);
            rootView.setOnFocusChangeListener(this);
            // Returning true for DPAD_RIGHT on the last row consumes the key so focus stays on the
            // last card instead of moving on; every other key returns false and is handled
            // normally. Example: with 5 entries only position 4 holds the key.
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    int position = getAdapterPosition();
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            if (mList != null && position == mList.size() - 1) {
                                return true;
                            }
                        }
                    }
                    return false;
                }
            });
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // NO_POSITION means a layout is pending, so the click is ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Falls back to 0 when the list is empty or the entry is null; the page is still
            // opened and the event still logged with that 0.
            long labelId = 0;
            if(mList != null && mList.size() > 0) {
                SearchRecommend.DataEntity.ResultEntity resultEntity = mList.get(position);
                if(resultEntity != null) {
                    labelId = resultEntity.getId();
                }
            }
            enterListPage(labelId);
            // The item id is sent as a string label, for example id 42 becomes "42".
            RequestManager.getInstance().onEvent("5_search", "5_search_recommend_item_click",  labelId+"", null, null, null, null);
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // A TextView marquee only scrolls while it is selected, so setSelected(true) is paired
            // with MARQUEE on focus, and losing focus unselects it and restores END truncation.
            if(hasFocus) {
                if (view == rootView) {
                    rootView.setBackgroundResource(R.drawable.list_grid_video_item_bg_focus);
                    title.setSelected(true);
                    title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                }
            } else {
                if (view == rootView) {
                    rootView.setBackgroundResource(R.drawable.list_grid_video_item_bg_default);
                    title.setSelected(false);
                    title.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        }

        /**
         * Runs in the constructor before any bind, so the three views exist when onBindViewHolder
         * writes to them.
         */
        private void initUI() {
            itemContentView = (CornerTagDraweeView) rootView.findViewById(R.id.search_recommend_parent_content);
            title = (TextView) rootView.findViewById(R.id.search_recommend_title);
            likeCount = (TextView) rootView.findViewById(R.id.search_recommend_like_count);
        }

        private void enterListPage(long id) {
            ActivityLauncher.startListVideoActivity(mContext, id);
        }
    }

    /**
     * Keeps the caller's list reference and rebinds every row; later changes made to that list
     * show only after another notify.
     */
    public void setList(List<SearchRecommend.DataEntity.ResultEntity> list) {
        this.mList = list;
        notifyDataSetChanged();
    }
}
