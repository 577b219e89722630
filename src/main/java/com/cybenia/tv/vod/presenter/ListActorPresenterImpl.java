/*
 * Drives a list screen for an actor or director. One request fills the header with the person's
 * details, another loads the first page of their videos, and later pages load as the user reaches
 * the last item. Paging uses the adapter's item count as the offset. Only a count that is a whole
 * multiple of the page size asks for the next page. mStopDataLoading ends paging once a short,
 * empty or missing page arrives. Every callback uses mListView without a null check, so setView
 * has to run before any request.
 */
package com.cybenia.tv.vod.presenter;

import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.ActorDetails;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.lib.model.VideoGridListBean;
import com.cybenia.tv.vod.view.ListActorView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

public class ListActorPresenterImpl {
    private ListActorView mListView;
    private int mActorId;
    /**
     * Zero or less means no director, and performActorRequest then looks up mActorId instead; both
     * ids are always sent with the video list request.
     */
    private int mDirectorId;
    /**
     * Set when the server returns a short, empty or missing page; cleared only by
     * reloadActorRelativeDate.
     */
    private boolean mStopDataLoading = false;
    private static final int SINGLE_PAGE_SIZE = 10;

    public ListActorPresenterImpl(int actorId) {
        this.mActorId = actorId;
    }

    public void setDirectorId(int directorId) {
        this.mDirectorId = directorId;
    }

    public void setView(ListActorView view) {
        WeakReference<ListActorView> viewWeakReference = new WeakReference<>(view);
        mListView = viewWeakReference.get();
    }

    /**
     * Re-enables paging, then reloads the first video page and the header details as two
     * independent requests.
     */
    public void reloadActorRelativeDate() {
        mStopDataLoading = false;
        searchForCharacters();
        performActorRequest();
    }

    public void setActorId(int actorId) {
        this.mActorId = actorId;
    }

    // 这是用来处理无限滚动的
    public void onLastItemViewed() {
        searchForMoreCharacters();
    }

    public void searchForCharacters() {
        mListView.showLoading();
        // Always asks for page 1 with SINGLE_PAGE_SIZE items; hideLoading runs only when the reply
        // carries a result list, otherwise the view shows its error.
        NetworkApi.getActorOrDirectorVideoList(mActorId, mDirectorId, SINGLE_PAGE_SIZE, 1, new Observer<VideoGridListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(final VideoGridListBean response) {
                if (response != null && response.data != null && response.data.result != null) {
                    mListView.add(response.data.result);
                    mListView.hideLoading();
                } else {
                    mListView.onError();
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("searchForCharacters error: " + e.getMessage(), e);
                mListView.onError();
            }

            @Override
            public void onComplete() {
                AppLogger.d("searchForCharacters onComplete");
            }
        });
    }

    private void searchForMoreCharacters() {
        // The listener is turned off before the page check and turned back on only when a
        // non-empty page arrives or the request fails. If no request is sent, or the page is
        // empty, it stays off.
        mListView.disableLastItemViewListener();
        int pageSize = mListView.getAdapter().getItemCount();
        // Example: 20 items request page 3, while 25 items are not a multiple of 10, so no request
        // is made.
        if (pageSize % SINGLE_PAGE_SIZE == 0 && !mStopDataLoading) {
            int page = pageSize / SINGLE_PAGE_SIZE + 1;
            NetworkApi.getActorOrDirectorVideoList(mActorId, mDirectorId, SINGLE_PAGE_SIZE, page, new Observer<VideoGridListBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(final VideoGridListBean response) {
                    if (response != null && response.data != null) {
                        List<ListAlbumModel> list = response.data.result;
                        if (list != null && list.size() >= 1) {
                            // A page of fewer than 10 items is the last one; it is still shown,
                            // but later calls send nothing.
                            if (list.size() < SINGLE_PAGE_SIZE) {
                                mStopDataLoading = true;
                            }
                            mListView.activateLastItemViewListener();
                            mListView.add(list);
                        } else {
                            mStopDataLoading = true;
                        }
                    } else {
                        mStopDataLoading = true;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    AppLogger.e("searchForMoreCharacters error: " + e.getMessage(), e);
                    mListView.activateLastItemViewListener();
                    mListView.onError();
                }

                @Override
                public void onComplete() {
                    AppLogger.d("searchForMoreCharacters onComplete");
                }
            });
        }
    }

    public void performActorRequest() {
        // A positive director id takes precedence, so the header then shows the director's details
        // rather than the actor's.
        int id = mDirectorId > 0 ? mDirectorId : mActorId;
        NetworkApi.getActorOrDirectorDetails(id, new Observer<ActorDetails>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(final ActorDetails response) {
                ActorDetails.DataEntity data = response.data;
                if (data != null) {
                    mListView.setBackground(data.imageSquare);
                    mListView.setListTitle(data.name);
                    mListView.setListSubTitle(data.profession);
                    mListView.setListCategory(data.introduction);
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("performActorRequest error: " + e.getMessage(), e);
            }

            @Override
            public void onComplete() {
                AppLogger.d("performActorRequest onComplete");
            }
        });
    }
}
