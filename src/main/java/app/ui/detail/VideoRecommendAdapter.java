/*
 * Builds one section of the video detail page's vlayout list as a single row. That row is either a
 * horizontal Leanback row or a four-column vertical grid, filled from the bean's contents through
 * a presenter chosen by content type. The bean's type is copied into both contentType and
 * listType, which drive presenter choice, click routing and analytics. onClick reads a
 * relative-position tag from the clicked view and opens a detail page, an actor or producer list,
 * or a filter page. onFocusChange toggles the marquee, the overlays and the optional focus border.
 */
package app.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.utils.FocusUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.LabelGridListActivity;
import com.cybenia.tv.vod.videodetail.activity.VideoDetailVListViewNew;
import com.cybenia.tv.vod.videodetail.data.model.VideoDetailRecommendModel;
import com.cybenia.tv.vod.videodetail.vlist.VLayoutRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;

import app.presenter2.ActorPresenter;
import app.presenter2.VarietyPresenter;
import app.presenter2.VideoDetailRecommendPresenter;

import app.account3.ActivityNavigator;

import com.cybenia.tv.vod.lib.rvhelper.BaseViewHolder;

/**
 * 视频详情页的相关推荐部分， adapter
 */
public final class VideoRecommendAdapter extends DelegateAdapter.Adapter implements View.OnClickListener, View.OnFocusChangeListener {

    public final String TAG = VideoRecommendAdapter.class.getSimpleName();

    /**
     * Both fields come from bean.getType(); contentType selects the presenter and the click and
     * focus behaviour, while listType is only sent in the analytics event.
     */
    public int contentType;
    public int listType;
    /**
     * A value of 0 builds the horizontal row and any other value builds the vertical grid; the
     * value is also passed on when opening details and decides the type-7 navigation target.
     */
    public int orientation;
    public int viewType;

    /**
     * This is the host list: its context supplies resources and inflation, and onFocusChange looks
     * up view holders through it.
     */
    public VLayoutRecyclerView recyclerView;

    public VideoDetailRecommendModel.DataBean dataBean;
    public LinearLayoutHelper layoutHelper;

    /**
     * Optional: when it is null, focus changes skip the border and its animation.
     */
    public FocusBorderView focusBorder;

