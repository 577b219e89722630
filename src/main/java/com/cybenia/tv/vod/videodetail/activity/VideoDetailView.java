package com.cybenia.tv.vod.videodetail.activity;

import com.cybenia.tv.vod.utils.ActivityLauncher;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import contract.VideoDetailContract;
import contract.VideoDetailPresenter;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.cybenia.tv.vod.videodetail.header.VideoDetailHeaderView;
import com.cybenia.tv.vod.videodetail.vlist.VLayoutRecyclerView;
import com.cybenia.tv.vod.videodetail.vlist.VideoDetailVListView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.ScaleScreenView;

import common.PrefUtils;
import common.TimeUtils;



import e0.a_2;

import adapter.AlbumFooterAdapter;
import adapter.AlbumHeaderAdapter;
import adapter.TrailerAdapter;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.debug.VodLogger;
import navigation.NavigationUtils;
import params.ParamParser;
import subscriber.AlbumSubscriber;
import teenager.TeenagerModeManager;

public class VideoDetailView extends FrameLayout implements VideoDetailContract {
    public static final int INITIAL_STATE = 0;
    public int firstVisiblePosition = -1;
    public boolean shouldFloat = false;
    public FrameLayout currentContainer;
    public VideoDetailHeaderView headerView;
    public LoadingView loadingView;
    public View errorView;
    public View container;
    public VideoDetailPresenter presenter;
    public VideoDetailVListView vListView;
    public FrameLayout floatingContainer, scaleContainer;
    public FocusBorderView focusBorderView;
    public boolean isFromBootActivity;

    public ScaleScreenView scaleScreenView;
    public String pageId = "";
    public int retryCount = 0;

    public VideoDetailView(Context context) {
        super(context);
        initView();
    }

