package app.launcher;

import android.view.View;

import com.cybenia.tv.vod.activity.launcher.LauncherActivity;


/**
 * One runnable for three launcher jobs, chosen by taskId; any id other than 0 or 1 binds the
 * current page.
 */
public final class LauncherHomeTask implements Runnable {
    public final LauncherActivity activity;
    public final int taskId;

    public LauncherHomeTask(LauncherActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                LauncherActivity activity = this.activity;
                // The start and end records bracket loadHomeContent, so the gap between them is
                // the time that call takes on this thread.
                trace.FocusAnimator.logEvent("launcher_home_content_async_start", "");
                activity.loadHomeContent();
                trace.FocusAnimator.logEvent("launcher_home_content_async_end", "");
                break;
            case 1:
                LauncherActivity activity2 = this.activity;
                activity2.getHomeContentView().setVisibility(View.VISIBLE);
                break;
            default:
                LauncherActivity activity3 = this.activity;
                // The reason string tells this initial bind apart from binds made on page
                // selection.
                activity3.loadTabContent("initial_bind_post");
                break;
        }
    }
}
