/*
 * Negative button of the download-failed retry dialog, holding the update status passed in when
 * that dialog was built.
 */
package app.account3;

import android.view.View;

import app.presenter.UpdateActionListener;
import app.presenter.UpdateChecker;
import app.startup.StartupInitializer;


public final class ExitClickListener implements View.OnClickListener {
    public final UpdateManager owner;
    public final int status;

    public ExitClickListener(UpdateManager updateManager, int status) {
        this.owner = updateManager;
        this.status = status;
    }

    @Override
    public final void onClick(View it) {
        UpdateManager updateManager = this.owner;
        UpdateActionListener updateActionListener = updateManager.updater;
        ((UpdateChecker) updateActionListener).cancelCheck();
        // cancelCheck runs first for any status. Status 1 then dismisses the dialog and tells the
        // launcher callback, so start-up goes on; status 2 stops the processes; any other value
        // does nothing further.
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
