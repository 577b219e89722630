/*
 * Handles the first page of a filtered grid request for GridListPresenter. The subscription is
 * stored in the presenter's currentRequest. A non-empty result replaces the grid contents and
 * resets the paging counters, and an empty one shows the empty view with a filter-specific
 * message. The presenter's view must be a GridListActivityNew, because the callbacks cast it.
 */
package app.presenter;

import app.debug.VodLogger;
import com.velravia.manager.RequestManager;
import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.GridListActivityNew;
import com.cybenia.tv.vod.lib.model.VideoGridListBean;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class FilterGridObserver implements Observer {
    public final GridListPresenter presenter;

    public FilterGridObserver(GridListPresenter gridListPresenter) {
        this.presenter = gridListPresenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.presenter.currentRequest = disposable;
    }

    @Override
    public void onNext(Object obj) {
        VideoGridListBean videoGridListBean = (VideoGridListBean) obj;
        VodLogger.info("requestVideoGridListByFilter(): onNext().");
        if (videoGridListBean != null && videoGridListBean.data != null && videoGridListBean.data.result != null && videoGridListBean.data.result.size() > 0) {
            ((GridListActivityNew) this.presenter.view).onGridDataLoaded(videoGridListBean.data, true, -100);
            // Assigned rather than added, because this is a fresh first page. A total count of 120
            // with 40 results sets loadedCount to 40 and hasMore to true.
            this.presenter.loadedCount = videoGridListBean.data.result.size();
            if (videoGridListBean.data.count > this.presenter.loadedCount) {
                this.presenter.hasMore = true;
            } else {
                this.presenter.hasMore = false;
            }
        } else {
            GridListActivityNew videoGridListView = (GridListActivityNew) this.presenter.view;
            videoGridListView.showEmptyView(this.presenter.context.getResources().getString(R.string.data_err_filter));
        }

        // Runs after both outcomes of onNext, but not on error.
        RequestManager.getInstance().reportGridSubView(this.presenter.subCateCode);

    }

    @Override
    public void onError(Throwable th) {
        ErrorLogger.logError(th, new StringBuilder("requestVideoGridListByFilter(): onError()--"));
        GridListActivityNew videoGridListView = (GridListActivityNew) this.presenter.view;
        // Uses a different message resource from the empty-result case in onNext.
        videoGridListView.showEmptyView(this.presenter.context.getResources().getString(R.string.data_err));
    }

    @Override
    public void onComplete() {
        VodLogger.info("requestVideoGridListByFilter(): onComplete().");
    }
}
