/*
 * Guards uploads with the static uploading flag, which is set when a chain starts and cleared by
 * whichever later step ends it.
 */
package app.analytics;

import app.upload.Uploader;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Triggers an upload job when one is due and none is running.
 */

public final class UploadManager {

    public static final AtomicBoolean uploading = new AtomicBoolean(false);

    public final void tryUpload(boolean retry) {
        AtomicBoolean isUploading = uploading;
        // Only the caller that flips the flag from false to true proceeds; any concurrent caller
        // falls through to the retry branch.
        if (isUploading.compareAndSet(false, true)) {

            isUploading.get();
            long timeNow = System.currentTimeMillis();
            long nextCheckpoint = SharedPrefs.getLong(AppContextHolder.context, "next_upload_ts", 0L);
            // With no stored checkpoint the default of 0 makes any current time due.
            boolean timeToUpload = (timeNow > nextCheckpoint);
            if (timeToUpload) {
                ResetUploadTask resetTask = new ResetUploadTask(this);
                TaskScheduler.primary().post(resetTask);
                Uploader uploader = new Uploader(UploadConfig.getInstance().params, new UploadCallback(this));
                TaskScheduler.primary().post(uploader);
                UploadConfig config = UploadConfig.getInstance();
                config.lastUploadTime = System.currentTimeMillis();
                UploadTask uploadTask = new UploadTask();
                TaskScheduler.secondary().post(uploadTask);
            } else {
                isUploading.set(false);
                isUploading.get();
            }
        } else if (retry) {
            long delay = 10 * 1000L;
            String.format("sUploading %s, trigger uploading job with delay %d", isUploading.get(), delay);
            TaskScheduler scheduler = TaskScheduler.primary();
            RetryUploadTask task = new RetryUploadTask();
            if (scheduler.handler != null) {
                scheduler.handler.postDelayed(new DelayedRunnable(delay, task), delay);
            }
        }
    }

    public final class RetryUploadTask implements TaskScheduler.TaskCallback {

        public RetryUploadTask() {
        }

        @Override
        public final void execute() {
            tryUpload(false);
        }
    }
}
