/*
 * Handles the single result of a clear-all-booked-records request and reports the outcome through
 * the presenter's history view and a toast. Every onNext and onError path calls
 * owner.historyView.showRetry(). The failure paths also show the booked-delete-fail string
 * resource as a toast. A response counts as success only when it carries a non-empty
 * operation-result list whose entries all report true.
 */
package app.presenter;

import app.account.ToastUtil;
import app.debug.VodLogger;

import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.BookedRecordResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 删除预约列表
 */
public final class BookedClearObserver implements Observer<BookedRecordResult> {
    public final UserHistoryPresenter owner;

    public BookedClearObserver(UserHistoryPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BookedRecordResult bookedRecordResult) {
        VodLogger.info("clearAllBookedRecord(): onNext().");
        // A null response, null data, a null result list and an empty list all count as a failed
        // delete, so an empty list never reaches the loop.
        if (bookedRecordResult == null
                || bookedRecordResult.getData() == null
				|| bookedRecordResult.getData().getOperResult() == null
                || bookedRecordResult.getData().getOperResult().size() <= 0) {
            owner.historyView.showRetry();
            String message = owner.context.getResources().getString(R.string.txt_fragment_booked_delete_fail);
            ToastUtil.showToast(owner.context, message);
        } else {
            // Stops at the first failed or null entry and reports a delete failure. The success
            // path below runs only when every entry succeeded.
            for (BookedRecordResult.DataBean.OperResultBean bean : bookedRecordResult.getData().getOperResult()) {
                if (bean != null && bean.isResult()) {
                    // do nothing.
                } else {
                    // delete fail.
                    owner.historyView.showRetry();
                    String message = owner.context.getResources().getString(R.string.txt_fragment_booked_delete_fail);
                    ToastUtil.showToast(owner.context, message);
                    // Returning here skips the remaining entries. For results [true, false, true],
                    // the toast appears once at the second entry and the third is never read.
                    return;
                }
            }
            VodLogger.info("Cancel all booked records successfully.");
            owner.historyView.showRetry();
        }
    }

    @Override
    public void onError(Throwable e) {
        // An error from the request ends the same way as a failed response: the retry view plus
        // the failure toast.
        ErrorLogger.logWithMessage(e, new StringBuilder("clearAllBookedRecord(): onError()--"));
        owner.historyView.showRetry();
        String message = owner.context.getResources().getString(R.string.txt_fragment_booked_delete_fail);
        ToastUtil.showToast(owner.context, message);

    }

    @Override
    public void onComplete() {
        VodLogger.info("clearAllBookedRecord(): onComplete().");
    }
}
