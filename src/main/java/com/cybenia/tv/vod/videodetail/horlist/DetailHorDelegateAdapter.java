/*
 * Feeds one recommendation section of a video detail page to a vlayout DelegateAdapter, drawing on
 * a single DataBean whose layout type sets the column count, the inflated item layout, the bind
 * branch, the click target and the focus effect. init must build the GridLayoutHelper first,
 * because later methods read its span count and range. Binding stores tags on each item view: its
 * relative position, the absolute positions of its left, right, up and down neighbours, and the
 * section index. onClick reads the relative position back to choose the content entry. The number
 * of items shown is capped at two full rows.
 */
package com.cybenia.tv.vod.videodetail.horlist;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.teenagers.TeenagersManger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.rvhelper.BaseViewHolder;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.videodetail.data.model.VideoDetailRecommendModel;
import androidx.recyclerview.widget.RecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.GlideImageView;

public class DetailHorDelegateAdapter extends DelegateAdapter.Adapter<BaseViewHolder> implements View.OnClickListener, View.OnFocusChangeListener {

    private String TAG = getClass().getSimpleName();
    private RecyclerView mParent;
    private GridLayoutHelper mLayoutHelper;
    /**
     * Section data. Its contents list is indexed by the relative item position in bind, click and
     * the update helpers, and entries inside it may be null.
     */
    private VideoDetailRecommendModel.DataBean mDataBeam;
    private int mItemType;//样式编号
    /**
     * Copied from itemData.getType() and used only as a field of the click event.
     */
    private int mAdapterType;
    /**
     * Stored on every item view as a tag, so code that holds only the view can tell which section
     * it came from.
     */
    private int mAdapterIndex;
    /**
     * The constructor's type argument. 0 selects role text, scores, comment subtitles and actor
     * pages; any other value selects fan counts, hidden scores and producer pages.
     */
    private int mDataType;
    /**
     * Optional. While it is null, focus changes skip the border and the scale animations.
     */
    protected FocusBorderView mFocusBorderView;

    /**
     * init has to run first because it creates mLayoutHelper, which the bottom margin for the last
     * section is set on.
     */
    public DetailHorDelegateAdapter(RecyclerView parent, VideoDetailRecommendModel.DataBean itemData, int type, boolean lastOne, int adapterIndex) {
        init(parent, itemData, type, adapterIndex);
        if (lastOne) {
            mLayoutHelper.setMarginBottom(parent.getResources().getDimensionPixelOffset(R.dimen.y140));
        }
    }

    void init(RecyclerView parent, VideoDetailRecommendModel.DataBean itemData, int dataType, int adapterIndex) {
        mParent = parent;
        mDataBeam = itemData;
        mItemType = itemData.getLayoutType();
        mAdapterType = itemData.getType();
        mAdapterIndex = adapterIndex;
        mDataType = dataType;

        // Layout type maps to columns: 7 gives 5 columns with the wider x67 gap, 6 gives 3, 1
        // gives 4, and any other value, 4 included, gives 6. onCreateViewHolder switches on the
        // same values to pick the layout.
        switch (mItemType) {
            case 7:
                mLayoutHelper = new GridLayoutHelper(5);
                mLayoutHelper.setHGap(mParent.getResources().getDimensionPixelOffset(R.dimen.x67));
                break;
            case 6:
                mLayoutHelper = new GridLayoutHelper(3);
                mLayoutHelper.setHGap(mParent.getResources().getDimensionPixelOffset(R.dimen.x32));
                break;
            case 1:
                mLayoutHelper = new GridLayoutHelper(4);
                mLayoutHelper.setHGap(mParent.getResources().getDimensionPixelOffset(R.dimen.x32));
                break;
            default:
                mLayoutHelper = new GridLayoutHelper(6);
                mLayoutHelper.setHGap(mParent.getResources().getDimensionPixelOffset(R.dimen.x32));
                break;
        }
        mLayoutHelper.setVGap(mParent.getResources().getDimensionPixelOffset(R.dimen.y2));
        mLayoutHelper.setMarginLeft(mParent.getResources().getDimensionPixelOffset(R.dimen.x92));
        mLayoutHelper.setMarginRight(mParent.getResources().getDimensionPixelOffset(R.dimen.x92));
        mLayoutHelper.setAutoExpand(false);
        // The layout type number doubles as this section's z-index.
        mLayoutHelper.setZIndex(mItemType);
    }

