/*
 * Shows a list of welfare activities as a RecyclerView whose header is a banner pager. One network
 * request fills both: entries with location 1 go to the banner and the rest to the grid below it.
 * Focus callbacks move a shared border view, switch product names into marquee scrolling, and
 * remember an edge or clicked view in mFirstOrLastFocusView so an outer layout can hand focus back
 * through getFocusViewFromLeftLayout or setFocusViewFromKeyBack. Banner and grid clicks are logged
 * and then forwarded with the activity id to the product click listener. Request subscriptions
 * live in one composite that is cleared when the view is destroyed.
 */
package com.cybenia.tv.vod.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.base.BaseFragment;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.LogEventModel;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.ListWelfareModel;
import com.cybenia.tv.vod.lib.rvhelper.BaseQuickAdapter;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.utils.SimpleDisposableObsever;
import com.cybenia.tv.vod.view.CustomGridLayoutManager;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.ScrollingTextView;
import com.cybenia.tv.vod.widget.WelfareRecyclerView;
import com.cybenia.tv.vod.widget.WelfareViewPager;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class WelfareActivityListFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        View.OnClickListener, View.OnFocusChangeListener, BaseQuickAdapter.OnItemFocusChangedListener {

    private CustomGridLayoutManager mLayoutManager;
    private FocusBorderView mFocusBorderView;
    private WelfareRecyclerView mRecyclerView;
    private WelfareViewPager mBanner;
    private WelfareActivityDetailFragment.OnProductClickListener mOnProductClickListener;
    /**
     * Holds the observer of every refreshList call; clearing it in onDestroyView disposes requests
     * still in flight, and the composite stays usable if the view is created again.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    //保存上一次第一排或最后一排的视图对象用来处理上下按键事件，最终目的是还原上下键焦点
    private View mFirstOrLastFocusView;

    /**
     * Without a listener, banner and grid clicks do nothing at all, not even the click log event.
     */
    public void setOnProductClickListener(WelfareActivityDetailFragment.OnProductClickListener onProductClickListener) {
        mOnProductClickListener = onProductClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_welfare_activity_list, null);
        mFocusBorderView = (FocusBorderView) rootView.findViewById(R.id.v_focus);
        mRecyclerView = (WelfareRecyclerView) rootView.findViewById(R.id.rv_activity_list);
        // The border view is shared with the RecyclerView here and also moved by onFocusChange
        // below.
        mRecyclerView.setFocusBorderView(mFocusBorderView);
        mBanner = mRecyclerView.getHeaderPager();
        mLayoutManager = mRecyclerView.getLayoutManager();
        mRecyclerView.addBannerClickListener(this);
        mRecyclerView.setItemViewCacheSize(0);
        mRecyclerView.setBannerFocusChangeListener(this);
        mRecyclerView.addOnItemClickListener(this);
        mRecyclerView.setOnItemFocusChangedListener(this);
        // Page view event; onHiddenChanged sends the same event each time the fragment becomes
        // visible again.
        RequestManager.onEvent(new LogEventModel("6_welfare", "100001"));
        setSubPageName("6_welfare");
        return rootView;
    }

    /**
     * 是否在左侧边沿
     */
    public boolean isOnLeft(View view) {
        // Adapter position 0 is the banner header, so grid items start at 1. Besides answering, a
        // left-edge view is remembered so focus can return to it later.
        boolean onLeft = false;
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findContainingViewHolder(view);
        if (viewHolder != null) {
            int pos = viewHolder.getAdapterPosition();
            // With span count 3, positions 1, 4 and 7 give 0, 3 and 6, all divisible by 3, so they
            // count as left; position 0 gives -1 % 3 = -1 in Java, so the header never counts.
            if ((pos - 1) % mLayoutManager.getSpanCount() == 0) {
                onLeft = true;
            }
            if (onLeft) {
                mFirstOrLastFocusView = view;
            }
        }
        return onLeft;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // False loads both user info and the list on first creation.
        refreshList(false);
    }

    /**
     * With justRefreshUserInfo true, only the stored rank and total score are updated and the list
     * and banner are left as they are.
     */
    public void refreshList(final boolean justRefreshUserInfo) {
        String passport = LoginUserInformationHelper.getHelper(getContext()).getLoginPassport();
        SimpleDisposableObsever<ListWelfareModel> listObserver = new SimpleDisposableObsever<ListWelfareModel>() {
            @Override
            public void onNext(ListWelfareModel value) {
                // Only status 0 is handled; any other status is just logged and the UI is
                // unchanged.
                if (value.status == 0) {
                    if (value.data != null && value.data.activityList != null) {
                        //保存本地、使用
                        if (value.extend != null && LoginUserInformationHelper.getHelper(getContext()).getIsLogin()) {
                            LoginUserInformationHelper.getHelper(getContext()).putUserLikeRank(value.extend.rank);
                            LoginUserInformationHelper.getHelper(getContext()).putTotalScore(value.extend.totalScore);
                        }
                        if (!justRefreshUserInfo) {
                            List<ListWelfareModel.DataEntity.ActivityListEntity> bannerList = new ArrayList<>();
                            //从列表中取出banner数据，显示在轮播图上
                            for (ListWelfareModel.DataEntity.ActivityListEntity entity : value.data.activityList) {
                                // Entries with location 1 are pulled out for the header pager.
                                if (entity.location == 1) {
                                    bannerList.add(entity);
                                }
                            }
                            if (bannerList.size() > 0) {
                                // Removing banner entries from the same list keeps them from also
                                // appearing in the grid.
                                value.data.activityList.removeAll(bannerList);
                            }
                            mRecyclerView.setHeaderData(bannerList);
                            mRecyclerView.setAdapterData(value.data.activityList);
                        }
                    }
                } else {
                    AppLogger.w("response status=" + value.status);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        // The observer is itself a disposable, so adding it to the composite lets onDestroyView
        // cancel the request.
        NetworkApi.getWelfareEventList(passport, listObserver);
        mCompositeDisposable.add(listObserver);
    }

    public void setFocusViewFromKeyBack() {
        // Nothing happens until some edge or clicked view has been remembered.
        if (mFirstOrLastFocusView != null) {
            mFirstOrLastFocusView.requestFocus();
        }
    }

    /**
     * 向上滚动
     */
    public void scrollUp(View focusView) {
        // Skips all work while the adapter is empty.
        if (mRecyclerView.getAdapter().getItemCount() > 0) {//有数据的时候才进行处理
            RecyclerView.ViewHolder viewHolder = mRecyclerView.findContainingViewHolder(focusView);
            if (viewHolder != null) {
                // Positions 1 to 3 are the first grid row under the header, so moving up from
                // there scrolls back to the top to show the banner, if the banner has pages.
                if (mBanner.getChildCount() > 0 && viewHolder.getAdapterPosition() >= 1 &&
                        viewHolder.getAdapterPosition() <= 3) {//banner
                    mLayoutManager.scrollToPositionWithOffset(0, 0);
                } else if (viewHolder.getAdapterPosition() > 3) {
                    // Subtracting 3 gives the item directly above in the same column, e.g.
                    // position 7 goes to 4.
                    int newPos = viewHolder.getAdapterPosition() - 3;
                    View nextView = mLayoutManager.findViewByPosition(newPos);
                    Rect rect = new Rect();
                    if (nextView != null) {
                        nextView.getLocalVisibleRect(rect);
                    }
                    // Scrolls only when the target row is not laid out or its top is clipped, i.e.
                    // its visible rect does not start at 0.
                    if (nextView == null || rect.top != 0) {
                        mLayoutManager.scrollToPositionWithOffset(newPos, 0);
                    }
                }
            }
        }
    }

    /**
     * 获取左边布局中的焦点View
     */
    public View getFocusViewFromLeftLayout() {
        // Tries, in order, the remembered view, the banner's current page, the first grid child,
        // and otherwise returns null.
        View focusView;
        if (mFirstOrLastFocusView != null) {
            if (mFirstOrLastFocusView.isShown()) {
                focusView = mFirstOrLastFocusView;
            } else {
                //该view未显示，取可见的第一个view
                AppLogger.w("mFirstOrLastFocusView is not shown");
                // The remembered view is off screen, so the first fully visible item replaces it.
                int pos = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                mFirstOrLastFocusView = mLayoutManager.findViewByPosition(pos);
                focusView = mFirstOrLastFocusView;
            }
        } else if (mBanner.getCurrentView() != null) {
            if (mBanner.getCurrentView().isShown()) {
                // Focus goes to the banner, so its automatic rotation is paused.
                mBanner.startPauseLoop(false); //手动终止轮播
                focusView = mBanner.getCurrentView();
            } else {
                //该view未显示，取可见的第一个view
                AppLogger.w("banner view is not shown");
                int pos = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                mFirstOrLastFocusView = mLayoutManager.findViewByPosition(pos);
                focusView = mFirstOrLastFocusView;
            }
        } else if (mLayoutManager.getChildCount() > 1) {
            //1是第一个有效的view
            focusView = mLayoutManager.getChildAt(1);
            // Child 0 is the header, so child 1 is the first grid item; its name gets the marquee
            // setup that onItemFocusChanged applies on focus.
            ScrollingTextView nameText = (ScrollingTextView) focusView.findViewById(R.id.tv_product_name);
            nameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            nameText.setSelfFocus(true);
        } else {
            focusView = null;
        }

        return focusView;
    }

    /**
     * banner中的item点击
     */
    @Override
    public void onClick(View v) {
        // The banner page keeps its activity id as an Integer tag keyed by its own view id; it is
        // used both for the log value and for the click.
        if (mOnProductClickListener != null) {
            mFirstOrLastFocusView = v;
            LogEventModel eventModel = new LogEventModel("6_welfare", "6_welfare_banner_click");
            eventModel.expand1 = v.getTag(v.getId()).toString();
            RequestManager.onEvent(eventModel);
            mOnProductClickListener.onProductClick((Integer) v.getTag(v.getId()), false);
        }
    }

    /**
     * 焦点状态的处理
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (mFocusBorderView != null) {
            if (hasFocus) {
                //获得焦点,焦点框定位到该view
                if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    // The border is placed only while the list is idle, so a view that gains focus
                    // during a scroll gets no border.
                    mFocusBorderView.setVisibility(View.VISIBLE);
                    mFocusBorderView.setFocusView(v);
                    FocusUtil.setFocusAnimator(v, mFocusBorderView, 1.0f, 100);
                }
            } else {
                // A banner losing focus hides the border; any other view keeps it and runs the
                // unfocus animation.
                if (v.getId() != R.id.welfare_banner_view) { //非banner失去焦点
                    mFocusBorderView.setUnFocusView(v);
                    FocusUtil.setUnFocusAnimator(v);
                } else {        //banner自己失去焦点
                    mFocusBorderView.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            AppLogger.w("mFocusBorderView==null");
        }
    }

    @Override
    public void onItemFocusChanged(BaseQuickAdapter adapter, View view, int position, boolean hasFocus) {
        // The border logic is shared with the banner; then the name scrolls as a marquee when
        // focused and ends with an ellipsis otherwise.
        onFocusChange(view, hasFocus);
        ScrollingTextView nameText = (ScrollingTextView) view.findViewById(R.id.tv_product_name);
        nameText.setEllipsize(hasFocus ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        nameText.setSelfFocus(hasFocus);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.d("onResume");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AppLogger.d("onHiddenChanged:hidden=" + hidden);
        // Becoming visible again logs a page view; the banner loop then runs only if the fragment
        // is visible and the banner does not hold focus.
        if (!hidden) {
            RequestManager.onEvent(new LogEventModel("6_welfare", "100001"));
        }
        //  hidden 为true ：自己不可见，轮播可以直接停掉，
        //             false ：自己可见，轮播和banner同步判断。
        mBanner.startPauseLoop(!(mBanner.hasFocus() || hidden));
    }

    /**
     * RecyclerView item点击监听
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mOnProductClickListener != null) {
            // Clicking remembers the item so focus returns to it when coming back.
            mFirstOrLastFocusView = view;
            ListWelfareModel.DataEntity.ActivityListEntity entity =
                    (ListWelfareModel.DataEntity.ActivityListEntity) adapter.getItem(position);
            mOnProductClickListener.onProductClick(entity.id, false);
            LogEventModel eventModel = new LogEventModel("6_welfare", "6_welfare_item_click");
            eventModel.expand1 = String.valueOf(entity.id);
            RequestManager.onEvent(eventModel);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops pending list requests so their callbacks do not touch the destroyed views.
        mCompositeDisposable.clear();
    }

}
