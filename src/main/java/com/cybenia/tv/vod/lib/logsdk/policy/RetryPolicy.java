/*
 * Declares a retry policy's current timeout, current retry count and retry decision.
 */
package com.cybenia.tv.vod.lib.logsdk.policy;

/**
 * 重试策略接口, 用于设置超时和重试次数
 */

public interface RetryPolicy {
    public int getCurrentTimeout();

    public int getCurrentRetryCount();

    public boolean retry();

}
