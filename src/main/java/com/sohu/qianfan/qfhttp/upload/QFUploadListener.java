/*
 * Request listener with an upload progress callback, empty by default, for subclasses to override.
 */
package com.sohu.qianfan.qfhttp.upload;

import com.sohu.qianfan.qfhttp.http.QFRequestListener;

public abstract class QFUploadListener<T> extends QFRequestListener<T> {

    /**
     * 上传中回调
     */
    public void onProgress(long bytesWritten, long contentLength, long speed, int percent) throws Exception {}
}
