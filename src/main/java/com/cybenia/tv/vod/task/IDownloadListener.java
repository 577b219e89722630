/*
 * Callback for download progress and the HTTP response code.
 */
package com.cybenia.tv.vod.task;

public interface IDownloadListener {
    public void updateProgress(int downLoadProgress);
    public void setNetworkResponseCode(int responseCode);
}
