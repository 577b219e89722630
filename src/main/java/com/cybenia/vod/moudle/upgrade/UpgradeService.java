/*
 * Service that carries out upgrade tasks sent as intents. onStartCommand reads a task code and
 * then checks for an update, downloads one, stops a download, powers off, installs a launcher APK,
 * or writes a recovery command and reboots. Checks and downloads each run on their own
 * single-thread executor, and their Futures gate new work: at most one check and one download run
 * at a time, and no check starts while a download runs. Both tasks report through the shared
 * UpgradeHandler, whose code-100 messages come back to sendBroadcast(Bundle). The storage built in
 * onCreate is shared by both tasks and by the install and reboot paths.
 */
package com.cybenia.vod.moudle.upgrade;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;

import com.cybenia.vod.application.LauncherApp;
import com.cybenia.vod.moudle.upgrade.db.upgrade.UpgradeInfoDBStorage;
import com.cybenia.vod.moudle.upgrade.entity.BroacastInfo;
import com.cybenia.vod.moudle.upgrade.entity.UpgradeInfo;
import com.cybenia.vod.moudle.upgrade.task.CheckUpgradeTask;
import com.cybenia.vod.moudle.upgrade.task.DownloadUpgradeTask;
import com.cybenia.vod.moudle.upgrade.utils.FileUtils;
import com.cybenia.vod.moudle.upgrade.utils.MD5Util;
import com.calmelia.tv.util.log.LogManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

public class UpgradeService extends Service implements IUpgradeService {
    /**
     * The int 1 is concatenated onto the simple name, so the tag is "UpgradeService1".
     */
    public static String TAG = UpgradeService.class.getSimpleName() + 1;

