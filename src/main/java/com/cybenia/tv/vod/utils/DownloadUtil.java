/*
 * Downloads a URL to a local path with a blocking HTTP GET and reports the response code and
 * percentage progress to an optional listener. It returns true only when the bytes written equal
 * the server's Content-Length; errors are logged and yield false. When the listener is an
 * UpdateTask, its cancellation flag is checked after each read so the download can stop early.
 */
package com.cybenia.tv.vod.utils;

import com.cybenia.tv.vod.task.IDownloadListener;
import com.cybenia.tv.vod.task.UpdateTask;
import com.valsaro.base.log.LogManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;

public class DownloadUtil {

    private final static String LOG_TAG = "Vod_Download";

    /**
     * Used for both the connect timeout and the read timeout, in milliseconds.
     */
    private final static int REQUEST_TIMEOUT = 5 * 1000;

    public static boolean downloadFile(IDownloadListener listener, String urlStr, String filePath) {
        boolean result = false;

        URL url;
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        int downloadSize = 0;
        int readSize = 0;

        try {
            File file = new File(filePath);
            // Any earlier file at the path is removed before connecting, so a failed download
            // leaves either no file or a partial one.
            if (file.exists()) {
                file.delete();
            }

            url = new URL(urlStr);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(REQUEST_TIMEOUT);
            connection.setReadTimeout(REQUEST_TIMEOUT);
            connection.connect();

            // Content-Length is -1 when the server omits it; progress then goes negative and the
            // size check below never passes.
            downloadSize = connection.getContentLength();
            int code = connection.getResponseCode();
            if (listener != null) {
                listener.setNetworkResponseCode(code);
            }
            if (code == HttpURLConnection.HTTP_OK) {
                in = connection.getInputStream();
                out = new FileOutputStream(filePath);

                byte[] buffer = new byte[1024];
                int len;
                if (listener instanceof UpdateTask) {
                    // The cancel check follows the read, so the chunk read when cancellation is
                    // noticed is not written; readSize then falls short and the result is false.
                    while ((len = in.read(buffer)) > 0 && !((UpdateTask) listener).isCancelled()) {
                        out.write(buffer, 0, len);
                        readSize += len;

                        if (listener != null) {
                            // Percentage of the declared length; e.g. 512 of 2048 bytes gives 25.
                            int progress = (int) (((double) readSize / (double) downloadSize) * 100);
                            listener.updateProgress(progress);
                        }
                    }
                } else {
                    while ((len = in.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                        readSize += len;

                        if (listener != null) {
                            int progress = (int) (((double) readSize / (double) downloadSize) * 100);
                            listener.updateProgress(progress);
                        }
                    }
                }

                connection.disconnect();
                // Matching the declared length is the only success test; an HTTP 200 alone is not
                // enough.
                if (readSize == downloadSize) {
                    result = true;
                }
            } else {
                connection.disconnect();
            }

        } catch (SocketException e) {
            LogManager.e(LOG_TAG, "Timeout when connect to network: " + e);
        } catch (Exception e) {
            LogManager.e(LOG_TAG, "Exception during downloadApkFile(): " + e);
        } finally {
            // Streams are closed here on every path, and disconnect runs again even if it was
            // already called above.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                LogManager.e(LOG_TAG, "Exception during closing stream, " + e);
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        return result;
    }
}
