/*
 * Turns a numbered request described by a client into an HTTP call and reports the outcome back as
 * a result map. loadData asks the weakly held IDataLoaderCallback for a LoaderInfo and sends it
 * through HttpHelper as a GET or a POST. An AsyncDataLoaderCallBack carries the loader ID, URL and
 * cache settings through to the response. A delivered response goes through parse, which checks
 * its type and status, may write it to the disk cache under the urlToKey key, and wraps it. The
 * client then gets onLoadSuccess for result type 0 and onLoadFailure for any other type.
 */
package com.cybenia.vod.http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cybenia.vod.cache.CacheParams;
import com.cybenia.vod.cache.DataCacheConfiguration;
import com.cybenia.vod.cache.DataDiscCacheAware;
import com.calmelia.tv.util.constant.URLConstants;
import com.calmelia.tv.util.log.LogManager;
import com.calmelia.tv.util.model.ReqResultUtils;
import com.calmelia.tv.util.string.Charsets;
import com.calmelia.tv.util.string.Strings;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import org.apache.http.Header;

public class AsyncHttpDataLoader {
    public static final String TAG = "AsyncHttpDataLoader";
    public static final int HTTP_GET = 0;
    public static final int HTTP_POST = 1;
    /**
     * Held weakly so a pending request does not keep the client alive; every use re-reads get(),
     * which returns null once the client has been collected.
     */
    private WeakReference<IDataLoaderCallback> mCallBackRef;
    private Context mContext;

    public AsyncHttpDataLoader(Context mContext, IDataLoaderCallback mCallBack) {
        this.mContext = mContext;
        this.mCallBackRef = new WeakReference<IDataLoaderCallback>(mCallBack);
    }

    /**
     * A null argument is ignored and the previous callback stays in place.
     */
    public void setDataLoaderCallBack(IDataLoaderCallback callBack) {
        if (callBack != null) {
            this.mCallBackRef = new WeakReference<IDataLoaderCallback>(callBack);
        }
    }

    public void loadData(int loaderID) {
        loadData(loaderID, null);
    }

