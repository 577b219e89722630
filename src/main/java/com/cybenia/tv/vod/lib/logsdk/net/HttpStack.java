/*
 * Sends one log upload request with extra headers and returns the Apache HttpResponse, or throws
 * IOException.
 */
package com.cybenia.tv.vod.lib.logsdk.net;

import com.cybenia.tv.vod.lib.logsdk.request.LogUploadRequest;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;

public interface HttpStack {

    HttpResponse performRequest(LogUploadRequest request, Map<String, String> additionalHeaders)
            throws IOException;

}
