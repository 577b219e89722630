/*
 * Builds and caches one Retrofit per numeric host type behind a process-wide singleton. Callers
 * take get(), then Retrofit(type). The first call for a type builds an OkHttp client with the
 * header and session interceptors, adds disk caching for type 7, and binds a Retrofit to the host
 * that host(type) picks. Later calls for that type return the same Retrofit.
 * OkHttpClientInstance.init must have run first, because the interceptors and the cache directory
 * read its Context.
 */
package com.cybenia.tv.vod.lib.api;

import app.network.HostRegistry;

import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.cybenia.tv.vod.lib.api.host.IRetrofitHost;
import com.cybenia.tv.vod.lib.api.host.NcRetrofitHost;
import com.cybenia.tv.vod.lib.log.AppLogger;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 网络接口
 */
public class RetrofitApi {

    /**
     * 10 * 1000 = 10000 ms to connect; reads and writes each get 30000 ms.
     */
    public static final int CONNECT_TIME_OUT = 10 * 1000; // 连接超时时长
    public static final int NET_TIME_OUT = 30 * 1000;   //读写超时时长

    /**
     * Supplies the host strings that host(type) maps types onto; initHost replaces it.
     */
    private IRetrofitHost mRetrofitHost = new NcRetrofitHost();
    private Retrofit mRetrofit;
    private OkHttpClient mOkHttpClient;
    /**
     * Cache of one RetrofitApi per host type. It is guarded by this instance's lock, so each type
     * builds one client.
     */
    private SparseArray<RetrofitApi> sRetrofitManager = new SparseArray<>();

    private static class SingletonHolder {
        private static final RetrofitApi INSTANCE = new RetrofitApi();
    }

    private RetrofitApi() {
    }

    /**
     * Builds the per-type entry cached by Retrofit(type, client). A client passed in by the caller
     * is used as it is, without the timeouts or interceptors set up below.
     */
    private RetrofitApi(int type, OkHttpClient okHttpClient) {
        if (okHttpClient != null) {
            this.mOkHttpClient = okHttpClient;
        } else {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .readTimeout(NET_TIME_OUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(NET_TIME_OUT, TimeUnit.MILLISECONDS)
                    .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                    .addInterceptor(new InterceptorUtils.VerifyInterceptor())
                    .addInterceptor(new InterceptorUtils.TokenInterceptor());
            // Type 7 adds a 10 MiB disk cache under cacheDir/okhttpCache, retry on connection
            // failure and the NetworkInterceptor. That interceptor runs after the other two,
            // because application interceptors run in the order they are added.
            if (type == 7) {
                File httpCacheDirectory = new File(OkHttpClientInstance.context.getCacheDir(), "okhttpCache");
                int cacheSize = 10 * 1024 * 1024; // 设定缓存空间
                Cache cache = new Cache(httpCacheDirectory, cacheSize);
                builder.cache(cache)
                        .retryOnConnectionFailure(true)
                        .addInterceptor(new InterceptorUtils.NetworkInterceptor());
            }

            mOkHttpClient = builder.build();
        }

        Converter.Factory gsonConverterFactory = GsonConverterFactory.create();
        // On devices matched by needMatchGson, the Gson converter from app.network.gson is used
        // instead of Retrofit's own.
        if (needMatchGson()) {
            gsonConverterFactory = app.network.gson.GsonConverterFactory.create();
        }
        mRetrofit = new Retrofit.Builder()
                .baseUrl(host(type))
                .client(mOkHttpClient)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * get api instance
     *
     * @return RetrofitApi
     */
    public static synchronized RetrofitApi get() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * init host to region
     *
     * @param clz class impl IRetrofitHost
     */
    public void initHost(Class<? extends IRetrofitHost> clz) {
        try {
            // Creates clz through its public no-arg constructor. Any failure, such as a missing
            // constructor, is rethrown as a RuntimeException.
            mRetrofitHost = clz.newInstance();
            AppLogger.d("init host： " + clz.getSimpleName());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Retrofit Retrofit(int type) {
        return Retrofit(type, null);
    }

    public synchronized Retrofit Retrofit(int type, OkHttpClient okHttpClient) {
        // Only the first call for a type uses okHttpClient. Later calls return the cached Retrofit
        // and ignore the client passed, and the lock stops two threads from building the same
        // type.
        RetrofitApi retrofitManager = sRetrofitManager.get(type);
        if (retrofitManager == null) {
            retrofitManager = new RetrofitApi(type, okHttpClient);
            sRetrofitManager.put(type, retrofitManager);
        }
        return retrofitManager.mRetrofit;
    }

    /**
     * Returns true when the lowercased manufacturer contains either of two fixed names or the
     * fingerprint contains the first of them. A null or empty Build value becomes "" and never
     * matches.
     */
    private boolean needMatchGson() {
        boolean res = true;
        String manufacturer = TextUtils.isEmpty(Build.MANUFACTURER) ? "" : Build.MANUFACTURER.toLowerCase();
        String fingerprint = TextUtils.isEmpty(Build.FINGERPRINT) ? "" : Build.FINGERPRINT.toLowerCase();
        if (manufacturer.contains("skyworth") || manufacturer.contains("sharp")) {
            AppLogger.i(manufacturer + ", need match Gson!|MANUFACTURER|");
        } else if (fingerprint.contains("skyworth")) {
            AppLogger.i(fingerprint + ", need match Gson!|FINGERPRINT|");
        } else {
            AppLogger.i("Don't need match Gson! " + manufacturer + "--" + fingerprint);
            res = false;
        }

        return res;
    }

    /**
     * Types 1 and 7 share the base host, and types 2 to 6 each use their own getter. Any other
     * type passes an empty string to HostRegistry.resolve.
     */
    public String host(final int type) {
        String apiHost = "";
        switch (type) {
            case 1:
            case 7:
                apiHost = mRetrofitHost.getBaseHost();
                break;
            case 2:
                apiHost = mRetrofitHost.getUserHost();
                break;
            case 3:
                apiHost = mRetrofitHost.getPlayerHost();
                break;
            case 4:
                apiHost = mRetrofitHost.getPassportHost();
                break;
            case 5:
                apiHost = mRetrofitHost.getPassportPollingHost();
                break;
            case 6:
                apiHost = mRetrofitHost.getPassportPollingTokenHost();
                break;
            default:
        }

        return HostRegistry.resolve(apiHost);
    }

}
