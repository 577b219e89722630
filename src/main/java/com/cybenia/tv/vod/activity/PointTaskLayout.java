/*
 * A view that loads one point task by taskId and taskParam and shows either its details or an
 * error. The constructor only stores its arguments and inflates the layout. onAttachedToWindow
 * finds the child views and starts the request through ApiClient. The result goes to a
 * PointTaskObserver, which gets this layout through a PointTaskHolder and can answer through the
 * displayView and displayErrorView methods of the PointTaskView interface.
 */
package com.cybenia.tv.vod.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.presenter.PointTaskHolder;
import app.presenter.PointTaskObserver;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;

import app.network.ApiClient;

import com.cybenia.tv.vod.lib.model.PointTaskInfo;
import com.cybenia.tv.vod.view.PointTaskView;

/**
 * The view fields stay null until the view is attached to a window, so showError and displayView
 * only work after that.
 */
public class PointTaskLayout extends FrameLayout implements PointTaskView {
    public final Context context;
    public final String taskType;
    public final String taskSource;
    public final int taskId;
    public final String taskParam;
    public ScrollView scrollView;
    public LoadingView loadingView;
    public LinearLayout errView;
    public LinearLayout taskLayout;
    public TextView descView;
    public TextView titleView;
    public TextView sumView;
    public TextView countView;


    public PointTaskLayout(Context context, int taskId, String taskType, String taskSource, String taskParam) {
        super(context);
        this.context = context;
        this.taskType = taskType;
        this.taskSource = taskSource;
        this.taskId = taskId;
        this.taskParam = taskParam;
        LayoutInflater.from(context).inflate(R.layout.layout_point_task, this, true);

    }
    
    /**
     * Shows only the error view, hiding both the loading view and the scrollable content.
     */
    public final void showError() {
        loadingView.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        errView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void displayErrorView() {
        showError();
    }

    /** The task's name and description take the place of the loading view. */
    @Override
    public final void displayView(PointTaskInfo.DataBean dataBean) {
        loadingView.setVisibility(View.GONE);
        errView.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        // Focus moves into the task content so the remote can scroll it as soon as it appears.
        taskLayout.requestFocus();
        titleView.setText(dataBean.getTaskName());
        descView.setText(dataBean.getTaskDesc());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        loadingView = findViewById(R.id.detail_loading_view);
        errView = findViewById(R.id.err_view);
        scrollView = findViewById(R.id.layout_point_task_scroll);
        taskLayout = findViewById(R.id.layout_point_task);
        titleView = findViewById(R.id.tv_task_title);
        sumView = findViewById(R.id.tv_task_sum);
        countView = findViewById(R.id.tv_task_count);
        descView = findViewById(R.id.tv_task_desc);
        PointTaskHolder holder = new PointTaskHolder();
        holder.layout = this;
        PointTaskObserver observer = new PointTaskObserver(holder);

        // A new request is sent on every attach, so removing this view and adding it again loads
        // the task again.
        ApiClient.subscribeDefault(ApiClient.mainApi.getPointTaskInfo(taskId, taskParam), observer);
    }

}
