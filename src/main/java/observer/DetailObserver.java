package observer;

import com.cybenia.tv.vod.child.detail.ChildVideoDetailView;

import app.debug.VodLogger;
import io.reactivex.observers.DisposableObserver;

/**
 * Receives the video the child detail page plays first (the presenter's pick from the play
 * history) and starts the page's small player on it.
 */
public final class DetailObserver extends DisposableObserver<Integer> {
    public final ChildVideoDetailView view;

    public DetailObserver(ChildVideoDetailView view) {
        this.view = view;
    }

    @Override
    public void onNext(Integer vid) {
        if (view.playerView == null || view.presenter == null) {
            return;
        }
        view.playerView.startPlayback(view.presenter.getAid(), vid, vid, view.presenter.getVideoType(), false);
    }

    @Override
    public void onError(Throwable e) {
        VodLogger.error("child detail play vid: " + e);
    }

    @Override
    public void onComplete() {
    }
}
