/*
 * Declares the HTTP endpoints that RetrofitManager turns into a working client, with Gson
 * converting each response body into the declared result type.
 */
package com.sohu.sofa.sofaplayer.retrofit;

import io.reactivex.Observable;

import com.sohu.sofa.sofaplayer.bean.SVRequestItem;
import com.sohu.sofa.sofaplayer.retrofit.results.FeedResult;
import com.sohu.sofa.sofaplayer.retrofit.results.FreeDataResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface IHttpApis {

    /**
     * 请求信息流
     */
    @FormUrlEncoded
    @POST("/v1/video/getFeedStream")
    Observable<FeedResult> fetchFeed(@Field("cursor") int cursor);

    @GET
    Observable<FreeDataResult> fetchFreeDataUrl(@Url String url);


    /**
     * Returns a plain Call rather than an Observable, so the caller must execute or enqueue it.
     */
    @GET
    Call<SVRequestItem> getSvData(@Url String url,
                                  @Query("plat") String plat,
                                  @Query("sver") String sver,
                                  @Query("site") int site,
                                  @Query("ssl") int ssl);
}
