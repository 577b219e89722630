package app.bundle

import android.os.Bundle
import android.util.Size
import android.util.SizeF

/**
 * `Bundle` 的 `putSize` 扩展函数
 *
 * @param key 键名
 * @param size 尺寸
 */
public inline fun Bundle.putSize(key: String, size: Size?): Unit = putSize(key, size)

/**
 * `Bundle` 的 `putSizeF` 扩展函数
 *
 * @param key 键名
 * @param size 尺寸
 */
public inline fun Bundle.putSizeF(key: String, size: SizeF?): Unit = putSizeF(key, size)
