/*
 * Drives the video player screen: initialize queues Volley requests for video info, album info,
 * recommendations and an optional tag list, and passes each result to the VideoPlayerView, with
 * failures reported through onError. Video type 0 loads video info first, and that response sets
 * the episode sort order from its category. Any other type uses a single album request that also
 * supplies the playlist. Episodes arrive a page at a time, starting at the page that holds the
 * current video, and another page is requested whenever the last loaded episode is the current
 * one. Callbacks share and update the position, count, paging and list fields, and each checks the
 * view for null before touching it, so responses that land after onDestory are dropped.
 */
package com.cybenia.tv.vod.presenter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.cybenia.tv.vod.data.IGetAllVideos;
import com.cybenia.tv.vod.data.impl.IPgcGetVideosImpl;
import com.cybenia.tv.vod.data.impl.IVrsGetAllVideosImpl;
import com.cybenia.tv.vod.lib.log.Logger;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.UrlWrapper;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.lib.utils.VolleySingleton;
import com.cybenia.tv.vod.model.AlbumInfo;
import com.cybenia.tv.vod.model.BaseListItemModel;
import com.cybenia.tv.vod.model.EpisodeVideos;
import com.cybenia.tv.vod.model.HomeTab;
import com.cybenia.tv.vod.model.PermissionCheck;
import com.cybenia.tv.vod.model.PgcAlbumInfo;
import com.cybenia.tv.vod.model.PgcVideoDetailRecommend;
import com.cybenia.tv.vod.model.VideoInfo;
import com.cybenia.tv.vod.view.VideoPlayerView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class VideoPlayerPresenterImpl implements VideoPlayerPresenter {
    public static final String TAG = VideoPlayerPresenterImpl.class.getSimpleName();
    /**
     * Both sizes are 8, so the page arithmetic gives the same result whichever one getPageSize
     * picks.
     */
    public static final int VRS_PAGE_SIZE = 8;
    public static final int PGC_PAGE_SIZE = 8;

    private int mAid;
    private int mVid;
    private int mVideoType;
    private int mTagId;
    private int mVideoLength;

    private Context mContext;
    /**
     * 1-based position of the current video in the album. getStartPage resets it to 1 when it
     * falls outside 1..mTotalCount.
     */
    private int mVideoOrder;
    private int mTotalCount;
    /**
     * 1 counts pages forward from the first episode; 0 counts them back from the latest one (see
     * getStartPage).
     */
    private int mSortOrder;
    /**
     * Page most recently requested; getNextPage increments it, and the loaders stop once it passes
     * the last page.
     */
    private int mStartPage;
    private LoginUserInformationHelper mHelper;
    private VideoPlayerView mVideoPlayerView;
    /**
     * Episodes loaded so far, grown page by page in afterGetData. Null means nothing is loaded
     * yet, and that is the only state in which a fresh page load starts.
     */
    private List<EpisodeVideos.Video> mVideoList;


    public VideoPlayerPresenterImpl(VideoPlayerView videoPlayerView) {
        WeakReference<VideoPlayerView> weakReference = new WeakReference<>(videoPlayerView);
        // The view is held in this field until onDestory clears it.
        mVideoPlayerView = weakReference.get();
    }

    @Override
    public void loadVideoInfo(int vid, boolean isSystem) {
        // Stored so loadMKey and the PGC requests use the video being played.
        mVid = vid;
        //load videoinfodata
        Request<VideoInfo> videoInfoRequest = new GsonRequest<>(Request.Method.GET,
                UrlWrapper.getVideoInfoUrl(isSystem,vid, Util.getPartnerNo(mContext)),
                VideoInfo.class,
                new Response.Listener<VideoInfo>() {
                    @Override
                    public void onResponse(VideoInfo response) {
                        if (mVideoPlayerView != null) {
                            if (response == null || response.getData() == null) {
                                mVideoPlayerView.onError();
                            } else {
                                mVideoPlayerView.addVideoInfo(response);
                                // Position and total must be set before loadVrsAlbums, which skips
                                // loading when either is 0 and uses both to pick the start page.
                                mVideoOrder = response.getData().getVideoOrder();
                                mTotalCount = response.getData().latestVideoCount;
                                loadVrsAlbums(response.getData().getCategoryCode());
                                // When a list already exists and ends at the current video, the
                                // following page is fetched so the list reaches past it. Example:
                                // the list ends at order 8 and the current video is 8, so page
                                // mStartPage+1 is requested.
                                if(mVideoList != null && !mVideoList.isEmpty()
                                        && mVideoList.get(mVideoList.size() - 1).videoOrder == mVideoOrder){
                                    getNextPage();
                                }
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (mVideoPlayerView != null) {
                            mVideoPlayerView.onError();
                        }
                    }
                });
        VolleySingleton.getInstance().addToRequestQueue(videoInfoRequest);
    }

    @Override
    public void clearVideoList() {
        // With the list null, the next album or video info response computes a start page again
        // and reloads episodes instead of appending.
        mVideoList = null;
    }


    @Override
    public void onDestory() {
        // Every callback tests this field, so a null view turns late responses into no-ops.
        mVideoPlayerView = null;
    }

    @Override
    public void initialize(Context context, int aid, int vid, int videotype, int tagId, boolean isSystem) {
        mAid = aid;
        mVid = vid;
        mVideoType = videotype;
        // The application context is kept instead of the caller's context, so the presenter does
        // not hold the screen's context.
        mContext = context.getApplicationContext();
        mTagId = tagId;
        // Only type 0 needs the separate video info request; for other types the PGC album
        // response supplies position and count.
        if(mVideoType == 0){
            loadVideoInfo(mVid, isSystem);
        }
        if (mTagId != 0) {
            searchForCharacters();
        }
        // Album info and recommendations are requested for every video type; each method branches
        // on mVideoType itself.
        loadAlbumInfoData();
        loadRecommendData();
    }

    @Override
    public void postLike() {
        postLikeData();
    }

    @Override
    public void loadMKey() {
        // The permission URL is built from the login passport and token plus the current album and
        // video ids. A missing or empty mkey counts as an error just like a failed request.
        Request<PermissionCheck> request = new GsonRequest<> (
                Request.Method.GET,
                UrlWrapper.getFilmCheckPermissionUrl(mHelper.getLoginPassport(),
                        mHelper.getLoginToken(), mAid, mVid, 0L),
                PermissionCheck.class,
                new Response.Listener<PermissionCheck>() {
                    @Override
                    public void onResponse(PermissionCheck response) {
                        if(mVideoPlayerView == null)
                            return;
                        if (response == null || response.getData() == null || response.getData().getMkey()== null ||
                                response.getData().getMkey().equals("")) {
                            mVideoPlayerView.onError();
                        } else {
                            mVideoPlayerView.addMKey(response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (mVideoPlayerView != null) {
                            mVideoPlayerView.onError();
                        }
                    }
                });
        VolleySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * tvLength from the latest album response, or 0 until one has arrived.
     */
    public int getVideoLength() {
        return mVideoLength;
    }

    /**
     * This fetches mHelper itself, so it works for every video type. A logged-in user is
     * identified by passport, and anyone else by device id.
     */
    private void postLikeData() {
        // Sent as POST parameters: the album id plus exactly one of passport or device id.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("albumId", String.valueOf(mAid));

        StringBuffer url = new StringBuffer();
        url.append(UrlWrapper.getLikeUrl());

        mHelper = LoginUserInformationHelper.getHelper(mContext.getApplicationContext());
        if (mHelper.getIsLogin()) {
            params.put("passport", mHelper.getLoginPassport());
        } else {
            params.put("deviceid", DeviceConstant.getInstance().getGID());
        }

        Request<HomeTab> request = new GsonRequest<HomeTab>(Request.Method.POST, url.toString(),
                HomeTab.class,
                params,
                new Response.Listener<HomeTab>() {
                    // The response body is not read; any successful reply counts as a like.
                    @Override
                    public void onResponse(HomeTab response) {
                        if (mVideoPlayerView != null) {
                            mVideoPlayerView.likeSuccess();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (mVideoPlayerView != null) {
                            mVideoPlayerView.onError();
                        }
                    }
                });
        VolleySingleton.getInstance().addToRequestQueue(request);
    }

    private void loadAlbumInfoData() {
        // Any non-zero type asks the PGC album endpoint, keyed by the video id rather than the
        // album id.
        if (mVideoType != 0) {
            Request<PgcAlbumInfo> request = new GsonRequest<>(Request.Method.GET,
                    UrlWrapper.getPgcAlbumInfoUrl(mVid),
                    PgcAlbumInfo.class,
                    new Response.Listener<PgcAlbumInfo>() {
                        @Override
                        public void onResponse(PgcAlbumInfo response) {
                            if (mVideoPlayerView != null) {
                                // The response is checked for null before it is dereferenced.
                                PgcAlbumInfo.DataEntity mResultEntity = response == null ? null : response.getData();
                                if (response == null || mResultEntity == null) {
                                    mVideoPlayerView.onError();
                                } else {
                                    int mStatus = response.getStatus();
                                    // A non-zero status is reported to the view as an error.
                                    if (mStatus == 0) {
                                        AlbumInfo albumInfo = response.convertToAlbumInfo();
                                        // The PGC count comes as a string in the converted album
                                        // info and is parsed here.
                                        mTotalCount = Integer.parseInt(albumInfo.getData().getLatestVideoCount());
                                        // PGC episodes are always paged from the latest one
                                        // backward.
                                        mSortOrder = 0;
                                        mVideoOrder = response.getData().getVideoOrder();
                                        if (mVideoList == null) {
                                            // The start page is needed first, because
                                            // getVideostData requests exactly mStartPage.
                                            getStartPage();
                                            getVideostData();
                                        }
                                        // Same extend-past-current-video check as in
                                        // loadVideoInfo; it takes effect when a list is already
                                        // loaded.
                                        if (mVideoList != null && !mVideoList.isEmpty()
                                                && mVideoList.get(mVideoList.size() - 1).videoOrder == mVideoOrder) {
                                            getNextPage();
                                        }
                                        mVideoLength = albumInfo.getData().tvLength;
                                        mVideoPlayerView.addAlbumData(albumInfo);
                                        if (response.getData().getPlayList() == null) {
                                            // A missing playlist is reported through onUrlError,
                                            // kept apart from the general onError.
                                            mVideoPlayerView.onUrlError();
                                        } else {
                                            mVideoPlayerView.addPgcPlayList(response.getData().getPlayList());
                                        }
                                    } else {
                                        mVideoPlayerView.onError();
                                    }
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (mVideoPlayerView != null) {
                                mVideoPlayerView.onError();
                            }
                        }
                    });
            VolleySingleton.getInstance().addToRequestQueue(request);
        } else {
            albumDataRequest(new Response.Listener<AlbumInfo>() {
                @Override
                public void onResponse(AlbumInfo response) {
                    if (mVideoPlayerView != null) {
                        // For type 0 an empty album response is ignored; the view hears onError
                        // only from a network failure.
                        if (response == null || response.getData() == null) {
                        } else {
                            mVideoPlayerView.addAlbumData(response);
                            // Sets the length getVideoLength returns.
                            mVideoLength = response.getData().tvLength;
                        }
                    }
                }
            });
        }
    }


    private void loadVrsAlbums(int cateCode) {
        // Without a position or a total no page can be computed, so no episodes are loaded.
        if (mVideoOrder == 0 || mTotalCount == 0) {
        } else {
            // Category 106 pages from the latest episode (sort order 0); every other category
            // pages from the first (sort order 1). Both branches load only when no list exists
            // yet.
            if (cateCode == 106) {
                mSortOrder = 0;
                if (mVideoList == null) {
                    getStartPage();
                    getVideostData();
                }
            } else {
                mSortOrder = 1;
                if (mVideoList == null) {
                    getStartPage();
                    getVideostData();
                }
            }
        }
    }

    /**
     * This sets mHelper as a side effect. loadMKey depends on it.
     */
    private void albumDataRequest(Response.Listener<AlbumInfo> listener) {
        mHelper = LoginUserInformationHelper.getHelper(mContext.getApplicationContext());
        StringBuffer url = new StringBuffer();
        // The album URL template is filled with the album id and partner number; the user identity
        // is then appended as a query parameter.
        url.append(String.format(UrlWrapper.getAlbumInfoUrl(),
                mAid, Util.getPartnerNo(mContext)));

        if (mHelper.getIsLogin()) {
            url.append("&passport=" + mHelper.getLoginPassport());
        } else {
            url.append("&deviceid=" + DeviceConstant.getInstance().getGID());
        }

        Request<AlbumInfo> request = new GsonRequest<AlbumInfo>(Request.Method.GET, url.toString(),
                AlbumInfo.class,
                listener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (mVideoPlayerView != null) {
                            Logger.d("music", "performDataRequest error, error = " + error);
                            mVideoPlayerView.onError();
                        }
                    }
                });
        VolleySingleton.getInstance().addToRequestQueue(request);
    }

    private void getVideostData() {
        // Type 0 uses the VRS episode source, any other type the PGC one.
        if (mVideoType == 0) {
            loadVrsVideosData();
        } else {
            loadPgcVideosData();
        }
    }

    /**
     * Computes the page containing mVideoOrder for the current sort order. Example with 20
     * episodes and page size 8: forward, order 10 gives 10/8 + 1 = 2; backward, order 10 gives
     * (20-10)/8 + 1 = 2 and order 1 gives 19/8 + 1 = 3.
     */
    private void getStartPage() {
        // Out-of-range positions fall back to the first episode so the division stays meaningful.
        if (mVideoOrder < 1 || mVideoOrder > mTotalCount) {
            mVideoOrder = 1;
        }
        if (mSortOrder == 1) {
            mStartPage = mVideoOrder / getPageSize() + (mVideoOrder % getPageSize() == 0 ? 0 : 1);
        } else {
            mStartPage = (mTotalCount - mVideoOrder) / getPageSize() + 1;
        }
        // Guards against a page below 1, which the loaders would refuse to request.
        if (mStartPage < 1) {
            mStartPage = 1;
        }
    }

    public void loadVrsVideosData() {
        IVrsGetAllVideosImpl iVrsGetAllVideos = new IVrsGetAllVideosImpl(new IGetAllVideos.IGetAllVideosCallback() {
            @Override
            public void onResponse(EpisodeVideos episodeVideos) {
                if (mVideoPlayerView != null) {
                    // An empty or failed result is dropped without notifying the view.
                    if (episodeVideos == null || episodeVideos.videos == null) {
                    } else {
                        afterGetData(episodeVideos);
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                Logger.d(TAG, "loadVrsVideosData error, error = " + errorMsg);
            }
        });
        // Requests only pages 1 through ceil(total/size); with 20 episodes and size 8 that is 3,
        // so getNextPage from page 3 asks for page 4, which this check skips, and the paging chain
        // stops there.
        if (mStartPage <= Math.ceil(mTotalCount * 1.0 / getPageSize()) && mStartPage > 0) {
            Logger.e(TAG, "mStartPage = " + mStartPage + ",total page = " + ((int) Math.ceil(mTotalCount * 1.0 / getPageSize())));
            iVrsGetAllVideos.getAllVideos(mAid, 0, mSortOrder, Util.getPartnerNo(mContext.getApplicationContext()),
                    mStartPage, getPageSize());
        }
    }

    public void loadPgcVideosData() {
        IPgcGetVideosImpl iPgcGetVideos = new IPgcGetVideosImpl(new IGetAllVideos.IGetAllVideosCallback() {
            @Override
            public void onResponse(EpisodeVideos episodeVideos) {
                if (mVideoPlayerView != null) {
                    if (episodeVideos == null || episodeVideos.videos == null) {
                    } else {
                        afterGetData(episodeVideos);
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                Logger.d(TAG, "loadAblumVideosData error, error = " + errorMsg);
            }
        });
        // Same page-range guard as the VRS loader; the PGC call takes video and album ids but no
        // sort order.
        if (mStartPage <= Math.ceil(mTotalCount * 1.0 / getPageSize()) && mStartPage > 0) {
            iPgcGetVideos.getAllVideos(mVid, mAid, mStartPage, getPageSize());
        }

    }

    /**
     * Advances one page and loads it; the new episodes are appended in afterGetData.
     */
    private void getNextPage() {
        mStartPage++;
        getVideostData();
    }

    private int getPageSize() {
        // Only type 2 selects the PGC size; every other type, including non-zero PGC types, uses
        // the VRS size.
        if (mVideoType == 2) {
            return PGC_PAGE_SIZE;
        }
        return VRS_PAGE_SIZE;
    }

    private void afterGetData(EpisodeVideos episodeVideos) {
        if (mVideoList == null) {
            // The first page becomes the list itself; later pages are appended to it.
            mVideoList = episodeVideos.videos;
        } else {
            mVideoList.addAll(episodeVideos.videos);
        }
        // The view always receives the whole accumulated list, not just the new page.
        mVideoPlayerView.addAlbumVideosData(mVideoList);
        // When the page just added ends exactly at the current video, one more page is fetched, so
        // the video is never the last one shown. The range check in the loaders ends this at the
        // final page.
        if (mVideoList != null && mVideoList.size() > 0 && mVideoList.get(mVideoList.size() - 1).videoOrder == mVideoOrder) {
            getNextPage();
        }
    }

    private void loadRecommendData() {
        if (mVideoType != 0) {
            // PGC recommendations are requested for the current video with a count of 6.
            Request<PgcVideoDetailRecommend> request = new GsonRequest<>(Request.Method.GET,
                    UrlWrapper.getPgcVideoRecommendUrl(mVid, 6),
                    PgcVideoDetailRecommend.class,
                    new Response.Listener<PgcVideoDetailRecommend>() {
                        @Override
                        public void onResponse(PgcVideoDetailRecommend response) {
                            if (mVideoPlayerView != null) {
                                // getData() and getStatus() are read only after the null check on
                                // the response.
                                List<PgcVideoDetailRecommend.DataEntity> mRecommendList = response == null ? null : response.getData();
                                if (response == null || mRecommendList == null) {
                                    mVideoPlayerView.onError();
                                } else {
                                    int mStatus = response.getStatus();
                                    // A non-zero status is ignored here, unlike the PGC album
                                    // request, which reports it as an error.
                                    if (mStatus == 0) {
                                        VideoDetailRecommend recommend = response.convertToVideoDetailRecommend();
                                        mVideoPlayerView.addRecommendData(recommend);
                                    }
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (mVideoPlayerView != null) {
                                mVideoPlayerView.onError();
                            }
                        }
                    });
            VolleySingleton.getInstance().addToRequestQueue(request);
        } else {
            recommendDataRequest(new Response.Listener<VideoDetailRecommend>() {
                @Override
                public void onResponse(VideoDetailRecommend response) {
                    if (mVideoPlayerView != null) {
                        // For type 0 the response is passed on without any check.
                        mVideoPlayerView.addRecommendData(response);
                    }
                }
            });
        }
    }

    private void recommendDataRequest(Response.Listener<VideoDetailRecommend> listener) {
        // The recommendation URL template is filled with the album id and partner number.
        Request<VideoDetailRecommend> request = new GsonRequest<VideoDetailRecommend>(
                Request.Method.GET,
                String.format(UrlWrapper.getVideoRecommendUrl(),
                        mAid, Util.getPartnerNo(mContext)),
                VideoDetailRecommend.class,
                listener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.d("music", "performDataRequest error, error = " + error);
                        if (mVideoPlayerView != null) {
                            mVideoPlayerView.onError();
                        }
                    }
                });
        VolleySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * Runs only when a non-zero tag id was given; a missing data or result object becomes an
     * error, otherwise the album list goes to the view.
     */
    private void searchForCharacters() {
        performDataRequest(new Response.Listener<BaseListItemModel>() {
            @Override
            public void onResponse(BaseListItemModel baseListItemModel) {
                if (baseListItemModel == null || baseListItemModel.data == null
                        || baseListItemModel.data.result == null) {
                    if (mVideoPlayerView != null) {
                        mVideoPlayerView.onError();
                    }
                } else {
                    if (mVideoPlayerView != null) {
                        mVideoPlayerView.addTagListData(baseListItemModel.data.result.albumList);
                    }
                }
            }
        });
    }

    private void performDataRequest(Response.Listener<BaseListItemModel> listener) {
        // The label list URL is keyed only by mTagId.
        Request<BaseListItemModel> request = new GsonRequest<BaseListItemModel>(
                Request.Method.GET,
                UrlWrapper.getVideoListForLabel(mTagId),
                BaseListItemModel.class,
                listener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.d(TAG, "performDataRequest error, error = " + error);
                        if (mVideoPlayerView != null) {
                            mVideoPlayerView.onError();
                        }
                    }
                });
        VolleySingleton.getInstance().addToRequestQueue(request);
    }
}
