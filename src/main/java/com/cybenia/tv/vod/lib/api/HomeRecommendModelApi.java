/*
 * Declares one Retrofit GET call that fetches home recommendation data for a channel list,
 * delivered as an RxJava Observable.
 */
package com.cybenia.tv.vod.lib.api;

import com.cybenia.tv.vod.lib.model.HomeRecommendBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HomeRecommendModelApi {
    /**
     * The relative path resolves against the Retrofit base URL, and channelListId is appended as a
     * query parameter.
     */
    @GET("common/groupList.json")
    Observable<HomeRecommendBean> getHomeRecommendModel(@Query("channelListId") long channelListId);
}
