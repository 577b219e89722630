package com.cybenia.tv.vod.lib.logsdk.net;

import com.cybenia.tv.vod.lib.logsdk.request.LogUploadRequest;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Sends a log request with {@link HttpURLConnection} and answers with its status line.
 */
public class HurlStack implements HttpStack {

    @Override
    public HttpResponse performRequest(LogUploadRequest request, Map<String, String> additionalHeaders)
            throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        int timeout = request.getRetryPolicy().getCurrentTimeout();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setUseCaches(false);
        for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
            connection.addRequestProperty(header.getKey(), header.getValue());
        }
        try {
            int code = connection.getResponseCode();
            if (code == -1) {
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            }
            return new BasicHttpResponse(new BasicStatusLine(HttpVersion.HTTP_1_1, code,
                    connection.getResponseMessage()));
        } finally {
            connection.disconnect();
        }
    }
}
