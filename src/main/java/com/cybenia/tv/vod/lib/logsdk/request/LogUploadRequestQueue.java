package com.cybenia.tv.vod.lib.logsdk.request;

import com.cybenia.tv.vod.lib.logsdk.net.LogUploadDispatcher;
import com.cybenia.tv.vod.lib.logsdk.net.Network;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The queue of log uploads and the one dispatcher thread that sends them through the network.
 */
public class LogUploadRequestQueue {
    private final LinkedBlockingQueue<LogUploadRequest> mQueue = new LinkedBlockingQueue<>();
    private final Network mNetwork;
    private LogUploadDispatcher mDispatcher;

    public LogUploadRequestQueue(Network network) {
        mNetwork = network;
    }

    /** Starts the dispatcher, stopping one that runs already. */
    public synchronized void start() {
        stop();
        mDispatcher = new LogUploadDispatcher(mQueue, mNetwork);
        mDispatcher.start();
    }

    public synchronized void stop() {
        if (mDispatcher != null) {
            mDispatcher.quit();
            mDispatcher = null;
        }
    }

    public LogUploadRequest add(LogUploadRequest request) {
        mQueue.add(request);
        return request;
    }
}
