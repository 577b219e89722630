package listener;

import android.view.View;

import com.cybenia.tv.vod.activity.launcher.LauncherActivity;

/**
 * The closing button of a launcher dialog; kind picks the dialog. Kind 4, the server-message
 * dialog's "close", only closes it.
 */
public final class NegativeClickListener implements View.OnClickListener {
    public final LauncherActivity activity;
    public final int kind;

    public NegativeClickListener(LauncherActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 4 && this.activity.messageDialog != null) {
            this.activity.messageDialog.dismiss();
            this.activity.messageDialog = null;
        }
    }
}
