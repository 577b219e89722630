/*
 * Handles further pages of an unfiltered grid request for GridListPresenter. A response is used
 * only if its extend block names the sub-category the presenter currently shows. A response
 * without extend, or one for another sub-category, is dropped. Accepted data is appended to the
 * grid and, when non-empty, added to loadedCount and used to recompute hasMore. On error, the
 * view's hasMoreData is set to true and a toast is shown.
 */
package app.presenter;

import app.account.ToastUtil;
import app.debug.VodLogger;
import com.cybenia.tv.vod.activity.GridListActivityNew;
import com.cybenia.tv.vod.lib.model.VideoGridListBean;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class MoreVideoGridListObserver implements Observer {
    public final GridListPresenter presenter;

    public MoreVideoGridListObserver(GridListPresenter gridListPresenter) {
        this.presenter = gridListPresenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.presenter.currentRequest = disposable;
    }

    @Override
    public void onNext(Object obj) {
        VideoGridListBean videoGridListBean = (VideoGridListBean) obj;
        VodLogger.info("requestVideoGridList() onNext");
        if (videoGridListBean != null) {
            // With type filter, subCateCode 12 accepts subClassifyId 12 and drops 15. With
            // subCateCode 0, an id of -1 or 0 is accepted, because the second test also compares
            // against 0.
            if (videoGridListBean.extend != null) {
                // Only accept results that belong to the currently selected sub category
                if ((this.presenter.subCateCode == 0 && (this.presenter.hasTypeFilter ? videoGridListBean.extend.subClassifyId == -1 : videoGridListBean.extend.id == -1))
                        || this.presenter.subCateCode == (this.presenter.hasTypeFilter ? videoGridListBean.extend.subClassifyId : videoGridListBean.extend.id)) {
                    ((GridListActivityNew) this.presenter.view).onGridDataAppended(videoGridListBean.data);
                    // The append above runs even for a null or empty page; only the counters are
                    // guarded.
                    if (videoGridListBean.data != null && videoGridListBean.data.result != null && videoGridListBean.data.result.size() > 0) {
                        this.presenter.loadedCount = this.presenter.loadedCount + videoGridListBean.data.result.size();
                        if (videoGridListBean.data.count > this.presenter.loadedCount) {
                            this.presenter.hasMore = true;
                        } else {
                            this.presenter.hasMore = false;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onError(Throwable th) {
        VodLogger.debug("requestVideoGridList() onError(), e == " + th);
        GridListActivityNew videoGridListView = (GridListActivityNew) this.presenter.view;
        videoGridListView.hasMoreData = true;
        ToastUtil.showToast(videoGridListView, "获取新数据失败，请稍后重试！");
    }

    @Override
    public void onComplete() {
        VodLogger.info("requestVideoGridList() onComplete()");
    }
}
