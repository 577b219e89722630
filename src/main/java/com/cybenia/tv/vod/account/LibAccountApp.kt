/*
 * Holds one process-wide, mutable debug flag, exposed as a static field to Java callers.
 */
package com.cybenia.tv.vod.account

object LibAccountApp {
    // 开关控制
    @JvmStatic
    var debug = false
}
