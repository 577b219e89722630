/*
 * Pushes each emitted TopInfo into ListUserRelatedActivity's header after logging it; errors and
 * completion are ignored.
 */
package app.ui;

import app.debug.VodLogger;

import com.cybenia.tv.vod.activity.ListUserRelatedActivity;
import com.cybenia.tv.vod.lib.model.TopInfo;

import io.reactivex.observers.DisposableObserver;

public final class UserRelatedObserver extends DisposableObserver<TopInfo> {
    public final ListUserRelatedActivity activity;

    public UserRelatedObserver(ListUserRelatedActivity act) {
        activity = act;
    }

    @Override
    public void onNext(TopInfo topInfo) {
        VodLogger.info("onNext: " + topInfo.toString());
        // headerView must already exist, since it is not null-checked.
        activity.headerView.setData(topInfo);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
