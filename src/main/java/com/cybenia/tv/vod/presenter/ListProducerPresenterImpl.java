/*
 * Drives a producer screen. The intro request fills the header and the album side list, then loads
 * the videos of the first album, and later video pages load as the user reaches the last item.
 * searchForProducerFirstVideo can also be called for another album: it records the playlist id in
 * mPlaylistId and resets paging. Each reply carries its playlist id in extend. A reply whose id
 * differs from mPlaylistId is not shown, so a late reply for an earlier album does not mix into
 * the current list.
 */
package com.cybenia.tv.vod.presenter;

import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.ProducerIntro;
import com.cybenia.tv.vod.lib.model.ProducerVideoList;
import com.cybenia.tv.vod.view.ListProducerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

public class ListProducerPresenterImpl {
    private ListProducerView mListView;
    private int mProducerId;
    /**
     * Playlist whose videos are shown; replies tagged with any other playlist id are not added.
     */
    private int mPlaylistId;
    /**
     * Set on a short, empty or missing page; cleared only when a playlist's first page is
     * requested.
     */
    private boolean mStopDataLoading = false;
    /**
     * Page size the adapter's item count is checked against when paging; the request itself passes
     * only the page number.
     */
    private static final int SINGLE_PAGE_SIZE = 20;

    public ListProducerPresenterImpl(int producerId) {
        this.mProducerId = producerId;
    }

    public void setView(ListProducerView view) {
        WeakReference<ListProducerView> viewWeakReference = new WeakReference<>(view);
        mListView = viewWeakReference.get();
    }

    /**
     * Shows the page-level loading state and re-requests the producer intro, which in turn reloads
     * the first album's videos.
     */
    public void reloadActorRelativeDate() {
        mListView.showLoading();
        performProducerIntroRequest();
    }

    public void setActorId(int producerId) {
        this.mProducerId = producerId;
    }

    // 这是用来处理无限滚动的
    public void onLastItemViewed() {
        searchForMoreCharacters();
    }

    public void performProducerIntroRequest() {
        NetworkApi.getProducerIntro(mProducerId, new Observer<ProducerIntro>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(final ProducerIntro response) {
                ProducerIntro.DataEntity data = response.data;
                if (data != null) {
                    mListView.setProducerIcon(data.bigPhoto);
                    mListView.setProducerName(data.nickName);
                    mListView.setProducerFanCount(data.fanCount);
                    mListView.setProducerPlayCount(data.playCount);
                    mListView.setProducerIntro(data.signature);

                    // Header loading ends as soon as the intro data is shown, before any album
                    // videos arrive.
                    mListView.hideLoading();

                    List<ProducerIntro.DataEntity.AlbumsEntity> albumList = data.albums;
                    if (albumList != null && albumList.size() > 0) {
                        // The first album loads by default; its video request is sent before the
                        // album list is shown.
                        ProducerIntro.DataEntity.AlbumsEntity albumsEntity = albumList.get(0);
                        searchForProducerFirstVideo(albumsEntity.playlistid);

                        mListView.showAlbumList(albumList);
                    } else {
                        // With no albums, only the side list shows an error, and the header data
                        // stays.
                        mListView.onSideListError();
                    }
                } else {
                    mListView.hideLoading();
                    mListView.onSideListError();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure, only the side list shows an error.
                mListView.onSideListError();
                AppLogger.d("performProducerIntroRequest error: " + e.getMessage(), e);
            }

            @Override
            public void onComplete() {
                AppLogger.d("performProducerIntroRequest onComplete");
            }
        });
    }

    /**
     * Switches to a playlist: it clears the stop flag, records the id used to match replies, and
     * requests page 1.
     */
    public void searchForProducerFirstVideo(int playlistId) {
        mStopDataLoading = false;
        mPlaylistId = playlistId;

        mListView.showListLoading();
        NetworkApi.getProducerAlbumDetails(mPlaylistId, 1, new Observer<ProducerVideoList>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(final ProducerVideoList response) {
                // An empty reply, or one tagged with a playlist that is no longer current, shows a
                // list error instead of videos.
                if (response != null && response.data != null && response.data.result != null
                        && response.data.result.videos != null && response.data.result.videos.size() > 0
                        && response.extend != null && response.extend.playListId == mPlaylistId) {
                    // The server's total video count is passed to the view together with the first
                    // page.
                    mListView.setCount(response.data.count);
                    mListView.add(response.data.result.videos);
                    mListView.hideListLoading();
                } else {
                    mListView.onListError();
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("searchForProducerFirstVideo error: " + e.getMessage(), e);
                mListView.onListError();
            }

            @Override
            public void onComplete() {
                AppLogger.d("searchForProducerFirstVideo onComplete");
            }
        });
    }

    private void searchForMoreCharacters() {
        mListView.disableLastItemViewListener();
        // Example: 40 items give 40 % 20 == 0, so page 3 is requested; with 35 items no request is
        // made and the listener stays off.
        int pageSize = mListView.getAdapter().getItemCount();
        if (pageSize % SINGLE_PAGE_SIZE == 0 && !mStopDataLoading) {
            int page = pageSize / SINGLE_PAGE_SIZE + 1;
            NetworkApi.getProducerAlbumDetails(mPlaylistId, page, new Observer<ProducerVideoList>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(final ProducerVideoList response) {
                    if (response != null && response.data != null && response.data.result != null) {
                        List<ProducerVideoList.DataEntity.ResultEntity.VideoDetails> list =
                                response.data.result.videos;
                        if (list != null && list.size() >= 1) {
                            // Fewer than 10 videos marks the last page, and the listener is not
                            // reactivated. With 10 or more, the listener is reactivated even when
                            // the playlist id does not match and nothing is added.
                            if (list.size() < 10) {
                                // Both branches check that the reply belongs to the current
                                // playlist before adding its videos.
                                if (response.extend != null && response.extend.playListId == mPlaylistId) {
                                    mStopDataLoading = true;
                                    mListView.add(list);
                                }
                            } else {
                                mListView.activateLastItemViewListener();
                                if (response.extend != null && response.extend.playListId == mPlaylistId) {
                                    mListView.add(list);
                                }
                            }
                        } else {
                            // An empty page ends paging without reactivating the listener.
                            mStopDataLoading = true;
                        }
                    } else {
                        mStopDataLoading = true;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    AppLogger.e("searchForMoreCharacters error: " + e.getMessage(), e);
                    // A failure shows a list error and leaves mStopDataLoading and the listener as
                    // they were.
                    mListView.onListError();
                }

                @Override
                public void onComplete() {
                    AppLogger.d("searchForMoreCharacters onComplete");
                }
            });
        }
    }
}
