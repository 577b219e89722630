/*
 * Binds play-history, favor, collection and booked-record items into one grid item layout, and
 * steers remote-control focus across that grid as rows four items wide. onBindViewHolder checks
 * each element's runtime class to decide which fields feed the poster, titles, corner tag and
 * episode label, sharing the label formats through bindSetsText and bindProgressText, and reports
 * one impression event per history video. The key listener in ItemViewHolder hands focus back to
 * the owning fragment's tabs or header at the top row, and notifies OnListEmptyListener on the
 * left edge or BACK. removeItem uses findPosition, which matches ids by listType, moves focus to a
 * neighbour before removing the item, updates the id lists and tells the fragment when the list
 * becomes empty.
 */
package ui.grid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.utils.FocusUtil;

import app.account.AppUtil;
import app.account.UserSession;
import app.debug.VodLogger;
import app.fragment.UserRelatedFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.RippleDiffuse;
import com.cybenia.tv.vod.lib.db.greendao.Collection;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.model.AuditDenyAids;
import com.cybenia.tv.vod.lib.model.BookedRecord;
import com.cybenia.tv.vod.lib.model.VideoFavorListBean;
import com.cybenia.tv.vod.view.CustomGridLayoutManager;
import com.cybenia.tv.vod.view.CustomRecyclerView;
import com.cybenia.tv.vod.widget.CornerTagImageView;
import com.cybenia.tv.vod.widget.UserRelatedHeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One view type and one layout serve every element type; the element class is checked per bind
 * instead of through getItemViewType.
 */
public final class UserHistoryFavorAdapter extends RecyclerView.Adapter {
    /**
     * Raw list of Integer ids; removeItem with type 1 drops the removed id from it.
     */
    public ArrayList collectionIds;
    public Context context;
    /**
     * Key handling and removeItem call this directly, so it must be set before items can get key
     * events or be removed.
     */
    public OnListEmptyListener callback;
    public UserSession userSession;
    public RecyclerView recyclerView;
    /**
     * Elements are PlayHistory, favor result entities, Collection or BookedRecord.DataBean;
     * findPosition casts the whole list by listType, so listType must match what is stored. Null
     * counts as an empty grid.
     */
    public List<?> items;
    /**
     * Selects the findPosition branch (2 PlayHistory, 3 Collection, 4 BookedRecord.DataBean) and
     * is passed back through OnListEmptyListener; other values make findPosition return -1.
     */
    public int listType;
    /**
     * Read only at bind time, so toggling it needs a rebind before delete icons appear or hide.
     */
    public boolean isEditMode;
    /**
     * Cast from the RecyclerView's own manager in the constructor, so a CustomGridLayoutManager
     * must be installed before this adapter is built; RIGHT-key handling asks it for the last
     * completely visible position.
     */
    public final CustomGridLayoutManager layoutManager;
    /**
     * Raw list of Integer ids; removeItem with type 2 or 3 drops the removed id from it.
     */
    public ArrayList historyIds;
    public List<AuditDenyAids.DataBean> denyList;
    public PlayHistory clickedHistory;
    public UserRelatedFragment fragment;
    /**
     * Video ids whose impression has already been reported; this class never clears it, so
     * rebinding or scrolling back to a video does not report it again.
     */
    public final ArrayList reportedVideoIds = new ArrayList();

