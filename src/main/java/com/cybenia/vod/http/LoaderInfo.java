/*
 * Describes one request handed back from createLoader: the target URL, headers, request params,
 * the Gson type the body is parsed into, the content type and the HTTP method.
 */
package com.cybenia.vod.http;

import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

import org.apache.http.Header;

public class LoaderInfo {
    public int loaderID;
    public String url;
    public Header[] headers;
    public RequestParams params;
    public Type responseType;
    public String contentType;
    /**
     * Defaults to 0, the HTTP_GET value; any other value sends a POST.
     */
    public int httpType = 0;

    public LoaderInfo() {

    }

    public LoaderInfo(int loaderID, String url, Type responseType) {
        this.loaderID = loaderID;
        this.url = url;
        this.responseType = responseType;
    }

    public LoaderInfo(int loaderID, String url, Type responseType, int httpType, RequestParams params) {
        this.loaderID = loaderID;
        this.url = url;
        this.responseType = responseType;
        this.httpType = httpType;
        this.params = params;
    }

}
