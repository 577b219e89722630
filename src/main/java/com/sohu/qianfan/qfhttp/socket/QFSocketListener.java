/*
 * Base socket callback; both hooks are empty, so subclasses override only the ones they need.
 */
package com.sohu.qianfan.qfhttp.socket;

import androidx.annotation.NonNull;

public abstract class QFSocketListener<T> {

    public void onProcess(@NonNull T data) throws Exception {
    }

    public void onError(@NonNull String errMsg) {
    }
}
