/*
 * Sends a LogRequest through the injected HttpStack and reduces the outcome to a single success
 * flag.
 */
package com.velravia.net;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import logrequest.LogRequest;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;

public class BasicNetwork implements Network {

    protected final HttpStack mHttpStack;

    public BasicNetwork(HttpStack httpStack){
        mHttpStack = httpStack;
    }

    @Override
    public boolean performRequest(LogRequest request) {
        HttpResponse mHttpResponse = null;
        // An empty header map is passed in as the additional headers.
        Map<String,String> responseHeader = new HashMap<>();
        try {
            //执行请求
            mHttpResponse = mHttpStack.performRequest(request , responseHeader);
        } catch (IOException e) {
            // An IOException counts as a failure instead of propagating, so LogUploadDispatcher's
            // retry path handles it.
            return false;
        }
        //请求结果
        StatusLine statusLine = mHttpResponse.getStatusLine();
        //响应状态码
        int statusCode = statusLine.getStatusCode();
        // Only 200 and 204 count as success; any other code, including another 2xx such as 201,
        // returns false.
        if (statusCode != 200 && statusCode != 204) {
            return false;
        }else {
            return true;
        }
    }

}
