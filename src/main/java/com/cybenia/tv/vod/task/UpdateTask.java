/*
 * Downloads an update package on a background thread and reports back to an about screen.
 * doInBackground passes the task itself to DownloadUtil as the listener. Progress sent through
 * updateProgress goes through publishProgress and reaches onProgressUpdate on the UI thread. The
 * response code and the update status are stored in fields and handed over in onPostExecute,
 * together with the download result.
 */
package com.cybenia.tv.vod.task;

import android.content.Context;
import android.os.AsyncTask;

import com.cybenia.tv.vod.lib.model.UpdateInfo;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.utils.DownloadUtil;
import com.cybenia.tv.vod.view.AboutView;
import com.valsaro.base.log.LogManager;

public class UpdateTask extends AsyncTask<UpdateInfo, Integer, Boolean> implements IDownloadListener{

    private AboutView mAboutView;
    private static final String TAG = "Vod_DownloadTask";
    private static final String DOWNLOAD_APK_NAME = "SohuVod.apk";
    private Context mContext;
    /**
     * Status copied from the update info before the download. It stays 0 when no info was given.
     */
    private int mUpdateStatus;
    private int mNetworkResponseCode;

    public UpdateTask(Context context, AboutView aboutView) {
        mAboutView = aboutView;
        mContext = context;
    }

    @Override
    protected Boolean doInBackground(UpdateInfo... params) {
        Boolean success = false;
        // A null first argument skips the download, so the result is false.
        if (params[0] != null) {
            mUpdateStatus = params[0].data.status;
            success = DownloadUtil.downloadFile(this, params[0].data.downloadUrl.toString(), Util.getApkDownloadPath(mContext));
        }
        return success;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        LogManager.d(TAG, "downloaded value = " + values[0]);
        mAboutView.updateDownloadProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        mAboutView.responseDownloadResult(aBoolean, mUpdateStatus, mNetworkResponseCode);
    }

    @Override
    public void updateProgress(int downLoadProgress) {
        // Forwards to onProgressUpdate, which AsyncTask runs on the UI thread.
        publishProgress(downLoadProgress);
    }

    @Override
    public void setNetworkResponseCode(int responseCode) {
        mNetworkResponseCode = responseCode;
    }
}