    protected ExecutorService execCheck;
    protected ExecutorService execDownload;
    /**
     * Each of these holds the last thread its executor's factory created.
     */
    protected Thread threadCheck;
    protected Thread threadDownload;
    /**
     * Non-null and not done while a check runs, which is how overlapping check requests are
     * detected and dropped.
     */
    protected Future<Integer> checkFuture;
    /**
     * Non-null and not done while a download runs; it gates both new downloads and new checks.
     */
    protected Future<Integer> downloadFuture;
    protected CheckUpgradeTask checkTask;
    protected DownloadUpgradeTask downloadTask;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        execCheck = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                threadCheck = new Thread(runnable);
                threadCheck.setName("System check");
                return threadCheck;
            }
        });
        execDownload = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                threadDownload = new Thread(runnable);
                threadDownload.setName("System download");
                return threadDownload;
            }
        });

        // Storage and handler are built before any onStartCommand call. The handler is constructed
        // on the service's main thread, so handleMessage runs there.
        storage = new UpgradeInfoDBStorage(getContentResolver());
        handler = new UpgradeHandler();
        handler.setService(this);
    }

    private UpgradeHandler handler;
    private UpgradeInfoDBStorage storage;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Intents without the task key, including a null intent, are only logged.
        if (intent != null && intent.hasExtra(UpgradeUtils.KEY_TASK)) {
            int task = intent.getIntExtra(UpgradeUtils.KEY_TASK, 0);
            switch (task) {
                case UpgradeUtils.TASK_CHECK:
                    // A check request is discarded rather than queued while a download is in
                    // progress.
                    if (downloadFuture != null && !downloadFuture.isDone()) {
                        LogManager.d(TAG, "The DownloadThread is running! this task is discard.");
                        break;
                    }

                    if (checkFuture != null && !checkFuture.isDone()) {
                        LogManager.d(TAG, "The CheckThread is running! this task is discard.");
                        break;
                    }

                    // The check task takes an array, and only the upgradeInfo1 extra is placed in
                    // it.
                    if (intent.hasExtra(UpgradeUtils.KEY_UPGRADEINFO1)) {
                        UpgradeInfo[] infos = {(UpgradeInfo) intent.getSerializableExtra(UpgradeUtils.KEY_UPGRADEINFO1),};
                        checkTask = new CheckUpgradeTask(infos, storage, handler, this);
                        checkFuture = execCheck.submit(checkTask);
                    } else {
                        LogManager.d(TAG, "Check must has upgradeInfo1 and upgradeInfo2 key!");
                    }
                    break;
                case UpgradeUtils.TASK_DOWNLOAD:
                    if (intent != null && intent.hasExtra(UpgradeUtils.KEY_UPGRADE_INFO)) {
                        UpgradeInfo upgradeInfo = (UpgradeInfo) intent.getSerializableExtra(UpgradeUtils.KEY_UPGRADE_INFO);
                        if (storage != null) {
                            // The intent's copy is replaced by the stored record with the same
                            // _id, which is then marked as user-started, and its showed value is
                            // written back.
                            upgradeInfo = storage.get(upgradeInfo._id);
                            upgradeInfo.setCustomDown(true);
                            storage.saveShowed(upgradeInfo._id, upgradeInfo.showed);
                        }
                        startDownloadTask(upgradeInfo);
                    } else {
                        LogManager.d(TAG, "The downloadThread must has upgradeInfo. but intent not has !");
                    }
                    break;
                case UpgradeUtils.TASK_SHUTDOWNLOAD:
                    shutdown();
                    break;
                case UpgradeUtils.TASK_STOP:
                    // Stopping only signals the running task through setStop; the future is not
                    // cancelled, and with no active download nothing happens.
                    if (downloadFuture != null && !downloadFuture.isDone()) {
                        downloadTask.setStop();
                    }
                    break;
                case UpgradeUtils.TASK_REBOOT:
                    if (intent != null && intent.hasExtra(UpgradeUtils.KEY_UPGRADE_INFO)) {
                        UpgradeInfo upgradeInfo = (UpgradeInfo) intent.getSerializableExtra(UpgradeUtils.KEY_UPGRADE_INFO);
                        reboot(upgradeInfo);
                    }
                    break;
                case UpgradeUtils.TASK_REBOOT_TEST:
                    if (intent != null && intent.hasExtra("filePath")) {
                        String filePath = intent.getStringExtra("filePath");
                        reboot(filePath);
                    }
                    break;
                case UpgradeUtils.TASK_INSTALL_LAUNCHER:
                    if (intent != null && intent.hasExtra(UpgradeUtils.KEY_UPGRADE_INFO)) {
                        UpgradeInfo upgradeInfo = (UpgradeInfo) intent.getSerializableExtra(UpgradeUtils.KEY_UPGRADE_INFO);
                        installLauncherApk(upgradeInfo);
                        // After the install request, status 2 closes the whole application.
                        if (upgradeInfo.status == 2)
                            ((LauncherApp) getApplication()).closeApplication();
                    }
                    break;
                default:
                    LogManager.d(TAG, "not support taskId " + task);
                    break;
            }
        } else {
            LogManager.d(TAG, "UpgradeService.onStartCommand() but intent not has key_task!");
        }

        return START_NOT_STICKY;
    }

    @Override
    public void startDownloadTask(UpgradeInfo upgradeInfo) {
        // Both TASK_DOWNLOAD and outside callers of this interface method go through this same
        // gate.
        if (downloadFuture != null && !downloadFuture.isDone()) {
            LogManager.d(TAG, "The downloadThread is running! this task is discard.");
        } else {
            downloadTask = new DownloadUpgradeTask(handler, storage, upgradeInfo, getApplicationContext());
            downloadFuture = execDownload.submit(downloadTask);
        }
    }

    /**
     * Opens the package installer on the saved APK only when the download is finished and its MD5
     * matches upgradeInfo.MD5, ignoring case. If either test fails, or hashing throws an
     * IOException, it posts code 100 with status 104 and news 0 instead.
     */
    private void installLauncherApk(UpgradeInfo upgradeInfo) {
        if (upgradeInfo != null) {
            File file = upgradeInfo.getSaveFile(this.getApplicationContext());
            try {
                if (upgradeInfo.isFinish() && MD5Util.getFileMD5String(file).equalsIgnoreCase(upgradeInfo.MD5)) {
                    File apkFile = upgradeInfo.getSaveFile(getApplicationContext());
                    // Directory 755 and file 644 let other processes, such as the installer, read
                    // the APK from this app's storage.
                    FileUtils.chmod("755", apkFile.getParent());
                    FileUtils.chmod("644", apkFile.getAbsolutePath());
                    Uri uri = Uri.fromFile(apkFile);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    BroacastInfo info = new BroacastInfo();
                    info.news = 0;
                    info.status = 104;
                    info.upgradeInfo = upgradeInfo;
                    handler.sendBrocastMessage(100, info);
                }
            } catch (IOException e) {
                e.printStackTrace();
                BroacastInfo info = new BroacastInfo();
                info.news = 0;
                info.status = 104;
                info.upgradeInfo = upgradeInfo;
                handler.sendBrocastMessage(100, info);
            }

            // This check runs after either branch and only logs; a missing file or a size that
            // differs from upgradeInfo.length does not change the outcome.
            if (!file.exists() || file.length() != upgradeInfo.length) {
                LogManager.d(TAG, "The apk is not exit! " + file.getAbsolutePath());
            }
        } else {
            LogManager.d(TAG, "The upgradeInfo is null !!! not to install!");
        }
    }

    @Override
    public void onDestroy() {
        // The handler is detached first, so messages posted after this point are dropped instead
        // of being broadcast from a destroyed service. shutdown() lets tasks already submitted run
        // to completion.
        if (handler != null) {
            handler.setService(null);
        }
        if (execCheck != null) {
            execCheck.shutdown();
        }
        if (execDownload != null) {
            execDownload.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Powers the device off through hidden framework classes reached by reflection. It fetches the
     * "power" binder from ServiceManager, wraps it with IPowerManager.Stub.asInterface and calls
     * shutdown(false, true). Any failure, such as the method not existing on this platform build,
     * is printed and otherwise ignored.
     */
    private void shutdown() {
        try {
            Class<?> ServiceManager = Class.forName("android.os.ServiceManager");

            Method getService = ServiceManager.getMethod("getService", String.class);
            Object oRemoteService = getService.invoke(null, "power");

            Class<?> cStub = Class.forName("android.os.IPowerManager$Stub");
            Method asInterface = cStub.getMethod("asInterface", IBinder.class);
            Object oIPowerManager = asInterface.invoke(null, oRemoteService);

            Method shutdown = oIPowerManager.getClass().getMethod("shutdown", boolean.class, boolean.class);
            shutdown.invoke(oIPowerManager, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The path must name an existing regular file. writeCommand records it for recovery, and then
     * PowerManager.reboot("recovery") restarts the device. Any exception is printed and the device
     * stays up.
     */
    private void reboot(String filePath) {
        try {
            File file = new File(filePath);
            if (file.exists() && file.isFile()) {
                LogManager.d(TAG, "进入Recovery模式。。。" + file.getAbsolutePath());
                writeCommand(file);
                PowerManager pm = (PowerManager) getApplication().getSystemService(Context.POWER_SERVICE);
                if (pm != null) {
                    LogManager.d(TAG, "进入recovery:");
                    pm.reboot("recovery");
                } else {
                    LogManager.d(TAG, "pm is null!");
                }
            } else {
                LogManager.d(TAG, "进入Recovery失败。。 文件：" + file.getAbsolutePath() + "不存在");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A finished download goes to recovery with its saved file. Otherwise, when statusDownload is
     * 13, it becomes 15 with downloadLength 0 and is persisted, resetting the stored progress. Any
     * other state does nothing.
     */
    private void reboot(UpgradeInfo upgradeInfo) {
        try {
            LogManager.d(TAG, "进入Recovery模式。。。" + upgradeInfo.toString());
            if (upgradeInfo.isFinish()) {
                reboot(upgradeInfo.getSaveFile(getApplicationContext()).getAbsolutePath());
            } else if (upgradeInfo.statusDownload == 13) {
                upgradeInfo.statusDownload = 15;
                upgradeInfo.downloadLength = 0;
                storage.updateDownloadLength(upgradeInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one line, "--update_package=" followed by the canonical path, as UTF-8 into
     * /cache/recovery/command, overwriting any earlier command. The stream is closed in finally
     * even when the write fails; a failure to close is only printed.
     */
    private void writeCommand(File updateFile) throws IllegalAccessException, FileNotFoundException, IOException, UnsupportedEncodingException {
        LogManager.d(TAG, "写入数据。。。");
        StringBuffer sb = new StringBuffer();
        sb.append(
                "--update_package=" + updateFile.getCanonicalPath()
                );
        File file = new File("/cache/recovery");
        if (!file.exists()) {
            // The result of mkdirs is not checked; if the directory is still missing, the
            // FileOutputStream below throws FileNotFoundException to the caller.
            file.mkdirs();
        }
        File commandFile = new File(file, "command");
        OutputStream out = null;
        try {
            out = new FileOutputStream(commandFile);
            LogManager.d("test5", "write cache/recovery/command ");
            LogManager.d("test5", sb.substring(0));
            out.write(sb.substring(0).getBytes("UTF-8"));
            out.flush();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void sendBroadcast(Bundle bundle) {
        if (bundle != null) {
            Intent intent = new Intent(UpgradeUtils.INTENT_ACTION_UPGRADEINFO_STATUS);
            intent.putExtras(bundle);
            LogManager.d(TAG, "sendBroadcast for check result!");
            sendBroadcast(intent);
        } else {
            LogManager.d(TAG, "sendBroadcast error,because bundle is null!");
        }
    }
}
