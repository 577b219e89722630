/*
 * Receives a video-grid response and replaces the AlbumListFragment adapter's list with it, then
 * refreshes the adapter. Errors and completion are only logged.
 */
package app.fragment;

import app.debug.VodLogger;
import com.cybenia.tv.vod.lib.model.VideoGridListBean;

public class VideoGridObserver implements io.reactivex.Observer {
    public final AlbumListFragment owner;
    public VideoGridObserver(AlbumListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        VideoGridListBean value = (VideoGridListBean) o;
        VodLogger.info("requestVideoGridList() onNext()");
        // The list is replaced only when both data and extend are present. The whole list is
        // swapped, not merged, before the adapter is notified.
        if (value.data != null && value.extend != null) {
            owner.adapter.videoList = value.data.result;
            owner.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable e) {
        VodLogger.info("requestVideoGridList() onError(), e == " + e);
    }

    @Override
    public void onComplete() {
        VodLogger.info("requestVideoGridList() onComplete()");
    }
}
