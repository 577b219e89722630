/*
 * A RelativeLayout that inflates child_history_empty_view and shows a single horizontal row of
 * recommended videos in its RecyclerView. The row's layout manager never scrolls horizontally and
 * swallows index errors during layout. The adapter is built in init but is attached only when
 * setAdaper supplies the list. Items show a title, update text and a cover image, move the shared
 * FocusBorderView when focused if one was set, and open the child video detail screen on click
 * after logging an event. A null or empty list switches to a placeholder layout.
 */
package com.cybenia.tv.vod.child.history;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.utils.ChildActivityLauncher;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.GlideImageView;

import java.util.List;

public class ChildHistoryEmptyView extends RelativeLayout {

    private Context mContext;
    private View mView;

    private RecyclerView mContentRv;
    private ChildCommonRecycleAdapter<VideoDetailRecommend.DataEntity> mAdapter;
    /**
     * Optional: with no border view, a gained focus skips both the border and the scale animation,
     * while a lost focus still runs the scale-back animation.
     */
    private FocusBorderView mFocusBorderView;
    public void setFocusBorderView(FocusBorderView focusBorderView) {
        this.mFocusBorderView = focusBorderView;
    }
    public RecyclerView getContentRv() {
        return mContentRv;
    }
    public ChildCommonRecycleAdapter<VideoDetailRecommend.DataEntity> getAdapter() { return mAdapter; }

    public ChildHistoryEmptyView(Context context) {
        super(context, null);
        init(context);
    }

    public ChildHistoryEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChildHistoryEmptyView(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflating with attachToRoot true returns this layout itself, so mView is this view and
        // the RecyclerView is looked up among its children.
        mView = LayoutInflater.from(context).inflate(R.layout.child_history_empty_view, this, true);
        initRecycleView();
    }

    private void initRecycleView() {
        mContentRv = (RecyclerView) mView.findViewById(R.id.personal_recommend_rv);
        LinearLayoutManager llm = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                // An IndexOutOfBoundsException during layout is printed and dropped, so that
                // layout pass ends early instead of crashing the app.
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean canScrollHorizontally() {
                // The row cannot scroll, so items past its width cannot be brought into view by
                // scrolling.
                return false;
            }
        };
        mContentRv.setLayoutManager(llm);
        mContentRv.setItemAnimator(null);
        mContentRv.setItemViewCacheSize(0);
        // Nested scrolling is off, so this row does not take part in a scrolling parent's nested
        // scroll handling.
        mContentRv.setNestedScrollingEnabled(false);
        mContentRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item, the last one included, gets x10 of space on the right and y30 below.
                outRect.right = getResources().getDimensionPixelSize(R.dimen.x10);
                outRect.bottom = getResources().getDimensionPixelSize(R.dimen.y30);
            }
        });
        mAdapter = new ChildCommonRecycleAdapter<VideoDetailRecommend.DataEntity>() {

            @Override
            public int getLayoutId(int viewType) {
                int layoutId;
                switch (viewType) {
                    case 0:
                        //数据为空时的布局
                        layoutId = R.layout.item_child_cartoon_empty;
                        break;
                    default:
                        layoutId = R.layout.item_child_round_video;

                }
                return layoutId;
            }

            @Override
            public int getItemViewType(int position) {
                int itemViewType;
                // Every position gets the same type: 1 when the list has items, 0 when it is null
                // or empty, which getLayoutId maps to the placeholder layout.
                if (getDatas() != null && getDatas().size() != 0) {
                    itemViewType = 1;
                }else {
                    //数据为空
                    itemViewType = 0;
                }
                return itemViewType;
            }

            @Override
            public void onVHFocusChange(ChildCommonRecycleAdapter.VH holder, View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mFocusBorderView != null) {
                        mFocusBorderView.setFocusView(holder.getView(R.id.img));
                        // Focus moves the border onto the cover image and scales the item up by
                        // 1.1.
                        FocusUtil.setFocusAnimator(v, mFocusBorderView, 1.1f, 20);
                    }
                    // The update text is visible only while the item has focus.
                    holder.getView(R.id.child_album_updateinfo).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.child_album_updateinfo).setVisibility(View.INVISIBLE);
                    if (mFocusBorderView != null) {
                        mFocusBorderView.setUnFocusView(holder.getView(R.id.img));
                    }
                    FocusUtil.setUnFocusAnimator(v, 20);
                }
            }

            @Override
            public void convert(ChildCommonRecycleAdapter.VH holder, final VideoDetailRecommend.DataEntity data, int position) {
                AppLogger.d("onBindViewHolder(): convert :" + position);
                View covertView = holder.getConvertView();
                // Without a convert view, binding is skipped, but the click listener is still set
                // on itemView.
                if(covertView != null) {
                    TextView title = (TextView)holder.getView(R.id.child_tv_title);
                    title.setText(data.getTvName());

                    TextView updateinfo = (TextView)holder.getView(R.id.child_album_updateinfo);
                    // Fills the update text with the value from getLatestVideoCount.
                    updateinfo.setText(String.format("更新至第%s集", data.getLatestVideoCount()));

                    GlideImageView img = (GlideImageView)holder.getView(R.id.img);
                    img.setImageRes(data.albumExtendsPic_640_360);

                }
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //history_guesschildlike	猜你喜欢	page_child_history_guesschildlike
                        RequestManager.getInstance().onEvent("child_history",
                                "child_history_guesschildlike",
                                String.valueOf(data.getId()), null, null, null, null);
                        // The video id is logged with the click event, then passed to open that
                        // video's child detail screen; the other two arguments are passed as they
                        // stand.
                        ChildActivityLauncher.startChildVideoDetailActivity(mContext, data.getId(),
                                0, 26);
                    }
                });
            }
        };
    }

    public void setAdaper(List<VideoDetailRecommend.DataEntity> personalRecommendList) {
        // The adapter is attached only here, so the row stays empty until the first call; later
        // calls re-attach the same adapter with the new list.
        mAdapter.setDataSource(personalRecommendList);
        mContentRv.setAdapter(mAdapter);
    }

}
