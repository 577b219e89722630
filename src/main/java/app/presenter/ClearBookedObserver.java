/*
 * Receives the result of a request that clears a booked record and reports the outcome to the
 * user-history view, passing the record's id in every case. A network error, a missing or empty
 * operation result, or a first result whose isResult() is false calls showMessage. Only a first
 * result that is true calls showError.
 */
package app.presenter;

import app.debug.VodLogger;
import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.lib.model.BookedRecordResult;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class ClearBookedObserver implements Observer {
    public final String recordId;
    public final UserHistoryPresenter presenter;

    public ClearBookedObserver(UserHistoryPresenter userHistoryPresenter, String recordId) {
        this.presenter = userHistoryPresenter;
        this.recordId = recordId;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onComplete() {
        VodLogger.info("clearBookedRecord(): onComplete().");
    }

    @Override
    public void onError(Throwable th) {
        ErrorLogger.logError(th, new StringBuilder("clearBookedRecord(): onError()--"));
        this.presenter.historyView.showMessage(this.recordId);
    }

    @Override
    public void onNext(Object obj) {
        BookedRecordResult bookedRecordResult = (BookedRecordResult) obj;
        VodLogger.info("clearBookedRecord(): onNext().");
        String recordId = this.recordId;
        app.ui2.HistoryView view = this.presenter.historyView;
        // Only the first entry of the operation-result list is checked; any further entries are
        // ignored.
        if (bookedRecordResult == null || bookedRecordResult.getData() == null || bookedRecordResult.getData().getOperResult() == null || bookedRecordResult.getData().getOperResult().size() <= 0) {
            view.showMessage(recordId);
        } else if (bookedRecordResult.getData().getOperResult().get(0).isResult()) {
            view.showError(recordId);
        } else {
            view.showMessage(recordId);
        }
    }
}
