/*
 * Shows a player's episode list and opens the chosen episode in PlayerActivity. setData fills the
 * list on its first call and later prepends or appends pages into that same list. onBindViewHolder
 * picks the label format from the video type and category code. The item matching the current
 * episode takes focus once, and focus changes go to an optional onEpisodeListener with a flag for
 * the first loaded episode. A click builds the playback intent and logs an analytics event.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.PlayerActivity;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.model.EpisodeVideos;

import java.util.List;

public class PlayerEpisodeAdapter extends RecyclerView.Adapter<PlayerEpisodeAdapter.ViewHodler> {
    private EpisodeVideos mEpisodeVideos;
    private List<EpisodeVideos.Video> mVideoList;
    private int mVideoType;
    private Context mContext;
    /**
     * Current episode number, one-based, as used by onBindViewHolder's default-focus check.
     */
    private int mVideoOrder;
    /**
     * Category code; 106 switches type-0 videos to the period-plus-subtitle label.
     */
    private int mCateCode;
    private onEpisodeListener mOnEpisodeListener;

    public void setOnEpisodeListener(onEpisodeListener onEpisodeListener) {
        this.mOnEpisodeListener = onEpisodeListener;
    }

    public PlayerEpisodeAdapter(Context context, int videoType, int currentEpisodeNum, int cateCode) {
        mContext = context;
        mVideoType = videoType;
        mVideoOrder = currentEpisodeNum;
        mCateCode = cateCode;
    }

    /**
     * The first call adopts episodeVideos.videos as the backing list itself, so later pages are
     * added into that same list object; episodeVideos must not be null. listPos 1 prepends a page
     * and always notifies eight rows inserted at index 0. listPos 2 appends and notifies from the
     * old size: 16 items plus a page of 8 inserts rows 16 to 23. After the first call, any other
     * listPos changes only mEpisodeVideos.
     */
    public void setData(EpisodeVideos episodeVideos, int listPos) {
        mEpisodeVideos = episodeVideos;
        if (mVideoList == null) {
            mVideoList = episodeVideos.videos;
            notifyDataSetChanged();
        } else {
            int start = mVideoList.size();
            if (listPos == 1) {
                mVideoList.addAll(0, episodeVideos.videos);
                notifyItemRangeInserted(0, 8);
            } else if (listPos == 2) {
                mVideoList.addAll(episodeVideos.videos);
                notifyItemRangeInserted(start, episodeVideos.videos.size());
            }
        }
    }

    /**
     * Rows are inflated without a parent and given a fixed height of y135, or y146 on three device
     * names checked through Util.getDeviceName().
     */
    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_player_episode, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                mContext.getResources().getDimensionPixelOffset(R.dimen.y135));
        if (Util.getDeviceName().equalsIgnoreCase("INPHIC_I9S1")
                || Util.getDeviceName().equalsIgnoreCase("rk3368-box")
                || Util.getDeviceName().equalsIgnoreCase("db1016")) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    mContext.getResources().getDimensionPixelOffset(R.dimen.y146));
        }
        v.setLayoutParams(params);
        return new ViewHodler(v);
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, int position) {
        // Type 0 with category 106, and every non-zero type, show a vertically centred text label
        // at y36 size; other type-0 videos show a centred episode-number label.
        if (mVideoType == 0) {
            if (mCateCode == 106) {
                holder.mNameText.setText(mVideoList.get(position).varietyPeriod + mVideoList.get(position).tvSubName);
                holder.mNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.y36));
                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp1.addRule(RelativeLayout.CENTER_VERTICAL);
                holder.mNameText.setLayoutParams(lp1);
            } else {
                holder.mNameText.setText("第" + mVideoList.get(position).videoOrder + "集");
                holder.mNameText.setGravity(Gravity.CENTER);
                // Paid episodes get a corner badge whose image depends on isSyncBroadcast; free
                // ones hide it.
                if (mVideoList.get(position).tvSetIsFee == 1) {
                    holder.mBtnLogo.setVisibility(View.VISIBLE);
                    if (mVideoList.get(position).isSyncBroadcast == 1) {
                        holder.mBtnLogo.setImageResource(R.drawable.item_corner_5);
                    } else {
                        holder.mBtnLogo.setImageResource(R.drawable.item_corner_20);
                    }
                } else {
                    holder.mBtnLogo.setVisibility(View.GONE);
                }
            }
        } else {
            holder.mNameText.setText(mVideoList.get(position).tvSubName);
            holder.mNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.y36));
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp1.addRule(RelativeLayout.CENTER_VERTICAL);
            holder.mNameText.setLayoutParams(lp1);
        }

        // Focus the current episode once, on its position within the page of 8
        if (position == (mVideoOrder - 1) % 8 && mDefaultFocusablity) {
            // Example: current episode 11 gives (11 - 1) % 8 = 2, so the item at position 2
            // requests focus. An episode number of 0 yields -1 and never matches. Clearing the
            // flag keeps later binds while scrolling from taking focus again.
            holder.itemView.requestFocus();
            mDefaultFocusablity = false;
        }
    }

    @Override
    public int getItemCount() {
        return mVideoList != null ? mVideoList.size() : 0;
    }

    /**
     * Becomes false after the first default focus request and is never set back to true in this
     * class.
     */
    private boolean mDefaultFocusablity = true;

    /**
     * Holds the label and badge, and installs the focus and click handlers once per holder.
     */
    public class ViewHodler extends RecyclerView.ViewHolder {
        private TextView mNameText;
        private ImageView mBtnLogo;
        public ViewHodler(View itemView) {
            super(itemView);
            mNameText = (TextView) itemView.findViewById(R.id.item_episode_name);
            mBtnLogo = (ImageView) itemView.findViewById(R.id.episode_btn_logo);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // For a visible item gaining focus, the listener receives its adapter position
                    // and whether its videoOrder equals that of the list's first item.
                    if (mOnEpisodeListener != null) {
                        if (v.getVisibility() == View.VISIBLE) {
                            if (hasFocus) {
                                if (mVideoList.get(getAdapterPosition()).videoOrder == mVideoList.get(0).videoOrder) {
                                    mOnEpisodeListener.onFocusChange(v, getAdapterPosition(), true);
                                } else {
                                    mOnEpisodeListener.onFocusChange(v, getAdapterPosition(), false);
                                }
                            }
                        }
                    }

                    // A repeat limit of -1 makes the focused label scroll as a marquee without
                    // end; losing focus returns it to end ellipsis.
                    if (hasFocus) {
                        mNameText.setMarqueeRepeatLimit(-1);
                        mNameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        mNameText.setSelected(true);
                    } else {
                        mNameText.setEllipsize(TextUtils.TruncateAt.END);
                        mNameText.setSelected(false);
                    }
                }

            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the holder is no longer tied to an item, so the click is
                    // ignored.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    EpisodeVideos.Video video = mVideoList.get(pos);
                    Intent intent = new Intent(mContext, PlayerActivity.class);
                    // Type 0 plays with video_type 0 and every other type with video_type 2;
                    // category 213 only changes which click event is logged.
                    if (mVideoType == 0) {
                        intent.putExtra("aid", video.id);
                        intent.putExtra("vid", video.tvVerId);
                        intent.putExtra("video_type", 0);
                        RequestManager.getInstance().onEvent("5_player_episode",
                                "5_player_btn_episode_click",
                                String.valueOf(video.id),
                                String.valueOf(video.tvVerId),
                                null,null, null);
                    } else {
                        if (video.cateCodeFirst == 213) {
                            intent.putExtra("video_type", 2);
                            intent.putExtra("aid", video.id);
                            intent.putExtra("vid", video.tvVerId);
                            RequestManager.getInstance().onEvent("5_player_vr_episode",
                                    "5_player_vr_btn_episode_click",
                                    String.valueOf(video.id),
                                    String.valueOf(video.tvVerId),
                                    null, null, null);
                        } else {
                            intent.putExtra("video_type", 2);
                            intent.putExtra("aid", video.id);
                            intent.putExtra("vid", video.tvVerId);
                            RequestManager.getInstance().onEvent("5_player_episode",
                                    "5_player_btn_episode_click",
                                    String.valueOf(video.id),
                                    String.valueOf(video.tvVerId),
                                    null, null, null);
                        }
                    }
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Focus callback; isFirstEpisode is true when the focused item has the same videoOrder as item
     * 0.
     */
    public interface onEpisodeListener {
        void onFocusChange(View v, int position, Boolean isFirstEpisode);
    }
}
