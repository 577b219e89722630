/*
 * Runs the in-app update prompt and handles the download result. showUpdateDialog stores the
 * UpdateInfo and, for a non-zero status, builds a dialog whose OK button starts an UpdateTask and
 * switches the dialog to a downloading state. updateProgress then feeds it percentages, and
 * onDownloadResult either checks the APK's MD5 and launches the installer or builds a retry dialog
 * from DownloadClickListener, UpdateCancelListener and ExitClickListener. Declining at status 1
 * continues start-up through callback.onUpdateCancelled, while declining at status 2 stops the
 * processes.
 */
package app.account3;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import app.presenter.UpdateActionListener;
import app.presenter.UpdateChecker;
import app.ui2.UpdateDialog;
import com.cybenia.tv.vod.task.UpdateTask;
import app.compress.HttpHelper;
import app.compress.MmkvUtils;
import app.account.AppUtil;
import app.account.ToastUtil;
import app.startup.StartupInitializer;
import app.styles.AppLog;

import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.UpdateInfo;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class UpdateManager {
    public final Context context;
    public final UpdateActionListener updater;
    /**
     * The current prompt; replaced by the retry dialog when a download fails, and read by
     * updateProgress and every listener.
     */
    public UpdateDialog dialog;
    /**
     * Launcher callback; may be null, and every call site checks it first.
     */
    public UpdateListener callback;
    /**
     * Event-report parameters, created only when showUpdateDialog builds a dialog and read by its
     * button listeners at click time.
     */
    public HashMap<String, String> params;
    /**
     * Set by showUpdateDialog; onDownloadResult reads data.md5 or data.newDesc from it, so it must
     * be set before a result arrives.
     */
    public UpdateInfo updateInfo;

    public UpdateManager(Context context, UpdateActionListener updater) {
        this.context = context;
        this.updater = updater;
    }

    /**
     * If the downloading dialog is still showing, it is dismissed before either outcome is
     * handled.
     */
    public void onDownloadResult(Activity activity, boolean isSuccess, int status, int responseCode) {
        UpdateListener updateListener;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (isSuccess) {
            AppLog.logInfo("v", "Download successfully, prepare to install APK.");

            try {
                String md5 = updateInfo.data.md5;
                // The file at the app's APK path must match data.md5. On a match the installer
                // starts, and for any status other than 2 the callback also fires, so start-up
                // continues behind the installer.
                if (HttpHelper.checkMd5(new File(AppUtil.getApkFilePath(context)), md5)) {
                    installApk2();
                    if (status != 2) {
                        updateListener = callback;
                        if (updateListener != null) {
                            updateListener.onUpdateCancelled();
                        }
                    }
                } else {
                    AppLog.logInfo("v", "Error in check MD5");
                    updateListener = callback;
                    if (updateListener != null) {
                        updateListener.onUpdateCancelled();
                    }
                }
            } catch (Exception e) {
                // Any exception here, including a null updateInfo or data, is logged and treated
                // like an MD5 mismatch: the callback fires.
                AppLog.logDebug("v", "Exception: " + e);
                updateListener = callback;
                if (updateListener != null) {
                    updateListener.onUpdateCancelled();
                }
            }
        } else {
            UpdateDialog.Builder builder = new UpdateDialog.Builder(activity);
            builder = builder.setTitle(context.getString(R.string.dialog_update_retry));
            String message;
            String newDesc = updateInfo.data.newDesc;
            if (newDesc == null) {
                message = null;
            } else {
                // newDesc uses <br> as its line break, and every piece gets a trailing newline, so
                // "a<br>b" becomes "a\nb\n".
                String[] lines = newDesc.split("<br>");
                StringBuilder str = new StringBuilder();
                int index = 0;

                for (int length = lines.length; index < length; ++index) {
                    String line = lines[index];
                    str.append(line + '\n');
                }

                message = str.toString();
            }

            // The negative button keeps the status passed into this method, while the cancel
            // listener reads the status from updateInfo when it fires.
            builder.setMessage(message)
                    .setPositiveButton(activity.getString(R.string.dialog_update_btn_retry), new DownloadClickListener(this))
                    .setOnCancelListener(new UpdateCancelListener(this))
                    .setNegativeButton(activity.getString(R.string.dialog_update_btn_cancel), new ExitClickListener(this, status));
            dialog = builder.create();
            AppLog.logInfo("v", "Download APK failed, network response code is " + responseCode);
        }
    }

    public void installApk2() {
        String path = AppUtil.getApkFilePath(context);

        try {
            // Makes the file world-readable so the package installer, which runs as another app,
            // can open it. A failure is only logged, and the install is still attempted.
            Runtime.getRuntime().exec(new String[]{"chmod", "644", path});
        } catch (IOException e) {
            AppLog.logDebug("v", "Exception during installApk(): " + e);
        }

        AppLog.logInfo("a", "startInstallActivity path ? " + path);

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Required because context may not be an Activity, and starting an activity from a
            // non-Activity context needs a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String pkgName;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File file = new File(path);
                Uri uri = FileProvider.getUriForFile(context, "com.cybenia.tv.vod.FileProvider", file);

                pkgName = context.getApplicationContext().getPackageName();
                context.grantUriPermission(pkgName, uri, 3);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                File file2 = new File(path);
                Uri uri2 = Uri.fromFile(file2);
                intent.setDataAndType(uri2, "application/vnd.android.package-archive");
            }

            context.startActivity(intent);
        } catch (Exception e) {
            AppLog.logInfo("a", "install updataApk e ? " + e);
            e.printStackTrace();
        }
    }

    public void showUpdateDialog(Activity activity, UpdateInfo updateInfo, boolean showToast) {
        // A null UpdateInfo means there is no update: the callback fires at once and no dialog is
        // built.
        if (updateInfo == null) {
            UpdateListener updateListener = callback;
            if (updateListener != null) {
                updateListener.onUpdateCancelled();
            }
        } else {
            this.updateInfo = updateInfo;
            UpdateInfo.Data data = updateInfo.data;
            // A status of 0 or missing data also means there is no update: an optional toast, a
            // log line and the callback.
            if (data != null && data.status != 0) {
                UpdateDialog.Builder builder = new UpdateDialog.Builder(activity);
                String title = activity.getString(R.string.dialog_update_ctn_pre) +
                        updateInfo.data.targetVersion;
                builder.setTitle(title)
                        .setMessage(updateInfo.data.newDesc)
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            // The back key acts like the negative button without its event report:
                            // the check is cancelled, then status 1 dismisses the dialog and
                            // continues, and status 2 stops the processes.
                            @Override
                            public final void onCancel(DialogInterface it) {
                                ((UpdateChecker) updater).cancelCheck();
                                if (updateInfo.data.status == 1) {
                                    dialog.dismiss();
                                    if (callback != null) {
                                        callback.onUpdateCancelled();
                                    }
                                } else if (updateInfo.data.status == 2) {
                                    StartupInitializer.stopAndKillProcesses(context);
                                }
                            }
                        });

                View.OnClickListener positiveListener = new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        UpdateChecker checker = (UpdateChecker) updater;
                        // A fresh UpdateTask is made on each click because an AsyncTask runs only
                        // once; it receives the UpdateInfo stored on this manager.
                        checker.task = new UpdateTask(checker.context, checker.view);
                        UpdateInfo currentInfo = UpdateManager.this.updateInfo;
                        AsyncTask task = checker.task;
                        if (task != null) {
                            task.execute(new UpdateInfo[]{currentInfo});
                        }
                        UpdateDialog updateDialog = dialog;
                        int status = updateInfo.data.status;
                        // The dialog switches to its downloading state after the task has started;
                        // progress then arrives through updateProgress.
                        updateDialog.showDownloading(updater, status);
                        EventInfo event = new EventInfo(10210, "clk");
                        RequestManager.getInstance().reportEvent(event, UpdateManager.this.params, null, null);
                        MmkvUtils.putBoolean("KEY_HAS_CLICK_UPDATE_BUTTON", true);
                    }
                };
                builder.setPositiveButton(activity.getString(R.string.dialog_update_btn_ok_new), positiveListener);

                View.OnClickListener negativeListener = new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        RequestManager reqAgent = RequestManager.getInstance();
                        EventInfo event = new EventInfo(10211, "clk");
                        reqAgent.reportEvent(event, UpdateManager.this.params, null, null);
                        ((UpdateChecker) updater).cancelCheck();
                        // Same status handling as the cancel listener, run after event 10211 is
                        // reported.
                        if (updateInfo.data.status == 1) {
                            dialog.dismiss();
                            if (callback != null) {
                                callback.onUpdateCancelled();
                            }
                        } else if (updateInfo.data.status == 2) {
                            StartupInitializer.stopAndKillProcesses(context);
                        }

                    }
                };

                builder.setNegativeButton(activity.getString(R.string.dialog_update_btn_cancel_new), negativeListener);
                // dialog and params are assigned only after the listeners are built, but the
                // listeners read both at click time, so they see these values. The impression
                // event is reported as soon as the dialog exists.
                dialog = builder.create();
                dialog.launcher = callback;
                params = new HashMap<>();
                params.put("pageId", "1020");
                RequestManager.getInstance().reportEvent(
                        new EventInfo(10135, "imp"), params, null, null);
            } else {
                if (showToast) {
                    ToastUtil.showToast(context, context.getString(R.string.toast_update_ctn));
                }

                AppLog.logInfo("v", context.getString(R.string.toast_update_ctn));
                UpdateListener updateListener = callback;
                if (updateListener != null) {
                    updateListener.onUpdateCancelled();
                }
            }

        }
    }

    /**
     * Requires dialog to be the downloading dialog with its progress bar. At progress 42 the
     * button shows the download label followed by "42%".
     */
    public void updateProgress(int progress) {
        UpdateDialog updateDialog = dialog;
        updateDialog.progressBar.setProgress(progress);
        updateDialog.positiveButton.setText(updateDialog.context.getString(R.string.dialog_update_btn_download) + progress + "%");
    }

    /** The launcher, told when the update prompt is done with and the start goes on. */
    public interface UpdateListener {
        void onUpdateCancelled();
    }
}