    /**
     * Returns the helper built in init. Its span count drives getItemCount, and its range lower
     * bound turns relative positions into absolute ones.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    public void setFocusBorderView(FocusBorderView mFocusBorderView) {
        this.mFocusBorderView = mFocusBorderView;
    }


    /**
     * getItemViewType returns mItemType for every position, so all holders of one adapter share a
     * single layout: the actor item for 7, the three-column item for 6, the four-column item for
     * 1, the default item otherwise.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (mItemType) {
            case 7:
                holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_detail_actor_item_new, parent, false));
                break;
            case 6:
                holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_detail_recommend_item_three, parent, false));
                break;
            case 1:
                holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_detail_recommend_item_four, parent, false));
                break;
            default:
                holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_detail_recommend_item_new, parent, false));
                break;
        }
        return holder;
    }

    /**
     * The neighbour tags are set before the null check, so even an empty slot can still pass focus
     * on. Holders are recycled, which is why every branch below sets visibility explicitly.
     */
    @Override
    public void
    onBindViewHolder(BaseViewHolder holder, int position) {
        holder.itemView.setTag(R.id.video_detail_recommend_relative_pos, position);
        holder.itemView.setTag(R.id.video_detail_recommend_focus_left_abs_pos, getNextLeft(position));
        holder.itemView.setTag(R.id.video_detail_recommend_focus_right_abs_pos, getNextRight(position));
        holder.itemView.setTag(R.id.video_detail_recommend_focus_up_abs_pos, getNextUp(position));
        holder.itemView.setTag(R.id.video_detail_recommend_focus_down_abs_pos, getNextDown(position));
        holder.itemView.setTag(R.id.video_detail_recommend_adapter_index, mAdapterIndex);
        // Contents may be null or hold null entries. Such an item is shown empty with no click
        // action, keeping only its focus targets.
        if (mDataBeam.getContents() == null || mDataBeam.getContents().get(position) == null) {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setTag(R.id.video_detail_recommend_img_url, null);
            holder.setText(R.id.detail_recommend_title, "");
            GlideImageView emptyImg = (GlideImageView) holder.getView(R.id.detail_recommend_poster);
            if (mItemType == 7) {
                emptyImg.setCircleImageRes(R.drawable.default_avatar);
            } else {
                emptyImg.setImageRes(R.drawable.vertical_default_big_poster);
            }
            return;
        }
        VideoDetailRecommendModel.DataBean.ContentsBean contentsBean =
                mDataBeam.getContents().get(position);
        holder.itemView.setOnClickListener(this);
        holder.itemView.setOnFocusChangeListener(this);
        // set title
        holder.setText(R.id.detail_recommend_title, contentsBean.getName());
        holder.setEllipsize(R.id.detail_recommend_title, false);
        GlideImageView posterImg = (GlideImageView) holder.getView(R.id.detail_recommend_poster);
        // This equals mItemType, so the cases mirror those in init. Each branch draws only a
        // placeholder and keeps the real picture URL in the img_url tag.
        switch (holder.getItemViewType()) {
            case 1:
                posterImg.setImageRes(R.drawable.vertical_default_big_poster);
                holder.itemView.setTag(R.id.video_detail_recommend_img_url, contentsBean.getHorPic());
                updateScore(holder, position);
                // The subtitle starts hidden. onFocusChange shows it while focused, and only if it
                // holds text.
                holder.setVisible(R.id.detail_recommend_sub_title, false);
                if (mDataType == 0) {
                    holder.setText(R.id.detail_recommend_sub_title, contentsBean.getAlbumParam().getComment());
                }
                break;
            case 6:
                posterImg.setImageRes(R.drawable.vertical_default_big_poster);
                // The three-column layout uses the subtitle for the like count.
                holder.setText(R.id.detail_recommend_sub_title, contentsBean.getLikeCount());
                holder.itemView.setTag(R.id.video_detail_recommend_img_url, contentsBean.getHorPic());
                break;
            case 7:
                posterImg.setCircleImageRes(R.drawable.default_avatar);
                holder.itemView.setTag(R.id.video_detail_recommend_img_url, contentsBean.getHorPic());
                updateActorRelated(holder, position);
                break;
            case 4:
                if (TeenagersManger.isTeenager(mParent.getContext())) {
                    posterImg.setImageRes(R.drawable.vertical_default_big_poster);
                    holder.itemView.setTag(R.id.video_detail_recommend_img_url, contentsBean.getVerPic());
                    updateScore(holder, position);

                } else {
                    // Type 4 uses six columns and getItemCount caps it at 12, so position 11 is
                    // the last slot of the second row. Outside teenager mode that slot becomes the
                    // "more" tile. Its tag holds a drawable id in place of a URL, and its score
                    // views are hidden.
                    if (position == 11) {
                        //after last recommend, configure display more.
                        posterImg.setImageRes(R.drawable.video_detail_recommend_more);
                        holder.itemView.setTag(R.id.video_detail_recommend_img_url, R.drawable.video_detail_recommend_more);
                        holder.setText(R.id.detail_recommend_title, "更多精彩");
                        holder.setVisibility(R.id.detail_recommend_doubanIcon, View.GONE);
                        holder.setVisibility(R.id.detail_recommend_score, View.GONE);
                        holder.setVisibility(R.id.detail_recommend_sub_title_bg, View.GONE);
                    } else {
                        posterImg.setImageRes(R.drawable.vertical_default_big_poster);
                        holder.itemView.setTag(R.id.video_detail_recommend_img_url, contentsBean.getVerPic());
                        updateScore(holder, position);
                    }
                }
                break;
            default:
                posterImg.setImageRes(R.drawable.vertical_default_big_poster);
                holder.itemView.setTag(R.id.video_detail_recommend_img_url, contentsBean.getVerPic());
                break;
        }
    }

