package subscriber;

import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.cybenia.tv.vod.videodetail.activity.VideoDetailView;

import app.debug.VodLogger;
import io.reactivex.observers.DisposableObserver;

/**
 * The old detail page's play start: when the video to play of the album is known, the page's
 * player starts it (the album's episode, not a trailer).
 */
public final class AlbumSubscriber extends DisposableObserver<Integer> {

    private final VideoDetailView view;
    private final AlbumInfo album;

    public AlbumSubscriber(VideoDetailView view, AlbumInfo album) {
        this.view = view;
        this.album = album;
    }

    @Override
    public void onNext(Integer vid) {
        view.scaleScreenView.startPlayback(album.data.id, vid, vid, view.presenter.getVideoType(), false);
    }

    @Override
    public void onError(Throwable e) {
        VodLogger.error("album play start failed: " + e);
    }

    @Override
    public void onComplete() {
    }
}
