/*
 * Adapts a list of album models, optionally preceded by header views, into a D-pad driven poster
 * grid whose layout is either a VR one or a regular one, chosen once by vrMode. Binding fills in
 * only text, click handlers and placeholder images, then schedules message 1 on ImageLoadHandler.
 * That message is debounced to fire 200 ms after the last bind; it then walks the visible
 * positions and loads each poster through Glide. Header views are kept in a SparseArray keyed by
 * view type, and each position-to-album conversion subtracts the header count. Each cell's key
 * listener handles D-pad and Back keys at the grid's edges, either consuming the key or passing
 * focus to the hosting GridListActivityNew, and assumes 4 columns in VR mode and 5 otherwise.
 */
package ui.grid;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.GridListActivityNew;
import com.cybenia.tv.vod.customview.RippleDiffuse;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.view.CustomGridLayoutManager;
import com.cybenia.tv.vod.view.CustomRecyclerViewNew;
import com.cybenia.tv.vod.widget.CornerTagImageView;
import com.cybenia.tv.vod.widget.GlideImageView;

import app.account3.ActivityNavigator;
import com.cybenia.tv.vod.utils.FocusUtil;
import app.listener.ColorCompat;
import app.ui.FocusFirstItemRunnable;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Adapter positions list the headers first, in headerViews index order, and then the albums, so
 * album index = adapter position minus header count. For example, with one header, adapter
 * position 5 shows albums.get(4).
 */
