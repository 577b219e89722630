/*
 * A lighter player presenter for VideoPlayerView. initialize stores vid and the application
 * context, disposes the observer of any previous request, and then loads either video info
 * (videoType 0) or PGC album data for the stored vid. Only one observer is tracked, in mObserver,
 * and each load method replaces it. Video info reaches the view without device filtering, and
 * callbacks are delivered only until onDestory clears the view.
 */
package com.cybenia.tv.vod.presenter;

import android.content.Context;

import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.cybenia.tv.vod.lib.model.PgcAlbumInfo;
import com.cybenia.tv.vod.lib.model.VideoInfo;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.view.VideoPlayerView;

import io.reactivex.observers.DisposableObserver;

import java.lang.ref.WeakReference;

public class SimplifyScalePlayerPresenterImpl implements VideoPlayerPresenter {
    /**
     * When true, 0 is sent instead of Util.getH265's value. The flag is read on each loadVideoInfo
     * call, so set it before initialize.
     */
    private boolean mDisableH265 = false;

    private Context mContext;
    private VideoPlayerView mVideoPlayerView;
    /**
     * Observer of the latest request. Only initialize disposes it; calling loadVideoInfo directly
     * replaces the reference without disposing the older observer.
     */
    private DisposableObserver mObserver;
    /**
     * Set by initialize and loadVideoInfo; loadAlbumInfoData sends it as the album request's video
     * id.
     */
    private int mVid;

    public SimplifyScalePlayerPresenterImpl(VideoPlayerView videoPlayerView) {
        mVideoPlayerView = new WeakReference<>(videoPlayerView).get();
    }

    public void setDisableH265(boolean disableH265) {
        mDisableH265 = disableH265;
    }

    @Override
    public void initialize(Context context, int aid, int vid, int videoType, int isOrder, boolean isTv) {
        this.mVid = vid;
        // Only the application context is stored here.
        this.mContext = context.getApplicationContext();

        if (mObserver != null) {
            mObserver.dispose();
        }
        if (videoType == 0) {
            loadVideoInfo(vid, isTv);
        } else {
            loadAlbumInfoData();
        }
    }

    @Override
    public void onDestory() {
        AppLogger.d("onDestory");
        mVideoPlayerView = null;
    }

    @Override
    public void loadVideoInfo(int vid, boolean isTv) {
        mVid = vid;
        // mObserver is assigned inside the argument list, before the request runs, so a later
        // initialize can dispose this request.
        NetworkApi.getVideoInfoData(0, vid, Util.getPartnerNo(mContext), isTv,
                mDisableH265 ? 0 : Util.getH265(mContext),false, mObserver = new DisposableObserver<VideoInfo>() {

                    @Override
                    public void onNext(VideoInfo response) {
                        if (mVideoPlayerView != null) {
                            if (response != null && response.data != null) {
                                mVideoPlayerView.addVideoInfo(response);
                            } else {
                                mVideoPlayerView.onError();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mVideoPlayerView != null) {
                            mVideoPlayerView.onError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void loadAlbumInfoData() {
        // Sends mVid with an empty passport string and false.
        NetworkApi.getPgcAlbumData(mVid, "", false, mObserver = new DisposableObserver<PgcAlbumInfo>() {

            @Override
            public void onNext(PgcAlbumInfo response) {
                if (mVideoPlayerView != null) {
                    PgcAlbumInfo.DataEntity data = response.data;
                    int status = response.status;
                    if (response != null && data != null) {
                        if (status == 0) {
                            // The album is delivered before the play list check, so the view
                            // receives it even when onUrlError follows. Only a null list triggers
                            // onUrlError here; an empty list still goes to addPgcPlayList.
                            AlbumInfo albumInfo = response.convertToAlbumInfo();
                            mVideoPlayerView.addAlbumData(albumInfo);
                            if (response.data.playList == null) {
                                mVideoPlayerView.onUrlError();
                            } else {
                                // Only the list is passed here, not the whole response, and it is
                                // not filtered per device.
                                mVideoPlayerView.addPgcPlayList(response.data.playList);
                            }
                        } else {
                            mVideoPlayerView.onError();
                        }
                    } else {
                        mVideoPlayerView.onError();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mVideoPlayerView != null) {
                    mVideoPlayerView.onError();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
