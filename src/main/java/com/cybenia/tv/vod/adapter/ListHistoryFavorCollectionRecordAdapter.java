/*
 * Binds play-history records or favorite (liked) videos from one untyped list into grid items on a
 * TV screen, and handles clicks, deletion and remote-key focus for them. Each tap in delete mode
 * on a history item puts its id in mDeletingAidList and asks the presenter to clear it; the
 * presenter answers through updateHistoryRecordView(int) or updateHistoryRecordFailedView, which
 * remove the item or restore its delete icon. Focus changes move a shared border view and start a
 * title marquee, and key presses hand focus to a left menu or stop it at the grid's right or
 * bottom edge. Callers set the data source, left tag and focus controller before the list is
 * shown.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.cybenia.tv.vod.activity.HistoryFavorCollectionListActivity;
import com.cybenia.tv.vod.lib.db.greendao.Collection;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.model.BookedRecord;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.lib.log.Logger;
import com.cybenia.tv.vod.lib.model.VideoFavorListBean;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.presenter.HfcRecordViewPresenterImpl;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.HfcRecordView;
import com.cybenia.tv.vod.widget.CornerTagDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ListHistoryFavorCollectionRecordAdapter
        extends RecyclerView.Adapter<ListHistoryFavorCollectionRecordAdapter.ListHistoryFavorCollectionRecordViewHolder>
        implements HfcRecordView {

    private static final String LOG_TAG = ListHistoryFavorCollectionRecordAdapter.class.getSimpleName();

    /**
     * Values of PlayHistory.getDataType() that pick the history layout in onBindViewHolder; type 0
     * (TAG_VRS) is also the one case keyed by album id rather than video id.
     */
    private static final int TAG_DEFAULT = -1;

    private static final int TAG_VR = 1;
    private static final int TAG_VRS = 0;
    private static final int TAG_PGC = 2;

    private Context mContext;
    private GridLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private FocusController mFocusController;
    private FocusBorderView mFocusBorderView;
    /**
     * Ids whose delete request is still pending; clearHistoryData skips an id already here, so a
     * second request for the same record is not sent until success or failure removes it.
     */
    private List<Integer> mDeletingAidList; // track for deleting requests

    /**
     * Read only when an item is bound, so items already on screen keep their old look until they
     * are rebound.
     */
    private boolean isShowDeleteView;
    /**
     * Resource id of the selected left menu entry; getDataIndex finds ids only when it is
     * R.id.item_history, and the left key passes it to the FocusController.
     */
    private int mLeftTag;
    /**
     * Holds PlayHistory or favor entities and is kept by reference: removeItemView removes from
     * this same list, so it must be mutable and the caller's list shrinks with it.
     */
    private List<?> mDataSource;
    /**
     * Last history item opened from this list, returned by getSelectedHistory.
     */
    private PlayHistory mSelectedHistory; // track for selected
    private HfcRecordViewPresenterImpl mHfcRecordViewPresenter;

    public ListHistoryFavorCollectionRecordAdapter(Context context, RecyclerView recyclerView, GridLayoutManager layoutManager) {
        mContext = context;
        mRecyclerView = recyclerView;
        mLayoutManager = layoutManager;

        mDeletingAidList = new ArrayList<>();

        // The presenter reports its delete results back to this adapter, which implements
        // HfcRecordView.
        mHfcRecordViewPresenter = new HfcRecordViewPresenterImpl(mContext);
        mHfcRecordViewPresenter.setHfcRecordView(this);
    }

    @Override
    public ListHistoryFavorCollectionRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to the parent here; RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_history_favor_collection, parent, false);
        return new ListHistoryFavorCollectionRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ListHistoryFavorCollectionRecordViewHolder holder, int position) {
        Logger.d(LOG_TAG, "onBindViewHolder():" + holder.getLayoutPosition());
        // With a null or empty list getItemCount is 0, so this guard only matters if the list
        // changes without a notify.
        if (mDataSource != null && mDataSource.size() > 0) {
            // notice: get right item via holder's layout position
            final Object data = mDataSource.get(holder.getLayoutPosition());

            if (isShowDeleteView) {
                holder.iv_delete_item.setVisibility(View.VISIBLE);
                holder.tv_hfc_title.setTextColor(mContext.getResources().getColor(R.color.color_consume_record_01));

            } else {
                holder.iv_delete_item.setVisibility(View.GONE);
                holder.tv_hfc_title.setTextColor(mContext.getResources().getColor(R.color.color_search_13));
            }

            // Holders are recycled, so views one data type shows are reset first; otherwise a
            // reused item could keep another record's horizontal poster, delete cover or corner
            // tag.
            holder.sdv_pgc_poster.setVisibility(View.GONE);
            holder.iv_delete_cover.setVisibility(View.GONE);
            holder.iv_delete_progress.setVisibility(View.GONE);
            holder.ctdv_hfc_video_poster.setImageURI("res://" + mContext.getPackageName() + "/" + R.drawable.default_poster_ver);
            holder.ctdv_hfc_video_poster.setCornerType(0, 0, 0);

            if (data instanceof PlayHistory) {
                switch (((PlayHistory) data).getDataType()) {
                    // Horizontal items keep a horizontal placeholder in the main poster and draw
                    // the real picture in the separate sdv_pgc_poster view, titled by episode.
                    case TAG_DEFAULT:
                        holder.ctdv_hfc_video_poster.setImageURI("res://" + mContext.getPackageName() + "/" + R.drawable.default_poster_hor);
                        holder.sdv_pgc_poster.setVisibility(View.VISIBLE);
                        holder.sdv_pgc_poster.setImageURI(((PlayHistory) data).getVideoHorPic());
                        holder.tv_hfc_title.setText(((PlayHistory) data).getEpisode());
                        break;

                    case TAG_VR:
                        holder.ctdv_hfc_video_poster.setImageURI("res://" + mContext.getPackageName() + "/" + R.drawable.default_poster_ver);
                        // The vertical picture replaces the placeholder only when its URL is
                        // non-null and non-empty.
                        if (((PlayHistory) data).getVideoVerPic() != null && ((PlayHistory) data).getVideoVerPic().length() > 0) {
                            holder.ctdv_hfc_video_poster.setImageURI(((PlayHistory) data).getVideoVerPic());
                        }
                        holder.ctdv_hfc_video_poster.setCornerType(0, 0, 213);
                        holder.tv_hfc_title.setText(((PlayHistory) data).getTvName());
                        break;

                    case TAG_PGC:
                        holder.ctdv_hfc_video_poster.setImageURI("res://" + mContext.getPackageName() + "/" + R.drawable.default_poster_hor);
                        holder.sdv_pgc_poster.setVisibility(View.VISIBLE);
                        holder.sdv_pgc_poster.setImageURI(((PlayHistory) data).getVideoHorPic());

                        // A null category code takes the else branch and gets 212.
                        if (((PlayHistory) data).getCategoryCode() != null && ((PlayHistory) data).getCategoryCode() == 213) {
                            holder.ctdv_hfc_video_poster.setCornerType(0, 0, 213);
                        } else {
                            holder.ctdv_hfc_video_poster.setCornerType(0, 0, 212);
                        }

                        holder.tv_hfc_title.setText(((PlayHistory) data).getEpisode());
                        break;

                    case TAG_VRS:
                        holder.ctdv_hfc_video_poster.setImageURI("res://" + mContext.getPackageName() + "/" + R.drawable.default_poster_ver);
                        if (((PlayHistory) data).getVideoVerPic() != null && ((PlayHistory) data).getVideoVerPic().length() > 0) {
                            holder.ctdv_hfc_video_poster.setImageURI(((PlayHistory) data).getVideoVerPic());
                        }
                        // A null category code is passed to the corner tag and to the switch
                        // below as 0.
                        int cateCode = ((PlayHistory) data).getCategoryCode() != null ? ((PlayHistory) data).getCategoryCode() : 0;
                        holder.ctdv_hfc_video_poster.setCornerType(((PlayHistory) data).getFee(),
                                ((PlayHistory) data).getOttFee(),
                                cateCode);
                        // Codes 101, 107, 115 and 10001 add the video order to the name, so a name
                        // with order 3 shows the name followed by "第3集"; 106 shows the episode
                        // text, and any other code, including a null one read as 0, shows the name
                        // alone.
                        switch (cateCode) {
                            case 101:
                            case 107:
                            case 115:
                            case 10001:
                                holder.tv_hfc_title.setText(((PlayHistory) data).getTvName() +
                                        " 第" + ((PlayHistory) data).getVideoOrder() + "集");
                                break;
                            case 106:
                                holder.tv_hfc_title.setText(((PlayHistory) data).getEpisode());
                                break;
                            default:
                                holder.tv_hfc_title.setText(((PlayHistory) data).getTvName());
                                break;
                        }
                        break;
                    default:
                        break;
                }
                // for watch time
                int watchTime = ((PlayHistory) data).getWatchTime();
                if (watchTime == 0) {
                    holder.tv_hfc_sub_title.setText("已看完");
                } else {
                    int hour = watchTime / 3600;
                    int minute = (watchTime / 60) % 60;
                    int second = watchTime % 60;

                    if (hour == 0 && minute == 0) {
                        holder.tv_hfc_sub_title.setText("观看不足1分钟");
                    } else {
                        holder.tv_hfc_sub_title.setText("观看至" + convertIntegerToString(hour) + ":" +
                                convertIntegerToString(minute) + ":" +
                                convertIntegerToString(second));
                    }
                }
            } else if (data instanceof VideoFavorListBean.DataEntity.ResultEntity) {
                // Favor items use the title, like count, vertical picture and fee fields straight
                // from the entity, with no placeholder fallback.
                VideoFavorListBean.DataEntity.ResultEntity favorObj = (VideoFavorListBean.DataEntity.ResultEntity) data;
                holder.tv_hfc_title.setText(favorObj.tvName);
                holder.tv_hfc_sub_title.setText(favorObj.likeCount + "人和你一样点赞");
                holder.ctdv_hfc_video_poster.setImageURI(favorObj.tvVerPic);
                holder.ctdv_hfc_video_poster.setCornerType(favorObj.tvIsFee, favorObj.ottFee, favorObj.cateCode);
            }

            // A new listener is set on each bind and captures this bind's data; delete mode is
            // decided by whether this holder's delete icon is visible, not by isShowDeleteView.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.iv_delete_item.getVisibility() == View.VISIBLE) { // do something when tap delete item
                        Logger.d(LOG_TAG, "request to remove item: " + holder.getLayoutPosition());

                        if (data instanceof PlayHistory) { // just for delete history record
                            // deleting...
                            int dataType = ((PlayHistory) data).getDataType();
                            // Data type 0 uses the album id, any other type the video id;
                            // getDataIndex uses the same rule, so the id the presenter returns can
                            // be matched to a position. With type 0, album 500 and video 9001, the
                            // id is 500.
                            int id = dataType == 0 ?
                                    ((PlayHistory) data).getAlbumId() : ((PlayHistory) data).getVideoId();
                            clearHistoryData(dataType, id, ((PlayHistory) data).getAlbumId(), ((PlayHistory) data).getVideoId());

                            // Shows the in-progress cover until the presenter reports success
                            // (item removed) or failure (icon restored).
                            holder.iv_delete_item.setVisibility(View.GONE);
                            holder.iv_delete_cover.setVisibility(View.VISIBLE);
                            holder.iv_delete_progress.setVisibility(View.VISIBLE);

                            // onHistoryDeleteItemEvent
                            RequestManager.getInstance().onHistoryDeleteItemEvent(dataType, id);
                        }

                    } else { // go to VideoDetailActivity
                        if (data instanceof PlayHistory) { // just for history record
                            Logger.d(LOG_TAG, "to VideoDetailActivity from history page.");

                            int dataType = ((PlayHistory) data).getDataType();
                            // Same id rule as deletion: type 0 opens by album id, others by video
                            // id.
                            int id = ((PlayHistory) data).getDataType() == 0 ?
                                    ((PlayHistory) data).getAlbumId() : ((PlayHistory) data).getVideoId();
                            ActivityLauncher.startVideoDetailActivity(mContext, id, dataType);
                            // track selected item
                            mSelectedHistory = ((PlayHistory) data);

                            // onHistoryListClickEvent
                            RequestManager.getInstance().onHistoryListClickEvent(dataType, id);

                        } else if (data instanceof VideoFavorListBean.DataEntity.ResultEntity) {
                            Logger.d(LOG_TAG, "to VideoDetailActivity from favor page.");
                            // Favor items always open with data type 0 and their own id.
                            ActivityLauncher.startVideoDetailActivity(mContext, ((VideoFavorListBean.DataEntity.ResultEntity) data).id, 0);

                            // onFavorListClickEvent
                            RequestManager.getInstance().onFavorListClickEvent(((VideoFavorListBean.DataEntity.ResultEntity) data).id);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataSource != null ? mDataSource.size() : 0;
    }

    // interface of deleting view @@start
    @Override
    public void updateHistoryRecordView(int id) {
        // Success result of a delete request: the record with this id is taken out of the list.
        removeItemView(id);
    }

    @Override
    public void updateHistoryRecordFailedView(int id) {
        // indexOf finds the position first so remove(int) removes by index; passing the int id
        // straight to remove would treat it as an index. Dropping the id lets a later tap send the
        // request again.
        if (mDeletingAidList.contains(id)) mDeletingAidList.remove(mDeletingAidList.indexOf(Integer.valueOf(id)));

        // If the id is not found, for example when mLeftTag is not the history entry, nothing is
        // restored and no toast is shown.
        int itemPosition = getDataIndex(id);
        if (itemPosition >= 0) {
            ListHistoryFavorCollectionRecordViewHolder viewHolder =
                    (ListHistoryFavorCollectionRecordViewHolder) mRecyclerView.findViewHolderForAdapterPosition(itemPosition);

            // the holder is null when the item is not laid out
            if (viewHolder != null) {
                viewHolder.iv_delete_item.setVisibility(View.VISIBLE);
                viewHolder.iv_delete_progress.setVisibility(View.GONE);
                viewHolder.iv_delete_cover.setVisibility(View.GONE);
            }

            // Shown whenever the record is still in the list, even if its view is off screen and
            // was not restored here.
            ToastUtils.showToast(mContext, "历史记录删除失败，请重试！");
        }
    }
    // interface of deleting view @@end

    // The adapter asks its presenter only to delete history records (clearHistoryRecord), whose
    // results arrive above; the list, error and loading callbacks belong to the screens that
    // request lists, so here they have nothing to update.
    @Override
    public void updateHistoryRecordView(List<PlayHistory> data, boolean isFirst) {
    }

    @Override
    public void updateCollectionRecordView(List<Collection> data) {
    }

    @Override
    public void updateFavorRecordView(List<VideoFavorListBean.DataEntity.ResultEntity> data) {
    }

    @Override
    public void updateBookedRecordView(List<BookedRecord.DataBean> data) {
    }

    @Override
    public void onAddMoreHistoryRecord(List<PlayHistory> data, boolean isFirst) {
    }

    @Override
    public void onAddMoreCollectionRecord(List<Collection> data) {
    }

    @Override
    public void showChildErrorView(int errorID) {
    }

    @Override
    public void updateHistoryItemView(PlayHistory data) {
    }

    @Override
    public void updateCollectionRecordView(int errorType) {
    }

    @Override
    public void updateCollectionRecordFailedView(int errorType) {
    }

    @Override
    public void updateBookedRecordView(String errorMsg) {
    }

    @Override
    public void updateBookedRecordFailedView(String errorMsg) {
    }

    @Override
    public void updatePersonalRecommendView(String type, List<VideoDetailRecommend.DataEntity> data) {
    }

    @Override
    public void showParentLoadingView() {
    }

    @Override
    public void hideParentLoadingView() {
    }

    @Override
    public void setSubjectIdInfo(String mSubjectId) {
    }

    // for focus
    public void setOnFocusSelected(FocusController focusController) {
        // Must be set before a left key press in the first column, where it is called without a
        // null check.
        mFocusController = focusController;
    }

    public void setLeftTag(int leftTag) {
        mLeftTag = leftTag;
    }

    public int getLeftTag() {
        return mLeftTag;
    }

    public void setDataSource(List<?> dataSource) {
        // Only swaps the reference; the caller must notify the adapter for the grid to redraw.
        mDataSource = dataSource;
    }

    public void setFocusBorderView(FocusBorderView focusView) {
        mFocusBorderView = focusView;
    }

    // show or hide the delete view on each item
    public void isShowDeleteView(boolean isShowDeleteView) {
        // Only sets the flag; items show or hide the delete icon when they are next bound.
        this.isShowDeleteView = isShowDeleteView;
    }

    // query selected PlayHistory item
    public PlayHistory getSelectedHistory() {
        return mSelectedHistory;
    }

    // just one item will be removed from list
    public void removeItemView(int id) {
        // Focus is moved before the item is removed so it lands on a neighbour: removing position
        // 0 focuses position 1, which then becomes 0; removing position 4 focuses position 3. With
        // a single item no focus move is tried.
        int itemPosition = getDataIndex(id);

        if (itemPosition >= 0) {
            // change focused item; the neighbour view is null when it is not laid out
            if (getItemCount() > 1) {
                if (itemPosition == 0) { // move focus to next item when removed item is the first item
                    View nextView = mLayoutManager.findViewByPosition(1);
                    if (nextView != null) nextView.requestFocus();
                } else { // move focus to previous item when removed item is not the first item
                    View previousView = mLayoutManager.findViewByPosition(itemPosition - 1);
                    if (previousView != null) previousView.requestFocus();
                }
            }

            // remove current view item
            mDataSource.remove(itemPosition);
            // The id is no longer pending, so the same id could be requested again later.
            if (mDeletingAidList.contains(id)) mDeletingAidList.remove(mDeletingAidList.indexOf(Integer.valueOf(id)));
            // Only this row is animated out; later items shift up one position.
            notifyItemRemoved(itemPosition);
            // for removing all items
            if (getItemCount() == 0) {
                // show empty view
                ((HistoryFavorCollectionListActivity) mContext).displayEmptyView(R.id.item_history);
            }
        }
    }

    /**
     * Linear scan of the history list using the same album-or-video id rule as the click handler;
     * returns the first match, or -1 for no match or any other left tag.
     */
    private int getDataIndex(int id) {
        switch (mLeftTag) {
            case R.id.item_history:
                List<PlayHistory> playHistoryList = (List<PlayHistory>) mDataSource;
                for (PlayHistory playHistory : playHistoryList) {
                    int aId = playHistory.getDataType() == 0 ?
                            playHistory.getAlbumId() : playHistory.getVideoId();
                    if (aId == id) return mDataSource.indexOf(playHistory);
                }
                break;
            default:
                break;
        }

        return -1;
    }

    private void clearHistoryData(int dataType, int id, int albumId, int videoId) {
        // Recreated here if null, so a delete never fails on a missing list.
        if (mDeletingAidList == null) mDeletingAidList = new ArrayList<>();

        // A duplicate id is ignored, so only one request per record is pending at a time.
        if (!mDeletingAidList.contains(id)) {
            mDeletingAidList.add(id);
            mHfcRecordViewPresenter.clearHistoryRecord(dataType, id, albumId, videoId, false);
        }
    }

    private void clearCollectionData(boolean isClearAll, int itemPosition) {
    }

    /**
     * Pads to two digits for the watch-time text: 5 gives "05", 12 gives "12", 123 gives "123"; a
     * negative value gives null.
     */
    private String convertIntegerToString(int integer) {
        return integer < 0 ? null : integer < 10 ? "0" + integer : String.valueOf(integer);
    }

    /**
     * Views are looked up once per holder and reused on each bind; the placeholder and corner
     * height set here hold until onBindViewHolder changes them.
     */
    class ListHistoryFavorCollectionRecordViewHolder extends RecyclerView.ViewHolder {
        CornerTagDraweeView ctdv_hfc_video_poster;
        SimpleDraweeView sdv_pgc_poster;
        ImageView iv_delete_item;
        TextView tv_hfc_title;
        TextView tv_hfc_sub_title;
        ImageView iv_delete_cover;
        ImageView iv_delete_progress;

        public ListHistoryFavorCollectionRecordViewHolder(final View itemView) {
            super(itemView);

            ctdv_hfc_video_poster = (CornerTagDraweeView) itemView.findViewById(R.id.ctdv_hfc_video_poster);
            sdv_pgc_poster = (SimpleDraweeView) itemView.findViewById(R.id.sdv_pgc_poster);
            iv_delete_item = (ImageView) itemView.findViewById(R.id.iv_delete_item);
            tv_hfc_title = (TextView) itemView.findViewById(R.id.tv_item_hfc_title);
            tv_hfc_sub_title = (TextView) itemView.findViewById(R.id.tv_item_hfc_sub_title);

            ctdv_hfc_video_poster.setImageURI("res://" + mContext.getPackageName() + "/" + R.drawable.default_poster_ver);
            ctdv_hfc_video_poster.setCornerHeight(mContext.getResources().getDimensionPixelSize(R.dimen.y40));

            iv_delete_cover = (ImageView) itemView.findViewById(R.id.delete_progress_cover);
            iv_delete_progress = (ImageView) itemView.findViewById(R.id.delete_process);

            // set focus selected listener
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // A TextView marquee runs only while the view is selected, so selection
                    // follows focus.
                    tv_hfc_title.setSelected(hasFocus);

                    if (hasFocus) {
                        // for set marquee
                        tv_hfc_title.setMarqueeRepeatLimit(-1);
                        tv_hfc_title.setEllipsize(TextUtils.TruncateAt.MARQUEE);

                        // only move the focus border while the list is not scrolling
                        if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            // update focus border view
                            if (mFocusBorderView != null) mFocusBorderView.setFocusView(v);

                            FocusUtil.setFocusAnimator(v, mFocusBorderView);
                        }
                    } else {
                        // for set marquee
                        tv_hfc_title.setEllipsize(TextUtils.TruncateAt.END);

                        // update focus border view
                        if (mFocusBorderView != null) mFocusBorderView.setUnFocusView(v);

                        FocusUtil.setUnFocusAnimator(v);
                    }
                }
            });

            // set key code change listener
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // The index counts attached child views, not adapter positions, so once the
                    // list scrolls it differs from the data position; the column check below
                    // relies only on the on-screen layout, the last-item and last-row checks on
                    // the layout position.
                    int i = mRecyclerView.indexOfChild(itemView);
                    // Returning true consumes the key; returning false lets the default focus
                    // search move to the next view.
                    int position = getLayoutPosition();

                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                        Logger.d(LOG_TAG, "LEFT " + i);

                        // Child indexes 0, 5, 10 and so on are the first column of a five-wide
                        // row, so left goes to the menu through the controller; returning false
                        // still lets default handling run.
                        if (i % 5 == 0) {
                            mFocusController.onFocusSelected(mLeftTag);
                            return false;
                        }

                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Right on the last item is consumed, so focus cannot leave the grid past
                        // the end.
                        if (position == getItemCount() - 1) return true;

                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // get column sum
                        int sum;
                        // Number of rows in a five-wide grid: 10 items give 2 rows, 12 items give
                        // 12 / 5 + 1 = 3.
                        if (getItemCount() % 5 == 0) {
                            sum = getItemCount() / 5;

                        } else {
                            sum = getItemCount() / 5 + 1;
                        }

                        // get current column
                        int curr;
                        // Current row is 1-based from the layout position: position 9 gives
                        // (9+1) / 5 = 2, position 10 gives 11 / 5 + 1 = 3.
                        if ((position+1) % 5 == 0) {
                            curr = (position+1) / 5;

                        } else {
                            curr = (position+1) / 5 + 1;
                        }

                        Logger.d(LOG_TAG, "sum = " + sum + ", curr = " + curr);

                        // Down on the last row is consumed: with 12 items position 10 is in row 3
                        // of 3 and stays put, while position 7 is in row 2 and moves down.
                        if (sum == curr) return true;
                    }

                    return false;
                }
            });
        }
    }

    /**
     * Implemented by the host screen to move focus back to the left menu entry named by leftTag
     * when the left key leaves the first column.
     */
    public interface FocusController {
        void onFocusSelected(int leftTag);
    }
}
