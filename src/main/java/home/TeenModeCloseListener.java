package home;

import android.view.View;

import com.cybenia.tv.vod.activity.launcher.LauncherActivity;

/** "I know" on the launcher's teen-mode popup: the popup closes. */
public final class TeenModeCloseListener implements View.OnClickListener {
    public final LauncherActivity activity;

    public TeenModeCloseListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.teenModeDialog != null) {
            this.activity.teenModeDialog.dismiss();
            this.activity.teenModeDialog = null;
        }
    }
}
