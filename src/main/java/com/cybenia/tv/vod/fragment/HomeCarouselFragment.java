/*
 * Shows one carousel video card and a vertical list of loop channels on a home-screen tab. A
 * presenter created in onCreateView fetches recommendation data and the channel list.
 * getDataSuccess and refreshDataSuccess either draw a result at once through setUI, or park it in
 * the HomeData singleton with an update flag that setAlbumVisibility consumes when the tab shows
 * again. The first recommended item feeds the video card and, through showCarousel, the title
 * text, which prefers the last channel stored by Util over a channel parsed from that item's
 * parameter JSON. CarouselChannelChangeEvent replaces and persists that channel, and
 * onGetChannelList builds or refreshes the channel list marked at the current order.
 */
package com.cybenia.tv.vod.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.adapter.HomeCarouselChannelListAdapter;
import com.cybenia.tv.vod.data.HomeData;
import com.cybenia.tv.vod.data.RxSimpleBus;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.CarouselChannel;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.lib.push.event.CarouselChannelChangeEvent;
import com.cybenia.tv.vod.lib.push.event.CarsouselTabClickEvent;
import com.cybenia.tv.vod.lib.utils.HomeUtils;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.model.DividerItemDecoration;
import com.cybenia.tv.vod.model.HomeCarouseParameterModel;
import com.cybenia.tv.vod.model.HomeDataMode;
import com.cybenia.tv.vod.presenter.HomeFragmentPresenterImpl;
import com.cybenia.tv.vod.skin.util.ListUtils;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.IHomeFragmentView;
import com.cybenia.tv.vod.widget.HomeCarouseVideoViewBg;
import com.cybenia.tv.vod.widget.HomeScrollView;
import com.valsaro.base.log.LogManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the presenter's view callback target and as the channel adapter's click listener;
 * inherited state such as mChannelId, mPosition, mTabType, mIsFirst, isPrepared, isVisible,
 * isUpdate, isInited and isUiWithData decides when data is loaded and drawn.
 */
