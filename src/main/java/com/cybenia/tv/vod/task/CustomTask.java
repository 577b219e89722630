/*
 * Contract through which a task reports its network response code and its percentage progress.
 */
package com.cybenia.tv.vod.task;

public interface CustomTask {
    void setNetworkResponseCode(int code);
    void updateProgress(final int percent);
}
