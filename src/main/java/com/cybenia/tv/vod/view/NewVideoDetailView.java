/*
 * Declares the callbacks a video detail screen receives: album, actor, recommendation, commodity,
 * producer and actor-movie data, most with their own error call. It also covers chase and like
 * status updates, the outcomes of chase requests, a ticket refresh, toasts by text or resource id,
 * and loading state.
 */
package com.cybenia.tv.vod.view;

import com.cybenia.tv.vod.lib.model.ActorMovies;
import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.cybenia.tv.vod.lib.model.SuperHouse;
import com.cybenia.tv.vod.lib.model.VideoDetailFilmCommodities;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;

import java.util.List;

public interface NewVideoDetailView {
    void addAlbumData(AlbumInfo albumInfo);

    void addActor(List<AlbumInfo.DataEntity.ActorsEntity> actors);

    void addRecommendData(VideoDetailRecommend recommend);

    void updateChaseStatus(int subscribeStatus);

    void updateLikeStatus(boolean activeStatus);

    void addSuperHouse(SuperHouse superHouse);

    void addCommodityData(VideoDetailFilmCommodities data);

    void postVideoDetailCancelChaseSuccess();

    void postVideoDetailChaseSuccess();

    void postVideoDetailChaseCompleted();

    void updateUserTicket();

    /**
     * Receives the status code of the failed album request, unlike the other error callbacks here,
     * which take no argument.
     */
    void onAlbumError(int statusCode);

    void onRecommendError();

    void onCommodityError();

    void showToast(String message);

    void showToast(int messageId);

    void showLoading();

    void hideLoading();

    void addPgcProducerList(List<AlbumInfo.DataEntity.ActorsEntity> list);

    void onPgcProducerError();

    void addActorMovies(ActorMovies movies);

}
