/*
 * Adapts a list of album models into a TV grid for the hosting GridListActivityNew, with optional
 * full-width header views placed in front of the data rows. Headers live in a SparseArray keyed by
 * negative ids, and those keys double as view types, so getItemViewType, the span lookup and
 * onCreateViewHolder all tell headers from items by that key. The isPgc flag fixes one of two item
 * layouts for the whole adapter, with D-pad handling that assumes 5 columns for one and 4 for the
 * other, and routes up, left and back keys at the grid edges to the activity. Each bind schedules
 * a debounced message on MyHandler, which later loads poster and producer images for the visible
 * range only. releaseAll drops the context, view, activity, handler, data and headers, after which
 * the adapter can no longer be used.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.GridListActivityNew;
import com.cybenia.tv.vod.customview.RippleDiffuse;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.CustomGridLayoutManager;
import com.cybenia.tv.vod.view.CustomRecyclerViewNew;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.CornerTagImageView;
import com.cybenia.tv.vod.widget.GlideImageView;

import java.util.List;

/**
 * Adapter positions hold the headers first and then the data, so a position p at or past
 * getHeadersSize() maps to data index p minus the header count.
 */
public class GridListVideoAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int mKeyCode;
    /**
     * Held by reference from setDataSource, so addItems appends into the caller's list and
     * releaseAll clears it.
     */
    private List<ListAlbumModel> mDataSource;
    private Context mContext;
    private CustomRecyclerViewNew mRecyclerView;
    private boolean isPgc;
    private FocusBorderView mFocusView;
    /**
     * While false, up on the first VRS row is consumed without moving focus;
     * MSG_DELAY_CONTINUE_CLICK sets it back to true.
     */
    private boolean isEnabledUpKey = true;
    /**
     * Compared with the current time for a 500 ms up-key debounce; with the initial value 0 the
     * difference is far above 500, so the first press passes.
     */
    private long mClickedTime;
    private GridListActivityNew mActivity;

    private static final int MSG_IMG_LOAD = 1;
    private static final int MSG_DELAY_CONTINUE_CLICK = 2;
    /**
     * Created in the constructor on the constructing thread's looper, so image loads run on that
     * thread.
     */
    private MyHandler mHandler;

    /**
     * Static and post-decremented per addHeader, so keys run -1, -2, -3 across every adapter
     * instance and never collide with item view type 0.
     */
    private static int UNIQUE_ID_HEADER = -1;
    /**
     * SparseArray keeps keys sorted ascending, so the newest (most negative) header sits at index
     * 0 and index order equals adapter position order.
     */
    protected SparseArray<View> mHeaders;

    public GridListVideoAdapterNew(Context context, CustomRecyclerViewNew recyclerView, boolean isPgc) {
        mContext = context;
        mRecyclerView = recyclerView;
        this.isPgc = isPgc;
        // The context must be a GridListActivityNew, otherwise this cast throws ClassCastException
        // at construction.
        mActivity = (GridListActivityNew) context;
        mHandler = new MyHandler();
    }

    @Override
    public long getItemId(int position) {
        // Only the single-header case shifts positions: position 0 is the header, whose view
        // hashCode serves as its id, and position 3 reads the id of data item 2.
        if (getHeadersSize() == 1) {
            if (position == 0) {
                return mHeaders.valueAt(0).hashCode();
            } else {
                return mDataSource.get(position - 1).id;
            }
        } else {
            return mDataSource.get(position).id;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Headers report a negative view type, so the span lookup gives them the whole row while
        // items take one span; with span count 5 a header fills row 0 and positions 1 to 5 fill
        // row 1.
        final GridLayoutManager gridManager;
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) < 0) {
                        return gridManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Header positions return their SparseArray key, which is negative, and every data
        // position returns 0, so one view type serves all items.
        return (position >= 0 && position < size(mHeaders)) ? mHeaders.keyAt(position) : 0;
    }

    /**
     * Null-safe count used across the adapter; a header map that was never created or was released
     * counts as 0.
     */
    protected int size(SparseArray ts) {
        return (ts == null) ? 0 : ts.size();
    }

    protected int size(List ts) {
        return (ts == null) ? 0 : ts.size();
    }

    /**
     * The old header views are dropped and their removal is notified, then the new one is added
     * with the insert at 0 from addHeader.
     */
    public int updateHeader(View val) {
        if (null != mHeaders) {
            int oldHeaders = mHeaders.size();
            mHeaders.clear();
            // The removal of all old header rows is announced before the new header is put, so the
            // RecyclerView sees a range removed from 0 and then one insert at 0.
            notifyItemRangeRemoved(0, oldHeaders);
        }
        return addHeader(val);
    }

    public int addHeader(View header) {
        // Post-decrement: the first call stores the header under -1 and the next under -2.
        return addHeader(UNIQUE_ID_HEADER--, header);
    }

    protected int addHeader(int idx, View header) {
        if (null == mHeaders) {
            mHeaders = new SparseArray<>();
        }
        // put replaces any view already stored under the same key instead of adding a second
        // entry.
        mHeaders.put(idx, header);
        // Position 0 is announced because a fresh key from UNIQUE_ID_HEADER is smaller than any
        // existing key and so sorts to index 0.
        notifyItemInserted(0);
        return idx;
    }

    public View getHeader(int position) {
        if (null == mHeaders || mHeaders.size() == 0) {
            return null;
        } else {
            // The argument is looked up as a SparseArray key, not as an adapter position, and an
            // unknown key returns null.
            return mHeaders.get(position);
        }
    }

    public void removeHeader(int idx) {
        if (null == mHeaders || mHeaders.size() == 0) {
            return;
        }

        // The index of the key equals the adapter position of that header because headers occupy
        // the leading positions in key order.
        int position = mHeaders.indexOfKey(idx);
        if (position < 0) {
            AppLogger.e("not Header found");
        } else {
            mHeaders.remove(idx);
            notifyItemRemoved(position);
        }
    }

    public void removeHeader(View header) {
        if (null == mHeaders || mHeaders.size() == 0) {
            return;
        }

        // SparseArray.indexOfValue compares by reference, so only the same View instance that was
        // added is found.
        int position = mHeaders.indexOfValue(header);
        if (position < 0) {
            AppLogger.e("not Header found");
        } else {
            mHeaders.removeAt(position);
            notifyItemRemoved(position);
        }
    }

    public int getHeadersSize() {
        return size(mHeaders);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder headerVH;
        // The view type is the header key, and the stored header View itself becomes the holder's
        // itemView rather than a newly inflated one.
        if (mHeaders != null && mHeaders.get(viewType, null) != null) {
            View itemView = mHeaders.get(viewType);
            headerVH = new HeaderViewHolder(itemView);
            return headerVH;
        } else {
            // Every non-header row uses the same layout and holder class, chosen once by isPgc.
            if (isPgc) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.list_grid_vr_item_new, parent, false);
                return new PgcViewHolder(v);
            } else {
                View v = LayoutInflater.from(mContext).inflate(R.layout.list_grid_item_new, parent, false);
                return new VrsViewHolder(v);
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewholder, int position) {
        if (position >= size(mHeaders)) {
            // The data index comes from the holder's adapter position minus the header count, so
            // with one header position 4 reads data item 3.
            final int pos = viewholder.getAdapterPosition() - size(mHeaders);
            final ListAlbumModel model = mDataSource.get(pos);
            // A null model returns before any view is reset, leaving the holder showing whatever
            // it was bound to before.
            if (model == null) {
                return;
            }
            // onCreateViewHolder created the holder class from the same isPgc flag, so the casts
            // in each branch match.
            if (isPgc) {
                if (mDataSource != null && mDataSource.size() > pos) {
                    ((PgcViewHolder) viewholder).ctiv_poster.resetImage();
                    ((PgcViewHolder) viewholder).ctiv_poster.setImageResource(R.drawable.vertical_default_big_poster);
                    ((PgcViewHolder) viewholder).giv_producer.resetImage();
                    ((PgcViewHolder) viewholder).giv_producer.setImageResource(R.drawable.producer_icon_normal);
                    //update title for pgc or other
                    if (model.cateCodeFirst != 9999998) {
                        ((PgcViewHolder) viewholder).tv_title.setText(model.videoTitle);
                        ((PgcViewHolder) viewholder).tv_grid_model_focus_title.setText(model.videoTitle);
                    } else {
                        ((PgcViewHolder) viewholder).tv_title.setText(model.ptitle);
                        ((PgcViewHolder) viewholder).tv_grid_model_focus_title.setText(model.ptitle);
                        ((PgcViewHolder) viewholder).ctiv_poster.resetImage();
                        ((PgcViewHolder) viewholder).ctiv_poster.setImageResource(R.drawable.vertical_default_big_poster);
                    }

                    //update new label for pgc
                    if (model.playCount < 5000L) {
                        ((PgcViewHolder) viewholder).tv_count.setText(mContext.getResources().getString(R.string.new_string));
                    } else {
                        ((PgcViewHolder) viewholder).tv_count.setText("");
                    }
                    ((PgcViewHolder) viewholder).ctiv_poster.resetCornerType();
                    ((PgcViewHolder) viewholder).itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The second argument is 1 when cateCodeFirst is 213 and 2 otherwise;
                            // the launch uses videoId, unlike the VRS branch.
                            ActivityLauncher.startVideoDetailActivity(v.getContext(), model.videoId, model.cateCodeFirst == 213 ? 1 : 2, 2);
                            // The click is reported with 2 for this layout, while the VRS branch
                            // reports 1 with the album id.
                            RequestManager.getInstance().onGridListNewSubTabViewItemClickEvent(2, model.videoId);
                        }
                    });
                }
            } else {
                if (mDataSource != null && mDataSource.size() > pos) {
                    ((VrsViewHolder) viewholder).ctiv_poster.setImageResource(R.drawable.vertical_default_big_poster);
                    ((VrsViewHolder) viewholder).ctiv_poster.resetCornerType();
                    ((VrsViewHolder) viewholder).tv_title.setText(model.tvName);
                    ((VrsViewHolder) viewholder).tv_grid_model_focus_title.setText(model.tvName);
                    // An empty latestVideoCount counts as 0 updated episodes; a non-numeric value
                    // makes Integer.parseInt throw NumberFormatException during bind.
                    handleTvSets(model.cateCode, model.tvSets, TextUtils.isEmpty(model.latestVideoCount) ? 0 : Integer.parseInt(model.latestVideoCount), model.showDate, ((VrsViewHolder) viewholder).tv_sets);
                    ((VrsViewHolder) viewholder).itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The VRS layout launches with the album id and a single extra
                            // argument of 2.
                            ActivityLauncher.startVideoDetailActivity(mContext, model.id, 2);
                            RequestManager.getInstance().onGridListNewSubTabViewItemClickEvent(1, model.id);
                        }
                    });
                }
            }
            // Every bind restarts the 200 ms image timer, so a burst of binds while scrolling
            // produces one image pass for the range visible once binding settles.
            if (pos >= 0) {
                loadImage();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Headers plus data; a null data list counts as empty, so an adapter with only headers
        // still lays them out.
        return size(mHeaders) + size(mDataSource);
    }

    /**
     * Wraps a stored header view; binding skips header positions, so its content is whatever the
     * caller put in the view.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for the non-PGC layout; its key handling assumes 5 items per row.
     */
    public class VrsViewHolder extends RecyclerView.ViewHolder {
        CornerTagImageView ctiv_poster;
        public TextView tv_title;
        public TextView tv_sets;
        public LinearLayout layout_grid_item_focus_desc;
        public RippleDiffuse grid_model_focus_play;
        public RelativeLayout layout_grid_item_root;
        public View grid_sets_bg;
        TextView tv_grid_model_focus_title;

        public VrsViewHolder(View itemView) {
            super(itemView);
            ctiv_poster = (CornerTagImageView) itemView.findViewById(R.id.grid_model_image);
            tv_title = (TextView) itemView.findViewById(R.id.grid_model_title);
            tv_sets = (TextView) itemView.findViewById(R.id.grid_model_sets);
            layout_grid_item_focus_desc = (LinearLayout) itemView.findViewById(R.id.layout_grid_item_focus_desc);
            grid_model_focus_play = (RippleDiffuse) itemView.findViewById(R.id.grid_model_focus_play);
            layout_grid_item_root = (RelativeLayout) itemView.findViewById(R.id.layout_grid_item_root);
            grid_sets_bg = itemView.findViewById(R.id.grid_sets_bg);
            tv_grid_model_focus_title = (TextView) itemView.findViewById(R.id.tv_grid_model_focus_title);
            // Focus gain and loss toggle the focused styling, so every change made in handleFocus
            // is undone in handleUnfocused.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        handleFocus(v);
                    } else {
                        handleUnfocused(v);
                    }
                }
            });

            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean handled = false;

                    // The adapter position includes headers, so every row and column calculation
                    // below adjusts for a single header.
                    final int position = getAdapterPosition();
                    // With one header, positions 1 to 9 fall in the first two divisions by 5, and
                    // up there is returned unconsumed so the default focus search moves focus.
                    if (getHeadersSize() == 1 && (position / 5 == 0
                            || position / 5 == 1) && keyCode == KeyEvent.KEYCODE_DPAD_UP //list判断需要加上header
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // up on the first rows below the header is left unhandled
                        handled = false;
                    } else if (position / 5 == 0 && keyCode == KeyEvent.KEYCODE_DPAD_UP
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Up on the first row is swallowed outright while the up key is disabled.
                        if (!isEnabledUpKey) {
                            handled = true;
                        } else if (System.currentTimeMillis() == mClickedTime || (System.currentTimeMillis() - mClickedTime) > 500) {
                            // Cleared before the header is focused.
                            mActivity.leftFocusFirst = false;
                            // Only the first key-down of a press (repeat count 0) acts, only if
                            // focusHeaderList returns false, and only when the list is not
                            // scrolling, so a held key does not keep refocusing.
                            if (event.getRepeatCount() == 0 && !mActivity.focusHeaderList()) {
                                if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                    mActivity.focusHeaderView();
                                    mActivity.updateLineIndicator(-1, false);
                                }
                            }
                            // Every up press on the first row is consumed whether or not focus
                            // actually moved, so focus never leaves the grid by default search
                            // here.
                            handled = true;
                        } else {
                            handled = true;
                        }
                    } else {
                        // On the last row, down is consumed so focus stays in the grid, and right
                        // on the last item is consumed so it does not wrap or leave.
                        if (isLastRow(position) && event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                                handled = true;
                                return handled;
                            } else if (isLastItem(position) && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                handled = true;
                                return handled;
                            }
                        }

                        // Right on a row's last column moves focus to the next adapter position,
                        // the first item of the next row; without a header position 4 focuses 5.
                        if (isLastItemOfEveryLine(position) && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN
                                && mRecyclerView != null) {
                            // The next holder is null when that row is not laid out yet; the key
                            // is then consumed with no focus change.
                            RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position + 1);
                            if (holder != null && holder.itemView != null) {
                                holder.itemView.requestFocus();
                            }
                            handled = true;
                        } else if (isFirstItemOfEveryLine(position) && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                            // A running scroll is stopped before focus moves to the activity's
                            // left item.
                            if (mRecyclerView != null && mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                                mRecyclerView.stopScroll();
                            }
                            // Left on a row's first column hands focus to the activity and resets
                            // its line indicator with -1 and false.
                            mActivity.focusLeftItem();
                            mActivity.updateLineIndicator(-1, false);
                            handled = true;
                        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (mRecyclerView != null && mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                                mRecyclerView.stopScroll();
                            }
                            // Back is handled like the left edge, with backPending set on the
                            // activity before focusLeftItem is called.
                            mActivity.backPending = true;
                            mActivity.focusLeftItem();
                            mActivity.updateLineIndicator(-1, false);
                            handled = true;
                        }
                    }
                    // Any key not matched above returns false, so RecyclerView focus search
                    // handles it.
                    return handled;
                }
            });
        }

        private boolean isLastItemOfEveryLine(int position) {
            // With one header, data index d sits at position d+1, so row ends are positions 5, 10,
            // 15 (position % 5 == 0); without headers they are 4, 9, 14.
            return getHeadersSize() == 1 ? (position % 5 == 0) : (position % 5 == 5 - 1);
        }

        private boolean isFirstItemOfEveryLine(int position) {
            // With one header row starts are positions 1, 6, 11; without headers 0, 5, 10.
            return getHeadersSize() == 1 ? (position % 5 == 1) : (position % 5 == 0);
        }

        private boolean isLastRow(int position) {
            if (getHeadersSize() == 1) {
                // Compares the row of this item with the row of the last item, both shifted by the
                // header; with 1 header and 12 items the count is 13, the last row is (13-2)/5 =
                // 2, so position 11 (row 10/5 = 2) is last and position 10 (row 9/5 = 1) is not.
                return (position - 1) / 5 == (getItemCount() - 1 - 1) / 5;
            } else {
                return position / 5 == (getItemCount() - 1) / 5;
            }
        }

        private boolean isLastItem(int position) {
            // The last adapter position, which is the last data item whenever any data exists.
            return position == getItemCount() - 1;
        }

        private int computeColumn(int position) {
            // Column 0 to 4 of a data position; with one header position 7 gives (7-1)%5 = 1.
            return getHeadersSize() == 1 ? (position - 1) % 5 : position % 5;
        }

        /**
         * Shows the focus description and ripple play mark, starts the ripple waves, shows the
         * episode label and its background, and scales the item through FocusUtil with 1.07 and
         * 200.
         */
        private void handleFocus(View v) {
            layout_grid_item_root.setBackgroundResource(R.drawable.bg_hfc_focus);
            layout_grid_item_focus_desc.setVisibility(View.VISIBLE);
            grid_model_focus_play.setVisibility(View.VISIBLE);
            grid_model_focus_play.scheduleWaves();
            tv_sets.setVisibility(View.VISIBLE);
            grid_sets_bg.setVisibility(View.VISIBLE);
            grid_sets_bg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_item_type_one_no_radius));
            FocusUtil.setFocusAnimator(v, 1.07f, 200);
        }

        /**
         * Waves are cleared before the ripple is hidden, and the episode label background is
         * swapped back to its unfocused drawable.
         */
        private void handleUnfocused(View v) {
            layout_grid_item_root.setBackgroundResource(R.color.transparent);
            layout_grid_item_focus_desc.setVisibility(View.INVISIBLE);
            grid_model_focus_play.clearWaves();
            grid_model_focus_play.setVisibility(View.GONE);
            tv_sets.setVisibility(View.GONE);
            grid_sets_bg.setVisibility(View.GONE);
            grid_sets_bg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_item_type_one));
            FocusUtil.setUnFocusAnimator(v);
        }
    }

    /**
     * Holder for the PGC layout; its key handling assumes 4 items per row.
     */
    public class PgcViewHolder extends RecyclerView.ViewHolder {
        CornerTagImageView ctiv_poster;
        View view_count;
        LinearLayout layout_producer;
        public TextView tv_title;
        ImageView iv_count;
        TextView tv_count;
        TextView tv_producer;
        GlideImageView giv_producer;
        public LinearLayout layout_grid_item_focus_desc;
        public RippleDiffuse grid_model_focus_play;
        TextView tv_grid_model_focus_title;
        View grid_image_cover;
        public RelativeLayout layout_grid_item_root;

        public PgcViewHolder(View itemView) {
            super(itemView);
            ctiv_poster = (CornerTagImageView) itemView.findViewById(R.id.grid_model_image);
            view_count = itemView.findViewById(R.id.layout_count);
            layout_producer = (LinearLayout) itemView.findViewById(R.id.producer);
            tv_title = (TextView) itemView.findViewById(R.id.grid_model_title);
            iv_count = (ImageView) itemView.findViewById(R.id.play_count_icon);
            tv_count = (TextView) itemView.findViewById(R.id.play_count);
            tv_producer = (TextView) itemView.findViewById(R.id.producer_title);
            // The producer icon is looked up inside the producer layout, which must exist in this
            // layout or the lookup throws NullPointerException.
            giv_producer = (GlideImageView) layout_producer.findViewById(R.id.producer_icon);
            layout_grid_item_focus_desc = (LinearLayout) itemView.findViewById(R.id.layout_grid_item_focus_desc);
            grid_model_focus_play = (RippleDiffuse) itemView.findViewById(R.id.grid_model_focus_play);
            tv_grid_model_focus_title = (TextView) itemView.findViewById(R.id.tv_grid_model_focus_title);
            grid_image_cover = itemView.findViewById(R.id.grid_image_cover);
            layout_grid_item_root = (RelativeLayout) itemView.findViewById(R.id.layout_grid_item_root);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean b) {
                    if (b) {
                        handleFocus(v);
                    } else {
                        handleUnfocused(v);
                    }
                }
            });

            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean handled = false;
                    final int position = getAdapterPosition();

                    // Same first-rows rule as the VRS holder with 4 columns: with one header
                    // positions 1 to 7 leave up unconsumed.
                    if (getHeadersSize() == 1 && (position / 4 == 0
                            || position / 4 == 1) && keyCode == KeyEvent.KEYCODE_DPAD_UP
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // up on the first rows below the header is left unhandled
                        handled = false;
                    } else if (position / 4 == 0 && keyCode == KeyEvent.KEYCODE_DPAD_UP
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Unlike the VRS holder, this layout applies no up-key enable flag and no
                        // 500 ms debounce.
                        mActivity.leftFocusFirst = false;
                        if (event.getRepeatCount() == 0 && !mActivity.focusHeaderList()) {
                            if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                mActivity.focusHeaderView();
                                mActivity.updateLineIndicator(-1, false);
                            }
                        }
                        handled = true;
                    } else {
                        // Down on the last row and right on the last item are consumed so focus
                        // stays in the grid.
                        if (isLastRow(position) && event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                                handled = true;
                                return handled;
                            } else if (isLastItem(position) && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                handled = true;
                                return handled;
                            }
                        }

                        if (isLastItemOfEveryLine(position) && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                            // left on the last item of a line is not consumed
                            handled = false;
                        } else if (isLastItemOfEveryLine(position) && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN
                                && mRecyclerView != null) {
                            // Right on a row's last column moves focus to the next row's first
                            // item when its holder is laid out; without a header position 3
                            // focuses 4.
                            RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position + 1);
                            if (holder != null && holder.itemView != null) {
                                holder.itemView.requestFocus();
                            }
                            handled = true;
                        } else if (isFirstItemOfEveryLine(position) && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                            // A running scroll is stopped before focus moves to the activity's
                            // left item.
                            if (mRecyclerView != null && mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                                mRecyclerView.stopScroll();
                            }
                            mActivity.focusLeftItem();
                            mActivity.updateLineIndicator(-1, false);
                            handled = true;
                        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (mRecyclerView != null && mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                                mRecyclerView.stopScroll();
                            }
                            // Back is handled like the left edge, with backPending set on the
                            // activity first.
                            mActivity.backPending = true;
                            mActivity.focusLeftItem();
                            mActivity.updateLineIndicator(-1, false);
                            handled = true;
                        }
                    }
                    return handled;
                }
            });
        }

        private boolean isLastItemOfEveryLine(int position) {
            // With one header row ends are positions 4, 8, 12; without headers 3, 7, 11.
            return getHeadersSize() == 1 ? (position % 4 == 0) : (position % 4 == 4 - 1);
        }

        private boolean isFirstItemOfEveryLine(int position) {
            // With one header row starts are positions 1, 5, 9; without headers 0, 4, 8.
            return getHeadersSize() == 1 ? (position % 4 == 1) : (position % 4 == 0);
        }

        private boolean isLastRow(int position) {
            if (getHeadersSize() == 1) {
                // With 1 header and 10 items the count is 11, the last row is (11-2)/4 = 2, so
                // position 9 (row 8/4 = 2) is last and position 8 (row 7/4 = 1) is not.
                return (position - 1) / 4 == (getItemCount() - 1 - 1) / 4;
            } else {
                return position / 4 == (getItemCount() - 1) / 4;
            }
        }

        private boolean isLastItem(int position) {
            return position == getItemCount() - 1;
        }

        private int computeColumn(int position) {
            // Column 0 to 3 of a data position; with one header position 6 gives (6-1)%4 = 1.
            return getHeadersSize() == 1 ? (position - 1) % 4 : position % 4;
        }

        private void handleFocus(View v) {
            layout_grid_item_root.setBackgroundResource(R.drawable.bg_hfc_focus);
            layout_grid_item_focus_desc.setVisibility(View.VISIBLE);
            grid_model_focus_play.setVisibility(View.VISIBLE);
            grid_model_focus_play.scheduleWaves();
            // The plain title is hidden while focused because the focus description carries its
            // own copy of the title.
            tv_title.setVisibility(View.GONE);
            grid_image_cover.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_item_type_one_no_radius));
            FocusUtil.setFocusAnimator(v, 1.07f, 200);
        }

        private void handleUnfocused(View v) {
            layout_grid_item_root.setBackgroundResource(R.color.transparent);
            layout_grid_item_focus_desc.setVisibility(View.INVISIBLE);
            grid_model_focus_play.clearWaves();
            grid_model_focus_play.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
            // The cover background is swapped back to the unfocused drawable and the title shown
            // again.
            grid_image_cover.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_item_type_one));
            FocusUtil.setUnFocusAnimator(v);
        }
    }

    /**
     * Builds the episode label. When the cateCode is 100 the label is cleared. When the total
     * tvSets is known, it shows either the full count with an "all" suffix or the current updated
     * count. When tvSets is 0 and the cateCode is 106, the show date is used instead. With any
     * other cateCode and tvSets 0, the label is cleared.
     */
    private void handleTvSets(int cateCode, int tvSets, int tvSetNow, String showDate, TextView tv_sets) {
        if (cateCode == 100) {
            tv_sets.setText("");
        } else {
            if (tvSets != 0) {
                // A complete series (say 20 of 20) shows the count, the unit suffix and then the
                // "all" text; 12 of 20 shows the update prefix, 12 and the unit suffix.
                if (tvSetNow == tvSets) {
                    // Category 106 uses the term suffix and every other category the set suffix.
                    tv_sets.setText(tvSets + (cateCode == 106 ? mContext.getResources().getString(R.string.txt_activity_user_related_term_suf) : mContext.getResources().getString(R.string.txt_activity_user_related_set_suf))
                            + mContext.getResources().getString(R.string.txt_activity_user_related_set_pre_all));
                } else {
                    tv_sets.setText(mContext.getResources().getString(R.string.txt_activity_user_related_set_pre_update) + tvSetNow
                            + (cateCode == 106 ? mContext.getResources().getString(R.string.txt_activity_user_related_term_suf) : mContext.getResources().getString(R.string.txt_activity_user_related_set_suf)));
                }
            } else {
                if (cateCode == 106) {
                    // An empty show date leaves the label blank rather than showing a bare suffix.
                    tv_sets.setText(TextUtils.isEmpty(showDate) ? "" : showDate + mContext.getResources().getString(R.string.txt_activity_user_related_term_suf));
                } else {
                    tv_sets.setText("");
                }
            }
        }
    }

    /**
     * Sends no change notification; the caller must notify after replacing the list.
     */
    public void setDataSource(List<ListAlbumModel> list) {
        mDataSource = list;
    }

    public void setFocusView(FocusBorderView focusBorderView) {
        // The focus view must be non-null, since the border drawable is set on it right away.
        mFocusView = focusBorderView;
        mFocusView.setDrawable(R.drawable.bg_hfc_border_focus);
    }

    public int getKeyCode() {
        return mKeyCode;
    }

    public void loadImage() {
        // Any pending load is removed before a new one is posted, so calls within 200 ms of each
        // other collapse into one load 200 ms after the last call.
        mHandler.removeMessages(MSG_IMG_LOAD);
        mHandler.sendEmptyMessageDelayed(MSG_IMG_LOAD, 200);
    }

    /**
     * Handles both message codes; the visible range is read before the switch, so both need the
     * layout manager to be a CustomGridLayoutManager.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int firstPos = ((CustomGridLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            int lastPos = ((CustomGridLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
            int headersSize = getHeadersSize();
            switch (msg.what) {
                case MSG_IMG_LOAD:
                    // Nothing is loaded when nothing is visible (first position -1) or the visible
                    // range reaches past the item count.
                    if (firstPos < 0 || lastPos >= getItemCount()) {
                        return;
                    }
                    if (isPgc) {
                        // The model at index firstPos decides which image fields serve the whole
                        // visible range.
                        if (mDataSource.get(firstPos).cateCodeFirst != 9999998) {
                            for (int i = firstPos; i <= lastPos; i++) {
                                RecyclerView.ViewHolder headerVh = mRecyclerView.findViewHolderForAdapterPosition(i);
                                // Header rows have no poster and are skipped.
                                if (headerVh instanceof HeaderViewHolder) {
                                    continue;
                                }
                                int realPos = i - headersSize;
                                // A negative data index ends the whole pass, not just this
                                // position.
                                if (realPos < 0) {
                                    return;
                                }
                                ListAlbumModel model = mDataSource.get(realPos);
                                PgcViewHolder viewHolder = (PgcViewHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
                                // A missing model or holder also ends the pass, leaving later
                                // visible items without images until the next load.
                                if (model == null || viewHolder == null) {
                                    return;
                                }
                                GlideImageView giv_producer = (GlideImageView) viewHolder.itemView.findViewById(R.id.producer_icon);
                                // PGC rows in this branch take the poster from smallCover and the
                                // producer image from smallPhoto, with empty strings for null and
                                // the default producer icon for both drawable arguments.
                                String imageUrlPgc = model.smallCover;
                                handleImageWithTag(viewHolder.ctiv_poster, model, imageUrlPgc);
                                giv_producer.setCircleImageRes(model.smallPhoto != null ? model.smallPhoto : "",
                                        mContext.getResources().getDrawable(R.drawable.producer_icon_normal),
                                        mContext.getResources().getDrawable(R.drawable.producer_icon_normal));
                            }
                        } else {
                            for (int i = firstPos; i <= lastPos; i++) {
                                RecyclerView.ViewHolder headerVh = mRecyclerView.findViewHolderForAdapterPosition(i);
                                if (headerVh instanceof HeaderViewHolder) {
                                    continue;
                                }
                                int realPos = i - headersSize;
                                if (realPos < 0) {
                                    return;
                                }
                                ListAlbumModel model = mDataSource.get(realPos);
                                PgcViewHolder viewHolder = (PgcViewHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
                                if (model == null || viewHolder == null) {
                                    return;
                                }
                                GlideImageView giv_producer = (GlideImageView) viewHolder.itemView.findViewById(R.id.producer_icon);
                                // In this branch the poster comes from plCoverImg169 and the
                                // producer image from smallIcon.
                                String imageUrlPgc = model.plCoverImg169;
                                handleImageWithTag(viewHolder.ctiv_poster, model, imageUrlPgc);
                                giv_producer.setCircleImageRes(model.smallIcon != null ? model.smallIcon : "",
                                        mContext.getResources().getDrawable(R.drawable.producer_icon_normal),
                                        mContext.getResources().getDrawable(R.drawable.producer_icon_normal));
                            }
                        }
                    } else {
                        for (int i = firstPos; i <= lastPos; i++) {
                            RecyclerView.ViewHolder headerVh = mRecyclerView.findViewHolderForAdapterPosition(i);
                            if (headerVh instanceof HeaderViewHolder) {
                                continue;
                            }
                            // The holder is cast before the header-offset check, so any non-header
                            // holder here must be a VrsViewHolder.
                            VrsViewHolder viewHolder = (VrsViewHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
                            int realPos = i - headersSize;
                            if (realPos < 0) {
                                return;
                            }
                            ListAlbumModel model = mDataSource.get(realPos);
                            if (model == null || viewHolder == null) {
                                return;
                            }
                            // VRS rows load only the poster, from albumExtendsPic_240_330.
                            String imageUrlVrs = model.albumExtendsPic_240_330;
                            handleImageWithTag(viewHolder.ctiv_poster, model, imageUrlVrs);
                        }
                    }
                    break;
                case MSG_DELAY_CONTINUE_CLICK:
                    // Re-enables the up key that the VRS first row swallows while isEnabledUpKey
                    // is false.
                    isEnabledUpKey = true;
                    break;
            }
        }

        private void handleImageWithTag(CornerTagImageView ctiv_poster, ListAlbumModel model, String imageUrlPgc) {
            if (isPgc) {
                // PGC posters get all-zero corner tag values, while VRS posters get tags from the
                // model's fee, early, ticket, pay and corner fields with their own height and
                // padding.
                ctiv_poster.resolveCornerType(0, 0, 0, 0, 0);
            } else {
                ctiv_poster.setCornerHeightRes(R.dimen.y33);
                ctiv_poster.resolveCornerType(model.tvIsFee, model.tvIsEarly, model.useTicket, model.paySeparate, model.cornerType);
                ctiv_poster.setCornerPaddingX(mContext.getResources().getDimensionPixelOffset(R.dimen.x8));
                ctiv_poster.setCornerPaddingY(mContext.getResources().getDimensionPixelOffset(R.dimen.y8));
            }
            // An empty URL is still passed to Glide as an empty string, so the load runs with the
            // same rounded-corner transform of the x10 dimension.
            Glide.with(mContext).load(TextUtils.isEmpty(imageUrlPgc) ? "" : imageUrlPgc).transform(new RoundedCorners(mContext.getResources().getDimensionPixelOffset(R.dimen.x10))).into(ctiv_poster);
        }
    }

    public void focusOnPgcViewByPos(int position) {
        // Out-of-range positions and a released adapter are ignored.
        if (mRecyclerView == null || position < 0 || position >= getItemCount()) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder != null && viewHolder.itemView != null) {
            // Views are found by ID, so the call works on either holder type and skips any view
            // its layout lacks.
            TextView tv_title = (TextView) viewHolder.itemView.findViewById(R.id.grid_model_title);
            if (tv_title != null) {
                // A repeat limit of -1 makes the marquee repeat indefinitely.
                tv_title.setMarqueeRepeatLimit(-1);
                tv_title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }

            View view_count = viewHolder.itemView.findViewById(R.id.layout_count);
            ImageView iv_count = (ImageView) viewHolder.itemView.findViewById(R.id.play_count_icon);
            TextView tv_count = (TextView) viewHolder.itemView.findViewById(R.id.play_count);
            if (view_count != null) {
                view_count.setVisibility(View.VISIBLE);
            }
            if (tv_count != null) {
                tv_count.setVisibility(View.VISIBLE);
            }
            if (iv_count != null) {
                iv_count.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * New items are appended to the existing list, which is shared with the caller. The insert
     * range starts at the old data size plus the headers before it. When no data source has been
     * set, nothing is added or notified.
     */
    public void addItems(List<ListAlbumModel> list) {
        if (mDataSource != null) {
            // With 1 header and 20 items, adding 10 gives startPos 21 and announces positions 21
            // to 30.
            int startPos = size(mHeaders) + mDataSource.size();
            // A null list argument throws NullPointerException in addAll.
            mDataSource.addAll(list);
            notifyItemRangeInserted(startPos, list.size());
        }
    }

    public void releaseAll() {
        mContext = null;
        mRecyclerView = null;
        mActivity = null;
        if (mHandler != null) {
            // Pending image and key messages are removed before the handler is dropped so none
            // runs against the nulled fields.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (null != mDataSource) {
            // Clearing empties the list the caller passed to setDataSource as well.
            mDataSource.clear();
            mDataSource = null;
        }

        if (null != mHeaders) {
            mHeaders.clear();
            // After release, calls that touch the context, RecyclerView or handler, such as
            // loadImage or a bind, throw NullPointerException.
            mHeaders = null;
        }
    }
}
