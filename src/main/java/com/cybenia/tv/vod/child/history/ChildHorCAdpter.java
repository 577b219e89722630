/*
 * Shows a child user's play history or collection as a grid in a RecyclerView, or an empty-state
 * card when there are no records. Binding goes through dealItem, which handles server collection
 * beans, local collection rows and play-history rows, then attaches a click handler. A click
 * either opens the detail page or, when delete mode is on, sends a delete request and marks the id
 * as pending. Delete mode is switched by updateDeleteView and read back by dealItem, checkIsDelete
 * and the click handler. A debounced Handler reloads images for the visible cells after scrolling
 * stops.
 */
package com.cybenia.tv.vod.child.history;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.data.model.ChildCollectionModel;
import com.cybenia.tv.vod.child.utils.ChildActivityLauncher;
import com.cybenia.tv.vod.child.view.ChildCircleProgressView;
import com.cybenia.tv.vod.child.view.RoundCornerImageView;
import com.cybenia.tv.vod.lib.db.greendao.ChildCollection;
import com.cybenia.tv.vod.lib.db.greendao.ChildPlayHistory;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.GlideImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Works in one of two modes fixed at construction: mAdpterType picks the empty layout, which views
 * show on focus, and how images are looked up. Hooks such as clearHistoryRecord and
 * requestPersonalRecommendList are empty here and filled in by subclasses.
 */
public class ChildHorCAdpter extends ChildCommonRecycleAdapter {
    private Context mContext;
    private RecyclerView mRecyclerView;
    /**
     * Message code for the debounced image reload; loadImage posts it and ImgLoaderHandler acts on
     * it.
     */
    private final static int MSG_IMG_LOAD = 1001;

    /**
     * Values compared against ChildPlayHistory.getDataType() after null is mapped to 0, so a row
     * with no data type is treated as TAG_VRS.
     */
    private final static int TAG_DEFAULT = -1;
    private final static int TAG_VRS = 0;
    private final static int TAG_VR = 1;
    private final static int TAG_PGC = 2;

    private ImgLoaderHandler mImgLoaderHandler;
    private FocusBorderView mFocusBorderView;
    /**
     * True while delete icons are shown; set only by updateDeleteView and read on every bind,
     * focus change and click.
     */
    private boolean isDeleteItem = false;
    /**
     * Album ids of collection items whose delete request has been sent but not confirmed; a second
     * click on the same album is ignored while the id is here.
     */
    private List<Integer> mCancelAidList = new ArrayList<>();

    protected static final int TYPE_HISTORY = 0;
    protected static final int TYPE_COLLETION = 1;

    /**
     * Either TYPE_HISTORY or TYPE_COLLETION; -1 selects the default empty layout and skips the
     * empty-state content and type-specific image lookup.
     */
    protected int mAdpterType = -1;
    /**
     * Set by the owner once data has been requested; until then an empty list binds a blank empty
     * card with no text or recommendations.
     */
    public boolean hasRequestData = false;

    /**
     * Ids of history items with a delete request in flight, album id for data type TAG_VRS and
     * video id otherwise, matching what deleteHistoryItem sends.
     */
    private List<Integer> mHistoryDeleteAidList = new ArrayList<>();

    /**
     * Captured on the first empty-state bind in history mode so that updatePersonalRecommendView
     * can later fill it.
     */
    protected ChildHistoryEmptyView mChrildHistoryEmptyView;

    public ChildHorCAdpter(Context context, RecyclerView recyclerView, int type) {
        mContext = context;
        mRecyclerView = recyclerView;
        mAdpterType = type;
        // The context must be a ChildHcBaseActivity or this cast throws; the handler keeps it only
        // through a weak reference.
        mImgLoaderHandler = new ImgLoaderHandler((ChildHcBaseActivity) mContext);
    }

    public void setFocusBorderView(FocusBorderView focusBorderView)
    {
        mFocusBorderView = focusBorderView;
    }

    public boolean getIsDeleteItem()
    {
        return isDeleteItem;
    }

    @Override
    public void releaseAll() {
        super.releaseAll();
        if (mCancelAidList != null) {
            mCancelAidList.clear();
            mCancelAidList = null;
        }

        if (mHistoryDeleteAidList != null) {
            mHistoryDeleteAidList.clear();
            mHistoryDeleteAidList = null;
        }

        mRecyclerView = null;

        if (mImgLoaderHandler != null) {
            mImgLoaderHandler.removeCallbacksAndMessages(null);
            mImgLoaderHandler = null;
        }

        mFocusBorderView = null;
        mContext = null;
    }

