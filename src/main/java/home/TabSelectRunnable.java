package home;

import com.cybenia.tv.vod.activity.launcher.LauncherActivity;

/**
 * Posted on the tab row by LauncherActivity.selectTab: once the row is laid out, the tab at
 * position is selected and focused and the selection marks are redrawn.
 */
public final class TabSelectRunnable implements Runnable {
    public final LauncherActivity activity;
    public final int position;

    public TabSelectRunnable(LauncherActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        if (this.activity.destroyed) {
            return;
        }
        this.activity.homeBinding.hgTitle.setSelectedPositionSmooth(this.position);
        this.activity.homeBinding.hgTitle.requestFocus();
        this.activity.refreshTabSelection();
    }
}
