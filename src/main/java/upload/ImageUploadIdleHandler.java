package upload;

import android.os.MessageQueue;

import com.cybenia.tv.vod.activity.launcher.LauncherActivity;

import trace.StartupTrace;

/**
 * Added when the home shows its first content (DispatchTask): the first time the main thread is
 * idle after that, the start trace marks the image upload's start, and the handler removes itself.
 */
public final class ImageUploadIdleHandler implements MessageQueue.IdleHandler {
    public final LauncherActivity activity;

    public ImageUploadIdleHandler(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean queueIdle() {
        StartupTrace.mark("home_image_upload_idle", "tab=" + this.activity.currentTabCode);
        return false;
    }
}
