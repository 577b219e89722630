/*
 * Retry hook: retryOnFail decides after each failed attempt whether to try again, and
 * onCreateRequest can change the request used for that retry.
 */
package com.sohu.qianfan.qfhttp.http;

import androidx.annotation.NonNull;

public interface Retry {
    /**
     * 请求尝试异常后会被调
     *
     * @return true：会重试请求  false：不重试请求
     */
    boolean retryOnFail(@NonNull Throwable t);

    /**
     * 可以在这个方法修改重试请求的参数
     */
    void onCreateRequest(@NonNull QFHttpRequest requestBuilder);
}
