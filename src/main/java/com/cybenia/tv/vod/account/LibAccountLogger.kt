/*
 * Forwards each message to app.log.Logger under one fixed tag, and marks every wrapper @JvmStatic
 * so Java code can call it without the object instance.
 */
package com.cybenia.tv.vod.account

import app.log.Logger

object LibAccountLogger {
    private const val TAG = "LibAccount"

    @JvmStatic
    fun d(s: String?) {
        Logger.debug(TAG, s)
    }

    @JvmStatic
    fun e(s: String?) {
        Logger.error(TAG, s)
    }

    @JvmStatic
    fun i(s: String?) {
        Logger.info(TAG, s)
    }

    @JvmStatic
    fun v(s: String?) {
        // There is no verbose level here, so v logs at debug level, exactly like d.
        Logger.debug(TAG, s)
    }

    @JvmStatic
    fun w(s: String?) {
        Logger.warn(TAG, s)
    }
}