    /**
     * Called when a collection delete finishes so the album can be deleted again later. indexOf is
     * used because List.remove(int) with the raw aid would remove by position, not by value.
     */
    public void removeCancelAid(int aid) {
        if (mCancelAidList.contains(aid)) {
            mCancelAidList.remove(mCancelAidList.indexOf(aid));
        }
    }

    /**
     * Same as removeCancelAid but for the history list; the id must be the one chosen by
     * deleteHistoryItem (album id for TAG_VRS, video id otherwise).
     */
    public void removeHistoryAid(int aid) {
        if (mHistoryDeleteAidList.contains(aid)) {
            mHistoryDeleteAidList.remove(mHistoryDeleteAidList.indexOf(aid));
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case 0: {
                switch (mAdpterType) {
                    case TYPE_HISTORY:
                        return R.layout.item_child_history_empty;

                    case TYPE_COLLETION:
                        return R.layout.item_child_collection_empty;
                    default:
                        return R.layout.item_child_cartoon_empty;
                }
            }
            default:
                return R.layout.item_child_round_video;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets type 0 when the list is null or empty, and type 1 otherwise, so a
        // list never mixes empty cards and record cards.
        return (null == getDatas() || getDatas().size() == 0) ? 0 : 1;
    }

    @Override
    public void convert(VH holder, Object data, int position) {
        //绑定逻辑在onBindViewHolder中处理
    }

    public void clearChildCollectionRecordItem(int aid) {
    }

    public void clearHistoryRecord(int type, int id, int aid, int vid) {
    }

    //默认空实现，由子类覆写
    public void requestPersonalRecommendList() {
    }


    public boolean checkIsLogin() {
        return false;
    }

    /**
     * The first call creates the inner list from the given data; later calls replace its data
     * source. Nothing happens until a history-mode empty card has been bound.
     */
    public void updatePersonalRecommendView(List<VideoDetailRecommend.DataEntity> personalRecommendList) {
        if (mChrildHistoryEmptyView != null) {
            if (mChrildHistoryEmptyView.getAdapter().getDatas() == null) {
                mChrildHistoryEmptyView.setAdaper(personalRecommendList);
            } else {
                //更新个性化推荐列表
                mChrildHistoryEmptyView.getAdapter().updateDataSource(personalRecommendList);
            }
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {

        //历史或收藏记录不为空
        if (null != getDatas() && getDatas().size() > 0) {
            //只有历史或收藏记录总数大于0才会进入以下分支
            if (position < getDatas().size()) //历史或收藏记录不为空
            {
                //历史或收藏记录条目循环，逐条展示
                try {
                    dealItem(holder, getDatas().get(position), position);
                } catch (Exception ex) {
                    AppLogger.e("onBindViewHolder:" + ex.toString());
                }
            }
        } else //历史或收藏记录为空
        {
            /**
             * 当前页面请求了网络数据，hasRequestData为true
             */
            if (hasRequestData) {
                switch (mAdpterType) {
                    case TYPE_HISTORY: {
                        //历史记录视图
                        mChrildHistoryEmptyView = (ChildHistoryEmptyView) holder.getView(R.id.children_history_empty_view);
                        mChrildHistoryEmptyView.setFocusBorderView(mFocusBorderView);

                        //请求个性化推荐列表
                        requestPersonalRecommendList();
                    }
                    break;

                    case TYPE_COLLETION: {
                        TextView textView = (TextView) holder.getView(R.id.children_collection_default_text);
                        if (null != textView) {
                            textView.setText(R.string.child_collection_default_txt);
                        }
                    }
                    break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Fills the circular progress as a percentage of the video length. A watch time of 0 means
     * finished and shows 100; a length of 0 also shows 100. Example: watch 90 s of 1800 s gives
     * 9000/1800 = 5. Watch 10 s of 3600 s gives 1000/3600 = 0, which is raised to 1 so a started
     * video never looks unwatched.
     */
    private void setCircleProgressView(VH holder, ChildPlayHistory data) {
        if (holder == null || data == null) {
            return;
        }
        ChildCircleProgressView cpv = (ChildCircleProgressView) holder.getView(R.id.child_progressbar);
        if (cpv == null) {
            return;
        }
        if (data.getWatchTime() == null || data.getTvLength() == null) {
            return;
        }
        int progressNum;
        if (data.getWatchTime() == 0) {
            progressNum = 100;
        } else {
            if (data.getTvLength() != 0) {
                progressNum = data.getWatchTime() * 100 / data.getTvLength();
            } else {
                progressNum = 100;
            }

            if (progressNum == 0) {
                progressNum = 1;
            }
        }

        cpv.setProgress(progressNum);
    }

    //若为负数，则无法显示两位数。
    private String convertIntegerToString(int ii) {
        if (ii < 0) {
            return null;
        } else if (ii < 10) {
            return "0" + String.valueOf(ii);
        } else {
            return String.valueOf(ii);
        }
    }

    /**
     * Maps a null boxed value to 0, which for data types means TAG_VRS and for fees means free.
     */
    private int convertIntegerToInt(Integer integer) {
        if (integer == null) {
            return 0;
        }
        return integer.intValue();
    }

    /**
     * Splits the length in seconds into h:m:s, e.g. 3725 becomes hour 1, minute (62 % 60) = 2,
     * second 5, shown as 01:02:05; a null length shows 00:00:00.
     */
    private void setTvLen(VH holder, ChildPlayHistory data) {
        if (holder == null || data == null) {
            return;
        }
        TextView updateinfo = (TextView) holder.getView(R.id.child_album_updateinfo);
        if (updateinfo == null) {
            return;
        }
        int tvlen = convertIntegerToInt(data.getTvLength());
        int hour = tvlen / 3600;
        int minute = (tvlen / 60) % 60;
        int second = tvlen % 60;
        updateinfo.setText("视频时长" + convertIntegerToString(hour) + ":" + convertIntegerToString(minute) + ":" + convertIntegerToString(second));
    }

    /**
     * Watch time 0 shows the finished text. Under one minute (e.g. 45 s gives hour 0, minute 0)
     * shows the less-than-a-minute text. Otherwise shows h:m:s, e.g. 3725 shows 01:02:05. A null
     * watch time leaves the old text in place.
     */
    private void setWatchTime(VH holder, ChildPlayHistory data) {
        if (holder == null || data == null) {
            return;
        }
        TextView recordTime = (TextView) holder.getView(R.id.child_last_playtime);
        if (recordTime == null) {
            return;
        }

        if (data.getWatchTime() == null) {
            return;
        }
        int watchTime = data.getWatchTime();

        //视频跑完了
        if (watchTime == 0) {
            recordTime.setText(R.string.txt_fragment_history_record_done);
        } else {
            int hour = watchTime / 3600;
            int minute = (watchTime / 60) % 60;
            int second = watchTime % 60;

            if (hour == 0 && minute == 0) {
                recordTime.setText(R.string.txt_fragment_history_record_less_one);
            } else {
                recordTime.setText("观看至" + convertIntegerToString(hour) + ":" + convertIntegerToString(minute) + ":" + convertIntegerToString(second));
            }
        }
    }

    /**
     * For TAG_VRS rows the title depends on category code. Code 115 always shows the name plus the
     * episode number. Code 101 shows the episode title if present, else the name plus the number.
     * Other codes show the episode title or fall back to the name. A null data type counts as
     * TAG_VRS; an unknown type leaves the title unchanged.
     */
    private void setTvTitle(VH holder, ChildPlayHistory data) {
        if (holder == null || data == null) {
            return;
        }
        TextView title = (TextView) holder.getView(R.id.child_tv_title);
        if (title == null) {
            return;
        }
        int dataType = convertIntegerToInt(data.getDataType());
        switch (dataType) {
            case TAG_DEFAULT:
            case TAG_PGC:
                if (data.getTvName() != null) {
                    title.setText(data.getTvName());
                }
                break;

            case TAG_VRS:
                String episode = data.getEpisode();
                if (data.getCategoryCode() == 115) {
                    title.setText(data.getTvName() + " 第" + convertIntegerToInt(data.getVideoOrder()) + "集");
                } else if (data.getCategoryCode() == 101) {
                    if (episode != null && !episode.equals("")) {
                        if (TextUtils.isEmpty(episode)) {
                            episode = data.getTvName();
                        }
                        title.setText(episode);
                    } else {
                        title.setText(data.getTvName() + " 第" + convertIntegerToInt(data.getVideoOrder()) + "集");
                    }
                } else {
                    if (TextUtils.isEmpty(episode)) {
                        episode = data.getTvName();
                    }
                    title.setText(episode);
                }
                break;

            case TAG_VR:
                //vr
                if (data.getTvName() != null) {
                    title.setText(data.getTvName());
                }
                break;

            default:
                break;
        }
    }

    /**
     * Binds one record of any of the three data classes and then sets the shared delete-mode
     * visuals and click handler. Each branch also picks the image corner type: 1 when the item has
     * any fee and 0 when free.
     */
    public void dealItem(VH holder, Object data, int position) {
        AppLogger.d("onBindViewHolder(): convert :" + position);
        View covertView = holder.getConvertView();
        if (covertView != null) {

            TextView title = (TextView) holder.getView(R.id.child_tv_title);
            RoundCornerImageView img = (RoundCornerImageView) holder.getView(R.id.img);
            TextView child_album_updateinfo = (TextView) holder.getView(R.id.child_album_updateinfo);

            // Collection bean: category 100 shows no episode info. Otherwise it shows either the
            // full set total or the latest-updated count, with a different suffix for category
            // 106. A latest count of 0 clears the text.
            if (data instanceof ChildCollectionModel.DataBean) {
                ChildCollectionModel.DataBean d = (ChildCollectionModel.DataBean) data;
                title.setText(d.getTvName());
                img.setImageRes(d.getAlbumPic_640_360());

                try {
                    if (d.getCategoryCode() == 100) {
                        child_album_updateinfo.setText("");
                    } else {
                        int latestVideoSet = d.getLatestVideoCount();
                        int tvSets = d.getTvSets();
                        // When the latest count is 0 the update text is cleared.
                        if (latestVideoSet != 0) {
                            if (latestVideoSet == tvSets) {
                                child_album_updateinfo.setText(mContext.getResources().getString(R.string.txt_activity_user_related_set_pre_sum) + tvSets + (d.getCategoryCode() == 106 ? mContext.getResources().getString(R.string.txt_activity_user_related_term_suf) :
                                        mContext.getResources().getString(R.string.txt_activity_user_related_set_suf)));
                            } else {
                                child_album_updateinfo.setText(mContext.getResources().getString(R.string.txt_activity_user_related_set_pre_update) + latestVideoSet + (d.getCategoryCode() == 106 ? mContext.getResources().getString(R.string.txt_activity_user_related_term_suf) :
                                        mContext.getResources().getString(R.string.txt_activity_user_related_set_suf)));
                            }
                        } else {
                            child_album_updateinfo.setText("");
                        }
                    }

                } catch (Exception e) {
                    AppLogger.e("Cloud ChildCollectionModel set latestVideoSet ERR");
                    child_album_updateinfo.setText("");
                }

                if (d.getFee() != 0 || d.getOttFee() != 0) {
                    img.setCornerType(1);
                } else {
                    img.setCornerType(0);
                }
            } else if (data instanceof ChildCollection) {
                boolean ottfee = false;
                boolean fee = false;
                ChildCollection d = (ChildCollection) data;
                title.setText(d.getTvName());
                img.setImageRes(d.getAlbumPic_640_360());

                try {
                    if (d.getCateCode() == 100) {
                        child_album_updateinfo.setText("");
                    } else {
                        String latestVideoSet = d.getLastestVideoCount();
                        String tvSets = d.getTvSet();
                        if (latestVideoSet != null) {
                            if (TextUtils.equals(latestVideoSet, tvSets)) {
                                child_album_updateinfo.setText(mContext.getResources().getString(R.string.txt_activity_user_related_set_pre_sum) + tvSets + (d.getCateCode() == 106 ? mContext.getResources().getString(R.string.txt_activity_user_related_term_suf) :
                                        mContext.getResources().getString(R.string.txt_activity_user_related_set_suf)));
                            } else {
                                child_album_updateinfo.setText(mContext.getResources().getString(R.string.txt_activity_user_related_set_pre_update) + latestVideoSet + (d.getCateCode() == 106 ? mContext.getResources().getString(R.string.txt_activity_user_related_term_suf) :
                                        mContext.getResources().getString(R.string.txt_activity_user_related_set_suf)));
                            }
                        }
                    }

                } catch (Exception e) {
                    AppLogger.e("Local ChildCollection set latestVideoSet ERR");
                    child_album_updateinfo.setText("");
                }

                if (d.getOttFee() != null && !d.getOttFee().equals("0")) {
                    ottfee = true;
                }

                if (d.getFee() != null && d.getFee() != 0) {
                    fee = true;
                }

                if (fee || ottfee) {
                    img.setCornerType(1);
                } else {
                    img.setCornerType(0);
                }

            } else if (data instanceof ChildPlayHistory) {
                int fee;
                int ottfee;
                setTvTitle(holder, (ChildPlayHistory) data);
                setCircleProgressView(holder, (ChildPlayHistory) data);
                setWatchTime(holder, (ChildPlayHistory) data);
                img.setImageRes(((ChildPlayHistory) data).getVideoHorPic());

                fee = convertIntegerToInt(((ChildPlayHistory) data).getFee());
                ottfee = convertIntegerToInt(((ChildPlayHistory) data).getOttFee());
                if (fee == 0 && ottfee == 0) {
                    img.setCornerType(0);
                } else {
                    img.setCornerType(1);
                }
            }

            // Clears any pending-delete spinner left on a recycled view.
            View deleteProgressBar = holder.getView(R.id.child_delete_progressbar);
            deleteProgressBar.setVisibility(View.GONE);
        }

        // Delete icon and cover overlay follow isDeleteItem, so off-screen cells rebound after
        // updateDeleteView pick up the current mode.
        if (isDeleteItem) {
            View deleteIconView = holder.getView(R.id.child_delete_icon);
            deleteIconView.setVisibility(View.VISIBLE);
            View coverImageView = holder.getView(R.id.img_cover);
            coverImageView.setVisibility(View.VISIBLE);
        } else {
            View deleteIconView = holder.getView(R.id.child_delete_icon);
            deleteIconView.setVisibility(View.GONE);
            View coverImageView = holder.getView(R.id.img_cover);
            coverImageView.setVisibility(View.GONE);
        }

        setClickListener(holder, data);
    }

    /**
     * Sets which info views show when a cell gains or loses focus. On focus the update happens
     * only if no long press is active, or the cell is in the first or last row band by span count.
     * Out of delete mode, history shows progress and watch time and hides update info; collection
     * shows update info. Losing focus hides all three, and the cover too unless delete mode is on.
     */
    private void checkIsDelete(int pos, VH holder, boolean hasFocus)
    {
        if (hasFocus) {
            if (!((ChildHistoryRecyclerView) mRecyclerView).getIsLongPressed()
                    || pos <= ((ChildHistoryRecyclerView) mRecyclerView).getSpanCount()
                    || pos >= (mRecyclerView.getAdapter().getItemCount() - ((ChildHistoryRecyclerView) mRecyclerView).getSpanCount())) {
                if (!isDeleteItem) {
                    if (mAdpterType == TYPE_HISTORY) {
                        holder.getView(R.id.child_progressbar).setVisibility(View.VISIBLE);
                        holder.getView(R.id.child_last_playtime).setVisibility(View.VISIBLE);
                        holder.getView(R.id.child_album_updateinfo).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.child_album_updateinfo).setVisibility(View.VISIBLE);
                    }
                }
                if (mAdpterType == TYPE_HISTORY) {
                    holder.getView(R.id.img_cover).setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.getView(R.id.child_album_updateinfo).setVisibility(View.INVISIBLE);
            holder.getView(R.id.child_progressbar).setVisibility(View.INVISIBLE);
            holder.getView(R.id.child_last_playtime).setVisibility(View.INVISIBLE);
            if (!isDeleteItem) {
                holder.getView(R.id.img_cover).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onVHFocusChange(VH holder, View v, boolean hasFocus) {
        int pos = mRecyclerView.getChildAdapterPosition(holder.itemView);
        holder.setEllipsize(R.id.child_tv_title, hasFocus);
        checkIsDelete(pos, holder, hasFocus);
        // The focus border moves only when scrolling is idle, and during a long press only for
        // cells in the first or last row band. The focus animator gets a scale of 1.1f and 100;
        // losing focus always runs the unfocus animator.
        if (hasFocus) {
            //滚动时，不改变trackview
            if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                //长按时，不改变trackview，只有第一行和最后一行可以改变trackview
                if (!((ChildHistoryRecyclerView) mRecyclerView).getIsLongPressed()
                        || pos <= ((ChildHistoryRecyclerView) mRecyclerView).getSpanCount()
                        || pos >= (mRecyclerView.getAdapter().getItemCount() - ((ChildHistoryRecyclerView) mRecyclerView).getSpanCount())) {
                    if (mFocusBorderView != null) {
                        mFocusBorderView.setFocusView(holder.getView(R.id.img));
                        FocusUtil.setFocusAnimator(v, mFocusBorderView, 1.1f, 100);
                    }
                }
            }
        } else {
            FocusUtil.setUnFocusAnimator(v, 0);
        }
    }

    /**
     * Gets the album id from either collection class and sends one delete request per album. The
     * id stays in mCancelAidList until removeCancelAid is called. The spinner replaces the icon,
     * which also makes later clicks on this cell do nothing.
     */
    private void deleteCollectionItem(final VH holder, final Object data) {
        int aid = -1;
        if (data instanceof ChildCollectionModel.DataBean) {
            ChildCollectionModel.DataBean collection = (ChildCollectionModel.DataBean) data;
            if (collection == null) {
                return;
            } else {
                aid = collection.getAlbumId();
            }
        } else if (data instanceof ChildCollection) {
            ChildCollection collection = (ChildCollection) data;
            if (collection == null) {
                return;
            } else {
                aid = collection.getAlbumId();
            }
        }

        // The event is logged and clearChildCollectionRecordItem called only on the first request
        // for this album.
        if (!mCancelAidList.contains(aid)) {
            RequestManager.getInstance().onEvent("child_collection_delete", "child_collection_delete_item", String.valueOf(aid), null, null, null, null);
            clearChildCollectionRecordItem(aid);
            mCancelAidList.add(aid);
            holder.getView(R.id.child_delete_icon).setVisibility(View.GONE);
            holder.getView(R.id.child_delete_progressbar).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The id is the album id for TAG_VRS rows and the video id otherwise. clearHistoryRecord gets
     * both raw ids as well, so a subclass can choose. Duplicate requests for the same id are
     * ignored until removeHistoryAid clears it.
     */
    private void deleteHistoryItem(final VH holder, final Object data) {
        int type = convertIntegerToInt(((ChildPlayHistory) data).getDataType());
        int id;
        if (type == TAG_VRS)//vrs
        {
            id = ((ChildPlayHistory) data).getAlbumId();
        } else {
            id = ((ChildPlayHistory) data).getVideoId();
        }

        if (!mHistoryDeleteAidList.contains(id)) {
            RequestManager.getInstance().onEvent("child_history_delete", "child_history_delete_item", String.valueOf(id), String.valueOf(type), null, null, null);
            clearHistoryRecord(type, id, ((ChildPlayHistory) data).getAlbumId(), ((ChildPlayHistory) data).getVideoId());
            mHistoryDeleteAidList.add(id);
            holder.getView(R.id.child_delete_icon).setVisibility(View.GONE);
            holder.getView(R.id.child_delete_progressbar).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Routes a click by cell state, not by isDeleteItem. A visible delete icon means delete. A
     * visible spinner means a delete is pending and the click is ignored. Otherwise the detail
     * page opens.
     */
    private void setClickListener(final VH holder, final Object data) {
        //显示删除按钮时而且单击，那么removed,并向后台请求删除
        //点击 || 带删除按钮点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (holder.getView(R.id.child_delete_icon).getVisibility() == View.VISIBLE) {
                        AppLogger.d("request to remove item: " + holder.getLayoutPosition());
                        if (data instanceof ChildCollectionModel.DataBean) {
                            deleteCollectionItem(holder, data);
                        } else if (data instanceof ChildCollection) {
                            deleteCollectionItem(holder, data);
                        } else if (data instanceof ChildPlayHistory) {
                            deleteHistoryItem(holder, data);
                        }
                    } else if (holder.getView(R.id.child_delete_progressbar).getVisibility() != View.VISIBLE) {
                        if (data instanceof ChildCollectionModel.DataBean) {
                            AppLogger.d("to ChildVideoDetailActivity from Collection page.");
                            RequestManager.getInstance().onEvent("child_collection", "child_collection_detail_click", String.valueOf(((ChildCollectionModel.DataBean) data).getAlbumId()), null, null, null, null);
                            ChildActivityLauncher.startChildVideoDetailActivity(mContext, ((ChildCollectionModel.DataBean) data).getAlbumId(), 0, 25);
                        }

                        // Collection clicks open the detail with the album id and 0 for type;
                        // history clicks pass the chosen id, its data type and 24 instead of 25 as
                        // the last argument.
                        if (data instanceof ChildCollection) {
                            AppLogger.d("to ChildVideoDetailActivity from Collection page.");
                            RequestManager.getInstance().onEvent("child_collection", "child_collection_detail_click", String.valueOf(((ChildCollection) data).getAlbumId()), null, null, null, null);
                            ChildActivityLauncher.startChildVideoDetailActivity(mContext, ((ChildCollection) data).getAlbumId(), 0, 25);
                        } else if (data instanceof ChildPlayHistory) {

                            AppLogger.d("to ChildVideoDetailActivity from history page.");
                            int type = convertIntegerToInt(((ChildPlayHistory) data).getDataType());
                            int id;
                            if (type == TAG_VRS)//vrs
                            {
                                id = ((ChildPlayHistory) data).getAlbumId();
                            } else {
                                id = ((ChildPlayHistory) data).getVideoId();
                            }
                            RequestManager.getInstance().onEvent("child_history", "child_history_detail_click", String.valueOf(id), String.valueOf(type), null, null, null);
                            ChildActivityLauncher.startChildVideoDetailActivity(mContext, id, type, 24);
                        }
                    }
                } catch (Exception ex) {
                    AppLogger.e("onClick" + ex.toString());
                }

            }
        });
    }

    @Override
    public boolean updateDeleteView(boolean isShowDeleteView, RecyclerView contentRv) {
        boolean isBlockKeyEvent = false;
        this.isDeleteItem = isShowDeleteView;
        if (contentRv != null) {
            GridLayoutManager mRecordLayoutManager = (GridLayoutManager) contentRv.getLayoutManager();
            int first = mRecordLayoutManager.findFirstVisibleItemPosition();
            int last = mRecordLayoutManager.findLastVisibleItemPosition();
            if (last < getItemCount() - 1) {
                notifyItemRangeChanged(last + 1, getItemCount() - last - 1);
            }
            if (first > 0) {
                notifyItemRangeChanged(0, first);
            }
            for (int i = first; i <= last; i++) {
                RecyclerView.ViewHolder viewHolder = contentRv.findViewHolderForAdapterPosition(i);
                if (viewHolder == null || viewHolder.itemView == null) {
                    continue;
                }
                ImageView imageView = (ImageView) viewHolder.itemView.findViewById(R.id.child_delete_icon);
                TextView textView = (TextView) viewHolder.itemView.findViewById(R.id.child_tv_title);
                if (imageView == null || textView == null) {
                    continue;
                }

                // Showing again while a visible icon is already shown returns false at once, so
                // only the first long OK press counts.
                if (isShowDeleteView) {
                    if (imageView.getVisibility() == View.VISIBLE) {
                        //只有第一次按长ok键，才显示删除图标，第二次不显示
                        return false;
                    }

                    imageView.setVisibility(View.VISIBLE);
                    isBlockKeyEvent = true;
                    if (viewHolder instanceof VH) {
                        ((VH) viewHolder).getView(R.id.child_album_updateinfo).setVisibility(View.INVISIBLE);
                        ((VH) viewHolder).getView(R.id.img_cover).setVisibility(View.VISIBLE);
                        if (mAdpterType == TYPE_HISTORY) {
                            ((VH) viewHolder).getView(R.id.child_progressbar).setVisibility(View.INVISIBLE);
                            ((VH) viewHolder).getView(R.id.child_last_playtime).setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    //隐藏删除图标
                    if (viewHolder instanceof VH) {
                        if (viewHolder.itemView.hasFocus()) {
                            if (mAdpterType == TYPE_HISTORY) {
                                ((VH) viewHolder).getView(R.id.child_progressbar).setVisibility(View.VISIBLE);
                                ((VH) viewHolder).getView(R.id.child_last_playtime).setVisibility(View.VISIBLE);
                                ((VH) viewHolder).getView(R.id.img_cover).setVisibility(View.VISIBLE);
                                ((VH) viewHolder).getView(R.id.child_album_updateinfo).setVisibility(View.GONE);
                            } else {
                                ((VH) viewHolder).getView(R.id.child_album_updateinfo).setVisibility(View.VISIBLE);
                            }
                        } else {
                            ((VH) viewHolder).getView(R.id.img_cover).setVisibility(View.INVISIBLE);
                        }
                        if (mAdpterType == TYPE_COLLETION) {
                            ((VH) viewHolder).getView(R.id.img_cover).setVisibility(View.INVISIBLE);
                        }
                    }

                    //在长按遥控器的情况下，下一次返回，因为显示删除图标，所以不发送返回，每次循环只判断符合条件的，只隐藏一次删除图标
                    if (imageView.getVisibility() != View.VISIBLE) {
                        continue;
                    }

                    imageView.setVisibility(View.GONE);
                    isBlockKeyEvent = true;
                }
            }
        }

        return isBlockKeyEvent;
    }

    /**
     * Reloads the picture of one visible cell; positions with no bound holder, such as off-screen
     * ones, are skipped.
     */
    protected void setImg(int position) {
        VH holder = (VH) mRecyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null || getDatas() == null || getDatas().size() <= 0 || getDatas().get(position) == null) {
            return;
        }

        GlideImageView img = (GlideImageView) holder.getView(R.id.img);
        if (img != null) {
            img.setImageRes(getImgUri(position));
        }
    }

    /**
     * Looks up the image address by mode. History rows return the horizontal picture, or "" for
     * VRS and VR rows without one. A null history row falls through and returns null, as does a
     * collection item of neither class.
     */
    private String getImgUri(int position) {
        switch (mAdpterType) {
            case TYPE_HISTORY: {
                ChildPlayHistory dataPlayHistory = (ChildPlayHistory) getDatas().get(position);
                if (dataPlayHistory != null) {
                    String uri = "";
                    // This switches on the data type, and a null type counts as 0.
                    switch (convertIntegerToInt(dataPlayHistory.getDataType())) {
                        case TAG_DEFAULT:
                        case TAG_PGC:
                            uri = dataPlayHistory.getVideoHorPic();
                            break;

                        case TAG_VRS:
                            if (dataPlayHistory.getVideoHorPic() != null && dataPlayHistory.getVideoHorPic().length() > 0) {
                                uri = dataPlayHistory.getVideoHorPic();
                            }
                            break;

                        case TAG_VR:
                            //vr
                            if (dataPlayHistory.getVideoHorPic() != null && dataPlayHistory.getVideoHorPic().length() > 0) {
                                uri = dataPlayHistory.getVideoHorPic();
                            }
                            break;

                        default:
                            break;
                    }
                    return uri;
                }
            }
            break;

            case TYPE_COLLETION: {
                if (getDatas().get(position) instanceof ChildCollectionModel.DataBean) {
                    ChildCollectionModel.DataBean dataCollection = (ChildCollectionModel.DataBean) getDatas().get(position);
                    if (dataCollection != null) {
                        return dataCollection.getAlbumPic_640_360();
                    }
                } else if (getDatas().get(position) instanceof ChildCollection) {
                    ChildCollection dataCollection = (ChildCollection) getDatas().get(position);
                    if (dataCollection != null) {
                        return dataCollection.getAlbumPic_640_360();
                    }
                }
            }
            break;

            default:
                break;
        }
        return null;
    }

    /**
     * Debounces image reloads: each call cancels the pending message and posts a new one 15 ms
     * later, so a burst of calls does one reload.
     */
    public void loadImage() {
        mImgLoaderHandler.removeMessages(MSG_IMG_LOAD);
        mImgLoaderHandler.sendEmptyMessageDelayed(MSG_IMG_LOAD, 15);
    }

    /**
     * Inner, non-static class, so it reaches the adapter's RecyclerView and setImg. It holds the
     * activity only weakly and does nothing once the activity has been collected.
     */
    private class ImgLoaderHandler extends Handler {
        private WeakReference<ChildHcBaseActivity> activityWeakReference;

        public ImgLoaderHandler(ChildHcBaseActivity childHcBaseActivity) {
            activityWeakReference = new WeakReference<ChildHcBaseActivity>(childHcBaseActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ChildHcBaseActivity childHcBaseActivity = activityWeakReference.get();
            if (childHcBaseActivity != null) {
                int what = msg.what;
                switch (what) {
                    case MSG_IMG_LOAD: {
                        // Reloads images for every cell that is visible when the message runs, not
                        // when loadImage was called.
                        int first = ((GridLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        int last = ((GridLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                        for (int i = first; i <= last; i++) {
                            setImg(i);
                        }
                    }
                    break;

                    default:
                        break;
                }
            }
        }
    }
}
