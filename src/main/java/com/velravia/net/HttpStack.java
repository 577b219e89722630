/*
 * Sends one LogRequest with extra headers over HTTP and returns the raw response, or throws
 * IOException.
 */
package com.velravia.net;

import java.io.IOException;
import java.util.Map;

import logrequest.LogRequest;

import org.apache.http.HttpResponse;

public interface HttpStack {

    /**
     * 执行 http请求.
     */
    HttpResponse performRequest(LogRequest logRequest, Map<String, String> additionalHeaders)
            throws IOException;
}
