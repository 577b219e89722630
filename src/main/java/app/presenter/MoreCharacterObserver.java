/*
 * Appends further pages of character results to the view in ActorRequestState, and sets its
 * loading flag when the results run out.
 */
package app.presenter;

import com.cybenia.tv.vod.account.login.LoginErrorLogger;
import com.cybenia.tv.vod.lib.model.VideoGridListBean;

import app.debug.VodLogger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class MoreCharacterObserver implements Observer<VideoGridListBean> {

    public final ActorRequestState owner;

    public MoreCharacterObserver(ActorRequestState state) {
        this.owner = state;
    }

    @Override
    public final void onNext(VideoGridListBean gridListBean) {
        if (gridListBean != null && gridListBean.data != null && gridListBean.data.result != null) {
            // An empty or missing page only sets loading. A page of fewer than ten items, say
            // seven, sets loading and is still appended after finishLoadMore. A full page of ten
            // leaves the flag as it was.
            if (gridListBean.data.result.size() < 1) {
                owner.loading = true;
            } else {
                if (gridListBean.data.result.size() < 10)
                    owner.loading = true;
                owner.view.finishLoadMore();
                owner.view.addItems(gridListBean.data.result);
            }
        } else {
            owner.loading = true;
        }
    }

    @Override
    public final void onError(Throwable error) {
        // Errors show the empty state without changing the loading flag.
        LoginErrorLogger.log(error, new StringBuilder("searchForMoreCharacters error: "), error);
        owner.view.showEmpty();
    }

    @Override
    public final void onComplete() {
        VodLogger.info("searchForMoreCharacters onComplete");
    }

    @Override
    public final void onSubscribe(Disposable d) { }

}
