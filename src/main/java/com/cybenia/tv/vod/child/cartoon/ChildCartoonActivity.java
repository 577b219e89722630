/*
 * Shows the cartoons of one zone, chosen by the ZONE_ID extra, as a grid under a top row. A
 * ChildCartoonPresentImpl loads pages and reports back through updateChildCartoonView for the
 * first page, addChildCartoonView for later pages, and showErrorView or addDataError on failure.
 * The scroll listener asks for the next page when the last item comes into view, with canLoadMore
 * keeping a second request from going out while one is pending. The same listener moves focus to
 * the card the recycler view stored in nextFocusedPos once scrolling settles. handleItemAction
 * reports item events and opens the detail or label screen.
 */
package com.cybenia.tv.vod.child.cartoon;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.BaseActivity;
import com.cybenia.tv.vod.child.data.model.ZoneInfo;
import com.cybenia.tv.vod.child.labeldetail.ChildLabelDetailActivity;
import com.cybenia.tv.vod.child.utils.ChildActivityLauncher;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.GlideImageView;

import java.util.ArrayList;
import java.util.List;

import cartoonlist.ChildCartoonItemDecoration;
import cartoonlist.ChildCartoonLayoutListener;

import app.debug.VodLogger;

import com.cybenia.tv.vod.utils.FocusUtil;

public class ChildCartoonActivity extends BaseActivity implements ChildCartoonPresentImpl.IChildCartoonView {
    public ChildCartoonAdapter adapter;
    public ChildCartoonRecyclerView recyclerView;
    public FocusBorderView focusBorderView;
    public ChildCartoonLayoutManager layoutManager;
    public ChildCartoonItemDecoration itemDecoration;
    public LinearLayout errView;

