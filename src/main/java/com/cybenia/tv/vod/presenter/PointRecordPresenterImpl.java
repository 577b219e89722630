/*
 * Loads one page of a user's point records and sends the outcome to the attached view. A response
 * carrying data goes to the record view; a response without data, or a failed request, goes to the
 * error view.
 */
package com.cybenia.tv.vod.presenter;

import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.PointRecordInfo;
import com.cybenia.tv.vod.view.PointRecordView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Point record presenter.
 */
public class PointRecordPresenterImpl {

    private PointRecordView mPointRecordView;

    public void setView(PointRecordView pointRecordView) {
        mPointRecordView = pointRecordView;
    }

    /**
     * page and pageSize go to the request unchanged; nothing here checks their range.
     */
    public void requestPointRecordData(int page, int pageSize, String passport) {
        NetworkApi.getUserPointRecord(page, pageSize, passport, new Observer<PointRecordInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                //NOP
            }

            @Override
            public void onNext(PointRecordInfo value) {
                AppLogger.d("requestPointRecordData(): onNext().");
                // Data that is present but empty still goes to displayRecordView, so that method
                // has to handle an empty record set. This branch calls the view without a null
                // check, so setView must come first.
                if (value != null && value.getData() != null) {
                    mPointRecordView.displayRecordView(value);
                } else {
                    mPointRecordView.displayErrorView();
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("requestPointRecordData(): onError().");
                // Unlike onNext, this path checks the view for null, so a failure after
                // setView(null) is only logged.
                if (mPointRecordView != null) {
                    mPointRecordView.displayErrorView();
                }
            }

            @Override
            public void onComplete() {
                AppLogger.d("requestPointRecordData(): onComplete().");
            }
        });
    }
}
