/*
 * Fills a row of recommended-video cards, each showing a poster, a title and an episode line, from
 * a list passed to setDataSource. Until a list is set, the adapter reports five items and binds
 * each one as a blank card with a fixed placeholder image. Focus on a card runs the title marquee
 * and moves the shared FocusBorderView onto it. Pressing left on the first visible card asks the
 * FocusController to move focus to the area named by mLeftTag. Clicking a card with a non-zero id
 * opens its detail screen and logs the click.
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
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.CornerTagDraweeView;

import java.util.List;

public class ListHistoryFavorCollectionPromoteAdapter extends RecyclerView.Adapter<ListHistoryFavorCollectionPromoteAdapter.ListHistoryFavorCollectionPromoteViewHolder> {
    private Context mContext;
    /**
     * Used only while mDataSource is null, so the row shows placeholder cards before data arrives.
     */
    private static final int PROMOTE_ITEM_COUNT = 5;
    /**
     * Elements are cast to VideoDetailRecommend.DataEntity during binding, so any other element
     * type fails there with a ClassCastException.
     */
    private List<?> mDataSource;
    private RecyclerView mRecyclerView;
    /**
     * Must be set before the user presses left on the first card, because the key listener calls
     * it without a null check.
     */
    private ListHistoryFavorCollectionRecordAdapter.FocusController mFocusController;
    private int mLeftTag;
    private int mFocusedItem;
    private FocusBorderView mFocusBorderView;

    public ListHistoryFavorCollectionPromoteAdapter(Context context, RecyclerView recyclerView) {
        mContext = context;
        mRecyclerView = recyclerView;
    }

    @Override
    public ListHistoryFavorCollectionPromoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_history_favor_collection, parent, false);
        return new ListHistoryFavorCollectionPromoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ListHistoryFavorCollectionPromoteViewHolder holder, int position) {

        // An empty list makes getItemCount return 0, so the else branch runs only while the list
        // is null.
        if (mDataSource != null && mDataSource.size() > 0) {
            final VideoDetailRecommend.DataEntity data = (VideoDetailRecommend.DataEntity) mDataSource.get(position);
            holder.promote_video_name.setText(data.getTvName());
            // Category code 100 gets an empty episode line; every other category goes through the
            // episode-count logic below.
            if (data.getCateCode() == 100) {
                holder.promote_video_msg.setText("");
            } else {
                String latestVideoSet = data.getLatestVideoCount();
                int tvSets = data.getTvSets();
                // If the latest count equals the total set count, the series is shown as complete,
                // e.g. "12" and 12 give "共12集". Otherwise it shows the latest episode reached. A
                // null count shows no episode line.
                if (latestVideoSet != null) {
                    if (latestVideoSet.equals(String.valueOf(tvSets))) {
                        holder.promote_video_msg.setText("共" + tvSets + "集");
                    } else {
                        holder.promote_video_msg.setText("更新至" + latestVideoSet + "集");
                    }
                } else {
                    holder.promote_video_msg.setText("");
                }
            }
            String mUri = data.getTvVerPic();
            if (mUri != null && mUri.length() > 0) {
            } else {
                mUri = "res://"+ mContext.getPackageName() + "/2130837650";
            }
            holder.promote_video_poster.setImageURI(mUri);
            // Only items with a non-zero id get a click listener. Other items have any earlier
            // listener removed.
            if (data.getId() != 0) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityLauncher.startVideoDetailActivity(holder.itemView.getContext(), data.getId(), 0);
                        RequestManager.getInstance().onPersonalRecommendListClickEvent(data.getId());
                    }
                });
            } else {
                holder.itemView.setOnClickListener(null);
            }
        } else {
            holder.promote_video_poster.setImageURI("res://"+ mContext.getPackageName() + "/2130837650");
            holder.promote_video_name.setText("");
            holder.promote_video_msg.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // Returns the real size once data is set. Before that it returns PROMOTE_ITEM_COUNT, so
        // five blank cards are bound.
        return mDataSource != null ? mDataSource.size() : PROMOTE_ITEM_COUNT;
    }

    public void setFocusController(ListHistoryFavorCollectionRecordAdapter.FocusController focusController) {
        mFocusController = focusController;
    }

    public void setLeftTag(int leftTag) {
        mLeftTag = leftTag;
    }

    /**
     * Swaps the list without notifying the adapter, so the row changes only when a notify call or
     * rebind happens.
     */
    public void setDataSource(List<?> dataSource) {
        mDataSource = dataSource;
    }

    public void setFocusBorderView(FocusBorderView mFocusBorderView) {
        this.mFocusBorderView = mFocusBorderView;
    }

    class ListHistoryFavorCollectionPromoteViewHolder extends RecyclerView.ViewHolder {
        CornerTagDraweeView promote_video_poster;
        TextView promote_video_name;
        TextView promote_video_msg;

        public ListHistoryFavorCollectionPromoteViewHolder(View itemView) {
            super(itemView);
            promote_video_poster = (CornerTagDraweeView) itemView.findViewById(R.id.ctdv_hfc_video_poster);
            promote_video_name = (TextView) itemView.findViewById(R.id.tv_item_hfc_title);
            promote_video_msg = (TextView) itemView.findViewById(R.id.tv_item_hfc_sub_title);
            // Setting the image at creation means a card shows the placeholder even before it is
            // first bound.
            promote_video_poster.setImageURI("res://"+ mContext.getPackageName() + "/2130837650");
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Up is consumed for both press and release, so focus cannot leave the row
                    // upward through these cards.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // indexOfChild counts attached views, so this checks the first visible
                        // card rather than adapter position 0.
                        if (mRecyclerView.indexOfChild(v) == 0) {
                            mFocusController.onFocusSelected(mLeftTag);
                        }
                        // Still returns false after notifying the controller, so the normal
                        // left-key handling runs as well.
                        return false;
                    }
                    return false;
                }
            });
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The title's selected state follows focus, which turns the marquee below on
                    // and off.
                    promote_video_name.setSelected(hasFocus);
                    if (hasFocus) {
                        // Records the adapter position of the card that most recently gained
                        // focus.
                        mFocusedItem = getAdapterPosition();
                        promote_video_name.setMarqueeRepeatLimit(-1);
                        promote_video_name.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        if (mFocusBorderView != null) {
                            mFocusBorderView.setFocusView(v);
                        }
                        // The animator receives the border view even when it is null.
                        FocusUtil.setFocusAnimator(v, mFocusBorderView);
                    } else {
                        promote_video_name.setEllipsize(TextUtils.TruncateAt.END);

                        if (mFocusBorderView != null) {
                            // Hands the blurred card back to the shared border view before the
                            // shrink animation runs.
                            mFocusBorderView.setUnFocusView(v);
                        }
                        FocusUtil.setUnFocusAnimator(v);
                    }

                }
            });
        }

    }
}
