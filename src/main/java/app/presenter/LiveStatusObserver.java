/*
 * Receives a live-status response and logs whether it is missing, lacks data or is usable. It then
 * passes the response unchanged, even when null, to the callback held by the owning
 * LiveStatusTask. A NullPointerException thrown inside the callback is caught and logged. On error
 * the failure is only logged and the callback is not called.
 */
package app.presenter;

import app.debug.VodLogger;
import com.cybenia.tv.vod.lib.model.LiveTvStatusModel;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class LiveStatusObserver implements Observer {
    public final LiveStatusTask task;

    public LiveStatusObserver(LiveStatusTask liveStatusTask) {
        this.task = liveStatusTask;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(Object obj) {
        LiveTvStatusModel liveStatusModel = (LiveTvStatusModel) obj;
        if (liveStatusModel == null) {
            VodLogger.error("Load live status data fail!");
        } else if (liveStatusModel.getData() == null) {
            VodLogger.error("Load live status data error! " + liveStatusModel.getMessage());
        } else {
            VodLogger.info("Live status data: " + liveStatusModel.toString());
        }
        // Read from the task at delivery time, so if the task's callback is null by then, nothing
        // is delivered.
        ModelCallbackHolder.ModelCallback modelCallback = this.task.callback;
        if (modelCallback != null) {
            try {
                modelCallback.onLoaded(liveStatusModel);
            } catch (NullPointerException th) {
                VodLogger.debugWithError("This listener had be released", th);
            }
        }
    }

    @Override
    public void onError(Throwable th) {
        VodLogger.debugWithError("Load live status data error!", th);
    }

    @Override
    public void onComplete() {
    }
}
