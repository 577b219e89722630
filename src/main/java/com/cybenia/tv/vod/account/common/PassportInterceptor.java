/*
 * OkHttp interceptor for passport calls: it fails fast without network and builds the header set
 * from CommonUtil. It then moves the request to the host given in a baseUrl header and refills
 * form bodies with generated parameters before proceeding.
 */
package com.cybenia.tv.vod.account.common;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.network.AppContextHolder;

import com.valsaro.base.utils.NetworkUtil;

import com.cybenia.tv.vod.lib.api.RetrofitApi;

public class PassportInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!NetworkUtil.checkNetworkAvalible(AppContextHolder.appContext)) {
            throw new NoNetworkException();
        }
        Request request = chain.request();

        String header =  request.header("PP-JV");

        // Only the gid call, whose path ends in sapi/g, gets false here and the extra curl_open
        // header.
        boolean getGid = chain.request().url().encodedPath().endsWith("sapi/g");
        Map<String, String> originHeaders = CommonUtil.getPPHeaders(!getGid);
        if(getGid){
            originHeaders.put("curl_open","true");
        }
        // Needed because the header set built here later replaces every original header of the
        // request.
        if(!TextUtils.isEmpty(header)){
            originHeaders.put("PP-JV",header);
        }
        // 添加通用参数
        Request.Builder newRequestBuilder = request.newBuilder();
        String baseUrl = request.header("baseUrl");
        // Stays true when no baseUrl header is present. It is false only when baseUrl equals
        // RetrofitApi host(6), which switches to the inner parameter generator.
        boolean europeanFG = true;
        if (!TextUtils.isEmpty(baseUrl)){
            europeanFG = !baseUrl.equals(RetrofitApi.get().host(6));
            HttpUrl newUrl = CommonUtil.parseUrl(HttpUrl.parse(baseUrl),request.url());
            newRequestBuilder.removeHeader("baseUrl");
            newRequestBuilder.url(newUrl);
        }

        // 有请求body，才进行参数添加操作
        RequestBody requestBody = request.body();
        // Only FormBody fields are copied; any other body type starts from an empty map, so the
        // sent body holds just the generated parameters.
        if (requestBody != null) {
            Map<String, String> originParams = new HashMap<>(12);
            if (requestBody instanceof FormBody) {
                for (int i = 0; i < ((FormBody) requestBody).size(); i++) {
                    originParams.put(((FormBody) requestBody).name(i), ((FormBody) requestBody).value(i));
                }
            }

            if (europeanFG){
                CommonUtil.generatePassportRequestParams(originParams);
            } else {
                CommonUtil.generatePassportInnerRequestParams(originParams);
            }

            Set<String> keys = originParams.keySet();
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            for (String key : keys) {
                bodyBuilder.add(key, originParams.get(key));
            }
            // The rebuilt form body is always sent with POST, whatever the original method.
            newRequestBuilder.post(bodyBuilder.build());
        }
        Response response = chain.proceed(
                newRequestBuilder
                .headers(Headers.of(originHeaders))
                .build()
        );

        return response;
    }
}
