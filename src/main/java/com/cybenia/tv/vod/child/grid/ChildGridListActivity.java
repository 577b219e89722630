/*
 * Shows a grid of child content. The grid's parameters come from the intent; a presenter fetches
 * the content, and an adapter bound to the recycler view displays it. The page shows loading,
 * error or the grid as results arrive, and later pages are added when scrolling re-enables the
 * listener. onNewIntent resets the fields, releases the adapter, detaches the old presenter and
 * repeats the same setup for the new intent. After each content update, the column count is
 * derived from the span sizes on a 12-span grid.
 */
package com.cybenia.tv.vod.child.grid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.BaseActivity;
import com.cybenia.tv.vod.child.data.model.ZoneInfo;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.lib.model.VideoGridListBean;
import com.cybenia.tv.vod.view.FocusBorderView;

import java.util.ArrayList;
import java.util.List;

import childgrid.GridScrollListener;

public class ChildGridListActivity extends BaseActivity implements ChildGridView, ChildGridRecyclerView.ChildGridAction {

    public ChildGridRecyclerView recyclerView;
    public FocusBorderView focusBorderView;
    public ChildLayoutManager layoutManager;
    public LoadingView loadingView;
    public LinearLayout errView;

    public String filterParam;
    public int zoneId;
    /**
     * 3 means a zone's contents; it is also the default when the intent carries no DATA_TYPE.
     */
    public int dataType = 3;
    public String title;

    public ChildGridPresenterImpl presenter;
    public ChildGridListAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_grid_list);
        parseIntent();

        errView = findViewById(R.id.err_view);
        loadingView = findViewById(R.id.loading_view);
        focusBorderView = findViewById(R.id.focus_border_view);
        focusBorderView.setRoundCorner(true);

        recyclerView = findViewById(R.id.rv_child_grid_list);
        layoutManager = new ChildLayoutManager(this, recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setScrollListenerEnabled(true);
        recyclerView.setFocusView(focusBorderView);
        recyclerView.setIChildGridViewAction(this);
        recyclerView.addOnScrollListener(new GridScrollListener(this));

        initPresenter();
        // The report sends the values taken from the intent. A missing filter param is sent as the
        // text "null", because String.valueOf turns null into that string.
        RequestManager.reportCustomEvent("child_grid", "100001", title, String.valueOf(zoneId), String.valueOf(filterParam), String.valueOf(dataType));
        pageName = "child_grid";
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.releaseAll();
            adapter = null;
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);

        // The old values are cleared before parseIntent reads the new intent. adapter is
        // dereferenced below without a check, so this relies on onCreate having already created
        // one through initPresenter.
        zoneId = -1;
        filterParam = null;
        dataType = 3;
        title = null;
        adapter.releaseAll();
        adapter = null;
        focusBorderView.clearFocus();
        loadingView.setVisibility(View.VISIBLE);
        errView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        // An answer still on its way to the former presenter belongs to the former intent.
        presenter.detachView();

        parseIntent();
        initPresenter();
        RequestManager.reportCustomEvent("child_grid", "100001", title, String.valueOf(zoneId), String.valueOf(filterParam), String.valueOf(dataType));
        pageName = "child_grid";
    }

    @Override
    public final void addContentData(List<?> dataList) {
        // A null or empty page is ignored, and the scroll listener is re-enabled only when items
        // are actually added.
        if (adapter != null && dataList != null && dataList.size() > 0) {
            recyclerView.setScrollListenerEnabled(true);
            adapter.addItems(dataList);
        }
    }

    /** A later page failed: scrolling near the end asks for it again. */
    @Override
    public final void addContentDataError() {
        recyclerView.setScrollListenerEnabled(true);
    }

    /**
     * The request is issued before the adapter exists. updateContentView ignores any result that
     * arrives while adapter is null, so the adapter is created right after the request, in the
     * same call.
     */
    public final void initPresenter() {
        presenter = new ChildGridPresenterImpl(this);
        presenter.getContentData(dataType, zoneId, filterParam, false);
        adapter = new ChildGridListAdapter(this, recyclerView, dataType);
        adapter.setFocusView(focusBorderView);
        recyclerView.setAdapter(adapter);
    }

    public final void parseIntent() {
        Intent intent = getIntent();
        // ZONE_ID defaults to 0 and DATA_TYPE to 3. A missing FILTER_PARAM or TITLE becomes null.
        zoneId = intent.getIntExtra("ZONE_ID", 0);
        filterParam = intent.getStringExtra("FILTER_PARAM");
        title = intent.getStringExtra("TITLE");
        dataType = intent.getIntExtra("DATA_TYPE", 3);
    }

    @Override
    public final void showErrorView() {
        loadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        errView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void updateContentView(Object data) {
        // Results are ignored after onDestroy has released the adapter, or at any other time no
        // adapter is set.
        if (adapter == null) {
            return;
        }

        loadingView.setVisibility(View.GONE);
        errView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        // Data type 3 is a zone's contents; types 1 and 4 are album lists.
        if (dataType == 3) {
            adapter.setDataSource((ZoneInfo) data);
            adapter.notifyDataSetChanged();
            recyclerView.setScrollListenerEnabled(true);
        } else {
            recyclerView.setTag(title);
            VideoGridListBean gridData = (VideoGridListBean) data;
            // A null response or a null result list shows the error view. A non-null but empty
            // list changes nothing further: the grid is already visible but stays empty.
            if (gridData != null && gridData.data != null && gridData.data.result != null) {
                if (gridData.data.result.size() > 0) {
                    // an empty first item serves as the header
                    adapter.setDataSource(gridData);
                    adapter.notifyDataSetChanged();
                    recyclerView.setScrollListenerEnabled(true);
                    // On the 12-span grid, the header at position 0 spans the full width. Type 1
                    // items span 4, giving 3 columns; other types span 3, giving 4 columns.
                    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            if (position == 0) {
                                return 12;
                            }
                            if (dataType == 1) {
                                return 4;
                            }
                            return 3;
                        }
                    });
                }
            } else {
                showErrorView();
            }
        }

        // derive the column count from the span size of the first data item
        ChildGridRecyclerView gridView = recyclerView;
        GridLayoutManager manager = gridView.layoutManager;
        if (manager != null) {
            // Example: a span size of 4 gives 12 / 4 = 3 columns, and a span size of 3 gives 4
            // columns.
            int columns = 12 / manager.getSpanSizeLookup().getSpanSize(1);
            gridView.spanCount = columns;
            // When there are 2 columns, isTwoColumn is set and spanCount is stored as 3. This
            // overwrites the assignment just above.
            gridView.isTwoColumn = columns == 2;
            gridView.spanCount = columns != 2 ? columns : 3;
        }
    }
}
