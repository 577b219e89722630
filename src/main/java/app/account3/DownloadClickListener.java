/*
 * Retry button of the download-failed dialog: it switches the owner's dialog to its downloading
 * state for the current update status, then starts a fresh UpdateTask on the UpdateChecker with
 * the stored UpdateInfo.
 */
package app.account3;

import android.os.AsyncTask;
import android.view.View;

import app.presenter.UpdateActionListener;
import app.presenter.UpdateChecker;
import com.cybenia.tv.vod.task.UpdateTask;

import com.cybenia.tv.vod.lib.model.UpdateInfo;

public final class DownloadClickListener implements View.OnClickListener {
    public final UpdateManager owner;

    public DownloadClickListener(UpdateManager updateManager) {
        this.owner = updateManager;
    }

    @Override
    public final void onClick(View it) {
        UpdateManager updateManager = this.owner;
        UpdateInfo updateInfo = updateManager.updateInfo;
        // Reads updateInfo.data.status, so the owner's updateInfo and its data must be set before
        // this click.
        int status = updateInfo.data.status;
        UpdateActionListener updateActionListener = updateManager.updater;
        updateManager.dialog.showDownloading(updateActionListener, status);

        ((UpdateChecker) updateActionListener).task = new UpdateTask(((UpdateChecker) updateActionListener).context,
                ((UpdateChecker) updateActionListener).view);
        UpdateInfo currentInfo = updateManager.updateInfo;
        // A new UpdateTask is built on every click because an AsyncTask instance can execute only
        // once.
        AsyncTask updateTask = ((UpdateChecker) updateActionListener).task;
        if (updateTask != null) {
            updateTask.execute(new UpdateInfo[]{currentInfo});
        }
    }
}
