/*
 * A background thread sends queued log upload requests one at a time through a Network. Cancelled
 * requests are finished and skipped, and successful ones are marked delivered. Failed ones go back
 * to RequestManager when their retry policy allows it. quit sets a flag and interrupts the thread,
 * but the loop returns only once the queue is empty, so requests already queued are still sent.
 */
package com.cybenia.tv.vod.lib.logsdk.net;

import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.logsdk.request.LogUploadRequest;

import java.util.concurrent.BlockingQueue;

public class LogUploadDispatcher extends Thread {

    private volatile boolean mQuit = false;
    private final BlockingQueue<LogUploadRequest> mQueue;
    private final Network mNetwork;

    public LogUploadDispatcher(BlockingQueue<LogUploadRequest> queue, Network network) {
        mQueue = queue;
        mNetwork = network;
    }

    public void quit() {
        mQuit = true;
        // The interrupt wakes a take blocked on an empty queue, and the catch below then returns.
        interrupt();
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        LogUploadRequest request;
        boolean success ;
        while (true) {
            try {
                request = mQueue.take();

            } catch (InterruptedException e) {
                // We may have been interrupted because it was time to quit.
                if (mQuit && mQueue.isEmpty()) {
                    return;
                }
                continue;
            }
            try {
                if (request.isCanceled()) {
                    request.finish("network-discard-cancelled");
                    continue;
                }
                success = mNetwork.performRequest(request);
                if (success) {
                    request.markDelivered();

                } else {
                    // Whether the request is re-added is left to retry(); when it returns false,
                    // the request is simply not processed again.
                    if (request.getRetryPolicy().retry()) {
                        RequestManager.addHttpRequest(request);
                    }
                }
                if (mQuit && mQueue.isEmpty()) {
                    return;
                }
            } catch (Exception e) {
                AppLogger.e("Log request failed", e);
                if (mQuit && mQueue.isEmpty()) {
                    return;
                }
            }
        }
    }
}
