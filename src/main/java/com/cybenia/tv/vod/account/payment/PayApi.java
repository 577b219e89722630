/*
 * Wraps three HTTP endpoints, polling for a scan login, checking film permission and posting a
 * commodities request, behind static helpers. A single Retrofit-generated PayInterface, built once
 * when the class loads, issues each request. Each helper hands the resulting Observable to
 * CommonUtil.subscribe together with an anonymous DisposableObserver. That observer forwards
 * onNext to the Listener's onSuccess and onError to its onError, and ignores completion. A null
 * listener is allowed, in which case results and errors are dropped.
 */
package com.cybenia.tv.vod.account.payment;

import android.content.Context;

import io.reactivex.Observable;

import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.account.common.CommonUtil;
import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.account.login.CarouselLogin;
import com.cybenia.tv.vod.lib.model.PermissionCheck;
import com.cybenia.tv.vod.lib.model.VideoDetailFilmCommodities;

import io.reactivex.observers.DisposableObserver;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import com.cybenia.tv.vod.lib.api.RetrofitApi;

public class PayApi {
    /**
     * Retrofit turns each annotated method into a request: relative paths resolve against the base
     * URL of the Retrofit instance that creates it, and each Query argument becomes a query-string
     * parameter.
     */
    public interface PayInterface {
        @GET("api/v1/user/getScanInfo.json")
        Observable<CarouselLogin> getCarouselLogin(@Header("qrcode") String qrcode, @Query("type") int type,
                                            @Query("passport") String passport, @Query("token") String token,
                                            @Query("aid") long aid, @Query("vid") long vid, @Query("tvid") long tvid);

        @GET("api/security/film/checkpermission.json")
        Observable<PermissionCheck> getFilmCheckPermission(@QueryMap Map<String, String> map);

        /**
         * With a bare POST and a Url parameter, the caller supplies the whole request URL, and no
         * body parameter is declared.
         */
        @POST
        Observable<VideoDetailFilmCommodities> postVideoDetailFilmCommodities(@Url String url);
    }

    /**
     * Created once at class initialization and shared by every helper here, so all three requests
     * go through the same configured Retrofit instance.
     */
    public static final PayInterface payInterface = RetrofitApi.get().Retrofit(2, null)
            .create(PayInterface.class);

    /**
     * 轮询服务器是否登录成功
     */
    public static void getCarouselLogin(Context context, String qrcode, int type, String passport,
                                        String token, long aid, long vid, long tvid, final Listener<CarouselLogin> listener) {
        // A null context stops the poll before any request is made; the context is not used for
        // anything else.
        if (context == null) return;
        DisposableObserver<CarouselLogin> carouselLogin = new DisposableObserver<CarouselLogin>() {
            @Override
            public void onError(Throwable t) {
                if (listener != null) {
                    listener.onError(t);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(CarouselLogin carouselLogin) {
                if (listener != null) {
                    listener.onSuccess(carouselLogin);
                }
            }
        };
        // The qrcode travels as the qrcode header, and the other six values become query
        // parameters unchanged.
        Observable<CarouselLogin> callback = payInterface.getCarouselLogin(qrcode, type, passport, token, aid, vid, tvid);
        CommonUtil.subscribe(callback, carouselLogin);
    }

    /**
     * 按v接口限免，/security/film/checkpermission.json 接口
     */
    public static Observable<PermissionCheck> getFilmCheckPermission(final String passport, final String authToken, long aid, long vid, long tvid, final Listener<PermissionCheck> listener) {
        // passport and auth_token seed the map, and aid and vid are always added as decimal
        // strings.
        Map<String, String> map = ErrorLogger.newParamMap("passport", passport, "auth_token", authToken);
        map.put("aid", String.valueOf(aid));
        map.put("vid", String.valueOf(vid));
        // tvid is sent only when it is positive, so 0 or a negative id leaves the parameter out;
        // for example, tvid 0 sends only passport, auth_token, aid and vid.
        if (tvid > 0) {
            map.put("tvid", String.valueOf(tvid));
        }
        Observable<PermissionCheck> call = payInterface.getFilmCheckPermission(map);
        CommonUtil.subscribe(call, new DisposableObserver<PermissionCheck>() {
            @Override
            public void onError(Throwable t) {
                if (listener != null) {
                    listener.onError(t);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(PermissionCheck permissionCheck) {
                if (listener != null) {
                    listener.onSuccess(permissionCheck);
                }
            }
        });
        // The returned Observable is the one already subscribed above; with Retrofit's RxJava
        // adapter, subscribing to it again runs another request.
        return call;
    }

    public static void postVideoDetailFilmCommodities(String url, final Listener<VideoDetailFilmCommodities> listener) {
        // Unlike the two helpers above, this one takes no context and makes no null check before
        // the request; url is used unchanged as the POST target.
        CommonUtil.subscribe(payInterface.postVideoDetailFilmCommodities(url),new DisposableObserver<VideoDetailFilmCommodities>(){
            @Override
            public void onComplete() {
                
            }

            @Override
            public void onError(Throwable t) {
                if (listener != null) {
                    listener.onError(t);
                }
            }

            @Override
            public void onNext(VideoDetailFilmCommodities videoDetailFilmCommodities) {
                if (listener != null) {
                    listener.onSuccess(videoDetailFilmCommodities);
                }
            }
        });
    }
}