public final class GridListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static int defaultPosition = -1;
    /**
     * Fixed for the adapter's lifetime. It selects the holder class and layout, the column count
     * used in key handling (4 when true, 5 when false), the title fields and the image fields
     * loaded for each cell.
     */
    public final boolean vrMode;
    public Context context;
    public CustomRecyclerViewNew recyclerView;
    /**
     * Keys are the view types that getItemViewType returns for header positions, and values are
     * the header views themselves. A negative key makes the header span the full grid width. Key 0
     * must not be used, because 0 is the album view type and onCreateViewHolder checks headers
     * first.
     */
    public SparseArray<View> headerViews;
    public List<ListAlbumModel> albums;
    /**
     * Delivers the deferred image-load message (what == 1) and the message that sets keyReady
     * (what == 2). Both run on the looper of the thread that constructs the adapter.
     */
    public ImageLoadHandler imageHandler;
    public GridListActivityNew activity;
    /**
     * Read only by GridViewHolder's Up-on-first-row handling, which does nothing but consume the
     * key while this is false; message 2 sets it back to true.
     */
    public boolean keyReady = true;

    /**
     * The context must be a GridListActivityNew, or the cast throws ClassCastException. The key
     * listeners call that activity for every focus move out of the grid. The handler created here
     * binds to the calling thread's Looper, so the adapter must be built on a looper thread.
     */
    public GridListAdapter(Context context, CustomRecyclerViewNew recyclerView, boolean vrMode) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.vrMode = vrMode;
        activity = (GridListActivityNew) context;
        imageHandler = new ImageLoadHandler();
    }

    /**
     * Returns 0 when no header array has been set, and callers compare the result with 0 or 1 to
     * choose their position arithmetic.
     */
    public final int getHeaderCount() {
        if (this.headerViews == null) {
            return 0;
        }

        return this.headerViews.size();
    }

    /**
     * Debounces poster loading. Each call removes any pending message 1 and posts a new one 200 ms
     * out. If binds arrive at 0, 50 and 120 ms during a scroll, only one load pass runs, at about
     * 320 ms.
     */
    public final void scheduleRefresh() {
        imageHandler.removeMessages(1);
        imageHandler.sendEmptyMessageDelayed(1, 200);
    }

    @Override
    public final int getItemCount() {
        // A null header array or a null album list counts as empty, so the count is 0 when both
        // are null.
        int count = 0;
        if (this.headerViews != null)
            count += this.headerViews.size();

        if (this.albums != null)
            count += this.albums.size();

        return count;
    }

    @Override
    public final long getItemId(int position) {
        // Only the single-header case is offset: position 0 returns the header view's hash code,
        // and later positions return albums.get(position - 1).id. With any other header count, the
        // position indexes albums directly.
        if (getHeaderCount() == 1) {
            if (position == 0) {
                return this.headerViews.valueAt(0).hashCode();
            }
            return this.albums.get(position - 1).id;
        }
        return this.albums.get(position).id;
    }

    @Override
    public final int getItemViewType(int position) {
        // Header positions return the SparseArray key at that index, and every other position
        // returns 0, which is the album view type. For example, with headers keyed -1 and -2,
        // positions 0 and 1 return -1 and -2 and position 2 returns 0.
        if (position < 0 || position >= (headerViews == null ? 0 : headerViews.size())) {
            return 0;
        }
        return this.headerViews.keyAt(position);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Replaces the grid's span lookup so any position whose view type is negative (a
            // header) spans the layout manager's span count, while album cells take one span each.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public final int getSpanSize(int position) {
                    if (getItemViewType(position) < 0) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header views are supplied fully built, so header positions need no binding and also
        // never schedule an image refresh.
        if (position < (headerViews == null ? 0 : headerViews.size())) {
            return;
        }

        // The album index comes from the holder's current adapter position minus the header count.
        // For example, with two headers, adapter position 2 reads albums.get(0).
        final int itemPosition = holder.getAdapterPosition() - (headerViews == null ? 0 : headerViews.size());
        final ListAlbumModel album = albums.get(itemPosition);
        // A null entry leaves the holder showing whatever it was last bound to, and skips the
        // image refresh.
        if (album == null) {
            return;
        }

        // Placeholders are set on every bind because holders are recycled. Without them, a reused
        // cell would keep showing the previous album's poster and producer icon until the deferred
        // load replaces them.
        if (this.vrMode) {  // VR 列表
            if (this.albums != null && this.albums.size() > itemPosition) {
                VrGridViewHolder vrHolder = (VrGridViewHolder) holder;
                vrHolder.posterImage.resetImage();
                vrHolder.posterImage.setImageResource(R.drawable.vertical_default_big_poster);

                vrHolder.producerIcon.resetImage();
                vrHolder.producerIcon.setImageResource(R.drawable.producer_icon_normal);
                // The same cateCodeFirst test picks which cover and icon fields ImageLoadHandler
                // loads for VR cells, so titles and images follow the same rule.
                if (album.cateCodeFirst != 9999998) {
                    vrHolder.titleView.setText(album.videoTitle);
                    vrHolder.focusTitleView.setText(album.videoTitle);
                } else {
                    vrHolder.titleView.setText(album.ptitle);
                    vrHolder.focusTitleView.setText(album.ptitle);

                    vrHolder.posterImage.resetImage();
                    vrHolder.posterImage.setImageResource(R.drawable.vertical_default_big_poster);
                }

                // A count below 5000 shows the new_string resource, and any other count clears the
                // label. For example, 4999 shows the text and 5000 leaves the label blank.
                if (album.playCount < 5000) {
                    vrHolder.playCountView.setText(context.getResources().getString(R.string.new_string));
                } else {
                    vrHolder.playCountView.setText("");
                }

                // Cleared on each bind; corner tagging is applied again only when loadPoster runs
                // in the deferred pass.
                vrHolder.posterImage.cornerDrawable = null;

                // Each bind creates a new listener that captures this album, so a recycled cell
                // always opens the entry it currently shows.
                vrHolder.itemView.setOnClickListener(new ModelClickListener(album));
            }
        } else {
            // Regular cells show tvName in both title views, and a sets label whose text depends
            // on cateCode, tvSets and latestVideoCount.
            if (this.albums != null && itemPosition < this.albums.size()) {
                // 普通列表
                GridViewHolder gridHolder = (GridViewHolder) holder;
                gridHolder.posterImage.setImageResource(R.drawable.vertical_default_big_poster);
                gridHolder.posterImage.cornerDrawable = null;

                gridHolder.titleView.setText(album.tvName);
                gridHolder.focusTitleView.setText(album.tvName);

                long categoryCode = album.cateCode;
                int tvSets = album.tvSets;
                // Null or empty counts become 0. Any other text must be a decimal integer, because
                // Integer.parseInt throws NumberFormatException otherwise and the bind fails.
                int latestVideoCount = TextUtils.isEmpty(album.latestVideoCount) ? 0 : Integer.parseInt(album.latestVideoCount);
                String latestTime = album.showDate;
                // cateCode 100 always shows an empty sets label, whatever the episode counts are.
                if (categoryCode == 100) {
                    gridHolder.setsView.setText("");
                } else {
                    if (tvSets != 0) {
                        String suffix;
                        // A complete series shows the total, and a partial one shows the latest
                        // count. For example, with cateCode 2 and tvSets 40, latestVideoCount "40"
                        // gives 40 + set_suf + set_pre_all, while "12" gives set_pre_update + 12 +
                        // set_suf. cateCode 106 uses term_suf in place of set_suf.
                        if (latestVideoCount == tvSets) {
                            suffix = categoryCode == 106 ? context.getResources().getString(R.string.txt_activity_user_related_term_suf) :
                                    context.getResources().getString(R.string.txt_activity_user_related_set_suf);
                            gridHolder.setsView.setText(tvSets + suffix + context.getResources().getString(R.string.txt_activity_user_related_set_pre_all));
                        } else {
                            suffix = categoryCode == 106 ? context.getResources().getString(R.string.txt_activity_user_related_term_suf) :
                                    context.getResources().getString(R.string.txt_activity_user_related_set_suf);
                            gridHolder.setsView.setText(context.getResources().getString(R.string.txt_activity_user_related_set_pre_update) + latestVideoCount + suffix);
                        }
                    } else {
                        // When tvSets is 0, only cateCode 106 shows a label: showDate followed by
                        // term_suf, or empty when showDate is empty.
                        if (categoryCode == 106) {
                            gridHolder.setsView.setText(!TextUtils.isEmpty(latestTime) ? (new StringBuilder().append(latestTime).append(context.getResources().getString(R.string.txt_activity_user_related_term_suf))).toString() : "");
                        } else {
                            gridHolder.setsView.setText("");
                        }
                    }
                }

                // The listener opens the detail page by album.id and reports the click with type
                // 1, whereas VR cells use videoId and type 2 through ModelClickListener.
                gridHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        ActivityNavigator.openVideoDetail(album.id, 2);
                        RequestManager.getInstance().clickGridSubViewItem(1, album.id);
                    }
                });
            }
        }

        // Each successful album bind restarts the 200 ms debounce, so posters load only once
        // binding goes quiet.
        if (itemPosition >= 0) {
            scheduleRefresh();
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header types are resolved first. Any viewType with a registered header view reuses that
        // exact view, so each header key should appear at only one position.
        if (this.headerViews != null && this.headerViews.get(viewType, null) != null) {
            View view = this.headerViews.get(viewType);
            return new HeaderViewHolder(view);
        }

        RecyclerView.ViewHolder viewHolder;
        // Non-header types inflate the VR or the regular cell layout according to vrMode; the
        // viewType value itself is not consulted here.
        if (vrMode) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_grid_vr_item_new, parent, false);
            viewHolder = new VrGridViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.list_grid_item_new, parent, false);
            viewHolder = new GridViewHolder(view);
        }
        return viewHolder;
    }


    /**
     * Moves focus to adapter position 0 once it has been laid out. It is posted after
     * scrollToPosition(0) because the scroll takes effect only on a later layout pass.
     */
    public static final class FirstItemFocusRunnable implements Runnable {
        /**
         * A weak reference, so a queued runnable does not keep the RecyclerView reachable; if the
         * view has been collected, run does nothing.
         */
        public final WeakReference<RecyclerView> viewRef;

        public FirstItemFocusRunnable(CustomRecyclerViewNew recyclerView) {
            viewRef = new WeakReference<>(recyclerView);
        }

        @Override
        public final void run() {
            RecyclerView recyclerView = viewRef.get();
            if (recyclerView == null) {
                return;
            }
            // Returns null when position 0 is not laid out yet, in which case focus stays where it
            // is.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
            if (holder != null) {
                holder.itemView.requestFocus();
            }
        }
    }

    /**
     * Holder for VR cells, which sit in 4 columns. Its listeners read and change adapter and
     * activity state through getAdapter().
     */
    public final class VrGridViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;

        public final TextView playCountView;

        public final GlideImageView producerIcon;

        public final RelativeLayout rootLayout;

        public final LinearLayout focusDescLayout;

        public final RippleDiffuse focusPlayView;

        public final TextView focusTitleView;

        public final CornerTagImageView posterImage;

        public final View coverView;

        public VrGridViewHolder(View itemView) {
            super(itemView);
            posterImage = (CornerTagImageView) itemView.findViewById(R.id.grid_model_image);
            itemView.findViewById(R.id.layout_count);
            final LinearLayout producer = (LinearLayout) itemView.findViewById(R.id.producer);
            titleView = (TextView) itemView.findViewById(R.id.grid_model_title);
            final ImageView playCountIcon = (ImageView) itemView.findViewById(R.id.play_count_icon);
            playCountView = (TextView) itemView.findViewById(R.id.play_count);
            final TextView producerTitle = (TextView) itemView.findViewById(R.id.producer_title);
            producerIcon = (GlideImageView) producer.findViewById(R.id.producer_icon);
            focusDescLayout = (LinearLayout) itemView.findViewById(R.id.layout_grid_item_focus_desc);
            focusPlayView = (RippleDiffuse) itemView.findViewById(R.id.grid_model_focus_play);
            focusTitleView = (TextView) itemView.findViewById(R.id.tv_grid_model_focus_title);
            coverView = itemView.findViewById(R.id.grid_image_cover);
            rootLayout = itemView.findViewById(R.id.layout_grid_item_root);

            // The focus and blur branches must mirror each other exactly: holders are recycled, so
            // any view left visible or scaled after a blur would show on the next album bound
            // here.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public final void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        rootLayout.setBackgroundResource(R.drawable.bg_hfc_focus);
                        focusDescLayout.setVisibility(View.VISIBLE);
                        focusPlayView.setVisibility(View.VISIBLE);
                        focusPlayView.scheduleWaves();
                        titleView.setVisibility(View.GONE);
                        // The focused cover uses the no-radius background and the blurred cover
                        // uses the rounded one, both resolved through the adapter's context.
                        Drawable drawable = ColorCompat.getDrawable(getAdapter().context, R.drawable.bg_item_type_one_no_radius);
                        coverView.setBackground(drawable);
                        FocusUtil.setFocusAnimator(view, FocusUtil.HOME_SCALE, 200);
                    } else {
                        rootLayout.setBackgroundResource(R.color.transparent);
                        focusDescLayout.setVisibility(View.INVISIBLE);
                        focusPlayView.clearWaves();
                        focusPlayView.setVisibility(View.GONE);
                        titleView.setVisibility(View.VISIBLE);
                        Drawable drawable = ColorCompat.getDrawable(getAdapter().context, R.drawable.bg_item_type_one);
                        coverView.setBackground(drawable);
                        FocusUtil.setUnFocusAnimator(view);
                    }
                }
            });
            // The position here is the adapter position and includes any header, so all row and
            // column arithmetic shifts by one when there is exactly one header. Each branch acts
            // only on ACTION_DOWN; key releases fall through to return false.
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public final boolean onKey(View view, int keyCode, KeyEvent event) {
                    int position = getAdapterPosition();
                    GridListAdapter adapter = getAdapter();
                    // With one header, Up at positions 0 through 7 returns false, which leaves the
                    // move to the default focus search. As a result, the row-0 branch below
                    // applies only when the header count is not 1.
                    if (adapter.getHeaderCount() == 1 && ((position / 4 == 0 || position / 4 == 1) && keyCode == KeyEvent.KEYCODE_DPAD_UP
                            && event.getAction() == KeyEvent.ACTION_DOWN)) {
                        return false;
                    }
                    int row = position / 4;
                    // Up on the top row is always consumed. Focus moves to the header view only
                    // for a first, non-repeated press, while the header list is unfocused and the
                    // grid is idle, so holding the key does not trigger repeated jumps.
                    if (row == 0 && keyCode == KeyEvent.KEYCODE_DPAD_UP
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        adapter.activity.leftFocusFirst = false;
                        if (event.getRepeatCount() == 0 && !adapter.activity.focusHeaderList()
                                && adapter.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            adapter.activity.focusHeaderView();
                            adapter.activity.updateLineIndicator(-1, false);
                        }
                        return true;
                    }
                    // Compares this cell's album row with the last album's row. For example, with
                    // one header and 10 albums, itemCount is 11, and position 10 gives (10-1)/4 =
                    // 2 = (11-2)/4, so it is in the last row; position 8 gives 1, so it is not.
                    // Without a header, the adapter row is used directly.
                    boolean isLastRow = adapter.getHeaderCount() == 1
                            ? ((position - 1) / 4 == (adapter.getItemCount() - 1 - 1) / 4)
                            : row == (adapter.getItemCount() - 1) / 4;
                    // Down on the last row, and Right on the very last item, are consumed so that
                    // focus cannot leave the grid downward or past its end.
                    if (isLastRow && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                            return true;
                        } else if (position == adapter.getItemCount() - 1 && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            return true;
                        }
                    }
                    // True for the rightmost column, not the first: with one header, position 4 is
                    // album index 3; without a header, position 3 is the fourth cell.
                    boolean isFirstColumn = adapter.getHeaderCount() == 1 ? position % 4 == 0 : position % 4 == 3;
                    if (isFirstColumn && keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        return false;
                    }
                    // Right on the rightmost column explicitly focuses position + 1, the first
                    // cell of the next row. The key is consumed even when that holder is not laid
                    // out, so in that case focus does not move.
                    if (isFirstColumn && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        RecyclerView recyclerView = adapter.recyclerView;
                        if (recyclerView == null) {
                            return false;
                        }
                        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position + 1);
                        if (holder != null && holder.itemView != null) {
                            holder.itemView.requestFocus();
                        }
                        return true;
                    }
                    // True for the leftmost column: with one header, position 1 is album index 0;
                    // without a header, positions 0, 4, 8 and so on.
                    boolean shouldFocusLast = adapter.getHeaderCount() == 1 ? position % 4 == 1 : position % 4 == 0;
                    if (shouldFocusLast && keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Any fling in progress is stopped before focus leaves, so scrolling does
                        // not continue after the grid loses focus.
                        if (adapter.recyclerView != null && adapter.recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                            adapter.recyclerView.stopScroll();
                        }
                        adapter.activity.focusLeftItem();
                        adapter.activity.updateLineIndicator(-1, false);
                        return true;
                    }
                    // Back always stops any scroll and is always consumed. It returns to the top
                    // of the grid when not already there; only otherwise does it hand focus to the
                    // left-hand list.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (adapter.recyclerView != null && adapter.recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                            adapter.recyclerView.stopScroll();
                        }
                        // With one header, every album cell has position 1 or more. The grid
                        // scrolls to the top, and the focus request is posted to the activity's
                        // filterRecycler.
                        if (adapter.getHeaderCount() == 1 && position >= 1) {
                            adapter.recyclerView.scrollToPosition(0);
                            View mf = adapter.activity.filterRecycler;
                            if (mf != null) {
                                mf.post(new FocusFirstItemRunnable(adapter.activity));
                            }
                            return true;
                        }
                        // Without headers, Back from any album other than the first scrolls to the
                        // top and focuses position 0 after layout.
                        if (adapter.getHeaderCount() == 0 && position > 0) {
                            adapter.recyclerView.scrollToPosition(0);
                            adapter.recyclerView.post(new GridListAdapter.FirstItemFocusRunnable(adapter.recyclerView));
                            return true;
                        }
                        // Reached from the first album when there are no headers, or from any cell
                        // when there is more than one header. backPending is set on the activity
                        // before focus moves left.
                        adapter.activity.backPending = true;
                        adapter.activity.focusLeftItem();
                        adapter.activity.updateLineIndicator(-1, false);
                        return true;
                    }
                    return false;
                }
            });
        }

        /**
         * Gives the anonymous listeners a name for the enclosing adapter, whose context,
         * recyclerView and activity they use.
         */
        final GridListAdapter getAdapter() {
            return GridListAdapter.this;
        }
    }

    /**
     * Holder for regular cells, which sit in 5 columns. Its key rules follow the VR holder with 5
     * in place of 4.
     */
    public final class GridViewHolder extends RecyclerView.ViewHolder {

        public final TextView setsView;

        public final RelativeLayout rootLayout;

        public final LinearLayout focusDescLayout;

        public final RippleDiffuse focusPlayView;

        public final CornerTagImageView posterImage;

        public final TextView focusTitleView;

        public final TextView titleView;

        public final View setsBgView;

        public GridViewHolder(View itemView) {
            super(itemView);
            posterImage = (CornerTagImageView) itemView.findViewById(R.id.grid_model_image);
            titleView = (TextView) itemView.findViewById(R.id.grid_model_title);
            setsView = (TextView) itemView.findViewById(R.id.grid_model_sets);

            focusDescLayout = (LinearLayout) itemView.findViewById(R.id.layout_grid_item_focus_desc);
            focusPlayView = (RippleDiffuse) itemView.findViewById(R.id.grid_model_focus_play);
            rootLayout = itemView.findViewById(R.id.layout_grid_item_root);
            setsBgView = itemView.findViewById(R.id.grid_sets_bg);
            focusTitleView = (TextView) itemView.findViewById(R.id.tv_grid_model_focus_title);
            // Unlike the VR holder, focus here shows the sets label and its background instead of
            // hiding the title. Both branches still have to undo each other because the holder is
            // recycled.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public final void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        rootLayout.setBackgroundResource(R.drawable.bg_hfc_focus);
                        focusDescLayout.setVisibility(View.VISIBLE);
                        focusPlayView.setVisibility(View.VISIBLE);
                        focusPlayView.scheduleWaves();
                        setsView.setVisibility(View.VISIBLE);
                        setsBgView.setVisibility(View.VISIBLE);
                        setsBgView.setBackground(ColorCompat.getDrawable(getAdapter().context, R.drawable.bg_item_type_one_no_radius));

                        FocusUtil.setFocusAnimator(view, FocusUtil.HOME_SCALE, 200);
                    } else {
                        rootLayout.setBackgroundResource(R.color.transparent);
                        focusDescLayout.setVisibility(View.INVISIBLE);
                        focusPlayView.clearWaves();
                        focusPlayView.setVisibility(View.GONE);
                        setsView.setVisibility(View.GONE);
                        setsBgView.setVisibility(View.GONE);
                        setsBgView.setBackground(ColorCompat.getDrawable(getAdapter().context, R.drawable.bg_item_type_one));

                        FocusUtil.setUnFocusAnimator(view);
                    }
                }
            });
            // Differs from the VR listener in two ways: there is no branch that releases Left on
            // the rightmost column, and the Up-on-top-row move is gated by keyReady.
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public final boolean onKey(View view, int keyCode, KeyEvent event) {
                    int position = getAdapterPosition();
                    GridListAdapter adapter = getAdapter();

                    // With one header, Up at positions 0 through 9 is left to the default focus
                    // search.
                    if (adapter.getHeaderCount() == 1 && ((position / 5 == 0 || position / 5 == 1) && keyCode == KeyEvent.KEYCODE_DPAD_UP
                            && event.getAction() == KeyEvent.ACTION_DOWN)) {
                        return false;
                    }

                    int row = position / 5;
                    if (row == 0 && keyCode == KeyEvent.KEYCODE_DPAD_UP
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // While keyReady is false, Up on the top row is still consumed, but focus
                        // does not move.
                        if (adapter.keyReady) {
                            long now = System.currentTimeMillis();
                            if (now == 0 || now - 0 > 500) {
                                adapter.activity.leftFocusFirst = false;
                                if (event.getRepeatCount() == 0 && !adapter.activity.focusHeaderList()
                                        && adapter.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                    adapter.activity.focusHeaderView();
                                    adapter.activity.updateLineIndicator(-1, false);
                                }
                            }
                        }
                        return true;
                    }


                    // For example, with one header and 12 albums, itemCount is 13: position 12
                    // gives (12-1)/5 = 2 = (13-2)/5, so it is in the last row; position 10 gives
                    // 1, so it is not.
                    boolean isLastRow = adapter.getHeaderCount() == 1
                            ? ((position - 1) / 5 == (adapter.getItemCount() - 1 - 1) / 5)
                            : row == (adapter.getItemCount() - 1) / 5;
                    if (isLastRow && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                            return true;
                        } else if (position == adapter.getItemCount() - 1 && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            return true;
                        }
                    }

                    // True for the rightmost column: with one header, position 5 is album index 4;
                    // without a header, positions 4, 9 and so on.
                    boolean isFirstColumn = adapter.getHeaderCount() == 1 ? position % 5 == 0 : position % 5 == 4;
                    if (isFirstColumn && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        RecyclerView recyclerView = adapter.recyclerView;
                        if (recyclerView == null) {
                            return false;
                        }
                        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position + 1);
                        if (holder != null && holder.itemView != null) {
                            holder.itemView.requestFocus();
                        }
                        return true;
                    }

                    // True for the leftmost column: with one header, positions 1, 6 and so on;
                    // without a header, positions 0, 5 and so on.
                    boolean shouldFocusLast = adapter.getHeaderCount() == 1 ? position % 5 == 1 : position % 5 == 0;
                    if (shouldFocusLast && keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (adapter.recyclerView != null && adapter.recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                            adapter.recyclerView.stopScroll();
                        }
                        adapter.activity.focusLeftItem();
                        adapter.activity.updateLineIndicator(-1, false);
                        return true;
                    }

                    // Same Back handling as the VR holder: it returns to the top first, and
                    // otherwise sets backPending and moves focus to the left-hand list.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (adapter.recyclerView != null && adapter.recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                            adapter.recyclerView.stopScroll();
                        }

                        if (adapter.getHeaderCount() == 1 && position >= 1) {
                            adapter.recyclerView.scrollToPosition(0);
                            final View mf = adapter.activity.filterRecycler;
                            if (mf != null) {
                                mf.post(new FocusFirstItemRunnable(adapter.activity));
                            }
                            return true;
                        }

                        if (adapter.getHeaderCount() == 0 && position > 0) {
                            adapter.recyclerView.scrollToPosition(0);
                            adapter.recyclerView.post(new GridListAdapter.FirstItemFocusRunnable(adapter.recyclerView));
                            return true;
                        }

                        adapter.activity.backPending = true;
                        adapter.activity.focusLeftItem();
                        adapter.activity.updateLineIndicator(-1, false);
                        return true;
                    }

                    return false;
                }
            });
        }

        final GridListAdapter getAdapter() {
            return GridListAdapter.this;
        }
    }

    /**
     * Click handler for VR cells. It opens the detail page by videoId, passing type 1 when
     * cateCodeFirst is 213 and type 2 otherwise, and reports the click with type 2.
     */
    public final class ModelClickListener implements View.OnClickListener {

        public final ListAlbumModel album;

        public ModelClickListener(ListAlbumModel album) {
            this.album = album;
        }

        @Override
        public final void onClick(View v) {
            v.getContext();
            ActivityNavigator.openVideoDetailWithType(album.videoId, album.cateCodeFirst == 213 ? 1 : 2, 2);
            RequestManager.getInstance().clickGridSubViewItem(2, album.videoId);
        }
    }

    /**
     * Wraps a header view unchanged. onBindViewHolder returns before touching header positions, so
     * nothing is ever bound on it.
     */
    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Runs the deferred poster loading for whatever is on screen when the debounce expires, rather
     * than for each bind. Because of this, cells bound and scrolled away within 200 ms never start
     * a load.
     */
    public final class ImageLoadHandler extends Handler {

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The layout manager must be a CustomGridLayoutManager or the cast throws. The visible
            // range is read before the switch, so message 2 also needs a laid-out recyclerView.
            int first_position = ((CustomGridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            int last_position = ((CustomGridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            int headerCount = getHeaderCount();
            switch (msg.what) {
                case 1:
                    // Skips the pass when there is no visible item (negative first position), or
                    // when the visible range runs past the current item count, for example after
                    // the data has shrunk.
                    if (first_position < 0 || last_position >= getItemCount()) {
                        return;
                    }
                    if (vrMode) {
                        // The poster and icon fields are chosen once from the first visible
                        // position for the whole range; that index is offset by headers.
                        if (albums.get(Math.max(first_position - headerCount, 0)).cateCodeFirst != 9999998) {
                            // Header holders are skipped. Any other failure (negative index,
                            // holder not laid out, null album) returns and abandons the rest of
                            // the range, so a later scheduleRefresh is needed to load the
                            // remaining cells.
                            for (int mIdx = first_position; mIdx <= last_position; mIdx++) {
                                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(mIdx);
                                if (holder instanceof HeaderViewHolder) {
                                    continue;
                                }
                                int index = mIdx - headerCount;
                                if (index < 0) {
                                    return;
                                }
                                final ListAlbumModel album = albums.get(index);
                                VrGridViewHolder vrHolder = (VrGridViewHolder) recyclerView.findViewHolderForAdapterPosition(mIdx);
                                if (vrHolder == null) {
                                    return;
                                }
                                GlideImageView producerIcon = (GlideImageView) vrHolder.itemView.findViewById(R.id.producer_icon);
                                if (album == null) {
                                    return;
                                }
                                loadPoster(vrHolder.posterImage, album, album.smallCover);
                                // A null producer-icon URL is loaded as an empty string, and
                                // producer_icon_normal is passed for both drawable arguments.
                                producerIcon.loadImage(album.smallPhoto == null ? "" : album.smallPhoto, context.getResources().getDrawable(R.drawable.producer_icon_normal), context.getResources().getDrawable(R.drawable.producer_icon_normal));
                            }
                        } else {
                            // Same walk as the loop above, but it loads the 16:9 cover and
                            // smallIcon fields instead of smallCover and smallPhoto.
                            for (int iIdx = first_position; iIdx <= last_position; iIdx++) {
                                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(iIdx);
                                if (holder instanceof HeaderViewHolder) {
                                    continue;
                                }
                                int index = iIdx - headerCount;
                                if (index < 0) {
                                    return;
                                }
                                final ListAlbumModel album = albums.get(index);
                                VrGridViewHolder vrHolder = (VrGridViewHolder) recyclerView.findViewHolderForAdapterPosition(iIdx);
                                if (vrHolder == null) {
                                    return;
                                }
                                GlideImageView producerIcon = vrHolder.itemView.findViewById(R.id.producer_icon);
                                if (album == null) {
                                    return;
                                }
                                loadPoster(vrHolder.posterImage, album, album.plCoverImg169);
                                producerIcon.loadImage(album.smallIcon == null ? "" : album.smallIcon, context.getResources().getDrawable(R.drawable.producer_icon_normal), context.getResources().getDrawable(R.drawable.producer_icon_normal));
                            }
                        }
                    } else {
                        // Regular cells load only the poster, from albumExtendsPic_240_330; a null
                        // holder or null model ends the pass.
                        for (int i = first_position; i <= last_position; i++) {
                            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                            if (holder instanceof HeaderViewHolder) {
                                continue;
                            }
                            GridViewHolder vrHolder = (GridViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                            int index = i - headerCount;
                            if (index < 0) {
                                return;
                            }
                            final ListAlbumModel model = albums.get(index);
                            if (model == null || vrHolder == null) {
                                return;
                            }

                            loadPoster(vrHolder.posterImage, model, model.albumExtendsPic_240_330);
                        }

                    }
                    break;

                // The only place in this adapter where keyReady is set, always to true.
                case 2:
                    keyReady = true;
                    break;
            }
        }

        /**
         * Sets the corner tag before the image load. VR cells use only cornerType, while regular
         * cells also pass the fee, early-access, ticket and separate-payment flags, with the
         * corner height set to R.dimen.y33.
         */
        public final void loadPoster(CornerTagImageView imageView, ListAlbumModel model, String url) {
            if (vrMode) {
                imageView.setPgcCornerTypeWithType(model.cornerType);
            } else {
                imageView.setCornerHeightRes(R.dimen.y33);
                imageView.resolveCornerType(model.tvIsFee, model.tvIsEarly, model.useTicket, model.paySeparate, model.cornerType);
            }
            // A null or empty URL is passed to Glide as an empty string. The image gets a
            // rounded-corner transform whose radius is R.dimen.x10 in pixels.
            Glide.with(context)
                    .load(TextUtils.isEmpty(url) ? "" : url)
                    .transform(new RoundedCorners(context.getResources().getDimensionPixelOffset(R.dimen.x10)))
                    .into(imageView);
        }
    }
}
