/*
 * Shows welfare activities as a three-column focusable grid under a header holding the
 * WelfareViewPager banner and its dot indicator, and moves a shared FocusBorderView onto whatever
 * holds focus. init builds the decoration, grid layout manager, scroll listener, header and
 * adapter; callers then supply the border view, header data and grid data. When scrolling goes
 * idle, a handler message sent 100 ms later moves the border to the focused grid cell or to the
 * banner's current page, and any further scroll cancels pending moves. Moving right onto a cell
 * not yet laid out starts a smooth scroll, and that cell takes focus once it attaches.
 */
package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.ListWelfareModel;
import com.cybenia.tv.vod.lib.rvhelper.BaseQuickAdapter;
import com.cybenia.tv.vod.lib.rvhelper.BaseViewHolder;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.lib.widgets.ViewPager;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.CustomGridLayoutManager;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WelfareRecyclerView extends CustomLinearRecyclerView implements RecyclerView.OnChildAttachStateChangeListener {
    public static final int SPAN_COUNT = 3;

    private BaseQuickAdapter<ListWelfareModel.DataEntity.ActivityListEntity, BaseViewHolder> mActivityAdapter;

    private CustomGridLayoutManager mLayoutManager;
    private WelfareViewPager mBanner;

    /**
     * Adapter position that a right-key move is waiting to focus once its view attaches; -1 when
     * nothing is pending.
     */
    private int mSmoothPos = -1;

    private static final int MSG_RV_FOCUS = 0;
    private static final int MSG_BANNER_FOCUS = 1;
    public LinearLayout mIndicatorLayout;
    private FocusBorderView mFocusBorderView;
    /**
     * Runs the delayed border moves queued by the scroll listener. MSG_RV_FOCUS carries the
     * focused grid child in msg.obj; MSG_BANNER_FOCUS ignores its object and uses the banner's
     * current page.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A message that arrives while the list is hidden does nothing, so the border is never
            // placed over views that are off screen.
            if (!isShown()) {
                return;
            }

            if (msg.what == MSG_RV_FOCUS) {
                View view = (View) msg.obj;
                mFocusBorderView.setVisibility(VISIBLE);
                mFocusBorderView.setFocusView(view);
                FocusUtil.setFocusAnimator(view, mFocusBorderView, 1f, 100);
            } else if (msg.what == MSG_BANNER_FOCUS) {
                mFocusBorderView.setVisibility(VISIBLE);
                // The border is made visible even when the banner has lost focus or has no current
                // page, but it is only moved and animated when both hold.
                if (mBanner.hasFocus() && mBanner.getCurrentView() != null) {
                    mFocusBorderView.setFocusView(mBanner.getCurrentView());
                    FocusUtil.setFocusAnimator(mBanner.getCurrentView(), mFocusBorderView, 1f, 100);
                }
            }
        }
    };

    public WelfareRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public WelfareRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WelfareRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The child at layout position 0 gets a larger bottom gap (x32) than every other
                // child (x19); every child gets the same x19 right gap.
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.bottom = (int) getResources().getDimension(R.dimen.x32);
                } else {
                    outRect.bottom = (int) getResources().getDimension(R.dimen.x19);
                }
                outRect.right = (int) getResources().getDimension(R.dimen.x19);
            }
        });
        addOnChildAttachStateChangeListener(this);
        // SPAN_COUNT columns; focusSearch relies on the same value to find the first cell of a
        // row.
        mLayoutManager = new CustomGridLayoutManager(getContext(), SPAN_COUNT);
        setLayoutManager(mLayoutManager);
        setHasFixedSize(true);

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Any movement drops border moves that are still waiting, so only the position
                // reached when scrolling stops is highlighted.
                mHandler.removeMessages(MSG_RV_FOCUS);
                mHandler.removeMessages(MSG_BANNER_FOCUS);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View view = getFocusedChild();
                    // Nothing is queued when the border already sits on the focused child.
                    // mFocusBorderView is read here, so setFocusBorderView must have been called
                    // before the first scroll stops.
                    if (view != null && mFocusBorderView.getFocusView() != view) {
                        AppLogger.d("setFocus onScrollStateChanged");
                        // ConstraintLayout children are taken to be grid cells; any other focused
                        // child is treated as the header, whose border target is the banner's
                        // current page.
                        if (view instanceof ConstraintLayout) {
                            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_RV_FOCUS, view), 100);
                        } else {
                            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_BANNER_FOCUS, view), 100);
                        }
                    }
                }
            }
        });

        initHeaderAndAdapter();

    }

    private void initHeaderAndAdapter() {
        // One formatter, month.day hour:minute, is shared by every bind to print each item's start
        // and end time.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM.dd HH:mm");
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.welfare_header_activity_list, null);
        mBanner = headerView.findViewById(R.id.pager_welfare);
        mIndicatorLayout = headerView.findViewById(R.id.ll_indicator);
        // A negative page margin makes neighbouring banner pages overlap the current one.
        mBanner.setPageMargin(-(int) getResources().getDimension(R.dimen.x150));
        mBanner.setOffscreenPageLimit(3);
        mBanner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mIndicatorLayout.getChildCount() > 0) {
                    // Banner positions run far beyond the number of dots, so the position is
                    // folded modulo the dot count: with 5 dots, position 16383 selects dot 3.
                    int selectedItem = position % mIndicatorLayout.getChildCount();
                    for (int i = 0; i < mIndicatorLayout.getChildCount(); ++i) {
                        View view = mIndicatorLayout.getChildAt(i);
                        view.setSelected(i == selectedItem ? true : false);
                    }
                }
            }
        });

        mActivityAdapter = new BaseQuickAdapter<ListWelfareModel.DataEntity.ActivityListEntity, BaseViewHolder>(R.layout.item_welfare_activity_list) {
            @Override
            protected void convert(BaseViewHolder helper, ListWelfareModel.DataEntity.ActivityListEntity item) {
                GlideImageView imageView = helper.getView(R.id.activity_list_iv_product);
                imageView.setImageRes(item.poster);
                helper.setText(R.id.tv_product_name, item.name);
                helper.setText(R.id.tv_product_score, String.valueOf(item.score) + getResources().getString(R.string.score));
                TextView time = helper.getView(R.id.tv_product_time);
                time.setText(getResources().getString(R.string.welfare_activity_time) + simpleDateFormat.format(new Date(item.startTime)) + "-" + simpleDateFormat.format(new Date(item.endTime)));
                // status 1: activity not started yet
                if (item.status != 1) {
                    if (item.totalCount > 0) {
                        // Sold share in whole percent, truncated: totalCount 200 and leftCount 50
                        // give 75. With totalCount 0 the sale text is cleared.
                        int percent = (int) (((item.totalCount - item.leftCount) * 1.0f / item.totalCount) * 100);
                        helper.setText(R.id.tv_product_sale, getResources().getString(R.string.sell) + percent + getResources().getString(R.string.percent));
                    } else {
                        helper.setText(R.id.tv_product_sale, "");
                    }
                } else {
                    helper.setText(R.id.tv_product_sale, R.string.welfare_will_begin);
                }
            }
        };
        mActivityAdapter.bindToRecyclerView(this);
        mActivityAdapter.addHeaderView(headerView);
    }


    /**
     * Must run before scrolling or banner paging, since both this view's handler and the banner's
     * listeners dereference the border view.
     */
    public void setFocusBorderView(FocusBorderView focusBorderView) {
        mFocusBorderView = focusBorderView;
        mBanner.setFocusBorderView(mFocusBorderView);

    }

    public WelfareViewPager getHeaderPager() {
        return mBanner;
    }


    public void addBannerClickListener(OnClickListener onClickListener) {
        mBanner.setOnItemClickListener(onClickListener);
    }

    public void setBannerFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        // The banner and grid focus listeners are only registered when Util.isSupportTouchVersion
        // returns false.
        if (!Util.isSupportTouchVersion(getContext())) {
            mBanner.setOnItemFocusChangeListener(onFocusChangeListener);
        }
    }

    public void addOnItemClickListener(BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        mActivityAdapter.setOnItemClickListener(onItemClickListener);
    }

    public void setOnItemFocusChangedListener(BaseQuickAdapter.OnItemFocusChangedListener onItemFocusChangedListener) {
        if (!Util.isSupportTouchVersion(getContext())) {
            mActivityAdapter.setOnItemFocusChangedListener(onItemFocusChangedListener);
        }
    }


    public void setHeaderData(List<ListWelfareModel.DataEntity.ActivityListEntity> data) {
        // An empty list only hides the banner; the indicator row keeps its earlier state.
        if (0 == data.size()) {
            mBanner.setVisibility(GONE);
        } else {
            mBanner.setData(data);
            int width = (int) getResources().getDimension(R.dimen.x10);
            mIndicatorLayout.setVisibility(VISIBLE);
            mIndicatorLayout.removeAllViews();
            // One x10-square dot per activity, separated by x20 and pushed down by x45, rebuilt
            // from scratch on every call.
            for (int i = 0; i < data.size(); ++i) {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(R.drawable.welfare_indicator);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
                if (i != 0) {
                    layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.x20);
                }
                layoutParams.topMargin = (int) getResources().getDimension(R.dimen.x45);
                mIndicatorLayout.addView(imageView, layoutParams);
            }
            // The first dot starts selected to match the banner's first page.
            mIndicatorLayout.getChildAt(0).setSelected(true);
        }


    }

    public void setAdapterData(List<ListWelfareModel.DataEntity.ActivityListEntity> bestVideoList) {
        mActivityAdapter.setNewData(bestVideoList);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View next = null;
        if (direction == FOCUS_DOWN) {
            // Moving down off a banner page (a GlideImageView) restarts the banner's auto-advance.
            if (focused instanceof GlideImageView) {
                mBanner.startPauseLoop(true);
            }
        } else if (direction == FOCUS_UP) {
            // Looks up the upward target ahead of the default search so auto-advance can be paused
            // when focus is about to land on a banner page.
            View nextFocus = FocusFinder.getInstance().findNextFocus(this, focused, direction);
            if (nextFocus instanceof GlideImageView) {
                mBanner.startPauseLoop(false);
            }
        } else if (direction == FOCUS_RIGHT) {
            // Grid cells share adapter positions with the header, so the cell's position includes
            // any header offset.
            int curPos = mLayoutManager.getPosition(focused);
            // On the last item, right returns the focused view itself, so focus stays put instead
            // of leaving the list.
            if (curPos == mActivityAdapter.getItemCount() - 1) {
                next = focused;
                return next;
            } else if (curPos % SPAN_COUNT == 0) {
                int nextPost = curPos + 1;
                next = mLayoutManager.findViewByPosition(nextPost);
                // When the next cell has no view yet, null is returned so focus does not move now;
                // after the smooth scroll, onChildViewAttachedToWindow focuses position
                // mSmoothPos. Example: curPos 3, position 4 unbound, so mSmoothPos becomes 4 and
                // the scroll starts.
                if (next == null) {
                    mSmoothPos = curPos + 1;
                    smoothScrollToPosition(mSmoothPos);
                }
                return next;
            }
        }
        next = super.focusSearch(focused, direction);
        return next;
    }

    @Override
    public CustomGridLayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        ViewHolder viewHolder = findContainingViewHolder(view);
        if (viewHolder != null) {
            int pos = viewHolder.getAdapterPosition();
            // Completes a pending right-key move: the first attached view whose adapter position
            // equals mSmoothPos takes focus, and the marker is cleared so later attaches are
            // ignored.
            if (pos == mSmoothPos) {
                viewHolder.itemView.requestFocus();
                mSmoothPos = -1;
            }
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {

    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops border moves still queued so none run against a detached list.
        mHandler.removeMessages(MSG_BANNER_FOCUS);
        mHandler.removeMessages(MSG_RV_FOCUS);
    }
}
