/*
 * Receives the booked-record list result and forwards it to the history view of the presenter
 * passed in as state. Non-null data goes to showBookedRecords. A null record, null data and any
 * error all fall back to showCount(4).
 */
package app.presenter;

import app.debug.VodLogger;

import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.lib.model.BookedRecord;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 获取预约列表
 */
public final class BookedListObserver implements Observer<BookedRecord> {
    public final UserHistoryPresenter state;

    public BookedListObserver(UserHistoryPresenter state) {
        this.state = state;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BookedRecord record) {
        VodLogger.info("requestBookedVideoList(): onNext().");
        if (record != null && record.getData() != null) {
            state.historyView.showBookedRecords(record.getData());
        } else {
            state.historyView.showCount(4);
        }
    }

    @Override
    public void onError(Throwable e) {
        ErrorLogger.logWithMessage(e, new StringBuilder("requestBookedVideoList(): onError()--"));
        // Errors are logged and then handled exactly like an empty response.
        state.historyView.showCount(4);
    }

    @Override
    public void onComplete() {
        VodLogger.info("requestBookedVideoList(): onComplete().");
    }
}
