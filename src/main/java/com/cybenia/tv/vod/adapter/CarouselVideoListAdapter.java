/*
 * Lists the carousel's videos and marks each one as past, playing or upcoming by comparing its
 * start and end times with mCurrentTime. setVideoList resets the focus flags, finds the playing
 * entry and rebinds. During binding, the playing row takes focus once; if no row is playing, row 0
 * takes it instead. setCurrentTime must be called before setVideoList, because finding the playing
 * entry reads mCurrentTime. Clicking a row logs an event, opens the video detail screen and tells
 * the listener.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.CarouselVideo;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.utils.ActivityLauncher;

import java.util.List;

public class CarouselVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<CarouselVideo.DataEntity> mList;
    /**
     * Reference time compared with each entry's start and end times, so it must be in the same
     * units as those values.
     */
    private long mCurrentTime;
    /**
     * Index of the first entry whose time window contains mCurrentTime; it keeps its previous
     * value when no entry matches.
     */
    private int mCurrentPosition;
    /**
     * True after setCurrentPosition finds a playing entry; the playing row clears it once it has
     * taken focus.
     */
    private boolean mHasPlayingVideo;
    /**
     * Makes sure only one row claims the first focus after each list load.
     */
    private boolean mIsFirstRequestFocus = true;

    public CarouselVideoListAdapter(Context context, List<CarouselVideo.DataEntity> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getItemCount() {
        return mList == null || mList.size() <= 0 ? 0 : mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.carousel_video, parent, false);
        return new CarouselVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CarouselVideoViewHolder vh = (CarouselVideoViewHolder) holder;
        if(mList != null && mList.size() > 0) {
            CarouselVideo.DataEntity entity = mList.get(position);
            String videoName = entity.getName();
            long startTime = entity.getStartTime();
            long endTime = entity.getEndTime();

            // Null, empty or whitespace-only names are shown as empty; all other names are
            // trimmed.
            if (TextUtils.isEmpty(videoName) || TextUtils.isEmpty(videoName.trim())) {
                videoName = "";
            } else {
                videoName = videoName.trim();
            }
            vh.videoName.setText(videoName);
            vh.startTime.setText("");

            // An entry outside its window gets the past tip if it has ended, or the upcoming tip
            // otherwise. With now = 100, 50–80 is past and 120–200 is upcoming. The tip stays
            // hidden until the row is focused.
            if(endTime < mCurrentTime || startTime > mCurrentTime) {
                vh.tip.setText(mContext.getApplicationContext().getResources().getString(endTime < mCurrentTime ? R.string.txt_activity_carousel_player_video_tip : R.string.txt_activity_carousel_player_video_tip3));
                vh.tip.setVisibility(View.GONE);

                // Used only when nothing is playing: row 0 takes focus once and shows its tip.
                if(mIsFirstRequestFocus && !mHasPlayingVideo && position == 0) {
                    mIsFirstRequestFocus = false;
                    vh.rootView.requestFocus();
                    vh.tip.setVisibility(View.VISIBLE);
                }
            } else if(startTime <= mCurrentTime && endTime >= mCurrentTime) {
                vh.tip.setText(mContext.getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_video_tip2));
                vh.tip.setVisibility(View.VISIBLE);
                // The first bind of the playing row takes focus and clears both flags, so rows
                // bound later while scrolling do not take focus again.
                if (mHasPlayingVideo) {
                    mHasPlayingVideo = false;
                    mIsFirstRequestFocus = false;
                    vh.rootView.requestFocus();
                }
            }
        }
    }

    /**
     * The flags are reset before setCurrentPosition, so a new list can set mHasPlayingVideo and
     * claim focus again.
     */
    public void setVideoList(List<CarouselVideo.DataEntity> list) {
        mList = list;
        mHasPlayingVideo = false;
        mIsFirstRequestFocus = true;
        setCurrentPosition();
        notifyDataSetChanged();
    }

    public void setCurrentTime(long time) {
        mCurrentTime = time;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setCurrentPosition() {
        if(mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                CarouselVideo.DataEntity entity = mList.get(i);
                long endTime = entity.getEndTime();
                long startTime = entity.getStartTime();
                if (startTime <= mCurrentTime && mCurrentTime <= endTime) {
                    mCurrentPosition = i;
                    mHasPlayingVideo = true;
                    break;
                }
            }
        }
    }

    OnCarouselVideoItemClickListener onCarouselVideoItemClickListener;
    public void setOnCarouselVideoItemClickListener(OnCarouselVideoItemClickListener listener){
        onCarouselVideoItemClickListener = listener;
    }

    private class CarouselVideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener {

        private View rootView;
        private TextView videoName;
        private TextView startTime;
        private TextView tip;

        public CarouselVideoViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            initUI();
            rootView.setOnClickListener(this);
            rootView.setOnFocusChangeListener(this);

            rootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Can be -1 while the holder has no position, which matches none of the
                    // boundary checks below.
                    int position = getAdapterPosition();
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                            if(position == 0) {
                                Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.out_to_up);
                                rootView.startAnimation(anim);
                                return true;
                            }
                        } else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                            // Down on the last row bounces and is consumed, the same as up on the
                            // first row.
                            if(mList != null && mList.size() > 0) {
                                if (position == mList.size() - 1) {
                                    Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.out_to_up);
                                    rootView.startAnimation(anim);
                                    return true;
                                }
                            }
                        } else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            AppLogger.d("consume right key");
                            return true;
                        }
                    }
                    return false;
                }
            });
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // Range check so a click on a holder with no position, or a stale one after the list
            // changed, does nothing.
            if (mList != null && mList.size() > 0 && position < mList.size() && position >= 0) {
                CarouselVideo.DataEntity entity = mList.get(position);
                int aid = entity.getAlbumId();
                int vid = entity.getVideoId();
                int cid = entity.getLoopChannelId();
                int videoType = entity.getDataType();
                int videoOrder = entity.getVideoOrder();
                // For data type 2 the video id is used as the content id; otherwise the album id
                // is used, both in the log event and when opening the detail screen.
                RequestManager.getInstance().onEvent("5_carousel_video_list_show", "5_carousel_video_item_click", "carouselPlayer", String.valueOf(cid), String.valueOf(videoType == 2 ? vid : aid), null, null);
                ActivityLauncher.startVideoDetailFromCarousel(mContext, 14, videoType == 2 ? vid : aid,videoType, vid);

                if(onCarouselVideoItemClickListener != null){
                    onCarouselVideoItemClickListener.onCarouselVideoItemClick(position);
                }
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (v == rootView) {
                // An unfocused row keeps its tip visible only while it shows the "playing" text.
                if(hasFocus || tip.getText().toString().equals(mContext.getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_video_tip2))) {
                    tip.setVisibility(View.VISIBLE);
                } else {
                    tip.setVisibility(View.GONE);
                }

                // Selection must be set for the marquee to run; without focus the name goes back
                // to ending with an ellipsis.
                videoName.setSelected(hasFocus);
                videoName.setEllipsize(hasFocus ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            }
        }

        private void initUI() {
            videoName = (TextView) rootView.findViewById(R.id.video_name);
            startTime = (TextView) rootView.findViewById(R.id.start_time);
            tip = (TextView) rootView.findViewById(R.id.tip);
            // Three specific device names get a fixed row size from dimension resources; other
            // devices keep the sizes from the layout.
            if(Util.getDeviceName().equalsIgnoreCase("rk3368-box") || Util.getDeviceName().equalsIgnoreCase("db1016") || Util.getDeviceName().equalsIgnoreCase("inphic_i9s1")) {
                FrameLayout.LayoutParams layoutParams= new FrameLayout.LayoutParams(mContext.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.x510), mContext.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.y162));
                rootView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Called with the adapter position after a row click has opened the detail screen.
     */
    public interface OnCarouselVideoItemClickListener{
        public void onCarouselVideoItemClick(int position);
    }
}
