package home;

import android.content.DialogInterface;

import com.cybenia.tv.vod.activity.launcher.LauncherActivity;

/** Back on the launcher's server-message dialog: the dialog is dropped. */
public final class MessageCancelListener implements DialogInterface.OnCancelListener {
    public final LauncherActivity activity;

    public MessageCancelListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.messageDialog = null;
    }
}
