/*
 * Shows a carousel of channels that appears endless. It reports Integer.MAX_VALUE items and folds
 * each adapter position onto the channel list modulo its size. The playing channel is held by its
 * order number in mChannelOrder. initChannelOrder finds that channel's index and stores a position
 * pushed deep into the virtual range, so the list can scroll both ways from it; getCurrentPosition
 * hands that position out. Binding marks the playing channel with an icon and, once per list load,
 * gives its row focus. Each row reports clicks and first right-key presses to the listener, and on
 * focus enlarges itself and swaps its background and margins.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.CarouselChannel;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.utils.FormatUtils;
import com.cybenia.tv.vod.widget.PlayingView;

import java.util.List;

public class HomeCarouselChannelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Number of whole list lengths the start position is pushed into the virtual range. With 8
     * channels the start index is 8 * 10000 = 80000, which leaves room to scroll back a long way.
     */
    private static final int MULTIPLE_BASE_OFFSET = 10000;

    private static final int TIME_INTERVAL = 1500;//响应间隔
    private List<CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity> mList;
    private Context mContext;
    private int mCurrentPosition;
    onChannelListItemClickListener itemClickListener;
    private View mLastView;
    private long mKeyRightTime = System.currentTimeMillis();
    private int mChannelOrder;
    private View mFocusedView;
    private boolean mIsFirstRequestFocus = true;

    public HomeCarouselChannelListAdapter(Context context, List<CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getItemCount() {
        // Reports a practically endless count. Every real lookup folds the adapter position back
        // with % mList.size().
        return Integer.MAX_VALUE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.home_carousel_channel, parent, false);
        return new CarouselChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CarouselChannelViewHolder vh = (CarouselChannelViewHolder) holder;
        if (mList != null && mList.size() > 0) {
            // With 8 channels, adapter position 80003 binds index 3.
            CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity entity = mList.get(position % mList.size());
            int id = entity.getOrder();
            String name = entity.getName();
            String videoName = entity.getCurrentVideoName();
            // The right-key handler later reads this text back with Integer.valueOf to get the
            // channel order, so the row's number text carries that value.
            vh.channelId.setText(FormatUtils.formatNumber2(id));
            // Null, empty or blank names show as an empty string; the same rule applies to the
            // video name below.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
                name = "";
            }
            vh.channelName.setText(name);
            if (TextUtils.isEmpty(videoName) || TextUtils.isEmpty(videoName.trim())) {
                videoName = "";
            }
            vh.playingVideoName.setText(videoName);
            if (mChannelOrder == id) {
                // Focus is requested once per list load, on the first bind of the playing channel.
                // setChannelList re-arms the flag, so later rebinds of recycled rows do not pull
                // focus back.
                if (mIsFirstRequestFocus) {
                    mIsFirstRequestFocus = false;
                    vh.rootView.requestFocus();
                }
                vh.mCurrentPlayIcon.setVisibility(View.VISIBLE);
            } else {
                vh.mCurrentPlayIcon.setVisibility(View.GONE);
            }
            // On touch-capable versions the selected state also marks the playing channel.
            if (Util.isSupportTouchVersion(mContext)) {
                vh.itemView.setSelected(mChannelOrder == id);
            }
        }
    }

    /**
     * initChannelOrder assigns the same value again and recomputes the stored position from it.
     */
    public void setChannelOrder(int channelOrder) {
        this.mChannelOrder = channelOrder;
        initChannelOrder(channelOrder);
    }

    /**
     * Replaces the list, recomputes the position for channelOrder against it, re-arms the one-time
     * focus request and rebinds every row.
     */
    public void setChannelList(List<CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity> list, int channelOrder) {
        this.mList = list;
        initChannelOrder(channelOrder);
        mIsFirstRequestFocus = true;
        notifyDataSetChanged();
    }

    /**
     * Requires a non-empty list. A stored position below half the base is moved back into the base
     * block at the same list index: with 8 channels the threshold is 40000, so 5 becomes 5 % 8 +
     * 80000 = 80005.
     */
    public int getCurrentPosition() {
        if (mCurrentPosition < mList.size() * (MULTIPLE_BASE_OFFSET / 2)) {
            // 位置过小时，移到循环列表中间的区间
            mCurrentPosition = (mCurrentPosition % mList.size()) + mList.size() * MULTIPLE_BASE_OFFSET;
        }
        return mCurrentPosition;
    }

    /**
     * Maps a list index into the base block; for example, index 3 of 8 channels gives 80003.
     */
    private void setCurrentPosition(int currentPosition) {
        this.mCurrentPosition = mList.size() * MULTIPLE_BASE_OFFSET + currentPosition;
    }

    /**
     * Searches for the first entry whose order matches. With no match it takes the first entry
     * with a video id above 0 and goes through setChannelOrder, which re-enters here and now finds
     * that entry in the first loop. With no such entry, or with a null or empty list, only
     * mChannelOrder changes and the stored position keeps its old value.
     */
    private void initChannelOrder(int channelOrder) {
        int position = -1;
        this.mChannelOrder = channelOrder;
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity entity = mList.get(i);
                if (mChannelOrder == entity.getOrder()) {
                    position = i;
                    break;
                }
            }
            if (position < 0) {
                // 没有匹配的频道时，选第一个有视频的频道
                for (position = 0; position < mList.size(); position++) {
                    if (mList.get(position).getVideoId() > 0) {
                        setChannelOrder(mList.get(position).getOrder());
                        setCurrentPosition(position);
                        return;
                    }
                }
            } else {
                setCurrentPosition(position);
            }
        }
    }

    /**
     * Holds the root of the last row that gained focus; losing focus does not clear it.
     */
    public View getFocusedView() {
        return mFocusedView;
    }

    public void setOnItemClickListener(onChannelListItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * onChannelItemClick receives the clicked row's list index, and onDpadRightClick the order
     * parsed from the row's number text.
     */
    public interface onChannelListItemClickListener {
        void onChannelItemClick(int channelOrder);

        void onDpadRightClick(int currChannelOrder);
    }

    /**
     * One carousel row, listening for clicks, focus changes and keys on its root view.
     */
    private class CarouselChannelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener {

        private View rootView;
        private ImageView mCurrentPlayIcon;//直播列表正在播放频道position标志
        private PlayingView playingView;//正在播放
        private TextView channelName;//频道名称
        private TextView channelId;//频道ＩＤ
        private TextView playingVideoName;//正在播放视频名称

        private View channel_item_view;

        public CarouselChannelViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.channel_item_view = itemView.findViewById(R.id.channel_item_view);
            initUI();
            rootView.setOnClickListener(this);
            rootView.setOnFocusChangeListener(this);
            this.rootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Every right-key down is consumed, held-key repeats included, so focus does
                    // not move right out of the list. Only the first press, with repeat count 0,
                    // notifies the listener and marks the row selected. Other keys and key-up
                    // events pass through.
                    boolean fromDpadRight = false;
                    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        fromDpadRight = true;
                        if (event.getRepeatCount() == 0) {
                            int currChannelOrder = Integer.valueOf(channelId.getText().toString());
                            if (itemClickListener != null) {
                                itemClickListener.onDpadRightClick(currChannelOrder);
                            }
                            rootView.setSelected(true);
                        }
                    }
                    return fromDpadRight;
                }
            });
        }

        @Override
        public void onClick(View view) {
            // On touch-capable versions only one row stays selected: the previously clicked view
            // is deselected through mLastView.
            if (Util.isSupportTouchVersion(mContext)) {
                if (mLastView != null) {
                    mLastView.setSelected(false);
                }
                view.setSelected(true);
                mLastView = view;
            }
            if (itemClickListener != null) {
                // The virtual position is folded to a list index, so the listener gets 3 for
                // position 80003 with 8 channels.
                itemClickListener.onChannelItemClick(getAdapterPosition() % mList.size());
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (v == rootView) {
                if (hasFocus) {
                    mFocusedView = rootView;
                    // Clears any selected mark, such as the one the right key sets, when the row
                    // regains focus.
                    rootView.setSelected(false);
                }
                // Both text views follow focus in their selected state.
                playingVideoName.setSelected(hasFocus);
                channelName.setSelected(hasFocus);

                if (hasFocus) {
                    // A focused row grows to 1.1 times its width and 1.3 times its height, and
                    // takes the selector background with y3 top and y7 bottom margins. Losing
                    // focus restores scale 1, the plain item color and a y10 top margin only. The
                    // margin code needs channel_item_view to sit in a RelativeLayout.
                    rootView.setScaleX(1.1f);
                    rootView.setScaleY(1.3f);
                    channel_item_view.setBackgroundDrawable(rootView.getResources().getDrawable(R.drawable.home_carousel_item_selector));
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) channel_item_view.getLayoutParams();
                    params.setMargins(0, mContext.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.y3), 0, mContext.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.y7));
                    channel_item_view.setLayoutParams(params);
                } else {
                    rootView.setScaleX(1f);
                    rootView.setScaleY(1f);
                    channel_item_view.setBackgroundColor(rootView.getResources().getColor(R.color.home_color_carousel_channel_item));
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) channel_item_view.getLayoutParams();
                    params.setMargins(0, mContext.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.y10), 0, 0);
                    channel_item_view.setLayoutParams(params);
                }
            }
        }

        /**
         * Looks up the row's child views, which the constructor's listeners and onBindViewHolder
         * use.
         */
        private void initUI() {
            playingView = (PlayingView) rootView.findViewById(R.id.channel_playing);
            mCurrentPlayIcon = (ImageView) rootView.findViewById(R.id.icon_current_playing);
            channelId = (TextView) rootView.findViewById(R.id.channel_id);
            channelName = (TextView) rootView.findViewById(R.id.channel_name);
            playingVideoName = (TextView) rootView.findViewById(R.id.playing_video_name);
        }
    }
}
