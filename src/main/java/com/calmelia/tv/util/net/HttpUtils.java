/*
 * Sends HTTP POST and GET requests through the Apache HttpClient and returns either the raw
 * response or its body as text. A POST goes from postHttpStr through postHttp. That method builds
 * a UTF-8 form body, applies one timeout to both connecting and reading, and gets a client from
 * MyHttpClient. It also passes each response to NetUtils.extractServerDate before returning it.
 * GET requests with a Context go through MyHttpClient's cache, while getResponseFromGetUrl4GBK
 * uses its own client and shuts it down afterwards. Failures become null or an empty string
 * instead of exceptions, so callers must check the result.
 */
package com.calmelia.tv.util.net;

import android.content.Context;
import android.net.ParseException;

import com.calmelia.tv.util.log.LogManager;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpUtils {

    public static final String TAG = "HttpUtils";

    /**
     * Default timeout in milliseconds, used for both the connection and the socket read when a
     * caller passes none.
     */
    public static final int TIMEOUT = 30000;

    /**
     * user_agent
     */
    public static final String USER_AGENT = "NTES Android";

    /**
     * 
     * @Title: postHttpStr
     * @return String
     */
    public static String postHttpStr(Context context, String url, List<NameValuePair> param) {
        HttpResponse httpResponse = postHttp(context, url, param);
        String result = null;
        if (null != httpResponse) {
            try {
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    // Only a 200 status yields a body, decoded as GBK even though the form was
                    // sent as UTF-8. Any other status, a null response or a read error leaves
                    // result null.
                    result = EntityUtils.toString(httpResponse.getEntity(), "GBK");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * 
     * @Title: postHttp
     * @Return HttpResponse
     */
    public static HttpResponse postHttp(Context context, String url, List<NameValuePair> param) {
        return postHttp(context, url, param, TIMEOUT);
    }

    /**
     * 
     * @Title: postHttp
     * @return HttpResponse
     */
    public static HttpResponse postHttp(Context context, String url, List<NameValuePair> param, int timeOut) {
        try {

            HttpPost httpRequest = new HttpPost(url);

            // A null param sends the POST with no body.
            if (null != param) {
                httpRequest.setEntity(new UrlEncodedFormEntity(param, HTTP.UTF_8));
            }

            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, timeOut);
            HttpConnectionParams.setSoTimeout(httpParams, timeOut);

            DefaultHttpClient httpDefaultClient = MyHttpClient.getHttpClient(httpParams);
            HttpResponse httpResponse = httpDefaultClient.execute(httpRequest);

            // The server date is taken from each response before it is returned. An exception
            // thrown here is caught below, so the method returns null.
            NetUtils.extractServerDate(context, httpResponse);

            return httpResponse;

        } catch (Exception e) {

            LogManager.e(TAG, e.toString());

            return null;
        }
    }

    public static String getHttpStr(Context context, String url) {
        return getHttpStr(context, url, TIMEOUT);
    }

    public static String getHttpStr(Context context, String url, MyHttpClient.CacheParams cacheParams) {
        return getHttpStr(context, url, TIMEOUT, cacheParams);
    }

    public static String getHttpStr(Context context, String url, String encoding) {
        return getHttpStr(context, url, TIMEOUT, encoding);
    }

    public static String getHttpStr(Context context, String url, int timeOut, String encoding) {

        // Starts as an empty string, so a failure returns "" rather than null, unlike the POST and
        // GBK helpers.
        String responseString = "";

        try {

            HttpGet get = new HttpGet(url);

            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, timeOut);
            HttpConnectionParams.setSoTimeout(httpParams, timeOut);

            // The steps run in a fixed order. The client is first requested with these timeouts,
            // then the cache is initialised for the context, and only then is the cached GET read
            // with the given encoding.
            MyHttpClient.getHttpClient(httpParams);

            MyHttpClient.initCache(context);
            responseString = MyHttpClient.getforCache(context, get, encoding);
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }

        return responseString;
    }

    /**
     * 
     * @Title: getHttpStr
     * @return String
     */
    public static String getHttpStr(Context context, String url, int timeOut) {

        // The cast selects the CacheParams overload; a bare null would match both the String and
        // the CacheParams versions and would not compile.
        return getHttpStr(context, url, timeOut, (MyHttpClient.CacheParams) null);
    }

    public static String getHttpStr(Context context, String url, int timeOut, MyHttpClient.CacheParams cacheParams) {
        String responseString = "";
        try {
            HttpGet get = new HttpGet(url);
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, timeOut);
            HttpConnectionParams.setSoTimeout(httpParams, timeOut);
            MyHttpClient.getHttpClient(httpParams);
            MyHttpClient.initCache(context);
            responseString = MyHttpClient.getforCache(context, get, cacheParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseString;
    }

    public static String getResponseFromGetUrl4GBK(String url, int timeoutInt, Context mContext) {

        String resultString = null;
        HttpGet get = new HttpGet(url);
        DefaultHttpClient httpclient = null;
        try {

            HttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutInt);
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutInt);
            // A new client is made for each call, so shutting down its connection manager in
            // finally releases only this call's connections.
            httpclient = new DefaultHttpClient(httpParameters);
            HttpResponse response = httpclient.execute(get);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                resultString = EntityUtils.toString(response.getEntity(), "GBK");
            }
        } catch (Exception e) {
            resultString = null;
            e.printStackTrace();
        } finally {
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }
        return resultString;
    }

    /**
     * Stream wrapper whose skip keeps going until n bytes are skipped or the end is reached,
     * instead of relying on a single skip call that may return a short count.
     */
    private static class FlushedInputStream extends FilterInputStream {

        public FlushedInputStream(InputStream inputStream) {
            super(inputStream);
        }

        @Override
        public long skip(long n) throws IOException {

            long totalBytesSkipped = 0L;

            while (totalBytesSkipped < n) {

                long bytesSkipped = in.skip(n - totalBytesSkipped);

                // A zero from skip can mean either a stall or the end of the stream, and reading
                // one byte tells which. For example, with n=10, skips of 4 then 0 lead to one byte
                // being read, giving a count of 5, and the loop then tries to skip the remaining
                // 5.
                if (bytesSkipped == 0L) {
                    int b = read();
                    if (b < 0) {

                        break;
                    }

                    bytesSkipped = 1;
                }

                totalBytesSkipped += bytesSkipped;
            }

            // Returns fewer than n only when the end of the stream was reached.
            return totalBytesSkipped;
        }
    }

}
