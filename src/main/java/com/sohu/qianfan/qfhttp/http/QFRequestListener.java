/*
 * Base callback for HTTP requests; every hook is empty except onFail, which prints the stack
 * trace, so subclasses override only the stages they need. Because onFail is marked @CallSuper,
 * overrides are expected to call through to it.
 */
package com.sohu.qianfan.qfhttp.http;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

public abstract class QFRequestListener<T> {

    /** 请求开始 */
    public void onStart() {
    }

    public void onResponse(@NonNull ResultBean<T> resultBean) throws Exception {
    }

    /** 请求成功 */
    public void onSuccess(@NonNull T resultBeanData) throws Exception {
    }

    /** 网络请求成功，但是服务端报错，请求失败 */
    public void onError(int code, @NonNull String errMsg) throws Exception {
    }

    /** 网络请求失败 */
    @CallSuper
    public void onFail(@NonNull Throwable err) {
        err.printStackTrace();
    }

    /** 在网络请求失败 或者 服务端报错 时调用 */
    public void onErrorOrFail() {
    }

    /** 请求取消 */
    public void onCancel() {
    }

    /** 终止状态 */
    public void onFinish() {
    }
}
