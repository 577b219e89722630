/*
 * Shows one recommendation zone of the child video detail page as a vlayout grid of 2, 3 or 4
 * columns, chosen by the type passed to the constructor and capped at one or two full rows. init
 * builds the GridLayoutHelper before anything else, and every later step reads its span count and
 * range. Binding stores each cell's relative index, poster URL, the absolute positions of its four
 * focus neighbours and the adapter index as view tags. Clicks read the relative index back to pick
 * a launch by content type. Focus changes pass the focus state to the title's ellipsize setting
 * and move the focus border.
 */
package com.cybenia.tv.vod.child.detail.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.detail.ChildVideoDetailVListView;
import com.cybenia.tv.vod.child.utils.ChildActivityLauncher;
import com.cybenia.tv.vod.child.view.RoundCornerImageView;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.rvhelper.BaseViewHolder;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.videodetail.data.model.ChildVideoDetailRecommendModel;
import com.cybenia.tv.vod.view.FocusBorderView;

public class ChildDetailHorZoneAdapter extends DelegateAdapter.Adapter<BaseViewHolder>
        implements View.OnClickListener, View.OnFocusChangeListener {

    private String TAG = this.getClass().getSimpleName();

    /**
     * Built in init from the item type; its span count drives the item count and focus math, and
     * its range gives this adapter's first absolute position in the combined list.
     */
    private GridLayoutHelper mLayoutHelper;

    /**
     * Zone data; a null contents list yields zero items.
     */
    private ChildVideoDetailRecommendModel.DataBean.ZoneBean mDataBeam;

    private ChildVideoDetailVListView mParent;

    /**
     * One of the LAYOUT_TYPE values; it is returned as the view type for every position and is
     * also used as the helper's z-index.
     */
    private int mItemType;

    /**
     * Index handed in by the caller and written to every bound cell under the adapter index tag.
     */
    private int mAdapterIndex;

    private int mAdapterType;

    /**
     * Layout codes accepted as type: 2, 3 and 4 columns respectively; any other value falls back
     * to the 4-column layout.
     */
    public static final int LAYOUT_TYPE_2 = 1;
    public static final int LAYOUT_TYPE_3 = 2;
    public static final int LAYOUT_TYPE_4 = 3;

    public static final int ZONE_TYPE_2_4 = 1;
    public static final int ZONE_TYPE_3_3 = 2;
    public static final int ZONE_TYPE_3_3_TOP = 3;
    public static final int ZONE_TYPE_2_3 = 4;
    public static final int ZONE_TYPE_2_ONLY = 5;
    public static final int ZONE_TYPE_3_ONLY = 6;

    /**
     * Optional; when null, focus changes only toggle title ellipsizing.
     */
    protected FocusBorderView mFocusBorderView;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        this.mFocusBorderView = focusBorderView;
    }

    /**
     * init must run first because it creates the helper that the isLast bottom margin (y140) is
     * set on.
     */
    public ChildDetailHorZoneAdapter(ChildVideoDetailVListView parent, ChildVideoDetailRecommendModel.DataBean.ZoneBean bean, int type, boolean isLast, int helperIndex) {
        init(parent, bean, type, helperIndex);
        if (isLast) {
            mLayoutHelper.setMarginBottom(parent.getResources().getDimensionPixelOffset(R.dimen.y140));
        }
    }

    /**
     * Stores the inputs, then builds the grid helper. The horizontal gap depends on the column
     * count, while the vertical gap, side margins and disabled auto-expand are the same for every
     * type. This must complete before onCreateLayoutHelper, which returns the helper created here.
     */
    void init(ChildVideoDetailVListView parent, ChildVideoDetailRecommendModel.DataBean.ZoneBean bean, int type, int helperIndex) {
        mParent = parent;
        mDataBeam = bean;
        mItemType = type;
        mAdapterType = bean.getType();
        mAdapterIndex = helperIndex;
        switch (mItemType) {
            case LAYOUT_TYPE_2:
                mLayoutHelper = new GridLayoutHelper(2);
                mLayoutHelper.setHGap(mParent.getResources().getDimensionPixelOffset(R.dimen.x8));
                break;
            case LAYOUT_TYPE_3:
                mLayoutHelper = new GridLayoutHelper(3);
                mLayoutHelper.setHGap(mParent.getResources().getDimensionPixelOffset(R.dimen.x20));
                break;
            case LAYOUT_TYPE_4:
                mLayoutHelper = new GridLayoutHelper(4);
                mLayoutHelper.setHGap(mParent.getResources().getDimensionPixelOffset(R.dimen.x13));
                break;
            // Unknown type codes get the same 4-column setup as LAYOUT_TYPE_4.
            default:
                mLayoutHelper = new GridLayoutHelper(4);
                mLayoutHelper.setHGap(mParent.getResources().getDimensionPixelOffset(R.dimen.x13));
                break;
        }
        mLayoutHelper.setVGap(mParent.getResources().getDimensionPixelOffset(R.dimen.y2));
        mLayoutHelper.setMarginLeft(mParent.getResources().getDimensionPixelOffset(R.dimen.x100));
        mLayoutHelper.setMarginRight(mParent.getResources().getDimensionPixelOffset(R.dimen.x100));
        mLayoutHelper.setAutoExpand(false);
        // zIndex positive will top.
        mLayoutHelper.setZIndex(mItemType);
    }

    /**
     * Inflates one layout per type, and unknown codes use the 4-column item layout. viewType is
     * not read because every position reports mItemType.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        switch (mItemType) {
            case LAYOUT_TYPE_2:
                viewHolder = new BaseViewHolder((LayoutInflater.from(parent.getContext())).inflate(R.layout.child_detail_item_zone_2, parent, false));
                break;
            case LAYOUT_TYPE_3:
                viewHolder = new BaseViewHolder((LayoutInflater.from(parent.getContext())).inflate(R.layout.child_detail_item_recommend3, parent, false));
                break;
            case LAYOUT_TYPE_4:
                viewHolder = new BaseViewHolder((LayoutInflater.from(parent.getContext())).inflate(R.layout.child_detail_item_zone_4, parent, false));
                break;
            default:
                viewHolder = new BaseViewHolder((LayoutInflater.from(parent.getContext())).inflate(R.layout.child_detail_item_zone_4, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // A missing contents list or a null entry leaves the cell unbound, so a recycled view
        // keeps whatever tags it already had.
        if (mDataBeam.getContents() == null || mDataBeam.getContents().get(position) == null) {
            return;
        }
        ChildVideoDetailRecommendModel.DataBean.ZoneBean.ContentsBean bean = mDataBeam.getContents().get(position);
        // onClick later reads this relative index to find the clicked item.
        holder.itemView.setTag(R.id.video_detail_recommend_relative_pos, position);
        // The adapter itself handles clicks and focus for every cell.
        holder.itemView.setOnClickListener(this);
        holder.itemView.setOnFocusChangeListener(this);

        RoundCornerImageView roundCornerImageView = holder.getView(R.id.detail_recommend_poster);
        if (roundCornerImageView != null) {
            roundCornerImageView.setCornerHeight(holder.itemView.getResources().getDimensionPixelSize(R.dimen.y60));
            // Content types 3 and 4 set distinct corner types; types 1, 2 and any others keep the
            // view's default.
            switch (mDataBeam.getContents().get(position).getType()) {
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    roundCornerImageView.setCornerType(8);
                    break;
                case 4:
                    roundCornerImageView.setCornerType(9);
                    break;
            }
        }

        // The view type equals mItemType, so this switch matches the one in onCreateViewHolder.
        // The 2-column layout has no title and only gets the poster URL tag.
        switch (holder.getItemViewType()) {
            case LAYOUT_TYPE_2:
                holder.itemView.setTag(R.id.video_detail_recommend_img_url, bean.getPicUrl());
                break;
            case LAYOUT_TYPE_3:
                holder.setText(R.id.detail_recommend_title, bean.getName());
                holder.setEllipsize(R.id.detail_recommend_title, false);
                holder.itemView.setTag(R.id.video_detail_recommend_img_url, bean.getPicUrl());
                break;
            case LAYOUT_TYPE_4:
                holder.setText(R.id.detail_recommend_title, bean.getName());
                holder.setEllipsize(R.id.detail_recommend_title, false);
                holder.itemView.setTag(R.id.video_detail_recommend_img_url, bean.getPicUrl());
                break;
            default:
                holder.itemView.setTag(R.id.video_detail_recommend_img_url, bean.getPicUrl());
                break;
        }
        // Neighbour positions are absolute within the whole list, and -1 means there is no
        // neighbour inside this grid.
        holder.itemView.setTag(R.id.video_detail_recommend_focus_left_abs_pos, getNextLeft(position));
        holder.itemView.setTag(R.id.video_detail_recommend_focus_right_abs_pos, getNextRight(position));
        holder.itemView.setTag(R.id.video_detail_recommend_focus_up_abs_pos, getNextUp(position));
        holder.itemView.setTag(R.id.video_detail_recommend_focus_down_abs_pos, getNextDown(position));
        holder.itemView.setTag(R.id.video_detail_recommend_adapter_index, mAdapterIndex);
    }


    /**
     * Moves to the previous cell even across a row break: with span 3, pos 3 gives lower + 2, the
     * end of the row above.
     */
    private int getNextLeft(int pos) {
        return pos - 1 < 0 ? -1 : mLayoutHelper.getRange().getLower() + (pos - 1);
    }

    /**
     * Moves to the next cell while one exists; the last cell returns -1.
     */
    private int getNextRight(int pos) {
        return (pos + 1 < getItemCount()) ? mLayoutHelper.getRange().getLower() + (pos + 1) : -1;
    }

    /**
     * pos / span is the row index despite the variable name. With span 4, pos 5 is in row 1, so up
     * is lower + 1; any cell in row 0 returns -1.
     */
    private int getNextUp(int pos) {
        int column = pos / mLayoutHelper.getSpanCount();
        if (column > 0) {
            return mLayoutHelper.getRange().getLower() + (pos - mLayoutHelper.getSpanCount());
        }
        return -1;
    }

    /**
     * Cells above the last row move down by one span. For example, with span 3, count 6 and pos 1,
     * row 0 is less than (6-1)/3 = 1, so down is lower + 4. If the cell below is past the end, it
     * targets lower + count, the first position after this grid. Cells in the last row return -1.
     */
    private int getNextDown(int pos) {
        int column = (pos) / mLayoutHelper.getSpanCount();
        if (column < (getItemCount() - 1) / mLayoutHelper.getSpanCount()) {
            if ((pos + mLayoutHelper.getSpanCount()) < getItemCount()) {
                return mLayoutHelper.getRange().getLower() + (pos + mLayoutHelper.getSpanCount());
            } else {
                return mLayoutHelper.getRange().getLower() + getItemCount();
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // Counts either two full rows, one full row, or fewer than one row. With span 3, 7 items
        // give 6, 4 items give 3 and 2 items give 2; null contents give 0.
        return mDataBeam.getContents() == null ? 0 : mDataBeam.getContents().size() > mLayoutHelper.getSpanCount() * 2 - 1
                ? mLayoutHelper.getSpanCount() * 2 : mDataBeam.getContents().size() > mLayoutHelper.getSpanCount() - 1
                ? mLayoutHelper.getSpanCount()
                : mDataBeam.getContents().size();

    }

    @Override
    public int getItemViewType(int position) {
        // Returns the same type for every position, so view creation and binding both key on the
        // layout type.
        return mItemType;
    }
    /**
     * ----------------------------------交互部分--------------------------------
     * 1. 跳转
     * 2. 焦点框
     */


    @Override
    public void onClick(View v) {
        // Reads the relative index stored at bind time and proceeds only if the contents still
        // hold that index.
        if (mDataBeam.getContents() != null && mDataBeam.getContents().size() > (int) v.getTag(R.id.video_detail_recommend_relative_pos)) {
            int pos = (int) v.getTag(R.id.video_detail_recommend_relative_pos);
            // Logs the click with the relative index and the zone's template.
            RequestManager.onEvent("child_video_detail", "child_video_detail_zone_item", String.valueOf(pos), String.valueOf(mDataBeam.getTemplate()), null, null, null);
            // Content type picks the target: 1 opens album detail, 2 opens video detail through
            // the parameter, 3 opens label detail and 4 opens the sub-category list. Other types
            // do nothing after logging.
            switch (mDataBeam.getContents().get(pos).getType()) {
                case 1:
                    jumpVideoDetail(pos, true);
                    break;
                case 2:
                    jumpVideoDetail(pos, false);
                    break;
                case 3:
                    jumpLabelDetail(pos);
                    break;
                case 4:
                    jumpSubGridList(pos);
                    break;
            }
        } else {
            Log.d(TAG, "onClick exception, the Content list exception is null" + String.valueOf(mDataBeam.getContents() == null));
        }

    }

    /**
     * Does nothing when the entry or its parameter is null.
     */
    private void jumpLabelDetail(int pos) {
        if (mDataBeam != null && mDataBeam.getContents() != null && mDataBeam.getContents().get(pos) != null && mDataBeam.getContents().get(pos).getParameter() != null) {
            ChildActivityLauncher.startLabelDetail(mParent.getContext(), String.valueOf(mDataBeam.getContents().get(pos).getParameter().getLabelId()));
        }
    }

    private void jumpSubGridList(int pos) {
        if (mDataBeam != null && mDataBeam.getContents() != null && mDataBeam.getContents().get(pos) != null && mDataBeam.getContents().get(pos).getParameter() != null) {
            ChildActivityLauncher.startSubCategoryPlayActivity(mParent.getContext(), mDataBeam.getContents().get(pos).getParameter().getSubclassify(),
                    mDataBeam.getContents().get(pos).getDataType());
        }

    }

    /**
     * Albums use the item's own albumId with siteId 0. Otherwise siteId is the item's dataType and
     * the id comes from the parameter: its albumId when dataType is 0, else its tvVerId. A null
     * parameter returns without launching.
     */
    private void jumpVideoDetail(int pos, boolean isAlbum) {
        int playId;
        int siteId;
        if (isAlbum) {
            playId = mDataBeam.getContents().get(pos).getAlbumId();
            siteId = 0;
        } else {
            siteId = mDataBeam.getContents().get(pos).getDataType();
            if (mDataBeam.getContents().get(pos).getParameter() == null) {
                return;
            }
            if (siteId == 0) {
                playId = mDataBeam.getContents().get(pos).getParameter().getAlbumId();
            } else {
                playId = mDataBeam.getContents().get(pos).getParameter().getTvVerId();
            }
        }
        ChildActivityLauncher.startChildVideoDetailActivity(mParent.getContext(), playId, siteId, 16);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // v must be a child of mParent; the holder gives access to the title and poster views.
        BaseViewHolder baseViewHolder = (BaseViewHolder) mParent.getChildViewHolder(v);
        // Only the 3- and 4-column layouts have titles, so only they switch ellipsizing with
        // focus.
        switch (mItemType) {
            case LAYOUT_TYPE_2:
                break;
            case LAYOUT_TYPE_3:
                baseViewHolder.setEllipsize(R.id.detail_recommend_title, hasFocus);
                break;
            case LAYOUT_TYPE_4:
                baseViewHolder.setEllipsize(R.id.detail_recommend_title, hasFocus);
                break;
        }
        if (hasFocus) {
            if (mFocusBorderView != null) {
                mFocusBorderView.setFocusView(baseViewHolder.getView(R.id.detail_recommend_poster));
                // Moves the border to the poster and runs the focus animation on the whole cell
                // with factor 1.1.
                FocusUtil.setFocusAnimator(v, mFocusBorderView, 1.1f);
            }
        } else {
            if (mFocusBorderView != null) {
                mFocusBorderView.setUnFocusView(baseViewHolder.getView(R.id.detail_recommend_poster));
                FocusUtil.setUnFocusAnimator(v);
            }
        }
    }
}