public class HomeCarouselFragment extends HomeWithWheelViewFragment implements IHomeFragmentView,
        HomeCarouselChannelListAdapter.onChannelListItemClickListener {

    private static final String TAG = HomeCarouselFragment.class.getSimpleName();
    private HomeFragmentPresenterImpl mHomeFragmentPresenter;

    private FocusBorderView mFocusBorderView;

    /**
     * First content item of the latest drawn recommendation; while it is null, showCarousel and
     * initCurrentChannelsEntity have no fallback channel to parse.
     */
    private HomeRecommendBean.Data.Content mCarouseVideoContent;
    private HomeCarouseVideoViewBg mHomeCarouseVideoViewBg;
    private View mPlayerBg;
    private TextView mVideoTitle;

    /**
     * When true, showCarousel does nothing; it starts false.
     */
    private boolean mIsCooCaaDevice = false;

    private CustomLinearRecyclerView mChannelListView;
    /**
     * Last non-empty list from onGetChannelList; onChannelItemClick wraps positions into its
     * range.
     */
    private List<CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity> mChannelList;
    private HomeCarouselChannelListAdapter mHomeChannelListAdapter;
    private CustomLinearLayoutManager mChannelListLayoutMgr;
    /**
     * Filled by initCurrentChannelsEntity from the stored channel or the content parameter; when
     * neither supplies a value, the earlier one (0 at first) stays. mCurrentOrder marks the
     * selected row in the adapter.
     */
    private int mCurrentOrder = 0;
    private int mCurrentChannelId = 0;
    private int mCurrentPosition;

    /**
     * Channel whose order and name form the title; it comes from stored JSON, from a
     * CarouselChannelChangeEvent, or is built from mCarouseVideoContent. Once set, showCarousel
     * does not rebuild it from new content unless stored JSON replaces it.
     */
    CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity channelsEntity;

    String postUrl;

    /**
     * Bus subscriptions; cleared before resubscribing in onCreateView, so a recreated view does
     * not stack them, and again in onDestroy.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page name joins a fixed prefix with the tab's channel id, e.g. channel id 12 gives
        // 6_home_12.
        setSubPageName("6_home_" + mChannelId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_home_carousel, container, false);
        mHorizontalScrollView = (HomeScrollView) mRootView.findViewById(R.id.scroll_view);
        mFocusBorderView = (FocusBorderView) mRootView.findViewById(R.id.fragment_item_focus);
        mChannelListView = (CustomLinearRecyclerView) mRootView.findViewById(R.id.carousel_channel_list);
        // If the view is recreated on the same fragment instance, the old presenter is detached
        // before a new one is bound to this view and mChannelId.
        if (mHomeFragmentPresenter != null) {
            mHomeFragmentPresenter.detachView();
        }
        disposables.clear();
        mHomeFragmentPresenter = new HomeFragmentPresenterImpl(this, mChannelId);
        disposables.add(RxSimpleBus.getInstance().toObserverable(CarsouselTabClickEvent.class)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                    }
                }));
        mHomeCarouseVideoViewBg = (HomeCarouseVideoViewBg) mRootView.findViewById(R.id.videoView_bg);
        mHomeCarouseVideoViewBg.setFocusBorderView(mFocusBorderView);
        // The card callback, the card click and the background click all report a full-screen
        // click for this tab's mChannelId.
        mHomeCarouseVideoViewBg.setClickCallback(new CardViewClickCallback() {
            @Override
            public void onClick(long channelId) {
                LogManager.d(TAG, "mHomeCarouseVideoView CardViewClickCallback");

                RequestManager.getInstance().onClickFullScreen(mChannelId);
            }
        });
        mHomeCarouseVideoViewBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogManager.d(TAG, "mHomeCarouseVideoView View.OnClickListener");
                RequestManager.getInstance().onClickFullScreen(mChannelId);
            }
        });
        mPlayerBg = mRootView.findViewById(R.id.player_bg);
        mPlayerBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogManager.d(TAG, "mPlayerBg OnClickListener");
                RequestManager.getInstance().onClickFullScreen(mChannelId);
            }
        });
        mVideoTitle = (TextView) mRootView.findViewById(R.id.video_title);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogManager.d(TAG, "onResume");
        // After the first load, a visible tab draws any parked data and asks the presenter to
        // refresh; a hidden tab only sets isUpdate so that lazyLoad refreshes later.
        if (!mIsFirst) {
            if (getUserVisibleHint()) {
                setAlbumVisibility(true);
                mHomeFragmentPresenter.refreshData();
            } else {
                isUpdate = true;
            }
        }
        // The title is set only when the page is visible and the horizontal scroll sits at its
        // left edge, scrollX 0.
        if(isVisible() && getUserVisibleHint() && mHorizontalScrollView.getScrollX() == 0) {
            AppLogger.d("onResume showCarousel");
            showCarousel(true);
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        LogManager.d(TAG, "lazyLoad");
        // There are two paths. A pending update with no first load waiting triggers a refresh.
        // Otherwise the first visible load fetches recommendation data and the channel list, then
        // clears isPrepared so it does not repeat.
        if (isUpdate && !isPrepared) {
            isUpdate = false;
            mHomeFragmentPresenter.refreshData();
        } else if (isPrepared && isVisible) {
            mHomeFragmentPresenter.getData();
            LogManager.d(TAG, "mHomeFragmentPresenter.getChannelList()");
            mHomeFragmentPresenter.getChannelList();
            isPrepared = false;
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        setAlbumVisibility(false);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    /**
     * Orientation is set to vertical before the manager is attached, and the decoration adds zero
     * spacing on each side. FOCUS_AFTER_DESCENDANTS lets the list take focus only when no child
     * wants it, and fixed size lets it skip relayout when the adapter content changes.
     */
    private void initRecyclerView(RecyclerView recyclerView,
                                  RecyclerView.Adapter adapter,
                                  RecyclerView.ItemAnimator itemAnimator,
                                  LinearLayoutManager layoutManager) {
        LogManager.d(TAG, "initRecyclerView");
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new DividerItemDecoration(
                0,
                0,
                0,
                0)
        );
        recyclerView.setAdapter(adapter);
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Draws data parked by getDataSuccess or refreshDataSuccess. It acts only after init, only
     * when showing, and only if the stored entry matches this tab's type and carries the update
     * flag. The flag is cleared and written back before setUI, so the same data is not drawn
     * twice; hiding has no effect here.
     */
    private void setAlbumVisibility(boolean visible) {
        if (isInited) {
            HomeDataMode dataMode = HomeData.getInstance().getHomeFragmentData(mPosition);
            if (visible && dataMode != null) {
                if (dataMode.getType() == mTabType && dataMode.isUpdate()) {
                    dataMode.setUpdate(false);
                    HomeData.getInstance().setHomeFragmentData(mPosition, dataMode);
                    setUI(dataMode.getRecommendBean());
                }
            }
        }
    }

    /**
     * The title source is chosen in order: stored last-channel JSON first, then an existing
     * channelsEntity, then a channel built from the first content item's parameter JSON.
     */
    private void showCarousel(boolean fullScreen) {
        if (!mIsCooCaaDevice) {
            //一开始进入,如果有值就还是取历史记录，没有就是推荐内容
            String objInfo = Util.getCarouselPlayerLastChannelInSmallScreen(getContext());
            if (!TextUtils.isEmpty(objInfo)) {
                channelsEntity = gson.fromJson(objInfo, CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity.class);
            }
            if (channelsEntity == null) {
                int channelId = 0;
                int order = 0;
                String title = "";
                String comment = "";
                if (mCarouseVideoContent != null) {
                    // A malformed parameter or a non-numeric id or order lands in the catch.
                    // Values assigned before the throw are kept, the rest stay 0 or empty, and the
                    // channel is still built below.
                    try {
                        Gson gson = new Gson();
                        HomeCarouseParameterModel carouseParameterModel = gson.fromJson(mCarouseVideoContent.getParameter(),
                                HomeCarouseParameterModel.class);
                        if (carouseParameterModel != null) {
                            if (!TextUtils.isEmpty(carouseParameterModel.getLoopChannelId())) {
                                channelId = Integer.parseInt(carouseParameterModel.getLoopChannelId());
                            }

                            if (!TextUtils.isEmpty(carouseParameterModel.getOrder())) {
                                order = Integer.parseInt(carouseParameterModel.getOrder());
                            }
                            title = mCarouseVideoContent.getName();
                            comment = carouseParameterModel.getComment();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    postUrl = HomeUtils.getHomeImageUrl(mCarouseVideoContent, 0);
                    channelsEntity = new CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity();
                    channelsEntity.setId(channelId);
                    channelsEntity.setComment(comment);
                    channelsEntity.setName(title);
                    channelsEntity.setOrder(order);
                }
            }
            if (channelsEntity != null) {
                // The title is the order, a space and the name, e.g. order 3 and name News give "3
                // News".
                String videoTitle = channelsEntity.getOrder() + " " + channelsEntity.getName();
                String comment = TextUtils.isEmpty(channelsEntity.getComment()) ? "" : channelsEntity.getComment();
                LogManager.d(TAG, "showCarousel name ? " + videoTitle);
                LogManager.d(TAG, "showCarousel comment ? " + comment);
                mVideoTitle.setText(videoTitle);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getUserVisibleHint()) {
            setAlbumVisibility(false);
        }
    }

    /**
     * Only a bean with status 0 and non-null data is accepted. isUiWithData is set even when the
     * data list is empty, and from then on refreshDataSuccess parks results instead of drawing
     * them.
     */
    private void setUI(HomeRecommendBean recommendBean) {
        if (recommendBean != null && recommendBean.getStatus() == 0 && recommendBean.getData() != null) {
            isUiWithData = true;
            if (recommendBean.getData().size() > 0) {
                setAlbumView(recommendBean.getData().get(0).getContents());
            }
        }
    }

    /**
     * At most seven items are walked, but only index 0 is handled: it becomes the carousel content
     * and the card data, and the title is refreshed if the tab is visible.
     */
    private void setAlbumView(List<HomeRecommendBean.Data.Content> contentList) {
        if (contentList == null || contentList.size() == 0) {
            return;
        }
        int size = Math.min(7, contentList.size());
        for (int i = 0; i < size; i++) {
            switch (i) {
                case 0:
                    mCarouseVideoContent = contentList.get(i);
                    mHomeCarouseVideoViewBg.setData(contentList.get(i), mChannelId);
                    if (getUserVisibleHint()) {
                        AppLogger.d("showCarousel");
                        showCarousel(false);
                    }
                    break;
            }
        }
    }

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }

    /**
     * Delivered because isEventBusAvailable returns true, and acted on only once the card view
     * exists. The event's channel replaces channelsEntity and is saved as JSON, so the next
     * showCarousel or initCurrentChannelsEntity reads it back as the stored last channel.
     */
    @Subscribe
    public void onEventMainThread(CarouselChannelChangeEvent event) {
        if (mHomeCarouseVideoViewBg != null) {
            channelsEntity = event.getChannelsEntity();
            Util.putCarouselPlayerLastChannelInSmallScreen(getContext(), new Gson().toJson(channelsEntity));
            String title = channelsEntity.getOrder() + " " + channelsEntity.getName();
            String comment = TextUtils.isEmpty(channelsEntity.getComment()) ? "" : channelsEntity.getComment();
            mHomeCarouseVideoViewBg.updateBottomChannelInfo(title, comment);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getActivity() != null && (!isVisibleToUser
                || (isVisibleToUser && mHorizontalScrollView.getScrollX() != 0))) {
            AppLogger.d("hideCarouselPlayer");
        }
    }

    /**
     * On touch-capable versions the title is always set. Elsewhere the tab must be visible and
     * scrolled to its left edge.
     */
    public void startShowCarousel() {
        if (Util.isSupportTouchVersion(getContext())) {
            showCarousel(false);
        } else {
            if (getUserVisibleHint()) {
                if (mHorizontalScrollView.getScrollX() == 0) {
                    AppLogger.d("startShowCarousel");
                    showCarousel(false);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateStopped() {
        super.onPageScrollStateStopped();
        // Parked data is drawn first, so showCarousel sees the newest content when page scrolling
        // stops.
        setAlbumVisibility(true);
        startShowCarousel();
    }

    @Override
    public void onPageScrollDragging() {
        super.onPageScrollDragging();
        AppLogger.d("onPageScrollDragging");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
        if (mHomeFragmentPresenter != null) {
            mHomeFragmentPresenter.detachView();
        }
    }

    /**
     * A visible tab draws at once. A hidden tab stores the bean in HomeData under mPosition with
     * the update flag, so setAlbumVisibility draws it when the tab returns.
     */
    @Override
    public void getDataSuccess(HomeRecommendBean homeRecommendBean) {
        if (getUserVisibleHint()) {
            setUI(homeRecommendBean);
        } else {
            HomeData.getInstance().setHomeFragmentData(mPosition, mTabType, true, homeRecommendBean);
        }
    }

    @Override
    public void getDataError(Throwable e) {
        AppLogger.d("onError = " + e.toString());
    }

    @Override
    public void refreshDataSuccess(HomeRecommendBean homeRecommendBean) {
        // Refreshes draw directly only while nothing has been drawn yet. After that they are
        // parked and drawn by setAlbumVisibility, e.g. on onResume or when page scrolling stops.
        if (!isUiWithData) {
            setUI(homeRecommendBean);
        } else {
            HomeData.getInstance().setHomeFragmentData(mPosition, mTabType, true, homeRecommendBean);
        }
    }

    @Override
    public void refreshDataError(Throwable e) {
        AppLogger.d("refreshDataError = " + e.toString());
    }

    /**
     * Shared parser for stored-channel JSON in showCarousel and initCurrentChannelsEntity; the
     * parameter-parsing blocks create their own local instance.
     */
    Gson gson = new Gson();

    /**
     * A null or empty list is ignored and leaves the previous list and adapter as they were. The
     * current order is resolved before the adapter is fed: the first list builds the adapter and
     * RecyclerView, and later lists replace the adapter data, marked at mCurrentOrder.
     */
    public void onGetChannelList(List<CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity> loopChannels) {
        LogManager.d(TAG, "onGetChannelList");
        if (loopChannels != null && loopChannels.size() > 0) {
            LogManager.d(TAG, "onGetChannelList loopChannels.size() ? " + loopChannels.size());
            mChannelList = loopChannels;
            for (int i = 0; i < loopChannels.size(); i++) {
                CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity channelsEntity = loopChannels.get(i);
                int order = channelsEntity.getOrder();
                int videoId = channelsEntity.getVideoId();
            }
            initCurrentChannelsEntity();
            LogManager.d(TAG, "currentOrder ? " + mCurrentOrder);
            LogManager.d(TAG, "currentChannelId ? " + mCurrentChannelId);
            if (mHomeChannelListAdapter != null) {
                mHomeChannelListAdapter.setChannelList(loopChannels, mCurrentOrder);
            } else {
                initChannelListData(loopChannels);
            }
        } else {
            AppLogger.d("onGetChannelList loopChannels is null");
        }
    }

    /**
     * Unlike showCarousel, this copies the stored channel's id and order into mCurrentChannelId
     * and mCurrentOrder. With no stored channel it parses them from the content parameter, e.g.
     * order "4" gives mCurrentOrder 4. If neither source applies, the previous values stay.
     */
    private void initCurrentChannelsEntity() {
        LogManager.d(TAG, "initCurrentChannelsEntity");
        String objInfo = Util.getCarouselPlayerLastChannelInSmallScreen(getContext());
        String title = "";
        String comment = "";
        if (!TextUtils.isEmpty(objInfo)) {
            channelsEntity = gson.fromJson(objInfo, CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity.class);
            mCurrentChannelId = channelsEntity.getId();
            mCurrentOrder = channelsEntity.getOrder();
        } else {
            if (mCarouseVideoContent != null) {
                try {
                    Gson gson = new Gson();
                    HomeCarouseParameterModel carouseParameterModel = gson.fromJson(mCarouseVideoContent.getParameter(), HomeCarouseParameterModel.class);
                    if (carouseParameterModel != null) {
                        if (!TextUtils.isEmpty(carouseParameterModel.getLoopChannelId())) {
                            mCurrentChannelId = Integer.parseInt(carouseParameterModel.getLoopChannelId());
                        }
                        if (!TextUtils.isEmpty(carouseParameterModel.getOrder())) {
                            mCurrentOrder = Integer.parseInt(carouseParameterModel.getOrder());
                        }
                        title = mCarouseVideoContent.getName();
                        comment = carouseParameterModel.getComment();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Does nothing before the fragment has an activity. The adapter and the layout manager are
     * created once and reused, and the layout manager takes both padding values from the x463
     * dimension.
     */
    private void initChannelListData(List<CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity> channelList) {
        if (getActivity() != null) {
            LogManager.d(TAG, "initChannelListData");
            if (mHomeChannelListAdapter == null) {
                mHomeChannelListAdapter = new HomeCarouselChannelListAdapter(getContext(), channelList);
                mHomeChannelListAdapter.setOnItemClickListener(this);
            }
            mHomeChannelListAdapter.setChannelOrder(mCurrentOrder);
            if (mChannelListLayoutMgr == null) {
                mChannelListLayoutMgr = new CustomLinearLayoutManager(getContext());
                mChannelListLayoutMgr.setCustomPadding(getResources().getDimensionPixelSize(R.dimen.x463), getResources().getDimensionPixelSize(R.dimen.x463));
            }
            initRecyclerView(mChannelListView, mHomeChannelListAdapter, null, mChannelListLayoutMgr);
        }
    }

    @Override
    public void onChannelItemClick(int position) {
        LogManager.d(TAG, "onChannelItemClick position ? " + position);
        if (mChannelList != null && mChannelList.size() > 0) {
            // The modulo maps any position beyond the list back into it, e.g. position 12 with 5
            // channels gives index 2. A negative position gives a negative remainder, which the
            // check below excludes.
            mCurrentPosition = position % mChannelList.size();
            if (mCurrentPosition >= 0 && !ListUtils.isEmpty(mChannelList) && mCurrentPosition < mChannelList.size()) {
                CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity loopChannelsEntity = mChannelList.get(mCurrentPosition);
            }
        }
    }

    @Override
    public void onDpadRightClick(int order) {
        LogManager.d(TAG, "onDpadRightClick order ? " + order);
        // Focus is requested on the card first and then on the background view, so the background
        // ends up with focus if it accepts it.
        mHomeCarouseVideoViewBg.requestFocus();
        mPlayerBg.requestFocus();
    }

    @Override
    public View getDefaultUpFocusView() {
        return mHomeCarouseVideoViewBg;
    }

    /**
     * Click hook that HomeCarouseVideoViewBg receives through setClickCallback.
     */
    public interface CardViewClickCallback {
        void onClick(long id);
    }

    /**
     * Only recommendation data is fetched again; the channel list is not requested here.
     */
    @Override
    public void reloadData() {
        super.reloadData();
        if (mHomeFragmentPresenter != null) {
            mHomeFragmentPresenter.getData();
        }
    }
}
