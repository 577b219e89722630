/*
 * Pushes each TopInfo emitted by an RxJava stream into ListEduUserRelatedActivity's header view
 * after logging it. Errors and completion are ignored, so the header keeps whatever it last
 * showed.
 */
package app.ui;

import app.debug.VodLogger;

import com.cybenia.tv.vod.activity.ListEduUserRelatedActivity;
import com.cybenia.tv.vod.lib.model.TopInfo;

import io.reactivex.observers.DisposableObserver;

public final class EduRelatedObserver extends DisposableObserver<TopInfo> {
    public final ListEduUserRelatedActivity activity;

    public EduRelatedObserver(ListEduUserRelatedActivity act) {
        activity = act;
    }

    @Override
    public void onNext(TopInfo topInfo) {
        VodLogger.info("onNext: " + topInfo.toString());
        // headerView is used without a null check, so it must exist before the first emission
        // arrives.
        activity.headerView.setData(topInfo);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
