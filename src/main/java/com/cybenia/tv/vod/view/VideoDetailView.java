/*
 * Callbacks for a video detail screen: show and hide loading, a general error and a separate album
 * error, and one add call for each kind of loaded data (commodities, album info, recommendations
 * and the album trailer list).
 */
package com.cybenia.tv.vod.view;

import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.model.AlbumInfo;
import com.cybenia.tv.vod.model.FilmCommodities;
import com.cybenia.tv.vod.model.TrailerVideos;

import java.util.List;

public interface VideoDetailView {

    void showLoading();

    void hideLoading();

    void onError();

    void onAlbumError();

    void addCommodityData(FilmCommodities filmCommodities);

    void addAlbumData(AlbumInfo data);

    void addRecommendData(VideoDetailRecommend videoDetailRecommend);

    void addAlbumTrailerList(List<TrailerVideos.Data.Result.Video> list);

}
