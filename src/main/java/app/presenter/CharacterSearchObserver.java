/*
 * Delivers a first page of character search results to the view held in ActorRequestState,
 * switching that view to its content or empty state.
 */
package app.presenter;

import com.cybenia.tv.vod.account.login.LoginErrorLogger;
import com.cybenia.tv.vod.lib.model.VideoGridListBean;

import app.debug.VodLogger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class CharacterSearchObserver implements Observer<VideoGridListBean> {

    public final ActorRequestState owner;

    public CharacterSearchObserver(ActorRequestState state) {
        this.owner = state;
    }

    @Override
    public final void onNext(VideoGridListBean gridListBean) {
        // A present but empty result list still takes this branch, so the view shows content with
        // nothing added.
        if (gridListBean != null && gridListBean.data != null && gridListBean.data.result != null) {
            owner.view.addItems(gridListBean.data.result);
            owner.view.showContent();
        } else owner.view.showEmpty();
    }

    @Override
    public final void onError(Throwable error) {
        // Errors are logged and end in the empty state, the same as a missing response.
        LoginErrorLogger.log(error, new StringBuilder("searchForCharacters error: "), error);
        owner.view.showEmpty();
    }

    @Override
    public final void onComplete() {
        VodLogger.info("searchForCharacters onComplete");
    }

    @Override
    public final void onSubscribe(Disposable d) { }
}
