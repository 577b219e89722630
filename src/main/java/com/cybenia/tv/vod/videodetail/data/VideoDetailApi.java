/*
 * Retrofit declaration of the detail screen's HTTP endpoints. Each method returns an RxJava
 * Observable built by Retrofit, and relative paths resolve against the base URL of the Retrofit
 * instance that creates it. Parameters come from @Query arguments or a map. The like request is a
 * form-encoded POST with a header, and two POSTs take their full address at call time. Replies are
 * either plain models or HttpResult wrappers that callers unwrap.
 */
package com.cybenia.tv.vod.videodetail.data;

import com.cybenia.tv.vod.account.payment.EducationPrivilege;
import com.cybenia.tv.vod.lib.http.HttpResult;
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
import com.cybenia.tv.vod.videodetail.data.model.ChildVideoDetailRecommendModel;
import com.cybenia.tv.vod.videodetail.data.model.VideoDetailRecommendModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface VideoDetailApi {

    @GET("album/info.json")
    Observable<AlbumInfo> getDetailVrsAlbumData(@QueryMap Map<String, String> param);

    @GET("video/pgcVideoInfo.json")
    Observable<PgcAlbumInfo> getPgcAlbumData(@Query("videoId") int sid);

    @GET("album/albumRelative.json?")
    Observable<VideoDetailRecommendModel> getDetailRecommendAll(@Query("albumId") int aid, @Query("isTeen") int isTeen);

    @GET("album/pgcVideoRelative.json?")
    Observable<VideoDetailRecommendModel> getDetailPgcRecommendAll(@Query("videoId") int videoId);

    /**
     * The producer id is a long here, while album ids elsewhere in this interface are int.
     */
    @GET("common/getRelateProducers.json")
    Observable<VideoDetailPgcRelativeProducers> getDetailPgcRelateProducersData(@Query("producerId") long producerId, @Query("count") int count);

    @GET("search/relateRecomment.json")
    Observable<VideoDetailRecommend> getVideoDetailVrsRecommend(@Query("albumId") int aid, @Query("count") int count, @Query("partner") String partner);

    @GET("search/relatePGCRecomment.json")
    Observable<VideoDetailPgcRecommend> getVideoDetailPgcRecommend(@Query("videoId") long video, @Query("count") int count);

    @GET("album/childrenAlbumRelative.json")
    Observable<ChildVideoDetailRecommendModel> getChildDetailRecommendAll(@Query("albumId") int aid);

    @GET("album/childrenPgcVideoRelative.json")
    Observable<ChildVideoDetailRecommendModel> getChildDetailPgcRecommendAll(@Query("videoId") int vid);

    /**
     * The page and pageSize values are sent as given; the reply is wrapped in HttpResult, as it is
     * for getAllActorMovies.
     */
    @GET("common/superTheatreInfo.json")
    Observable<HttpResult<SuperHouse>> getSuperHouse(@Query("page") int page,
                                                     @Query("pageSize") int pageSize,
                                                     @Query("superTheatreId") int superTheatreId);

    @GET("search/ottCategoryList.json")
    Observable<HttpResult<ActorMovies>> getAllActorMovies(@Query("page") int page,
                                                          @Query("pageSize") int pageSize,
                                                          @Query("personIds") String lineitemId,
                                                          @Query("personQueryType") int personQueryType);

    /**
     * passport and deviceid are plain query parameters here and are sent even when a caller passes
     * empty strings.
     */
    @GET("like/isliked.json")
    Observable<AlbumLikeStatus> getAlbumLikeStatus(@Query("passport") String passport,
                                                   @Query("deviceid") String deviceid,
                                                   @Query("albumId") int albumId);

    @GET("user/isChasePlay.json")
    Observable<AlbumChaseStatus> getAlbumChaseStatus(@Query("passport") String passport, @Query("aid") int aid);

    @FormUrlEncoded
    @POST("like/like.json")
    Observable<PostLikeModel> postLike(@Header("verify") String verify, @FieldMap Map<String, String> params);

    @POST()
    Observable<VideoDetailFilmCommodities> postVideoDetailFilmCommodities(@Url String text);

    @POST()
    Observable<EducationPrivilege> getEducationPrivilege(@Url String text);

    /**
     * Adding and cancelling a chase both reply with CancelChasePlayModel.
     */
    @GET("user/chasePlay.json")
    Observable<CancelChasePlayModel> chasePlay(@Query("passport") String passport, @Query("aid") int aid);

    @GET("user/cancelChasePlay.json")
    Observable<CancelChasePlayModel> cancelChasePlay(@Query("passport") String passport, @Query("aid") int aid);




}
