/*
 * Shows up to six related videos on a detail page, binding title, poster and corner tags, plus
 * producer name, producer photo and a formatted play count in layouts that have those views. Type
 * 0 inflates one item layout and every other type inflates a horizontal one. Clicking an item
 * closes the current detail page, opens the clicked video's detail page with the current page's
 * boot-screen flag, and logs a related-video event. setVideoType must run before items are
 * created, because the layout and the poster tag are fixed when a holder is built. The Context
 * must be a VideoDetailActivity.
 */
package com.cybenia.tv.vod.adapter;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.VideoDetailActivity;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.widget.CornerTagDraweeView;

public class VideoDetailRecommendAdapter extends
        RecyclerView.Adapter<VideoDetailRecommendAdapter.RelevantViewHolder> {
    private ViewGroup mParent;
    private Context mContext;
    private VideoDetailRecommend mRecommend;
    private int mVideoType = 0;

    public VideoDetailRecommendAdapter(Context context, ViewGroup parent) {
        mParent = parent;
        mContext = context;
    }

    public void setData(VideoDetailRecommend recommend) {
        mRecommend = recommend;
        notifyDataSetChanged();
    }

    /**
     * This value is read when holders are created and on every bind. Existing holders keep the
     * layout they were inflated with, so changing it later mixes layouts until the list is
     * rebuilt.
     */
    public void setVideoType(int videoType) {
        mVideoType = videoType;
    }

    @Override
    public RelevantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if(mVideoType == 0){
            v = LayoutInflater.from(mContext).inflate(R.layout.video_detail_recommend_item, mParent,
                    false);
        }else{
            v = LayoutInflater.from(mContext).inflate(R.layout.video_detail_recommend_item_horz, mParent,
                    false);
        }

        RelevantViewHolder viewHolder = new RelevantViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RelevantViewHolder holder, int position) {
        if(mRecommend != null && mRecommend.getData() != null && mRecommend.getData().size() > 0){
            VideoDetailRecommend.DataEntity data = mRecommend.getData().get(position);
            //bind poster and title
            holder.title.setText(data.getTvName());
            // The fee flag and corner type come from the entry, and the corner height is the y30
            // dimension converted to pixels.
            holder.poster.setCornerType(data.getTvIsFee(), 0, data.getCornerType(), 0);
            holder.poster.setCornerHeight(mContext.getResources().getDimensionPixelSize(R.dimen.y30));
            // producerTV is null when the inflated layout lacks tv_producer, so producer and
            // play-count binding only runs in layouts that have those views. An empty producer
            // name hides the producer row but keeps its space.
            if(holder.producerTV != null){
                //bind producerInfo
                if (TextUtils.isEmpty(data.getPgcProducer())) {
                    holder.producerVG.setVisibility(ViewGroup.INVISIBLE);
                } else {
                    holder.producerVG.setVisibility(ViewGroup.VISIBLE);
                    holder.producerPhoto.setImageURI(data.getSmallPhoto());
                    holder.producerTV.setText(data.getPgcProducer());
                }

                //bind playCount
                holder.playCountTV.setText(formatPlayCount(data.getPlayCount()));
            }

            //bind poster
            String posterUrl;
            // Type 0 uses the entry's tvVerPic, and any other type uses its
            // albumExtendsPic_640_360 image.
            if (mVideoType == 0) {
                posterUrl = mRecommend.getData().get(position).getTvVerPic();
            } else {
                posterUrl = mRecommend.getData().get(position).getAlbumExtendsPic_640_360();
            }
            holder.poster.setImageURI(posterUrl);

            // A cateCodeFirst of 9999998 clears the corner tag before the type checks run.
            // Otherwise type 1 and type 2 each get their own tag code with the taller y40 corner
            // height, and all other types clear the tag.
            if (data.cateCodeFirst == 9999998) {
                holder.poster.setCornerType(0, 0, 0);
            } else if (mVideoType == 1) {
                holder.poster.setCornerHeightRes(R.dimen.y40);
                holder.poster.setCornerType(0, 0, 213);
            } else if (mVideoType == 2) {
                holder.poster.setCornerHeightRes(R.dimen.y40);
                holder.poster.setCornerType(0, 0, 212);
            } else {
                holder.poster.setCornerType(0, 0, 0);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mRecommend == null || mRecommend.getData() == null) {
            return 0;
        } else {
            int recommendCount = mRecommend.getData().size();
            // The list is capped at six entries, matching the two rows of three that the key
            // handler assumes. For example, 10 entries show 6 and 4 entries show 4.
            if(recommendCount >= 6){
                recommendCount = 6;
            }
            return recommendCount;
        }
    }

    public class RelevantViewHolder extends RecyclerView.ViewHolder {
        private CornerTagDraweeView poster;
        private TextView title;
        private TextView producerTV;
        private ViewGroup producerVG;
        private TextView playCountTV;
        private ImageView playCountIV;
        private SimpleDraweeView producerPhoto;

        public RelevantViewHolder(View itemView) {
            super(itemView);
            poster = (CornerTagDraweeView) itemView.findViewById(R.id.recommend_media_poster);
            title = (TextView) itemView.findViewById(R.id.media_title);
            producerTV = (TextView) itemView.findViewById(R.id.tv_producer);
            producerVG = (ViewGroup) itemView.findViewById(R.id.ll_producer);
            playCountTV = (TextView) itemView.findViewById(R.id.tv_play_count);
            playCountIV = (ImageView) itemView.findViewById(R.id.iv_play_count);
            producerPhoto = (SimpleDraweeView) itemView.findViewById(R.id.iv_producer);

            // The poster's tag carries what other code needs to reach from the poster alone. For
            // type 0 that is just the title view; for other types it is a DetailRecommendMarqView
            // holding the title, producer and play-count views.
            if (mVideoType == 0) {
                poster.setTag(title);
            } else {
                DetailRecommendMarqView detailRecommendMarqView = new DetailRecommendMarqView();
                detailRecommendMarqView.titleTV = title;
                detailRecommendMarqView.producerIV = producerPhoto;
                detailRecommendMarqView.producerTV = producerTV;
                detailRecommendMarqView.playCountIV = playCountIV;
                detailRecommendMarqView.playCountTV = playCountTV;
                poster.setTag(detailRecommendMarqView);
            }

            poster.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // consume up on the first row and down on the second row
                    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                        // With at most six items, positions 0 to 2 return true for UP and
                        // positions 3 to 5 return true for DOWN. For example, DOWN at position 1
                        // is not consumed and can move focus to the row below.
                        return getAdapterPosition() < 3;
                    } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        return getAdapterPosition() > 2;
                    }
                    return false;
                }
            });

            poster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRecommend == null || mRecommend.getData() == null)
                        return;
                    //finish current activity
                    ((Activity) mContext).finish();

                    //start next activity
                    final int videoId = mRecommend.getData().get(getPosition()).getId();

                    // Both casts need the Context to be a VideoDetailActivity. finish() only
                    // schedules the close, so the page's id and boot flag can still be read here.
                    int vid = ((VideoDetailActivity)mContext).getDetailDataId();
                    boolean isFromBoot = ((VideoDetailActivity)mContext).getFromBootActivity();
                    // A detail page opened from the boot screen sends the next one back to the
                    // launcher as well (no page source is given here).
                    ActivityLauncher.startVideoDetailBackToLauncher(mContext, 0, videoId, mVideoType, isFromBoot);

                    // The event carries the current page's id, followed by the clicked video's id
                    // twice.
                    RequestManager.getInstance().onEvent("5_info", "5_info_related", String.valueOf(vid), String.valueOf(videoId), String.valueOf(videoId), null, null);
                }
            });
        }
    }

    /**
     * Holds the horizontal item's text and icon views and is stored as the poster's tag. Its
     * fields can be null when the layout lacks those views, since findViewById returns null for
     * missing ids.
     */
    public static class DetailRecommendMarqView {
        public TextView titleTV;
        public TextView producerTV;
        public TextView playCountTV;
        public ImageView playCountIV;
        public SimpleDraweeView producerIV;
    }

    /**
     * Zero shows the video_play_new string, and counts below 10000, including negatives, are shown
     * as is. Counts up to 99999999 are divided by 10000 with the fraction dropped, so 25600
     * becomes "2" plus the ten-thousand unit. Counts from 100000000 up are divided by 100000000,
     * so 350000000 becomes "3" plus the hundred-million unit.
     */
    private String formatPlayCount(long playCount) {
        String count;
        if (playCount == 0) {
            count = mContext.getResources().getString(R.string.video_play_new);
        } else if (playCount < 10000) {
            count = String.valueOf(playCount);
        } else if (playCount >= 10000 && playCount < 100000000) {
            count = playCount / 10000 + mContext.getResources().getString(R.string.video_play_ten_thousand);
        } else {
            count = playCount / 100000000 + mContext.getResources().getString(R.string.video_play_a_hundred_million);
        }

        return count;
    }
}
