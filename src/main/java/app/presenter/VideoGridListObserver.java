/*
 * Handles one page of the video grid for the grid list screen and passes the results to
 * GridListActivityNew.onGridDataLoaded with the tab index given at construction. It stores its
 * subscription in the GridListPresenter as currentRequest and updates loadedCount and hasMore
 * there. Responses for another sub-category are discarded; empty results and errors show an error
 * view.
 */
package app.presenter;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.GridListActivityNew;
import com.cybenia.tv.vod.lib.model.VideoGridListBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.debug.VodLogger;

public final class VideoGridListObserver implements Observer {
    public final GridListPresenter state;
    public final int tabIndex;

    public VideoGridListObserver(GridListPresenter state, int tabIndex) {
        this.state = state;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Storing the Disposable gives the presenter access to the grid request that is in
        // progress.
        state.currentRequest = d;
    }

    @Override
    public void onNext(final Object body) {
        VideoGridListBean bean = (VideoGridListBean) body;
        VodLogger.info("requestVideoGridList() onNext()");
        if (bean != null && bean.extend != null) {
            int subCode = state.subCateCode;
            boolean hasTypeFilter = state.hasTypeFilter;
            // The response id is extend.subClassifyId when hasTypeFilter is set and extend.id
            // otherwise. Example: subCateCode 0 with id -1 or subCateCode 5 with id 5 passes; 5
            // with id 6, or 0 with id 3, returns early.
            if ((subCode != 0 || (!hasTypeFilter ? bean.extend.id != -1 : bean.extend.subClassifyId != -1)) &&
                    subCode != (!hasTypeFilter ? bean.extend.id : bean.extend.subClassifyId)) {
                return;
            }
            if (bean.data != null && bean.data.result != null && bean.data.result.size() > 0) {
                if (state.view != null) {
                    ((GridListActivityNew) state.view).onGridDataLoaded(bean.data, false, tabIndex);
                }
                state.loadedCount = bean.data.result.size();
                // loadedCount is this page's size, not a running total; for example, count 50 with
                // 20 results gives hasMore true.
                state.hasMore = bean.data.count > state.loadedCount;
            } else if (state.view != null) {
                String error = state.context.getResources().getString(R.string.data_empty);
                ((GridListActivityNew) state.view).showErrorView(error);
            }
            // report grid sub list view
            RequestManager.getInstance();
            // The report is sent for every accepted response, including empty ones.
            RequestManager.reportGridSubView(state.subCateCode);
        }
    }

    @Override
    public void onError(Throwable e) {
        VodLogger.info("requestVideoGridList() onError(), e == " + e);
        if (state.view != null) {
            String error = state.context.getResources().getString(R.string.data_err);
            ((GridListActivityNew) state.view).showErrorView(error);
        }
    }

    @Override
    public void onComplete() {
        VodLogger.info("requestVideoGridList() onComplete()");
    }
}
