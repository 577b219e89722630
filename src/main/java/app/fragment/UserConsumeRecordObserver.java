/*
 * Fills UserConsumeRecordFragment from a consumption-record response. A result with records fills
 * the fragment's adapter and shows the header and list. A null or empty result shows the empty
 * view without its button and requests a category list for UserVipRecommendObserver. An error
 * shows the error layout, and completion is only logged.
 */
package app.fragment;

import android.view.View;

import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.activity.ListUserRelatedActivity;
import com.cybenia.tv.vod.lib.model.ConsumeRecord;
import app.debug.VodLogger;
import app.network.ApiClient;
import ui.grid.UserConsumeRecordAdapter;

/**
 * Handles the consumption-record response for UserConsumeRecordFragment. Views are updated only
 * while the host's left index is 7.
 */
public final class UserConsumeRecordObserver implements io.reactivex.Observer {

    public final UserConsumeRecordFragment fragment;

    public UserConsumeRecordObserver(UserConsumeRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        VodLogger.info("requestConsumeRecord onComplete()");
    }

    @Override
    public final void onError(Throwable e) {
        ErrorLogger.log(e, new StringBuilder("requestConsumeRecord onError(): "));
        UserConsumeRecordFragment f = fragment;
        // Two checks apply here. The outer one passes when the fragment is detached or its
        // activity's left index is 7, but the views change only if the stored activity field is
        // also non-null with index 7. A detached fragment whose activity field is null therefore
        // changes nothing.
        if (f.getActivity() == null || ((ListUserRelatedActivity) f.getActivity()).leftIndex == 7) {
            ListUserRelatedActivity activity = f.activity;
            if (activity != null && activity.leftIndex == 7) {
                f.errorLayout.setVisibility(View.VISIBLE);
                f.contentLayout.setVisibility(View.GONE);
                f.headerLayout.setVisibility(View.GONE);
                f.loadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onNext(Object next) {
        ConsumeRecord model = (ConsumeRecord) next;
        UserConsumeRecordFragment f = fragment;
        if (f.getActivity() == null || ((ListUserRelatedActivity) f.getActivity()).leftIndex == 7) {
            // The loading view is hidden, and a non-empty result is stored on the fragment, under
            // the outer check alone, even when the stored activity fails the inner check.
            f.loadingView.setVisibility(View.GONE);
            if (model != null && model.getData() != null && model.getData().getContent() != null && model.getData().getContent().size() > 0) {
                f.records = model.getData().getContent();
                ListUserRelatedActivity activity = f.activity;
                if (activity != null && activity.leftIndex == 7) {
                    f.emptyView.setVisibility(View.GONE);
                    f.errorLayout.setVisibility(View.GONE);
                    f.loadingView.setVisibility(View.GONE);
                    UserConsumeRecordAdapter a = f.recordAdapter;
                    // The adapter is given the same list object that is stored on the fragment,
                    // then redrawn in full.
                    a.records = f.records;
                    a.notifyDataSetChanged();
                    f.headerLayout.setVisibility(View.VISIBLE);
                    f.contentLayout.setVisibility(View.VISIBLE);
                }
            } else {
                ListUserRelatedActivity activity = f.activity;
                if (activity != null && activity.leftIndex == 7) {
                    f.contentLayout.setVisibility(View.GONE);
                    f.headerLayout.setVisibility(View.GONE);
                    f.emptyView.setVisibility(View.VISIBLE);
                    f.emptyView.setBtnVisibility(false);
                    f.loadingView.setVisibility(View.GONE);
                    // Recommendations are requested only on this empty path, never after an error.
                    UserVipRecommendObserver observer = new UserVipRecommendObserver(f);
                    ApiClient.subscribeDefault(ApiClient.mainApi.getCategoryList(5, 1), observer);
                }
            }
        }
    }

    @Override
    public final void onSubscribe(io.reactivex.disposables.Disposable d) {

    }
}
