/*
 * Task callback that holds the UploadManager; tryUpload posts it on the primary scheduler just
 * before the Uploader.
 */
package app.analytics;

public final class ResetUploadTask implements TaskScheduler.TaskCallback {

    public final UploadManager owner;

    public ResetUploadTask(UploadManager owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        this.owner.getClass();
    }
}
