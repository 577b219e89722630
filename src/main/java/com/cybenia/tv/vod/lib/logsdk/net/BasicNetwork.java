/*
 * Turns one upload request into a true or false result by sending it through the given HttpStack
 * with an empty extra-headers map. An IOException yields false. Otherwise only status 200 or 204
 * counts as success, so a 302 or a 404 returns false. Failures go to the app log only while the
 * logcat capture manager reports that it is running.
 */
package com.cybenia.tv.vod.lib.logsdk.net;

import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.LogcatFileManager;
import com.cybenia.tv.vod.lib.logsdk.request.LogUploadRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;

public class BasicNetwork implements Network {

    protected final HttpStack mHttpStack;

    public BasicNetwork(HttpStack httpStack){
        this.mHttpStack = httpStack;
    }

    @Override
    public boolean performRequest(LogUploadRequest request) {
        boolean isSuccess = false;
        HttpResponse httpResponse = null;
        // Passed to the stack as its additional headers and not read again here.
        Map<String, String> responseHeaders = new HashMap<>();

        try {
            httpResponse = mHttpStack.performRequest(request, responseHeaders);
        } catch (IOException e) {
            if (LogcatFileManager.getInstance().isRunning()) {
                AppLogger.e("IOException " + e.toString() + ", url is " + request.getUrl());
            }
            return isSuccess;
        }

        StatusLine statusLine = httpResponse.getStatusLine();
        int statusCode = statusLine.getStatusCode();
        if (LogcatFileManager.getInstance().isRunning()) {
            if (statusCode != HttpStatus.SC_OK && statusCode != HttpStatus.SC_NO_CONTENT) {
                AppLogger.e("failed statusCode is " + statusCode + ", url is " + request.getUrl());
            }
        }
        // Example: 204 returns true without logging, while 500 is logged first when capture is
        // running and then returns false.
        if (statusCode == HttpStatus.SC_OK || statusCode == HttpStatus.SC_NO_CONTENT) {
            isSuccess = true;
        }
        return isSuccess;
    }

}
