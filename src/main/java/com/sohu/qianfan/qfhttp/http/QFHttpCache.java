package com.sohu.qianfan.qfhttp.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Lets the client cache keep a request's answers for the builder's cacheTime seconds. */
public class QFHttpCache implements Interceptor {
    private final int cacheTime;

    public QFHttpCache(int cacheTime) {
        this.cacheTime = cacheTime;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "max-age=" + cacheTime)
                .build();
    }
}
