/*
 * Fetches one page of PGC episode videos over Volley. It builds a GET URL from cid, pid, page and
 * size, parses the JSON into PgcEpisodeVideos, and passes an EpisodeVideos converted from its data
 * to the inherited callback. A null body, a nonzero status, or a network or parse error all end in
 * onError instead.
 */
package com.cybenia.tv.vod.data.impl;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.cybenia.tv.vod.data.IGetAllVideos;
import com.cybenia.tv.vod.lib.log.Logger;
import com.cybenia.tv.vod.lib.utils.UrlWrapper;
import com.cybenia.tv.vod.lib.utils.VolleySingleton;
import com.cybenia.tv.vod.model.EpisodeVideos;
import com.cybenia.tv.vod.model.PgcEpisodeVideos;

/**
 * PGC获取分集视频
 */
public class IPgcGetVideosImpl extends IGetAllVideos {

    private static final String TAG = "IPgcGetVideosImpl";

    public IPgcGetVideosImpl(IGetAllVideosCallback callback) {
        super(callback);
    }

    public void getAllVideos(int cid, int pid, int page, int size){
        Request<PgcEpisodeVideos> request = new GsonRequest<>(Request.Method.GET, UrlWrapper.getPgcAlbumVideosUrl(cid, pid, page, size), PgcEpisodeVideos.class, new Response.Listener<PgcEpisodeVideos>() {
            @Override
            public void onResponse(PgcEpisodeVideos response) {
                // Status 0 is the only value accepted. The callback may be null, so each call is
                // guarded, and with no callback the result is simply dropped.
                if (response == null || response.status != 0) {
                    if(callback != null){
                        callback.onError("response is null or status is not 0");
                    }
                    return;
                }
                EpisodeVideos result = PgcEpisodeVideos.pgcConvert2Videos(response.data);
                if(callback != null){
                    callback.onResponse(result);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.d(TAG, "performDataRequest error, error = " + error);
                if(callback != null){
                    callback.onError(error.toString());
                }
            }
        });

        // Nothing is sent until the request is queued on the shared Volley queue. The method
        // returns at once, and the result arrives later through the two listeners.
        VolleySingleton.getInstance().addToRequestQueue(request);
    }

}
