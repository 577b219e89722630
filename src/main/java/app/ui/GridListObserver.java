/*
 * Pushes each emitted TopInfo into GridListActivityNew's header after logging it; errors and
 * completion are ignored.
 */
package app.ui;

import app.debug.VodLogger;

import com.cybenia.tv.vod.activity.GridListActivityNew;
import com.cybenia.tv.vod.lib.model.TopInfo;

import io.reactivex.observers.DisposableObserver;

public final class GridListObserver extends DisposableObserver<TopInfo> {
    public final GridListActivityNew activity;

    public GridListObserver(GridListActivityNew act) {
        activity = act;
    }

    @Override
    public void onNext(TopInfo topInfo) {
        VodLogger.info("onNext: " + topInfo.toString());
        // Unlike the other header observers, a missing header simply drops the data.
        if (activity.headerView != null) {
            activity.headerView.setData(topInfo);
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
