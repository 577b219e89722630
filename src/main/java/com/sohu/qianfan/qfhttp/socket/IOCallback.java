/*
 * Reports either a URL string through onSocketIoUrl or a Throwable through onError.
 */
package com.sohu.qianfan.qfhttp.socket;

import androidx.annotation.NonNull;

public interface IOCallback {
    void onSocketIoUrl(@NonNull String url);

    void onError(@NonNull Throwable err);
}
