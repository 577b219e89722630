/*
 * Runs the video detail page. It holds a header with the player, a detail list, and loading and
 * error views, and a presenter drives it through the view contract. At inflation the header goes
 * into either the floating or the scaled container, chosen once. After that, list scroll callbacks
 * either switch the header between floating and docked or hide the player, and setFloating keeps
 * the list's top margin in step. Album data comes in through addAlbumData, which shows the
 * content, passes the album to the list, header and player, and fetches the vid to play off the
 * main thread. Key events go to the header or to the default dispatch depending on focus and
 * floating state.
 */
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.teenagers.TeenagersManger;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.videodetail.header.VideoDetailHeaderView;
import com.cybenia.tv.vod.videodetail.vlist.VLayoutRecyclerView;
import com.cybenia.tv.vod.videodetail.vlist.VideoDetailVListView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.ScaleScreenView;





import java.lang.ref.WeakReference;

import app.debug.VodLogger;
import subscriber.AlbumSubscriber;

public class VideoDetailView extends FrameLayout implements VideoDetailContract.View {
    public static final int INITIAL_STATE = 0;
    /**
     * First visible list position read at the last scroll state change. It stays -1 until then,
     * and a -1 reading makes the listener return without changing anything.
     */
    public int firstVisiblePosition = -1;
    /**
     * Target floating state worked out by the scroll listener. It is compared with the header's
     * current state so that setFloating runs only when the state actually changes.
     */
    public boolean shouldFloat = false;
    /**
     * Whichever of floatingContainer or scaleContainer holds the header, picked once in initView.
     * Every later show or hide of the header goes through this field.
     */
    public FrameLayout currentContainer;
    public VideoDetailHeaderView headerView;
    public LoadingView loadingView;
    public android.view.View errorView;
    public android.view.View container;
    public VideoDetailContract.Presenter presenter;
    public VideoDetailVListView vListView;
    public FrameLayout floatingContainer, scaleContainer;
    public FocusBorderView focusBorderView;
    /**
     * When true, a Back key-down that reaches the boot check stops the player, opens the home
     * activity and finishes this one.
     */
    public boolean isFromBootActivity;

    public ScaleScreenView scaleScreenView;
    /**
     * Empty until addAlbumData stores the presenter's passport in it.
     */
    public String pageId = "";
    /**
     * Server-time retries made since the last success or since the retry limit last reset it.
     */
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

