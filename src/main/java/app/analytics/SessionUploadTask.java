/*
 * Runs the upload for one session range on the primary scheduler, then clears the uploading flag,
 * which ends the chain that tryUpload started.
 */
package app.analytics;

public final class SessionUploadTask implements TaskScheduler.TaskCallback {

    public final long sessionStart;
    public final long sessionEnd;

    public SessionUploadTask(long sessionStart, long sessionEnd) {
        this.sessionStart = sessionStart;
        this.sessionEnd = sessionEnd;
    }

    @Override
    public final void execute() {
        // Catching every Throwable means the flag is cleared even when the upload throws.
        try {
            new UploadWorker();
            UploadWorker.upload(this.sessionStart, this.sessionEnd);
        } catch (Throwable ignored) {
        }
        UploadManager.uploading.set(false);
        UploadManager.uploading.get();
    }
}
