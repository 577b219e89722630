/*
 * Cancel handler of the download-failed retry dialog; it reads the status from the owner's current
 * UpdateInfo when it fires, not from a value captured at construction.
 */
package app.account3;

import android.content.DialogInterface;

import com.cybenia.tv.vod.lib.model.UpdateInfo;

import app.startup.StartupInitializer;

public final class UpdateCancelListener implements DialogInterface.OnCancelListener {
    public final UpdateManager owner;

    public UpdateCancelListener(UpdateManager updateManager) {
        this.owner = updateManager;
    }

    @Override
    public final void onCancel(DialogInterface it) {
        UpdateManager updateManager = this.owner;
        UpdateInfo updateInfo = updateManager.updateInfo;
        // A null updateInfo or data does nothing. Status 1 dismisses the dialog and tells the
        // launcher callback, and status 2 stops the processes. Unlike ExitClickListener, this
        // handler does not call cancelCheck first.
        if (updateInfo != null) {
            UpdateInfo.Data data = updateInfo.data;

            if (data != null) {
                int status = data.status;
                if (status == 1) {
                    updateManager.dialog.dismiss();
                    UpdateManager.UpdateListener updateListener = updateManager.callback;
                    if (updateListener != null) {
                        updateListener.onUpdateCancelled();
                    }

                } else if (status == 2) {
                    StartupInitializer.stopAndKillProcesses(updateManager.context);
                }
            }
        }
    }
}
