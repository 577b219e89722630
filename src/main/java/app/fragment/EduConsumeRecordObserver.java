/*
 * Receives the consume record response for EduConsumeRecordFragment. It acts only when the
 * fragment has no activity or the host's left index is 4 or 8. A non-empty list is stored, handed
 * to the adapter and shown. An empty or missing list shows the empty view without its button and
 * requests a category list through EduVipRecommendObserver. Errors show the error view.
 */
package app.fragment;

import android.view.View;

import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.lib.model.ConsumeRecord;

import app.debug.VodLogger;
import app.network.ApiClient;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class EduConsumeRecordObserver implements Observer {
    public final EduConsumeRecordFragment fragment;

    public EduConsumeRecordObserver(EduConsumeRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onNext(Object o) {
        ConsumeRecord data = (ConsumeRecord) o;
        EduConsumeRecordFragment fragment = this.fragment;
        // The gate lets the response through only with no activity, or with the left menu at index
        // 4 or 8.
        if (fragment.getActivity() == null || fragment.activity.getLeftIndex() == 4 || fragment.activity
                .getLeftIndex() == 8) {
            fragment.loadingView.setVisibility(View.GONE);
            // Every link must be non-null and the list must have at least one element, or the
            // empty branch is taken.
            if (data != null && data.getData() != null && data.getData().getContent() != null && data.getData().getContent().size() > 0) {
                fragment.records = data.getData().getContent();
                // Without the host activity the records are stored but no view is touched.
                if (fragment.activity != null) {
                    fragment.emptyView.setVisibility(View.GONE);
                    fragment.errView.setVisibility(View.GONE);
                    fragment.loadingView.setVisibility(View.GONE);
                    // The adapter gets the same list reference; notifyDataSetChanged then redraws
                    // the rows.
                    fragment.adapter.records = fragment.records;
                    fragment.adapter.notifyDataSetChanged();
                    fragment.hintView.setVisibility(View.VISIBLE);
                    fragment.recordHeader.setVisibility(View.VISIBLE);
                    fragment.recordLayout.setVisibility(View.VISIBLE);
                }
            } else if (fragment.activity != null && (fragment.activity.getLeftIndex() == 4 || fragment
                    .activity.getLeftIndex() == 8)) {
                fragment.hintView.setVisibility(View.GONE);
                fragment.recordLayout.setVisibility(View.GONE);
                fragment.recordHeader.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.emptyView.setBtnVisibility(false);
                fragment.loadingView.setVisibility(View.GONE);
                EduVipRecommendObserver observer = new EduVipRecommendObserver(fragment);
                // Follow-up request for the category list with arguments 5 and 1, handled by
                // EduVipRecommendObserver.
                ApiClient.subscribeDefault(ApiClient.mainApi.getCategoryList(5, 1), observer);
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        ErrorLogger.logError(e, new StringBuilder("requestConsumeRecord onError(): "));
        EduConsumeRecordFragment fragment = this.fragment;
        // Returns with the same gate as onNext, so no views change.
        if (!(fragment.getActivity() == null || fragment.activity.getLeftIndex() == 4 || fragment.activity.getLeftIndex() == 8)) {
            return;
        }
        // The error view is shown only when the host activity exists and its left index is 4 or 8.
        if (fragment.activity != null && (fragment.activity.getLeftIndex() == 4 || fragment.activity.getLeftIndex() == 8)) {
            fragment.errView.setVisibility(View.VISIBLE);
            fragment.hintView.setVisibility(View.GONE);
            fragment.recordLayout.setVisibility(View.GONE);
            fragment.recordHeader.setVisibility(View.GONE);
            fragment.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onComplete() {
        VodLogger.info("requestConsumeRecord onComplete()");
    }
}
