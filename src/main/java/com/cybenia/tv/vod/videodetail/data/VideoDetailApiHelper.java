/*
 * Hides Retrofit parameter details from callers, who pass plain ids, passport and device values
 * and receive Observables. VideoDetailApiService implements it: it builds query or form maps,
 * fixes paging values and unwraps HttpResult replies. For that reason the interface exposes
 * unwrapped types such as SuperHouse and ActorMovies.
 */
package com.cybenia.tv.vod.videodetail.data;

import com.cybenia.tv.vod.account.payment.EducationPrivilege;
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

import io.reactivex.Observable;

public interface VideoDetailApiHelper {

    /**
     * passport and deviceid may be empty; the service then leaves them out of the query map and
     * always adds getZYLastVideo=1.
     */
    Observable<AlbumInfo> getDetailVrsAlbumData(int aid, String partner, String passport, String deviceid);

    Observable<VideoDetailPgcRelativeProducers> getDetailPgcRelateProducersData(long producerId, int count);

    Observable<VideoDetailRecommend> getVideoDetailVrsRecommend(int aid, int count, String partner);

    Observable<VideoDetailPgcRecommend> getVideoDetailPgcRecommend(long video, int count);

    Observable<PgcAlbumInfo> getPgcAlbumDataWithoutRequestPlayUrl(int vid);

    /**
     * The service requests only page 1 with 20 items for the given id.
     */
    Observable<SuperHouse> getSuperHouse(int id);

    /**
     * Also page 1 with 20 items, using person query type 1.
     */
    Observable<ActorMovies> getAllActorMovies(String lineitemId);

    Observable<AlbumLikeStatus> getAlbumLikeStatus(String passport, String deviceid, int albumId);

    Observable<AlbumChaseStatus> getAlbumChaseStatus(String passport, int albumId);

    /**
     * Sent as a signed form POST; an empty passport or deviceid is left out of the map before the
     * signature is built.
     */
    Observable<PostLikeModel> postVideoDetailLike(int albumId, String passport, String deviceid);

    /**
     * The url is the full request address, not a path under a fixed endpoint.
     */
    Observable<VideoDetailFilmCommodities> postVideoDetailFilmCommodities(String url);

    Observable<EducationPrivilege> getEducationPrivilege(String url);

    Observable<CancelChasePlayModel> chasePlayItems(String loginPassport, int aid);

    Observable<CancelChasePlayModel> cancelChasePlayItems(String loginPassport, int aid);
}
