/*
 * Sends GET and POST requests through one static AsyncHttpClient, and in the typed variants turns
 * the response text into an object with Gson before reporting to an AsyncHttpCallbacks. Each
 * request first passes through getHttpClient, which reapplies the SSL socket factory and turns off
 * Expect: 100-continue on the shared client. Each request also carries the base headers from
 * addGetBaseHeader. In the typed variants, an empty body or a Gson exception becomes onFailure
 * with ErrorFormatThrowable, a transport failure becomes onFailure with the cause wrapped in
 * ErrorNetThrowable, and a parsed object goes to onSuccess. Because the client is shared,
 * cancelAllRequests and cancelRequests act on requests from every caller.
 */
package com.cybenia.vod.http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.sohu.logger.common.DeviceConstants;
import com.cybenia.vod.utils.Logger;
import com.calmelia.tv.util.log.LogManager;
import java.lang.reflect.Type;

import org.apache.http.Header;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpProtocolParams;

public class HttpHelper {

    private static final String TAG = "HttpHelper";
    /**
     * Shared by every request through getHttpClient, so cancelling here reaches them.
     */
    private static final AsyncHttpClient httpClient = new AsyncHttpClient();

    /**
     * Returns the library's default factory. If obtaining it throws, the failure is logged and
     * null is returned, so getHttpClient leaves the client's current factory unchanged.
     */
    private static SSLSocketFactory createSSLSocketFactory() {

        SSLSocketFactory sf = null;
        try {
            // SSL的处理
            sf = SSLSocketFactory.getSocketFactory();

        } catch (Exception e) {
            Logger.e(TAG, "Create SSL cerifier fail! ", e);
        }
        return sf;
    }

    /**
     * Every request goes through the shared client.
     */
    private static AsyncHttpClient getHttpClient() {
        AsyncHttpClient client = httpClient;
        // Runs on every request, so the socket factory is applied to the shared client again each
        // time.
        SSLSocketFactory sf = createSSLSocketFactory();
        if (sf != null) {
            client.setSSLSocketFactory(sf);
        }
        // Turns off Expect: 100-continue, so a POST body is sent at once instead of waiting for
        // the server's interim 100 reply.
        HttpProtocolParams.setUseExpectContinue(client.getHttpClient().getParams(), false);
        return client;
    }

    /**
     * Method to download data from provided url
     * <p/>
     * {@link AsyncHttpClient#get(String,
     * com.loopj.android.http.ResponseHandlerInterface)}
     *
     * @param context Finishing activity, can be null. NullPointerException can occurr
     * @param url     URL of target file for download
     * @param handler Response Handler, must be overriden
     */
    public static void get(Context context, String url, AsyncHttpResponseHandler handler) {
        get(context, url, null, null, handler);
    }

    public static void get(Context context, String url, Header[] headers, RequestParams params, AsyncHttpResponseHandler handler) {
        // The headers sent are the ones addGetBaseHeader builds fresh for this call.
        getHttpClient().get(context, url, addGetBaseHeader(), params, handler);
    }

    /**
     * Method to post params to provided url.
     *
     * @param context Finishing activity, can be null. NullPointerException can occurr
     * @param url     target URL
     * @param params  request params
     * @param handler Response Handler, must be overriden
     */
    public static void post(Context context, String url, RequestParams params, AsyncHttpResponseHandler handler) {
        post(context, url, null, params, null, handler);
    }

    public static void post(Context context, String url, Header[] headers, RequestParams params, String contentType, AsyncHttpResponseHandler handler) {
        // The body is always sent as application/x-www-form-urlencoded, with the headers from
        // addGetBaseHeader.
        getHttpClient().post(context, url, addGetBaseHeader(), params, "application/x-www-form-urlencoded", handler);
    }

