/*
 * Receives an AuditDenyAids response from an RxJava stream and stores its data list in the history
 * view's denyAids field. Subscription, errors and completion are ignored.
 */
package app.ui.view;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.cybenia.tv.vod.lib.model.AuditDenyAids;
import com.cybenia.tv.vod.widget.HomeHistoryView;

import java.util.List;

public final class HistoryDataObserver implements Observer {
    public final HomeHistoryView historyView;

    public HistoryDataObserver(HomeHistoryView historyView) {
        this.historyView = historyView;
    }

    @Override
    public void onNext(Object value) {
        AuditDenyAids response = (AuditDenyAids) value;
        // A null response, null data or an empty list leaves the earlier denyAids value in place
        // instead of clearing it.
        if (response != null && response.getData() != null && response.getData().size() > 0) {
            List<AuditDenyAids.DataBean> dataList = response.getData();
            historyView.denyAids = dataList;
        }
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
