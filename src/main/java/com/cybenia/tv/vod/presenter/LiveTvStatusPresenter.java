/*
 * Fetches the live-TV status for one room and passes the returned model to the listener inherited
 * from IBasePresenter. Being a Runnable, it can be handed to a scheduler so that each run triggers
 * a new request through loadData. A response is forwarded even when it is null or carries no data;
 * those cases are only logged. A failed request is logged and the listener is not notified.
 */
package com.cybenia.tv.vod.presenter;

import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.LiveTvStatusModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LiveTvStatusPresenter extends IBasePresenter implements Runnable {
    private int mRoomId;

    public LiveTvStatusPresenter(IDataListener listener, int roomId) {
        super(listener);
        mRoomId = roomId;
    }

    @Override
    public void loadData() {
        AppLogger.d("Load live status!");
        NetworkApi.requestLiveTvStatus(mRoomId, new Observer<LiveTvStatusModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LiveTvStatusModel liveTvStatusModel) {
                if (liveTvStatusModel == null) {
                    AppLogger.w("Load live status data fail!");
                } else if (liveTvStatusModel.getData() == null) {
                    AppLogger.w("Load live status data error! " + liveTvStatusModel.getMessage());
                } else {
                    AppLogger.d("Live status data: " + liveTvStatusModel.toString());
                }
                // Forwarding happens in all three branches, so listeners must handle a null model
                // and a model with null data.
                sendData(liveTvStatusModel);
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("Load live status data error!", e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * A NullPointerException thrown inside the listener is caught and logged instead of reaching
     * the observer.
     */
    private void sendData(LiveTvStatusModel tvStatusModel) {
        if (mListener != null) {
            try {
                mListener.getData(tvStatusModel);
            } catch (NullPointerException e) {
                AppLogger.e("This listener had be released", e);
            }
        }
    }

    @Override
    public void run() {
        loadData();
    }
}
