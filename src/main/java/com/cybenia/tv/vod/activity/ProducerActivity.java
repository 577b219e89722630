/*
 * Shows a producer's page on a TV remote-driven screen: a header with the producer's icon, name
 * and intro, a vertical sidebar of the producer's albums, and a four-column grid of videos for the
 * selected album. Startup and each new intent show a full-screen loading state and request the
 * producer intro through ProducerPageState and ProducerIntroObserver; the album list arrives
 * through showIntroAlbums. Moving focus in the sidebar calls updateItem, which posts a delayed
 * message to SubListHandler; the handler clears the grid and requests page 1 of that album's
 * playlist. Scrolling near the end of the grid requests later pages, and the presenter calls back
 * into the ProducerView methods here to switch visibility states and append videos.
 */
package com.cybenia.tv.vod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.utils.FocusUtil;

import app.presenter.ProducerIntroObserver;
import app.presenter.ProducerFirstVideoObserver;
import app.presenter.ProducerMoreVideosObserver;
import app.presenter.ProducerPageState;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.model.ProducerIntro;
import com.cybenia.tv.vod.lib.model.ProducerVideoList;
import com.cybenia.tv.vod.model.DividerItemDecoration;
import com.cybenia.tv.vod.view.CustomGridLayoutManager;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.CustomRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.GlideImageView;

import ui.grid.ProducerVideoAdapter;
import ui.grid.MenuAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


import app.ui.ProducerScrollListener;

import app.network.ApiClient;

import app.ui2.ProducerView;

import request.StatRequest;

import com.sh.ott.video.vv.ErrorLogger;

public class ProducerActivity extends BaseActivity implements ProducerVideoAdapter.ProducerListener, ProducerView {

    public ProducerPageState presenter;

    public RelativeLayout rootLayout;
    public FocusBorderView leftFocusView;
    public FocusBorderView rightFocusView;
    public CustomLinearRecyclerView subListView;
    public MenuAdapter subListAdapter;
    public View sideListErrView;
    public CustomLinearLayoutManager subListLayoutManager;
    public CustomRecyclerView listView;
    public ProducerVideoAdapter videoAdapter;
    public View recyclerWrapper;
    public LoadingView listLoadingView;
    public View listErrView;
    public CustomGridLayoutManager gridLayoutManager;
    public TextView countIndexView;
    public LoadingView loadingView;
    public View errView;

    public GlideImageView iconView;
    public TextView nameView;
    public TextView fansView;
    public TextView watchCountView;
    public TextView introView;

    /**
     * Activity-side copy of the intro albums. Sidebar positions index into it: updateItem
     * range-checks against it and SubListHandler reads each album's playlist id from it.
     */
    public ArrayList<ProducerIntro.DataEntity.AlbumsEntity> albums;

    public int producerId;

    public int totalCount;
    /**
     * Sidebar position of the album whose videos fill the grid. It starts at 0 and is reset to 0
     * by onNewIntent. DPAD-left from the grid sends focus back to this position.
     */
    public int selectedIndex;

    /**
     * Gate for paging in ListScrollListener.onScrolled, which returns early while this is false.
     * showEmptyPage and showRetry set it true; the other state methods, including showNoNetwork,
     * set it false.
     */
    public boolean loading;
    public boolean pendingFocus;
    /**
     * Playlist id to preselect in the sidebar once albums arrive; it is read from the
     * "producer_sub_id" extra.
     */
    public int producerSubId;

    public SubListHandler handler;

    /**
     * Applies an album switch on the main thread after updateItem's 300 ms delay. Only message
     * what == 1 is handled.
     */
    public final class SubListHandler extends Handler {

        public final WeakReference<ProducerActivity> activityRef;

