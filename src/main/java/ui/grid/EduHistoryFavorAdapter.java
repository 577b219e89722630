/*
 * Binds a mixed list of play-history, favorite, collection and booked-record entries to one poster
 * item layout, choosing the binding by each element's runtime type, and steers D-pad focus over a
 * grid that the key handling treats as four columns wide. The owner fills the public fields items,
 * mode, callback and editMode; binding reads them, and removeItem finds a row through
 * findPositionByAlbumId, which can only search when mode is 2 (PlayHistory list) or 3 (Collection
 * list). The callback hears the current mode on a left-edge or back key, and hears 2 or 3 when a
 * removal empties the list. Impression events go out once per video id, remembered in exposedIds
 * for as long as the adapter lives.
 */
package ui.grid;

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

import androidx.recyclerview.widget.RecyclerView;

import app.account.AppUtil;
import app.account.UserSession;
import app.debug.VodLogger;
import app.fragment.EduRelatedFragment;

import com.cybenia.tv.vod.utils.FocusUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.ListEduUserRelatedActivity;
import com.cybenia.tv.vod.customview.RippleDiffuse;
import com.cybenia.tv.vod.lib.db.greendao.Collection;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.model.BookedRecord;
import com.cybenia.tv.vod.lib.model.VideoFavorListBean;
import com.cybenia.tv.vod.view.CustomGridLayoutManager;
import com.cybenia.tv.vod.view.CustomRecyclerView;
import com.cybenia.tv.vod.widget.CornerTagImageView;
import com.cybenia.tv.vod.widget.UserRelatedHeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class EduHistoryFavorAdapter
extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Taken from the fragment at construction and used for every string, color and dimension
     * lookup and as the Glide context, so the fragment must be attached when the adapter is built.
     */
    public Context context;
    /**
     * Cast from the recycler's own layout manager in the constructor; the RIGHT key logic reads
     * its last completely visible position.
     */
    public final CustomGridLayoutManager layoutManager;

    /**
     * Element types must match mode when removing: findPositionByAlbumId casts the whole list to
     * PlayHistory under mode 2 and to Collection under mode 3, and removal needs a mutable list.
     */
    public List<?> items;
    public RecyclerView recyclerView;
    /**
     * Only 2 and 3 make findPositionByAlbumId search; any value is echoed back through callback on
     * LEFT in the first column and on BACK.
     */
    public int mode;
    /**
     * Supplies context, the empty-view display after the last row is removed, and the hosting
     * activity whose header takes focus on UP from the first row.
     */
    public EduRelatedFragment fragment;

    /**
     * Raw lists of ids; contains(id) boxes the int, so only Integer elements with the same value
     * match.
     */
    public ArrayList firstIds;
    public ArrayList secondIds;

    /**
     * Read only while binding, so a change shows on a row only once that row is bound again.
     */
    public boolean editMode;
    public UserSession dataManager;
    /**
     * Not set by the constructor; it must be assigned before any key event or before a removal
     * that empties the list, since those paths call it without a null check.
     */
    public ActionCallback callback;

    public PlayHistory playHistory;

    /*已经曝光过的videoId*/
    public final ArrayList exposedIds = new ArrayList();

    /**
     * The recycler must already have its CustomGridLayoutManager, because the constructor reads
     * and casts it here and keeps that instance.
     */
    public EduHistoryFavorAdapter(EduRelatedFragment fragment, CustomRecyclerView recyclerView) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.layoutManager = (CustomGridLayoutManager) recyclerView.getLayoutManager();
        firstIds = new ArrayList();
        secondIds = new ArrayList();
        this.context = fragment.getContext();
        this.dataManager = UserSession.getInstance();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so items may be assigned later without breaking the
        // RecyclerView's first layout.
        return items != null ? items.size() : 0;
    }

    /**
     * Returns the index of the first matching row, or -1 when nothing matches or mode is neither 2
     * nor 3. For PlayHistory the key depends on dataType: with dataType 0 the albumId is compared,
     * otherwise the videoId, so a history row with dataType 1, videoId 55 and albumId 9 is found
     * by 55 but not by 9.
     */
    public int findPositionByAlbumId(int albumId) {
        int position = -1;
        switch (mode) {
            case 2:
                for (PlayHistory bean : (List<PlayHistory>) items) {
                    int bAlbumId = bean.getDataType() == 0 ? bean.getAlbumId() : bean.getVideoId();
                    if (bAlbumId == albumId) {
                        // indexOf looks the element up again by equals, which yields this row's
                        // index unless an earlier element is equal to it.
                        position = items.indexOf(bean);
                        break;
                    }
                }
                break;
            case 3:
                for (Collection bean : (List<Collection>) items) {
                    int bAlbumId = bean.getAlbumId();
                    if (bAlbumId == albumId) {
                        position = items.indexOf(bean);
                        break;
                    }
                }
                break;
            default:
                break;

        }
        return position;
    }

    /**
     * A miss leaves the list, focus and id lists untouched; collectionType picks which id list is
     * trimmed and which empty view appears.
     */
    public void removeItem(int id, int collectionType) {
        int position = findPositionByAlbumId(id);
        if (position < 0) {
            return;
        }
        // Focus is moved before the item is removed, so the focused view is not the one being
        // detached. When position is 0 the second attached child is used, which is a child index
        // rather than an adapter position. Otherwise focus goes to the previous item's holder when it is attached.
        // With a single item no focus target exists, so none is set.
        if (getItemCount() > 1) {
            if (position == 0) {
                recyclerView.getChildAt(1).requestFocus();
            } else {
                RecyclerView.ViewHolder previous = recyclerView.findViewHolderForAdapterPosition(position - 1);
                if (previous != null) {
                    previous.itemView.requestFocus();
                }
            }
        }

        removeItemByPosition(position, collectionType, id);
    }

    private void removeItemByPosition(int position, int collectionType, int id) {
        // Removing from the list before notifyItemRemoved keeps getItemCount in step with the
        // notification, and later rows shift down one index.
        items.remove(position);
        notifyItemRemoved(position);

        if (collectionType == 1) {
            // remove(indexOf(id)) removes by index; calling remove with the int id directly would
            // treat the id itself as an index.
            if (firstIds.contains(id)) {
                firstIds.remove(firstIds.indexOf(id));
            }
            // Type 1 reports 2 and shows empty view 2; type 2 reports 3 and shows empty view 3;
            // any other type only drops the row and never shows an empty view.
            if (getItemCount() == 0) {
                callback.onAction(2);
                fragment.showEmptyView(2);
            }
        } else if (collectionType == 2) {
            if (secondIds.contains(id)) {
                secondIds.remove(secondIds.indexOf(id));
            }
            if (getItemCount() == 0) {
                callback.onAction(3);
                fragment.showEmptyView(3);
            }
        }
    }

    /**
     * Clears the text first so a recycled view never keeps the previous row's count. Category 100
     * stays blank and category 106 uses the term suffix instead of the set suffix. With count 20
     * and order 20 the text is "20" + suffix + the all-sets string; with count 20 and order 12, or
     * count 0 and order 5, it is the update prefix + order + suffix; an order of 0 leaves it
     * blank.
     */
    public void bindSetsText(int category, int videoCount, int videoOrder, TextView setsView) {
        setsView.setText("");
        if (category == 100) {
            return;
        }
        if (videoCount != 0) {
            if (videoOrder == videoCount) {
                setsView.setText(videoCount + (category == 106 ? context.getResources().getString(R.string.txt_activity_user_related_term_suf) : context.getResources().getString(R.string.txt_activity_user_related_set_suf)) + context.getResources().getString(R.string.txt_activity_user_related_set_pre_all));
            } else if (videoOrder != 0) {
                setsView.setText(context.getResources().getString(R.string.txt_activity_user_related_set_pre_update) + videoOrder + (category == 106 ? context.getResources().getString(R.string.txt_activity_user_related_term_suf) : context.getResources().getString(R.string.txt_activity_user_related_set_suf)));
            }
        } else {
            if (videoOrder != 0) {
                setsView.setText(context.getResources().getString(R.string.txt_activity_user_related_set_pre_update) + videoOrder + (category == 106 ? context.getResources().getString(R.string.txt_activity_user_related_term_suf) : context.getResources().getString(R.string.txt_activity_user_related_set_suf)));
            }
        }
    }

    /**
     * Null fields count as 0. A watch time of 0 gives the finished text, prefixed with the episode
     * order and suffix when the order is positive.
     */
    public void bindWatchProgress(TextView textView, PlayHistory bean) {
        int watchTime = bean.getWatchTime() == null ? 0 : bean.getWatchTime();
        int videoLength = bean.getTvLength() == null ? 0 : bean.getTvLength();
        int videoOrder = bean.getVideoOrder() == null ? 0 : bean.getVideoOrder();
        int videoCount = bean.getTvSets() == null ? 0 : bean.getTvSets();
        int categoryCode = bean.getCategoryCode() == null ? 0 : bean.getCategoryCode();

        if (watchTime == 0) {//播放完成
            if (videoOrder > 0) {
                textView.setText(context.getResources().getString(R.string.txt_activity_user_related_order_current) + videoOrder + (categoryCode == 106 ? context.getResources().getString(R.string.txt_activity_user_related_term_suf) : context.getResources().getString(R.string.txt_activity_user_related_set_suf)) + context.getResources().getString(R.string.txt_fragment_history_record_done));
            } else {
                textView.setText(context.getResources().getString(R.string.txt_fragment_history_record_done));
            }
        } else {
            // This progress value is only used in the text below and is never clamped to 0..1; a
            // missing or zero length gives 0.
            float progress = videoLength > 0 ? watchTime * 1F / videoLength : 0f;
            // Below one percent a fixed text is shown instead of "0%": 30 s of a 3600 s video
            // gives about 0.008 and that text, while 1800 s gives 0.5, rounded to "50%"; a length
            // of 0 also lands here because progress is then 0.
            if (progress < 0.01f) {
                if (videoOrder > 0) {
                    textView.setText(context.getResources().getString(R.string.txt_fragment_history_record_more_one) + videoOrder + (categoryCode == 106 ? context.getResources().getString(R.string.txt_activity_user_related_term_suf) : context.getResources().getString(R.string.txt_activity_user_related_set_suf)) + context.getResources().getString(R.string.txt_fragment_history_record_less_one));
                } else {
                    textView.setText(context.getResources().getString(R.string.txt_fragment_history_record_less_one));
                }
            } else {
                if (videoOrder > 0) {
                    textView.setText(context.getResources().getString(R.string.txt_fragment_history_record_more_one) + videoOrder + (categoryCode == 106 ? context.getResources().getString(R.string.txt_activity_user_related_term_suf) : context.getResources().getString(R.string.txt_activity_user_related_set_suf)) + Math.round((progress * 100)) + "%");
                } else {
                    textView.setText(context.getResources().getString(R.string.txt_fragment_history_record_more_one) + Math.round((progress * 100)) + "%");
                }
            }
        }
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        VodLogger.info("onBindViewHolder():" + viewHolder.getLayoutPosition());
        if (items != null && items.size() > 0) {
            // Lookup uses the position argument: the adapter position is unknown while updates are pending.
            Object object = items.get(position);
            // Edit mode shows the delete icon and switches the title color; both branches set the
            // same views so recycled holders never keep the other state.
            if (editMode) {
                viewHolder.deleteIcon.setVisibility(View.VISIBLE);
                viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.color_consume_record_01));
            } else {
                viewHolder.deleteIcon.setVisibility(View.GONE);
                viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.color_search_13));
            }
            //这里需要重置
            viewHolder.progressCover.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.GONE);
            // Branches are tried in this order and the first type that matches decides the
            // binding; an unknown type falls to the reset branch at the end.
            if (object instanceof PlayHistory) {
                PlayHistory bean = (PlayHistory) object;
                String tvSubTitle = bean.getEpisode();
                String tvTitle = bean.getTvName();
                // dataType -1 and 2 use the episode text as title; 0 uses the episode text,
                // falling back to the name; 1 uses the name; any other value leaves the titles
                // untouched.
                switch (bean.getDataType()) {
                    case -1:
                    case 2:
                        String imgUrl = bean.getVideoHorPic();
                        // An empty URL is still passed so into() runs and replaces whatever
                        // request a recycled holder had on this poster.
                        Glide.with(context).load(TextUtils.isEmpty(imgUrl) ? "" : AppUtil.resizeImageUrl(imgUrl)).transform(new RoundedCorners(context.getResources().getDimensionPixelOffset(R.dimen.x10))).into(viewHolder.posterView);
                        viewHolder.titleView.setText(tvSubTitle);
                        viewHolder.focusTitleView.setText(tvSubTitle);
                        viewHolder.setsView.setText("");
                        viewHolder.focusSubTitleView.setText(!TextUtils.isEmpty(tvSubTitle) ? tvSubTitle : "");
                        break;
                    case 0:
                        String verImg = bean.getVideoHorPic() != null && bean.getVideoHorPic().length() > 0 ? bean.getVideoHorPic() : "";
                        Glide.with(context).load(!TextUtils.isEmpty(verImg) ? AppUtil.resizeImageUrl(verImg) : "").transform(new RoundedCorners(context.getResources().getDimensionPixelOffset(R.dimen.x10))).into(viewHolder.posterView);
                        // Categories 115 and 119 build the title from name and order, so name "A"
                        // with order 3 gives "A第3集".
                        if (bean.getCategoryCode() != null && (bean.getCategoryCode() == 115 || 119 == bean.getCategoryCode())) {
                            viewHolder.titleView.setText(bean.getTvName() + "第" + bean.getVideoOrder() + "集");
                            viewHolder.focusTitleView.setText(bean.getTvName() + "第" + bean.getVideoOrder() + "集");
                        } else {
                            viewHolder.titleView.setText(!TextUtils.isEmpty(tvSubTitle) ? tvSubTitle : tvTitle);
                            viewHolder.focusTitleView.setText(!TextUtils.isEmpty(tvSubTitle) ? tvSubTitle : tvTitle);
                        }
                        viewHolder.focusSubTitleView.setText(!TextUtils.isEmpty(tvSubTitle) ? tvSubTitle : bean.getTvName());
                        break;
                    case 1:
                        String horImg = bean.getVideoHorPic() != null && bean.getVideoHorPic().length() > 0 ? bean.getVideoHorPic() : "";
                        Glide.with(context).load(!TextUtils.isEmpty(horImg) ? AppUtil.resizeImageUrl(horImg) : "").transform(new RoundedCorners(context.getResources().getDimensionPixelOffset(R.dimen.x10))).into(viewHolder.posterView);
                        viewHolder.titleView.setText(tvTitle);
                        viewHolder.focusTitleView.setText(tvTitle);
                        break;
                }

                // Null pay and tag flags become 0 before the poster decides which corner tag to
                // draw.
                int isPayMovie = bean.getFee() == null ? 0 : bean.getFee();
                int isVip = bean.getTvIsEarly() == null ? 0 : bean.getTvIsEarly();
                int isTicket = bean.getUseTicket() == null ? 0 : bean.getUseTicket();
                int isPay = bean.getPaySeparate() == null ? 0 : bean.getPaySeparate();
                int cornerType = bean.getCornerType() == null ? 0 : bean.getCornerType();
                viewHolder.posterView.resolveCornerType(isPayMovie, isVip, isTicket, isPay, cornerType);

                // Both subtitle views end with the progress text, replacing any subtitle set
                // inside the switch above.
                bindWatchProgress(viewHolder.subTitleView, bean);
                bindWatchProgress(viewHolder.focusSubTitleView, bean);

                viewHolder.focusSubTitleView.setVisibility(View.VISIBLE);
                viewHolder.subTitleView.setVisibility(View.VISIBLE);

                // The sets text uses tvSetNow as the order, while the progress text uses
                // videoOrder.
                int category = bean.getCategoryCode() == null ? 0 : bean.getCategoryCode();
                int videoCount = bean.getTvSets() == null ? 0 : bean.getTvSets();
                int videoOrder = bean.getTvSetNow() == null ? 0 : bean.getTvSetNow();
                bindSetsText(category, videoCount, videoOrder, viewHolder.setsView);

                // Each video id is reported once; rebinding after a scroll or a removal sends
                // nothing more. indexId is the 1-based position at first bind, so position 0
                // reports "1", and site is "1" for dataType 0 and "2" otherwise.
                if (!exposedIds.contains(bean.getVideoId())) {
                    HashMap paramMap = ErrorLogger.mapOf("pageId", "10029", "columnId", "1016");
                    paramMap.put("indexId", String.valueOf(position + 1));
                    HashMap itemBody = new HashMap();
                    itemBody.put("type", "视频");
                    itemBody.put("vid", String.valueOf(bean.getVideoId().intValue()));
                    itemBody.put("playlistId", String.valueOf(bean.getAlbumId().intValue()));
                    HashMap reserve = new HashMap();
                    reserve.put("site", bean.getDataType() == 0 ? "1" : "2");
                    RequestManager.getInstance().reportEvent(new EventInfo(10146, "imp"), paramMap, itemBody, reserve);
                    exposedIds.add(bean.getVideoId());
                }
            } else if (object instanceof VideoFavorListBean.DataEntity.ResultEntity) {
                VideoFavorListBean.DataEntity.ResultEntity bean = (VideoFavorListBean.DataEntity.ResultEntity) object;
                viewHolder.titleView.setText(bean.tvName);
                viewHolder.subTitleView.setText(bean.likeCount + context.getResources().getString(R.string.txt_fragment_favor_count_suf));
                String url = AppUtil.resizeImageUrl(bean.tvVerPic);
                Glide.with(context).load(url).transform(new RoundedCorners(context.getResources().getDimensionPixelOffset(R.dimen.x10))).into(viewHolder.posterView);
            } else if (object instanceof Collection) {
                Collection bean = (Collection) object;
                String title = bean.getTvName();
                viewHolder.titleView.setText(title);
                String url = AppUtil.resizeImageUrl(bean.getAlbumExtendsPic_640_360());
                Glide.with(context).load(url).transform(new RoundedCorners(context.getResources().getDimensionPixelOffset(R.dimen.x10))).into(viewHolder.posterView);
                viewHolder.focusTitleView.setText(title);
                String tvDesc = bean.getTvDesc();
                viewHolder.focusSubTitleView.setVisibility(View.GONE);
                int isPayMovie = bean.getTvIsFee() == null ? 0 : bean.getTvIsFee();
                int isVip = bean.getTvIsEarly() == null ? 0 : bean.getTvIsEarly();
                int isTicket = bean.getUseTicket() == null ? 0 : bean.getUseTicket();
                int isPay = bean.getPaySeparate() == null ? 0 : bean.getPaySeparate();
                int cornerType = bean.getCornerType() == null ? 0 : bean.getCornerType();
                viewHolder.posterView.resolveCornerType(isPayMovie, isVip, isTicket, isPay, cornerType);
                // Counts feed the same sets-text rules as history rows, so category 106 again gets
                // the term suffix.
                int category = bean.getCateCode();
                // tvSets and latestVideoCount are strings here; a missing or non-numeric value
                // counts as 0.
                int videoCount = AppUtil.toInteger(bean.getTvSets());
                int videoOrder = AppUtil.toInteger(bean.getLatestVideoCount());
                bindSetsText(category, videoCount, videoOrder, viewHolder.setsView);
                viewHolder.subTitleView.setText("");
                viewHolder.subTitleView.setVisibility(View.GONE);
            } else if (object instanceof BookedRecord.DataBean) {
                BookedRecord.DataBean bean = (BookedRecord.DataBean) object;
                String title = bean.getAlbumInfoResponse().getTvName();
                viewHolder.titleView.setText(title);
                viewHolder.subTitleView.setText("");
                viewHolder.subTitleView.setVisibility(View.GONE);
                viewHolder.focusSubTitleView.setText(bean.getTitle());
                viewHolder.focusSubTitleView.setVisibility(View.VISIBLE);
                int isPayMovie = bean.getAlbumInfoResponse().getTvIsFee();
                int isVip = bean.getAlbumInfoResponse().getTvIsEarly();
                int isTicket = bean.getAlbumInfoResponse().getUseTicket();
                int isPay = bean.getAlbumInfoResponse().getPaySeparate();
                int cornerType = bean.getAlbumInfoResponse().getCornerType();
                viewHolder.posterView.resolveCornerType(isPayMovie, isVip, isTicket, isPay, cornerType);
                String url = AppUtil.resizeImageUrl(bean.getAlbumInfoResponse().getAlbumExtendsPic_640_360());
                Glide.with(context).load(url).transform(new RoundedCorners(context.getResources().getDimensionPixelOffset(R.dimen.x10))).into(viewHolder.posterView);
            } else {
                viewHolder.titleView.setText("");
                viewHolder.setsView.setText("");
                viewHolder.posterView.resetImage();
                viewHolder.subTitleView.setText("");
                viewHolder.focusSubTitleView.setVisibility(View.GONE);
            }
            // A fresh listener is attached on each bind so a click acts on the entry now bound to
            // this holder, not the one it held before recycling.
            viewHolder.itemView.setOnClickListener(new RecordItemClickListener(this, viewHolder, object));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int mViewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_history_favor_collection_new, parent, false);
        return new ItemViewHolder(convertView);
    }

    /**
     * Receives the adapter's mode for LEFT in the first column and for BACK, and 2 or 3 when a
     * removal empties the list.
     */
    public interface ActionCallback {
        void onAction(int mode);
    }

    /**
     * Inner class so its listeners reach the adapter's fields; its constructor already needs the
     * adapter's context for the corner height.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView deleteIcon;
        public final TextView titleView;
        public final TextView subTitleView;
        public final TextView focusTitleView;
        public final TextView focusSubTitleView;
        public final CornerTagImageView posterView;
        public final RippleDiffuse focusPlayView;
        public final ImageView progressCover;
        public final ImageView progressBar;
        public final TextView setsView;
        public final ImageView tvSetsBgView;
        public final LinearLayout focusDescLayout;
        public final RelativeLayout posterRoot;

        /**
         * Gives the key listener the enclosing adapter so it reads the current mode, callback and
         * item count at key time.
         */
        final EduHistoryFavorAdapter outerAdapter() {
            return EduHistoryFavorAdapter.this;
        }

        public ItemViewHolder(View itemView) {
            super(itemView);
            posterView = (CornerTagImageView) itemView.findViewById(R.id.ctiv_hfc_video_poster);
            deleteIcon = (ImageView) itemView.findViewById(R.id.iv_delete_item);
            titleView = (TextView) itemView.findViewById(R.id.tv_item_hfc_title);
            subTitleView = (TextView) itemView.findViewById(R.id.tv_item_hfc_sub_title);
            posterView.setCornerHeight(context.getResources().getDimensionPixelSize(R.dimen.y40));
            progressCover = (ImageView) itemView.findViewById(R.id.delete_progress_cover);
            progressBar = (ImageView) itemView.findViewById(R.id.delete_process);
            setsView = (TextView) itemView.findViewById(R.id.tv_hfc_sets);
            posterRoot = (RelativeLayout)itemView.findViewById(R.id.layout_hfc_item_poster_root);
            focusDescLayout = (LinearLayout) itemView.findViewById(R.id.layout_hfc_focus_desc);
            focusPlayView = (RippleDiffuse) itemView.findViewById(R.id.hfc_focus_play);
            focusTitleView = (TextView) itemView.findViewById(R.id.tv_hfc_focus_title);
            focusSubTitleView = (TextView) itemView.findViewById(R.id.tv_hfc_focus_sub_title);
            tvSetsBgView = (ImageView) itemView.findViewById(R.id.bg_tv_sets);
            // Focus swaps the plain title and subtitle for the overlay with the rippling play icon
            // and scales the item; losing focus reverses this.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    titleView.setSelected(hasFocus);
                    if (hasFocus) {
                        posterRoot.setBackgroundResource(R.drawable.bg_hfc_focus);
                        focusDescLayout.setBackgroundResource(R.color.transparent);
                        tvSetsBgView.setImageResource(R.drawable.bg_item_type_one_no_radius);
                        focusDescLayout.setVisibility(View.VISIBLE);
                        focusPlayView.setVisibility(View.VISIBLE);
                        focusPlayView.scheduleWaves();
                        titleView.setVisibility(View.GONE);
                        subTitleView.setVisibility(View.GONE);
                        FocusUtil.setFocusAnimator(v, FocusUtil.HOME_SCALE, 200);
                    } else {
                        posterRoot.setBackgroundResource(R.color.transparent);
                        focusDescLayout.setBackgroundResource(R.color.bg_channel_list_focus);
                        tvSetsBgView.setImageResource(R.drawable.bg_item_type_one);
                        focusDescLayout.setVisibility(View.INVISIBLE);
                        titleView.setVisibility(View.VISIBLE);
                        // The subtitle comes back only when it holds text, so rows that cleared it
                        // stay without one.
                        if (!TextUtils.isEmpty(subTitleView.getText())) {
                            subTitleView.setVisibility(View.VISIBLE);
                        }
                        // Waves are cleared before the play view is hidden so the animation does
                        // not keep running out of sight.
                        focusPlayView.clearWaves();
                        focusPlayView.setVisibility(View.GONE);
                        FocusUtil.setUnFocusAnimator(v);
                    }
                }
            });
            // Returning true consumes the key and keeps focus where it is; returning false lets
            // the default focus search move it.
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent event) {
                    int position = getAdapterPosition();
                    EduHistoryFavorAdapter adapter = outerAdapter();
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                        VodLogger.info("LEFT " + position);
                        // Positions 0, 4, 8 and so on are the first column: the callback is told,
                        // and false still lets focus leave the grid to the left.
                        if (position % 4 == 0) {
                            adapter.callback.onAction(adapter.mode);
                            return false;
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // The last item consumes RIGHT so focus cannot leave the grid.
                        if (position == adapter.getItemCount() - 1) {
                            return true;
                        } else if (position == adapter.layoutManager.findLastCompletelyVisibleItemPosition() || position == adapter.layoutManager.findLastCompletelyVisibleItemPosition() - 4) {
                            if (adapter.recyclerView.findViewHolderForAdapterPosition(position + 1) != null) {
                                adapter.recyclerView.findViewHolderForAdapterPosition(position + 1).itemView.requestFocus();
                                return true;
                            }
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // sum is the row count rounded up and currPos is this item's 1-based row.
                        // With 10 items sum is 3; position 9 gives 10/4 = 2 plus 1 for the
                        // remainder, so row 3, and DOWN is consumed; position 5 is row 2 and falls
                        // through.
                        int count = adapter.getItemCount() % 4;
                        int sum = adapter.getItemCount() / 4;
                        if (count != 0) {
                            sum++;
                        }
                        int index = (position + 1) % 4;
                        int currPos = (position + 1) / 4;
                        if (index != 0) {
                            currPos++;
                        }
                        VodLogger.info("sum = " + sum + ", curr = " + currPos);
                        if (sum == currPos) {
                            return true;
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // BACK always reports the mode and is consumed, so the adapter's owner
                        // decides what happens next.
                        adapter.callback.onAction(adapter.mode);
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // The first row sends UP to the activity's header; the cast requires the
                        // host to be ListEduUserRelatedActivity, and the key is consumed even when
                        // the header is null.
                        if (position / 4 == 0) {
                            UserRelatedHeaderView userRelatedHeader = ((ListEduUserRelatedActivity) adapter.fragment.getActivity()).headerView;
                            if (userRelatedHeader != null) {
                                userRelatedHeader.focusHomeLayout();
                            }
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    }
}
