/*
 * Shows label cards (name, like count, small picture) in a RecyclerView driven by a TV remote. A
 * click opens the video list for that label and reports the click through RequestManager. Each
 * view holder installs click, key and focus listeners that read the adapter's shared fields when
 * an event fires, not when the holder is made. Key handling branches on the hosting activity:
 * under GridListActivityNew the labels form one strip above a grid, while under
 * GridListTagActivityNew they form a four-column grid between a top bar and a left menu.
 * releaseAll drops the context, RecyclerView and list, after which the adapter reports zero items.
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
import com.cybenia.tv.vod.activity.GridListActivityNew;
import com.cybenia.tv.vod.activity.GridListTagActivityNew;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.AllLabel;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.GlideImageView;

import java.util.ArrayList;
import java.util.List;

public class GridListTagAdapterNew extends RecyclerView.Adapter<GridListTagAdapterNew.HeaderViewHolder> {

    private Context mContext;
    private RecyclerView mRecyclerView;

    /**
     * Starts as an empty list. setLabelList stores the caller's list object itself, so
     * addLabelItems and releaseAll then change that same object. After releaseAll this field is
     * null, which the null checks in getItemCount, onBindViewHolder and addLabelItems cover.
     */
    private List<AllLabel.LabelItem> mLabelList = new ArrayList<AllLabel.LabelItem>();

    /**
     * Optional border overlay. While it is null, a focus change only scales the item and no border
     * follows it.
     */
    private FocusBorderView mFocusView;

    public GridListTagAdapterNew(Context context, RecyclerView recyclerView) {
        this.mContext = context;
        this.mRecyclerView = recyclerView;
    }

    /**
     * Holds the title, like-count and image views of one card. Its listeners are inner classes, so
     * they see the adapter's current list, context and RecyclerView.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tv_label_title;
        TextView tv_label_like;
        GlideImageView giv_label;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tv_label_title = (TextView) itemView.findViewById(R.id.tv_label_title);
            tv_label_like = (TextView) itemView.findViewById(R.id.tv_label_like);

            giv_label = (GlideImageView) itemView.findViewById(R.id.giv_label);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() can be NO_POSITION (-1) while the adapter is updating,
                    // so such a click is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The label is looked up by the current adapter position, so a click after
                    // items were inserted still maps to the label shown in that cell.
                    ActivityLauncher.startListVideoActivity(mContext, mLabelList.get(position).id);

                    RequestManager.getInstance().onGridTagListNewTagClickEvent(mLabelList.get(position).id);
                }
            });

            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Returning true consumes the key; false lets the default focus search move
                    // focus as well. Only ACTION_DOWN is examined, so key-up events always fall
                    // through.
                    boolean result = false;

                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        int adapterPosition = getAdapterPosition();
                        if (mContext instanceof GridListActivityNew) {
                            GridListActivityNew activity = (GridListActivityNew) mContext;
                            // DOWN, and RIGHT on the last label, both hide the strip (GONE) and
                            // hand focus to the first grid item, so the strip is left either way.
                            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                                result = true;
                                if (mRecyclerView != null) {
                                    mRecyclerView.setVisibility(View.GONE);
                                }
                                activity.focusFirstGridItem();
                            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getRepeatCount() == 0) {
                                // 回到TopBar
                                activity.leftFocusFirst = false;
                                // The result stays false here and on the LEFT branch below, so the
                                // default focus handling also runs after the activity has moved
                                // focus.
                                activity.focusHeaderView();
                            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && adapterPosition == 0) {
                                activity.focusLeftItem();
                            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && adapterPosition == getItemCount() - 1) {
                                result = true;
                                if (mRecyclerView != null) {
                                    mRecyclerView.setVisibility(View.GONE);
                                }
                                activity.focusFirstGridItem();
                            }
                        } else if (mContext instanceof GridListTagActivityNew) {
                            GridListTagActivityNew listTagActivity = (GridListTagActivityNew) mContext;
                            // The grid shows four labels per row
                            if (adapterPosition / 4 == 0 && keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                                if (event.getRepeatCount() == 0) {
                                    //移动到topbar
                                    listTagActivity.leftListFocused = false;
                                    if (listTagActivity.topBar != null) {
                                        listTagActivity.topBar.requestSearchFocus();
                                    }
                                    listTagActivity.updateLineIndicator(-1);
                                }
                                result = true;
                            } else {
                                // Last-row test: with 10 items, (10 - 1) / 4 == 2, so positions 8
                                // and 9 form the last row. DOWN anywhere in that row, and RIGHT on
                                // position 9, are swallowed, keeping focus inside the grid.
                                if (adapterPosition / 4 == (getItemCount() - 1) / 4 && event.getAction() == KeyEvent.ACTION_DOWN) {
                                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                                        return true;
                                    } else if (adapterPosition == getItemCount() - 1 && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                        return true;
                                    }
                                }
                                if (adapterPosition % 4 == 0 && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                                    // focus goes to the left menu's selected item (item 0 when none is)
                                    if (listTagActivity.leftAdapter != null && listTagActivity.leftRecyclerView != null) {
                                        // findViewHolderForAdapterPosition returns null when that
                                        // left-menu item is not laid out. In that case nothing
                                        // receives focus, but the key is still consumed.
                                        RecyclerView.ViewHolder selected = listTagActivity.leftRecyclerView
                                                .findViewHolderForAdapterPosition(Math.max(listTagActivity.leftAdapter.selectedPos, 0));
                                        if (selected != null) {
                                            selected.itemView.requestFocus();
                                        }
                                    }
                                    listTagActivity.updateLineIndicator(-1);
                                    result = true;
                                } else if (adapterPosition % 4 == 3 && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                                    if (mRecyclerView == null) {
                                        return false;
                                    }
                                    if (mRecyclerView.findViewHolderForAdapterPosition((adapterPosition + 1)) != null) {
                                        if (mRecyclerView.findViewHolderForAdapterPosition((adapterPosition + 1)).itemView != null) {
                                            mRecyclerView.findViewHolderForAdapterPosition((adapterPosition + 1)).itemView.requestFocus();
                                        }
                                    }
                                    result = true;
                                }
                            }
                        }
                    }

                    return result;
                }
            });
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(final View v, boolean hasFocus) {
                    // A TextView's marquee scrolls only while the view is selected. The repeat
                    // limit of -1 makes it scroll without end while the card has focus.
                    tv_label_title.setSelected(hasFocus);
                    if (hasFocus) {
                        tv_label_title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        tv_label_title.setMarqueeRepeatLimit(-1);
                        if (mFocusView != null && mRecyclerView != null) {
                            // Border placement and the 1.07x scale happen only while the list is
                            // not scrolling. The unfocus branch below always runs, so a card
                            // focused mid-scroll is never left scaled.
                            if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                mFocusView.setFocusView(itemView);
                                FocusUtil.setFocusAnimator(itemView, mFocusView, 1.07f, 100);
                            }
                        }
                        if (mContext instanceof GridListTagActivityNew) {
                            GridListTagActivityNew listTagActivity = (GridListTagActivityNew) mContext;
                            // Passes the focused position to the indicator. The key paths pass -1
                            // when focus leaves for the top bar or the left menu.
                            listTagActivity.updateLineIndicator(getAdapterPosition());
                        }
                    } else {
                        tv_label_title.setEllipsize(TextUtils.TruncateAt.END);
                        if (mFocusView != null) {
                            mFocusView.setUnFocusView(itemView);
                        }
                        FocusUtil.setUnFocusAnimator(itemView, 100);
                    }
                }
            });
        }
    }

    @Override
    public HeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_grid_header_item_new, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HeaderViewHolder holder, int position) {
        // Reads by the position argument. Missing text and image
        // fields become empty strings.
        if (mLabelList == null || mLabelList.get(position) == null) {
            return;
        }
        AllLabel.LabelItem labelItem = mLabelList.get(position);
        String title = null;
        if(TextUtils.isEmpty(labelItem.name)) {
            title = "";
        } else {
            title = labelItem.name;
        }
        holder.tv_label_title.setText(title);

        String likeCount = null;
        if(TextUtils.isEmpty(labelItem.likeCount)) {
            likeCount = "";
        } else {
            likeCount = labelItem.likeCount;
        }
        holder.tv_label_like.setText(likeCount);

        String smallPicUrl = null;
        if(TextUtils.isEmpty(labelItem.smallPicUrl)) {
            smallPicUrl = "";
        } else {
            smallPicUrl = labelItem.smallPicUrl;
        }
        holder.giv_label.setImageRes(smallPicUrl);
    }

    @Override
    public int getItemCount() {
        // Reports 0 after releaseAll, which empties the grid on the next layout.
        return mLabelList != null ? mLabelList.size() : 0;
    }

    /**
     * Calls no notify method, so the view shows the new list only after the caller notifies the
     * adapter.
     */
    public void setLabelList(List<AllLabel.LabelItem> labelList){
        this.mLabelList = labelList;
    }

    /**
     * Appends and announces only the new range. For example, 12 items plus 4 new ones gives
     * notifyItemRangeInserted(12, 4). After releaseAll the list is null and nothing happens.
     */
    public void addLabelItems(List<AllLabel.LabelItem> labelList) {
        if(mLabelList != null){
            int startPos = mLabelList.size();
            mLabelList.addAll(labelList);
            notifyItemRangeInserted(startPos, labelList.size());
        }
    }

    public void setFocusView(FocusBorderView focusView) {
        mFocusView = focusView;
    }

    /**
     * No notify call is made here. Once mContext is null, both instanceof checks in the key
     * listener fail, so keys fall through to the default handling. The list is cleared before it
     * is dropped, so a list passed to setLabelList is emptied for its owner too.
     */
    public void releaseAll() {
        mContext = null;
        mRecyclerView = null;

        if (mLabelList != null) {
            mLabelList.clear();
            mLabelList = null;
        }
    }
}
