/*
 * Feeds a grid of producer video cards from an in-memory list and handles remote-control focus,
 * clicks and D-pad limits for each card. Every holder installs focus, click and key listeners that
 * share the adapter's last-focused position, mSelctedPos. On focus, a card reveals either its play
 * count or its "new" label, tells ListProducerView to update its count text and, when the grid is
 * idle, moves the FocusBorderView. A click opens the video detail screen and logs the click. When
 * the right key reaches a row end whose next card is not laid out, the adapter calls both the
 * border view and the FocusController without null checks, so both must be set first.
 */
package com.cybenia.tv.vod.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.ProducerVideoList;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.utils.FormatUtils;
import com.cybenia.tv.vod.view.CustomGridLayoutManager;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.ListProducerView;
import com.cybenia.tv.vod.widget.CornerTagImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ListProducerAdapter extends RecyclerView.Adapter<ListProducerAdapter.ViewHolder> {

    private ListProducerView mListView;
    /**
     * Adapter position of the card that last gained focus, shared by all holders; the key listener
     * uses it for the right, up and down limits.
     */
    private int mSelctedPos = 0;
    private ArrayList<ProducerVideoList.DataEntity.ResultEntity.VideoDetails> mModels = new ArrayList<>();
    private int mActorId;
    private FocusBorderView mFocusBorderView;
    private RecyclerView mRecyclerView;
    private FocusController mFocusController;

    public ListProducerAdapter(int actorId, ListProducerView listView,
                               RecyclerView recyclerView) {
        this.mActorId = actorId;
        mListView = new WeakReference<>(listView).get();
        mRecyclerView = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View modelView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_producer,
                parent, false);
        return new ViewHolder(modelView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        ProducerVideoList.DataEntity.ResultEntity.VideoDetails model = mModels.get(position);
        viewHolder.mTitleView.setText(model.videoTitle);
        int playCount = model.playCount;
        // The two branches set opposite hidden states so the focus listener can tell them apart by
        // mPlayCount's visibility: below 5000 the count stays GONE and the "new" label is
        // INVISIBLE, so focus shows the label; at 5000 or more the count is INVISIBLE and the
        // label GONE, so focus shows the count (4999 shows the label, 5000 shows the count).
        if (playCount < 5000) {
            viewHolder.mPlayCount.setVisibility(View.GONE);
            viewHolder.mPlayCountIcon.setVisibility(View.GONE);
            viewHolder.mNewView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.mPlayCountBg.setVisibility(View.GONE);
            viewHolder.mPlayCount.setVisibility(View.INVISIBLE);
            viewHolder.mPlayCountIcon.setVisibility(View.INVISIBLE);
            viewHolder.mNewView.setVisibility(View.GONE);
            // The count text is set here, so the count shown on focus matches this row.
            viewHolder.mPlayCount.setText(FormatUtils.formatCount(playCount));
        }
        // The first category code chooses the corner tag argument: 213 passes 213, 9999998 passes
        // 0, and any other code passes 212.
        if (model.cateCodeFirst == 213) {
            viewHolder.mImageView.resolveCornerType(0, 0, 0, 0, 213);
        } else if (model.cateCodeFirst == 9999998) {
            viewHolder.mImageView.resolveCornerType(0, 0, 0, 0, 0);
        } else {
            viewHolder.mImageView.resolveCornerType(0, 0, 0, 0, 212);
        }
        viewHolder.mImageView.setCornerHeightRes(R.dimen.y33);
        viewHolder.mImageView.setImageRes(model.cover320);
    }

    @Override
    public int getItemCount() {
        return mModels == null ? 0 : mModels.size();
    }

    public void setFocusBorderView(FocusBorderView mFocusBorderView) {
        this.mFocusBorderView = mFocusBorderView;
    }

    public void setFocusController(FocusController controller) {
        this.mFocusController = controller;
    }

    /**
     * Called with true when the right key at a row end finds no laid-out next card, after this
     * card's border is cleared and before the grid scrolls.
     */
    public interface FocusController {
        public void onNextFocusView(boolean isFocus);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTitleView;
        public CornerTagImageView mImageView;
        TextView mNewView;
        TextView mPlayCount;
        ImageView mPlayCountIcon;
        View mPlayCountBg;

        public ViewHolder(View v) {
            super(v);
            mPlayCountBg = v.findViewById(R.id.count_bg);
            mPlayCount = (TextView) v.findViewById(R.id.play_count);
            mPlayCountIcon = (ImageView) v.findViewById(R.id.play_count_icon);
            mNewView = (TextView) v.findViewById(R.id.new_string);
            mTitleView = (TextView) v.findViewById(R.id.title);
            mImageView = (CornerTagImageView) v.findViewById(R.id.image);

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mSelctedPos = getAdapterPosition();
                        mTitleView.setSelected(true);
                        // A repeat limit of -1 makes the marquee repeat indefinitely, and the
                        // title only scrolls while it is selected.
                        mTitleView.setMarqueeRepeatLimit(-1);
                        mTitleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        mImageView.setSelected(true);
                        mPlayCountBg.setVisibility(View.VISIBLE);

                        // INVISIBLE here can only come from a bind with 5000 plays or more, so
                        // this picks the count; otherwise the "new" label is revealed.
                        if (mPlayCount.getVisibility() == View.INVISIBLE) {
                            mPlayCount.setVisibility(View.VISIBLE);
                            mPlayCountIcon.setVisibility(View.VISIBLE);
                        } else {
                            mNewView.setVisibility(View.VISIBLE);
                        }
                        mListView.updateCountText(mSelctedPos);
                        // The border and zoom animation are applied only when the grid is idle, so
                        // they are not placed on a card that is still moving during a scroll.
                        if (mRecyclerView != null && mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            if (mFocusBorderView != null) {
                                mFocusBorderView.setFocusView(v);
                            }
                            FocusUtil.setFocusAnimator(v, mFocusBorderView);
                        }
                    } else {
                        mTitleView.setSelected(false);
                        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
                        mImageView.setSelected(false);
                        mPlayCountBg.setVisibility(View.GONE);
                        // Undoes the focus branch: a VISIBLE count goes back to INVISIBLE,
                        // otherwise the "new" label does, keeping the test in the focus branch
                        // valid for the next focus.
                        if (mPlayCount.getVisibility() == View.VISIBLE) {
                            mPlayCount.setVisibility(View.INVISIBLE);
                            mPlayCountIcon.setVisibility(View.INVISIBLE);
                        } else {
                            mNewView.setVisibility(View.INVISIBLE);
                        }

                        if (mFocusBorderView != null) {
                            mFocusBorderView.setUnFocusView(v);
                        }
                        FocusUtil.setUnFocusAnimator(v);
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() can be NO_POSITION (-1) during a layout change, so the
                    // click is ignored then.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    ProducerVideoList.DataEntity.ResultEntity.VideoDetails model = mModels.get(position);
                    ActivityLauncher.startVideoDetailActivity(v.getContext(), model.videoId, 2, 11);
                    RequestManager.getInstance().onProducerVideoListClickEvent(mActorId, model.cateCode, model.videoId);
                }
            });

            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    switch (keyCode) {
                        //右键
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            // Only ACTION_DOWN is handled; other actions return false. When the
                            // focused card is the last item, the key is consumed so focus stays
                            // put.
                            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                CustomGridLayoutManager layoutManager = (CustomGridLayoutManager) mRecyclerView.getLayoutManager();
                                int spanCount = layoutManager.getSpanCount();
                                int position = getAdapterPosition();
                                if (mSelctedPos != getItemCount() - 1) {
                                    // Only the last column moves on by hand; for example, with 4
                                    // spans, position 7 gives 7 % 4 = 3, so focus goes to 8 on the
                                    // next row. Other columns return false, and the default focus
                                    // search moves right.
                                    if (position % spanCount == spanCount - 1) {
                                        if (mRecyclerView.findViewHolderForAdapterPosition(position + 1) != null
                                                && mRecyclerView.findViewHolderForAdapterPosition(position + 1).itemView != null) {
                                            mRecyclerView.findViewHolderForAdapterPosition(position + 1).itemView.requestFocus();
                                        } else {
                                            // The next card has no holder yet, so the border is
                                            // cleared, the controller is told, and the grid
                                            // scrolls to bring position + 1 into view.
                                            mFocusBorderView.setUnFocusView(itemView);
                                            FocusUtil.setUnFocusAnimator(itemView);
                                            mFocusController.onNextFocusView(true);
                                            mRecyclerView.smoothScrollToPosition(position + 1);
                                        }
                                    } else {
                                        return false;
                                    }
                                }
                                return true;
                            }
                            return false;
                        //上下键
                        case KeyEvent.KEYCODE_DPAD_UP:
                            // The up key is consumed on the first row. Four columns are assumed
                            // here, whatever the layout manager's span count.
                            if (mSelctedPos < 4) {
                                return true;
                            }
                            return false;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            // The down key is consumed on the last row, again with four columns:
                            // with 10 items the last index 9 is in row 2, so positions 8 and 9 are
                            // blocked.
                            if (mSelctedPos / 4 == (getItemCount() - 1) / 4) {
                                return true;
                            }
                            return false;
                    }
                    return false;
                }
            });

        }
    }

    public void clear() {
        mModels.clear();
        notifyDataSetChanged();
        // After emptying, the grid scrolls back to the top so the next load starts at position 0.
        mRecyclerView.smoothScrollToPosition(0);
    }

    public void add(ProducerVideoList.DataEntity.ResultEntity.VideoDetails model) {
        mModels.add(model);
        // A single add refreshes the whole grid rather than inserting one item.
        notifyDataSetChanged();
    }

    public void add(List<ProducerVideoList.DataEntity.ResultEntity.VideoDetails> modelList) {
        // Null or empty lists are ignored. Otherwise new items are appended after the old ones:
        // with 12 items, adding 6 notifies an insert of 6 starting at position 12.
        if (modelList != null && modelList.size() > 0) {
            int startPosition = mModels.size();
            mModels.addAll(modelList);
            notifyItemRangeInserted(startPosition, modelList.size());
        }
    }

    public void setActorId(int actorId) {
        // The actor id is sent with each click event.
        this.mActorId = actorId;
    }

    public void setSelctedPos(int selctedPos) {
        // Overrides the shared position that the key limits read until another card gains focus.
        this.mSelctedPos = selctedPos;
    }

}
