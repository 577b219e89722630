/*
 * Background thread that takes LogRequests from a blocking queue and uploads each one through
 * Network, handing failures back to RequestManager.enqueue with a doubled timeout until a retry
 * limit is reached. quit sets a volatile flag and interrupts the thread. The loop exits only once
 * the flag is set and the queue is empty, so requests still queued are sent first.
 */
package com.velravia.net;

import android.os.Process;
import android.util.Log;

import com.velravia.manager.RequestManager;

import java.util.concurrent.BlockingQueue;

import logrequest.LogRequest;

public class LogUploadDispatcher extends Thread{

    private final BlockingQueue<LogRequest> mQueue;
    private final Network mNetwork;
    private volatile boolean mQuit = false;

    public LogUploadDispatcher(BlockingQueue<LogRequest> blockingQueue,Network network){
        mQueue = blockingQueue;
        mNetwork = network;
    }

    public void quit() {
        mQuit = true;
        interrupt();
    }

    @Override
    public void run() {
        //请求优先级
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        while (true) {
            LogRequest request;

            try {
                request = mQueue.take();
            } catch (InterruptedException e) {
                if (mQuit && mQueue.isEmpty()) {
                    return;
                }
                continue;
            }

            try {
                boolean response = mNetwork.performRequest(request);

                if (!response) {
                    // Each failure doubles timeoutMs, so 1000 becomes 2000 and then 4000, and
                    // index counts the failures.
                    request.timeoutConfig.index++;
                    request.timeoutConfig.timeoutMs += request.timeoutConfig.timeoutMs * 1.0F;
                    //最多重传5次后停止
                    boolean isReEnqueue = request.timeoutConfig.index <= 5 ;
                    if(isReEnqueue){
                        RequestManager.enqueue(request);
                    }
                }
                // Also checked after each request, so the thread stops once quit was called and
                // nothing is left, without blocking on another take.
                if (mQuit && mQueue.isEmpty()) {
                    return;
                }
            } catch (Exception e) {
                // Any other exception is logged and the request is dropped, not retried.
                Log.e("LogUploadDispatcher", "Log request failed", e);
                if (mQuit && mQueue.isEmpty()) {
                    return;
                }
            }
        }
    }
}
