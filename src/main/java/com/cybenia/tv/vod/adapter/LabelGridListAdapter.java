/*
 * Feeds a grid of album posters, built from ListAlbumModel items, into a CustomRecyclerViewNew
 * hosted by a LabelGridListActivity, and drives D-pad navigation over it as rows of six. Binding
 * fills titles, corner tags and scores but clears the poster. Poster images are set only by a
 * handler pass over the visible range, run 500 ms after the last loadImage call. Focus and key
 * listeners in each holder call back into the activity for the page indicator, top bar focus and
 * column tracking. They share the adapter fields mKeyCode, mClickedTime and isEnabledUpKey, and
 * releaseAll nulls fields that these listeners and the handler dereference.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.LabelGridListActivity;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.CustomRecyclerViewNew;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.CornerTagImageView;

import java.util.List;

public class LabelGridListAdapter extends RecyclerView.Adapter<LabelGridListAdapter.LabelGridListViewHolder> {

    private Context mContext;
    private List<ListAlbumModel> mDataSource;
    private FocusBorderView mFocusView;
    private LabelGridListActivity mActivity;
    private CustomRecyclerViewNew mRecyclerView;

    private static final int MSG_IMG_LOAD = 1;
    private static final int MSG_DELAY_CONTINUE_CLICK = 2;
    /**
     * Cleared for 500 ms after an UP press from the second row, during which the key listener
     * consumes every key event; MSG_DELAY_CONTINUE_CLICK sets it back.
     */
    private boolean isEnabledUpKey = true;
    private MyHandler mHandler;
    /**
     * Lets the first bind of position 0 take focus only once per adapter instance.
     */
    private boolean isFirst = true;
    /**
     * Time of the last vertical D-pad press; 0 means no press yet.
     */
    private long mClickedTime;
    /**
     * Last key code pressed down, exposed by getKeyCode and used to reject other keys during a
     * long press.
     */
    private int mKeyCode;
    /**
     * The context must be a LabelGridListActivity, or the cast throws ClassCastException; the
     * no-argument Handler binds to the looper of the constructing thread.
     */
    public LabelGridListAdapter(Context context, CustomRecyclerViewNew recyclerView) {
        mContext = context;
        mRecyclerView = recyclerView;
        mHandler = new MyHandler();
        mActivity = (LabelGridListActivity) mContext;
    }

    @Override
    public LabelGridListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_grid_item, parent, false);
        return new LabelGridListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LabelGridListViewHolder holder, int position) {
        // Binding uses the position argument: the adapter position is unknown while updates are pending.
        ListAlbumModel data = mDataSource.get(position);
        if (data != null) {
            // Clears any poster left over from a recycled holder, since the image is set later by
            // the MSG_IMG_LOAD pass and not here.
            holder.label_poster.resetImage();
            holder.label_poster.setCornerHeightRes(R.dimen.y33);
            holder.label_poster.resolveCornerType(data.tvIsFee,
                    data.tvIsEarly, data.useTicket, data.paySeparate, data.cornerType);
            // The shown score defaults to doubanScore and switches to score when scoreSource is
            // "1".
            String tempScore = data.doubanScore;
            if (!TextUtils.isEmpty(data.scoreSource) && data.scoreSource.equals("1")) {
                tempScore = data.score;
            }
            // The douban badge shows only when the source is not "1" and the douban score is not "0.0".
            boolean isShowScore = (!TextUtils.isEmpty(data.scoreSource) &&
                    data.scoreSource.equals("1")) || "0.0".equals(data.doubanScore) ? false : true;
            holder.label_score.setText(tempScore);
            if (isShowScore) {
                holder.label_douban.setVisibility(View.VISIBLE);
            } else {
                holder.label_douban.setVisibility(View.GONE);
            }
            holder.label_title.setText(data.tvName);
            // The title starts deselected so its marquee does not run; the focus listener selects
            // it only while the item has focus.
            holder.label_title.setSelected(false);
            holder.label_title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.label_title.setMarqueeRepeatLimit(-1);
            // When the first item binds, a poster load for the visible range is scheduled and the
            // page indicator is reset to position 0; on the very first such bind the item also
            // takes focus.
            if (holder.getAdapterPosition() == 0) {
                loadImage();
                mActivity.updatePageIndicator(0, true);
                if (isFirst) {
                    holder.itemView.requestFocus();
                    isFirst = false;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Zero before setDataSource and after releaseAll.
        return mDataSource != null ? mDataSource.size() : 0;
    }

    /**
     * Stores the list reference without notifying observers; addItems later appends to this same
     * list, so it must be mutable.
     */
    public void setDataSource(List<ListAlbumModel> data) {
        this.mDataSource = data;
    }

    public void setFocusView(FocusBorderView focusView) {
        this.mFocusView = focusView;
    }

    public int getKeyCode() {
        return mKeyCode;
    }

    /**
     * Debounces poster loading: each call cancels a pending load and reschedules it 500 ms later,
     * so only the last call in a burst runs.
     */
    public void loadImage() {
        mHandler.removeMessages(MSG_IMG_LOAD);
        mHandler.sendEmptyMessageDelayed(MSG_IMG_LOAD, 500);

    }

    /**
     * Appends to the existing list and notifies only the new range, e.g. 30 items plus 12 inserts
     * positions 30 to 41; before setDataSource it does nothing.
     */
    public void addItems(List<ListAlbumModel> data) {
        if (mDataSource != null) {
            int lastSize = mDataSource.size();
            mDataSource.addAll(data);
            notifyItemRangeInserted(lastSize, data.size());
        }
    }

    /**
     * Pending messages are dropped before the handler is nulled. Clearing the list also empties
     * the list object that was passed to setDataSource.
     */
    public void releaseAll() {
        mContext = null;
        mRecyclerView = null;
        mActivity = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mDataSource != null) {
            mDataSource.clear();
            mDataSource = null;
        }
    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The layout manager is cast to GridLayoutManager, and the visible range is read for
            // both message types.
            int firstVisibleItemPosition = ((GridLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            int lastVisibleItemPosition = ((GridLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
            switch (msg.what) {
                case MSG_IMG_LOAD:
                    // Loads run only for a valid range; findFirstVisibleItemPosition returns
                    // NO_POSITION (-1) when nothing is laid out, which the >= 0 check rejects.
                    if (firstVisibleItemPosition >= 0 && lastVisibleItemPosition < getItemCount()) {
                        for (int index = firstVisibleItemPosition; index <= lastVisibleItemPosition; index++) {
                            LabelGridListViewHolder viewHolder = (LabelGridListViewHolder) mRecyclerView.findViewHolderForAdapterPosition(index);
                            CornerTagImageView imageView = (CornerTagImageView) viewHolder.itemView.findViewById(R.id.grid_model_image);
                            imageView.setImageRes(mDataSource.get(index).albumExtendsPic_240_330);
                        }
                    }
                    break;
                case MSG_DELAY_CONTINUE_CLICK:
                    // Ends the key lockout started by an UP press from the second row.
                    isEnabledUpKey = true;
                    break;
            }
        }
    }

    class LabelGridListViewHolder extends RecyclerView.ViewHolder {
        CornerTagImageView label_poster;
        TextView label_title;
        TextView label_score;
        ImageView label_douban;

        public LabelGridListViewHolder(final View itemView) {
            super(itemView);
            label_poster = (CornerTagImageView) itemView.findViewById(R.id.grid_model_image);
            label_title = (TextView) itemView.findViewById(R.id.grid_model_title);
            label_score = (TextView) itemView.findViewById(R.id.scoreTV);
            label_douban = (ImageView) itemView.findViewById(R.id.doubangIV);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    label_title.setSelected(hasFocus);
                    if (hasFocus) {
                        // The page indicator follows focus except while the recycler view reports
                        // a long press.
                        if (!mRecyclerView.getIsLongPressed())
                            mActivity.updatePageIndicator(getAdapterPosition(), true);
                        // The focus border and the 1.07x zoom are applied only when scrolling is
                        // idle and the activity's redirectFocusToColumn accepts this position.
                        if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE &&
                                mActivity.redirectFocusToColumn(getAdapterPosition())) {
                            if (mFocusView != null) {
                                mFocusView.setFocusView(v);
                                FocusUtil.setFocusAnimator(v, mFocusView, 1.07f, 100);
                            }
                        }
                    } else {
                        if (mFocusView != null) {
                            mFocusView.setUnFocusView(v);
                        }
                        // The unfocus animation runs even when no border view is set.
                        FocusUtil.setUnFocusAnimator(v, 100);
                    }
                }
            });
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // While the lockout is active, every event, down or up, is consumed.
                    if (!isEnabledUpKey) return true;
                    int currPos = getAdapterPosition();
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // During a long press, a key other than the one being held is consumed so
                        // it cannot break into the repeat.
                        if (mRecyclerView.getIsLongPressed() && mKeyCode != keyCode) return true;
                        mKeyCode = keyCode;
                        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                            // The first vertical press records the time and the column (position %
                            // 6, e.g. 14 gives column 2). A later press more than 500 ms after the
                            // previous one, while idle, makes the top bar focusable again. A
                            // faster press, or one during scrolling, makes it unfocusable.
                            if (mClickedTime == 0) {
                                mClickedTime = System.currentTimeMillis();
                                mActivity.columnIndex = getAdapterPosition() % 6;
                            } else if ((System.currentTimeMillis() - mClickedTime > 500) &&
                                    (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE)) {
                                mClickedTime = System.currentTimeMillis();
                                mActivity.columnIndex = getAdapterPosition() % 6;
                                ((LabelGridListActivity) mContext).setTopBarFocusable(true);
                            } else {
                                // Every vertical press restarts the 500 ms window, so holding the
                                // key keeps the top bar unfocusable until a pause.
                                mClickedTime = System.currentTimeMillis();
                                ((LabelGridListActivity) mContext).setTopBarFocusable(false);
                            }

                        }
                    }
                    // UP on the first row (positions 0 to 5) is always consumed; only a non-repeat
                    // press while idle moves focus to the top bar search and hides the page
                    // indicator with -1.
                    if (currPos / 6 == 0 && keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (event.getRepeatCount() == 0 &&
                                mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            if (mActivity.topBar != null) {
                                mActivity.setTopBarFocusable(true);
                                mActivity.topBar.requestSearchFocus();
                            }
                            mActivity.updatePageIndicator(-1, false);
                        }
                        return true;
                    }
                    // UP from the second row (6 to 11) still passes on to normal focus search, but
                    // any key within the next 500 ms is consumed.
                    if (currPos / 6 == 1 && keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                        isEnabledUpKey = false;
                        mHandler.sendEmptyMessageDelayed(MSG_DELAY_CONTINUE_CLICK, 500);
                    }
                    // On the last row DOWN is consumed, and RIGHT is consumed on the last item;
                    // e.g. 20 items give last row 19 / 6 = 3, covering positions 18 and 19.
                    if (currPos / 6 == (getItemCount() - 1) / 6 && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                            return true;
                        }
                        if (currPos == (getItemCount() - 1) && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            return true;
                        }
                    }

                    // RIGHT on the last column focuses the next position if its holder is laid
                    // out; the event is consumed either way, so focus never leaves the row
                    // sideways.
                    if (currPos % 6 == 5 && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (mRecyclerView != null) {
                            RecyclerView.ViewHolder childHolder = mRecyclerView.findViewHolderForAdapterPosition(currPos + 1);
                            if (childHolder != null && childHolder.itemView != null) {
                                childHolder.itemView.requestFocus();
                            }
                        }
                        return true;
                    }

                    // LEFT on the first column is consumed so focus stays in the row.
                    if ((currPos % 6 == 0) && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                        return true;
                    }

                    return false;
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Launches the video detail screen for the clicked album id with 18 as the
                    // third argument, then reports the same id to RequestManager.
                    ActivityLauncher.startVideoDetailActivity(mContext, mDataSource.get(getAdapterPosition()).id, 18);
                    RequestManager.getInstance().onLabelGridListItemClickEvent(mDataSource.get(getAdapterPosition()).id);
                }
            });
        }

    }
}
