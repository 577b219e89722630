/*
 * Fetches the home-tab URL from UrlWrapper as a Volley string request and reports the outcome to
 * an optional ApiCallbackListener. The single instance is created when the class loads, so
 * getInstance needs no locking. Requests run through the shared VolleySingleton queue, so
 * getHomeData returns at once and the listener hears back later.
 */
package com.cybenia.tv.vod.lib.api.impl;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cybenia.tv.vod.lib.api.ApiCallbackListener;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.model.LauncherData;
import com.cybenia.tv.vod.lib.utils.UrlWrapper;
import com.cybenia.tv.vod.lib.utils.VolleySingleton;

/**
 * 网络请求接口实现类
 */
public class NetworkApiImpl implements NetworkApi {
    private static final String TAG = NetworkApiImpl.class.getSimpleName();

    private static volatile NetworkApiImpl instance = new NetworkApiImpl();

    private NetworkApiImpl() {

    }

    public static NetworkApiImpl getInstance() {
        return instance;
    }

    @Override
    public void getHomeData(String channelId, String apiTag, final ApiCallbackListener<LauncherData> listener) {
        // A Volley StringRequest built without a method argument issues a GET.
        StringRequest stringRequest = new StringRequest(UrlWrapper.getHomeTabUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "getLauncherData success, response= " + response);
                        // The listener may be null, in which case the request only logs its
                        // outcome.
                        if (listener != null) {
                            listener.onSuccess(null);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "getLauncherData error : " + error);
                        if (listener != null) {
                            // The failure reaches the caller only as the string form of the
                            // VolleyError, not as the error object.
                            listener.onFailed(error.toString());
                        }
                    }
                });
        VolleySingleton.getInstance().addToRequestQueue(stringRequest);
    }

}
