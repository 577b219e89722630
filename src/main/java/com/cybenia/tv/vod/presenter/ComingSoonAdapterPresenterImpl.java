/*
 * Adds or cancels a booking for an album id on behalf of the logged-in user and reports per-id
 * success or failure to the view. Both requests send the helper's passport and the id as a string,
 * then judge the outcome only by the first entry of the returned operation-result list. The
 * callbacks call mView without a null check, so setView must be called before any reply arrives.
 */
package com.cybenia.tv.vod.presenter;

import android.content.Context;

import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.BookedRecordResult;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.view.ComingSoonAdapterView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ComingSoonAdapterPresenterImpl {

    private ComingSoonAdapterView mView;
    private Context mContext;//获取context
    private LoginUserInformationHelper mHelper;

    public ComingSoonAdapterPresenterImpl(Context context) {
        mContext = context;
        // The helper is obtained once here; its passport is read anew at each add or cancel call.
        mHelper = LoginUserInformationHelper.getHelper(context);
    }

    public void setView(ComingSoonAdapterView mView) {
        this.mView = mView;
    }

    /**
     * aid is final so each callback can report which id its reply belongs to, letting the view
     * match replies to items when several requests are in flight.
     */
    public void addNewBookedRecord(final int aid) {
        NetworkApi.addNewBookedVideo(mHelper.getLoginPassport(), String.valueOf(aid), new Observer<BookedRecordResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BookedRecordResult bookedRecordResult) {
                AppLogger.d("addNewBookedRecord(): onNext().");
                // A null or empty reply returns silently: the view receives neither success nor
                // error, unlike the onError path.
                if (bookedRecordResult == null ||
                        bookedRecordResult.getData() == null ||
                        bookedRecordResult.getData().getOperResult() == null ||
                        bookedRecordResult.getData().getOperResult().size() <= 0) {
                    return;
                }
                BookedRecordResult.DataBean.OperResultBean operResultBean =
                        bookedRecordResult.getData().getOperResult().get(0);
                // Success requires a non-null first entry whose result flag is true; a false flag
                // or null entry is reported as an error for the same aid.
                if (operResultBean != null && operResultBean.isResult()) {
                    mView.onAddBookedRecordSuccess(aid);
                } else {
                    mView.onAddBookRecordError(aid);
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("addNewBookedRecord(): onError()--" + e.getMessage());
                // A network failure is reported as an add error for the same aid.
                mView.onAddBookRecordError(aid);
            }

            @Override
            public void onComplete() {
                AppLogger.d("addNewBookedRecord(): onComplete().");
            }
        });
    }

    /**
     * Mirrors addNewBookedRecord, using the cancel endpoint and the cancel callbacks on the view.
     */
    public void cancelBookedRecord(final int aid) {
        NetworkApi.cancelBookedVideoById(mHelper.getLoginPassport(), String.valueOf(aid),
                new Observer<BookedRecordResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BookedRecordResult bookedRecordResult) {
                        AppLogger.d("cancelBookedVideoById(): onNext().");
                        // As with adding, a null or empty reply ends here without notifying the
                        // view.
                        if (bookedRecordResult == null ||
                                bookedRecordResult.getData() == null ||
                                bookedRecordResult.getData().getOperResult() == null ||
                                bookedRecordResult.getData().getOperResult().size() <= 0) {
                            return;
                        }
                        BookedRecordResult.DataBean.OperResultBean operResultBean =
                                bookedRecordResult.getData().getOperResult().get(0);
                        // Only the first operation result decides success or failure of the
                        // cancel.
                        if (operResultBean != null && operResultBean.isResult()) {
                            mView.onCancelBookedRecordSuccess(aid);
                        } else {
                            mView.onCancelBookedRecordError(aid);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.e("cancelBookedRecord(): onError()--" + e.getMessage());
                        // A network failure is reported as a cancel error for the same aid.
                        mView.onCancelBookedRecordError(aid);
                    }

                    @Override
                    public void onComplete() {
                        AppLogger.d("cancelBookedRecord(): onComplete().");
                    }
                });
    }
}
