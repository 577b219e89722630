package com.cybenia.tv.vod.lib.logsdk.request;

import com.cybenia.tv.vod.lib.logsdk.policy.RetryPolicy;

/**
 * One log pixel to upload: a GET of its URL, retried a few times on failure.
 */
public class LogUploadRequest {
    private static final int TIMEOUT_MS = 2500;
    private static final int MAX_RETRIES = 2;

    private final String mUrl;
    private volatile boolean mCanceled;
    private volatile boolean mDelivered;
    private String mFinishTag;
    private final RetryPolicy mRetryPolicy = new RetryPolicy() {
        private int mRetryCount;

        @Override
        public int getCurrentTimeout() {
            return TIMEOUT_MS;
        }

        @Override
        public int getCurrentRetryCount() {
            return mRetryCount;
        }

        @Override
        public boolean retry() {
            return ++mRetryCount <= MAX_RETRIES;
        }
    };

    public LogUploadRequest(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public void cancel() {
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    /** Ends the request without sending it; the tag says why. */
    public void finish(String tag) {
        mFinishTag = tag;
    }

    public void markDelivered() {
        mDelivered = true;
    }

    public boolean isDelivered() {
        return mDelivered;
    }

    public RetryPolicy getRetryPolicy() {
        return mRetryPolicy;
    }
}
