/*
 * Receives the outcome of the request that UploadCallback sends, and carries the session range on
 * to the next step.
 */
package app.analytics;

import app.upload.UrlRequest;

public final class RequestCallback implements UrlRequest.ResultListener {

    public final UploadManager owner;
    public final long sessionStart;
    public final long sessionEnd;

    public RequestCallback(UploadManager owner, long sessionStart, long sessionEnd) {
        this.owner = owner;
        this.sessionStart = sessionStart;
        this.sessionEnd = sessionEnd;
    }

    @Override
    public final void onRequestDone(boolean isSuccess) {
        // On success the uploading flag stays set because SessionUploadTask clears it later; on
        // failure it is cleared here so a later tryUpload can start.
        if (isSuccess) {
            long start = this.sessionStart;
            long end = this.sessionEnd;
            SessionUploadTask task = new SessionUploadTask(start, end);
            TaskScheduler.primary().post(task);
        } else {
            UploadManager.uploading.set(false);
            UploadManager.uploading.get();
        }
    }
}
