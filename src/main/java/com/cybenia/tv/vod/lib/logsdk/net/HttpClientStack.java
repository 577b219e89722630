package com.cybenia.tv.vod.lib.logsdk.net;

import com.cybenia.tv.vod.lib.logsdk.request.LogUploadRequest;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

import java.io.IOException;
import java.util.Map;

/**
 * Sends a log request as a GET through an Apache {@link HttpClient}.
 */
public class HttpClientStack implements HttpStack {
    private final HttpClient mClient;

    public HttpClientStack(HttpClient client) {
        mClient = client;
    }

    @Override
    public HttpResponse performRequest(LogUploadRequest request, Map<String, String> additionalHeaders)
            throws IOException {
        HttpGet get = new HttpGet(request.getUrl());
        for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
            get.addHeader(header.getKey(), header.getValue());
        }
        return mClient.execute(get);
    }
}