    /**
     * Absolute position of the left neighbour: the range lower bound plus relativePos - 1, or -1
     * for the first item. With a lower bound of 20 and relativePos 3 the result is 22.
     */
    private int getNextLeft(int relativePos) {
        int nextPos;
        if (relativePos - 1 < 0) {
            nextPos = -1;
        } else {
            nextPos = mLayoutHelper.getRange().getLower().intValue() + relativePos - 1;
        }
        return nextPos;
    }

    /**
     * Returns -1 for the last shown item, getItemCount() - 1. Otherwise it returns the absolute
     * position one step to the right.
     */
    private int getNextRight(int relativePos) {
        int nextPos;
        if (relativePos + 1 >= getItemCount()) {
            nextPos = -1;
        } else {
            nextPos = mLayoutHelper.getRange().getLower().intValue() + relativePos + 1;
        }
        return nextPos;
    }

    /**
     * Here column holds the row index. With span 6 and lower bound 20, relativePos 8 is in row 1,
     * so the result is 20 + 8 - 6 = 22. relativePos 4 is in row 0 and gets -1.
     */
    private int getNextUp(int relativePos) {
        int nextPos;
        int column = relativePos / mLayoutHelper.getSpanCount();
        if (column > 0) {
            nextPos = mLayoutHelper.getRange().getLower().intValue() + relativePos - mLayoutHelper.getSpanCount();
        } else {
            nextPos = -1;
        }
        return nextPos;
    }

    /**
     * A down target exists only for rows above the last one, (getItemCount() - 1) / span. It is
     * the item directly below, or, if there is none, the absolute position just past this
     * section's last item. With span 4, count 8 and lower bound 10, position 2 maps to 16 and
     * position 6 maps to -1.
     */
    private int getNextDown(int relativePos) {
        int nextPos;
        int column = relativePos / mLayoutHelper.getSpanCount();
        if (column < (getItemCount() - 1) / mLayoutHelper.getSpanCount()/*column can focus down*/) {
            if (relativePos + mLayoutHelper.getSpanCount()/*focus down*/ < getItemCount()/*item index exist*/) {
                nextPos = mLayoutHelper.getRange().getLower().intValue() + relativePos + mLayoutHelper.getSpanCount();
            } else {
                nextPos = mLayoutHelper.getRange().getLower().intValue() + getItemCount();
            }
        } else {
            nextPos = -1;
        }
        return nextPos;
    }

