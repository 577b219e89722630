/*
 * Declares a video-detail presenter: initialise it with a context and playlist id, attach a view,
 * follow view lifecycle events, and load album info or commodities.
 */
package com.cybenia.tv.vod.presenter;

import android.content.Context;

import com.cybenia.tv.vod.view.VideoDetailView;

public interface VideoDetailPresenter {
    void initialize(Context context, int playlistid);

    void setView(VideoDetailView videoDetailView);

    void onViewCreate();

    void onViewResume();

    void loadAlbuminfo(boolean needcomment);

    void loadCommodity();

    void onLastItemViewed();

    void onViewDestroy();
}
