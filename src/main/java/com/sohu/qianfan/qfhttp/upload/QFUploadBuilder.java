/*
 * Holds the settings for one upload: the file or bytes to send, their form file name and the
 * listener, plus headers, modules and MIME type from the base builder. QFUploadCore reads these
 * fields when it builds the request.
 */
package com.sohu.qianfan.qfhttp.upload;

import androidx.annotation.NonNull;

import com.sohu.qianfan.qfhttp.base.BaseHttpModule;
import com.sohu.qianfan.qfhttp.base.QFBaseBuilder;
import com.sohu.qianfan.qfhttp.base.QFHttp;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashSet;

/**
 * Description : UploadBuilder for Upload
 */

public final class QFUploadBuilder<T, E extends BaseHttpModule> extends QFBaseBuilder<E>
        implements Cloneable {

    public File file;                                                   // 上传文件
    public byte[] data;                                                 // 上传数据
    public String keyName;                                              // 文件对应的key名

    public QFUploadListener<T> listener;                                // 自定义监听器

    public QFUploadBuilder(@NonNull QFHttp qfHttp) {
        this(qfHttp, true);
    }

    public QFUploadBuilder(@NonNull QFHttp qfHttp, boolean init) {
        header = new HashMap<>();
        customQFHttpModule = new LinkedHashSet<>();
        // QFUploadCore uses this as the content type of the file part only, not of the whole
        // request.
        mimeType = "multipart/form-data;charset=utf-8";

        // 是否全局配置
        if (init) {
            // Skipping this with init=false keeps global defaults off, as QFUploadCore.moduleUsing
            // does.
            qfHttp.configDefaultBuilder(this);
        }
    }

    /**
     * 不是Json的数据
     */
    public boolean notJson = false;

    @Override
    protected QFUploadBuilder clone() throws CloneNotSupportedException {
        return (QFUploadBuilder) super.clone();
    }
}
