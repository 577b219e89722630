/*
 * Builds the Retrofit service for passport endpoints on one shared OkHttp client and supplies
 * RxJava transformers that unwrap HttpResult responses. Calls go out through PassportInterceptor,
 * which checks the network and rewrites headers, URL and form body, then through logging and a
 * network interceptor. getPassPortInterface creates the service lazily, once. Callers then compose
 * its Observables with transformResult or sLoginRegisterTransformer, which emit the data field on
 * a matching status and otherwise fail with an AccountException carrying the status.
 */
package com.cybenia.tv.vod.account.common;

import com.cybenia.tv.vod.account.LibAccountLogger;
import com.cybenia.tv.vod.account.login.GidData;
import com.cybenia.tv.vod.account.login.HttpPassportInnerResult;
import com.cybenia.tv.vod.account.login.PassportLogin;
import com.cybenia.tv.vod.account.login.PollingResult;
import com.cybenia.tv.vod.account.register.Captcha;
import com.cybenia.tv.vod.account.register.PassportImageCode;
import com.cybenia.tv.vod.lib.http.HttpResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

import app.network.PassthroughInterceptor;
import com.cybenia.tv.vod.lib.api.RetrofitApi;

import app.compress.SslHelper;

import interceptor.LoggingInterceptor;

public class PassportApi {
    /**
     * Shared by every passport call; reads and writes time out after 30 seconds (30 × 1000 ms),
     * and connecting times out after 10 seconds. PassportInterceptor is added first, so logging
     * sees the request after it has been rewritten.
     */
    public static final OkHttpClient sOkHttpClient = new OkHttpClient.Builder()
            .addInterceptor(new PassportInterceptor())
            .addInterceptor(LoggingInterceptor.INSTANCE)
            .addNetworkInterceptor(new PassthroughInterceptor())
            .connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
            .sslSocketFactory(SslHelper.createSslSocketFactory(), SslHelper.createDefaultTrustManager())
            .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
            .writeTimeout(30 * 1000, TimeUnit.MILLISECONDS)
            .connectTimeout(10 * 1000, TimeUnit.MILLISECONDS)
            .build();

    public interface PassPortInterface {
        /**
         * Status value meaning success. transformResult takes its success code as a parameter,
         * while sLoginRegisterTransformer compares with the literal 200.
         */
        int STATUS_OK = 200;
        /**
         * Methods that take this header pick their host per call; PassportInterceptor strips it
         * and rebuilds the request URL from its value.
         */
        String HEADER_BASE_URL = "baseUrl";
        /**
         * PassportInterceptor recognises this call by its path ending in sapi/g, adds curl_open
         * and passes false to getPPHeaders for it.
         */
        @POST("sapi/g")
        Observable<HttpResult<GidData>> getGid();

        @FormUrlEncoded
        @POST("2.0/api/apptoken/1075")
        Observable<HttpPassportInnerResult<String>> getTempPollingToken(@Header(HEADER_BASE_URL) String baseUrl,
                                                                 @Field("appid")String appId,
                                                                 @Field("appvs")String appvs);
        @FormUrlEncoded
        @POST("passportapi/polling/apptk")
        Observable<PollingResult> polling(@Header(HEADER_BASE_URL) String baseUrl,
                                              @Field("appid")String appId,
                                              @Field("serialno")String serialno,
                                              @Field("timestamp")String timestamp,
                                              @Field("gid") String gid
        );
        /**
         * Same fields as polling, sent to the apptkV1 path.
         */
        @FormUrlEncoded
        @POST("passportapi/polling/apptkV1")
        Observable<PollingResult> pollingV1(@Header(HEADER_BASE_URL) String baseUrl,
                                              @Field("appid")String appId,
                                              @Field("serialno")String serialno,
                                              @Field("timestamp")String timestamp,
                                              @Field("gid") String gid
        );

        /**
         * The leading slash makes Retrofit resolve this path against the host root, dropping any
         * path segment in the base URL, unlike the other relative paths here.
         */
        @FormUrlEncoded
        @POST("/sapi/setpwd")
        Observable<HttpResult<Object>> setPwd(@Field("passport") String account,
                                                          @Field("appSessionToken") String appSessionToken,
                                                          @Field("newpwd") String pwd);

