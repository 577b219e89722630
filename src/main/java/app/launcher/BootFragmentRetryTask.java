/*
 * Drives a bounded chain of onBootFragmentHidden calls on a LauncherActivity. Each run checks the
 * activity, fires the callback once, and hands a count one lower to a new task posted on the home
 * binding's root view.
 */
package app.launcher;

import com.cybenia.tv.vod.activity.launcher.LauncherActivity;

public final class BootFragmentRetryTask implements Runnable {
    public final int retriesLeft;
    public final LauncherActivity activity;

    public BootFragmentRetryTask(LauncherActivity activity, int retriesLeft) {
        this.activity = activity;
        this.retriesLeft = retriesLeft;
    }

    @Override
    public void run() {
        if (activity.homeBinding == null || activity.destroyed) {
            return;
        }
        activity.onBootFragmentHidden("boot_fragment_hidden_post");
        // With 3 retries the callback fires three times (3, 2, 1); any starting value of 1 or less
        // fires it once and posts nothing.
        int left = retriesLeft - 1;
        // Re-post itself every 50 ms while retries remain and the activity is still alive
        if (activity.homeBinding != null && left > 0 && !activity.destroyed) {
            activity.homeBinding.getRoot().postDelayed(new BootFragmentRetryTask(activity, left), 50L);
        }
    }
}
