/*
 * Downloads a zip archive into a fixed file name under a given directory and reports the outcome
 * to a SohuPlayerManager. run first asks the player client for an update URL and reports failure
 * at once if none comes back. Otherwise it deletes any old archive and makes up to three HTTP GET
 * attempts. Each attempt sends a Range header taken from the current file length, can go through a
 * WAP proxy when not on Wi-Fi, and streams the body into the file while pushing progress to the
 * manager. All results go out through refreshUI, onDownloadComplete and onFailed, so libMgr must
 * be set before run starts.
 */
package com.valsaro.base.solib;

import android.text.TextUtils;
import android.util.Log;

import com.valsaro.base.api.SohuPlayerClient;
import com.valsaro.base.api.exception.SohuParseException;
import com.valsaro.base.api.exception.SohuPlayerException;
import com.valsaro.base.api.exception.SohuSecurityException;
import com.valsaro.base.entity.LibVersion;
import com.valsaro.base.entity.openapi.OpenAPIWrap;
import com.valsaro.base.log.LogManager;
import com.valsaro.base.utils.AppContext;
import com.valsaro.base.utils.NetworkUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

public class LibDownloadRunnable implements Runnable {
    private static final String TAG = "LibDownloadRunnable";

    /**
     * Both timeouts are 30,000 ms and apply to each attempt separately.
     */
    public static final int CONNECT_TIME_OUT = 30 * 1000;
    public static final int READ_TIME_OUT = 30 * 1000;
    /**
     * Total number of attempts: the loop runs i = 0, 1, 2, and i + 1 == 3 marks the last one,
     * where a failure becomes onFailed.
     */
    public static final int RECONNECTTIMES = 3;
    public static final String SO_ZIP_FILENAME = "libso.zip";

    /**
     * Read buffer of 102,400 bytes, filled once per loop pass.
     */
    public static final int CACHE_SIZE = 1024 * 100;

    public String downloadUrl;// 下载链接地址
    public String downloadDir;// 下载到本地目录
    /**
     * Bytes read in the current attempt only; it is reset to 0 for each attempt, so after a resume
     * it does not include bytes already in the file.
     */
    public long downloadedSize;// 下载的文件大小

    public SohuPlayerManager.DownloadProgressEntity progressEntity;// 下载进度实体
    public SohuPlayerManager libMgr;// 更新界面UI

    /**
     * 构造函数
     * 
     * @param download_dir 下载到本地目录
     * @param libMgr 更新界面UI
     */
    public LibDownloadRunnable(String download_dir, SohuPlayerManager libMgr) {
        this.downloadDir = download_dir;
        this.libMgr = libMgr;
    }