    public VideoDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.activity_video_detail, this, true);
        setBackground(a_2.d(getContext(), R.drawable.bg_gradual_change_start_2b2b42_center_1b1a2b_end_080b17_angle_90));
        headerView = new VideoDetailHeaderView(getContext());
        focusBorderView = findViewById(R.id.fragment_item_focus);
        headerView.setPlayerViewFocusView(focusBorderView);
        floatingContainer = findViewById(R.id.video_detail_header);
        scaleContainer = findViewById(R.id.video_detail_header_scale);

        // The header goes into the floating container when floating is supported and into the
        // scale container otherwise. The choice is fixed here for the life of the view.
        if (headerView.getIsCanFloatingWindow()) {
            currentContainer = floatingContainer;
            currentContainer.addView(headerView);
        } else {
            currentContainer = scaleContainer;
            currentContainer.addView(headerView);
        }
        currentContainer.setVisibility(GONE);

        loadingView = findViewById(R.id.loading_view);
        errorView = findViewById(R.id.err_view);
        container = findViewById(R.id.container);

        vListView = findViewById(R.id.list_container);
        vListView.setFocusBorderView(focusBorderView);
        vListView.setOnScrollListener(new RecyclerView.q_2() {
            @Override
            public void a(int layoutState, RecyclerView recyclerView) {
                // The floating logic applies only when the header can float. Otherwise, scroll
                // handling is left to the callback below.
                if (!headerView.getIsCanFloatingWindow()) {
                    return;
                }
                firstVisiblePosition = ((LinearLayoutManager) vListView.getLayoutManager()).findFirstVisibleItemPosition();
                // A value of -1 means no item is laid out, so the floating state stays unchanged.
                if (firstVisiblePosition == -1) {
                    return;
                }
                // Other scroll states keep the previous floating decision
                switch (layoutState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (vListView.getEsLayoutHasFocus() || headerView.hasFocus()) {
                            shouldFloat = false;
                        } else {
                            shouldFloat = firstVisiblePosition >= 0;
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (vListView.getEsLayoutHasFocus() || headerView.hasFocus()) {
                            shouldFloat = firstVisiblePosition >= 0;
                            VodLogger.debug("mVideoDetailHeaderView hasFocus" + headerView.hasFocus());
                        } else {
                            shouldFloat = true;
                        }
                        break;
                }
                // setFloating is called only when the state actually changes. This avoids repeated
                // layout-param updates and forced scrolls to the top.
                if (shouldFloat == headerView.getCurrentIsFloating()) {
                    return;
                }
                setFloating(shouldFloat);
                // After settling, the list snaps so that the first visible item's top edge aligns,
                // but only when the hidden part of that item is at most y110.
                if (layoutState == RecyclerView.SCROLL_STATE_IDLE && ParamParser.I(getContext())) {
                    View topView = vListView.getLayoutManager().findViewByPosition(((LinearLayoutManager) vListView.getLayoutManager()).findFirstVisibleItemPosition());
                    Rect localRect = new Rect();
                    topView.getLocalVisibleRect(localRect);
                    float layCL = getResources().getDimension(R.dimen.y110);
                    if (localRect.top <= layCL) {
                        vListView.scrollBy(0, -localRect.top);
                    }
                }
            }

            @Override
            public void b(RecyclerView recyclerView, int dx, int dy) {
                if (dx == 0 && dy == 0) {
                    return;
                }
                // This handler is for the scale layout, where the header cannot float. It pauses
                // the player preview whenever the list leaves the very top.
                if (headerView.getIsCanFloatingWindow()) return;

                VirtualLayoutManager linearLayoutManager = (VirtualLayoutManager) vListView.getLayoutManager();
                if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0 && scaleScreenView.getVisibility() == View.VISIBLE) {
                    Log.d("devlog", "scrollPause in videoDetail");
                    scaleScreenView.releaseAd();
                    scaleScreenView.setVisibility(View.INVISIBLE);
                }
                if (!isListAtTop()) {
                    VodLogger.log("Player need to pause!");
                    scaleScreenView.releaseAd();
                    scaleScreenView.setVisibility(View.INVISIBLE);
                } else {
                    scaleScreenView.refreshTips2();
                    scaleScreenView.setVisibility(View.VISIBLE);
                }
            }
        });

        scaleScreenView = findViewById(R.id.player_view);
        scaleScreenView.setFocusBorderView(focusBorderView);
        // This sets the initial non-floating layout once the player view is bound, because the
        // scroll callback uses scaleScreenView.
        setFloating(false);
    }

    /**
     * The list counts as at the top only when item 0 is fully visible and its visible rect starts
     * at 0.
     */
    public final boolean isListAtTop() {
        boolean result = false;
        VirtualLayoutManager mLayoutManager = (VirtualLayoutManager) vListView.getLayoutManager();

        if (mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            View topChild = mLayoutManager.findViewByPosition(mLayoutManager.findFirstCompletelyVisibleItemPosition());
            Rect r = new Rect();
            topChild.getLocalVisibleRect(r);
            int listTop = r.top;

            if (listTop == 0) {
                result = true;
            }
        }
        return result;
    }

    /**
     * The list's top margin follows the header height. The list is scrolled back to position 0
     * whenever the header is not floating.
     */
    public final void setFloating(boolean Float) {
        headerView.setFloating(Float, currentContainer);
        ViewGroup.LayoutParams LP = vListView.getLayoutParams();
        ViewGroup.MarginLayoutParams MLP;
        // Plain LayoutParams are wrapped so that a top margin can be applied.
        if (!(LP instanceof ViewGroup.MarginLayoutParams)) {
            MLP = new ViewGroup.MarginLayoutParams(LP);
        } else {
            MLP = (ViewGroup.MarginLayoutParams) LP;
        }
        int MT;
        if (headerView.getCurrentIsFloating()) {
            MT = headerView.getIsFloatingHeight();
        } else {
            MT = headerView.getIsFloatingHeight();
        }
        MLP.setMargins(MLP.leftMargin, MT, MLP.rightMargin, MLP.bottomMargin);
        vListView.setLayoutParams(MLP);
        if (!headerView.getCurrentIsFloating()) {
            RecyclerView.LayoutManager MLayoutManager = vListView.getLayoutManager();
            MLayoutManager.scrollToPosition(0);
        }
    }

    @Override
    public void setPresenter(VideoDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        loadingView.show();

        errorView.setVisibility(GONE);
        container.setVisibility(GONE);
        currentContainer.setVisibility(GONE);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back while floating returns focus to the header and scrolls the list to the top
        if (headerView.getCurrentIsFloating() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            headerView.requestFullFocus();
            VLayoutRecyclerView recyclerView = vListView;
            recyclerView.focusBorderView.clearFocus();
            recyclerView.smoothScroller.setTargetPosition(0);
            recyclerView.virtualLayoutManager.startSmoothScroll(recyclerView.smoothScroller);
            return true;
        }
        // When the page was opened from the boot activity, Back stops playback, goes home and
        // finishes this activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && isFromBootActivity) {
            scaleScreenView.tryStopPlayer();
            ActivityLauncher.startHomeActivity(getContext());
            ((VideoDetailActivity) getContext()).finish();
            return true;
        }
        // Focus sitting on the header container or the main container itself is also handled by
        // the header.
        boolean isFullFocus = currentContainer == findFocus() || findFocus() == container;
        if ((headerView != null && headerView.hasFocus()) || isFullFocus) {
            VodLogger.debug("KeyEvent 交由 VideoDetailHeaderView 处理  isFullFocus:" + isFullFocus);
            // Any key handled by the header first docks the header back into its non-floating
            // position.
            setFloating(false);
            return headerView.handleKeyEvent(event);
        } else {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                // D-pad up, released while floating with focus in the list's es layout or the
                // header, un-floats the header and consumes the event.
                if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && headerView.getCurrentIsFloating() && (vListView.getEsLayout().hasFocus() || headerView.hasFocus()))) {
                    setFloating(false);
                    return true;
                } else {
                    return super.dispatchKeyEvent(event);
                }
            } else {
                return super.dispatchKeyEvent(event);
            }
        }
    }

    @Override
    public void showAlbumInfo(AlbumInfo AlbumInfo) {
        container.setVisibility(View.VISIBLE);
        currentContainer.setVisibility(View.VISIBLE);

        errorView.setVisibility(GONE);
        loadingView.hide();
        pageId = presenter.getPageId();

        vListView.albumIntroView.setFocusBorderView(vListView.focusBorderView);
        vListView.listHelper.reset();
        vListView.albumIntroView.setAlbumInfo(AlbumInfo);
        vListView.albumLoaded = true;
        vListView.currentPosition = 0;
        // The player view is looked up through the list's parent. Its background is set only when
        // it is found there.
        ScaleScreenView playerView = ((ViewGroup) vListView.getParent()).findViewById(R.id.player_view);
        if (playerView != null) {
            playerView.setPlayerBackground(AlbumInfo.data.albumExtendsPic_640_360);
        }
        // Each load appends new footer and header adapters to the delegate adapter. The z-index
        // values order how they overlap.
        GridLayoutHelper footerHelper = new GridLayoutHelper(1);
        footerHelper.setZIndex(101);
        vListView.delegateAdapter.addAdapter(new AlbumFooterAdapter(vListView, footerHelper));
        SingleLayoutHelper headerHelper = new SingleLayoutHelper();
        headerHelper.setZIndex(104);
        headerHelper.setMarginTop(vListView.getResources().getDimensionPixelOffset(R.dimen.y34));
        vListView.delegateAdapter.addAdapter(new AlbumHeaderAdapter(vListView, headerHelper));
        if (vListView.presenter.isShowTrailer()) {
            vListView.trailerView.setFocusBorderView(vListView.focusBorderView);
            // Without extend data, the trailer is given a sort order of 2.
            if (AlbumInfo.extend != null) {
                vListView.trailerView.setTrailerData(AlbumInfo.data.trailerId, vListView.presenter.getVid(),
                        vListView.presenter.getPlaylistId(), AlbumInfo.data.cateCode, AlbumInfo.extend.sortOrder,
                        vListView.presenter.getVideoType(), !vListView.presenter.isSingleVideo());
            } else {
                vListView.trailerView.setTrailerData(AlbumInfo.data.trailerId, vListView.presenter.getVid(),
                        vListView.presenter.getPlaylistId(), AlbumInfo.data.cateCode, 2,
                        vListView.presenter.getVideoType(), !vListView.presenter.isSingleVideo());
            }
            GridLayoutHelper trailerHelper = new GridLayoutHelper(1);
            trailerHelper.setZIndex(102);
            vListView.adapters.add(new TrailerAdapter(vListView, trailerHelper));
        }
        vListView.presenter.loadData();

        if (AlbumInfo.extend != null) {
            scaleScreenView.setScaleTips(AlbumInfo.extend.ott_copyright_tips);
        }

        headerView.setAlbumInfo(AlbumInfo);
        currentContainer.setVisibility(View.VISIBLE);
        scaleScreenView.setDts(presenter.getDts());
        scaleScreenView.cornerType = AlbumInfo.data.cornerType;
        scaleScreenView.useTicket = AlbumInfo.data.useTicket;
        scaleScreenView.paySeparate = AlbumInfo.data.paySeparate;
        scaleScreenView.tvIsFee = AlbumInfo.data.tvIsFee;
        scaleScreenView.tvIsEarly = AlbumInfo.data.tvIsEarly;
        scaleScreenView.setAreaId(AlbumInfo.data.tvAreaId);
        scaleScreenView.setVisibility(VISIBLE);

        // Play data is requested on the computation scheduler, and its result is delivered on the
        // bb.a_2.a() scheduler.
        presenter.getPlayObservable(false)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(bb.a_2.a())
                .subscribe(new AlbumSubscriber(this, AlbumInfo));
    }

    @Override
    public void getServiceTimeFail() {
        Log.e("startTimeInterval", "getServiceTimeFail");
        // Once more than four retries have failed, the counter resets and retrying stops. Each
        // retry re-requests the service time after 300 ms.
        if (retryCount > 4) {
            retryCount = 0;
            return;
        }
        retryCount++;
        // The Handler is bound to the calling thread's looper, so this method has to run on a
        // thread that has one. The task holds the view only weakly so a pending retry does not
        // keep it alive.
        new Handler(Looper.myLooper()).postDelayed(new WeakViewTask(this), 300);
    }

    @Override
    public void showError(int errorType) {
        loadingView.hide();
        TextView errorHintTV = findViewById(R.id.error_hint);
        if (errorType == 1) {
            errorHintTV.setText(R.string.data_err);
        } else {
            if (presenter.getDataType() == 5 || presenter.getDataType() == 19) {
                errorHintTV.setText(R.string.video_detail_err_hint);
            } else {
                errorHintTV.setText(R.string.video_detail_err_hint_album);
            }
        }
        errorView.setVisibility(VISIBLE);
        container.setVisibility(GONE);
    }

    @Override
    public void getServiceTimeSuccess(Long serviceTime) {
        Log.e("startTimeInterval", "getServiceTimeSuccess");
        boolean inInterval = false;
        retryCount = 0;
        TeenagerModeManager manager = TeenagerModeManager.getInstance();
        Context context = getContext();
        manager.contextRef = new WeakReference<>(context);
        Long endDay = serviceTime;
        manager.serviceTime = serviceTime;
        // This calendar instance is shared through TimeUtils and is changed here in place.
        Calendar calendar = TimeUtils.calendar;
        calendar.setTimeInMillis(serviceTime);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The rest interval starts at 22:00 and ends at 06:00 of the following day
        boolean isAfterSix;
        // Before 06:00 the current rest interval began at 22:00 on the previous day. At 02:00 on
        // the 11th, for example, startTime becomes 22:00 on the 10th.
        if (calendar.get(Calendar.HOUR_OF_DAY) < 6) {
            isAfterSix = false;
            long yesterday = serviceTime - 86400000L;
            calendar.setTimeInMillis(yesterday);
            manager.startTime = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH), 22, 0).getTimeInMillis();
        } else {
            isAfterSix = true;
            manager.startTime = new GregorianCalendar(year, month, day, 22, 0).getTimeInMillis();
        }
        // The shared calendar may have been moved to yesterday above, so it is reset to the server
        // time before the date string is formatted.
        calendar.setTimeInMillis(serviceTime);
        String today = manager.date = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        String savedDate = PrefUtils.getString(context, "teenager_interval_time", "");
        // The interval check runs only when the saved date is empty or differs from today's date.
        // When the saved date equals today, nothing is scheduled.
        if (savedDate.isEmpty() || !savedDate.equals(today)) {
            // From 06:00 onward the interval ends at 06:00 on the next day. Before 06:00, endDay
            // stays at serviceTime, so the end is 06:00 of the same day.
            if (isAfterSix) {
                endDay = serviceTime + 86400000L;
            }
            calendar.setTimeInMillis(endDay);
            manager.endTime = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH), 6, 0).getTimeInMillis();
            VodLogger.log("startTime" + manager.startTime);
            VodLogger.log("endTime" + manager.endTime);
            // The device counts as inside the rest interval when the server time falls in the
            // half-open range from startTime up to endTime. Example: at 23:30, startTime is 22:00
            // today and endTime is 06:00 tomorrow, so the range matches. Any pending scheduled
            // task is cancelled before the rest page opens.
            if (manager.serviceTime >= manager.startTime && manager.serviceTime < manager.endTime) {
                Future future = manager.future;
                if (future != null) {
                    future.cancel(true);
                }
                NavigationUtils.startPage(5, manager.contextRef.get());
                inInterval = true;
            }
            if (!inInterval) {
                // This branch is reached only when the time is outside the interval. If
                // serviceTime is at or after endTime, the delay is negative and the task is
                // scheduled to run at once. Example: at 20:00 the delay is 7200000 ms, which is
                // two hours.
                long delayTime = manager.startTime - manager.serviceTime;
                VodLogger.log("delayTime" + delayTime);
                manager.future = manager.scheduler.schedule(manager.task, delayTime, TimeUnit.MILLISECONDS);
            }
        }
    }

    /**
     * This task re-requests the service time only while the view is still reachable. After the
     * view has been collected, the task does nothing.
     */
    public static final class WeakViewTask implements Runnable {
        public final WeakReference<VideoDetailView> viewRef;

        public WeakViewTask(VideoDetailView vdv) {
            this.viewRef = new WeakReference<>(vdv);
        }

        @Override
        public void run() {
            VideoDetailView vdv = viewRef.get();
            if (vdv == null)
                return;
            vdv.presenter.getServiceTime();
        }
    }

    @Override
    public void onStopNestedScroll(View child) {
        super.onStopNestedScroll(child);
    }

    public void setIsFromBootActivity(boolean fromBootActivity) {
        isFromBootActivity = fromBootActivity;
    }
}
