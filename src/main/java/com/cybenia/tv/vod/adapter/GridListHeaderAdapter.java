/*
 * Shows a header row of label tiles in a D-pad-driven grid, each with a name, a like count and a
 * small picture. Callers append items with the add methods and empty the list with clearList.
 * Binding restores focus to the remembered selected position. Listeners on each tile's background
 * image keep that position current and drive the focus border. They also launch a video list on
 * click and jump to the next row when the right key is pressed on a row's last tile.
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
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.GridListActivity;
import com.cybenia.tv.vod.activity.GridListTagActivity;
import com.cybenia.tv.vod.lib.log.Logger;
import com.cybenia.tv.vod.lib.model.AllLabel;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.CustomGridLayoutManager;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.GridListTagView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GridListHeaderAdapter extends RecyclerView.Adapter<GridListHeaderAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Backing list of labels. Both add methods and clearList change it and then notify the
     * adapter.
     */
    private List<AllLabel.LabelItem> mHomeLabelList;
    private RecyclerView mParent;
    private CustomGridLayoutManager mLayoutManager;
    private FocusBorderView mFocusBorderView;
    /**
     * When false, binding never requests focus, so a refresh does not pull focus into this row.
     */
    private boolean mDefaultFocusablity;
    /**
     * Adapter position of the tile that last gained focus. The focus listener and
     * setSelctedPosition write it, binding reads it, and clearList resets it to 0.
     */
    private int mSelctedPos = 0;
    private GridListTagView mListView;
    /**
     * Sent with click events only when the context is a GridListActivity.
     */
    private int mOttCatecode;

    public GridListHeaderAdapter(RecyclerView parent, Context context) {
        mContext = context;

        WeakReference parentRef = new WeakReference(parent);
        mParent = (RecyclerView) parentRef.get();
        mHomeLabelList = new ArrayList<>();
        mDefaultFocusablity = true;
        // The parent's layout manager must be a CustomGridLayoutManager, or the cast throws. If it
        // is null, the key listener only logs and consumes nothing.
        mLayoutManager = (CustomGridLayoutManager) parent.getLayoutManager();
    }

    /**
     * Besides the fields set by the other constructor, keeps the GridListTagView whose count text
     * is updated on focus when the context is a GridListTagActivity.
     */
    public GridListHeaderAdapter(RecyclerView parent, Context context, GridListTagView View) {
        mContext = context;

        WeakReference parentRef = new WeakReference(parent);
        mParent = (RecyclerView) parentRef.get();
        mHomeLabelList = new ArrayList<>();
        mDefaultFocusablity = true;
        WeakReference ListView = new WeakReference(View);
        mListView = (GridListTagView) ListView.get();
        mLayoutManager = (CustomGridLayoutManager) parent.getLayoutManager();
    }

    @Override
    public GridListHeaderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_grid_header_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(GridListHeaderAdapter.ViewHolder holder, int position) {
        holder.labelAgreeVG.setVisibility(View.VISIBLE);
        holder.lableLineView.setVisibility(View.VISIBLE);
        holder.labelTitleTV.setText(mHomeLabelList.get(position).name);
        holder.labelNumTV.setText(String.valueOf(mHomeLabelList.get(position).likeCount));
        holder.labelNumTV.setText(getLikeCount(mHomeLabelList.get(position).likeCount));
        holder.labelIV.setImageURI(mHomeLabelList.get(position).smallPicUrl);

        // For example, after setSelctedPosition(3), binding position 3 requests focus and starts
        // an endless marquee. A TextView marquee only scrolls while the view is selected.
        if (mSelctedPos == position && mDefaultFocusablity) {
            holder.itemView.requestFocus();
            holder.labelTitleTV.setSelected(true);
            holder.labelTitleTV.setMarqueeRepeatLimit(-1);
            holder.labelTitleTV.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.labelTitleTV.setSelected(true);
        } else {
            // Recycled holders may still carry marquee state, so all other rows fall back to an
            // end ellipsis.
            holder.labelTitleTV.setSelected(false);
            holder.labelTitleTV.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView labelBgIV;
        private SimpleDraweeView labelIV;
        private ViewGroup labelAgreeVG;
        private View lableLineView;
        private TextView labelTitleTV;
        private TextView labelNumTV;

        public ViewHolder(View itemView) {
            super(itemView);
            labelBgIV = (ImageView) itemView.findViewById(R.id.iv_label_bg);
            labelIV = (SimpleDraweeView) itemView.findViewById(R.id.iv_label);
            labelAgreeVG = (ViewGroup) itemView.findViewById(R.id.vg_label_agree);
            lableLineView = itemView.findViewById(R.id.view_label_line);
            labelTitleTV = (TextView) itemView.findViewById(R.id.tv_label_title);
            labelNumTV = (TextView) itemView.findViewById(R.id.tv_label_agree_num);
            // Storing the title as the tag lets the focus and key listeners, which only receive
            // the background view, reach the title.
            labelBgIV.setTag(labelTitleTV);

            labelBgIV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // The position comes from the layout manager's focused child, which is the
                        // item view holding focus.
                        mSelctedPos = mParent.getChildAdapterPosition(mParent.getLayoutManager().getFocusedChild());
                        if (v.getTag() instanceof TextView) {
                            ((TextView) v.getTag()).setSelected(true);
                            ((TextView) v.getTag()).setMarqueeRepeatLimit(-1);
                            ((TextView) v.getTag()).setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        }
                        // Only a GridListTagActivity host gets its count text updated from the
                        // newly selected position.
                        if (mContext instanceof GridListTagActivity) {
                            mListView.updateCountText(mSelctedPos);
                        }
                        // The border and scale animation are applied only while the list is idle,
                        // so tiles passing through focus during a scroll get no border.
                        if (mParent != null && mParent.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            if (mFocusBorderView != null) {
                                mFocusBorderView.setFocusView(itemView);
                            }
                            FocusUtil.setFocusAnimator(itemView, mFocusBorderView);
                        }
                    } else {
                        if (v.getTag() instanceof TextView) {
                            ((TextView) v.getTag()).setSelected(false);
                            ((TextView) v.getTag()).setEllipsize(TextUtils.TruncateAt.END);
                            if (mFocusBorderView != null) {
                                mFocusBorderView.setUnFocusView(itemView);
                            }
                            FocusUtil.setUnFocusAnimator(itemView);
                        }
                    }
                }
            });
            labelBgIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be NO_POSITION (-1) while a layout update is pending,
                    // so such a click is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Opens the label's video list by id. The event reported afterwards depends on
                    // the host type, and other contexts report nothing.
                    ActivityLauncher.startListVideoActivity(v.getContext(), mHomeLabelList.get(getAdapterPosition()).id);
                    if (mContext instanceof GridListActivity) {
                        // Here the label id is narrowed to int, while the tag-list event receives
                        // it unconverted.
                        RequestManager.getInstance().onGridVideoListClickEvent("5_list_video_header", mOttCatecode,
                                (int) mHomeLabelList.get(getAdapterPosition()).id);
                    } else if (mContext instanceof GridListTagActivity) {
                        RequestManager.getInstance().onGridTagListClickEvent("5_list_labels_header", mHomeLabelList.get(getAdapterPosition()).id);
                    }
                }
            });
            labelBgIV.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Returning false leaves the key to the framework's default focus search,
                    // which handles every key except the cases below.
                    boolean isConsume = false;
                    int position = getAdapterPosition();
                    if (mLayoutManager == null) {
                        Logger.d("GridListHeaderAdapter", "mLayoutManager is null");
                    } else {
                        // With a span count of 4, positions 3, 7 and 11 are in the last column and
                        // trigger the jump below.
                        int column = mLayoutManager.getSpanCount();
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            switch (event.getKeyCode()) {
                                case KeyEvent.KEYCODE_DPAD_RIGHT:
                                    // On the last item, the right key is consumed so focus stays
                                    // put instead of leaving the row.
                                    if (mHomeLabelList != null && position == mHomeLabelList.size() - 1) {
                                        isConsume = true;
                                    } else if ((position % column) == (column - 1)) {
                                        // Last column: move focus to the first item of the next row
                                        View next;
                                        // The first two rows look up the next item's attached view
                                        // directly, since the list may be scrolled; lower rows
                                        // instead use an offset from the first visible adapter
                                        // position, since getChildAt counts only attached views.
                                        if (position <= (2 * column - 1)) {
                                            // For example, with 4 columns, position 7 looks up
                                            // position 8, the first tile of the third row.
                                            next = mLayoutManager.findViewByPosition(position + 1);
                                        } else {
                                            next = mParent.getChildAt(position - mLayoutManager.findFirstVisibleItemPosition() + 1);
                                        }
                                        if (next != null) {
                                            next.requestFocus();
                                        }
                                        // Consumed even if no next view was found, so focus never
                                        // wanders sideways out of a row end.
                                        isConsume = true;
                                    }
                                    break;
                            }
                        }
                    }
                    return isConsume;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (mHomeLabelList == null)
            return 0;
        return mHomeLabelList.size();
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        mFocusBorderView = focusBorderView;
    }

    /**
     * The context decides which branches the focus and click listeners take, so swapping it
     * changes the event type and the count-text update.
     */
    public void updateContext(Context context) {
        mContext = context;
    }

    public void updateOttCateCode(int ottCatecode) {
        mOttCatecode = ottCatecode;
    }

    public void add(AllLabel.LabelItem model) {
        mHomeLabelList.add(model);
        // After the append, size minus 1 is the index of the new item.
        notifyItemRangeInserted(getItemCount() - 1, 1);
    }

    public void add(List<AllLabel.LabelItem> models) {
        if (models == null || models.size() <= 0)
            return;
        // The start index is taken before addAll, so it marks the first new item. With 5 existing
        // and 3 new items, positions 5 to 7 are announced.
        int insertPos = mHomeLabelList.size();
        mHomeLabelList.addAll(models);
        notifyItemRangeInserted(insertPos, models.size());
    }

    public void clearList() {
        // Resetting to 0 means the next bind focuses the first tile if default focus is enabled.
        mSelctedPos = 0;
        getItemCount();
        mHomeLabelList.clear();
        notifyDataSetChanged();
    }

    public void setDefaultFocusablity(boolean focus) {
        mDefaultFocusablity = focus;
    }

    public void setSelctedPosition(int position) {
        mSelctedPos = position;
    }

    public int getSelctedPosition() {
        return mSelctedPos;
    }

    /**
     * Maps empty text, null (TextUtils.isEmpty treats null as empty) and the literal text "null"
     * to "0". Any other value is shown as given.
     */
    private String getLikeCount(String likeCount) {
        if (TextUtils.isEmpty(likeCount)) {
            likeCount = "0";
        } else {
            if (likeCount.equals("null")) {
                likeCount = "0";
            }
        }
        return likeCount;
    }
}
