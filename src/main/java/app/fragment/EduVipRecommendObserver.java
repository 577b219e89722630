/*
 * Receives the category list that EduConsumeRecordObserver requests when there are no records. It
 * stores the results as the fragment's albums and reports a recommendation event, under the same
 * left-index gate. Errors are only logged.
 */
package app.fragment;

import com.velravia.manager.RequestManager;
import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.lib.model.VideoGridListBean;

import app.debug.VodLogger;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class EduVipRecommendObserver implements Observer {
    public final EduConsumeRecordFragment fragment;

    public EduVipRecommendObserver(EduConsumeRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSubscribe(Disposable ignore) {
    }

    @Override
    public final void onNext(Object o) {
        VideoGridListBean data = (VideoGridListBean) o;
        VodLogger.info("requestVipRecommendList onNext()");
        EduConsumeRecordFragment fragment = this.fragment;
        // Passes only when the gate holds, data and data.data are non-null and the result list has
        // at least one element.
        if ((fragment.getActivity() == null || fragment.activity.getLeftIndex() == 4 || fragment.activity
                .getLeftIndex() == 8) && data != null && data.data != null
                && data.data.result.size() > 0) {
            fragment.albums = data.data.result;
            // The albums are stored even without the host activity, but the report is sent only
            // when it exists.
            if (fragment.activity != null) {
                fragment.activity.getLeftIndex();
                RequestManager.getInstance().reportVipRecommend();
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        ErrorLogger.logError(e, new StringBuilder("requestVipRecommendList onError():"));
    }

    @Override
    public final void onComplete() {
        VodLogger.info("requestVipRecommendList onComplete()");
    }
}
