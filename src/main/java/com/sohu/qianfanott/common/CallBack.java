/*
 * Result callback splitting success, an error status with its message, and a thrown failure.
 */
package com.sohu.qianfanott.common;

import androidx.annotation.NonNull;

public interface CallBack<T> {
    void onSuccess(T result);

    void onError(int stat, String errMsg);

    void onFail(@NonNull Throwable error);
}