        public SubListHandler(ProducerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference lets a message still queued after the activity is gone find null
            // here and do nothing.
            final ProducerActivity activity = activityRef.get();
            if (activity == null) return;
            if (msg.what == 1) {
                final int dataIndex = msg.getData().getInt("dataIndex");
                msg.getData().getInt("viewIndex");

                RequestManager manager = RequestManager.getInstance();
                int currentProducerId = activity.producerId;
                // dataIndex was range-checked against albums in updateItem; onNewIntent drops a
                // pending switch before the album list is replaced, so the check still holds here.
                int playlistId = activity.albums.get(dataIndex).playlistid;
                // Sends a statistics event tagged with the producer id (expand1) and the chosen
                // playlist id (expand2) before the new list is loaded.
                StatRequest statRequest = new StatRequest();
                statRequest.kind = 1;
                HashMap<String, String> params = ErrorLogger.mapOf("type", "5_list_producer",
                        "stype", "5_list_producer_sublist");
                params.put("expand1", String.valueOf(currentProducerId));
                params.put("expand2", String.valueOf(playlistId));
                statRequest.params = params;
                RequestManager.send(statRequest);

                // Empties the grid and scrolls it to the top, so no videos from the previous album
                // stay on screen while page 1 loads.
                ProducerVideoAdapter adapter = activity.videoAdapter;
                adapter.videos.clear();
                adapter.notifyDataSetChanged();
                adapter.recyclerView.smoothScrollToPosition(0);

                ProducerPageState pageState = activity.presenter;
                int newPlaylistId = activity.albums.get(dataIndex).playlistid;
                // Clears lastPage and switches playlistId so onScrolled's paging starts over on
                // the new album. stopRefresh then shows the list loading view.
                pageState.lastPage = false;
                pageState.playlistId = newPlaylistId;
                pageState.view.stopRefresh();
                // Page numbers start at 1. ProducerFirstVideoObserver receives the first page for
                // the new playlist.
                ApiClient.subscribeDefault(ApiClient.mainApi.getPgcVideoList(pageState.playlistId, 1),
                        new ProducerFirstVideoObserver(pageState));

                // Marks the new sidebar row selected and clears the old one. Each step is skipped
                // when its row has no laid-out view holder. updateItem never posts a switch to the
                // current index, so the two rows always differ.
                if (activity.subListView.findViewHolderForAdapterPosition(dataIndex) != null && activity.subListView.findViewHolderForAdapterPosition(dataIndex).itemView != null) {
                    activity.subListView.findViewHolderForAdapterPosition(dataIndex).itemView.setSelected(true);
                }
                if (activity.subListView.findViewHolderForAdapterPosition(activity.selectedIndex) != null && activity.subListView.findViewHolderForAdapterPosition(activity.selectedIndex).itemView != null) {
                    activity.subListView.findViewHolderForAdapterPosition(activity.selectedIndex).itemView.setSelected(false);
                }
                activity.selectedIndex = dataIndex;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_producer);

        handler = new SubListHandler(this);

        rootLayout = findViewById(R.id.parent);
        loadingView = findViewById(R.id.detail_loading_view);
        errView = findViewById(R.id.err_view);

        leftFocusView = findViewById(R.id.left_focus_view);
        rightFocusView = findViewById(R.id.right_focus_view);

        listLoadingView = findViewById(R.id.list_loading_view);
        listErrView = findViewById(R.id.list_err_view);
        sideListErrView = findViewById(R.id.side_list_err_view);

        ImageView producerHeaderBg = findViewById(R.id.producer_header_bg);
        iconView = findViewById(R.id.producer_icon);
        nameView = findViewById(R.id.producer_name);
        fansView = findViewById(R.id.producer_fans);
        watchCountView = findViewById(R.id.producer_watch_counts);
        introView = findViewById(R.id.producer_intro);

        recyclerWrapper = findViewById(R.id.recyclerview_wrapper);
        countIndexView = findViewById(R.id.count_index);

        listView = findViewById(R.id.list);
        listView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        listView.setOnScrollListener(new ListScrollListener());
        int left = getResources().getDimensionPixelSize(R.dimen.x65);
        int bottom = getResources().getDimensionPixelSize(R.dimen.y28);
        listView.addItemDecoration(new DividerItemDecoration(0, 0, left, bottom));

        int paddingLeft = getResources().getDimensionPixelOffset(R.dimen.x64);
        int paddingTop = getResources().getDimensionPixelOffset(R.dimen.y10);
        int paddingRight = getResources().getDimensionPixelOffset(R.dimen.x42);
        int paddingBottom = getResources().getDimensionPixelOffset(R.dimen.y10);
        listView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        introView.setText("暂无简介");

        subListView = findViewById(R.id.sub_list);
        subListView.setOnScrollListener(new ProducerScrollListener(this));

        selectedIndex = 0;

        // Both extras fall back to Integer.MAX_VALUE. A missing sub id is still greater than 0, so
        // the preselect loop in showIntroAlbums runs but matches only an album whose playlist id
        // is that value.
        producerId = getIntent().getIntExtra("producer_id", Integer.MAX_VALUE);
        producerSubId = getIntent().getIntExtra("producer_sub_id", Integer.MAX_VALUE);
        videoAdapter = new ProducerVideoAdapter(producerId, this, listView);
        videoAdapter.focusBorderView = rightFocusView;
        videoAdapter.listener = this;
        // The grid has 4 columns. showCount and the pendingFocus jump in ListScrollListener both
        // count cells in rows of this span.
        gridLayoutManager = new CustomGridLayoutManager(ProducerActivity.this, 4);

        subListAdapter = new MenuAdapter(this, subListView);
        subListAdapter.focusBorderView = leftFocusView;
        subListAdapter.callback = this;
        subListLayoutManager = new CustomLinearLayoutManager(this);
        subListLayoutManager.setOrientation(CustomLinearLayoutManager.VERTICAL);
        // Both offsets are y170 and are handed to the sidebar's layout manager as its top and
        // bottom offsets.
        int topOffset = getResources().getDimensionPixelOffset(R.dimen.y170);
        int bottomOffset = getResources().getDimensionPixelOffset(R.dimen.y170);
        subListLayoutManager.topOffset = topOffset;
        subListLayoutManager.bottomOffset = bottomOffset;

        presenter = new ProducerPageState(producerId);
        albums = new ArrayList<>();
        listView.setAdapter(videoAdapter);
        listView.setLayoutManager(gridLayoutManager);
        listView.setItemAnimator(new DefaultItemAnimator());

        subListView.setAdapter(subListAdapter);
        subListView.setLayoutManager(subListLayoutManager);

        // Links the presenter to this activity; the presenter calls back into it as its
        // ProducerView. refresh must run before the intro request so the full-screen loading state
        // shows while the request is in flight.
        presenter.view = new WeakReference<ProducerView>(this).get();
        presenter.view.refresh();
        ApiClient.subscribeDefault(ApiClient.mainApi.getProducerIntro(presenter.sourceId),
                new ProducerIntroObserver(presenter));

        RequestManager.getInstance().reportProducerList(producerId);

        pageName = "5_list_producer";

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectedIndex = 0;
        // Drops any album switch still waiting in the handler. That switch refers to the previous
        // producer's albums.
        handler.removeMessages(1);
        // The fallback id differs from the one in onCreate.
        producerId = getIntent().getIntExtra("producer_id", 229540375);
        producerSubId = getIntent().getIntExtra("producer_sub_id", Integer.MAX_VALUE);
        // The producer id is stored in the video adapter's sourceType, and its focus position
        // resets to the first cell.
        videoAdapter.sourceType = producerId;
        videoAdapter.focusedPosition = 0;
        videoAdapter.videos.clear();
        videoAdapter.notifyDataSetChanged();
        videoAdapter.recyclerView.smoothScrollToPosition(0);

        nameView.setText("");
        fansView.setText("");
        watchCountView.setText("");
        introView.setText("");

        presenter.sourceId = producerId;
        presenter.view.refresh();
        ApiClient.subscribeDefault(ApiClient.mainApi.getProducerIntro(presenter.sourceId),
                new ProducerIntroObserver(presenter));

        // Same visibility set as refresh(): the page is hidden and only the full-screen loading
        // view shows until the presenter reports back.
        rootLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        errView.setVisibility(View.GONE);
        recyclerWrapper.setVisibility(View.GONE);
        listLoadingView.setVisibility(View.INVISIBLE);
        listErrView.setVisibility(View.GONE);
        sideListErrView.setVisibility(View.GONE);

        if (subListView != null) {
            subListView.scrollToPosition(0);
        }
        // Empties the sidebar and sets needsInitialFocus, so the adapter places first focus again
        // when showIntroAlbums supplies the new albums.
        if (subListAdapter != null) {
            subListAdapter.notifyItemRangeRemoved(0, subListAdapter.getItemCount());
            subListAdapter.albums = null;
            subListAdapter.notifyDataSetChanged();
            subListAdapter.needsInitialFocus = true;
        }
        if (listView != null) listView.scrollToPosition(0);

        RequestManager.getInstance().reportProducerList(producerId);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                View currentFocus = getCurrentFocus();
                View nextFocus = FocusFinder.getInstance().findNextFocus(rootLayout, currentFocus, View.FOCUS_DOWN);
                // Consumes DOWN or UP when focus sits on a sidebar row and the next focus target
                // lies outside the sidebar, so vertical moves stay inside the album list. When the
                // search finds nothing, the event is passed on.
                if (currentFocus != null && nextFocus != null &&
                        currentFocus.getParent() == subListView &&
                        nextFocus.getParent() != subListView) {
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                View currentFocus = getCurrentFocus();
                View nextFocus = FocusFinder.getInstance().findNextFocus(rootLayout, currentFocus, View.FOCUS_UP);

                if (currentFocus != null && nextFocus != null &&
                        currentFocus.getParent() == subListView &&
                        nextFocus.getParent() != subListView) {
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                View currentFocus = getCurrentFocus();
                View nextFocus = FocusFinder.getInstance().findNextFocus(rootLayout, currentFocus, View.FOCUS_LEFT);
                // For LEFT from a grid cell with no next target, or with a target outside the
                // grid, focus jumps to the selected sidebar row rather than the geometrically
                // nearest view. The event is then still passed to super.
                if (currentFocus != null && currentFocus.getParent() == listView) {
                    if (nextFocus == null) {
                        if (subListView.findViewHolderForAdapterPosition(selectedIndex) != null && subListView.findViewHolderForAdapterPosition(selectedIndex).itemView != null) {
                            subListView.findViewHolderForAdapterPosition(selectedIndex).itemView.requestFocus();
                        }
                    } else if (nextFocus.getParent() != listView) {
                        if (subListView.findViewHolderForAdapterPosition(selectedIndex) != null && subListView.findViewHolderForAdapterPosition(selectedIndex).itemView != null) {
                            subListView.findViewHolderForAdapterPosition(selectedIndex).itemView.requestFocus();
                        }
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void showContent() {
        rootLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        errView.setVisibility(View.GONE);
        recyclerWrapper.setVisibility(View.GONE);
        listLoadingView.setVisibility(View.INVISIBLE);
        listErrView.setVisibility(View.VISIBLE);
        sideListErrView.setVisibility(View.GONE);
        loading = false;
    }

    @Override
    public void loadMore() {
        subListView.setVisibility(View.GONE);
        recyclerWrapper.setVisibility(View.GONE);
        sideListErrView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        rootLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        errView.setVisibility(View.GONE);
        recyclerWrapper.setVisibility(View.GONE);
        listLoadingView.setVisibility(View.INVISIBLE);
        listErrView.setVisibility(View.GONE);
        sideListErrView.setVisibility(View.GONE);
        loading = false;
    }

    @Override
    public void stopRefresh() {
        rootLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        errView.setVisibility(View.GONE);
        recyclerWrapper.setVisibility(View.GONE);
        listLoadingView.setVisibility(View.VISIBLE);
        listErrView.setVisibility(View.GONE);
        sideListErrView.setVisibility(View.GONE);
        loading = false;
    }

    @Override
    public void refresh() {
        rootLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        errView.setVisibility(View.GONE);
        recyclerWrapper.setVisibility(View.GONE);
        listLoadingView.setVisibility(View.INVISIBLE);
        listErrView.setVisibility(View.GONE);
        sideListErrView.setVisibility(View.GONE);
        loading = false;
    }

    @Override
    public void showEmptyPage() {
        rootLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        errView.setVisibility(View.GONE);
        recyclerWrapper.setVisibility(View.VISIBLE);
        listLoadingView.setVisibility(View.INVISIBLE);
        listErrView.setVisibility(View.GONE);
        sideListErrView.setVisibility(View.GONE);
        loading = true;
    }

    @Override
    public void showRetry() {
        // These two only toggle the paging gate; no visibility changes.
        loading = true;
    }

    @Override
    public void showNoNetwork() {
        loading = false;
    }

    @Override
    public void hideContent() {

    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void showName(String iconUrl) {
        iconView.setCircleImageRes(iconUrl);
    }

    @Override
    public void showTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            nameView.setText(title);
        } else {
            nameView.setText("");
        }
    }

    @Override
    public void showDesc(String desc) {
        if (!TextUtils.isEmpty(desc)) {
            introView.setText(desc);
        }
    }

    @Override
    public void showIntroAlbums(List<ProducerIntro.DataEntity.AlbumsEntity> albums) {
        this.albums.clear();
        this.albums.addAll(albums);
        // The removal notice for the old rows is sent before the adapter's list is swapped, then a
        // full refresh redraws the new rows.
        this.subListAdapter.notifyItemRangeRemoved(0, this.subListAdapter.getItemCount());
        this.subListAdapter.albums = albums;
        this.subListAdapter.notifyDataSetChanged();
        // Preselect the album whose playlist id was passed in the intent
        if (producerSubId > 0) {
            List<ProducerIntro.DataEntity.AlbumsEntity> albumList = this.subListAdapter.albums;
            if (albumList != null && albumList.size() > 0) {
                for (ProducerIntro.DataEntity.AlbumsEntity entity : this.subListAdapter.albums) {
                    // Stops at the first album whose playlist id matches. That row becomes the
                    // initial focus and is scrolled into view; with no match, the adapter keeps
                    // its default focus.
                    if (entity != null && entity.playlistid == producerSubId) {
                        int position = this.subListAdapter.albums.indexOf(entity);
                        this.subListAdapter.initialFocusPosition = position;
                        this.subListAdapter.recyclerView.scrollToPosition(position);
                        this.subListAdapter.needsInitialFocus = true;
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void showVideos(List<ProducerVideoList.DataEntity.ResultEntity.VideoDetails> videos) {
        if (videos != null && videos.size() > 0) {
            ArrayList<ProducerVideoList.DataEntity.ResultEntity.VideoDetails> videoList = videoAdapter.videos;
            int size = videoList.size();
            videoList.addAll(videos);
            videoAdapter.notifyItemRangeInserted(size, videos.size());
        }
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return listView.getAdapter();
    }

    @Override
    public void showCount(int count) {
        if (totalCount > 8) {
            countIndexView.setText(((count / 4) + 1) + "/" + (((totalCount - 1) / 4) + 1) + "行");
            countIndexView.setVisibility(View.VISIBLE);
        } else {
            countIndexView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setTabIndex(int index) {
        this.totalCount = index;
        countIndexView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void updateItem(int index, int position) {
        if (index < 0 || index >= this.albums.size() || index == selectedIndex) {
            return;
        }

        Message message = new Message();
        message.what = 1;
        Bundle bundle = new Bundle();
        bundle.putInt("dataIndex", index);
        bundle.putInt("viewIndex", position);
        message.setData(bundle);
        // Debounces sidebar movement: a pending switch is replaced, so only an index held for 300
        // ms loads its videos.
        handler.removeMessages(1);
        handler.sendMessageDelayed(message, 300);
    }

    /**
     * Grid scroll handling: the focus border is repositioned when scrolling stops, and more pages
     * are requested while scrolling.
     */
    public final class ListScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int state) {
            if (state == RecyclerView.SCROLL_STATE_IDLE) {
                if (listView == null) {
                    return;
                }

                // With no focused cell, the border has nothing to follow and pendingFocus is not
                // consumed.
                if (listView.getFocusedChild() == null) {
                    return;
                }

                if (pendingFocus) {
                    // Focus is moved to the first cell of the third visible row (span count * 2);
                    // getChildAt can return null when fewer rows are laid out.
                    View view = listView.getChildAt(gridLayoutManager.getSpanCount() * 2);
                    view.requestFocus();
                    pendingFocus = false;
                }

                // Once the grid is idle, rightFocusView moves onto the focused cell and runs its
                // focus animation.
                RecyclerView.ViewHolder viewHolder = listView.getChildViewHolder(listView.getFocusedChild());
                if (viewHolder != null) {
                    View focusedView = viewHolder.itemView;
                    if (focusedView != null) {
                        rightFocusView.setFocusView(focusedView);
                        FocusUtil.setFocusAnimator(viewHolder.itemView, rightFocusView);
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (!loading) {
                return;
            }

            int lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
            // For example, with 20 items loaded and last visible position 14, 14+1+5 = 20 >= 20
            // triggers a load.
            if ((lastVisiblePosition + 1 + 5) >= videoAdapter.getItemCount()) {
                ProducerPageState pageState = presenter;
                // Closes the paging gate first, so later scroll callbacks return early until a
                // state method opens it again, and the same page is not requested twice.
                pageState.view.showNoNetwork();
                int itemCount = pageState.view.getAdapter().getItemCount();
                // Pages hold 20 items; request the next page only after a full one
                if (itemCount % 20 == 0 && !pageState.lastPage) {
                    // For example, 20 items give page 2 and 40 give page 3. A count such as 35 is
                    // not a multiple of 20, so no request is made.
                    int nextPage = itemCount / 20 + 1;
                    ApiClient.subscribeDefault(ApiClient.mainApi.getPgcVideoList(pageState.playlistId, nextPage),
                            new ProducerMoreVideosObserver(pageState));
                }
            }

            listView.getFocusedChild();
        }
    }
}