    /**
     * Reads the body as text through the custom text handler and parses it into responseType; each
     * outcome reaches the callback only when the callback is non-null. For example, a 200 reply
     * with an empty body is still reported through onFailure with ErrorFormatThrowable, not
     * through onSuccess.
     */
    public static void get(Context context, String url, Header[] headers, RequestParams params, final Type responseType, final AsyncHttpCallbacks callback) {
        get(context, url, null, null, new SohuTextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                LogManager.d("LoaderInfo", "HttpHelper get");
                Gson gson = new Gson();
                Object result;
                try {
                    // A null or zero-length body counts as a format error and is checked before
                    // Gson sees it.
                    if (TextUtils.isEmpty(responseString)) {
                        if (callback != null)
                            callback.onFailure(statusCode, headers, responseString, new ErrorFormatThrowable());
                        return;
                    } else {
                        LogManager.d("LoaderInfo", "HttpHelper get onSuccess");
                        result = gson.fromJson(responseString, responseType);
                    }
                } catch (Exception e) {
                    // Any parse exception, such as JSON that does not match responseType, ends
                    // here; the return keeps onSuccess from also firing.
                    e.printStackTrace();
                    if (callback != null)
                        callback.onFailure(statusCode, headers, responseString, new ErrorFormatThrowable());
                    return;
                }
                if (callback != null)
                    callback.onSuccess(statusCode, headers, result);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // HTTP error statuses and connection failures arrive here; wrapping keeps the
                // original throwable as the cause.
                if (callback != null)
                    callback.onFailure(statusCode, headers, responseString,
                            new ErrorNetThrowable(throwable));
            }
        });
    }

    /**
     * Uses the same parsing and error mapping as the variant above, for callers that have no
     * headers or params.
     */
    public static void get(Context context, String url, final Type responseType, final AsyncHttpCallbacks callback) {
        get(context, url, null, null, new SohuTextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                LogManager.d("LoaderInfo", "HttpHelper get");
                Gson gson = new Gson();
                Object result;
                try {
                    if (TextUtils.isEmpty(responseString)) {
                        if (callback != null)
                            callback.onFailure(statusCode, headers, responseString, new ErrorFormatThrowable());
                        return;
                    } else {
                        LogManager.d("LoaderInfo", "HttpHelper get onSuccess");
                        result = gson.fromJson(responseString, responseType);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null)
                        callback.onFailure(statusCode, headers, responseString, new ErrorFormatThrowable());
                    return;
                }
                if (callback != null)
                    callback.onSuccess(statusCode, headers, result);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (callback != null)
                    callback.onFailure(statusCode, headers, responseString,
                            new ErrorNetThrowable(throwable));
            }
        });
    }


    /**
     * POST counterpart of the typed get, with the same empty-body and parse-error rules. It uses
     * the library's TextHttpResponseHandler and does not print the parse exception.
     */
    public static void post(Context context, String url, Header[] headers, RequestParams params, String contentType, final Type responseType, final AsyncHttpCallbacks callback) {

        post(context, url, headers, params, contentType, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Gson gson = new Gson();
                Object result;
                try {
                    if (TextUtils.isEmpty(responseString)) {
                        if (callback != null)
                            callback.onFailure(statusCode, headers, responseString, new ErrorFormatThrowable());
                        return;
                    } else {
                        result = gson.fromJson(responseString, responseType);
                    }
                } catch (Exception e) {
                    if (callback != null)
                        callback.onFailure(statusCode, headers, responseString, new ErrorFormatThrowable());
                    return;
                }
                if (callback != null)
                    callback.onSuccess(statusCode, headers, result);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (callback != null)
                    callback.onFailure(statusCode, headers, responseString,
                            new ErrorNetThrowable(throwable));
            }
        });
    }

    /**
     * Shorter form that delegates with no headers and no content type.
     */
    public static void post(Context context, String url, RequestParams params, final Type responseType, final AsyncHttpCallbacks callback) {

        post(context, url, null, params, null, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Gson gson = new Gson();
                Object result;
                try {
                    if (TextUtils.isEmpty(responseString)) {
                        if (callback != null)
                            callback.onFailure(statusCode, headers, responseString, new ErrorFormatThrowable());
                        return;
                    } else {

                        result = gson.fromJson(responseString, responseType);
                    }
                } catch (Exception e) {
                    if (callback != null)
                        callback.onFailure(statusCode, headers, responseString, new ErrorFormatThrowable());
                    return;
                }
                if (callback != null)
                    callback.onSuccess(statusCode, headers, result);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (callback != null)
                    callback.onFailure(statusCode, headers, responseString,
                            new ErrorNetThrowable(throwable));
            }
        });
    }

    /**
     * Cancels all pending (or potentially active) requests. Note: This will
     * allow all threads used by client to die
     */
    public static void cancelAllRequests() {
        // Passing true also interrupts requests that are already running, not only queued ones.
        httpClient.cancelAllRequests(true);
    }

    /**
     * Cancel pending requests associated with Android Context, call this inside
     * onDestroy() methods of your activities.
     *
     * @param context the android Context instance associated to the request.
     */
    public static void cancelRequests(Context context) {
        // Only requests started with this same Context are cancelled; true interrupts running ones
        // as well.
        httpClient.cancelRequests(context, true);
    }

    private static Header[] addGetBaseHeader() {
        // Built anew for each request, so the gid value is read from DeviceConstants at send time.
        Header[] headers = {new BasicHeader("app_id", "22"), new BasicHeader("plat", "10"), new BasicHeader("gid", DeviceConstants.getInstance().getGID())};
        return headers;
    }

    /**
     * Result contract for the typed get and post methods: onSuccess receives the Gson-parsed
     * object, and onFailure receives the raw body text with an ErrorFormatThrowable or an
     * ErrorNetThrowable.
     */
    public static interface AsyncHttpCallbacks {
        void onSuccess(int statusCode, Header[] headers, Object result);

        void onFailure(int statusCode, Header[] headers, String webMessage, Throwable error);
    }
}
