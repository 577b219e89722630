/*
 * Receives the label-info response requested by AlbumDetailPresenter in character-search mode.
 * Unlike PerformDataObserver, it takes the header texts and status from the response itself. It
 * also treats a zero or negative count the same as missing data.
 */
package app.presenter;

import app.debug.VodLogger;
import com.cybenia.tv.vod.account.login.LoginErrorLogger;
import com.cybenia.tv.vod.lib.model.BaseListItemModel;
import io.reactivex.observers.DisposableObserver;

public final class SearchCharactersObserver extends DisposableObserver {
    public final AlbumDetailPresenter presenter;

    public SearchCharactersObserver(AlbumDetailPresenter albumDetailPresenter) {
        this.presenter = albumDetailPresenter;
    }

    @Override
    public void onNext(Object obj) {
        BaseListItemModel socialChannelsAlbumList = (BaseListItemModel) obj;
        AlbumDetailPresenter albumDetailPresenter = this.presenter;
        if (socialChannelsAlbumList != null && socialChannelsAlbumList.data != null) {
            BaseListItemModel.DataEntity entity = socialChannelsAlbumList.data;

            // Results are shown only when result is present and count is positive; otherwise the
            // loading state below is shown.
            if (!(entity.result == null || entity.count <= 0)) {
                albumDetailPresenter.view.setTab(entity.count);
                albumDetailPresenter.view.showAlbums(socialChannelsAlbumList.data.result.albumList);
                // With no selection yet, the header is filled from the result and album 0 is bound
                // before loading is hidden. Otherwise the header and loading state are left
                // unchanged.
                if (albumDetailPresenter.view.getSelectedCount() == 0) {
                    albumDetailPresenter.view.showSubtitle(socialChannelsAlbumList.data.result.bigPicUrl);
                    albumDetailPresenter.view.showCover(socialChannelsAlbumList.data.result.name);
                    albumDetailPresenter.view.showTitle(socialChannelsAlbumList.data.result.channelName);
                    albumDetailPresenter.view.showStatus(socialChannelsAlbumList.data.result.continuesly);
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
    public void onError(Throwable th) {
        LoginErrorLogger.appendAndLog(th, new StringBuilder("searchForCharacters error: "), th);
        // Errors fall back to the same loading state as an empty response.
        this.presenter.view.showLoading();
    }

    @Override
    public void onComplete() {
        VodLogger.debug("searchForCharacters onComplete");
    }
}