    /**
     * Nothing is sent when the callback is gone or createLoader returns null for this ID. The call
     * returns at once; results arrive later through the anonymous AsyncDataLoaderCallBack built
     * for each branch.
     */
    public void loadData(final int loaderID, final CacheParams cacheParams) {
        if (mCallBackRef != null && mCallBackRef.get() != null) {
            final LoaderInfo loaderInfo = mCallBackRef.get().createLoader(loaderID);
            if (loaderInfo != null) {
                if (loaderInfo.httpType == HTTP_GET) {
                    LogManager.d("LoaderInfo", "http get url= " + loaderInfo.url);
                    HttpHelper.get(mContext, loaderInfo.url, loaderInfo.headers, loaderInfo.params, loaderInfo.responseType, new AsyncDataLoaderCallBack(loaderID, loaderInfo.url, cacheParams) {

                        @Override
                        protected void onDataLoaderFailure(int loaderID, String responseString, Throwable throwable) {
                            if (mCallBackRef != null && mCallBackRef.get() != null) {
                                // An empty or unparseable body maps to result type 3; every other
                                // throwable, including ErrorNetThrowable, maps to type 2.
                                if (throwable instanceof ErrorFormatThrowable) {
                                    mCallBackRef.get().onLoadFailure(loaderID, ReqResultUtils.wrapResult(3, null));
                                } else {
                                    mCallBackRef.get().onLoadFailure(loaderID, ReqResultUtils.wrapResult(2, null));
                                }
                            }
                        }

                        @Override
                        protected void onDataLoaderSuccess(int loaderID, String url, Object response, CacheParams cacheParams) {
                            LogManager.d("LoaderInfo", "loadData onDataLoaderSuccess");
                            Map<String, Object> result = parse(response, cacheParams, url);
                            LogManager.d("LoaderInfo", "loadData parse done");
                            if (mCallBackRef != null && mCallBackRef.get() != null) {
                                // A delivered response can still fail here: for example, status
                                // 404 comes back from parse as type 2 with the response attached,
                                // so the client gets onLoadFailure.
                                if (ReqResultUtils.getResultType(result) == 0) {
                                    mCallBackRef.get().onLoadSuccess(loaderID, result);
                                } else {
                                    mCallBackRef.get().onLoadFailure(loaderID, result);
                                }
                            }
                        }
                    });
                } else {
                    HttpHelper.post(mContext, loaderInfo.url, loaderInfo.headers, loaderInfo.params, loaderInfo.contentType, loaderInfo.responseType, new AsyncDataLoaderCallBack(loaderID, loaderInfo.url, cacheParams) {
                        @Override
                        protected void onDataLoaderFailure(int loaderID, String responseString, Throwable throwable) {
                            if (mCallBackRef != null && mCallBackRef.get() != null) {
                                if (throwable instanceof ErrorNetThrowable) {
                                    mCallBackRef.get().onLoadFailure(loaderID, ReqResultUtils.wrapResult(2, null));
                                } else if (throwable instanceof ErrorFormatThrowable) {
                                    mCallBackRef.get().onLoadFailure(loaderID, ReqResultUtils.wrapResult(3, null));
                                }
                            }
                        }

                        @Override
                        protected void onDataLoaderSuccess(int loaderID, String url, Object response, CacheParams cacheParams) {
                            Map<String, Object> result = parse(response, cacheParams, url);
                            if (mCallBackRef != null && mCallBackRef.get() != null) {
                                if (ReqResultUtils.getResultType(result) == 0) {
                                    mCallBackRef.get().onLoadSuccess(loaderID, result);
                                } else {
                                    mCallBackRef.get().onLoadFailure(loaderID, result);
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Checks run in order. A missing or foreign response object gives type 3. A status other than
     * 200 gives type 2 carrying the whole response. A null data field gives type 3. Only after all
     * three does the data get wrapped as type 0; for example, status 200 with a data object yields
     * wrapResult(0, data).
     */
    protected Map<String, Object> parse(Object response, CacheParams cacheParams, String url) {
        if (response == null || !(response instanceof OttAPIResponse)) {
            return ReqResultUtils.wrapResult(3, null);
        }
        OttAPIResponse ott = (OttAPIResponse) response;
        if (ott.getStatus() != 200) {
            return ReqResultUtils.wrapResult(2, ott);
        }
        Map<String, Object> result = null;
        Object data = ott.getData();
        if (data == null) {
            result = ReqResultUtils.wrapResult(3, null);
        } else {
            // Caching needs all of these: cache params, isCache set, a non-empty URL and non-null
            // data. The whole response, not just its data, is stored as JSON under the hashed URL
            // key, using the timeout from cacheParams.
            if (cacheParams != null && cacheParams.isCache && !TextUtils.isEmpty(url)) {
                DataDiscCacheAware config;
                try {
                    config = DataCacheConfiguration.createDataDiskCache(mContext, cacheParams.cacheTimeOut);
                    config.save(urlToKey(url), new Gson().toJson(ott));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            result = ReqResultUtils.wrapResult(0, data);
        }
        return result;
    }

    /**
     * Builds the disk-cache key. The URL is passed through URLConstants.deleteSubStr with ts and
     * then with verify, and the remaining text is encoded as UTF-8 and hashed with MD5. MD5 always
     * yields 16 bytes, which Strings.bytesToHexString renders as the key.
     */
    public String urlToKey(String url) {
        try {
            url = URLConstants.deleteSubStr(url, "ts");
            url = URLConstants.deleteSubStr(url, "verify");
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] md5bytes = messageDigest.digest(Strings.getBytes(url, Charsets.UTF_8));
            return Strings.bytesToHexString(md5bytes, false);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run; it is
            // raised as an Error rather than returning a key.
            throw new AssertionError(e);
        }
    }

    /**
     * Binds a loader ID, URL and cache params to one request so that the HttpHelper callbacks can
     * be routed back to it; the status code and headers are dropped before the abstract hooks run.
     */
    private static abstract class AsyncDataLoaderCallBack implements HttpHelper.AsyncHttpCallbacks {
        private final int mLoaderID;
        private CacheParams mCacheParams;
        private String mUrl;

        private AsyncDataLoaderCallBack(int loaderID, String url, CacheParams cacheParams) {
            this.mLoaderID = loaderID;
            this.mCacheParams = cacheParams;
            this.mUrl = url;
        }

        public void onFailure(int statusCode, Header[] headers,
                              String responseString, Throwable throwable) {
            onDataLoaderFailure(mLoaderID, responseString, throwable);
        }

        public void onSuccess(int statusCode, Header[] headers, Object result) {
            onDataLoaderSuccess(mLoaderID, mUrl, result, mCacheParams);
        }

        protected abstract void onDataLoaderFailure(int loaderID, String resultStr, Throwable throwable);

        protected abstract void onDataLoaderSuccess(int loaderID, String url, Object result, CacheParams cacheParams);
    }
}
