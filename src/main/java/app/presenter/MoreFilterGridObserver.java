/*
 * Handles each further page of a filtered grid request. A non-empty result is appended to the grid
 * and added to the presenter's loadedCount, and hasMore is recomputed from the server's total
 * count. An empty or missing result changes neither the view nor the counters. On error, the
 * view's hasMoreData is set to true and a toast is shown.
 */
package app.presenter;

import app.account.ToastUtil;
import app.debug.VodLogger;
import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.activity.GridListActivityNew;
import com.cybenia.tv.vod.lib.model.VideoGridListBean;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class MoreFilterGridObserver implements Observer {
    public final GridListPresenter presenter;

    public MoreFilterGridObserver(GridListPresenter gridListPresenter) {
        this.presenter = gridListPresenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.presenter.currentRequest = disposable;
    }

    @Override
    public void onNext(Object obj) {
        VideoGridListBean videoGridListBean = (VideoGridListBean) obj;
        VodLogger.info("requestMoreVideoDataByFilter() onNext");
        if (videoGridListBean != null && videoGridListBean.data != null && videoGridListBean.data.result != null && videoGridListBean.data.result.size() > 0) {
            ((GridListActivityNew) this.presenter.view).onGridDataAppended(videoGridListBean.data);
            // Example: loadedCount 40 plus 40 new results gives 80. With a total count of 100,
            // hasMore stays true; with a total of 80, it becomes false.
            this.presenter.loadedCount = this.presenter.loadedCount + videoGridListBean.data.result.size();
            if (videoGridListBean.data.count > this.presenter.loadedCount) {
                this.presenter.hasMore = true;
            } else {
                this.presenter.hasMore = false;
            }
        }
    }

    @Override
    public void onError(Throwable th) {
        ErrorLogger.logError(th, new StringBuilder("requestMoreVideoDataByFilter(): onError()--"));
        GridListActivityNew videoGridListView = (GridListActivityNew) this.presenter.view;
        videoGridListView.hasMoreData = true;
        ToastUtil.showToast(videoGridListView, "获取新数据失败，请稍后重试！");
    }

    @Override
    public void onComplete() {
        VodLogger.info("requestMoreVideoDataByFilter(): onComplete().");
    }
}
