/*
 * Shows a mixed list of play-history, favorite, collection and booked records as poster cards in a
 * four-column grid, and turns a click into either a detail-page launch or a delete request. The
 * hosting fragment sets the list, the left-menu tag and delete mode through setters, and
 * onBindViewHolder chooses a binding path from each element's runtime class. A delete click marks
 * the row busy and hands the request to the fragment's presenter. The result comes back through
 * the update...View or update...FailedView methods, which find the row with getDataIndex and then
 * either remove it or restore its delete icon. Ids with a request in flight are kept in
 * mDeletingAidList for history and mCancelAidList for collection and booked rows, while the view
 * holder handles D-pad keys at the grid edges.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.ListEduUserRelatedActivity;
import com.cybenia.tv.vod.widget.UserRelatedHeaderView;
import com.cybenia.tv.vod.customview.RippleDiffuse;
import com.cybenia.tv.vod.fragment.HistoryCollectionEduFragment;
import com.cybenia.tv.vod.lib.db.greendao.Collection;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.BookedRecord;
import com.cybenia.tv.vod.lib.model.EventInfo;
import com.cybenia.tv.vod.lib.model.VideoFavorListBean;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.CustomGridLayoutManager;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.CornerTagImageView;
import com.valsaro.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The element type of the data list is not fixed, so every decision about binding, clicking and id
 * lookup is made by instanceof checks or by mLeftTag.
 */
public class ListEduRecordAdapter extends RecyclerView.Adapter<ListEduRecordAdapter.ListEduRecordViewHolder> {

    /**
     * Receives a tag number when focus should leave the grid. The adapter passes mLeftTag on LEFT
     * in the first column and on BACK, and passes 2 or 3 when the history or collection list
     * becomes empty.
     */
    public interface FocusController {
        void onFocusSelected(int tag);
    }

    private HistoryCollectionEduFragment mFragment;

    /**
     * Compared with PlayHistory.getDataType(). TAG_DEFAULT and TAG_PGC share one binding path, and
     * getDataIndex and the click handler pick the album id only for TAG_VRS.
     */
    private static final int TAG_DEFAULT = -1;
    private static final int TAG_VRS = 0;   //vrs video
    private static final int TAG_VR = 1;    //vr video
    private static final int TAG_PGC = 2;   //pgc video
    /**
     * Passed to removeItemView to choose which pending-id list and which empty view to update. For
     * TYPE_BOOKED that method only removes the row.
     */
    private static final int TYPE_PLAY_HISTORY = 1;
    private static final int TYPE_COLLECTION = 2;
    private static final int TYPE_BOOKED = 3;
    private Context mContext;
    private FocusController mFocusController;
    private RecyclerView mRecyclerView;
    private CustomGridLayoutManager mLayoutManager;
    /**
     * Holds the caller's list by reference, so removeItemView and releaseAll change the caller's
     * list as well.
     */
    private List<?> mDataSource;
    /**
     * Selects the id lookup in getDataIndex (2 for history, 3 for collection, otherwise booked)
     * and is forwarded to FocusController on LEFT and BACK.
     */
    private int mLeftTag;
    /**
     * Read only while binding, so a change shows only on rows bound after it.
     */
    private boolean isShowDeleteView;
    /**
     * Holds ids of collection and booked rows whose cancel request is in flight. Entries are
     * removed by both FailedView methods that use it, and by removeItemView for collections.
     */
    private List<Integer> mCancelAidList;
    /**
     * Holds history focus ids with a delete request in flight. clearHistoryData uses it to send at
     * most one request per id until success or failure removes the id.
     */
    private List<Integer> mDeletingAidList;
    private FocusBorderView mFocusBorderView;
    private LoginUserInformationHelper mHelper;
    /**
     * Set to the last history record clicked to open its detail page; getSelectedHistory returns
     * it.
     */
    private PlayHistory mSelectedHistory;

    /**
     * Holds video ids already reported by exposureHistory, so rebinding while scrolling sends each
     * video's impression only once for this adapter instance.
     */
    private List<Integer> exposureIds = new ArrayList<>();

    /**
     * The RecyclerView must already have a CustomGridLayoutManager, or the cast throws. The
     * fragment must be attached, because Fragment.getContext() is null otherwise and the holders
     * read mContext when they are created.
     */
    public ListEduRecordAdapter(HistoryCollectionEduFragment fragment, RecyclerView recyclerView) {
        mFragment = fragment;
        mRecyclerView = recyclerView;
        // This layout manager is used only by the RIGHT-key handler to find the last fully visible
        // position.
        mLayoutManager = (CustomGridLayoutManager) mRecyclerView.getLayoutManager();
        mDeletingAidList = new ArrayList<>();
        mCancelAidList = new ArrayList<>();
        mContext = fragment.getContext();
        mHelper = LoginUserInformationHelper.getHelper(mContext);
    }

