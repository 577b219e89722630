/*
 * Fills a producer page from the producer intro response, then starts loading the first playlist's
 * videos. It writes playlistId and lastPage into the shared ProducerPageState before subscribing
 * ProducerFirstVideoObserver, which checks responses against that id. With no albums, or on error,
 * it calls loadMore instead.
 */
package app.presenter;

import com.cybenia.tv.vod.lib.model.ProducerIntro;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.debug.VodLogger;
import app.network.ApiClient;

public final class ProducerIntroObserver implements Observer {
    public final ProducerPageState state;

    public ProducerIntroObserver(ProducerPageState state) {
        this.state = state;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(final Object body) {
        ProducerIntro intro = (ProducerIntro) body;
        ProducerIntro.DataEntity data = intro.data;
        // A null data entry leaves the view untouched.
        if (data != null) {
            state.view.showName(data.bigPhoto);
            state.view.showTitle(data.nickName);
            state.view.hideEmpty();
            state.view.hideContent();
            state.view.showDesc(data.signature);
            state.view.showLoading();
            List<ProducerIntro.DataEntity.AlbumsEntity> albums = data.albums;
            if (albums != null && albums.size() > 0) {
                // Only the first album's playlist id is used.
                int playListId = albums.get(0).playlistid;
                // Both fields must be set before the request below, so the new observer and later
                // paging see the new playlist.
                state.lastPage = false;
                state.playlistId = playListId;
                state.view.stopRefresh();
                ProducerFirstVideoObserver observer = new ProducerFirstVideoObserver(state);
                ApiClient.subscribeDefault(ApiClient.mainApi.getPgcVideoList(state.playlistId, 1), observer);
                state.view.showIntroAlbums(albums);
            } else {
                state.view.loadMore();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        state.view.loadMore();
        VodLogger.infoWithError("performProducerIntroRequest error: " + e.getMessage(), e);
    }

    @Override
    public void onComplete() {
        VodLogger.info("performProducerIntroRequest onComplete");
    }
}
