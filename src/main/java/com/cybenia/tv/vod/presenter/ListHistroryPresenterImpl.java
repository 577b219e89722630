/*
 * Feeds a HistoryFavorView with local play history and with favourites fetched over HTTP.
 * onViewResume triggers both loads. History is read directly from PlayHistoryService's database,
 * while favourites come through a Volley GsonRequest parsed into VideoFavorListBeam. Deletes go
 * through the service with DeleteHistoryListListener, which hands the affected records back to the
 * view. setView must come first, because the view is used without null checks.
 */
package com.cybenia.tv.vod.presenter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.log.Logger;
import com.cybenia.tv.vod.lib.service.PlayHistoryService;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.UrlWrapper;
import com.cybenia.tv.vod.lib.utils.VolleySingleton;
import com.cybenia.tv.vod.model.VideoFavorListBeam;
import com.cybenia.tv.vod.view.HistoryFavorView;

import java.lang.ref.WeakReference;
import java.util.List;

public class ListHistroryPresenterImpl {
    private static final String TAG = "ListHistroryPresenterImpl";

    private Context mContext;
    private HistoryFavorView mView;
    private PlayHistoryService mHistoryServices;
    private DeleteHistoryListListener mDeleteListener;
    private LoginUserInformationHelper mHelper;

    public ListHistroryPresenterImpl(Context context) {
        mContext = context;
        mHistoryServices = new PlayHistoryService(mContext);
        mDeleteListener = new DeleteHistoryListListener();
        mHelper = LoginUserInformationHelper.getHelper(mContext);
    }

    public void setView(HistoryFavorView view) {
        // The weak reference is dereferenced at once, so mView ends up holding an ordinary strong
        // reference to the view.
        mView = new WeakReference<>(view).get();
    }

    /**
     * Both lists are refreshed each time the view resumes, history first.
     */
    public void onViewResume() {
        requestHistoryRecord();
        performFavorRequest();
    }

    public void onViewDestroy() {
    }

    /**
     * 从数据库获取历史纪录
     */
    public void requestHistoryRecord() {
        if (mHistoryServices != null) {
            mView.updateHistoryList(mHistoryServices.getPlayHistoryFromDB(-1));
        }
    }

    /**
     * Note the argument order: the service takes the data type first, then the id. As in the
     * service's own lookup, the id is the album id for data type 0 and the video id otherwise.
     */
    public void requestDeleteHistoryRecord(int aid, int dateType) {
        if (mHistoryServices != null) {
            // For aid 42 and type 0 the call becomes (0, 42, 42, 0, false, listener); for type 1
            // it becomes (1, 42, 0, 42, false, listener).
            mHistoryServices.deletePlayHistory(dateType, aid, dateType == 0 ? aid : 0, dateType == 0 ? 0 : aid, false, mDeleteListener);
        }
    }

    /**
     * Builds the favourites URL from the login passport when logged in and from the device gid
     * otherwise, then queues a GET whose reply is parsed into VideoFavorListBeam.
     */
    public void performFavorRequest() {
        StringBuffer url = new StringBuffer();
        if (mHelper.getIsLogin()) {
            url.append(UrlWrapper.getVideoListForFavorInPassport(mHelper.getLoginPassport()));
        } else {
            url.append(UrlWrapper.getVideoListForFavorInDeviceId(DeviceConstant.getInstance().getGID()));
        }
        GsonRequest<VideoFavorListBeam> gsonRequest = new GsonRequest<>(Request.Method.GET,
                url.toString(), VideoFavorListBeam.class, new Response.Listener<VideoFavorListBeam>() {
            @Override
            public void onResponse(VideoFavorListBeam response) {
                // A null reply or a null data block is dropped without touching the view.
                if (response != null && response.data != null) {
                    List<VideoFavorListBeam.DataEntity.ResultEntity> result = response.data.result;
                    // A missing result is ignored, so the view keeps its previous list.
                    if (result != null) {
                        mView.updateFavorList(result);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged, so the view keeps its current favourites.
                Logger.d(TAG, "performActorRequest error, error = " + error);
            }
        });
        // The request runs on the shared Volley queue, so onResponse arrives later, after this
        // method has returned.
        VolleySingleton.getInstance().addToRequestQueue(gsonRequest);
    }

    /**
     * Receives the results of history deletes: the service's record list goes to the view on
     * success and on failure alike, through different view methods.
     */
    public class DeleteHistoryListListener implements PlayHistoryService.PlayHistoryListener {

        @Override
        public void onSuccess(List<PlayHistory> playHistoryList) {
            mView.deleteHistroy(playHistoryList);
        }

        @Override
        public void onFail(String msg, List<PlayHistory> playHistoryList) {
            mView.deleteHistroyFailed(playHistoryList);
        }
    }
}
