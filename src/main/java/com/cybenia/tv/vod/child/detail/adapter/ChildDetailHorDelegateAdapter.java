/*
 * Renders one recommendation section of a video detail page as a vlayout grid, driven by a single
 * data bean and its content list. The bean's layout type picks the column count, gaps, item
 * layout, how each cell is bound and what a click opens, while the data type switches between
 * score/role content and hidden-score/fan-count content. Binding stores each cell's relative index
 * and its absolute neighbour positions, derived from the layout helper's range, as view tags.
 * Clicks read the index tag back to launch an activity, and focus changes toggle title ellipsizing
 * and drive the optional focus border animation.
 */
package com.cybenia.tv.vod.child.detail.adapter;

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
import com.cybenia.tv.vod.child.detail.ChildVideoDetailVListView;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.rvhelper.BaseViewHolder;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.videodetail.data.model.VideoDetailRecommendModel;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.GlideImageView;

public class ChildDetailHorDelegateAdapter extends DelegateAdapter.Adapter<BaseViewHolder>
        implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Log tag for the guard in onClick; it is the runtime simple class name, so a subclass logs
     * under its own name.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Used for resources, the context of launched activities and, in onFocusChange, to map a
     * focused view back to its holder.
     */
    private ChildVideoDetailVListView mParent;
    /**
     * Created in init and returned from onCreateLayoutHelper; its span count and range also feed
     * item counting and neighbour-position maths.
     */
    private GridLayoutHelper mLayoutHelper;
    /**
     * Stays null until setFocusBorderView is called, and while null, focus changes skip the border
     * and scale animation.
     */
    protected FocusBorderView mFocusBorderView;

    private VideoDetailRecommendModel.DataBean mDataBeam;
    /**
     * 0 selects score, role and comment content; any other value hides scores and shows fan counts
     * or opens producer pages.
     */
    private int mDataType;
    /**
     * The bean's layout type, which also serves as the sole view type and the layout helper's
     * z-index.
     */
    private int mItemType;
    private int mAdapterType;
    /**
     * Written into every bound cell as a tag, so a cell can be traced back to the section that
     * produced it.
     */
    private int mAdapterIndex;

    public ChildDetailHorDelegateAdapter(ChildVideoDetailVListView parent,
                                         VideoDetailRecommendModel.DataBean dataBeam,
                                         int dataType, boolean isLast, int adapterIndex) {
        // init must run first because it creates mLayoutHelper, which the extra bottom margin
        // below is applied to.
        init(parent, dataBeam, dataType, adapterIndex);
        if (isLast) {
            mLayoutHelper.setMarginBottom(parent.getResources().getDimensionPixelOffset(R.dimen.y140));
        }
    }

    void init(ChildVideoDetailVListView parent, final VideoDetailRecommendModel.DataBean dataBeam,
              int dataType, int adapterIndex) {
        mParent = parent;
        mDataBeam = dataBeam;
        mItemType = dataBeam.getLayoutType();
        mAdapterType = dataBeam.getType();
        mAdapterIndex = adapterIndex;
        mDataType = dataType;

        // column count and horizontal gap depend on the layout type
        switch (mItemType) {
            // Layout type 1 gives four columns, 6 gives three, 7 gives five with a wider gap, and
            // anything else (including 4) gives six columns.
            case 1:
                mLayoutHelper = new GridLayoutHelper(4);
                mLayoutHelper.setHGap(mParent.getResources().getDimensionPixelOffset(R.dimen.x32));
                break;
            case 6:
                mLayoutHelper = new GridLayoutHelper(3);
                mLayoutHelper.setHGap(mParent.getResources().getDimensionPixelOffset(R.dimen.x32));
                break;
            case 7:
                mLayoutHelper = new GridLayoutHelper(5);
                mLayoutHelper.setHGap(mParent.getResources().getDimensionPixelOffset(R.dimen.x67));
                break;
            default:
                mLayoutHelper = new GridLayoutHelper(6);
                mLayoutHelper.setHGap(mParent.getResources().getDimensionPixelOffset(R.dimen.x32));
                break;
        }
        mLayoutHelper.setVGap(mParent.getResources().getDimensionPixelOffset(R.dimen.y2));
        mLayoutHelper.setMarginLeft(mParent.getResources().getDimensionPixelOffset(R.dimen.x92));
        mLayoutHelper.setMarginRight(mParent.getResources().getDimensionPixelOffset(R.dimen.x92));

        // Auto-expand is off, and the layout type doubles as the z-index, so sections with
        // different types stack at different depths.
        mLayoutHelper.setAutoExpand(false);
        mLayoutHelper.setZIndex(mItemType);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        mFocusBorderView = focusBorderView;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder viewHolder;
        // The same switch as in init, so the inflated layout always matches the column count; type
        // 4 falls to the default layout.
        switch (mItemType) {
            case 1:
                viewHolder = new BaseViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.video_detail_recommend_item_four, viewGroup, false));
                break;
            case 6:
                viewHolder = new BaseViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.video_detail_recommend_item_three, viewGroup, false));
                break;
            case 7:
                viewHolder = new BaseViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.video_detail_actor_item_new, viewGroup, false));
                break;
            default:
                viewHolder = new BaseViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.video_detail_recommend_item_new, viewGroup, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {

        // Skips binding when there is no list or the entry is null; get(position) stays in bounds
        // because getItemCount never exceeds the list size.
        if (mDataBeam.getContents() == null || mDataBeam.getContents().get(position) == null) {
            return;
        }
        VideoDetailRecommendModel.DataBean.ContentsBean contentBean = mDataBeam.getContents().get(position);
        // onClick reads this relative index back to pick the content entry.
        viewHolder.itemView.setTag(R.id.video_detail_recommend_relative_pos, position);
        viewHolder.itemView.setOnClickListener(this);
        viewHolder.itemView.setOnFocusChangeListener(this);

        viewHolder.setText(R.id.detail_recommend_title, contentBean.getName());
        viewHolder.setEllipsize(R.id.detail_recommend_title, false);
        // The poster only receives a placeholder here; the img_url tag set in each branch holds
        // either a drawable id or a picture URL for that cell.
        GlideImageView imageView = (GlideImageView) viewHolder.getView(R.id.detail_recommend_poster);

        // getItemViewType always returns mItemType, so this switch runs on the layout type.
        switch (viewHolder.getItemViewType()) {
            case 4:
                // the last cell of a full two-row grid becomes a "more" entry
                if (position == 11) {
                    imageView.setImageRes(R.drawable.video_detail_recommend_more);
                    viewHolder.itemView.setTag(R.id.video_detail_recommend_img_url, R.drawable.video_detail_recommend_more);
                    viewHolder.setText(R.id.detail_recommend_title, "更多精彩");

                    viewHolder.setVisibility(R.id.detail_recommend_doubanIcon, View.GONE);
                    viewHolder.setVisibility(R.id.detail_recommend_score, View.GONE);

                    // Hiding the score views and subtitle background keeps the "more" cell plain,
                    // since it has no album data to show.
                    viewHolder.setVisibility(R.id.detail_recommend_sub_title_bg, View.GONE);
                } else {
                    imageView.setImageRes(R.drawable.vertical_default_big_poster);
                    viewHolder.itemView.setTag(R.id.video_detail_recommend_img_url, contentBean.getVerPic());
                    updateScore(viewHolder, position);
                }
                break;
            case 6:
                imageView.setImageRes(R.drawable.vertical_default_big_poster);
                viewHolder.itemView.setTag(R.id.video_detail_recommend_img_url, contentBean.getHorPic());
                viewHolder.setText(R.id.detail_recommend_sub_title, contentBean.getLikeCount());
                break;
            case 7:
                imageView.setCircleImageRes(R.drawable.default_avatar);
                viewHolder.itemView.setTag(R.id.video_detail_recommend_img_url, contentBean.getHorPic());
                updateActorRelated(viewHolder, position);
                break;
            case 1:
                imageView.setImageRes(R.drawable.vertical_default_big_poster);
                viewHolder.itemView.setTag(R.id.video_detail_recommend_img_url, contentBean.getHorPic());
                updateScore(viewHolder, position);

                // The subtitle starts hidden; onFocusChange shows it on focus only if this text
                // ended up non-empty.
                viewHolder.setVisible(R.id.detail_recommend_sub_title, false);
                if (mDataType == 0) {
                    viewHolder.setText(R.id.detail_recommend_sub_title, contentBean.getAlbumParam().getComment());
                }

                break;
            default:
                imageView.setImageRes(R.drawable.vertical_default_big_poster);
                viewHolder.itemView.setTag(R.id.video_detail_recommend_img_url, contentBean.getVerPic());
                break;
        }

        // Neighbour tags hold positions across the whole delegate layout, not within this section;
        // -1 marks no neighbour in that direction.
        viewHolder.itemView.setTag(R.id.video_detail_recommend_focus_left_abs_pos, getNextLeft(position));
        viewHolder.itemView.setTag(R.id.video_detail_recommend_focus_right_abs_pos, getNextRight(position));
        viewHolder.itemView.setTag(R.id.video_detail_recommend_focus_up_abs_pos, getNextUp(position));
        viewHolder.itemView.setTag(R.id.video_detail_recommend_focus_down_abs_pos, getNextDown(position));
        viewHolder.itemView.setTag(R.id.video_detail_recommend_adapter_index, mAdapterIndex);
    }

    /**
     * Left of index 0 is -1; otherwise it is the previous index, so the first cell of row two
     * links to the last cell of row one. With range lower 20, pos 6 gives 25.
     */
    private int getNextLeft(int pos) {
        return (pos - 1) < 0 ? -1 : (mLayoutHelper.getRange().getLower() + (pos - 1));
    }

    /**
     * Right is the next index offset by the range lower bound, or -1 past the last counted item;
     * the last cell of row one links to the first cell of row two.
     */
    private int getNextRight(int pos) {
        return (pos + 1) < getItemCount() ? (mLayoutHelper.getRange().getLower() + (pos + 1)) : -1;
    }

    /**
     * Only cells below the first row have an up neighbour, one span earlier. With span 6 and lower
     * 20, pos 8 gives 8 - 6 + 20 = 22, while pos 3 gives -1.
     */
    private int getNextUp(int pos) {
        int nextPos = -1;
        if (pos / mLayoutHelper.getSpanCount() > 0) {
            nextPos = (pos - mLayoutHelper.getSpanCount()) + mLayoutHelper.getRange().getLower();
        }
        return nextPos;
    }

    /**
     * A down neighbour exists only when pos is above the last row. With span 6, count 12 and lower
     * 20, pos 3 gives 29 and pos 8 gives -1.
     */
    private int getNextDown(int pos) {
        int res = -1;
        if (pos / mLayoutHelper.getSpanCount() < ((getItemCount() - 1) / mLayoutHelper.getSpanCount())) {
            if (pos + mLayoutHelper.getSpanCount() < getItemCount()) {
                res = (pos + mLayoutHelper.getSpanCount()) + mLayoutHelper.getRange().getLower();
            } else {
                // When no cell sits directly below, this points at the first absolute position
                // after this section's range.
                res = getItemCount() + mLayoutHelper.getRange().getLower();
            }
        }
        return res;
    }

    private void updateActorRelated(BaseViewHolder viewHolder, int position) {
        VideoDetailRecommendModel.DataBean.ContentsBean contentBean = mDataBeam.getContents().get(position);
        Resources resources = viewHolder.itemView.getResources();

        // Data type 0 shows the cast role, and other types show a fan count; either subtitle is
        // hidden when its text is empty.
        if (mDataType == 0) {
            if (TextUtils.isEmpty(contentBean.getRole())) {
                viewHolder.setVisible(R.id.detail_recommend_sub_title, false);
            } else {
                viewHolder.setVisible(R.id.detail_recommend_sub_title, true);
                String str = resources.getString(R.string.video_detail_role_play);
                // This one literal role value is shown bare, while every other role gets the
                // role-play prefix string.
                if (contentBean.getRole().equals("导演")) {
                    str = "";
                }
                viewHolder.setText(R.id.detail_recommend_sub_title, str + contentBean.getRole());
            }
        } else {
            String str = contentBean.getFanCount();
            if (TextUtils.isEmpty(str)) {
                viewHolder.setVisible(R.id.detail_recommend_sub_title, false);
            } else {
                viewHolder.setVisible(R.id.detail_recommend_sub_title, true);
                viewHolder.setText(R.id.detail_recommend_sub_title, resources.getString(R.string.video_detail_fans) + str);
            }
        }
    }


    private void updateScore(BaseViewHolder viewHolder, int position) {
        // Non-zero data types hide all score views, whatever the album carries.
        if (mDataType != 0) {
            viewHolder.setVisibility(R.id.detail_recommend_doubanIcon, View.GONE);
            viewHolder.setVisibility(R.id.detail_recommend_score, View.GONE);

            // The subtitle background is looked up first because not every inflated item layout
            // contains it.
            if (viewHolder.getView(R.id.detail_recommend_sub_title_bg) != null) {
                viewHolder.setVisibility(R.id.detail_recommend_sub_title_bg, View.GONE);
            }
        } else {
            VideoDetailRecommendModel.DataBean.ContentsBean contentBean = mDataBeam.getContents().get(position);
            // Score source "1" shows the score without the icon; any other or empty source shows
            // the icon next to the score.
            if (!TextUtils.isEmpty(contentBean.getAlbumParam().getScoreSource()) &&
                    contentBean.getAlbumParam().getScoreSource().equals("1")) {
                viewHolder.setVisibility(R.id.detail_recommend_doubanIcon, View.GONE);
                viewHolder.setVisibility(R.id.detail_recommend_score, View.VISIBLE);
                viewHolder.setText(R.id.detail_recommend_score, contentBean.getAlbumParam().getScore());
            } else {
                viewHolder.setVisibility(R.id.detail_recommend_doubanIcon, View.VISIBLE);
                viewHolder.setVisibility(R.id.detail_recommend_score, View.VISIBLE);
                viewHolder.setText(R.id.detail_recommend_score, contentBean.getAlbumParam().getScore());
            }

            if (viewHolder.getView(R.id.detail_recommend_sub_title_bg) != null) {
                viewHolder.setVisibility(R.id.detail_recommend_sub_title_bg, View.VISIBLE);
            }
        }
    }

    // shows at most two full rows, or one full row, or all items if fewer than a row
    @Override
    public int getItemCount() {
        if (mDataBeam.getContents() == null) {
            return 0;
        } else {
            // With span 6, 12 or more items gives 12, 6 to 11 gives 6, and 4 gives 4, so whenever
            // the count reaches a row, every row is full.
            if (mDataBeam.getContents().size() > mLayoutHelper.getSpanCount() * 2 - 1) {
                return mLayoutHelper.getSpanCount() * 2;
            } else if (mDataBeam.getContents().size() > mLayoutHelper.getSpanCount() - 1) {
                return mLayoutHelper.getSpanCount();
            } else {
                return mDataBeam.getContents().size();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every cell in a section shares one view type, the bean's layout type.
        return mItemType;
    }

    @Override
    public void onClick(View view) {
        // Guards against a list that is missing or has shrunk since binding, so the stored index
        // can still be read from the list below.
        if (mDataBeam.getContents() == null ||
                mDataBeam.getContents().size() <= (int) view.getTag(R.id.video_detail_recommend_relative_pos)) {
            Log.d(TAG, "onClick exception, the Content list exception is null" + String.valueOf(mDataBeam.getContents() == null));
            return;
        }
        int index = (int) view.getTag(R.id.video_detail_recommend_relative_pos);
        // Logs the click with the cell index, the section's order, its layout type and its data
        // type.
        RequestManager.onEvent("6_info", "6_info_recommend_list",
                String.valueOf(index), String.valueOf(mDataBeam.getOrder()),
                String.valueOf(mItemType), String.valueOf(mAdapterType), null);

        switch (mItemType) {
            // Only type 4 has the "more" cell, so index 11 there opens the category grid list and
            // other indexes open the video.
            case 4:
                if (index == 11 && mItemType == 4) {
                    jumpSubGridList();
                } else {
                    jumpVideoDetail(index);
                }
                break;
            case 1:
                jumpVideoDetail(index);
                break;
            case 7:
                jumpActor(index);
                break;
            case 6:
                jumpLabelDetail(index);
                break;
            // Layout types without a case here, other than 1, 4, 6 and 7, do nothing on click
            // beyond the event log.
            default:
                break;
        }
    }

    private void jumpLabelDetail(int index) {
        // Type 6 cells open a video list keyed by the entry's id.
        int aid = mDataBeam.getContents().get(index).getId();
        ActivityLauncher.startListVideoActivity(mParent.getContext(), aid);
    }

    private void jumpActor(int index) {
        int aid = mDataBeam.getContents().get(index).getId();
        // Data type 0 opens the actor list, flagging star type 2 and passing the name; other data
        // types open the producer page by id.
        if (mDataType == 0) {
            ActivityLauncher.startActorListActivity(mParent.getContext(),
                    aid,
                    (mDataBeam.getContents().get(index).getStarType()==2),
                    mDataBeam.getContents().get(index).getName());
        } else {
            ActivityLauncher.startProducerActivity(mParent.getContext(), aid);
        }
    }

    private void jumpSubGridList() {
        // Uses the section's category code, a "cat=" filter built from the second category code,
        // and the section name as the title.
        ActivityLauncher.startLabelGridListActivity(mParent.getContext(),
                mDataBeam.getCateCode(),
                "cat=" + mDataBeam.getSecondCateCode(),
                mDataBeam.getName());
    }

    private void jumpVideoDetail(int index) {
        // The data type is passed through with the fixed value 16.
        int aid = mDataBeam.getContents().get(index).getId();
        ActivityLauncher.startVideoDetailActivity(mParent.getContext(), aid,
                mDataType, 16);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The listener is attached to each item view in onBindViewHolder, so the parent can
        // resolve the holder; the cast assumes the parent is the view that holds these items.
        BaseViewHolder viewHolder = (BaseViewHolder) mParent.getChildViewHolder(view);

        // The title's ellipsize setting follows focus, in line with onBindViewHolder binding it
        // with false.
        viewHolder.setEllipsize(R.id.detail_recommend_title, hasFocus);
        switch (mItemType) {
            // Type 1 has no break, so after toggling its subtitle it also runs the border
            // animation in default.
            case 1:
                if (!TextUtils.isEmpty(((TextView) viewHolder.getView(R.id.detail_recommend_sub_title)).getText())) {
                    viewHolder.setVisible(R.id.detail_recommend_sub_title, hasFocus);
                }
            default:
                if (hasFocus) {
                    if (mFocusBorderView != null) {
                        // Focus moves the border onto the cell and scales it by 1.1; losing focus
                        // reverses both, but only when a border view was set.
                        mFocusBorderView.setFocusView(view, false);
                        FocusUtil.setFocusAnimator(view, mFocusBorderView, 1.1f);
                    }
                } else {
                    if (mFocusBorderView != null) {
                        mFocusBorderView.setUnFocusView(view);
                        FocusUtil.setUnFocusAnimator(view);
                    }
                }
                break;
            // Type 7 cells only toggle their focus cover and get no border or scale animation.
            case 7:
                viewHolder.setVisible(R.id.detail_recommend_focus_cover, hasFocus);
        }
    }
}