    // 从服务端获取库的下载地址，获取失败时返回空串
    private String buildLibUri() {
        OpenAPIWrap.LibVersionWrap libVersionWrap = null;
        // Every request exception is printed and swallowed, so a network error, a parse error and
        // a reply without data all end up as the empty string.
        try {
            libVersionWrap = AppContext.getInstance().getPlayerClient()
                    .request(SohuPlayerClient.getLibVersion());

        } catch (SohuParseException e) {
            e.printStackTrace();
        } catch (SohuSecurityException e) {
            e.printStackTrace();
        } catch (SohuPlayerException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        String uri = "";
        if (libVersionWrap != null && libVersionWrap.getData() != null) {
            LibVersion libVersion = libVersionWrap.getData();
            uri = libVersion.getUpdateUrl();
            // Turns a null URL into an empty string, so callers never get null back.
            if (TextUtils.isEmpty(uri)) {
                uri = "";
            }
        }
        return uri;
    }

    @Override
    public void run() {

        String uri = buildLibUri();// 获取下载地址
        LogManager.d(TAG, "start download libs' uri:" + uri);
        if (TextUtils.isEmpty(uri)) {
            onFailed();
            return;
        }
        downloadUrl = uri;
        // Removes any archive from an earlier run so the first attempt sends bytes=0- and starts a
        // fresh file.
        new File(this.downloadDir, SO_ZIP_FILENAME).delete();
        InputStream is = null;
        FileOutputStream fos = null;
        HttpURLConnection connection = null;
        // Declared outside the loop, so once a proxy is chosen it stays in use for the later
        // attempts.
        Proxy proxy = null;
        for (int i = 0; i < RECONNECTTIMES; i++) {
            Log.i("xxl", " download times i=" + i);
            try {
                URL url = new URL(downloadUrl);
                File download_file = new File(this.downloadDir);
                if (!download_file.exists()) {
                    new File(this.downloadDir).mkdirs();
                }
                File saveFile = new File(this.downloadDir, SO_ZIP_FILENAME);
                setDownloadedSize(0);
                progressEntity = new SohuPlayerManager.DownloadProgressEntity();
                // saveFile is never null here, and length() is 0 for a missing file; if attempt
                // one wrote 300000 bytes, attempt two sends "bytes=300000-".
                long readLength = saveFile != null ? saveFile.length() : 0;
                String readRange = "bytes=" + readLength + "-";

                if (isNeedProxy()) {
                    // The proxy host comes from NetworkUtil.getHostbyWAP and always uses port 80.
                    proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(NetworkUtil
                            .getHostbyWAP(AppContext.getContext()), 80));
                }
                if (proxy != null) {
                    connection = (HttpURLConnection) url.openConnection(proxy);
                } else {
                    connection = (HttpURLConnection) url.openConnection();
                }
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Connection", "Keep-Alive");
                connection.setRequestProperty("RANGE", readRange);
                connection.setConnectTimeout(CONNECT_TIME_OUT);
                connection.setReadTimeout(READ_TIME_OUT);
                connection.setUseCaches(false);
                // Asks for an uncompressed body so the bytes counted match the Content-Length used
                // as the total size.
                connection.setRequestProperty("Accept-Encoding", "identity");
                connection.connect();
                int status = connection.getResponseCode();
                // Any status of 300 or above counts as a failed attempt; earlier attempts retry,
                // the last reports onFailed, and the finally block still closes the connection.
                if (status >= 300) {
                    if (i + 1 == RECONNECTTIMES) {
                        onFailed();
                        break;
                    } else {
                        continue;
                    }
                } // end if
                // This is -1 when the length is unknown; for a 206 it is the rest of the file,
                // e.g. 700000 when 300000 of 1000000 bytes are already saved.
                long contentSize = connection.getContentLength();
                progressEntity.setTotalSize(contentSize);
                // On earlier attempts a non-positive length is only logged and the body is still
                // read; only the last attempt gives up.
                if (contentSize <= 0) {
                    Log.e("xxl", " http\u8bf7\u6c42\u8fde\u63a5\u5185\u5bb9\u957f\u5ea6\u5c0f\u4e8e\u7b49\u4e8e0");
                    if (i + 1 == RECONNECTTIMES) {
                        onFailed();
                        break;
                    }
                }
                is = connection.getInputStream();
                // Appends only on 206; a 200 means the server ignored the Range, so the file is
                // overwritten from the start.
                fos = new FileOutputStream(saveFile, status == HttpURLConnection.HTTP_PARTIAL);
                byte[] buffer = new byte[CACHE_SIZE];
                int read;
                // Each chunk updates the progress and calls the manager on the thread that runs
                // run, so the manager has to handle being called from that thread.
                while ((read = is.read(buffer, 0, CACHE_SIZE)) != -1) {
                    fos.write(buffer, 0, read);
                    fos.flush();// 将缓存数据写入文件
                    setDownloadedSize(getDownloadedSize() + read);
                    progressEntity.setDownloadedSize(getDownloadedSize());
                    refreshUI(progressEntity);
                }
                // Success is reported once the stream reaches end of data; the byte count is not
                // compared with contentSize.
                onDownloadComplete();
                break;
            } catch (Exception e) {
                Log.e("xxl", " download error exception !");
                e.printStackTrace();
                if (i + 1 == RECONNECTTIMES) {
                    onFailed();
                } else {
                    continue;
                }
                break;
            } finally {
                // Runs after every attempt, including ones cut short by continue, so each
                // connection is released before the next one opens.
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } // end try
        } // end for
    }

    /**
     * True only when the device is not on Wi-Fi and a WAP proxy host is known.
     */
    public static boolean isNeedProxy() {
        return !NetworkUtil.isWifi(AppContext.getContext())
                && !TextUtils.isEmpty(NetworkUtil.getHostbyWAP(AppContext.getContext()));
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    /**
     * These three forwarders call libMgr without a null check.
     */
    public void refreshUI(SohuPlayerManager.DownloadProgressEntity progress) {
        libMgr.onProgressUpdate(progress);
    }

    public void onDownloadComplete() {
        libMgr.onDownloadonComplete();
    }

    public void onFailed() {
        libMgr.onFailed();
    }
}
