/*
 * Handles a further page of a producer playlist's videos and records in lastPage of
 * ProducerPageState whether paging has ended. A page shorter than ten videos marks the last page,
 * and videos are shown only when the response carries the current playlistId. Errors are logged
 * and fall back to showContent.
 */
package app.presenter;

import com.cybenia.tv.vod.account.login.LoginErrorLogger;
import com.cybenia.tv.vod.lib.model.ProducerVideoList;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.debug.VodLogger;

public final class ProducerMoreVideosObserver implements Observer {
    public final ProducerPageState state;

    public ProducerMoreVideosObserver(ProducerPageState state) {
        this.state = state;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(final Object o) {
        ProducerVideoList videoList = (ProducerVideoList) o;
        if (videoList != null && videoList.data != null && videoList.data.result != null) {
            // A null data or result field ends paging.
            List<ProducerVideoList.DataEntity.ResultEntity.VideoDetails> videos = videoList.data.result.videos;
            // A missing or empty video list also marks the last page without showing anything.
            if (videos == null || videos.size() < 1) {
                state.lastPage = true;
            } else if (videos.size() < 10) {
                state.lastPage = true;
                if (videoList.extend != null && videoList.extend.playListId == state.playlistId) {
                    state.view.showVideos(videos);
                }
            } else {
                // A full page is shown only for the current playlist, and lastPage stays false.
                state.view.showRetry();
                if (videoList.extend != null && videoList.extend.playListId == state.playlistId) {
                    state.view.showVideos(videos);
                }
            }
        } else {
            state.lastPage = true;
        }
    }

    @Override
    public void onError(Throwable e) {
        LoginErrorLogger.logError(e, new StringBuilder("searchForMoreCharacters error: "), e);
        state.view.showContent();
    }

    @Override
    public void onComplete() {
        VodLogger.info("searchForMoreCharacters onComplete");
    }
}
