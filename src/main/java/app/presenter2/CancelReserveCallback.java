/*
 * Receives the reply to the cancel-reservation request that ReserveClickListener starts when the
 * bean's isReserve is not 0. A positive first result shows the cancelled toast, puts back the
 * plain reserve label and the coming_btn_selector background, and sets isReserve to 0. The next
 * click on the same row then reserves again, and a rebind draws it unreserved.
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

public final class CancelReserveCallback implements Observer {
    public final ContentGroup.DataBean.ContentsBean.SubjectVideoListBean bean;
    public final ComingPresenter.ComingViewHolder holder;
    public final ComingPresenter presenter;

    public CancelReserveCallback(ContentGroup.DataBean.ContentsBean.SubjectVideoListBean bean, ComingPresenter.ComingViewHolder holder, ComingPresenter presenter) {
        this.presenter = presenter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override // reactive.Observer
    public void onSubscribe(Disposable d) {
    }

    @Override // reactive.Observer
    public void onComplete() {
        VodLogger.info("cancelBookedRecord(): onComplete().");
    }

    @Override // reactive.Observer
    public void onError(Throwable e) {
        // On a request error the row keeps its reserved look and isReserve is unchanged.
        ToastUtil.showToast(this.presenter.context, "取消预约失败");
        ErrorLogger.logError(e, new StringBuilder("cancelBookedRecord(): onError()--"));
    }

    @Override // reactive.Observer
    public void onNext(Object model) {
        BookedRecordResult result = (BookedRecordResult) model;
        VodLogger.info("cancelBookedVideoById(): onNext().");
        // A null result, null data or an empty operResult list is ignored with no toast; when
        // entries exist, only index 0 decides success.
        if ((result != null) && (result.getData() != null) && (result.getData().getOperResult() != null) && (result.getData().getOperResult().size() > 0)) {
            BookedRecordResult.DataBean.OperResultBean operResultBean = result.getData().getOperResult().get(0);
            if ((operResultBean != null) && operResultBean.isResult()) {
                ToastUtil.showToast(this.presenter.context, "已取消预约");
                this.holder.reserveText.setText("预约");
                this.bean.isReserve = 0;
                this.holder.reserveButton.setBackgroundResource(R.drawable.coming_btn_selector);
            } else {
                ToastUtil.showToast(this.presenter.context, "取消预约失败");
            }
        }
    }
}
