package com.velravia.net;

import logrequest.LogRequest;

/**
 * Upload strategy used by the dispatcher thread; it blocks until the request finishes.
 */
public interface Network {

    /**
     * 将给定请求作为阻塞操作执行并返回响应
     * @param request 执行请求 执行
     * @return 上传是否成功
     */
    boolean performRequest(LogRequest request);
}
