/*
 * Rewrites a video URL into a signed request to a fixed host and reports the URL that comes back;
 * separately, FreeDataParams.create packs a URL's parameters into JSON without any network call.
 * requestFreeUrl signs the rewritten path with an MD5 of path plus key, fetches it through
 * RetrofitManager's IHttpApis on an IO thread, and calls the listener on the main thread.
 */
package com.sohu.sofa.sofaplayer.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sohu.sofa.sofaplayer.listener.OnRequestFreeDataListener;
import com.sohu.sofa.sofaplayer.retrofit.RetrofitManager;
import com.sohu.sofa.sofaplayer.retrofit.results.FreeDataResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import logconfig.LogConstants;

public class FreeDataRequestUtil {
    public static final String TAG = "FreeDataRequestUtil";

    private static final String PHONE_NUMBER = "13000000000";



    /**
     * The path combines the value Utils.removeHost gives for oriUrl with fixed parameters, and the
     * value Utils.getHost gives goes in as spip; results arrive only through listener.
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static void requestFreeUrl(String oriUrl, final OnRequestFreeDataListener listener) {
        int logLevel = LogConstants.level;
        //真正请求的地址
        String freeUrl = "if5ax/" + Utils.removeHost(oriUrl) + "&player=2.0&apptype=app&userid=" + PHONE_NUMBER
                + "&spid=YOUR_SPID&pid=YOUR_PID&preview=1&portalid=300&spip="
                + Utils.getHost(oriUrl) + "&spport=80";
        String key = "YOUR_SPKEY";
        //md5 一波
        String md5 = Utils.string2MD5(freeUrl + key);
        // The key itself is not sent; only the MD5 of path plus key travels as spkey, so any
        // change to freeUrl must happen before hashing.
        String newUrl = "http://dir.wo186.tv:809/" + freeUrl + "&spkey=" + md5;

        Observable<FreeDataResult> observable = RetrofitManager.INSTANCE.getHttpApi().fetchFreeDataUrl(newUrl);
        // The request runs on an IO scheduler thread, and every callback, including the listener
        // calls, runs on the Android main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FreeDataResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(FreeDataResult result) {
                        result.toString();
                        int resultLogLevel = LogConstants.level;
                        // Only a result code of exactly "0" counts as success; any other code is
                        // routed through onError, so the listener receives it as onRequestError.
                        if (result.getResultcode().equals("0")) {
                            if (listener != null) {
                                listener.onRequestSucc(result.getUrl());
                            }
                        } else {
                            onError(new Throwable("返回结果非0"));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onRequestError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static class FreeDataParams {

        private String params;
        private String key;
        private String host_port;

        /**
         * HTML escaping is off, so '=' and '&' in params appear literally rather than as Gson's
         * unicode escapes.
         */
        private static Gson mGson = new GsonBuilder()
                .setPrettyPrinting()
                .disableHtmlEscaping()
                .create();

        /**
         * Returns "" for a null or empty url; otherwise Gson writes the three instance fields as
         * JSON keys params, key and host_port, skipping the static mGson.
         */
        public static String create(String url, boolean is186) {
            if (TextUtils.isEmpty(url)) {
                return "";
            }
            FreeDataParams data = new FreeDataParams();

            data.key = "YOUR_SPKEY";
            if (is186) {
                data.host_port = "dir.wo186.tv:809/if5ax";
                data.params = "player=2.0&apptype=app&userid=" + PHONE_NUMBER
                        + "&spid=YOUR_SPID&pid=YOUR_PID&preview=1&portalid=300&spip="
                        + Utils.getHost(url) + "&spport=80";
            } else {
                data.host_port = Utils.getHostPort(url);
                // Drops everything before the first apptype, including scheme, host, path and
                // earlier parameters; without apptype the whole url is kept.
                if (url.contains("apptype")) {
                    url = url.substring(url.indexOf("apptype"));
                }

                int logLevel = LogConstants.level;

                // Cuts from &enkey up to the next '&' that has no '&' on either side, or to the
                // end: apptype=app&enkey=ab&x=1 becomes apptype=app&x=1, and apptype=app&enkey=ab
                // becomes apptype=app.
                if (url.contains("&enkey")) {
                    int start = url.indexOf("&enkey");
                    int end = start + 1;
                    while (end < url.length()) {
                        if (end == url.length() - 1) {
                            end++;
                            break;
                        } else if (url.charAt(end) == '&' && url.charAt(end - 1) != '&' && url.charAt(end + 1) != '&') {
                            break;
                        }
                        end++;
                    }
                    int trimLogLevel = LogConstants.level;
                    String target = url.substring(start, end);
                    url = url.replace(target, "");
                }
                data.params = url;
            }

            return mGson.toJson(data);
        }

        public FreeDataParams() {
        }

        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getHost_port() {
            return host_port;
        }

        public void setHost_port(String host_port) {
            this.host_port = host_port;
        }
    }
}
