/*
 * Fetches the data for a video detail screen over Volley GSON requests and hands each result to a
 * VideoDetailView. mDataType picks the mode: 0 loads by album id (aid), and any other value loads
 * by video id (tvid) from PGC endpoints, whose responses are converted into the album and
 * recommend models. initialize must run first: it stores the context, sets the id, queues the
 * album info, trailer (album mode only) and recommend requests, then shows loading. Some responses
 * start further requests: album info sets tvid and may load commodities, while PGC album info sets
 * aid and loads producers. Every request passes through enqueue, so onViewDestroy can cancel all
 * of them before clearing the view.
 */
package com.cybenia.tv.vod.presenter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.cybenia.tv.vod.lib.log.Logger;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.UrlWrapper;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.lib.utils.VolleySingleton;
import com.cybenia.tv.vod.model.AlbumInfo;
import com.cybenia.tv.vod.model.AlbumVideos;
import com.cybenia.tv.vod.model.EpisodeVideos;
import com.cybenia.tv.vod.model.FilmCommodities;
import com.cybenia.tv.vod.model.PgcAlbumInfo;
import com.cybenia.tv.vod.model.PgcRelativeProducers;
import com.cybenia.tv.vod.model.PgcVideoDetailRecommend;
import com.cybenia.tv.vod.model.TrailerVideos;
import com.cybenia.tv.vod.model.VideoInfo;
import com.cybenia.tv.vod.view.VideoDetailView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VideoDetailPresenterImpl implements VideoDetailPresenter {
    public static final String TAG = VideoDetailPresenterImpl.class.getSimpleName();
    /**
     * Set only by initialize; the album and commodity requests call
     * context.getApplicationContext(), so they need initialize to have run first.
     */
    private Context context;
    /**
     * Only assigned in PGC mode, from the converted PgcAlbumInfo, and later given its actors by
     * loadPgcRelativeProducers.
     */
    private AlbumInfo mAlbumInfo;
    /**
     * Page index sent with the trailer request; the shown code never changes it from 1.
     */
    private int mPage = 1;
    private boolean mNeedloadVideos = true;
    private ArrayList<AlbumInfo> mListModel;
    private EpisodeVideos mEpisodeVideos;
    private VideoDetailView mDetailView;
    /**
     * In album mode aid comes from initialize and tvid from the album response; in PGC mode it is
     * the other way round.
     */
    private int aid;
    private int tvid;
    private LoginUserInformationHelper mHelper;
    /**
     * Holds each request that was queued through enqueue, so that onViewDestroy can cancel them
     * all.
     */
    private final List<Request<?>> mRequests = new ArrayList<Request<?>>();
    /**
     * 0：按专辑id(aid)加载；其他：按视频id(tvid)加载PGC数据
     */
    private int mDataType;
    private ArrayList<AlbumVideos.DataEntity.ResultEntity.VideosEntity> videosEntityArrayList;
    private ArrayList<AlbumVideos.DataEntity.ResultEntity.TvVerVideoEntity> tvVerVideoEntityArrayList;
    public static final int TYPE_VIDEOS = 0;
    //预告片
    public static final int TYPE_TRAILER = 1;
    //全部视频
    public static final int TYPE_ALL = 2;
    /**
     * Page size for the trailer list, set back to 80 by initialize; albumVideosDataRequest passes
     * its own literal 80 instead.
     */
    private int mPageSize = 80;

    /**
     * mDataType keeps its default of 0, so this presenter runs in album (aid) mode.
     */
    public VideoDetailPresenterImpl(VideoDetailView view) {
        this.mDetailView = new WeakReference<VideoDetailView>(view).get();
    }

    /**
     * dataType 0 selects album mode; any other value selects PGC mode keyed by tvid.
     */
    public VideoDetailPresenterImpl(VideoDetailView view, int dataType) {
        this.mDetailView = new WeakReference<VideoDetailView>(view).get();
        mDataType = dataType;
    }

    @Override
    public void onViewCreate() {
    }

    @Override
    public void onViewResume() {
    }

    /**
     * Cancels pending requests and drops the view reference.
     */
    @Override
    public void onViewDestroy() {
        // Volley does not deliver responses for cancelled requests, so no callback reaches
        // mDetailView after it is set to null below.
        for (Request<?> request : mRequests) {
            request.cancel();
        }
        // Clearing the list stops it from holding requests that have already been cancelled.
        mRequests.clear();
        mDetailView = null;
    }

    /**
     * Every request goes through here, so the cancel loop in onViewDestroy covers all of them.
     */
    private void enqueue(Request<?> r) {
        mRequests.add(r);
        VolleySingleton.getInstance().addToRequestQueue(r);
    }

    @Override
    public void setView(VideoDetailView view) {
    }

    @Override
    public void initialize(Context context, int id) {
        this.context = context;
        mListModel = new ArrayList<AlbumInfo>();
        mEpisodeVideos = null;
        mPageSize = 80;
        // The id must be stored before any load call, because each request builder reads aid or
        // tvid when it builds its URL.
        if (mDataType == 0) {
            aid = id;
        } else {
            tvid = id;
        }
        loadAlbumInfoData(true);
        if (mDataType == 0) {
            loadTrailerVideosData(1);
        }
        loadRecommendData();
        // Loading is shown after the requests are queued; hideLoading comes later, from the album
        // info response.
        mDetailView.showLoading();
    }

    /**
     * Returns whichever id initialize stored for the current mode.
     */
    private int getDetailDataId() {
        return (mDataType == 0 ? aid : tvid);
    }

    @Override
    public void loadCommodity() {
        loadCommodityData();
    }

    @Override
    public void loadAlbuminfo(boolean needload) {
        loadAlbumInfoData(needload);
    }

    private void loadTrailerVideosData(int orderType) {
        // Asks for the TYPE_TRAILER video list of album aid, using the current mPage and
        // mPageSize.
        Request<TrailerVideos> request = new GsonRequest<TrailerVideos>(Request.Method.GET,
                UrlWrapper.getAlbumVideosUrl(aid, TYPE_TRAILER, orderType, Util.getPartnerNo(context), mPage, mPageSize),
                TrailerVideos.class,
                new Response.Listener<TrailerVideos>() {
                    @Override
                    public void onResponse(TrailerVideos response) {
                        // The list is passed on only for status 0 with the whole data, result and
                        // tvVerVideo chain non-null; any other response counts as an error.
                        if (response != null && response.status == 0 && response.data != null && response.data.result != null && response.data.result.tvVerVideo != null) {
                            mDetailView.addAlbumTrailerList(response.data.result.tvVerVideo);
                        } else {
                            mDetailView.onError();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.d(TAG, "loadTrailerVideosData error, error = " + error);
                        mDetailView.onError();
                    }
                });
        enqueue(request);
    }

    private void loadRecommendData() {
        // Album mode gets recommendations by aid and partner number; PGC mode gets them by tvid
        // with a count of 6.
        if (mDataType == 0) {
            recommendDataRequest(new Response.Listener<VideoDetailRecommend>() {
                @Override
                public void onResponse(VideoDetailRecommend response) {
                    if (response != null && response.data != null) {
                        mDetailView.addRecommendData(response);
                    } else {
                        mDetailView.onError();
                    }
                }
            });
        } else {
            Request request = new GsonRequest<PgcVideoDetailRecommend>(Request.Method.GET,
                    UrlWrapper.getPgcVideoRecommendUrl(tvid, 6),
                    PgcVideoDetailRecommend.class,
                    new Response.Listener<PgcVideoDetailRecommend>() {
                        @Override
                        public void onResponse(PgcVideoDetailRecommend response) {
                            List<PgcVideoDetailRecommend.DataEntity> data = response != null ? response.getData() : null;
                            int status = response != null ? response.getStatus() : -1;
                            // A null response or null data calls onError. Data present with a
                            // non-zero status makes no call to the view at all.
                            if (response != null && data != null) {
                                if (status == 0) {
                                    VideoDetailRecommend videoDetailRecommend = response.convertToVideoDetailRecommend();
                                    mDetailView.addRecommendData(videoDetailRecommend);
                                }
                            } else {
                                mDetailView.onError();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mDetailView.onError();
                }
            });
            enqueue(request);
        }
    }

    private void loadAlbumInfoData(final boolean needload) {
        if (mDataType == 0) {
            // In album mode, the album info response decides whether commodities are loaded and
            // hides the loading state.
            albumDataRequest(new Response.Listener<AlbumInfo>() {
                @Override
                public void onResponse(AlbumInfo albumInfo) {
                    //如果albumData或者albumVideos有空指针就不能显示正常ui
                    if (albumInfo != null && albumInfo.getData() != null) {
                        mDetailView.addAlbumData(albumInfo);
                        if (albumInfo != null && albumInfo.getData() != null) {
                            // tvid is taken from the album's tvVerId, so a commodity request
                            // queued below already has both ids.
                            tvid = albumInfo.getData().getTvVerId();
                            // Commodities are loaded only when at least one of these four fields
                            // matches. For example, tvIsFee 2 with ottFee 0 still sends the
                            // request.
                            if (albumInfo.getData().getTvIsFee() == 2 || albumInfo.getData().getOttFee() == 1 || albumInfo.getData().getCornerType() == 5 || albumInfo.getData().gettvIsEarly() > 0) {
                                loadCommodityData();
                            }
                            mDetailView.hideLoading();
                            if (needload) {
                                mDetailView.hideLoading();
                            }
                        }
                    } else {
                        mDetailView.onAlbumError();
                    }
                }
            });
        } else {
            // In PGC mode the album is looked up by tvid, and its data reaches the view only after
            // the producer request fills in the actors.
            Request request = new GsonRequest<PgcAlbumInfo>(Request.Method.GET,
                    UrlWrapper.getPgcAlbumInfoUrl(tvid),
                    PgcAlbumInfo.class,
                    new Response.Listener<PgcAlbumInfo>() {
                        @Override
                        public void onResponse(PgcAlbumInfo response) {
                            PgcAlbumInfo.DataEntity data = response != null ? response.getData() : null;
                            int status = response != null ? response.getStatus() : -1;
                            //如果albumData或者albumVideos有空指针就不能显示正常ui
                            if (response != null && data != null) {
                                // A non-zero status with data present is reported as an album
                                // error.
                                if (status == 0) {
                                    // The converted album must be stored first: aid is read from
                                    // it, and loadPgcRelativeProducers uses its user id.
                                    mAlbumInfo = response.convertToAlbumInfo();
                                    aid = mAlbumInfo.getData().getId();
                                    loadPgcRelativeProducers();
                                    if (needload) {
                                        mDetailView.hideLoading();
                                    }
                                } else {
                                    mDetailView.onAlbumError();
                                }
                            } else {
                                mDetailView.onAlbumError();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mDetailView.onAlbumError();
                }
            });
            enqueue(request);
        }
    }

    /**
     * Passes commodities to the view only when the response and its data are non-null; otherwise
     * it reports onError.
     */
    private void loadCommodityData() {
        commodityDataRequest(new Response.Listener<FilmCommodities>() {
            @Override
            public void onResponse(FilmCommodities filmCommodities) {
                if (filmCommodities != null && filmCommodities.getData() != null) {
                    mDetailView.addCommodityData(filmCommodities);
                } else {
                    mDetailView.onError();
                }
            }
        });
    }

    private void commodityDataRequest(Response.Listener<FilmCommodities> listener) {
        mHelper = LoginUserInformationHelper.getHelper(context.getApplicationContext());
        StringBuffer sb = new StringBuffer();
        // The commodities URL template is filled with aid and tvid. A logged-in user's passport
        // and token are then appended as query parameters, and the request is sent as a POST.
        sb.append(String.format(UrlWrapper.getCommoditiesUrl(),
                aid,
                tvid));
        if (mHelper.getIsLogin()) {
            sb.append("&passport=" + mHelper.getLoginPassport());
            sb.append("&token=" + mHelper.getLoginToken());
        }
        Request<FilmCommodities> request = new GsonRequest<FilmCommodities>(Request.Method.POST,
                sb.toString(), FilmCommodities.class, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.d(TAG, "performDataRequest error, error = " + error);
                mDetailView.onError();
            }
        });
        enqueue(request);
    }

    /**
     * Builds the album info URL from aid and the partner number, appends a passport when logged in
     * or the device GID otherwise, and always adds getZYLastVideo=1.
     */
    private void albumDataRequest(Response.Listener<AlbumInfo> listener) {
        mHelper = LoginUserInformationHelper.getHelper(context.getApplicationContext());
        StringBuffer sb = new StringBuffer();
        sb.append(String.format(UrlWrapper.getAlbumInfoUrl(),
                aid,
                Util.getPartnerNo(context)));
        if (mHelper.getIsLogin()) {
            sb.append("&passport=" + mHelper.getLoginPassport());
        } else {
            sb.append("&deviceid=" + DeviceConstant.getInstance().getGID());
        }
        sb.append("&getZYLastVideo=1");
        Request<AlbumInfo> request = new GsonRequest<AlbumInfo>(Request.Method.GET,
                sb.toString(), AlbumInfo.class, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.d(TAG, "performDataRequest error, error = " + error);
                mDetailView.onAlbumError();
            }
        });
        enqueue(request);
    }

    private void videoInfoDataRequest(Response.Listener<VideoInfo> listener) {
        // Fetches video info for tvid and the partner number; a network failure is reported
        // through onError.
        Request<VideoInfo> request = new GsonRequest<VideoInfo>(Request.Method.GET,
                UrlWrapper.getVideoInfoUrl(tvid, Util.getPartnerNo(context)),
                VideoInfo.class, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.d(TAG, "performDataRequest error, error = " + error);
                mDetailView.onError();
            }
        });
        enqueue(request);
    }

    private void recommendDataRequest(Response.Listener<VideoDetailRecommend> listener) {
        // Fills the recommend URL template with aid and the partner number, so in album mode it
        // depends on aid being set by initialize.
        Request<VideoDetailRecommend> request = new GsonRequest<VideoDetailRecommend>(Request.Method.GET,
                String.format(UrlWrapper.getVideoRecommendUrl(),
                        aid, Util.getPartnerNo(context)),
                VideoDetailRecommend.class, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.d(TAG, "performDataRequest error, error = " + error);
                mDetailView.onError();
            }
        });
        enqueue(request);

    }

    /**
     * Requests one page of album videos of the given type and sort order; the page size is fixed
     * at 80 here.
     */
    private void albumVideosDataRequest(Response.Listener<AlbumVideos> listener, int videoType, int page, int sortOrder) {
        Request<AlbumVideos> request = new GsonRequest<AlbumVideos>(Request.Method.GET,
                UrlWrapper.getAlbumVideosUrl(aid, videoType, sortOrder, Util.getPartnerNo(context), page, 80), AlbumVideos.class,
                listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.d(TAG, "performDataRequest error, error = " + error);
                mDetailView.onError();
            }
        });
        enqueue(request);
    }

    private void loadPgcRelativeProducers() {
        // Loads up to 8 related producers for the album's user id; needs mAlbumInfo already set by
        // the PGC album response.
        Request request = new GsonRequest<PgcRelativeProducers>(Request.Method.GET,
                UrlWrapper.getPgcRelativeProducersUrl(mAlbumInfo.getData().getUserId(), 8),
                PgcRelativeProducers.class,
                new Response.Listener<PgcRelativeProducers>() {
                    @Override
                    public void onResponse(PgcRelativeProducers response) {
                        List<PgcRelativeProducers.DataEntity> data = response != null ? response.getData() : null;
                        int status = response != null ? response.getStatus() : -1;
                        //如果albumData或者albumVideos有空指针就不能显示正常ui
                        if (response != null && data != null) {
                            // With status 0 the actors are copied into mAlbumInfo and the whole
                            // album is sent to the view. A failure in that conversion is reported
                            // as onAlbumError, and data present with a non-zero status leaves the
                            // view untouched.
                            if (status == 0) {
                                try {
                                    mAlbumInfo.getData().setActors(response.convertToActors(data));
                                    mDetailView.addAlbumData(mAlbumInfo);
                                } catch (Exception e) {
                                    mDetailView.onAlbumError();
                                }
                            }
                        } else {
                            mDetailView.onAlbumError();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mDetailView.onAlbumError();
            }
        });
        enqueue(request);
    }

    /**
     * No action when the last item is viewed; paging for this screen is not driven from here.
     */
    @Override
    public void onLastItemViewed() {
    }

}
