/*
 * Turns download lifecycle events into Handler messages, so they are handled on the handler's
 * thread instead of the caller's. Each method takes a message with one of five what codes and
 * sends it. A null handler makes every call do nothing. Progress travels as a ProgressEntity in
 * obj, and the load result travels in arg1.
 */
package com.valsaro.base.solib;

import android.os.Handler;
import android.os.Message;

public class LibLoadListener {
    public static final int MSG_ASK_FOR_DOWNLOAD = 1;
    public static final int MSG_DOWNLOAD_COMPLETE = 2;
    public static final int MSG_PROGRESS_UPDATA = 3;
    public static final int MSG_DOWNLOAD_FAILED = 4;
    public static final int MSG_DOWNLOAD_RESULT = 5;

    private final Handler mHander;

    public LibLoadListener(Handler handler) {
        mHander = handler;
    }

    public void onAskForDownload(DownloadLibComfirmListener mLibComfirmListener) {
        if (mHander != null) {
            Message msg = mHander.obtainMessage(MSG_ASK_FOR_DOWNLOAD);
            mHander.sendMessage(msg);
        }
    }

    public void onDownloadComplete() {
        if (mHander != null) {
            Message msg = mHander.obtainMessage(MSG_DOWNLOAD_COMPLETE);
            mHander.sendMessage(msg);
        }
    }

    public void onProgressUpdate(long downloaded, long totallen) {
        if (mHander != null) {
            // The receiver gets both counters by casting msg.obj to ProgressEntity.
            Message msg = mHander.obtainMessage(MSG_PROGRESS_UPDATA, new ProgressEntity(
                    downloaded, totallen));
            mHander.sendMessage(msg);
        }
    }

    public void onFailed() {
        if (mHander != null) {
            Message msg = mHander.obtainMessage(MSG_DOWNLOAD_FAILED);
            mHander.sendMessage(msg);
        }
    }

    public void onLoadResult(boolean result) {
        if (mHander != null) {
            Message msg = mHander.obtainMessage(MSG_DOWNLOAD_RESULT);
            // 1 stands for success and 0 for failure, since arg1 holds only an int.
            msg.arg1 = result ? 1 : 0;
            mHander.sendMessage(msg);
        }
    }

    /**
     * Plain holder for the two byte counts, created fresh for each progress message.
     */
    public static class ProgressEntity {
        public long downloadedSize = 0;
        public long totalSize = 0;

        public ProgressEntity(long downloaded, long totallen) {
            downloadedSize = downloaded;
            totalSize = totallen;
        }
    }
}