    public VideoRecommendAdapter(VideoDetailVListViewNew recyclerView,
                                 VideoDetailRecommendModel.DataBean bean,
                                 int orientation, int viewType) {
        this.recyclerView = recyclerView;
        this.dataBean = bean;
        contentType = bean.getType();
        listType = bean.getType();
        this.viewType = viewType;
        this.orientation = orientation;

        layoutHelper = new LinearLayoutHelper();
        // The left margin for the whole section comes from the x92 dimension.
        layoutHelper.setMarginLeft(recyclerView.getResources().getDimensionPixelOffset(R.dimen.x92));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding changes nothing, because the grid and its items are fully built in
        // onCreateViewHolder.
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder viewHolder = null;
        // Only orientation 0 builds a horizontal row.
        if (orientation == 0) {
            HorizontalGridView mHorizontalGridView = new HorizontalGridView(recyclerView.getContext());
            mHorizontalGridView.setClipChildren(false);
            mHorizontalGridView.setClipToPadding(false);
            mHorizontalGridView.addItemDecoration(new RightSpacingDecoration());
            // This value ends up as the row's height in the layout params below, and every switch
            // branch replaces it.
            int width = recyclerView.getContext().getResources().getDimensionPixelOffset(R.dimen.y400);
            ArrayObjectAdapter itemAdapter;
            // Type 3 uses the actor presenter with height y370, types 2 and 4 use the variety
            // presenter with height y346, and any other type uses the recommendation presenter
            // with height y384; for example, contentType 4 gives a VarietyPresenter row of height
            // y346.
            switch (contentType) {
                case 3:
                    ActorPresenter mActorPresenter = new ActorPresenter();
                    itemAdapter = new ArrayObjectAdapter(mActorPresenter);
                    width = recyclerView.getContext().getResources().getDimensionPixelOffset(R.dimen.y370);
                    break;
                case 2:
                case 4:
                    VarietyPresenter mPresenter = new VarietyPresenter();
                    itemAdapter = new ArrayObjectAdapter(mPresenter);
                    width = recyclerView.getContext().getResources().getDimensionPixelOffset(R.dimen.y346);
                    break;
                default:
                    VideoDetailRecommendPresenter mRecommendPresenter = new VideoDetailRecommendPresenter();
                    itemAdapter = new ArrayObjectAdapter(mRecommendPresenter);
                    width = recyclerView.getContext().getResources().getDimensionPixelOffset(R.dimen.y384);
                    break;
            }
            if (orientation == 2) {
                VarietyPresenter mPresenter = new VarietyPresenter();
                itemAdapter = new ArrayObjectAdapter(mPresenter);
                width = recyclerView.getContext().getResources().getDimensionPixelOffset(R.dimen.y300);
            }
            // All contents are inserted at position 0, keeping their list order.
            itemAdapter.addAll(0, dataBean.getContents());
            // The row spans the full width, takes the chosen value as its height, and sits below a
            // y28 top margin.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = recyclerView.getContext().getResources().getDimensionPixelOffset(R.dimen.y28);
            mHorizontalGridView.setLayoutParams(layoutParams);
            // ItemBridgeAdapter lets the Leanback presenters render inside the RecyclerView-based
            // grid.
            ItemBridgeAdapter itemBridgeAdapter = new ItemBridgeAdapter(itemAdapter);
            mHorizontalGridView.setAdapter(itemBridgeAdapter);

            viewHolder = new BaseViewHolder(mHorizontalGridView);
        } else {
            // Inflating with no parent drops the XML root's layout params, which are replaced
            // below.
            VerticalGridView mVerticalGridView = (VerticalGridView) LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.detail_vertical_grid_view, null);
            mVerticalGridView.setClipChildren(false);
            mVerticalGridView.setClipToPadding(false);
            // The grid has four columns with 48 px between rows, and every item uses the variety
            // presenter regardless of contentType.
            mVerticalGridView.setNumColumns(4);
            mVerticalGridView.setVerticalSpacing(48);

            VarietyPresenter mPresenter = new VarietyPresenter();
            ArrayObjectAdapter itemAdapter = new ArrayObjectAdapter(mPresenter);
            itemAdapter.addAll(0, dataBean.getContents());
            // The grid has a fixed height of y500, with right margin x40 and top margin x20.
            int height = recyclerView.getContext().getResources().getDimensionPixelOffset(R.dimen.y500);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            layoutParams.rightMargin = recyclerView.getResources().getDimensionPixelOffset(R.dimen.x40);
            layoutParams.topMargin = recyclerView.getResources().getDimensionPixelOffset(R.dimen.x20);
            mVerticalGridView.setLayoutParams(layoutParams);
            ItemBridgeAdapter itemBridgeAdapter = new ItemBridgeAdapter(itemAdapter);
            mVerticalGridView.setAdapter(itemBridgeAdapter);

            viewHolder = new BaseViewHolder(mVerticalGridView);
        }
        return viewHolder;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // The single row reports the view type that was passed to the constructor.
        return viewType;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onClick(View v) {
        // The clicked view must carry an Integer under video_detail_recommend_relative_pos,
        // because the cast fails on a null tag. Handling goes ahead only when contents exist and
        // hold that position; for example, pos 3 needs at least 4 items.
        if (dataBean.getContents() != null && dataBean.getContents().size() > (int) v.getTag(R.id.video_detail_recommend_relative_pos)) {
            int pos = (int) v.getTag(R.id.video_detail_recommend_relative_pos);
            // 内部推荐点击
            RequestManager.reportCustomEvent("6_info", "6_info_recommend_list", pos + "", dataBean.getOrder() + "", contentType + "", listType + "");
            // Type 1 opens the item's detail page. Type 7 opens an actor list when orientation is
            // 0, flagging star type 2, and the producer page otherwise. Type 4 goes to a filter
            // page for pos 11 and a detail page for any other pos. Other types only send the
            // event.
            switch (contentType) {
                case 1:
                    openContent(pos);
                    break;
                case 7:
                    int PGCId = dataBean.getContents().get(pos).getId();
                    if (orientation == 0) {
                        ActivityNavigator.openActorList(recyclerView.getContext(), dataBean.getContents().get(pos).getName(), PGCId, dataBean.getContents().get(pos).getStarType() == 2);
                    } else {
                        ActivityNavigator.openProducer(PGCId, recyclerView.getContext());
                    }
                    break;
                case 4:
                    // The filter is "cat=" followed by the second category code, so a code of 5
                    // gives "cat=5"; the bean's category code and name are sent along with it.
                    if (pos == 11 && contentType == 4) { // 跳转到二级筛选页
                        Context context = recyclerView.getContext();
                        int cateCode = dataBean.getCateCode();
                        String filter = "cat=" + dataBean.getSecondCateCode();
                        String filterValue = dataBean.getName();
                        // Starting an activity needs a context, so when the context is null,
                        // navigation is skipped without any error.
                        if (context != null) {
                            Intent intent = new Intent(context, LabelGridListActivity.class);
                            intent.putExtra("video_cate_code", cateCode);
                            intent.putExtra("video_filter", filter);
                            intent.putExtra("video_filter_value", filterValue);
                            context.startActivity(intent);
                        }
                    } else {
                        openContent(pos);
                    }
                    break;
                default:
                    break;
            }
        } else {
            // This branch runs when contents are null or the position is out of range, and the
            // logged flag is true only in the null case.
            boolean isEmptyList = dataBean.getContents() == null;
            String message = new StringBuilder("onClick exception, the Content list exception is null").append(String.valueOf(isEmptyList)).toString();
            Log.d(TAG, message);
        }
    }

