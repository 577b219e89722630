package com.cybenia.tv.vod.lib.logsdk.net;

import com.cybenia.tv.vod.lib.logsdk.request.LogUploadRequest;

public interface Network {
    /**
     * @param request Request to process
     * @return whether the request succeeded
     */
    boolean performRequest(LogUploadRequest request);
}
