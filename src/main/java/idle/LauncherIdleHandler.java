package idle;

import android.os.MessageQueue;

import com.cybenia.tv.vod.activity.launcher.LauncherActivity;

import trace.StartupTrace;

/**
 * Added when the launcher loads its page data: the first time the main thread is idle after that,
 * the start trace marks it, and the handler removes itself.
 */
public final class LauncherIdleHandler implements MessageQueue.IdleHandler {
    public final LauncherActivity activity;

    public LauncherIdleHandler(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean queueIdle() {
        StartupTrace.mark("launcher_idle", "tab=" + this.activity.currentTabCode);
        return false;
    }
}