    /**
     * For mDataType 0 the subtitle shows the role after the video_detail_role_play prefix. For
     * other data types it shows the fan count after video_detail_fans. An empty value hides the
     * subtitle.
     */
    private void updateActorRelated(BaseViewHolder holder, int position) {
        VideoDetailRecommendModel.DataBean.ContentsBean contentsBean =
                mDataBeam.getContents().get(position);
        Resources res = holder.itemView.getResources();
        if (mDataType == 0) {

            if (TextUtils.isEmpty(contentsBean.getRole())) {
                holder.setVisible(R.id.detail_recommend_sub_title, false);
            } else {
                holder.setVisible(R.id.detail_recommend_sub_title, true);
                String prefix = res.getString(R.string.video_detail_role_play);
                // Role is known to be non-empty here. When it is exactly "导演" the prefix is
                // dropped.
                if (contentsBean.getRole().equals("导演")) {
                    prefix = "";
                }
                holder.setText(R.id.detail_recommend_sub_title, prefix + contentsBean.getRole());
            }
        } else {
            String fans = contentsBean.getFanCount();
            if (TextUtils.isEmpty(fans)) {
                holder.setVisible(R.id.detail_recommend_sub_title, false);
            } else {
                holder.setVisible(R.id.detail_recommend_sub_title, true);
                holder.setText(R.id.detail_recommend_sub_title, res.getString(R.string.video_detail_fans) + fans);
            }
        }
    }

    /**
     * Non-zero data types hide the score, the detail_recommend_doubanIcon view and the subtitle
     * background. The background is touched only when the holder's layout has one.
     */
    private void updateScore(BaseViewHolder holder, int position) {
        if (mDataType != 0) {
            holder.setVisibility(R.id.detail_recommend_doubanIcon, View.GONE);
            holder.setVisibility(R.id.detail_recommend_score, View.GONE);
            if (holder.getView(R.id.detail_recommend_sub_title_bg) != null) {
                holder.setVisibility(R.id.detail_recommend_sub_title_bg, View.GONE);
            }
        } else {
            VideoDetailRecommendModel.DataBean.ContentsBean contentsBean =
                    mDataBeam.getContents().get(position);
            // Cate code "119" hides both score views. Score source "1" shows the score without the
            // icon. Anything else shows both. The isEmpty checks keep equals from being called on
            // null.
            String catcode = contentsBean.getAlbumParam().getCateCode();
            if (!TextUtils.isEmpty(catcode) && catcode.equals("119")) {
                holder.setVisibility(R.id.detail_recommend_doubanIcon, View.GONE);
                holder.setVisibility(R.id.detail_recommend_score, View.GONE);
            } else if (!TextUtils.isEmpty(contentsBean.getAlbumParam().getScoreSource())
                    && contentsBean.getAlbumParam().getScoreSource().equals("1")) {
                holder.setVisibility(R.id.detail_recommend_doubanIcon, View.GONE);
                holder.setVisibility(R.id.detail_recommend_score, View.VISIBLE);
                holder.setText(R.id.detail_recommend_score, contentsBean.getAlbumParam().getScore());
            } else {
                holder.setVisibility(R.id.detail_recommend_doubanIcon, View.VISIBLE);
                holder.setVisibility(R.id.detail_recommend_score, View.VISIBLE);
                holder.setText(R.id.detail_recommend_score, contentsBean.getAlbumParam().getScore());
            }
            if (holder.getView(R.id.detail_recommend_sub_title_bg) != null) {
                holder.setVisibility(R.id.detail_recommend_sub_title_bg, View.VISIBLE);
            }
        }
    }

    /**
     * Caps the count at two full rows and drops a partial second row. With span 6: 15 entries give
     * 12, 8 give 6, 3 give 3, and a null list gives 0. With span 5, 9 entries give 5.
     */
    @Override
    public int getItemCount() {
        return mDataBeam.getContents() == null ? 0 :
                mDataBeam.getContents().size() > (mLayoutHelper.getSpanCount() * 2 - 1) ?
                        (mLayoutHelper.getSpanCount() * 2) :
                        (mDataBeam.getContents().size() > (mLayoutHelper.getSpanCount() - 1) ?
                                mLayoutHelper.getSpanCount() : mDataBeam.getContents().size());
    }

    /**
     * The same value for every position. onCreateViewHolder and the bind switch both rely on it
     * equalling the layout type.
     */
    @Override
    public int getItemViewType(int position) {
        return mItemType;
    }


