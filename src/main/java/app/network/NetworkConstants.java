/*
 * Collects OkHttp interceptors and the shared Gson and UTF-8 charset they use. TimeSyncInterceptor
 * turns the common parameters from AppParams into request headers and, while no clock offset is on
 * record, derives one from the response Date header. TokenExpiryInterceptor reads successful JSON
 * bodies without consuming them and broadcasts an Intent for three account statuses.
 * CacheInterceptor forces cached responses when offline and network responses when online. The
 * broadcast and connectivity checks read AppContextHolder.appContext, so it has to be set before
 * requests run.
 */
package app.network;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.cybenia.tv.vod.lib.http.HttpResult;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import app.account2.AppParams;
import app.compress.MmkvUtils;
import com.valsaro.base.utils.NetworkUtil;
import app.debug.VodLogger;

public final class NetworkConstants {

    /**
     * Fallback charset for response bodies whose content type names none.
     */
    public static final Charset utf8Charset = Charset.forName("UTF-8");

    /**
     * 时间矫正拦截器
     */
    public static final class TimeSyncInterceptor implements Interceptor {
        @Override
        public final Response intercept(Chain chain) throws IOException {
            //公参部分 add params
            Headers headers = chain.request().headers();
            // Common parameters form the base, and request headers are put afterwards, so a header
            // with the same name replaces the common value.
            HashMap<String,String> finalParams = AppParams.buildParams();
            if (headers != null) {
                Set<String> headersNames = headers.names();
                if (headersNames != null && headersNames.size() > 0) {
                    // names() yields each header name once and get returns the last value, so a
                    // header sent several times keeps only its last value.
                    for (String key : headersNames) {
                        if (!TextUtils.isEmpty(key)) {
                            String value = headers.get(key);
                            finalParams.put(key, value);
                        }
                    }
                }
            }
            // Headers.of throws if any name or value is null or holds characters not allowed in a
            // header, and that includes a null value coming from AppParams.
            Headers newHeaders = Headers.of(finalParams);
            // headers() replaces the whole header set, which is why the loop above copies every
            // original header into finalParams first.
            Request mRequest = chain.request().newBuilder()
                    .headers(newHeaders)
                    .build();
            Response response = chain.proceed(mRequest);

            long timeDifference = MmkvUtils.getLong("timeDiff", 0L);
            // The offset is derived only while the stored value reads 0, so a nonzero value read
            // back makes later responses skip this, while a diff of exactly 0 leaves the check
            // running on every response.
            if (timeDifference == 0 && response.header("Date") != null) {
                String serverTime = response.header("Date");

                // Parses the HTTP Date header with the lenient legacy Date(String) constructor; a
                // response without a Date header, or with one that does not parse, is skipped.
                Date date;
                try {
                    date = new Date(serverTime);
                } catch (IllegalArgumentException e) {
                    VodLogger.error("unparseable Date header");
                    return response;
                }
                long serverDate = date.getTime();
                long localDate = System.currentTimeMillis();
                // The offset the device clock needs added, so positive when the device clock is
                // behind, e.g. local 4000 ms and server 10000 ms gives 6000.
                long diff = serverDate - localDate;

                // A device clock ahead of the server is logged, and its offset kept negative.
                if (diff < 0) {
                    VodLogger.error("system time is incorrect");
                }
                MmkvUtils.putLong(diff,"timeDiff");
            }

            return response;
        }
    }

    /**
     * Token过期拦截器
     */
    public static final class TokenExpiryInterceptor implements Interceptor {
        @Override
        public final Response intercept(Chain chain) throws IOException {
            // The request is sent first; only the response is examined, and it is returned
            // whatever its body says.
            Response response = chain.proceed(chain.request());

            //判断token是否过期
            if (response.isSuccessful()) {
                ResponseBody responseBody = response.body();

                // contentLength is -1 when the length is unknown, so such bodies still pass the
                // non-zero test below; only a body with a known length of 0 is skipped.
                long contentLength = responseBody.contentLength();
                Charset charset = utf8Charset;
                MediaType contentType = responseBody.contentType();

                // A body without a content type is treated as JSON in UTF-8; otherwise its subtype
                // decides, and its charset, if it names one, replaces UTF-8.
                String subtype = "json";
                if (contentType != null) {
                    charset = contentType.charset(charset);
                    subtype = contentType.subtype();
                }

                if (contentLength != 0 && "json".equalsIgnoreCase(subtype)) {
                    BufferedSource source = responseBody.source();
                    source.request(Long.MAX_VALUE); // 缓冲全部内容

                    // Reading a clone leaves the buffered bytes in place, so the converter further
                    // down still reads the full body.
                    String jsonBody = source.buffer().clone().readString(charset);
                    HttpResult result;
                    try {
                        // A body that Gson cannot parse as HttpResult is ignored rather than
                        // failing the request.
                        result = gson.fromJson(jsonBody, HttpResult.class);
                    } catch (JsonParseException e) {
                        result = null;
                    }

                    if (result == null) {
                        // Not a JSON object with a status, so there is nothing to broadcast.
                    } else if (result.getStatus() == HttpResult.STATUS_TOKEN_EXPIRED) {
                        VodLogger.error("token expired");
                        // appContext must already be set, or this call throws a
                        // NullPointerException inside the interceptor.
                        AppContextHolder.appContext.sendBroadcast(
                                new Intent("com.sohu.app.receiver.token_expired")
                        ); //发出广播
                    } else if (result.getStatus() == HttpResult.STATUS_INVALID_ACCOUNT) {
                        VodLogger.error("invalid account");
                        AppContextHolder.appContext.sendBroadcast(
                                new Intent("com.sohu.app.receiver.invalid_account")
                        ); //发出广播
                    } else if (result.getStatus() == HttpResult.STATUS_FREEZE_ACCOUNT) {
                        VodLogger.error("freeze account");
                        AppContextHolder.appContext.sendBroadcast(
                                new Intent("com.sohu.app.receiver.freeze_account")
                        ); //发出广播
                    }
                }
            }

            return response;
        }
    }

    public static final class CacheInterceptor implements Interceptor {
        @Override
        public final Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            boolean connected = NetworkUtil.checkNetworkAvalible(AppContextHolder.appContext);
            if (!connected) {
                // FORCE_CACHE lets OkHttp answer only from its cache; with no cached response it
                // returns a 504 without touching the network.
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            }
            Response response;
            if (!connected) {
                response = chain.proceed(request);
                response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + 365 * 24 * 60 * 60)
                        .build();
            }else {
                // When online, FORCE_NETWORK skips the cache lookup, so each request goes to the
                // server.
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_NETWORK)
                        .build();
                response = chain.proceed(request);
            }
            return response;
        }
    }

    /**
     * Shared instance that TokenExpiryInterceptor uses to parse response bodies.
     */
    public static final Gson gson = new Gson();

}
