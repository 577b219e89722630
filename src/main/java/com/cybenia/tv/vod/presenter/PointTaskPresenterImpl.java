/*
 * Fetches the info for one point task, given its task id and passport, and sends it to the
 * attached view. The data part of a response goes to displayView; a response without data, or a
 * failed request, shows the error view. Each view call checks for a null view, so a response that
 * arrives with no view set is dropped.
 */
package com.cybenia.tv.vod.presenter;

import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.PointTaskInfo;
import com.cybenia.tv.vod.view.PointTaskView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Regular task presenter.
 */
public class PointTaskPresenterImpl {

    private PointTaskView mPointTaskView;

    public void setView(PointTaskView pointTaskView) {
        mPointTaskView = pointTaskView;
    }

    /**
     * taskId and passport are passed to the request unchanged, with no local checks.
     */
    public void requestTaskData(int taskId, String passport) {

        NetworkApi.getUserPointTask(taskId, passport, new Observer<PointTaskInfo>() {

            @Override
            public void onSubscribe(Disposable d) {
                //NOP
            }

            @Override
            public void onNext(PointTaskInfo value) {
                AppLogger.d("requestRegularData(): onNext().");
                if (mPointTaskView != null) {
                    // Only the data part of the response reaches the view; a response whose data
                    // is null counts the same as a failure.
                    if (value != null && value.getData() != null) {
                        mPointTaskView.displayView(value.getData());
                    } else {
                        mPointTaskView.displayErrorView();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("requestRegularData(): onError().");
                if (mPointTaskView != null) {
                    mPointTaskView.displayErrorView();
                }
            }

            @Override
            public void onComplete() {
                AppLogger.d("requestRegularData(): onComplete().");
            }
        });
    }
}
