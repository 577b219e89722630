/*
 * Downloads an upgrade package over HTTP into the file that UpgradeInfo chooses, then hashes the
 * saved file with MD5 and compares the result with the expected value. call() is the entry point:
 * it skips packages that are already finished, runs startDownload, and reports the outcome to the
 * UpgradeHandler through sendMessage. startDownload holds a Wi-Fi lock for the whole transfer. It
 * asks checkFileStatus whether to start over, resume with a Range header or reuse a complete file,
 * and writes status codes and lengths to storage as it goes. setStop may be called from another
 * thread, and the copy loop checks its volatile flag between buffer reads.
 */
package com.cybenia.vod.moudle.upgrade.task;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.StatFs;

import com.cybenia.vod.moudle.upgrade.UpgradeHandler;
import com.cybenia.vod.moudle.upgrade.db.upgrade.UpgradeInfoDBStorage;
import com.cybenia.vod.moudle.upgrade.entity.BroacastInfo;
import com.cybenia.vod.moudle.upgrade.entity.UpgradeInfo;
import com.cybenia.vod.moudle.upgrade.utils.MD5Util;
import com.calmelia.tv.util.log.LogManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

/**
 * Downloads an upgrade package, resuming a partial file when possible, and verifies its MD5.
 */
public class DownloadUpgradeTask implements BaseTask {
    /**
     * Tag for most log lines written by this task.
     */
    static String TAG = "DownloadROMTask";

    UpgradeInfo upgradeInfo;
    UpgradeHandler handler;
    UpgradeInfoDBStorage storage;
    /**
     * Volatile so that a setStop call from another thread is seen by the copy loop in
     * startDownload.
     */
    private volatile boolean stop = false;
    /**
     * Both timeouts are in milliseconds and are applied to every HttpURLConnection opened by
     * startDownload.
     */
    private int connectTimeout = 10000;
    private int responseTimeout = 10000;

    private Context mContext;
    /**
     * Created on first use by takeWifiLock and set back to null by releaseWifiLock, so each
     * download builds a fresh lock.
     */
    private WifiManager.WifiLock mWifiLock;

    public DownloadUpgradeTask(UpgradeHandler handler, UpgradeInfoDBStorage storage, UpgradeInfo upgradeInfo, Context context){
        this.handler = handler;
        this.upgradeInfo = upgradeInfo;
        this.storage = storage;
        this.mContext = context;
    }

    @Override
    public Integer call() throws Exception {
        LogManager.d(TAG, "DownloadRomTask is running..." + upgradeInfo);
        try {
            if (upgradeInfo != null) {
                if (upgradeInfo.isFinish()) {
                    LogManager.d(TAG, "This upgradeInfo is download finish! ");
                    // A package that is already finished is reported with news 0, and no
                    // connection is opened.
                    sendMessage(102,0,upgradeInfo);
                } else {
                    startDownload(upgradeInfo);
                    if (upgradeInfo.type == 2) {
                        if (upgradeInfo.isFinish()) {
                            LogManager.d(TAG, "This upgradeInfo is download finish! ");
                            sendMessage(102,1,upgradeInfo);
                        } else {
                            LogManager.d(TAG, "This upgradeInfo is download but not finish!");
                            sendMessage(103,1,upgradeInfo);
                        }
                    }
                }
            } else {
                LogManager.d(TAG, "DownloadRomTask but upgradeInfo is null");
            }
        } catch (Exception e) {
            sendMessage(103,1,upgradeInfo);
            LogManager.d(TAG, "download task error!" + e.getLocalizedMessage());
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Wraps status, news and the package in a BroacastInfo and sends it with code 100; when no
     * handler is set, nothing is sent.
     */
    private void sendMessage(int status, int news, UpgradeInfo upgradeInfo) {
        UpgradeHandler messageHandler = handler;
        if (messageHandler != null) {
            BroacastInfo info = new BroacastInfo();
            info.news = news;
            info.status = status;
            info.upgradeInfo = upgradeInfo;
            messageHandler.sendBrocastMessage(100, info);
        }
    }

    /**
     * Logs each header as "key:value1,value2," with a trailing comma after every value; a null map
     * logs nothing.
     */
    public void testPrintHeaders(Map<String, List<String>> headers) {
        if (headers != null) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                StringBuilder sb = new StringBuilder();
                sb.append(entry.getKey());
                sb.append(":");
                for (String data : entry.getValue()) {
                    sb.append(data);
                    sb.append(",");
                }
                LogManager.d(TAG, sb.substring(0));

            }
        }
    }

