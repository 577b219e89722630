package home;

import android.content.DialogInterface;

import com.cybenia.tv.vod.activity.launcher.LauncherActivity;

/** Back on the launcher's teen-mode popup: the popup is dropped. */
public final class TeenModeCancelListener implements DialogInterface.OnCancelListener {
    public final LauncherActivity activity;

    public TeenModeCancelListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.teenModeDialog = null;
    }
}