    /**
     * The context comes from the fragment at construction, so the fragment must be attached then;
     * items, listType and callback are left for the caller to set.
     */
    public UserHistoryFavorAdapter(@NonNull UserRelatedFragment fragment, @NonNull CustomRecyclerView recyclerView) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        layoutManager = (CustomGridLayoutManager) recyclerView.getLayoutManager();
        collectionIds = new ArrayList();
        historyIds = new ArrayList();
        context = fragment.getContext();
        userSession = UserSession.getInstance();
    }


    /**
     * Listeners are installed once per holder and read getAdapterPosition at event time, so they
     * still act on the right item after the holder is rebound.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView subTitle;
        public final CornerTagImageView poster;
        public final ImageView deleteProgress;
        public final ImageView deleteProgressCover;
        public final ImageView setsBackground;
        public final RelativeLayout posterRoot;
        public final LinearLayout focusDesc;
        public final RippleDiffuse focusPlay;
        public final TextView focusTitle;
        public final TextView focusSubTitle;
        public final ImageView deleteIcon;
        public final TextView sets;

        public ItemViewHolder(View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.ctiv_hfc_video_poster);
            deleteIcon = itemView.findViewById(R.id.iv_delete_item);
            title = itemView.findViewById(R.id.tv_item_hfc_title);
            subTitle = itemView.findViewById(R.id.tv_item_hfc_sub_title);
            // The corner tag height is fixed once per holder, not per bind.
            poster.setCornerHeight(context.getResources().getDimensionPixelSize(R.dimen.y40));
            deleteProgressCover = itemView.findViewById(R.id.delete_progress_cover);
            deleteProgress = itemView.findViewById(R.id.delete_process);
            sets = itemView.findViewById(R.id.tv_hfc_sets);
            posterRoot = itemView.findViewById(R.id.layout_hfc_item_poster_root);
            focusDesc = itemView.findViewById(R.id.layout_hfc_focus_desc);
            focusPlay = itemView.findViewById(R.id.hfc_focus_play);
            focusTitle = itemView.findViewById(R.id.tv_hfc_focus_title);
            focusSubTitle = itemView.findViewById(R.id.tv_hfc_focus_sub_title);
            setsBackground = itemView.findViewById(R.id.bg_tv_sets);

            // Focus swaps the item between two looks: focused shows the description strip and the
            // play ripple over the poster and hides both title lines, unfocused reverses this. The
            // ripple waves are started and cleared in step with focus.
            itemView.setOnFocusChangeListener((view, hasFocus) -> {
                title.setSelected(hasFocus);
                if (hasFocus) {
                    posterRoot.setBackgroundResource(R.drawable.bg_hfc_focus);
                    focusDesc.setBackgroundResource(R.color.transparent);
                    setsBackground.setImageResource(R.drawable.bg_item_type_one_no_radius);
                    focusDesc.setVisibility(View.VISIBLE);
                    focusPlay.setVisibility(View.VISIBLE);
                    focusPlay.scheduleWaves();
                    title.setVisibility(View.GONE);
                    subTitle.setVisibility(View.GONE);
                    FocusUtil.setFocusAnimator(view, FocusUtil.HOME_SCALE, 200);
                } else {
                    posterRoot.setBackgroundResource(R.color.transparent);
                    focusDesc.setBackgroundResource(R.color.bg_channel_list_focus);
                    setsBackground.setImageResource(R.drawable.bg_item_type_one);
                    focusDesc.setVisibility(View.INVISIBLE);
                    focusPlay.clearWaves();
                    focusPlay.setVisibility(View.GONE);
                    title.setVisibility(View.VISIBLE);
                    // The subtitle returns only if bind gave it text, because collection and
                    // booked items empty it and set it GONE.
                    if (!TextUtils.isEmpty(subTitle.getText())) {
                        subTitle.setVisibility(View.VISIBLE);
                    }
                    FocusUtil.setUnFocusAnimator(view);
                }
            });
            // Returning true consumes the key so the default focus search does not run; false lets
            // RecyclerView move focus itself. Each branch acts only on ACTION_DOWN, so key-up
            // events return false.
            itemView.setOnKeyListener((v, keyCode, event) -> {
                int position = getAdapterPosition();
                UserHistoryFavorAdapter adapter = outerAdapter();
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    VodLogger.info("LEFT " + position);
                    // position % 4 == 0 is the first item of a row; LEFT there notifies the
                    // listener with listType but still returns false, so default focus movement
                    // also runs.
                    if (position % 4 == 0) {
                        callback.onListEmpty(adapter.listType);
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // RIGHT on the very last item is swallowed so focus cannot leave the grid to
                    // the right.
                    if (position == adapter.getItemCount() - 1) {
                        return true;
                    }
                    // At the last completely visible item, or the one four positions before it,
                    // focus is moved to position + 1 by hand if that holder is attached; e.g. with
                    // last visible 11, items 11 and 7 move to 12 and 8.
                    if (position == adapter.layoutManager.findLastCompletelyVisibleItemPosition()
                            || position == adapter.layoutManager.findLastCompletelyVisibleItemPosition() - 4) {
                        if (adapter.recyclerView.findViewHolderForAdapterPosition(position + 1) != null) {
                            adapter.recyclerView.findViewHolderForAdapterPosition(position + 1).itemView.requestFocus();
                            return true;
                        }
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Rows are counted by ceiling division on the item count and on position + 1;
                    // e.g. 10 items give sum 3, position 8 gives curr 3 so DOWN is consumed, while
                    // position 5 gives curr 2 and is not.
                    int lastLength = adapter.getItemCount() % 4;
                    int sum = adapter.getItemCount() / 4;
                    if (lastLength != 0) sum++;
                    int curLine = (position + 1) % 4;
                    int curr = (position + 1) / 4;
                    if (curLine != 0) curr++;
                    VodLogger.info("sum = " + sum + ", curr = " + curr);
                    if (sum == curr) return true;
                } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // BACK reports listType to the listener and is always consumed.
                    callback.onListEmpty(adapter.listType);
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // position / 4 == 0 is the first row; UP there always consumes the key after
                    // handing focus to the fragment.
                    if (position / 4 == 0) {
                        // With the tab row visible, focus goes to longVideoTab when
                        // isOnlyShowLongvideo is set, otherwise to allTab; without the tab row,
                        // the activity's headerView takes focus if it exists.
                        if (adapter.fragment.longVideoTab.getVisibility() == View.VISIBLE) {
                            if (adapter.fragment.isOnlyShowLongvideo) {
                                adapter.fragment.longVideoTab.requestFocus();
                            } else {
                                adapter.fragment.allTab.requestFocus();
                            }
                        } else {
                            UserRelatedHeaderView headerView = adapter.fragment.activity.headerView;
                            if (headerView != null) {
                                headerView.focusHomeLayout();
                            }
                        }
                        return true;
                    }
                }
                return false;
            });
        }

        /**
         * Gives the listener lambdas an explicit handle on the enclosing adapter.
         */
        final UserHistoryFavorAdapter outerAdapter() {
            return UserHistoryFavorAdapter.this;
        }
    }

    /**
     * removeItem passes 2, 3 or 4 when its list empties; key handling passes the current listType.
     */
    public interface OnListEmptyListener {
        void onListEmpty(int type);
    }

    @Override
    public final int getItemCount() {
        // A null list is treated as empty.
        if (items != null) return items.size();
        return 0;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // onCreateViewHolder only returns ItemViewHolder, so this cast always holds.
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        VodLogger.info("onBindViewHolder():" + viewHolder.getLayoutPosition());
        if (items != null && items.size() > 0) {
            // The item is looked up by the holder's current adapter position; the position
            // argument is used only for the impression indexId.
            int index = viewHolder.getAdapterPosition();
            Object item = items.get(index);
            int fee;
            int isEarly;
            int useTicket;
            int paySeparate;
            int cornerType;
            // Visibility is set both ways on every bind because recycled holders carry state from
            // their previous item.
            if (isEditMode) {
                viewHolder.deleteIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.deleteIcon.setVisibility(View.GONE);
            }
            // Delete progress overlays are reset to GONE on each bind for the same reason.
            viewHolder.deleteProgressCover.setVisibility(View.GONE);
            viewHolder.deleteProgress.setVisibility(View.GONE);
            if (item instanceof PlayHistory) {
                PlayHistory history = (PlayHistory) item;
                String customTitle = history.getEpisode();
                String tvName = history.getTvName();
                // Data type picks the title source: -1 and 2 use the episode text and clear the
                // sets label, 0 uses episode text or tvName, 1 uses tvName; other values leave
                // poster and titles untouched. In each branch an empty picture URL goes to Glide
                // as an empty string rather than being resized.
                switch (history.getDataType()) {
                    case -1:
                    case 2:
                        String videoHorPic = history.getVideoHorPic();
                        Glide.with(context)
                                .load(TextUtils.isEmpty(videoHorPic) ? "" : AppUtil.resizeImageUrl(videoHorPic))
                                .transform(new RoundedCorners(context.getResources().getDimensionPixelOffset(R.dimen.x10)))
                                .into(viewHolder.poster);
                        viewHolder.title.setText(customTitle);
                        viewHolder.focusTitle.setText(customTitle);
                        viewHolder.sets.setText("");
                        break;
                    case 0:
                        String videoHorPic2 = "";
                        if (history.getVideoHorPic() != null && history.getVideoHorPic().length() > 0) {
                            videoHorPic2 = history.getVideoHorPic();
                        }
                        Glide.with(context)
                                .load(TextUtils.isEmpty(videoHorPic2) ? "" : AppUtil.resizeImageUrl(videoHorPic2))
                                .transform(new RoundedCorners(context.getResources().getDimensionPixelOffset(R.dimen.x10)))
                                .into(viewHolder.poster);

                        // For category code 115 the title is built from tvName and videoOrder
                        // between fixed literal pieces, instead of from the episode text.
                        if (history.getCategoryCode() != null && history.getCategoryCode() == 115) {
                            viewHolder.title.setText(history.getTvName() + "第" + history.getVideoOrder() + "集");
                            viewHolder.focusTitle.setText(history.getTvName() + "第" + history.getVideoOrder() + "集");
                        } else {
                            viewHolder.title.setText(TextUtils.isEmpty(customTitle) ? tvName : customTitle);
                            viewHolder.focusTitle.setText(TextUtils.isEmpty(customTitle) ? tvName : customTitle);
                        }
                        break;
                    case 1:
                        String videoHorPic3 = "";
                        if (history.getVideoHorPic() != null && history.getVideoHorPic().length() > 0) {
                            videoHorPic3 = history.getVideoHorPic();
                        }
                        Glide.with(context)
                                .load(TextUtils.isEmpty(videoHorPic3) ? "" : AppUtil.resizeImageUrl(videoHorPic3))
                                .transform(new RoundedCorners(context.getResources().getDimensionPixelOffset(R.dimen.x10)))
                                .into(viewHolder.poster);
                        viewHolder.title.setText(tvName);
                        viewHolder.focusTitle.setText(tvName);
                        break;
                }
                // Nullable Integer fields fall back to 0 before the corner tag is resolved.
                fee = history.getFee() == null ? 0 : history.getFee();
                isEarly = history.getTvIsEarly() == null ? 0 : history.getTvIsEarly();
                useTicket = history.getUseTicket() == null ? 0 : history.getUseTicket();
                paySeparate = history.getPaySeparate() == null ? 0 : history.getPaySeparate();
                cornerType = history.getCornerType() == null ? 0 : history.getCornerType();
                viewHolder.poster.resolveCornerType(fee, isEarly, useTicket, paySeparate, cornerType);
                bindProgressText(viewHolder.subTitle, history);
                bindProgressText(viewHolder.focusSubTitle, history);
                // Both subtitles are forced visible because a recycled holder may have had them
                // hidden by a collection or booked item.
                viewHolder.focusSubTitle.setVisibility(View.VISIBLE);
                viewHolder.subTitle.setVisibility(View.VISIBLE);
                // tvSets is passed as the total and tvSetNow as the current count for the sets
                // label.
                int categoryCode = history.getCategoryCode() == null ? 0 : history.getCategoryCode();
                int tvSets = history.getTvSets() == null ? 0 : history.getTvSets();
                int tvSetNow = history.getTvSetNow() == null ? 0 : history.getTvSetNow();
                bindSetsText(categoryCode, tvSets, tvSetNow, viewHolder.sets);
                // report each video's impression only once
                if (!reportedVideoIds.contains(history.getVideoId())) {
                    HashMap pageParams = ErrorLogger.buildParams("pageId", "10028", "columnId", "1010");
                    // indexId is 1-based, e.g. position 0 is reported as "1".
                    pageParams.put("indexId", String.valueOf(position + 1));
                    HashMap content = new HashMap<>();
                    content.put("type", "视频");
                    content.put("vid", String.valueOf(history.getVideoId().intValue()));
                    content.put("playlistId", String.valueOf(history.getAlbumId().intValue()));
                    HashMap extra = new HashMap<>();
                    // site is "1" for data type 0 and "2" for every other type.
                    extra.put("site", history.getDataType().intValue() == 0 ? "1" : "2");
                    RequestManager.getInstance().reportEvent(new EventInfo(10146, "imp"), pageParams, content, extra);
                    reportedVideoIds.add(history.getVideoId());
                }
            } else if (item instanceof VideoFavorListBean.DataEntity.ResultEntity) {
                VideoFavorListBean.DataEntity.ResultEntity favor = (VideoFavorListBean.DataEntity.ResultEntity) item;
                viewHolder.title.setText(favor.tvName);
                // The subtitle is likeCount followed by a suffix string; this branch loads the
                // vertical picture, unlike the others.
                viewHolder.subTitle.setText(favor.likeCount + context.getResources().getString(R.string.txt_fragment_favor_count_suf));
                Glide.with(context)
                        .load(AppUtil.resizeImageUrl(favor.tvVerPic))
                        .transform(new RoundedCorners(context.getResources().getDimensionPixelOffset(R.dimen.x10)))
                        .into(viewHolder.poster);
            } else if (item instanceof Collection) {
                Collection collection = (Collection) item;
                String right = collection.getTvName();
                viewHolder.title.setText(right);
                Glide.with(context)
                        .load(AppUtil.resizeImageUrl(collection.getAlbumExtendsPic_640_360()))
                        .transform(new RoundedCorners(context.getResources().getDimensionPixelOffset(R.dimen.x10)))
                        .into(viewHolder.poster);
                viewHolder.focusTitle.setText(right);
                collection.getTvDesc();
                // Collections show no subtitle: both views are hidden and the inline one is also
                // emptied, so the focus listener keeps it hidden on blur.
                viewHolder.focusSubTitle.setVisibility(View.GONE);
                viewHolder.subTitle.setText("");
                viewHolder.subTitle.setVisibility(View.GONE);
                fee = collection.getTvIsFee() == null ? 0 : collection.getTvIsFee();
                isEarly = collection.getTvIsEarly() == null ? 0 : collection.getTvIsEarly();
                useTicket = collection.getUseTicket() == null ? 0 : collection.getUseTicket();
                paySeparate = collection.getPaySeparate() == null ? 0 : collection.getPaySeparate();
                cornerType = collection.getCornerType() == null ? 0 : collection.getCornerType();
                viewHolder.poster.resolveCornerType(fee, isEarly, useTicket, paySeparate, cornerType);
                // The latest video count serves as the current count in bindSetsText.
                int cateCode = collection.getCateCode();
                // Episode counts are stored as strings; missing or non-numeric text counts as 0.
                int tvSets = AppUtil.toInteger(collection.getTvSets());
                int latestVideoCount = AppUtil.toInteger(collection.getLatestVideoCount());
                bindSetsText(cateCode, tvSets, latestVideoCount, viewHolder.sets);
            } else if (item instanceof BookedRecord.DataBean) {
                BookedRecord.DataBean bookedData = (BookedRecord.DataBean) item;
                viewHolder.title.setText(bookedData.getAlbumInfoResponse().getTvName());
                viewHolder.subTitle.setText("");
                viewHolder.subTitle.setVisibility(View.GONE);
                viewHolder.focusTitle.setText(bookedData.getAlbumInfoResponse().getTvName());
                viewHolder.focusSubTitle.setText("");
                viewHolder.focusSubTitle.setVisibility(View.GONE);
                // The booked record's own title fills the sets label, while the name, corner flags
                // and picture come from its nested album response.
                viewHolder.sets.setText(bookedData.getTitle());
                fee = bookedData.getAlbumInfoResponse().getTvIsFee();
                isEarly = bookedData.getAlbumInfoResponse().getTvIsEarly();
                useTicket = bookedData.getAlbumInfoResponse().getUseTicket();
                paySeparate = bookedData.getAlbumInfoResponse().getPaySeparate();
                cornerType = bookedData.getAlbumInfoResponse().getCornerType();
                viewHolder.poster.resolveCornerType(fee, isEarly, useTicket, paySeparate, cornerType);
                Glide.with(context)
                        .load(AppUtil.resizeImageUrl(bookedData.getAlbumInfoResponse().getAlbumExtendsPic_640_360()))
                        .transform(new RoundedCorners(context.getResources().getDimensionPixelOffset(R.dimen.x10)))
                        .into(viewHolder.poster);
            } else {
                // Any other element type gets a blank card so a recycled holder shows no stale
                // text or image.
                viewHolder.title.setText("");
                viewHolder.sets.setText("");
                viewHolder.poster.resetImage();
                viewHolder.subTitle.setText("");
                viewHolder.focusSubTitle.setVisibility(View.GONE);
            }
            // Click handling goes to HistoryClickListener with this adapter, the holder and the
            // bound item; the listener is replaced on every bind.
            viewHolder.itemView.setOnClickListener(new HistoryClickListener(this, viewHolder, item));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout; attachToRoot is false because RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_history_favor_collection_new, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * 查找项目对应的position
     */
    public final int findPosition(int id) {
        // Returns the index of the first element whose id matches, or -1 when none does or
        // listType has no branch. The list is cast as a whole to the element type for listType, so
        // a mismatch throws ClassCastException while iterating.
        int position = -1;
        switch (listType) {
            case 2:
                List<PlayHistory> myItems = (List<PlayHistory>) this.items;
                for (PlayHistory myItem : myItems) {
                    // History entries of data type 0 match on albumId, all others on videoId; e.g.
                    // with id 42, a type-0 entry with albumId 42 matches whatever its videoId.
                    int itemId = myItem.getDataType() == 0 ? myItem.getAlbumId() : myItem.getVideoId();
                    if (itemId == id) {
                        position = items.indexOf(myItem);
                        break;
                    }
                }
                break;
            case 3:
                List<Collection> collections = (List<Collection>) this.items;
                for (Collection collection : collections) {
                    int itemId = collection.getAlbumId();
                    if (itemId == id) {
                        position = items.indexOf(collection);
                        break;
                    }
                }
                break;
            case 4:
                List<BookedRecord.DataBean> bookeds = (List<BookedRecord.DataBean>) this.items;
                for (BookedRecord.DataBean booked : bookeds) {
                    // Booked records of type 1 match on the album's trailerId, others on the album
                    // id.
                    int itemId = booked.getType() == 1 ? booked.getAlbumInfoResponse().getTrailerId() : booked.getAlbumInfoResponse().getId();
                    if (itemId == id) {
                        position = items.indexOf(booked);
                        break;
                    }
                }
                break;
        }
        return position;
    }

    /**
     * 绑定剧集数
     */
    public final void bindSetsText(int categoryCode, int tvSets, int tvSetNow, TextView textView) {
        // The label is cleared first so the early return and the both-zero case leave it empty.
        textView.setText("");
        // Category 100 never shows a count.
        if (categoryCode == 100) {
            return;
        }
        // With a known total, a finished item shows total, suffix and the "all" text (e.g. 30 of
        // 30), a partial one shows the update prefix and current count (e.g. 12 of 30), and a
        // current count of 0 leaves it blank. Category 106 swaps the set suffix for the term
        // suffix.
        if (tvSets != 0) {
            if (tvSetNow == tvSets) {
                StringBuilder setsBuilder = new StringBuilder();
                setsBuilder.append(tvSets)
                        .append(categoryCode == 106 ? context.getResources().getString(R.string.txt_activity_user_related_term_suf) : context.getResources().getString(R.string.txt_activity_user_related_set_suf))
                        .append(context.getResources().getString(R.string.txt_activity_user_related_set_pre_all));
                textView.setText(setsBuilder.toString());
            } else if (tvSetNow != 0) {
                StringBuilder setsBuilder = new StringBuilder();
                setsBuilder.append(context.getResources().getString(R.string.txt_activity_user_related_set_pre_update))
                        .append(tvSetNow)
                        .append(categoryCode == 106 ? context.getResources().getString(R.string.txt_activity_user_related_term_suf) : context.getResources().getString(R.string.txt_activity_user_related_set_suf));
                textView.setText(setsBuilder.toString());
            }
        } else if (tvSetNow != 0) {
            StringBuilder setsBuilder = new StringBuilder();
            setsBuilder.append(context.getResources().getString(R.string.txt_activity_user_related_set_pre_update))
                    .append(tvSetNow)
                    .append(categoryCode == 106 ? context.getResources().getString(R.string.txt_activity_user_related_term_suf) : context.getResources().getString(R.string.txt_activity_user_related_set_suf));
            textView.setText(setsBuilder.toString());
        }
    }


    /**
     * 拼接剧集信息
     */
    public final void bindProgressText(TextView subTitle, PlayHistory playHistory) {
        // Null fields count as 0, so a missing watch time takes the first branch below.
        int watchTime = playHistory.getWatchTime() == null ? 0 : playHistory.getWatchTime();
        int tvLength = playHistory.getTvLength() == null ? 0 : playHistory.getTvLength();
        int videoOrder = playHistory.getVideoOrder() == null ? 0 : playHistory.getVideoOrder();
        int tvSets = playHistory.getTvSets() == null ? 0 : playHistory.getTvSets();
        int categoryCode = playHistory.getCategoryCode() == null ? 0 : playHistory.getCategoryCode();
        // A watch time of 0 shows the current-order prefix, episode number, suffix and done text,
        // or only the done text when videoOrder is 0 or less.
        if (watchTime == 0) {
            if (videoOrder > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append(context.getResources().getString(R.string.txt_activity_user_related_order_current))
                        .append(videoOrder)
                        .append(categoryCode == 106 ? context.getResources().getString(R.string.txt_activity_user_related_term_suf) : context.getResources().getString(R.string.txt_activity_user_related_set_suf))
                        .append(context.getResources().getString(R.string.txt_fragment_history_record_done));
                subTitle.setText(sb.toString());
            } else {
                subTitle.setText(context.getResources().getString(R.string.txt_fragment_history_record_done));
            }
        } else {
            // A 0 tvLength gives a rate of 0, shown as the less-than-one text.
            float rate = tvLength > 0 ? watchTime * 1.0f / (float) tvLength : 0f;
            // Rates under one percent use the less-than-one text, e.g. watchTime 10 of tvLength
            // 1800 is about 0.0056.
            if (rate < 0.01f) {
                if (videoOrder > 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(context.getResources().getString(R.string.txt_fragment_history_record_more_one))
                            .append(videoOrder)
                            .append(categoryCode == 106 ? context.getResources().getString(R.string.txt_activity_user_related_term_suf) : context.getResources().getString(R.string.txt_activity_user_related_set_suf))
                            .append(context.getResources().getString(R.string.txt_fragment_history_record_less_one));
                    subTitle.setText(sb.toString());
                } else {
                    subTitle.setText(context.getResources().getString(R.string.txt_fragment_history_record_less_one));
                }
            } else {
                // The percent is rounded to the nearest whole number, e.g. 450 of 1800 gives 0.25
                // and "25%"; the episode part is added only when videoOrder is positive.
                int percent = Math.round(rate * 100);
                if (videoOrder > 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(context.getResources().getString(R.string.txt_fragment_history_record_more_one))
                            .append(videoOrder)
                            .append(categoryCode == 106 ? context.getResources().getString(R.string.txt_activity_user_related_term_suf) : context.getResources().getString(R.string.txt_activity_user_related_set_suf))
                            .append(percent)
                            .append("%");
                    subTitle.setText(sb.toString());
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(context.getResources().getString(R.string.txt_fragment_history_record_more_one))
                            .append(percent)
                            .append("%");
                    subTitle.setText(sb.toString());
                }
            }
        }
    }

    /**
     * 移除某一条数据
     */
    public final void removeItem(int id, int type) {
        //  move focus ahead
        int position = findPosition(id);
        // Ids not in the list are ignored, so removing an id twice leaves the list unchanged.
        if (position < 0) {
            return;
        }
        // Focus moves before the item is removed so it lands on a neighbour instead of being lost
        // with the detached view; with one item nothing is refocused.
        if (getItemCount() > 1) {
            if (position == 0) {
                // getChildAt counts attached child views, not adapter positions.
                recyclerView.getChildAt(1).requestFocus();
            } else {
                // Only when the previous holder is attached.
                RecyclerView.ViewHolder previous = recyclerView.findViewHolderForAdapterPosition(position - 1);
                if (previous != null) {
                    previous.itemView.requestFocus();
                }
            }
        }
        // notify remove
        items.remove(position);
        // notifyItemRemoved updates only this slot, so later holders are renumbered without a full
        // rebind.
        notifyItemRemoved(position);
        // type picks the id list and the list type reported when the grid empties: 1 uses
        // collectionIds and reports 2 (also setting beginToClearItems), 2 and 3 use historyIds and
        // report 3 and 4.
        if (type == 1) {
            if (collectionIds.contains(id)) {
                // The index is looked up first because remove(int) with the id would treat it as a
                // position.
                collectionIds.remove(collectionIds.indexOf(id));
            }
            if (getItemCount() == 0) {
                callback.onListEmpty(2);
                fragment.beginToClearItems = true;
                fragment.checkEmptyState(2);
            }
        } else if (type == 2) {
            if (historyIds.contains(id)) {
                historyIds.remove(historyIds.indexOf(id));
            }
            if (getItemCount() == 0) {
                callback.onListEmpty(3);
                fragment.checkEmptyState(3);
            }
        } else if (type == 3) {
            if (historyIds.contains(id)) {
                historyIds.remove(historyIds.indexOf(id));
            }
            if (getItemCount() == 0) {
                callback.onListEmpty(4);
                fragment.checkEmptyState(4);
            }
        }
    }
}
