/*
 * A panel that lists the user's point records. It inflates its layout when constructed. Only once
 * attached to a window does it look up its child views, set up a vertical list, request the
 * records for sourceId and send a page stat. The response comes back through a PointRecordHolder
 * and PointRecordObserver to displayRecordView or displayErrorView, which switch among the
 * loading, error, empty and list views. Detaching releases the context and the adapter, and the
 * next attach builds them again and sends a fresh request.
 */
package com.cybenia.tv.vod.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.presenter.PointRecordHolder;
import app.presenter.PointRecordObserver;

import com.velravia.manager.RequestManager;
import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;

import ui.grid.PointRecordAdapter;

import request.StatRequest;

import app.network.ApiClient;
import com.cybenia.tv.vod.lib.model.PointRecordInfo;

import java.util.List;

import ui2.T9KeyCallback;

public class PointRecordLayout extends FrameLayout implements PointRecordView {
    public RelativeLayout emptyView;
    public CustomLinearRecyclerView recyclerView;
    public CustomLinearLayoutManager layoutManager;
    public Context context;
    public LoadingView loadingView;
    public LinearLayout errorView;
    public LinearLayout recordLayout;
    public PointRecordAdapter adapter;
    /**
     * Passed to the records request on every attach, and fixed for the panel's lifetime.
     */
    public final String sourceId;

    public PointRecordLayout(Context context, String sourceId) {
        super(context);
        this.context = context;
        this.sourceId = sourceId;
        LayoutInflater.from(context).inflate(R.layout.layout_point_record, this, true);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        loadingView = findViewById(R.id.detail_loading_view);
        errorView = findViewById(R.id.err_view);
        recordLayout = findViewById(R.id.layout_point_record);
        emptyView = findViewById(R.id.layout_empty);
        recyclerView = findViewById(R.id.rv_point_record);
        layoutManager = new CustomLinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.requestFocus();
        recyclerView.setOnKeyListener(new T9KeyCallback(this));
        PointRecordHolder holder = new PointRecordHolder();
        // The holder points back at this view so the observer can deliver the result to
        // displayRecordView or displayErrorView.
        holder.view = this;
        PointRecordObserver observer = new PointRecordObserver(holder);
        ApiClient.subscribeDefault(ApiClient.mainApi.getPointRecords(1,1000,sourceId),observer);
        // A new adapter is made on each attach. displayRecordView shows no records while it is
        // null, which is before the first attach and after a detach.
        adapter = new PointRecordAdapter(context);
        RequestManager.getInstance();
        StatRequest request = new StatRequest();
        request.kind = 1;
        // A stat event of kind 1 records that the point record page was shown.
        request.params = ErrorLogger.mapOf("type", "6_user_point_record", "stype", "100001");
        RequestManager.send(request);
    }

    /** Shows the records, or the empty hint when the server's count or the list is 0; a non-zero status is an error. */
    @Override
    public final void displayRecordView(PointRecordInfo pointRecordInfo) {
        // A missing data block also goes to the error view, even when the status is 0.
        if (pointRecordInfo.getData() != null && pointRecordInfo.getStatus() == 0) {
            // Both the count and the list must be non-zero. The list is read through getResult()
            // with no null check, so a data block needs a result holding a record list.
            if (pointRecordInfo.getData().getCount() != 0
                    && pointRecordInfo.getData().getResult().getScoreRecords().size() != 0) {
                if (adapter == null) {
                    return;
                }
                loadingView.setVisibility(GONE);
                errorView.setVisibility(GONE);
                recordLayout.setVisibility(VISIBLE);
                emptyView.setVisibility(GONE);
                recyclerView.setVisibility(VISIBLE);
                List<PointRecordInfo.DataBean.ResultBean.ScoreRecordsBean> scoreRecords = pointRecordInfo.getData()
                        .getResult().getScoreRecords();
                // The adapter keeps the response's own list, so clearing adapter.data on detach
                // also empties that list. The adapter is set again on each result.
                adapter.data = scoreRecords;
                recyclerView.setAdapter(adapter);
            } else {
                // no records: show the empty hint
                recordLayout.setVisibility(VISIBLE);
                emptyView.setVisibility(VISIBLE);
                errorView.setVisibility(GONE);
                loadingView.setVisibility(GONE);
                recyclerView.setVisibility(GONE);
            }
        } else {
            showErrorView();
        }
    }

    @Override
    public final void displayErrorView() {
        showErrorView();
    }

    /**
     * Shows only the error view; the empty view and the list stay as they were, hidden inside the
     * record layout.
     */
    public final void showErrorView() {
        loadingView.setVisibility(GONE);
        recordLayout.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases this view's context and the adapter's context and data. A later result that has
        // records then finds adapter null and stops in displayRecordView.
        context = null;
        if (adapter != null) {
            adapter.context = null;
            if (adapter.data != null) {
                adapter.data.clear();
                adapter.data = null;
            }
            adapter = null;
        }
    }
}