    /**
     * Opens the detail page for the item at pos, passing the adapter's orientation and the value
     * 16. The onClick paths that call this have already checked that pos is within contents.
     */
    public void openContent(int pos) {
        int id = dataBean.getContents().get(pos).getId();
        recyclerView.getContext();
        ActivityNavigator.openVideoDetailWithType(id, orientation, 16);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // v must be a child of the host list whose BaseViewHolder holds a detail_recommend_title
        // view, or these lookups fail.
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        TextView tvTitle = (TextView) baseViewHolder.getView(R.id.detail_recommend_title);
        tvTitle.setSelected(hasFocus);
        // A marquee scrolls only while the view is selected, which is why setSelected is called
        // above; -1 repeats it without end, and losing focus returns to an end ellipsis.
        if (hasFocus) {
            tvTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tvTitle.setMarqueeRepeatLimit(-1);
        } else {
            tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        }


        switch (contentType) {
            case 1:
                // For type 1, the subtitle is shown only while focused, and only if it has text;
                // an empty subtitle keeps whatever visibility it already had.
                TextView tv = (TextView) baseViewHolder.getView(R.id.detail_recommend_sub_title);
                if (!TextUtils.isEmpty(tv.getText())) {
                    baseViewHolder.getView(R.id.detail_recommend_sub_title).setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                }
                break;
            case 7:
                // Type 7 toggles its cover overlay and returns early, so its items never get the
                // focus-border animation.
                baseViewHolder.getView(R.id.detail_recommend_focus_cover).setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                return;
            default:
                break;
        }

        // All other types have the border moved onto or off the view, with its animation, but only
        // when a border is set.
        if (hasFocus) {
            if (focusBorder != null) {
                focusBorder.setFocusView(v);
                FocusUtil.setFocusAnimator(v, focusBorder);
            }
        } else {
            if (focusBorder != null) {
                focusBorder.setUnFocusView(v);
                FocusUtil.setUnFocusAnimator(v);
            }
        }
    }
}
