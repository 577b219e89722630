/*
 * Runs resumable HTTP file downloads for the host app as one shared manager, keeping each task in
 * DownloadTaskStore and each file's progress in a ".downloadinfo" side file next to it. enqueue
 * registers a request by URL or merges it into the one already known, and schedule checks the
 * current network against the request's allowed type. When the check passes, startDownload streams
 * the file through PluginHttpClient, resuming with a Range header when saved bytes match the
 * target path. The DownloadRequest callbacks then update the stored task, the status-bar
 * notification and the side file, and send app-scoped broadcasts for start, progress, success and
 * failure. requests holds every known task and runningRequests the ones with a transfer under way;
 * a network change aborts running transfers and reschedules all tasks.
 */
package com.sohu.android.plugin.download;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.sohu.android.plugin.STeamerConfiguration;
import com.sohu.android.plugin.exception.STeamerException;
import com.sohu.android.plugin.helper.PluginHelper;
import com.sohu.android.plugin.internal.NetworkMonitor;
import com.sohu.android.plugin.network.BaseHttpClient;
import com.sohu.android.plugin.network.PluginHttpClient;
import com.sohu.android.plugin.utils.FileUtils;
import com.sohu.android.plugin.utils.IOUtils;
import com.sohu.android.plugin.utils.MD5Utils;
import com.sohu.android.plugin.utils.ProcessUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载管理类
 */
public class DownloadManager implements NetworkMonitor.NetChangeListener {

    /**
     * Extra keys for the broadcasts below: PERCENT is an int from 0 to 100, while TOTAL and
     * PROGRESS are byte counts taken from onProgress.
     */
    public static final String EXTRA_DOWNLOAD_PERCENT = "extra_download_percent";

    public static final String EXTRA_DOWNLOAD_TOTAL = "extra_download_total";

    public static final String EXTRA_DOWNLOAD_URL = "extra_download_url";

    public static final String EXTRA_DOWNLOAD_PROGRESS = "extra_download_progress";

    /**
     * Carries taskInfo.id in the start, progress, success, failure and mobile-confirm broadcasts,
     * but taskInfo.fileId in the notification click broadcast.
     */
    public static final String EXTRA_DOWNLOAD_TASKID = "extra_download_taskid";

    public static final String EXTRA_DOWNLOAD_FILEID = "extra_download_fileid";

    /**
     * Set to false in the mobile-confirm broadcast and true in the out-of-space failure; the other
     * broadcasts leave it out.
     */
    public static final String EXTRA_DOWNLOAD_OUT_OF_SPACE = "extra_download_out_of_space";

    public static final String EXTRA_DOWNLOAD_ERR_CODE = "extra_download_err_code";

    public static final String EXTRA_LOCALFILE_URL = "extra_local_file";

    /**
     * Offset added to a task id to form both its notification id and its click PendingIntent
     * request code.
     */
    public static final int NOTIFICATION_BEGIN_CODE = 300000000;

    private Context appContext;

    /**
     * Every known task, keyed by its original URL, including ones reloaded from the store; the
     * same key is used by equals and hashCode of DownloadRequest.
     */
    private Map<String, DownloadRequest> requests = new ConcurrentHashMap<String, DownloadRequest>();

    /**
     * Requests with a transfer started and not yet finished, keyed by URL; schedule checks it so
     * one URL never runs twice, and each end-of-transfer callback removes its entry.
     */
    private Map<String, DownloadRequest> runningRequests = new HashMap<String, DownloadRequest>();

    private NotificationManager notificationManager = null;

    private ConnectivityManager connectivityManager;

    private static volatile DownloadManager instance;

    private DownloadTaskStore taskStore;

