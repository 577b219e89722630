/*
 * Drives the in-app upgrade prompt. showUpdateDialog reads the server's update info and either
 * shows an UpdateDialogNew with confirm and cancel actions or reports that no upgrade is offered.
 * Confirming passes the stored UpdateInfo to the UpdatePresenter. updateProgress and
 * dealDownloadResult are the entry points for download progress and for the outcome. On success,
 * dealDownloadResult checks the downloaded file's MD5 against the server value before starting the
 * installer; on failure it opens a retry dialog. On the cancel paths, status 1 dismisses the
 * dialog and notifies the ExistListener, and status 2 exits the app.
 */
package com.cybenia.tv.vod.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.app.SohuAppUtil;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.EventInfo;
import com.cybenia.tv.vod.lib.model.UpdateInfo;
import com.cybenia.tv.vod.lib.utils.PrefUtil;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.presenter.UpdatePresenter;
import com.cybenia.tv.vod.view.UpdateDialogNew;
import com.valsaro.base.log.LogManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class UpdateHelper {
    private final static String TAG = UpdateHelper.class.getSimpleName();
    public static final int TAG_UPGRADE_USUAL = 1;
    public static final int TAG_UPGRADE_FORCE = 2;
    /**
     * Set true when a dialog is requested. Cleared by the cancel paths and by the no-upgrade
     * branch. It stays true after a successful download result.
     */
    private boolean mDialogIsShow = false;
    /**
     * The single dialog in use. dealDownloadResult replaces it with a retry dialog on failure, and
     * updateProgress calls into whichever dialog is current.
     */
    private UpdateDialogNew mUpdateDialog;
    private static final String APK_FILE_NAME = "SohuVod.apk";
    /**
     * Event path info sent with the click events. It is built after show(), and the handlers read
     * the field when they fire, not when they are created.
     */
    private HashMap<String, String> mPathInfo;
    private Context mContext;
    private UpdatePresenter mUpdatePresenter;
    private ExistListener mExistListener;
    /**
     * Kept so the download, the MD5 check and the retry dialog can use the info after
     * showUpdateDialog returns. dealDownloadResult reads its data directly, so showUpdateDialog
     * must have stored non-null info first.
     */
    private UpdateInfo mUpdateInfo;

    public UpdateHelper(Context context, UpdatePresenter updatePresenter) {
        mContext = context;
        mUpdatePresenter = updatePresenter;
    }

    public boolean isDialogShowing() {
        return mDialogIsShow;
    }

    public UpdateDialogNew getUpdateDialog() {
        return mUpdateDialog;
    }

    /**
     * showToast matters only when no upgrade is offered: it decides whether the up-to-date message
     * is also toasted, while it is logged either way. Null info notifies the exit listener and
     * returns without changing any state.
     */
    public void showUpdateDialog(final Context context, final UpdateInfo updateInfo, boolean showToast) {
        if (null == updateInfo) {
            if (mExistListener != null) {
                mExistListener.onExist();
            }
            return;
        }
        mUpdateInfo = updateInfo;
        mDialogIsShow = true;
        // A null data block falls to the no-upgrade branch, the same as status 0.
        if (updateInfo.data != null && updateInfo.data.status != 0) {//0 is new version;1 is normal upgrading;2 is force to upgrading
            mUpdateDialog = new UpdateDialogNew.Builder(context)
                    .setTitle(context.getString(R.string.dialog_update_ctn_pre) + updateInfo.data.targetVersion)
                    .setMsg(updateInfo.data.newDesc)
                    .setCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Stops any running download first, so backing out mid-download does
                            // not leave the task running.
                            mUpdatePresenter.stopUpdateTask();
                            if (updateInfo.data.status == 1) {
                                mUpdateDialog.dismiss();
                                if (mExistListener != null) {
                                    mExistListener.onExist();
                                }
                            } else if (updateInfo.data.status == 2) {
                                // A forced upgrade cannot be skipped: cancelling exits the app.
                                SohuAppUtil.exitApp(mContext);
                            }
                            mDialogIsShow = false;
                        }
                    })
                    .setPositiveButton(R.string.dialog_update_btn_ok_new, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The task is initialised before it is executed. The dialog then
                            // switches to its progress view and receives the status.
                            mUpdatePresenter.initUpdateTask();
                            mUpdatePresenter.execUpdateTask(mUpdateInfo);
                            mUpdateDialog.setDownloadingView(mUpdatePresenter, updateInfo.data.status);
                            RequestManager.getInstance().onAllEvent(new EventInfo(10210, "clk"), mPathInfo, null, null);
                            // Remembers in preferences that the user accepted an update.
                            PrefUtil.putBoolean(context, "KEY_HAS_CLICK_UPDATE_BUTTON", true);
                        }
                    })
                    .setNegativeButton(R.string.dialog_update_btn_cancel_new, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RequestManager.getInstance().onAllEvent(new EventInfo(10211, "clk"), mPathInfo, null, null);
                            // Ends the same way as the cancel listener, but also logs the click
                            // event and clears the flag before stopping the task.
                            mDialogIsShow = false;
                            mUpdatePresenter.stopUpdateTask();
                            if (updateInfo.data.status == 1) {
                                mUpdateDialog.dismiss();
                                if (mExistListener != null) {
                                    mExistListener.onExist();
                                }
                            } else if (updateInfo.data.status == 2) {
                                SohuAppUtil.exitApp(mContext);
                            }
                        }
                    })
                    .show();
            // Rebuilt on every call that shows the upgrade dialog. The impression event is sent
            // with it right after the dialog appears.
            mPathInfo = new HashMap<>();
            mPathInfo.put("pageId", "1020");
            RequestManager.getInstance().onAllEvent(new EventInfo(10135, "imp"), mPathInfo, null, null);
        } else {
            if (showToast) {
                ToastUtils.showToast2(mContext, mContext.getString(R.string.toast_update_ctn));
            }
            LogManager.d(TAG, mContext.getString(R.string.toast_update_ctn));
            mDialogIsShow = false;
            if (mExistListener != null) {
                mExistListener.onExist();
            }
        }
    }

    /**
     * result is the download outcome. updateStatus decides between exiting and notifying after a
     * successful install start, and also in the retry dialog's negative button.
     * networkResponseCode is only logged on failure. Any open dialog is closed first in both
     * cases.
     */
    public void dealDownloadResult(Context context, boolean result, final int updateStatus, int networkResponseCode) {
        if (null != mUpdateDialog && mUpdateDialog.isShowing()) {
            mUpdateDialog.dismiss();
        }

        if (result) {
            LogManager.d(TAG, "Download successfully, prepare to install APK.");
            try {
                // Installs only when the MD5 of the file at the download path equals data.md5. A
                // mismatch, or any exception from the check or the install, notifies the listener
                // instead.
                if (Md5Utils.compareMd5(mUpdateInfo.data.md5, new File(Util.getApkDownloadPath(mContext)))) {
                    installApk();
                    // On a forced upgrade the app exits right after the installer is started.
                    if (updateStatus == TAG_UPGRADE_FORCE) {
                        SohuAppUtil.exitApp(mContext);
                    } else {
                        if (mExistListener != null) {
                            mExistListener.onExist();
                        }
                    }
                } else {
                    LogManager.d(TAG, "Error in check MD5"); //checkMD5 error
                    if (mExistListener != null) {
                        mExistListener.onExist();
                    }
                }
            } catch (Exception e) {
                LogManager.e(TAG, "Exception: " + e);
                if (mExistListener != null) {
                    mExistListener.onExist();
                }
            }
        } else {
            // The retry dialog replaces mUpdateDialog, so later progress updates go to it.
            mUpdateDialog = new UpdateDialogNew.Builder(context)
                    .setTitle(mContext.getString(R.string.dialog_update_retry))
                    .setMsg(getUpdateMsg(mUpdateInfo.data.newDesc))
                    .setPositiveButton(R.string.dialog_update_btn_retry, new View.OnClickListener() { //重试
                        @Override
                        public void onClick(View v) {
                            // Here the progress view is set before init and exec, the reverse of
                            // the first dialog's order.
                            mUpdateDialog.setDownloadingView(mUpdatePresenter, mUpdateInfo.data.status);
                            mUpdatePresenter.initUpdateTask();
                            mUpdatePresenter.execUpdateTask(mUpdateInfo);
                        }
                    })
                    .setCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            mDialogIsShow = false;
                            // Ends by the status in the stored info, while the negative button
                            // below uses the updateStatus argument.
                            if (mUpdateInfo != null && mUpdateInfo.data != null) {
                                if (mUpdateInfo.data.status == 1) {
                                    mUpdateDialog.dismiss();
                                    if (mExistListener != null) {
                                        mExistListener.onExist();
                                    }
                                } else if (mUpdateInfo.data.status == 2) {
                                    SohuAppUtil.exitApp(mContext);
                                }
                            }
                        }
                    })
                    .setNegativeButton(R.string.dialog_update_btn_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialogIsShow = false;
                            mUpdatePresenter.stopUpdateTask();
                            // The literal 1 has the same value as TAG_UPGRADE_USUAL.
                            if (updateStatus == 1) {
                                mUpdateDialog.dismiss();
                                if (mExistListener != null) {
                                    mExistListener.onExist();
                                }
                            } else if (updateStatus == TAG_UPGRADE_FORCE) {
                                SohuAppUtil.exitApp(mContext);
                            }
                        }
                    })
                    .show();
            LogManager.d(TAG, "Download APK failed, network response code is " + networkResponseCode);
        }
    }

    /**
     * Forwards the value to the current dialog, which must already exist.
     */
    public void updateProgress(int value) {
        mUpdateDialog.updateDownloadProgress(value);
    }

    private void installApk() {
        String apkPath = Util.getApkDownloadPath(mContext);
        try {
            // Makes the downloaded file world-readable (mode 644). waitFor blocks the calling
            // thread until chmod ends.
            Process process = Runtime.getRuntime().exec(new String[]{"chmod", "644", apkPath});
            try {
                process.waitFor();
            } finally {
                process.getOutputStream().close();
                process.getInputStream().close();
                process.getErrorStream().close();
            }
        } catch (IOException e) {
            LogManager.e(TAG, "Exception during installApk(): " + e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that was cleared when InterruptedException was thrown,
            // so code up the stack can still see it.
            Thread.currentThread().interrupt();
            LogManager.e(TAG, "Exception during installApk(): " + e);
        }

        // The installer is launched even when chmod failed; that failure is only logged.
        ActivityLauncher.startInstallActivity(mContext, apkPath);
    }

    /**
     * Splits on the literal "<br>" and appends a newline after each piece, so "a<br>b" becomes
     * "a\nb\n". split drops trailing empty pieces, so "a<br>" gives "a\n". Null input returns
     * null.
     */
    private String getUpdateMsg(String msg) {
        if (msg == null) {
            return null;
        }
        String[] msgArray = msg.split("<br>");
        StringBuilder sb = new StringBuilder();
        for (String tmp : msgArray) {
            sb.append(tmp + "\n");
        }
        return sb.toString();
    }

    /**
     * Holds one listener; a later call replaces it, and null silences all exit notifications.
     */
    public void setExistListener(ExistListener existListener) {
        mExistListener = existListener;
    }

    /**
     * Fired when the flow ends without exiting the app. That covers null info, no upgrade, a
     * cancelled normal upgrade, an MD5 mismatch, a caught exception, and a non-forced install
     * start.
     */
    public interface ExistListener {
        void onExist();
    }

    private class DismissListener implements View.OnClickListener {
        private int status;

        public DismissListener(int status) {
            this.status = status;
            mDialogIsShow = false;
        }

        @Override
        public void onClick(View v) {
            mUpdatePresenter.stopUpdateTask();
            if (status == 1) {
                mUpdateDialog.dismiss();
                if (mExistListener != null) {
                    mExistListener.onExist();
                }
            } else if (status == 2) {
                SohuAppUtil.exitApp(mContext);
            }
        }
    }
}
