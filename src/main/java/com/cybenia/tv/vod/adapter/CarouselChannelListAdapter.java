/*
 * Drives an endless, focusable channel list for carousel playback: getItemCount reports
 * Integer.MAX_VALUE, and each binding maps the adapter position onto the real list modulo its
 * size. The playing channel is tracked both by its order number in mChannelOrder and by a large
 * virtual position in mCurrentPosition. setChannelList and setChannelOrder pass through
 * initChannelOrder to keep these two in step, and the current-channel getters read the entry at
 * that position. Rows highlight the playing channel, request focus once after each new list,
 * scroll their text while focused, and report clicks and D-pad right presses to an
 * onChannelListItemClickListener.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.CarouselChannel;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.utils.FormatUtils;
import com.cybenia.tv.vod.widget.PlayingView;

import java.util.List;

public class CarouselChannelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Multiplier that places the virtual position far from zero while keeping the list index. With
     * 4 channels, index 2 becomes 4 * 10000 + 2 = 40002, and 40002 % 4 is still 2.
     */
    private static final int MULTIPLE_BASE_OFFSET = 10000;
    private Context mContext;
    private List<CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity> mList;
    /**
     * Order number of the playing channel; it is compared with each entry's getOrder, not with
     * list indexes.
     */
    private int mChannelOrder;
    /**
     * Last row selected by a touch click; it is deselected on the next click.
     */
    private View mLastView;
    private View mFocusedView;
    onChannelListItemClickListener itemClickListener;
    private int mCurrentPosition;
    private static final int TIME_INTERVAL = 1500;
    private long mKeyRightTime = System.currentTimeMillis();
    /**
     * Cleared after the playing row first requests focus and set again by setChannelList. Focus is
     * therefore pulled to that row once per list rather than on every rebind.
     */
    private boolean mIsFirstRequestFocus = true;

    public CarouselChannelListAdapter(Context context, List<CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity> list) {
        this.mContext = context;
        this.mList = list;
    }


    @Override
    public int getItemCount() {
        // Effectively endless list: positions are folded onto mList in onBindViewHolder, and with
        // a null or empty list rows are created but get no data.
        return Integer.MAX_VALUE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.carousel_channel, parent, false);
        return new CarouselChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CarouselChannelViewHolder vh = (CarouselChannelViewHolder) holder;
        if (mList != null && mList.size() > 0) {
            // Example: with 4 channels, position 40002 shows entry 2.
            CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity bean = mList.get(position % mList.size());
            int id = bean.getOrder();
            String name = bean.getName();
            String videoName = bean.getCurrentVideoName();

            vh.channelId.setText(FormatUtils.formatNumber2(id));

            // A null, empty or whitespace-only name is shown as an empty string. isEmpty runs
            // first, so trim is never called on null.
            name = TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim()) ? "" : name;
            vh.channelName.setText(name);

            videoName = TextUtils.isEmpty(videoName) || TextUtils.isEmpty(videoName.trim()) ? "" : videoName;
            vh.playingVideoName.setText(videoName);

            // The playing channel is matched by order number, so every repeated copy of it in the
            // endless list shows the playing indicator.
            if (mChannelOrder == id) {
                if (mIsFirstRequestFocus) {
                    mIsFirstRequestFocus = false;
                    vh.rootView.requestFocus();
                }
                vh.playingView.show();
            } else {
                vh.playingView.hide();
            }

            // When Util.isSupportTouchVersion reports true, the playing row also stays selected,
            // like the click selection in onClick.
            if (Util.isSupportTouchVersion(mContext)) {
                vh.itemView.setSelected(mChannelOrder == id);
            }
        }
    }

    public void setChannelOrder(int order) {
        mChannelOrder = order;
        // initChannelOrder may replace this order with a fallback channel when no entry matches
        // it.
        initChannelOrder(order);
    }

    public void setChannelList(List<CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity> list, int order) {
        this.mList = list;
        // The order is resolved against the new list before notifyDataSetChanged, so the rebinding
        // already knows which row is playing and should take focus.
        initChannelOrder(order);
        mIsFirstRequestFocus = true;
        notifyDataSetChanged();
    }

    /** The carousel activities call a channel's order number its channel id. */
    public void setChannelId(int channelId) {
        setChannelOrder(channelId);
    }

    public int getChannelId() {
        return mChannelOrder;
    }

    /** A new list keeps the channel that plays now. */
    public void setChannelList(List<CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity> list) {
        setChannelList(list, mChannelOrder);
    }

    /** The playing channel's entry, or null while the list is empty. */
    private CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity getCurrentChannel() {
        if (mList == null || mList.isEmpty()) {
            return null;
        }
        // getCurrentPosition needs a non-empty list, which the check above ensures before calling
        // it.
        return mList.get(getCurrentPosition() % mList.size());
    }

    public long getCurrentVideoStartTime() {
        CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity channel = getCurrentChannel();
        return channel == null ? 0 : channel.getStartTime();
    }

    public String getCurrentChannelName() {
        CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity channel = getCurrentChannel();
        return channel == null ? "" : channel.getName();
    }

    public String getCurrentVideoName() {
        CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity channel = getCurrentChannel();
        return channel == null ? "" : channel.getCurrentVideoName();
    }

    public int getCurrentPosition() {
        // A position below half the base offset is renormalized to list index + size * 10000.
        // Example with 4 channels: 3 is below 20000 and becomes 3 % 4 + 40000 = 40003, which maps
        // back to the same entry 3.
        if (mCurrentPosition < mList.size() * 5000) {
            mCurrentPosition = mCurrentPosition % mList.size() + mList.size() * MULTIPLE_BASE_OFFSET;
        }
        return mCurrentPosition;
    }

    private void setCurrentPosition(int position) {
        mCurrentPosition = mList.size() * MULTIPLE_BASE_OFFSET + position;
    }

    private void initChannelOrder(int order) {
        this.mChannelOrder = order;
        if (null != mList && mList.size() > 0) {
            //if default setting order not match any data, should find other order from source.
            boolean isMatched = false;
            for (int i = 0; i < mList.size(); ++i) {
                CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity bean = mList.get(i);
                if (mChannelOrder == bean.getOrder()) {
                    isMatched = true;
                    setCurrentPosition(i);
                    break;
                }
            }
            if (!isMatched) {
                // Fallback: the first entry with a positive video id becomes the playing channel.
                // setChannelOrder re-enters initChannelOrder with that order, which now matches.
                // If no entry qualifies, the unmatched order stays and mCurrentPosition keeps its
                // old value.
                for (int i = 0; i < mList.size(); ++i) {
                    if (mList.get(i).getVideoId() > 0) {
                        setChannelOrder(mList.get(i).getOrder());
                        setCurrentPosition(i);
                        break;
                    }
                }
            }

        }
    }

    public interface onChannelListItemClickListener {
        void onChannelItemClick(int index);

        void onDpadRightClick(int id);
    }

    public View getFocusedView() {
        return mFocusedView;
    }

    public void setOnItemClickListener(onChannelListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Row holder that wires click, focus and key handling to the adapter's shared state
     * (mLastView, mFocusedView, itemClickListener).
     */
    private class CarouselChannelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener {

        private PlayingView playingView;
        private TextView channelId;
        private TextView channelName;
        private TextView playingVideoName;
        private View rootView;

        public CarouselChannelViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            initUI();
            rootView.setOnClickListener(this);
            rootView.setOnFocusChangeListener(this);
            rootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean consumed = false;
                    // Only the first DOWN event of a right press reports the shown channel number
                    // and marks the row selected. Key repeats are still consumed, so a held right
                    // key neither repeats the callback nor lets the default focus move run.
                    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        if (event.getRepeatCount() == 0) {
                            // The id is read back from the text bound in onBindViewHolder rather
                            // than from the list.
                            int currentId = Integer.valueOf(channelId.getText().toString());
                            if (itemClickListener != null) {
                                itemClickListener.onDpadRightClick(currentId);
                            }
                            rootView.setSelected(true);
                        }
                        consumed = true;
                    }
                    return consumed;
                }
            });
        }

        /**
         * 点击监听
         *
         * @param view
         */
        @Override
        public void onClick(View view) {
            if (Util.isSupportTouchVersion(mContext)) {
                if (null != mLastView) {
                    mLastView.setSelected(false);
                }
                view.setSelected(true);
                mLastView = view;
            }

            if (null != itemClickListener && mList != null && !mList.isEmpty()) {
                // The adapter position is folded to a real list index; for example, 40002 with 4
                // channels reports 2.
                itemClickListener.onChannelItemClick(getAdapterPosition() % mList.size());
            }
        }

        /**
         * 焦点状态变化监听
         *
         * @param view
         * @param b
         */
        @Override
        public void onFocusChange(View view, boolean b) {
            if (view == rootView) {
                if (b) {
                    // Gaining focus clears the selection set by a right press on this row.
                    // mFocusedView keeps the last row to gain focus for getFocusedView.
                    mFocusedView = rootView;
                    rootView.setSelected(false);
                }

                // TextView marquee scrolling runs only while the view is selected. Both names
                // therefore scroll while the row is focused and fall back to an end ellipsis when
                // it is not.
                playingVideoName.setSelected(b);
                playingVideoName.setEllipsize(b ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
                channelName.setSelected(b);
                channelName.setEllipsize(b ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            }
        }


        private void initUI() {
            playingView = (PlayingView) rootView.findViewById(R.id.channel_playing);
            channelId = (TextView) rootView.findViewById(R.id.channel_id);
            channelName = (TextView) rootView.findViewById(R.id.channel_name);
            playingVideoName = (TextView) rootView.findViewById(R.id.playing_video_name);

            // On the three listed device names the row gets a fixed pixel size from the x500 and
            // y162 dimensions instead of the size given in its layout.
            if (Util.getDeviceName().equalsIgnoreCase("rk3368-box") || Util.getDeviceName().equalsIgnoreCase("db1016") || Util.getDeviceName().equalsIgnoreCase("inphic_i9s1")) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        mContext.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.x500),
                        mContext.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.y162)
                );
                rootView.setLayoutParams(params);
            }
        }
    }

}
