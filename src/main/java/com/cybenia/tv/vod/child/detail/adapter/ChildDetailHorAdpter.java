/*
 * Adapts one recommendation block of a child video detail page to a vlayout DelegateAdapter
 * section, laid out as a grid of at most two rows. The constructor calls init, which reads the
 * bean's layer type: type 4 gets three columns and horizontal posters, and every other type gets
 * six columns and vertical posters. vlayout then takes the GridLayoutHelper from
 * onCreateLayoutHelper and calls the holder methods. Binding tags each item with its relative
 * position, its poster URL, the absolute positions of its four grid neighbours and mAdapterIndex.
 * Clicks log an event and may open another detail screen, while focus changes drive a
 * FocusBorderView supplied through setFocusBorderView.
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

public class ChildDetailHorAdpter extends DelegateAdapter.Adapter<BaseViewHolder> implements View.OnClickListener, View.OnFocusChangeListener {

    private String TAG = this.getClass().getSimpleName();

    private int mItemType;
    private int mAdapterType;
    private int mAdapterIndex;

    private GridLayoutHelper mLayoutHelper;
    private ChildVideoDetailVListView mParent;

    private ChildVideoDetailRecommendModel.DataBean.RecommendBean mDataBeam;

    protected FocusBorderView mFocusBorderView;

    private int mDataType;

    private final int CHILD_DETAIL_TYPE_RECOMMEND = 4;

    /**
     * init must run first because it creates mLayoutHelper. Only the last recommendation block
     * gets the extra bottom margin.
     */
    public ChildDetailHorAdpter(ChildVideoDetailVListView parent, ChildVideoDetailRecommendModel.DataBean.RecommendBean dataBeam, int dataType, boolean isLastRecommendItem, int adapterIndex) {
        init(parent, dataBeam, dataType, adapterIndex);
        if (isLastRecommendItem) {
            mLayoutHelper.setMarginBottom(parent.getResources().getDimensionPixelOffset(R.dimen.y140));
        }
    }

    void init(ChildVideoDetailVListView parent, ChildVideoDetailRecommendModel.DataBean.RecommendBean dataBeam, int dataType, int adapterindex) {
        mParent = parent;
        mDataBeam = dataBeam;
        mItemType = dataBeam.getLayerType();
        mAdapterType = dataBeam.getType();
        mAdapterIndex = adapterindex;
        mDataType = dataType;

        // The column count chosen here also caps getItemCount and sets the step used by the up and
        // down neighbour maths.
        switch (mItemType) {
            case CHILD_DETAIL_TYPE_RECOMMEND:
                mLayoutHelper = new GridLayoutHelper(3);
                mLayoutHelper.setHGap(mParent.getResources().getDimensionPixelOffset(R.dimen.x20));
                break;

            default:
                mLayoutHelper = new GridLayoutHelper(6);
                mLayoutHelper.setHGap(mParent.getResources().getDimensionPixelOffset(R.dimen.x32));
                break;
        }
        mLayoutHelper.setVGap(mParent.getResources().getDimensionPixelOffset(R.dimen.y2));
        mLayoutHelper.setMarginLeft(mParent.getResources().getDimensionPixelOffset(R.dimen.x100));
        mLayoutHelper.setMarginRight(mParent.getResources().getDimensionPixelOffset(R.dimen.x100));
        mLayoutHelper.setAutoExpand(false);
        // The layer type is reused as the z-index, so a type 4 block draws at z 4.
        mLayoutHelper.setZIndex(mItemType);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    /**
     * If this is never called, focus changes only toggle the title ellipsize and show no border or
     * scale animation.
     */
    public void setFocusBorderView(FocusBorderView focusBorderView) {
        mFocusBorderView = focusBorderView;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;

        // getItemViewType always returns mItemType, so every holder in one adapter uses the same
        // layout.
        switch(mItemType) {
            case CHILD_DETAIL_TYPE_RECOMMEND:
                holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.child_detail_item_recommend3, parent, false));
                break;

            default:
                holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_detail_recommend_item_new, parent, false));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // get(position) stays in bounds because getItemCount never exceeds the contents size.
        if (mDataBeam.getContents() == null || mDataBeam.getContents().get(position) == null) {
            return;
        }

        ChildVideoDetailRecommendModel.DataBean.RecommendBean.ContentsBeanX contentsBean = mDataBeam.getContents().get(position);
        holder.itemView.setTag(R.id.video_detail_recommend_relative_pos, position);

        holder.itemView.setOnClickListener(this);
        holder.itemView.setOnFocusChangeListener(this);

        holder.setText(R.id.detail_recommend_title, contentsBean.getName());
        holder.setEllipsize(R.id.detail_recommend_title, false);

        RoundCornerImageView poster = holder.getView(R.id.detail_recommend_poster);

        //提前设置tag。此处是对应值，不是位置
        switch (holder.getItemViewType()) {
            case CHILD_DETAIL_TYPE_RECOMMEND:
                holder.itemView.setTag(R.id.video_detail_recommend_img_url, contentsBean.getHorPic());
                break;

            default:
                poster.setImageRes(R.drawable.vertical_default_big_poster);
                holder.itemView.setTag(R.id.video_detail_recommend_img_url, contentsBean.getVerPic());
                break;
        }

        // Neighbour tags hold absolute positions in the whole list, or -1 where no neighbour
        // exists. mAdapterIndex identifies which section the item belongs to.
        holder.itemView.setTag(R.id.video_detail_recommend_focus_left_abs_pos, getNextLeft(position));
        holder.itemView.setTag(R.id.video_detail_recommend_focus_right_abs_pos, getNextRight(position));
        holder.itemView.setTag(R.id.video_detail_recommend_focus_up_abs_pos, getNextUp(position));
        holder.itemView.setTag(R.id.video_detail_recommend_focus_down_abs_pos, getNextDown(position));
        holder.itemView.setTag(R.id.video_detail_recommend_adapter_index, mAdapterIndex);
    }

    //获取每个职位左边相对绝对的相对位置
    private int getNextLeft(int position) {
        // Adds the section's first absolute position from the helper's range to position - 1.
        // There is no row check, so with 3 columns position 3 maps to lower + 2.
        return position - 1 < 0 ?
                -1 :
                (int) mLayoutHelper.getRange().getLower() + (position - 1);
    }

    //获取每个职位右边相对绝对的相对位置
    private int getNextRight(int position) {
        return position + 1 < getItemCount() ?
                (int) mLayoutHelper.getRange().getLower() + (position + 1) :
                -1;
    }

    //获取每个职位上方相对绝对的相对位置
    private int getNextUp(int position) {
        // Integer division gives the row. For example, with 3 columns, lower 10 and position 4,
        // the row is 1 and the result is 10 + 1 = 11.
        int row = position / mLayoutHelper.getSpanCount();

        return row > 0 ?
                (int) mLayoutHelper.getRange().getLower() + (position - mLayoutHelper.getSpanCount()) :
                -1;
    }

    //获取每个职位下方相对绝对的相对位置
    private int getNextDown(int position) {
        int row = position / mLayoutHelper.getSpanCount();
        // With 6 columns and 12 items, maxRow is 1, so position 2 yields lower + 8 and positions 6
        // to 11 yield -1.
        int maxRow = (getItemCount() - 1) / mLayoutHelper.getSpanCount();

        return row < maxRow ?
                position + mLayoutHelper.getSpanCount() < getItemCount() ?
                        (int) mLayoutHelper.getRange().getLower() + (position + mLayoutHelper.getSpanCount()) :
                        (int) mLayoutHelper.getRange().getLower() + getItemCount() :
                -1;
    }

    @Override
    public int getItemCount() {
        // Shows at most two full rows and drops a partial second row. With 3 columns, 7 items give
        // 6, 4 items give 3, 2 items give 2, and a null list gives 0.
        return null == mDataBeam.getContents() ? 0 : mDataBeam.getContents().size() > mLayoutHelper.getSpanCount() * 2 - 1 ? mLayoutHelper.getSpanCount() * 2 : mDataBeam.getContents().size() > mLayoutHelper.getSpanCount() - 1 ? mLayoutHelper.getSpanCount() : mDataBeam.getContents().size();
    }

    @Override
    public int getItemViewType(int position) {
        return mItemType;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the relative position set in onBindViewHolder. It is checked against the
        // live contents size before indexing.
        if (mDataBeam.getContents() == null || mDataBeam.getContents().size() <= (int) v.getTag(R.id.video_detail_recommend_relative_pos)) {
            Log.d(TAG, "onClick exception, the Content list exception is null" + String.valueOf(mDataBeam.getContents() == null));
            return;
        }

        int posotion = (int) v.getTag(R.id.video_detail_recommend_relative_pos);
        //点击推荐
        RequestManager.onEvent("child_video_detail", "child_video_detail_recommend_list", String.valueOf(posotion), String.valueOf(mDataBeam.getOrder()), null, null, null);
        // Only layer type 4 navigates. Clicks on other types are logged and do nothing more.
        switch (mItemType) {
            case CHILD_DETAIL_TYPE_RECOMMEND:
                jumpVideoDetail(posotion);
                break;
        }
    }

    private void jumpVideoDetail(int posotion) {
        // Opens the detail screen for the clicked content's id, passing along the data type this
        // adapter was built with.
        int aid = mDataBeam.getContents().get(posotion).getId();

        ChildActivityLauncher.startChildVideoDetailActivity(mParent.getContext(), aid, mDataType, 16);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // mParent is the RecyclerView that owns v, so it can map the view back to its holder.
        BaseViewHolder holder = (BaseViewHolder) mParent.getChildViewHolder(v);
        // The title ellipsize follows focus: it is switched on while the item is focused and off
        // otherwise.
        holder.setEllipsize(R.id.detail_recommend_title, hasFocus);

        int viewType = mItemType;

        if (hasFocus) {
            if (mFocusBorderView != null) {
                // The border wraps the poster view rather than the whole item, and the item is
                // scaled to 1.1 when it gains focus.
                mFocusBorderView.setFocusView(v.findViewById(R.id.detail_recommend_poster));
                FocusUtil.setFocusAnimator(v, mFocusBorderView, 1.1f);
            }
        } else {
            if (mFocusBorderView != null) {
                mFocusBorderView.setUnFocusView(v.findViewById(R.id.detail_recommend_poster));
                FocusUtil.setUnFocusAnimator(v);
            }
        }
    }

}
