package app.bundle

import android.os.Bundle
import android.os.IBinder

/**
 * 将 `IBinder` 存入 `Bundle`。
 *
 * @param key 键名
 * @param binder `IBinder` 对象
 */
public inline fun Bundle.putBinder(key: String, binder: IBinder?) {
    // The call resolves to the Bundle member putBinder, because a member always wins over an
    // extension with the same signature.
    putBinder(key, binder)
}