    /**
     * Runs from every constructor, so the layout, the header and the listeners exist before any
     * contract call arrives.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.activity_video_detail, this, true);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_gradual_change_start_2b2b42_center_1b1a2b_end_080b17_angle_90));
        headerView = new VideoDetailHeaderView(getContext());
        focusBorderView = findViewById(R.id.fragment_item_focus);
        headerView.setPlayerViewFocusView(focusBorderView);
        floatingContainer = findViewById(R.id.video_detail_header);
        scaleContainer = findViewById(R.id.video_detail_header_scale);

        // The header's own answer decides the container. That choice also decides which scroll
        // callback does work: the state-change logic in floating mode, onScrolled in scaled mode.
        if (headerView.getIsCanFloatingWindow()) {
            currentContainer = floatingContainer;
            currentContainer.addView(headerView);
        } else {
            currentContainer = scaleContainer;
            currentContainer.addView(headerView);
        }
        // The header container stays hidden until addAlbumData makes it visible.
        currentContainer.setVisibility(GONE);

        loadingView = findViewById(R.id.loading_view);
        errorView = findViewById(R.id.err_view);
        container = findViewById(R.id.container);

        vListView = findViewById(R.id.list_container);
        vListView.setFocusBorderView(focusBorderView);
        // The listener only reads scaleScreenView when a callback fires, so it is fine that the
        // field is assigned a few lines below.
        vListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int layoutState) {
                if (!headerView.getIsCanFloatingWindow()) {
                    return;
                }
                // Casts to LinearLayoutManager, so this needs a manager of that type, as the
                // VirtualLayoutManager used elsewhere in this class is.
                firstVisiblePosition = ((LinearLayoutManager) vListView.getLayoutManager()).findFirstVisibleItemPosition();
                if (firstVisiblePosition == -1) {
                    return;
                }
                // Other scroll states keep the previous floating decision
                switch (layoutState) {
                    // Idle with focus inside the list layout or the header docks the header. Idle
                    // without that focus floats it only when the list has scrolled past item 0.
                    // For example, first visible 3 gives shouldFloat true, and first visible 0
                    // gives false.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (vListView.getEsLayoutHasFocus() || headerView.hasFocus()) {
                            shouldFloat = false;
                        } else {
                            shouldFloat = firstVisiblePosition > 0;
                        }
                        break;
                    // While settling, focus inside gives shouldFloat = first visible > 0, and no
                    // focus always floats.
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (vListView.getEsLayoutHasFocus() || headerView.hasFocus()) {
                            shouldFloat = firstVisiblePosition > 0;
                            VodLogger.debug("mVideoDetailHeaderView hasFocus" + headerView.hasFocus());
                        } else {
                            shouldFloat = true;
                        }
                        break;
                }
                if (shouldFloat == headerView.getCurrentIsFloating()) {
                    return;
                }
                setFloating(shouldFloat);
                // Only after a change that lands on idle, and only on touch-capable versions. If
                // the top item's hidden top part is within the y110 dimension, the list scrolls
                // back by that amount. For example, 40 px hidden gives scrollBy(0, -40), so the
                // item shows in full.
                if (layoutState == RecyclerView.SCROLL_STATE_IDLE && Util.isSupportTouchVersion(getContext())) {
                    android.view.View topView = vListView.getLayoutManager().findViewByPosition(((LinearLayoutManager) vListView.getLayoutManager()).findFirstVisibleItemPosition());
                    Rect localRect = new Rect();
                    topView.getLocalVisibleRect(localRect);
                    float layCL = getResources().getDimension(R.dimen.y110);
                    if (localRect.top <= layCL) {
                        vListView.scrollBy(0, -localRect.top);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A zero delta carries no movement, so nothing is rechecked.
                if (dx == 0 && dy == 0) {
                    return;
                }
                // Only the scaled (non-floating) layout hides and shows the player on scroll.
                if (headerView.getIsCanFloatingWindow()) return;

                VirtualLayoutManager linearLayoutManager = (VirtualLayoutManager) vListView.getLayoutManager();
                // Once item 0 is no longer completely visible, the player's ad is released and the
                // player is hidden.
                if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0 && scaleScreenView.getVisibility() == android.view.View.VISIBLE) {
                    Log.d("devlog", "scrollPause in videoDetail");
                    scaleScreenView.releaseAd();
                    scaleScreenView.setVisibility(android.view.View.INVISIBLE);
                }
                // Away from the exact top the player stays hidden with its ad released. At the top
                // its tips are refreshed and it is shown again.
                if (!isListAtTop()) {
                    VodLogger.log("Player need to pause!");
                    scaleScreenView.releaseAd();
                    scaleScreenView.setVisibility(android.view.View.INVISIBLE);
                } else {
                    scaleScreenView.refreshTips2();
                    scaleScreenView.setVisibility(android.view.View.VISIBLE);
                }
            }
        });

        scaleScreenView = findViewById(R.id.player_view);
        scaleScreenView.setFocusBorderView(focusBorderView);
        // Starts docked, which sets the list's margin and scrolls it to position 0.
        setFloating(false);
    }

    /**
     * True only when item 0 is the first completely visible item and its visible rect starts at
     * local top 0. Any other position, or a partly clipped top, gives false.
     */
    public final boolean isListAtTop() {
        boolean result = false;
        VirtualLayoutManager mLayoutManager = (VirtualLayoutManager) vListView.getLayoutManager();

        if (mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            android.view.View topChild = mLayoutManager.findViewByPosition(mLayoutManager.findFirstCompletelyVisibleItemPosition());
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
     * Tells the header to float or dock inside currentContainer, then pushes the list down by the
     * header's floating height.
     */
    public final void setFloating(boolean Float) {
        headerView.setFloating(Float, currentContainer);
        ViewGroup.LayoutParams LP = vListView.getLayoutParams();
        ViewGroup.MarginLayoutParams MLP;
        // Params that carry no margins are wrapped in new MarginLayoutParams, keeping the width
        // and height, so setMargins can be used.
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
        // After docking, the list jumps back to position 0 so the docked header and the first item
        // line up.
        if (!headerView.getCurrentIsFloating()) {
            RecyclerView.LayoutManager MLayoutManager = vListView.getLayoutManager();
            MLayoutManager.scrollToPosition(0);
        }
    }

    @Override
    public void setPresenter(VideoDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        // Hides the error, content and header containers so that only the loading view shows.
        loadingView.show();

        errorView.setVisibility(GONE);
        container.setVisibility(GONE);
        currentContainer.setVisibility(GONE);
    }

    @Override
    public void hideLoading() {
        loadingView.hide();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back while floating returns focus to the header and scrolls the list to the top
        if (headerView.getCurrentIsFloating() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            headerView.requestFullFocus();
            VLayoutRecyclerView recyclerView = vListView;
            recyclerView.focusBorderView.clearFocus();
            recyclerView.smoothScroller.setTargetPosition(0);
            recyclerView.layoutManager.startSmoothScroll(recyclerView.smoothScroller);
            // The event is consumed whatever its action, so both the key-down and the key-up of
            // Back end here while the header floats.
            return true;
        }
        // Checked on key-down only. The context must be a VideoDetailActivity for the cast below
        // to work.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && isFromBootActivity) {
            scaleScreenView.tryStopPlayer();
            ActivityLauncher.startHomeActivity(getContext());
            ((VideoDetailActivity) getContext()).finish();
            return true;
        }
        // Focus sitting directly on the header container or the content container counts as header
        // focus.
        boolean isFullFocus = currentContainer == findFocus() || findFocus() == container;
        if ((headerView != null && headerView.hasFocus()) || isFullFocus) {
            VodLogger.debug("KeyEvent 交由 VideoDetailHeaderView 处理  isFullFocus:" + isFullFocus);
            // The header is docked before it handles the key, so the header always handles keys
            // while visible at full size.
            setFloating(false);
            return headerView.handleKeyEvent(event);
        } else {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                // On a D-pad Up release while floating, with focus in the list layout, the header
                // docks and the event is consumed. Every other key goes to the default dispatch.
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
    public void addAlbumData(AlbumInfo AlbumInfo) {
        // Shows the content and header, and clears the loading and error views, before the album
        // is bound.
        container.setVisibility(android.view.View.VISIBLE);
        currentContainer.setVisibility(android.view.View.VISIBLE);

        errorView.setVisibility(GONE);
        loadingView.hide();
        // The passport the page was filled for (the activity compares it on resume).
        pageId = presenter.getPassport();

        // The list binds the intro, the trailer and the recommendations, and sets the player's
        // background picture.
        vListView.addAlbumData(AlbumInfo);

        // extend may be null, but data is dereferenced below without a check, so album data must
        // carry it.
        if (AlbumInfo.extend != null) {
            scaleScreenView.setScaleTips(AlbumInfo.extend.ott_copyright_tips);
        }

        headerView.setAlbumInfo(AlbumInfo);
        currentContainer.setVisibility(android.view.View.VISIBLE);
        scaleScreenView.setDts(presenter.isDts());
        // Copies the album's billing and region flags onto the player before it is made visible.
        scaleScreenView.cornerType = AlbumInfo.data.cornerType;
        scaleScreenView.useTicket = AlbumInfo.data.useTicket;
        scaleScreenView.paySeparate = AlbumInfo.data.paySeparate;
        scaleScreenView.tvIsFee = AlbumInfo.data.tvIsFee;
        scaleScreenView.tvIsEarly = AlbumInfo.data.tvIsEarly;
        scaleScreenView.setAreaId(AlbumInfo.data.tvAreaId);
        scaleScreenView.setVisibility(VISIBLE);

        // The vid to play is read from the play history on the computation scheduler, and is
        // delivered on the main thread.
        io.reactivex.Observable.fromCallable(() -> presenter.getPlayVid(false))
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AlbumSubscriber(this, AlbumInfo));
    }

    @Override
    public void getServiceTimeFail() {
        Log.e("startTimeInterval", "getServiceTimeFail");
        // Allows five delayed retries. With the count at 0 through 4 the count goes up and a retry
        // is posted; the sixth failure finds 5, resets the count to 0 and stops.
        if (retryCount > 4) {
            retryCount = 0;
            return;
        }
        retryCount++;
        // Posts on the calling thread's looper after 300 ms. WeakViewTask holds the view weakly,
        // so the pending retry does not keep the view reachable.
        new Handler(Looper.myLooper()).postDelayed(new WeakViewTask(this), 300);
    }

    @Override
    public void onAlbumError(int errorType) {
        loadingView.hide();
        TextView errorHintTV = findViewById(R.id.error_hint);
        // Error type 1 shows the data-error text. Any other type picks a hint by video type.
        if (errorType == 1) {
            errorHintTV.setText(R.string.data_err);
        } else {
            // Video types 5 and 19 get the video hint, and all other types get the album hint.
            if (presenter.getVideoType() == 5 || presenter.getVideoType() == 19) {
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
        retryCount = 0;
        // The teenager rest interval runs from 22:00 to 06:00 of the following day; inside it the
        // lock page opens at once, otherwise it is scheduled for the interval's start.
        TeenagersManger.getInstance().startTimeInterval(getContext(), serviceTime);
    }

    /**
     * Delayed retry of the presenter's server-time request, holding the view only through a weak
     * reference.
     */
    public static final class WeakViewTask implements Runnable {
        public final WeakReference<VideoDetailView> viewRef;

        public WeakViewTask(VideoDetailView vdv) {
            this.viewRef = new WeakReference<>(vdv);
        }

        @Override
        public void run() {
            // If the view has already been collected, the retry is dropped.
            VideoDetailView vdv = viewRef.get();
            if (vdv == null)
                return;
            vdv.presenter.getServiceTime();
        }
    }

    @Override
    public void onStopNestedScroll(android.view.View child) {
        super.onStopNestedScroll(child);
    }

    public void setIsFromBootActivity(boolean fromBootActivity) {
        isFromBootActivity = fromBootActivity;
    }
}
