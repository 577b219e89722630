package com.cybenia.tv.vod.videodetail.data;

import android.text.TextUtils;

import com.cybenia.tv.vod.account.payment.EducationPrivilege;
import com.cybenia.tv.vod.lib.api.RetrofitApi;
import com.cybenia.tv.vod.lib.http.RxHelp;
import com.cybenia.tv.vod.lib.model.ActorMovies;
import com.cybenia.tv.vod.lib.model.AlbumChaseStatus;
import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.cybenia.tv.vod.lib.model.AlbumLikeStatus;
import com.cybenia.tv.vod.lib.model.CancelChasePlayModel;
import com.cybenia.tv.vod.lib.model.PgcAlbumInfo;
import com.cybenia.tv.vod.lib.model.PostLikeModel;
import com.cybenia.tv.vod.lib.model.SuperHouse;
import com.cybenia.tv.vod.lib.model.VideoDetailFilmCommodities;
import com.cybenia.tv.vod.lib.model.VideoDetailPgcRecommend;
import com.cybenia.tv.vod.lib.model.VideoDetailPgcRelativeProducers;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import app.account.Logger;
import com.cybenia.tv.vod.videodetail.data.model.ChildVideoDetailRecommendModel;
import com.cybenia.tv.vod.videodetail.data.model.VideoDetailRecommendModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Retrofit-backed implementation of the detail APIs, created from client number 1 of RetrofitApi.
 */
public class VideoDetailApiService implements VideoDetailApiHelper {
    private static final String TAG = "VideoDetailApiService";

    private VideoDetailApi mVideoDetailApi;

    public VideoDetailApiService() {
        // The Retrofit proxy is created once per service instance and reused for every call.
        mVideoDetailApi = RetrofitApi.get().Retrofit(1).create(VideoDetailApi.class);
    }

    @Override
    public Observable<AlbumInfo> getDetailVrsAlbumData(int aid, String partner, String passport, String deviceid) {
        Map<String, String> detailMap = new HashMap<>();
        detailMap.put("albumId", String.valueOf(aid));
        // The partner value goes into the map unchanged, even when null.
        detailMap.put("partner", partner);
        if (!TextUtils.isEmpty(passport)) {
            detailMap.put("passport", String.valueOf(passport));
        }
        if (!TextUtils.isEmpty(deviceid)) {
            detailMap.put("deviceid", String.valueOf(deviceid));
        }
        // This flag is always sent with the album request.
        detailMap.put("getZYLastVideo", "1");
        return mVideoDetailApi.getDetailVrsAlbumData(detailMap);
    }

    /**
     * detail pgc api
     *
     * @param vid
     * @return
     */
    @Override
    public Observable<PgcAlbumInfo> getPgcAlbumDataWithoutRequestPlayUrl(int vid) {
        return mVideoDetailApi.getPgcAlbumData(vid);
    }

    /**
     * detail vrs recommend api
     *
     * @param aid
     * @param isTeen
     * @return
     */
    public Observable<VideoDetailRecommendModel> getDetailRecommendAll(int aid, int isTeen) {
        return mVideoDetailApi.getDetailRecommendAll(aid, isTeen);
    }

    /**
     * detail pgc relate producers api
     *
     * @param producerId
     * @param count
     * @return
     */
    @Override
    public Observable<VideoDetailPgcRelativeProducers> getDetailPgcRelateProducersData(long producerId, int count) {
        return mVideoDetailApi.getDetailPgcRelateProducersData(producerId, count);
    }

    /**
     * new detail vrs recommend api
     *
     * @param aid
     * @param count
     * @param partner
     * @return
     */
    @Override
    public Observable<VideoDetailRecommend> getVideoDetailVrsRecommend(int aid, int count, String partner) {
        return mVideoDetailApi.getVideoDetailVrsRecommend(aid, count, partner);
    }

    /**
     * new detail pgc recommend api
     *
     * @param video
     * @param count
     * @return
     */
    @Override
    public Observable<VideoDetailPgcRecommend> getVideoDetailPgcRecommend(long video, int count) {
        return mVideoDetailApi.getVideoDetailPgcRecommend(video, count);
    }


