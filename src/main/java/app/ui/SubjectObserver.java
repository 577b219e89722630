package app.ui;

import android.view.View;

import app.debug.VodLogger;

import com.cybenia.tv.vod.activity.SubjectActivity;
import com.cybenia.tv.vod.lib.model.ComingSoonModel;

import io.reactivex.observers.DisposableObserver;

/**
 * The subject page's videos: the pages appear once the subject list has arrived, laid out by the
 * subject's template type; a missing or empty list, or a failed request, shows the error view.
 */
public final class SubjectObserver extends DisposableObserver<ComingSoonModel> {
    public final SubjectActivity activity;

    public SubjectObserver(SubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ComingSoonModel model) {
        activity.loadingView.setVisibility(View.GONE);
        if (model == null || model.getData() == null || model.getData().getResult() == null
                || model.getData().getResult().getSubjectInfos() == null
                || model.getData().getResult().getSubjectInfos().isEmpty()) {
            activity.errorView.setVisibility(View.VISIBLE);
            return;
        }
        activity.comingSoonModel = model;
        // The page type is read when a page is created, so it is set before the pages appear.
        if (model.getExtend() != null) {
            activity.pagerAdapter.pageType = model.getExtend().getTemplateType();
        }
        activity.pagerAdapter.comingSoonModel = model;
        activity.pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        VodLogger.info("subject info onError: " + e.getMessage());
        activity.loadingView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete() {
    }
}
