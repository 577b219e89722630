/*
 * Receives the category-list response requested by AlbumDetailPresenter when it is not in
 * character-search mode. A response with a result list sets the tab count and the album list. If
 * the view has no selection yet, it also fills the header with fixed texts, binds album 0 and
 * hides loading. A missing response, data or result, or an error, shows the loading state instead.
 */
package app.presenter;

import app.debug.VodLogger;
import com.cybenia.tv.vod.lib.model.VideoGridListBean;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class PerformDataObserver implements Observer {
    public final AlbumDetailPresenter presenter;

    public PerformDataObserver(AlbumDetailPresenter albumDetailPresenter) {
        this.presenter = albumDetailPresenter;
    }

    @Override
    public void onComplete() {
        VodLogger.info("performDataRequest onComplete");
    }

    @Override
    public void onError(Throwable th) {
        VodLogger.infoWithError("performDataRequest error: " + th.getMessage(), th);
        this.presenter.view.showLoading();
    }

    @Override
    public void onNext(Object obj) {
        VideoGridListBean videoPerformData = (VideoGridListBean) obj;
        AlbumDetailPresenter albumDetailPresenter = this.presenter;
        if (videoPerformData != null && videoPerformData.data != null) {
            VideoGridListBean.DataEntity dataEntity = videoPerformData.data;
            if (dataEntity.result != null) {
                albumDetailPresenter.view.setTab(dataEntity.count);
                albumDetailPresenter.view.showAlbums(videoPerformData.data.result);
                // When something is already selected, the header and loading state are left as
                // they are.
                if (albumDetailPresenter.view.getSelectedCount() == 0) {
                    albumDetailPresenter.view.showSubtitle("");
                    albumDetailPresenter.view.showCover("观影券专区");
                    albumDetailPresenter.view.showTitle("会员");
                    albumDetailPresenter.view.showStatus(0);
                    albumDetailPresenter.bindAlbumInfo(0);
                    albumDetailPresenter.view.hideLoading();
                    return;
                }
                return;
            }
        }
        albumDetailPresenter.view.showLoading();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }
}
