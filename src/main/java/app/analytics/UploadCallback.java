/*
 * Receives the upload URL that the Uploader produces for a session range, and either sends the
 * request or ends the upload chain.
 */
package app.analytics;

import android.text.TextUtils;

import app.upload.Uploader;
import app.upload.UrlRequest;

public final class UploadCallback implements Uploader.UploadListener {

    public final UploadManager owner;

    public UploadCallback(UploadManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onBatchReady(long sessionStart, String url, long sessionEnd) {
        // An empty URL means no request is sent, so the uploading flag is released here. Otherwise
        // RequestCallback handles the release.
        if (!TextUtils.isEmpty(url)) {
            UploadManager manager = this.owner;
            RequestCallback callback = new RequestCallback(manager, sessionStart, sessionEnd);
            UrlRequest request = new UrlRequest(url, callback);
            TaskScheduler.secondary().post(request);
        } else {
            UploadManager.uploading.set(false);
            UploadManager.uploading.get();
        }
    }
}
