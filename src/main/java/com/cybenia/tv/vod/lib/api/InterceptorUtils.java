/*
 * Supplies OkHttp interceptors that RetrofitApi adds to its clients. One merges common headers
 * into each request and records the server clock offset. One checks successful JSON bodies for
 * status 40003 and logs the user out. One chooses between the HTTP cache and the network from the
 * connectivity state. A further interceptor answers requests from local asset files named after
 * the URL path. All of them read the Context held by OkHttpClientInstance, so its init must run
 * before the first request.
 */
package com.cybenia.tv.vod.lib.api;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.cybenia.tv.vod.lib.http.HttpResult;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.valsaro.base.utils.NetworkUtil;
import com.cybenia.tv.vod.lib.utils.PostHelper;
import com.cybenia.tv.vod.lib.utils.PrefUtil;
import com.cybenia.tv.vod.lib.utils.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class InterceptorUtils {
    /**
     * Charset assumed when a response body names none.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static final String JSON = "json";

    /**
     * Shared by every TokenInterceptor call; a Gson instance can be used from several threads.
     */
    public static final Gson sGson = new Gson();

    public static class VerifyInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Headers headers = chain.request().headers();

            // Starts from the common headers. Each header already on the request is then put over
            // them, so on a duplicate name the request's value wins. headers.get returns only the
            // last value of a name, so a repeated header is sent once.
            Map<String, String> newHeaders = Util.getHeaders(OkHttpClientInstance.context);

            if (headers != null) {
                Set<String> names = headers.names();
                if (names != null && names.size() > 0) {
                    for (String name : names) {
                        if (!TextUtils.isEmpty(name))
                            newHeaders.put(name, headers.get(name));
                    }
                }
            }

            // headers(...) replaces the whole header set, which is why the request's own headers
            // were copied into the map first.
            Request newRequest = chain.request().newBuilder().headers(Headers.of(newHeaders)).build();
            Response response = chain.proceed(newRequest);

            // record the difference between local and server time once
            if (PrefUtil.getLong(OkHttpClientInstance.context, "timeDiff", 0) == 0 && response.header("Date") != null) {
                String serverTime = response.header("Date");
                // A response without the header, or with one that does not parse, is skipped.
                Date serverDate;
                try {
                    // new Date(String) parses the usual HTTP date form, such as "Tue, 15 Nov 1994
                    // 08:12:31 GMT", and throws IllegalArgumentException when it cannot.
                    serverDate = new Date(serverTime);
                } catch (IllegalArgumentException e) {
                    AppLogger.w("unparseable Date header");
                    return response;
                }
                // The offset the local clock needs added: a local clock 5000 ms behind the server
                // gives 5000, one ahead of it a negative offset.
                long diff = serverDate.getTime() - System.currentTimeMillis();
                if (diff < 0) {
                    AppLogger.w("system time is incorrect");
                }
                // A negative offset is still stored after the warning.
                PrefUtil.putLong(OkHttpClientInstance.context, "timeDiff", diff);
            }

            return response;
        }
    }

    /**
     * Decides cache or network per request from the connectivity check: offline requests may only
     * be answered from the HTTP cache, and online ones skip the cached copy.
     */
    public static class NetworkInterceptor implements Interceptor {
        public static final int MAX_RETRY = 4;
        int count = 0;

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response;
            boolean isConnected = NetworkUtil.checkNetworkAvalible(OkHttpClientInstance.context);
            if (!isConnected) {
                // FORCE_CACHE keeps OkHttp off the network; with nothing cached it answers with a
                // 504 instead.
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }

            if (!isConnected) {
                // One year in seconds: 60*60*24*365 = 31536000.
                final int maxStale = 60 * 60 * 24 * 365;
                response = chain.proceed(request);
                response = response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .build();
            } else {
                // FORCE_NETWORK always asks the server even when a cached copy exists.
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_NETWORK)
                        .build();
                response = chain.proceed(request);
            }

            return response;

        }

        private Response retryChain(Chain chain, Request request, CacheControl cacheControl) {
            Response response = null;
            count++;

            try {
                response = chain.proceed(request);
                int retryCount = count;
            } catch (Exception e) {
                e.printStackTrace();
                Request newRequest = request.newBuilder()
                        .cacheControl(cacheControl)
                        .build();
                if (count < MAX_RETRY) {
                    response = retryChain(chain, newRequest, cacheControl);
                }

            }
            return response;
        }
    }

    /**
     * Serves a response from an app asset whose name is the URL path without its leading slash;
     * for example, /api/list.json reads the asset api/list.json.
     */
    class MockInterceptor implements Interceptor {
        public MockInterceptor() {
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            HttpUrl url = chain.request().url();
            String jsonFilePath = url.encodedPath().substring(1);

            String mockJson = loadAssetTextAsString(OkHttpClientInstance.context, jsonFilePath);
            // A missing or unreadable asset gives null and an empty one gives "", and either way
            // the request goes to the network unchanged.
            if (TextUtils.isEmpty(mockJson)) {
                return chain.proceed(chain.request());
            } else {
                // The built response has status 200 and carries the asset text both as its status
                // message and as its JSON body.
                return new Response.Builder().code(200).message(mockJson).request(chain.request()).protocol(Protocol.HTTP_1_0)
                        .body(ResponseBody.create(MediaType.parse("application/json"), mockJson))
                        .addHeader("content-type", "application/json").build();
            }
        }

        /**
         * Lines are appended without separators, so the text comes back with its line breaks
         * removed. An IOException gives null, and the reader is closed whenever it was opened.
         */
        private String loadAssetTextAsString(Context context, String fileName) {
            BufferedReader in = null;
            try {
                StringBuilder buf = new StringBuilder();
                InputStream is = context.getAssets().open(fileName);
                in = new BufferedReader(new InputStreamReader(is));

                String str;
                boolean isFirst = true;
                while ((str = in.readLine()) != null) {
                    if (isFirst) {
                        isFirst = false;
                    }
                    buf.append(str);
                }
                return buf.toString();
            } catch (IOException e) {
                AppLogger.d("Error opening asset " + fileName);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        AppLogger.d("Error closing asset " + fileName);
                    }
                }
            }

            return null;
        }
    }

    /**
     * Watches successful JSON responses for status 40003 and, when it appears, ends the local
     * login; the response itself is passed on unchanged.
     */
    public static class TokenInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);

            if (response.isSuccessful()) {
                ResponseBody responseBody = response.body();
                BufferedSource source = responseBody.source();
                // contentLength is -1 when unknown, so only a body declared empty is skipped.
                long contentLength = responseBody.contentLength();
                Charset charset = UTF8;
                String bodyStr;
                MediaType contentType = responseBody.contentType();
                // A body with no Content-Type is treated as UTF-8 JSON.
                String subType = JSON;
                if (contentType != null) {
                    // charset(UTF8) falls back to UTF-8 when the type names no charset; for
                    // "application/json; charset=utf-8" the subtype is "json".
                    charset = contentType.charset(UTF8);
                    subType = contentType.subtype();
                }

                if (contentLength != 0 && JSON.equalsIgnoreCase(subType)) {
                    // Buffers the whole body in memory. Reading from a clone leaves the buffered
                    // bytes in place, so the caller still receives the full body.
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.buffer();//获取buffer
                    bodyStr = buffer.clone().readString(charset);

                    // A body that is not a valid HttpResult, or that parses to null, is skipped.
                    HttpResult httpResult;
                    try {
                        httpResult = sGson.fromJson(bodyStr, HttpResult.class);
                    } catch (JsonParseException e) {
                        httpResult = null;
                    }

                    // On status 40003 the steps run in this order: clear the stored login, post
                    // the logout event, then send the broadcast.
                    if (httpResult != null && httpResult.getStatus() == 40003) {
                        // token expired, clear user login information
                        AppLogger.w("token expired");
                        LoginUserInformationHelper.getHelper(OkHttpClientInstance.context).clearLoginStatus();
                        PostHelper.postLogoutEvent();
                        OkHttpClientInstance.context.sendBroadcast(new Intent("com.sohu.app.receiver.token_expired"));
                    }
                }
            }

            return response;
        }
    }
}
