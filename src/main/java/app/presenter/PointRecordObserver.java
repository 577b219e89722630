/*
 * Shows the result of a point record request on the view stored in the shared holder. Responses
 * that carry data are displayed with displayRecordView. A null response, null data and any error
 * switch the view to its error display.
 */
package app.presenter;

import app.debug.VodLogger;

import com.cybenia.tv.vod.lib.model.PointRecordInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;


/**
 * 积分
 */
public final class PointRecordObserver implements Observer<PointRecordInfo>  {
    public final PointRecordHolder holder;

    public PointRecordObserver(PointRecordHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(PointRecordInfo pointRecordInfo) {
        VodLogger.info("requestPointRecordData(): onNext().");
        if (pointRecordInfo != null && pointRecordInfo.getData() != null) {
            // holder.view is used without a null check here, unlike in onError. It must be set
            // before any data arrives.
            holder.view.displayRecordView(pointRecordInfo);
        } else {
            // This call also skips the null check on holder.view, so the same requirement applies
            // to empty responses.
            holder.view.displayErrorView();
        }
    }

    @Override
    public void onError(Throwable e) {
        VodLogger.debug("requestPointRecordData(): onError().");
        if (holder.view != null) {
            holder.view.displayErrorView();
        }
    }

    @Override
    public void onComplete() {
        VodLogger.info("requestPointRecordData(): onComplete().");
    }
}
