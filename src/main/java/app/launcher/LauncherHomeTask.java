/*
 * A runnable whose taskId picks one of three home-screen steps on the activity, so one class can
 * be posted for different steps.
 */
package app.launcher;

import android.view.View;

import com.cybenia.tv.vod.activity.launcher.LauncherActivity;


public final class LauncherHomeTask implements Runnable {
    public final LauncherActivity activity;
    public final int taskId;

    public LauncherHomeTask(LauncherActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // An id of 0 loads home content between two trace events, and 1 makes the home content
        // view visible. Every other id, including negatives, loads tab content tagged
        // initial_bind_post.
        switch (taskId) {
            case 0:
                trace.FocusAnimator.logEvent("launcher_home_content_async_start", "");
                activity.loadHomeContent();
                trace.FocusAnimator.logEvent("launcher_home_content_async_end", "");
                break;
            case 1:
                activity.getHomeContentView().setVisibility(View.VISIBLE);
                break;
            default:
                activity.loadTabContent("initial_bind_post");
                break;
        }
    }
}