        /**
         * PassportInterceptor copies PP-JV back in, since it replaces the whole header set before
         * sending.
         */
        @FormUrlEncoded
        @POST("sapi/login/pwd")
        Observable<HttpResult<PassportLogin>> login(@Header("PP-JV") String token,
                                             @Field("acc") String acc,
                                             @Field("pwd") String pwd);

        @FormUrlEncoded
        @POST("sapi/login/mcode")
        Observable<HttpResult<PassportLogin>> registerLogin(@Header("PP-JV") String token,
                                                     @Field("mobile") String mobile,
                                                     @Field("mcode") String code);

        @FormUrlEncoded
        @POST("sapi/captcha")
        Observable<HttpResult<PassportImageCode>> getCaptcha(@Field("ctoken")String token,@Field("timestamp") String timestamp);

        /**
         * Returns Captcha directly rather than an HttpResult, so the transformers here cannot be
         * applied to it.
         */
        @FormUrlEncoded
        @POST("sapi/mobile/sendcode")
        Observable<Captcha> getSMSCode(@Field("mobile") String mobile, @Field("biz") String biz,
                                @Field("voice") String voice, @Field("captcha") String imageCode,
                                @Field("ctoken") String ctoken);

        @POST("sapi/jf/code")
        Observable<HttpResult<String>> getJfCode();
    }

    /**
     * volatile makes the double-checked locking in getPassPortInterface publish a fully built
     * service to other threads.
     */
    private static volatile PassPortInterface sPassPortInterface;
    /**
     * The second null check inside the lock keeps two threads that both saw null from creating two
     * services.
     */
    public static PassPortInterface getPassPortInterface(){
        if (sPassPortInterface == null){
            synchronized (PassportApi.class){
                if (sPassPortInterface == null){
                    sPassPortInterface = RetrofitApi.get()
                            .Retrofit(4, sOkHttpClient)
                            .create(PassPortInterface.class);
                }
            }
        }
        return sPassPortInterface;
    }


    /**
     * flatMaps each HttpResult: when its status equals successCode, the data is emitted and the
     * stream completes; otherwise the stream fails with AccountException(status). With successCode
     * 200, a status of 40501 fails with the account-or-password message.
     */
    public static <T> ObservableTransformer<HttpResult<T>, T> transformResult(final int successCode) {
        return new ObservableTransformer<HttpResult<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<HttpResult<T>> source) {
                return source.flatMap(new Function<HttpResult<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(final HttpResult<T> tHttpResult) throws Exception {
                        LibAccountLogger.v("tHttpResult"+tHttpResult.getStatus());
                        if (tHttpResult.getStatus() == successCode) {
                            // Wrapping getData in create turns any exception it throws into
                            // onError. RxJava 2 also rejects a null passed to onNext, so null data
                            // ends as an error rather than an empty result.
                            return Observable.create(new ObservableOnSubscribe<T>() {
                                @Override
                                public void subscribe(ObservableEmitter<T> e) {
                                    try {
                                        T t = tHttpResult.getData();
                                        e.onNext(t);
                                        e.onComplete();
                                    } catch (Exception ex) {
                                        e.onError(ex);
                                    }
                                }
                            });
                        } else {
                            return Observable.error(new AccountException(tHttpResult.getStatus()));
                        }
                    }
                })
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onTerminateDetach();
            }
        };
    }

    /**
     * Same unwrapping, fixed at status 200 for String data, but without logging or scheduler
     * changes, so it runs and delivers on whatever threads the upstream uses.
     */
    public static final ObservableTransformer<HttpResult<String>, String> sLoginRegisterTransformer =
            new ObservableTransformer<HttpResult<String>, String>() {
                @Override
                public ObservableSource<String>apply(Observable<HttpResult<String>> source) {
                    return source.flatMap(new Function<HttpResult<String>, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String>apply(final HttpResult<String> stringHttpResult) throws Exception {
                            if (stringHttpResult.getStatus() == 200) {
                                return Observable.create(new ObservableOnSubscribe<String>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<String> e) {
                                        try {
                                            String t = stringHttpResult.getData();
                                            e.onNext(t);
                                            e.onComplete();
                                        } catch (Exception ex) {
                                            e.onError(ex);
                                        }
                                    }
                                });
                            } else {
                                return Observable.error(new AccountException(stringHttpResult.getStatus()));
                            }
                        }
                    });
                }
            };
}
