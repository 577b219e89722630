/*
 * Fetches about info, QR code info and update info through NetworkApi for an about screen. It also
 * controls an UpdateTask built with the same view. Results from getAboutInfo and getUpdateInfo go
 * to AboutView, and a failed update check reaches the view as null. initUpdateTask must run before
 * execUpdateTask or stopUpdateTask, which otherwise do nothing.
 */
package com.cybenia.tv.vod.presenter;

import android.content.Context;

import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.AboutInfo;
import com.cybenia.tv.vod.lib.model.UpdateInfo;
import com.cybenia.tv.vod.lib.model.WechatPublic;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.task.UpdateTask;
import com.cybenia.tv.vod.view.AboutView;

import io.reactivex.observers.DisposableObserver;

import java.lang.ref.WeakReference;

public class UpdatePresenterImpl implements UpdatePresenter {

    // update
    private static final String PARENT_ID = "80151001";
    /**
     * Created by initUpdateTask. It stays null until then, so execUpdateTask and stopUpdateTask do
     * nothing.
     */
    private UpdateTask mUpdateTask;
    /**
     * Application context taken in the constructor, so this presenter keeps no reference to the
     * caller's context.
     */
    private Context mContext;
    // view interface;
    private AboutView mAboutView;

    public UpdatePresenterImpl(Context context, AboutView aboutView) {
        this.mAboutView = new WeakReference<AboutView>(aboutView).get();
        this.mContext = context.getApplicationContext();
    }

    /**
     * Passes the response to the view without a null check; errors are only logged.
     */
    public void getAboutInfo() {
        NetworkApi.getAboutInfo(new DisposableObserver<AboutInfo>() {
            @Override
            public void onNext(AboutInfo value) {
                mAboutView.initAboutUI(value);
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("onError in getAboutInfo()" + "error: " + e.getMessage(), e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Requests the QR code info for the device's GID through NetworkApi.getWechatLogin; errors are
     * only logged.
     */
    public void getQrcodeInfo() {
        DisposableObserver<WechatPublic> disposableObserver = new DisposableObserver<WechatPublic>() {
            @Override
            public void onNext(WechatPublic response) {
                if (response != null) {
                    String data = response.getData();
                    String message = response.getMessage();
                    if (response.getStatus() == 200) {
                        if (data != null && !data.trim().equals("")) {
                        }
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("onError in getQrcodeInfo(), error: " + e.getMessage(), e);
            }

            @Override
            public void onComplete() {
            }
        };

        NetworkApi.getWechatLogin(DeviceConstant.getInstance().getGID(),
                3, disposableObserver);
    }

    //get update info
    public void getUpdateInfo() {
        // Reports the update check to the view: the response on success, or null when the request
        // fails.
        NetworkApi.getUpdateInfo(PRODUCT_ID, Util.getPartnerNo(mContext),
                "1", Util.getVersionName(mContext), Util.getVersionCode(mContext),
                new DisposableObserver<UpdateInfo>() {
                    @Override
                    public void onNext(UpdateInfo value) {
                        mAboutView.addUpdateEvent(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mAboutView.addUpdateEvent(null);
                        AppLogger.e("onError in getUpdateInfoFromServer, error = "
                                + e.getMessage(), e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void initUpdateTask() {
        // Builds a new task on each call and replaces any earlier one without cancelling it.
        mUpdateTask = new UpdateTask(mContext, mAboutView);
    }

    @Override
    public void execUpdateTask(UpdateInfo updateInfo) {
        if (mUpdateTask != null) {
            mUpdateTask.execute(updateInfo);
        }
    }

    @Override
    public void stopUpdateTask() {
        // Cancels only a task that exists and is not already cancelled, passing true to cancel.
        if (mUpdateTask != null && !mUpdateTask.isCancelled()) {
            mUpdateTask.cancel(true);
        }
    }
}