    /**
     * There is a single view type, so every row inflates the same item layout and the bind step
     * alone decides its content.
     */
    @Override
    public ListEduRecordAdapter.ListEduRecordViewHolder onCreateViewHolder(ViewGroup

                                                                                   parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout

                .item_list_history_favor_collection_new, parent, false);
        ListEduRecordAdapter.ListEduRecordViewHolder viewHolder = new ListEduRecordAdapter
                .ListEduRecordViewHolder(view);
        return viewHolder;
    }

    /**
     * Binds one row in two steps: common delete-mode styling first, then content chosen by the
     * element's class. It then attaches a click listener that either starts a delete or opens the
     * detail page.
     */
    @Override
    public void onBindViewHolder(final ListEduRecordAdapter.ListEduRecordViewHolder holder, final int
            position) {
        AppLogger.d("onBindViewHolder():" + holder.getLayoutPosition());

        // With a null or empty list nothing is bound.
        if (mDataSource == null || mDataSource.size() <= 0)
            return;
        // The data is read by the position argument. The click
        // listener captures this object, so a click always acts on the item that was bound.
        final Object data = mDataSource.get(position);
        // In delete mode each row shows its delete icon and a different title color. The click
        // listener tests this icon's visibility to decide between delete and open.
        if (isShowDeleteView) {
            holder.iv_delete_item.setVisibility(View.VISIBLE);
            holder.tv_hfc_title.setTextColor(mContext.getResources().getColor(R.color
                    .color_consume_record_01));
        } else {
            holder.iv_delete_item.setVisibility(View.GONE);
            holder.tv_hfc_title.setTextColor(mContext.getResources().getColor(R.color
                    .color_search_13));
        }
        // Recycled holders can still show the busy overlay from a row whose delete was pending, so
        // it is hidden before the new content is bound.
        holder.iv_delete_cover.setVisibility(View.GONE);
        holder.iv_delete_progress.setVisibility(View.GONE);
        // History rows set the poster, the titles, the corner tag, the watch-progress text and the
        // episode text, and each bind also reports an impression.
        if (data instanceof PlayHistory) {
            String pic = "";
            PlayHistory playHistory = ((PlayHistory) data);
            String subName = playHistory.getEpisode();
            String tvName = playHistory.getTvName();
            // A data type other than -1, 0, 1 or 2 matches no case, and this switch then sets no
            // poster or title.
            switch (playHistory.getDataType()) {
                case TAG_VRS:
                    // A null or empty horizontal picture becomes "", which is loaded as an empty
                    // source instead of a generated URL.
                    pic = playHistory.getVideoHorPic() != null &&
                            playHistory.getVideoHorPic().length() > 0 ?
                            playHistory.getVideoHorPic() : "";
                    // The poster URL comes from Util.generateHorPicUrl with the fixed arguments
                    // 640, 360 and 80, and the image is drawn with corners rounded by the x10
                    // dimension.
                    Glide.with(mContext)
                            .load(TextUtils.isEmpty(pic) ? "" : Util.generateHorPicUrl(pic, 640, 360, 80))
                            .transform(new RoundedCorners(mContext.getResources().getDimensionPixelOffset(R.dimen.x10)))
                            .into(holder.ctiv_hfc_video_poster);
                    // For category 115 or 119 the title is the series name plus the episode order,
                    // for example tvName "A" with videoOrder 3 gives "A第3集". Other categories show
                    // the episode name and fall back to tvName when it is empty.
                    if (playHistory.getCategoryCode() != null && (playHistory.getCategoryCode() == 115 || 119 == playHistory.getCategoryCode())) {
                        holder.tv_hfc_title.setText(playHistory.getTvName() + "第" + playHistory.getVideoOrder() + "集");
                        holder.tv_hfc_focus_title.setText(playHistory.getTvName() + "第" + playHistory.getVideoOrder() + "集");
                    } else {
                        holder.tv_hfc_title.setText(TextUtils.isEmpty(subName) ? tvName : subName);
                        holder.tv_hfc_focus_title.setText(TextUtils.isEmpty(subName) ? tvName : subName);
                    }
                    holder.tv_hfc_focus_sub_title.setText(TextUtils.isEmpty(subName) ? playHistory.getTvName() : subName);
                    break;
                case TAG_VR:
                    pic = playHistory.getVideoHorPic() != null &&
                            playHistory.getVideoHorPic().length() > 0 ?
                            playHistory.getVideoHorPic() : "";
                    Glide.with(mContext)
                            .load(TextUtils.isEmpty(pic) ? ""
                                    : Util.generateHorPicUrl(pic,
                                    640, 360, 80))
                            .transform(new RoundedCorners(mContext.getResources().getDimensionPixelOffset(R.dimen.x10)))
                            .into(holder.ctiv_hfc_video_poster);

                    // Rows of type 1 use only the series name for both titles.
                    holder.tv_hfc_title.setText(playHistory.getTvName());
                    holder.tv_hfc_focus_title.setText(playHistory.getTvName());
                    break;
                case TAG_DEFAULT:
                case TAG_PGC:
                    // The picture is used as it is; TextUtils.isEmpty turns null or empty into an
                    // empty load.
                    pic = playHistory.getVideoHorPic();
                    Glide.with(mContext)
                            .load(TextUtils.isEmpty(pic) ? ""
                                    : Util.generateHorPicUrl(pic,
                                    640, 360, 80))
                            .transform(new RoundedCorners(mContext.getResources().getDimensionPixelOffset(R.dimen.x10)))
                            .into(holder.ctiv_hfc_video_poster);
                    holder.tv_hfc_title.setText(subName);
                    holder.tv_hfc_focus_title.setText(subName);

                    holder.tv_hfc_sets.setText("");
                    holder.tv_hfc_focus_sub_title.setText(TextUtils.isEmpty(subName) ? "" : subName);
                    break;

            }
            // Each nullable Integer is unboxed with 0 as the default before the corner tag is
            // chosen, so a missing fee or corner value never throws here.
            int albumFee = playHistory.getFee() == null ? 0 : playHistory.getFee();
            int vaultReviewEnable = playHistory.getTvIsEarly() == null ? 0 : playHistory.getTvIsEarly();
            int price = playHistory.getUseTicket() == null ? 0 : playHistory.getUseTicket();
            int payVar = playHistory.getPaySeparate() == null ? 0 : playHistory.getPaySeparate();
            int mark = playHistory.getCornerType() == null ? 0 : playHistory.getCornerType();
            holder.ctiv_hfc_video_poster.resolveCornerType(albumFee, vaultReviewEnable, price, payVar, mark);
            // Both subtitle views get the same watch-progress text and are made visible, whatever
            // the type switch wrote into them.
            handleWatchTime(playHistory, holder.tv_hfc_sub_title);
            handleWatchTime(playHistory, holder.tv_hfc_focus_sub_title);
            holder.tv_hfc_focus_sub_title.setVisibility(View.VISIBLE);
            holder.tv_hfc_sub_title.setVisibility(View.VISIBLE);
            // TvSets is passed as the played count and TvSetNow as the total to handleTvSets; a
            // null value counts as 0.
            int channelCode = playHistory.getCategoryCode() == null ? 0 : playHistory.getCategoryCode();
            int playRecord = playHistory.getTvSets() == null ? 0 : playHistory.getTvSets();
            int totalRecord = playHistory.getTvSetNow() == null ? 0 : playHistory.getTvSetNow();
            handleTvSets(channelCode, playRecord, totalRecord, holder.tv_hfc_sets);

            // Called on every bind; exposureHistory itself skips video ids already reported.
            exposureHistory(playHistory, position);
        } else if (data instanceof VideoFavorListBean.DataEntity.ResultEntity) {
            // Favorite rows set only the title, a like-count subtitle such as likeCount 12 plus
            // the suffix string, and a poster built from tvVerPic.
            VideoFavorListBean.DataEntity.ResultEntity item = (VideoFavorListBean.DataEntity
                    .ResultEntity)data;
            holder.tv_hfc_title.setText(item.tvName);
            holder.tv_hfc_sub_title.setText(item.likeCount +
                    mContext.getResources().getString(R.string
                            .txt_fragment_favor_count_suf));
            Glide.with(mContext)
                    .load(Util.generateHorPicUrl(item.tvVerPic,
                            640, 360, 80))
                    .transform(new RoundedCorners(mContext.getResources().getDimensionPixelOffset(R.dimen.x10)))
                    .into(holder.ctiv_hfc_video_poster);
        } else if (data instanceof Collection) {
            // Collection rows hide both subtitles and show the corner tag and episode counts; the
            // counts are strings that are parsed to ints.
            Collection collection = (Collection)data;
            String tvName = collection.getTvName();
            holder.tv_hfc_title.setText(tvName);
            Glide.with(mContext)
                    .load(Util.generateHorPicUrl(collection.getAlbumExtendsPic_640_360(),
                            640, 360, 80))
                    .transform(new RoundedCorners(mContext.getResources().getDimensionPixelOffset(R.dimen.x10)))
                    .into(holder.ctiv_hfc_video_poster);
            holder.tv_hfc_focus_title.setText(tvName);
            collection.getTvDesc();
            holder.tv_hfc_focus_sub_title.setVisibility(View.GONE);
            int albumFee = collection.getTvIsFee() == null ? 0 : collection.getTvIsFee();
            int vaultReviewEnable = collection.getTvIsEarly() == null ? 0 : collection.getTvIsEarly();
            int price = collection.getUseTicket() == null ? 0 : collection.getUseTicket();
            int payVar = collection.getPaySeparate() == null ? 0 : collection.getPaySeparate();
            int mark = collection.getCornerType() == null ? 0 : collection.getCornerType();
            holder.ctiv_hfc_video_poster.resolveCornerType(albumFee, vaultReviewEnable, price, payVar, mark);
            int channelCode = collection.getCateCode();
            // A non-null count that is not a decimal integer makes Integer.parseInt throw
            // NumberFormatException during binding.
            int playRecord = collection.getTvSets() == null ? 0 : Integer.parseInt(collection.getTvSets());
            int totalRecord = collection.getLatestVideoCount() == null ? 0 : Integer.parseInt(collection.getLatestVideoCount());
            handleTvSets(channelCode, playRecord, totalRecord, holder.tv_hfc_sets);
            holder.tv_hfc_sub_title.setText("");
            holder.tv_hfc_sub_title.setVisibility(View.GONE);
        } else if (data instanceof BookedRecord.DataBean) {
            // Booked rows read every value from getAlbumInfoResponse(). The visible subtitle is
            // cleared, and the focus subtitle shows the booking's own title.
            BookedRecord.DataBean dataBean = (BookedRecord.DataBean)data;
            holder.tv_hfc_title.setText(dataBean.getAlbumInfoResponse().getTvName());
            holder.tv_hfc_sub_title.setText("");
            holder.tv_hfc_sub_title.setVisibility(View.GONE);
            holder.tv_hfc_focus_sub_title.setText(dataBean.getTitle());
            holder.tv_hfc_focus_sub_title.setVisibility(View.VISIBLE);
            int albumFee = dataBean.getAlbumInfoResponse().getTvIsFee();
            int vaultReviewEnable = dataBean.getAlbumInfoResponse().getTvIsEarly();
            int price = dataBean.getAlbumInfoResponse().getUseTicket();
            int payVar = dataBean.getAlbumInfoResponse().getPaySeparate();
            int mark = dataBean.getAlbumInfoResponse().getCornerType();
            holder.ctiv_hfc_video_poster.resolveCornerType(albumFee, vaultReviewEnable, price, payVar, mark);
            Glide.with(mContext)
                    .load(Util.generateHorPicUrl(dataBean.getAlbumInfoResponse().getAlbumExtendsPic_640_360(),
                            640, 360, 80))
                    .transform(new RoundedCorners(mContext.getResources().getDimensionPixelOffset(R.dimen.x10)))
                    .into(holder.ctiv_hfc_video_poster);
        } else {
            // An element of any other class gets a blank row with no poster image.
            holder.tv_hfc_title.setText("");
            holder.tv_hfc_sets.setText("");
            holder.ctiv_hfc_video_poster.resetImage();
            holder.tv_hfc_sub_title.setText("");
            holder.tv_hfc_focus_sub_title.setVisibility(View.GONE);
        }
        // The listener captures both holder and data, so its delete-or-open choice depends on the
        // holder's current icon visibility at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete icon is visible only in delete mode with no request pending, because
                // starting a request hides it and shows the busy overlay.
                if(holder.iv_delete_item.getVisibility() == View.VISIBLE) {
                    AppLogger.d("request to remove item: " + holder.getLayoutPosition());

                    if(data instanceof PlayHistory) {
                        int type = ((PlayHistory) data).getDataType();
                        // The id chosen here is the album id for TAG_VRS and the video id
                        // otherwise, which is the same rule getDataIndex uses. For example, type 0
                        // with album 12 and video 34 sends 12, so the result callback can find the
                        // row again.
                        int deleteId = type == TAG_VRS ? ((PlayHistory) data).getAlbumId() : ((PlayHistory) data).getVideoId();
                        clearHistoryData(type, deleteId, ((PlayHistory) data).getAlbumId(), ((PlayHistory) data).getVideoId());
                        holder.iv_delete_item.setVisibility(View.GONE);
                        holder.iv_delete_cover.setVisibility(View.VISIBLE);
                        holder.iv_delete_progress.setVisibility(View.VISIBLE);
                        RequestManager.getInstance().onHistoryDeleteItemEvent(type, deleteId);
                    } else if(data instanceof Collection) {
                        Collection collection = (Collection)data;
                        String latestVideoCount = collection.getLatestVideoCount();
                        String collectedVideoCount = collection.getTvSets();
                        // With a null latest count no request is sent and the row stays idle, but
                        // the cancel event below is still logged. The watching flag is true when
                        // the counts differ, for example "10" against "8", and false when they are
                        // equal.
                        if(latestVideoCount != null) {
                            if (TextUtils.equals(latestVideoCount, collectedVideoCount)) {
                                clearCollectionData(collection.getAlbumId(), false);
                            } else {
                                clearCollectionData(collection.getAlbumId(), true);
                            }
                            // The album id is recorded as pending so that
                            // updateCollectionRecordFailedView can clear it.
                            mCancelAidList.add(collection.getAlbumId());
                            holder.iv_delete_item.setVisibility(View.GONE);
                            holder.iv_delete_cover.setVisibility(View.VISIBLE);
                            holder.iv_delete_progress.setVisibility(View.VISIBLE);
                        }
                        RequestManager.getInstance().onCollectionCancelItemEvent(((Collection) data).getAlbumId());
                    } else if(data instanceof BookedRecord.DataBean) {
                        BookedRecord.DataBean dataBean = (BookedRecord.DataBean) data;
                        // Bookings of type 1 are keyed by trailer id and the others by album id,
                        // matching the booked branch of getDataIndex.
                        if(dataBean.getType() == 1) {
                            clearBookedData(String.valueOf(((BookedRecord.DataBean) data).getAlbumInfoResponse().getTrailerId()));
                            mCancelAidList.add(dataBean.getAlbumInfoResponse().getTrailerId());
                        } else {
                            clearBookedData(String.valueOf(((BookedRecord.DataBean) data).getAlbumInfoResponse().getId()));
                            mCancelAidList.add(dataBean.getAlbumInfoResponse().getId());
                        }
                        holder.iv_delete_item.setVisibility(View.GONE);
                        holder.iv_delete_cover.setVisibility(View.VISIBLE);
                        holder.iv_delete_progress.setVisibility(View.VISIBLE);
                        if(dataBean.getType() == 1) {
                            RequestManager.getInstance().onBookedCancelItemEvent(((BookedRecord.DataBean) data).getAlbumInfoResponse().getTrailerId());
                        } else {
                            RequestManager.getInstance().onBookedCancelItemEvent(((BookedRecord.DataBean) data).getAlbumInfoResponse().getId());
                        }
                    }
                } else {
                    // Clicks are ignored while the busy overlay or progress shows, so an open
                    // cannot start during a delete.
                    if(holder.iv_delete_progress.getVisibility() == View.VISIBLE || holder.iv_delete_cover.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    if(data instanceof PlayHistory) {
                        AppLogger.d("to VideoDetailActivity from history page.");
                        int dataType = ((PlayHistory)data).getDataType();
                        // History opens by album id for data type 0 and by video id otherwise,
                        // with the constant 5. The favorite, collection and booked branches pass
                        // 6, 7 and 8.
                        int videoId = ((PlayHistory)data).getDataType() == 0 ? ((PlayHistory)data).getAlbumId() : ((PlayHistory)data).getVideoId();
                        ActivityLauncher.startVideoDetailActivity(mContext, videoId, dataType, 5);
                        mSelectedHistory = ((PlayHistory) data);
                        RequestManager.getInstance().onHistoryListClickEvent(dataType, videoId);
                    } else if (data instanceof VideoFavorListBean.DataEntity.ResultEntity){
                        AppLogger.d("to VideoDetailActivity from favor page.");
                        // Favorites use the launcher overload that takes no data type.
                        ActivityLauncher.startVideoDetailActivity(mContext, ((VideoFavorListBean.DataEntity.ResultEntity)data).id, 6);
                        RequestManager.getInstance().onFavorListClickEvent(((VideoFavorListBean.DataEntity.ResultEntity)data).id);
                    } else if(data instanceof Collection) {
                        AppLogger.d("to VideoDetailActivity from collection page.");
                        ActivityLauncher.startVideoDetailActivity(mContext, ((Collection) data).getAlbumId().intValue(), 7);
                        RequestManager.getInstance().onCollectionListClickEvent(((Collection)data).getAlbumId());
                    } else if(data instanceof BookedRecord.DataBean) {
                        AppLogger.d("to VideoDetailActivity from booked video page.");
                        ActivityLauncher.startVideoDetailActivity(mContext, ((BookedRecord.DataBean) data).getAlbumInfoResponse().getId(), 8);
                        RequestManager.getInstance().onBookedListClickEvent(((BookedRecord.DataBean) data).getAlbumInfoResponse().getId());
                    }
                }
            }
        });
    }

    /**
     * Sends one impression event per video id, built from three string maps: path, object and
     * memo.
     */
    private void exposureHistory(PlayHistory playHistory, int position) {
        if (!exposureIds.contains(playHistory.getVideoId())) {
            HashMap<String, String> pathInfo = new HashMap<>();
            pathInfo.put("pageId", "10029");
            pathInfo.put("columnId", "1016");
            // The index is 1-based, so adapter position 0 is reported as "1".
            pathInfo.put("indexId", String.valueOf(position + 1));
            HashMap<String, String> objectInfo = new HashMap<>();
            objectInfo.put("type", "\u89c6\u9891");
            objectInfo.put("vid", StringUtil.toString(playHistory.getVideoId().intValue()));
            objectInfo.put("playlistId", StringUtil.toString(playHistory.getAlbumId().intValue()));
            HashMap<String, String> memoInfo = new HashMap<>();
            // The site is "1" for data type 0 and "2" for any other type.
            memoInfo.put("site", playHistory.getDataType() == 0 ? "1" : "2");
            RequestManager.getInstance().onAllEvent(
                    new EventInfo(10146, "imp"),
                    pathInfo,
                    objectInfo,
                    memoInfo
            );
            // The id is recorded only after the event call, so a video is reported again if
            // onAllEvent throws before this line.
            exposureIds.add(playHistory.getVideoId());
        }
    }

    /**
     * Writes progress text into target from watch time, length, video order and category.
     */
    private void handleWatchTime(PlayHistory playHistory, TextView target) {
        // A null value becomes 0 in every field read here.
        int time = playHistory.getWatchTime() == null ? 0 : playHistory.getWatchTime();
        int allTime = playHistory.getTvLength() == null ? 0 : playHistory.getTvLength();
        // The local named watchTime holds the video order, not a time.
        int watchTime = playHistory.getVideoOrder() == null ? 0 : playHistory.getVideoOrder();
        int sets = playHistory.getTvSets() == null ? 0 : playHistory.getTvSets();
        int cateCode = playHistory.getCategoryCode() == null ? 0 : playHistory.getCategoryCode();
        // A watch time of 0 shows the finished string, whatever the other fields hold.
        if(time == 0) {
            target.setText(mContext.getResources().getString(R.string
                            .txt_fragment_history_record_done)
            );
        } else {
            // If tvLength is 0 or null, the progress counts as 0, which is below 0.01.
            float value = allTime > 0 ? ((float)time) / allTime : 0f;
            // Below 1 percent shows the less-than string, for example 5 of 1200 gives 0.004. When
            // the order is positive, more_one, the order and a suffix come first; category 106
            // uses the term suffix and the others use the set suffix.
            if (value < 0.01f) {
                if (watchTime > 0) {
                    target.setText(mContext.getResources().getString(R.string
                                    .txt_fragment_history_record_more_one) + watchTime
                            + (cateCode == 106 ? mContext.getResources()
                                    .getString(R.string.txt_activity_user_related_term_suf) : mContext.getResources()
                                    .getString(R.string.txt_activity_user_related_set_suf))
                            + mContext.getResources().getString(R.string.txt_fragment_history_record_less_one)
                    );
                } else {
                    target.setText(mContext.getResources().getString(R.string.txt_fragment_history_record_less_one));
                }
            } else {
                // Otherwise a rounded percentage is appended, for example 300 of 1200 gives 0.25
                // and then "25%". The order and suffix are inserted only when the order is
                // positive.
                if(watchTime > 0) {
                    target.setText(mContext.getResources().getString(R.string
                            .txt_fragment_history_record_more_one) + watchTime +
                            (cateCode == 106 ? mContext.getResources().getString(R.string.txt_activity_user_related_term_suf) : mContext.getResources().getString(R.string
                                    .txt_activity_user_related_set_suf)) +
                            Math.round(value * 100) + "%");
                } else {
                    target.setText(mContext.getResources().getString(R.string
                            .txt_fragment_history_record_more_one) +
                            Math.round(value * 100) + "%");
                }

            }
        }
    }

    /**
     * Writes the episode-count label for one row, and always clears it first, so a recycled row
     * never keeps old text.
     */
    private void handleTvSets(int channelCode, int playRecord, int totalRecord, TextView sets) {
        sets.setText("");
        // Channel 100 never shows a count.
        if(channelCode != 100) {
            // Nothing played with a total of 12 shows the update prefix, then "12", then the
            // suffix; with both counts 0 the label stays empty.
            if(playRecord == 0) {
                if(totalRecord != 0) {
                    sets.setText(mContext.getResources().getString(R.string
                                    .txt_activity_user_related_set_pre_update) +
                            totalRecord +
                            (channelCode == 106 ? mContext.getResources().getString(R.string
                                    .txt_activity_user_related_term_suf) : mContext.getResources().getString(R.string
                                    .txt_activity_user_related_set_suf))
                    );
                }
            } else {
                // Equal counts such as 20 and 20 show "20", the suffix and the all-episodes
                // string. Unequal counts show the update prefix with the total, but only when the
                // total is non-zero.
                if (playRecord == totalRecord) {
                    sets.setText(playRecord +
                            (channelCode == 106 ? mContext.getResources().getString(R.string
                                    .txt_activity_user_related_term_suf) : mContext.getResources().getString(R.string
                                    .txt_activity_user_related_set_suf))
                            + mContext.getResources().getString(R.string.txt_activity_user_related_set_pre_all));
                } else {
                    if(totalRecord != 0) {
                        sets.setText(mContext.getResources().getString(R.string
                                        .txt_activity_user_related_set_pre_update) +
                                totalRecord +
                                (channelCode == 106 ? mContext.getResources().getString(R.string
                                        .txt_activity_user_related_term_suf) : mContext.getResources().getString(R.string
                                        .txt_activity_user_related_set_suf)));
                    }
                }
            }
        }
    }

    /**
     * Returns 0 for a null list, which includes any time after releaseAll.
     */
    @Override
    public int getItemCount() {
        return mDataSource != null ? mDataSource.size() : 0;
    }

    /**
     * This is the success callback for a history delete; id is the focus id that clearHistoryData
     * sent.
     */
    public void updateHistoryRecordView (int id) {
        removeItemView(id, TYPE_PLAY_HISTORY);
    }

    /**
     * On failure the id is freed so a later click can resend it. The icon is restored and a toast
     * shown only if the row is still in the list.
     */
    public void updateHistoryRecordFailedView(int id) {
        if (mDeletingAidList.contains(id)) {
            // remove is given the index from indexOf, because calling remove with the int id would
            // treat the id itself as a position.
            mDeletingAidList.remove(mDeletingAidList.indexOf(id));
        }
        int index = getDataIndex(id);
        if(index >= 0) {
            showDeleteIcon(index);
            ToastUtils.showToast(mContext, mContext.getResources().getString(R.string
                    .txt_fragment_history_record_delete_fail));
        }
    }

    /**
     * This is the success callback for a collection cancel; id is the album id.
     */
    public void updateCollectionRecordView(int id) {
        removeItemView(id, TYPE_COLLECTION);
    }

    /**
     * This is the failure callback for a collection cancel; it frees the pending id so the row can
     * be cancelled again.
     */
    public void updateCollectionRecordFailedView(int id) {
        // getDataIndex matches history and collection rows by mLeftTag 2 or 3 and booked rows by
        // element type. With no match it returns -1 and the row is not restored.
        if(mCancelAidList.contains(id)) {
            mCancelAidList.remove(mCancelAidList.indexOf(id));
        }
        int index = getDataIndex(id);
        if(index >= 0) {
            showDeleteIcon(index);
            ToastUtils.showToast(mContext, mContext.getResources().getString(R.string
                    .txt_fragment_collection_delete_fail));
        }
    }

    /**
     * This is the success callback for a booked cancel; removeItemView drops only the row for this
     * type.
     */
    public void updateBookedRecordView(int id) {
        removeItemView(id, TYPE_BOOKED);
    }

    /**
     * This is the failure callback for a booked cancel; id is the trailer or album id chosen at
     * click time.
     */
    public void updateBookedRecordFailedView(int id) {
        if(mCancelAidList.contains(id)) {
            mCancelAidList.remove(mCancelAidList.indexOf(id));
        }
        int index = getDataIndex(id);
        if(index >= 0) {
            showDeleteIcon(index);
            ToastUtils.showToast(mContext, mContext.getResources().getString(R.string
                    .txt_fragment_booked_delete_fail));
        }
    }

    /**
     * Restores the delete icon of the row at index after a failed delete.
     */
    private void showDeleteIcon(int index) {
        ListEduRecordAdapter.ListEduRecordViewHolder
                viewHolder = (ListEduRecordAdapter.ListEduRecordViewHolder)mRecyclerView
                .findViewHolderForAdapterPosition(index);
        // findViewHolderForAdapterPosition returns null when the row is not laid out, for
        // example after scrolling off screen. Such a row is reset when it is bound again.
        if (viewHolder != null) {
            // Returns the row to its idle delete state, so a new click starts another request.
            viewHolder.iv_delete_item.setVisibility(View.VISIBLE);
            viewHolder.iv_delete_progress.setVisibility(View.GONE);
            viewHolder.iv_delete_cover.setVisibility(View.GONE);
        }
    }

    public void setOnFocusSelected(FocusController controller) {
        mFocusController = controller;
    }

    /**
     * The tag must match the element type of the list, because getDataIndex casts elements to
     * PlayHistory for 2 and Collection for 3.
     */
    public void setLeftTag(int tag) {
        mLeftTag = tag;
    }

    public int getLeftTag() {
        return mLeftTag;
    }

    /**
     * The list is stored without any notify call, so the caller must refresh the adapter.
     */
    public void setDataSource(List<?> source) {
        mDataSource = source;
    }

    /**
     * The view must be non-null, since its focus drawable is set at once.
     */
    public void setFocusBorderView(FocusBorderView focusBorderView) {
        mFocusBorderView = focusBorderView;
        mFocusBorderView.setDrawable(R.drawable.bg_hfc_border_focus);
    }

    /**
     * Only affects rows bound afterwards; already visible rows keep their look until rebound.
     */
    public void isShowDeleteView(boolean isShow) {
        isShowDeleteView = isShow;
    }

    public PlayHistory getSelectedHistory() {
        return mSelectedHistory;
    }

    /**
     * Drops the references to the context, views, fragment and helper, and empties the lists.
     * After this, getItemCount returns 0 and no rows are bound.
     */
    public void releaseAll() {
        mContext = null;
        mRecyclerView = null;
        mFocusController = null;
        mFragment = null;
        mHelper = null;
        if(mDataSource != null) {
            // Clearing here also empties the list the caller passed to setDataSource.
            mDataSource.clear();
            mDataSource = null;
        }
        if(mCancelAidList != null) {
            mCancelAidList.clear();
            mCancelAidList = null;
        }
        if(mDeletingAidList != null) {
            mDeletingAidList.clear();
            mDeletingAidList = null;
        }
    }

    /**
     * Removes the row for id after a successful delete, moving focus to a neighbour first. When a
     * history or collection list becomes empty, it hands focus to the menu and shows the
     * fragment's empty view.
     */
    private void removeItemView(int id, int type) {
        int index = getDataIndex(id);
        if(index >= 0) {
            if (getItemCount() > 1) {
                if(index == 0) {
                    // When the first row goes, focus moves to the second child view of the
                    // RecyclerView.
                    mRecyclerView.getChildAt(1).requestFocus();
                } else {
                    // For other rows focus goes to the previous position; if that holder is not
                    // laid out, focus is not moved.
                    RecyclerView.ViewHolder previous = mRecyclerView.findViewHolderForAdapterPosition(index - 1);
                    if (previous != null) {
                        previous.itemView.requestFocus();
                    }
                }
            }
            // The list is changed before notifyItemRemoved, so the RecyclerView's count matches
            // the data when it animates the removal.
            mDataSource.remove(index);
            notifyItemRemoved(index);
            // Only history ids leave mDeletingAidList here; on the last removal tag 2 is sent to
            // the controller and to displayEmptyView.
            if (type == TYPE_PLAY_HISTORY) {
                if(mDeletingAidList.contains(id)) {
                    mDeletingAidList.remove(mDeletingAidList.indexOf(id));
                }
                if (getItemCount() == 0) {
                    mFocusController.onFocusSelected(2);
                    mFragment.displayEmptyView(2);
                }
            } else if (type == TYPE_COLLECTION){
                if(mCancelAidList.contains(id)) {
                    mCancelAidList.remove(mCancelAidList.indexOf(id));
                }
                if (getItemCount() == 0) {
                    mFocusController.onFocusSelected(3);
                    mFragment.displayEmptyView(3);
                }
            }
        }
    }

    /**
     * Finds the adapter position of an item by id, for the history tag (2) and the collection tag
     * (3). For any other tag, booked items are matched by trailer id (type 1) or album id. No
     * match returns -1.
     */
    public int getDataIndex(int aid) {
        // The history match uses the same album-or-video rule as the delete click, and returns the
        // first element that is equal by indexOf.
        if(mLeftTag == 2) {
            List<PlayHistory> list = (List<PlayHistory>)mDataSource;
            for(PlayHistory playHistory : list) {
                int type = playHistory.getDataType();
                int focusId = type == TAG_VRS ? playHistory.getAlbumId() : playHistory.getVideoId();
                if(focusId == aid) {
                    // indexOf compares with equals, so an earlier element equal to this one would
                    // give its index instead.
                    return mDataSource.indexOf(playHistory);
                }
            }
        } else if(mLeftTag == 3) {
            List<Collection> list = (List<Collection>)mDataSource;
            for(Collection collection : list) {
                int focusId = collection.getAlbumId();
                if(focusId == aid) {
                    return mDataSource.indexOf(collection);
                }
            }
        } else if(mDataSource != null) {
            // The booked branch skips elements of other classes and scans by position, so it
            // returns the index directly.
            for(int i = 0; i < mDataSource.size(); i++) {
                Object item = mDataSource.get(i);
                if(item instanceof BookedRecord.DataBean) {
                    BookedRecord.DataBean dataBean = (BookedRecord.DataBean) item;
                    // A type of 1 is keyed by trailer id and any other type by album id.
                    int focusId = dataBean.getType() == 1 ? dataBean.getAlbumInfoResponse().getTrailerId() : dataBean.getAlbumInfoResponse().getId();
                    if(focusId == aid) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    private void clearHistoryData(int type, int focusId, int aid, int vid) {
        // The list is created again if releaseAll has set it to null.
        if(mDeletingAidList == null) {
            mDeletingAidList = new ArrayList<>();
        }
        // Only the first click for a focus id reaches the presenter; repeats are dropped until the
        // id is freed by success or failure.
        if(!mDeletingAidList.contains(focusId)) {
            mDeletingAidList.add(focusId);
            mFragment.getHfcRecordViewPresenterImpl().clearHistoryRecord(type, focusId, aid, vid, true);
        }
    }

    /**
     * Forwards the cancel to the fragment's presenter; the watching flag comes from the
     * episode-count comparison made at click time.
     */
    private void clearCollectionData(int aid, boolean watching) {
        mFragment.getHfcRecordViewPresenterImpl().clearCollectionRecordItem(aid, watching, true);
    }

    /**
     * Sends the booked cancel with the logged-in passport and the id converted to a string.
     */
    private void clearBookedData(String trailerId) {
        mFragment.getHfcRecordViewPresenterImpl().clearBookedRecord(mHelper.getLoginPassport(), trailerId);
    }

    /**
     * Pads to two digits: 5 gives "05", 12 gives "12", and a negative value gives null.
     */
    private String convertIntegerToString(int value) {
        if(value < 0)
            return null;
        String strValue;
        // Values from 10 upward are returned with no padding, so 123 gives "123".
        if(value < 10) {
            strValue = "0" + value;
        } else {
            strValue = String.valueOf(value);
        }
        return strValue;
    }

    /**
     * This is an inner class, so its listeners read mContext, mLeftTag, mFocusController,
     * mRecyclerView and mFragment from the enclosing adapter.
     */
    class ListEduRecordViewHolder extends RecyclerView.ViewHolder {
        CornerTagImageView ctiv_hfc_video_poster;
        ImageView iv_delete_item;
        TextView tv_hfc_title;
        TextView tv_hfc_sub_title;    //看到
        ImageView iv_delete_cover;
        ImageView iv_delete_progress;
        TextView tv_hfc_sets;
        RelativeLayout rl_hfc_poster_root;
        LinearLayout rl_hfc_focus_desc;
        RippleDiffuse hfc_focus_play;
        TextView tv_hfc_focus_title;
        TextView tv_hfc_focus_sub_title;
        ImageView bg_tv_sets;

        public ListEduRecordViewHolder(final View itemView) {
            super(itemView);
            ctiv_hfc_video_poster = (CornerTagImageView) itemView.findViewById(R.id.ctiv_hfc_video_poster);
            iv_delete_item = (ImageView) itemView.findViewById(R.id.iv_delete_item);
            tv_hfc_title = (TextView) itemView.findViewById(R.id.tv_item_hfc_title);
            tv_hfc_sub_title = (TextView) itemView.findViewById(R.id.tv_item_hfc_sub_title);
            // This reads mContext while the holder is built, so the adapter must still hold a
            // context when views are created.
            ctiv_hfc_video_poster.setCornerHeight(mContext.getResources().getDimensionPixelSize(R.dimen.y40));
            iv_delete_cover = (ImageView) itemView.findViewById(R.id.delete_progress_cover);
            iv_delete_progress = (ImageView) itemView.findViewById(R.id.delete_process);
            tv_hfc_sets = (TextView) itemView.findViewById(R.id.tv_hfc_sets);

            rl_hfc_poster_root = (RelativeLayout) itemView.findViewById(R.id.layout_hfc_item_poster_root);
            rl_hfc_focus_desc = (LinearLayout) itemView.findViewById(R.id.layout_hfc_focus_desc);
            hfc_focus_play = (RippleDiffuse) itemView.findViewById(R.id.hfc_focus_play);
            tv_hfc_focus_title = (TextView) itemView.findViewById(R.id.tv_hfc_focus_title);
            tv_hfc_focus_sub_title = (TextView) itemView.findViewById(R.id.tv_hfc_focus_sub_title);
            bg_tv_sets = (ImageView)itemView.findViewById(R.id.bg_tv_sets);

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The title's selected state follows focus before the focus styling is
                    // swapped.
                    tv_hfc_title.setSelected(hasFocus);

                    if(hasFocus) {
                        handleFocus(v);
                    } else {
                        handleUnfocused(v);
                    }
                }
            });

            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // getAdapterPosition gives the current position, which can differ from the
                    // position given at bind time after removals.
                    int index = getAdapterPosition();
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                        AppLogger.d("LEFT " + index);
                        // In the first column (0, 4, 8 and so on) LEFT hands focus to the menu
                        // tag. The event is not consumed, so default handling still runs.
                        if (index % 4 == 0) {
                            mFocusController.onFocusSelected(mLeftTag);
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                        //the last position
                        if (index == getItemCount() - 1) {
                            return true;
                        }
                        // At the last fully visible position, or the one a row above it, RIGHT
                        // moves focus straight to index + 1 when that holder is laid out. For
                        // example, with last visible 11 this applies at index 11 or 7.
                        if (index == mLayoutManager.findLastCompletelyVisibleItemPosition() || index == mLayoutManager.findLastCompletelyVisibleItemPosition() - 4) {
                            if (mRecyclerView.findViewHolderForAdapterPosition(index + 1) != null) {
                                mRecyclerView.findViewHolderForAdapterPosition(index + 1).itemView.requestFocus();
                                return true;
                            }
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                        int sum, curr;
                        // The row count is the item count divided by 4, rounded up; for example,
                        // 10 items give 3 rows.
                        if (getItemCount() % 4 == 0) {
                            sum = getItemCount() / 4;
                        } else {
                            sum = getItemCount() / 4 + 1;
                        }
                        // The current row is 1-based, so index 9 gives 3 and index 5 gives 2. DOWN
                        // is consumed on the last row, which keeps focus inside the grid.
                        if ((index + 1) % 4 == 0) {
                            curr = (index + 1) / 4;
                        } else {
                            curr = (index + 1) / 4 + 1;
                        }
                        AppLogger.d("sum = " + sum + ", curr = " + curr);
                        // Only the last row stops DOWN; on any other row the default focus search
                        // runs.
                        if (sum == curr) {
                            return true;
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // BACK is always consumed and only returns focus to the menu tag.
                        mFocusController.onFocusSelected(mLeftTag);
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // In the top row (indices 0 to 3) UP goes to the header. This casts the
                        // fragment's activity to ListEduUserRelatedActivity, so the fragment must
                        // be hosted there.
                        if (index / 4 == 0) {
                            UserRelatedHeaderView headerView = ((ListEduUserRelatedActivity) mFragment.getActivity()).headerView;
                            if (headerView != null) {
                                headerView.focusHomeLayout();
                            }
                            return true;
                        }
                    }
                    return false;
                }
            });
        }

        /**
         * Undoes handleFocus: hides the focus panel, shows the title and stops the play ripple.
         */
        private void handleUnfocused(View v) {
            rl_hfc_poster_root.setBackgroundResource(R.color.transparent);
            rl_hfc_focus_desc.setBackgroundResource(R.color.bg_channel_list_focus);
            bg_tv_sets.setImageResource(R.drawable.bg_item_type_one);
            rl_hfc_focus_desc.setVisibility(View.INVISIBLE);
            tv_hfc_title.setVisibility(View.VISIBLE);
            // The subtitle is shown again only when it has text, so collection and booked rows,
            // whose subtitle is cleared, stay hidden.
            if (!TextUtils.isEmpty(tv_hfc_sub_title.getText())) {
                tv_hfc_sub_title.setVisibility(View.VISIBLE);
            }
            hfc_focus_play.clearWaves();
            hfc_focus_play.setVisibility(View.GONE);
            FocusUtil.setUnFocusAnimator(v);
        }

        /**
         * Shows the focus panel and ripple, hides the plain title and subtitle, and changes the
         * backgrounds.
         */
        private void handleFocus(View v) {
            rl_hfc_poster_root.setBackgroundResource(R.drawable.bg_hfc_focus);
            rl_hfc_focus_desc.setBackgroundResource(R.color.transparent);
            bg_tv_sets.setImageResource(R.drawable.bg_item_type_one_no_radius);
            rl_hfc_focus_desc.setVisibility(View.VISIBLE);
            hfc_focus_play.setVisibility(View.VISIBLE);
            hfc_focus_play.scheduleWaves();
            tv_hfc_title.setVisibility(View.GONE);
            tv_hfc_sub_title.setVisibility(View.GONE);
            // The focused card is scaled by 1.07 with a duration argument of 200, and
            // setUnFocusAnimator reverses it.
            FocusUtil.setFocusAnimator(v, 1.07f, 200);
        }
    }
}
