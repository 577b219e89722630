/*
 * Receives the reply to the add-reservation request that ReserveClickListener starts, and updates
 * the clicked coming-soon row to match. A positive first result shows the success toast, swaps the
 * reserve button to the reserved background and label, and sets the bean's isReserve to 1. A later
 * ComingPresenter bind of the same bean then draws it as reserved, and the next click cancels
 * instead of reserving.
 */
package app.presenter2;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.BookedRecordResult;
import com.cybenia.tv.vod.lib.model.ContentGroup;

import app.account.ToastUtil;
import app.debug.VodLogger;
import io.reactivex.Observer;
import com.sh.ott.video.vv.ErrorLogger;
import io.reactivex.disposables.Disposable;

public final class BookReserveCallback implements Observer {
    public final ContentGroup.DataBean.ContentsBean.SubjectVideoListBean bean;
    public final ComingPresenter.ComingViewHolder holder;
    public final ComingPresenter presenter;

    public BookReserveCallback(ContentGroup.DataBean.ContentsBean.SubjectVideoListBean bean, ComingPresenter.ComingViewHolder holder, ComingPresenter presenter) {
        this.presenter = presenter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override // reactive.Observer
    public void onSubscribe(Disposable d) {
    }

    @Override // reactive.Observer
    public void onComplete() {
        VodLogger.info("addNewBookedRecord(): onComplete().");
    }

    @Override // reactive.Observer
    public void onError(Throwable e) {
        // A request error leaves the button and bean untouched; the user only sees the failure
        // toast.
        ErrorLogger.logError(e, new StringBuilder("addNewBookedRecord(): onError()--"));
        ToastUtil.showToast(this.presenter.context, "预约失败");
    }

    @Override // reactive.Observer
    public void onNext(Object model) {
        BookedRecordResult result = (BookedRecordResult) model;
        VodLogger.info("addNewBookedRecord(): onNext().");
        // A null result, null data or an empty operResult list ends here with no toast; only the
        // first entry of the list decides success.
        if ((result != null) && (result.getData() != null) && (result.getData().getOperResult() != null) && (result.getData().getOperResult().size() > 0)) {
            BookedRecordResult.DataBean.OperResultBean operResultBean = result.getData().getOperResult().get(0);
            if ((operResultBean != null) && operResultBean.isResult()) {
                ToastUtil.showToast(this.presenter.context, "预约成功");
                this.holder.reserveButton.setBackgroundResource(R.drawable.coming_reserved_btn_selector);
                this.holder.reserveText.setText("已预约");
                this.bean.isReserve = 1;
            } else {
                ToastUtil.showToast(this.presenter.context, "预约失败");
            }
        }
    }
}