    /**
     * Double-checked locking on the volatile field builds the manager once per process; only the
     * first caller's context is used, and later contexts are ignored.
     */
    public static DownloadManager getDownloadManager(Context context) {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null)
                    instance = new DownloadManager(context);
            }
        }
        return instance;
    }


    private DownloadManager(Context context) {
        // The application context behind PluginHelper.getHostContext is held for the manager's
        // lifetime and used for notifications, storage and broadcasts.
        appContext = PluginHelper.getHostContext(context).getApplicationContext();
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        taskStore = DownloadTaskStore.getInstance(appContext);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Rebuilds a bound request for every stored task, so enqueue, remove and resumeAllTask can
        // reach tasks saved before this manager existed.
        for(DownloadTaskStore.DownloadTaskInfo task : taskStore.getAllTasks()) {
            DownloadRequest request = new DownloadRequest(task);
            request.bindManager(this);
            requests.put(request.getUrl(), request);
        }
        ProcessUtils.init(context);
        // Only the main process resumes stored tasks here; other processes just load them into
        // requests.
        if (ProcessUtils.isMainProcess()) {
            resumeAllTask();
        }
        NetworkMonitor.getInstance(context).addListener(this);
    }

    @Override
    public void onNetChanged(int newNetType, int oldNetType) {
        // A type above 0 means a network is up, matching schedule, which treats 0 and below as
        // offline. All transfers are aborted and every task is rescheduled under the rules for the
        // new network.
        if (newNetType > 0) {
            cancelAllRunningTask();
            resumeAllTask();
        }
    }


    /**
     * In-memory copy of a side file: total bytes, bytes written so far and the response content
     * type.
     */
    public static class DownloadProgressInfo {

        public String contentType;

        public long totalSize;

        public long downloadedSize;

        public boolean isComplete() {
            // A fresh record of 0 of 0 is not complete; for example, 2048 of 2048 is complete, but
            // 2047 of 2048 is not.
            return totalSize != 0 && totalSize == downloadedSize;
        }

    }

    private void startDownload(DownloadRequest request, String url) {
        try {
            // Any exception while setting up the call goes to request.onException with a null URL,
            // which broadcasts a failure and frees the running slot.
            URL realURL = request.getRealURL();
            PluginHttpClient.defaultClient().STREAM(realURL, "GET",
                    new BaseHttpClient.FileHttpMapper(request.getStorageDir(), request) {
                        @Override
                        public File beforeRequest(URL httpRequest) {
                            // Rereads the side file before every request. If it already records a
                            // complete file, the file at the storage path is handed back;
                            // otherwise null is returned.
                            DownloadProgressInfo info = request.resetProgressInfo();
                            if (info.isComplete()) {
                                return new File(request.getStorageFilePath());
                            }
                            return null;
                        }

                        @Override
                        public void beforeConnect(HttpURLConnection connection) {
                            // Kept so that abort() and remove() can disconnect this transfer.
                            request.connection = connection;
                            DownloadProgressInfo progressInfo = request.progressInfo;
                            if (progressInfo.downloadedSize > 0) {
                                String filePath = request.taskInfo.localFile;
                                File mapperFile = new File(buildFilePath(connection.getURL()));
                                // A stored path that differs from the path the mapper builds for
                                // this connection's URL marks a stale partial file, which is
                                // deleted with its side file, and no Range is sent. Otherwise,
                                // including when no path is stored yet, the transfer resumes from
                                // the saved count; for example, 1048576 saved bytes give
                                // "bytes=1048576-".
                                if (!TextUtils.isEmpty(filePath) && !mapperFile.getAbsolutePath().equals(filePath)){
                                    File f = new File(filePath);
                                    f.delete();
                                    File downloadInfo = new File(filePath + ".downloadinfo");
                                    downloadInfo.delete();
                                } else {
                                    connection.addRequestProperty("RANGE", "bytes=" + progressInfo.downloadedSize + "-");
                                }
                            }
                        }
                    }, request, request);

        } catch (Exception e) {
            e.printStackTrace();
            request.onException(null, e);
        }
    }

    public long enqueue(DownloadRequest request) {
        // Requests are matched by original URL, so enqueuing a URL that is already known reuses
        // the existing object and task id.
        DownloadRequest oldRequest = requests.get(request.getUrl());
        long taskId;
        if (oldRequest != null) {
            // A new request flagged usingMobile with no network restriction becomes mobile-allowed
            // when the old task was Wi-Fi-only and the current network type is above 1.
            if (request.taskInfo.usingMobile && request.taskInfo.allowedNetType == DownloadRequest.NETWORK_NONE) {
                int type = NetworkMonitor.getInstance(appContext).getNetType();
                if (type > 1 && oldRequest.taskInfo.allowedNetType == DownloadRequest.NETWORK_WIFI)
                    request.setAllowedNetType(DownloadRequest.NETWORK_MOBILE);
            }
            // Keeps the stored file, id and redirected URL of the existing task, so resume offsets
            // and the notification id stay the same.
            request.taskInfo.localFile = oldRequest.taskInfo.localFile;
            request.taskInfo.id = oldRequest.taskInfo.id;
            request.taskInfo.realUrl = oldRequest.taskInfo.realUrl;
            // The old object stays in requests with its manager binding, connection and progress;
            // it takes over the new task info and is the one scheduled.
            oldRequest.taskInfo = request.taskInfo;
            oldRequest.setStorageType(request.storageType);
            oldRequest.initNotification();
            taskStore.updateTask(oldRequest.taskInfo);
            schedule(oldRequest);
            taskId = oldRequest.getTaskId();
        } else {
            // A new task is stored first, and the id returned below is read from its task info
            // afterwards.
            taskStore.addTask(request.taskInfo);

            request.bindManager(this);
            request.initNotification();
            requests.put(request.getUrl(), request);
            schedule(request);
            taskId = request.getTaskId();
        }
        return taskId;
    }

    public DownloadRequest getDownloadRequestOfUrl(String url) {
        return requests.get(url);
    }

    /**
     * Ids with no stored task do nothing. Otherwise the task leaves both maps and the store, its
     * file and side file are deleted, and any live connection is disconnected.
     */
    public void remove(long downloadId) {
        DownloadTaskStore.DownloadTaskInfo task = taskStore.getTask(downloadId);
        if( task != null ) {
            requests.remove(task.url);
            taskStore.removeTask(task);
            if (!TextUtils.isEmpty(task.localFile)) {
                File f = new File(task.localFile);
                f.delete();
                File downloadInfo = new File(task.localFile + ".downloadinfo");
                downloadInfo.delete();
            }
            DownloadRequest running = runningRequests.remove(task.url);
            if (running != null && running.connection != null) {
                running.connection.disconnect();
            }
        }
    }

    /**
     * Synchronized on the manager, so the running check and the put below happen together. A URL
     * that is already running returns at once; every refusal goes through onException with an
     * errCode message.
     */
    private synchronized void schedule(DownloadRequest request) {
        String url = request.getUrl();
        if (!runningRequests.containsKey(url)) {
            int type = NetworkMonitor.getInstance(appContext).getNetType();
            int allowedType = request.getAllowedNetType();
            // Network type 0 or below is treated as offline and fails with errCode:0.
            if (type <= 0) {
                request.onException(null, new STeamerException("errCode:0"));
            } else {
                boolean mobileAllowed = allowedType == DownloadRequest.NETWORK_MOBILE;
                boolean wifiAllowed = allowedType == DownloadRequest.NETWORK_WIFI;
                boolean allAllowed = allowedType == DownloadRequest.NETWORK_NONE;
                // Without usingMobile, a mobile-allowed task starts on any network, and any other
                // type starts only on type 1. A NETWORK_NONE task on type 1 gets errCode:2, and
                // the remaining refusals give errCode:1; for example, a Wi-Fi-only task on type 2
                // gets errCode:1.
                if (!request.taskInfo.usingMobile) {
                    if (mobileAllowed || type == 1) {
                        if (allAllowed) {
                            request.onException(null, new STeamerException("errCode:2"));
                            return;
                        }
                    } else {
                        request.onException(null, new STeamerException("errCode:1"));
                        return;
                    }
                } else {
                    // A Wi-Fi-only task flagged usingMobile on a type above 1 asks the app for
                    // mobile confirmation and stops with errCode:3.
                    if (wifiAllowed && type > 1) {
                        request.broadcastMobileConfirm(request.manager, request.taskInfo.localFile);
                        request.onException(null, new STeamerException("errCode:3"));
                        return;
                    }
                    // An unrestricted task is pinned to the network it starts on: type 1 becomes
                    // NETWORK_WIFI and higher types become NETWORK_MOBILE.
                    if (allAllowed) {
                        if (type == 1)
                            request.taskInfo.allowedNetType = DownloadRequest.NETWORK_WIFI;
                        else if (type > 1)
                            request.taskInfo.allowedNetType = DownloadRequest.NETWORK_MOBILE;
                    }
                }
                // Registered as running before the transfer starts, so a repeated schedule for
                // this URL returns early.
                runningRequests.put(url, request);
                startDownload(request, url);
            }
        }
    }


    /**
     * Same as enqueue, but the task id is discarded.
     */
    public void download(DownloadRequest request) {
        enqueue(request);
    }

    public Uri getUriForDownloadedFile(long downloadId) {
        Uri toUri = null;
        // Returns null for id 0, for an unknown id or for a task without a stored path. A Uri is
        // returned only when the side file marks the file complete.
        if( downloadId != 0 ) {
            DownloadTaskStore.DownloadTaskInfo task = taskStore.getTask(downloadId);
            if (task != null && !TextUtils.isEmpty(task.localFile)) {
                File localFile= new File(task.localFile);
                DownloadProgressInfo progress = getFileDownloadProgress(localFile);
                if( progress.isComplete() ) {
                    toUri = Uri.fromFile(localFile);
                }
            }
        }
        return toUri;
    }

    public File getDownloadedFile(long downloadId) {
        File localFile = null;
        // Same checks as getUriForDownloadedFile, but it returns the File itself.
        if( downloadId != 0 ) {
            DownloadTaskStore.DownloadTaskInfo task = taskStore.getTask(downloadId);
            if (task != null && !TextUtils.isEmpty(task.localFile)) {
                localFile= new File(task.localFile);
                DownloadProgressInfo progress = getFileDownloadProgress(localFile);
                if( progress.isComplete() ) {
                    return localFile;
                }
            }
        }
        return null;
    }

    public String getMimeTypeForDownloadedFile(long downloadId) {
        String currentType = null;
        // The content type comes from the side file and is returned only for a complete download.
        if( downloadId != 0 ) {
            DownloadTaskStore.DownloadTaskInfo task = taskStore.getTask(downloadId);
            if (task != null && !TextUtils.isEmpty(task.localFile)) {
                File localFile= new File(task.localFile);
                DownloadProgressInfo progress = getFileDownloadProgress(localFile);
                if( progress.isComplete() ) {
                    currentType = progress.contentType;
                }
            }
        }
        return currentType;
    }


    /**
     * One download, plus the receiver of its HTTP callbacks. taskInfo is the part persisted
     * through DownloadTaskStore; connection, notification and progress state live only in this
     * object. Setters return this for chaining.
     */
    public static class DownloadRequest
            implements BaseHttpClient.HttpErrorCallBack, BaseHttpClient.HttpProgressCallBack,
            BaseHttpClient.HttpSuccessCallBack<File> {

        /**
         * Allowed-network values. schedule maps NetworkMonitor type 1 to NETWORK_WIFI and types
         * above 1 to NETWORK_MOBILE, so the two numberings differ.
         */
        public static final int NETWORK_MOBILE = 1;

        public static final int NETWORK_WIFI = 2;

        public static final int NETWORK_NONE = 3;

        /**
         * Used as bit flags in getStorageDir: 3 & 1 = 1, so STORAGE_AUTO tries external storage,
         * while 2 & 1 = 0 keeps STORAGE_INTERNAL in the app cache.
         */
        public static final int STORAGE_EXTERNAL = 1;

        public static final int STORAGE_INTERNAL = 2;

        public static final int STORAGE_AUTO = 3;

        private HttpURLConnection connection;

        /**
         * A non-null builder means a notification is being shown; broadcastSuccess clears it after
         * the final update.
         */
        private Notification.Builder notificationBuilder = null;

        private int storageType = STORAGE_AUTO;

        private DownloadTaskStore.DownloadTaskInfo taskInfo;

        /**
         * Cached result of getStorageDir; an empty value means it has not been computed yet.
         */
        private String storageDir = "";

        private String fileName;

        private DownloadManager manager;

        /**
         * Loaded from the side file by getProgressInfo or resetProgressInfo, and null before
         * either runs.
         */
        private DownloadProgressInfo progressInfo;

        private boolean isDownloading;

        /**
         * Counts progress callbacks so that only every tenth one writes the side file.
         */
        private int progressCount;

        private long fileSize;

        public DownloadProgressInfo resetProgressInfo() {
            // Always rereads the side file, unlike getProgressInfo, which loads it only once.
            progressInfo = getFileDownloadProgress(new File(getStorageFilePath()));
            return progressInfo;
        }

        public DownloadProgressInfo getProgressInfo() {
            if (progressInfo == null) {
                progressInfo = getFileDownloadProgress(new File(getStorageFilePath()));
            }
            return progressInfo;
        }

        /**
         * Must run before anything that touches manager (notifications, storage dir, broadcasts);
         * enqueue binds new requests and the manager constructor binds reloaded ones.
         */
        DownloadRequest bindManager(DownloadManager manager) {
            this.manager = manager;
            return this;
        }

        public DownloadRequest(Bundle values) {
            taskInfo = new DownloadTaskStore.DownloadTaskInfo(values);
            // Bundle.getInt returns 0 for a missing key, and that value is mapped to STORAGE_AUTO.
            storageType = values.getInt("STORAGE_TYPE");
            if (storageType == 0) {
                storageType = STORAGE_AUTO;
            }
        }

        /**
         * Used for tasks reloaded from the store; storageType keeps its STORAGE_AUTO default and
         * the manager binds the object afterwards.
         */
        private DownloadRequest(DownloadTaskStore.DownloadTaskInfo taskInfo) {
            this.taskInfo = taskInfo;
        }

        /**
         * 构造函数
         * @param url 下载文件地址
         */
        public DownloadRequest(String url) {
            taskInfo = new DownloadTaskStore.DownloadTaskInfo();
            taskInfo.url = url;
            taskInfo.createTime = System.currentTimeMillis();
        }

        /**
         * 是否是移动网络通知下载标示供DownloadManager.enqueue使用
         * @param usingMobile 是否使用移动网络
         * @return DownloadRequest
         */
        public DownloadRequest setUsingMobile(boolean usingMobile) {
            taskInfo.usingMobile = usingMobile;
            return this;
        }

        /**
         * 设置允许下载的网络类型
         * @param netType 网络类型
         * @return DownloadRequest
         */
        public DownloadRequest setAllowedNetType(int netType) {
            taskInfo.allowedNetType = netType;
            return this;
        }

        /**
         * 设置是否在通知栏显示进度及完成通知
         * @param show 是否显示
         * @return DownloadRequest
         */
        public DownloadRequest setShowInNotification(boolean show) {
            // Stored as 1 or 0; shouldShowInNotification treats any nonzero value as on.
            taskInfo.showInNotification = show ? 1 : 0;
            return this;
        }

        public void initNotification() {
            // Builds the notification at most once per builder, and only when it is enabled; a
            // bound manager and a parsable URL are needed for the host text.
            if( notificationBuilder == null ) {
                if( shouldShowInNotification() ) {
                    notificationBuilder = new Notification.Builder(manager.appContext);
                    notificationBuilder.setContentText(getRealURL().getHost());
                    if (isDownloading) {
                        notificationBuilder.setContentTitle(fileName);
                        // The percent is downloaded over total times 100; for example, 512 of 2048
                        // bytes shows 25.
                        notificationBuilder.setProgress(100, (int) (progressInfo.downloadedSize * 1.0 / progressInfo.totalSize * 100), false);
                        notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download);
                    } else {
                        notificationBuilder.setContentTitle("准备下载");
                        notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download_done);
                    }
                    Intent intent = new Intent("com.sohu.plugin.action.DOWNLOAD_CLICK");
                    intent.putExtra(EXTRA_DOWNLOAD_URL, taskInfo.url);
                    intent.putExtra(EXTRA_DOWNLOAD_TASKID, taskInfo.fileId);
                    // Using the notification id as the request code gives each task its own
                    // PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras.
                    PendingIntent mPendingIntent = PendingIntent.getBroadcast(manager.appContext, (int) (taskInfo.id + NOTIFICATION_BEGIN_CODE), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    notificationBuilder.setContentIntent(mPendingIntent);
                    manager.notificationManager.notify(notificationId(), notificationBuilder.getNotification());
                }
            }
        }

        /**
         * 设置文件存储类型
         * <p>
         * 指定下载文件的存放于外部存储还是内部存储, 下载文件存放于外部存储需要应用先申请WRITE_EXTERNAL_STORAGE权限.
         * </p>
         * @param type STORAGE_EXTERNAL 存放到外部存储比如SD卡, STORAGE_INTERNAL 存放到内部存储比如应用专用数据目录, STORAGE_AUTO 自动选择
         * @return DownloadRequest
         */
        public DownloadRequest setStorageType(int type) {
            storageType = type;
            return this;
        }

        /**
         * 设置下载的任务ID
         * @param taskId 任务ID
         * @return DownloadRequest
         */
        public DownloadRequest setTaskId(long taskId) {
            taskInfo.fileId = taskId;
            return this;
        }

        /**
         * 设置下载完成的文件MD5校验码
         * <p>
         * 如果存在，会在文件下载完成后进行MD5校验，如果不匹配会发送下载失败广播
         * </p>
         * @param md5 MD5校验码
         * @return DownloadRequest
         */
        public DownloadRequest setMd5(String md5) {
            taskInfo.md5 = md5;
            return this;
        }

        /**
         * 设置广播Intent的Uri
         * @param tag 广播Uri
         * @return DownloadRequest
         */
        public DownloadRequest setTag(String tag) {
            taskInfo.tag = tag;
            return this;
        }

        /**
         * 指定文件的大小
         * @param size 文件大小
         * @return DownloadRequest
         */
        public DownloadRequest setFileSize(long size) {
            fileSize = size;
            return this;
        }

        public long getFileSize() {
            return fileSize;
        }

        public int getStorageType() {
            return storageType;
        }


        public boolean isShowingNotification() {
            // True from initNotification until broadcastSuccess clears the builder.
            return notificationBuilder != null;
        }

        public boolean shouldShowInNotification() {
            return taskInfo.showInNotification != 0;
        }


        public long getTaskId() {
            return taskInfo.id;
        }

        public String getContentType() {
            return progressInfo == null ? null : progressInfo.contentType;
        }

        public int getAllowedNetType() {
            return taskInfo.allowedNetType;
        }

        public String getMd5() {
            return taskInfo.md5;
        }

        public String getTag() {
            return taskInfo.tag;
        }

        /**
         * 设置下载文件的地址
         * @return DownloadRequest
         */
        public DownloadRequest setUrl(String url) {
            taskInfo.url = url;
            return this;
        }

        /**
         * 断开当前下载连接
         */
        public void abort() {
            // Disconnecting the live connection is how cancelAllRunningTask stops a transfer; with
            // no connection stored this does nothing.
            if (connection != null)
                connection.disconnect();
        }


        /**
         * 发送需要确定流量下载的广播
         * @param localFile 保存到本地的目标文件
         */
        /* package */  void broadcastMobileConfirm(DownloadManager manager, String localFile) {
            // schedule sends this when a Wi-Fi-only task flagged usingMobile meets a network of
            // type above 1. setPackage limits delivery to the app's own package, and a nonempty
            // tag becomes the data Uri so receivers can tell tasks apart.
            Intent intent = new Intent("com.sohu.plugin.action.DOWNLOAD_MOBILE");
            intent.putExtra(EXTRA_LOCALFILE_URL, localFile);
            intent.putExtra(EXTRA_DOWNLOAD_URL, taskInfo.url);
            intent.putExtra(EXTRA_DOWNLOAD_TASKID, taskInfo.id);
            intent.putExtra(EXTRA_DOWNLOAD_FILEID, taskInfo.fileId);
            intent.putExtra(EXTRA_DOWNLOAD_OUT_OF_SPACE, false);
            intent.setPackage(this.manager.appContext.getPackageName());
            if (!TextUtils.isEmpty(taskInfo.tag)) {
                intent.setData(Uri.parse(taskInfo.tag));
            }
            this.manager.appContext.sendBroadcast(intent);
        }

        /**
         * 发送空间不足失败广播
         * @param localFile 保存到本地的目标文件
         */
        /* package */  void broadcastOutOfSpaceFailed(DownloadManager manager, String localFile) {
            // Failure broadcast with the out-of-space flag set and the fixed code errCode:4.
            Intent intent = new Intent("com.sohu.plugin.action.DOWNLOAD_FAILED");
            intent.putExtra(EXTRA_LOCALFILE_URL, localFile);
            intent.putExtra(EXTRA_DOWNLOAD_URL, taskInfo.url);
            intent.putExtra(EXTRA_DOWNLOAD_TASKID, taskInfo.id);
            intent.putExtra(EXTRA_DOWNLOAD_FILEID, taskInfo.fileId);
            intent.putExtra(EXTRA_DOWNLOAD_OUT_OF_SPACE, true);
            intent.putExtra(EXTRA_DOWNLOAD_ERR_CODE, "errCode:4");
            intent.setPackage(this.manager.appContext.getPackageName());
            if (!TextUtils.isEmpty(taskInfo.tag)) {
                intent.setData(Uri.parse(taskInfo.tag));
            }
            this.manager.appContext.sendBroadcast(intent);
        }

        /**
         * 发送下载失败广播
         * @param localFile 保存到本地的目标文件
         */
        /* package */ void broadcastFailed(DownloadManager manager, String localFile, String errCode) {
            // errCode arrives from onException as the exception message, or as errCode:5 or
            // errCode:6 from onResponse.
            Intent intent = new Intent("com.sohu.plugin.action.DOWNLOAD_FAILED");
            intent.putExtra(EXTRA_LOCALFILE_URL, localFile);
            intent.putExtra(EXTRA_DOWNLOAD_URL, taskInfo.url);
            intent.putExtra(EXTRA_DOWNLOAD_TASKID, taskInfo.id);
            intent.putExtra(EXTRA_DOWNLOAD_FILEID, taskInfo.fileId);
            intent.putExtra(EXTRA_DOWNLOAD_ERR_CODE, errCode);
            intent.setPackage(this.manager.appContext.getPackageName());
            if (!TextUtils.isEmpty(taskInfo.tag)) {
                intent.setData(Uri.parse(taskInfo.tag));
            }
            this.manager.appContext.sendBroadcast(intent);
        }

        /**
         * 发送下载成功广播
         * @param file 下载好的文件
         */
        /* package */ void broadcastSuccess(DownloadManager manager, File file) {
            // Broadcasts success first, then, if a notification is showing, turns it into a
            // tap-to-open completion notice.
            Intent intent = new Intent("com.sohu.plugin.action.DOWNLOAD_SUCCESS");
            intent.putExtra(EXTRA_LOCALFILE_URL, file.getAbsolutePath());
            intent.putExtra(EXTRA_DOWNLOAD_URL, taskInfo.url);
            intent.putExtra(EXTRA_DOWNLOAD_TASKID, taskInfo.id);
            intent.putExtra(EXTRA_DOWNLOAD_FILEID, taskInfo.fileId);
            intent.setPackage(this.manager.appContext.getPackageName());
            if (!TextUtils.isEmpty(taskInfo.tag)) {
                intent.setData(Uri.parse(taskInfo.tag));
            }
            this.manager.appContext.sendBroadcast(intent);
            if( isShowingNotification() ) {
                Intent deal = new Intent(Intent.ACTION_VIEW);
                deal.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (!TextUtils.isEmpty(progressInfo.contentType) && !progressInfo.contentType.equalsIgnoreCase("application/octet-stream")) {
                    deal.setDataAndType(Uri.fromFile(file), progressInfo.contentType);
                } else {
                    if(file.getAbsolutePath().endsWith(".apk")) {
                        deal.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    } else {
                        deal.setDataAndType(Uri.fromFile(file), "*/*");
                    }
                }
                PendingIntent mPendingIntent = PendingIntent.getActivity(this.manager.appContext, 0, deal, 0);
                notificationBuilder.setContentTitle(file.getName());
                notificationBuilder.setContentText("下载已完成");
                notificationBuilder.setContentIntent(mPendingIntent);
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download_done);
                this.manager.notificationManager.notify(notificationId(), notificationBuilder.getNotification());
                // Clearing the builder keeps later callbacks from touching the finished notice and
                // lets initNotification build a new one on re-enqueue.
                notificationBuilder = null;
            }
            // Frees the running slot, so the URL can be scheduled again.
            this.manager.runningRequests.remove(getUrl());
        }

        private int notificationId() {
            // For example, task id 5 gives notification id 300000005.
            return (int) (taskInfo.id + NOTIFICATION_BEGIN_CODE);
        }

        /**
         * 获取当前请求实际的URL, 优先获取保存的真实跳转URL
         * @return 真实的URL
         */
        public URL getRealURL() {
            URL url = null;
            try {
                // realUrl is the final URL recorded in onBegin, so later attempts go straight to
                // it. If neither string parses, the method returns null.
                url = new URL(!TextUtils.isEmpty(taskInfo.realUrl) ? taskInfo.realUrl : taskInfo.url);
            } catch (MalformedURLException e) {
            }
            return url;
        }

        public String getUrl() {
            return taskInfo.url;
        }

        public String getStorageDir() {
            // Computed once; later changes to storageType do not move an already chosen directory.
            if (!TextUtils.isEmpty(storageDir)) {
                return storageDir;
            }
            // External storage needs the host's write permission, the external flag, a mounted
            // card and free space above 0; otherwise the app cache directory is used.
            if (hasExternalStoragePermission(manager.appContext) && (storageType & STORAGE_EXTERNAL) != 0 && "mounted".equals(Environment.getExternalStorageState())
                    && FileUtils.getExternalAvailableSpace() > 0) {
                storageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".SohuPluginCache";
            } else {
                storageDir = manager.appContext.getCacheDir().getAbsolutePath() + File.separator + ".SohuPluginCache";
            }
            return storageDir;
        }

        private boolean hasExternalStoragePermission(Context context) {
            PackageManager pm = context.getPackageManager();
            // The permission is checked for the host package name, not for the package of the
            // context.
            String packageName = PluginHelper.getHostPackageName(context);
            int perm = pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, packageName);
            return perm == PackageManager.PERMISSION_GRANTED;
        }

        /**
         * 获取当前URL对应的本地存放文件路径
         * @return 路径
         */
        public String getStorageFilePath() {
            URL url = getRealURL();
            return getStorageDir() + File.separator + url.getHost() + File.separator + url.getPath();
        }

        public long getExpTime() {
            return taskInfo.expTime;
        }

        public DownloadRequest setExpTime(long expTime) {
            // Stores an absolute expiry time. Zero or a negative value means 30 days, which is 30
            // * 24 * 3600 * 1000 = 2,592,000,000 ms from now; resumeAllTask drops tasks past this
            // time.
            taskInfo.expTime = System.currentTimeMillis() + (expTime <= 0 ? 30L * 24 * 3600 * 1000 : expTime);
            return this;
        }

        @Override
        public boolean equals(Object o) {
            // Equality uses only the original URL, matching the key used by the manager's maps.
            return o != null && o instanceof DownloadRequest && taskInfo.url.equals(((DownloadRequest) o).getUrl());
        }

        @Override
        public int hashCode() {
            return taskInfo.url.hashCode();
        }

        @Override
        public void onException(URL url, Exception exception) {
            if( exception != null ) {
                exception.printStackTrace();
            }
            // An HTTP status error deletes the partial file and its side file, so the next attempt
            // starts from zero instead of resuming.
            if (exception instanceof BaseHttpClient.HttpCodeException) {
                String localFilePath = taskInfo.localFile;
                if (!TextUtils.isEmpty(localFilePath)) {
                    File f = new File(localFilePath);
                    f.delete();
                    File downloadInfo = new File(localFilePath + ".downloadinfo");
                    downloadInfo.delete();
                }
            }
            connection = null;
            isDownloading = false;
            if (isShowingNotification() ) {
                notificationBuilder.setContentText("下载已暂停");
                notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download_done);
                manager.notificationManager.notify(notificationId(), notificationBuilder.getNotification());
            }
            // Saves the last byte count so a later attempt can resume; nothing is written when no
            // path is stored or no progress is loaded.
            setFileDownloadProgress(taskInfo.localFile, progressInfo);
            this.manager.runningRequests.remove(getUrl());
            // Out-of-space errors get their own broadcast; any other error sends its message as
            // the error code.
            if (exception instanceof BaseHttpClient.OutOfFreeSpaceException) {
                broadcastOutOfSpaceFailed(manager, taskInfo.localFile);
            }else{
                broadcastFailed(manager, taskInfo.localFile, exception.getMessage());
            }
        }

        @Override
        public void onResponse(URL url, File result) {
            connection = null;
            isDownloading = false;
            // A null result is reported as errCode:5 and frees the running slot.
            if( result == null ) {
                broadcastFailed(manager, null, "errCode:5");
                this.manager.runningRequests.remove(getUrl());
                return;
            }
            // If the checksum cannot be computed, md5sum stays null and the comparison fails, so
            // the download is treated as a mismatch.
            if (!TextUtils.isEmpty(taskInfo.md5)) {
                String md5sum = null;
                try {
                    md5sum = MD5Utils.md5File(result);
                } catch (Exception e) {
                }
                if (!taskInfo.md5.equalsIgnoreCase(md5sum)) {
                    broadcastFailed(manager, result.getAbsolutePath(), "errCode:6");
                    // The zeroed record is saved and the file deleted, so the next attempt
                    // downloads from scratch.
                    progressInfo.downloadedSize = 0;
                    progressInfo.totalSize = 0;
                    progressInfo.contentType = "";
                    setFileDownloadProgress(taskInfo.localFile, progressInfo);
                    this.manager.runningRequests.remove(getUrl());
                    result.delete();
                    return;
                }
            }
            // Records the path only when none is known yet; onBegin normally sets it first.
            if( TextUtils.isEmpty(taskInfo.localFile) ) {
                taskInfo.localFile = result.getAbsolutePath();
                this.manager.taskStore.updateTask(taskInfo);
            }
            fileName = result.getName();
            setFileDownloadProgress(taskInfo.localFile, progressInfo);
            broadcastSuccess(manager, result);
        }

        @Override
        public void onBegin(URL url, File localFile, String contentType) {
            // Marks the task as downloading, so initNotification shows progress instead of the
            // preparing title.
            progressInfo.contentType = contentType;
            isDownloading = true;
            String localFilePath = localFile.getAbsolutePath();
            String urlText = url.toString();
            // Writes to the store only when the file path or final URL changed; getRealURL and
            // beforeConnect rely on these values on the next attempt.
            if( !localFilePath.equals(taskInfo.localFile) || !urlText.equals(taskInfo.realUrl) ) {
                taskInfo.localFile = localFilePath;
                taskInfo.realUrl = urlText;
                this.manager.taskStore.updateTask(taskInfo);
            }
            fileName = localFile.getName();
            if( isShowingNotification() ) {
                notificationBuilder.setContentTitle(fileName);
                notificationBuilder.setContentText(url.getHost());
                notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download);
                // Notification.Builder.setProgress exists only from API 14, hence the version
                // check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    notificationBuilder.setProgress(100, 0, false);
                }
                manager.notificationManager.notify(notificationId(), notificationBuilder.getNotification());
            }
            Intent intent = new Intent("com.sohu.plugin.action.DOWNLOAD_START");
            intent.putExtra(EXTRA_DOWNLOAD_URL, taskInfo.url);
            intent.putExtra(EXTRA_DOWNLOAD_TASKID, taskInfo.id);
            intent.putExtra(EXTRA_DOWNLOAD_FILEID, taskInfo.fileId);
            intent.setPackage(this.manager.appContext.getPackageName());
            if (!TextUtils.isEmpty(taskInfo.tag)) {
                intent.setData(Uri.parse(taskInfo.tag));
            }
            this.manager.appContext.sendBroadcast(intent);

        }

        @Override
        public void onProgress(long total, long download) {
            progressInfo.downloadedSize = download;
            progressInfo.totalSize = total;
            progressCount++;
            // Writes the side file on every tenth callback to limit disk writes; onException and
            // onResponse save the latest values again.
            if( progressCount == 10 ) {
                progressCount = 0;
                setFileDownloadProgress(taskInfo.localFile, progressInfo);
            }
            if( isShowingNotification()) {
                notificationBuilder.setContentTitle(fileName);
                notificationBuilder.setProgress(100, (int) (download * 1.0 / total * 100), false);
                notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download);
                manager.notificationManager.notify(notificationId(), notificationBuilder.getNotification());
            }
            // Unlike the side file, the progress broadcast is sent on every callback.
            Intent intent = new Intent("com.sohu.plugin.action.DOWNLOAD_PROGRESS");
            intent.putExtra(EXTRA_DOWNLOAD_URL, taskInfo.url);
            intent.putExtra(EXTRA_DOWNLOAD_PERCENT, (int) (download * 1.0 / total * 100));
            intent.putExtra(EXTRA_DOWNLOAD_TOTAL, total);
            intent.putExtra(EXTRA_DOWNLOAD_PROGRESS, download);
            intent.putExtra(EXTRA_DOWNLOAD_TASKID, taskInfo.id);
            intent.putExtra(EXTRA_DOWNLOAD_FILEID, taskInfo.fileId);
            intent.setPackage(this.manager.appContext.getPackageName());
            if (!TextUtils.isEmpty(taskInfo.tag)) {
                intent.setData(Uri.parse(taskInfo.tag));
            }
            this.manager.appContext.sendBroadcast(intent);
        }

    }

    public void cancelAllRunningTask() {
        // Loops over an array copy, so changes to the map during the loop cannot break iteration;
        // the map is then emptied so schedule can restart each URL.
        for (DownloadRequest running : runningRequests.values().toArray(new DownloadRequest[0])) {
            running.abort();
        }
        runningRequests.clear();
    }

    public void resumeAllTask() {
        // Nothing happens unless STeamerConfiguration allows auto-resume.
        if(STeamerConfiguration.getInstance().isAllowAutoResumeDownload()){
            boolean changed = false;
            Iterator<Map.Entry<String, DownloadRequest>> it = requests.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, DownloadRequest> entry = it.next();
                DownloadRequest downloadRequest = entry.getValue();
                // A task with a positive expiry time that has passed is dropped from requests and
                // its file is deleted.
                if (downloadRequest.taskInfo.expTime > 0 && downloadRequest.taskInfo.expTime < System.currentTimeMillis()) {
                    it.remove();
                    changed = true;
                    if (!TextUtils.isEmpty(downloadRequest.taskInfo.localFile)) {
                        File f = new File(downloadRequest.taskInfo.localFile);
                        f.delete();
                    }
                    continue;
                }
                // Tasks whose side file says the file is complete are not scheduled again.
                if( !TextUtils.isEmpty(downloadRequest.taskInfo.localFile) ) {
                    DownloadProgressInfo progress = getFileDownloadProgress(new File(downloadRequest.taskInfo.localFile));
                    if (progress.isComplete()) {
                        continue;
                    }
                }
                // schedule returns early for URLs that are already running and applies the network
                // rules to the rest.
                schedule(downloadRequest);
            }
            if( changed ) {
                // The store is pruned once, after the loop, and only if some task expired.
                taskStore.removeExpiredTasks();
            }
        }

    }

    /**
     * 获取文件下载的进度和大小
     * @param localFile 指定本地文件路径
     * @return 下载的进度和大小
     */
    public static DownloadProgressInfo getFileDownloadProgress(File localFile) {
        DataInputStream dataIns = null;
        DownloadProgressInfo progressInfo = new DownloadProgressInfo();
        try {
            // Side-file layout: total size as a long, downloaded size as a long, then the content
            // type as modified UTF-8.
            File sidxFile = new File(localFile.getAbsolutePath() + ".downloadinfo");
            // A missing data file makes any leftover side file meaningless, so the side file is
            // deleted and a zero record is returned.
            if (!localFile.exists()) {
                sidxFile.delete();
                return progressInfo;
            }
            if (sidxFile.exists()) {
                dataIns = new DataInputStream(new FileInputStream(sidxFile));
                progressInfo.totalSize = dataIns.readLong();
                progressInfo.downloadedSize = dataIns.readLong();
                progressInfo.contentType = dataIns.readUTF();
            }
        } catch (Exception e) {
        } finally {
            // Read errors are swallowed, so any fields read before the failure are kept; for
            // example, a side file cut off after its two longs gives both sizes and a null content
            // type.
            IOUtils.closeQuietly(dataIns);
        }
        return progressInfo;
    }

    /**
     * 设置本地已下载的文件的大小和总大小，供支持断点请求时检查本地文件
     * @param localFilePath 本地文件路径
     * @param progress 文件大小和总大小
     */
    public static void setFileDownloadProgress(String localFilePath, DownloadProgressInfo progress) {
        // Does nothing for an empty path or null progress. Otherwise it overwrites the side file
        // in the same field order that getFileDownloadProgress reads.
        if( !TextUtils.isEmpty(localFilePath) && progress != null) {
            File sidxFile = new File(localFilePath + ".downloadinfo");
            DataOutputStream dataOuts = null;
            try {
                dataOuts = new DataOutputStream(new FileOutputStream(sidxFile));
                dataOuts.writeLong(progress.totalSize);
                dataOuts.writeLong(progress.downloadedSize);
                dataOuts.writeUTF(progress.contentType);
            } catch (Exception e) {
            } finally {
                IOUtils.closeQuietly(dataOuts);
            }
        }
    }

    /**
     * Callback for a finished download, given the manager and the local file.
     */
    public interface DownloadListener {
        public void onDownloadSuccess(DownloadManager manager, File file);
    }

}