    private String dealWithUrl(String url) throws UnsupportedEncodingException {
        /* only the file name part after the last '/' is URL-encoded */
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        String preURL = url.substring(0, url.lastIndexOf('/') + 1);
        StringBuilder sb = new StringBuilder(preURL);
        sb.append(URLEncoder.encode(fileName, "UTF-8"));
        return sb.toString();
    }

    /**
     * Sets statusDownload at each stage and persists it, so storage shows where a failure
     * happened. Rethrows every exception after recording state, and call turns it into a 103
     * message.
     */
    private void startDownload(UpgradeInfo upgradeInfo) throws Exception {
        InputStream is = null;
        FileOutputStream fos = null;
        byte[] buffer = new byte[1024];
        try {

            LogManager.d(TAG, "DownloadRomTask is running... set timeout 10s, connect_timeout 10s");
            // Taken before anything else; the finally block releases it on every path, including
            // the early return in the default case.
            takeWifiLock();
            File destFile = upgradeInfo.getSaveFile(mContext);
            // With no target file, nothing is downloaded, and status 17 is still persisted by the
            // storage update further down.
            if (destFile == null) {
                upgradeInfo.statusDownload = 17;
            } else {
                int checkResult = checkFileStatus(upgradeInfo, destFile);
                LogManager.d(TAG, "start download  checkFile return " + checkResult);
                // 0: download from scratch, 1: resume partial file, 2: file already complete
                switch (checkResult) {
                    case 0: {
                        upgradeInfo.statusDownload = 12;
                        // savePath and status are stored before connecting, so storage points at
                        // the target even if the connection fails.
                        upgradeInfo.savePath = destFile.getAbsolutePath();
                        storage.updateLength(upgradeInfo);
                        // Open the connection to the file.
                        URL url = new URL(dealWithUrl(upgradeInfo.url));
                        HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                        HttpURLConnection.setFollowRedirects(true);
                        urlc.setConnectTimeout(connectTimeout);
                        urlc.setReadTimeout(responseTimeout);
                        urlc.setRequestMethod("GET");
                        LogManager.d(TAG, "request headers:");
                        testPrintHeaders(urlc.getHeaderFields());
                        // getContentLength returns -1 when the server sends no length. A stored
                        // length of zero or less makes a later checkFileStatus delete the file and
                        // start over.
                        upgradeInfo.length = urlc.getContentLength();
                        upgradeInfo.downloadLength = 0;
                        upgradeInfo.statusDownload = 12;
                        storage.updateLength(upgradeInfo);
                        is = urlc.getInputStream();
                        LogManager.d(TAG, "response headers:");
                        testPrintHeaders(urlc.getHeaderFields());
                        // Opened without append, so any existing content in destFile is truncated.
                        fos = new FileOutputStream(destFile);
                        break;
                    }
                    case 1: {/* continue download */
                        upgradeInfo.statusDownload = 12;
                        upgradeInfo.savePath = destFile.getAbsolutePath();
                        storage.updateLength(upgradeInfo);
                        URL url = new URL(dealWithUrl(upgradeInfo.url));
                        HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                        HttpURLConnection.setFollowRedirects(true);
                        urlc.setConnectTimeout(connectTimeout);
                        urlc.setReadTimeout(responseTimeout);
                        urlc.setRequestMethod("GET");
                        // downloadLength was set by checkFileStatus to the current file size, so a
                        // 4096-byte partial file requests "bytes=4096-".
                        String startPos = "bytes=" + upgradeInfo.downloadLength + "-";
                        urlc.setRequestProperty("Range", startPos);
                        LogManager.d(TAG, "addRange" + startPos);
                        LogManager.d(TAG, "request headers:");
                        testPrintHeaders(urlc.getHeaderFields());
                        is = urlc.getInputStream();
                        LogManager.d(TAG, "response headers:");
                        testPrintHeaders(urlc.getHeaderFields());
                        // A server that ignores Range replies 200 with the whole body, so the
                        // counter is reset and the file overwritten. Any other success code
                        // appends to the partial file.
                        if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            upgradeInfo.downloadLength = 0;
                            fos = new FileOutputStream(destFile);
                        } else {
                            fos = new FileOutputStream(destFile, true);
                        }
                        break;
                    }
                    // No streams are opened, so the copy loop is skipped and the existing file
                    // goes straight to the MD5 check.
                    case 2: {
                        upgradeInfo.savePath = destFile.getAbsolutePath();
                        break;
                    }
                    // Any result other than 0, 1 or 2 records status 17 and returns; the finally
                    // block still releases the lock.
                    default: {
                        upgradeInfo.statusDownload = 17;
                        storage.updateLength(upgradeInfo);
                        return;
                    }
                }
                // Shared by the copy loop and the MD5 loop to throttle logging to about once per
                // second.
                long lastTime = 0;
                if (is != null && fos != null) {
                    int n;
                    try {
                        // Read failures are marked 14 and write failures 17. The outer catch only
                        // rewrites statuses 12 and 18, so these codes survive.
                        n = is.read(buffer);
                    } catch (IOException e) {
                        upgradeInfo.statusDownload = 14;
                        throw e;
                    }
                    while (!stop && n != -1) {
                        try {
                            fos.write(buffer, 0, n);
                        } catch (IOException e1) {
                            upgradeInfo.statusDownload = 17;
                            throw e1;
                        }
                        upgradeInfo.downloadLength += n;
                        long currTime = System.currentTimeMillis();
                        // Progress is persisted and the file flushed at most once per second.
                        // After an interruption the stored downloadLength can lag behind the file,
                        // but checkFileStatus resumes from the real file length.
                        if (currTime - lastTime > 1000) {
                            storage.updateDownloadLength(upgradeInfo);
                            lastTime = currTime;
                            fos.flush();
                            // For example, 5,242,880 of 10,485,760 bytes logs 50.0.
                            LogManager.d(TAG, "is downloading percent:" + upgradeInfo.downloadLength * 100.0f / upgradeInfo.length);
                        }
                        try {
                            n = is.read(buffer);
                        } catch (IOException e) {
                            upgradeInfo.statusDownload = 14;
                            throw e;
                        }
                    }
                    try {
                        is.close();
                        fos.flush();
                        fos.close();
                    } catch (Exception e) {
                        upgradeInfo.statusDownload = 17;
                        throw e;
                    }
                }
                // A stopped download gets status 15 and skips verification. checkFileStatus later
                // accepts such a file as complete only if its size equals the expected length.
                if (stop) {
                    upgradeInfo.statusDownload = 15;
                } else {
                    long count = 0;
                    MessageDigest digest = MessageDigest.getInstance("MD5");
                    is = new FileInputStream(destFile);
                    // Status 18 is persisted before hashing, so an interrupted check is visible in
                    // storage.
                    upgradeInfo.statusDownload = 18;
                    storage.updateLength(upgradeInfo);
                    int n;
                    try {
                        // The whole file is hashed from the start, including bytes kept from
                        // earlier resumed runs.
                        while ((n = is.read(buffer)) != -1) {
                            digest.update(buffer, 0, n);
                            count += n;
                            long curr = System.currentTimeMillis();

                            if (curr - lastTime > 1000) {
                                lastTime = curr;
                                LogManager.d(TAG, "is check MD5 percent:" + count * 100.0f / upgradeInfo.length);
                            }
                        }
                    } catch (IOException e) {
                        upgradeInfo.statusDownload = 17;
                        is.close();
                        throw e;
                    }
                    byte[] bs = digest.digest();
                    String s = MD5Util.bufferToHex(bs);
                    // Compared without regard to case. If the expected MD5 is null,
                    // equalsIgnoreCase returns false and the status becomes 16.
                    if (s != null && s.equalsIgnoreCase(upgradeInfo.MD5)) {
                        upgradeInfo.statusDownload = 13;
                    } else {
                        upgradeInfo.statusDownload = 16;
                    }
                }
            }
            // Persists the final status and length for every path that reaches here, including the
            // missing-file case.
            if (storage != null) {
                storage.updateDownloadLength(upgradeInfo);
            } else {
                LogManager.d(TAG, "storage is not update Length because stop!");
            }
        } catch (Exception e) {
            if (upgradeInfo != null) {
                // Failures that happen while downloading or hashing are recorded as 14; codes
                // already set before the throw are kept.
                if (upgradeInfo.statusDownload == 12
                        || upgradeInfo.statusDownload == 18) {
                    upgradeInfo.statusDownload = 14;
                }
            }
            if (storage != null) {
                storage.updateDownloadLength(upgradeInfo);
            }
            e.printStackTrace();
            throw e;
        } finally {
            releaseWifiLock();
            // Streams may already be closed by the normal path; closing them again here covers
            // exits through exceptions, including the FileInputStream used for the MD5 check.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns free bytes on the filesystem holding path, and 0 for a null or empty path. Before
     * API 18 it multiplies blocks by block size, so 1000 blocks of 4096 bytes give 4,096,000.
     */
    public long getAvailableSize(String path) {
        long ret = 0;
        if (path == null || path.isEmpty()) {
            return ret;
        }
        if (!path.endsWith("/")) {
            path = path + "/";
        }
        StatFs statFs = new StatFs(path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ret = statFs.getAvailableBytes();
        } else {
            long blockSize = statFs.getBlockSize();
            long availableBlocks = statFs.getAvailableBlocks();
            ret = availableBlocks * blockSize;
        }
        return ret;
    }

    /**
     * Returns 0 when there is no file, when the expected length is zero or less, or when the file
     * is longer than expected; the file is deleted in the last two cases. Returns 1 when the file
     * is shorter and records its size as the resume point. Returns 2 when the size matches and the
     * status is 13, 18 or 15; any other status deletes the file and returns 0.
     */
    private int checkFileStatus(UpgradeInfo upgradeInfo, File destFile) {
        if (destFile.exists()) {
            long downloadedLen = destFile.length();
            if (upgradeInfo.length <= 0 || downloadedLen != upgradeInfo.length) {
                if (upgradeInfo.length <= 0 || downloadedLen >= upgradeInfo.length) {
                    // A failed delete marks status 17 but still returns 0, so the caller goes on
                    // to a fresh download.
                    if (destFile.delete() == false) {
                        upgradeInfo.statusDownload = 17;
                        LogManager.d(TAG, "delete file:" + destFile.getAbsolutePath() + " error!");
                    }
                    return 0;
                } else {
                    upgradeInfo.downloadLength = downloadedLen;
                    return 1;
                }
            } else {
                if (upgradeInfo.statusDownload == 13
                        || upgradeInfo.statusDownload == 18
                        || upgradeInfo.statusDownload == 15) {
                    return 2;
                } else {
                    if (destFile.delete() == false) {
                        upgradeInfo.statusDownload = 17;
                        LogManager.d(TAG, "delete file:" + destFile.getAbsolutePath() + " error!");
                    }
                    return 0;
                }
            }
        } else {
            return 0;
        }
    }

    /**
     * Takes effect at the next read in the copy loop. The flag is never cleared, so a stopped task
     * stays stopped.
     */
    public void setStop() {
        LogManager.d(TAG, "user set stop downloading ...");
        this.stop = true;
    }

    private void takeWifiLock() {
        LogManager.d("Taking wifi lock");
        if (mWifiLock == null) {
            WifiManager wifiMgr = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            mWifiLock = wifiMgr.createWifiLock("SwiFTP");
            // Not reference counted, so one release frees the lock however many times acquire was
            // called.
            mWifiLock.setReferenceCounted(false);
        }
        mWifiLock.acquire();
    }

    private void releaseWifiLock() {
        LogManager.d("Releasing wifi lock");
        if (mWifiLock != null) {
            mWifiLock.release();
            // Cleared so that the next takeWifiLock creates and acquires a new lock.
            mWifiLock = null;
        }
    }
}
