/*
 * Binds play history, favorite, Collection and booked records into a four-column grid, with one
 * item layout for every kind. The caller hands in a list through setDataSource and sets mLeftTag,
 * and getDataIndex relies on that tag to know which element type the list holds. A click on a row
 * either opens the detail page or, while the delete icon is showing, asks the fragment's presenter
 * to remove the record and marks the row as busy. The outcome comes back through the update...View
 * and update...FailedView methods, which find the row by id and then remove it or restore it. Key
 * and focus listeners on each row move D-pad focus inside the grid, or hand it to the
 * FocusController or the fragment's filter button.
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
import com.cybenia.tv.vod.customview.RippleDiffuse;
import com.cybenia.tv.vod.fragment.HistoryFavorCollectionFragment;
import com.cybenia.tv.vod.lib.db.greendao.Collection;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.AuditDenyAids;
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

import app.account.AppUtil;

public class HistoryFavorCollectionRecordAdapter
        extends RecyclerView.Adapter<HistoryFavorCollectionRecordAdapter.ListHistoryFavorCollectionRecordViewHolder> {
    /**
     * Record kinds passed to removeItemView; each one picks which pending-id list is cleaned and
     * which tag is used when the list becomes empty.
     */
    private static final int TYPE_PLAY_HISTORY = 1;
    private static final int TYPE_COLLECTION = 2;
    private static final int TYPE_BOOKED = 3;

    /**
     * These match the values of PlayHistory.getDataType. The bind switch uses them to choose
     * poster and title rules. TAG_VRS rows are identified by album id, and every other data type
     * by video id.
     */
    private static final int TAG_DEFAULT = -1;
    private static final int TAG_VRS = 0;
    private static final int TAG_VR = 1;
    private static final int TAG_PGC = 2;

    private Context mContext;

    /**
     * Holds elements of a single record type. getDataIndex casts the raw List<?> according to
     * mLeftTag, and the addMore methods cast it when they append.
     */
    private List<?> mDataSource;
    /**
     * Collection and booked ids whose cancel request is pending. Both kinds share this one list,
     * and an id leaves it through removeItemView or the matching failed callback.
     */
    private List<Integer> mCancelAidList;
    /**
     * History ids whose delete request is pending. clearHistoryData checks this list, so a
     * repeated click on the same row sends no second request.
     */
    private List<Integer> mDeletingAidList;
    /**
     * Tag of the list on screen. getDataIndex understands 2, 3 and 4, and the key listener passes
     * the tag to FocusController when focus leaves the grid.
     */
    private int mLeftTag;

    private FocusBorderView mFocusBorderView;
    private RecyclerView mRecyclerView;
    private CustomGridLayoutManager mLayoutManager;

    /**
     * Read on every bind, so a change shows only on rows that are bound again afterwards.
     */
    private boolean isShowDeleteView;

    private LoginUserInformationHelper mHelper;
    //for data report
    private List<Integer> exposureIds = new ArrayList<>(); //only request once every time
    private HistoryFavorCollectionFragment mFragment;
    private List<AuditDenyAids.DataBean> mDenyAidsList;
    /**
     * The history row opened most recently from this list, returned by getSelectedHistory.
     */
    private PlayHistory mSelectedHistory;
    private FocusController mFocusController;

    /**
     * rv must already carry a CustomGridLayoutManager, because it is cast here and the key
     * listener later asks it for the last completely visible position.
     */
    public HistoryFavorCollectionRecordAdapter(HistoryFavorCollectionFragment fragment, RecyclerView rv) {
        mFragment = fragment;
        mRecyclerView = rv;
        mLayoutManager = (CustomGridLayoutManager) mRecyclerView.getLayoutManager();
        mDeletingAidList = new ArrayList<>();
        mCancelAidList = new ArrayList<>();
        // Fragment.getContext is null when the fragment is not attached, so the adapter should be
        // built while the fragment is attached.
        mContext = fragment.getContext();
        mHelper = LoginUserInformationHelper.getHelper(mContext);
    }

    @Override
    public ListHistoryFavorCollectionRecordViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // All record types share this layout, and viewType is never read.
        View itemView = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.item_list_history_favor_collection_new, viewGroup, false);
        return new ListHistoryFavorCollectionRecordViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ListHistoryFavorCollectionRecordViewHolder holder, int position) {
        AppLogger.d("onBindViewHolder():" + holder.getLayoutPosition());

        // A null or empty list binds nothing, and the row keeps no click listener from this call.
        if (mDataSource != null && mDataSource.size() > 0) {
            // The item is read by the position argument, and the
            // closure below keeps the object bound at this time.
            final Object data = mDataSource.get(position);

            // The delete icon follows delete mode. The busy cover and progress are hidden on every
            // bind, so a recycled holder does not carry over the busy look of a row that was being
            // deleted.
            if (isShowDeleteView) {
                holder.iv_delete_item.setVisibility(View.VISIBLE);
            } else {
                holder.iv_delete_item.setVisibility(View.GONE);
            }
            holder.iv_delete_cover.setVisibility(View.GONE);
            holder.iv_delete_progress.setVisibility(View.GONE);

            String picUrl = "";

            if (data instanceof PlayHistory) { //历史记录
                PlayHistory playHistory = (PlayHistory) data;
                String subTitle = playHistory.getEpisode();
                String title = playHistory.getTvName();

                // Poster and title depend on the data type. For TAG_VRS and TAG_VR an empty
                // picture leaves picUrl empty, and Glide then receives an empty string rather than
                // a generated URL.
                switch (playHistory.getDataType()) {
                    case TAG_VRS:
                        if (playHistory.getVideoHorPic() != null && playHistory.getVideoHorPic().length() > 0) {
                            picUrl = playHistory.getVideoHorPic();
                        }
                        // Each branch loads the poster with generateHorPicUrl(…, 640, 360, 80) and
                        // rounds its corners by the x10 dimension.
                        Glide.with(mContext)
                                .load(TextUtils.isEmpty(picUrl)? "" : Util.generateHorPicUrl(picUrl, 640, 360, 80))
                                .transform(new RoundedCorners(mContext.getResources()
                                        .getDimensionPixelOffset(R.dimen.x10)))
                                .into(holder.ctiv_hfc_video_poster);
                        // Category code 115 builds the title from the show name, the video order
                        // and the literal text around it. In other cases the episode text is used,
                        // with the show name as fallback when that text is empty.
                        if (playHistory.getCategoryCode() != null && playHistory.getCategoryCode() == 115) {
                            holder.tv_hfc_title.setText(playHistory.getTvName() + "第" + playHistory.getVideoOrder() + "集");
                            holder.tv_hfc_focus_title.setText(playHistory.getTvName() + "第" + playHistory.getVideoOrder() + "集");
                        } else {
                            holder.tv_hfc_title.setText(TextUtils.isEmpty(subTitle) ? title : subTitle);
                            holder.tv_hfc_focus_title.setText(TextUtils.isEmpty(subTitle) ? title : subTitle);
                        }
                        break;
                    case TAG_VR:
                        if (playHistory.getVideoHorPic() != null && playHistory.getVideoHorPic().length() > 0) {
                            picUrl = playHistory.getVideoHorPic();
                        }
                        Glide.with(mContext)
                                .load(TextUtils.isEmpty(picUrl)? "" : Util.generateHorPicUrl(picUrl, 640, 360, 80))
                                .transform(new RoundedCorners(mContext.getResources()
                                        .getDimensionPixelOffset(R.dimen.x10)))
                                .into(holder.ctiv_hfc_video_poster);
                        // Only the title is set for this type, in both the plain and the focused
                        // view.
                        holder.tv_hfc_title.setText(title);
                        holder.tv_hfc_focus_title.setText(title);
                        break;
                    // TAG_DEFAULT and TAG_PGC use the episode text as the title and clear the sets
                    // label. handleTvSets, called below for every history row, then writes that
                    // label again.
                    case TAG_DEFAULT:
                    case TAG_PGC:
                        picUrl = playHistory.getVideoHorPic();
                        Glide.with(mContext)
                                .load(TextUtils.isEmpty(picUrl)? "" : Util.generateHorPicUrl(picUrl, 640, 360, 80))
                                .transform(new RoundedCorners(mContext.getResources()
                                        .getDimensionPixelOffset(R.dimen.x10)))
                                .into(holder.ctiv_hfc_video_poster);
                        holder.tv_hfc_title.setText(subTitle);
                        holder.tv_hfc_focus_title.setText(subTitle);
                        holder.tv_hfc_sets.setText("");
                        break;
                    default:
                        break;
                }

                // Null corner flags become 0 before CornerTagImageView chooses the corner tag.
                int fee = playHistory.getFee() == null ? 0 : playHistory.getFee();
                int tvIsEarly = playHistory.getTvIsEarly() == null ? 0 : playHistory.getTvIsEarly();
                int useTicket = playHistory.getUseTicket() == null ? 0 : playHistory.getUseTicket();
                int paySeparate = playHistory.getPaySeparate() == null ? 0 : playHistory.getPaySeparate();
                int cornerType = playHistory.getCornerType() == null ? 0 : playHistory.getCornerType();
                holder.ctiv_hfc_video_poster.resolveCornerType(fee, tvIsEarly, useTicket,paySeparate, cornerType);
                // Both the plain subtitle and the subtitle shown on focus receive the same
                // progress text.
                handleWatchTime(playHistory, holder.tv_hfc_sub_title);

                handleWatchTime(playHistory, holder.tv_hfc_focus_sub_title);
                holder.tv_hfc_focus_sub_title.setVisibility(View.VISIBLE);

                holder.tv_hfc_sub_title.setVisibility(View.VISIBLE);
                // Null counts default to 0, and handleTvSets treats 0 as not known.
                int categoryCode = playHistory.getCategoryCode() == null ? 0 : playHistory.getCategoryCode();
                int tvSets = playHistory.getTvSets() == null ? 0 : playHistory.getTvSets();
                int tvSetNow = playHistory.getTvSetNow() == null ? 0 : playHistory.getTvSetNow();
                handleTvSets(categoryCode, tvSets, tvSetNow, holder.tv_hfc_sets);

                //videos exposure report
                exposureHistory(playHistory, position);
            } else if (data instanceof VideoFavorListBean.DataEntity.ResultEntity) { //收藏
                // Favorites show the like count followed by a suffix resource as the subtitle, and
                // no sets label. Only the fee and cornerType flags reach the corner tag; the
                // others are 0. The poster is the vertical picture field, still passed through
                // generateHorPicUrl.
                VideoFavorListBean.DataEntity.ResultEntity favorObj = (VideoFavorListBean.DataEntity.ResultEntity) data;

                holder.tv_hfc_title.setText(favorObj.tvName);
                holder.tv_hfc_focus_title.setText(favorObj.tvName);
                holder.tv_hfc_sets.setText("");
                holder.ctiv_hfc_video_poster.resolveCornerType(favorObj.tvIsFee, 0, 0, 0, favorObj.cornerType);
                holder.tv_hfc_sub_title.setText(favorObj.likeCount + mContext.getResources()
                        .getString(R.string.txt_fragment_favor_count_suf));

                Glide.with(mContext)
                        .load(Util.generateHorPicUrl(favorObj.tvVerPic, 640, 360, 80))
                        .transform(new RoundedCorners(mContext.getResources()
                                .getDimensionPixelOffset(R.dimen.x10)))
                        .into(holder.ctiv_hfc_video_poster);
            } else if (data instanceof Collection) { //追看
                // Collection rows have no progress text, so both subtitles are hidden. Their sets
                // label comes from the episode counts, which are stored as strings.
                Collection chasedObj = (Collection) data;
                String nextSets = chasedObj.getTvName();
                holder.tv_hfc_title.setText(nextSets);
                Glide.with(mContext)
                        .load(Util.generateHorPicUrl(chasedObj.getAlbumExtendsPic_640_360(), 640, 360, 80))
                        .transform(new RoundedCorners(mContext.getResources()
                                .getDimensionPixelOffset(R.dimen.x10)))
                        .into(holder.ctiv_hfc_video_poster);

                holder.tv_hfc_focus_title.setText(nextSets);

                String nextSetsDate = chasedObj.getTvDesc();

                holder.tv_hfc_focus_sub_title.setVisibility(View.GONE);

                holder.tv_hfc_sub_title.setText("");
                holder.tv_hfc_sub_title.setVisibility(View.GONE);

                int fee = chasedObj.getTvIsFee() == null ? 0 : chasedObj.getTvIsFee();
                int tvIsEarly = chasedObj.getTvIsEarly() == null ? 0 : chasedObj.getTvIsEarly();
                int useTicket = chasedObj.getUseTicket() == null ? 0 : chasedObj.getUseTicket();
                int paySeparate = chasedObj.getPaySeparate() == null ? 0 : chasedObj.getPaySeparate();
                int cornerType = chasedObj.getCornerType() == null ? 0 : chasedObj.getCornerType();
                holder.ctiv_hfc_video_poster.resolveCornerType(fee, tvIsEarly, useTicket,paySeparate, cornerType);
                int cateCode = chasedObj.getCateCode();
                // Episode counts are stored as strings in Collection; a missing or non-numeric
                // value counts as 0.
                int tvSets = AppUtil.toInteger(chasedObj.getTvSets());
                int tvSetNow = AppUtil.toInteger(chasedObj.getLatestVideoCount());
                handleTvSets(cateCode, tvSets, tvSetNow, holder.tv_hfc_sets);
            } else if (data instanceof BookedRecord.DataBean) { //预约
                // Booked rows read every value from getAlbumInfoResponse, which must be non-null
                // here. The booking title goes into the sets label.
                BookedRecord.DataBean bookedObj = (BookedRecord.DataBean) data;

                holder.tv_hfc_title.setText(bookedObj.getAlbumInfoResponse().getTvName());
                holder.tv_hfc_sub_title.setText("");
                holder.tv_hfc_sub_title.setVisibility(View.GONE);

                holder.tv_hfc_focus_title.setText(bookedObj.getAlbumInfoResponse().getTvName());
                holder.tv_hfc_focus_sub_title.setText("");
                holder.tv_hfc_focus_sub_title.setVisibility(View.GONE);

                holder.tv_hfc_sets.setText(bookedObj.getTitle());

                int tvIsFee = 0;
                int tvIsEarly = 0;
                int useTicket = 0;
                int paySeparate = 0;
                int cornerType = 0;
                tvIsFee = bookedObj.getAlbumInfoResponse().getTvIsFee();
                tvIsEarly = bookedObj.getAlbumInfoResponse().getTvIsEarly();
                useTicket = bookedObj.getAlbumInfoResponse().getUseTicket();
                paySeparate = bookedObj.getAlbumInfoResponse().getPaySeparate();
                cornerType = bookedObj.getAlbumInfoResponse().getCornerType();
                holder.ctiv_hfc_video_poster.resolveCornerType(tvIsFee, tvIsEarly, useTicket,paySeparate, cornerType);
                Glide.with(mContext)
                        .load(Util.generateHorPicUrl(bookedObj.getAlbumInfoResponse().getAlbumExtendsPic_640_360(), 640, 360, 80))
                        .transform(new RoundedCorners(mContext.getResources()
                                .getDimensionPixelOffset(R.dimen.x10)))
                        .into(holder.ctiv_hfc_video_poster);
            } else {
                // Any other element type gets a blank row with its poster reset.
                holder.tv_hfc_title.setText("");
                holder.tv_hfc_sets.setText("");
                holder.ctiv_hfc_video_poster.resetImage();
                holder.tv_hfc_sub_title.setText("");
                holder.tv_hfc_focus_sub_title.setVisibility(View.GONE);
            }

            // The listener keeps the data and holder from this bind. When the delete icon is
            // visible it runs the delete path; otherwise it opens the detail page.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete path: the request is sent, the delete icon is swapped for the busy
                    // cover and progress, and the later update callbacks either remove the row or
                    // restore the icon.
                    if (holder.iv_delete_item.getVisibility() == View.VISIBLE) {
                        AppLogger.d("request to remove item: " + holder.getLayoutPosition());

                        if (data instanceof PlayHistory) {
                            // Example: a TAG_VRS row with album 900 and video 55 is deleted as id
                            // 900, and updateHistoryRecordView later finds it by 900.
                            int historyType = ((PlayHistory) data).getDataType();
                            int id = historyType == TAG_VRS ? ((PlayHistory) data).getAlbumId() : ((PlayHistory) data).getVideoId();
                            clearHistoryData(historyType, id, ((PlayHistory) data).getAlbumId(), ((PlayHistory) data).getVideoId());

                            holder.iv_delete_item.setVisibility(View.GONE);
                            holder.iv_delete_cover.setVisibility(View.VISIBLE);
                            holder.iv_delete_progress.setVisibility(View.VISIBLE);

                            // The delete event is logged with the same type and id that were sent
                            // in the request.
                            RequestManager.getInstance().onHistoryDeleteItemEvent(historyType, id);
                        } else if (data instanceof Collection) {
                            Collection mCollection = (Collection) data;
                            String latestVideoSet = mCollection.getLatestVideoCount();
                            String allVideoSet = mCollection.getTvSets();

                            // isChased is true when the latest count differs from the total,
                            // compared as strings; for example "12" against "40" gives true. With
                            // no latest count, nothing is cleared and no busy state is shown, but
                            // the cancel event below is still logged.
                            if (latestVideoSet != null) {
                                if (TextUtils.equals(latestVideoSet, allVideoSet)) {
                                    clearCollectionData(mCollection.getAlbumId(), false);
                                } else {
                                    clearCollectionData(mCollection.getAlbumId(), true);
                                }

                                // Recorded here so that the success or failure callback can remove
                                // it again.
                                mCancelAidList.add(((Collection) data).getAlbumId());

                                holder.iv_delete_item.setVisibility(View.GONE);
                                holder.iv_delete_cover.setVisibility(View.VISIBLE);
                                holder.iv_delete_progress.setVisibility(View.VISIBLE);
                            }

                            RequestManager.getInstance().onCollectionCancelItemEvent(((Collection) data).getAlbumId());
                        } else if (data instanceof BookedRecord.DataBean) {
                            BookedRecord.DataBean mData = (BookedRecord.DataBean) data;
                            // Type 1 bookings are keyed by trailer id and all others by album id.
                            // This matches getDataIndex, so the result callback can find this row.
                            if (mData.getType() == 1) {
                                clearBookedData(String.valueOf(((BookedRecord.DataBean) data).getAlbumInfoResponse().getTrailerId()));
                                mCancelAidList.add(mData.getAlbumInfoResponse().getTrailerId());
                            } else {
                                clearBookedData(String.valueOf(((BookedRecord.DataBean) data).getAlbumInfoResponse().getId()));
                                mCancelAidList.add(mData.getAlbumInfoResponse().getId());
                            }

                            holder.iv_delete_item.setVisibility(View.GONE);
                            holder.iv_delete_cover.setVisibility(View.VISIBLE);
                            holder.iv_delete_progress.setVisibility(View.VISIBLE);

                            if (mData.getType() == 1) {
                                RequestManager.getInstance().onBookedCancelItemEvent(((BookedRecord.DataBean) data).getAlbumInfoResponse().getTrailerId());
                            } else {
                                RequestManager.getInstance().onBookedCancelItemEvent(((BookedRecord.DataBean) data).getAlbumInfoResponse().getId());
                            }
                        }
                    } else {
                        // Clicks are ignored while this row still shows the busy cover or progress
                        // from a pending delete.
                        if (holder.iv_delete_progress.getVisibility() == View.VISIBLE
                                || holder.iv_delete_cover.getVisibility() == View.VISIBLE) {
                            return;
                        }

                        if (data instanceof PlayHistory) {
                            PlayHistory playhistory = (PlayHistory) data;

                            // Opening is blocked with a toast when the audit value is 0, or on a
                            // deny-list hit. The deny list is matched by album id for data type 0
                            // and by video id for data type 2; other data types skip the deny-list
                            // check.
                            if (playhistory.getIsAudit() != null && playhistory.getIsAudit() == 0) {
                                ToastUtils.showToast(mContext, "该片已下线，请观看其他影片。");
                                return;
                            } else if (mDenyAidsList != null) {
                                for (int i = 0; i < mDenyAidsList.size(); i++) {
                                    AuditDenyAids.DataBean denyAidDataBean = mDenyAidsList.get(i);
                                    if (playhistory.getDataType() == 0) {
                                        if (denyAidDataBean.getAid() != null
                                                && denyAidDataBean.getAid().equals(StringUtil.toString(playhistory.getAlbumId()))) {
                                            ToastUtils.showToast(mContext, "该片已下线，请观看其他影片。");
                                            return;
                                        }
                                    } else {
                                        if (playhistory.getDataType() == 2) {
                                            if (denyAidDataBean.getVid() != null
                                                    && denyAidDataBean.getVid().equals(StringUtil.toString(playhistory.getVideoId()))) {
                                                ToastUtils.showToast(mContext, "该片已下线，请观看其他影片。");
                                                return;
                                            }
                                        }
                                    }
                                }
                            }

                            AppLogger.d("to VideoDetailActivity from history page.");
                            // Uses the same id rule as the delete path. Each branch passes its own
                            // literal as the last argument to startVideoDetailActivity.
                            int historyType = ((PlayHistory) data).getDataType();
                            int id = historyType == TAG_VRS ? ((PlayHistory) data).getAlbumId() : ((PlayHistory) data).getVideoId();
                            ActivityLauncher.startVideoDetailActivity(mContext, id, historyType, 5);

                            // Saved after the launch so that getSelectedHistory can return it.
                            mSelectedHistory = (PlayHistory) data;

                            RequestManager.getInstance().onHistoryListClickEvent(historyType, id);
                        } else if (data instanceof VideoFavorListBean.DataEntity.ResultEntity) {
                            AppLogger.d("to VideoDetailActivity from favor page.");
                            // Favorites open with no audit or deny-list check.
                            ActivityLauncher.startVideoDetailActivity(mContext, ((VideoFavorListBean.DataEntity.ResultEntity) data).id, 6);

                            RequestManager.getInstance().onFavorListClickEvent(((VideoFavorListBean.DataEntity.ResultEntity) data).id);
                        } else if (data instanceof Collection) {
                            Collection playhistory = (Collection) data;

                            // A Collection is blocked when the audit value is 0 or when its album
                            // id appears in the deny list.
                            if (playhistory.getIsAudit() != null && playhistory.getIsAudit() == 0) {
                                ToastUtils.showToast(mContext, "该片已下线，请观看其他影片。");
                                return;
                            } else if (mDenyAidsList != null) {
                                for (int i = 0; i < mDenyAidsList.size(); i++) {
                                    AuditDenyAids.DataBean denyAidDataBean = mDenyAidsList.get(i);
                                    if (denyAidDataBean.getAid() != null
                                            && denyAidDataBean.getAid().equals(StringUtil.toString(playhistory.getAlbumId()))) {
                                        ToastUtils.showToast(mContext, "该片已下线，请观看其他影片。");
                                        return;
                                    }
                                }
                            }

                            AppLogger.d("to VideoDetailActivity from collection page.");
                            ActivityLauncher.startVideoDetailActivity(mContext, ((Collection) data).getAlbumId(), 7);

                            RequestManager.getInstance().onCollectionListClickEvent(((Collection) data).getAlbumId());
                        } else if (data instanceof BookedRecord.DataBean) {
                            AppLogger.d("to VideoDetailActivity from booked video page.");
                            // Booked rows open by album id, whatever their type.
                            ActivityLauncher.startVideoDetailActivity(mContext, ((BookedRecord.DataBean) data).getAlbumInfoResponse().getId(), 8);

                            RequestManager.getInstance().onBookedListClickEvent(((BookedRecord.DataBean) data).getAlbumInfoResponse().getId());
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends one impression event per video id for as long as exposureIds holds it; rebinding a row
     * or loading more items does not send it again. indexId is 1-based, so position 0 reports "1".
     */
    private void exposureHistory(PlayHistory playHistory, int position) {
        if (!exposureIds.contains(playHistory.getVideoId())) { //not reported

            HashMap<String, String> logParam = new HashMap<>();
            logParam.put("pageId", "10028");
            logParam.put("columnId", "1010");
            logParam.put("indexId", String.valueOf(position + 1));

            HashMap<String, String> statParam = new HashMap<>();
            statParam.put("type", "视频");
            statParam.put("vid", StringUtil.toString(playHistory.getVideoId()));
            statParam.put("playlistId", StringUtil.toString(playHistory.getAlbumId()));

            HashMap<String, String> memo = new HashMap<>();
            // site is "1" for data type 0 and "2" for every other type.
            memo.put("site", playHistory.getDataType() == 0 ? "1" : "2");

            RequestManager.getInstance()
                    .onAllEvent(
                            new EventInfo(10146, "imp"),
                            logParam, statParam, memo);

            // The id is recorded only after the event has been handed to RequestManager.
            exposureIds.add(playHistory.getVideoId());
        }
    }

    /**
     * Builds the progress subtitle from watch time and length. A watch time of 0 shows the
     * record_done text whatever the length is.
     */
    private void handleWatchTime(PlayHistory playHistory, TextView textView) {
        int watchTime = playHistory.getWatchTime() == null ? 0 : playHistory.getWatchTime();
        int duration = playHistory.getTvLength() == null ? 0 : playHistory.getTvLength();
        int playNumber = playHistory.getVideoOrder() == null ? 0 : playHistory.getVideoOrder();
        int setNumber = playHistory.getTvSets() == null ? 0 : playHistory.getTvSets();

        if (watchTime == 0) {
            textView.setText(mContext.getResources().getString(R.string.txt_fragment_history_record_done));
        } else {
            // Fraction watched; a zero or missing length gives 0. Example: 1200 of 2400 gives
            // 0.5, shown as 50%.
            float temp = duration > 0 ? (1.0f * watchTime) / duration : 0f;

            // Below 1% the less_one text is shown, with the more_one text and the video order in
            // front when an order exists; for example, 10 of 2400 gives 0.004. Otherwise the
            // percentage is rounded: 1790 of 2400 gives 0.7458, shown as 75%.
            if (temp < 0.01f) {
                if (playNumber > 0) {
                    // Category code 106 puts the term suffix after the order number instead of the
                    // set suffix. The percentage branch below follows the same rule.
                    String playTime = mContext.getResources().getString(R.string.txt_fragment_history_record_more_one)
                            + playNumber + (playHistory.getCategoryCode() != null && playHistory.getCategoryCode() == 106 ? mContext.getResources().getString(R.string.txt_activity_user_related_term_suf) : mContext.getResources().getString(R.string.txt_activity_user_related_set_suf))
                            + mContext.getResources().getString(R.string.txt_fragment_history_record_less_one);
                    textView.setText(playTime);
                } else {
                    String playTime = mContext.getResources().getString(R.string.txt_fragment_history_record_less_one);
                    textView.setText(playTime);
                }
            } else {
                if (playNumber > 0) {
                    String playTime = mContext.getResources().getString(R.string.txt_fragment_history_record_more_one)
                            + playNumber + (playHistory.getCategoryCode() != null && playHistory.getCategoryCode() == 106 ? mContext.getResources().getString(R.string.txt_activity_user_related_term_suf) : mContext.getResources().getString(R.string.txt_activity_user_related_set_suf))
                            + Math.round(temp * 100) + "%";
                    textView.setText(playTime);
                } else {
                    String playTime = mContext.getResources().getString(R.string.txt_fragment_history_record_more_one);
                    textView.setText(playTime + Math.round(temp * 100) + "%");
                }
            }
        }
    }

    /**
     * Fills the sets label from the total and current counts. The label is cleared first so a
     * recycled view never keeps old text, and category code 100 leaves it empty.
     */
    private void handleTvSets(int categoryCode, int tvSets, int setNow, TextView textView) {
        textView.setText("");
        if (categoryCode != 100) {
            if (tvSets != 0) {
                // A complete run shows the total followed by the set_pre_all text, for example 40
                // of 40. A partial run shows the update prefix and the current count, so 12 of 40
                // shows the prefix and then 12. A current count of 0 leaves the label empty.
                if (setNow == tvSets) {
                    String tvSetsHas = tvSets + (categoryCode == 106 ? mContext.getResources().getString(R.string.txt_activity_user_related_term_suf) : mContext.getResources().getString(R.string.txt_activity_user_related_set_suf))
                            + mContext.getResources().getString(R.string.txt_activity_user_related_set_pre_all);
                    textView.setText(tvSetsHas);
                } else if (setNow != 0) {
                    String tvSetsNow = mContext.getResources().getString(R.string.txt_activity_user_related_set_pre_update)
                            + setNow + (categoryCode == 106 ? mContext.getResources().getString(R.string.txt_activity_user_related_term_suf) : mContext.getResources().getString(R.string.txt_activity_user_related_set_suf));
                    textView.setText(tvSetsNow);
                }
            } else {
                // When no total is known, only a non-zero current count is shown, written the same
                // way as a partial run.
                if (setNow != 0) {
                    String tvSetsNow = mContext.getResources().getString(R.string.txt_activity_user_related_set_pre_update)
                            + setNow + (categoryCode == 106 ? mContext.getResources().getString(R.string.txt_activity_user_related_term_suf) : mContext.getResources().getString(R.string.txt_activity_user_related_set_suf));
                    textView.setText(tvSetsNow);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 before setDataSource and after releaseAll.
        return mDataSource != null ? mDataSource.size() : 0;
    }

    /**
     * Success callback for a history delete. aid is the id chosen in the click handler: the album
     * id or the video id, depending on data type.
     */
    public void updateHistoryRecordView(int aid) {
        removeItemView(aid, TYPE_PLAY_HISTORY);
    }

    /**
     * Undoes a failed history delete: drops the pending id and shows the delete
     * icon again.
     */
    public void updateHistoryRecordFailedView(int aid) {
        // indexOf takes aid boxed as an Integer, and the removal goes by index, so remove(int) is
        // never mistaken for removing an element by value.
        if (mDeletingAidList.contains(aid)) {
            mDeletingAidList.remove(mDeletingAidList.indexOf(aid));
        }

        // The icon is restored and the toast shown only when the row is still in the list.
        int position = getDataIndex(aid);
        if (position >= 0) {
            // The holder is null when the row is off screen; binding it later resets the delete
            // views.
            ListHistoryFavorCollectionRecordViewHolder viewHolder
                    = (ListHistoryFavorCollectionRecordViewHolder) mRecyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder != null) {
                viewHolder.iv_delete_item.setVisibility(View.VISIBLE);
                viewHolder.iv_delete_progress.setVisibility(View.GONE);
                viewHolder.iv_delete_cover.setVisibility(View.GONE);
            }

            ToastUtils.showToast(mContext,
                    mContext.getResources().getString(R.string.txt_fragment_history_record_delete_fail));
        }
    }

    public void updateCollectionRecordView(int aid) {
        removeItemView(aid, TYPE_COLLECTION);
    }

    /**
     * Collection counterpart of the history failure case, using the shared mCancelAidList.
     */
    public void updateCollectionRecordFailedView(int aid) {
        if (mCancelAidList.contains(aid)) {
            mCancelAidList.remove(mCancelAidList.indexOf(aid));
        }

        int position = getDataIndex(aid);
        if (position >= 0) {
            ListHistoryFavorCollectionRecordViewHolder viewHolder
                    = (ListHistoryFavorCollectionRecordViewHolder) mRecyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder != null) {
                viewHolder.iv_delete_item.setVisibility(View.VISIBLE);
                viewHolder.iv_delete_progress.setVisibility(View.GONE);
                viewHolder.iv_delete_cover.setVisibility(View.GONE);
            }

            ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.txt_fragment_collection_delete_fail));
        }
    }

    public void updateBookedRecordView(int aid) {
        removeItemView(aid, TYPE_BOOKED);
    }

    /**
     * Booked counterpart. aid must be the trailer id for type 1 bookings and the album id for
     * others, as getDataIndex expects.
     */
    public void updateBookedRecordFailedView(int aid) {
        if (mCancelAidList.contains(aid)) {
            mCancelAidList.remove(mCancelAidList.indexOf(aid));
        }

        int position = getDataIndex(aid);
        if (position >= 0) {
            ListHistoryFavorCollectionRecordViewHolder viewHolder
                    = (ListHistoryFavorCollectionRecordViewHolder) mRecyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder != null) {
                viewHolder.iv_delete_item.setVisibility(View.VISIBLE);
                viewHolder.iv_delete_progress.setVisibility(View.GONE);
                viewHolder.iv_delete_cover.setVisibility(View.GONE);
            }

            ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.txt_fragment_booked_delete_fail));
        }
    }

    /**
     * The controller receives 2, 3 or 4 from removeItemView when a list becomes empty, and
     * mLeftTag from the LEFT and BACK keys.
     */
    public void setOnFocusSelected(FocusController controller) {
        mFocusController = controller;
    }

    /**
     * Must match the element type of the list given to setDataSource, because getDataIndex casts
     * the list by this tag.
     */
    public void setLeftTag(int tag) {
        mLeftTag = tag;
    }

    public int getLeftTag() {
        return mLeftTag;
    }

    /**
     * Keeps the caller's list itself and does not notify the view. addMore, removeItemView and
     * releaseAll later change this same list.
     */
    public void setDataSource(List<?> list) {
        mDataSource = list;
    }

    /**
     * Appends at the end and reports only the new range; for example, 20 rows plus 10 notifies
     * positions 20 to 29. Before setDataSource nothing is added, and the list must accept
     * additions.
     */
    public void addMoreHistories(List<PlayHistory> histories) {
        if (mDataSource != null) {
            int start = mDataSource.size();
            ((List) mDataSource).addAll(histories);
            notifyItemRangeInserted(start, histories.size());
        }
    }

    /**
     * Same as addMoreHistories, but for Collection elements.
     */
    public void addMoreCollections(List<Collection> collections) {
        if (mDataSource != null) {
            int start = mDataSource.size();
            ((List) mDataSource).addAll(collections);
            notifyItemRangeInserted(start, collections.size());
        }
    }

    /**
     * fv must be non-null, because the focus drawable is set on it right away.
     */
    public void setFocusBorderView(FocusBorderView fv) {
        mFocusBorderView = fv;
        mFocusBorderView.setDrawable(R.drawable.bg_hfc_border_focus);
    }

    /**
     * Takes effect on each row only when that row is next bound.
     */
    public void isShowDeleteView(boolean isShow) {
        isShowDeleteView = isShow;
    }

    /**
     * A null list skips the deny-list checks on click. Only the audit value is checked then.
     */
    public void setDenyAids(List<AuditDenyAids.DataBean> denyAids) {
        mDenyAidsList = denyAids;
    }

    public PlayHistory getSelectedHistory() {
        return mSelectedHistory;
    }

    /**
     * Drops the held references and empties the lists. Because setDataSource kept the caller's
     * list, clearing mDataSource empties that list too. exposureIds and mLayoutManager are left as
     * they are.
     */
    public void releaseAll() {
        mContext = null;
        mRecyclerView = null;
        mFocusController = null;
        mFragment = null;
        mHelper = null;

        if (mDataSource != null) {
            mDataSource.clear();
            mDataSource = null;
        }

        if (mCancelAidList != null) {
            mCancelAidList.clear();
            mCancelAidList = null;
        }

        if (mDeletingAidList != null) {
            mDeletingAidList.clear();
            mDeletingAidList = null;
        }
    }

    /**
     * Moves focus to a neighbour before the row is removed; with a single row nothing is
     * refocused.
     */
    private void removeItemView(int aid, int dataType) {
        int position = getDataIndex(aid);

        if (position >= 0) {
            if (getItemCount() > 1) {
                if (position == 0) {
                    // For the first row this takes child view 1 of the RecyclerView, which is a
                    // view index and not an adapter position.
                    mRecyclerView.getChildAt(1).requestFocus();
                } else {
                    // Otherwise focus goes to the previous item when it is bound.
                    RecyclerView.ViewHolder previous = mRecyclerView.findViewHolderForAdapterPosition(position - 1);
                    if (previous != null) {
                        previous.itemView.requestFocus();
                    }
                }
            }

            // Removes the element from the shared list, then notifies so RecyclerView closes the
            // gap.
            mDataSource.remove(position);
            notifyItemRemoved(position);

            // Drops the pending id. If the list is now empty, focus is handed off with the list
            // tag and the fragment's empty view is shown. History also sets fromDeleteButton
            // before showing it.
            if (dataType == TYPE_PLAY_HISTORY) {
                if (mDeletingAidList.contains(aid)) {
                    mDeletingAidList.remove(mDeletingAidList.indexOf(aid));
                }
                if (getItemCount() == 0) {
                    mFocusController.onFocusSelected(2);
                    mFragment.fromDeleteButton = true;
                    mFragment.displayEmptyView(2);
                }
            } else if (dataType == TYPE_COLLECTION) {
                if (mCancelAidList.contains(aid)) {
                    mCancelAidList.remove(mCancelAidList.indexOf(aid));
                }
                if (getItemCount() == 0) {
                    mFocusController.onFocusSelected(3);
                    mFragment.displayEmptyView(3);
                }
            } else if (dataType == TYPE_BOOKED) {
                if (mCancelAidList.contains(aid)) {
                    mCancelAidList.remove(mCancelAidList.indexOf(aid));
                }
                if (getItemCount() == 0) {
                    mFocusController.onFocusSelected(4);
                    mFragment.displayEmptyView(4);
                }
            }
        }
    }

    /**
     * Linear search for the element whose id equals aid, using the same id rules as the click
     * handler. Returns -1 when nothing matches or when mLeftTag is not 2, 3 or 4. Example: with
     * mLeftTag 3 and album ids 7, 9 and 12, aid 9 gives 1.
     */
    public int getDataIndex(int aid) {
        int position = -1;

        switch (mLeftTag) {
            case 2: {
                List<PlayHistory> data = (List<PlayHistory>) mDataSource;
                for (PlayHistory history : data) {
                    int type = history.getDataType();
                    if ((type == TAG_VRS ? history.getAlbumId() : history.getVideoId()) == aid) {
                        position = mDataSource.indexOf(history);
                        break;
                    }
                }
                break;
            }
            case 3: {
                List<Collection> data = (List<Collection>) mDataSource;
                for (Collection collection : data) {
                    if (collection.getAlbumId() == aid) {
                        position = mDataSource.indexOf(collection);
                        break;
                    }
                }
                break;
            }
            case 4: {
                List<BookedRecord.DataBean> data = (List<BookedRecord.DataBean>) mDataSource;
                for (BookedRecord.DataBean dataBean : data) {
                    int id;
                    if (dataBean.getType() == 1) {
                        id = dataBean.getAlbumInfoResponse().getTrailerId();
                    } else {
                        id = dataBean.getAlbumInfoResponse().getId();
                    }
                    if (id == aid) {
                        position = mDataSource.indexOf(dataBean);
                        break;
                    }
                }
                break;
            }
        }

        return position;
    }

    /**
     * Recreates the pending list if it is null, then sends at most one request per id while that
     * id is pending.
     */
    private void clearHistoryData(int historyType, int id, int realId, int vid) {
        if (mDeletingAidList == null) {
            mDeletingAidList = new ArrayList<>();
        }

        if (!mDeletingAidList.contains(id)) {
            mDeletingAidList.add(id);
            mFragment.getHfcRecordViewPresenterImpl().clearHistoryRecord(historyType, id, realId, vid, false);
        }
    }

    /**
     * Passes on isChased as computed in the click handler, together with false as the last
     * argument.
     */
    private void clearCollectionData(int aid, boolean isChased) {
        mFragment.getHfcRecordViewPresenterImpl().clearCollectionRecordItem(aid, isChased, false);
    }

    /**
     * Sends the current login passport along with the id as a string.
     */
    private void clearBookedData(String aid) {
        mFragment.getHfcRecordViewPresenterImpl()
                .clearBookedRecord(mHelper.getLoginPassport(), aid);
    }

    /**
     * Pads 0 to 9 with a leading zero, so 7 gives "07" and 12 gives "12". Negative input gives
     * null.
     */
    private String convertIntegerToString(int integer) {
        if (integer >= 0 && integer < 10) {
            return "0" + integer;
        } else if (integer < 0) {
            return null;
        } else {
            return String.valueOf(integer);
        }
    }

    /**
     * Implemented by the caller to move focus out of the grid. The int is a list tag.
     */
    public interface FocusController {
        void onFocusSelected(int type);
    }

    /**
     * Non-static because the constructor reads the adapter's mContext, and the listeners use
     * mFocusController, mLeftTag, mLayoutManager, mRecyclerView and mFragment.
     */
    class ListHistoryFavorCollectionRecordViewHolder extends RecyclerView.ViewHolder {
        TextView tv_hfc_title;
        TextView tv_hfc_sub_title;
        CornerTagImageView ctiv_hfc_video_poster;
        ImageView iv_delete_item;
        ImageView iv_delete_cover;
        ImageView iv_delete_progress;
        TextView tv_hfc_sets;
        RelativeLayout rl_hfc_poster_root;
        LinearLayout rl_hfc_focus_desc;
        RippleDiffuse hfc_focus_play;
        TextView tv_hfc_focus_title;
        TextView tv_hfc_focus_sub_title;
        ImageView bg_tv_sets;

        public ListHistoryFavorCollectionRecordViewHolder(View itemView) {
            super(itemView);

            ctiv_hfc_video_poster = (CornerTagImageView) itemView.findViewById(R.id.ctiv_hfc_video_poster);
            iv_delete_item = (ImageView) itemView.findViewById(R.id.iv_delete_item);
            tv_hfc_title = (TextView) itemView.findViewById(R.id.tv_item_hfc_title);
            tv_hfc_sub_title = (TextView) itemView.findViewById(R.id.tv_item_hfc_sub_title);

            // Reads mContext, so holders can only be created before releaseAll.
            ctiv_hfc_video_poster.setCornerHeight(mContext.getResources().getDimensionPixelSize(R.dimen.y40));

            iv_delete_cover = (ImageView) itemView.findViewById(R.id.delete_progress_cover);
            iv_delete_progress = (ImageView) itemView.findViewById(R.id.delete_process);
            tv_hfc_sets = (TextView) itemView.findViewById(R.id.tv_hfc_sets);

            rl_hfc_poster_root = (RelativeLayout) itemView.findViewById(R.id.layout_hfc_item_poster_root);
            rl_hfc_focus_desc = (LinearLayout) itemView.findViewById(R.id.layout_hfc_focus_desc);
            hfc_focus_play = (RippleDiffuse) itemView.findViewById(R.id.hfc_focus_play);
            tv_hfc_focus_title = (TextView) itemView.findViewById(R.id.tv_hfc_focus_title);
            tv_hfc_focus_sub_title = (TextView) itemView.findViewById(R.id.tv_hfc_focus_sub_title);
            bg_tv_sets = (ImageView) itemView.findViewById(R.id.bg_tv_sets);

            // Focus switches between the plain titles and the focused description panel with its
            // play ripple.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    tv_hfc_title.setSelected(hasFocus);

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
                    // The key checks assume four cards per row, as the % 4 and / 4 arithmetic
                    // shows.
                    int position = getAdapterPosition();

                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                        AppLogger.d("LEFT " + position);

                        // LEFT on the first column hands focus out but still returns false, so the
                        // default focus search runs too.
                        if (position % 4 == 0) { //first card of a row
                            mFocusController.onFocusSelected(mLeftTag);
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // RIGHT on the last item is consumed, so focus does not leave the grid.
                        if (position == getItemCount() - 1) {
                            return true;
                        }

                        // On the last completely visible item, or on the item four before it in
                        // the row above, focus moves straight to the next adapter position when
                        // that holder exists.
                        if (position == mLayoutManager.findLastCompletelyVisibleItemPosition()
                                || position == mLayoutManager.findLastCompletelyVisibleItemPosition() - 4) {
                            if (mRecyclerView.findViewHolderForAdapterPosition(position + 1) != null) {
                                mRecyclerView.findViewHolderForAdapterPosition(position + 1).itemView.requestFocus();
                                return true;
                            }
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                        int sumColumn;
                        int currColumn;

                        // Both values are ceiling divisions by 4. Example: 10 items give 3;
                        // position 8 gives 3, so DOWN is consumed; position 5 gives 2, so DOWN
                        // passes through.
                        if (getItemCount() % 4 == 0) {
                            sumColumn = getItemCount() / 4;
                        } else {
                            sumColumn = getItemCount() / 4 + 1;
                        }

                        if ((position + 1) % 4 == 0) {
                            currColumn = (position + 1) / 4;
                        } else {
                            currColumn = (position + 1) / 4 + 1;
                        }

                        AppLogger.d("sum = " + sumColumn + ", curr = " + currColumn);

                        if (sumColumn == currColumn) {
                            return true;
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // BACK is always consumed, and focus goes back through FocusController.
                        mFocusController.onFocusSelected(mLeftTag);
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // UP on positions 0 to 3 sends focus to the fragment's filter button.
                        if (position / 4 == 0) { //first row
                            mFragment.refocusFilterButton();
                            return true;
                        }
                    }
                    return false;
                }
            });
        }

        /**
         * Restores the unfocused look. The subtitle is shown again only when it has text, so rows
         * that blank it during bind stay without one.
         */
        private void handleUnfocused(View v) {
            rl_hfc_poster_root.setBackgroundResource(R.color.transparent);
            rl_hfc_focus_desc.setBackgroundResource(R.color.bg_channel_list_focus);
            bg_tv_sets.setImageResource(R.drawable.bg_item_type_one);
            rl_hfc_focus_desc.setVisibility(View.INVISIBLE);
            hfc_focus_play.clearWaves();
            hfc_focus_play.setVisibility(View.GONE);
            tv_hfc_title.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(tv_hfc_sub_title.getText())) {
                tv_hfc_sub_title.setVisibility(View.VISIBLE);
            }
            FocusUtil.setUnFocusAnimator(v);
        }

        /**
         * Hides both plain titles, shows the focus panel and the play ripple, and scales the card
         * through FocusUtil with 1.07f and 200.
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
            FocusUtil.setFocusAnimator(v, 1.07f, 200);
        }
    }
}