    @Override
    public void onClick(View v) {
        // The relative position comes from the tag set in onBindViewHolder. Slots with a null
        // entry never get this listener.
        if (mDataBeam.getContents() == null || mDataBeam.getContents().size()
                <=  (int)v.getTag(R.id.video_detail_recommend_relative_pos)) {
            Log.d(TAG, "onClick exception, the Content list exception is null" + String.valueOf(mDataBeam.getContents() == null));
            return;
        }
        int position = (int) v.getTag(R.id.video_detail_recommend_relative_pos);
        // The click event is sent before any navigation, with the position, section order, layout
        // type and adapter type.
        RequestManager.onEvent("6_info", "6_info_recommend_list",
                String.valueOf(position), String.valueOf(mDataBeam.getOrder()), String.valueOf(mItemType), String.valueOf(mAdapterType), null);
        // 7 opens an actor or producer page, 6 a label list, 1 a video detail, and 4 a video
        // detail or the "more" grid. Other types log the event and stop there.
        switch (mItemType) {
            case 7:
                jumpActor(position);
                break;
            case 6:
                jumpLabelDetail(position);
                break;
            case 1:
                jumpVideoDetail(position);
                break;
            case 4:
                // Position 11 opens the grid list only when it was bound as the "more" tile, which
                // does not happen in teenager mode.
                if (position == 11 && !TeenagersManger.isTeenager(mParent.getContext())) {
                    //after last recommend, configure display  more.
                    jumpSubGridList();
                } else {
                    jumpVideoDetail(position);
                }
                break;
            default:
                break;

        }
    }

    private void jumpLabelDetail(int relativePos) {
        // to label detail
        ActivityLauncher.startListVideoActivity(mParent.getContext(), mDataBeam.getContents().get(relativePos).getId());
    }

    /**
     * mDataType 0 opens the actor list, passing the entry name and whether starType is 2. Any
     * other data type opens the producer page by id.
     */
    private void jumpActor(int relativePos) {
        int aid = mDataBeam.getContents().get(relativePos).getId();
        if (mDataType == 0) {// to actor detail
            ActivityLauncher.startActorListActivity(mParent.getContext(),
                    aid, (mDataBeam.getContents().get(relativePos).getStarType() == 2), mDataBeam.getContents().get(relativePos).getName());
        } else { //to producer detail
            ActivityLauncher.startProducerActivity(mParent.getContext(), aid);
        }
    }

    /**
     * Uses only section-level fields: the cate code, a "cat=" query built from the second cate
     * code, and the section name.
     */
    private void jumpSubGridList() {
        ActivityLauncher.startLabelGridListActivity(mParent.getContext(), mDataBeam.getCateCode(),
                "cat=" + mDataBeam.getSecondCateCode(),
                mDataBeam.getName());
    }

    private void jumpVideoDetail(int relativePos) {
        int aid = mDataBeam.getContents().get(relativePos).getId();
        // Passes the entry id, this section's data type and the fixed value 16.
        ActivityLauncher.startVideoDetailActivity(mParent.getContext(), aid, mDataType, 16);
    }

    /**
     * v must be a direct child of mParent, because its holder is looked up there. Title
     * ellipsizing follows focus for every type.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        BaseViewHolder mViewHolder = (BaseViewHolder) mParent.getChildViewHolder(v);
        mViewHolder.setEllipsize(R.id.detail_recommend_title, hasFocus);
        switch (mItemType) {
            // Type 1 toggles its subtitle and then falls into default for the border. Type 7 only
            // toggles its focus cover and gets no border or animation.
            case 1:
                TextView otherTextView = (TextView) mViewHolder.getView(R.id.detail_recommend_sub_title);
                if (!TextUtils.isEmpty(otherTextView.getText())) {
                    mViewHolder.setVisible(R.id.detail_recommend_sub_title, hasFocus);
                }
                //fall through deliberately
            default:
                if (hasFocus) {
                    if (mFocusBorderView != null) {
                        mFocusBorderView.setFocusView(v);
                        FocusUtil.setFocusAnimator(v, mFocusBorderView);
                    }
                } else {
                    if (mFocusBorderView != null) {
                        mFocusBorderView.setUnFocusView(v);
                        FocusUtil.setUnFocusAnimator(v);
                    }
                }
                break;
            case 7:

                mViewHolder.setVisible(R.id.detail_recommend_focus_cover, hasFocus);
                break;
        }

    }
}
