package listener;

import android.content.Intent;
import android.view.View;

import com.cybenia.tv.vod.activity.MyMessageActivity;
import com.cybenia.tv.vod.activity.launcher.LauncherActivity;

/**
 * The confirming button of a launcher dialog; kind picks the dialog. Kind 5, the server-message
 * dialog's "see now", closes it and opens the message list.
 */
public final class PositiveClickListener implements View.OnClickListener {
    public final LauncherActivity activity;
    public final int kind;

    public PositiveClickListener(LauncherActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.messageDialog != null) {
            this.activity.messageDialog.dismiss();
            this.activity.messageDialog = null;
        }
        if (this.kind == 5) {
            this.activity.startActivity(new Intent(this.activity, MyMessageActivity.class));
        }
    }
}