    /**
     * Get movie list api for a movie house
     *
     * @param id the movie house's id
     * @return
     */
    @Override
    public Observable<SuperHouse> getSuperHouse(int id) {
        // Requests page 1 with 20 items; transformResult unwraps HttpResult to its payload.
        return mVideoDetailApi.getSuperHouse(1, 20, id)
                .compose(RxHelp.<SuperHouse>transformResult());
    }

    /**
     * Get all movies of an actor
     *
     * @param lineitemId the actor's id
     * @return
     */
    @Override
    public Observable<ActorMovies> getAllActorMovies(String lineitemId) {
        // Page 1, 20 items, and person query type 1 are fixed for every call.
        return mVideoDetailApi.getAllActorMovies(1, 20, lineitemId, 1)
                .compose(RxHelp.<ActorMovies>transformResult());
    }

    /**
     * detail pgc recommend api
     *
     * @param vid
     * @return
     */
    public Observable<VideoDetailRecommendModel> getDetailPgcRecommendAll(int vid) {
        return mVideoDetailApi.getDetailPgcRecommendAll(vid);
    }

    /**
     * Load the like status of current video from server
     *
     * @param loginPassport
     * @param deviceid
     * @param albumId
     * @return
     */
    @Override
    public Observable<AlbumLikeStatus> getAlbumLikeStatus(String loginPassport, String deviceid, int albumId) {
       return mVideoDetailApi.getAlbumLikeStatus(loginPassport, deviceid, albumId);
    }

    @Override
    public Observable<AlbumChaseStatus> getAlbumChaseStatus(String loginPassport, int aid) {
        return mVideoDetailApi.getAlbumChaseStatus(loginPassport, aid);
    }

    /**
     * Post a signed like request for the album
     *
     * @param albumId
     * @param passport
     * @param deviceid
     */
    @Override
    public Observable<PostLikeModel> postVideoDetailLike(int albumId, String passport, String deviceid) {

        // The map is built once and used both for the signature and as the form body, so the
        // signed fields are exactly the ones sent.
        Map<String, String> likeMap = new HashMap<>();
        if (!TextUtils.isEmpty(passport)) {
            likeMap.put("passport", String.valueOf(passport));
        }
        if (!TextUtils.isEmpty(deviceid)) {
            likeMap.put("deviceid", String.valueOf(deviceid));
        }
        // The album id is always included, while passport and device id are added only when not
        // empty.
        likeMap.put("albumId", String.valueOf(albumId));
        return mVideoDetailApi.postLike(Logger.buildVerify(likeMap), likeMap);
    }


    /**
     * Post a request for the film commodities at the given url
     *
     * @param url
     */
    @Override
    public Observable<VideoDetailFilmCommodities> postVideoDetailFilmCommodities(String url) {
        return mVideoDetailApi.postVideoDetailFilmCommodities(url);
    }

    @Override
    public Observable<EducationPrivilege> getEducationPrivilege(String url) {
        return mVideoDetailApi.getEducationPrivilege(url);
    }

    @Override
    public Observable<CancelChasePlayModel> chasePlayItems(String passport, int aids) {
        // The integer id is forwarded unchanged as the aid query.
        return mVideoDetailApi.chasePlay(passport,aids);
    }

    @Override
    public Observable<CancelChasePlayModel> cancelChasePlayItems(String passport, int aids) {
        return mVideoDetailApi.cancelChasePlay(passport, aids);
    }

    /**
     * Children mode detail recommend data api
     *
     * @param vid
     * @return
     */
    public Observable<ChildVideoDetailRecommendModel> getChildDetailRecommendAll(int vid) {
        return mVideoDetailApi.getChildDetailRecommendAll(vid);
    }

    /**
     * Children mode detail pgc recommend data api
     *
     * @param vid
     * @return
     */
    public Observable<ChildVideoDetailRecommendModel> getChildDetailPgcRecommendAll(int vid) {
        return mVideoDetailApi.getChildDetailPgcRecommendAll(vid);
    }
}
