/*
 * Presenter contract for a video detail view, covering setup by video id, view binding and view
 * lifecycle callbacks.
 */
package com.cybenia.tv.vod.presenter;

import android.content.Context;

import com.cybenia.tv.vod.view.NewVideoDetailView;

public interface NewVideoDetailPresenter {
    void initialize(Context context, int videoId);

    void setView(NewVideoDetailView view);

    void onViewCreate();

    void onViewResume();

    void onViewDestroy();

    /**
     * The view calls this once its last item has been shown.
     */
    void onLastItemViewed();
}