    public LoadingView loadingView;
    /**
     * Read from the ZONE_ID extra. It is -1 when the extra is missing, which is logged but still
     * handed to the presenter.
     */
    public int zoneId;
    public ChildCartoonPresentImpl presenter;
    /**
     * Starts false, so nothing past the first page is asked for before that page arrives. It is
     * cleared when a request goes out and set again by each page, error or reload callback.
     */
    public boolean canLoadMore;
    private ScrollListener scrollListener;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_cartoon);
        pageName = "child_cartoon";

        RequestManager.getInstance();
        RequestManager.reportCustomEvent(pageName, "100001", null, null, null, null);

        if (getIntent() != null) {
            zoneId = getIntent().getIntExtra("ZONE_ID", -1);
            if (zoneId == -1) {
                VodLogger.log("ZoneId ERR");
            }
        }

        initViews();
        // The presenter is built only once here; onNewIntent replaces it.
        if (presenter == null) {
            presenter = new ChildCartoonPresentImpl(this, zoneId);
        }
        // The first page: the zone id, cartoon type 3, page 1 and a page size of 40.
        presenter.initCartoonCharacterData();
    }

    public final void initViews() {
        GlideImageView poster = findViewById(R.id.cartoon_bg);
        focusBorderView = findViewById(R.id.focus_border_view);
        focusBorderView.setRoundCorner(true);
        errView = findViewById(R.id.err_view);
        loadingView = findViewById(R.id.loading_view);
        recyclerView = findViewById(R.id.cartoon_characters_content);
        recyclerView.setFocusBorderView(focusBorderView);
        recyclerView.setItemAnimator(null);
        recyclerView.setItemViewCacheSize(0);
        // The layout manager and adapter are only created when null, so the repeat call from
        // onNewIntent reuses them. The layout listener is set again on every call, and the
        // decoration and the scroll listener are added only once.
        if (layoutManager == null) {
            layoutManager = new ChildCartoonLayoutManager(this);
        }
        layoutManager.layoutChangeListener = new ChildCartoonLayoutListener(this);
        recyclerView.setLayoutManager(layoutManager);

        if (adapter == null) {
            adapter = new ChildCartoonAdapter(this, recyclerView);
            adapter.setFocusView(focusBorderView);
        }
        recyclerView.setAdapter(adapter);
        if (itemDecoration == null) {
            itemDecoration = new ChildCartoonItemDecoration(
                    (int) getResources().getDimension(R.dimen.y22),
                    (int) getResources().getDimension(R.dimen.x20));
            recyclerView.addItemDecoration(itemDecoration);
        }
        if (scrollListener == null) {
            scrollListener = new ScrollListener();
            recyclerView.addOnScrollListener(scrollListener);
        }
        recyclerView.setFocusBorderView(focusBorderView);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The adapter is released first, and then the presenter's view is cleared before its
        // requests are disposed. This stops any result that is still in flight from touching
        // the views.
        if (adapter != null) {
            adapter.releaseAll();
            adapter = null;
        }

        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back closes the screen on key release and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        if (getIntent() != null) {
            zoneId = getIntent().getIntExtra("ZONE_ID", -1);
            if (zoneId == -1) {
                VodLogger.log("ZoneId ERR");
            }
        }

        initViews();
        // The old presenter is detached before a new one is built for the new zone, and the new
        // one asks for its first page at once. The adapter is kept, so the old grid stays on
        // screen until updateChildCartoonView replaces its items.
        if (presenter != null) {
            presenter.detachView();
        }
        presenter = new ChildCartoonPresentImpl(this, zoneId);
        presenter.initCartoonCharacterData();
    }

    /**
     * The first page: row 0 is the zone's header (its tags and picture), so an empty item stands
     * before the zone's contents.
     */
    @Override
    public final void updateChildCartoonView(ZoneInfo.DataBean.ResultBean resultBean) {
        // Hides the loading and error views and shows the grid.
        loadingView.setVisibility(View.GONE);
        errView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        List<ZoneInfo.DataBean.ResultBean.ContentsBean> items = new ArrayList<>();
        items.add(new ZoneInfo.DataBean.ResultBean.ContentsBean());
        // A zone with no contents still shows the top row on its own.
        if (resultBean.getContents() != null) {
            items.addAll(resultBean.getContents());
        }
        adapter.setDataSource(items);
        adapter.notifyDataSetChanged();
        canLoadMore = true;
    }

    @Override
    public final void addChildCartoonView(ZoneInfo.DataBean.ResultBean resultBean) {
        // Appends the next page to the adapter's items and allows the next request.
        adapter.addItems(resultBean.getContents());
        canLoadMore = true;
    }

    @Override
    public final void showErrorView() {
        // Hides the grid and the loading view and shows the error view.
        loadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        errView.setVisibility(View.VISIBLE);
    }

    /** A later page failed: reaching the end asks for it again. */
    @Override
    public final void addDataError() {
        canLoadMore = true;
    }

    public final void handleItemAction(int id, String switchkey) {
        RequestManager.getInstance();
        String str = pageName;
        // The event id is the page name followed by switchkey, and the item id is sent as its
        // value.
        RequestManager.reportCustomEvent(str, pageName + switchkey, String.valueOf(id), null, null, null);

        char c2 = 65535;
        // The key is matched by its hash and then by equals. A key equal to none of the three
        // leaves c2 at 65535 and reaches default, so only the event is reported.
        switch (switchkey.hashCode()) {
            case -1246598663:
                if (switchkey.equals("_detail_click")) {
                    c2 = 0;
                    break;
                }
            case -1083993399:
                if (switchkey.equals("_album_title")) {
                    c2 = 1;
                    break;
                }
            case 586762020:
                if (switchkey.equals("_tag_click")) {
                    c2 = 2;
                    break;
                }
        }
        switch (c2) {
            // Detail clicks and album titles both open the video detail screen for id. Tag clicks
            // open the label detail screen, with id passed as a string under label_id.
            case 0:
            case 1:
                ChildActivityLauncher.startChildVideoDetailActivity(this, id, 0, 23);
                break;
            case 2:
                Intent intent = new Intent(this, ChildLabelDetailActivity.class);
                intent.putExtra("label_id", String.valueOf(id));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Applies the recycler view's pending focus target once a scroll settles, and asks for the
     * next page when the end of the list comes into view.
     */
    public final class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Only a settled scroll moves focus, so focus is not handed over while a smooth scroll
            // is still running.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }
            if (recyclerView != null) {
                if (adapter == null) {
                    return;
                }
                if (adapter.getDatas() == null) {
                    return;
                }

                // A target of 0 is what the recycler view stores when focus stays in or moves to
                // the top row, so no card is focused in that case.
                if (ChildCartoonActivity.this.recyclerView.getNextFocusedPos() != 0) {
                    View nextFocusView = layoutManager.getFocusedChild();
                    // If the focused card already is the target, only the border and the 1.1 zoom
                    // are put back. Otherwise focus is requested on the target if it is laid out,
                    // and nothing happens if it is still off screen.
                    if (nextFocusView != null
                            && ChildCartoonActivity.this.recyclerView.getChildAdapterPosition(nextFocusView) == ChildCartoonActivity.this.recyclerView.getNextFocusedPos()
                            && focusBorderView != null) {
                        focusBorderView.setFocusView(nextFocusView.findViewById(R.id.img));
                        FocusUtil.setFocusAnimator(nextFocusView, focusBorderView, 1.1f, 100);
                        return;
                    }
                    View findFocusChild = layoutManager.findViewByPosition(ChildCartoonActivity.this.recyclerView.getNextFocusedPos());
                    if (findFocusChild != null) {
                        findFocusChild.requestFocus();
                    }
                }
            }
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            RecyclerView cartoonRecyclerView = ChildCartoonActivity.this.recyclerView;
            if (cartoonRecyclerView == null || adapter == null
                    || cartoonRecyclerView.getLayoutManager() == null) {
                return;
            }
            // This assumes the layout manager is a GridLayoutManager; the cast throws otherwise.
            GridLayoutManager layoutManager = (GridLayoutManager) cartoonRecyclerView.getLayoutManager();

            // Load the next page once the last item is visible
            int lastItemPosition = layoutManager.findLastVisibleItemPosition();
            // Example: with 41 items (the top row and 40 cards) and position 40 visible, 40 + 1 >=
            // 41, so the next page is asked for with lastPosition 40.
            if (lastItemPosition + 1 >= adapter.getItemCount()) {
                if (canLoadMore) {
                    // The flag is cleared before the call, so further scroll events at the end do
                    // not send the same request again.
                    canLoadMore = false;
                    int lastPosition = adapter.getItemCount() - 1;
                    // Requested while fewer items are shown than the zone holds, or while its
                    // total is not known yet.
                    presenter.addCartoonCharacterData(lastPosition);
                }
            }
        }
    }
}
