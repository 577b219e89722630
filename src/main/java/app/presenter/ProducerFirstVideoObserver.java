/*
 * Handles the first page of a producer playlist's videos, the request that ProducerIntroObserver
 * starts for the playlist it stored in ProducerPageState. A non-empty page tagged with that same
 * playlist id is shown; anything else, including an error, falls back to showContent.
 */
package app.presenter;

import com.cybenia.tv.vod.account.login.LoginErrorLogger;
import com.cybenia.tv.vod.lib.model.ProducerVideoList;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.debug.VodLogger;

public final class ProducerFirstVideoObserver implements Observer {
    public final ProducerPageState state;

    public ProducerFirstVideoObserver(ProducerPageState state) {
        this.state = state;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(final Object o) {
        ProducerVideoList videoList = (ProducerVideoList) o;
        // The playListId check drops a page that belongs to an earlier playlist once playlistId
        // has moved on.
        if (videoList != null && videoList.data != null && videoList.data.result != null
                && videoList.data.result.videos != null && videoList.data.result.videos.size() > 0
                && videoList.extend != null && videoList.extend.playListId == state.playlistId) {
            // setTabIndex receives the total video count from the response.
            state.view.setTabIndex(videoList.data.count);
            state.view.showVideos(videoList.data.result.videos);
            state.view.showEmptyPage();
        } else {
            state.view.showContent();
        }
    }

    @Override
    public void onError(Throwable e) {
        LoginErrorLogger.logError(e, new StringBuilder("searchForProducerFirstVideo error: "), e);
        state.view.showContent();
    }

    @Override
    public void onComplete() {
        VodLogger.info("searchForProducerFirstVideo onComplete");
    }
}
